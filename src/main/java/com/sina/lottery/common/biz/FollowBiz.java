/*
 * Sends follow, unfollow and follow-status requests for experts and for matches through the
 * inherited requestHelper, then routes each reply by its request code. An expert change gets a
 * negative code that carries a sequence number and the action, and its expert id waits in
 * pendingIds until the reply comes back. A successful expert change is broadcast in-process and
 * reported to the FollowListener. The expert status query uses code 3 and reports to the
 * FollowStatusCallback, while match requests use codes 11 to 13 and go through matchAnswer and
 * matchFailed. A listener or callback left unset just has its report skipped.
 */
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
import com.sina.lottery.base.net.ApiException;
import com.sina.lottery.base.net.ICallback;
import com.sina.lottery.common.entity.FollowStateBean;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.match.config.MatchApi;

import java.util.HashMap;

/**
 * Follows and unfollows sports experts for the signed-in user, and reads which of some experts
 * the user follows. A change is broadcast ("com.sina.lottery.gai_expert_follow") so that other
 * lists showing the expert update.
 */
public class FollowBiz extends CommonBiz {
    /**
     * Action of the local broadcast sent after a successful expert change; it doubles as the extra
     * key for the new follow state.
     */
    public static final String ACTION_EXPERT_FOLLOW = "com.sina.lottery.gai_expert_follow";
    public static final String KEY_EXPERT_ID = "key_expert_id";
    /**
     * FOLLOW and UNFOLLOW are stored as the remainder mod 4 of an expert-change code's magnitude;
     * STATUS is the status query's own code.
     */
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
    /**
     * Raised once per expert change so that changes in flight get distinct codes.
     */
    private int changeSeq;
    /**
     * Expert id of each pending change, keyed by its request code, so the reply can name the
     * expert in the broadcast.
     */
    private final HashMap<Integer, String> pendingIds = new HashMap<>();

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
        // First call, a follow: changeSeq becomes 1 and code = -(1*4+1) = -5; a second call, an
        // unfollow, gives -(2*4+2) = -10. Being negative, these codes never equal 3 or reach 11,
        // so their replies are not taken for status or match replies.
        int code = -(++changeSeq * 4 + (follow ? FOLLOW : UNFOLLOW));
        pendingIds.put(code, expertId);
        HashMap<String, String> params = new HashMap<>();
        params.put("cat1", "expertFollow");
        params.put("expertId", expertId);
        params.put("follow", follow ? "1" : "0");
        requestHelper.newRequest().url(ApiUrls.postUrl).method(HttpMethod.POST).params(params)
                .requestCode(code).build().execute();
    }

    /** expertIds: the experts' ids joined by commas. */
    public void queryFollowStatus(String expertIds) {
        requestHelper.newRequest().url(ApiUrls.postUrl).method(HttpMethod.POST)
                .params(com.sina.lottery.common.settings.RequestParams.followStatusParams(false, expertIds))
                .requestCode(STATUS).build().execute();
    }

    @Override
    public void requestSuccess(int requestCode, String response) {
        // Only match codes (11 to 13) pass this test; expert change codes are negative and the
        // status code is 3.
        if (requestCode >= MATCH_FOLLOW) {
            matchAnswer(requestCode, response);
            return;
        }
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        boolean ok = status != null && status.getCode() == 0;
        if (requestCode == STATUS) {
            FollowAndSubscribeBean bean = ok ? ParseObj.getObj(response, FollowAndSubscribeBean.class) : null;
            if (statusCallback == null) return;
            // A failed status, an unparsed body and a missing status map all end in onError.
            if (bean == null || bean.getExpertFolllowStatus() == null) {
                statusCallback.onError();
            } else {
                // The callback gets a copy, so changing it leaves the bean's map alone.
                statusCallback.onStatusLoaded(new HashMap<>(bean.getExpertFolllowStatus()));
            }
            return;
        }
        // Recovers the action: for -5, 5 % 4 = 1 gives FOLLOW; for -10, 10 % 4 = 2 gives UNFOLLOW.
        boolean follow = -requestCode % 4 == FOLLOW;
        // Removed whether or not the status is ok, so finished requests don't stay in the map.
        String expertId = pendingIds.remove(requestCode);
        if (ok) {
            Intent intent = new Intent(ACTION_EXPERT_FOLLOW);
            intent.putExtra(KEY_EXPERT_ID, expertId);
            intent.putExtra(ACTION_EXPERT_FOLLOW, follow);
            // LocalBroadcastManager delivers only to receivers in this process; the broadcast goes
            // out before the listener hears of the change.
            LocalBroadcastManager.getInstance(BaseApplication.appContext).sendBroadcast(intent);
            if (followListener != null) followListener.onFollowChanged(follow);
        } else if (followListener != null) {
            followListener.onFollowError(status == null ? "" : status.getMsg());
        }
    }

    @Override
    public void requestFailed(int requestCode, RequestError error, String response) {
        if (requestCode >= MATCH_FOLLOW) {
            matchFailed(requestCode);
            return;
        }
        // Frees the pending expert id; the status code never has one.
        pendingIds.remove(requestCode);
        if (requestCode == STATUS) {
            if (statusCallback != null) statusCallback.onError();
        } else if (followListener != null) {
            followListener.onFollowError("");
        }
    }

    // ---- matches (FollowView): follow and unfollow a match, and whether the user follows one.

    private static final int MATCH_FOLLOW = 11;
    /**
     * Match codes start at 11, so the single >= MATCH_FOLLOW test in requestSuccess and
     * requestFailed sends all three here.
     */
    private static final int MATCH_UNFOLLOW = 12;
    private static final int MATCH_STATE = 13;
    private ICallback<FollowStateBean> stateCallback;
    /**
     * URL of the latest state query, passed back with the result to stateCallback.
     */
    private String stateUrl;

    public void setStateCallback(ICallback<FollowStateBean> callback) {
        this.stateCallback = callback;
    }

    /** high: the follow also asks for the match's alerts. */
    public void follow(String matchId, boolean high) {
        changeMatch(matchId, high, true);
    }

    public void unfollow(String matchId, boolean high) {
        changeMatch(matchId, high, false);
    }

    private void changeMatch(String matchId, boolean high, boolean follow) {
        HashMap<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("high", high ? "1" : "0");
        params.put("follow", follow ? "1" : "0");
        // Match changes use fixed codes and park no id, so the reply can only say whether it was a
        // follow or an unfollow.
        requestHelper.newRequest().url(MatchApi.Urls.followMatch).method(HttpMethod.POST).params(params)
                .requestCode(follow ? MATCH_FOLLOW : MATCH_UNFOLLOW).build().execute();
    }

    public void queryFollowState(String matchId, boolean high) {
        stateUrl = String.format(MatchApi.Urls.followState, matchId);
        requestHelper.newRequest().url(stateUrl).method(HttpMethod.GET).requestCode(MATCH_STATE).build().execute();
    }

    private void matchAnswer(int requestCode, String response) {
        ResultEntity.StatusBean status = ParseObj.getStatus(response);
        boolean ok = status != null && status.getCode() == 0;
        if (requestCode == MATCH_STATE) {
            if (stateCallback == null) return;
            if (ok) {
                stateCallback.onSuccess("GET", stateUrl, ParseObj.getResult(response, FollowStateBean.class));
            } else {
                // With no status, the ApiException carries -1 and an empty message.
                stateCallback.onFail("GET", stateUrl, new ApiException(status == null ? -1 : status.getCode(), status == null ? "" : status.getMsg()));
            }
        } else if (followListener != null) {
            if (ok) {
                followListener.onFollowChanged(requestCode == MATCH_FOLLOW);
            } else {
                followListener.onFollowError(status == null ? "" : status.getMsg());
            }
        }
    }

    private void matchFailed(int requestCode) {
        if (requestCode == MATCH_STATE) {
            // A failed transport always reports -1 with an empty message.
            if (stateCallback != null) stateCallback.onFail("GET", stateUrl, new ApiException(-1, ""));
        } else if (followListener != null) {
            followListener.onFollowError("");
        }
    }
}
