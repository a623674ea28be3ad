/*
 * Shows the packages for one sport type in a pull-to-refresh list, loaded with a GET whose URL is
 * built from the intent's sportType. Requests go through the base activity's task builder, and
 * results return to success or mistake tagged by request code. REQ_INIT_PACKAGES covers the first
 * load and error-view retries and shows the dot loader, while REQ_REFREH_PACKAGES covers
 * pull-down. The packages list is shared by reference with PackageItemAdapter, so success clears
 * it, refills it and notifies. showingError lets the two show methods change visibility only when
 * the state actually changes.
 */
package com.sina.lottery.gai.shop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.caitong.widget.footloadinglistview.PullToRefreshBase;
import com.sina.caitong.widget.footloadinglistview.PullToRefreshListView;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.statistics.StatisticsUtil;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.shop.adapter.PackageItemAdapter;
import com.sina.lottery.gai.shop.entity.PackageItemEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/packageList")
public class PackListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Request codes that success and mistake use to tell the first load from a pull-down refresh.
     */
    public static final int REQ_INIT_PACKAGES = 1000;
    public static final int REQ_REFREH_PACKAGES = 2000;
    @ViewInject(androidx.media.R.id.title)
    private TextView titleView;
    @ViewInject(R.id.right_button)
    private ImageView rightButton;
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorView;
    @ViewInject(R.id.package_list)
    private PullToRefreshListView listView;
    @ViewInject(R.id.package_page_loading)
    private DotLoadingView loadingView;
    private PackageItemAdapter adapter;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    private String title = "";
    private String requestUrl;
    private String sportType = "";
    /**
     * True while the network error view is replacing the list.
     */
    private boolean showingError = false;
    @ViewInject(R.id.empty_root_view)
    private FrameLayout emptyView;
    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<PackageItemEntity> packages = new ArrayList<>();

    private void requestPackages(int reqcode) {
        // Only the initial load shows the dot loader; a pull-down relies on the list's own refresh
        // header.
        if(reqcode == REQ_INIT_PACKAGES) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading();
        }
        getNewTaskBuilder().url(requestUrl)
                .method(HttpMethod.GET).requestCode(reqcode).build().execute();
    }

    private void init() {
        // A missing extra keeps its default. An empty title falls back to the default title
        // string, and an empty sportType is formatted into the URL as an empty string.
        if (getIntent() != null && getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        if (getIntent() != null && getIntent().hasExtra("sportType")) {
            sportType = getIntent().getStringExtra("sportType");
        }
        // sportType fills the format placeholder in the package list URL pattern.
        requestUrl = String.format(ShopApiUrls.ApiUrls.packageListUrl, sportType);
        leftButton.setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(this);
        titleView.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.package_detail_default_title) : title);
        rightButton.setImageResource(R.drawable.share);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        networkErrorView.setOnClickListener(this);
        listView.setOnRefreshListener(this);
        // The adapter is attached before the first request, so it starts with the empty list and
        // shows its placeholder row.
        adapter = new PackageItemAdapter(this, packages);
        listView.setAdapter(adapter);
        // The tracked title matches the one displayed, default included.
        StatisticsUtil.track(this, "baglist_show", "baglist_title", TextUtils.isEmpty(title) ?
                getResources().getString(R.string.package_detail_default_title) : title);
    }

    @Override
    public void mistake(int reqcode, RequestError errorType, String url) {
        super.mistake(reqcode, errorType, url);
        // Each code stops its own progress indicator before the error view appears.
        if(reqcode == REQ_INIT_PACKAGES){
            loadingView.setVisibility(View.GONE);
        }else if(reqcode == REQ_REFREH_PACKAGES){
            listView.onRefreshComplete();
        }
        showNetWorkErrorView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                this.finish();
                break;
            case R.id.right_button:
                share();
                break;
            case R.id.fl_network_error:
                refreshPage();
                break;
            default:
                break;
        }
    }

    private void share() {
        // The share uses a fixed title string and a fixed page address, not anything from the
        // loaded list.
        new ShareHelper().share(this, getResources().getString(R.string.package_list_share_title),
                "", "http://share.example/ai/", "", 2, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_list);
        ViewInjectUtils.inject(this);
        init();
        requestPackages(REQ_INIT_PACKAGES);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pull-down reloads the whole list under the refresh code.
        requestPackages(REQ_REFREH_PACKAGES);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void refreshPage() {
        // Hides the error view if it is showing, then reloads with the dot loader.
        showListData();
        requestPackages(REQ_INIT_PACKAGES);
    }

    public void showListData() {
        // Does nothing when the list is already showing, so repeated successes do not reset
        // visibility.
        if (!showingError) {
            return;
        }
        networkErrorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        showingError = false;
    }

    public void showNetWorkErrorView() {
        // The guard keeps repeated failures from redoing the view switch.
        if (showingError) {
            return;
        }
        networkErrorView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        showingError = true;
    }


    @Override
    public void success(int reqcode, String result) {
        super.success(reqcode, result);
        Logger.log("商城次级页数据", result);
        if(reqcode == REQ_INIT_PACKAGES){
            loadingView.setVisibility(View.GONE);
            // A retry reuses the initial-load code, so the response replaces any old contents.
            packages.clear();
        }else if(reqcode == REQ_REFREH_PACKAGES){
            // A pull-down also replaces the contents instead of appending to them.
            packages.clear();
            listView.onRefreshComplete();
        }
        ResultEntity<List<PackageItemEntity>> pResult = ParseObj.getResultList(result, PackageItemEntity.class);

        // Missing parsed data, a missing status or any non-zero status code counts as failure;
        // only code 0 is success.
        if(pResult == null || pResult.getStatus() == null || pResult.getStatus().getCode() != 0){
            showNetWorkErrorView();
        }else{
            showListData();
            List<PackageItemEntity> data = pResult.getData();
            // Null or empty data leaves the list empty, which leads to the empty view below.
            if(data != null && data.size() > 0){
                packages.addAll(data);
            }
            // Notifying after the refill lets the adapter switch between its placeholder and real
            // rows.
            adapter.notifyDataSetChanged();
            // The list and the empty view are shown alternately, depending on whether any package
            // arrived.
            if(packages.size() > 0){
                listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else{
                listView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
