/*
 * Shows one technical statistic as a titled row with two numbers and two progress bars, of which
 * only one is visible at a time. The constructor inflates the layout and caches its children.
 * setProgressDetailData then copies the texts from a TechProgressBean, picks the highlighted side,
 * and sets both bars on a 0–100 scale.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.entity.TechProgressBean;
import com.yb.ballworld.score.R;

public class IndexMatchTechProgressView extends RelativeLayout {

    private TextView tvTopLeft;
    private TextView tvTopCenter;
    private TextView tvTopRight;
    private TextView tvLeft;
    private TextView tvRight;
    private ProgressBar pbLeft;
    private ProgressBar pbRight;

    /**
     * Kept so that setProgressDetailData can read color resources.
     */
    private Context mContext;

    public IndexMatchTechProgressView(Context context) {
        this(context,null);
    }

    public IndexMatchTechProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    /**
     * Clears any existing children first, so the layout appears only once. Inflating with attach
     * false and then calling addView makes the inflated root a direct child.
     */
    private void initViews() {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cus_progress_view, this, false);
        addView(view);
        tvTopLeft = view.findViewById(R.id.tv_top_title_left);
        tvTopCenter = view.findViewById(R.id.tv_top_title_center);
        tvTopRight = view.findViewById(R.id.tv_top_title_right);
        tvLeft = view.findViewById(R.id.tv_left_num);
        tvRight = view.findViewById(R.id.tv_right_num);
        pbLeft = view.findViewById(R.id.progress_view);
        pbRight = view.findViewById(R.id.progress_view_revert);
    }

    /**
     * bean must be non-null. When isShowLeft is true, the left bar shows and the left number takes
     * the darker color while the right number turns grey. When it is false, the right side gets
     * this treatment instead.
     */
    public void setProgressDetailData(TechProgressBean bean){
        tvTopLeft.setText(bean.getTopLeft());
        tvTopCenter.setText(bean.getTopCenter());
        tvTopRight.setText(bean.getTopRight());
        tvLeft.setText(bean.getLeft());
        tvRight.setText(bean.getRight());

        if (bean.isShowLeft()){
            pbLeft.setVisibility(VISIBLE);
            pbRight.setVisibility(GONE);
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.color_FF999999));
        }else {
            pbLeft.setVisibility(GONE);
            pbRight.setVisibility(VISIBLE);
            tvLeft.setTextColor(mContext.getResources().getColor(R.color.color_FF999999));
            tvRight.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        }

        // Both bars use a max of 100, so progress values act as percentages; for example, a
        // getLeftProgress of 65 fills 65% of the left bar. The hidden bar still receives its
        // value.
        pbLeft.setMax(100);
        pbLeft.setProgress(bean.getLeftProgress());
        pbRight.setMax(100);
        pbRight.setProgress(bean.getRightProgress());
    }
}
