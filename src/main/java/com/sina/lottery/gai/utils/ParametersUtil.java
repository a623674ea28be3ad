package com.sina.lottery.gai.utils;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters that the app builds from what it knows about itself and the device.
 */
public class ParametersUtil {
    /** The app's version and channel and the device's id, make and screen, for UPLOAD_APP_INFO. */
    public static Map<String, String> buildUploadAppInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("__caller__", "android_sport");
        params.put("__verno__", String.valueOf(AppUtils.getAppVersionCode()));
        params.put("__version__", AppUtils.getAppVersionName());
        params.put("format", "json");
        params.put("channel", MetaDataUtils.getMetaDataInApp("CHANNEL_ID"));
        params.put("deviceId", DeviceUtils.getAndroidID());
        params.put("systemName", "android");
        params.put("buildVersion", Build.VERSION.RELEASE);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("brand", Build.BRAND);
        params.put("buildModel", Build.MODEL);
        params.put("screen", ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        return params;
    }
}
