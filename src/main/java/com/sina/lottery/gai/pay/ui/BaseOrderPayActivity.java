/*
 * Drives an order payment screen. It asks for permissions, has a subclass load the order, and
 * shows the order's name, price and wallet balance. It then picks a default pay method among
 * wallet, Alipay and wx pay. checkWallet and pay_type hold that choice: judgeWallet sets them from
 * the balance and app config, and taps or the switchTo methods change them afterwards. On confirm,
 * the subclass's charge() requests a charge. onChargeSuc then either closes at once for a
 * wallet-paid charge or hands the pay info to the Alipay or wx helper. After a third-party
 * success, a task delayed by 500 ms calls checkChargeResult, while broadcasts for pay success and
 * login changes feed back into the same flow.
 */
package com.sina.lottery.gai.pay.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.widget.RemindProgressDialog;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.pay.alipay.AlipayCallback;
import com.sina.lottery.gai.pay.alipay.AlipayUtil;
import com.sina.lottery.gai.pay.entity.ChargeEntityV2;
import com.sina.lottery.gai.pay.entity.OrderInfoEntityV2;
import com.sina.lottery.gai.pay.handle.BaseOrderPresenter;
import com.sina.lottery.gai.pay.wxpay.WXPayEntity;
import com.sina.lottery.gai.pay.wxpay.WXPayUtil;
import com.sina.lottery.gai.shop.MarketDetailActivity;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.MainBroadcastUtil;
import com.sina.lottery.sports.R;
import com.sina.lottery.user.WxAppHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the view and callback interfaces so the presenter, the pay helpers and the login
 * dialog can call back into this screen. Subclasses fill in the abstract hooks at the end, which
 * this class calls at fixed points of the pay flow.
 */
public abstract class BaseOrderPayActivity extends BaseActivity implements
        OrderPayView, BaseOrderPresenter.OrderPresenterView, BaseOrderPresenter.OrderWalletCallback,
        AlipayCallback, BaseActivity.LoginDialogClickListener {

    /**
     * Not assigned anywhere in this class.
     */
    public BaseOrderPresenter mPresenter;

    /**
     * Rebuilt by both showErrorMsg overloads whenever it is not showing, so at most one error
     * dialog from this field is visible at a time.
     */
    private CommonDialog errorDialog;
    private CommonDialog networkErrorDialog;
    private CommonDialog commonDialog;
    /**
     * Created lazily by either showProgress overload and shared by both; dismissProgress hides it.
     */
    private RemindProgressDialog progressDialog;
    /**
     * Built once in init; its only button finishes the activity, so a permission denial ends the
     * pay screen.
     */
    private CommonDialog permissionDeniedDialog;
    private AlipayUtil alipayUtil;
    /**
     * Last charge passed to onChargeSuc; the delayed checks after a third-party success read its
     * charge number and skip the check while it is still null.
     */
    public ChargeEntityV2 chargeEntityV2;
    private WXPayUtil wxPayUtil;

    /**
     * Same value as the charge way "8" that onChargeSuc sends to the wx helper.
     */
    public static final int WXPAY_TYPE = 8;
    /**
     * Same value as the charge way "2" that onChargeSuc sends to the Alipay helper.
     */
    public static final int ALIPAY_TYPE = 2;
    /**
     * 1 when the wallet is the chosen pay method, 0 otherwise; judgeWallet, exeClick and the
     * switchTo methods set it together with walletChecked.
     */
    public int checkWallet = 0;
    /**
     * Selected third-party method: ALIPAY_TYPE, WXPAY_TYPE, or 0 after the wallet row is tapped.
     * judgeWallet keeps an earlier Alipay or wx choice when that option is still shown.
     */
    public int pay_type;

    /**
     * Key used both for ARouter injection into pdtType and for the plain intent extra read in
     * getExtraData.
     */
    public static final String PDT_TYPE_2 = "pdtType";
    public static final String SOURCE = "source";

    public Context mContext;

    /**
     * While this stays empty, payConfirm returns without charging.
     */
    @Autowired(name = BaseOrderPayActivity.PDT_TYPE_2)
    public String pdtType = "";
    /**
     * When non-empty, getExtraData appends a separator and the class name, and charge success
     * events report the result.
     */
    @Autowired(name = BaseOrderPayActivity.SOURCE)
    public String source;
    /**
     * Order last shown by showContent; the schedule row click reads its detail.
     */
    public OrderInfoEntityV2 mEntity;
    public static final int REQ_PERMISSIONS = 3000;
    /**
     * True only when judgeWallet found the wallet covers the order; the wallet row tap is ignored
     * otherwise.
     */
    private boolean walletSufficient = false;
    /**
     * Whether the wallet tick is on. exeClick can only turn it on; choosing Alipay or wx turns it
     * off.
     */
    private boolean walletChecked = false;
    public String payMethod = "";
    /**
     * Read from app config at the end of onCreate. judgeWallet uses it to show or hide the wx row,
     * so it must hold the config value by the time showContent runs.
     */
    private boolean wxPayEnabled = false;
    /**
     * Posts the 500 ms delayed charge checks on the main thread; cancelHandler clears them.
     */
    private Handler handler = new Handler();

    ImageView backButton;
    TextView titleText;
    TextView rightText;
    LinearLayout rootLayout;
    TextView goodsInfoText;
    TextView payInfoText;
    TextView goodsPriceText;
    LinearLayout discountsLayout;
    TextView discountsTip;
    View walletDivider;
    FrameLayout walletAvailableLayout;
    TextView walletAvailableText;
    TextView balanceTitleText;
    TextView balanceTipText;
    TextView walletNotEnoughTip;
    TextView rechargeTip;
    ImageView walletSelectorImage;
    LinearLayout alipayChooseLayout;
    ImageView alipaySelectorImage;
    LinearLayout wxpayChooseLayout;
    ImageView wxpaySelectorImage;
    View thirdPayDivider;
    LinearLayout scheduleLayout;
    TextView orderDetailRemind;
    LinearLayout marketPurchaseContainer;
    TextView currentPriceText;
    TextView originPriceText;
    TextView purchaseButton;

    /**
     * Left empty: cancelling the login dialog keeps the pay screen open.
     */
    @Override
    public void onLoginDialogCancel() {

    }

    @Override
    public void onLoginClick() {

    }

    public void onRegisterClick() {

    }

    /**
     * Cancelling closes the whole pay screen through close().
     */
    @Override
    public void onCancelClick() {
        close();
    }

    /**
     * A null token removes every pending callback and message, so a charge check queued after a
     * pay success is dropped.
     */
    @Override
    public void cancelHandler() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs from onCreate, and again from EasyPermissions once every permission under this request
     * code is granted; loadData runs only after the check passes, with the progress dialog already
     * up.
     */
    @AfterPermissionGranted(REQ_PERMISSIONS)
    public void checkPermissions() {
        String[] perms;
        String reason;
        // From Android Q on, only phone state is requested; older versions also ask for external
        // storage read and write, with a different reason text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            perms = new String[]{Manifest.permission.READ_PHONE_STATE};
            reason = getResources().getString(R.string.get_phone_status_permission_tip);
        } else {
            perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE};
            reason = getResources().getString(R.string.read_and_write_permission_tip);
        }

        if (EasyPermissions.hasPermissions(this, perms)) {
            Logger.debug("检查读写权限", "已经拥有读写权限");
            showProgress(getString(R.string.build_order_info));
            loadData();
        } else {
            // The result comes back through EasyPermissions: a full grant re-enters this method
            // through the annotation, and a denial goes to onPermissionsDenied.
            EasyPermissions.requestPermissions(this, reason, REQ_PERMISSIONS, perms);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void dismissProgress() {
        // The dialog is created lazily, so it may still be null if no progress was ever shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One click handler for every view registered in init; the view id picks the action.
     */
    @Override
    public void exeClick(View view) {
        super.exeClick(view);
        switch (view.getId()) {
            case R.id.left_button:
                // Tells listeners that the purchase of this product type was cancelled before
                // closing; the right text and the back key do the same.
                MainBroadcastUtil.broadcastPayCanceled(pdtType);
                finish();
                break;

            case R.id.purchase:
                payConfirm(view);
                break;

            case R.id.order_ll_wallet_available_v2:
                // Switches to the wallet only when it is not yet ticked and its balance suffices,
                // so a second tap or an insufficient wallet does nothing and the row never unticks
                // itself. pay_type 0 clears the third-party choice.
                if (!walletChecked && walletSufficient) {
                    checkWallet = 1;
                    pay_type = 0;
                    walletSelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                    alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    walletChecked = !walletChecked;
                }
                break;

            case R.id.order_ll_schedule_v2:
                EventTracker.onEvent(mContext, "bagorder_schedule_click");
                // mEntity is assigned in showContent, which also decides whether this row is
                // shown.
                IntentUtil.toMatchScheduleDetail(mContext, mEntity.getDetail());
                break;

            case R.id.order_recharge_tip:
                EventTracker.onEvent(mContext, "order_pay_cz_click");
                Intent intent = new Intent();
                // Opens the market detail screen on the recharge discount type so the wallet can
                // be topped up.
                intent.putExtra("discountType", BaseConstants.MarketDiscount.RECHARGE.getVaule());
                intent.setClass(mContext, MarketDetailActivity.class);
                startActivity(intent);
                break;

            case R.id.right_text:
                MainBroadcastUtil.broadcastPayCanceled(pdtType);
                finish();
                break;
        }
    }

    public void getExtraData() {
        if (getIntent() != null && getIntent().hasExtra(PDT_TYPE_2)) {
            pdtType = getIntent().getStringExtra(PDT_TYPE_2);
        }

        if (getIntent() != null && getIntent().hasExtra(SOURCE)) {
            source = getIntent().getStringExtra(SOURCE);
        }
        // For example, a source of "home" becomes "home", then the source_path_mark string, then
        // getClassName(), so tracked events carry the path that led to this screen.
        if (!TextUtils.isEmpty(source)) {
            source = source + getString(R.string.source_path_mark) + getClassName();
        }
    }

    /**
     * Must run after setContentView, because it looks up every view; onCreate calls it before
     * getExtraData and checkPermissions.
     */
    public void init() {
        mContext = this;
        backButton = findViewById(R.id.left_button);
        titleText = findViewById(androidx.media.R.id.title);
        rightText = findViewById(R.id.right_text);
        rootLayout = findViewById(R.id.order_ll_root_view_v2);
        goodsInfoText = findViewById(R.id.order_goods_info_v2);
        payInfoText = findViewById(R.id.order_pay_info_v2);
        goodsPriceText = findViewById(R.id.order_goods_price_v2);
        discountsLayout = findViewById(R.id.order_ll_discounts);
        discountsTip = findViewById(R.id.order_discounts_tip);
        walletDivider = findViewById(R.id.order_wallet_divider_v2);
        walletAvailableLayout = findViewById(R.id.order_ll_wallet_available_v2);
        walletAvailableText = findViewById(R.id.order_wallet_available_v2);
        balanceTitleText = findViewById(R.id.order_balance_title);
        balanceTipText = findViewById(R.id.order_balance_tip);
        walletNotEnoughTip = findViewById(R.id.order_wallet_not_enough_tip);
        rechargeTip = findViewById(R.id.order_recharge_tip);
        walletSelectorImage = findViewById(R.id.order_img_wallet_selector_v2);
        alipayChooseLayout = findViewById(R.id.order_ll_choose_alipay_v2);
        alipaySelectorImage = findViewById(R.id.order_img_alipay_selector_v2);
        wxpayChooseLayout = findViewById(R.id.order_rl_choose_wxpay_v2);
        wxpaySelectorImage = findViewById(R.id.order_img_wxpay_selector_v2);
        thirdPayDivider = findViewById(R.id.order_third_pay_divider);
        scheduleLayout = findViewById(R.id.order_ll_schedule_v2);
        orderDetailRemind = findViewById(R.id.order_detail_remind);
        marketPurchaseContainer = findViewById(R.id.market_purchase_container);
        currentPriceText = findViewById(R.id.current_price);
        originPriceText = findViewById(R.id.origin_price);
        purchaseButton = findViewById(R.id.purchase);
        alipayUtil = new AlipayUtil(mContext);

        // Hidden while the order loads; nothing in this class makes it visible again.
        rootLayout.setVisibility(View.INVISIBLE);

        alipayUtil.setAlipayCallback(this);
        wxPayUtil = new WXPayUtil(mContext);
        backButton.setImageResource(R.drawable.icon_back);
        titleText.setText(getText(R.string.order_pay_title));
        rightText.setVisibility(View.GONE);
        rightText.setText(getText(R.string.cancle));

        // The activity itself is the listener, so these taps all reach exeClick.
        backButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        walletAvailableLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        rechargeTip.setOnClickListener(this);
        purchaseButton.setText(R.string.order_pay_confirm);
        purchaseButton.setOnClickListener(this);

        // Routes the login dialog buttons to the handlers at the top of the class.
        setLoginDialogClickListener(this);

        // Cannot be dismissed by an outside tap, so after a denial the only way on is its button,
        // which finishes the screen.
        permissionDeniedDialog = new CommonDialog.Builder(this)
                .setTitleRes(R.string.permission_notice).setContentRes(R.string.order_permission_denied)
                .setPositiveTextRes(R.string.read_message_tip).setPositiveListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }).build();
        permissionDeniedDialog.setCanceledOnTouchOutside(false);

        // Listens for the app-wide pay success action and the login change action; onDestroy
        // unregisters the same receiver.
        BroadcastHelper.getRegisterBuilder()
                .addAction("com.sina.lottery.gai_pay_success_action")
                .addAction("login_status_changed")
                .setReceiver(payResultReceiver)
                .register();
    }

    /**
     * Shows the wallet and third-party pay options and selects the default pay method
     * depending on whether the wallet balance covers the price.
     */
    public void judgeWallet(boolean walletEnable, double deposit, double price, double otherPay) {
        // Wallet enabled: the wallet row is shown, and the branch below decides whether it can pay
        // for the order.
        if (walletEnable) {
            walletAvailableLayout.setVisibility(View.VISIBLE);
            walletDivider.setVisibility(View.VISIBLE);
            // The wallet counts as sufficient when the balance covers the sale price or nothing is
            // left for a third party to pay. Balance 10 against price 8 passes; balance 5 against
            // price 8 with otherPay 3 fails; any balance passes when otherPay is 0 or less.
            if (deposit >= price || otherPay <= 0) {
                walletSufficient = true;
                walletAvailableLayout.setClickable(true);
                walletSelectorImage.setVisibility(View.VISIBLE);
                rechargeTip.setVisibility(View.GONE);
                walletNotEnoughTip.setVisibility(View.GONE);
                // With the wallet sufficient, an earlier Alipay or wx choice is kept when that
                // option is shown; otherwise the wallet becomes the default.
                if (AppConfigPresenter.isAlipayAvailable()) {
                    alipayChooseLayout.setVisibility(View.VISIBLE);
                    if (wxPayEnabled) {
                        thirdPayDivider.setVisibility(View.VISIBLE);
                        wxpayChooseLayout.setVisibility(View.VISIBLE);
                        if (pay_type == ALIPAY_TYPE) {
                            checkWallet = 0;
                            walletChecked = false;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        } else if (pay_type == WXPAY_TYPE) {
                            checkWallet = 0;
                            walletChecked = false;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        } else {
                            // pay_type keeps its old value here; only checkWallet and the tick
                            // mark the wallet as chosen.
                            checkWallet = 1;
                            walletChecked = true;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        }
                    } else {
                        thirdPayDivider.setVisibility(View.GONE);
                        wxpayChooseLayout.setVisibility(View.GONE);
                        if (pay_type == ALIPAY_TYPE) {
                            checkWallet = 0;
                            walletChecked = false;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        } else {
                            checkWallet = 1;
                            walletChecked = true;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        }
                    }

                } else {
                    alipayChooseLayout.setVisibility(View.GONE);
                    thirdPayDivider.setVisibility(View.GONE);
                    if (wxPayEnabled) {
                        wxpayChooseLayout.setVisibility(View.VISIBLE);
                        if (pay_type == WXPAY_TYPE) {
                            checkWallet = 0;
                            walletChecked = false;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        } else {
                            checkWallet = 1;
                            walletChecked = true;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        }
                    } else {
                        wxpayChooseLayout.setVisibility(View.GONE);
                        checkWallet = 1;
                        walletChecked = true;
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    }
                }
                // Called after the ticks and checkWallet are final, so the subclass sees the
                // chosen method.
                orderWalletEnough();
            } else {
                // Insufficient wallet: the row stays visible but cannot be tapped, recharge hints
                // appear, and a third-party method becomes the default.
                checkWallet = 0;
                walletSufficient = false;
                walletChecked = false;
                walletAvailableLayout.setClickable(false);
                walletSelectorImage.setVisibility(View.GONE);
                rechargeTip.setVisibility(View.VISIBLE);
                walletNotEnoughTip.setVisibility(View.VISIBLE);
                if (AppConfigPresenter.isAlipayAvailable()) {
                    if (wxPayEnabled) {
                        alipayChooseLayout.setVisibility(View.VISIBLE);
                        wxpayChooseLayout.setVisibility(View.VISIBLE);
                        thirdPayDivider.setVisibility(View.VISIBLE);
                        if (pay_type == WXPAY_TYPE) {
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        } else {
                            // Any pay_type other than WXPAY_TYPE falls back to Alipay when both
                            // options are shown.
                            pay_type = ALIPAY_TYPE;
                            walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                            alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                            wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        }
                    } else {
                        wxpayChooseLayout.setVisibility(View.GONE);
                        thirdPayDivider.setVisibility(View.GONE);
                        pay_type = ALIPAY_TYPE;
                        alipayChooseLayout.setVisibility(View.VISIBLE);
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    }

                } else {
                    alipayChooseLayout.setVisibility(View.GONE);
                    thirdPayDivider.setVisibility(View.GONE);
                    if (wxPayEnabled) {
                        pay_type = WXPAY_TYPE;
                        wxpayChooseLayout.setVisibility(View.VISIBLE);
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                    } else {
                        wxpayChooseLayout.setVisibility(View.GONE);
                        // With neither third-party option available, nothing is ticked and
                        // pay_type keeps its value.
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    }
                }
                orderWalletNotEnough();
            }
        } else {
            // Wallet disabled: the wallet row is hidden and only third-party options apply;
            // neither orderWalletEnough nor orderWalletNotEnough is called on this path.
            checkWallet = 0;
            walletSufficient = false;
            walletChecked = false;
            walletAvailableLayout.setVisibility(View.GONE);
            walletDivider.setVisibility(View.GONE);
            walletAvailableLayout.setClickable(false);
            walletSelectorImage.setVisibility(View.GONE);

            // Same third-party defaults as the insufficient-wallet branch above.
            if (AppConfigPresenter.isAlipayAvailable()) {
                if (wxPayEnabled) {
                    alipayChooseLayout.setVisibility(View.VISIBLE);
                    wxpayChooseLayout.setVisibility(View.VISIBLE);
                    thirdPayDivider.setVisibility(View.VISIBLE);
                    if (pay_type == WXPAY_TYPE) {
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                    } else {
                        pay_type = ALIPAY_TYPE;
                        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    }
                } else {
                    wxpayChooseLayout.setVisibility(View.GONE);
                    thirdPayDivider.setVisibility(View.GONE);
                    pay_type = ALIPAY_TYPE;
                    alipayChooseLayout.setVisibility(View.VISIBLE);
                    walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                    wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                }

            } else {
                alipayChooseLayout.setVisibility(View.GONE);
                thirdPayDivider.setVisibility(View.GONE);
                if (wxPayEnabled) {
                    pay_type = WXPAY_TYPE;
                    wxpayChooseLayout.setVisibility(View.VISIBLE);
                    walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
                } else {
                    wxpayChooseLayout.setVisibility(View.GONE);
                    walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                    wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
                }
            }
        }
    }

    @Override
    public void onAlipayFailed(String msg) {
        // The dialog does not close the screen, so another method can be picked and paid again.
        showErrorMsg(msg, getString(R.string.read_message_tip), false);
    }

    @Override
    public void onAlipaySuccess() {
        Logger.debug("sjp", "onAlipaySuccess");
        showProgress(R.string.update_charge_status);
        // Waits 500 ms before the subclass verifies the charge by its number; the null check skips
        // the step when no charge has been stored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chargeEntityV2 != null) {
                    checkChargeResult(chargeEntityV2.getChargeNo());
                }
            }
        }, 500);
    }

    @Override
    public void onBackPressed() {
        // Broadcasts the cancel for this product type before the default back handling finishes
        // the screen.
        MainBroadcastUtil.broadcastPayCanceled(pdtType);
        super.onBackPressed();
    }

    @Override
    public void onChargeSuc(ChargeEntityV2 chargeEntityV2) {
        // Stored first so the delayed checks after a third-party success can read its charge
        // number. A null charge, or an empty or unknown charge way, triggers nothing.
        this.chargeEntityV2 = chargeEntityV2;
        if (chargeEntityV2 != null && !TextUtils.isEmpty(chargeEntityV2.getChargeWay())) {
            switch (chargeEntityV2.getChargeWay()) {
                // Way "0" needs no third-party step: the order counts as paid, so the source is
                // tracked, the subclass broadcasts success, a toast shows and the screen closes.
                case "0":
                    if (!TextUtils.isEmpty(source)) {
                        EventTracker.onEventWithParam(mContext, "charge_success", "source", source);
                    }
                    broadcastPaySuccess();
                    showSuccessToast();
                    close();
                    break;
                case "2":
                    //alipay
                    Logger.debug("sjp", "ali pay : " + chargeEntityV2.getPayInfo().toString());
                    // The outcome returns through onAlipaySuccess or onAlipayFailed on this
                    // activity, set as the callback in init.
                    alipayUtil.pay(chargeEntityV2.getPayInfo());
                    break;
                case "8":
                    //wx pay
                    Logger.debug("csy", "wx pay : " + chargeEntityV2.getPayInfo().toString());
                    // The pay info is parsed into the wx entity before it is handed over; the
                    // result returns as an Integer on EventBus to onWXPayResult.
                    WXPayEntity wxPayEntity = ParseObj.toObject(chargeEntityV2.getPayInfo(), WXPayEntity.class);
                    wxPayUtil.pay(wxPayEntity);
                    break;
            }
        }
    }

    @Override
    public void onCheckSuc() {
        // Tracks the success event only when a source is known.
        if (!TextUtils.isEmpty(source)) {
            EventTracker.onEventWithParam(mContext, "charge_success", "source", source);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_order_pay);
        // Order matters: init creates the views and dialogs before getExtraData fills pdtType and
        // source, and checkPermissions may already call loadData.
        init();
        getExtraData();
        checkPermissions();
        // Needed for onWXPayResult to receive events; onDestroy unregisters.
        EventBusHelper.getInstance().register(this);
        wxPayEnabled = AppConfigPresenter.isWxpayAvailable();
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still showing so none outlives the activity window.
        BroadcastHelper.unregisterBroadcast(payResultReceiver);
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        if (permissionDeniedDialog != null && permissionDeniedDialog.isShowing()) {
            permissionDeniedDialog.dismiss();
        }
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.debug("权限被拒绝", "denied");
        // Shows the dialog at most once at a time, and only while the activity is alive.
        if (!isFinishing() && !isDestroyed() && permissionDeniedDialog != null &&
                !permissionDeniedDialog.isShowing()) {
            permissionDeniedDialog.show();
        }
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A custom recharge success, named by the key_pdt_type extra, goes to
            // receiveRechargeSuc. For any other success, only a screen whose own product type is
            // TYPE_CUP or TYPE_RD opens the package order list with the extras' product id and
            // order name.
            if (intent.getAction().equals("com.sina.lottery.gai_pay_success_action")) {
                // This local shadows the field, so the screen's own type is read through
                // BaseOrderPayActivity.this below.
                String pdtType = "";
                if (intent.hasExtra("key_pdt_type")) {
                    pdtType = intent.getStringExtra("key_pdt_type");
                }

                if (!TextUtils.isEmpty(pdtType)
                        && BaseConstants.PDT_TYPE.TYPE_CUSTOM_RECHARGE.getValue().equals(pdtType)) {
                    receiveRechargeSuc();
                } else if (BaseConstants.PDT_TYPE.TYPE_CUP.getValue().equals(BaseOrderPayActivity.this.pdtType)
                        || BaseConstants.PDT_TYPE.TYPE_RD.getValue().equals(BaseOrderPayActivity.this.pdtType)) {
                    String pdtId = intent.getStringExtra("key_pdt_id");
                    String orderName = intent.getStringExtra("key_order_name");
                    IntentUtil.toPackageOrderList(BaseOrderPayActivity.this, pdtId, BaseOrderPayActivity.this.pdtType, orderName);
                }
            }
            if (intent.getAction().equals("login_status_changed")) {
                // Reloads the order only when the change left the user logged in.
                if (!Router.getInstance().isLogin()) {
                    return;
                }
                refreshOrder();
            }
        }
    };

    /**
     * POSTING delivers on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWXPayResult(Integer code) {
        Logger.debug("csy", "onWXPayResult  " + code);
        // 0 means success, -1 failure and -2 cancel; other codes are ignored. Unboxing the Integer
        // for the switch needs a non-null event.
        switch (code) {
            case 0:
                showProgress(R.string.update_charge_status);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (chargeEntityV2 != null) {
                            checkChargeResult(chargeEntityV2.getChargeNo());
                        }
                    }
                }, 500);
                break;
            case -1:
                showErrorMsg(getString(R.string.pay_fail), getString(R.string.read_message_tip), false);
                break;
            case -2:
                showErrorMsg(getString(R.string.pay_cancel), getString(R.string.read_message_tip), false);
                break;
        }
    }

    /**
     * Stops silently without a product type. With the wx method it also stops when the wx app is
     * missing, before any progress is shown or charge is made.
     */
    public void payConfirm(View view) {
        if (TextUtils.isEmpty(pdtType)) {
            return;
        }

        if (pay_type == WXPAY_TYPE && !WxAppHelper.getInstance().isWxAppInstalled()) {
            ToastUtils2.showToast(mContext, getString(R.string.wx_not_installed));
            return;
        }

        // The event name joins a fixed prefix with pdtType, so each product type is counted apart.
        EventTracker.onEvent(mContext, "order_click_" + pdtType);
        showProgress(getString(R.string.jump_to_pay));
        charge();
    }

    public void showAnnouncement() {
        showAnnouncementDialog();
    }

    @Override
    public void showCommonDialog(String message) {
        if (!isFinishing() && !isDestroyed()) {
            // Built only on the first call, so later calls show the first dialog with its first
            // message.
            if (commonDialog == null) {
                commonDialog = new CommonDialog.Builder(this)
                        .setTitleText(message)
                        .setPositiveTextRes(R.string.go_on)
                        .setPositiveListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                // Continue hands control to the subclass; cancel finishes the
                                // screen.
                                commonDialogContinue();
                            }
                        })
                        .setNegativeTextRes(R.string.cancle)
                        .setNegativeListener(new CommonDialog.OnCancelListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        }).build();
            }
            commonDialog.show();
        }
    }

    @Override
    public void showContent(OrderInfoEntityV2 entity) {

        // A null entity leaves the screen unchanged, including the stored mEntity.
        if (entity == null) {
            return;
        }

        mEntity = entity;

        String name = "";
        String detail = "";
        String deposit = "";
        if (TextUtils.isEmpty(entity.getOrderName())) {
            name = "";
        } else {
            name = entity.getOrderName();
        }

        if (TextUtils.isEmpty(entity.getOrderDesc())) {
            detail = "";
        } else {
            detail = entity.getOrderDesc();
        }

        goodsInfoText.setText(name);
        payInfoText.setText(detail);
        if (entity.getDetailShow() != null && entity.getDetailShow()) {
            scheduleLayout.setVisibility(View.VISIBLE);
        } else {
            scheduleLayout.setVisibility(View.GONE);
        }
        if (entity.couponEnabled) {
            discountsLayout.setVisibility(View.VISIBLE);
        } else {
            discountsLayout.setVisibility(View.GONE);
        }
        // A non-empty source price text wins; otherwise the numeric sale price is shown.
        if (!TextUtils.isEmpty(entity.getSourcePrice())) {
            goodsPriceText.setText(entity.getSourcePrice());
        } else {
            goodsPriceText.setText(String.valueOf(entity.getSalePrice()));
        }

        if (entity.userWallet != null) {
            String walletRemain;
            // For balanceType "2", the deposit is shown with the real-balance text and the extra
            // tip; any other type shows the balance. The chosen string is the one later parsed for
            // judgeWallet.
            if (TextUtils.equals(entity.balanceType, "2")) {
                deposit = entity.userWallet.getDeposit();
                walletRemain = String.format(getResources().getString(R.string.order_wallet_remain_tip_real), deposit);
                balanceTipText.setVisibility(View.VISIBLE);
            } else {
                deposit = entity.userWallet.getBalance();
                walletRemain = String.format(getResources().getString(R.string.order_wallet_remain_tip_1), deposit);
            }
            walletAvailableText.setText(walletRemain);
        }
        balanceTitleText.setText(TextUtils.isEmpty(entity.getBalanceTitle()) ? getResources().getString(R.string.order_wallet_available) : entity.getBalanceTitle());
        // Without a wallet object, the wallet is treated as disabled with zero balance. Otherwise
        // the string chosen above becomes the balance, so "12.5" gives 12.5.
        if (mEntity.userWallet == null) {
            judgeWallet(false, 0, entity.getSalePrice(), entity.getOtherPay());
        } else {
            double depositValue = Double.parseDouble(deposit);
            judgeWallet(entity.getWalletEnabled() ? true : false, depositValue, entity.getSalePrice(), entity.getOtherPay());
        }
    }

    public void showErrorMsg(String msg, String btnText, final boolean needClose) {
        if (!isFinishing() && !isDestroyed()) {
            // While an error dialog is already showing, a new message is dropped rather than
            // stacked.
            if (errorDialog == null || !errorDialog.isShowing()) {
                errorDialog = new CommonDialog.Builder(this).setTitleText(msg)
                        .setPositiveText(btnText).setPositiveListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                // needClose broadcasts a pay break for this product type and
                                // finishes; otherwise the click does nothing more here.
                                if (needClose) {
                                    MainBroadcastUtil.broadcastPayBreak(pdtType);
                                    finish();
                                }
                            }
                        }).build();
                errorDialog.show();
            }
        }
    }

    @Override
    public void showLogin(String reason) {
        showLoginDialog(reason);
    }

    @Override
    public void showNetworkErrorDialog() {
        if (!isFinishing() && !isDestroyed()) {
            // Retry calls refreshOrder, and close does nothing more; a dialog already showing is
            // not replaced.
            if (networkErrorDialog == null || !networkErrorDialog.isShowing()) {
                networkErrorDialog = new CommonDialog.Builder(mContext)
                        .setTitleRes(R.string.network_error).setPositiveTextRes(R.string.retry_tip)
                        .setNegativeTextRes(R.string.close_tip).setPositiveListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                refreshOrder();
                            }
                        }).setNegativeListener(new CommonDialog.OnCancelListener() {
                            @Override
                            public void onClick() {

                            }
                        }).build();
                networkErrorDialog.show();
            }
        }
    }

    @Override
    public void showOrderRemind(boolean isShow) {
        orderDetailRemind.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgress(String text) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = new RemindProgressDialog(mContext);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Empty text keeps whatever text the dialog showed before.
            if (!TextUtils.isEmpty(text)) {
                progressDialog.setRemindText(text);
            }
        }
    }

    public void showSuccessToast() {
        ToastUtils2.showToastWithType(mContext, 0, getString(R.string.order_buy_success));
    }

    @Override
    public void switchToAlipay(View view) {
        // Unticks the wallet so the wallet and a third-party method are never both chosen.
        checkWallet = 0;
        walletChecked = false;
        pay_type = ALIPAY_TYPE;
        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
    }

    @Override
    public void switchToWXpay(View view) {
        // Same exclusive switch as switchToAlipay, for the wx method.
        checkWallet = 0;
        walletChecked = false;
        pay_type = WXPAY_TYPE;
        walletSelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
        alipaySelectorImage.setImageResource(R.drawable.order_icon_tick_normal);
        wxpaySelectorImage.setImageResource(R.drawable.order_icon_tick_pre);
    }

    @Override
    public void showProgress(int text) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = new RemindProgressDialog(mContext);
            }

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Unlike the String overload, this one always replaces the text.
            progressDialog.setRemindText(getString(text));
        }
    }

    @Override
    public void showErrorMsg(String msg, int btnText, final boolean needClose) {
        if (!isFinishing() && !isDestroyed()) {
            if (errorDialog == null || !errorDialog.isShowing()) {
                errorDialog = new CommonDialog.Builder(mContext).setTitleText(msg)
                        .setPositiveText(getString(btnText)).setPositiveListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                if (needClose) {
                                    MainBroadcastUtil.broadcastPayBreak(pdtType);
                                    finish();
                                }
                            }
                        }).build();
                errorDialog.show();
            }
        }
    }

    /**
     * Called by checkPermissions once permissions are held, with the progress dialog already
     * showing.
     */
    public abstract void loadData();

    /**
     * Called when login becomes true and from the network error dialog's retry button.
     */
    public abstract void refreshOrder();

    /**
     * Called 500 ms after an Alipay or wx success, with the stored charge number.
     */
    public abstract void checkChargeResult(String chargeNo);

    /**
     * Called by the continue button of the common dialog.
     */
    public abstract void commonDialogContinue();

    /**
     * Called for a charge way "0", before the success toast and close.
     */
    public abstract void broadcastPaySuccess();

    /**
     * Called at the end of judgeWallet when the wallet is enabled and sufficient.
     */
    public abstract void orderWalletEnough();

    /**
     * Called at the end of judgeWallet when the wallet is enabled but short.
     */
    public abstract void orderWalletNotEnough();

    /**
     * Called by payConfirm after its checks pass and the progress dialog is up; the result should
     * arrive through onChargeSuc.
     */
    public abstract void charge();

    /**
     * Called by the receiver when a custom recharge success is broadcast.
     */
    public abstract void receiveRechargeSuc();
}
