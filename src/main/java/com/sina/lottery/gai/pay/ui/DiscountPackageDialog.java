/*
 * Shows a discount package received in the launching intent as a dialog-styled screen and lets the
 * user claim its coupons. onCreate injects the views and reads the package and its auto-receive
 * flag, then initView renders the content, claims at once when auto-receive is set, sizes the
 * dialog and wires the claim button. The button sends users who are not logged in to the login
 * route and, for logged-in users, either claims through PickCouponPresenter or, once an auto claim
 * has succeeded, opens the personal coupon page. The screen closes itself only through
 * finishWithResult, which reports RESULT_OK.
 */
package com.sina.lottery.gai.pay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.pay.discount.PickCouponListener;
import com.sina.lottery.gai.pay.discount.PickCouponPresenter;
import com.sina.lottery.gai.pay.adapter.DiscountDialogListAdapter;
import com.sina.lottery.gai.pay.entity.DiscountPackageEntity;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动优惠券弹框
 */

public class DiscountPackageDialog extends BaseActivity{
    //参数
    public static final String KEY_DISCOUNT_PACKAGE_INFO = "key_discount_package_info";

    //根布局
    @ViewInject(R.id.discount_dialog_root_view)
    private ConstraintLayout rootView;
    //优惠包名称
    @ViewInject(R.id.tvPackageName)
    private TextView packageNameView;
    /**
     * Shows the package detail text.
     */
    @ViewInject(R.id.tvPackageDesc)
    private TextView packageDescView;
    //优惠券列表
    @ViewInject(R.id.rvDiscount)
    private RecyclerView couponList;
    //领取按钮
    @ViewInject(R.id.tvDealPackage)
    private TextView dealButton;

    //优惠券的信息
    private DiscountPackageEntity packageEntity;

    //是否自动领取
    private boolean autoReceive = false;
    //是否已领取
    private boolean hasReceived = false;

    /**
     * Request code for the login route; onActivityResult matches on it to recognise a return from
     * login.
     */
    private final int REQUEST_LOGIN = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_package_dialog);
        // Injection must run after setContentView and before initView, which uses the injected
        // views.
        ViewInjectUtils.inject(this);

        initData();
        initView();
    }

    private void initData() {
        if(getIntent() != null){
            Intent intent = getIntent();
            DiscountPackageEntity packageEntity = intent.getParcelableExtra(KEY_DISCOUNT_PACKAGE_INFO);
            this.packageEntity = packageEntity;
            if(packageEntity != null){
                String autoReceive = packageEntity.getAutoReceive();
                // Only the exact string "1" turns auto-receive on; null or any other value leaves
                // it off.
                this.autoReceive = TextUtils.equals(autoReceive, "1");
            }
        }else {
            finishWithResult();
        }
    }

    private void initView() {
        showContent();

        // The auto claim starts before the button listener is set; its success sets hasReceived,
        // so a later tap opens the coupon page instead of claiming again.
        if(this.autoReceive){
            receivePackage(true);
        }

        //设置dialog的宽度，屏幕宽度-两边的padding(15)
        int width = DensityUtils.getScreenWidth(this);
        // 30dp covers 15dp on each side; e.g. a 1080px screen at density 3 gives 1080 - 90 =
        // 990px.
        int padding = DensityUtils.dip2px(this, 30);
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = width - padding;

        //优惠项列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponList.setLayoutManager(layoutManager);

        //领取按钮
        dealButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userService != null && userService.isLogin()){
                    //领取优惠包接口
                    if(packageEntity != null){
                        List<DiscountsCouponsEntity> coupons = packageEntity.getCoupons();
                        if(coupons != null && coupons.size() > 0){
                            // After a successful auto claim the button only navigates; in every
                            // other case a tap claims manually.
                            if(autoReceive && hasReceived){
                                //如果是自动领取
                                jumpToPersonalDiscount();
                            }else {
                                receivePackage(false);
                            }
                        }
                    }
                }else {
                    //如果没有登录，则去登录
                    Router.build("/user/login").navigation(DiscountPackageDialog.this, REQUEST_LOGIN);
                }

            }
        });
    }

    /**
     * 去个人优惠券的页面
     */
    private void jumpToPersonalDiscount(){
        IntentUtil.toPersonalDiscount(this, "page_user_coupons");
        finishWithResult();
    }

    /**
     * 领取优惠包接口调用
     */
    private void receivePackage(final boolean isAuto){
        // A missing or empty package id skips the request entirely, leaving the button text
        // unchanged.
        boolean valid = this.packageEntity != null && this.packageEntity.getPackageId() != null
                && !TextUtils.isEmpty(this.packageEntity.getPackageId());
        if(!valid){
            return;
        }
        PickCouponPresenter presenter = new PickCouponPresenter(this, new PickCouponListener() {
            @Override
            public void onPickFailed() {
                // Failure only restores the claim label; hasReceived stays as it was, so the next
                // tap claims again.
                dealButton.setText(getString(R.string.pick_packet_discount_by_one));
            }

            @Override
            public void onPickSuccess(String couponIds, int pickedCount) {
                //领取成功
                dealButton.setText(getString(R.string.see_packet_discount));
                // E.g. a stored count of 2 and 3 picked coupons store 5.
                int localTickets = userService.getLocalCouponCount(DiscountPackageDialog.this);
                // The local count grows by the number of coupons picked.
                userService.setLocalCouponCount(DiscountPackageDialog.this, localTickets+pickedCount);
                hasReceived = true;
                // An auto claim keeps the dialog open with the see-coupons label; the broadcast
                // below runs in both cases, after any navigation.
                if(!isAuto){
                    //如果不是自动领取（手动领取），则直接去个人优惠券页面
                    jumpToPersonalDiscount();
                }
                //发送优惠券变化的广播
                BroadcastHelper.broadcastCouponChange();
            }
        }, false);
        presenter.pickPackage(packageEntity.getPackageId(), "", 0);
    }

    private void finishWithResult(){
        // RESULT_OK comes with an empty intent whatever the reason for closing, so the caller
        // cannot tell a claim from a dismissal by the result alone.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void showContent(){
        if(this.packageEntity != null){
            this.packageNameView.setText(this.packageEntity.getName());
            this.packageDescView.setText(this.packageEntity.getDetail());
            if(this.packageEntity.getCoupons() != null && this.packageEntity.getCoupons().size() > 0){
                int size = this.packageEntity.getCoupons().size();
                List<DiscountsCouponsEntity> data = null;
                // At most three coupons are listed, with a background chosen by count; e.g. five
                // coupons show the first three on bg_discount_3, and two show both on
                // bg_discount_2.
                if(size >= 3){
                    rootView.setBackgroundResource(R.drawable.bg_discount_3);
                    data = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        data.add(this.packageEntity.getCoupons().get(i));
                    }
                }else if(size == 2){
                    rootView.setBackgroundResource(R.drawable.bg_discount_2);
                    data = this.packageEntity.getCoupons();
                }else if(size == 1){
                    rootView.setBackgroundResource(R.drawable.bg_discount_1);
                    data = this.packageEntity.getCoupons();
                }
                DiscountDialogListAdapter adapter = new DiscountDialogListAdapter(data);
                this.couponList.setAdapter(adapter);
            }else {
                // A package with no coupons, or no package at all, closes the dialog at once.
                finishWithResult();
            }
        }else {
            finishWithResult();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login still logged out closes the dialog; after a successful login it
        // stays open and the user taps again to claim.
        if(requestCode == REQUEST_LOGIN){
            //如果直接退出了登录
            if(userService == null || !userService.isLogin()){
                finishWithResult();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
