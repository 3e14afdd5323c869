/*
 * Preloads chat images with Glide inside an RxScheduler task and keeps each loaded Drawable in a
 * URL-keyed map of weak references, so a later getDrawable call can fetch it without loading
 * again. load hands its ItemInfo back to the listener once every image in the list has been tried.
 * The caller keeps the returned Disposable and may pass it to cancelLoad. Because entries are
 * weak, a cached drawable can be collected, and getDrawable then returns null.
 */
package com.yb.ballworld.match.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.baserx.OnRxSubListener;
import com.yb.ballworld.common.baserx.RxScheduler;
import com.yb.ballworld.common.data.CommonMsgBody;
import com.yb.ballworld.common.utils.DefaultV;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChatImageLoader {
    private Context context;
    /**
     * Keyed by URL, so a repeated URL replaces the older reference. The load task writes to this
     * map and getDrawable reads from it.
     */
    private Map<String, WeakReference<Drawable>> map = new ConcurrentHashMap<>();

    public ChatImageLoader(Context context) {
        this.context = context;
    }

    public Disposable load(Image image, ItemInfo itemInfo, OnRxMainListener<ItemInfo> listener) {
        List<Image> list = new ArrayList<>();
        list.add(image);
        return load(list, itemInfo, listener);
    }

    public Disposable load(final List<Image> list, final ItemInfo itemInfo, OnRxMainListener<ItemInfo> listener) {
        // An empty list starts no task and yields null, which cancelLoad accepts. A null list
        // would throw here.
        if (list.isEmpty()) return null;

        return RxScheduler.execute(new OnRxSubListener<ItemInfo>() {
            @Override
            public ItemInfo onSubThread() throws Exception {
                for (Image image : list) {
                    if (image == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(image.getUrl())) {
                        try {
                            // get() blocks until Glide has decoded the image at the requested
                            // width and height, so the images in the list are fetched one after
                            // another within the task.
                            Drawable drawable = Glide.with(context).asDrawable().load(image.getUrl()).submit(image.getWidth(), image.getHeight()).get();
                            if (drawable != null) {
                                map.put(image.getUrl(), new WeakReference<>(drawable));
                            }
                        } catch (Exception e) {
                            // A failed image is only logged. The loop goes on and itemInfo is
                            // still delivered to the listener.
                            e.printStackTrace();
                        }
                    }
                }
                return itemInfo;
            }
        }, listener);
    }

    public void cancelLoad(Disposable disposable) {
        try {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Drawable getDrawable(String url) {
        if (!TextUtils.isEmpty(url)) {
            WeakReference<Drawable> ref = map.get(url);
            if (ref != null) {
                // This can be null even after a successful load, once the referent has been
                // garbage-collected, so callers need a fallback.
                return ref.get();
            }
        }
        return null;
    }

    public static class Image {
        private String url;
        private int width;
        private int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return DefaultV.stringV(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Carries a view, a message and a position through the load unchanged, so the listener
     * receives the same object back as its result.
     */
    public static class ItemInfo {
        public CommonMsgBody item;
        public int position;
        public TextView textView;

        public ItemInfo(TextView textView, CommonMsgBody item, int position) {
            this.textView = textView;
            this.item = item;
            this.position = position;
        }
    }
}
