/*
 * Backs a grid of picker thumbnails from a list of Image records and tracks which ones the user
 * has ticked, up to a fixed limit. getView inflates or reuses a row, sizes it to the square item
 * size and hands the Image to ViewHolder.bindData. bindData draws the tick state, the dimming
 * layer and the thumbnail. Tapping an indicator calls select, which toggles the image in the
 * shared selected list, shows the limit dialog when the list is full, notifies the listener and
 * redraws every row. setData and setDefaultSelected replace the items or the selection, and both
 * redraw.
 */
package com.sina.lottery.gai.utils.photopicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.base.view.CommonDialog;
import com.sina.lottery.sports.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private List<Image> mImages = new ArrayList<>();
    private Context     mContext;
    /**
     * Selected images in tap order. select keeps the size at or below mLimit, and rows count as
     * ticked only when their Image is contained in this list.
     */
    private List<Image> mSelectedImages = new ArrayList<>();
    private CommonDialog tipDialog;
    private OnPhotoSelectListener mListener;
    private boolean showSelectIndicator = true;
    private AbsListView.LayoutParams mItemLayoutParams;
    /**
     * Most images that may be selected. Once the selection reaches it, unselected rows are dimmed
     * and further taps open tipDialog instead of adding.
     */
    private int mLimit;
    private int mItemSize;
    private LayoutInflater mInflater;

    public interface OnPhotoSelectListener {
        void onSelect(List<Image> selected);
    }

    public ImageGridAdapter(Context context, int itemSize, int limit) {
        mContext = context;
        mItemSize = itemSize;
        mLimit = limit;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
        // Built once, with the limit formatted into its message; select only shows it and closeTip
        // only dismisses it.
        tipDialog = new CommonDialog.Builder(mContext)
            .setMessage(mContext.getString(R.string.photo_picker_limit_tip,limit))
            .setConfirmText(R.string.read_message_tip)
            .build();
    }

    /**
     * Scans the current items in order, comparing paths case-insensitively, and returns the first
     * match. Returns null when nothing matches or the list is empty; setDefaultSelected uses it to
     * turn saved path strings back into the Image objects the rows compare against.
     */
    private Image getImageByPath(String path){
        if(mImages != null && mImages.size()>0){
            for (Image image:mImages){
                 if(image.path.equalsIgnoreCase(path)){
                     return image;
                 }
            }
        }
        return null;
    }


    class ViewHolder {
        SimpleDraweeView thumb;
        ImageView   indicator;
        View        layer;

        public ViewHolder(View view) {
            thumb = (SimpleDraweeView) view.findViewById(R.id.item_photo_picker_thumb);
            indicator = (ImageView) view.findViewById(R.id.item_photo_picker_indicator);
            layer = view.findViewById(R.id.item_photo_picker_layer);
            AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            // Swaps in the shared square params only when a positive size is set and the inflated
            // height differs; for example, size 240 with a layout height of 0 becomes 240 x 240.
            if (mItemSize > 0 && layoutParams.height != mItemSize) {
                view.setLayoutParams(mItemLayoutParams);
            }
        }

        void bindData(final Image image) {
            if (mSelectedImages.contains(image)) {
                indicator.setSelected(true);
                layer.setVisibility(View.GONE);
            } else {
                indicator.setSelected(false);
                // An unselected row is dimmed only when the selection is full: with limit 3 and 3
                // picked, every other row shows the layer.
                layer.setVisibility(mSelectedImages.size() >= mLimit ? View.VISIBLE : View.GONE);
            }
            // A null Image or an empty path clears the drawee, so a reused row does not keep the
            // previous picture.
            if(image != null && !TextUtils.isEmpty(image.path)){
                FrescoUtils.setImageUriWithSize(thumb,Uri.fromFile(new File(image.path)),mItemSize,mItemSize);
            }else{
                FrescoUtils.clearImage(thumb);
            }
            // A new listener is set on every bind, so a tap acts on the Image this row shows now
            // rather than the one it held before reuse.
            indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(image);
                    Logger.log("点击图片", image.path);
                }
            });
        }
    }
    public void closeTip() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }
    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Image getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<Image> getSelected() {
        return mSelectedImages;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_photo_picker, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // A reused view that carries no ViewHolder tag is replaced by a newly inflated one.
            if (holder == null) {
                view = mInflater.inflate(R.layout.item_photo_picker, parent, false);
                holder = new ViewHolder(view);
            }
        }
        // Checked again here because setItemSize can change the size after a holder was built.
        if (mItemSize > 0 && view.getLayoutParams() != null && view.getLayoutParams().height != mItemSize) {
            view.setLayoutParams(mItemLayoutParams);
        }
        holder.bindData(getItem(position));
        return view;
    }

    public void select(Image image) {
        if(image == null){
            return;
        }
        // Toggle: tapping a selected image removes it; otherwise it is added unless the selection
        // already holds mLimit items.
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            if (mSelectedImages.size() == mLimit) {
                // The dialog is shown only for an Activity context that is not finishing; in both
                // cases the tap is dropped without changing the selection.
                if(mContext instanceof Activity && !((Activity)mContext).isFinishing()){
                    tipDialog.show();//超过选择图片数量 提示
                }
                return;
            }
            mSelectedImages.add(image);
        }
        if (mListener != null) {
            // The listener receives the live selection list itself.
            mListener.onSelect(mSelectedImages);
        }
        // Every row is redrawn because reaching or leaving the limit changes the dimming on all
        // unselected rows, not only the tapped one.
        notifyDataSetChanged();
    }

    /**
     * Always clears the selection. A non-empty list is kept by reference as the new items; a null
     * or empty one empties the current list in place.
     */
    public void setData(List<Image> images) {
        mSelectedImages.clear();
        if (images != null && images.size() > 0) {
            mImages = images;
        } else {
            mImages.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Rebuilds the selection from saved paths in their given order, skipping paths not among the
     * current items, so it has to follow setData, which clears the selection. A null list leaves
     * the selection unchanged.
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
    /**
     * Rebuilds the shared params only when the size actually changes, then redraws so getView
     * resizes the rows.
     */
    public void setItemSize(int size) {
        if (mItemSize == size) {
            return;
        }
        mItemSize = size;
        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnPhotoSelectListener listener) {
        this.mListener = listener;
    }

    public void showSelectIndicator(boolean exist) {
        showSelectIndicator = exist;
    }
}
