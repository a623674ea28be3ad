package com.sina.lottery.common.entity;

/**
 * The slide images of the coupon pages, as ApiUrls.CouponApiUrls.slideImgs answers them: each a
 * picture and the page a tap on it opens.
 */
public class SlideImgEntity {
    public java.util.List<SlideImg> slideImgs;

    public static class SlideImg {
        public String pic;
        public String url;
    }
}
