/*
 * Shows one shop package page: the pack type from the launching intent selects a server URL, and
 * the response fills a RecyclerView with round items followed by team items. onCreate checks the
 * intent, injects views, runs init and then sends the first request. Pull-to-refresh and a tap on
 * the network-error view send the request again. success and mistake close the spinner or the pull
 * indicator for their request code, then switch between the list, the empty view and the error
 * view. After each non-empty load, a handler-driven countdown ticks over the packages list that
 * the adapter was built with; refresh, retry and onDestroy cancel it.
 */
package com.sina.lottery.gai.shop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.shop.adapter.PackageListRecycleAdapter;
import com.sina.lottery.gai.shop.entity.PackageDetailBean;
import com.sina.lottery.gai.shop.entity.PackageInfoEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商城次级页
 */
@Route(path = "/app/packageDetail")
public class PackageDetailActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnRefreshListener {

    /**
     * Request codes passed to the task builder and handed back to success and mistake. The initial
     * load shows the dot spinner; the refresh load only clears the pull indicator.
     */
    public static final int REQ_INIT_PACKAGES = 1000;
    public static final int REQ_REFREH_PACKAGES = 2000;

    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.right_button)
    private ImageView rightButton;

    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;
    @ViewInject(R.id.package_list)
    private RecyclerView packageList;

    @ViewInject(R.id.package_page_loading)
    private DotLoadingView loadingView;

    @ViewInject(R.id.empty_root_view)
    private FrameLayout emptyView;

    @ViewInject(R.id.pull2refresh_container)
    private PullToRefreshView refreshLayout;


    /**
     * 列表适配器
     */
    private PackageListRecycleAdapter adapter;

    /**
     * Adapter position of the row last visited by refreshTask, counting any header rows the
     * adapter reports.
     */
    private int currentPosition;

    /**
     * 标题
     */
    private String packTitle = "";
    /**
     * 次级页类型
     */
    private String packType = "";

    /**
     * Guards showListData and showNetWorkErrorView so each swaps visibility only when the state
     * actually changes; repeated calls do nothing.
     */
    private boolean showingNetworkError = false;

    /**
     * 请求次级页数据地址
     */
    private String requestUrl;
    /**
     * The same list instance is handed to the adapter in init, so fillPackages clears and refills
     * it in place rather than assigning a new list.
     */
    private List<PackageInfoEntity> packages = new ArrayList<>();

    // 未完成数
    private int remainingCount = 0;

    /**
     * 当前次级页方案模式 1 轮 2 串 -1 无
     */
    private int packageMode = -1;

    /**
     * Created along with the activity, so it posts to the main looper. stopCountdown removes every
     * callback and message on it, not only refreshTask.
     */
    private Handler handler = new Handler();
    /**
     * Runs on the main thread every 1000 ms. Each tick recounts remainingCount from the list size:
     * items without an end timestamp, and items that are not ROUND, each take one off it. The
     * others get resTime + 1 and a row refresh.
     * The loop keeps posting itself until remainingCount equals 0 or stopCountdown clears the
     * handler.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            remainingCount = packages.size();
            for (int i = 0; i < packages.size(); i++) {
                currentPosition = adapter.getHeaderLayoutCount() + i;
                PackageInfoEntity item = packages.get(currentPosition);
                if (item.getEndtimestamp() == 0 || !PackageInfoEntity.PackageType.ROUND.equals(item.getItemType())) {
                    remainingCount--;
                } else {
                    item.setResTime(item.getResTime() + 1);

                    // This already runs in the handler's main-thread callback, so runOnUiThread
                    // executes the block at once rather than queuing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(currentPosition, true);
                        }
                    });
                }
            }
            if (remainingCount != 0) {
                handler.postDelayed(this, 1000);
            } else {
                stopCountdown();
            }
        }
    };

    private String shareUrl;

    /**
     * Returns true when parameters are missing, which makes onCreate call paramException and stop.
     * title is optional; an empty or absent packType fails at once, and a present packType defers
     * to the base check.
     */
    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null && getIntent().hasExtra("title")) {
            packTitle = getIntent().getStringExtra("title");
        }
        if (getIntent() != null && getIntent().hasExtra("packType")) {
            packType = getIntent().getStringExtra("packType");
        }
        if (TextUtils.isEmpty(packType)) {
            return true;
        }
        return super.getIntentDataAndNecessaryParameterCheck();
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        super.mistake(requestCode, error, message);
        // Each request code clears only its own progress indicator. Any failure then shows the
        // error view.
        switch (requestCode) {
            case REQ_INIT_PACKAGES:
                loadingView.setVisibility(View.GONE);
                break;
            case REQ_REFREH_PACKAGES:
                refreshLayout.setRefreshing(false);
                break;
        }
        showNetWorkErrorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.fl_network_error:
                refreshPage();
                break;
            case R.id.right_button:
                // Sharing happens only in mode 1 with a non-empty title, or in mode 2; with mode
                // -1 the button does nothing. Every branch shares shareUrl, which stays null until
                // a successful response carries data.
                if (packageMode == 1) {
                    if (!TextUtils.isEmpty(packTitle)) {
                        if (packTitle.contains("NBA")) {
                            ShareHelper shareHelper = new ShareHelper();
                            shareHelper.share(this, "", "", shareUrl, "", 2, null);
                        } else {
                            ShareHelper shareHelper = new ShareHelper();
                            shareHelper.share(this, "", "", shareUrl, "", 2, null);
                        }
                    }
                } else if (packageMode == 2) {
                    ShareHelper shareHelper = new ShareHelper();
                    shareHelper.share(this, "", "", shareUrl, "", 2, null);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views must be injected before init touches them, and init builds
        // requestUrl and the adapter that requestPackages and success rely on.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        setContentView(R.layout.activity_package_detail);
        ViewInjectUtils.inject(this);

        init();

        requestPackages(REQ_INIT_PACKAGES);
    }

    @Override
    public void onDestroy() {
        // Removes the pending tick so the handler stops reposting refreshTask once the activity is
        // being destroyed.
        stopCountdown();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        //停止计时
        stopCountdown();
        // Uses the refresh code, so success clears the pull indicator instead of the spinner.
        requestPackages(REQ_REFREH_PACKAGES);
    }

    /**
     * Retry path from the error view: it hides the error view, shows the spinner again through the
     * initial request code, and removes any running countdown.
     */
    @Override
    public void refreshPage() {
        //显示列表数据
        showListData();
        //请求数据
        requestPackages(REQ_INIT_PACKAGES);
        //停止计时
        stopCountdown();
    }

    /**
     * Restores the list after an error. It leaves emptyView alone; success sets that view
     * afterwards from the item count.
     */
    public void showListData() {
        if (!showingNetworkError) {
            return;
        }
        networkErrorView.setVisibility(View.GONE);
        packageList.setVisibility(View.VISIBLE);
        showingNetworkError = false;
    }

    public void showNetWorkErrorView() {
        if (showingNetworkError) {
            return;
        }
        networkErrorView.setVisibility(View.VISIBLE);
        packageList.setVisibility(View.GONE);
        showingNetworkError = true;
    }

    @Override
    public void success(int requestCode, String result) {
        super.success(requestCode, result);
        Logger.log("商城次级页数据", result);
        switch (requestCode) {
            case REQ_INIT_PACKAGES:
                loadingView.setVisibility(View.GONE);
                break;
            case REQ_REFREH_PACKAGES:
                refreshLayout.setRefreshing(false);
                break;
        }

        ResultEntity<PackageDetailBean> resultObj = ParseObj.getResultObj(result, PackageDetailBean.class);
        // A null parse result, a missing status or any non-zero status code is handled the same
        // way as a network failure.
        if (resultObj == null || resultObj.getStatus() == null || resultObj.getStatus().getCode() != 0) {
            showNetWorkErrorView();
        } else {
            showListData();

            // The server pack name is used only when the intent gave no title. shareUrl is read
            // whenever data is present.
            if (resultObj.getData() != null) {
                shareUrl = resultObj.getData().getShareUrl();
            }
            if (TextUtils.isEmpty(packTitle) && resultObj.getData() != null && !TextUtils.isEmpty(resultObj.getData().getPackname())) {
                titleView.setText(resultObj.getData().getPackname());
                packTitle = resultObj.getData().getPackname();
            }
            fillPackages(resultObj.getData());
            // A full notify is used because fillPackages may change both the size and the order of
            // the items.
            adapter.notifyDataSetChanged();
            // Example: two round items and one team item give remainingCount 3 and start the
            // countdown. An empty response hides the list, shows the empty view and starts no
            // countdown.
            if (packages.size() > 0) {
                remainingCount = packages.size();
                packageList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                startCountdown();
            } else {
                packageList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 填充轮、串单信息
     *
     * @param data data
     */
    private void fillPackages(PackageDetailBean data) {
        // Rebuilds the list from scratch on each response, with round items always ahead of team
        // items. Rounds only sets packageMode 1 and teams only sets 2. When both lists have items,
        // neither assignment runs, so packageMode keeps its previous value.
        packages.clear();

        if (data != null) {
            if (data.getRound() != null && data.getRound().size() > 0) {
                for (PackageInfoEntity i : data.getRound()) {
                    // setItemType returns the entity itself, so the tagged item is added directly.
                    // The ROUND tag later decides which items the countdown advances.
                    packages.add(i.setItemType(PackageInfoEntity.PackageType.ROUND));
                }
                if (data.getTeam() == null || data.getTeam().size() == 0) {
                    packageMode = 1;
                }
            }

            if (data.getTeam() != null && data.getTeam().size() > 0) {
                for (PackageInfoEntity i : data.getTeam()) {
                    packages.add(i.setItemType(PackageInfoEntity.PackageType.TEAM));
                }
                if (data.getRound() == null || data.getRound().size() == 0) {
                    packageMode = 2;
                }
            }
        }
    }

    /**
     * 请求次级页数据
     */
    private void requestPackages(int requestCode) {
        // Only the initial load shows the spinner; a pull refresh already displays its own
        // indicator.
        if (requestCode == REQ_INIT_PACKAGES) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        }
        getNewTaskBuilder()
                .url(requestUrl)
                .method(HttpMethod.GET)
                .requestCode(requestCode)
                .build()
                .execute();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // post runs the first tick on a later pass of the main loop. refreshTask then reschedules
        // each following tick itself.
        handler.post(refreshTask);
        Logger.log("timer", "start");
    }

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        Logger.log("timer", "stop");
        handler.removeCallbacksAndMessages(null);
    }

    private void init() {

        // packType is non-empty here because onCreate returns early otherwise. It is substituted
        // into the URL template that every later request reuses.
        requestUrl = String.format(ShopApiUrls.ApiUrls.PACKAGE_DETAIL_URL, packType);

        //返回
        leftButton.setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(this);
        //标题
        titleView.setText(TextUtils.isEmpty(packTitle) ? getResources().getString(R.string.package_detail_default_title) : packTitle);

        //右侧分享
        rightButton.setImageResource(R.drawable.share);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);


        //空布局
        emptyView.setVisibility(View.GONE);

        //加载页
        loadingView.setVisibility(View.GONE);

        //网络错误布局
        networkErrorView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        packageList.setLayoutManager(layoutManager);
        adapter = new PackageListRecycleAdapter(packages);
        packageList.setAdapter(adapter);

        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(this);

        // 商城次级页数据曝光
        EventTracker.onEvent(this, "baglist_show", "baglist_title", packTitle);
    }
}
