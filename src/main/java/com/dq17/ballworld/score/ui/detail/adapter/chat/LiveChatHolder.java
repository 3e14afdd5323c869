/*
 * Adapts a list of ChatMsgBody messages to RecyclerView rows and hands layout, view type and
 * binding to one TextProvider built for this adapter. The provider shares the adapter's list
 * through mData, so the list may only be replaced through setNewData. addData and remove edit that
 * same list in place and send the matching item-level notifications. Click, long-click and retry
 * listeners are forwarded to the provider, not held here.
 */
package com.dq17.ballworld.score.ui.detail.adapter.chat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.event.ILiveChatClickListener;
import com.yb.ballworld.base.event.ILiveLongChatClickListener;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list of the match chat room; every row is drawn by TextProvider.
 */
public class LiveChatHolder extends RecyclerView.Adapter<BaseViewHolder> {

    /** Tap on the error mark of a message that failed to send. */
    public interface OnRetryListener {
        void onRetry(ChatMsgBody chatMsgBody);
    }

    private List<ChatMsgBody> data;
    private final TextProvider provider;

    public LiveChatHolder(List<ChatMsgBody> data, Activity activity, String anchorId) {
        provider = new TextProvider(activity, anchorId);
        // The provider's context is assigned directly, before setNewData can trigger any binding.
        provider.mContext = activity;
        // a wealth badge that finished loading redraws its row
        provider.setLoadImageListener(this::notifyItemChanged);
        setNewData(data);
    }

    public void setOnILiveChatClickListener(ILiveChatClickListener listener) {
        provider.setChatClickListener(listener);
    }

    public void setLongChatClickListener(ILiveLongChatClickListener listener) {
        provider.setItemLongClickListener(listener);
    }

    public void setMsgOnRetryListener(OnRetryListener listener) {
        provider.setOnRetryListener(listener);
    }

    public List<ChatMsgBody> getData() {
        return data;
    }

    public void setNewData(List<ChatMsgBody> list) {
        data = list == null ? new ArrayList<>() : list;
        // The provider holds the same list object, so later addData and remove calls are visible
        // to it too.
        provider.mData = data;
        notifyDataSetChanged();
    }

    /** Appends a message and returns its position. */
    public int addData(ChatMsgBody body) {
        data.add(body);
        notifyItemInserted(data.size() - 1);
        // Returns the new last index, for example 5 after appending to a list of five, so a caller
        // can scroll to it.
        return data.size() - 1;
    }

    public void remove(int position) {
        // Stale positions are ignored rather than throwing.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the provider's single view type, so all rows share one layout and view
        // holders can be swapped between rows.
        return provider.viewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        provider.convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
