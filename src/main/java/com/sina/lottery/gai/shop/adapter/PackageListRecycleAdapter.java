/*
 * Renders package offers in a RecyclerView through a quick-adapter base. Each row shows an
 * optional section heading, icon, name, description, a subtitle for ROUND items only, and a
 * countdown block driven by the item's remaining time. convert does the full bind, and
 * refreshItemView redoes only the countdown block when the base delivers a partial update, so both
 * must apply the same three time bands. Remaining time is the end timestamp minus the item's res
 * time, and a tap starts the purchase flow only while that value is positive.
 */
package com.sina.lottery.gai.shop.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.DateUtils;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.gai.shop.entity.PackageInfoEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class PackageListRecycleAdapter extends BaseQuickAdapter<PackageInfoEntity, BaseViewHolder> {
    /**
     * These hold values from whichever row was bound most recently. Each bind reassigns them
     * before using them.
     */
    private long remainingTime = 0;
    private ImageView buyHintView;
    private ImageView clockHintView;
    private TextView endTimeView;
    public PackageListRecycleAdapter(List<PackageInfoEntity> data) {
        super(R.layout.item_discount_match, data);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PackageInfoEntity item) {
        // Layout position also counts header views, so subtracting them gives the data index. For
        // example, with one header the first item is at layout position 1 and gets pos 0.
        int pos = helper.getLayoutPosition() - this.getHeaderLayoutCount();
        LinearLayout typeContainer = (LinearLayout) helper.getView(R.id.package_type_container);
        TextView typeView = (TextView) helper.getView(R.id.package_type);
        SimpleDraweeView iconView = (SimpleDraweeView) helper.getView(R.id.package_icon);
        TextView nameView = (TextView) helper.getView(R.id.package_name);
        TextView subtitleView = (TextView) helper.getView(R.id.package_subtitle);
        TextView descriptionView = (TextView) helper.getView(R.id.package_description);
        endTimeView = (TextView) helper.getView(R.id.package_end_time);
        clockHintView = (ImageView) helper.getView(R.id.package_clock_hint);
        buyHintView = (ImageView) helper.getView(R.id.package_buy_hint);
        // A null item leaves the row's views exactly as they were.
        if (item == null) {
            return;
        }
        // The heading is hidden first so a recycled row that showed one does not keep it.
        if(typeContainer.getVisibility() == View.VISIBLE){
            typeContainer.setVisibility(View.GONE);
        }
        // A heading shows on the first item and wherever a TEAM item directly follows a ROUND
        // item. Because || short-circuits, getItem(pos - 1) is only read when pos is not 0.
        if(pos == 0 ||
                (PackageInfoEntity.PackageType.TEAM.equals(item.getItemType()) && PackageInfoEntity.PackageType.ROUND.equals(getItem(pos - 1).getItemType()))){
            typeContainer.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(item.getMainTitle())){
                typeView.setText(item.getMainTitle());
            }else{
                typeView.setText(" ");
            }
        }

        //图标
        if (TextUtils.isEmpty(item.getAppimg())) {
            Uri uri = Uri.EMPTY;
            iconView.setImageURI(uri);
        } else {
            FrescoUtils.setImageUriString(iconView, item.getAppimg());
            Logger.log("dev", "set image");
        }
        // A single space overwrites any stale text left in a recycled row.
        if(TextUtils.isEmpty(item.getPackname())){
            nameView.setText(" ");
        }else{
            nameView.setText(item.getPackname());
        }
        if(TextUtils.isEmpty(item.getApptitle())){
            descriptionView.setText(" ");
        }else{
            descriptionView.setText(item.getApptitle());
        }
        // The week bound below, 7*24*60*60 = 604800, treats this difference as seconds.
        remainingTime = item.getEndtimestamp() - item.getResTime();
        // There are three bands. Zero or less shows the expired text and makes the buy hint
        // INVISIBLE, which keeps its space. Up to 604800 shows the clock, the formatted remaining
        // time and the buy hint. Anything larger hides the clock and time text with GONE. For
        // example, 3600 falls in the middle band and 700000 in the last.
        if(remainingTime <= 0){
            clockHintView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            buyHintView.setVisibility(View.INVISIBLE);
            endTimeView.setText(mContext.getResources().getString(R.string.package_expired));
        }else if(remainingTime <= 7 * 24 * 60 * 60){
            clockHintView.setVisibility(View.VISIBLE);
            endTimeView.setVisibility(View.VISIBLE);
            buyHintView.setVisibility(View.VISIBLE);
            endTimeView.setText(DateUtils.formatRemaining(remainingTime));
        }else{
            clockHintView.setVisibility(View.GONE);
            endTimeView.setVisibility(View.GONE);
            buyHintView.setVisibility(View.VISIBLE);
        }
        // The subtitle is written only for ROUND items. Other types clear it.
        if(PackageInfoEntity.PackageType.ROUND.equals(item.getItemType())){
            if(TextUtils.isEmpty(item.getSubtitle())){
                subtitleView.setText(" ");
            }else{
                subtitleView.setText(item.getSubtitle());
            }
        }else{
            subtitleView.setText(" ");
        }

        // The listener recomputes expiry from its own item instead of reading remainingTime,
        // because later binds overwrite that field.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expired packages ignore taps.
                if(item.getEndtimestamp() - item.getResTime() <= 0){
                    return;
                }
                IntentUtil.toBuyPackage(mContext, item.getType(), item.getPdtIds());
            }
        });
    }

    /**
     * update a item data.
     */
    @Override
    public void refreshItemView(PackageInfoEntity item, List<Object> payloads, BaseViewHolder helper) {
        // This partial-update path looks up the three countdown views in this holder and reapplies
        // convert's bands, leaving the rest of the row untouched. Any change to the bands must be
        // made in both methods.
        super.refreshItemView(item, payloads, helper);
        if(item != null){
            endTimeView = (TextView) helper.getView(R.id.package_end_time);
            clockHintView = (ImageView) helper.getView(R.id.package_clock_hint);
            buyHintView = (ImageView) helper.getView(R.id.package_buy_hint);
            remainingTime = item.getEndtimestamp() - item.getResTime();
            if(remainingTime <= 0){
                clockHintView.setVisibility(View.VISIBLE);
                endTimeView.setVisibility(View.VISIBLE);
                buyHintView.setVisibility(View.INVISIBLE);
                endTimeView.setText(mContext.getResources().getString(R.string.package_expired));
            }else if(remainingTime <= 7 * 24 * 60 * 60){
                clockHintView.setVisibility(View.VISIBLE);
                endTimeView.setVisibility(View.VISIBLE);
                buyHintView.setVisibility(View.VISIBLE);
                endTimeView.setText(DateUtils.formatRemaining(remainingTime));
            }else{
                clockHintView.setVisibility(View.GONE);
                endTimeView.setVisibility(View.GONE);
                buyHintView.setVisibility(View.VISIBLE);
            }
        }
    }
}
