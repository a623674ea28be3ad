/*
 * Shows the coupons a buyer can apply to one product order and returns the choice to the calling
 * screen through setResult. The caller passes product id, product type, price and, optionally, the
 * currently chosen coupon id as extras. onCreate validates them, init builds the views, and then
 * loadData sends a GET request whose reply arrives in success or mistake. success merges the
 * available and unavailable coupons into the shared coupons list that the adapter renders. A tap
 * on an available coupon or on the header's no-use entry ends the screen with a result, and a
 * login broadcast triggers a fresh load.
 */
package com.sina.lottery.gai.pay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.pay.adapter.OrderDiscountsListAdapter;
import com.sina.lottery.gai.pay.entity.DiscountsCouponsEntity;
import com.sina.lottery.gai.pay.entity.OrderDiscountsDataEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表页Activity
 */
@Route(path = "/app/selectDiscounts")
public class SelectDiscountsActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Result type codes returned under KEY_RESULT_TYPE: 202 when the user opts out of coupons, 101
     * when a coupon was picked.
     */
    public static final int TYPE_NO_USE = 202;
    public static final int TYPE_SELECTED_AND_USE = 101;
    /**
     * Extra keys the caller supplies; product id, type and price are required, while the coupon id
     * only marks the coupon that starts out selected.
     */
    public static final String KEY_PDT_ID = "key_pdt_id";
    public static final String KEY_PDT_TYPE = "key_pdt_type";
    public static final String KEY_PRICE = "key_price";
    public static final String KEY_COUPON_ID = "key_coupon_id";

    /**
     * Extra keys of the result intent built by finishWithResult.
     */
    public static final String KEY_RESULT_COUPON = "key_result_coupon";
    public static final String KEY_RESULT_TYPE = "key_result_type";
    public static final String KEY_RESULT_AVAIL = "key_result_avail";

    private String pdtId;
    private String pdtType;
    private String price;
    private String couponId;

    private OrderDiscountsListAdapter adapter;

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.select_discounts_list)
    private RecyclerView discountsList;
    @ViewInject(R.id.empty_root_view)
    private FrameLayout emptyRootView;
    @ViewInject(R.id.empty_text)
    private TextView emptyText;
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;
    @ViewInject(R.id.select_discounts_loading)
    private DotLoadingView loadingView;

    /**
     * Header row holding the no-use entry; it is inflated once in init and reattached to the
     * adapter after each successful load.
     */
    private View headerView;
    private TextView noUseView;

    private int selectedPosition = -1;
    /**
     * Size of the available list from a non-empty response, reported back to the caller with every
     * result.
     */
    private int availableCount = 0;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private List<DiscountsCouponsEntity> coupons = new ArrayList<>();

    /**
     * Reloads the list when the login state changes and the user is now logged in, for example
     * after a login prompt raised while loading.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("login_status_changed")) {
                if (Router.getInstance().isLogin()) {
                    loadData();
                }
            }
        }
    };

    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null) {
            if (getIntent().hasExtra(KEY_PDT_ID)) {
                pdtId = getIntent().getStringExtra(KEY_PDT_ID);
            }
            if (getIntent().hasExtra(KEY_PDT_TYPE)) {
                pdtType = getIntent().getStringExtra(KEY_PDT_TYPE);
            }
            if (getIntent().hasExtra(KEY_PRICE)) {
                price = getIntent().getStringExtra(KEY_PRICE);
            }
            if (getIntent().hasExtra(KEY_COUPON_ID)) {
                couponId = getIntent().getStringExtra(KEY_COUPON_ID);
            }
        }

        if (TextUtils.isEmpty(pdtId) || TextUtils.isEmpty(pdtType) || TextUtils.isEmpty(price)) {
            return true;
        }

        return super.getIntentDataAndNecessaryParameterCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops before setContentView when parameters are bad, so init never runs and the view
        // fields are never touched.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }

        setContentView(R.layout.activity_select_discounts);
        init();
        loadData();
    }

    @Override
    public void onDestroy() {
        BroadcastHelper.unregisterBroadcast(loginReceiver);
        super.onDestroy();
    }

    private void init() {
        ViewInjectUtils.inject(this);

        titleView.setText(R.string.order_select_discount_title);

        leftButton.setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(this);

        emptyText.setText(R.string.order_discounts_empty_tip);

        networkErrorView.setOnClickListener(this);

        headerView = View.inflate(this, R.layout.header_select_discounts, null);
        noUseView = headerView.findViewById(R.id.tv_select_discounts_no_use);
        noUseView.setOnClickListener(this);

        adapter = new OrderDiscountsListAdapter(coupons);
        adapter.setOnItemClickListener(this);
        discountsList.setLayoutManager(new LinearLayoutManager(this));
        discountsList.setAdapter(adapter);

        // This registration pairs with the unregister call in onDestroy.
        BroadcastHelper.getRegisterBuilder()
                .addAction("login_status_changed")
                .setReceiver(loginReceiver)
                .register();
    }

    private void loadData() {

        // Guards reloads from the retry tap and the login receiver as well as the first load.
        if (TextUtils.isEmpty(pdtId) || TextUtils.isEmpty(pdtType) || TextUtils.isEmpty(price)) {
            paramException();
            return;
        }

        showLoading();
        // The three values fill the URL template in order; the response is delivered to success or
        // mistake below.
        getNewTaskBuilder()
                .url(String.format(ShopApiUrls.ORDER_DISCOUNTS_URL, pdtId, pdtType, price))
                .method(HttpMethod.GET)
                .build()
                .execute();
    }

    private void showContent() {
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        discountsList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        loadingView.setVisibility(View.GONE);
        discountsList.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        discountsList.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        discountsList.setVisibility(View.GONE);
        emptyRootView.setVisibility(View.GONE);
        networkErrorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
    }

    /**
     * The coupon is added only when one was chosen, so callers find KEY_RESULT_COUPON absent in
     * the no-use case; the available count and type are always set.
     */
    private void finishWithResult(DiscountsCouponsEntity entity, int type, int availCount) {
        Intent intent = new Intent();
        if (entity != null) {
            intent.putExtra(KEY_RESULT_COUPON, entity);
        }
        intent.putExtra(KEY_RESULT_AVAIL, availCount);
        intent.putExtra(KEY_RESULT_TYPE, type);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void success(int requestCode, String result) {
        super.success(requestCode, result);
        Logger.log("discounts", result);

        ResultEntity<OrderDiscountsDataEntity> data = ParseObj.getResultObj(result, OrderDiscountsDataEntity.class);
        // A reply that fails to parse or has a status code other than 0 is shown as a network
        // error, while a well-formed reply with no data counts as empty.
        if (data != null && data.getStatus() != null && data.getStatus().getCode() == 0) {
            OrderDiscountsDataEntity discountsDataEntity = data.getData();
            if (discountsDataEntity != null) {
                List<DiscountsCouponsEntity> availRedemptionCouponList =
                        discountsDataEntity.getAvailable();
                List<DiscountsCouponsEntity> unavailRedemptionCouponList =
                        discountsDataEntity.getUnavailable();

                // Available coupons go first and unavailable ones after, each flagged with
                // setAvail; for example, 3 available and 2 unavailable give five rows where only
                // indices 0 to 2 can be picked. A coupon whose id equals the passed couponId
                // starts out selected.
                coupons.clear();
                if (availRedemptionCouponList != null && availRedemptionCouponList.size() > 0) {
                    availableCount = availRedemptionCouponList.size();
                    for (DiscountsCouponsEntity entity : availRedemptionCouponList) {
                        entity.setAvail(true);
                        if (TextUtils.equals(couponId, entity.getCouponId())) {
                            entity.setSelected(true);
                        }
                    }
                    coupons.addAll(availRedemptionCouponList);
                }
                if (unavailRedemptionCouponList != null && unavailRedemptionCouponList.size() > 0) {
                    for (DiscountsCouponsEntity entity : unavailRedemptionCouponList) {
                        entity.setAvail(false);
                    }
                    coupons.addAll(unavailRedemptionCouponList);
                }

                if (coupons.size() > 0) {
                    showContent();
                    // Removing headers first keeps a reload from stacking a second copy of the
                    // header.
                    adapter.removeAllHeaderView();
                    adapter.addHeaderView(headerView);
                    adapter.notifyDataSetChanged();
                } else {
                    showEmpty();
                }

            } else {
                showEmpty();
            }
        } else {
            showError();
        }

    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        super.mistake(requestCode, error, message);
        showError();
    }

    @Override
    public void showLoginDialog(String extra) {
        // Leaves the loading state when the base class asks for a login, so the spinner does not
        // stay up while the dialog is shown.
        super.showLoginDialog(extra);
        showContent();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.fl_network_error) {
            // Tapping the network error view retries the same request.
            loadData();
        } else if (id == R.id.tv_select_discounts_no_use) {
            //不使用优惠券
            finishWithResult(null, TYPE_NO_USE, availableCount);
            EventTracker.onEvent(BaseApplication.appContext, "nonusecoupon_click");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Bounds and null check against the backing list before use; taps on unavailable coupons
        // are ignored.
        if (position < coupons.size() && coupons.get(position) != null) {

            DiscountsCouponsEntity entity = coupons.get(position);

            if (entity.isAvail()) {
                // Clears every earlier selection so only this coupon is marked before the screen
                // closes with it.
                for (DiscountsCouponsEntity entity1 : coupons) {
                    entity1.setSelected(false);
                }
                entity.setSelected(true);
                this.adapter.notifyDataSetChanged();

                finishWithResult(entity, TYPE_SELECTED_AND_USE, availableCount);

                //优惠券点击事件上报
                EventTracker.onEvent(BaseApplication.appContext, "choosecoupon_click");
            }
        }
    }
}
