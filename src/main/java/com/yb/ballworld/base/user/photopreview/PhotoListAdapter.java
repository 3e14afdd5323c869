/*
 * Pager adapter that builds one full-screen ImageView per URL, loads the picture with Glide, and
 * makes a tap on any page show or hide the top and bottom toolbars together. The view itself is
 * the page key, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.yb.ballworld.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture pages; a tap on a picture shows or hides the two toolbars.
 */
public class PhotoListAdapter extends PagerAdapter {
    private final View bottomToolbar;
    private final View topToolbar;
    /**
     * Owned copy of the URLs; setData replaces its contents, so later changes to the caller's list
     * do not reach the pager.
     */
    private final List<String> urls = new ArrayList<>();

    public PhotoListAdapter(View bottomToolbar, View topToolbar) {
        this.bottomToolbar = bottomToolbar;
        this.topToolbar = topToolbar;
    }

    public void setData(List<String> list) {
        urls.clear();
        if (list != null) urls.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(container.getContext()).load(urls.get(position)).into(iv);
        iv.setOnClickListener(v -> toggle());
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    private void toggle() {
        // The top toolbar decides: if it is visible, both are hidden, otherwise both are shown;
        // with no top toolbar the bottom one is only ever shown.
        int vis = topToolbar != null && topToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        if (topToolbar != null) topToolbar.setVisibility(vis);
        if (bottomToolbar != null) bottomToolbar.setVisibility(vis);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
