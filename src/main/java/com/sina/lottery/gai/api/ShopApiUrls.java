/*
 * Holds the server addresses of this module as public static strings, each the current host plus a
 * path, in the outer class and three nested groups. Each class fills its fields from a build
 * method when it loads, and the outer build refills the nested groups too. switchHost changes the
 * shared host first and then reruns this builder and those of other modules, so later reads see
 * the new environment.
 */
package com.sina.lottery.gai.api;

import com.sina.lottery.match.config.MatchApi;
import com.sina.lottery.user.api.UserApiUrls;
import com.sina.lottery.user.config.Constant;
import com.sina.lottery.user.config.UserUrls;

/**
 * Addresses of the app's server for the shop, config, news and expert pages, built from
 * com.sina.lottery.common.api.ApiUrls.HOST. switchHost points every address class at another
 * environment's host.
 */
public class ShopApiUrls {
    /**
     * These are not final so that build can rewrite them. A string read out before a host switch
     * keeps the old host.
     */
    public static String API_HOTFIX;
    public static String ORDER_DISCOUNTS_URL;
    public static String URL_COUPON_CHANGE;
    public static String URL_ORDER_CHOOSE_COUPON;
    public static String URL_ORDER_RECORD_LIST_V2;

    static {
        // Fills the fields once, from whatever host is current when the class loads.
        build();
    }

    private static void build() {
        // Inside this file the nested class ApiUrls hides the common one, so the shared host is
        // reached by its full name.
        String host = com.sina.lottery.common.api.ApiUrls.HOST;
        API_HOTFIX = host + "/app/hotfix";
        // The %s marks are format slots filled in order: here product id, product type and price.
        ORDER_DISCOUNTS_URL = host + "/order/discounts?pdtId=%s&pdtType=%s&price=%s";
        URL_COUPON_CHANGE = host + "/coupon/change?lastTime=%s";
        URL_ORDER_CHOOSE_COUPON = host + "/order/chooseCoupon?pdtId=%s&pdtType=%s&price=%s";
        URL_ORDER_RECORD_LIST_V2 = host + "/order/records?status=%s&page=%s";
        // Nested classes load on first use and build themselves from the shared host; calling them
        // here keeps them in step after a switch.
        ShopApiUrls.ApiUrls.build(host);
        AgreementUrls.build(host);
        Expert.build(host);
    }

    /** Points every address at the host of the environment named by key (dev, test, offical, vpn). */
    public static void switchHost(String key) {
        // The host must change before any build runs, or the builds would use the old one.
        com.sina.lottery.common.api.ApiUrls.useHost(key);
        build();
        // Address classes of the match and user modules are rebuilt the same way; any class not
        // listed here keeps the old host.
        MatchApi.Urls.build();
        UserUrls.build();
        UserApiUrls.build();
        Constant.build();
    }

    /**
     * Addresses for config, tabs, news, wallet, coupon, expert, lottery, team, market and profit
     * calls.
     */
    public static class ApiUrls {
        public static String APP_CONFIG_URL;
        public static String VIP_CONFIG_URL;
        public static String TABS_URL;
        public static String newsMainUrl;
        public static String newsMenuUrl;
        public static String ACCOUNT_DETAIL_LIST;
        public static String DISCOUNT_PACKAGES;
        public static String PICK_COUPON;
        public static String EXPERT_HOME_FOOTBALL;
        public static String EXPERT_HOME_BASKETBALL;
        public static String EXPERT_HOME_ZC;
        public static String EXPERT_DOC_TABS;
        public static String SPORTS_LOTTERY_TABS;
        public static String EXPERT_SALE_TYPE;
        public static String EXPERT_LIST_TABS;
        public static String RANKING_TABS;
        public static String PACKAGE_DETAIL_URL;
        public static String PACKAGE_ORDER_LIST;
        public static String URL_DIGITAL_TAB;
        public static String URL_EXPENSE_RECORD_LIST_V2;
        public static String URL_HOME_LOTTO_PDT;
        public static String URL_LOTTO_VIP_CONFIG;
        public static String URL_LOTTO_VIP_NUMBER;
        public static String URL_LOTTO_VIP_STATE;
        public static String URL_LOTTO_VIP_FREE_DOCS;
        public static String URL_LOTTO_GAME_OPEN_INFO;
        public static String URL_LOTTO_HISTORY_OPEN;
        public static String URL_LOTTO_PIC_DETECT;
        public static String ZC_MATCH_LIST;
        public static String ZC_CURRENT_ISSUE;
        public static String URL_SPORTS_EXPERT_SEARCH;
        public static String URL_DIGITAL_EXPERT_SEARCH;
        public static String URL_GET_MARKET_NEW_INFO;
        public static String URL_CLUB_TEAM;
        public static String URL_COUNTRY_TEAM;
        public static String URL_EXPERT_DOC_LIST_ZC;
        public static String URL_GET_RECOMMEND_DOC_LIST;
        public static String marketListUrl;
        public static String packageListUrl;
        public static String PROFIT_LIST;

        static {
            // Built on load, so its fields are set even if read before the outer class loads.
            build(com.sina.lottery.common.api.ApiUrls.HOST);
        }

        /**
         * Package-private, so only code in this package, such as the outer build, can rebuild it.
         */
        static void build(String host) {
            // Slot: the app version.
            APP_CONFIG_URL = host + "/app/config?appVersion=%s";
            VIP_CONFIG_URL = host + "/vip/config";
            TABS_URL = host + "/app/tabs?lastTime=%s";
            newsMainUrl = host + "/news/main";
            newsMenuUrl = host + "/news/menu";
            ACCOUNT_DETAIL_LIST = host + "/wallet/logs?lastLogNo=%s";
            DISCOUNT_PACKAGES = host + "/coupon/packages?packageId=%s";
            PICK_COUPON = host + "/coupon/pick";
            EXPERT_HOME_FOOTBALL = host + "/expert/home?type=football";
            EXPERT_HOME_BASKETBALL = host + "/expert/home?type=basketball";
            EXPERT_HOME_ZC = host + "/expert/home?type=zc";
            EXPERT_DOC_TABS = host + "/expert/docTabs";
            SPORTS_LOTTERY_TABS = host + "/expert/tabs";
            EXPERT_SALE_TYPE = host + "/expert/saleType?type=%s";
            EXPERT_LIST_TABS = host + "/expert/listTabs";
            RANKING_TABS = host + "/expert/rankingTabs";
            PACKAGE_DETAIL_URL = host + "/package/detail?packType=%s";
            PACKAGE_ORDER_LIST = host + "/package/orders?pdtId=%s&pdtType=%s";
            URL_DIGITAL_TAB = host + "/lotto/tabs";
            URL_EXPENSE_RECORD_LIST_V2 = host + "/wallet/expenses?page=%s";
            URL_HOME_LOTTO_PDT = host + "/lotto/packets";
            URL_LOTTO_VIP_CONFIG = host + "/lottoVip/config";
            // Slots: lottery type, then issue number.
            URL_LOTTO_VIP_NUMBER = host + "/lottoVip/numbers?lottoType=%s&issueNo=%s";
            URL_LOTTO_VIP_STATE = host + "/lottoVip/state";
            // Slots: page, then page size.
            URL_LOTTO_VIP_FREE_DOCS = host + "/lottoVip/freeDocs?page=%s&pageSize=%s";
            URL_LOTTO_GAME_OPEN_INFO = host + "/lotto/openInfo?lottoType=%s&issueNo=%s";
            URL_LOTTO_HISTORY_OPEN = host + "/lotto/historyOpen";
            URL_LOTTO_PIC_DETECT = host + "/lotto/picDetect";
            ZC_MATCH_LIST = host + "/expert/zcMatches?issueNo=%s&pageSize=%s";
            ZC_CURRENT_ISSUE = host + "/expert/zcIssue";
            URL_SPORTS_EXPERT_SEARCH = host + "/expert/search?type=sports&keyword=%s";
            URL_DIGITAL_EXPERT_SEARCH = host + "/expert/search?type=digital&keyword=%s";
            URL_GET_MARKET_NEW_INFO = host + "/market/newInfo";
            URL_CLUB_TEAM = host + "/team/clubs";
            URL_COUNTRY_TEAM = host + "/team/countries";
            URL_EXPERT_DOC_LIST_ZC = host + "/expert/zcDocs?pageSize=%s";
            URL_GET_RECOMMEND_DOC_LIST = host + "/expert/recommendDocs?gameType=%s";
            marketListUrl = host + "/market/list";
            packageListUrl = host + "/package/list?sportType=%s";
            // Slots: sports type, then product type.
            PROFIT_LIST = host + "/profit/list?sportsType=%s&pdtType=%s";
        }
    }

    /**
     * Addresses of H5 pages for agreements, privacy, recharge, group buying, expert sharing and
     * feedback.
     */
    public static class AgreementUrls {
        public static String url;
        public static String USER_PRIVATE_AGREEMENT;
        public static String PRIVATE_AGREEMENT_URL;
        public static String RECHARGE_URL;
        public static String RECHARGE_SHARE_URL;
        public static String GROUP_URL;
        public static String GROUP_SHARE_URL;
        public static String EXPERT_LIST_SHARE;
        public static String feedbackHelpUrl;

        static {
            // Same load-time build as the other nested groups.
            build(com.sina.lottery.common.api.ApiUrls.HOST);
        }

        /**
         * The share variants differ only by an added share flag. GROUP_SHARE_URL also takes
         * product ids and a discount type.
         */
        static void build(String host) {
            url = host + "/h5/agreement";
            USER_PRIVATE_AGREEMENT = host + "/h5/userPrivacy";
            PRIVATE_AGREEMENT_URL = host + "/h5/privacy";
            RECHARGE_URL = host + "/h5/recharge";
            RECHARGE_SHARE_URL = host + "/h5/recharge?share=1";
            GROUP_URL = host + "/h5/group";
            GROUP_SHARE_URL = host + "/h5/group?pdtIds=%s&discountType=%s&share=1";
            EXPERT_LIST_SHARE = host + "/h5/experts";
            feedbackHelpUrl = host + "/h5/feedback";
        }
    }

    /**
     * Expert document, follow, ranking and hero list addresses.
     */
    public static class Expert {
        public static String FREE_DOC_LIST;
        public static String FOLLOW_LIST;
        public static String RECOMMEND_EXPERTS;
        public static String HERO_LIST;
        public static String HERO_DOCS;
        public static String LOTTO_DOCS;
        public static String LOTTO_RANKING;

        static {
            build(com.sina.lottery.common.api.ApiUrls.HOST);
        }

        static void build(String host) {
            // Four slots in order: sport type, free flag, page and page size.
            FREE_DOC_LIST = host + "/expert/freeDocs?sportType=%s&isFree=%s&page=%s&pageSize=%s";
            // Slots: expert type, then page.
            FOLLOW_LIST = host + "/expert/followList?expertType=%s&page=%s";
            RECOMMEND_EXPERTS = host + "/expert/list?tabId=recommend";
            HERO_LIST = host + "/hero/list";
            HERO_DOCS = host + "/hero/docs";
            LOTTO_DOCS = host + "/lottoExpert/docs";
            LOTTO_RANKING = host + "/lottoExpert/ranking";
        }
    }
}
