/*
 * Supplies Fresco's bitmap memory cache limits, scaled to the per-app memory class reported by
 * ActivityManager; Fresco calls get to read them.
 */
package com.sina.lottery.base.utils.image;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.sina.lottery.base.utils.Logger;

public class MemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }


    // 小于 32M 用 4M，小于 64M 用 6M，否则用四分之一
    private int getMemoryCacheSize() {
        // memoryClass is in megabytes; for example 48 gives 50331648 bytes, which is under 64 MB
        // and yields 6 MB, while 256 gives a quarter, 64 MB.
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        if (maxMemory < 33554432) {
            return 4194304;
        } else if (maxMemory < 67108864) {
            return 6291456;
        } else {
            return maxMemory / 4;
        }
    }

    @Override
    public MemoryCacheParams get() {
        Logger.debug("Fresco", "get  MemoryCacheParams------------------------------" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP));
        MemoryCacheParams mMemoryCacheParams;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Caps the cache at getMemoryCacheSize bytes and 256 entries, leaving eviction-queue
            // and entry-size limits at Integer.MAX_VALUE.
            mMemoryCacheParams = new MemoryCacheParams(getMemoryCacheSize(),//内存缓存中总图片的最大大小,以字节为单位。
                    256,                    //内存缓存中图片的最大数量。
                    Integer.MAX_VALUE,      //内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                    Integer.MAX_VALUE,                     //内存缓存中准备清除的总图片的最大数量。
                    Integer.MAX_VALUE);
        } else {
            mMemoryCacheParams = new MemoryCacheParams(getMemoryCacheSize(),//内存缓存中总图片的最大大小,以字节为单位。
                    256,                    //内存缓存中图片的最大数量。
                    Integer.MAX_VALUE,      //内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                    Integer.MAX_VALUE,                     //内存缓存中准备清除的总图片的最大数量。
                    Integer.MAX_VALUE);
        }
        Logger.debug("Fresco", "get  MemoryCacheParams  hashCode------------------------------" + mMemoryCacheParams.hashCode());
        return mMemoryCacheParams;
    }
}
