package com.sina.lottery.base.json;

import com.google.gson.annotations.SerializedName;

/**
 * Codes the app and its server share: market page kinds, product types, pay methods, the home
 * side of a match and the sources of the photo picker. Each code's value is the string the server
 * sends and takes.
 */
public class BaseConstants {

    /** The kind of market page (the discountType of /app/marketDetail). */
    public enum MarketDiscount {
        @SerializedName("recharge") RECHARGE("recharge"),
        @SerializedName("football") FOOTBALL("football"),
        @SerializedName("nba") NBA("nba"),
        @SerializedName("ranking") RANKING("ranking"),
        @SerializedName("activityRecharge") ACTIVITY_RECHARGE("activityRecharge");

        private final String vaule;

        MarketDiscount(String vaule) {
            this.vaule = vaule;
        }

        public String getVaule() {
            return vaule;
        }
    }

    /** Product types (pdtType). */
    public enum PDT_TYPE {
        TYPE_CUSTOM_RECHARGE("customRecharge"),
        TYPE_RD("rd"),
        TYPE_CUP("cup"),
        TYPE_2BIND1FOOTBALL("profit2bind1Football"),
        TYPE_DOUBLE_PROFIT("profitDouble"),
        TYPE_PACK_PROFIT("profitPackage"),
        TYPE_LOTTO_EXP("lottoExp"),
        TYPE_SSQ_EXP("ssqExp");

        private final String value;

        PDT_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** How an order is paid: from the wallet balance or through a third-party channel. */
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

    /** The side a team plays on, as the server marks it. */
    public static class MatchGround {
        public static final String HOME = "home";
    }

    /** Who opened the photo picker. */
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
}
