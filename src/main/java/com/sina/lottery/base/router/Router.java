package com.sina.lottery.base.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.sina.lottery.base.router.service.IPayDialogBizService;
import com.sina.lottery.base.router.service.IUserService;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Opens the app's pages and finds its services through ARouter. A page is named by a route path
 * ("/user/login"), a path with a query ("/app/marketDetail?discountType=x") or an app link
 * ("lotteryroute://host/app/marketDetail?discountType=x"): the route of the path is opened with
 * the query parameters as string extras. http(s) addresses open in the app's web page.
 */
public class Router {
    public static final String PATH_USER_SERVICE = "/user/userService";
    public static final String PATH_LOGIN = "/user/login";
    public static final String PATH_WEB_VIEW = "/app/webView";
    public static final String PATH_PRODUCT_ORDER = "/app/productOrder";
    public static final String PATH_PAY_DIALOG_SERVICE = "/app/PAY_DIALOG_SERVICE";
    /** The web page's extra holding the address to load. */
    public static final String EXTRA_WEB_URL = "urlString";

    private static final Instance INSTANCE = new Instance();

    public static Instance getInstance() {
        return INSTANCE;
    }

    public static Instance instance() {
        return INSTANCE;
    }

    /**
     * The postcard for a path, path with query, app link or web address (see the class comment).
     */
    public static Postcard build(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return ARouter.getInstance().build(PATH_WEB_VIEW).withString(EXTRA_WEB_URL, url);
        }
        Postcard postcard = ARouter.getInstance().build(uri.getPath());
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                postcard.withString(key, uri.getQueryParameter(key));
            }
        }
        return postcard;
    }

    public static void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        go(build(url));
    }

    public static void openRoute(String url) {
        open(url);
    }

    public static void openUri(Uri uri) {
        if (uri != null) {
            open(uri.toString());
        }
    }

    public static void navigate(String url) {
        open(url);
    }

    public static void navigate(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Postcard postcard = build(url);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                postcard.withString(e.getKey(), e.getValue());
            }
        }
        go(postcard);
    }

    /**
     * Opens the page from the top activity, which receives the result under requestCode.
     */
    public static void openForResult(String url, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            build(url).navigation(top, requestCode);
        } else {
            open(url);
        }
    }

    public static void toLogin() {
        open(PATH_LOGIN);
    }

    public static void openLogin() {
        toLogin();
    }

    /**
     * The order page for one product.
     */
    public static void openPurchase(String pdtId, String pdtType) {
        Bundle extras = new Bundle();
        extras.putStringArray("pdtIds", new String[]{pdtId});
        extras.putString("pdtType", pdtType);
        go(ARouter.getInstance().build(PATH_PRODUCT_ORDER).with(extras));
    }

    public static void toPurchase(String pdtId, String pdtType) {
        openPurchase(pdtId, pdtType);
    }

    public static void openProduct(String pdtId, String pdtType) {
        openPurchase(pdtId, pdtType);
    }

    /**
     * Orders the products (ids joined by commas) and shows the pay dialog over the top activity;
     * showLottoVip also offers the lotto VIP. A signed-out user is sent to the login page instead.
     */
    public static void gotoPay(String pdtIds, String pdtType, boolean showLottoVip) {
        if (TextUtils.isEmpty(pdtIds)) {
            return;
        }
        IUserService user = getUserService();
        if (user == null || !user.isLogin()) {
            toLogin();
            return;
        }
        Object service = getService(PATH_PAY_DIALOG_SERVICE);
        Activity top = ActivityUtils.getTopActivity();
        if (service instanceof IPayDialogBizService && top != null) {
            ((IPayDialogBizService) service).showPayDialog(top, pdtIds, pdtType == null ? "" : pdtType, showLottoVip);
        }
    }

    /**
     * The service (ARouter provider) at the path, or null when none is registered.
     */
    public static Object getService(String path) {
        return ARouter.getInstance().build(path).navigation();
    }

    /** ARouter itself, for a caller that builds its own postcard. */
    public static ARouter getARouter() {
        return ARouter.getInstance();
    }

    public static IUserService getUserService() {
        return (IUserService) getService(PATH_USER_SERVICE);
    }

    public static IUserService userService() {
        return getUserService();
    }

    public static IUserService getLoginService() {
        return getUserService();
    }

    private static void go(Postcard postcard) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            postcard.navigation(top);
        } else {
            postcard.navigation();
        }
    }

    /**
     * What callers reach through Router.getInstance(): ARouter's build and inject, and the
     * signed-in user's state.
     */
    public static class Instance {
        public Postcard build(String url) {
            return Router.build(url);
        }

        /**
         * Fills the target's @Autowired fields through ARouter, then any IUserService field still
         * empty with the user service.
         */
        public void inject(Object target) {
            ARouter.getInstance().inject(target);
            for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() != IUserService.class) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        if (field.get(target) == null) {
                            field.set(target, getUserService());
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("cannot set " + field, e);
                    }
                }
            }
        }

        public boolean isLogin() {
            IUserService user = getUserService();
            return user != null && user.isLogin();
        }

        public boolean isLoggedIn() {
            return isLogin();
        }

        public String getMemberId() {
            IUserService user = getUserService();
            return user == null ? "" : user.getMemberId();
        }

        public void logout(Context context) {
            IUserService user = getUserService();
            if (user != null) {
                user.logout(context);
            }
        }
    }
}
