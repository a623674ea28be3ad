/*
 * Fetches the logged-in user's profile with a GET and writes the changed fields into
 * UserCenterEntity. loadUserInfo does nothing for a logged-out user; otherwise it stores the
 * listener, optionally adds an Etag header and fires the request. requestSuccess parses a
 * ResultEntity of UserInfoEntity and copies the avatar, nickname, phone and a third-party id when
 * they differ. It then calls the listener, or UserManager.notifyUserInfoUpdated when there is
 * none. cancelTask drops the context, so a late response returns before writing anything.
 */
package com.sina.lottery.user.changeinfo.handle;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.http.RequestHelper;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.digest.DigestUtils;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.user.base.UserManager;
import com.sina.lottery.user.config.UserUrls;
import com.sina.lottery.user.entity.UserCenterEntity;
import com.sina.lottery.user.entity.UserInfoEntity;

import java.util.HashMap;

public class UserInfoService extends CommonBiz {
    private Context context;
    private RequestHelper requestClient;
    /**
     * Replaced on each loadUserInfo call; passing null makes success fall through to the
     * UserManager notification.
     */
    private UserInfoListener callback;

    public UserInfoService(Context context) {
        super(context);
        this.context = context;
        requestClient = new RequestHelper(this);
    }

    @Override
    public void cancelTask() {
        if (callback != null) {
            requestClient.cancel();
        }

        // requestSuccess checks context before any write, so clearing it here stops a late
        // response from storing data.
        if (context != null) {
            context = null;
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String msg) {
        Logger.debug("qrs", "userInfo--" + msg);
        super.requestFailed(requestType, error, msg);
        // Only transport failures reach faile(). A successful reply with an empty body or no data
        // returns silently, without calling the listener.
        if (callback != null) {
            callback.faile();
        }
    }

    @Override
    public void requestSuccess(int requestType, String msg) {
        super.requestSuccess(requestType, msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Logger.debug("qrs", "userInfo--" + msg);
        ResultEntity<UserInfoEntity> userInfoEntityResultEntity = ParseObj.getResultObj(msg, UserInfoEntity.class);
        if (userInfoEntityResultEntity == null || userInfoEntityResultEntity.getData() == null) {
            return;
        }

        UserInfoEntity userInfoEntity = userInfoEntityResultEntity.getData();
        // A new entity is created for each response; its setters take the context along with the
        // value.
        UserCenterEntity userCenterEntity = new UserCenterEntity();

        if (context == null) {
            return;
        }

        // Each field is written only when the entity's current value differs from the server's.
        // TextUtils.equals treats two nulls as equal, so a null server value against a null stored
        // value writes nothing.
        if (!TextUtils.equals(userCenterEntity.getUsericonurl(), userInfoEntity.getHeadImg())) {
            userCenterEntity.setUsericonurl(context, userInfoEntity.getHeadImg());
        }
        if (!TextUtils.equals(userCenterEntity.getUsername(), userInfoEntity.getNickname())) {
            userCenterEntity.setUsername(context, userInfoEntity.getNickname());
        }
        if (!TextUtils.equals(userCenterEntity.getUserphonenum(), userInfoEntity.getPhone())) {
            userCenterEntity.setUserphonenum(context, userInfoEntity.getPhone());
        }

        if (userInfoEntity.getThirdAccounts() != null && userInfoEntity.getThirdAccounts().size() > 0) {
            for (UserInfoEntity.ThirdConfigBean thirdAccount : userInfoEntity.getThirdAccounts()) {
                // Only entries whose third type is "1" are used; each one is compared and written
                // in list order, so with several matches the last differing id is written last.
                if (thirdAccount.getThirdType() != null && thirdAccount.getThirdType().equals("1")) {
                    if (!TextUtils.equals(userCenterEntity.getBindWbUid(context), thirdAccount.getThirdId())) {
                        userCenterEntity.setBindWbUid(context, thirdAccount.getThirdId());
                    }
                }

            }
        }

        // With a listener set, the UserManager notification is skipped.
        if (callback != null) {
            callback.success(userInfoEntity);
        } else {
            UserManager.notifyUserInfoUpdated(context);
        }
    }

    // 为 true 时附带以请求地址摘要生成的 Etag
    public void loadUserInfo(boolean isShowLoading, UserInfoListener callback) {
        // A logged-out user gets no request, and the previous listener stays in place.
        if (!UserManager.isLogin()) {
            return;
        }
        this.callback = callback;
        HashMap<String, String> headers = new HashMap<>();
        if (isShowLoading) {
            headers.put("Etag", DigestUtils.digest(String.format(UserUrls.USER_INFO,
                    AppUtils.getVersionName(),
                    AppUtils.getVersionCode())));
        }


        // The URL is formatted exactly as it is for the Etag digest, so the header matches the
        // address actually requested.
        requestClient
                .newRequest()
                .url(String.format(UserUrls.USER_INFO,
                        AppUtils.getVersionName(),
                        AppUtils.getVersionCode()))
                .method(HttpMethod.GET)
                .headers(headers)
                .build()
                .execute();
    }

    public interface UserInfoListener {
        void success(UserInfoEntity userInfoEntity);

        void faile();
    }
}
