package com.sina.lottery.gai.news;

import com.sina.lottery.base.download.FileDownloadTask;
import com.sina.lottery.base.utils.image.ImageFileUtils;

/**
 * Runs each image download through FileDownloadTask and stores the files under CACHE_DIR.
 */
public class NewsImageCache extends FileDownloadTask {

    public static String CACHE_DIR = "news_image_cache";

    /**
     * Hands url to the base task. The download itself happens in downloadFile.
     */
    public void saveImage(String url){
        addTask(url);
    }


    @Override
    protected Boolean downloadFile(String url) {
        // The result is whatever saveImage reports for saving url under CACHE_DIR.
        return ImageFileUtils.saveImage(url, CACHE_DIR, true, false);
    }
}
