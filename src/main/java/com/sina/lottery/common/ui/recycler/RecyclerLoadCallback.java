package com.sina.lottery.common.ui.recycler;

import com.sina.lottery.base.json.ResultEntity;

import java.util.List;

/**
 * What a list page hears about each load of its RecyclerPresenter: the parsed answer before the
 * items reach the adapter (onLoadSuccess may still change the list), a failed load, and the end
 * of every load with the items it gave.
 */
public interface RecyclerLoadCallback<T> {
    default void onLoadSuccess(ResultEntity<List<T>> result, List<T> list) {
    }

    default void onLoadError(int errorType, List<T> list) {
    }

    default void onLoadFinished(int code, List<T> list) {
    }
}
