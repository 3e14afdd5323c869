// Replaces ViewHolder of EasyAdapter (com.lxj.easyadapter); a replacement written from the app's calls.
package com.lxj.easyadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View v = views.get(viewId);
        if (v == null && (v = itemView.findViewById(viewId)) != null) views.put(viewId, v);
        return (T) v;
    }
}
