package com.sina.lottery.base.json;

/**
 * Values the app and its server agree on: product types, market pages, pay methods.
 */
public class BaseConstants {
    /** The type of a product, sent as pdtType. */
    public enum PDT_TYPE {
        TYPE_CUSTOM_RECHARGE("customRecharge"),
        TYPE_CUP("cup"),
        TYPE_RD("rd"),
        TYPE_SSQ_EXP("ssqExp"),
        TYPE_LOTTO_EXP("lottoExp"),
        TYPE_DOUBLE_PROFIT("doubleProfit"),
        TYPE_PACK_PROFIT("packProfit"),
        TYPE_2BIND1FOOTBALL("profit2bind1Football");

        private final String value;

        PDT_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The page of the market that is opened, sent as discountType. */
    public enum MarketDiscount {
        RECHARGE("recharge"),
        ACTIVITY_RECHARGE("activityRecharge"),
        FOOTBALL("football"),
        NBA("nba"),
        RANKING("ranking");

        private final String value;

        MarketDiscount(String value) {
            this.value = value;
        }

        public String getVaule() {
            return value;
        }
    }

    /** How an order is paid, as the statistics report it. */
    public enum PAY_METHOD {
        BALANCE("balance"),
        THIRD("third");

        private final String value;

        PAY_METHOD(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Where the photo picker was opened from. */
    public enum PhotoUtilSource {
        FEEDBACK("feedback");

        private final String value;

        PhotoUtilSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** A team's side in a match, as the server writes it. */
    public static class MatchGround {
        public static final String HOME = "主";
    }
}
