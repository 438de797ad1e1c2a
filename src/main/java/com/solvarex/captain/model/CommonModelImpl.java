/*
 * Base for network models: it holds the context, the default EventBus, the Volley queue and the
 * storage managers, and cancels requests by tag. SuccessListener and FailListener turn Volley
 * replies into a BusEvent with status 0 for success or 1 for failure, posted on the bus for
 * presenters. uploadImg combines them with a multipart request sent from a background thread.
 */
package com.solvarex.captain.model;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvarex.captain.R;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.common.TaskHelper;
import com.solvarex.captain.common.ToastUtils;
import com.solvarex.captain.common.UUIDFactory;
import com.solvarex.captain.model.db.DatabaseManager;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.UploadImgEvent;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.net.MutilPartRequest;
import com.solvarex.captain.model.net.URLBuilder;
import com.solvarex.captain.model.net.VolleySingleton;
import com.solvarex.captain.model.net.response.UploadImgResponse;
import com.solvarex.captain.model.sp.SPUtils;
import com.solvarex.captain.model.sp.SpManager;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public abstract class CommonModelImpl implements CommonModel {
    public CommonModelImpl(Context ctx) {
        mCtx = ctx;
        mEventBus = EventBus.getDefault();
        mVolley = VolleySingleton.getInstance(mCtx).getRequestQueue();

        // DB and SP manager
        mDm = DatabaseManager.getInstance();
        mSpm = SpManager.getInstance();
    }


    @Override
    public String getNetworkErrorMsg() {
        return mCtx.getResources().getString(R.string.network_error_msg);
    }

    @Override
    public String getServerErrorMsg() {
        return mCtx.getResources().getString(R.string.server_error_msg);
    }

    @Override
    public Context getCtx() {
        return mCtx;
    }

    @Override
    public EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }

    /**
     * Cancels only requests whose tag is in tags; other requests keep running, and the set is not
     * cleared afterwards.
     */
    @Override
    public void cancelAllReq() {
        for (String tag : tags)
            mVolley.cancelAll(tag);
    }


    protected Context mCtx;
    protected EventBus mEventBus;
    protected RequestQueue mVolley;

    protected DatabaseManager mDm;
    protected SpManager mSpm;

    /**
     * Starts empty; cancelAllReq reaches only the tags added here.
     */
    protected Set<String> tags = new HashSet<String>();


    /**
     * Applies shared server-error handling before the request-specific success step. T is the
     * parsed response and E the event reported back.
     */
    public static abstract class SuccessListener<T extends CaptainNetworkResponse, E extends BusEvent>
            implements Response.Listener<T> {

        public SuccessListener(E event, CommonModel mModel) {
            this.event = event;
            model = mModel;
        }

        @Override
        public void onResponse(T response) {
            // The checks run in order and the first match wins. A token or common-parameter error
            // clears the stored user and posts SysErrorEvent instead of this request's event, so
            // subscribers of E hear nothing.
            if (response.isCommonParamError
                    () || response.isLoginTokenError()) {
                LogUtils.e("token error ...");
                SPUtils.clearUser(model.getCtx());
                ToastUtils.show(model.getCtx(), model.getCtx().getResources().getString(R.string


                        .token_overdue));
                model.getEventBus().post(new SysErrorEvent());
            } else if (response.isLeaderHangUpError() && "LEADER".equals(SPUtils.getCurrentRole
                    (model.getCtx()))) {

                // A leader hang-up logs out only while the current role is LEADER; for any other
                // role the response falls through to the later checks.
                LogUtils.e("leader hang up ...");
                /**
                 * 若领队挂失时清除登录信息.1.领队挂失.2.当前角色为LEADER
                 */
                SPUtils.clearUser(model.getCtx());
                ToastUtils.show(model.getCtx(), response.getRes_msg());
                model.getEventBus().post(new SysErrorEvent());
            } else if (response.isAgencyHangUpError() && "AGENCY".equals(SPUtils.getCurrentRole
                    (model.getCtx()))) {
                // Same as the leader case, for the AGENCY role.
                LogUtils.e("agency hang up ...");
                /**
                 * 若旅行社挂失时清除登录信息.1.旅行社挂失.2.当前角色为AGENCY
                 */
                SPUtils.clearUser(model.getCtx());
                ToastUtils.show(model.getCtx(), response.getRes_msg());
                model.getEventBus().post(new SysErrorEvent());
            } else if (!response.isSucc()) {
                // Ordinary failure: status 1 with the server's message, or the generic server text
                // when that message is empty, posted as this request's event.
                event.setStatus(1);
                if (response.isMsgEmpty()) {
                    event.setMsg(model.getServerErrorMsg());
                } else {
                    event.setMsg(response.getRes_msg());
                }
                model.getEventBus().post(event);
            } else {
                onSucc(response);
            }
        }

        /**
         * Sets status 0 and the message but does not post; overrides must post the event
         * themselves, as uploadImg does.
         */
        public void onSucc(T response) {
            event.setStatus(0);
            if (response.isMsgEmpty()) {
                event.setMsg(event.getClientSuccMsg());
            } else {
                getEvent().setMsg(response.getRes_msg());
            }
        }

        public E getEvent() {
            return event;
        }

        private E event;
        private CommonModel model;

    }

    public static abstract class FailListener<E extends BusEvent> implements Response
            .ErrorListener {

        public FailListener(E event, CommonModel mModel) {
            this.event = event;
            model = mModel;
        }

        /**
         * Any Volley error, including a connection failure, reports the server error text rather
         * than getNetworkErrorMsg.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            LogUtils.i(error);
            event.setStatus(1);
            event.setMsg(model.getServerErrorMsg());
            model.getEventBus().post(event);
        }

        private E event;

        private CommonModel model;

    }


    /**
     * Must be called on the main thread, since TaskHelper throws otherwise. The result arrives on
     * the bus as an UploadImgEvent. The who value is copied into it so subscribers can tell
     * uploads apart, and on success it also carries the returned image id.
     */
    protected void uploadImg(final InputStream photo, final User user, int who) {

        String uploadImgUrl = URLBuilder.buildImgUpload();

        final UploadImgEvent uie = new UploadImgEvent();
        uie.setWho(who);

        // 请求图片上传
        final MutilPartRequest<UploadImgResponse> uploadImgReq
                = new MutilPartRequest<UploadImgResponse>(uploadImgUrl,
                UploadImgResponse.class,
                new SuccessListener<UploadImgResponse, UploadImgEvent>(uie, this) {

                    @Override
                    public void onResponse(UploadImgResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(UploadImgResponse response) {
                        super.onSucc(response);
                        // The image id is set after the base step so the posted event carries it.
                        getEvent().setImgId(response.getImgId());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<UploadImgEvent>(uie, this) {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                    }
                }
        );


        TaskHelper th = new TaskHelper(new TaskHelper.LightWork() {

            @Override
            public void onBackground() {

                // Building and sending run off the main thread on TaskHelper's worker; the form
                // fields carry the stored login phone and token and the device UUID alongside the
                // image part.
                uploadImgReq.prepare();

                uploadImgReq.addFormField("loginPhone", user.getLoginPhone());
                uploadImgReq.addFormField("loginToken", user.getLoginToken());
                uploadImgReq.addFormField("phoneToken", UUIDFactory.getInstance(mCtx).getUUID());

                uploadImgReq.addFilePart("image", photo);

                uploadImgReq.send();
            }

            // Left empty: results come back only through the listeners above.
            @Override
            public void onUi() {
            }
        });

        th.doLightWork();


    }


}
