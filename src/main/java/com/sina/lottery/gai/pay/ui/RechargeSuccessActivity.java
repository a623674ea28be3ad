/*
 * Shows a confirmation after a recharge, with the new balance when it can be fetched. onCreate
 * shows a loading view and, after 500 ms, asks the injected user service for the account. The
 * answer comes back as a UserAccountEvent on EventBus, which the activity receives only between
 * onStart and onStop. Success fills in the balance text and failure hides it; both then swap the
 * loading view for the content, and the OK button finishes the activity.
 */
package com.sina.lottery.gai.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sina.lottery.base.event.EventBusHelper;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.router.service.IUserService;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.event.UserAccountEvent;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.sports.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值成功后
 */
public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the recharged amount; when it is absent the shorter balance-only tip is used.
     */
    public static final String KEY_RECHARGE_AMOUNT = "key_recharge_amount";
    private String rechargeAmount;

    /**
     * Filled by Router.inject at the end of onCreate, before the delayed request reads it.
     */
    @Autowired(name = "/user/userService")
    public IUserService userService;

    @ViewInject(R.id.recharge_success_desc)
    private TextView descText;

    @ViewInject(R.id.recharge_success_ok)
    private TextView okButton;

    @ViewInject(R.id.recharge_success_loading)
    private DotLoadingView loadingView;

    @ViewInject(R.id.recharge_success_content)
    private LinearLayout contentLayout;

    private Context context;

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_success);
        ViewInjectUtils.inject(this);

        // A missing extra leaves "", which selects the balance-only tip in showBalanceTip.
        rechargeAmount = getIntent() != null && getIntent().hasExtra(KEY_RECHARGE_AMOUNT) ? getIntent().getStringExtra(KEY_RECHARGE_AMOUNT) : "";
        context = this;

        okButton.setOnClickListener(this);
        requestBalance();

        Router.getInstance().inject(this);
    }

    /**
     * 显示余额提示
     */
    private void showBalanceTip(String rechargeAmount, UserAccountEvent event) {
        if (event == null) {
            finish();
        }
        // With no amount, only the balance is shown; with an amount, both are shown; an empty
        // balance hides the text in either case.
        if (TextUtils.isEmpty(rechargeAmount)) {
            if (!TextUtils.isEmpty(event.getBalance())) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(String.format(getResources().getString(R.string.recharge_success_tip_brief), event.getBalance()));
            } else {
                descText.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(event.getBalance())) {
                descText.setVisibility(View.VISIBLE);
                descText.setText(String.format(getResources().getString(R.string.recharge_success_tip), rechargeAmount, event.getBalance()));
            } else {
                descText.setVisibility(View.GONE);
            }
        }
        showContent();
    }

    /**
     * POSTING delivers the event on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void getUserAccount(UserAccountEvent event) {
        switch (event.getFlag()) {
            case SUCCESS:
                showBalanceTip(rechargeAmount, event);
                break;

            case FAILED:
                descText.setVisibility(View.GONE);
                showContent();
                break;

            default:
                break;
        }
    }

    private void requestBalance() {
        showLoading();
        // The account request is delayed by 500 ms after the loading view is shown.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                userService.requestUserAccount(context);
            }
        }, 500);
    }

    private void showContent() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        // INVISIBLE keeps the content's layout space while the loading view shows.
        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so account events posted after onStop are not received.
        EventBusHelper.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }
}
