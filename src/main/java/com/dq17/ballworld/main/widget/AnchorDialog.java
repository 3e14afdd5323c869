package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.live.data.AnchorContribution;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.main.R;

/**
 * Centered, full-width dialog showing an anchor's card: avatar, nickname, level, fan count and
 * follow state. Views are bound in onCreate, so setDetailData works only after the dialog has been
 * shown. The confirm button calls hisZone and the cancel button calls follow on the listener,
 * which is read at click time and may be set before or after showing.
 */
public class AnchorDialog extends Dialog {

    public Context context;
    public TextView tvTitle, tvSure, tvCancel, tvLevel, tvFens;
    public ImageView ivMons;
    public View viewLineCenter;
    public ImageView ivHead;
    private SureOrCancelListener mSureOrCancelListener;
    private boolean isSelf;


    public AnchorDialog(Context context, boolean isSelf) {
        super(context, R.style.common_dialog);
        this.context = context;
        // isSelf only decides the confirm button's label.
        this.isSelf = isSelf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor);
        // Any exception during window setup is printed and swallowed; initView runs only when a
        // window exists, otherwise every view field stays null.
        try {
            this.setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(wlp);
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tvLevel = findViewById(R.id.tv_level);
        tvFens = findViewById(R.id.tv_fens);
        ivMons = findViewById(R.id.iv_mons);
        ivHead = findViewById(R.id.iv_header);
        tvTitle = findViewById(R.id.tv_title_publish_del);
        tvCancel = findViewById(R.id.tv_title_publish_cancel);
        tvSure = findViewById(R.id.tv_title_publish_sure);
        viewLineCenter = findViewById(R.id.view_line_center);
        tvSure.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.hisZone();
            }
        });
        // The cancel button serves as the follow button.
        tvCancel.setOnClickListener(v -> {
            if (mSureOrCancelListener != null) {
                mSureOrCancelListener.follow();
            }
        });
        if (isSelf) {
            tvSure.setText("我的主页");
        } else {
            tvSure.setText("ta的主页");
        }
    }

    /**
     * The argument must not be null and views must already be bound. A focusStatus of 1 shows the
     * followed label in grey; any other value shows the follow prompt in the primary dark color.
     */
    public void setDetailData(AnchorContribution anchorContribution) {
        ImgLoadUtil.loadWrapAvatar(context, anchorContribution.getHeadImgUrl(), ivHead);
        tvTitle.setText(anchorContribution.getNickname());
        tvLevel.setText("LV" + anchorContribution.getLevel());
        tvCancel.setText(anchorContribution.getFocusStatus() == 1 ? "已关注" : "+关注");
        tvCancel.setTextColor(anchorContribution.getFocusStatus() == 1 ? context.getResources().getColor(R.color.color_FF999999) : context.getResources().getColor(R.color.colorPrimaryDark));
        tvFens.setText("粉丝：" + anchorContribution.getFansCount());
    }

    public interface SureOrCancelListener {
        void hisZone();//他的主页或者我的主页

        void follow();//关注
    }

    public void setSureOrCancelListener(SureOrCancelListener sureOrCancelListener) {
        mSureOrCancelListener = sureOrCancelListener;
    }

}
