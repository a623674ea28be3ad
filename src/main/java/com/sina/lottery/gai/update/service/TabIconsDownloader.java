/*
 * Downloads tab icon images through the FileDownloadTask base class and records in preferences,
 * for each tab, a path built from its title and URL digests. cacheTabs stores the update time,
 * queues both image URLs of every tab and writes the per-tab entries. downloadFile then saves each
 * URL with that update time through ImageFileUtils.saveImage.
 */
package com.sina.lottery.gai.update.service;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.download.FileDownloadTask;
import com.sina.lottery.base.utils.digest.DigestUtils;
import com.sina.lottery.base.utils.image.ImageFileUtils;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.gai.update.entity.NewTabInfoEntity;

import java.io.File;
import java.util.List;

public class TabIconsDownloader extends FileDownloadTask {
    /**
     * Keys are this prefix plus a 1-based tab position, stored in the xp_tabs_info preference
     * file. The first tab is key_tabs_1.
     */
    public static String TAB_KEY_PREFIX = "key_tabs_";
    private String updateTime;

    public TabIconsDownloader(int threadCount) {
        super("fixed", threadCount);
    }
    /**
     * 缓存tab 至本地
     *
     * @param tabsEntity tab信息
     * @param id         位序
     */
    private void cacheTabIcon(int id, NewTabInfoEntity.IconListBean tabsEntity) {
        // The value joins the title, the digest of the unchecked icon URL and the digest of getUrl
        // with the file separator, giving title/digestA/digestB.
        StringBuilder fileNameBuilder = new StringBuilder(tabsEntity.getTitle());
        fileNameBuilder.append(File.separator)
                .append(DigestUtils.digest(tabsEntity.getUncheckedIconUrl()))
                .append(File.separator)
                .append(DigestUtils.digest(tabsEntity.getUrl()));

        PreferenceUtils.put(BaseApplication.appContext, "xp_tabs_info", TAB_KEY_PREFIX + id, fileNameBuilder.toString());
    }

    public void cacheTabs(List<NewTabInfoEntity.IconListBean> tabsBeanList, String updateTime) {
        this.updateTime = updateTime;
        for (int i = 0; i < tabsBeanList.size(); i++) {
            NewTabInfoEntity.IconListBean tabsBean = tabsBeanList.get(i);
            // Positions start at 1, so three tabs write key_tabs_1 to key_tabs_3.
            int id = i + 1;
            addTask(tabsBean.getUrl());
            addTask(tabsBean.getUncheckedIconUrl());
            cacheTabIcon(id, tabsBean);
        }
    }

    /**
     * 下载图片并保存
     */
    @Override
    protected Boolean downloadFile(String url) {
        // Each URL is saved with the update time that cacheTabs recorded.
        return ImageFileUtils.saveImage(url, updateTime, false, true);
    }
}
