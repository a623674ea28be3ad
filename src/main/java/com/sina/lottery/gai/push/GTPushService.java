/*
 * Handles callbacks from the igexin push SDK. It keeps the client id in a static field and in
 * preferences under "GT_CID", and when a member is logged in it passes the id to CidMappingService
 * for reporting. Pass-through messages are acknowledged to the SDK, decoded to text and parsed by
 * Dao into a PushEntity. The entity is then tracked and handed to PushNotifyHelper for display.
 * The remaining callbacks only log.
 */
package com.sina.lottery.gai.push;

import android.content.Context;
import android.text.TextUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.router.Router;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.dao.Dao;

public class GTPushService extends GTIntentService {
    public static String TAG = GTPushService.class.getSimpleName();
    /**
     * Preference key under which CidMappingService stores the last reported memberId-cid pair.
     */
    public static final String MemberIdAndCID = "MemberIdAndCID";
    /**
     * In-memory copy of the client id, empty until onReceiveClientId runs in this process. getCid
     * falls back to the stored value while it is empty.
     */
    public static String CID = "";

    /**
     * Reports only when a cid is known and a member is logged in; if either is missing, the call
     * does nothing.
     */
    public static void bindCID() {
        if (!(TextUtils.isEmpty(getCid()) || !Router.getInstance().isLogin())) {
            CidMappingService.getInstance().createCidMapping(BaseApplication.appContext, getCid());
        }
    }

    public static String getCid() {
        // When the static field is empty, as it is in a process where onReceiveClientId has not
        // fired, this returns the value saved by an earlier run, or "" if none was saved.
        if (TextUtils.isEmpty(CID)) {
            return (String) PreferenceUtils.get(BaseApplication.appContext, "GT_CID", "");
        }
        return CID;
    }

    private void hanldPushMessage(Context context, String pushPayLoadStr) {
        if (!TextUtils.isEmpty(pushPayLoadStr)) {
            Logger.debug(TAG, pushPayLoadStr);

            // When Dao returns null, the message is dropped without tracking or a notification.
            PushEntity pushEntity = Dao.getPushEntity(pushPayLoadStr);
            if (pushEntity == null) {
                return;
            }
            EventTracker.onEventWithParams(context, "push_arriveclient", pushEntity.toAnalyticsParam());
            PushNotifyHelper.notify(context, pushEntity);

        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage notification) {
        //通知消息到达
        Logger.debug(TAG, "onNotificationMessageArrived:" + notification.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage notification) {
        //通知消息被点击
        Logger.debug(TAG, "onNotificationMessageClicked:" + notification.toString());
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        //获取客户端id
        Logger.error(TAG, "client id  :" + clientId);
        CID = clientId;
        // Saved before reporting, so getCid and bindCID can still find the id after the process
        // restarts.
        PreferenceUtils.put(context, "GT_CID", clientId);

        if (!(TextUtils.isEmpty(CID) || !Router.getInstance().isLogin())) {
            CidMappingService.getInstance().createCidMapping(context, CID);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.debug(TAG, "onReceiveCommandResult" + cmdMessage.getAction());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.debug(TAG, "onReceiveOnlineState" + b);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage data) {
        //接收透传到消息
        String messageId = data.getMessageId();
        String taskId = data.getTaskId();
        byte[] payload = data.getPayload();
        // The bytes are decoded with the platform default charset.
        String pushPayLoadStr = new String(payload);

        //自定义回执action = 90009
        boolean isSuccess = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90009);
        Logger.info(TAG, "自定义回执 : " + (isSuccess ? "success" : "faile"));
        hanldPushMessage(context, pushPayLoadStr);

    }
}
