/*
 * Full-screen pager for browsing a list of image URLs, opening at a chosen index. The starter
 * passes the "image_list" and "position" extras. initView creates a PhotoListAdapter with the top
 * and bottom toolbars and attaches it to the ViewPager, and initData reads the extras and hands
 * them to setData, which loads the adapter and jumps to the index.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.yb.ballworld.base.user.photopreview.PhotoListAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends SystemBarActivity {
    private ViewPager mViewPager;
    private ArrayList<String> mImageArr;
    private int position = 0;
    private PhotoListAdapter mAdapter;

    /**
     * The extra keys here must match the ones initData reads; index is the page shown first.
     */
    public static void startActivity(Context context, ArrayList<String> imgList, int index) {
        Intent intent = new Intent();
        intent.setClass(context, PhotoListActivity.class);
        intent.putStringArrayListExtra("image_list", imgList);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected boolean onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Window window = getWindow();
        // The fullscreen flag is set on the window here so the status bar is hidden while images
        // are viewed.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_window_photo_list;
    }

    @Override
    protected void initView() {
        LinearLayout llBottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        LinearLayout llTopToolbar = (LinearLayout) findViewById(R.id.top_toolbar);
        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter is given both toolbar layouts; the activity itself only wires the back
        // button.
        mAdapter = new PhotoListAdapter(llBottomToolbar, llTopToolbar);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnClickListener(v -> {

        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // A missing "position" extra defaults to page 0.
        position = getIntent().getIntExtra("position", 0);
        mImageArr  = getIntent().getStringArrayListExtra("image_list");
        setData(mImageArr, position);
    }


    @Override
    protected void processClick(View view) {

    }
    /**
     * 设置图片并切换到指定位置
     *
     * @param urls   一组图片的url
     * @param curIdx 默认展开的地址下标
     */
    public void setData(List<String> urls, int curIdx) {
        // Does nothing until initView has created the adapter. curIdx goes to setCurrentItem with
        // smoothScroll false, so the pager jumps straight to that page without animating through
        // the earlier ones.
        if (mAdapter != null) {
            mAdapter.setData(urls);
            mViewPager.setCurrentItem(curIdx, false);
        }
    }


}
