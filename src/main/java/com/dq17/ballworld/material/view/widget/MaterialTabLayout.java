/*
 * Shows two toggle tabs, day (IS_DAY) and session (IS_SESSION), plus a rule icon with its label.
 * Construction inflates the layout and highlights the day tab without calling any listener. A tab
 * tap first reports the tab's constant to the listener set through addRightClickListener, then
 * restyles both tabs through onSelectRight. The listener must be set before the user can tap a
 * tab, because onClick calls it directly.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.information.R;

/**
 * 描述：大佬页面右上角分日与连红的tab
 */


public class MaterialTabLayout extends RelativeLayout implements View.OnClickListener {


    private Context mContext;
    private TextView tvTab5, tvTab6;
    private ImageView ivDesc;
    private TextView tvDesc;
    /**
     * Plain identifying values, passed both to the listener and to onSelectRight. They are not
     * list positions.
     */
    public static final int IS_DAY = 55, IS_SESSION = 66;

    private onMaterialClickListener rightListener;


    public MaterialTabLayout(Context context) {
        this(context, null);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.expert_celebrity_tab_layout, this, true);
        tvTab5 = findViewById(R.id.tv_tab_5);
        tvTab5.setOnClickListener(this);
        tvTab6 = findViewById(R.id.tv_tab_6);
        tvTab6.setOnClickListener(this);
        ivDesc = findViewById(R.id.iv_show_desc);
        tvDesc = findViewById(R.id.tv_show_desc);
        // Only the visual state is set here. The listener has not been registered yet and is not
        // called.
        onSelectRight(IS_DAY);
    }

    public void addRightClickListener(onMaterialClickListener ltn) {
        this.rightListener = ltn;
    }


    @Override
    public void onClick(View v) {
        if (v == null)
            return;
        // The listener is called before the highlight moves, and tapping the tab that is already
        // selected still calls it again.
        if (v.getId() == R.id.tv_tab_5) {
            rightListener.onItemClick(v, IS_DAY);
            onSelectRight(IS_DAY);
        } else if (v.getId() == R.id.tv_tab_6) {
            rightListener.onItemClick(v, IS_SESSION);
            onSelectRight(IS_SESSION);
        }
    }

    /**
     * Both tabs are first reset to the unselected color with no background, then only the matching
     * one gets white text and the highlight drawable. Any other value leaves both tabs unselected.
     */
    private void onSelectRight(int type) {
        tvTab5.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a6e40));
        tvTab6.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a6e40));
        tvTab5.setBackground(null);
        tvTab6.setBackground(null);
        if (type == IS_DAY) {
            tvTab5.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            tvTab5.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_success_small));
        } else if (type == IS_SESSION) {
            tvTab6.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            tvTab6.setBackground(ContextCompat.getDrawable(mContext, R.drawable.btn_success_small));
        }
    }

    //规则弹窗
    public void addDialogShowListener(OnClickListener listener) {
        // The view is always created in initView, so the null check only matters if this is called
        // before construction finishes.
        if (ivDesc != null) {
            ivDesc.setOnClickListener(listener);
        }
    }

    /**
     * The icon and its label are shown or hidden together. GONE also removes their space from the
     * layout.
     */
    public void showRuleIcon(boolean show) {
        ivDesc.setVisibility(show ? VISIBLE : GONE);
        tvDesc.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * index receives IS_DAY or IS_SESSION.
     */
    public interface onMaterialClickListener {
        void onItemClick(View v, int index);
    }

}
