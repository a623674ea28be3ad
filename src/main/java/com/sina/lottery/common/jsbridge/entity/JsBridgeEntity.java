package com.sina.lottery.common.jsbridge.entity;

/**
 * A call from an H5 page to the app: what it asks (action), its parameters, and the page
 * function that takes the answer (callback).
 */
public class JsBridgeEntity {
    private String action;
    private String callback;
    private Params params;

    public String getAction() {
        return action;
    }

    public String getCallback() {
        return callback;
    }

    public Params getParams() {
        return params;
    }

    /**
     * A buy box's product: ids (joined by commas), type, price, and whether lotto VIP members read
     * it free ("1"); what to share or copy (title, content, url, imageUrl, text); a screen
     * orientation.
     */
    public static class Params {
        private String pdtIds;
        private String pdtType;
        private String price;
        private String isFreeForLottovip;
        private String title;
        private String content;
        private String url;
        private String imageUrl;
        private String text;
        private boolean isReverse;
        private String screenOrientation;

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

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public boolean isReverse() {
            return isReverse;
        }

        public String getScreenOrientation() {
            return screenOrientation;
        }
    }
}
