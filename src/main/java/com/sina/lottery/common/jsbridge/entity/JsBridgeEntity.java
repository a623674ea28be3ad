package com.sina.lottery.common.jsbridge.entity;

/**
 * A call from a web page: the method it asks for, its parameters, and the page function that
 * takes the answer (callback).
 */
public class JsBridgeEntity {
    public String method;
    public String callback;
    public Params params;

    /** What the methods take: a title, text, link or picture, a product and its price, an orientation. */
    public static class Params {
        public String title;
        public String content;
        public String url;
        public String imageUrl;
        public String text;
        public String pdtIds;
        public String pdtType;
        public String price;
        public String isFreeForLottovip;
        public boolean isReverse;
        public String screenOrientation;
    }
}
