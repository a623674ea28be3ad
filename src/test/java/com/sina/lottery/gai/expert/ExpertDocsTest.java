/*
 * Tests the free doc list and the doc detail page. The free list must hold only free docs. A paid
 * doc keeps its text behind the buy button, while a free doc shows its text. Tapping buy as a
 * signed-in user must open the pay sheet. openDoc builds DocDetailActivity with a docId extra and
 * waits until the content view is visible, so every check runs after the detail has loaded.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sina.lottery.gai.expert.ui.DocDetailActivity;
import com.sina.lottery.gai.expert.ui.FreeDocListActivity;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.StandInServer;

/** The free docs, and a doc's page whose text stays behind the purchase, bought through the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExpertDocsTest {
    /**
     * Kept from setUp so a test can sign a user in on this server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ExpertTestSupport.start();
    }

    @Test
    public void theFreeDocsListOnlyFreeDocs() throws Exception {
        FreeDocListActivity page = Robolectric.buildActivity(FreeDocListActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("意甲冷门：小球防平"));
        List<String> shown = ExpertTestSupport.texts(root);
        assertTrue(shown.toString(), shown.contains("NBA：大分看好"));
        // A paid doc's title, which must not appear in the free list.
        assertFalse(shown.toString(), shown.contains("英超焦点：曼城主场稳胜"));
    }

    private DocDetailActivity openDoc(String docId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocDetailActivity.class).putExtra("docId", docId);
        DocDetailActivity page = Robolectric.buildActivity(DocDetailActivity.class, intent).setup().get();
        // Returns only after doc_detail_content becomes visible, so callers can assert on the
        // loaded page.
        TestServer.await(() -> page.findViewById(R.id.doc_detail_content).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void aPaidDocShowsItsTextOnlyAfterPurchase() throws Exception {
        DocDetailActivity page = openDoc("d1");
        // d1 is paid: the buy button is visible and a purchase prompt stands in place of the text.
        assertEquals(View.VISIBLE, page.findViewById(R.id.doc_detail_buy).getVisibility());
        assertTrue(ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("购买后查看方案内容"));

        // d3 is free: there is no buy button and its full text is shown.
        DocDetailActivity free = openDoc("d3");
        assertEquals(View.GONE, free.findViewById(R.id.doc_detail_buy).getVisibility());
        assertTrue(ExpertTestSupport.texts(free.getWindow().getDecorView()).contains("【意甲冷门：小球防平】冷门猎手的分析与推荐。"));
    }

    /** With the main screen open beneath, buying a doc opens the pay sheet on the doc's page. */
    @Test
    public void buyingOpensThePaySheetOverTheDocPage() throws Exception {
        ExpertTestSupport.signIn(server, "10001");
        // The main screen is built first so it lies beneath the doc page when buy is tapped.
        Robolectric.buildActivity(MainActivity.class).setup();
        DocDetailActivity page = openDoc("d1");
        page.findViewById(R.id.doc_detail_buy).performClick();
        // The sheet is found by the PayDialog tag in the doc page's own fragment manager, which
        // proves it opened over that page.
        TestServer.await(() -> page.getSupportFragmentManager().findFragmentByTag("PayDialog") != null);
    }
}
