/*
 * Shows a list of picture URLs full screen in a swipeable pager, each page an ImageView filled by
 * ImgLoadUtil that closes the screen when tapped. The URL list is read first and is never null
 * afterwards. The pager and the counter are built from it, the start page is clamped into range,
 * and the share button, when enabled, shares the picture currently on screen.
 */
package com.dq17.ballworld.information.ui.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;

import java.util.ArrayList;

/**
 * Full-screen pictures: "IMG_ARRAY" from "POSITION", swiped, with an "n/total" counter;
 * with "SHARE" the item they belong to (TITLE, SHARE_URL, PREVIEW, WEB_SHARE_URL, RESOURCE_ID,
 * TYPE) can be shared. A tap closes it.
 */
@Route(path = "/INFORMATION/InformationGalleryActivity")
public class InformationGalleryActivity extends BaseRefreshActivity {
    private ArrayList<String> urls;
    private ViewPager viewPager;
    private TextView tvIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_gallery;
    }

    @Override
    protected void getIntentData() {
        urls = getIntent().getStringArrayListExtra("IMG_ARRAY");
        // A missing extra becomes an empty list, so the adapter, the counter and the share code
        // can use urls without null checks.
        if (urls == null) urls = new ArrayList<>();
    }

    @Override
    protected void initView() {
        viewPager = F(R.id.viewPager);
        tvIndex = F(R.id.tvIndex);
        View share = F(R.id.ivShare);
        share.setVisibility(getIntent().getBooleanExtra("SHARE", false) ? View.VISIBLE : View.GONE);
        // With no pictures the image field is the empty string; missing text extras are passed as
        // null.
        share.setOnClickListener(v -> ShareSdkUtils.showShare(this, new ShareSdkParamBean(extra("TITLE"),
                extra("SHARE_URL"), extra("PREVIEW"), urls.isEmpty() ? "" : urls.get(viewPager.getCurrentItem()),
                extra("WEB_SHARE_URL"), extra("RESOURCE_ID"), extra("TYPE"))));
    }

    private String extra(String key) {
        return getIntent().getStringExtra(key);
    }

    @Override
    protected void bindEvent() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> finish());
                ImgLoadUtil.loadOrigin(container.getContext(), urls.get(position), iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so position 2 of 5 pictures reads 3/5.
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
    }

    @Override
    protected void initData() {
        // Clamps POSITION into the valid range: with 3 pictures a POSITION of 5 opens index 2 and
        // -1 opens index 0; with none, both bounds collapse to 0.
        int pos = Math.max(0, Math.min(getIntent().getIntExtra("POSITION", 0), urls.size() - 1));
        viewPager.setCurrentItem(pos);
        // The counter is set directly because opening on page 0, which is already current, raises
        // no page-selected event; with no pictures it stays empty.
        tvIndex.setText(urls.isEmpty() ? "" : (pos + 1) + "/" + urls.size());
    }
}
