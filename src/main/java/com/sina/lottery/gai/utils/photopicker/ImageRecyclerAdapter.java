/*
 * Provides the RecyclerView form of the same picker grid, built on a quick adapter that holds the
 * Image list and calls convert for each full bind. The selection lives in mSelectedImages, capped
 * at mLimit. select toggles an image, shows the limit dialog when the list is full, notifies the
 * listener and then requests a refresh. That refresh carries a payload, so the overridden
 * onBindViewHolder takes its partial branch, which updates only the tick, the dimming layer and
 * the click handler. setData and setDefaultSelected trigger full rebinds.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.sports.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageRecyclerAdapter extends BaseQuickAdapter<Image,BaseViewHolder> {
    private List<Image> mSelectedImages = new ArrayList<>();
    private Context     mContext;
    private CommonDialog tipDialog;
    private OnPhotoSelectListener mListener;
    /**
     * The default of 3 is replaced by the constructor argument.
     */
    private int     mLimit = 3;
    private RecyclerView.LayoutParams mItemLayoutParams;
    private int mItemSize;

    public interface OnPhotoSelectListener {
        void onSelect(List<Image> selected);
    }

    public ImageRecyclerAdapter(Context context,List<Image> images, int itemSize, int limit) {
        super(R.layout.item_photo_picker,images);
        mContext = context;
        mItemSize = itemSize;
        mLimit = limit;
        mItemLayoutParams = new RecyclerView.LayoutParams(mItemSize, mItemSize);
        tipDialog = new CommonDialog.Builder(mContext)
            .setMessage(mContext.getString(R.string.photo_picker_limit_tip,limit))
            .setConfirmText(R.string.read_message_tip)
            .build();
    }

    /**
     * Case-insensitive path scan over the adapter's data list; returns the first match, or null
     * when there is no match or no data.
     */
    private Image getImageByPath(String path){
        if(getData()  != null && getData().size()>0){
            for (Image image: getData()){
                 if(image.path.equalsIgnoreCase(path)){
                     return image;
                 }
            }
        }
        return null;
    }

    public void closeTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    public List<Image> getSelected() {
        return mSelectedImages;
    }


    /**
     * position is the row the tap came from and only picks the kind of refresh below. The toggle
     * and limit rules are the same as in the grid adapter.
     */
    public void select(Image image,int position) {
        if(image == null){
            return;
        }
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            if (mSelectedImages.size() == mLimit) {
                // The dialog shows only for an Activity context that is not finishing; the tap is
                // dropped either way.
                if(mContext instanceof Activity && !((Activity)mContext).isFinishing()){
                    tipDialog.show();//超过选择图片数量 提示
                }
                return;
            }
            mSelectedImages.add(image);
        }
        if (mListener != null) {
            mListener.onSelect(mSelectedImages);
        }

        // An in-range position refreshes every row with the "RefreshExceptPhoto" payload, because
        // reaching or leaving the limit changes the dimming on all unselected rows. Any other
        // position falls back to a full redraw.
        if (position<getData().size()){
            notifyItemRangeChanged(0,getItemCount(),"RefreshExceptPhoto");
        }else {
            notifyDataSetChanged();
        }

    }

    /**
     * Clears the selection and copies the images into the adapter's own list, so later edits to
     * the caller's list are not seen. Null or empty input just empties the list.
     */
    public void setData(List<Image> images) {
        mSelectedImages.clear();
        if (images != null && images.size() > 0) {
            getData().clear();
            getData().addAll(images);
        } else {
            getData().clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Maps saved paths back to current items, skipping unknown ones, so it has to run after
     * setData, which clears the selection. A null list leaves the selection unchanged.
     */
    public void setDefaultSelected(ArrayList<String> resultList) {
        if (resultList == null) {
            return;
        }
        mSelectedImages.clear();
        for (String s:resultList){
            Image imageByPath = getImageByPath(s);
            if (imageByPath != null) {
                mSelectedImages.add(imageByPath);
            }
        }

        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnPhotoSelectListener listener) {
        this.mListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, Image image) {
        SimpleDraweeView thumb = (SimpleDraweeView) helper.getView(R.id.item_photo_picker_thumb);
        ImageView   indicator = (ImageView) helper.getView( R.id.item_photo_picker_indicator);
        View        layer = helper.getView(R.id.item_photo_picker_layer);

        View v = helper.getConvertView();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        // Resizes only when a positive size is set and the current height differs from it.
        if (mItemSize > 0 && layoutParams.height != mItemSize) {
            v.setLayoutParams(mItemLayoutParams);
        }

        if (mSelectedImages.contains(image)) {
            indicator.setSelected(true);
            layer.setVisibility(View.GONE);
        } else {
            indicator.setSelected(false);
            // Dims unselected rows once the selection is full; for example, limit 3 with 3
            // selected dims every other row.
            layer.setVisibility(mSelectedImages.size() >= mLimit ? View.VISIBLE : View.GONE);
        }
        // A null Image or an empty path clears the drawee so that a reused cell shows no old
        // photo.
        if(image != null && !TextUtils.isEmpty(image.path)){
            FrescoUtils.setImageUriWithSize(thumb,Uri.fromFile(new File(image.path)),mItemSize,mItemSize);
        }else{
            FrescoUtils.clearImage(thumb);
        }
        indicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is looked up when the click happens, not captured at bind time.
                select(image,getPosition(helper));
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {
        // With no payload, this delegates to the two-argument bind for a full rebind.
        if(payloads.isEmpty()){
            onBindViewHolder(helper,position);
        }else {
            // Partial refresh: update selection state only, keep the loaded photo
            SimpleDraweeView thumb = (SimpleDraweeView) helper.getView(R.id.item_photo_picker_thumb);
            ImageView   indicator = (ImageView) helper.getView( R.id.item_photo_picker_indicator);
            View        layer = helper.getView(R.id.item_photo_picker_layer);
            // The image is fetched by the bound position, because this branch receives no Image
            // argument.
            Image image = getItem(position);
            View v = helper.getConvertView();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
            if (mItemSize > 0 && layoutParams.height != mItemSize) {
                v.setLayoutParams(mItemLayoutParams);
            }

            if (mSelectedImages.contains(image)) {
                indicator.setSelected(true);
                layer.setVisibility(View.GONE);
            } else {
                indicator.setSelected(false);
                layer.setVisibility(mSelectedImages.size() >= mLimit ? View.VISIBLE : View.GONE);
            }

            // Rebound here too, so taps after a partial refresh still reach select with this row's
            // current image.
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(image,getPosition(helper));
                    Logger.log("点击图片", image.path);
                }
            });
        }

    }

}
