/*
 * Pages through full-size previews of image path strings, with one inflated view per page.
 * instantiateItem loads each path into the page's drawee, treating strings that start with "http"
 * as parsed URIs and anything else as a local file, then adds the view to the container.
 * destroyItem removes the view again. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.sports.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<String> paths = new ArrayList<>();
    public ImagePagerAdapter(Context context, List<String> ims) {
        mContext = context;
        // Keeps the caller's list by reference, so edits to it affect getCount and pages built
        // afterwards.
        paths = ims;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        // The page key is the view itself, as returned by instantiateItem.
        return arg0 == arg1;// 来这里由滑动之类的行为时,来判断要显示的是否是同一张图片
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions past the end fall through to the base implementation.
        if (position < paths.size()) {
            View contentView = mLayoutInflater.inflate(R.layout.item_photo_preview, container, false);
            SimpleDraweeView thumb = contentView.findViewById(R.id.item_photo_view);
            String imagePath = paths.get(position);
            //展示图片
            FrescoUtils.setImageUriAuto(thumb ,imagePath.startsWith("http") ? Uri.parse(imagePath):Uri.fromFile(new File(imagePath)));
            container.addView(contentView);
            return contentView;
        }
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
