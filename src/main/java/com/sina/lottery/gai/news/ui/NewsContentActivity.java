/*
 * Shows one news story fetched by id and lets a logged-in user comment on it. onCreate checks the
 * id, binds the views and calls load, which hides content and error, starts the dots and sends the
 * GET. success fills the title, info line, body and first picture; its rejections and mistake both
 * fall to showError. The error view is tappable and retries through load. Comments go through
 * CommentBiz, whose outcomes come back to the three onComment methods.
 */
package com.sina.lottery.gai.news.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.ToastUtils2;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.view.DotLoadingView;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.ui.BaseActivity;
import com.sina.lottery.gai.news.comment.CommentBiz;
import com.sina.lottery.gai.news.comment.CommentCallback;
import com.sina.lottery.gai.news.entity.CommentResultEntity;
import com.sina.lottery.gai.news.entity.NewsContentEntity;
import com.sina.lottery.sports.R;
import com.sina.news.article.ArticleSDK;

/**
 * 资讯详情: the story named by the "newsId" extra (title, source and time, body), and a box to
 * comment on it. Pictures show only when the article SDK's config loads network pictures.
 */
public class NewsContentActivity extends BaseActivity implements CommentCallback {
    private String newsId;
    private View contentView;
    private View errorView;
    private DotLoadingView loadingView;
    private TextView titleView;
    private TextView infoView;
    private TextView bodyView;
    private SimpleDraweeView picView;
    private EditText commentInput;
    private CommentBiz commentBiz;

    @Override
    public boolean getIntentDataAndNecessaryParameterCheck() {
        // True means the check failed: a null intent or an absent or empty "newsId" extra leaves
        // newsId null or empty.
        newsId = getIntent() == null ? null : getIntent().getStringExtra("newsId");
        return TextUtils.isEmpty(newsId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup stops here when the id is missing, so no layout is set and load never runs.
        if (getIntentDataAndNecessaryParameterCheck()) {
            paramException();
            return;
        }
        setContentView(R.layout.activity_news_content);
        contentView = findViewById(R.id.sv_news_content);
        errorView = findViewById(R.id.fl_network_error);
        loadingView = findViewById(R.id.news_content_loading);
        titleView = findViewById(R.id.tv_news_title);
        infoView = findViewById(R.id.tv_news_info);
        bodyView = findViewById(R.id.tv_news_body);
        picView = findViewById(R.id.sdv_news_pic);
        commentInput = findViewById(R.id.et_news_comment);
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.tv_news_comment_send).setOnClickListener(this);
        errorView.setOnClickListener(this);
        commentBiz = new CommentBiz(this);
        commentBiz.setListener(this);
        load();
    }

    private void load() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading();
        getNewTaskBuilder().url(String.format(ApiUrls.URL_NEWS_CONTENT, newsId)).method(HttpMethod.GET).build().execute();
    }

    @Override
    public void success(int requestCode, String response) {
        ResultEntity<NewsContentEntity> result = ParseObj.getResultObj(response, NewsContentEntity.class);
        // Any missing layer of the reply, or a status code other than 0, shows the error view
        // instead of partial content.
        if (result == null || result.getStatus() == null || result.getStatus().getCode() != 0 || result.getData() == null) {
            showError();
            return;
        }
        NewsContentEntity news = result.getData();
        titleView.setText(TextUtils.isEmpty(news.getTitle()) ? "" : news.getTitle());
        String time = "";
        try {
            // A ctime that DateUtils cannot format is caught and leaves the time empty rather than
            // failing the whole page.
            time = TextUtils.isEmpty(news.getCtime()) ? "" : DateUtils.formatNewsTime(news.getCtime());
        } catch (Exception e) {
            time = "";
        }
        // Source and time are joined by two spaces and trimmed, so no stray spaces remain when one
        // is empty: source "X" with no time shows "X", and time "10:30" with no source shows
        // "10:30".
        infoView.setText(((TextUtils.isEmpty(news.getSource()) ? "" : news.getSource()) + "  " + time).trim());
        // Img tags of any letter case are stripped before Html.fromHtml, so pictures never appear
        // inline: "a<IMG src=x>b" becomes "ab", and the picture view below is where an image
        // shows.
        String body = TextUtils.isEmpty(news.getContent()) ? "" : news.getContent().replaceAll("(?i)<img[^>]*>", "");
        bodyView.setText(Html.fromHtml(body));
        // The picture shows only when the SDK config allows network pictures and the list is
        // non-null and non-empty; only its first entry is loaded.
        boolean showPic = ArticleSDK.getInstance().getSdkConfig().isLoadNetPic()
                && news.getPics() != null && !news.getPics().isEmpty();
        picView.setVisibility(showPic ? View.VISIBLE : View.GONE);
        if (showPic) {
            FrescoUtils.setImageUriString(picView, news.getPics().get(0));
        }
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void mistake(int requestCode, RequestError error, String message) {
        showError();
    }

    private void showError() {
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void exeClick(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.fl_network_error) {
            load();
        } else if (id == R.id.tv_news_comment_send) {
            sendComment();
        }
    }

    private void sendComment() {
        String content = commentInput.getText().toString().trim();
        // The trimmed text is checked before login, so a blank comment gets the empty toast even
        // for a logged-out user.
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showRes(this, R.string.news_comment_empty);
            return;
        }
        // A null userService counts as logged out.
        if (userService == null || !userService.isLogin()) {
            showLoginDialog();
            return;
        }
        commentBiz.sendComment(newsId, content);
    }

    @Override
    public void onCommentSuccess(CommentResultEntity result) {
        // The input is cleared only on success, so a rejected or failed comment stays in the box
        // to resend.
        commentInput.setText("");
        ToastUtils2.showRes(this, R.string.news_comment_success);
    }

    @Override
    public void onCommentRejected() {
        ToastUtils2.showRes(this, R.string.news_comment_rejected);
    }

    @Override
    public void onCommentFailed(String msg) {
        // The server's message is shown when there is one, otherwise the generic failure text.
        ToastUtils2.show(this, TextUtils.isEmpty(msg) ? getString(R.string.news_comment_failed) : msg);
    }
}
