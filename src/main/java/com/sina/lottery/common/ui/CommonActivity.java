package com.sina.lottery.common.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.R;

/**
 * A screen with a title bar (back button, title, right text) over one of four states: the
 * loading dots, the content (subclasses add their views to rootview_container), the network
 * error view (a tap reloads through refreshPage) or the empty view. It starts loading; a request
 * answered through success shows the content, one that fails shows the error view.
 */
public class CommonActivity extends BaseActivity {
    protected View left_button;
    protected TextView title;
    protected TextView right_text;
    protected ViewGroup rootview_container;
    protected DotLoadingView page_loading;
    protected View fl_network_error;
    protected View empty_root_view;
    protected View empty_view_container;
    protected TextView empty_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_frame);
        left_button = findViewById(R.id.left_button);
        title = findViewById(R.id.title);
        right_text = findViewById(R.id.right_text);
        rootview_container = findViewById(R.id.rootview_container);
        page_loading = findViewById(R.id.page_loading);
        fl_network_error = findViewById(R.id.fl_network_error);
        empty_root_view = findViewById(R.id.empty_root_view);
        empty_view_container = findViewById(R.id.empty_view_container);
        empty_text = findViewById(R.id.empty_text);
        left_button.setOnClickListener(this);
        fl_network_error.setOnClickListener(this);
        initView();
        showLoading();
    }

    /**
     * Called once the frame's views are found; subclasses set up their own views here.
     */
    public void initView() {
    }

    @Override
    public void exeClick(View view) {
        super.exeClick(view);
        if (view.getId() == R.id.left_button) {
            finish();
        } else if (view.getId() == R.id.fl_network_error) {
            refreshPage();
        }
    }

    /**
     * Sets the title and the empty view's text.
     */
    public void setBaseContent(String titleText, String emptyText) {
        title.setText(titleText);
        if (emptyText != null) {
            empty_text.setText(emptyText);
        }
    }

    /**
     * The same from string resources; -1 leaves that text as it is.
     */
    public void setBaseContent(int titleRes, int emptyRes) {
        setBaseContent(titleRes > 0 ? getString(titleRes) : title.getText().toString(),
                emptyRes > 0 ? getString(emptyRes) : null);
    }

    private void showOnly(View shown) {
        page_loading.setVisibility(shown == page_loading ? View.VISIBLE : View.GONE);
        rootview_container.setVisibility(shown == rootview_container ? View.VISIBLE : View.GONE);
        fl_network_error.setVisibility(shown == fl_network_error ? View.VISIBLE : View.GONE);
        empty_root_view.setVisibility(shown == empty_root_view ? View.VISIBLE : View.GONE);
    }

    public void showLoading() {
        showOnly(page_loading);
        page_loading.startLoading();
    }

    public void showContent() {
        showOnly(rootview_container);
    }

    public void showEmptyView() {
        showOnly(empty_root_view);
    }

    public void showErrorView() {
        showOnly(fl_network_error);
    }

    /**
     * Loads the page again; subclasses start their request after calling this.
     */
    public void refreshPage() {
        showLoading();
    }

    @Override
    public void success(int requestCode, String response) {
        showContent();
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        showErrorView();
    }
}
