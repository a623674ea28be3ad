/*
 * Turns a parsed PushEntity into a system notification. notify drops null input and types of 0 or
 * below, then checkout applies the user's global push switch and, for lottery-result and
 * lottery-live pushes, a per-type setting. An id built from the clock and a random number serves
 * as both the notification id and the PendingIntent request code, so each push gets its own entry
 * and its own intent extras. Lottery-result pushes get a custom ball layout, one for "kl8" and one
 * for other lottery types. Tapping any notification opens MainActivity with the entity attached.
 */
package com.sina.lottery.gai.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.statistics.EventTracker;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.main.MainActivity;
import com.sina.lottery.gai.utils.LotteryPushSpController;
import com.sina.lottery.sports.R;

import java.util.List;
import java.util.Random;

public class PushNotifyHelper {
    /**
     * Extra keys and the FROM value put on the tap intent; any code that reads the intent must use
     * these same strings.
     */
    public static final String PUSH = "push";
    public static final String FROM = "from";
    public static final String PUSH_ENTITY = "push_entity";


    /**
     * Integer codes carried in PushEntity.type. In this class only LOTTERY_PUSH and LOTTERY_LIVE
     * change behaviour, and notify rejects any type of 0 or below.
     */
    public static class PushType {
        public final static int OPEN_APP = 1;    //打开APP
        public final static int MATCH_DC = 2;
        public final static int RICH_TEXT_NEWS = 3;    //资讯
        public final static int H5 = 4;    //H5活动
        public final static int RECHARGE = 5;    //充值
        public final static int PACKAGE = 6;
        public final static int ACTIVITY_RECHARGE = 7;    //充值活动
        public final static int SSQ_MAIN = 8;
        public final static int SSQ_HIT_RESULT = 9;    //中奖结果、命中结果
        public final static int APP_MAIN = 10;
        public final static int LOTTERY_PUSH = 11;   //彩票推送（定制开奖结果推送）
        public final static int LOTTERY_LIVE = 12;   //彩票直播
        public final static int EXPERT_HOMEPAGE = 13;   //专家主页
        public final static int EXPERT_MATCH_DETAILE = 14;   //专家赛果
        public final static int EXPERT_LIST = 15;   //专家列表
        public final static int EXPERT_DOC_LIST = 16;   //专家玩转列表
        public final static int EXPERT_MATCH_LIST = 17;  //专家赛果列表
        public final static int PROFIT_LIST = 18;  //盈利明细
        public final static int PACKAGE_LIST = 19;
        public final static int EXPERT_RANKING = 20;  //专家排行
        public final static int EXPERT_DETAIL = 21;  //专家详情
        public final static int HERO_HOME = 22;   //大神主页
        public final static int HERO_DETAIL = 23;
        public final static int HERO_DOC_DETAIL = 24;    //大神玩转详情

    }


    /**
     * Returns false when the global "push_notify_status" preference is off; the preference counts
     * as on when unset. Otherwise, types 11 and 12 look up the user's switch keyed by the entity's
     * lotteryType or videoType, and every other type passes.
     */
    private static boolean checkout(Context context, PushEntity pushEntity) {
        boolean push_notify_status = (boolean) PreferenceUtils.get(context, "push_notify_status", true);
        if (!push_notify_status) {
            return false;
        }
        boolean is_exists = false;
        int type = pushEntity.type;
        if (type == PushType.LOTTERY_PUSH) {
            is_exists = LotteryPushSpController.getPushSettingByKey(context, pushEntity.lotteryType);
        } else if (type == PushType.LOTTERY_LIVE) {
            is_exists = LotteryPushSpController.getPushSettingByKey(context, pushEntity.videoType);
        } else {
            is_exists = true;
        }
        return is_exists;
    }

    public static PendingIntent getIntent(Context context, PushEntity pushEntity, int i) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(FROM, PUSH);
        intent.putExtra(PUSH_ENTITY, pushEntity);
        // With FLAG_UPDATE_CURRENT, two PendingIntents with the same request code and target would
        // be one object, and the later extras would replace the earlier entity, so i must differ
        // per notification. FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later
        // unless FLAG_MUTABLE is given instead.
        return PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void notify(Context context, PushEntity pushEntity) {
        // Null input or a type of 0 or below ends here silently, before checkout and before any
        // tracking.
        if (context == null || pushEntity == null || pushEntity.type <= 0) {
            return;
        }

        if (!checkout(context, pushEntity)) {
            return;
        }

        Random random = new Random();
        int randInt = random.nextInt(10000);
        // (millis % 10000) is multiplied by 10000 and the random part fills the low four digits.
        // Example: millis ending in 4321 and randInt 57 give 43210057. The result stays between 0
        // and 99,999,999, inside int range, so two pushes clash only if both the clock part and
        // the random part match.
        int id = (int) (System.currentTimeMillis() % 10000 * 10000) + randInt;
        // The notification is posted to the channel with this id; on Android 8 and later that
        // channel must already exist for the notification to appear.
        String channel_id = BaseApplication.appContext.getResources().getString(R.string.app_channel_id);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id).setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(pushEntity.title) ? "" : pushEntity.title)
                .setContentText(TextUtils.isEmpty(pushEntity.content) ? "" : pushEntity.content)
                .setContentIntent(getIntent(context, pushEntity, id));

        // Only lottery-result pushes replace the standard content. "kl8" uses a grid of up to
        // twenty numbers, and every other lottery type uses up to seven red and two blue balls.
        if (pushEntity.type == PushType.LOTTERY_PUSH) {
            if (TextUtils.equals(pushEntity.lotteryType, "kl8")) {
                builder.setCustomContentView(initKl8View(context, TextUtils.isEmpty(pushEntity.title) ? "" : pushEntity.title, pushEntity.redBalls));
            } else {
                builder.setCustomContentView(initDigitalBallView(context, TextUtils.isEmpty(pushEntity.title) ? "" : pushEntity.title, pushEntity.redBalls, pushEntity.blueBalls));
            }
        }


        Notification notification = builder.build();
        // Auto-cancel removes the notification when it is tapped. The sound and vibrate bits are
        // set on the built object; on Android 8 and later, the channel's own settings decide sound
        // and vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Tracked after all filtering and just before posting, so this event counts only pushes
        // that passed checkout.
        EventTracker.onEventWithParams(context, "push_show", pushEntity.toAnalyticsParam());
        mNotificationManager.notify(id, notification);
    }

    /**
     * Fills the kl8 layout with the title, the current time as HH:mm, and the numbers in list
     * order in tv0 to tv19. Row ll1 is shown whenever there is at least one number, ll2 is shown
     * for more than ten, and a null or empty list hides both. Numbers past the twentieth have no
     * slot and are not shown. Example: 12 numbers fill tv0 to tv11 and show both rows.
     */
    public static RemoteViews initKl8View(Context context, String title, List<String> redBalls) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.digital_kl8_notification_layout);
        remoteViews.setTextViewText(R.id.notify_title, title);
        // The time view id comes from androidx.media's R class rather than this app's, so the id
        // passed here is that library's.
        remoteViews.setTextViewText(androidx.media.R.id.time, DateUtils.format("HH:mm"));

        if (redBalls == null || redBalls.size() == 0) {
            remoteViews.setViewVisibility(R.id.ll1, View.GONE);
            remoteViews.setViewVisibility(R.id.ll2, View.GONE);
        } else if (redBalls != null && redBalls.size() > 0) {
            int sizeRed = redBalls.size();
            remoteViews.setViewVisibility(R.id.ll1, View.VISIBLE);
            if (sizeRed > 10) {
                remoteViews.setViewVisibility(R.id.ll2, View.VISIBLE);
            } else if (sizeRed < 10) {
                remoteViews.setViewVisibility(R.id.ll2, View.GONE);
            }
            // Only indexes 0 to 19 have a case. Slots beyond the list size are not touched, so
            // they keep whatever visibility the layout gives them.
            for (int i = 0; i < sizeRed; i++) {
                switch (i) {
                    case 0:
                        remoteViews.setViewVisibility(R.id.tv0, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv0, redBalls.get(i));
                        break;
                    case 1:
                        remoteViews.setViewVisibility(R.id.tv1, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv1, redBalls.get(i));
                        break;
                    case 2:
                        remoteViews.setViewVisibility(R.id.tv2, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv2, redBalls.get(i));
                        break;
                    case 3:
                        remoteViews.setViewVisibility(R.id.tv3, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv3, redBalls.get(i));
                        break;
                    case 4:
                        remoteViews.setViewVisibility(R.id.tv4, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv4, redBalls.get(i));
                        break;
                    case 5:
                        remoteViews.setViewVisibility(R.id.tv5, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv5, redBalls.get(i));
                        break;
                    case 6:
                        remoteViews.setViewVisibility(R.id.tv6, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv6, redBalls.get(i));
                        break;
                    case 7:
                        remoteViews.setViewVisibility(R.id.tv7, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv7, redBalls.get(i));
                        break;
                    case 8:
                        remoteViews.setViewVisibility(R.id.tv8, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv8, redBalls.get(i));
                        break;
                    case 9:
                        remoteViews.setViewVisibility(R.id.tv9, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv9, redBalls.get(i));
                        break;
                    case 10:
                        remoteViews.setViewVisibility(R.id.tv10, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv10, redBalls.get(i));
                        break;
                    case 11:
                        remoteViews.setViewVisibility(R.id.tv11, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv11, redBalls.get(i));
                        break;
                    case 12:
                        remoteViews.setViewVisibility(R.id.tv12, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv12, redBalls.get(i));
                        break;
                    case 13:
                        remoteViews.setViewVisibility(R.id.tv13, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv13, redBalls.get(i));
                        break;
                    case 14:
                        remoteViews.setViewVisibility(R.id.tv14, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv14, redBalls.get(i));
                        break;
                    case 15:
                        remoteViews.setViewVisibility(R.id.tv15, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv15, redBalls.get(i));
                        break;
                    case 16:
                        remoteViews.setViewVisibility(R.id.tv16, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv16, redBalls.get(i));
                        break;
                    case 17:
                        remoteViews.setViewVisibility(R.id.tv17, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv17, redBalls.get(i));
                        break;
                    case 18:
                        remoteViews.setViewVisibility(R.id.tv18, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv18, redBalls.get(i));
                        break;
                    case 19:
                        remoteViews.setViewVisibility(R.id.tv19, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv19, redBalls.get(i));
                        break;
                }
            }
        }

        return remoteViews;
    }


    /**
     * Fills the generic ball layout: the first seven red numbers go to ball1 to ball7, and the
     * first two blue ones go to ball8 and ball9, in list order. The number row is hidden only when
     * both lists are null or empty. Example: 6 red and 1 blue fill ball1 to ball6 and ball8,
     * leaving ball7 and ball9 as the layout defines them.
     */
    public static RemoteViews initDigitalBallView(Context context, String title, List<String> redBalls, List<String> blueBalls) {


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.digital_notification_layout);
        remoteViews.setTextViewText(R.id.notify_title, title);
        remoteViews.setTextViewText(androidx.media.R.id.time, DateUtils.format("HH:mm"));

        if ((redBalls == null || redBalls.size() == 0) && (blueBalls == null || blueBalls.size() == 0)) {
            remoteViews.setViewVisibility(R.id.lottery_number, View.GONE);
        }

        if (redBalls != null && redBalls.size() > 0) {
            //第一层布局 ball1~ball7
            int size = redBalls.size();
            // The loop counts from 1 so each case label matches its ball number, and get(i - 1)
            // maps back to the zero-based list index. Red numbers past the seventh match no case
            // and are skipped.
            for (int i = 1; i <= size; i++) {
                switch (i) {
                    case 1:
                        remoteViews.setViewVisibility(R.id.ball1, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball1, redBalls.get(i - 1));
                        break;
                    case 2:
                        remoteViews.setViewVisibility(R.id.ball2, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball2, redBalls.get(i - 1));
                        break;
                    case 3:
                        remoteViews.setViewVisibility(R.id.ball3, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball3, redBalls.get(i - 1));
                        break;
                    case 4:
                        remoteViews.setViewVisibility(R.id.ball4, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball4, redBalls.get(i - 1));
                        break;
                    case 5:
                        remoteViews.setViewVisibility(R.id.ball5, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball5, redBalls.get(i - 1));
                        break;
                    case 6:
                        remoteViews.setViewVisibility(R.id.ball6, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball6, redBalls.get(i - 1));
                        break;
                    case 7:
                        remoteViews.setViewVisibility(R.id.ball7, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball7, redBalls.get(i - 1));
                        break;
                }
            }

        }


        if (blueBalls != null && blueBalls.size() > 0) {

            //第二层布局  ball8~ball9
            int size = blueBalls.size();
            // Only the first two blue numbers have slots; any further ones match no case and are
            // not shown.
            for (int i = 1; i <= size; i++) {
                switch (i) {
                    case 1:
                        remoteViews.setViewVisibility(R.id.ball8, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball8, blueBalls.get(i - 1));
                        break;
                    case 2:
                        remoteViews.setViewVisibility(R.id.ball9, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.ball9, blueBalls.get(i - 1));
                        break;
                }
            }
        }

        return remoteViews;
    }
}
