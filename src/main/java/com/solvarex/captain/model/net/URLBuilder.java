/*
 * Turns fixed endpoint paths into absolute URL strings for the app's HTTP calls by joining each
 * path to a base read from JVM system properties. Most build methods put HOST, taken from
 * captain.host, in front of a path. buildImgUpload uses HOST_IMG, which reads the same property;
 * buildMedia appends an id to a media-server base from captain.media; four page getters return
 * whole URLs built from captain.static. Every base is read once during static initialization, so a
 * property set after the class is first touched has no effect. The class keeps no mutable state
 * and every method is static, so callers never need an instance.
 */
package com.solvarex.captain.model.net;

public class URLBuilder {

    /**
     * Falls back to a built-in default when captain.host is unset. Every path constant starts with
     * a slash, so the property value should include the scheme and no trailing slash; a value
     * ending in '/' would give a double slash, as in <base>//common/login.
     */
    private static final String HOST = System.getProperty("captain.host", "http://guide.example");
    private static final String PATH = "guide.example";
    /**
     * Reads the same property with the same default as HOST, so image uploads resolve to the same
     * base as the other requests.
     */
    private static final String HOST_IMG = System.getProperty("captain.host", "http://guide.example");
  
    /**
     * The paths from here through PUBLISH_GROUP_ACTION are public and callers may read them
     * directly. The paths after it are private and can only be reached through the build methods.
     */
    public static final String LOGIN_ACTION = "/common/login";

    public static final String UNSIGN_SEARCH = "/schedule/unsignsearch";

    public static final String AGENCY_SEARCH = "/schedule/agencysearch";

    public static final String RELEASE_SCHEDULE = "/schedule/savecalendar";

    public static final String DELETE_SCHEDULE = "/schedule/delete";

    /**
     * Holds the same path as FUTURE_SCHEDULE_DATE_ACTION, so buildFutureSchedule and
     * buildFutureScheduleDate return equal strings; editing one constant does not change the
     * other.
     */
    public static final String FUTURE_SCHEDULE = "/schedule/getcalendar";

    public static final String GROUP_MANAGER_SEARCH_ACTION = "/trip/agency/search";
    
    public static final String LEADER_MANAGER_SEARCH_ACTION = "/trip/leader/search";
    
    public static final String GROUP_UNLOGIN_SEARCH_ACTION = "/trip/common/search";

    public static final String CLOSE_GROUP_ACTION = "/trip/close";

    public static final String LEADER_AUTH_ACTION = "/leader/auth/update";

    public static final String AGENCY_AUTH_ACTION = "/agency/auth/update";

    public static final String IMG_UPLOAD_ACTION = "/upload/image";

    public static final String FETCH_AUTH_CODE_ACTION = "/common/sms/send";

    public static final String FETCH_USER_INFO_ACTION = "/common/detail";

    public static final String REGISTER_ACTION = "/common/register";

    public static final String FORGET_PASSWD_ACTION = "/common/password/reset";

    public static final String GUIDEINFO_ACTION = "/leader/detail/update";

    public static final String AGENCYINFO_ACTION = "/agency/detail/update";

    public static final String DELETE_GROUP_ACTION = "/trip/delete";

    public static final String COMPLETE_GROUP_ACTION = "/trip/complete";

    public static final String FUTURE_SCHEDULE_DATE_ACTION = "/schedule/getcalendar";

    public static final String PUBLISH_GROUP_ACTION = "/trip/save";

    private static final String APPLY_GROUP = "/apply/add";
    
    private static final String INVITE_GROUPS = "/trip/agency/searchsuitable";
    
    private static final String GROUP_SIGNED_OR_INVITE = "/apply/trip/search";
    
    private static final String AGENCY_RESPONSE_OR_INVITE = "/apply/leader/search";
    
    private static final String ALL_GROUP_SIGNED_OR_INVITE = "/apply/agency/search";
    
    private static final String REFUSE = "/apply/refuse";

    private static final String JOIN_HANDS = "/apply/confirm";

    private static final String CHECK_CONTACT = "/apply/check";

    private static final String DELETE = "/apply/delete";

    private static final String AGENCY_COMMENT_LEADER = "/comment/agency/add";
    
    private static final String LEADER_COMMENT_GROUP = "/comment/leader/add";

    private static final String GROUP_COMMENTS = "/comment/trip/all";
    
    private static final String LEADER_COMMENTS = "/comment/leader/all";
    
    private static final String AGENCY_COMMENTS = "/comment/agency/all";
    
    private static final String CANCEL_COLLECT_GROUP = "/collect/leader/delete";
    
    private static final String COLLECT_GROUP = "/collect/leader/add";
    
    private static final String CANCEL_COLLECT_LEADER = "/collect/agency/delete";
    
    private static final String COLLECT_LEADER = "/collect/agency/add";
    
    private static final String COLLECTED_GROUP = "/collect/leader/list";
    
    private static final String COLLECTED_LEADER = "/collect/agency/list";
    
    private static final String GROUP_DETAIL = "/schedule/leaderget/trip";
    
    private static final String COMMENT_APPEAL = "/appeal/add";
    
    private static final String LEADER_MSGS = "/message/leader/list";
    
    private static final String AGENCY_MSGS = "/message/agency/list";
    
    private static final String AGENCY_READ_MSG = "/message/agency/read";
    
    private static final String LEADER_READ_MSG = "/message/leader/read";
    
    private static final String FEEDBACK = "/common/advice/add";
    
    private static final String DELETE_SIGN_INVITE = "/apply/delete";
    
    /**
     * These four page URLs are complete addresses on the captain.static base. Each is joined once
     * at class load and is never combined with HOST.
     */
    private static final String LICENCE = System.getProperty("captain.static", "http://static.guide.example") + "/special/source/appRegisterItem.html";
    
    private static final String COMMENT_LEVEL = System.getProperty("captain.static", "http://static.guide.example") + "/special/source/appTourGuideRate.html";
    
    private static final String HELP = System.getProperty("captain.static", "http://static.guide.example") + "/special/source/appTourGuideHelp.html";
    
    private static final String ABOUT = System.getProperty("captain.static", "http://static.guide.example") + "/special/source/appTourGuideFunction.html";
    
    /**
     * Ends in the query parameter name and '=', so buildMedia only has to supply the parameter
     * value.
     */
    private static final String HOST_MEDIA = System.getProperty("captain.media", "http://media.guide.example") + "/tops-mediaserver/imageservice?mediaImageId=";
    
    private static final String VERSION_CHECK = "/version/android/update";
    
    private static final String INIT_DATA = "/load/checkAndUpdate4A";
    
    /**
     * Appends id as given, with no URL encoding or check. For id 42 the result is the media base,
     * its fixed service path and mediaImageId=42. A null id is concatenated as the literal text
     * null.
     */
    public static String buildMedia(String id) {
        return HOST_MEDIA +id;
    }
    
    public static String buildForgetPasswd() {
        return HOST + FORGET_PASSWD_ACTION;
    }

    /**
     * Each HOST-based build method returns a new string made of HOST plus one path. With
     * captain.host set to <base>, this returns <base>/common/login.
     */
    public static String buildLogin() {
        return HOST + LOGIN_ACTION;
    }

    public static String buildRegister() {
        return HOST + REGISTER_ACTION;
    }

    public static String buildAgencyInfo() {
        return HOST + AGENCYINFO_ACTION;
    }

    public static String buildGuideInfo() {
        return HOST + GUIDEINFO_ACTION;
    }

    public static String buildFetchAuthCode() {
        return HOST + FETCH_AUTH_CODE_ACTION;
    }

    /**
     * Uses HOST_IMG instead of HOST, although both are read from captain.host.
     */
    public static String buildImgUpload() {
        return HOST_IMG + IMG_UPLOAD_ACTION;
    }

    public static String buildAgencyAuth() {
        return HOST + AGENCY_AUTH_ACTION;
    }

    public static String buildGuideAuth() {
        return HOST + LEADER_AUTH_ACTION;
    }

    public static String buildFetchUserInfo() {
        return HOST + FETCH_USER_INFO_ACTION;
    }

    public static String buildGroupManagerSearch() {
        return HOST + GROUP_MANAGER_SEARCH_ACTION;
    }
    
    public static String buildLeaderManagerSearch() {
        return HOST + LEADER_MANAGER_SEARCH_ACTION;
    }

    public static String buildGroupUnloginSearch() {
        return HOST + GROUP_UNLOGIN_SEARCH_ACTION;
    }

    public static String buildFutureScheduleDate() {
        return HOST + FUTURE_SCHEDULE_DATE_ACTION;
    }

    public static String buildPublishGroup() {
        return HOST + PUBLISH_GROUP_ACTION;
    }
    
    public static String buildDeleteGroup() {
        return HOST + DELETE_GROUP_ACTION;
    }

    public static String buildCompleteGroup() {
        return HOST + COMPLETE_GROUP_ACTION;
    }

    public static String buildCloseGroup() {
        return HOST + CLOSE_GROUP_ACTION;
    }

    public static String buildAgencySearch() {
        return HOST + AGENCY_SEARCH;
    }

    public static String buildUnsignSearch() {
        return HOST + UNSIGN_SEARCH;
    }

    public static String buildReleaseSchedule() {
        return HOST + RELEASE_SCHEDULE;
    }

    public static String buildDeleteSchedule() {
        return HOST + DELETE_SCHEDULE;
    }

    public static String buildFutureSchedule() {
        return HOST + FUTURE_SCHEDULE;
    }

    public static String buildApplyGroup() {
        return HOST + APPLY_GROUP;
    }
    
    public static String buildInviteGroups() {
        return HOST + INVITE_GROUPS;
    }

    public static String buildGroupSignedOrInvite() {
        return HOST + GROUP_SIGNED_OR_INVITE;
    }
    
    public static String buildAllGroupSignedOrInvite() {
        return HOST + ALL_GROUP_SIGNED_OR_INVITE;
    }
    
    public static String buildRefuse() {
        return HOST + REFUSE;
    }

    public static String buildAgencyResponseOrInvite() {
        return HOST + AGENCY_RESPONSE_OR_INVITE;
    }
    
    public static String buildCheckContact() {
        return HOST + CHECK_CONTACT;
    }

    public static String buildJoinHands() {
        return HOST + JOIN_HANDS;
    }

    public static String buildDelete() {
        return HOST + DELETE;
    }

    public static String buildAgencyCommentLeader() {
        return HOST + AGENCY_COMMENT_LEADER;
    }

    public static String buildLeaderCommentGroup() {
        return HOST + LEADER_COMMENT_GROUP;
    }
    
    public static String buildGroupComments() {
        return HOST + GROUP_COMMENTS;
    }
    
    public static String buildLeaderComments() {
        return HOST + LEADER_COMMENTS;
    }
    
    public static String buildAgencyComments() {
        return HOST + AGENCY_COMMENTS;
    }
    
    public static String buildCancelCollectGroup() {
        return HOST + CANCEL_COLLECT_GROUP;
    }
    
    public static String buildCollectGroup() {
        return HOST + COLLECT_GROUP;
    }
    
    public static String buildCancelCollectLeader() {
        return HOST + CANCEL_COLLECT_LEADER;
    }
    
    public static String buildCollectLeader() {
        return HOST + COLLECT_LEADER;
    }
    
    public static String buildGroupDetail() {
        return HOST + GROUP_DETAIL;
    }
    
    public static String buildCommentAppeal() {
        return HOST + COMMENT_APPEAL;
    }
    
    public static String buildCollectedGroup() {
        return HOST + COLLECTED_GROUP;
    }
    
    public static String buildCollectedLeader() {
        return HOST + COLLECTED_LEADER;
    }
    
    public static String buildLeaderMsgs() {
        return HOST + LEADER_MSGS;
    }
    
    public static String buildAgencyMsgs() {
        return HOST + AGENCY_MSGS;
    }
    
    public static String buildAgencyReadMsg() {
        return HOST + AGENCY_READ_MSG;
    }
    
    public static String buildLeaderReadMsg() {
        return HOST + LEADER_READ_MSG;
    }
    
    public static String buildFeedback() {
        return HOST + FEEDBACK;
    }
    
    /**
     * Returns the same URL as buildDelete, because DELETE and DELETE_SIGN_INVITE both hold
     * /apply/delete.
     */
    public static String buildDeleteSignInvite() {
        return HOST + DELETE_SIGN_INVITE;
    }
    
    /**
     * Returns the string built at class load unchanged, with no HOST prefix. buildCommentLevel,
     * buildHelp and buildAbout do the same for their own pages.
     */
    public static String buildLicence() {
        return LICENCE;
    }
    
    public static String buildCommentLevel() {
        return COMMENT_LEVEL;
    }
    
    public static String buildHelp() {
        return HELP;
    }
    
    public static String buildAbout() {
        return ABOUT;
    }
    
    /**
     * The version check and init data calls are relative to HOST again, unlike the page getters
     * just above.
     */
    public static String buildVersionCheck() {
        return HOST + VERSION_CHECK;
    }
    
    public static String buildInitData() {
        return HOST + INIT_DATA;
    }
}
