/*
 * Binds a list of package entries into ListView rows, and shows a single placeholder row when that
 * list is empty. The adapter keeps the list reference it was given, and getCount, getItemViewType
 * and getLayoutId all read it, so the caller can refill that list in place and call
 * notifyDataSetChanged. Tapping a row opens the package detail screen for that entry's name and
 * package type.
 */
package com.sina.lottery.gai.shop.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.BaseListAdapter;
import com.sina.lottery.base.adapter.ViewFinder;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.gai.shop.entity.PackageItemEntity;
import com.sina.lottery.gai.utils.frame.IntentUtil;
import com.sina.lottery.sports.R;

import java.util.List;

public class PackageItemAdapter extends BaseListAdapter<PackageItemEntity>{

    /**
     * The caller later clears and refills this same list, so it must be changed in place rather
     * than replaced.
     */
    public PackageItemAdapter(Context context, List<PackageItemEntity> data) {
        super(context, data);
        packages = data;
    }

    private List<PackageItemEntity> packages;

    /**
     * An empty list selects the placeholder layout, which gives getCount's single fake row
     * something to inflate.
     */
    @Override
    protected int getLayoutId(int position) {
        if(packages.size() == 0){
            return R.layout.seat_view;
        }else{
            return R.layout.item_discount_package;
        }
    }

    @Override
    protected void bindView(View view, int position) {
        // The placeholder row has nothing to bind, and returning here avoids reading an entry that
        // does not exist.
        if(packages.size() == 0) {
            return;
        }

        final PackageItemEntity item = getItem(position);
        SimpleDraweeView iconView = (SimpleDraweeView) ViewFinder.findView(view, R.id.package_icon);
        TextView nameView = (TextView) ViewFinder.findView(view, R.id.package_name);
        TextView subtitleView = (TextView) ViewFinder.findView(view, R.id.package_subtitle);
        TextView descriptionView = (TextView) ViewFinder.findView(view, R.id.package_description);
        LinearLayout headerContainer = (LinearLayout) ViewFinder.findView(view, R.id.header_container);
        // Only position 0 shows the header, so it appears once, above the first package.
        headerContainer.setVisibility(position == 0  ? View.VISIBLE : View.GONE);
        //图标
        if (TextUtils.isEmpty(item.getAppimg())) {
            Uri uri = Uri.EMPTY;
            iconView.setImageURI(uri);
        } else {
            FrescoUtils.setImageUriString(iconView, item.getAppimg());
        }
        // Empty fields are set to a single space instead of being left alone, which overwrites
        // stale text in a recycled row.
        if(TextUtils.isEmpty(item.getPackname())){
            nameView.setText(" ");
        }else{
            nameView.setText(item.getPackname());
        }
        if(TextUtils.isEmpty(item.getSubtitle())){
            subtitleView.setText(" ");
        }else{
            subtitleView.setText(item.getSubtitle());
        }
        if(TextUtils.isEmpty(item.getSubtitle1())){
            descriptionView.setText(" ");
        }else{
            descriptionView.setText(item.getSubtitle1());
        }
        // The final item is captured, so each row's click opens the entry that was bound to it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toPackageDetail(getContext(), item.getPackname(), item.getPackType());
            }
        });
    }

    /**
     * For example, 0 entries gives 1 (the placeholder) and 3 entries gives 3.
     */
    @Override
    public int getCount() {
        if(packages.size() == 0){
            return 1;
        }
        return packages.size();
    }

    /**
     * There are two view types, placeholder and package row, so ListView never recycles one layout
     * as the other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the placeholder and 1 a package row, which matches the layouts chosen in
        // getLayoutId.
        if(packages.size() == 0){
            return 0;
        }
        return 1;
    }
}
