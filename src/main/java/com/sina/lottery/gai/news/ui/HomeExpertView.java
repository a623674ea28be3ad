package com.sina.lottery.gai.news.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.common.entity.ItemExpertBean;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.gai.databinding.HomeExpertTabRankDocViewBinding;
import com.sina.lottery.gai.databinding.ItemHomeExpertRankBinding;
import com.sina.lottery.gai.news.entity.HomeExpertBean;
import com.sina.lottery.gai.news.entity.HomeExpertItemBean;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家专栏: a tab a kind of expert; under the chosen tab its ranked experts (a tap opens the
 * expert) and their latest articles (a tap opens the article).
 */
public class HomeExpertView extends LinearLayout {
    private final HomeExpertTabRankDocViewBinding binding;
    private final List<HomeExpertItemBean> tabs = new ArrayList<>();

    public HomeExpertView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_expert_tab_rank_doc_view, this, true);
        binding.rvExpertRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvExpertDoc.setLayoutManager(new LinearLayoutManager(context));
        binding.rvExpertDoc.setNestedScrollingEnabled(false);
        // The home (HomeFragmentV2.onClick) opens the expert match list by these ids of the header.
        binding.header.getRoot().setId(R.id.goto_expert_doc);
        binding.header.tvTitle.setId(R.id.doc_module_name);
        binding.tabExpert.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setData(HomeExpertBean bean) {
        tabs.clear();
        if (bean != null && bean.getData() != null) {
            for (HomeExpertItemBean tab : bean.getData()) {
                if (tab != null) {
                    tabs.add(tab);
                }
            }
        }
        setVisibility(tabs.isEmpty() ? GONE : VISIBLE);
        HomeModuleHeader.bind(binding.header, bean == null ? null : bean.getTitle(), null, null);
        binding.tabExpert.removeAllTabs();
        for (HomeExpertItemBean tab : tabs) {
            binding.tabExpert.addTab(binding.tabExpert.newTab().setText(tab.getTitle()), false);
        }
        binding.tabExpert.setVisibility(tabs.size() > 1 ? VISIBLE : GONE);
        if (!tabs.isEmpty()) {
            binding.tabExpert.selectTab(binding.tabExpert.getTabAt(0));
            showTab(0);
        }
    }

    private void showTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        HomeExpertItemBean tab = tabs.get(position);
        List<ItemExpertBean> experts = tab.getExpertListRank() == null ? new ArrayList<ItemExpertBean>() : tab.getExpertListRank();
        List<ItemExpertDocEntity> docs = tab.getExpertNewsList() == null ? new ArrayList<ItemExpertDocEntity>() : tab.getExpertNewsList();
        ExpertAdapter expertAdapter = new ExpertAdapter(experts);
        expertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemExpertBean expert = (ItemExpertBean) adapter.getItem(position);
                if (expert != null && !TextUtils.isEmpty(expert.getExpertId())) {
                    EventTracker.onEvent(getContext(), "homepage_expert_click");
                    IntentUtil.toExpertDetail(getContext(), expert.getExpertId(), expert.getExpertName());
                }
            }
        });
        DocAdapter docAdapter = new DocAdapter(docs);
        docAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ItemExpertDocEntity doc = (ItemExpertDocEntity) adapter.getItem(position);
                if (doc != null && !TextUtils.isEmpty(doc.getNewsId())) {
                    EventTracker.onEvent(getContext(), "homepage_expertdoc_click");
                    IntentUtil.toDocDetail(getContext(), doc.getExpertId(), doc.getNewsId(), doc.getTitle());
                }
            }
        });
        binding.rvExpertRank.setAdapter(expertAdapter);
        binding.rvExpertRank.setVisibility(experts.isEmpty() ? GONE : VISIBLE);
        binding.rvExpertDoc.setAdapter(docAdapter);
        binding.rvExpertDoc.setVisibility(docs.isEmpty() ? GONE : VISIBLE);
    }

    static class ExpertAdapter extends BaseQuickAdapter<ItemExpertBean, BaseViewHolder> {
        ExpertAdapter(List<ItemExpertBean> data) {
            super(R.layout.item_home_expert_rank, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemExpertBean item) {
            ItemHomeExpertRankBinding row = DataBindingUtil.bind(helper.getConvertView());
            FrescoUtils.setImageUriString(row.ivExpertLogo, item.getExpertLogo());
            row.tvExpertName.setText(TextUtils.isEmpty(item.getExpertName()) ? "" : item.getExpertName());
            row.tvExpertDesc.setText(TextUtils.isEmpty(item.getExpertDesc()) ? "" : item.getExpertDesc());
        }
    }

    static class DocAdapter extends BaseQuickAdapter<ItemExpertDocEntity, BaseViewHolder> {
        DocAdapter(List<ItemExpertDocEntity> data) {
            super(R.layout.item_home_expert_doc, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemExpertDocEntity item) {
            TextView title = helper.getView(R.id.tvDocTitle);
            TextView info = helper.getView(R.id.tvDocInfo);
            title.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            String name = TextUtils.isEmpty(item.expertName) ? "" : item.expertName;
            info.setText(TextUtils.isEmpty(item.getSaleTimeFormat()) ? name : name + "  " + item.getSaleTimeFormat());
        }
    }
}
