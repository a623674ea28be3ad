package com.sina.lottery.gai.news.comment;

import com.sina.lottery.gai.news.entity.CommentResultEntity;

/**
 * How a sent comment ended: taken, rejected by the server's review, or failed with a message.
 */
public interface CommentCallback {
    void onCommentSuccess(CommentResultEntity result);

    void onCommentRejected();

    void onCommentFailed(String msg);
}
