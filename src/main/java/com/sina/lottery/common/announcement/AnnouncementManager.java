/*
 * Loads the server's notice through one CommonBiz request at a time and keeps the last good result
 * in a process-wide instance. loadAnnouncement answers from that cache unless told to refresh, and
 * otherwise replaces any running request. checkAnnouncement builds on it and shows a dialog. A
 * type "1" notice is checked against the id stored in preferences, so each id is shown once. A
 * type "2" notice is shown on every check.
 */
package com.sina.lottery.common.announcement;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.json.ResultEntity;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.common.announcement.entity.AnnouncementInfoEntity;
import com.sina.lottery.common.api.ApiUrls;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.sports.R;

/**
 * The server's notice (outage, maintenance): loaded once a run unless asked afresh, handed to a
 * listener (the sign-in page shows it in a bar), or shown by checkAnnouncement in a dialog: a
 * type "1" notice once, a type "2" notice at every start.
 */
public class AnnouncementManager {
    private static final String FILE = "announcement";
    private static final String KEY_SHOWN_ID = "shown_id";
    /**
     * A lazily created singleton; getInstance is synchronized, so concurrent first calls share one
     * instance.
     */
    private static AnnouncementManager instance;

    private AnnouncementInfoEntity announcement;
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

    /** Hands the notice to the listener: the one loaded before unless fresh, else the server's. */
    public void loadAnnouncement(Context context, boolean fresh, final AnnouncementListener listener) {
        // Only a request that parsed a notice fills the cache, so after a failure the next call
        // without fresh goes to the server again.
        if (!fresh && announcement != null) {
            listener.onGetAnnouncementSuc(announcement);
            return;
        }
        // The previous request is cancelled and dropped first, so only the newest request is kept
        // in biz.
        cancelTask();
        biz = new CommonBiz(context) {
            @Override
            public void requestSuccess(int requestCode, String response) {
                AnnouncementInfoEntity entity = null;
                ResultEntity.StatusBean status = ParseObj.getStatus(response);
                // Status code 0 is the only case in which the body is parsed. Any other code, or
                // no status at all, reports an error.
                if (status != null && status.getCode() == 0) {
                    entity = ParseObj.getObj(response, AnnouncementInfoEntity.class);
                }
                // A failed parse also goes to onGetAnnouncementErr and leaves any earlier cached
                // notice in place.
                if (entity == null) {
                    listener.onGetAnnouncementErr();
                } else {
                    announcement = entity;
                    listener.onGetAnnouncementSuc(entity);
                }
            }

            @Override
            public void requestFailed(int requestCode, RequestError error, String response) {
                listener.onGetAnnouncementErr();
            }

            {
                // This instance initializer runs after CommonBiz's constructor, so requestHelper
                // is ready, and the request starts as soon as the object is made.
                requestHelper.newRequest().url(ApiUrls.ANNOUNCEMENT).method(HttpMethod.GET).build().execute();
            }
        };
    }

    /** Shows the notice over the activity when there is one to show. */
    public void checkAnnouncement(final Activity activity, boolean fresh) {
        loadAnnouncement(activity, fresh, new AnnouncementListener() {
            @Override
            public void onGetAnnouncementSuc(AnnouncementInfoEntity entity) {
                String type = entity.getType();
                // An empty message counts as no notice. A closing or destroyed activity gets no
                // dialog.
                if (TextUtils.isEmpty(entity.getMsg()) || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if ("1".equals(type)) {
                    String shown = (String) PreferenceUtils.get(BaseApplication.appContext, FILE, KEY_SHOWN_ID, "");
                    // The stored id is "" until a type "1" notice has been shown. Each new id is
                    // shown once and then stored.
                    if (TextUtils.equals(shown, entity.getId())) {
                        return;
                    }
                    // The id is stored before the dialog appears, so the notice counts as shown
                    // even if the dialog is dismissed right away.
                    PreferenceUtils.put(BaseApplication.appContext, FILE, KEY_SHOWN_ID, entity.getId());
                } else if (!"2".equals(type)) {
                    return;
                }
                new CommonDialog.Builder(activity)
                        .setTitle(R.string.announcement_title)
                        .setMessage(entity.getMsg())
                        .setPositiveText(R.string.announcement_ok)
                        .build()
                        .show();
            }

            @Override
            public void onGetAnnouncementErr() {
            }
        });
    }

    public void cancelTask() {
        if (biz != null) {
            biz.cancelTask();
            biz = null;
        }
    }
}
