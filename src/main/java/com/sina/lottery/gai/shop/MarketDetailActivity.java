/*
 * Hosts a discount or market page in a WebView and adds a native purchase bar or recharge panel
 * for the product that page describes. onCreate injects the views and registers a pay-success
 * receiver. getIntentDataAndNecessaryParameterCheck then picks the URL, title, share data and
 * pageType from the discountType extra, and setupWebView loads that URL. The page reports its
 * product through the JS bridge, which stores it in marketInfo and calls refreshGoods on the UI
 * thread to show either a RechargeFragment or the price bar. The WebView error callbacks and
 * refreshPage share the loadFailed flag, which decides whether onPageFinished shows the page or
 * the retry view.
 */
package com.sina.lottery.gai.shop;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.statistics.StatisticsUtil;
import com.sina.lottery.base.utils.FastClickUtil;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.gai.base.ui.ToolBarActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.dao.Dao;
import com.sina.lottery.gai.pay.ui.RechargeFragment;
import com.sina.lottery.gai.shop.entity.MarketInfoEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this activity with ARouter under this path, so it can be opened through the router as
 * well as by an explicit intent.
 */
@Route(path = "/app/marketDetail")
public class MarketDetailActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Extra keys read only by the ranking and activity-recharge branches and by parseActivityUrl.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SHARE_TITLE = "extra_share_title";
    public static final String EXTRA_SHARE_CONTENT = "extra_share_content";
    public static final String EXTRA_SHARE_IMG_URL = "extra_share_img_url";
    /**
     * Filled in onCreate and used only for the login check before a purchase.
     */
    private IUserService userService;

    private String url = "";
    private String title = "";
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareImgUrl = "";
    private String shareContent = "";
    private String discountType;
    private String discountPdtIds = "";
    /**
     * Starts at 999 and is set to 2 for group, 3 for recharge, 5 for ranking or 6 for activity
     * recharge. The fallback branch leaves it at 999. It picks the analytics event on share and is
     * passed to ShareHelper.
     */
    private int pageType = 999;
    /**
     * If either part is empty, the group analytics use the literal "groupId" instead of prefix
     * plus suffix.
     */
    private String groupPrefix;
    private String groupSuffix;
    /**
     * Stays null until the page sends getProductInfo. It is written on the bridge thread and read
     * on the UI thread by refreshGoods and onClick.
     */
    private MarketInfoEntity marketInfo;
    /**
     * A single analytics map shared by the group branch, the purchase click and sharing. Each
     * writer clears it first, so the latest writer decides what the share event sends.
     */
    private HashMap<String, String> trackParams = new HashMap<>();
    /**
     * Set by the error callbacks, read in onPageFinished and reset by refreshPage before each
     * reload.
     */
    private boolean loadFailed = false;
    /**
     * Created on the first recharge product and reused afterwards, so only one fragment is ever
     * added to the container.
     */
    private RechargeFragment rechargeFragment;;
    /**
     * The injected views below are null until ViewInjectUtils.inject runs in onCreate. The intent
     * check already touches progressView, so injection must come first.
     */
    @ViewInject(R.id.fl_network_error)
    public FrameLayout network_error_content;
    @ViewInject(R.id.market_wb)
    private WebView webView;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.right_button)
    private ImageView rightButton;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.current_price)
    private TextView currentPriceView;
    @ViewInject(R.id.origin_price)
    private TextView originPriceView;
    @ViewInject(R.id.purchase)
    private TextView purchaseButton;
    @ViewInject(R.id.market_purchase_container)
    private LinearLayout marketPurchaseContainer;
    @ViewInject(R.id.commodity_des)
    private TextView commodityDesView;
    @ViewInject(R.id.fl)
    FrameLayout contentFrame;
    @ViewInject(R.id.progress)
    private DotLoadingView progressView;

    /**
     * Adds the fragment into R.id.fl on the first call and only updates its product on later
     * calls. commitAllowingStateLoss lets the commit go through even after the activity state has
     * been saved, instead of throwing.
     */
    private void showRechargeFragment(String customRechargePdtId, String customRechargePdtType, String customRechargePrice) {
        if (rechargeFragment == null) {
            rechargeFragment = RechargeFragment.newInstance(customRechargePdtId, customRechargePdtType, customRechargePrice);
            getSupportFragmentManager().beginTransaction().add(R.id.fl, rechargeFragment, "chargeFragment").commitAllowingStateLoss();
        } else {
            rechargeFragment.updateProduct(customRechargePdtId, customRechargePdtType, customRechargePrice);
        }
    }

    /**
     * Returns true when a required extra is missing, and onCreate then stops before building the
     * title bar and WebView. Otherwise the result comes from the superclass check.
     */
    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null) {
            discountType = getIntent().getStringExtra("discountType");
            if (TextUtils.isEmpty(discountType)) {
                paramException();
                return true;
            }
            Logger.debug("csy", "discountType" + discountType);
            // Shows the loading dots and hides the retry view before any branch runs.
            // onPageFinished hides the dots later.
            progressView.setVisibility(View.VISIBLE);
            progressView.startLoading();
            network_error_content.setVisibility(View.GONE);
            //充值
            if (BaseConstants.MarketDiscount.RECHARGE.getVaule().equals(discountType)) {
                StatisticsUtil.onEvent(this, "market_charge");
                // Recharge uses fixed URLs and makes the fragment container visible ahead of the
                // fragment that refreshGoods may add.
                url = ShopApiUrls.AgreementUrls.RECHARGE_URL;
                shareUrl = ShopApiUrls.AgreementUrls.RECHARGE_SHARE_URL;
                shareTitle = getResources().getString(R.string.market_discount_card_share_title);
                title = getResources().getString(R.string.market_discount_recharge);
                pageType = 3;
                showContentFrame();
            }
            //竞足竞蓝
            else if (BaseConstants.MarketDiscount.FOOTBALL.getVaule().equals(discountType) || BaseConstants.MarketDiscount.NBA.getVaule().equals(discountType)) {
                // discountPdtIds keeps its empty default when the extra is absent, so pdtIds is
                // still appended, just empty.
                if (getIntent() != null && getIntent().hasExtra("discountPdtIds")) {
                    discountPdtIds = getIntent().getStringExtra("discountPdtIds");
                }
                // For discountType "f" and pdtIds "12", this yields GROUP_URL with
                // discountType=f&pdtIds=12 appended. The builder encodes the values.
                Uri.Builder builder = Uri.parse(ShopApiUrls.AgreementUrls.GROUP_URL).buildUpon();
                builder.appendQueryParameter("discountType", discountType);
                builder.appendQueryParameter("pdtIds", discountPdtIds);
                url = builder.build().toString();
                // The arguments go in the order pdtIds then discountType, which must match the
                // placeholder order in GROUP_SHARE_URL.
                shareUrl = String.format(ShopApiUrls.AgreementUrls.GROUP_SHARE_URL, discountPdtIds, discountType);
                title = getResources().getString(R.string.market_discount_group);
                pageType = 2;
                trackParams.clear();
                trackParams.put("groupId", TextUtils.isEmpty(groupPrefix) || TextUtils.isEmpty(groupSuffix) ? "groupId" : groupPrefix + groupSuffix);
                StatisticsUtil.onEventWithParams(this, "market_bag", trackParams);
            }
            //排行榜
            else if (BaseConstants.MarketDiscount.RANKING.getVaule().equals(discountType)) {
                // Ranking needs EXTRA_URL and aborts without it. Every other extra is optional and
                // keeps its empty default when absent.
                if (!getIntent().hasExtra(EXTRA_URL)) {
                    return true;
                }
                url = getIntent().getStringExtra(EXTRA_URL);
                if (getIntent().hasExtra(EXTRA_TITLE)) {
                    title = getIntent().getStringExtra(EXTRA_TITLE);
                }
                if (getIntent().hasExtra(EXTRA_SHARE_URL)) {
                    shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
                }
                if (getIntent().hasExtra(EXTRA_SHARE_TITLE)) {
                    shareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
                }
                if (getIntent().hasExtra(EXTRA_SHARE_CONTENT)) {
                    shareContent = getIntent().getStringExtra(EXTRA_SHARE_CONTENT);
                }
                if (getIntent().hasExtra(EXTRA_SHARE_IMG_URL)) {
                    shareImgUrl = getIntent().getStringExtra(EXTRA_SHARE_IMG_URL);
                }
                pageType = 5;
            } else if (BaseConstants.MarketDiscount.ACTIVITY_RECHARGE.getVaule().equals(discountType)) {
                // Activity recharge aborts without EXTRA_URL. parseActivityUrl builds the URL and
                // the share data from the intent.
                if (!getIntent().hasExtra(EXTRA_URL)) {
                    return true;
                }
                parseActivityUrl();
            } else {
                // Any other discountType takes the URL and title from the "urlString" and "title"
                // extras and leaves pageType at 999.
                url = getIntent().getStringExtra("urlString");
                title = getIntent().getStringExtra("title");
            }
        }
        return super.getIntentDataAndNecessaryParameterCheck();
    }

    /**
     * The right button is always the share button. A null title leaves the layout's text in place.
     */
    private void initTitleBar() {
        rightButton.setBackgroundResource(R.drawable.icon_share);
        rightButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (title != null) {
            titleView.setText(title);
        }
    }

    /**
     * Runs from onCreate and again on each refreshPage. Every call reapplies the settings,
     * installs new client and bridge objects and reloads url.
     */
    private void setupWebView() {
        WebSettings wSet = webView.getSettings();
        // Adds app information to the default user agent so pages can tell they are inside the
        // app.
        wSet.setUserAgentString(AppUtils.appendAppInfo(wSet.getUserAgentString()));
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(true);
        wSet.setGeolocationEnabled(true);
        wSet.setDomStorageEnabled(true);

        wSet.setUseWideViewPort(true);
        wSet.setTextSize(WebSettings.TextSize.NORMAL);
        // LOAD_NO_CACHE makes every load, including retries, fetch from the network.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //接受第三方cookie
        if (Build.VERSION.SDK_INT >= 21) {
            // The third-party cookie setting only exists from API 21, hence the version guard.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Re-posts form data without asking the user whenever the page asks to resubmit.
                resend.sendToTarget();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFailed) {
                    progressView.setVisibility(View.GONE);
                    network_error_content.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.GONE);
                    network_error_content.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // From Android M the request-based overload below handles errors, so this older
                // callback only flags failures on earlier versions, where it counts every error.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }

                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error instead of continuing.
                handler.cancel();
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only main-frame failures flag the load, so a broken image or script in the
                    // page does not replace it with the retry view.
                    if (!request.isForMainFrame()) {
                        return;
                    }
                    loadFailed = true;
                }
            }

        });

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Downloads are not handled inside the WebView. The link is handed to whichever
                // app handles ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                MarketDetailActivity.this.startActivity(intent);
            }
        });

        // Removes these interface names so they are not reachable from page scripts, leaving the
        // bridge added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // Page scripts reach the bridge as caitongJsInterface, and it must be added before loadUrl
        // so it exists when the page runs.
        webView.addJavascriptInterface(new JsBridge2(), "caitongJsInterface");
        webView.loadUrl(url);
        Logger.debug("csy", url);
    }

    /**
     * The fields capture url when the bridge is built. Each setupWebView call builds a new bridge
     * from the current url.
     */
    class JsBridge2 {
        private Uri uri = Uri.parse(url);
        private String whiteKey = uri.getHost();


        @JavascriptInterface
        public void sendValueToApp(String json) {
            Logger.debug("csy", "sendValueToApp");
            if (json == null) {
                return;
            }
            Logger.debug("csy", "getInfo" + json);
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(json);
                String methed = jsonObj.optString("method");
                if (TextUtils.isEmpty(methed)) {
                    return;
                }
                String params = "";
                params = jsonObj.optString("params");
                if ("getProductInfo".equals(methed)) {
                    // marketInfo is assigned here on the bridge thread, before the UI runnable
                    // reads it. A null result from Dao hides the purchase bar.
                    marketInfo = Dao.getMarketInfoEntity(params);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (marketInfo != null) {
                                refreshGoods(marketInfo);
                            } else {
                                marketPurchaseContainer.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the container that holds the recharge fragment visible.
     */
    private void showContentFrame() {
        contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            boolean isFinished = data.getBooleanExtra("isFinished", false);
            if (isFinished) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_market_detail);
        ViewInjectUtils.inject(this);
        userService = Router.getUserService();
        BroadcastHelper.getRegisterBuilder().addAction("com.sina.lottery.gai_pay_success_action").setReceiver(payReceiver).register();
        //network_error_content只需要注册点击事件 和刷新时有用
        network_error_content.setOnClickListener(this);
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        initTitleBar();
        setupWebView();
        // Runs after the WebView has started loading and only on the successful path.
        DensityUtils.init(this);
    }

    /**
     * Handles pay-success broadcasts. Custom recharge shows the recharge-success screen with
     * key_amount. Cup and rd products open the package order list with the product id, type and
     * order name. Any other type is ignored.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // pdtType and payPdtType are both read from key_pdt_type and default to "" when it is
            // absent.
            String pdtType = "";
            if (intent.hasExtra("key_pdt_type")) {
                pdtType = intent.getStringExtra("key_pdt_type");
            }
            String pdtId = intent.getStringExtra("key_pdt_id");
            if (intent.getAction().equals("com.sina.lottery.gai_pay_success_action")) {
                String payPdtType = "";
                if (intent.hasExtra("key_pdt_type")) {
                    payPdtType = intent.getStringExtra("key_pdt_type");
                }
                String amount = "";
                if (intent.hasExtra("key_amount")) {
                    amount = intent.getStringExtra("key_amount");
                }
                if (BaseConstants.PDT_TYPE.TYPE_CUSTOM_RECHARGE.getValue().equals(payPdtType)) {
                    IntentUtil.showRechargeSuccsee(MarketDetailActivity.this, amount);
                } else if (BaseConstants.PDT_TYPE.TYPE_CUP.getValue().equals(pdtType) ||
                        BaseConstants.PDT_TYPE.TYPE_RD.getValue().equals(pdtType)) {
                    String orderName = intent.getStringExtra("key_order_name");
                    IntentUtil.toPackageOrderList(MarketDetailActivity.this, pdtId, payPdtType, orderName);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastHelper.unregisterBroadcast(payReceiver);
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Both recharge types go to the fragment, and every other type fills the native price bar.
     */
    public void refreshGoods(MarketInfoEntity marketInfo) {
        if (!BaseConstants.MarketDiscount.RECHARGE.getVaule().equals(discountType)) {
            BaseConstants.MarketDiscount.ACTIVITY_RECHARGE.getVaule().equals(discountType);
        }
        switch (marketInfo.getType()) {
            case RECHARGE:
            case ACTIVITY_RECHARGE:
                Logger.debug("sjp", marketInfo.getType() + "--" + marketInfo.getPrice());
                // The fragment is only shown or updated when pdtId, pdtType and price are all
                // non-empty. Otherwise nothing visible changes.
                if (!TextUtils.isEmpty(this.marketInfo.getPdtId()) && !TextUtils.isEmpty(marketInfo.getPdtType()) && !TextUtils.isEmpty(marketInfo.getPrice())) {
                    showRechargeFragment(this.marketInfo.getPdtId(), marketInfo.getPdtType(), marketInfo.getPrice());
                }
                break;
            default:
                marketPurchaseContainer.setVisibility(View.VISIBLE);
                // The price gets a trailing space before formatting, and the span shrinks the last
                // two characters of the formatted result to 14dp. Which characters those are
                // depends on how the resource format string ends.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.format(getResources().getString(R.string.lottery_product_price_unit), marketInfo.getPrice() + " "));
                stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), stringBuilder.toString().length() - 2, stringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                currentPriceView.setText(stringBuilder);
                if (marketInfo.getOldprice() != null) {
                    originPriceView.setVisibility(View.VISIBLE);
                    originPriceView.setText(String.format(getString(R.string.lottery_product_price_unit), marketInfo.getOldprice()));
                    // setFlags replaces every paint flag with strike-through, so anti-aliasing has
                    // to be switched back on in the next line.
                    originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    originPriceView.getPaint().setAntiAlias(true);
                } else {
                    originPriceView.setVisibility(View.GONE);
                }

                // An empty match count hides the description, but its text is still set.
                commodityDesView.setVisibility(TextUtils.isEmpty(marketInfo.getMatchNum()) ? View.GONE : View.VISIBLE);
                commodityDesView.setText(String.format(getString(R.string.group_market_match_num), marketInfo.getMatchNum()));
                // The purchase button only gets its listener here, so it does nothing until
                // non-recharge product info has arrived.
                purchaseButton.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;

            case R.id.right_button:
                // Only group and recharge pages log a share event. For recharge pages, limitCard
                // logs a separate season event, and no event is logged while marketInfo is still
                // null. Sharing itself happens for every pageType.
                switch (pageType) {
                    case 2:  //竞足竞篮
                        StatisticsUtil.onEventWithParams(this, "market_bag_share_click", trackParams);
                        break;
                    case 3:  //充值
                        if (marketInfo != null && !TextUtils.isEmpty(marketInfo.getPdtType())) {
                            switch (marketInfo.getPdtType()) {
                                case "card":
                                    StatisticsUtil.onEventWithParams(this, "market_charge_share_click", trackParams);
                                    break;
                                case "limitCard":
                                    StatisticsUtil.onEventWithParams(this, "market_season_charge_share", trackParams);
                                    break;
                                default:
                                    StatisticsUtil.onEventWithParams(this, "market_charge_share_click", trackParams);
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                Logger.debug("分享链接", shareUrl);
                ShareHelper shareHelper = new ShareHelper();
                // Content is passed as empty. Title, URL and image come from whatever the intent
                // branch set, or stay empty.
                shareHelper.share(this, shareTitle, "", shareUrl, shareImgUrl, pageType, trackParams);
                break;
            case R.id.purchase:
                // Ignores rapid repeat taps. A logged-out user gets the login dialog instead of a
                // purchase.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                if (!userService.isLogin()) {
                    showLoginDialog();
                    return;
                }
                if (marketInfo == null) {
                    return;
                }
                // Only football and NBA products go to purchase, after replacing trackParams with
                // the group id and game type, each falling back to a literal when empty.
                switch (marketInfo.getType()) {
                    case FOOTBALL:
                        if (marketInfo == null) {
                            return;
                        }
                        trackParams.clear();
                        trackParams.put("groupId", TextUtils.isEmpty(discountPdtIds) ? "groupId" : discountPdtIds);
                        trackParams.put("groupGameType", TextUtils.isEmpty(marketInfo.getGameType()) ? "gameType" : marketInfo.getGameType());
                        StatisticsUtil.onEventWithParams(this, "market_bag_settle", trackParams);
                        Router.toPurchase(marketInfo.getPdtId(), marketInfo.getPdtType());
                        break;
                    case NBA:
                        if (marketInfo == null) {
                            return;
                        }
                        trackParams.clear();
                        trackParams.put("groupId", TextUtils.isEmpty(discountPdtIds) ? "groupId" : discountPdtIds);
                        trackParams.put("groupGameType", TextUtils.isEmpty(marketInfo.getGameType()) ? "gameType" : marketInfo.getGameType());
                        StatisticsUtil.onEventWithParams(this, "market_bag_settle", trackParams);
                        Router.toPurchase(marketInfo.getPdtId(), marketInfo.getPdtType());
                        break;
                    default:
                        break;
                }
                break;
            case R.id.fl_network_error:
                // The retry view is the only way to reload after a failure.
                refreshPage();
                break;
            default:
                break;
        }
    }

    /**
     * 重新加载网络请求
     */
    @Override
    public void refreshPage() {
        // Clearing loadFailed first lets the next onPageFinished show the page. setupWebView then
        // reloads the same url.
        super.refreshPage();
        loadFailed = false;
        progressView.setVisibility(View.VISIBLE);
        progressView.startLoading();
        network_error_content.setVisibility(View.GONE);
        setupWebView();
    }

    private void parseActivityUrl() {
        url = getIntent().getStringExtra(EXTRA_URL);
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        if (uri.isHierarchical()) {
            builder.appendQueryParameter("ag", "android");
            builder.appendQueryParameter("__caller__", "android_sport");
            builder.appendQueryParameter("__verno__", AppUtils.getVersionCode() + "");
            builder.appendQueryParameter("__version__", AppUtils.getVersionName());
            builder.appendQueryParameter("format", "json");
        }
        url = builder.build().toString();
        Logger.debug("csy", discountType + "   " + url);
        if (getIntent().hasExtra(EXTRA_SHARE_URL)) {
            shareUrl = getIntent().getStringExtra(EXTRA_SHARE_URL);
        }
        // The share title falls back to the default card share string when the extra is missing or
        // null. The share URL stays empty when absent.
        if (getIntent().hasExtra(EXTRA_SHARE_TITLE) && getIntent().getStringExtra(EXTRA_SHARE_TITLE) != null) {
            shareTitle = getIntent().getStringExtra(EXTRA_SHARE_TITLE);
        } else {
            shareTitle = getResources().getString(R.string.market_discount_card_share_title);
        }
        title = getResources().getString(R.string.market_discount_recharge);
        // pageType 6 falls into the default branch in onClick, so sharing this page logs no extra
        // analytics event.
        pageType = 6;
    }
}
