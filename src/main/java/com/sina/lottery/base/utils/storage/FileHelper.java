package com.sina.lottery.base.utils.storage;

import android.content.Context;
import android.os.Environment;

import com.sina.lottery.base.BaseApplication;

import java.io.File;

/**
 * The app's storage places: its external files dirs (no permission needed), its caches, and the
 * folder where cropped pictures are written.
 */
public class FileHelper {

    /**
     * The app's external files dir of the given type (e.g. Environment.DIRECTORY_DOWNLOADS),
     * created if needed; the internal files dir when no external storage is mounted.
     */
    public static String getExternalDir(String type) {
        Context context = BaseApplication.appContext;
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(type) : null;
        if (dir == null) {
            dir = type == null ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The external cache dir when useSdcard and storage is mounted, else the internal cache dir.
     */
    public static File getCacheDir(boolean useSdcard) {
        Context context = BaseApplication.appContext;
        File dir = null;
        if (useSdcard && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCropOutputDir(Context context) {
        File dir = new File(context.getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
