/*
 * Holds every server address as a mutable static string built from HOST. The static initializer
 * fills them all once when the class loads, and useHost rebuilds them for a chosen environment
 * key. The rebuild also refreshes CouponApiUrls and ExpertUrls, whose fields are only set by their
 * build methods. Addresses with %s slots are patterns for callers to fill in order. A string a
 * caller has already copied keeps its old host after useHost.
 */
package com.sina.lottery.common.api;

/**
 * Addresses of the app's server. Every address starts with HOST, which one setting gives: the
 * system property "lottery.api.host" (for the environment "key" chosen on the developer page,
 * "lottery.api.host.key" first), else this machine.
 */
public class ApiUrls {
    /**
     * Every address below is built from this value, so it must be set before any of them.
     */
    public static String HOST;

    public static String API_URL;
    public static String postUrl;
    public static String PAY_URL;
    public static String CID_MAPPING;
    public static String UPLOAD_APP_INFO;
    public static String URL_VIP_STATE;
    public static String URL_EXPERT_ARROW_FOOTBALL;
    public static String URL_EXPERT_ARROW_BASKETBALL;
    public static String URL_EXPERT_ARROW_LIST;
    public static String URL_GET_PROFIT_DETAIL_NEW;
    public static String URL_GET_NEWS_LIST;
    public static String URL_NEWS_CONTENT;
    public static String URL_NEWS_COMMENT;
    public static String URL_MESSAGE_CHANNELS;
    public static String URL_MESSAGE_CHANNEL_ACTION;
    public static String URL_MESSAGE_LIST;
    public static String URL_MESSAGE_DELETE;
    public static String URL_NEW_MESSAGE_COUNT;
    public static String EXPERT_DOC_LIST;
    public static String EXPERT_MATCH_LIST;
    public static String MATCH_EXPERT_DOC_LIST;
    public static String ANNOUNCEMENT;
    public static String ACCOUNT_PUSH_SETTINGS;

    static {
        // Runs on class load with no key, so every field holds the default host's address before
        // first use.
        useHost(null);
    }

    /** Points every address of this class at the host that the setting gives for the key. */
    public static void useHost(String key) {
        String host = System.getProperty("lottery.api.host", "http://127.0.0.1:8765");
        if (key != null) {
            // For key "test" this reads "lottery.api.host.test". If that is not set, it keeps the
            // value already found from "lottery.api.host", or else the built-in default.
            host = System.getProperty("lottery.api.host." + key, host);
        }
        HOST = host;
        API_URL = HOST + "/api";
        postUrl = HOST + "/post";
        PAY_URL = HOST + "/pay";
        CID_MAPPING = HOST + "/push/cidMapping";
        UPLOAD_APP_INFO = HOST + "/app/uploadInfo";
        URL_VIP_STATE = HOST + "/vip/state";
        // Each %s slot is filled in order; here the single slot takes the match id.
        URL_EXPERT_ARROW_FOOTBALL = HOST + "/vip/arrow/football?matchId=%s";
        URL_EXPERT_ARROW_BASKETBALL = HOST + "/vip/arrow/basketball?matchId=%s";
        URL_EXPERT_ARROW_LIST = HOST + "/vip/arrow/list?sportsType=%s";
        URL_GET_PROFIT_DETAIL_NEW = HOST + "/profit/detail?pdtId=%s&pdtType=%s";
        URL_GET_NEWS_LIST = HOST + "/news/list?lid=%s&page=%s";
        URL_NEWS_CONTENT = HOST + "/news/content?newsId=%s";
        URL_NEWS_COMMENT = HOST + "/news/comment";
        URL_MESSAGE_CHANNELS = HOST + "/message/channels";
        URL_MESSAGE_CHANNEL_ACTION = HOST + "/message/channelAction";
        URL_MESSAGE_LIST = HOST + "/message/list?channelId=%s&page=%s";
        URL_MESSAGE_DELETE = HOST + "/message/delete";
        URL_NEW_MESSAGE_COUNT = HOST + "/message/newCount";
        EXPERT_DOC_LIST = HOST + "/expert/docs?sportType=%s&playType=%s&page=%s&pageSize=%s";
        EXPERT_MATCH_LIST = HOST + "/expert/matches?gameType=%s";
        MATCH_EXPERT_DOC_LIST = HOST + "/expert/matchDocs?matchId=%s&sportType=%s&playType=%s&type=%s&page=%s&pageSize=%s";
        ANNOUNCEMENT = HOST + "/app/announcement";
        ACCOUNT_PUSH_SETTINGS = HOST + "/account/pushSettings";
        // The nested classes are rebuilt last, after HOST has its new value, because their build
        // methods read it.
        CouponApiUrls.build();
        ExpertUrls.build();
    }

    /**
     * These fields stay null until build() runs, which happens only from useHost.
     */
    public static class CouponApiUrls {
        public static String couponSize;
        public static String slideImgs;

        static void build() {
            couponSize = HOST + "/coupon/size";
            slideImgs = HOST + "/coupon/slideImgs";
        }
    }

    /**
     * Like CouponApiUrls, these fields are set only by build(), called from useHost, and carry %s
     * slots for the expert or news id.
     */
    public static class ExpertUrls {
        public static String EXPERT_SHARE_URL;
        public static String EXPERT_INFO;
        public static String EXPERT_DOCS;
        public static String DOC_DETAIL;

        static void build() {
            EXPERT_SHARE_URL = HOST + "/h5/expert?expertId=%s";
            EXPERT_INFO = HOST + "/expert/info?expertId=%s";
            EXPERT_DOCS = HOST + "/expert/expertDocs?expertId=%s&type=%s";
            DOC_DETAIL = HOST + "/expert/docDetail?newsId=%s";
        }
    }
}
