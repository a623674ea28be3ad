package com.sina.lottery.common.announcement;

import android.content.Context;

import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.common.announcement.entity.AnnouncementInfoEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;

/**
 * The server's notice (outage, maintenance), loaded for a page and handed to a listener (the
 * sign-in page shows it in a bar); one request at a time.
 */
public class AnnouncementManager {
    private static AnnouncementManager instance;
    private CommonBiz biz;

    public interface AnnouncementListener {
        void onGetAnnouncementSuc(AnnouncementInfoEntity announcementInfoEntity);

        void onGetAnnouncementErr();
    }

    public static synchronized AnnouncementManager getInstance() {
        if (instance == null) {
            instance = new AnnouncementManager();
        }
        return instance;
    }

    public void loadAnnouncement(Context context, boolean fresh, final AnnouncementListener listener) {
        cancelTask();
        biz = new CommonBiz(context) {
            {
                requestHelper.newRequest().url(ApiUrls.ANNOUNCEMENT).method(HttpMethod.GET).build().execute();
            }

            @Override
            public void requestSuccess(int requestCode, String response) {
                ResultEntity<AnnouncementInfoEntity> result = ParseObj.getResultObj(response, AnnouncementInfoEntity.class);
                if (result != null && result.getStatus() != null && result.getStatus().getCode() == 0
                        && result.getData() != null) {
                    listener.onGetAnnouncementSuc(result.getData());
                } else {
                    listener.onGetAnnouncementErr();
                }
            }

            @Override
            public void requestFailed(int requestCode, RequestError error, String response) {
                listener.onGetAnnouncementErr();
            }
        };
    }

    public void cancelTask() {
        if (biz != null) {
            biz.cancelTask();
            biz = null;
        }
    }
}
