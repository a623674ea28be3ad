/*
 * Turns open requests into screen navigation. The requests come from three places: server-supplied
 * open entities, links and extras delivered to the main activity, and push payloads. An entity
 * with a route goes straight to Router, optionally tagged with a "source" query parameter. An
 * entity without a route uses its numeric-string open type to choose a native screen through
 * IntentUtil, or falls back to an in-app web page built by WebPageIntentBuilder. The main
 * activity's intent is split into app-scheme links, "from=h5" links, push extras and plain tab
 * extras, and tab selection always goes through openMain. Push payloads without a route are
 * handled by an older integer type switch.
 */
package com.sina.lottery.gai.utils.frame;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.common.entity.BaseOpenEntity;
import com.sina.lottery.common.entity.BaseOpenInfoEntity;
import com.sina.lottery.common.event.MatchTabEventMessage;
import com.sina.lottery.common.event.SportsLotteryTabEventMessage;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.base.ui.WebViewActivity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.push.PushEntity;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.sports.R;

import java.io.UnsupportedEncodingException;

/**
 * Has no fields, so every call depends only on its arguments, the context's resources and the
 * static helpers it calls.
 */
public class IntentController {

    /**
     * Route-only variant. It does nothing for a null entity or an empty route, and it ignores the
     * entity's open type, URL, open info and source.
     */
    public static void handleIntent(BaseOpenEntity baseOpenEntity) {
        if (baseOpenEntity != null && !TextUtils.isEmpty(baseOpenEntity.getOpenRoute())) {
            Router.openRoute(baseOpenEntity.getOpenRoute());
        }
    }

    /**
     * Picks one of four paths depending on whether the route and the source are empty. With no
     * route, the open type drives skiptoOther, and the source-taking overload is used only when a
     * source is set. With a route, the route wins and the open type, URL and open info are
     * ignored, apart from the open type being folded into the source tag below.
     */
    public static void handleIntent(Context context, BaseOpenEntity baseOpenEntity) {
        if (baseOpenEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(baseOpenEntity.getOpenRoute())) {
            if (TextUtils.isEmpty(baseOpenEntity.getSource())) {
                handleIntent(context, baseOpenEntity.getOpenType(),
                        baseOpenEntity.getTitle(), baseOpenEntity.getUrl(),
                        baseOpenEntity.getOpenInfo());
            } else {
                handleIntent(context, baseOpenEntity.getOpenType(),
                        baseOpenEntity.getTitle(), baseOpenEntity.getUrl(),
                        baseOpenEntity.getOpenInfo(), baseOpenEntity.getSource());
            }
        } else {
            if (TextUtils.isEmpty(baseOpenEntity.getSource())) {
                Router.openRoute(baseOpenEntity.getOpenRoute());
            } else {
                // Builds on the existing route, so its query parameters are kept and "source" is
                // added after them. The value is the source followed directly by the open type: a
                // source of "banner" with open type "14" adds source=banner14.
                Uri uri = Uri.parse(baseOpenEntity.getOpenRoute());
                Uri.Builder builder = uri.buildUpon();
                builder = builder.appendQueryParameter("source", baseOpenEntity.getSource()+baseOpenEntity.getOpenType());
                Uri uri2 = builder.build();
                // Passes the rebuilt Uri object to Router.openUri rather than turning it back into
                // a string for openRoute.
                Router.openUri(uri2);
            }
        }
    }

    /**
     * Returns true only when a user service exists and reports a logged-in user. When the user is
     * not logged in, it opens the "/user/login" route and returns false so the caller can stop.
     * When there is no service at all, it returns false without opening anything.
     */
    public static boolean loginJudge() {
        IUserService service = Router.userService();
        if (service != null) {
            if (!service.isLogin()) {
                Router.openRoute("/user/login");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches the intent that the main activity received. A null activity or a null intent is
     * ignored. The intent's data Uri is checked first. Without one, the "from" extra decides
     * between push handling and plain tab selection through openMain.
     */
    public static void handleMainPageIntent(MainActivity mainActivity, Intent intent, AppConfigPresenter appConfigPresenter) {
        if (mainActivity == null || intent == null) {
            return;
        }
        // When a data Uri is present, the extras, including any from=push extra, are never
        // examined by this method.
        Uri uri = intent.getData();
        if (uri != null) {
            Logger.debug("sjp uri", uri.toString());
            // Only hierarchical links whose scheme equals the app's scheme string resource are
            // treated as in-app routes. Both in-app cases return at once, so the h5 handling below
            // never runs for them. Any other Uri falls through and is examined only for from=h5
            // query parameters.
            if (uri.isHierarchical() && mainActivity.getResources().getString(R.string.scheme).equals(uri.getScheme())) {
                // A path containing "/app/mainTab" anywhere is treated as a tab switch. It is
                // handed to openMain, which reads the tab values again from this same Uri.
                if (uri.getPath().contains("/app/mainTab")) {
                    openMain(mainActivity, intent, uri);
                } else {
                    // Non-tab app links are routed with from=push appended after their existing
                    // query. For example, a link ending in ?id=7 is opened as ?id=7&from=push.
                    Router.openUri(uri.buildUpon().appendQueryParameter("from", "push").build());
                    Logger.debug("sjp skip uri", "skipActivity");
                }
                return;
            }
            // Links that are not in the app's scheme act only when from=h5 is present. An empty or
            // unrecognised "to" value leaves the activity as it is.
            String from = uri.getQueryParameter("from");
            if ("h5".equals(from)) {
                String to = uri.getQueryParameter("to");
                if (!TextUtils.isEmpty(to)) {
                    if (TextUtils.equals("LotteryLive", to)) {
                        // The live screen opens only when videoType is non-empty, and it is passed
                        // the fixed third argument "wap".
                        String videoType = uri.getQueryParameter("videoType");
                        if (!TextUtils.isEmpty(videoType)) {
                            IntentUtil.toLotteryLive(mainActivity, videoType, "wap");
                        }
                    } else if (TextUtils.equals("MatchDetail", to)) {
                        String matchId = uri.getQueryParameter("matchId");
                        String matchType = uri.getQueryParameter("matchType");
                        // Unlike the live branch, matchId and matchType are passed on without any
                        // check, so null values can reach IntentUtil.toMatchDetail.
                        IntentUtil.toMatchDetail(matchId, matchType);
                    } else if (TextUtils.equals("RechargeActivity", to)) {
                        // Declared before the try so that, if decoding fails, toRechargeActivity
                        // still runs with the values read before the failure and null for the
                        // rest.
                        String discountType = null, url = null, shareUrl = null;
                        try {
                            discountType = uri.getQueryParameter("discountType");
                            url = decodedParameter(uri, "url");
                            shareUrl = decodedParameter(uri, "shareUrl");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        IntentUtil.toRechargeActivity(mainActivity, discountType, url, shareUrl);
                    } else if (TextUtils.equals("OtherActivity", to)) {
                        String urlString = null;
                        try {
                            urlString = decodedParameter(uri, "url");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Starts WebViewActivity directly instead of going through
                        // WebPageIntentBuilder. The same decoded URL is passed as both the page
                        // and the share URL, and it is null when the link has no url parameter or
                        // decoding fails.
                        Intent intent2 = new Intent();
                        intent2.setClass(mainActivity, WebViewActivity.class);
                        intent2.putExtra("urlString", urlString);
                        intent2.putExtra("shareUrl", urlString);
                        mainActivity.startActivity(intent2);
                    } else if (TextUtils.equals("NewsContent", to)) {
                        String newsId = uri.getQueryParameter("newsId");
                        // A missing or empty newsId ends the method without opening anything.
                        if (TextUtils.isEmpty(newsId)) {
                            return;
                        }
                        IntentUtil.toNewsDetail(mainActivity, newsId);
                    }
                }
            }
        } else {
            // With no data Uri, the "from" extra separates push clicks from plain launches that
            // only carry tab extras.
            String from = intent.getStringExtra("from");
            if ("push".equals(from)) {
                if (appConfigPresenter != null) {
                    // The silent update check runs on each push click before the push target
                    // opens. It is skipped when the caller passed no presenter.
                    appConfigPresenter.checkAppUpdateSilently();
                }
                PushEntity pushEntity = intent.getParcelableExtra("push_entity");
                // A push with a route is handled like an app link, but it differs in two ways. A
                // route with a foreign scheme, or one that is not hierarchical, opens nothing.
                // Non-tab routes go to Router.openUri without the from=push tag that the data-Uri
                // path adds.
                if (!TextUtils.isEmpty(pushEntity.openRoute)) {
                    uri = Uri.parse(pushEntity.openRoute);
                    if (uri.isHierarchical() && mainActivity.getResources().getString(R.string.scheme).equals(uri.getScheme())) {
                        if (uri.getPath().contains("/app/mainTab")) {
                            openMain(mainActivity, intent, uri);
                        } else {
                            Router.openUri(uri);
                        }
                    }
                } else {
                    // Pushes without a route fall back to the integer type switch in
                    // openPushForOld.
                    openPushForOld(mainActivity, pushEntity);
                }
                // Runs after the push has been dispatched, whether or not any screen was opened.
                // So the click is tracked even when the route had a foreign scheme or the type was
                // unknown.
                EventTracker.track(mainActivity,"push_show_click",pushEntity.toAnalyticsParam());
            } else {
                // Plain launches pass a null Uri, which makes openMain read the tab values from
                // the intent extras.
                openMain(mainActivity, intent, null);
            }
        }
    }

    /** A link's query parameter, URL-decoded; null when the link has none. */
    private static String decodedParameter(Uri uri, String name) throws UnsupportedEncodingException {
        // Uri.getQueryParameter already removes one layer of percent-encoding, and URLDecoder then
        // removes a second. So a value sent as %252F comes back as "/", and a literal "+" becomes
        // a space. If an invalid escape is left after the first pass, URLDecoder throws
        // IllegalArgumentException, which passes on to the caller.
        String value = uri.getQueryParameter(name);
        return value == null ? null : java.net.URLDecoder.decode(value, "utf-8");
    }

    /**
     * Reads tabId, tab1Id, gameType and tab2Id, then selects a main tab. The values come from the
     * Uri only when it is a hierarchical app-scheme link. In every other case, including a null
     * Uri, they come from the intent extras of the same names.
     */
    public static void openMain(MainActivity mainActivity, Intent intent, Uri uri) {

        String tab1Id = null;
        String tabId = null;
        String tab2Id = null;
        String gameType = null;

        try {
            // Each Uri parameter is decoded a second time and then trimmed, so tabId=%2520news
            // becomes "%20news", then " news", then "news". The parameters are read in a fixed
            // order. If gameType is malformed, the exception is swallowed below, tabId and tab1Id
            // still drive the tab choice, and tab2Id stays null.
            if (uri != null && uri.isHierarchical() && mainActivity.getResources().getString(R.string.scheme).equals(uri.getScheme())) {
                if (!TextUtils.isEmpty(uri.getQueryParameter("tabId"))) {
                    tabId = java.net.URLDecoder.decode(uri.getQueryParameter("tabId"),
                            "UTF-8");
                    if (!TextUtils.isEmpty(tabId)) {
                        tabId = tabId.trim();
                    }
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("tab1Id"))) {
                    tab1Id = java.net.URLDecoder.decode(uri.getQueryParameter("tab1Id"),
                            "UTF-8");
                    if (!TextUtils.isEmpty(tab1Id)) {
                        tab1Id = tab1Id.trim();
                    }
                }
                if (!TextUtils.isEmpty(uri.getQueryParameter("gameType"))) {
                    gameType = java.net.URLDecoder.decode(uri.getQueryParameter("gameType"),
                            "UTF-8");
                    if (!TextUtils.isEmpty(gameType)) {
                        gameType = gameType.trim();
                    }
                }

                if (!TextUtils.isEmpty(uri.getQueryParameter("tab2Id"))) {
                    tab2Id = java.net.URLDecoder.decode(uri.getQueryParameter("tab2Id"),
                            "UTF-8");
                    if (!TextUtils.isEmpty(tab2Id)) {
                        tab2Id = tab2Id.trim();
                    }
                }
            } else {
                // Extras are used exactly as stored, with no decoding or trimming, so " news"
                // would match no tab.
                tabId = intent.getStringExtra("tabId");
                tab1Id = intent.getStringExtra("tab1Id");
                gameType = intent.getStringExtra("gameType");
                tab2Id = intent.getStringExtra("tab2Id");
            }
        } catch (Exception e) {
            // keep the values parsed before the failure
        }
        // Guards the string switch below, which would throw on a null tabId. An empty or missing
        // tabId selects no tab at all.
        if (TextUtils.isEmpty(tabId)) {
            return;
        }
        // A tabId value other than these three leaves the switch with no effect.
        switch (tabId) {
            case "expert":
                // The tab index is set before the "expert" sub-tab message is posted on the event
                // bus.
                mainActivity.setCurrentIndex("expert");
                EventBusHelper.getInstance().post(new SportsLotteryTabEventMessage("expert"));
                break;
            case "match":
                // The match tab is selected only when tab1Id is also "match". tabId=match on its
                // own, or with any other tab1Id, changes nothing. A non-empty gameType is then
                // posted as a MatchTabEventMessage: tabId=match&tab1Id=match&gameType=football
                // selects the match tab and posts "football".
                if (!TextUtils.isEmpty(tab1Id)) {
                    switch (tab1Id) {
                        case "match":
                            mainActivity.setCurrentIndex("match");
                            if (!TextUtils.isEmpty(gameType)) {
                                EventBusHelper.getInstance().post(new MatchTabEventMessage(gameType));
                            }
                            break;
                    }
                }
                break;
            case "news":
                mainActivity.setCurrentIndex("news");
                break;
        }
    }

    /**
     * Maps the integer type of pushes that carry no route to a target. Types not listed here, such
     * as 1, 8, 9 or 14, open nothing. Entity fields are passed straight through, so a missing
     * field reaches IntentUtil as whatever the entity holds.
     */
    private static void openPushForOld(MainActivity mainActivity, PushEntity pushEntity) {
        switch (pushEntity.type) {
            case 2://比赛详情
                IntentUtil.toMatchDetail(pushEntity.matchid, pushEntity.matchtype);
                break;
            case 3://资讯详情
                IntentUtil.toNewsDetail(pushEntity.newsid);
                break;
            case 4://优惠活动详情
                // Opens the entity's URL in a web page, with its content as the share text.
                new WebPageIntentBuilder(mainActivity)
                        .url(pushEntity.url)
                        .shareContent(pushEntity.content)
                        .execute();
                break;
            case 5://优惠活动详情全部套餐
                // Types 5 and 6 call the same target. Type 5 passes an empty product list, while
                // type 6 passes the entity's pdtids.
                IntentUtil.toMarketDetail(pushEntity.discountType, "");
                break;
            case 6://优惠活动详情推送推荐
                IntentUtil.toMarketDetail(pushEntity.discountType, pushEntity.pdtids);
                break;
            case 7://优惠详情
                IntentUtil.toMarketActivityRecharge(mainActivity,
                        pushEntity.discountType, pushEntity.url,
                        pushEntity.shareurl, pushEntity.title);
                break;
            case 10://竞彩
                // Types 10 and 13 only switch the main activity's tab, and post no tab message.
                mainActivity.setCurrentIndex("match");
                break;
            case 11:
                // Opens a fixed agreement URL with the menu shown and a title taken from
                // resources. No field of the push entity is used.
                new WebPageIntentBuilder(mainActivity)
                        .url(ShopApiUrls.AgreementUrls.url)
                        .showMenu(true)
                        .title(R.string.digital_result_live)
                        .execute();
                break;
            case 12://直播详情
                IntentUtil.toLotteryLive(mainActivity, pushEntity.videoType, "push");
                break;
            case 13://专家
                mainActivity.setCurrentIndex("expert");
                break;
            case 15://专家榜单
                IntentUtil.toExpertList(mainActivity, pushEntity.tabId);
                break;
            case 16://专家方案列表
                IntentUtil.toExpertTotalDocList(mainActivity, pushEntity.gameType);
                break;
            case 17://专家推荐
                IntentUtil.toExpertMatchList(mainActivity, pushEntity.gameType);
                break;
            case 18://2串1
                // Only these three product types open the target. Any other pdtType, including
                // null, makes type 18 a no-op.
                if (TextUtils.equals(pushEntity.pdtType,
                        BaseConstants.PDT_TYPE.TYPE_2BIND1FOOTBALL.getValue()) ||
                        TextUtils.equals(pushEntity.pdtType,
                                BaseConstants.PDT_TYPE.TYPE_DOUBLE_PROFIT.getValue()) ||
                        TextUtils.equals(pushEntity.pdtType,
                                BaseConstants.PDT_TYPE.TYPE_PACK_PROFIT.getValue())) {
                    IntentUtil.toProfit2To1(mainActivity, pushEntity.sportsType, pushEntity.pdtType);
                }
                break;
            case 19://竞彩串关套餐购买列表
                IntentUtil.toPackageList(mainActivity, pushEntity.desc, pushEntity.sportsType);
                break;
            case 20://竞猜排行榜
                IntentUtil.toRankingList(mainActivity, pushEntity.tabId, pushEntity.sportsType);
                break;
            case 21:// 专家详情（专家信息页面）
                IntentUtil.toExpertDetail(mainActivity, pushEntity.expertId, pushEntity.desc);
                break;
            case 22:// 专家智能预测
                String docType = pushEntity.gameType;
                // Selects the expert tab and posts the "intelligent" sub-tab message only when
                // gameType is exactly "football" or "nba". Any other value does nothing.
                if (!TextUtils.isEmpty(docType) &&
                        (TextUtils.equals(docType, "football") || TextUtils.equals(docType, "nba"))) {
                    mainActivity.setCurrentIndex("expert");
                    EventBusHelper.getInstance().post(new SportsLotteryTabEventMessage("intelligent"));
                }
                break;
            case 23:// 英雄榜专家详情
                IntentUtil.toHeroDetail(pushEntity.expertId, pushEntity.desc);

                break;
            case 24:// 英雄榜预测详情
                IntentUtil.toHeroDocDetail(pushEntity.expertId, pushEntity.docId, pushEntity.desc);
                break;
        }
    }

    /**
     * Chosen by handleIntent(Context, BaseOpenEntity) when the entity has a non-empty source, so
     * that the source can be forwarded.
     */
    private static void handleIntent(Context context, String openType, String title, String url, BaseOpenInfoEntity openInfo, String source) {
        skiptoOther(context, openType, title, url, openInfo, source);
    }

    /**
     * Chosen when the entity has no source. It forwards to the overload that does no source
     * tagging.
     */
    private static void handleIntent(Context context, String openType, String title, String url, BaseOpenInfoEntity openInfo) {
        skiptoOther(context, openType, title, url, openInfo);
    }

    /**
     * Maps a numeric-string open type to a target. Most cases open a native screen when openInfo
     * is present, and otherwise open a web page with title as the share text and url as the page.
     * Cases 14, 15 and 20 also pass the source followed by the open type: source "banner" with
     * open type "15" passes "banner15". A null context opens nothing.
     */
    private static void skiptoOther(Context context, String openType, String title, String url, BaseOpenInfoEntity openInfo, String source) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(openType)) {
            // The default label sits above the other cases, but it only catches values that no
            // case matches, because each case ends with break. So types "17" or "21" open url as a
            // web page.
            switch (openType) {
                case "0":
                    // nothing to open
                    break;
                default:
                    new WebPageIntentBuilder(context)
                            .shareContent(title)
                            .url(url)
                            .execute();
                    break;
                case "1"://比赛详情
                    if (openInfo != null) {
                        IntentUtil.toMatchDetail(openInfo.matchId, openInfo.matchType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "2"://资讯详情
                    if (openInfo != null) {
                        IntentUtil.toNewsDetail(context, openInfo.newsId);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "3"://竞彩套餐页面
                    if (openInfo != null) {
                        IntentUtil.toPackageDetail(context, "", openInfo.packType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "4"://优惠活动套餐页面
                    if (openInfo != null) {
                        IntentUtil.toMarketPackage(context, openInfo.discountType, openInfo.pdtIds);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "5"://直播详情
                    if (openInfo != null) {
                        IntentUtil.toLotteryLive(context, openInfo.videoType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "6"://优惠活动充值页面
                    if (openInfo != null) {
                        IntentUtil.toMarketRecharge(context, openInfo.discountType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "7"://优惠活动充值页面
                    if (openInfo != null) {
                        IntentUtil.toMarketActivityRecharge(context,
                                openInfo.discountType, openInfo.url, openInfo.shareUrl, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "8"://富文本
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        // Type 8 uses openInfo's own content, url and shareUrl instead of the
                        // title and url arguments.
                        new WebPageIntentBuilder(context)
                                .shareContent(openInfo.content)
                                .url(openInfo.url)
                                .shareUrl(openInfo.shareUrl)
                                .execute();
                    }
                    break;
                // Types 9 and 10 always open the web page, whatever openInfo holds.
                case "9"://充值
                case "10"://免费试用
                    new WebPageIntentBuilder(context)
                            .shareContent(title)
                            .url(url)
                            .execute();
                    break;
                case "11"://套餐列表
                    if (openInfo != null) {
                        IntentUtil.toPackageList(context, title, openInfo.sportsType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                // Types 12 and 13 ignore openInfo entirely and never fall back to the web page.
                case "12"://市场主页
                    IntentUtil.toMarket(context);
                    break;
                case "13"://专家主页
                    IntentUtil.openToMain("expert");
                    break;
                case "14"://专家榜单
                    if (openInfo != null) {
                        if (!TextUtils.isEmpty(source)) {
                            IntentUtil.toExpertList(context, openInfo.tabId, source+openType);
                        } else {
                            IntentUtil.toExpertList(context, openInfo.tabId);
                        }
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "15":
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        // Any non-zero isFree opens the free list, which takes no game type. Zero
                        // opens the full list filtered by openInfo.gameType.
                        if (openInfo.isFree != 0) {
                            if (!TextUtils.isEmpty(source)) {
                                IntentUtil.toFreeDocList(context, source+openType);
                            } else {
                                IntentUtil.toFreeDocList(context);
                            }
                        } else {
                            if (!TextUtils.isEmpty(source)) {
                                IntentUtil.toExpertTotalDocList(context, openInfo.gameType, source+openType);
                            } else {
                                IntentUtil.toExpertTotalDocList(context, openInfo.gameType);
                            }
                        }
                    }
                    break;
                case "16"://专家智能预测
                    // Without openInfo, type 16 opens the main match tab rather than a web page.
                    if (openInfo != null) {
                        IntentUtil.openAiTab(openInfo.tabId, openInfo.gameType);
                    } else {
                        IntentUtil.openToMain("match");
                    }
                    break;
                case "18":
                    // An empty tabId is sent as null, so the two calls differ only in whether a
                    // tab is passed.
                    if (openInfo != null && !TextUtils.isEmpty(openInfo.tabId)) {
                        IntentUtil.toNewsList(openInfo.tabId, null, "");
                    } else {
                        IntentUtil.toNewsList(null, null, "");
                    }
                    break;
                case "19"://竞彩串关
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        // Only the three listed product types open the native screen. Any other
                        // pdtType falls back to the web page.
                        if (TextUtils.equals(openInfo.pdtType,
                                BaseConstants.PDT_TYPE.TYPE_2BIND1FOOTBALL.getValue()) ||
                                TextUtils.equals(openInfo.pdtType,
                                        BaseConstants.PDT_TYPE.TYPE_DOUBLE_PROFIT.getValue()) ||
                                TextUtils.equals(openInfo.pdtType,
                                        BaseConstants.PDT_TYPE.TYPE_PACK_PROFIT.getValue())) {
                            IntentUtil.toProfit2To1(context, openInfo.sportsType, openInfo.pdtType);
                        } else {
                            new WebPageIntentBuilder(context)
                                    .shareContent(title)
                                    .url(url)
                                    .execute();
                        }
                    }
                    break;
                case "20"://推荐方案
                    if (openInfo != null) {
                        if (!TextUtils.isEmpty(source)) {
                            IntentUtil.toExpertMatchList(context, openInfo.gameType, source+openType);
                        } else {
                            IntentUtil.toExpertMatchList(context, openInfo.gameType);
                        }
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "22"://专家预测详情
                    if (openInfo != null) {
                        IntentUtil.toDocDetail(context, openInfo.expertId, openInfo.docId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "23"://下单支付
                    if (openInfo != null) {
                        // Sends pdtIds as a one-element array without splitting it, so "a,b" stays
                        // a single entry.
                        IntentUtil.toOrderPayV2(context, openInfo.pdtType,
                                new String[]{openInfo.pdtIds});
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "24"://我的订单
                    if (openInfo != null) {
                        IntentUtil.toPackageOrderList(context, openInfo.pdtIds, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "34":// 英雄榜专家详情
                    if (openInfo != null) {
                        IntentUtil.toHeroDetail(openInfo.expertId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "35":// 英雄榜预测详情
                    if (openInfo != null) {
                        IntentUtil.toHeroDocDetail(openInfo.expertId, openInfo.docId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "999":
                    // Shows openInfo.content as a toast. When openInfo or its content is missing,
                    // it shows a fixed resource message instead. Nothing is opened in either case.
                    if (openInfo == null || TextUtils.isEmpty(openInfo.content)) {
                        ToastUtils2.show(context, context.getString(R.string.open_intent_fail_tip));
                    } else {
                        ToastUtils2.show(context, openInfo.content);
                    }
                    break;
                case "30":
                    if (openInfo != null) {
                        // Built with ARouter directly rather than through IntentUtil. title and
                        // newsId are attached only when non-empty, so empty values never go on the
                        // postcard.
                        Postcard postcard = ARouter.getInstance().build("/lottoExpert/docDetail");
                        if (!TextUtils.isEmpty(title)) {
                            postcard.withString("title", title);
                        }
                        if (!TextUtils.isEmpty(openInfo.newsId)) {
                            postcard.withString("newsId", openInfo.newsId);
                        }
                        postcard.navigation();
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
            }
        } else {
            // With no open type, the web page opens from url even when url is empty. The other
            // overload checks the url first.
            new WebPageIntentBuilder(context)
                    .shareContent(title)
                    .url(url)
                    .execute();
        }
    }

    /**
     * Uses the same case mapping as the source-aware overload, without source tagging. It differs
     * in two places. Type 20 falls back to the expert match screen instead of a web page. An empty
     * open type sends app-scheme URLs to Router and opens nothing when there is no url.
     */
    private static void skiptoOther(Context context, String openType, String title, String url, BaseOpenInfoEntity openInfo) {
        if (context == null) {
            return;
        }
        if (!TextUtils.isEmpty(openType)) {
            switch (openType) {
                case "0":
                    // nothing to open
                    break;
                default:
                    new WebPageIntentBuilder(context)
                            .shareContent(title)
                            .url(url)
                            .execute();
                    break;
                case "1"://比赛详情
                    if (openInfo != null) {
                        IntentUtil.toMatchDetail(openInfo.matchId, openInfo.matchType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "2"://资讯详情
                    if (openInfo != null) {
                        IntentUtil.toNewsDetail(context, openInfo.newsId);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "3"://竞彩套餐页面
                    if (openInfo != null) {
                        IntentUtil.toPackageDetail(context, "", openInfo.packType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "4"://优惠活动套餐页面
                    if (openInfo != null) {
                        IntentUtil.toMarketPackage(context, openInfo.discountType, openInfo.pdtIds);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "5"://直播详情
                    if (openInfo != null) {
                        IntentUtil.toLotteryLive(context, openInfo.videoType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "6"://优惠活动充值页面
                    if (openInfo != null) {
                        IntentUtil.toMarketRecharge(context, openInfo.discountType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "7"://优惠活动充值页面
                    if (openInfo != null) {
                        IntentUtil.toMarketActivityRecharge(context,
                                openInfo.discountType, openInfo.url, openInfo.shareUrl, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "8"://富文本
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(openInfo.content)
                                .url(openInfo.url)
                                .shareUrl(openInfo.shareUrl)
                                .execute();
                    }
                    break;
                case "9"://充值
                case "10"://免费试用
                    new WebPageIntentBuilder(context)
                            .shareContent(title)
                            .url(url)
                            .execute();
                    break;
                case "11"://套餐列表
                    if (openInfo != null) {
                        IntentUtil.toPackageList(context, title, openInfo.sportsType);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "12"://市场主页
                    IntentUtil.toMarket(context);
                    break;
                case "13"://专家主页
                    IntentUtil.openToMain("expert");
                    break;
                case "14"://专家榜单
                    if (openInfo != null) {
                        // Always uses the two-argument form, because this overload has no source
                        // to append.
                        IntentUtil.toExpertList(context, openInfo.tabId);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "15":
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        // Same isFree rule as in the other overload: any non-zero value opens the
                        // free list.
                        if (openInfo.isFree != 0) {
                            IntentUtil.toFreeDocList(context);
                        } else {
                            IntentUtil.toExpertTotalDocList(context, openInfo.gameType);
                        }
                    }
                    break;
                case "16"://专家智能预测
                    if (openInfo != null) {
                        IntentUtil.openAiTab(openInfo.tabId, openInfo.gameType);
                    } else {
                        IntentUtil.openToMain("match");
                    }
                    break;
                case "18":
                    if (openInfo != null && !TextUtils.isEmpty(openInfo.tabId)) {
                        IntentUtil.toNewsList(openInfo.tabId, null, "");
                    } else {
                        IntentUtil.toNewsList(null, null, "");
                    }
                    break;
                case "19"://竞彩串关
                    if (openInfo == null) {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    } else {
                        if (TextUtils.equals(openInfo.pdtType,
                                BaseConstants.PDT_TYPE.TYPE_2BIND1FOOTBALL.getValue()) ||
                                TextUtils.equals(openInfo.pdtType,
                                        BaseConstants.PDT_TYPE.TYPE_DOUBLE_PROFIT.getValue()) ||
                                TextUtils.equals(openInfo.pdtType,
                                        BaseConstants.PDT_TYPE.TYPE_PACK_PROFIT.getValue())) {
                            IntentUtil.toProfit2To1(context, openInfo.sportsType, openInfo.pdtType);
                        } else {
                            new WebPageIntentBuilder(context)
                                    .shareContent(title)
                                    .url(url)
                                    .execute();
                        }
                    }
                    break;
                case "20"://推荐方案
                    if (openInfo != null) {
                        // An empty gameType and a missing openInfo both open the general expert
                        // match screen. Only a non-empty gameType opens the list filtered by game.
                        if (!TextUtils.isEmpty(openInfo.gameType)) {
                            IntentUtil.toExpertMatchList(context, openInfo.gameType);
                        } else {
                            IntentUtil.toExpertMatch(context);
                        }
                    } else {
                        IntentUtil.toExpertMatch(context);
                    }
                    break;
                case "22"://专家预测详情
                    if (openInfo != null) {
                        IntentUtil.toDocDetail(context, openInfo.expertId, openInfo.docId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "23"://下单支付
                    if (openInfo != null) {
                        // pdtIds is wrapped as a single array entry here too, unsplit.
                        IntentUtil.toOrderPayV2(context, openInfo.pdtType,
                                new String[]{openInfo.pdtIds});
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "24"://我的订单
                    if (openInfo != null) {
                        IntentUtil.toPackageOrderList(context, openInfo.pdtIds, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "34":// 英雄榜专家详情
                    if (openInfo != null) {
                        IntentUtil.toHeroDetail(openInfo.expertId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "35":// 英雄榜预测详情
                    if (openInfo != null) {
                        IntentUtil.toHeroDocDetail(openInfo.expertId, openInfo.docId, openInfo.title);
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
                case "999":
                    if (openInfo == null || TextUtils.isEmpty(openInfo.content)) {
                        ToastUtils2.show(context, context.getString(R.string.open_intent_fail_tip));
                    } else {
                        ToastUtils2.show(context, openInfo.content);
                    }
                    break;
                case "30":
                    if (openInfo != null) {
                        Postcard postcard = ARouter.getInstance().build("/lottoExpert/docDetail");
                        if (!TextUtils.isEmpty(title)) {
                            postcard.withString("title", title);
                        }
                        if (!TextUtils.isEmpty(openInfo.newsId)) {
                            postcard.withString("newsId", openInfo.newsId);
                        }
                        postcard.navigation();
                    } else {
                        new WebPageIntentBuilder(context)
                                .shareContent(title)
                                .url(url)
                                .execute();
                    }
                    break;
            }
        } else {
            // With no open type, an empty url opens nothing. A url whose scheme equals the app's
            // scheme string goes to Router.openRoute. Anything else opens as a web page, including
            // an https link and a relative url whose scheme is null.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (TextUtils.equals(scheme, context.getResources().getString(R.string.scheme))) {
                    Router.openRoute(url);
                } else {
                    new WebPageIntentBuilder(context)
                            .shareContent(title)
                            .url(url)
                            .execute();
                }
            }
        }
    }
}
