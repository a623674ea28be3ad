/*
 * Base activity for a tab bar inside a drawer layout, where each tab shows one fragment.
 * Subclasses register tabs in addTabs through the add…Tab methods. onCreate calls importantInit,
 * binds the views and calls setupTabs, which rebuilds the tab list, opens the first tab and hides
 * fragments already held for the other tabs. Later selections go through selectTab, which shows or
 * creates the chosen tab's fragment, hides the rest and then calls onTabChanged. Fragments come
 * from a class or from a router path, and drawer open and close events go to an optional
 * DrawerCallback.
 */
package com.sina.lottery.gai.base.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.FastClickUtil;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.display.DensityUtils;
import com.sina.lottery.base.utils.display.StatusBarUtil;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.common.ui.DragSimpleDraweeView;
import com.sina.lottery.sports.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public abstract class BaseTabsDrawerActivity extends BaseActivity {

    /**
     * Tab definitions in display order; an index here matches the TabLayout position, which
     * currentIndex and setCurrentIndex rely on.
     */
    private final ArrayList<TabItem> tabs = new ArrayList<>();
    protected DrawerLayout drawerLayout;
    /**
     * The tab whose fragment was last shown, updated on setup and on each selection.
     */
    public TabItem mLastTab;
    /**
     * Position of the selected tab; setupTabs resets it to 0 and selectTab sets it.
     */
    protected int currentIndex;
    /**
     * Optional; when null, drawer open and close events are ignored.
     */
    protected DrawerCallback drawerCallback;
    private TabLayout tabLayout;
    public CoordinatorLayout llGoLogin;
    public FrameLayout float_activity_container;
    public DragSimpleDraweeView ivGoLogin;
    public ImageView ivClose;
    public View btn_close;
    public SimpleDraweeView float_activity;
    public TextView new_message_remind;

    /**
     * 将Fragment加入至Tab列表
     */
    protected void addFragmentTab(@DrawableRes int iconRes,
                                  @StringRes int tagRes, Class<?> fragmentClass,
                                  Bundle arguments, String tag) {
        // A class-backed tab with a resource icon and title; its fragment is created only when the
        // tab is first shown.
        TabItem tab = new TabItem(null, null, iconRes, tagRes, null, tag, fragmentClass, arguments, null);
        tabs.add(tab);
    }

    /**
     * 将ResourceUrl加入至Tab列表
     */
    protected void addResourceUrlTab(@DrawableRes int iconRes,
                                     @StringRes int tagRes, String url,
                                     Bundle arguments, String tag) {
        // A URL-backed tab; createFragment resolves the url through the router.
        TabItem tab = new TabItem(null, null, iconRes, tagRes, null, tag, null, arguments, url);
        tabs.add(tab);
    }

    /**
     * 将Fragment加入至Tab列表
     */
    protected void addDrawableFragmentTab(StateListDrawable iconDrawable, String title, Class<?> fragmentClass, Bundle arguments, String tag) {
        // setupTabs uses the drawable and the title in place of the -1 resource ids.
        TabItem tab = new TabItem(iconDrawable, null, -1, -1, title, tag, fragmentClass, arguments, null);
        tabs.add(tab);
    }

    public String getCurrentTag() {
        // Returns the selected TabLayout tab's tag, or an empty string when there is no tab at
        // currentIndex or it has no tag.
        if (tabLayout.getTabAt(currentIndex) != null && tabLayout.getTabAt(currentIndex).getTag() != null) {
            return tabLayout.getTabAt(currentIndex).getTag().toString();
        }
        return "";
    }

    public int getTabPosition() {
        return currentIndex;
    }

    /**
     * 将ResourceUrl加入至Tab列表
     */
    protected void addDrawableUrlTab(StateListDrawable iconDrawable, String title, String url, Bundle arguments, String tag) {
        TabItem tab = new TabItem(iconDrawable, null, -1, -1, title, tag, null, arguments, url);
        tabs.add(tab);
    }

    /**
     * 删除全部Tab项
     **/
    protected void clearTabs() {
        // Only empties the definitions; TabLayout tabs and added fragments stay.
        tabs.clear();
    }

    private void setupTabs() {
        // 默认开启第一个
        currentIndex = 0;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The list is cleared and refilled by the subclass on each setup, so earlier add calls do
        // not duplicate tabs.
        tabs.clear();
        addTabs();

        // 初始化Tab列表
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab = tabs.get(i);
            // Each tab gets its own inflated main_tab_item view; the tag set on the TabLayout tab
            // is what selectTab matches against TabItem.tag.
            View view = LayoutInflater.from(this).inflate(R.layout.main_tab_item, null);
            TabLayout.Tab itemTab = tabLayout.newTab()
                    .setCustomView(view);
            itemTab.setTag(tab.tag);
            // A drawable icon wins over iconRes, a non-empty title wins over titleRes, and
            // titleColor is only applied when given.
            if (tab.iconDrawable != null) {
                ((ImageView) ViewFinder.find(view, R.id.indicator_image)).setImageDrawable(tab.iconDrawable);
            } else {
                ((ImageView) ViewFinder.find(view, R.id.indicator_image)).setImageResource(tab.iconRes);
            }
            if(TextUtils.isEmpty(tab.title)){
                ((TextView) ViewFinder.find(view, R.id.indicator_text)).setText(tab.titleRes);
            }else {
                ((TextView) ViewFinder.find(view, R.id.indicator_text)).setText(tab.title);
            }
            if(tab.titleColor != null){
                ((TextView) ViewFinder.find(view, R.id.indicator_text)).setTextColor(tab.titleColor);
            }
            if (i == currentIndex) {
                // 默认开启第一个
                if (fragmentManager.findFragmentByTag(tab.tag) != null) {
                    fragmentTransaction.remove(fragmentManager.findFragmentByTag(tab.tag));
                }
                tab.fragment = createFragment(tab);
                fragmentTransaction.add(R.id.main_fragment_container, tab.fragment, tab.tag);
                mLastTab = tab;
                fragmentTransaction.show(tab.fragment);
                // addTab with true selects the tab, but this runs before onCreate sets the
                // listener, so no selectTab call results.
                tabLayout.addTab(itemTab, true);
            } else {

                // 其余的隐藏
                if (fragmentManager.findFragmentByTag(tab.tag) != null) {
                    // Fragments already held for other tabs are hidden, not removed; their
                    // TabItem.fragment stays null until selected.
                    fragmentTransaction.hide(fragmentManager.findFragmentByTag(tab.tag));
                }
                tabLayout.addTab(itemTab);
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * TabLayout点击回调
     */
    protected void onTabReselected2(TabLayout.Tab tab) {

    }

    /**
     * Walks all tabs in one transaction. The tab whose tag equals the TabLayout tab's tag is
     * shown. Its fragment is reused only if the manager still holds the tag and TabItem.fragment
     * is set; otherwise a new one is created and added. Every other tab's fragment is hidden.
     * Example: selecting the third tab sets currentIndex to 2 and mLastTab to that TabItem.
     */
    private void selectTab(TabLayout.Tab tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            TabItem tab1 = tabs.get(i);
            // TabItem tags must be non-null, since equals is called on them.
            if (tab1.tag.equals(tab.getTag())) {
                if (fragmentManager.findFragmentByTag(tab1.tag) != null && tab1.fragment != null) {
                    fragmentTransaction.show(tab1.fragment);
                } else {
                    tab1.fragment = createFragment(tab1);
                    fragmentTransaction.add(R.id.main_fragment_container, tab1.fragment, tab1.tag);
                    fragmentTransaction.show(tab1.fragment);
                }
                currentIndex = i;
                mLastTab = tab1;
            } else {
                if (fragmentManager.findFragmentByTag(tab1.tag) != null) {
                    fragmentTransaction.hide(fragmentManager.findFragmentByTag(tab1.tag));
                }
            }
        }
        // commitAllowingStateLoss lets a selection made after state was saved still apply, though
        // that change is not saved.
        fragmentTransaction.commitAllowingStateLoss();
        // The subclass hook runs once the transaction has been committed.
        onTabChanged();
    }

    /**
     * Builds a tab's fragment. A class tab is instantiated with its arguments. A URL tab goes
     * through the router: with the full url when arguments exist, or with only the URL's path (the
     * part after the host, starting with a slash) when they do not. Returns null when neither is
     * set or the url cannot be parsed.
     */
    private Fragment createFragment(TabItem item) {
        if (item.fragmentClass != null) {
            return Fragment.instantiate(this, item.fragmentClass.getName(), item.arguments);
        } else if (TextUtils.isEmpty(item.url) == false) {
            if (item.arguments != null) {
                return (Fragment) Router.getInstance().build(item.url).with(item.arguments).navigation();
            } else {
                URL url = null;
                try {
                    url = new URL(item.url);
                    String path = url.getPath();
                    return (Fragment) Router.getInstance().build(path).with(item.arguments).navigation();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void onTabChanged() {

    }

    /**
     * Called in onCreate after setContentView and before any view is looked up or tabs are set up.
     */
    protected abstract void importantInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that finishes as it is created (MainActivity before the first agreement) sets
        // nothing up.
        if (isFinishing()) {
            return;
        }
        StatusBarUtil.initStatusBar(this);
        StatusBarUtil.setStatusBarStyle(this, true, Color.WHITE);
        DensityUtils.adaptDensity(this);
        setContentView(R.layout.base_tabs_drawerlayout);

        importantInit();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_fragments);
        float_activity_container = findViewById(R.id.float_activity_container);
        llGoLogin = (CoordinatorLayout) findViewById(R.id.llGoLogin);
        ivGoLogin = (DragSimpleDraweeView) findViewById(R.id.ivGoLogin);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        btn_close = findViewById(R.id.btn_close);
        float_activity = (SimpleDraweeView) findViewById(R.id.float_activity);
        new_message_remind = (TextView) findViewById(R.id.new_message_remind);
        setupTabs();

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Selecting a different tab switches fragments; reselecting the current one calls
        // onTabReselected2 unless FastClickUtil reports a fast click.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.log("sjp", "onTabSelected");
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger.log("sjp", "onTabReselected");
                if (!FastClickUtil.isFastClick()) {
                    onTabReselected2(tab);
                }
            }
        });

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerCallback != null) {
                    drawerCallback.onDrawerOpened2();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (drawerCallback != null) {
                    drawerCallback.onDrawerClosed2();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }


    /**
     * Called by setupTabs after the list is cleared; subclasses add their tabs here in display
     * order.
     */
    protected abstract void addTabs();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after the superclass wrote to it keeps no state, fragment state
        // included, for recreation; onStateNotSaved is then called to mark the state as not saved.
        outState.clear();
        onStateNotSaved();
    }

    /**
     * Selects the tab with the given tag through the TabLayout, which fires onTabSelected and so
     * selectTab; does nothing when no tab has the tag or that tab is already current.
     */
    public void setCurrentIndex(String tag) {
        for (int i = 0; i < tabs.size(); i++) {
            if (!TextUtils.equals(tag, tabs.get(i).getTag())) {
                continue;
            }
            if (i == currentIndex) {
                break;
            }
            tabLayout.getTabAt(i).select();
            break;
        }
    }
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Receives drawer open and close events passed on from the DrawerListener set in onCreate.
     */
    protected interface DrawerCallback {
        void onDrawerOpened2();

        void onDrawerClosed2();
    }

    /**
     * Tab列表的Item对象
     */
    public static final class TabItem {
        private final int iconRes;
        private final int titleRes;
        private final String tag;
        private final Class<?> fragmentClass;
        private final Bundle arguments;
        private String url;
        private StateListDrawable iconDrawable;
        private ColorStateList titleColor;
        private String title;

        /**
         * tagRes is stored as titleRes; iconRes and tagRes are -1 for drawable tabs.
         */
        TabItem(StateListDrawable iconDrawable, ColorStateList titleColor, @DrawableRes int iconRes, @StringRes int tagRes, String title, String tag,
                Class<?> fragmentClass, Bundle arguments, String url) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
            this.iconRes = iconRes;
            this.titleRes = tagRes;
            this.iconDrawable = iconDrawable;
            this.title = title;
            this.titleColor = titleColor;
            this.url = url;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Fragment last created for this tab; null until setupTabs or selectTab creates one.
         */
        private Fragment fragment;
    }
    public void showTabHost(boolean show){

    }
}
