/*
 * Base for ListView adapters over a list the caller supplies. getView inflates a row from
 * getLayoutId and hands it to bindView. Each change method edits the shared list and then calls
 * notifyDataSetChanged.
 */
package com.sina.lottery.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list: each row is inflated from getLayoutId(position) and filled by
 * bindView. The adapter shows the caller's list itself, so changes to it appear after
 * notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list becomes an empty ArrayList, so the list is never null and clear or addData
        // work at once.
        this.list = list != null ? list : new ArrayList<T>();
    }

    protected abstract int getLayoutId(int position);

    protected abstract void bindView(View convertView, int position);

    public Context getContext() {
        return context;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * A null batch adds nothing but still triggers a refresh.
     */
    public void addData(List<T> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * List.remove drops the first item equal to the argument; if there is none, nothing changes,
     * yet the view still refreshes.
     */
    public void remove(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is passed to bindView as it is; inflation happens only when ListView has
        // no row to offer.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutId(position), parent, false);
        }
        bindView(convertView, position);
        return convertView;
    }
}
