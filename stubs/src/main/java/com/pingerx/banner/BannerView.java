// Replaces BannerView of the banner library (com.pingerx.banner); a replacement written from the app's calls.
package com.pingerx.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of pages, one per data item, each inflated and bound by a holder from the creator. */
public class BannerView<T> extends FrameLayout {
    private final ViewPager viewPager;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(-1, -1));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Pages turn only when swiped in this stub: nothing starts automatic paging or draws a page
     * indicator, which the library's banner can do.
     */
    public void setPages(List<T> data, BannerHolderCreator<T, ?> creator) {
        List<T> pages = new ArrayList<>(data == null ? new ArrayList<>() : data);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseBannerHolder<? super T> h = creator.onCreateBannerHolder();
                View v = LayoutInflater.from(container.getContext()).inflate(h.getHolderResId(), container, false);
                T item = pages.get(position);
                h.onBindData(v, item);
                v.setOnClickListener(x -> h.onPageClick(x, position, item));
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
