/*
 * Feeds hand-built CaptainNetworkResponse replies straight into a CommonModelImpl.SuccessListener,
 * with no network involved, and checks which event results and what happens to the stored user.
 * The class registers itself on the default EventBus before each test and unregisters after it.
 * reply() clears the collected events before each call, so each reply is judged by exactly one
 * posted event. A SysErrorEvent together with a removed user and a toast counts as a logout; a
 * FeedbackEvent with status 1 and the user still stored counts as an ordinary failure.
 */
package com.solvarex.captain.model;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.gson.Gson;
import com.solvarex.captain.AppDriver;
import com.solvarex.captain.R;
import com.solvarex.captain.model.entity.User;
import com.solvarex.captain.model.login.LoginModelImpl;
import com.solvarex.captain.model.login.LoginModelImpl.FeedbackEvent;
import com.solvarex.captain.model.net.CaptainNetworkResponse;
import com.solvarex.captain.model.sp.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The envelope codes as CommonModelImpl's listeners read them (the Volley path itself: model/net/GsonRequestRulesTest). */
@RunWith(RobolectricTestRunner.class)
public class CommonModelImplRulesTest {
    /**
     * Filled by the two onEvent methods, which EventBus finds by name and parameter type once this
     * instance is registered.
     */
    final List<Object> posted = new ArrayList<>();
    final Context ctx = AppDriver.app();

    public void onEvent(SysErrorEvent e) {
        posted.add(e);
    }

    public void onEvent(FeedbackEvent e) {
        posted.add(e);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Hands a reply with this code and message to a listener while the user in the given role is stored. */
    Object reply(String role, String code, String msg) {
        // A user holding both a leader and an agency identity is stored anew on every call, so a
        // logout in one call does not leave the next call without a user.
        SPUtils.saveUser(ctx, new Gson().fromJson("{\"loginPhone\":\"1\",\"loginToken\":\"t\",\"leader\":{\"leaderId\":\"L\"},"
                + "\"agency\":{\"agencyId\":\"A\"}}", User.class));
        // The current role decides whether a suspension code ends the session, as the first test
        // checks.
        SPUtils.saveCurrentRole(ctx, role);
        posted.clear();
        CaptainNetworkResponse r = new CaptainNetworkResponse();
        r.setRes_code(code);
        r.setRes_msg(msg);
        // The anonymous subclass posts the listener's event only after super.onSucc has handled
        // the reply.
        new CommonModelImpl.SuccessListener<CaptainNetworkResponse, FeedbackEvent>(new FeedbackEvent(), new LoginModelImpl(ctx)) {
            @Override
            public void onSucc(CaptainNetworkResponse response) {
                super.onSucc(response);
                EventBus.getDefault().post(getEvent());
            }
        }.onResponse(r);
        // Exactly one event per reply: a logout must not also deliver the FeedbackEvent, and a
        // failure must not also log out.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * Logout means a SysErrorEvent was posted, the stored user is gone, and the latest toast shows
     * the given text.
     */
    void assertLoggedOut(Object event, String toast) {
        assertTrue(event instanceof SysErrorEvent);
        assertNull(SPUtils.getUser(ctx));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * An ordinary failure has status 1 and carries the message, while the stored user stays.
     */
    void assertFailed(Object event, String msg) {
        assertEquals(1, ((FeedbackEvent) event).getStatus());
        assertEquals(msg, ((FeedbackEvent) event).getMsg());
        assertNotNull(SPUtils.getUser(ctx));
    }

    @Test
    public void parameterErrorEndsTheSessionAndASuspendedIdentityOnlyInItsOwnRole() {
        // FA_FILT_1001 logs out and toasts the app's token_overdue text, not the server's message
        // "x".
        assertLoggedOut(reply("AGENCY", "FA_FILT_1001", "x"), ctx.getString(R.string.token_overdue));
        // FA_TRIP_1024 logs out only in the LEADER role and FA_AGEN_1017 only in the AGENCY role;
        // in the other role each one is an ordinary failure carrying the server's message.
        assertLoggedOut(reply("LEADER", "FA_TRIP_1024", "领队已挂起"), "领队已挂起");
        assertFailed(reply("AGENCY", "FA_TRIP_1024", "领队已挂起"), "领队已挂起");
        assertLoggedOut(reply("AGENCY", "FA_AGEN_1017", "旅行社已挂起"), "旅行社已挂起");
        assertFailed(reply("LEADER", "FA_AGEN_1017", "旅行社已挂起"), "旅行社已挂起");
    }

    @Test
    public void aFailureWithoutTextOrCodeShowsTheGenericTextAndASuccessTextReplacesTheClients() {
        String serverError = ctx.getString(R.string.server_error_msg);
        // An empty message, or a null code and message, both fall back to server_error_msg.
        assertFailed(reply("LEADER", "FAIL", ""), serverError);
        assertFailed(reply("LEADER", null, null), serverError);
        // On SUCCESS the status is 0, and a non-empty server message is the one carried.
        FeedbackEvent ok = (FeedbackEvent) reply("LEADER", "SUCCESS", "已收到");
        assertEquals(0, ok.getStatus());
        assertEquals("已收到", ok.getMsg());
    }
}
