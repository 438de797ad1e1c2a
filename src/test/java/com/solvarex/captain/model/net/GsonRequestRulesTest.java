/*
 * Sends real GsonRequests through NetwkSender to AppDriver's test server and checks the event that
 * CommonModelImpl's listeners produce. request() builds each POST with a SuccessListener and a
 * FailListener. The SuccessListener posts its Probe through the model's event bus after
 * super.onSucc. The FailListener handles network errors. This class is registered on the default
 * EventBus and collects Probe and SysErrorEvent instances. send() and awaitProbe() block until an
 * event arrives and take the first one off the list, so events are consumed in the order they
 * arrive.
 */
package com.solvarex.captain.model.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.model.CommonModelImpl;
import com.solvarex.captain.model.SysErrorEvent;
import com.solvarex.captain.model.entity.BusEvent;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** Every model sends a GsonRequest and hears the reply through CommonModelImpl's listeners, which post one event. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestRulesTest {
    private final List<Object> posted = new ArrayList<>();
    /**
     * An anonymous subclass with no overrides; both listeners of every request are handed this one
     * model and post through its event bus.
     */
    private final CommonModelImpl model = new CommonModelImpl(AppDriver.app()) {
    };

    /**
     * getClientSuccMsg supplies the text that a success reply without a message of its own ends up
     * carrying, as the first test checks.
     */
    public static class Probe extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "已完成";
        }
    }

    public void onEvent(Probe e) {
        posted.add(e);
    }

    public void onEvent(SysErrorEvent e) {
        posted.add(e);
    }

    @Before
    public void listen() {
        AppDriver.server();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void successWithoutMessageTakesTheClientsAndNullFieldsGoEmpty() {
        Map<String, String> form = new HashMap<>();
        form.put("mobile", "13700000001");
        // A null form value; the built request's getParams turns it into an empty string, which
        // the last line checks.
        form.put("remark", null);
        Probe e = send("/common/sms/send", form);
        assertEquals(0, e.getStatus());
        assertEquals("已完成", e.getMsg());
        // This request is only built and never sent, so its path does not matter for the parameter
        // check.
        assertEquals("", request("/x", form).getParams().get("remark"));
    }

    @Test
    public void failureCarriesTheServersMessageAndNetworkErrorsTheGenericOne() {
        Map<String, String> form = new HashMap<>();
        // Role NONE is rejected by the server; the failed Probe carries the server's own message
        // with status 1.
        form.put("role", "NONE");
        form.put("loginPhone", "13700000002");
        Probe e = send("/common/register", form);
        assertEquals(1, e.getStatus());
        assertEquals("角色错误", e.getMsg());
        // Nothing is expected to listen on port 1 of localhost, so the request fails at the
        // network level and reaches the FailListener, whose Probe carries the generic server-error
        // text.
        GsonRequest<CaptainNetworkResponse> down = request("http://127.0.0.1:1/common/register", form);
        NetwkSender.send(AppDriver.app(), down);
        e = awaitProbe();
        assertEquals(1, e.getStatus());
        assertEquals("服务器异常，请稍后再试", e.getMsg());
    }

    @Test
    public void overdueTokenClearsTheStoredUserAndPostsOnlySysError() {
        // A user with the token old is stored so the test can see the overdue-token reply remove
        // it.
        SPUtils.saveUser(AppDriver.app(), new Gson().fromJson("{\"loginPhone\":\"13700000003\",\"loginToken\":\"old\"}", User.class));
        Map<String, String> form = new HashMap<>();
        form.put("loginPhone", "13700000003");
        form.put("loginToken", "old");
        NetwkSender.send(AppDriver.app(), request("/common/detail", form));
        // This waits on the plain list rather than calling awaitProbe, because the expected event
        // is a SysErrorEvent and the cast to Probe would throw.
        AppDriver.waitFor(() -> !posted.isEmpty());
        // Only the SysErrorEvent arrives, with no Probe after it.
        assertTrue(posted.size() == 1 && posted.get(0) instanceof SysErrorEvent);
        assertNull(SPUtils.getUser(AppDriver.app()));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private Probe send(String path, Map<String, String> form) {
        NetwkSender.send(AppDriver.app(), request(path, form));
        return awaitProbe();
    }

    /**
     * posted.remove(0) consumes the event, so a later wait sees only newer ones; a SysErrorEvent
     * here throws a ClassCastException.
     */
    private Probe awaitProbe() {
        AppDriver.waitFor(() -> !posted.isEmpty());
        return (Probe) posted.remove(0);
    }

    private GsonRequest<CaptainNetworkResponse> request(String path, Map<String, String> form) {
        // A path that starts with http is used as it is, as for the unreachable address; any other
        // path is appended to the test server's base URL.
        String url = path.startsWith("http") ? path : AppDriver.server().baseUrl() + path;
        return new GsonRequest<>(Request.Method.POST, url, CaptainNetworkResponse.class, form,
                new CommonModelImpl.SuccessListener<CaptainNetworkResponse, Probe>(new Probe(), model) {
                    @Override
                    public void onSucc(CaptainNetworkResponse response) {
                        super.onSucc(response);
                        model.getEventBus().post(getEvent());
                    }
                }, new CommonModelImpl.FailListener<Probe>(new Probe(), model) {
                });
    }
}
