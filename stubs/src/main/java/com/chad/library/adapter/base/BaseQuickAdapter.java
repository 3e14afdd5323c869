// Replaces BaseQuickAdapter of the BRVAH 2.x fork (com.chad.library.adapter.base, with the fork's
// 3-argument convert); a replacement written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: rows are inflated from a layout id and bound by convert(holder,
 * item, position) with the data position; optional header and footer rows (LinearLayouts holding the
 * added views), a load-more row, and item / child / long click listeners.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_END = 3;

    protected Context mContext;
    private int mLayoutResId;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout, mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private SpanSizeLookup mSpanSizeLookup;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnable, mEndGone;
    private int mLoadStatus = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one data item; position is its index in getData(). */
    protected abstract void convert(K helper, T item, int position);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            // A null argument only empties the list here, whereas BRVAH's replaceData passes it
            // straight to addAll, which throws.
            if (data != null) mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        notifyItemInserted(position + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        addData(mData.size(), newData);
    }

    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        if (mData.size() == newData.size()) notifyDataSetChanged(); // as BRVAH: the list was emptied (getData().clear()) before
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void remove(int position) {
        // An out-of-range position returns quietly here, whereas BRVAH's remove calls mData.remove
        // first and so throws IndexOutOfBoundsException.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        int p = position + getHeaderLayoutCount();
        notifyItemRemoved(p);
        // The count starts from the data position, so every row after the removed one rebinds:
        // with one header and five items, removing item 1 leaves four and refreshes layout
        // positions 2 to 4 (count 3); BRVAH subtracts the layout position instead, which gives 2
        // here.
        notifyItemRangeChanged(p, mData.size() - position);
    }

    // ---- counts and types ----

    protected int getDefItemCount() {
        return mData.size();
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + getDefItemCount() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - getHeaderLayoutCount();
        if (p < 0) return HEADER_VIEW;
        int n = getDefItemCount();
        if (p < n) return getDefItemViewType(p);
        return p - n < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && !(mLoadStatus == LOAD_END && mEndGone) ? 1 : 0;
    }

    // ---- holders ----

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K h;
        if (viewType == HEADER_VIEW) h = createBaseViewHolder(detach(mHeaderLayout));
        else if (viewType == FOOTER_VIEW) h = createBaseViewHolder(detach(mFooterLayout));
        else if (viewType == LOADING_VIEW) {
            // A plain centred TextView with fixed texts, unlike BRVAH's SimpleLoadMoreView, which
            // inflates its own layout with a progress bar.
            TextView tv = new TextView(mContext);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            h = createBaseViewHolder(tv);
        } else h = onCreateDefViewHolder(parent, viewType);
        h.adapter = this;
        return h;
    }

    private static View detach(View v) {
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v);
        return v;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Builds the holder class named by the subclass's K argument, or a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> c = holderClass(getClass());
        if (c != null && c != BaseViewHolder.class) {
            try {
                for (Constructor<?> ctor : c.getDeclaredConstructors()) {
                    Class<?>[] ps = ctor.getParameterTypes();
                    ctor.setAccessible(true);
                    if (ps.length == 1 && ps[0].isInstance(view)) return (K) ctor.newInstance(view);
                    if (ps.length == 2 && ps[0].isInstance(this) && ps[1].isInstance(view))
                        return (K) ctor.newInstance(this, view);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c, e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> holderClass(Class<?> z) {
        for (; z != null && z != BaseQuickAdapter.class; z = z.getSuperclass()) {
            Type t = z.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (a instanceof ParameterizedType) a = ((ParameterizedType) a).getRawType();
                    if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) return (Class<?>) a;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
        } else if (!isFixedViewType(type)) {
            int p = position - getHeaderLayoutCount();
            View v = holder.itemView;
            // Listeners are set on every bind here, while BRVAH attaches them once, when the
            // holder is created.
            if (mOnItemClickListener != null) v.setOnClickListener(x -> {
                int q = holder.adapterPos();
                if (q >= 0 && mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, x, q);
            });
            if (mOnItemLongClickListener != null) v.setOnLongClickListener(x -> {
                int q = holder.adapterPos();
                return q >= 0 && mOnItemLongClickListener != null && mOnItemLongClickListener.onItemLongClick(this, x, q);
            });
            convert(holder, getItem(p), p);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) lm;
            GridLayoutManager.SpanSizeLookup old = g.getSpanSizeLookup();
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) return g.getSpanCount();
                    // Without a SpanSizeLookup, an item row keeps the layout manager's earlier
                    // lookup here, whereas BRVAH gives it 1 span.
                    return mSpanSizeLookup != null ? mSpanSizeLookup.getSpanSize(g, position - getHeaderLayoutCount())
                            : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFixedViewType(holder.getItemViewType()))
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** A child of the row at this layout position (headers counted) of the bound RecyclerView. */
    public View getViewByPosition(int position, int viewId) {
        return getViewByPosition(mRecyclerView, position, viewId);
    }

    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForLayoutPosition(position);
        return vh instanceof BaseViewHolder ? ((BaseViewHolder) vh).getView(viewId) : null;
    }

    // ---- headers and footers ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) mHeaderLayout = newFixedLayout(header);
        int i = addTo(mHeaderLayout, header, index);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
        return i;
    }

    /** Puts this view in place of the first header view. */
    public int setHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return addHeaderView(header);
        mHeaderLayout.removeViewAt(0);
        mHeaderLayout.addView(detach(header), 0);
        return 0;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeView(header);
        if (mHeaderLayout.getChildCount() == 0) notifyItemRemoved(0);
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        mHeaderLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newFixedLayout(footer);
        int i = addTo(mFooterLayout, footer, -1);
        if (mFooterLayout.getChildCount() == 1) notifyItemInserted(getHeaderLayoutCount() + getDefItemCount());
        return i;
    }

    /** Puts this view in place of the first footer view. */
    public int setFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return addFooterView(footer);
        mFooterLayout.removeViewAt(0);
        mFooterLayout.addView(detach(footer), 0);
        return 0;
    }

    public void removeFooterView(View footer) {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) notifyItemRemoved(getHeaderLayoutCount() + getDefItemCount());
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + getDefItemCount());
    }

    private static LinearLayout newFixedLayout(View child) {
        LinearLayout l = new LinearLayout(child.getContext());
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return l;
    }

    private static int addTo(LinearLayout l, View v, int index) {
        if (index < 0 || index > l.getChildCount()) index = l.getChildCount();
        detach(v);
        l.addView(v, index);
        return index;
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoadStatus = LOAD_IDLE;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int old = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        // The whole list is refreshed when the row appears or goes; BRVAH notifies only that row's
        // insertion or removal and resets its status when it is inserted.
        if (old != getLoadMoreViewCount()) notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_IDLE);
    }

    /** No more pages: the row says so, or goes away when gone. */
    public void loadMoreEnd(boolean gone) {
        mEndGone = gone;
        setLoadStatus(LOAD_END);
    }

    private void setLoadStatus(int status) {
        mLoadStatus = status;
        // Every row rebinds on each status change, where BRVAH notifies only the load-more row, or
        // its removal when the end is gone.
        notifyDataSetChanged();
    }

    private void bindLoadMore(TextView tv) {
        tv.setText(mLoadStatus == LOAD_END ? "没有更多了" : "加载中...");
        if (mLoadStatus == LOAD_IDLE && mLoadMoreListener != null) {
            mLoadStatus = LOAD_LOADING;
            RequestLoadMoreListener l = mLoadMoreListener;
            tv.post(l::onLoadMoreRequested);
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
