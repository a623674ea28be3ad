/*
 * Android service that downloads a new APK and launches its installer. onStartCommand reads the
 * URL from the intent and starts an ApkDownloader. On EMUI devices the downloader opens the URL in
 * a browser; otherwise it enqueues a DownloadManager request and saves its id in the VersionUpdate
 * preferences. DownloadCompleteReceiver matches each completion broadcast against that saved id,
 * checks the status and calls installApk on the fixed file path. It stops the service once the
 * installer activity starts. Any exception while enqueuing falls back to the browser.
 */
package com.sina.lottery.gai.update.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.sina.lottery.base.BaseApplication;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.appinfo.AppUtils;
import com.sina.lottery.base.utils.appinfo.DeviceInfo;
import com.sina.lottery.base.utils.storage.FileHelper;
import com.sina.lottery.base.utils.storage.PreferenceUtils;
import com.sina.lottery.sports.R;

import java.io.File;

/**
 * desc 下载最新安装包
 */
public class UpdateService extends Service {
    /**
     * A null start intent leaves the URL from the previous start command in place.
     */
    private String apkUrl;
    private String title;
    private String description;
    public static String PREF_NAME = "VersionUpdate";

    private DownloadManager downloadManager;
    private DownloadCompleteReceiver downloadReceiver;
    /**
     * Set only after registerReceiver has run, so onDestroy unregisters only a receiver that was
     * registered.
     */
    private boolean receiverRegistered = false;

    /**
     * 安装apk
     */
    public static boolean installApk(Context context, String saveFilePath) {
        // Returns true once the installer activity has been started, not when installation
        // finishes. It returns false for an empty path, or for a path that is missing, empty or
        // not a regular file.
        if (TextUtils.isEmpty(saveFilePath)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(saveFilePath);
        Uri uri = null;
        boolean hasInstalled = true;
        // From API 24, plain file URIs cannot be shared with other apps. A content URI from the
        // app's FileProvider, under the authority package name plus ".FileProvider", is used
        // instead.
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".FileProvider", new File(saveFilePath));

        }else {
            uri =Uri.fromFile(file);
        }
        // length() is 0 for a missing file, so a missing or empty file already fails the first
        // check.
        if (file.length() > 0 && file.exists() && file.isFile()) {
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the installer temporary access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            context.startActivity(intent);
            hasInstalled = true;
        } else {
            hasInstalled = false;
        }
        return hasInstalled;
    }
         /**
          * Returns the DownloadManager status of the given id, or -1 when no row matches. The
          * cursor is closed on every path, including when the query throws.
          */
         public static int queryDownloadStatus(DownloadManager downloadManager, long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = null;
            try {
                c = downloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    return c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return -1;
        }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered){
            // unregisterReceiver throws for a receiver that was never registered, hence the flag.
            unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            apkUrl = intent.getStringExtra(" update_apk_url");
        }
        if (!TextUtils.isEmpty(apkUrl)) {
            new ApkDownloader().startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class ApkDownloader {

        public ApkDownloader() {
            // Fills the outer service's downloadManager and downloadReceiver, so the receiver and
            // the status query use the instances from the latest start.
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            downloadReceiver = new DownloadCompleteReceiver();
        }

        /**
         * 用浏览器打开下载地址
         */
        private void openBrowser() {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(apkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The browser takes over the download, so the service stops at once.
            stopSelf();
        }

        /**
         * 开始下载
         */
        public void startDownload() {

            try {
                // On EMUI ROMs the DownloadManager path is skipped entirely.
                if ("sys_emui".equals(DeviceInfo.getRomType())) {
                    openBrowser();
                }else {
                    // An id left from an earlier run is removed from DownloadManager along with
                    // its preference entry, so only one APK download is tracked at a time.
                    Long downloadId = (Long) PreferenceUtils.get(UpdateService.this, UpdateService.PREF_NAME, "download_apk_id", -1L);

                    // 移除之前没下载完成的文件
                    if (downloadId != -1L) {
                        downloadManager.remove(downloadId);
                        PreferenceUtils.remove(UpdateService.this, UpdateService.PREF_NAME, "download_apk_id");
                    }

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
                    request.setTitle(title);
                    request.setDescription(description);
                    request.setNotificationVisibility(TextUtils.isEmpty(title) || TextUtils.isEmpty(description) ? 8 : DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                    // 通知栏显示下载进度
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    //设置不显示在该应用的下载ui中
                    request.setVisibleInDownloadsUi(false);
                    String downloadDir = FileHelper.getExternalDir(Environment.DIRECTORY_DOWNLOADS);
                    if(!TextUtils.isEmpty(downloadDir)) {
                        // An existing file of the same name is deleted so the new download can
                        // take the name xiaopao_new.apk, which the receiver later installs from.
                        File ff = new File(downloadDir + File.separator + "xiaopao_new.apk");
                        if (ff.exists()) {
                            boolean bResult = ff.delete();
                            Logger.debug("csy", "delete success ??" + bResult);
                        }
                    }
                    request.setDestinationInExternalFilesDir(BaseApplication.appContext, Environment.DIRECTORY_DOWNLOADS, "xiaopao_new.apk");
                    MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    // The MIME type is taken from the URL's file extension. An unknown extension
                    // yields null.
                    String type = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(apkUrl));
                    request.setMimeType(type);
                    // 将下载请求放入队列
                    long downloadApkId = downloadManager.enqueue(request);
                    PreferenceUtils.save(UpdateService.this, false, UpdateService.PREF_NAME, "download_apk_id", downloadApkId);
                    Toast.makeText(UpdateService.this, getString(R.string.update_apk_remind), Toast.LENGTH_SHORT).show();
                    registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    receiverRegistered = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure here leaves the receiver flag false and falls back to the browser.
                receiverRegistered = false;
                openBrowser();
            }
        }
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Completion broadcasts can carry other downloads' ids, so only the id saved by
            // startDownload is handled. A missing extra reads as 0, and a missing saved id reads
            // as -1.
            long receivedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            long downloadId = (Long) PreferenceUtils.get(UpdateService.this, UpdateService.PREF_NAME, "download_apk_id", -1L);
            if (receivedId == downloadId) {
                int status = UpdateService.queryDownloadStatus(downloadManager, downloadId);
                // Any status other than successful keeps the saved id and leaves the service
                // running.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // APK下载成功
                    PreferenceUtils.remove(context, UpdateService.PREF_NAME, "download_apk_id");
                    String saveFilePath = FileHelper.getExternalDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "xiaopao_new.apk";
                    // The service stops only if the installer activity was launched. Otherwise it
                    // keeps running with the receiver still registered.
                    boolean installSuccess = installApk(context, saveFilePath);
                   if (installSuccess) {
                            stopSelf();
                   }
                }
            }
        }

    }
}
