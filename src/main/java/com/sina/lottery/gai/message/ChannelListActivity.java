/*
 * Shows the user's message channels in a pull-to-refresh list and acts as the view that
 * ChannelListPresent drives. onCreate inflates the page layout, attaches it to the inherited
 * container and asks the presenter for the list; the presenter then answers through showContent,
 * showEmptyView, showErrorView, deleteChannel and markReadChannel. A pull-down or a tap on the
 * remind bar calls refreshPage, which reloads through the same presenter. A tap marks a channel
 * read and opens its messages, and a long press hands the channel to the presenter.
 */
package com.sina.lottery.gai.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sina.caitong.widget.footloadinglistview.FootLoadingListView;
import com.sina.caitong.widget.footloadinglistview.PullToRefreshBase;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.gai.message.adapter.ChannelListAdapter;
import com.sina.lottery.gai.message.entity.ChannelEntity;
import com.sina.lottery.gai.message.presenter.ChannelListPresent;
import com.sina.lottery.gai.message.presenter.ChannelListView;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class ChannelListActivity extends CommonActivity implements AdapterView.OnItemClickListener, ChannelListView, AdapterView.OnItemLongClickListener {

    /**
     * Page layout inflated in onCreate; initView finds its widgets inside it and skips the lookups
     * while it is null.
     */
    private View contentView;

    /**
     * 刷新的提示区域
     */
    private FrameLayout remindContainer;

    /**
     * 刷新的提示文字
     */
    private TextView remindContent;
    private FootLoadingListView channelListView;

    private ChannelListPresent presenter;

    private ChannelListAdapter adapter;

    /**
     * Set but not read in the code shown here.
     */
    private boolean firstLoad = true;



    @Override
    public void initView() {
        super.initView();
        if (contentView != null) {
            remindContainer =  contentView.findViewById(R.id.app_remind_container);
            remindContent =  contentView.findViewById(R.id.app_remind_content);
            channelListView = contentView.findViewById(R.id.channel_list);

            // The empty view is inflated on its own, not taken from contentView, so that
            // showEmptyView can hand it to the inner ListView as its empty view.
            empty_root_view = (FrameLayout) LayoutInflater.from(this)
                    .inflate(R.layout.empty_view, null);


            empty_view_container =  empty_root_view.findViewById(R.id.empty_view_container);
            empty_text = empty_root_view.findViewById(R.id.empty_text);
        }

        setBaseContent(getResources().getString(R.string.channel_list_title), getResources().getString(R.string.channel_list_empty_remind));
        //下拉刷新更新文案
        remindContent.setText(R.string.channel_refresh_page_remind);

        remindContainer.setOnClickListener(this);
        channelListView.setOnItemClickListener(this);
        // 长按
        channelListView.getRefreshableView().setOnItemLongClickListener(this);
        channelListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新将所有信道刷新一把
                refreshPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // Only pull-down refresh is enabled, which matches the empty onPullUpToRefresh handler
        // above.
        channelListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }

    /**
     * 进页面加载+刷新的接口回调
     */
    @Override
    public void showContent(List<ChannelEntity> data) {
        channelListView.onRefreshComplete();
        showContent();
        remindContainer.setVisibility(View.GONE);
        // The first result creates the adapter and binds it to the list; later results reuse it by
        // clearing it and adding the new rows, so the list keeps a single adapter.
        if (adapter == null) {
            adapter = new ChannelListAdapter(this, data);
            channelListView.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addData(data);
        }
        channelListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void deleteChannel(int position) {
        if (adapter != null) {
            // Only the upper bound is checked; a position at or past getCount is ignored. The
            // event is logged with the name before the row is removed, while the item can still be
            // read.
            if (position < adapter.getCount() && adapter.getItem(position) != null) {
                EventTracker.trackEvent(this, "me_privateletter_diffchannel_press_delete","title",adapter.getItem(position).getName());
                adapter.remove(adapter.getItem(position));
            }
            // Runs even when nothing was removed, so an already empty adapter also switches to the
            // empty view.
            if (adapter.getCount() == 0) {
                showEmptyView();
            }
        }
    }
    @Override
    public int indexOfChannel(String channelId) {
        // The adapter null check sits in the loop condition, so a null adapter falls straight
        // through to -1. TextUtils.equals treats two nulls as equal, so a null channelId matches a
        // row whose id is null.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && TextUtils.equals(channelId, adapter.getItem(i).getChannelId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 设置已读
     */
    @Override
    public void markReadChannel(int position) {
        if (adapter != null && position < adapter.getCount() && adapter.getItem(position) != null) {
            ChannelEntity channelEntity = adapter.getItem(position);
            // Setting the count to 0 changes the entity in place, and notifyDataSetChanged redraws
            // the rows so the cleared count shows.
            channelEntity.setCount(0);
            adapter.notifyDataSetChanged();
            EventTracker.trackEvent(this, "me_privateletter_diffchannel_press_read","title",adapter.getItem(position).getName());
        }
    }

    @Override
    public void showEmptyView() {
        page_loading.setVisibility(View.GONE);
        fl_network_error.setVisibility(View.GONE);
        // The empty root is hidden here, and the ListView then shows it through setEmptyView once
        // the adapter has no rows. Clearing the adapter first makes sure the list really is empty.
        empty_root_view.setVisibility(View.GONE);
        rootview_container.setVisibility(View.VISIBLE);
        channelListView.onRefreshComplete();
        if (adapter != null && adapter.getCount() > 0) {
            adapter.clear();
        }
        channelListView.getRefreshableView().setEmptyView(empty_root_view);
        empty_text.setText(R.string.channel_list_empty_remind);
        remindContainer.setVisibility(View.GONE);
    }


    @Override
    public void showErrorView() {
        // An error ends a pull refresh and reveals the remind bar; the current rows stay as they
        // were. Tapping the bar calls refreshPage.
        channelListView.onRefreshComplete();
        remindContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 下拉刷新的loading
     */
    @Override
    public void showLoading() {
        super.showLoading();
        remindContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (contentView == null) {
            // Inflated before super.onCreate, because initView finds its views only when
            // contentView is already set.
            contentView = LayoutInflater.from(this).inflate(R.layout.activity_channel_list, null);
        }
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT for both width and height, so the page fills the inherited container.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        contentView.setLayoutParams(lp);
        if (rootview_container != null) {
            rootview_container.addView(contentView);
        }
        presenter = new ChannelListPresent(this, this);
        presenter.loadChannelList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.app_remind_container) {
            refreshPage();
        }
    }


    /**
     * 刷新页面
     */
    @Override
    public void refreshPage() {
        if (presenter != null){
            presenter.loadChannelList();
        }
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Cancels the presenter's pending load before the activity is torn down, so no result
            // comes back to a destroyed view.
            presenter.cancelTask();
        }
        super.onDestroy();
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the position as given by the list listener. The row is marked read before the
        // entity is checked, and markReadChannel does its own bounds and null checks.
        ChannelEntity channelEntity = adapter.getItem(position);
        markReadChannel(position);
        if (null != channelEntity)  {
            IntentUtil.toMessageList(this,channelEntity.getChannelId(),channelEntity.getName());

            EventTracker.trackEvent(this, "me_privateletter_diffchannel_click","title",channelEntity.getName());

        }
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null) {
            // The position from the inner ListView is shifted down by one before lookup, for
            // example a press on position 3 reads adapter item 2. True is returned only when a
            // channel was found, which consumes the long press.
            int pos = position - 1;
            ChannelEntity channel = adapter.getItem(pos);
            if (channel != null){
                if (presenter != null) {
                    presenter.onChannelLongClick(pos, channel.getChannelId(), String.valueOf(channel.getLastMsg().getId()));
                }
                EventTracker.trackEvent(this, "me_privateletter_diffchannel_press", "title",channel.getName());
                return true;
            }
        }
        return false;
    }
}
