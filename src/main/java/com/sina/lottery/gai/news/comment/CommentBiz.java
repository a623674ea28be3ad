/*
 * Posts a comment on a news item and turns the server's reply into one of three listener calls:
 * success, rejection or failure. sendComment builds a POST through a RequestHelper that reports
 * back to this object as its ResultCallback, so resultDataSuccess or resultDataMistake runs later.
 * Both handlers drop the result when the context is an Activity that is finishing or destroyed.
 * Neither handler does anything visible without a listener, so setListener must be called before
 * the reply arrives.
 */
package com.sina.lottery.gai.news.comment;

import android.app.Activity;
import android.content.Context;

import com.sina.lottery.base.callback.ResultCallback;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.gai.dao.Dao;
import com.sina.lottery.gai.news.entity.CommentResultEntity;

import java.util.HashMap;
import java.util.Map;

public class CommentBiz implements ResultCallback {
    private Context context;
    private CommentCallback listener;

    private RequestHelper request;

    public CommentBiz(Context context) {
        this.context = context;
        request = new RequestHelper(this);
    }

    public void setListener(CommentCallback listener) {
        this.listener = listener;
    }

    /** Sends the signed-in user's comment on the story. */
    public void sendComment(String newsId, String content) {
        // The request carries just these two keys; the endpoint and the POST method are fixed.
        Map<String, String> params = new HashMap<>();
        params.put("newsId", newsId);
        params.put("content", content);
        request.newRequest().url(ApiUrls.URL_NEWS_COMMENT).method(HttpMethod.POST).params(params).build().execute();
    }

    @Override
    public void resultDataMistake(int requestId, RequestError error, String msg) {
        // Results that reach a closing Activity are discarded, so the listener never touches a
        // dead screen. Contexts that are not an Activity always pass through.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }

        if (listener != null) {
            listener.onCommentFailed(msg);
        }
    }

    @Override
    public void resultDataSuccess(int requestId, String data) {
        Logger.log("评论结果", data);
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return;
            }
        }

        if (listener == null) {
            return;
        }

        // A parsed entity that lacks its result or status counts as a failure with an empty
        // message, not as a success.
        CommentResultEntity entity = Dao.getCommentResultEntity(data);
        if (entity != null && entity.getResult() != null && entity.getResult().getStatus() != null) {
            if (entity.getResult().getStatus().getCode() == 0) {
                listener.onCommentSuccess(entity);
            } else {
                // Codes 21314 through 21319 inclusive, plus 21327 and 21332, go to
                // onCommentRejected with no message. For example, 21316 is a rejection, while
                // 21320 falls through to onCommentFailed with the server's message.
                if (entity.getResult().getStatus().getCode() >= 21314 && entity.getResult().getStatus().getCode() <= 21319 ||
                        entity.getResult().getStatus().getCode() == 21327 || entity.getResult().getStatus().getCode() == 21332) {
                    listener.onCommentRejected();
                } else {
                    listener.onCommentFailed(entity.getResult().getStatus().getMsg());
                }
            }
        } else {
            listener.onCommentFailed("");
        }
    }
}
