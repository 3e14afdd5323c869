/*
 * Reminds a user that a nobility membership is about to run out, and offers a button that leads to
 * the VIP page. The constructor keeps the user name and a callback. onCreate() makes the window
 * full width and centred, stops outside taps from closing it, then initView() wires the close and
 * check buttons and builds the message. The message is one SpannableStringBuilder made of three
 * string resources with the user name inserted twice, each piece tinted the same colour.
 */
package com.dq17.ballworld.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.main.R;

/**
 * 贵族续费提醒
 */
public class NobilityWillExpireDialog extends Dialog {

    private String nobilityType;
    private String userName;
    private ImageView ivClose;
    private TextView tvContent, tvCheck;
    private ClickCheckListener clickCheckListener;

    public NobilityWillExpireDialog(@NonNull Context context, final String nobilityType, final String userName, final ClickCheckListener clickCheckListener) {
        super(context, R.style.common_dialog);
        this.nobilityType = nobilityType;
        this.userName = userName;
        this.clickCheckListener = clickCheckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nobility_will_expire);
        try {
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            initView();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close_nobility);
        tvContent = findViewById(R.id.tv_content_nobility);
        tvCheck = findViewById(R.id.tv_check_nobility);

        // Close only dismisses. The check button dismisses first and then calls goToVip(), so the
        // listener given to the constructor must be non-null.
        ivClose.setOnClickListener(view -> dismiss());
        tvCheck.setOnClickListener(view -> {
            dismiss();
            clickCheckListener.goToVip();
        });

        // Pieces are joined in order: head, name, open text, name, recharge text. All five use
        // color_222222, so the message keeps one colour while each part is still a tinted
        // CharSequence.
        final int color = ContextCompat.getColor(getContext(), R.color.color_222222);
        final CharSequence tint1 = TextTinter.tint(AppUtils.getString(R.string.nobility_content_head), color);
        final CharSequence tint2 = TextTinter.tint(userName, color);
        final CharSequence tint3 = TextTinter.tint(AppUtils.getString(R.string.nobility_content_open), color);
        final CharSequence tint4 = TextTinter.tint(userName, color);
        final CharSequence tint5 = TextTinter.tint(AppUtils.getString(R.string.nobility_content_recharge), color);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tint1);
        builder.append(tint2);
        builder.append(tint3);
        builder.append(tint4);
        builder.append(tint5);
        tvContent.setText(builder);
    }

    public interface ClickCheckListener {
        void goToVip();
    }

}
