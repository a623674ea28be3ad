/*
 * Binds news entities to banner pages for a focus-image carousel: onCreateHolder inflates each
 * page and caches its image and title views in a FocusViewHolder, and onBindView fills them for
 * one entity. Each page shows the entity's picture through FrescoUtils and a caption that
 * disappears when the title is empty.
 */
package com.sina.lottery.gai.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sina.lottery.base.utils.image.FrescoUtils;
import com.sina.lottery.common.entity.NewsOpenEntity;
import com.sina.lottery.sports.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NewsFocusImageAdapter extends BannerAdapter<NewsOpenEntity, NewsFocusImageAdapter.FocusViewHolder> {
    public NewsFocusImageAdapter(List<NewsOpenEntity> datas) {
        super(datas);
    }

    @Override
    public void onBindView(FocusViewHolder holder, NewsOpenEntity data, int position, int size) {
        // A null entity returns before any view is touched, so a reused page keeps whatever it
        // last showed.
        if(data == null){
            return ;
        }
        FrescoUtils.setImageUriString(holder.image, data.getPic());
        // Visibility is set in both branches because holders are reused; a caption hidden for one
        // empty title must be shown again for the next page that has one.
        if(TextUtils.isEmpty(data.getTitle())){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(data.getTitle());
        }
    }

    @Override
    public FocusViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_focus, parent, false);
        return new FocusViewHolder(itemView);
    }


    static class FocusViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView image;
        TextView title;
        public FocusViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.slider_image);
            title = (TextView)itemView.findViewById(R.id.slider_title);
        }
    }
}
