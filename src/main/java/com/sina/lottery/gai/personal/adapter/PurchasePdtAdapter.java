/*
 * Binds a news entity's picture and title into a row's icon and title views, and logs the picture
 * address under the dev tag on each bind.
 */
package com.sina.lottery.gai.personal.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.media.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.adapter.recyclerview.BaseQuickAdapter;
import com.sina.lottery.base.adapter.recyclerview.BaseViewHolder;
import com.sina.lottery.base.utils.Logger;
import com.sina.lottery.common.entity.NewsOpenEntity;

public class PurchasePdtAdapter extends BaseQuickAdapter<NewsOpenEntity, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsOpenEntity newsOpenEntity) {
        SimpleDraweeView pBuyProductIcon = baseViewHolder.getView(R.id.icon);
        TextView pBuyProductTitle = baseViewHolder.getView(R.id.title);
        Logger.log("dev", newsOpenEntity.getPic());
        // An empty address becomes Uri.EMPTY instead of being parsed, and an empty title is shown
        // as an empty string.
        pBuyProductIcon.setImageURI(TextUtils.isEmpty(newsOpenEntity.getPic()) ? Uri.EMPTY : Uri.parse(newsOpenEntity.getPic()));
        pBuyProductTitle.setText(!TextUtils.isEmpty(newsOpenEntity.getTitle()) ? newsOpenEntity.getTitle() : "");
    }

    /**
     * The constructor is protected, so only subclasses or code in this package can create an
     * instance.
     */
    protected PurchasePdtAdapter() {
        super(0);
    }
}
