/*
 * Tests ExpertSearchActivity. search types a keyword into the search box and fires the IME search
 * action the way the keyboard would. The tests then wait for either results or the empty-state
 * message. A tap on a result is checked through the Intent that Robolectric records: it must name
 * ExpertDetailActivity and carry the expert id.
 */
package com.sina.lottery.gai.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.lottery.gai.search.ui.ExpertSearchActivity;
import com.sina.lottery.sports.R;
import com.sina.lottery.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Searching experts by name, and opening a result. */
@RunWith(RobolectricTestRunner.class)
public class ExpertSearchTest {
    @Before
    public void setUp() throws Exception {
        // Called only to reset the server and settings; the returned server is not needed here.
        ExpertTestSupport.start();
    }

    private ExpertSearchActivity search(String keyword) {
        ExpertSearchActivity page = Robolectric.buildActivity(ExpertSearchActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_expert_search);
        input.setText(keyword);
        // Sends the search action to the box's editor-action listener, which starts the search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return page;
    }

    @Test
    public void aKeywordFindsTheSportsExpertsWithItInTheirName() throws Exception {
        ExpertSearchActivity page = search("老");
        View root = page.getWindow().getDecorView();
        TestServer.await(() -> ExpertTestSupport.texts(root).contains("绿茵老炮"));
        List<String> shown = ExpertTestSupport.texts(root);
        // This name contains the keyword too, yet it must not show, so only sports experts are
        // searched.
        assertFalse(shown.toString(), shown.contains("双色球老李"));
        assertTrue(shown.toString(), shown.contains("4篇方案"));

        RecyclerView results = page.findViewById(R.id.rv_expert_search_result);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda store the Intent, since a lambda cannot assign a
        // local variable.
        Intent[] next = new Intent[1];
        // The start may follow later work, so the test waits until an Intent is recorded.
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent opened = next[0];
        assertEquals("com.sina.lottery.gai.expert.ui.ExpertDetailActivity", opened.getComponent().getClassName());
        // The opened page receives the id of the first result.
        assertEquals("e1", opened.getStringExtra("expertId"));
    }

    @Test
    public void aKeywordNoExpertHasShowsTheEmptyState() throws Exception {
        ExpertSearchActivity page = search("不存在");
        TestServer.await(() -> ExpertTestSupport.texts(page.getWindow().getDecorView()).contains("没有找到相关专家"));
    }
}
