/*
 * Shows expert documents grouped into tabs: it requests the tab list, builds one DocListFragment
 * per tab, and binds them to a ViewPager and tab strip. The intent's gameType picks the tab shown
 * first, and reselecting a tab refreshes that page from the top. The fragments list is shared by
 * the activity, the tab listener and the inner pager adapter, so its order must match tabEntities
 * index for index.
 */
package com.sina.lottery.gai.expert.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.http.CacheMode;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.common.ui.CommonActivity;
import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.api.ShopApiUrls;
import com.sina.lottery.gai.expert.entity.ExpertListTabEntity;
import com.sina.lottery.sports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/qt/expertDocList")
public class ExpertDocListActivity extends CommonActivity {
    public static final String SOURCE = "source";
    public String source;
    private ExpertDocViewPagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private List<ExpertListTabEntity> tabEntities;
    private String gameType;
    private List<Fragment> fragments = new ArrayList<>();
    private View contentView;

    private int initialTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated once with no parent, then added to rootview_container when the
        // base activity provides one; the two views below are looked up in it before init attaches
        // a listener to the tab strip.
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.activity_expert_doc_list, null);
        }
        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.doc_list_tab);
        viewPager = (ViewPager) contentView.findViewById(R.id.doc_list_vp);
        if (rootview_container != null) {
            rootview_container.addView(contentView);
        }
        // init must run before loadDocTabs, because success compares each tab against the gameType
        // that init reads from the intent.
        init();
        loadDocTabs();
    }

    @Override
    public void mistake(int flag, RequestError requestError, String tip) {
        super.mistake(flag, requestError, tip);
    }

    @Override
    public void success(int flag, String response) {
        super.success(flag, response);
        showContent();
        // Null entries are dropped so that tabEntities and fragments share indexes; for example
        // [A, null, B] becomes [A, B], giving two pages, and a click on tab 1 reads B. An empty
        // result shows the error view instead.
        tabEntities = new ArrayList<>(ParseObj.getList(response, ExpertListTabEntity.class));
        tabEntities.removeAll(Collections.singleton(null));
        if (tabEntities.size() > 0) {
            fragments.clear();
            for (int index = 0; index < tabEntities.size(); index++) {
                ExpertListTabEntity entity = tabEntities.get(index);
                if (entity != null) {
                    if (TextUtils.equals(entity.getGameType(), gameType)) {
                        // When several tabs share the requested game type, the last one wins; with
                        // no match the index keeps its earlier value, which starts at 0.
                        initialTabIndex = index;
                    }
                    if (entity.getMenu() != null && entity.getMenu().size() > 0) {
                        // Marks the first menu entry of each tab as selected.
                        entity.getMenu().get(0).setSelected(true);
                    }

                    DocListFragment docListFragment = DocListFragment.newInstance("total_expert_docs", entity.getGameType(), "", entity.getTitle());
                    fragments.add(docListFragment);
                }
            }
            pagerAdapter = new ExpertDocViewPagerAdapter(getSupportFragmentManager());
            // Keeps as many offscreen pages as there are tabs, so no page is torn down while
            // swiping; with 4 tabs, every page stays alive.
            viewPager.setOffscreenPageLimit(tabEntities.size());
            viewPager.setAdapter(pagerAdapter);
            tabStrip.setViewPager(viewPager);
            // Jumps to the matched tab without a scroll animation, after the strip is bound, so
            // the strip shows the same tab.
            viewPager.setCurrentItem(initialTabIndex, false);
        } else {
            showErrorView();
        }
    }

    @Override
    public void refreshPage() {
        super.refreshPage();
        loadDocTabs();
    }

    private void init() {
        if (getIntent() != null) {
            gameType = getIntent().getStringExtra("gameType");
            if (getIntent().hasExtra(SOURCE)) {
                source = getIntent().getStringExtra(SOURCE);
            }
        }
        tabStrip.setOnTabSelectedListener(new PagerSlidingTabStrip.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // position indexes tabEntities, which holds the same entries in the same order as
                // the pages.
                ExpertListTabEntity entity = tabEntities.get(position);
                if (entity != null) {
                    EventTracker.trackEvent(ExpertDocListActivity.this, "schemelist_tab_click", "game_type", entity.getTitle());
                }
            }

            @Override
            public void onTabReselected(int position) {
                // Reselecting the current tab scrolls its list back to the top and reloads it
                // through the page's presenter.
                if (position < fragments.size()) {
                    ((DocListFragment) fragments.get(position)).getMPresenter().refreshFromTop();
                }
            }
        });
        setBaseContent(R.string.all_doc_list_title, -1);
    }

    /**
     * 加载频道列表
     */
    private void loadDocTabs() {
        // Requests the tab list with GET; success above parses the result into tabs, and
        // refreshPage sends the same request again.
        getNewTaskBuilder().url(ShopApiUrls.ApiUrls.EXPERT_DOC_TABS)
                .method(HttpMethod.GET).cacheMode(CacheMode.DATA_UPDATE_CACHE).build().execute();
    }

    /**
     * Pages come straight from the activity's fragments list, so the adapter is created only after
     * that list is filled.
     */
    public class ExpertDocViewPagerAdapter extends FragmentPagerAdapter {
        public ExpertDocViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The manager may return a fragment it already holds rather than the one in the list;
            // writing it back keeps the list pointing at the live page, which getPageTitle and the
            // reselect handler cast and use.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ((DocListFragment) fragments.get(position)).getTitle();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
