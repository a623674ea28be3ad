/*
 * Builds the launch intent for the photo picker, storing each option under the extra key that the
 * picker reads back in initListener.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /**
     * 设置图片选择的条件
     */
    public void setImageConfig(ImageConfig config) {
        putExtra(PhotoPickerActivity.EXTRA_IMAGE_CONFIG, config);
    }

    /**
     * 设置需要最多选多少张图
     */
    public void setMaxSize(int count) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, count);
    }

    /**
     * 设置默认所选图片
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, paths);
    }

    /**
     * A null or empty source is not stored, so the picker keeps its empty default and logs no
     * submit event.
     */
    public void setSource(String source) {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        putExtra(PhotoPickerActivity.EXTRA_SOURCE, source);
    }
}
