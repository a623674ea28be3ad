package com.sina.lottery.gai.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sina.lottery.common.widget.PagerSlidingTabStrip;
import com.sina.lottery.gai.news.ui.NewsListActivity;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The news channels page lists the server's channels and a channel's stories, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @Before
    public void setUp() throws Exception {
        AreaTests.start();
    }

    @Test
    public void aChannelShowsItsFirstPageThenLoadsTheNext() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class).putExtra("title", "资讯");
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_news_list);
        AreaTests.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // Only the "common" channels get a page: 热点 and 彩市, not 视频.
        assertEquals(2, pager.getAdapter().getCount());
        PagerSlidingTabStrip tabs = activity.findViewById(R.id.tab_news_list);
        assertEquals(2, ((LinearLayout) tabs.getChildAt(0)).getChildCount());

        RecyclerView[] list = new RecyclerView[1];
        AreaTests.await(() -> (list[0] = activity.findViewById(R.id.news_v2_recycler_view)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 0);
        // 热点 holds the 20 stories of its two sub-tags: ten on page one, then a load-more row.
        assertEquals(11, list[0].getAdapter().getItemCount());
        AreaTests.await(() -> {
            AreaTests.layout(list[0]);
            list[0].scrollToPosition(10);
            return list[0].getAdapter().getItemCount() == 20;
        });
    }
}
