/*
 * Fetches the tab icon list for the cached update time and hands it to a TabIconsDownloader.
 * requestTabs puts the stored time into the URL. requestSuccess parses the list and queues two
 * downloads per tab. Once all downloads finish, it deletes the image directory of the previous
 * update time, then stores a success flag and the new time through AppConfigPresenter. A failed
 * request or an empty body stores the success flag as false.
 */
package com.sina.lottery.gai.update.service;

import android.content.Context;
import android.text.TextUtils;

import com.sina.lottery.base.download.FileDownloadTask;
import com.sina.lottery.base.http.HttpMethod;
import com.sina.lottery.base.http.RequestError;
import com.sina.lottery.base.json.ParseObj;
import com.sina.lottery.base.utils.image.ImageFileUtils;
import com.sina.lottery.base.utils.storage.FileHelper;
import com.sina.lottery.common.presenter.CommonBiz;
import com.sina.lottery.gai.api.ShopApiUrls.ApiUrls;
import com.sina.lottery.gai.update.entity.NewTabInfoEntity;
import com.sina.lottery.gai.update.handle.AppConfigPresenter;

import java.io.File;

/**
 * desc 下载tab图标
 */
public class DownLoadTabsBiz extends CommonBiz {

    /**
     * Created only on the first reply with a non-empty icon list. While it is set, later replies
     * on this instance queue nothing. cancelTask stops its downloads.
     */
    private TabIconsDownloader tabsDownloader;

    public DownLoadTabsBiz(Context context) {
        super(context);
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        if (requestHelper!=null){
            requestHelper.cancel();
        }
        if (tabsDownloader!=null){
            tabsDownloader.cancel();
        }
    }

    @Override
    public void requestFailed(int requestType, RequestError error, String detailMsg) {
        super.requestFailed(requestType, error, detailMsg);
        AppConfigPresenter.saveDownloadTabsSuccess(false);
    }

    @Override
    public void requestSuccess(int requestType, String content) {
        super.requestSuccess(requestType, content);
        if (!TextUtils.isEmpty(content)){
            NewTabInfoEntity tabInfo = ParseObj.getObj(content, NewTabInfoEntity.class);
            // A null tabInfo or an empty icon list leaves the stored flag and time as they were.
            if (tabInfo != null && tabInfo.getIconlist() != null && tabInfo.getIconlist().size() > 0) {
                    if (tabsDownloader == null) {
                        // One thread per queued task, since cacheTabs adds two URLs per tab. Three
                        // tabs give a thread count of 6.
                        tabsDownloader = new TabIconsDownloader(tabInfo.getIconlist().size() * 2);
                        // The update time is passed in the same string form that
                        // ImageFileUtils.getImageDir receives in onAllFinished.
                        tabsDownloader.cacheTabs(tabInfo.getIconlist(), String.valueOf(tabInfo.getUpdateTime()));
                        tabsDownloader.setListener(new FileDownloadTask.DownloadListener2() {
                            @Override
                            public void onAllFinished() {
                                // 删除旧的tab图片目录后记录新的更新时间
                                String tabImageDir = ImageFileUtils.getImageDir(String.valueOf(AppConfigPresenter.getCacheTabsTime()), false);
                                // If the old directory path is empty, neither the success flag nor
                                // the new update time is stored.
                                if (!TextUtils.isEmpty(tabImageDir)) {
                                    FileHelper.deleteDir(new File(tabImageDir));
                                    AppConfigPresenter.saveDownloadTabsSuccess(true);
                                    AppConfigPresenter.saveCacheTabsTime(tabInfo.getUpdateTime());
                                }
                            }

                            @Override
                            public <T> void onTaskSuccess(String successTaskName, T data) {
                            }

                            @Override
                            public <T> void onTaskFailed(String failedTaskName, T data) {

                            }
                        });
                    }
                }

        }else {
            AppConfigPresenter.saveDownloadTabsSuccess(false);
        }
    }

    /**
     * 请求tab
     */
    public void requestTabs() {

        long cacheTabsTime = AppConfigPresenter.getCacheTabsTime();
        if (requestHelper != null) {
            // The last stored update time goes into the URL as text. It is replaced only after a
            // complete download, in onAllFinished.
            String url = String.format(ApiUrls.TABS_URL, cacheTabsTime + "");
            requestHelper.newRequest().url(url).method(HttpMethod.GET).build().execute();
        }
    }

}
