/*
 * Builds the home's forecast, lotto-doc and lotto-expert adapters outside any screen and checks
 * what their rows show and which page a tap starts. setUp registers ARouter routes so the two
 * lotto-expert paths resolve to the local LottoExpertPage activity, then loads the home data once
 * through NewsMainBiz and waits for its success callback to fill home. Tests take their entities
 * from that loaded data or parse them from JSON with Gson. firstRow() hosts an adapter in a
 * laid-out RecyclerView to get real bound rows, and opened() waits for the next started activity
 * and checks it is LottoExpertPage.
 */
package com.sina.lottery.gai.news.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sina.lottery.common.entity.ItemExpertDocEntity;
import com.sina.lottery.common.entity.MatchDetailEntity;
import com.sina.lottery.gai.news.AreaTests;
import com.sina.lottery.gai.news.entity.NewsLottoEntity;
import com.sina.lottery.gai.news.entity.NewsMainResult;
import com.sina.lottery.gai.news.presenter.NewsMainBiz;
import com.sina.lottery.gai.news.presenter.NewsMainCallback;
import com.sina.lottery.sports.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home forecast, lotto-doc and lotto-expert widgets show their entities; a tap opens the page. */
@RunWith(RobolectricTestRunner.class)
public class NewsLottoWidgetsTest {
    /** Stands in for the lotto-expert pages, which live in another part of the app. */
    public static class LottoExpertPage extends Activity {
    }

    /**
     * Stays null until onSuccess runs; setUp's wait watches for it.
     */
    private NewsMainResult home;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        AreaTests.start();
        // Both paths are put in the "lottoExpert" group as ACTIVITY routes to LottoExpertPage, so
        // any navigation to them starts that class, which opened() asserts.
        LogisticsCenter.addRouteGroupDynamic("lottoExpert", atlas -> {
            for (String path : new String[]{"/lottoExpert/docDetail", "/lottoExpert/expertSubject"}) {
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, LottoExpertPage.class, path, "lottoExpert", null, -1, Integer.MIN_VALUE));
            }
        });
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // onFailed and onCancel do nothing, so a failed load leaves home null and setUp's wait
        // never sees it set.
        new NewsMainBiz(host, new NewsMainCallback() {
            @Override
            public void onSuccess(NewsMainResult result) {
                home = result;
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onCancel() {
            }
        }).loadNews();
        AreaTests.await(() -> home != null);
    }

    @Test
    public void forecastPagesShowScoresOrVs() {
        List<MatchDetailEntity> matches = home.getMatch().getData();
        // An empty anonymous subclass is enough to call onCreateHolder and onBindView directly,
        // with no RecyclerView around them.
        NewsForecastAdapter adapter = new NewsForecastAdapter() {
        };
        FrameLayout parent = new FrameLayout(host);
        // Match 0 is expected to be finished: team "曼城", left score "2", VS mark hidden; match 1
        // unstarted: VS mark shown and "-" in place of a score.
        NewsForecastAdapter.ForecastViewHolder finished = adapter.onCreateHolder(parent, 0);
        adapter.onBindView(finished, matches.get(0), 0, matches.size());
        assertEquals("曼城", finished.team1Name.getText().toString());
        assertEquals("2", finished.leftScore.getText().toString());
        assertEquals(View.GONE, finished.vsFlag.getVisibility());
        NewsForecastAdapter.ForecastViewHolder unstarted = adapter.onCreateHolder(parent, 0);
        adapter.onBindView(unstarted, matches.get(1), 1, matches.size());
        assertEquals(View.VISIBLE, unstarted.vsFlag.getVisibility());
        assertEquals("-", unstarted.leftScore.getText().toString());
    }

    @Test
    public void aDocRowOpensTheDocAndItsExpert() throws Exception {
        NewsLottoDocListAdapter adapter = new NewsLottoDocListAdapter();
        // The rows are the first expert's news list from the loaded home data.
        adapter.setNewData(home.getExpert().getData().get(0).getExpertNewsList());
        View row = firstRow(adapter);
        assertEquals("英超焦点：曼城能否延续连胜", ((TextView) row.findViewById(R.id.tv_item_lotto_doc_title)).getText().toString());
        // The expected price is the pao_unit string formatted with "0".
        assertEquals(host.getString(R.string.pao_unit, "0"), ((TextView) row.findViewById(R.id.tv_item_lotto_doc_price)).getText().toString());

        // Each opened() call consumes one started intent, so the container's click is read first
        // (doc "d1") and the name's click second (expert "e1").
        row.findViewById(R.id.cl_item_lotto_doc_container).performClick();
        Intent doc = opened();
        assertEquals("d1", doc.getStringExtra("newsId"));
        row.findViewById(R.id.tv_item_lotto_doc_expert_name).performClick();
        assertEquals("e1", opened().getStringExtra("expertId"));
    }

    @Test
    public void anExpertCardShowsItsRecordOnlyWhenGivenAndOpensTheExpert() throws Exception {
        // The first expert has a subTitle and the second none, so only the second card's record
        // hint is expected to be hidden.
        NewsLottoEntity lotto = new Gson().fromJson("{\"recommondExpert\":[{\"expertId\":\"L7\",\"expertName\":\"双色球老李\",\"subTitle\":\"近5期中3\"},"
                + "{\"expertId\":\"L8\",\"expertName\":\"大乐透小张\"}]}", NewsLottoEntity.class);
        NewsLottoExpertAdapter adapter = new NewsLottoExpertAdapter();
        adapter.setNewData(lotto.getRecommondExpert());
        View card = firstRow(adapter);
        assertEquals("近5期中3", ((TextView) card.findViewById(R.id.lotto_expert_zj)).getText().toString());
        // The card's parent is the RecyclerView that firstRow() built, which lets the test reach
        // the second row's holder.
        RecyclerView list = (RecyclerView) card.getParent();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.lotto_expert_zj_remind).getVisibility());

        card.performClick();
        Intent expert = opened();
        assertEquals("L7", expert.getStringExtra("expertId"));
        assertEquals("双色球老李", expert.getStringExtra("expertName"));
    }

    @Test
    public void aLongExpertNameIsCutAndADocWithoutItsExpertHidesTheName() {
        // Doc one has a seven-character name and price -1; doc two has no expertId and price 18.
        // Expected: the name cut to its first five characters inside text_ellipsis_end, an empty
        // price text for -1, and the name hidden for the doc lacking an expertId.
        List<ItemExpertDocEntity> docs = new Gson().fromJson("[{\"newsId\":\"x1\",\"expertId\":\"e9\",\"expertName\":\"一二三四五六七\",\"title\":\"t\",\"price\":-1},"
                + "{\"newsId\":\"x2\",\"expertName\":\"无名\",\"title\":\"t2\",\"price\":18}]", new TypeToken<List<ItemExpertDocEntity>>() {
        }.getType());
        NewsLottoDocListAdapter adapter = new NewsLottoDocListAdapter();
        adapter.setNewData(docs);
        View first = firstRow(adapter);
        assertEquals(host.getString(R.string.text_ellipsis_end, "一二三四五"), ((TextView) first.findViewById(R.id.tv_item_lotto_doc_expert_name)).getText().toString());
        assertEquals("", ((TextView) first.findViewById(R.id.tv_item_lotto_doc_price)).getText().toString());
        View second = ((RecyclerView) first.getParent()).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_lotto_doc_expert_name).getVisibility());
    }

    /**
     * A RecyclerView creates and binds holders only during layout, so without the 1080 by 1920
     * pass findViewHolderForAdapterPosition(0) would return null.
     */
    private View firstRow(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        AreaTests.layout(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private Intent opened() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent that ended the wait;
        // getNextStartedActivity takes it off the queue, so the next call sees the next start.
        AreaTests.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LottoExpertPage.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
