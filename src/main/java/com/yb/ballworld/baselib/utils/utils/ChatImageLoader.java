/*
 * Adapts the match module's chat image loader for chat rows that hold ChatMsgBody. A load turns
 * this class's Image and ItemInfo into the match loader's types and lets that loader do the work.
 * When its callback fires, the caller's own ItemInfo, item included, goes to the listener.
 * cancelLoad and getDrawable forward directly, so every drawable comes from the wrapped loader.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.common.baserx.OnRxMainListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The chat image cache of {@link com.yb.ballworld.match.util.ChatImageLoader} for the chat lists
 * that hold {@link ChatMsgBody} rows: loading and caching are done by the match loader, this class
 * only carries its own row info through to the callback.
 */
public class ChatImageLoader {
    /**
     * Every call forwards to this single loader, so getDrawable sees only what loads through this
     * instance produced.
     */
    private final com.yb.ballworld.match.util.ChatImageLoader loader;

    public ChatImageLoader(Context context) {
        loader = new com.yb.ballworld.match.util.ChatImageLoader(context);
    }

    public Disposable load(Image image, ItemInfo itemInfo, OnRxMainListener<ItemInfo> listener) {
        List<Image> list = new ArrayList<>();
        // Wrapping the single image lets both overloads share one path.
        list.add(image);
        return load(list, itemInfo, listener);
    }

    /**
     * Returns null for an empty list; pass the result to cancelLoad, which accepts null.
     */
    public Disposable load(List<Image> list, final ItemInfo itemInfo, final OnRxMainListener<ItemInfo> listener) {
        // This class's Image extends the match Image, so the list copies over without conversion.
        List<com.yb.ballworld.match.util.ChatImageLoader.Image> images = new ArrayList<>(list);
        // Only the text view and position are passed on; the match loader gets null instead of the
        // row.
        com.yb.ballworld.match.util.ChatImageLoader.ItemInfo info =
                new com.yb.ballworld.match.util.ChatImageLoader.ItemInfo(itemInfo.textView, null, itemInfo.position);
        // The loader's own callback data is ignored and the listener gets the original itemInfo.
        // With a null listener, nothing is notified.
        return loader.load(images, info, data -> {
            if (listener != null) {
                listener.onMainThread(itemInfo);
            }
        });
    }

    public void cancelLoad(Disposable disposable) {
        loader.cancelLoad(disposable);
    }

    /**
     * Null for an empty URL, a URL never loaded, or a drawable already collected.
     */
    public Drawable getDrawable(String url) {
        return loader.getDrawable(url);
    }

    /**
     * Lets callers build images without referring to the match module's class.
     */
    public static class Image extends com.yb.ballworld.match.util.ChatImageLoader.Image {
        public Image(String url, int width, int height) {
            super(url, width, height);
        }
    }

    /**
     * The row that started the load, handed back to the callback.
     */
    public static class ItemInfo {
        public ChatMsgBody item;
        public int position;
        public TextView textView;

        public ItemInfo(int position) {
            this.position = position;
        }

        public ItemInfo(TextView textView, ChatMsgBody item, int position) {
            this.textView = textView;
            this.item = item;
            this.position = position;
        }
    }
}
