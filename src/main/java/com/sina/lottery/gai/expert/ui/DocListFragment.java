/*
 * Loads and shows a list of expert documents in a recycler, set up from the fragment arguments
 * according to the page source. buildConfig reads the arguments, builds the request URL and the
 * adapter, and returns the recycler settings. On the match page, onCreate also adds a header with
 * an arrow view and two tabs; each tab rebuilds the URL and reloads. Except on the free page, the
 * fragment registers as load callback: a successful load sends each document's product and price
 * to CouponPriceBiz, whose callback writes coupon prices back into the stored documents.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.biz.CouponPriceBiz;
import com.sina.lottery.common.biz.CouponPriceListener;
import com.sina.lottery.common.entity.CouponPriceBean;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.entity.PdtAndPriceBean;
import com.sina.lottery.common.entity.PdtInfo;
import com.sina.lottery.common.ui.recycler.BaseRecyclerFragmentV3;
import com.sina.lottery.common.ui.recycler.RecyclerConfig;
import com.sina.lottery.common.ui.recycler.RecyclerLoadCallback;
import com.sina.lottery.gai.vip.callback.ArrowFailListener;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.gai.vip.VipStateReporter;
import com.sina.lottery.gai.databinding.ViewMatchExpertArrowBinding;
import com.sina.lottery.gai.expert.adapter.DocListAdapter;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专家文章列表Fragment
 */
@Route(path = "/qt/fragmentExpertDocList")
public class DocListFragment extends BaseRecyclerFragmentV3<ItemExpertDocEntity> implements RecyclerLoadCallback {

    /**
     * Game type name used in the total-docs URL; on the match page buildRequestUrl overwrites it
     * with "football" or "basketball".
     */
    private String sportType;
    private String myDocStatus;
    private DocListAdapter adapter;
    RecyclerConfig<ItemExpertDocEntity> recyclerConfig;

    private Bundle arguments;
    private String pageSource;
    private ViewMatchExpertArrowBinding arrowBinding;

    private CouponPriceBiz priceHelper;

    // 赛事页需要的字段
    private String sportsType;
    /**
     * Match page only: read from the arguments under "sportsType" and "matchId", keys that
     * newInstance never puts.
     */
    private String matchId;
    /**
     * Sources other than the match and total-docs pages keep this initial value.
     */
    private String requestUrl = "";
    // 当前是否选中第一个tab
    private boolean isFirstTab = true;
    //是否首次加载数据（用户尚未手动切换tab）
    private boolean isInitialLoad = true;

    /**
     * Same list object passed to the latest onLoadSuccess, so the price callback edits the items
     * the adapter shows.
     */
    private List<ItemExpertDocEntity> docs;


    /**
     * @param listSource 列表页来源
     */
    public static DocListFragment newInstance(String listSource, String sportType, String myDocStatus, String gametitle) {
        DocListFragment fragment = new DocListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_source", listSource);
        bundle.putString("doc_list_game_type", sportType);
        bundle.putString("my_doc_list_status", myDocStatus);
        fragment.setTitle(gametitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public @Nullable
    RecyclerConfig<ItemExpertDocEntity> buildConfig() {
        arguments = getArguments();
        // Needs arguments with "page_source" set, because a switch on a null String throws
        // NullPointerException at the switch statements below.
        pageSource = arguments.getString("page_source");
        // On the match page myDocStatus stays null and is still passed to the adapter as its
        // selected id.
        if (!TextUtils.equals("page_match", pageSource)) {
            sportType = arguments.getString("doc_list_game_type");
            myDocStatus = arguments.getString("my_doc_list_status");
        }
        // Must come before setupAdapter and the RecyclerConfig, because both read pageSource and
        // the config reads requestUrl.
        configureByPageSource();
        setupAdapter();

        recyclerConfig = new RecyclerConfig<ItemExpertDocEntity>(adapter, requestUrl, ItemExpertDocEntity.class);
        recyclerConfig.setRequestCode(888, 0);

        recyclerConfig.setRefreshEnable(true);
        recyclerConfig.setLoadMoreEnable(true);

        recyclerConfig.setSingleChoice(true);
        recyclerConfig.setShowLoadMoreByDefault(true);

        recyclerConfig.setBackgroundColor(R.color.white);
        recyclerConfig.setItemClickEnable(true);
        switch (pageSource) {
            case "total_expert_docs":
                recyclerConfig.setRefreshEnable(false);
                break;
            case "page_match":
                // The match page asks for one page only, and each tab change replaces the URL.
                recyclerConfig.setPagingEnable(false);
                break;
        }
        return recyclerConfig;
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        List<ItemExpertDocEntity> recommendList = new ArrayList<>();
        adapter = new DocListAdapter(recommendList);
        adapter.setSourcePage(pageSource);
        adapter.setSelectedId(myDocStatus);
        adapter.setGameType(getTitle());
        // List type is the activity's source, the source_path_mark string and the class name; an
        // empty source gives the class name only.
        if (getActivity() instanceof ExpertDocListActivity) {
            if (!TextUtils.isEmpty(((ExpertDocListActivity) getActivity()).source)) {
                adapter.setListType(((ExpertDocListActivity) getActivity()).source
                        + getActivity().getString(R.string.source_path_mark) + ((ExpertDocListActivity) getActivity()).getClassName());
            } else {
                adapter.setListType(((ExpertDocListActivity) getActivity()).getClassName());
            }
        }
    }

    /**
     * 配置请求URL(如果是赛事页，配置相关参数)
     */
    private void configureByPageSource() {
        switch (pageSource) {
            case "page_match":
                sportsType = arguments.getString("sportsType");
                matchId = arguments.getString("matchId");
                buildRequestUrl(); // 调用 buildRequestUrl 来设置 requestUrl
                break;
            case "total_expert_docs":
                requestUrl = String.format(ApiUrls.EXPERT_DOC_LIST, sportType, "", 1, 10);
                break;
        }
    }

    /**
     * 根据 isFirstTab 构建请求URL
     */
    private void buildRequestUrl() {
        String undeterminedTypeStr = "";
        // Any value other than "1" counts as basketball. For example, with sportsType "1" and the
        // first tab, matchId, "1", "", "footballRed1", 1 and 10 fill the template; the second tab
        // gives "footballRight10".
        if (TextUtils.equals("1", sportsType)) {
            sportType = "football";
            undeterminedTypeStr = isFirstTab ? "footballRed1" : "footballRight10"; // 根据isFirstTab切换
        } else {
            sportType = "basketball";
            undeterminedTypeStr = isFirstTab ? "basketballRed1" : "basketballRight10"; // 根据isFirstTab切换
        }
        requestUrl = String.format(ApiUrls.MATCH_EXPERT_DOC_LIST, matchId, sportsType, "", undeterminedTypeStr, 1, 10);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prices are fetched and load callbacks registered only off the free page, so on the free
        // page onLoadSuccess and onLoadFinished run only if another caller registers them.
        if (!"free_expert_docs".equals(pageSource)) {
            priceHelper = new CouponPriceBiz(getContext(), new CouponPriceListener() {
                @Override
                public void onPricesEmpty() {
                }
                @Override
                public void onPricesLoaded(@NonNull HashMap<String, CouponPriceBean> results) {
                    // docs is the list from the latest onLoadSuccess; a doc with no entry in
                    // results keeps its old couponPrice.
                    for (ItemExpertDocEntity doc : docs) {
                        CouponPriceBean price = results.get(doc.pdtInfo.getPdtId());
                        if (price != null) {
                            doc.couponPrice = price.getCouponPrice();
                        }
                    }
                    // Redraws every row, because any document may have received a new coupon
                    // price.
                    adapter.notifyDataSetChanged();
                }
            });
            getMPresenter().setLoadCallback(this);
        }
    }

    /**
     * 赛事页创建时添加头部
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If buildConfig has not yet run, pageSource is null and no header is added; when it is
        // added, adapter and arguments must already be set by buildConfig.
        addMatchHeaderIfNeeded();
    }


    @Override
    public void initView(@NonNull View view) {
        super.initView(view);
    }


    // 赛事页列表为空时：首次加载且在第一个tab则自动切换到第二个tab，否则显示空页面
    @Override
    public void onLoadFinished(int code, @NonNull List data) {
        if (TextUtils.equals("page_match", pageSource)) {
            // Trace: the first load on the first tab is empty, so the fragment switches to the
            // second tab and loads again. If that load is also empty, isInitialLoad is still true
            // and isFirstTab false, so the tabs are hidden and the empty view shows. After any
            // tap, an empty result only shows the empty view and the tabs stay visible.
            if (data == null || data.size() == 0) {
                if(isInitialLoad){
                    if(isFirstTab){
                        switchToSecondTab();
                    }else{
                        if(arrowBinding != null) {
                            arrowBinding.tabContainer.setVisibility(View.GONE);
                        }
                        getViewCommonImpl().showEmptyView();
                    }
                }else{
                    getViewCommonImpl().showEmptyView();
                }
            }
        }
    }


    // 有数据时显示tab并请求优惠券价格
    @Override
    public void onLoadSuccess(@NonNull ResultEntity entity, @NonNull List list) {
        // Kept for onPricesLoaded, which runs later and matches prices by product id.
        docs = list;
        if(list.size() > 0){
            if(TextUtils.equals("page_match", pageSource)){
                if(arrowBinding != null){
                    // Shows the tabs again if an earlier empty second-tab load hid them.
                    if(arrowBinding.tabContainer != null && arrowBinding.tabContainer.getVisibility() != View.VISIBLE){
                        arrowBinding.tabContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
            if(priceHelper != null){
                List<PdtAndPriceBean> beans = new ArrayList<>();
                for (Object obj : list) {
                    // Throws ClassCastException if the list holds anything other than
                    // ItemExpertDocEntity; each doc also needs a pdtInfo.
                    ItemExpertDocEntity doc = (ItemExpertDocEntity) obj;
                    PdtInfo pdt = doc.pdtInfo;
                    // The price goes in as its string form, for example a price of 8 is sent as
                    // "8".
                    PdtAndPriceBean priceBean = new PdtAndPriceBean(pdt.getPdtId(), pdt.getPdtType(), doc.getPrice() + "");
                    beans.add(priceBean);
                }
                priceHelper.uploadPrices(beans);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onLoadFinished and onLoadSuccess check for null, so loads that finish after this do not
        // touch the header.
        arrowBinding = null;
    }

    private void addMatchHeaderIfNeeded() {
        if (TextUtils.equals(pageSource, "page_match")) {
            inflateMatchHeader();
        }
    }

    private void inflateMatchHeader(){
        // Inflated with no parent and not attached, because the adapter places the root as its
        // header view.
        ViewMatchExpertArrowBinding headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.view_match_expert_arrow,
                null,
                false
        );
        // Set before the two bind calls, which dereference arrowBinding.
        this.arrowBinding = headerBinding;
        bindHeaderActions();
        bindTabListeners();
        adapter.addHeaderView(headerBinding.getRoot());
    }

    private void bindHeaderActions() {
        arrowBinding.moreButton.setOnClickListener(v -> {
            VipStateReporter.report(getActivity(), "matchDetails_expertArrow_more_click", null, true);
            ARouter.getInstance().build("/member/windvaneList").navigation();
        });
        // Read again from the arguments, so the header does not depend on configureByPageSource
        // having run.
        String matchSportsType = arguments.getString("sportsType");
        String matchIdArg = arguments.getString("matchId");
        arrowBinding.arrowView.loadArrow(matchSportsType, matchIdArg, null, true, new ArrowFailListener() {
            @Override
            public void onFailure(@NonNull String s) {
                // A failed arrow load is only logged and leaves arrowContainer as inflated.
                Logger.log("DocList",s);
            }

            @Override
            public void onSuccess() {
                Logger.log("DocList","susscee");
                showHeaderArrow();
                VipStateReporter.report(getActivity(), "matchDetails_expertArrow_show", null, false);
            }
        });
    }

    private void bindTabListeners(){
        // Tab selection starts from isFirstTab, so it matches a switch made before the header was
        // bound.
        arrowBinding.firstTab.setSelected(isFirstTab);
        arrowBinding.secondTab.setSelected(!isFirstTab);

        arrowBinding.firstTab.setOnClickListener(v -> {
            isInitialLoad = false; // 用户主动点击后，非初始加载
            arrowBinding.firstTab.setSelected(true);
            arrowBinding.secondTab.setSelected(false);
            isFirstTab = true;
            // The URL is rebuilt from the new isFirstTab, given to the presenter, then refreshed;
            // calling refresh first would fetch the old tab.
            buildRequestUrl();
            getMPresenter().setUrl(requestUrl);
            getMPresenter().refresh();
        });

        arrowBinding.secondTab.setOnClickListener(v -> {
            isInitialLoad = false; // 用户主动点击后，非初始加载
            arrowBinding.firstTab.setSelected(false);
            arrowBinding.secondTab.setSelected(true);
            isFirstTab = false;
            buildRequestUrl();
            getMPresenter().setUrl(requestUrl);
            getMPresenter().refresh();
        });
    }

    /** 自动切换到第二个 Tab */
    private void switchToSecondTab() {
        // Must be set before buildRequestUrl, which picks the Right10 type from it.
        isFirstTab = false;
        if (arrowBinding != null) {
            arrowBinding.secondTab.setSelected(!isFirstTab);
            arrowBinding.firstTab.setSelected(isFirstTab);
        }
        buildRequestUrl();
        getMPresenter().setUrl(requestUrl);
        // Runs inside onLoadFinished, and isInitialLoad stays true, so an empty result here
        // reaches the hide-tabs branch instead of switching again.
        getMPresenter().loadData();
    }

    /**
     * 显示路标
     */
    private void showHeaderArrow(){
        // The arrow load can finish after onDestroy has cleared the binding.
        if (arrowBinding == null) {
            return;
        }
        arrowBinding.arrowContainer.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

}
