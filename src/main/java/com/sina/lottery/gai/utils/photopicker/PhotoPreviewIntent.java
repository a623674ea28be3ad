package com.sina.lottery.gai.utils.photopicker;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Launch intent for the preview: the paths to page through, the one shown first, and the mode
 * (PhotoPreviewActivity.MODE_SINGLE or MODE_MULTI).
 */
public class PhotoPreviewIntent extends Intent {
    public PhotoPreviewIntent(Context context) {
        super(context, PhotoPreviewActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    public void setCurrentItem(int currentItem) {
        putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }

    public void setMode(int mode) {
        putExtra(PhotoPreviewActivity.EXTRA_MODE, mode);
    }
}
