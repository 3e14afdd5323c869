/*
 * Holds the four lucky-packet screens (home, edit, list and pay) as children of one FrameLayout,
 * so they share the same area. Every constructor creates all four and adds them in that order, so
 * later ones draw over earlier ones wherever they overlap. Callers reach each screen through the
 * getters and decide which one shows. This class keeps no state beyond those references.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LuckyPkgView extends FrameLayout {
    private LuckyPkgHomeView luckyPkgHomeView;
    private LuckyPkgEditView luckyPkgEditView;
    private LuckyPkgListView luckyPkgListView;
    private LuckyPkgPayView luckyPkgPayView;

    public LuckyPkgView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyPkgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each child gets plain ViewGroup params of WRAP_CONTENT both ways. FrameLayout converts these
     * to its own params with default gravity.
     */
    private void initView(Context context) {
        //添加主view
        luckyPkgHomeView = new LuckyPkgHomeView(context);
        ViewGroup.LayoutParams homeParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(luckyPkgHomeView, homeParams);
        //添加编辑view
        luckyPkgEditView = new LuckyPkgEditView(context);
        ViewGroup.LayoutParams editParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(luckyPkgEditView, editParams);
        //添加列表view
        luckyPkgListView = new LuckyPkgListView(context);
        ViewGroup.LayoutParams listParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(luckyPkgListView, listParams);
        //添加支付view
        luckyPkgPayView = new LuckyPkgPayView(context);
        ViewGroup.LayoutParams payParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(luckyPkgPayView, payParams);
    }

    public LuckyPkgHomeView getLuckyPkgHomeView() {
        return luckyPkgHomeView;
    }

    public LuckyPkgEditView getLuckyPkgEditView() {
        return luckyPkgEditView;
    }

    public LuckyPkgListView getLuckyPkgListView() {
        return luckyPkgListView;
    }

    public LuckyPkgPayView getLuckyPkgPayView() {
        return luckyPkgPayView;
    }
}
