package com.sina.lottery.gai.news.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.gai.databinding.HomeNewsViewBinding;
import com.sina.lottery.gai.news.entity.HomeNewsTabsBean;
import com.sina.lottery.gai.news.entity.NewsMenuEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资讯: a tab a news channel; the chosen channel's first stories (a NewsRecyclerFragmentV2 in
 * the host's fragment manager) under it, and a more link to the whole channel list.
 */
public class HomeNewsView extends LinearLayout {
    private final HomeNewsViewBinding binding;
    private final List<NewsMenuEntity> channels = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int onlySize;

    public HomeNewsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_news_view, this, true);
        binding.flNewsContainer.setId(View.generateViewId());
        binding.tabNews.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabNews.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showChannel(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setData(HomeNewsTabsBean bean, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        channels.clear();
        if (bean != null && bean.getData() != null) {
            for (NewsMenuEntity channel : bean.getData()) {
                if (channel != null && !TextUtils.isEmpty(channel.getLid())) {
                    channels.add(channel);
                }
            }
        }
        onlySize = bean == null ? 0 : bean.getOnlySize();
        setVisibility(channels.isEmpty() ? GONE : VISIBLE);
        String title = bean == null ? null : bean.getTitle();
        binding.header.tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        binding.header.tvMore.setText(R.string.news_more);
        binding.header.tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Math.max(0, binding.tabNews.getSelectedTabPosition());
                if (position < channels.size()) {
                    IntentUtil.toNewsList(channels.get(position).getLid(), channels.get(position).getType(), null);
                }
            }
        });
        binding.tabNews.removeAllTabs();
        for (NewsMenuEntity channel : channels) {
            binding.tabNews.addTab(binding.tabNews.newTab().setText(channel.getTitle()), false);
        }
        binding.tabNews.setVisibility(channels.size() > 1 ? VISIBLE : GONE);
        if (!channels.isEmpty()) {
            binding.tabNews.selectTab(binding.tabNews.getTabAt(0));
            showChannel(0);
        }
    }

    /** Puts the channel's list into the container, in place of the one shown before. */
    private void showChannel(int position) {
        if (fragmentManager == null || position < 0 || position >= channels.size()) {
            return;
        }
        NewsMenuEntity channel = channels.get(position);
        NewsRecyclerFragmentV2 fragment = NewsRecyclerFragmentV2.newInstance(channel.getLid(), channel.getTitle(),
                channel.getChildren(), true, onlySize, onlySize > 0);
        fragmentManager.beginTransaction()
                .replace(binding.flNewsContainer.getId(), fragment, "home_news_" + channel.getLid())
                .commitAllowingStateLoss();
    }
}
