package com.sina.lottery.common.biz;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.entity.FollowAndSubscribeBean;
import com.sina.lottery.common.presenter.CommonBiz;

import java.util.HashMap;

/**
 * Follows and unfollows sports experts for the signed-in user, and reads which of some experts
 * the user follows. A change is broadcast ("com.sina.lottery.gai_expert_follow") so that other
 * lists showing the expert update.
 */
public class FollowBiz extends CommonBiz {
    public static final String ACTION_EXPERT_FOLLOW = "com.sina.lottery.gai_expert_follow";
    public static final String KEY_EXPERT_ID = "key_expert_id";
    private static final int FOLLOW = 1;
    private static final int UNFOLLOW = 2;
    private static final int STATUS = 3;

    public interface FollowListener {
        void onFollowError(String errMsg);

        void onFollowChanged(boolean isFollow);

        void onFollowStateSynced(boolean isFollow);
    }

    public interface FollowStatusCallback {
        void onError();

        void onStatusLoaded(HashMap<String, String> status);
    }

    private FollowListener followListener;
    private FollowStatusCallback statusCallback;
    private String pendingExpertId;

    public FollowBiz(Context context) {
        super(context);
    }

    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    public void setFollowStatusCallback(FollowStatusCallback callback) {
        this.statusCallback = callback;
    }

    public void follow(String expertId) {
        change(expertId, true);
    }

    public void unfollow(String expertId) {
        change(expertId, false);
    }

    private void change(String expertId, boolean follow) {
        pendingExpertId = expertId;
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "expertFollow");
        params.put("expertId", expertId);
        params.put("follow", follow ? "1" : "0");
        requestHelper.newRequest().url(ApiUrls.postUrl).method(HttpMethod.POST).params(params)
                .requestCode(follow ? FOLLOW : UNFOLLOW).build().execute();
    }

    /** expertIds: the experts' ids joined by commas. */
    public void queryFollowStatus(String expertIds) {
        requestHelper.newRequest().url(ApiUrls.postUrl).method(HttpMethod.POST)
                .params(com.sina.lottery.common.settings.RequestParams.followStatusParams(false, expertIds))
                .requestCode(STATUS).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        boolean ok = status != null && status.getCode() == 0;
        if (requestCode == STATUS) {
            FollowAndSubscribeBean bean = ok ? ParseObj.getObj(response, FollowAndSubscribeBean.class) : null;
            if (statusCallback == null) return;
            if (bean == null || bean.getExpertFolllowStatus() == null) {
                statusCallback.onError();
            } else {
                statusCallback.onStatusLoaded(new HashMap<>(bean.getExpertFolllowStatus()));
            }
            return;
        }
        boolean follow = requestCode == FOLLOW;
        if (ok) {
            Intent intent = new Intent(ACTION_EXPERT_FOLLOW);
            intent.putExtra(KEY_EXPERT_ID, pendingExpertId);
            intent.putExtra(ACTION_EXPERT_FOLLOW, follow);
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
            if (followListener != null) followListener.onFollowChanged(follow);
        } else if (followListener != null) {
            followListener.onFollowError(status == null ? "" : status.getMsg());
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        if (requestCode == STATUS) {
            if (statusCallback != null) statusCallback.onError();
        } else if (followListener != null) {
            followListener.onFollowError("");
        }
    }
}
