package com.sina.lottery.common.jsbridge.entity;

/**
 * A call from an H5 page to the app: what it asks (action) and its parameters.
 */
public class JsBridgeEntity {
    private String action;
    private Params params;

    public String getAction() {
        return action;
    }

    public Params getParams() {
        return params;
    }

    /**
     * A buy box's product: ids (joined by commas), type, price, and whether lotto VIP members read
     * it free ("1").
     */
    public static class Params {
        private String pdtIds;
        private String pdtType;
        private String price;
        private String isFreeForLottovip;

        public String getPdtIds() {
            return pdtIds;
        }

        public String getPdtType() {
            return pdtType;
        }

        public String getPrice() {
            return price;
        }

        public String getIsFreeForLottovip() {
            return isFreeForLottovip;
        }
    }
}
