/*
 * Every accessor opens the same private preferences file through sp() and writes with commit(), so
 * each write is synchronous and done when the method returns. The User goes through Gson on both
 * save and read. The message counters share one get, increase and clear trio keyed by name. The
 * version-cancel count is a plain int that callers set and then count down.
 */
package com.solvarex.captain.model.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solvarex.captain.model.entity.User;

/**
 * App settings in one SharedPreferences file: the logged-in User as JSON, the current role, the
 * first-launch flag, unread message counters, notification choices and the version-check cancel
 * count.
 */
public class SPUtils {

    /**
     * File name passed to getSharedPreferences; changing it would leave every value stored so far
     * unread.
     */
    private static final String SP_NAME = "captain";

    private static final String KEY_USER = "user";
    private static final String KEY_ROLE = "currentRole";
    private static final String KEY_FIRST_ENTER = "firstEnter";
    private static final String KEY_MSG_RING = "msgRing";
    private static final String KEY_MSG_VIBRATE = "msgVibrate";
    private static final String KEY_VERSION_CANCEL = "versionCancelCount";

    /**
     * Keys of the six unread counters, one per message kind and role; each is read with a default
     * of 0.
     */
    private static final String LEADER_INVITE_MSG = "leaderInviteMsgCount";
    private static final String LEADER_CONFIRM_MSG = "leaderConfirmMsgCount";
    private static final String LEADER_MSG = "leaderMsgCount";
    private static final String AGENCY_APPLY_MSG = "agencyApplyMsgCount";
    private static final String AGENCY_CONFIRM_MSG = "agencyConfirmMsgCount";
    private static final String AGENCY_MSG = "agencyMsgCount";

    /**
     * Looks the file up on each call; within a process the platform returns the same instance for
     * the same name.
     */
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(Context ctx, User user) {
        // commit() blocks until the write is done, and its boolean result is ignored; a null user
        // is stored as the JSON text "null", which getUser reads back as null.
        sp(ctx).edit().putString(KEY_USER, new Gson().toJson(user)).commit();
    }

    /** Null when no user is stored (or the stored text no longer parses). */
    public static User getUser(Context ctx) {
        String json = sp(ctx).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            // Stored text that is not valid JSON for User gives null instead of throwing, so
            // callers treat it the same as no user.
            return new Gson().fromJson(json, User.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void clearUser(Context ctx) {
        // Removes only the user; role, counters and notification choices stay.
        sp(ctx).edit().remove(KEY_USER).commit();
    }

    /** "LEADER" or "AGENCY"; null before either home screen was opened. */
    public static String getCurrentRole(Context ctx) {
        return sp(ctx).getString(KEY_ROLE, null);
    }

    public static void saveCurrentRole(Context ctx, String role) {
        sp(ctx).edit().putString(KEY_ROLE, role).commit();
    }

    /** True only on the first call after install: the guide slides show once. */
    public static boolean isFirstEnter(Context ctx) {
        // Reading also clears the flag, so calling this only to peek uses up the first launch.
        boolean first = sp(ctx).getBoolean(KEY_FIRST_ENTER, true);
        if (first) {
            sp(ctx).edit().putBoolean(KEY_FIRST_ENTER, false).commit();
        }
        return first;
    }

    public static boolean getMsgRing(Context ctx) {
        // Ring and vibrate both default to on until the user saves a choice.
        return sp(ctx).getBoolean(KEY_MSG_RING, true);
    }

    public static void saveMsgRing(Context ctx, boolean on) {
        sp(ctx).edit().putBoolean(KEY_MSG_RING, on).commit();
    }

    public static boolean getMsgVibrate(Context ctx) {
        return sp(ctx).getBoolean(KEY_MSG_VIBRATE, true);
    }

    public static void saveMsgVibrate(Context ctx, boolean on) {
        sp(ctx).edit().putBoolean(KEY_MSG_VIBRATE, on).commit();
    }

    /** -1 when no count is stored. */
    public static int getVersionCancelCount(Context ctx) {
        // -1 marks a count that was never set; decreaseVersionCancelCount on an unset count stores
        // -2.
        return sp(ctx).getInt(KEY_VERSION_CANCEL, -1);
    }

    public static void saveVersionCancelCount(Context ctx, int count) {
        sp(ctx).edit().putInt(KEY_VERSION_CANCEL, count).commit();
    }

    public static void decreaseVersionCancelCount(Context ctx) {
        // There is no lower bound: saving 0 and then decreasing gives -1, the same value
        // getVersionCancelCount returns when nothing is stored.
        saveVersionCancelCount(ctx, getVersionCancelCount(ctx) - 1);
    }

    private static int getCount(Context ctx, String key) {
        // A counter that was never written reads as 0.
        return sp(ctx).getInt(key, 0);
    }

    private static void increaseCount(Context ctx, String key) {
        // Adds one to the stored value, for example 2 becomes 3; the read and the write are
        // separate steps, so the new value is based on whatever was stored at the read.
        sp(ctx).edit().putInt(key, getCount(ctx, key) + 1).commit();
    }

    private static void clearCount(Context ctx, String key) {
        // Writes 0 rather than removing the key; getCount reads both cases the same way.
        sp(ctx).edit().putInt(key, 0).commit();
    }

    /**
     * Each public accessor below binds one key to the shared get, increase and clear helpers; a
     * new counter needs a new key constant and the same three wrappers.
     */
    public static int getLeaderInviteMsgCount(Context ctx) {
        return getCount(ctx, LEADER_INVITE_MSG);
    }

    public static void increaseLeaderInviteMsgCount(Context ctx) {
        increaseCount(ctx, LEADER_INVITE_MSG);
    }

    public static void clearLeaderInviteMsgCount(Context ctx) {
        clearCount(ctx, LEADER_INVITE_MSG);
    }

    public static int getLeaderConfirmMsgCount(Context ctx) {
        return getCount(ctx, LEADER_CONFIRM_MSG);
    }

    public static void increaseLeaderConfirmMsgCount(Context ctx) {
        increaseCount(ctx, LEADER_CONFIRM_MSG);
    }

    public static void clearLeaderConfirmMsgCount(Context ctx) {
        clearCount(ctx, LEADER_CONFIRM_MSG);
    }

    public static int getLeaderMsgCount(Context ctx) {
        return getCount(ctx, LEADER_MSG);
    }

    public static void increaseLeaderMsgCount(Context ctx) {
        increaseCount(ctx, LEADER_MSG);
    }

    public static void clearLeaderMsgCount(Context ctx) {
        clearCount(ctx, LEADER_MSG);
    }

    public static int getAgencyApplyMsgCount(Context ctx) {
        return getCount(ctx, AGENCY_APPLY_MSG);
    }

    public static void increaseAgencyApplyMsgCount(Context ctx) {
        increaseCount(ctx, AGENCY_APPLY_MSG);
    }

    public static void clearAgencyApplyMsgCount(Context ctx) {
        clearCount(ctx, AGENCY_APPLY_MSG);
    }

    public static int getAgencyConfirmMsgCount(Context ctx) {
        return getCount(ctx, AGENCY_CONFIRM_MSG);
    }

    public static void increaseAgencyConfirmMsgCount(Context ctx) {
        increaseCount(ctx, AGENCY_CONFIRM_MSG);
    }

    public static void clearAgencyConfirmMsgCount(Context ctx) {
        clearCount(ctx, AGENCY_CONFIRM_MSG);
    }

    public static int getAgencyMsgCount(Context ctx) {
        return getCount(ctx, AGENCY_MSG);
    }

    public static void increaseAgencyMsgCount(Context ctx) {
        increaseCount(ctx, AGENCY_MSG);
    }

    public static void clearAgencyMsgCount(Context ctx) {
        clearCount(ctx, AGENCY_MSG);
    }
}
