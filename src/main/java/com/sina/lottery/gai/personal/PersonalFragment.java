/*
 * Drives the personal-center screen: it shows the user's avatar, name and wallet balance, the
 * sports VIP badge, the coupon and market red dots, the unread-message count and the update
 * reminder, and it routes taps to orders, coupons, settings, feedback and the VIP pages. onCreate
 * injects userService, registers for EventBus events and local broadcasts, and starts the carrier
 * login environment check. onCreateView inflates the layout once, binds the views, then fills in
 * data. onResume and onHiddenChanged refresh the session and the red-dot entries, while broadcasts
 * and events push changes made elsewhere. Login state read from userService decides what is shown
 * and which actions are allowed.
 */
package com.sina.lottery.gai.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.common.event.UserAccountEvent;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.TitleWithRedDotView;
import com.sina.lottery.gai.api.ShopApiUrls.AgreementUrls;
import com.sina.lottery.gai.vip.VipStateReporter;
import com.sina.lottery.gai.vip.callback.VipStateCallback;
import com.sina.lottery.gai.vip.presenter.VipStatePresenter;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.pay.callback.CouponChangeListener;
import com.sina.lottery.gai.pay.service.CouponChangeBiz;
import com.sina.lottery.gai.personal.ui.ExpenseRecyclerActivity;
import com.sina.lottery.gai.personal.ui.MyOrderActivity;
import com.sina.lottery.gai.personal.ui.SettingActivity;
import com.sina.lottery.gai.shop.handle.MarketUpdateChecker;
import com.sina.lottery.gai.shop.handle.MarketUpdateListener;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.gai.utils.frame.WebPageIntentBuilder;
import com.sina.lottery.gai.vip.entity.VipStateBean;
import com.sina.lottery.gai.vip.entity.lotto.LottoVipStateBean;
import com.sina.lottery.sports.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalFragment extends BaseFragment {
    /**
     * Filled by the inject call at the start of onCreate, before any view exists; login state,
     * nickname and avatar are read from it.
     */
    @Autowired(name = "/user/userService")
    public IUserService userService;

    /**
     * Created with the fragment, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private PersonalBroadcastReceiver broadcastReceiver = new PersonalBroadcastReceiver();

    /**
     * Rows with red-dot counters; they are hidden when logged out or when their presenter reports
     * nothing new.
     */
    private TitleWithRedDotView couponTitleView;
    private TitleWithRedDotView marketTitleView;

    private FrameLayout adContainer;
    private SimpleDraweeView avatarView;
    private TextView userNameView, loginRemindView;
    private TextView walletView;

    private ImageView vipSportIdentityView;
    private ImageView vipLottoIdentityView;

    private ImageView vipSportView, vipLottoView;

    /**
     * Inflated once and kept, so later onCreateView calls return the same tree without binding
     * again.
     */
    private View rootView;
    /**
     * Last sports VIP state stored by loadVipState; while it is null, a VIP tap is handled as
     * status "0".
     */
    private VipStateBean vipState;
    /**
     * Passed to the lotto VIP page only when the user is logged in.
     */
    private LottoVipStateBean lottoVipState;


    private TextView newMessageView, updateRemindView;
    private Group userInfoGroup;

    // 优惠券数据刷新
    private CouponChangeBiz couponPresenter;
    /**
     * Created in initData, so refreshMarketEntry must not run before onCreateView has run.
     */
    private MarketUpdateChecker marketPresenter;
    /**
     * Set by checkLoginEnv and reused by preFetchLoginToken, which depends on checkLoginEnv having
     * run first in onCreate.
     */
    private UMVerifyHelper verifyHelper;

    /**
     * A null userService counts as logged in here. The click is reported with the VIP status, or
     * with "-1" when the user is logged out and sent to login. Status "0" opens the guide and any
     * other status opens the member center with the bean. For example, before any state has
     * loaded, the tap passes "0" and the guide opens.
     */
    private void handleVipCenterClick(String type, VipStateBean vipStateBean) {
        if (userService == null || userService.isLogin()) {
            VipStateReporter.report(getContext(),"me_vipCenter_btn_click",type,false);
            if (TextUtils.equals("0", type)) {
                openVipGuide();
            } else {
                openVipCenter(vipStateBean);
            }
        }else {
            VipStateReporter.report(getContext(),"me_vipCenter_btn_click","-1",false);
            Router.navigate("/user/login");
        }

    }

    /**
     * Runs only when logged in, so it can be called from resume, hidden-change and broadcasts
     * without a guard at the call site.
     */
    private void refreshUserSession() {
        if (userService != null && userService.isLogin()) {
            userService.requestAccount(getActivity());
        }
    }

    /**
     * When logged in, visibility is left to the presenter's listener. When logged out, the row is
     * hidden at once so a stale count cannot remain.
     */
    private void refreshCouponEntry() {
        if (userService.isLogin()) {
            couponPresenter.requestCouponChange();
        } else {
            couponTitleView.setVisibility(View.GONE);
        }
    }

    private void refreshMarketEntry() {
        if (userService.isLogin()) {
            marketPresenter.checkMarketUpdate();
        } else {
            marketTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onResume and from onHiddenChanged when the fragment becomes visible.
     */
    private void refreshEntries() {
        refreshCouponEntry();
        refreshMarketEntry();
    }

    private void fetchUserWallet() {
        if (userService != null && userService.isLogin()) {
            userService.requestUserInfo(getActivity());
        }
    }

    /**
     * A logged-out user and a failed request both fall back to "0", which hides the badge. On
     * success the icon is updated first and the bean is then stored for the next VIP tap.
     */
    private void loadVipState() {
        if (userService == null || !userService.isLogin()) {
            updateVipIcon("0");
            return;
        }

        new VipStatePresenter(getContext(), new VipStateCallback() {
            @Override
            public void getVipStateFail() {
                updateVipIcon("0");
            }

            @Override
            public void getVipStateSuccess(@NonNull VipStateBean vipStateBean) {
                updateVipIcon(vipStateBean.getStatus());
                vipState = vipStateBean;
            }
        }).requestVipState();
    }

    private void openVipCenter(VipStateBean vipState) {
        ARouter.getInstance().build("/member/memberCenter").withParcelable("KEY_VIP_STATE", vipState).navigation();
    }

    private void openVipGuide() {
        ARouter.getInstance().build("/member/guide").navigation();
    }

    /**
     * The listener fills the red dot with the count plus a fixed suffix; a count of "3" shows
     * "3张未读优惠券".
     */
    private void initCouponPresenter() {
        couponPresenter = new CouponChangeBiz(getContext(), new CouponChangeListener() {
            @Override
            public void onCouponUnchanged() {
                couponTitleView.setVisibility(View.GONE);
            }

            @Override
            public void onCouponChanged(@NonNull String count) {
                couponTitleView.setVisibility(View.VISIBLE);
                couponTitleView.setRedDotText(count + "张未读优惠券");
            }
        });
    }

    private void initMarketPresenter() {

        // The count is shown as given, unlike the coupon row, which adds text to it.
        marketPresenter = new MarketUpdateChecker(getContext(), new MarketUpdateListener() {
            @Override
            public void onNoUpdate() {
                marketTitleView.setVisibility(View.GONE);
            }

            @Override
            public void onUpdate(@NonNull String count) {
                marketTitleView.setRedDotText(count);
                marketTitleView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing while the app-checked flag is set. Otherwise it reads the stored count under
     * "new_message_count" and caps it at 99, so 150 shows "99". Zero, or a logged-out user, hides
     * the badge. It is called only from initData, and later updates arrive by broadcast.
     */
    private void refreshMessageRemind() {
        if (!AppUtils.isAppChecked()) {
            int newMessageCount = (int) PreferenceUtils.get(getContext(), "new_message_count", 0);
            if (newMessageCount > 0 && userService.isLogin()) {
                newMessageView.setVisibility(View.VISIBLE);
                newMessageView.setText(String.valueOf(newMessageCount > 99 ? 99 : newMessageCount));
            } else {
                newMessageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty balance leaves the previous wallet text in place rather than blanking it.
     */
    private void refreshBalance(final UserAccountEvent event) {
        Logger.debug("修改余额信息", "refreshUserAccount");
        if (null != event && !TextUtils.isEmpty(event.getBalance())) {
            walletView.setText(event.getBalance());
        }
    }

    /**
     * When logged in, the info group is shown and the login hint hidden, and a missing nickname
     * shows as empty text. When logged out, the avatar is cleared and the wallet is reset to its
     * default string; the wallet text itself comes only from refreshBalance.
     */
    private void refreshUserInfo() {

        if (userService.isLogin()) {
            userInfoGroup.setVisibility(View.VISIBLE);
            loginRemindView.setVisibility(View.GONE);

            FrescoUtils.setImageUriString(avatarView, userService.getAvatarUrl());
            userNameView.setText(TextUtils.isEmpty(userService.getNickName()) ? "" : userService.getNickName());
        } else {
            userInfoGroup.setVisibility(View.GONE);
            loginRemindView.setVisibility(View.VISIBLE);

            avatarView.setImageURI(Uri.EMPTY);
            walletView.setText(R.string.personal_wallet_default);
        }
    }

    /**
     * "0" hides the sports badge, "1" shows it selected and "2" shows it unselected. Any other
     * value leaves the badge as it was.
     */
    private void updateVipIcon(String isVip) {
        switch (isVip) {
            case "0":
                vipSportIdentityView.setVisibility(View.GONE);
                break;
            case "1":
                vipSportIdentityView.setVisibility(View.VISIBLE);
                vipSportIdentityView.setSelected(true);
                break;
            case "2":
                vipSportIdentityView.setVisibility(View.VISIBLE);
                vipSportIdentityView.setSelected(false);
                break;
        }
    }

    /**
     * Must run after initView because it writes to the bound views. It also creates both
     * presenters that refreshEntries depends on.
     */
    private void initData() {
        refreshMessageRemind();
        refreshUserInfo();
        if (AppConfigPresenter.isUpdateApp(getContext())) {
            updateRemindView.setVisibility(View.VISIBLE);
        } else {
            updateRemindView.setVisibility(View.GONE);
        }
        initCouponPresenter();
        initMarketPresenter();
    }

    /**
     * Asks the verify helper to check the environment. A token result whose code equals "600024"
     * starts a pre-fetch with a 5000 ms timeout. A parse failure is printed and then ignored.
     */
    public void checkLoginEnv() {
        UMTokenResultListener tokenListener = new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String msg) {
                try {
                    Log.i("PersonalFragment", "checkEnvAvailable：" + msg);
                    UMTokenRet tokenRet = UMTokenRet.fromJson(msg);
                    if ("600024".equals(tokenRet.getCode())) {
                        preFetchLoginToken(5000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String msg) {
                Log.e("PersonalFragment", "checkEnvAvailable：" + msg);
            }
        };
        verifyHelper = UMVerifyHelper.getInstance(getContext(), tokenListener);
        verifyHelper.checkEnvAvailable(2);
    }

    /**
     * addView gives the child FrameLayout params, which the cast below depends on. The 10-pixel
     * side margins and centre gravity are then written back with setLayoutParams so the layout
     * picks them up.
     */
    public void addAd(View viewGroup) {
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(viewGroup);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        layoutParams.gravity = Gravity.CENTER;
        viewGroup.setLayoutParams(layoutParams);
        adContainer.setEnabled(true);
    }

    /**
     * POSTING delivers on the poster's thread. The balance from the event is applied first, and
     * then user info is requested again.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getetAccountSuc(UserAccountEvent event) {
        if (null != event) {
            refreshBalance(event);
        }
        fetchUserWallet();
    }

    /**
     * Binds nothing if rootView is null. When the app-checked flag is set, follow and market are
     * hidden, and the message center becomes invisible, keeping its space. Rows wired to
     * ActionClickListener share one login gate, while rows wired to PersonalClickListener check
     * login per item.
     */
    public void initView() {
        final boolean isChecked = AppUtils.isAppChecked();
        if (rootView != null) {
            couponTitleView = rootView.findViewById(R.id.viewCouponTitle);
            marketTitleView = rootView.findViewById(R.id.viewTitleMarket);

            adContainer=(FrameLayout)rootView.findViewById(R.id.ad_container);
            avatarView = rootView.findViewById(R.id.userIconWithVip);
            userNameView = rootView.findViewById(R.id.user_name);
            loginRemindView = rootView.findViewById(R.id.login_remind);
            walletView = rootView.findViewById(R.id.user_wallet);
            newMessageView = rootView.findViewById(R.id.new_message_remind);

            vipSportIdentityView = rootView.findViewById(R.id.ivVipSportIdentity);
            vipLottoIdentityView = rootView.findViewById(R.id.ivVipLottoIdentity);
            vipSportView = rootView.findViewById(R.id.ivVipSport);
            vipLottoView = rootView.findViewById(R.id.ivVipLotto);

            // Reads vipState at click time, so a state loaded after binding is still used.
            vipSportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vipState == null) {
                        handleVipCenterClick("0", null);
                    } else {
                        handleVipCenterClick(vipState.getStatus(), vipState);
                    }
                }
            });

            vipLottoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The postcard is built before the login check so the same navigation runs
                    // both with and without the VIP extra.
                    Postcard postcard = ARouter.getInstance().build("/lottoVip/lottoVipHomePage");
                    if (userService.isLogin()) {  //登录后传递vip状态参数，未登录则不传递
                        postcard.withParcelable("KEY_VIP_STATE", lottoVipState);
                    }
                    postcard.navigation();
                }
            });

            final TextView myOrderView = rootView.findViewById(R.id.tvMyOrder);
            final TextView myFollowView = rootView.findViewById(R.id.tvMyFollow);
            final TextView msgCenterView = rootView.findViewById(R.id.tvMsgCenter);
            final TextView txtCustomRecordView = rootView.findViewById(R.id.tvCustomRecord);

            msgCenterView.setOnClickListener(new ActionClickListener());
            myOrderView.setOnClickListener(new ActionClickListener());
            myFollowView.setOnClickListener(new ActionClickListener());
            txtCustomRecordView.setOnClickListener(new ActionClickListener());

            final TextView rechargeView = rootView.findViewById(R.id.tv_personal_recharge);
            final TextView detailsView = rootView.findViewById(R.id.tv_personal_details);
            final RelativeLayout couponCenterView = rootView.findViewById(R.id.rlCouponCenter);
            final RelativeLayout marketCenterView = rootView.findViewById(R.id.rlMarketCenter);

            // Captured once at bind time; a later change to the flag does not re-show these rows.
            if (isChecked) {
                myFollowView.setVisibility(View.GONE);
                marketCenterView.setVisibility(View.GONE);
                msgCenterView.setVisibility(View.INVISIBLE);
            }

            userInfoGroup = rootView.findViewById(R.id.user_info_container);
            RelativeLayout feedbackHelpContainer = rootView.findViewById(R.id.feedback_help_container);
            RelativeLayout settingContainer = rootView.findViewById(R.id.personal_set_container);
            ConstraintLayout infoContainer = rootView.findViewById(R.id.personal_info_container);
            updateRemindView = rootView.findViewById(R.id.personal_update_remind);

            detailsView.setOnClickListener(new ActionClickListener());
            couponCenterView.setOnClickListener(new ActionClickListener());
            infoContainer.setOnClickListener(new PersonalClickListener());
            rechargeView.setOnClickListener(new PersonalClickListener());
            feedbackHelpContainer.setOnClickListener(new PersonalClickListener());
            settingContainer.setOnClickListener(new PersonalClickListener());

            marketCenterView.setOnClickListener(new PersonalClickListener());

            RelativeLayout relativeLayout = rootView.findViewById(R.id.rlShare);
            relativeLayout.setOnClickListener(new ShareClickListener(this));
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. It is removed once
     * handled so it is not delivered again. The login dialog appears only when the host is
     * MainActivity and the user is logged out; other strings are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void jwtEvent(String event) {
        Logger.debug("dev1", "jwt " + event);
        switch (event) {
            case "jwt_invald":
                if (getContext() != null && getContext() instanceof MainActivity && userService != null && !userService.isLogin()) {
                    MainActivity activity = (MainActivity) getContext();
                    if (activity != null) {
                        activity.showLoginDialog(getContext().getResources().getString(R.string.relogin_remind));
                    }
                }
                EventBusHelper.getInstance().removeStickyEvent(event);
                break;
        }
    }

    /**
     * Injection comes first so userService exists for everything after it. The broadcast actions
     * listed are the ones the receiver's switch handles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
        EventBusHelper.register(this);
        BroadcastHelper.getRegisterBuilder()
                .addAction("login_status_changed")
                .addAction("user_info_changed")
                .addAction("jwt_invald")
                .addAction("com.sina.lottery.gai_pay_success_action")
                .addAction("com.sina.lottery.gai_refresh_new_message")
                .setReceiver(broadcastReceiver).register();

        checkLoginEnv();
    }

    /**
     * Inflating and binding happen only on the first call; later calls reuse the cached tree and
     * its listeners.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_personal, null);
            initView();
            initData();
        }

        return rootView;
    }

    /**
     * Unregisters both channels registered in onCreate, matching the fragment lifetime rather than
     * the view lifetime.
     */
    @Override
    public void onDestroy() {

        EventBusHelper.unregister(this);

        BroadcastHelper.unregisterBroadcast(broadcastReceiver);

        super.onDestroy();
    }

    /**
     * Refreshes only when the fragment becomes visible; the VIP state is reloaded only in
     * onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserSession();
            refreshEntries();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to the screen so that session, VIP badge and red dots reflect changes
     * made on other pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("dev2", "onresume");

        refreshUserSession();
        loadVipState();
        refreshEntries();
    }

    /**
     * Releases the pre-login listener on both success and failure, so a later call registers a
     * fresh one.
     */
    public void preFetchLoginToken(int timeout) {
        verifyHelper.accelerateLoginPage(timeout, new UMPreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.e("PersonalFragment", "预取号成功: " + vendor);
                verifyHelper.releasePreLoginResultListener();
            }

            @Override
            public void onTokenFailed(String vendor, String msg) {
                Log.e("PersonalFragment", "预取号失败：, " + msg);
                verifyHelper.releasePreLoginResultListener();
            }
        });
    }

    /**
     * Left empty, so this fragment shows no progress UI.
     */
    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Login changes refresh the info and session, then either hide the message badge when logged
     * out or close MainActivity's login dialog. The new-message broadcast sets the count from its
     * extra, defaulting to 0 and capped at 99, and sets visibility separately from the boolean
     * extra, so a count can stay hidden.
     */
    public class PersonalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, since the switch cannot take null.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "login_status_changed": //登录信息更改

                    refreshUserInfo();

                    refreshUserSession();

                    if (userService != null && !userService.isLogin()) {
                        newMessageView.setVisibility(View.GONE);
                    } else {
                        ((MainActivity) getContext()).hiddenLoginDialog();
                    }
                    break;

                case "user_info_changed":
                    if (userService != null && userService.isLogin()) {
                        refreshUserInfo();
                    }
                    break;

                case "com.sina.lottery.gai_pay_success_action":
                    refreshUserSession();
                    break;

                case "com.sina.lottery.gai_refresh_new_message":
                    if (!AppUtils.isAppChecked()) {
                        int new_message_count = 0;
                        if (intent.hasExtra("key_new_message_count")) {
                            new_message_count = intent.getIntExtra("key_new_message_count", 0);
                        }
                        newMessageView.setText(String.valueOf(new_message_count > 99 ? 99 : new_message_count));
                        newMessageView.setVisibility(intent.getBooleanExtra("key_has_new_message", false) ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Acts as one login gate: a logged-out user gets the login dialog (only under MainActivity), a
     * tracked event, and no action. A null userService lets the action through. Otherwise the view
     * id selects the page to open and the event to track.
     */
    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            // Checked before the login gate because every branch below needs a context.
            if (getContext() == null) {
                return;
            }

            //检查是否登录,若未登录，任何操作都被禁止,注意：此处id仅为个人中心界面的id，如需扩展请写在此处上方
            if (userService != null && !userService.isLogin()) {
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).showLoginDialog();
                }
                EventTracker.track(getContext(), "me_login_click");
                return;
            }

            if (id == R.id.rlCouponCenter) {

                IntentUtil.toPersonalDiscount(getContext(), "page_user_coupons");
                EventTracker.track(getContext(), "mecouponmall_click");

            } else if (id == R.id.tvMyOrder) {

                startActivity((new Intent()).setClass(getContext(), MyOrderActivity.class));
                EventTracker.trackWithParam(getContext(), "me_function_click", "type", "order");

            }else if (id == R.id.tvCustomRecord) {

                startActivity((new Intent()).setClass(getContext(), ExpenseRecyclerActivity.class));
                EventTracker.trackWithParam(getContext(), "me_function_click", "type", "record");

            } else if (id == R.id.tv_personal_details) {

                IntentUtil.toAccountList(getContext());
                EventTracker.track(getContext(), "me_pursedetail_click");

            } else if (id == R.id.tvMsgCenter) {

                IntentUtil.toChannelList(getContext());
                EventTracker.trackWithParam(getContext(), "me_function_click", "type", "message");

            } else if (id == R.id.tvMyFollow) {

                EventTracker.trackWithParam(getContext(), "me_function_click", "type", "follow");
                Router.navigate("/personal/myFollow");
            }

        }
    }

    /**
     * There is no shared login gate here. Market and profile send logged-out users to login
     * themselves, while recharge, feedback and settings open regardless.
     */
    public class PersonalClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (getContext() == null) {
                return;
            }

            if (id == R.id.tv_personal_recharge) {

                // 充值
                IntentUtil.toMarketRecharge(getContext(), BaseConstants.MarketDiscount.RECHARGE.getVaule());
                EventTracker.track(getContext(), "me_charge");

            }

            else if(id == R.id.rlMarketCenter){

                if (!userService.isLogin()) {
                    Router.toLogin();
                } else {
                    IntentUtil.toMarket(getContext());
                    EventTracker.track(getContext(), "me_onsale_click");
                }
            }
            else if (id == R.id.feedback_help_container) {

                String url = AgreementUrls.feedbackHelpUrl;

                new WebPageIntentBuilder(getContext()).rightShareDisplay(false).title(R.string.setting_feed_back).url(url).execute();

                EventTracker.track(getContext(), "mefeedback_click");

            }
            else if ( id == R.id.personal_set_container) {

                // Opening settings also hides the update reminder until initData runs again.
                startActivity((new Intent()).setClass(getContext(), SettingActivity.class));
                EventTracker.track(getContext(), "setting");
                updateRemindView.setVisibility(View.GONE);

            }
            else if ( id == R.id.personal_info_container) {

                // For a logged-out user this opens login and tracks the tap; otherwise it opens
                // the profile settings page.
                if (getContext() != null) {
                    if (userService != null) {
                        if (!userService.isLogin()) {
                            Router.toLogin();
                            EventTracker.track(getContext(), "me_login_click");
                            return;
                        }
                        Router.navigate("/user/userInfoSetting");

                    }

                }
            }

        }
    }
}
