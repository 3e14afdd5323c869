/*
 * Event badge inflated from view_football_event_lineup_right2, with its own icon set. imgResId
 * maps the same types 1 to 11 as the base class, but to the "_3" drawables, except types 8 and 9,
 * which keep the same icons as the base class.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.yb.ballworld.score.R;

public class FootballEventLineupRightView2 extends FootballEventBaseView {

    public FootballEventLineupRightView2(Context context) {
        this(context, null);
    }

    public FootballEventLineupRightView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballEventLineupRightView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_football_event_lineup_right2;
    }

    /**
     * The inherited setData calls this, so this override picks the icon for every badge of this
     * class. Types outside 1 to 11 still return 0, as in the base class.
     */
    @Override
    protected int imgResId(int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.drawable.icon_jinqiu_3;
                break;
            case 2:
                resId = R.drawable.icon_dianqiu_3;
                break;
            case 3:
                resId = R.drawable.icon_dianqiubujin_3;
                break;
            case 4:
                resId = R.drawable.icon_wulongqiu_3;
                break;
            case 5:
                resId = R.drawable.icon_zhugong_3;
                break;
            case 6:
                resId = R.drawable.icon_huangpai_3;
                break;
            case 7:
                resId = R.drawable.icon_hngpai_3;
                break;
            case 8:
                resId = R.drawable.icon_huanren_up;
                break;
            case 9:
                resId = R.drawable.icon_huanren_down;
                break;
            case 10:
                resId = R.drawable.icon_liangpai_3;
                break;
            case 11:
                resId = R.drawable.icon_jiaoqiu_3;
                break;
        }
        return resId;
    }
}
