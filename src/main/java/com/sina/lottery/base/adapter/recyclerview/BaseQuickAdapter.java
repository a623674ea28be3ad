/*
 * A RecyclerView adapter that lays its rows out as one optional header row, then one row per item
 * of mData, then one optional footer row, then an optional load-more row. getItemCount and
 * getItemViewType derive that layout from the same counts. onCreateViewHolder and onBindViewHolder
 * then build and fill each row by its view type. The load-more row drives paging: binding it sets
 * mLoading and asks the listener for a page. loadMoreComplete, loadMoreFail, setNewData or
 * setEnableLoadMore clear the flag so a later bind can ask again. A click on the row after a
 * failure clears mLoadMoreFailed so the next bind retries.
 */
package com.sina.lottery.base.adapter.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout a row (mLayoutResId), bound in convert. It
 * can carry header and footer views above and below the rows, and a load-more row at the end:
 * while load more is on, showing that row asks the RequestLoadMoreListener for the next page,
 * until loadMoreComplete / loadMoreFail / setEnableLoadMore(false).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * View types of the rows that carry no data. getDefItemViewType must return other values for
     * data rows, or those rows would be built and bound as a header, footer or load-more row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    /**
     * Every header view is put into this one vertical container, so all headers together take a
     * single adapter row; mFooterLayout does the same for footers.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * Set by the bind that asks for a page and cleared by loadMoreComplete, loadMoreFail,
     * setNewData and setEnableLoadMore; while set, further binds of the load-more row ask for
     * nothing.
     */
    private boolean mLoading;
    private boolean mLoadMoreFailed;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty one; a given list is kept as it is, not copied, so it
        // shares changes with the caller.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // Clearing both flags lets the load-more row ask for the next page again once it is bound
        // for the new data.
        mLoading = false;
        mLoadMoreFailed = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // Adapter positions sit one past data indexes when a header row exists; the range change
        // rebinds the rows after the removed one, whose data indexes moved down by one.
        notifyItemRemoved(position + getHeaderLayoutCount());
        notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    // ---- header and footer ----

    public int getHeaderLayoutCount() {
        // 0 or 1, not the number of header views, because every header lives in the one container
        // row; an emptied container counts as no row.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyDataSetChanged();
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams because the container is itself a row's itemView, full width
        // and as tall as its children.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mLoadMoreFailed = false;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean showing = getLoadMoreViewCount() == 1;
        mLoadMoreEnable = enable;
        mLoading = false;
        mLoadMoreFailed = false;
        // Notifies only when the load-more row appears or disappears; for example, turning load
        // more off with a listener set and data present removes the row and notifies, while
        // changing it with an empty list does not.
        if (showing != (getLoadMoreViewCount() == 1)) {
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
        mLoadMoreFailed = false;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreFailed = true;
        notifyDataSetChanged();
    }

    public int getLoadMoreViewCount() {
        // The row exists only with a listener, load more on and at least one data row, so an empty
        // list never shows it or asks for a page.
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // For example, with one header view, three items, no footer and load more on, this gives 1
        // + 3 + 0 + 1 = 5 rows.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        // Anything past the data and footer is the load-more row; with the counts above, position
        // 4 gives index 4 - 1 - 3 = 0, no footer, so LOADING_VIEW.
        return LOADING_VIEW;
    }

    /**
     * Data rows are all type 0 unless a subclass returns other types; onCreateViewHolder inflates
     * mLayoutResId for every type it does not know.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                // The same container view backs every header holder, and a view that still has a
                // parent cannot be added to another; removing it from its old row first lets a new
                // holder take it.
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                detach(mFooterLayout);
                return createBaseViewHolder(mFooterLayout);
            case LOADING_VIEW:
                TextView loading = new TextView(mContext);
                loading.setGravity(Gravity.CENTER);
                // 12 dp turned into pixels by the screen density; for example, density 3 gives 36
                // px above and below the text.
                int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loading.setPadding(0, padding, 0, padding);
                loading.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                final K loadingHolder = createBaseViewHolder(loading);
                loading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a failure a click clears the flag and rebinds this row; the rebind
                        // then finds neither flag set and asks the listener again.
                        if (mLoadMoreFailed) {
                            mLoadMoreFailed = false;
                            notifyItemChanged(loadingHolder.getAdapterPosition());
                        }
                    }
                });
                return loadingHolder;
            default:
                View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
                final K holder = createBaseViewHolder(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Passes the data index the row shows at click time, not the one it
                            // was created for.
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, getPosition(holder));
                        }
                    }
                });
                return holder;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Builds a plain BaseViewHolder and casts it to K; a subclass whose K is a subclass of
     * BaseViewHolder must override this to create that type.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                TextView loading = (TextView) holder.itemView;
                loading.setText(mLoadMoreFailed ? "加载失败，点击重试" : "正在加载...");
                // mLoading is set before asking, so binds of this row that come before the answer
                // do not ask again. The call is posted to run after the bind, because data changes
                // and notify calls made during a RecyclerView layout pass are refused.
                if (!mLoading && !mLoadMoreFailed && mRequestLoadMoreListener != null) {
                    mLoading = true;
                    final RequestLoadMoreListener listener = mRequestLoadMoreListener;
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadMoreRequested();
                        }
                    });
                }
                break;
            default:
                // Turns the adapter position back into a data index by taking off the header row.
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * notifyItemChanged(position, payload) rebinds the row through refreshItemView only.
     */
    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        int index = position - getHeaderLayoutCount();
        // A full bind runs when there is no payload, for rows that carry no data, and for
        // positions outside mData; only data rows with payloads go to refreshItemView.
        if (payloads.isEmpty() || holder.getItemViewType() == HEADER_VIEW || holder.getItemViewType() == FOOTER_VIEW
                || holder.getItemViewType() == LOADING_VIEW || index < 0 || index >= mData.size()) {
            onBindViewHolder(holder, position);
        } else {
            refreshItemView(mData.get(index), payloads, holder);
        }
    }

    /** Rebinds part of a row, for notifyItemChanged with a payload. */
    public void refreshItemView(T item, List<Object> payloads, K holder) {
    }

    /** The data index of the row the holder shows now. */
    protected int getPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, where the row is drawn now, so a click after removes or
        // inserts still maps to the right item.
        return holder.getLayoutPosition() - getHeaderLayoutCount();
    }
}
