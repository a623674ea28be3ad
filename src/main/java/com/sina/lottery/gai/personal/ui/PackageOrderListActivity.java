/*
 * Lists the orders of one package product, fetched by GET from a URL built from the product id and
 * type in the intent. onCreate inflates the pull-to-refresh list, checks the intent, attaches the
 * list to the base container and starts the load. Pull-down and refreshPage load again. Replies
 * arrive in success or mistake, and both stop the refresh indicator. success refills the shared
 * orders list and then either creates the adapter or notifies it.
 */
package com.sina.lottery.gai.personal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.caitong.widget.footloadinglistview.FootLoadingListView;
import com.sina.caitong.widget.footloadinglistview.PullToRefreshBase;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.personal.adapter.PackageOrderAdapter;
import com.sina.lottery.gai.personal.entity.PackageOrderBean;
import com.sina.lottery.gai.personal.entity.PackageOrderListBean;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/personal/packageOrderList")
public class PackageOrderListActivity extends CommonActivity {

    private String pdtId;
    private String title;
    private FootLoadingListView orderListView;
    private PackageOrderAdapter adapter;
    private List<PackageOrderBean> orders = new ArrayList<>();
    private String pdtType;

    /**
     * Asynchronous: the result comes back through success or mistake, not as a return value.
     */
    private void loadData() {
        getNewTaskBuilder().url(String.format(ShopApiUrls.ApiUrls.PACKAGE_ORDER_LIST, pdtId, pdtType)).method(HttpMethod.GET).build().execute();
    }

    /**
     * Returns true when parameters are unusable, and onCreate treats true as an error.
     */
    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        Intent intent = getIntent();
        if (intent != null) {
            pdtId = intent.getStringExtra("pdt_id");
            title = intent.getStringExtra("title");
            pdtType = intent.getStringExtra("pdtType");
        }
        // Short-circuits: an empty or missing pdt_id yields true without consulting the base
        // check.
        return TextUtils.isEmpty(pdtId) || super.getIntentDataAndNecessaryParameterCheck();
    }

    @Override
    public void initView() {
        super.initView();
        orderListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadData();
            }

            // Left empty; success disables load-more, so all orders come from the single request.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public void mistake(int method, RequestError error, String message) {
        // Stops the pull-to-refresh indicator on failure so the list is not left in its refreshing
        // state.
        orderListView.onRefreshComplete();
        super.mistake(method, error, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView dereferences orderListView, so the view must exist before the base onCreate
        // runs; the null check prevents inflating it twice.
        if (orderListView == null) {
            orderListView = (FootLoadingListView) View.inflate(this, R.layout.activity_package_order_list, null);
        }
        super.onCreate(savedInstanceState);
        // On true, paramException is called and loading is skipped entirely.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                    .MATCH_PARENT);
            orderListView.setLayoutParams(params);
            rootview_container.addView(orderListView);
            if (!TextUtils.isEmpty(title)) {
                // The base title is only overridden when a non-empty title extra was supplied.
                super.title.setText(title);
            }
        }
        loadData();
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        loadData();
    }

    @Override
    public void success(int method, String info) {
        orderListView.onRefreshComplete();
        super.success(method, info);
        Logger.debug("tkr", "order" + info);
        // If parsing yields null, nothing else changes, although the refresh indicator has already
        // been stopped.
        PackageOrderListBean obj = ParseObj.getObj(info, PackageOrderListBean.class);
        if (obj != null) {
            String detail = obj.getDetail();
            List<PackageOrderBean> items = obj.getItems();
            // A null items field keeps the previous orders. Otherwise the same list object is
            // cleared and refilled, so the instance handed to the adapter at creation is the one
            // updated here.
            if (items != null) {
                orders.clear();
                orders.addAll(items);
            }
            // Example: items is an empty list, so orders is cleared to size 0 and the empty view
            // is shown without touching the adapter.
            if (orders == null || orders.size() == 0) {
                showEmptyView();
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // detail is passed only when the adapter is first created; later responses update
                // the rows through notifyDataSetChanged.
                adapter = new PackageOrderAdapter(this, orders, detail);
                orderListView.setAdapter(adapter);
            }
            // Turns off the load-more footer, matching the empty pull-up handler.
            orderListView.setCanAddMore(false);
        }
    }


}
