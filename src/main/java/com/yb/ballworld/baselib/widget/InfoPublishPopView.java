/*
 * A publish menu popup. The constructor inflates its content once and wires three entries, and
 * each entry opens an ARouter path and then closes the popup. showPop creates a 136×152 dp
 * BFPopupWindow on its first call only and reuses it after that. When isNeedAnim is set, closing
 * the popup rotates the anchor back from 45° to 0°.
 */
package com.yb.ballworld.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.bfpop.BFPopupWindow;

public class InfoPublishPopView implements View.OnClickListener {
    private Activity context;
    private String userId;

    public boolean isNeedAnim() {
        return isNeedAnim;
    }

    public void setNeedAnim(boolean needAnim) {
        isNeedAnim = needAnim;
    }

    /**
     * The flag is read when the popup closes, not when it opens, so changing it after showPop
     * still takes effect.
     */
    private boolean isNeedAnim;

    public InfoPublishPopView(Activity context, String userId) {
        this.context = context;
        this.userId = userId;
        // A null user id is stored as an empty string.
        if (userId == null)
            this.userId = "";
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_view_info_publish, null);
        contentView.findViewById(R.id.rl_publish_article).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/INFORMATION/PublishArticleActivity")
                    .navigation();
            dismissPop();
        });

        contentView.findViewById(R.id.rl_publish_av).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/INFORMATION/PublishVideoActivity")
                    .navigation();
            dismissPop();
        });

        contentView.findViewById(R.id.rl_publish_no_check).setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/INFORMATION/InfoAuditActivity")
                    .navigation();
            dismissPop();
        });

    }

    private BFPopupWindow mPopupWindow;
    private final View contentView;

    public View showPop(View anchor) {
        // The window and its dismiss listener are built only once. That listener keeps the anchor
        // from the first showPop, so later anchors are neither rebound nor rotated.
        if (mPopupWindow == null) {
            mPopupWindow = new BFPopupWindow(context, DensityUtil.dp2px(136),
                    DensityUtil.dp2px(152));
            mPopupWindow.setView(contentView, anchor);
            // 设置popupWindow消失的监听回调
            mPopupWindow.setOnDismissListener(() -> {
                if(isNeedAnim){
                    setRotateAnim(anchor, 45f, 0f);
                }
            });
        }
        mPopupWindow.show();

        return contentView;
    }

    private void dismissPop(){
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 旋转动画
     */
    public void setRotateAnim(View view, float from, float to) {
        try {
            RotateAnimation anim = new RotateAnimation(from, to,
                    view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
            anim.setDuration(300);
            anim.setFillAfter(true);
            view.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
