/*
 * Shows an expert's profile screen: a collapsible header with avatar, name, tag, summary, fan
 * count, follow controls and win-record stats, above a pager of three document-list tabs. onCreate
 * reads the expert id from the intent, injects views, registers a login broadcast receiver and
 * creates an ExpertInfoPresenter with this activity as its ExpertInfoView, then requests the
 * profile. The view callbacks showLoading, showError, showExpertInfo and updateExpertInfo switch
 * between loading, error and content states. The first full load fills the header and builds the
 * tab fragments, while updateExpertInfo redraws only the header. Follow changes update the cached
 * fan count on expertEntity and its text together, and app bar state changes are forwarded to
 * every tab fragment.
 */
package com.sina.lottery.gai.expert.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.listener.AppBarStateListener;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.DigitsKt;
import com.sina.lottery.base.utils.rank_utils.TextSpanHelper;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.utils.format.FansCountFormatter;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.adapter.CustomFragmentPagerAdapter;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.entity.ItemExpertEntity;
import com.sina.lottery.common.entity.LottoExpertInfoBean;
import com.sina.lottery.common.entity.RedCountBean;
import com.sina.lottery.common.entity.ZhanJiBean;
import com.sina.lottery.common.entity.ZuCaiBean;
import com.sina.lottery.common.frame.BroadcastHelper;
import com.sina.lottery.common.presenter.ExpertInfoPresenter;
import com.sina.lottery.common.share.ShareHelper;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.BaseFragment;
import com.sina.lottery.common.ui.ExpertInfoView;
import com.sina.lottery.common.ui.FollowAndNotifyView;
import com.sina.lottery.common.ui.ZcZjView;
import com.sina.lottery.common.ui.ViewMarginKt;
import com.sina.lottery.common.widget.CustomViewPager;
import com.sina.lottery.common.widget.ExpandableTextView;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Registered under this route path; callers must pass an expertId extra and may add name, source
 * and tabId.
 */
@Route(path = "/qt/expertDetail")
public class ExpertDetailActivity extends BaseActivity implements ExpertInfoView, View.OnClickListener {

    /**
     * Intent extra key for the entry source; its value is stored in the public field source.
     */
    public static final String SOURCE = "source";
    /**
     * Suffix appended to each red-count number in the stats row, so a jczq count of 5 shows as 5单.
     */
    public static final String dcUnit = "单";
    public static final String prizeUnit = "注";
    public static final String changUnit = "场";

    /**
     * Type arguments for the three tabs, passed to ExpertDetailDocListFragment.newInstance in this
     * order: TYPE_SALE first, TYPE_HISTORY second, TYPE_EXPERT third.
     */
    public static final String TYPE_SALE = "1";
    public static final String TYPE_HISTORY = "0";
    public static final String TYPE_EXPERT = "hg";





    // header
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    @ViewInject(R.id.expert_detail_header)
    private AppBarLayout appBarLayout;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    /**
     * Toolbar title, showing the intent's name, or the server name when the intent gave none.
     */
    @ViewInject(androidx.media.R.id.title)
    private TextView titleText;
    @ViewInject(R.id.right_button)
    private ImageView rightButton;
    @ViewInject(R.id.expert_info_root)
    private ConstraintLayout expertInfoRoot;
    @ViewInject(R.id.expert_icon)
    private SimpleDraweeView expertIcon;
    @ViewInject(R.id.expert_nickname)
    private TextView expertNickname;
    @ViewInject(R.id.ll_expert_zj)
    private LinearLayout expertZjLayout;
    @ViewInject(R.id.tv_expert_zj_tag1_football)
    private TextView footballZjTagView;
    @ViewInject(R.id.tv_expert_zj_tag1_basketball)
    private TextView basketballZjTagView;
    @ViewInject(R.id.tv_expert_tag)
    private TextView expertTagView;
    /**
     * Made visible and bound in updateFollowView; updateFollowStatus also sets its follow state
     * directly.
     */
    @ViewInject(R.id.followAndNotifyView)
    private FollowAndNotifyView followAndNotifyView;
    @ViewInject(R.id.etv_expert_summary)
    private ExpandableTextView summaryView;

    @ViewInject(R.id.ll_expert_fans)
    private LinearLayout fansLayout;
    @ViewInject(R.id.tv_expert_fans)
    private TextView fansCountView;

    @ViewInject(R.id.viewZJBottom)
    View zjBottomView;
    @ViewInject(R.id.tv_expert_zc_zj_tip)
    private TextView zcZjTipView;
    @ViewInject(R.id.tv_expert_zc_zj_summary)
    private TextView zcZjSummaryView;
    @ViewInject(R.id.zcZJView)
    ZcZjView zcZjView;

    /**
     * Constraint group that shows or hides the four stat cells below together; it is visible only
     * when the win record has a red-count block.
     */
    @ViewInject(R.id.groupDcZhanji)
    Group dcZhanjiGroup;
    /**
     * First stat cell: the longest red streak, built from the number in the red tag.
     */
    @ViewInject(R.id.dcView1)
    ExpertDcZJView maxRedStreakView;
    @ViewInject(R.id.dcView2)
    ExpertDcZJView jczqRedCountView;
    @ViewInject(R.id.dcView3)
    ExpertDcZJView jclqRedCountView;
    @ViewInject(R.id.dcView4)
    ExpertDcZJView sfdcRedCountView;


    /**
     * Optional extra naming the tab to open first; selectTabById matches it against each
     * fragment's getTabId.
     */
    public String tabId;
    public String source;
    private String expertId;
    private String expertName;
    /**
     * Last profile received; it stays null until a profile arrives, and the fan-count, share and
     * activity-result paths all check for that.
     */
    private ItemExpertEntity expertEntity;
    // content
    @ViewInject(R.id.tab_expert_detail)
    private PagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.vp_expert_detail)
    private CustomViewPager viewPager;
    private CustomFragmentPagerAdapter pagerAdapter;
    /**
     * The three tab fragments in page order, shared by the pager adapter and the app bar listener;
     * initFragments clears it before refilling, so rebuilding never duplicates tabs.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    // full cover network error view
    @ViewInject(R.id.fl_network_error)
    private FrameLayout networkErrorLayout;
    @ViewInject(R.id.expert_detail_loading)
    private DotLoadingView loadingView;


    /**
     * Kept so onDestroy can dismiss a dialog that is still showing when the activity goes away.
     */
    private CommonDialog commonDialog;
    private ExpertInfoPresenter presenter;

    /**
     * Tracks whether the app bar last reported the fully expanded state; both the collapsed and
     * the scrolling states clear it.
     */
    private boolean headerExpanded = true;

    /**
     * Stays true until showExpertInfo runs, so the onResume that follows onCreate does not send a
     * refresh before the first load has finished.
     */
    private boolean firstLoad = true;


    // 关注之后， Header需要更新为粉丝数＋1
    private void increaseFansCount() {
        // There is nothing to adjust before a profile has loaded or when the server sent no count.
        if (this.expertEntity == null || TextUtils.isEmpty(this.expertEntity.getFansCount())) {
            return;
        }
        try {
            // A non-numeric count makes valueOf throw, and the catch leaves both the cached value
            // and the text unchanged; for example "41" becomes "42", which is stored and then
            // formatted by FansCountFormatter.
            int fansCount = Integer.valueOf(this.expertEntity.getFansCount());
            String updateFoucsCountStr = String.valueOf(fansCount + 1);
            if (!TextUtils.isEmpty(updateFoucsCountStr)) {
                this.expertEntity.setFansCount(updateFoucsCountStr);
                fansCountView.setText(FansCountFormatter.format(this.expertEntity.getFansCount()));
            }
        } catch (Exception ex) {
            Logger.debug("Error", "Something error");
        }
    }

    // 取消关注之后， Header需要更新为粉丝数-1
    private void decreaseFansCount() {
        if (this.expertEntity == null || TextUtils.isEmpty(this.expertEntity.getFansCount())) {
            return;
        }
        try {
            int fansCount = Integer.valueOf(this.expertEntity.getFansCount());
            int updateFansCount = fansCount - 1;
            // Clamped at zero, so "0" stays "0" and "7" becomes "6".
            String updateFoucsCountStr = String.valueOf(updateFansCount < 0 ? 0 : updateFansCount);
            if (!TextUtils.isEmpty(updateFoucsCountStr)) {
                this.expertEntity.setFansCount(updateFoucsCountStr);
                fansCountView.setText(FansCountFormatter.format(this.expertEntity.getFansCount()));
            }
        } catch (Exception ex) {
            Logger.debug("Error", "Something error");
        }
    }

    /**
     * Wires the header controls and the app bar listener; it must run after ViewInjectUtils.inject
     * because every view used here is injected. The share button starts hidden and appears only
     * once a profile loads.
     */
    private void init() {
        ViewMarginKt.setMarginTop(toolbar);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightButton.setBackgroundResource(R.drawable.icon_share);
        // With no name extra the title starts empty until setHeaderData supplies the server name.
        titleText.setText(TextUtils.isEmpty(this.expertName) ? "" : expertName);
        rightButton.setVisibility(View.GONE);
        summaryView.setMaxCollapsedLines(2);
        networkErrorLayout.setOnClickListener(this);
        // Every fragment is cast to ExpertDetailDocListFragment, which holds because initFragments
        // adds only that type; before the tabs are built the list is empty and only headerExpanded
        // changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    headerExpanded = true;
                    for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
                        Fragment fragment = (Fragment) iterator.next();
                        ExpertDetailDocListFragment ekf = (ExpertDetailDocListFragment) fragment;
                        ekf.onHeaderExpanded();
                    }
                } else if (state == State.COLLAPSED) {
                    headerExpanded = false;
                    for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
                        Fragment fragment = (Fragment) iterator.next();
                        ExpertDetailDocListFragment ekf = (ExpertDetailDocListFragment) fragment;
                        ekf.onHeaderCollapsed();

                    }
                } else {
                    // Any state that is neither fully expanded nor fully collapsed counts as
                    // scrolling.
                    headerExpanded = false;
                    for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
                        Fragment fragment = (Fragment) iterator.next();
                        ExpertDetailDocListFragment ekf = (ExpertDetailDocListFragment) fragment;
                        ekf.onHeaderScrolling();
                    }
                }
            }
        });
        // The page-show event is logged once for each creation, not on every resume.
        EventTracker.onEvent(this, "expertdetail_pageshow");
    }

    /**
     * Returns true when a required parameter is missing, which is a failure; onCreate then calls
     * paramException and stops. Absent extras become empty strings, so an empty expertId fails
     * here before the base class check runs.
     */
    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        if (getIntent() != null) {
            this.expertId = getIntent().hasExtra("expertId") ? getIntent().getStringExtra("expertId") : "";
            this.expertName = getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : "";
            this.source = getIntent().hasExtra(SOURCE) ? getIntent().getStringExtra(SOURCE) : "";
            this.tabId = getIntent().hasExtra("tabId") ? getIntent().getStringExtra("tabId") : "";
        }
        if (TextUtils.isEmpty(this.expertId)) {
            return true;
        }
        return super.getIntentDataAndNecessaryParameterCheck();
    }

    /**
     * Moves to the first fragment whose tab id equals tabId; an empty tabId or no match leaves the
     * pager on its current page.
     */
    private void selectTabById() {
        if (TextUtils.isEmpty(this.tabId)) {
            return;
        }
        if (this.fragments != null && this.fragments.size() > 0) {
            for (int i = 0; i < this.fragments.size(); i++) {
                if (this.tabId.equals(this.fragments.get(i).getTabId())) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    public void initFragments() {
        // Titles pair with the fragments by index, so this string array must list the tabs in the
        // same order as the three adds below.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.expert_detail_tabs));
        fragments.clear();
        fragments.add(ExpertDetailDocListFragment.newInstance(expertId, TYPE_SALE));
        fragments.add(ExpertDetailDocListFragment.newInstance(expertId, TYPE_HISTORY));
        fragments.add(ExpertDetailDocListFragment.newInstance(expertId, TYPE_EXPERT));

        // A new adapter is built on each call; only the needFetchData path of setHeaderData calls
        // this, and that path is reached from showExpertInfo.
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Runs after the adapter is set, because setCurrentItem needs the pages to exist.
        selectTabById();
    }

    private void hideZcZjView() {
        zcZjView.setVisibility(View.GONE);
    }

    private void updateFollowView(final String from, boolean isAutoFollow, boolean isAutoSubscribe) {
        followAndNotifyView.setVisibility(View.VISIBLE);
        // Binding always passes false for the first and third flags and null for the last two
        // arguments; from is the expert id passed in by getFollowAndSubscribeStatus.
        followAndNotifyView.bindData(false, from, false, isAutoFollow, isAutoSubscribe, null, null);
    }

    @Override
    public void getFollowAndSubscribeStatus(boolean isAutoFollow, boolean isAutoSubscribe) {
        updateFollowView(expertId, isAutoFollow, isAutoSubscribe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2020 with RESULT_OK and a key_follow_status extra is handled.
        if (resultCode == RESULT_OK && requestCode == 2020) {
            if (data != null && data.hasExtra("key_follow_status")) {
                boolean followStatus = data.getBooleanExtra("key_follow_status", false);
                // The header changes only when the returned status differs from the cached
                // isFollowed, so an unchanged status leaves the fan count alone.
                if (expertEntity != null && followStatus != expertEntity.isFollowed()) {
                    updateFollowStatus(followStatus);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the full-screen error view retries the initial profile request.
        if (id == R.id.fl_network_error) {
            if (presenter != null) {
                presenter.requestExpertInfo(expertId);
            }
        } else if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.right_button) {
            // The share title falls back to a default string when no profile or name is known, and
            // the link is EXPERT_SHARE_URL formatted with the expert id.
            String title = this.expertEntity != null && !TextUtils.isEmpty(this.expertEntity.getName()) ? String.format(this.getString(R.string.expert_detail_share_title), this.expertEntity.getName()) : getResources().getString(R.string.share_default_title);
            String logo = this.expertEntity != null ? this.expertEntity.getLogo() : "";
            new ShareHelper().share(this, title, "", String.format(ApiUrls.ExpertUrls.EXPERT_SHARE_URL, this.expertId), logo, 14, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so with bad parameters the activity stops without
        // inflating or injecting any views.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        ViewMarginKt.setStatusBarStyle(this);
        setContentView(R.layout.activity_expert_detail);
        ViewInjectUtils.inject(this);
        init();
        // The receiver checks presenter for null because it is registered before the presenter is
        // created on the next line.
        BroadcastHelper.getRegisterBuilder().addAction("login_status_changed").setReceiver(loginReceiver).register();
        presenter = new ExpertInfoPresenter(this, this, false);
        presenter.requestExpertInfo(expertId);

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and releases the presenter before the base teardown, so the
        // login broadcast no longer reaches this activity.
        BroadcastHelper.unregisterBroadcast(loginReceiver);
        if (presenter != null) {
            presenter.release();
        }
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the first load is done, each return to the screen refreshes the profile, for
        // example after following from another page.
        if (!firstLoad) {
            Logger.debug("ExpertDetailActivity", "onResume");
            updateExpertInfo();
        }
    }

    /**
     * Draws every header section from one profile and caches it in expertEntity; a null profile is
     * ignored. needFetchData true (from showExpertInfo) also builds the tabs at the end, while
     * false (from updateExpertInfo) keeps the existing tabs.
     */
    public void setHeaderData(ItemExpertEntity expertDetail, boolean needFetchData) {
        if (expertDetail == null) {
            return;
        }
        this.expertEntity = expertDetail;
        // The server name replaces the title only when the intent supplied none.
        if (TextUtils.isEmpty(this.expertName) && !TextUtils.isEmpty(expertDetail.getName())) {
            titleText.setText(expertDetail.getName());
        }
        FrescoUtils.setImageUriString(expertIcon, expertDetail.getLogo());
        expertNickname.setText(TextUtils.isEmpty(expertDetail.getName()) ? "" : expertDetail.getName());
        if (!TextUtils.isEmpty(expertDetail.getTag())) {
            expertTagView.setVisibility(View.VISIBLE);
            expertTagView.setText(TextUtils.isEmpty(expertDetail.getTag()) ? "" : expertDetail.getTag());
        } else {
            expertTagView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(expertDetail.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setContent(this, expertDetail.getSummary());
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // The fans row is always shown; an empty count displays 0.
        if (!TextUtils.isEmpty(expertDetail.getFansCount())) {
            fansLayout.setVisibility(View.VISIBLE);
            fansCountView.setText(FansCountFormatter.format(expertDetail.getFansCount()));
        } else {
            fansLayout.setVisibility(View.VISIBLE);
            fansCountView.setText(String.valueOf(0));
        }


        // A null zhanJi returns here, before the prize section; the fragment setup still runs
        // first when needed.
        ZhanJiBean zhanJiBean = expertDetail.zhanJi;
        if (zhanJiBean == null) {
            if (needFetchData) {
                initFragments();
            }
            return;
        }
        RedCountBean redCountBean = zhanJiBean.getRedCount();
        ZuCaiBean zcZJ = zhanJiBean.getZc();

        // When all three tags are empty, only the two tag views are hidden here; the red-count
        // branch below decides whether the whole record row hides.
        if (TextUtils.isEmpty(zhanJiBean.getFootballZhanJiTag()) && TextUtils.isEmpty(zhanJiBean.getBasketballZhanJiTag()) && TextUtils.isEmpty(zhanJiBean.getRedZhanJiTag())) {
            footballZjTagView.setVisibility(View.GONE);
            basketballZjTagView.setVisibility(View.GONE);
        } else {
            expertZjLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(zhanJiBean.getFootballZhanJiTag())) {
                footballZjTagView.setVisibility(View.VISIBLE);
                footballZjTagView.setText(" " + zhanJiBean.getFootballZhanJiTag());
            } else {
                footballZjTagView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(zhanJiBean.getBasketballZhanJiTag())) {
                basketballZjTagView.setVisibility(View.VISIBLE);
                basketballZjTagView.setText(" " + zhanJiBean.getBasketballZhanJiTag());
            } else {
                basketballZjTagView.setVisibility(View.GONE);
            }
        }


        // A red-count block always shows the record row and the four stat cells, even when every
        // tag is empty.
        if (redCountBean != null) {
            expertZjLayout.setVisibility(View.VISIBLE);
            dcZhanjiGroup.setVisibility(View.VISIBLE);

			String maxRedStreak = zhanJiBean.getRedZhanJiTag();
            // The streak cell shows the first number taken from the red tag followed by 场,
            // labelled as the longest streak.
            maxRedStreakView.setData(DigitsKt.extractFirstNumber(maxRedStreak)  + "场" , "最长连红");
            jczqRedCountView.setData(redCountBean.getRedCountJczq() + dcUnit, "竞足红单");
            jclqRedCountView.setData(redCountBean.getRedCountJclq() + dcUnit, "竞篮红单");
            sfdcRedCountView.setData(redCountBean.getRedCountSfdc() + dcUnit, "让球红单");
        } else {
            dcZhanjiGroup.setVisibility(View.GONE);
            // Without a red-count block, the whole record row hides only when no tag is set
            // either.
            if (TextUtils.isEmpty(zhanJiBean.getFootballZhanJiTag()) && TextUtils.isEmpty(zhanJiBean.getBasketballZhanJiTag()) && TextUtils.isEmpty(zhanJiBean.getRedZhanJiTag())) {
                expertZjLayout.setVisibility(View.GONE);
            }
        }

        // The jackpot section needs a prize amount that is neither empty nor "0"; otherwise the
        // divider, tip, summary and ZcZjView are all hidden.
        if (zcZJ == null || TextUtils.isEmpty(zcZJ.getSfcPrizeAmount()) || TextUtils.equals("0", zcZJ.getSfcPrizeAmount())) {
            zjBottomView.setVisibility(View.GONE);
            zcZjSummaryView.setVisibility(View.GONE);
            zcZjTipView.setVisibility(View.GONE);
            hideZcZjView();

        } else {
            zjBottomView.setVisibility(View.VISIBLE);
            zcZjTipView.setVisibility(View.VISIBLE);
            zcZjSummaryView.setVisibility(View.VISIBLE);
            String zjAmountSummuaray = "累计中奖 " + zcZJ.getSfcPrizeAmountCn();
            // TextSpanHelper renders the summary 1.2 times larger and in white.
            zcZjSummaryView.setText(TextSpanHelper.createSizeColorSpan(zjAmountSummuaray, 1.2f, getResources().getColor(R.color.white)));
            // The view receives the two sfc prize counts and the r9 first-prize count, in that
            // order.
            zcZjView.setNumbers(zcZJ.getSfcPrize1Count(), zcZJ.getSfcPrize2Count(), zcZJ.getR9Prize1Count());
        }

        if (needFetchData) {
            initFragments();
        }
    }

    /**
     * Sets the follow button state and moves the cached fan count by one in the matching
     * direction.
     */
    public void updateFollowStatus(boolean isFollow) {
        followAndNotifyView.setFollowStatus(isFollow, false);
        if (isFollow) {
            increaseFansCount();
        } else {
            decreaseFansCount();
        }



    }

    /**
     * Ignored while the activity is finishing or when the message is empty; the dialog is stored
     * so onDestroy can dismiss it.
     */
    public void showCanNotFollowMore(String msg) {
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            commonDialog = new CommonDialog.Builder(this).setMessage(msg).setPositiveButton(R.string.confirm).create();
            commonDialog.show();

        }
    }

    public void showNeedLogin() {
        this.showLoginDialog();
    }

    /**
     * Skipped while finishing, so a late response does not toast over the next screen.
     */
    public void showToast(String message) {
        if (isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the first full load: it clears firstLoad so later onResume calls refresh, swaps the
     * loading view for content, shows the share button and builds the tabs through setHeaderData
     * with true.
     */
    @Override
    public void showExpertInfo(ItemExpertEntity expertDetail) {
        firstLoad = false;
        loadingView.setVisibility(View.GONE);
        expertInfoRoot.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        setHeaderData(expertDetail, true);
    }

    /**
     * Handles a refresh: it shows the same content as a full load but leaves the loading view
     * alone and passes false, so the tabs are not rebuilt.
     */
    @Override
    public void updateExpertInfo(ItemExpertEntity expertDetail) {
        expertInfoRoot.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        setHeaderData(expertDetail, false);
    }

    /**
     * Sends a refresh only once a presenter exists and the id is non-empty; onResume calls this
     * after the first load.
     */
    public void updateExpertInfo() {
        if (presenter != null && !TextUtils.isEmpty(this.expertId)) {
            presenter.refreshExpertInfo(this.expertId);
        }
    }

    /**
     * Hides the content and sharing and shows the full-screen error view, whose click retries
     * through onClick.
     */
    @Override
    public void showError() {
        loadingView.setVisibility(View.GONE);
        expertInfoRoot.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Starts the dot animation and hides content, error view and the share button so only the
        // loader shows.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        expertInfoRoot.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Asks again for the follow status only when the action is login_status_changed and the user
     * is now logged in; logout broadcasts change nothing.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("jdoe", intent.getAction());
            if (intent.getAction().equals("login_status_changed") && Router.getInstance().isLogin()) {
                if (presenter != null) {
                    presenter.requestFollowStatus(expertId);
                }
            }
        }
    };

    /**
     * The lottery-expert callbacks of ExpertInfoView have no effect on this screen.
     */
    @Override
    public void showLottoExpertInfo(LottoExpertInfoBean expertInfoBean) {

    }

    @Override
    public void updateLottoExpertInfo(LottoExpertInfoBean expertInfoBean) {

    }
}
