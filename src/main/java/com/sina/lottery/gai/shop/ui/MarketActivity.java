/*
 * Market screen that loads modules through MarketListPresenter and builds them into a vertical
 * container. Each module becomes a titled block holding one image row per column entry. The
 * activity serves as the presenter's MarketListView, so presenter callbacks switch it among
 * loading, content and network-error states. onCreate starts the first load with the loading view,
 * pull-to-refresh reloads without it, a tap on the error view retries with it, and onDestroy
 * cancels any pending request.
 */
package com.sina.lottery.gai.shop.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.json.BaseConstants;
import com.sina.lottery.base.pull2refresh.PullToRefreshView;
import com.sina.lottery.base.statistics.StatisticsUtil;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.base.viewinject.ViewInjectUtils;
import com.sina.lottery.base.viewinject.annotation.ViewInject;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.StatusBarUtils;
import com.sina.lottery.common.widget.VerticalTextview;
import com.sina.lottery.gai.shop.entity.MarketListEntity;
import com.sina.lottery.gai.shop.handle.MarketListPresenter;
import com.sina.lottery.gai.shop.handle.MarketListView;
import com.sina.lottery.gai.utils.frame.IntentController;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

@Route(path = "/app/market")
public class MarketActivity extends BaseActivity implements View.OnClickListener, MarketListView {
    @ViewInject(androidx.media.R.id.title)
    private TextView titleView;
    @ViewInject(R.id.right_text)
    private TextView rightTextView;
    @ViewInject(R.id.progress)
    private DotLoadingView progressView;
    @ViewInject(R.id.market_content)
    private PullToRefreshView contentView;
    @ViewInject(R.id.market_list_container)
    private LinearLayout marketListContainer;
    @ViewInject(R.id.left_button)
    private ImageView leftButton;
    @ViewInject(R.id.toolbar)
    Toolbar toolbar;
    private MarketListPresenter presenter;
    @ViewInject(R.id.fl_network_error)
    public FrameLayout network_error_content;
    @ViewInject(R.id.close_app_remind)
    ImageView closeRemindView;
    @ViewInject(R.id.app_remind_container)
    FrameLayout remindContainer;
    private VerticalTextview verticalTextView;
    /**
     * The height of every image row, computed once in initView.
     */
    private int lineHeight = 0;

    /**
     * 初始化UI
     */
    private void initView() {
        // Rows use the screen width scaled by 130/355. Multiplying before the integer division
        // keeps precision: a 1080 px width gives 140400 / 355 = 395.
        lineHeight = DensityUtils.getScreenWidth(this) * 130 / 355;
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
        titleView.setText(R.string.main_tab_shop);
        // The right text is hidden, though its click handler is still registered below.
        rightTextView.setVisibility(View.GONE);
        StatusBarUtils.setMarginTop(toolbar);
        rightTextView.setOnClickListener(this);
        network_error_content.setOnClickListener(this);
        // false keeps the full loading view from replacing the list during a pull.
        contentView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    presenter.loadData(false);
                }
            }
        });
        closeRemindView.setVisibility(View.VISIBLE);
        // Closing hides the reminder container for this screen only; nothing here stores that
        // choice.
        closeRemindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 添加条目
     *
     * @param columnDataBeanList 条目数据
     * @param categoryLayout     父布局
     * @param moduleName         条目名称
     */
    public void addLineView(final List<MarketListEntity.ColumnDataBean> columnDataBeanList, LinearLayout categoryLayout, String moduleName) {
        for (final MarketListEntity.ColumnDataBean item : columnDataBeanList) {
            // Inflated with no parent, so the root's XML layout params are not applied; full-width
            // params with lineHeight are set next.
            LinearLayout singleLineLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_market_line_stye_1, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight);
            singleLineLayout.setLayoutParams(layoutParams);
            SimpleDraweeView lineImageView = (SimpleDraweeView) singleLineLayout.findViewById(R.id.market_image_1);
            // If the row layout has no such image, the row is still added, empty.
            if (lineImageView != null) {
                lineImageView.setImageURI(Uri.parse(item.getPic()));
                lineImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final loop variable is captured, so each image routes its own entry.
                        IntentController.handleIntent(MarketActivity.this, item);
                    }
                });
            }
            categoryLayout.addView(singleLineLayout);
        }
    }

    @Override
    public void addMarketModule(MarketListEntity.ItemsBean item) {
        LinearLayout marketModleLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_market_modle, null);
        TextView moduleNameTv = (TextView) marketModleLayout.findViewById(R.id.module_title);
        View moduleDivider = marketModleLayout.findViewById(R.id.module_divider);
        moduleNameTv.setText(item.title);
        addLineView(item.items, marketModleLayout, item.title);
        // The divider is hidden only for the first module in the container. Since clearRootView
        // empties the container on each successful load, the first module after a reload also has
        // none.
        moduleDivider.setVisibility(marketListContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        marketListContainer.addView(marketModleLayout);

    }

    @Override
    public void clearRootView() {
        // The null check covers a call before views have been injected.
        if (marketListContainer != null) {
            marketListContainer.removeAllViews();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                this.finish();
                break;
            case R.id.right_text:
                StatisticsUtil.track(this, "market_charge_click");
                IntentUtil.toRechargeActivity(this, BaseConstants.MarketDiscount.RECHARGE.getVaule(), "", "");
                break;
            case R.id.fl_network_error:
                // A retry passes true so the loading view replaces the error view.
                if (presenter != null) {
                    presenter.loadData(true);
                }
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarStyle(this);
        // Order matters here. The layout must exist before injection, and injected views must
        // exist before initView. The presenter is created last because its constructor casts this
        // activity to MarketListView.
        setContentView(R.layout.fragment_market_list_v2);
        ViewInjectUtils.inject(this);
        initView();
        presenter = new MarketListPresenter(this);
        presenter.loadData(true);
    }

    @Override
    public void onDestroy() {
        // The pending request is cancelled before teardown, so no callback updates views
        // afterwards.
        if (presenter != null) {
            presenter.cancelLoad();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Auto-scroll is stopped while paused and restarted in onResume, whenever that view is
        // set.
        if (verticalTextView != null) {
            verticalTextView.stopAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (verticalTextView != null) {
            verticalTextView.startAutoScroll();
        }
    }

    @Override
    public void showContent() {
        // Both showContent and showErrorView end any pull-refresh animation; showLoading leaves it
        // alone.
        contentView.setRefreshing(false);
        network_error_content.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        contentView.setRefreshing(false);
        network_error_content.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        network_error_content.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        // The dot animation is started explicitly, since making the view visible alone does not
        // start it.
        progressView.startLoading();
        contentView.setVisibility(View.GONE);
    }
}
