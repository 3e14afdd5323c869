/*
 * Builds bottom-navigation tab views from MainTab items and switches their icons on selection.
 * getView inflates the icon and title for each position. setSelected, which reselection also uses,
 * swaps between the normal and selected images. After the first selection the adapter also plays
 * the tab's selected GIF once, decoding it through a cache of weak references shared by all
 * instances.
 */
package com.pelrorex.douqiu.xmsport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrorex.douqiu.R;
import com.pelrorex.douqiu.xmsport.entity.MainTab;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.TabAdapter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MainTabAdapter extends TabAdapter<MainTab> {

    /**
     * Keyed by GIF resource id. It is static, so every adapter shares it, and it holds weak
     * references, so a drawable can be collected and is then decoded again.
     */
    private static Map<Integer, WeakReference<GifDrawable>> map = new HashMap<>();
    /**
     * False until the first selected call, so the initial selection shows the static image without
     * the GIF.
     */
    private boolean showAnim = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View bottomView;
        // A new item view is inflated on every call with the application context; convertView is
        // not reused.
        bottomView =  LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_main_bot,parent,false);
        if (bottomView != null) {
            ImageView ivIcon = (ImageView) bottomView.findViewById(R.id.iv_item_bot_icon);
            TextView tvTitle = (TextView) bottomView.findViewById(R.id.tv_item_bot_title);
            MainTab bottom = getItem(position);
            if (bottom != null) {
                try {
                    ivIcon.setBackgroundResource(bottom.getNormalImageRes());
                    tvTitle.setText(bottom.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bottomView;
    }

    @Override
    public void setSelected(View view, boolean selected, int position) {
        if (view != null) {
            GifImageView imageView = view.findViewById(R.id.iv_item_bot_icon);
            TextView tvTitle = view.findViewById(R.id.tv_item_bot_title);
            tvTitle.setSelected(selected);
            MainTab tabItem = getItem(position);
            if (tabItem != null) {
                // The static selected image is set first, so the icon still changes if the GIF is
                // skipped or fails to load.
                if (!selected) {
                    imageView.setBackgroundResource(tabItem.getNormalImageRes());
                } else {
                    imageView.setBackgroundResource(tabItem.getSelectImageRes());
                    if(showAnim) {
                        GifDrawable drawable = getDrawable(view.getContext(), tabItem.getSelectGifRes());
                        if(drawable != null){
                            // reset restarts the shared drawable from its first frame, and a loop
                            // count of 1 plays it once before it stops.
                            drawable.reset();
                            drawable.setLoopCount(1);
                            imageView.setBackground(drawable);
                        }
                    }
                    showAnim = true;
                }
            }
        }
    }

    @Override
    public void setReselected(View view, boolean selected, int position) {
        setSelected(view, selected, position);
    }

    private GifDrawable getDrawable(Context context, int resId){
        WeakReference<GifDrawable> drawableWeakReference = map.get(resId);
        // On a miss or a cleared reference the GIF is decoded and cached. A decode error is
        // printed, nothing is cached and null is returned.
        if(drawableWeakReference == null || drawableWeakReference.get() == null) {
            GifDrawable drawable = null;
            try {
                drawable = new GifDrawable(context.getResources(), resId);
                map.put(resId, new WeakReference<>(drawable));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return  drawable;
        }else{
            return drawableWeakReference.get();
        }
    }
}
