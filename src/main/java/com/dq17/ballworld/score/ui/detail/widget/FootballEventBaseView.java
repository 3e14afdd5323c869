/*
 * Base for small football event badges. The constructor inflates the layout a subclass returns
 * from getLayoutResId into this view and looks up iv_event and tv_count in it. setData then shows
 * the icon chosen by imgResId and an optional count. Subclasses change the layout and may override
 * imgResId to use another icon set.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.score.R;

public abstract class FootballEventBaseView extends LinearLayout {

    private ImageView ivEvent;
    private TextView tvCount;

    public FootballEventBaseView(Context context) {
        this(context, null);
    }

    public FootballEventBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the base constructor, before subclass fields are initialized, so
        // getLayoutResId overrides must not use subclass instance state. Every layout must contain
        // iv_event and tv_count.
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(getLayoutResId(),this);
        ivEvent = findViewById(R.id.iv_event);
        tvCount = findViewById(R.id.tv_count);
    }

    public void setData(int type,int count){
        ivEvent.setImageResource(imgResId(type));
        // Counts of 0 or 1 hide the text; a count of 3 shows "x3".
        if(count>1){
            tvCount.setText("x"+count);
            tvCount.setVisibility(VISIBLE);
        }else{
            tvCount.setText("");
            tvCount.setVisibility(GONE);
        }
    }

    /**
     * Maps event types 1 to 11 to drawables; any other type returns 0.
     */
    protected int imgResId(int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.drawable.icon_jinqiu_1;
                break;
            case 2:
                resId = R.drawable.icon_dianqiu_1;
                break;
            case 3:
                resId = R.drawable.icon_dianqiubujin_1;
                break;
            case 4:
                resId = R.drawable.icon_wulongqiu_1;
                break;
            case 5:
                resId = R.drawable.icon_zhugong_1;
                break;
            case 6:
                resId = R.drawable.icon_huangpai_1;
                break;
            case 7:
                resId = R.drawable.icon_hngpai_1;
                break;
            case 8:
                resId = R.drawable.icon_huanren_up;
                break;
            case 9:
                resId = R.drawable.icon_huanren_down;
                break;
            case 10:
                resId = R.drawable.icon_liangpai_1;
                break;
            case 11:
                resId = R.drawable.icon_jiaoqiu_1;
                break;
        }
        return resId;
    }

    protected abstract int getLayoutResId();
}
