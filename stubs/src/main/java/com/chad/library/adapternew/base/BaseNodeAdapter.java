// Replaces BaseNodeAdapter of the BRVAH 3.x copy (com.chad.library.adapternew); a replacement written from the app's calls.
package com.chad.library.adapternew.base;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Tree list: the data is the flat list of nodes as shown (each node followed by its children unless
 * it is a collapsed BaseExpandNode); each node type is laid out and bound by its provider.
 */
public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {
    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();
    private final HashSet<Integer> fullSpan = new HashSet<>();

    public BaseNodeAdapter() {
        super(0, null);
    }

    protected abstract int getItemType(List<? extends BaseNode> data, int position);

    public void addNodeProvider(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.getItemViewType(), provider);
    }

    public void addFullSpanNodeProvider(BaseNodeProvider provider) {
        fullSpan.add(provider.getItemViewType());
        addNodeProvider(provider);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getItemType(getData(), position);
    }

    @Override
    protected boolean isFullSpanType(int type) {
        return super.isFullSpanType(type) || fullSpan.contains(type);
    }

    private BaseNodeProvider provider(int type) {
        BaseNodeProvider p = providers.get(type);
        if (p == null) throw new IllegalStateException("no provider for node type " + type);
        return p;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, provider(viewType).getLayoutId());
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseNode item) {
        provider(holder.getItemViewType()).convert(holder, item);
    }

    @Override
    protected void setOnItemClick(BaseViewHolder holder, View v, int position) {
        // In this stub a row tap always reaches both the provider's onClick and the adapter's
        // OnItemClickListener, while BRVAH 3.x hands the tap to the provider only when no
        // OnItemClickListener is set on the adapter.
        provider(holder.getItemViewType()).onClick(holder, v, getItem(position), position);
        super.setOnItemClick(holder, v, position);
    }

    // ---- data: nodes are flattened as shown ----

    private static List<BaseNode> flatten(Collection<? extends BaseNode> nodes) {
        List<BaseNode> out = new ArrayList<>();
        if (nodes != null) for (BaseNode n : nodes) {
            out.add(n);
            if (!(n instanceof BaseExpandNode) || ((BaseExpandNode) n).isExpanded()) out.addAll(flatten(n.getChildNode()));
        }
        return out;
    }

    @Override
    public void setNewInstance(List<BaseNode> list) {
        super.setNewInstance(flatten(list));
    }

    @Override
    public void setList(Collection<? extends BaseNode> list) {
        super.setList(flatten(list));
    }

    @Override
    public void addData(BaseNode node) {
        super.addData(flatten(java.util.Collections.singletonList(node)));
    }

    @Override
    public void addData(Collection<? extends BaseNode> list) {
        super.addData(flatten(list));
    }

    /** Shows or hides the children of the expandable node at this data position. */
    public void expandOrCollapse(int position) {
        BaseNode n = getData().get(position);
        if (!(n instanceof BaseExpandNode)) return;
        BaseExpandNode e = (BaseExpandNode) n;
        int h = getHeaderLayoutCount();
        if (e.isExpanded()) {
            int count = flatten(n.getChildNode()).size();
            getData().subList(position + 1, position + 1 + count).clear();
            e.setExpanded(false);
            notifyItemRangeRemoved(position + 1 + h, count);
        } else {
            e.setExpanded(true);
            List<BaseNode> kids = flatten(n.getChildNode());
            getData().addAll(position + 1, kids);
            notifyItemRangeInserted(position + 1 + h, kids.size());
        }
        notifyItemChanged(position + h);
    }
}
