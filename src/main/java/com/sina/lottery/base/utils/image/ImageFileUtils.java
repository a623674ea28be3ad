/*
 * Maps image URLs to files in the cache directory, creating subfolders on demand, and downloads
 * images into them; it also builds selected/unselected drawables from two files on disk. A URL's
 * file name is its DigestUtils digest, so the same URL always maps to the same path for a given
 * subfolder and storage choice.
 */
package com.sina.lottery.base.utils.image;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.sina.lottery.base.http.HttpUtil;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.digest.DigestUtils;
import com.sina.lottery.base.utils.storage.FileHelper;

import java.io.File;

/**
 * 工具类
 */
public class ImageFileUtils {

    public static StateListDrawable createStateDrawable(String selected, String normal) {

        // Returns null when either path is empty or either file fails to decode, so callers get
        // both states or nothing.
        if (TextUtils.isEmpty(selected) || TextUtils.isEmpty(normal)) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();


        Drawable unSelector = Drawable.createFromPath(normal);
        Drawable selector = Drawable.createFromPath(selected);

        if (selector != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, selector);
        }
        if (unSelector != null) {
            // The negated attribute matches any state without selected.
            drawable.addState(new int[]{-android.R.attr.state_selected}, unSelector);
        }

        if (selector == null || unSelector == null) {
            return null;
        }

        return drawable;
    }

    public static String getImagePath(String imageUrl, String subPath) {
        return getImagePathByUrl(imageUrl, subPath, true);
    }

    public static String getImageDir(String subPath, boolean useSdcard) {
        File dir;
        if (!TextUtils.isEmpty(subPath)) {
            dir = new File(FileHelper.getCacheDir(useSdcard), subPath);
        } else {
            dir = FileHelper.getCacheDir(useSdcard);
        }
        // 文件夹不存在，则创建专属文件夹
        if (!dir.exists() || !dir.isDirectory()) {
            // The tab icons download on several threads at once: another may have made it meanwhile.
            if (dir.mkdirs() || dir.isDirectory()) {
                // Returns null only if creation fails and no directory appeared.
                return dir.getAbsolutePath();
            } else {
                return null;
            }
        }
        return dir.getAbsolutePath();
    }

    private static File getImageFile(String fileName, String subPath, boolean useSdcard) {
        // Null for an empty name or when the directory is unavailable; each directory lookup
        // creates it if needed.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // 无指定路径或路径错误
        if (TextUtils.isEmpty(getImageDir(subPath, useSdcard))) {
            return null;
        }
        return new File(getImageDir(subPath, useSdcard), fileName);
    }

    private static String getImageAbsolutePath(String fileName, String subPath, boolean useSdcard) {
        File file = getImageFile(fileName, subPath, useSdcard);
        return file == null ? null : file.getAbsolutePath();
    }

    public static String getImagePathByUrl(String url, String subPath, boolean useSdcard) {
        if (!TextUtils.isEmpty(url)) {
            // Hashing gives each URL one fixed file name.
            String fileName = DigestUtils.digest(url);
            return getImageAbsolutePath(fileName, subPath, useSdcard);
        }
        // An empty url yields empty text, not null.
        return "";
    }

    public static String getExistingImagePath(String name, String subPath) {
        // The name is used as given, not hashed, and resolved with useSdcard false.
        return getImageAbsolutePath(name, subPath, false);
    }

    public static boolean saveImage(String url, String dir, boolean delayed, boolean override) {
        try {
            // The delayed flag is passed through as useSdcard.
            String path = getImagePathByUrl(url, dir, delayed);
            Logger.error("", "save image : " + path);
            File f = new File(path);
            // Any previous file is deleted before downloading; failures, including exceptions,
            // return false.
            if (f.exists()) {
                f.delete();
            }
            return HttpUtil.downloadFile(url, path, override);
        } catch (Exception ignored) {

        }
        return false;
    }

}
