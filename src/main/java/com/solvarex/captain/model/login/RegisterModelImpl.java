/*
 * Sends three account requests (ask for a verification code, register, reset a password) as POST
 * form requests through NetwkSender. Each method records its URL in the inherited tags collection,
 * builds a parameter map and creates one bus event that it hands to both a SuccessListener and a
 * FailListener. The success listener's onSucc override posts that event on mEventBus, and failures
 * go through the FailListener that holds the same event. Only register fills in the event with
 * response data.
 */
package com.solvarex.captain.model.login;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.GsonRequest;
import com.solvarex.captain.model.net.NetwkSender;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.response.FetchAuthCodeResponse;
import com.solvarex.captain.model.net.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

public class RegisterModelImpl extends CommonModelImpl implements RegisterModel {
	// -----------------------------------------------------------------------------------
	// INNER STUFF
	// -----------------------------------------------------------------------------------		
	public static class FetchVerifyCodeEvent extends BusEvent {
		@Override
		public String getClientSuccMsg() {
			return "验证码已发送，请耐心等候~";
		}
	}
	
	/**
	 * Posted by resetPasswd once the server reports success.
	 */
	public static class ForgetPasswdEvent extends BusEvent {
		@Override
		public String getClientSuccMsg() {
			return "更改密码成功~";
		}
	}

	/**
	 * Posted by register with the User taken from the response's data; user stays null until
	 * onSucc sets it.
	 */
	public static class RegisterEvent extends BusEvent {
		private User user;

		@Override
		public String getClientSuccMsg() {
			return "注册成功~";
		}

		public User getUser() {
			return user;
		}

		public void setUser(User user) {
			this.user = user;
		}
	}
	
	
	// -----------------------------------------------------------------------------------
	// OUTER WORLD
	// -----------------------------------------------------------------------------------		
	public RegisterModelImpl(Context ctx) {
		super(ctx);
	}

	@Override
	public void fetchAuthCode(String phoneNum) {
        String url = URLBuilder.buildFetchAuthCode();
        // The same URL later becomes the Volley request tag in NetwkSender, so the entry here and
        // the tag on the queued request match.
        tags.add(url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        
        // GsonRequest parses the response body into this type, which is the generic type the
        // listeners receive.
        final Class c = FetchAuthCodeResponse.class;

        // 使用GSON来解析返回的数据结构
        FetchVerifyCodeEvent event = new FetchVerifyCodeEvent();
        GsonRequest<FetchAuthCodeResponse> req = new GsonRequest<FetchAuthCodeResponse>(Request.Method.POST, 
                url,
                c, 
                params, 
                new SuccessListener<FetchAuthCodeResponse, FetchVerifyCodeEvent>(event, this) {
                @Override
                public void onResponse(FetchAuthCodeResponse response) {
                    super.onResponse(response);
                }

                @Override
                public void onSucc(FetchAuthCodeResponse response) {
                    super.onSucc(response);
                    mEventBus.post(getEvent());
                }
            },
            new FailListener<FetchVerifyCodeEvent>(event, this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            });
        // Zero retries and a zero backoff multiplier mean the request is sent once with the
        // default timeout, and a timeout is reported instead of resent; register and resetPasswd
        // set no policy.
        req.setRetryPolicy(new DefaultRetryPolicy(
                DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, 0.0f));

        NetwkSender.send(mCtx, req);
	}

	@Override
	public void register(final String role, String name, String phoneNum, String passwd, String authCode) {
        String url = URLBuilder.buildRegister();
        tags.add(url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("role", role);
        params.put("loginPhone", phoneNum);
        params.put("password", passwd);
        params.put("verifyCode", authCode);
        // The role decides which field carries the name: "AGENCY" sends shortName, "LEADER" sends
        // nickName, and any other role sends no name at all; a null role throws here.
        if (role.equals("AGENCY")) {
            params.put("shortName", name);
        } else if (role.equals("LEADER")) {
            params.put("nickName", name);
        }
        
    	// The device UUID goes along as phoneToken, and source is always "ANDROID".
    	params.put("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());
        params.put("source", "ANDROID");
        
        final Class c = LoginResponse.class;

        // 使用GSON来解析返回的数据结构
        RegisterEvent event = new RegisterEvent();
        GsonRequest<LoginResponse> req = new GsonRequest<LoginResponse>(Request.Method.POST, 
                url,
                c, 
                params, 
                new SuccessListener<LoginResponse, RegisterEvent>(event, this) {
                @Override
                public void onResponse(LoginResponse response) {
                    super.onResponse(response);
                }

                @Override
                public void onSucc(LoginResponse response) {
                    super.onSucc(response);
                    // The user from the response data is stored on the event before posting, so
                    // subscribers can read it through getUser.
                    RegisterEvent event = getEvent();
                    event.setUser(response.getData());

                    mEventBus.post(getEvent());
                }
            },
            new FailListener<RegisterEvent>(event, this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            });
        
        NetwkSender.send(mCtx, req);
	}
	
	@Override
	public void resetPasswd(String phoneNum, String passwd, String authCode) {
        String url = URLBuilder.buildForgetPasswd();
        tags.add(url);
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginPhone", phoneNum);
        params.put("password", passwd);
        params.put("verifyCode", authCode);

        final Class c = CaptainNetworkResponse.class;

        // 使用GSON来解析返回的数据结构
        ForgetPasswdEvent event = new ForgetPasswdEvent();
        GsonRequest<CaptainNetworkResponse> req = new GsonRequest<CaptainNetworkResponse>(Request.Method.POST, 
                url,
                c, 
                params, 
                new SuccessListener<CaptainNetworkResponse, ForgetPasswdEvent>(event, this) {
                @Override
                public void onResponse(CaptainNetworkResponse response) {
                super.onResponse(response);
                }

                @Override
                public void onSucc(CaptainNetworkResponse response) {
                    super.onSucc(response);

                    mEventBus.post(getEvent());
                }
            },
            new FailListener<ForgetPasswdEvent>(event, this) {
                @Override
                public void onErrorResponse(VolleyError error) {
                    super.onErrorResponse(error);
                }
            });
        
        NetwkSender.send(mCtx, req);
	}

}
