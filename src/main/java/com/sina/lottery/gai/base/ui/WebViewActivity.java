/*
 * Hosts a web page in an activity reached through the "/app/webView" route. Intent extras supply
 * the URL, titles, share data and a source number that chooses the loading layout. onCreate parses
 * the extras, stops early when the URL is empty, then inflates and injects views, sets up the
 * title bar, exposes a JavaScript bridge and loads the URL. The web view calls back through the
 * status, title, progress and file-chooser listeners, which switch between the page and the error
 * view, update the title and serve uploads through a photo picker. Two broadcast receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.sina.lottery.gai.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.UrlUtils;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.view.PaoWebView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.jsbridge.JsBridge;
import com.sina.lottery.common.jsbridge.base.IJsBridgeView;
import com.sina.lottery.common.jsbridge.helper.JsBroadcastReceiver;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.gai.personal.setting.DevelopActivity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.photopicker.ImageConfig;
import com.sina.lottery.gai.utils.photopicker.PhotoPickerIntent;
import com.sina.lottery.sports.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/webView")
public class WebViewActivity extends BaseActivity implements View.OnClickListener,
        IJsBridgeView, PaoWebView.StatusListener, PaoWebView.FileChooserListener {
    /**
     * Default source value; sources 1 and 2 are matched as bare literals in initView and
     * onProgress.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final String SOURCE_FROM = "SOURCE";
    public static final String RIGHT_SHARE_BUTTON_DISPLAY = "right_share_btn_display";
    public static final String EXTRA_RIGHT_ICON = "rightIcon";
    public static final String TITLE_KEY = "__PAOAPPTITLE";
    public static final String WEBVIEW_THEME_COLOR = "theme_color";
    public static final String EXTRA_SHARE_IMG_URL = "share_image_url";
    public static final String PANKOU_TITLE = "pankou_title";
    public static final String LOTTERY_LIVE_PUSH = "lottery_live_push";

    @ViewInject(R.id.webview_container)
    private FrameLayout webviewContainer;
    @ViewInject(R.id.webview_test_container)
    private LinearLayout webviewTestContainer;
    @ViewInject(R.id.jump_edit_url)
    private TextView jumpEditUrlView;
    @ViewInject(R.id.clear_edit)
    private ImageView clearEditButton;
    @ViewInject(R.id.change_orientation)
    private TextView changeOrientationView;

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.right_button)
    private ImageView rightButton;
    @ViewInject(androidx.media.R.id.title)
    private TextView titleView;
    @ViewInject(R.id.left_button_hint)
    private ImageView leftButtonHint;

    private PaoWebView webView;
    private ProgressBar progressBar;
    /**
     * Set by addPriceLayout and hidden again whenever back navigation moves the web view to an
     * earlier page.
     */
    ViewGroup priceLayout;
    public FrameLayout network_error_content;

    @ViewInject(R.id.pankou_title)
    private TextView pankouTitleView;
    @ViewInject(R.id.odds_fp_container)
    private LinearLayout oddsContainer;
    @ViewInject(R.id.remind_view)
    private TextView remindView;
    @ViewInject(R.id.iv_web_progress)
    private DotLoadingView loadingView;
    @ViewInject(R.id.refresh_btn)
    private ImageView refreshButton;

    @ViewInject(R.id.edit_url)
    private EditText editUrl;
    @ViewInject(R.id.refresh_edit_url)
    private TextView refreshEditUrlView;

    /**
     * Starts as the "urlString" extra and is overwritten with the raw text of the edit box when
     * the test Jump control is used.
     */
    private String url;
    private String title; // 用于在WebView加载成功时显示WebView标题
    private String pankouTitle; // 用于在赔率列表中显示
    /**
     * Copy of the intent title, restored by refreshTitleState once the web view has no back
     * history.
     */
    private String defaultTitle = "";
    private int color = -1;
    /**
     * The false initial value is kept only when there is no intent; otherwise the extra is read
     * with a default of true.
     */
    private boolean rightShareButtonDisplay = false;
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImageUrl = "";
    private boolean livePushEnabled = false;
    private JsBridge jsBridge;
    private PopupWindow morePopupWindow;

    //h5调native接口回调相关
    private JsBroadcastReceiver jsBroadcastReceiver;
    //进本页面的口径
    private int source = SOURCE_DEFAULT;

    private boolean jumpPending = false;

    /**
     * Replaces the page with the error view; a tap on that view calls refreshPage through onClick.
     */
    @Override
    public void loadError() {
        refreshTitleState();
        network_error_content.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void loadSuccess() {
        refreshTitleState();
        network_error_content.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true tells onCreate to stop before any layout is inflated. That happens only when
     * the intent carries no URL, after paramException has been called; defaultTitle and the flags
     * below are then never assigned. Every other path returns the base class result.
     */
    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null) {
            source = getIntent().getIntExtra(SOURCE_FROM, SOURCE_DEFAULT);
            title = getIntent().getStringExtra("title");
            pankouTitle = getIntent().getStringExtra(PANKOU_TITLE);
            shareContent = getIntent().getStringExtra("shareContent");
            // The hasExtra guards keep the empty-string defaults when these extras are absent,
            // whereas title, pankouTitle and shareContent become null if their extras are missing.
            if (getIntent().hasExtra(EXTRA_SHARE_IMG_URL)) {
                shareImageUrl = getIntent().getStringExtra(EXTRA_SHARE_IMG_URL);
            }
            if(getIntent().hasExtra("shareTitle")) {
                shareTitle = getIntent().getStringExtra("shareTitle");
            }
            url = getIntent().getStringExtra("urlString");

            if (getIntent().hasExtra("shareUrl")){
                shareUrl = getIntent().getStringExtra("shareUrl");
            }
            if (TextUtils.isEmpty(url)) {
                paramException();
                return true;
            }
            // Taken before any page title arrives, so it always holds the caller's title.
            defaultTitle = title;
            rightShareButtonDisplay = getIntent().getBooleanExtra(RIGHT_SHARE_BUTTON_DISPLAY, true);
            livePushEnabled = getIntent().getBooleanExtra(LOTTERY_LIVE_PUSH, false);
            color = getIntent().getIntExtra("color", -1);
        }
        return super.getIntentDataAndNecessaryParameterCheck();
    }

    /**
     * The null checks make bridge and receiver creation happen once per activity. webView must
     * already be set by initView. The receiver forwards the four listed broadcast actions to the
     * bridge, and the same bridge object is exposed to page script.
     */
    private void initJsBridge() {
        webView.initWebSettings();
        if (jsBridge == null) {
            jsBridge = new JsBridge(webView, this);
        }
        if (jsBroadcastReceiver == null) {
            jsBroadcastReceiver = new JsBroadcastReceiver(jsBridge);
            BroadcastHelper.getRegisterBuilder()
                    .addAction("com.sina.lottery.gai_handle_js_callback")
                    .addAction("login_status_changed")
                    .addAction("com.sina.lottery.gai_pay_success_action")
                    .addAction("com.sina.lottery.gai_share_result")
                    .setReceiver(jsBroadcastReceiver)
                    .register();
        }
        webView.setStatusListener(this);
        webView.setFileChooserListener(this);
        // Page scripts reach the bridge through the global object named NativeAPI.
        webView.addJavascriptInterface(jsBridge, "NativeAPI");
    }

    /**
     * With back history, the close hint next to the back button is shown. At the root page the
     * hint is hidden and title falls back to defaultTitle, so after returning from a sub-page
     * titled by receivedTitle the caller's title shows again. An empty title shows the app_title
     * string. The loading dots are hidden in every case, because this runs on both load success
     * and load error.
     */
    private void refreshTitleState() {
        if (webView != null) {
            if (webView.canGoBack()) {
                leftButtonHint.setVisibility(View.VISIBLE);
            } else {
                leftButtonHint.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(defaultTitle)) {
                    title = defaultTitle;
                }
            }
            if (titleView != null) {
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(R.string.app_title);
                } else {
                    titleView.setText(title);
                }
            }
        }

        // Not guarded by the webView check; loadingView comes from view injection in onCreate.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads by loading the current URL again. When the web view has no URL yet, only the loading
     * dots are shown, and they stay until the next load status callback calls refreshTitleState.
     */
    @Override
    public void refreshPage() {
        super.refreshPage();
        jumpPending = false;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            webView.loadUrl(webView.getUrl());
        }
    }

    /**
     * Only stores the title; it reaches the screen on the next refreshTitleState.
     */
    @Override
    public void receivedTitle(String title) {
        this.title = title;
    }

    /**
     * Sources 1 and 2 use the dot loader instead of the bar, so progress is ignored for them. For
     * example, 45 shows the bar at 45, 100 or more hides it, and negative values change nothing.
     */
    @Override
    public void onProgress(int progress) {
        if(source == 1 || source == 2){
            return;
        }
        if (progress >= 100) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
            }
        } else {
            if (this.progressBar != null && progress >= 0) {
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setProgress(progress);
            }
        }
    }


    /**
     * Called through the bridge. The field is overwritten even with an empty title, but the view
     * and text size change only for a non-empty one.
     */
    @Override
    public void updateTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            updateTitleTextSize();
        }
    }

    /**
     * With isReverse set, the requested orientation flips against the current configuration, and
     * any orientation other than portrait or landscape leaves it alone. Otherwise only the exact
     * strings "portrait" and "landscape" take effect, and empty or other strings are ignored.
     */
    @Override
    public void changeOrientation(boolean isReverse, String screenOrientation) {
        if (isReverse) {
            Logger.debug("WebViewActivity", "orientation : " + getResources().getConfiguration().orientation);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else {
            if(!TextUtils.isEmpty(screenOrientation)){
                switch (screenOrientation) {
                    case "portrait":
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;

                    case "landscape":
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
            }
        }
    }
    /**
     * On API level 22 exactly, the AssetManager comes from getResources(); every other level uses
     * the inherited one.
     */
    @Override
    public AssetManager getAssets() {
        Logger.debug("WebViewActivity","get Assets");
        if (Build.VERSION.SDK_INT == 22) {
            return getResources().getAssets();
        } else {
            return super.getAssets();
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The order is fixed: intent parsing comes before setContentView so an invalid intent inflates
     * nothing; injection precedes initView, which uses injected views; initView finds webView,
     * which initJsBridge needs; the URL loads only after the listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewMarginKt.setStatusBarStyle(this);

        if (getIntentDataAndNecessaryParameterCheck()) {
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_web_view);

        ViewInjectUtils.inject(this);
        initView();
        initJsBridge();


       DensityUtils.refreshDensity(this);
        loadUrlFromIntent();
        // This is the same pay-success action that the bridge receiver listens to, so both
        // receivers get it.
        BroadcastHelper.getRegisterBuilder().addAction("com.sina.lottery.gai_pay_success_action")
                .setReceiver(paymentReceiver)
                .register();
    }


    /**
     * The views found here are not injected, so this must run after ViewInjectUtils.inject.
     */
    private void initView() {
        webView = findViewById(R.id.webview);
        network_error_content = findViewById(R.id.fl_network_error);
        progressBar = findViewById(androidx.appcompat.R.id.progress_horizontal);
        network_error_content.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        refreshEditUrlView.setOnClickListener(this);
        jumpEditUrlView.setOnClickListener(this);
        clearEditButton.setOnClickListener(this);
        changeOrientationView.setOnClickListener(this);
        setupTitleBar();

        // set up views based on the source
        switch (source) {
            case 1:
                progressBar.setVisibility(View.GONE);
                oddsContainer.setVisibility(View.VISIBLE);
                pankouTitleView.setText(pankouTitle);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoading();
                refreshButton.setVisibility(View.VISIBLE);
                // url is known to be non-empty here. A URL containing FOOTBALLYPPAGEURL gets a
                // 30dp reminder strip with the Asian odds tip; any other source-1 URL gets a blank
                // 10dp spacer.
                if (url.contains("FOOTBALLYPPAGEURL")) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remindView.getLayoutParams();
                    params.height = DensityUtils.dp2px(this, 30);
                    remindView.setLayoutParams(params);
                    remindView.setText(getResources().getString(R.string.asia_odds_tip));
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) remindView.getLayoutParams();
                    params.height = DensityUtils.dp2px(this, 10);
                    remindView.setLayoutParams(params);
                    remindView.setText("");
                }
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                oddsContainer.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startLoading();
                refreshButton.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.VISIBLE);
                oddsContainer.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                break;
        }
        // The URL edit and orientation test controls appear only when the intent title equals
        // DevelopActivity.WEB_TEST_TITLE.
        webviewTestContainer.setVisibility(TextUtils.equals(title, DevelopActivity.WEB_TEST_TITLE) ?
                View.VISIBLE : View.GONE);
    }

    /**
     * The back key is always consumed here, so web history is walked before the activity closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackOrFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before stepping back in history, title is cleared so the page being left does not keep its
     * title, and any bridge-added price layout is hidden. Without history, the base back handling
     * runs.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            {
                title = null;
                if (priceLayout != null) {
                    // hide the layout added through addPriceLayout
                    priceLayout.setVisibility(View.GONE);
                }
                webView.goBack();
                return;
            }
        }
        onBackPressed();
    }


    /**
     * The error view, refresh button and test refresh control all reload. The left button steps
     * back through history, while the close hint finishes the activity at once.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fl_network_error) {
            refreshPage();
        } else if (i == R.id.refresh_btn) {
            refreshPage();
        } else if (i == R.id.refresh_edit_url) {
            refreshPage();
        } else if (i == R.id.left_button) {
            goBackOrFinish();
        } else if (i == R.id.left_button_hint) {
            this.finish();
        } else if (i == R.id.right_button) {
            showMorePopup(rightButton);
        } else if (i == R.id.jump_edit_url) {
            // The url field keeps the raw text, and only the formatted copy is loaded.
            url = editUrl.getText().toString();
            jumpTo(UrlUtils.formatUrl(url));
        } else if (i == R.id.clear_edit) {
            editUrl.setText("");
        } else if (i == R.id.change_orientation) {
            // The empty orientation string is ignored because isReverse is true.
            changeOrientation(true, "");
        }
    }

    /**
     * Runs from initView, before the bridge is set up. When the intent gave no shareTitle, a
     * non-empty page title becomes the share title.
     */
    private void setupTitleBar() {
        ViewMarginKt.setMarginTop(toolbar);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightButton.setImageResource(R.drawable.icon_more_black);
        rightButton.setVisibility(rightShareButtonDisplay ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);

            // 分享标题为空时，设置默认值
            shareTitle = TextUtils.isEmpty(shareTitle) ? title : shareTitle;
        } else {
            titleView.setText("");
        }
        updateTitleTextSize();

        leftButtonHint.setImageResource(R.drawable.icon_black_close);
        leftButtonHint.setOnClickListener(this);
    }


    /**
     * Request code 66 is the one onActivityResult matches. Only JPEG and PNG MIME types are
     * offered, at most maxSelectCount images.
     */
    private void openPhotoPicker(int maxSelectCount) {
        PhotoPickerIntent intent = new PhotoPickerIntent(WebViewActivity.this);
        intent.setMaxSize(maxSelectCount);
        intent.setSource(BaseConstants.PhotoUtilSource.FEEDBACK.getValue());
        ImageConfig imageConfig = new ImageConfig();
        imageConfig.mimeType = new String[]{"image/jpeg", "image/png", "image/jpg"};
        intent.setImageConfig(imageConfig);
        startActivityForResult(intent, 66);
    }


    private void dismissMorePopup() {
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
    }

    private Uri[] selectedUris;
    /**
     * At most one pending callback of each kind is kept; each is set to null once a value has been
     * delivered, so it is answered only once.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    private ValueCallback<Uri> singleFileChooserCallback;

    /**
     * Single-file chooser path, limited to one image.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.singleFileChooserCallback = valueCallback;
        openPhotoPicker(1);
    }

    /**
     * Multi-file chooser path, limited to three images.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {
        this.fileChooserCallback = valueCallback;
        openPhotoPicker(3);
    }

    /**
     * Picker paths become file URIs. Below Lollipop the first URI goes to the single callback;
     * from Lollipop on, the whole array goes to the array callback. With no selection, or when the
     * picker is cancelled, the pending callbacks get null so the page's chooser is released. For
     * example, two returned paths on Lollipop or later give a two-element array.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 66) {
            if(singleFileChooserCallback == null && fileChooserCallback == null){
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                List<String> list = data.getStringArrayListExtra("select_result");
                List<Uri> uriList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (String path : list) {
                        Uri uri = Uri.fromFile(new File(path));
                        uriList.add(uri);
                    }
                    if (uriList.size() > 0) {
                        selectedUris = new Uri[uriList.size()];
                        uriList.toArray(selectedUris);
                    }
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (singleFileChooserCallback != null && selectedUris != null && selectedUris.length >= 1) {
                        singleFileChooserCallback.onReceiveValue(selectedUris[0]);
                        singleFileChooserCallback = null;
                    } else if (singleFileChooserCallback != null) {
                        singleFileChooserCallback.onReceiveValue(null);
                        singleFileChooserCallback = null;
                    }
                } else {
                    if (fileChooserCallback != null && selectedUris != null && selectedUris.length >= 1) {
                        fileChooserCallback.onReceiveValue(selectedUris);
                        fileChooserCallback = null;
                    } else if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
            } else {
                if (singleFileChooserCallback != null) {
                    singleFileChooserCallback.onReceiveValue(null);
                    singleFileChooserCallback = null;
                }

                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            }
        }
    }

    /**
     * UrlUtils.formatUrl is applied before loading, the same as for test jumps.
     */
    private void loadUrlFromIntent() {
        if (!TextUtils.isEmpty(url)) {
            String urlString = UrlUtils.formatUrl(url);
            webView.loadUrl(urlString);
        }
    }


    /**
     * A new popup is built on every tap, anchored below the right button, 180dp wide. While it
     * shows, the window is dimmed to 0.7 alpha, and the dismiss listener restores full opacity.
     */
    private void showMorePopup(View anchor) {
        Logger.debug("WebViewActivity", "screen scal density :  " + getResources().getDisplayMetrics().density);


        View container = LayoutInflater.from(this).inflate(R.layout.webview_menu, null);
        TextView shareButton = container.findViewById(R.id.share);
        TextView copyButton = container.findViewById(R.id.copy);
        TextView openInExplorer = container.findViewById(R.id.open_in_explore);
        TextView refreshButton = container.findViewById(R.id.refresh);
        TextView pushSwitch = container.findViewById(R.id.lottery_live_push);
        // With live push enabled the menu is 250dp tall, so 200dp becomes 250dp to make room for
        // the push entry.
        int height = livePushEnabled ? 250 : 200;
        morePopupWindow = new PopupWindow(container,
                DensityUtils.dp2px(this, 180), DensityUtils.dp2px(this, height));
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setFocusable(true);
        // A background drawable together with outside-touchable is what lets a tap outside dismiss
        // the popup on older platform versions.
        morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        morePopupWindow.showAsDropDown(anchor);
        shareButton.setOnClickListener(new MenuClickListener());
        copyButton.setOnClickListener(new MenuClickListener());
        openInExplorer.setOnClickListener(new MenuClickListener());
        refreshButton.setOnClickListener(new MenuClickListener());
        pushSwitch.setOnClickListener(new MenuClickListener());
        backgroundAlpha(0.7f);
        //监听在popupWindow消失的时候恢复透明度

        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Titles longer than ten characters use 18sp, so a 12-character title gets 18sp and a
     * 10-character one keeps 21sp.
     */
    private void updateTitleTextSize() {
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            titleView.setTextSize(18);
        } else {
            titleView.setTextSize(21);
        }
    }

    /**
     * Called through the bridge. The layout is added over the web view container and kept so back
     * navigation can hide it.
     */
    @Override
    public void addPriceLayout(ViewGroup priceLayout, FrameLayout.LayoutParams params) {
        this.priceLayout = priceLayout;
        webviewContainer.addView(priceLayout, params);
    }

    /**
     * A non-empty value here takes priority over the page URL when sharing.
     */
    @Override
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    @Override
    public void hideDefaultTitleBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideMoreOptions() {
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the alpha of the whole window; 1f restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * One instance is made per menu item; behaviour depends only on the clicked view's id.
     */
    public class MenuClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.share:
                    dismissMorePopup();
                    // The page title is formatted into the share_default_mark string; with no page
                    // title, share_default_title is used.
                    String content = TextUtils.isEmpty(webView.getTitle()) ? getString(R.string.share_default_title) :
                            String.format(getString(R.string.share_default_mark), webView.getTitle());
                    ShareHelper shareHelper = new ShareHelper();
                    // The shared link is shareUrl when set, otherwise the current page URL,
                    // otherwise a fixed fallback address.
                    shareHelper.share(WebViewActivity.this, content, "",
                            !TextUtils.isEmpty(shareUrl) ? shareUrl :
                            (TextUtils.isEmpty(webView.getUrl()) ?  "http://lottery.example/ai/" : webView.getUrl()),
                            shareImageUrl, 5, null);
                    break;
                case R.id.copy:
                    if (!TextUtils.isEmpty(webView.getUrl())) {

                        // Uses the text-only clipboard API. When no clipboard service is returned,
                        // the menu stays open.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        if (clipboard == null) {
                            break;
                        }
                        clipboard.setText(webView.getUrl());
                        // The toast appears only when reading the clipboard back returns the same
                        // URL.
                        if (clipboard.getText().equals(webView.getUrl())) {
                            Toast.makeText(WebViewActivity.this, getResources().getString(R.string.url_has_been_copied), Toast.LENGTH_LONG).show();
                        }
                        dismissMorePopup();
                    }
                    break;
                case R.id.open_in_explore:
                    if (!TextUtils.isEmpty(webView.getUrl())) {
                        // When no app can handle the view intent, startActivity throws; the
                        // exception is caught and the popup is still dismissed.
                        Uri explorerOpenUri = Uri.parse(webView.getUrl());
                        Intent explorerOpenUrlIntent = new Intent(Intent.ACTION_VIEW, explorerOpenUri);
                        try {
                            startActivity(explorerOpenUrlIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dismissMorePopup();
                    }
                    break;
                case R.id.refresh:
                    refreshPage();
                    dismissMorePopup();
                    break;
                // Unlike the other entries, this one leaves the popup open.
                case R.id.lottery_live_push:
                    IntentUtil.toLotteryPushSwitch(WebViewActivity.this);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Empty URLs are ignored. Otherwise the dot loader is shown and the URL is loaded as given,
     * with no formatting here.
     */
    public void jumpTo(String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        jumpPending = false;
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();

        if (webView != null) {
            webView.loadUrl(jumpUrl);
        }
    }

    /**
     * True from onResume until onStop; the payment receiver acts only while it is set.
     */
    private boolean resumed = false;

    /**
     * Resumes the web view, then calls the bridge receiver's handleErroJSCall each time the
     * activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (webView != null) {
            webView.onResume();
        }
        if (jsBroadcastReceiver != null) {
            jsBroadcastReceiver.handleErroJSCall();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Clearing the flag here makes the payment receiver ignore broadcasts once the activity is no
     * longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * The bridge receiver is unregistered before the bridge is recycled, so no broadcast reaches a
     * recycled bridge. The web view is released, and super runs last.
     */
    @Override
    public void onDestroy() {
        if (jsBroadcastReceiver != null) {
            BroadcastHelper.unregisterBroadcast(jsBroadcastReceiver);
        }
        if (jsBridge != null) {
            jsBridge.nativeApiRecycle();
        }
        if (webView != null) {
            webView.release();
        }
        DensityUtils.refreshDensity(this);
        BroadcastHelper.unregisterBroadcast(paymentReceiver);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DensityUtils.refreshDensity(this);
        Logger.debug("WebViewActivity", "onConfigurationChanged ");
    }

    /**
     * Reacts only while resumed. A custom recharge opens the recharge success screen with the
     * amount. The two product types tested on the second branch open the package order list with
     * the product id, type and order name. pdtType and payPdtType both come from the key_pdt_type
     * extra.
     */
    private BroadcastReceiver paymentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!resumed) {
                return;
            }
            String pdtType = "";
            String amount = "";
            if (intent.hasExtra("key_pdt_type")) {
                pdtType = intent.getStringExtra("key_pdt_type");
            }
            String pdtId = intent.getStringExtra("key_pdt_id");
            if (intent.getAction().equals("com.sina.lottery.gai_pay_success_action")) {

                String payPdtType = "";
                if (intent.hasExtra("key_pdt_type")) {
                    payPdtType = intent.getStringExtra("key_pdt_type");
                }
                if (intent.hasExtra("key_amount")) {
                    amount = intent.getStringExtra("key_amount");
                }
                if (BaseConstants.PDT_TYPE.TYPE_CUSTOM_RECHARGE.getValue().equals(payPdtType)) {
                    IntentUtil.showRechargeSuccsee(WebViewActivity.this, amount);
                } else if (BaseConstants.PDT_TYPE.TYPE_CUP.getValue().equals(pdtType)
                        ||BaseConstants.PDT_TYPE.TYPE_RD.getValue().equals(pdtType)) {
                    String orderName = intent.getStringExtra("key_order_name");
                    IntentUtil.toPackageOrderList(WebViewActivity.this, pdtId, payPdtType, orderName);
                }
            }
        }
    };
}
