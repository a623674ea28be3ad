package com.sina.lottery.base.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child view of an adapter row and keeps it in the row's tag, so a recycled row finds
 * its children without searching the tree again.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View itemView, int id) {
        Object tag = itemView.getTag(com.sina.lottery.base.R.id.base_view_finder_cache);
        SparseArray<View> views;
        if (tag instanceof SparseArray) {
            views = (SparseArray<View>) tag;
        } else {
            views = new SparseArray<>();
            itemView.setTag(com.sina.lottery.base.R.id.base_view_finder_cache, views);
        }
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            if (view != null) {
                views.put(id, view);
            }
        }
        return (T) view;
    }

    public static View findView(View itemView, int id) {
        return find(itemView, id);
    }
}
