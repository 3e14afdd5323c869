/*
 * Base for helpers that show items in a horizontal RecyclerView. The constructor either reuses the
 * adapter already on the container and swaps in the new data, or builds the list: a horizontal
 * LinearLayoutManager, an AnchorGroupAdapter with the subclass's item layout, an optional header,
 * then the attached adapter. The adapter's convert sends every row to setItem, which subclasses
 * override to bind their views. headLayoutId, setHead and itemLayoutId run inside this
 * constructor, before subclass fields are set, so they must not depend on those fields.
 */
package com.dq17.ballworld.main.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.common.utils.DisplayUtil;

import java.util.List;

/**
 * 这个抽象类是用于组合相关的一类数据用于布局
 * 主播热门，主播推介
 */

public abstract class HorizentalRecycleViewGroupHelper<T> {

    protected Context context;

    protected OnAnchorItemClickListener<T> listener;

    protected RecyclerView recyclerView;

    protected AnchorGroupAdapter adapter;

    public HorizentalRecycleViewGroupHelper(RecyclerView groupContainer,
                                            List<T> mData,
                                            OnAnchorItemClickListener<T> listener) {
        this.recyclerView = groupContainer;
        this.context = recyclerView.getContext();
        this.listener = listener;
        // An existing adapter must be an AnchorGroupAdapter or the cast fails. That adapter is an
        // inner instance of the helper that created it, so rows keep binding through that earlier
        // helper's setItem and listener. Only the data is replaced here.
        if (recyclerView.getAdapter() != null) {
            //已有适配器时复用，只刷新数据
            this.adapter = (AnchorGroupAdapter) recyclerView.getAdapter();
            adapter.setNewData(mData);
            return;
        }

        //准备子布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AnchorGroupAdapter(itemLayoutId(), mData);
        // setHead receives the inflated header before it is added to the adapter, so it can bind
        // the header first.
        if (headLayoutId() != 0) {
            View headView = LayoutInflater.from(context).inflate(headLayoutId(),
                    recyclerView, false);
            setHead(headView);
            if (headView!=null) {
                adapter.addHeaderView(headView);
            }
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * head layout id
     *
     * @return head layout, 0 for no head
     */
    public abstract int headLayoutId();


    /**
     * bind data to group head
     */
    public abstract void setHead(View v);

    public abstract int itemLayoutId();

    /**
     * Sets equal left and right margins so that five 54dp items share the screen width minus 24dp.
     * For example, a 1080 px screen at density 3 gives (1080 − 72) / 5 − 162 = 39.6, cast to 39
     * and halved by integer division to 19 px per side. AnchorHotMatchGroupHelper and
     * AnchorSpecialGroupHelper override this method without calling super.
     */
    public void setItem(BaseViewHolder holder, T item, int position) {
        //设置左右间距
        int space = (int) ((ScreenUtils.getScreenWidth(context)
                - DisplayUtil.dp2px(24f)) * 1.0f / 5f - DensityUtil.dp2px(54f)) / 2;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.rightMargin = space;
        params.leftMargin = space;
        holder.itemView.setLayoutParams(params);
    }

    public void update(List<T> mData) {
        if (adapter!=null) {
            adapter.setNewData(mData);
        }
    }

    public class AnchorGroupAdapter extends BaseQuickAdapter<T, BaseViewHolder> {
        public AnchorGroupAdapter(int layoutId,List<T> data) {
            super(layoutId,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item, int position) {
            setItem(helper, item, position);
        }
    }


}
