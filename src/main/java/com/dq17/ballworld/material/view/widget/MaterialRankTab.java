/*
 * Ranking-type tab bar: a Selector with four labels over a background image and three side images.
 * Choosing position n shows or hides the left, centre and right images in a pattern per position
 * and sets the background's left margin to n times dp_40. It then passes the position to the
 * listener set through setOnItemClickListener.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.widget.Selector;
import com.yb.ballworld.information.R;

public class MaterialRankTab extends FrameLayout {

    public MaterialRankTab(Context context) {
        super(context);
        init(context);
    }

    public MaterialRankTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaterialRankTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Selector selectorType;
    private ImageView ivBG;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivCenter;

    /**
     * Outside listener, told after the images and the background have been updated.
     */
    private Selector.OnItemClickListener listener;

    /**
     * Runs from every constructor. Only the left image is hidden here; the others keep their
     * layout visibility until the first tab change.
     */
    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.material_new_player_rank_tab, this, true);
        selectorType = findViewById(R.id.selector_rank);
        ivLeft = findViewById(R.id.iv_left);
        ivRight = findViewById(R.id.iv_right);
        ivCenter = findViewById(R.id.iv_center);
        ivBG = findViewById(R.id.bg_01);
        ivLeft.setVisibility(GONE);
        String[] strings = new String[]{AppUtils.getString(R.string.info_ming_jia),
                AppUtils.getString(R.string.info_match_win_rate),
                AppUtils.getString(R.string.info_match_in_return),
                AppUtils.getString(R.string.mtl_con_red)};
        selectorType.setItems(strings);
        // The first label is selected before the inner listener is attached, so this first pick
        // cannot run the image and margin updates below.
        selectorType.setSelectItem(0);
        selectorType.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                if (position == 0){
                    ivLeft.setVisibility(GONE);
                    ivCenter.setVisibility(VISIBLE);
                    ivRight.setVisibility(VISIBLE);
                }else if (position == 1){
                    ivRight.setVisibility(VISIBLE);
                    ivCenter.setVisibility(GONE);
                    ivLeft.setVisibility(GONE);
                }else if (position == 2){
                    ivLeft.setVisibility(VISIBLE);
                    ivCenter.setVisibility(GONE);
                    ivRight.setVisibility(GONE);
                }else if (position == 3){
                    ivRight.setVisibility(GONE);
                    ivCenter.setVisibility(VISIBLE);
                    ivLeft.setVisibility(VISIBLE);
                }
                // For example, position 3 moves the background by 3 * dp_40, and position 0 sets
                // the margin back to 0.
                int offset = (int) (AppUtils.getDimension(R.dimen.dp_40) * position);
                setLayoutMargin(offset);
                if (listener != null){
                    listener.onItem(position);
                }
            }
        });
    }

    /**
     * Reads the position straight from the inner Selector.
     */
    public int getTypeSelected() {
        return selectorType.getCurrentSelected();
    }

    public void setOnItemClickListener(Selector.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the background image's left margin, and skips the change when the layout has no
     * such image.
     */
    private void setLayoutMargin(int left){
        if (ivBG != null){
            LayoutParams lp = (LayoutParams) ivBG.getLayoutParams();
            lp.leftMargin = left;
            ivBG.setLayoutParams(lp);
        }
    }
}
