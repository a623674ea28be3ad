package com.sina.lottery.gai.news;

import com.sina.lottery.base.task.FileDownloadTask;
import com.sina.lottery.base.utils.image.ImageFileUtils;

/**
 * Runs each image download through FileDownloadTask and stores the files under CACHE_DIR.
 */
public class NewsImageCache extends FileDownloadTask {

    public static String CACHE_DIR = "news_image_cache";

    /**
     * Hands url to the base task. The download itself happens in doTask.
     */
    public void saveImage(String url){
        startTask(url);
    }


    @Override
    protected Boolean doTask(String url) {
        // The result is whatever downloadToDir reports for saving url under CACHE_DIR.
        return ImageFileUtils.downloadToDir(url, CACHE_DIR, true, false);
    }
}
