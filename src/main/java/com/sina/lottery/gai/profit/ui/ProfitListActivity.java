/*
 * Lists the profit plans for one product type, and optionally one sport, fetched from the shop
 * API, and opens a tapped plan's detail page. onCreate reads and checks the intent extras, builds
 * the views and an adapter over the shared plans list, then calls refreshPage, which shows the
 * loading dots and calls load. The answer is handled in success, which passes an unreadable or
 * non-zero-status answer on to mistake. success replaces the plans in place and picks the empty
 * view; mistake shows the error view only while nothing is listed. Tapping the error view runs
 * refreshPage again.
 */
package com.sina.lottery.gai.profit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.entity.PdtInfo;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.profit.adapter.ProfitListAdapter;
import com.sina.lottery.gai.profit.entity.ProfitListBean;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The profit plans of one sport and product type (extras sportsType, pdtType): a tap opens the
 * plan's detail page for its type; double-profit lists offer their note at the top right.
 */
public class ProfitListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnRefreshListener {
    /**
     * Intent extra keys: pdtType is required, while sportsType may be absent.
     */
    public static final String KEY_SPORTS_TYPE = "sportsType";
    public static final String KEY_PDT_TYPE = "pdtType";

    private String sportsType;
    private String pdtType;
    /**
     * Handed to the adapter once in onCreate and then cleared and refilled in place, so the
     * adapter always reads this same list object.
     */
    private final List<ProfitListBean> plans = new ArrayList<>();
    private ProfitListAdapter adapter;
    private PullToRefreshView refreshView;
    private DotLoadingView loadingView;
    private View errorView;
    private View emptyView;
    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true result means a required extra is missing; onCreate returns before setContentView,
        // so none of the view fields are set.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        setContentView(R.layout.activity_profit_list);
        ImageView back = findViewById(R.id.left_button);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.profit_list_title);
        // Only a double-profit list shows the right-hand note, and clicks on it reach onClick's
        // right_text branch.
        if (BaseConstants.PDT_TYPE.TYPE_DOUBLE_PROFIT.getValue().equals(pdtType)) {
            TextView note = findViewById(R.id.right_text);
            note.setText(R.string.profit_double_detail_recommend);
            note.setVisibility(View.VISIBLE);
            note.setOnClickListener(this);
        }
        refreshView = findViewById(R.id.profit_list_refresh);
        refreshView.setOnRefreshListener(this);
        loadingView = findViewById(R.id.profit_list_loading);
        errorView = findViewById(R.id.fl_network_error);
        errorView.setOnClickListener(this);
        emptyView = findViewById(R.id.empty_root_view);
        listView = findViewById(R.id.profit_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the plans field itself, which is how success's refill reaches
        // the list.
        adapter = new ProfitListAdapter(plans, ProfitListActivity.class.getSimpleName());
        adapter.setItemHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Takes the adapter's item at the tapped position; openPlan also copes with a null
                // item.
                openPlan(adapter.getItem(position));
            }
        });
        listView.setAdapter(adapter);
        refreshPage();
    }

    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        Intent intent = getIntent();
        if (intent != null) {
            sportsType = intent.getStringExtra(KEY_SPORTS_TYPE);
            pdtType = intent.getStringExtra(KEY_PDT_TYPE);
        }
        // pdtType is required, and a null intent leaves it null, so that fails too. Because of the
        // short-circuit, the base check runs only when pdtType is present.
        return TextUtils.isEmpty(pdtType) || super.getIntentDataAndNecessaryParameterCheck();
    }

    /** The detail page of the plan's type, or none for a type without one. */
    private void openPlan(ProfitListBean plan) {
        // A plan without product info or without a product id opens nothing.
        PdtInfo pdt = plan == null ? null : plan.getPdtInfo();
        if (pdt == null || TextUtils.isEmpty(pdt.getPdtId())) {
            return;
        }
        Class<?> page;
        // Example: a plan whose pdtType equals TYPE_PACK_PROFIT's value opens
        // ProfitPackageDetailActivity. A type matching none of the three returns without opening a
        // page.
        if (BaseConstants.PDT_TYPE.TYPE_2BIND1FOOTBALL.getValue().equals(pdt.getPdtType())) {
            page = Profit2chuan1DetailActivity.class;
        } else if (BaseConstants.PDT_TYPE.TYPE_DOUBLE_PROFIT.getValue().equals(pdt.getPdtType())) {
            page = ProfitDoubleDetailActivity.class;
        } else if (BaseConstants.PDT_TYPE.TYPE_PACK_PROFIT.getValue().equals(pdt.getPdtType())) {
            page = ProfitPackageDetailActivity.class;
        } else {
            return;
        }
        // The detail page gets the product id and type under ProfitDetailBaseActivity's keys.
        startActivity(new Intent(this, page)
                .putExtra(ProfitDetailBaseActivity.KEY_PDT_ID, pdt.getPdtId())
                .putExtra(ProfitDetailBaseActivity.KEY_PDT_TYPE, pdt.getPdtType()));
    }

    @Override
    public void refreshPage() {
        // Hides the error and empty views so that only the loading dots show during a full reload.
        // Pull-to-refresh skips this and keeps the current list on screen.
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        load();
    }

    @Override
    public void onRefresh() {
        // Reloads without the loading dots; the pull view's own indicator stays until success or
        // mistake calls setRefreshing(false).
        load();
    }

    private void load() {
        // A null sportsType is sent as an empty string, while pdtType was already checked to be
        // non-empty. The two values fill PROFIT_LIST's format slots in that order.
        getNewTaskBuilder().url(String.format(ShopApiUrls.ApiUrls.PROFIT_LIST, sportsType == null ? "" : sportsType, pdtType))
                .method(HttpMethod.GET).build().execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(int requestCode, String response) {
        // Both indicators are stopped before parsing, so an answer that then goes to mistake still
        // clears them.
        loadingView.setVisibility(View.GONE);
        refreshView.setRefreshing(false);
        ResultEntity<List<ProfitListBean>> result = ParseObj.getResultList(response, ProfitListBean.class);
        // A missing result, a missing status or a non-zero code is handled like a request failure,
        // with a null error and the raw response as the message.
        if (result == null || result.getStatus() == null || result.getStatus().getCode() != 0) {
            mistake(requestCode, null, response);
            return;
        }
        // Old plans are dropped only after a good answer, so a failed refresh keeps what was
        // already listed.
        plans.clear();
        if (result.getData() != null) {
            plans.addAll(result.getData());
        }
        adapter.notifyDataSetChanged();
        errorView.setVisibility(View.GONE);
        // A good answer with null or empty data shows the empty view, not the error view.
        emptyView.setVisibility(plans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        loadingView.setVisibility(View.GONE);
        refreshView.setRefreshing(false);
        // When plans are already listed, a failure only stops the indicators and leaves the list
        // in place.
        if (plans.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.fl_network_error) {
            // Retries as a full reload with the loading dots.
            refreshPage();
        } else if (id == R.id.right_text) {
            // Opens the double-profit note and passes this class's full name.
            IntentUtil.toProfitDoubleRecommend(this, ProfitListActivity.class.getName());
        }
    }
}
