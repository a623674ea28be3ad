/*
 * Every public method turns its arguments into extras for one target page and sends them down one
 * of two private paths: a route Postcard navigated through ARouter with the shared LOST_TIP
 * callback, or an explicit intent by class name that is first checked against the package manager.
 * Both paths end in showOpenFailTip when the target can't be found, and a few entry points show
 * that tip without opening anything. Two methods navigate for a result under the request codes
 * kept here, so the calling Activity's onActivityResult must match those codes.
 */
package com.sina.lottery.gai.utils.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.sina.lottery.gai.update.entity.AppConfigInfoEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's pages with the extras each reads: by route path where the page has one, else
 * by an explicit intent. A page that is not there shows the open_intent_fail_tip toast.
 */
public class IntentUtil {
    /**
     * Extra key shared by the overloads that tag where the user came from; the shorter overloads
     * leave it out, so the target page sees it absent rather than empty.
     */
    private static final String SOURCE = "source";
    /** ProductOrderActivity takes the coupon SelectDiscountsActivity returns under this code. */
    private static final int REQUEST_SELECT_DISCOUNTS = 4040;
    /** MainActivity goes on with the start-up chain (new-user popup, home popup) when the update page answers under this code. */
    private static final int REQUEST_UPDATE = 1010;

    /**
     * One stateless callback shared by every route navigation: onArrival does nothing, and onLost,
     * which ARouter calls when no route matches the path, shows the same toast as a missing
     * explicit-intent target.
     */
    private static final NavCallback LOST_TIP = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
        }

        @Override
        public void onLost(Postcard postcard) {
            showOpenFailTip();
        }
    };

    /**
     * Extras are chained onto the returned Postcard with withString and similar calls before open
     * sends it.
     */
    private static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * The context is passed to ARouter as given, null included.
     */
    private static void open(Context context, Postcard postcard) {
        postcard.navigation(context, LOST_TIP);
    }

    /**
     * Explicit-intent path, by fully qualified class name, for pages without a route path.
     */
    private static void open(Context context, String className, Bundle extras) {
        // A null context falls back to the application context.
        Context from = context != null ? context : Utils.getApp();
        Intent intent = new Intent().setClassName(from, className).putExtras(extras);
        // The application context is not an Activity, and startActivity from a non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checked before starting so that a class name no activity answers to ends in the toast
        // instead of an ActivityNotFoundException.
        if (intent.resolveActivity(from.getPackageManager()) == null) {
            showOpenFailTip();
            return;
        }
        from.startActivity(intent);
    }

    private static void showOpenFailTip() {
        // Uses the application context, so the toast shows even when the caller passed a null
        // context.
        Toast.makeText(Utils.getApp(), R.string.open_intent_fail_tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Arguments alternate key, value: extras("a", "1", "b", "2") gives {a=1, b=2}. The condition i
     * + 1 < length stops before a trailing key with no value, so ("a", "1", "b") yields only
     * {a=1}; no arguments give an empty Bundle.
     */
    private static Bundle extras(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }

    // ---- main tabs

    public static void openToMain(String tabId) {
        open(null, route("/app/mainTab").withString("tabId", tabId));
    }

    /** The "intelligent" home; a tabId of "szc" gives the digital-lottery one. */
    public static void openAiTab(String tabId, String gameType) {
        // The tab id travels under the key paoHomeType, not under tabId as for the main tab.
        open(null, route("/qt/AIHeroHome").withString("paoHomeType", tabId));
    }

    // ---- news

    public static void toNewsList(String tabId, String type, String title) {
        open(null, route("/app/newsList").withString("tabId", tabId).withString("type", type).withString("title", title));
    }

    public static void toNewsDetail(String newsId) {
        // Passes a null context, so open falls back to the application context and adds
        // FLAG_ACTIVITY_NEW_TASK.
        toNewsDetail(null, newsId);
    }

    public static void toNewsDetail(Context context, String newsId) {
        // NewsContentActivity opens by class name and reads the id from the newsId string extra.
        open(context, "com.sina.lottery.gai.news.ui.NewsContentActivity", extras("newsId", newsId));
    }

    // ---- sports experts

    public static void toExpertList(Context context, String tabId) {
        open(context, route("/qt/expertList").withString("tabId", tabId));
    }

    public static void toExpertList(Context context, String tabId, String source) {
        // Same route as the two-argument form, with the source extra added.
        open(context, route("/qt/expertList").withString("tabId", tabId).withString(SOURCE, source));
    }

    public static void toRankingList(Context context, String tabId, String sportType) {
        open(context, route("/qt/rankingList").withString("tabId", tabId).withString("sportType", sportType));
    }

    public static void toExpertDetail(Context context, String expertId, String name) {
        open(context, route("/qt/expertDetail").withString("expertId", expertId).withString("name", name));
    }

    public static void toExpertDetail(Context context, String expertId, String name, String source) {
        open(context, route("/qt/expertDetail").withString("expertId", expertId).withString("name", name)
                .withString(SOURCE, source));
    }

    public static void toExpertTotalDocList(Context context, String gameType) {
        open(context, route("/qt/expertDocList").withString("gameType", gameType));
    }

    public static void toExpertTotalDocList(Context context, String gameType, String source) {
        open(context, route("/qt/expertDocList").withString("gameType", gameType).withString(SOURCE, source));
    }

    public static void toFreeDocList(Context context) {
        open(context, route("/qt/freeDocList"));
    }

    public static void toFreeDocList(Context context, String source) {
        open(context, route("/qt/freeDocList").withString(SOURCE, source));
    }

    /** The matches with expert picks, on the tab of the game type. */
    public static void toExpertMatchList(Context context, String gameType) {
        // The game type goes under tabId, so the list opens on that game's tab.
        open(context, route("/qt/matchList").withString("tabId", gameType));
    }

    public static void toExpertMatchList(Context context, String gameType, String source) {
        open(context, route("/qt/matchList").withString("tabId", gameType).withString(SOURCE, source));
    }

    public static void toExpertMatch(Context context) {
        // No tabId extra is set here.
        open(context, route("/qt/matchList"));
    }

    /** A doc's page (DocDetailActivity). */
    public static void toDocDetail(Context context, String expertId, String docId, String title) {
        open(context, route("/qt/docDetail").withString("expertId", expertId).withString("docId", docId).withString("title", title));
    }

    public static void toDocDetailWithType(Context context, String expertId, String docId, String title, String sportsType) {
        toDocDetail(context, expertId, docId, title);
    }

    /** football: the doc is a football one (else basketball). */
    public static void toDocDetailWithType(Context context, String expertId, String docId, String title, boolean football) {
        toDocDetail(context, expertId, docId, title);
    }

    // ---- hero ("彩神") and lotto experts

    public static void toHeroDetail(String expertId, String name) {
        open(null, route("/hero/expertDetail").withString("expertId", expertId).withString("name", name));
    }

    /** A hero doc's page has no file: the hero's page stands in. */
    public static void toHeroDocDetail(String expertId, String docId, String title) {
        toHeroDetail(expertId, null);
    }

    public static void toLottoExpertSubject(String expertId, String expertName) {
        open(null, route("/lottoExpert/expertSubject").withString("expertId", expertId).withString("expertName", expertName));
    }

    public static void toLottoExpertDetail(Context context, String expertId, String expertName, String source) {
        // Opens the same expertSubject route as toLottoExpertSubject, adding the source.
        open(context, route("/lottoExpert/expertSubject").withString("expertId", expertId)
                .withString("expertName", expertName).withString(SOURCE, source));
    }

    public static void toLottoExpertDocDetail(String newsId, String title) {
        open(null, route("/lottoExpert/docDetail").withString("newsId", newsId).withString("title", title));
    }

    // ---- matches

    /** A match's page; matchType "football" or "nba". */
    public static void toMatchDetail(String matchId, String matchType) {
        open(null, route("/match/matchDetail").withString("matchId", matchId).withString("matchType", matchType));
    }

    /** No page in the app plays a draw live. */
    public static void toLotteryLive(Context context, String videoType) {
        showOpenFailTip();
    }

    public static void toLotteryLive(Context context, String videoType, String from) {
        showOpenFailTip();
    }

    public static void toMatchScheduleDetail(Context context, List<?> schedule) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable and an
        // arbitrary List may not be one; a null schedule is stored as null.
        bundle.putSerializable("key_match_schedule_data", schedule == null ? null : new ArrayList<Object>(schedule));
        open(context, "com.sina.lottery.gai.personal.ui.MatchScheduleDetailActivity", bundle);
    }

    // ---- products, market and orders

    public static void toMarket(Context context) {
        open(context, route("/app/market"));
    }

    public static void toMarketDetail(String discountType, String pdtIds) {
        // Passes a null context on to toMarketPackage.
        toMarketPackage(null, discountType, pdtIds);
    }

    public static void toMarketPackage(Context context, String discountType, String pdtIds) {
        // The product ids go under discountPdtIds, not pdtIds.
        open(context, route("/app/marketDetail").withString("discountType", discountType).withString("discountPdtIds", pdtIds));
    }

    public static void toMarketRecharge(Context context, String discountType) {
        // toMarketPackage, toMarketRecharge, toRechargeActivity and toMarketActivityRecharge all
        // open /app/marketDetail and differ only in the extras they set.
        open(context, route("/app/marketDetail").withString("discountType", discountType));
    }

    public static void toRechargeActivity(Context context, String discountType, String url, String shareUrl) {
        open(context, route("/app/marketDetail").withString("discountType", discountType)
                .withString("extra_url", url).withString("extra_share_url", shareUrl));
    }

    public static void toMarketActivityRecharge(Context context, String discountType, String url, String shareUrl, String title) {
        // The one title fills both the page title and the share title.
        open(context, route("/app/marketDetail").withString("discountType", discountType)
                .withString("extra_url", url).withString("extra_share_url", shareUrl)
                .withString("extra_title", title).withString("extra_share_title", title));
    }

    public static void toPackageList(Context context, String title, String sportType) {
        open(context, route("/app/packageList").withString("title", title).withString("sportType", sportType));
    }

    public static void toPackageDetail(Context context, String title, String packType) {
        open(context, route("/app/packageDetail").withString("title", title).withString("packType", packType));
    }

    public static void toOrderPayV2(Context context, String pdtType, String[] pdtIds) {
        Bundle bundle = new Bundle();
        // The ids go in a separate Bundle; with(bundle) replaces the Postcard's extras, so it must
        // come before withString or pdtType would be dropped.
        bundle.putStringArray("pdtIds", pdtIds);
        open(context, route("/app/productOrder").with(bundle).withString("pdtType", pdtType));
    }

    public static void toBuyPackage(Context context, String pdtType, String pdtIds) {
        // A single id is wrapped in a one-element array: toBuyPackage(c, t, "42") sends pdtIds =
        // ["42"].
        toOrderPayV2(context, pdtType, new String[]{pdtIds});
    }

    public static void toSelectDiscounts(Activity activity, String pdtIds, String pdtType, String couponId, String price) {
        // Started for a result under REQUEST_SELECT_DISCOUNTS, so it takes an Activity rather than
        // a Context; the chosen coupon comes back to that Activity's onActivityResult.
        route("/app/selectDiscounts").withString("key_pdt_id", pdtIds).withString("key_pdt_type", pdtType)
                .withString("key_coupon_id", couponId).withString("key_price", price)
                .navigation(activity, REQUEST_SELECT_DISCOUNTS, LOST_TIP);
    }

    public static void toPackageOrderList(Context context, String pdtId, String title) {
        open(context, route("/personal/packageOrderList").withString("pdt_id", pdtId).withString("title", title));
    }

    public static void toPackageOrderList(Context context, String pdtId, String pdtType, String orderName) {
        // Unlike the three-argument form, this one also sends pdtType, and the order name goes
        // under title.
        open(context, route("/personal/packageOrderList").withString("pdt_id", pdtId).withString("pdtType", pdtType)
                .withString("title", orderName));
    }

    public static void showRechargeSuccsee(Context context, String amount) {
        // RechargeSuccessActivity opens by class name with the amount under key_recharge_amount.
        open(context, "com.sina.lottery.gai.pay.ui.RechargeSuccessActivity", extras("key_recharge_amount", amount));
    }

    /** The list of the sport's products of the type (ProfitListActivity, which has no file). */
    public static void toProfit2To1(Context context, String sportsType, String pdtType) {
        // Two extras from the pairs: sportsType, then pdtType.
        open(context, "com.sina.lottery.gai.profit.ui.ProfitListActivity", extras("sportsType", sportsType, "pdtType", pdtType));
    }

    public static void toProfitDoubleRecommend(Context context, String from) {
        open(context, "com.sina.lottery.gai.profit.ui.ProfitDoubleRecommendActivity", extras("key_from", from));
    }

    /** No page in the app lists the user's coupons. */
    public static void toPersonalDiscount(Context context, String source) {
        showOpenFailTip();
    }

    // ---- personal centre and messages

    public static void toAccountList(Context context) {
        open(context, route("/personal/accountDetail"));
    }

    public static void toLotteryPushSwitch(Context context) {
        open(context, route("/personal/lotteryPushSwitch"));
    }

    public static void toChannelList(Context context) {
        // The page is given an empty Bundle: it gets no extras.
        open(context, "com.sina.lottery.gai.message.ChannelListActivity", new Bundle());
    }

    public static void toMessageList(Context context, String channelId, String channelName) {
        // Two pairs: channelId and channelName.
        open(context, "com.sina.lottery.gai.message.MessageListActivity",
                extras("channelId", channelId, "channelName", channelName));
    }

    // ---- app update

    /** The update prompt (UpdateActivity); an upgradeType of "1" is a forced update. A page opens it for its result. */
    public static void showUpdateDialog(Context context, AppConfigInfoEntity.UpdateInfoBean info) {
        // Without update info no page opens.
        if (info == null) {
            return;
        }
        // is_show_tip is true only for an upgradeType of "1"; any other value, null included,
        // gives false, since "1".equals is null-safe.
        Postcard postcard = route("/app/Update").withParcelable("update_information", info)
                .withBoolean("is_show_tip", "1".equals(info.getUpgradeType()));
        // Only an Activity can receive the result, so it navigates under REQUEST_UPDATE there;
        // from any other context, null included, it opens as a plain route and no result comes
        // back.
        if (context instanceof Activity) {
            postcard.navigation((Activity) context, REQUEST_UPDATE, LOST_TIP);
        } else {
            open(context, postcard);
        }
    }
}
