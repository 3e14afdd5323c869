/*
 * Presents up to three choice rows plus a cancel row, with one row optionally marked as checked.
 * Callers fill in text, listeners and the checked index through setters before the first show.
 * onCreate reads those fields once to bind views, so setters called afterward do not change what
 * is displayed. Every click is forwarded to the matching stored listener; a row without a listener
 * does nothing.
 */
package com.yb.ballworld.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.baselib.R;

public class VideoDialog extends Dialog {
    private String titleStr;
    private String oneStr;
    private String twoStr;
    private String threeStr;
    private String cancelStr;
    private TextView titleTv;
    private TextView txtItemOne;
    private TextView txtItemTwo;
    private TextView txtItemThree;
    private TextView cancelTv;
    private onOnclickListener oneLineOnclickListener;
    private onOnclickListener twoLineOnclickListener;
    private onOnclickListener threeLineOnclickListener;
    private onOnclickListener cancelOnclickListener;
    private View oneLineTv;
    private View twoLineTv;
    private View threeLineTv;

    private ImageView imgItemOneChecked;
    private ImageView imgItemTwoChecked;
    private ImageView imgItemThreeChecked;
    /**
     * The default -1 marks no row; only 0, 1 and 2 select the first, second or third row.
     */
    private int imgCheckedIndex = -1;

    public VideoDialog(Context context) {
        super(context, R.style.VideoDialog);
    }

    /**
     * Null text keeps any earlier label, but the listener is always replaced, so passing null
     * clears it.
     */
    public void setCancelOnclickListener(String originStr, onOnclickListener onNoOnclickListener) {
        if (originStr != null) {
            this.cancelStr = originStr;
        }
        this.cancelOnclickListener = onNoOnclickListener;
    }

    /**
     * Same rule as the cancel setter: null text is ignored, and the listener is always
     * overwritten.
     */
    public void setOneOnclickListener(String oneTfcStr,onOnclickListener onYesOnclickListener){
        if(oneTfcStr!=null)
            oneStr=oneTfcStr;
        this.oneLineOnclickListener = onYesOnclickListener;
    }

    public void setTwoOnclickListener(String twoTfcStr, onOnclickListener onYesOnclickListener1) {
        if (twoTfcStr != null) {
            this.twoStr = twoTfcStr;
        }
        this.twoLineOnclickListener = onYesOnclickListener1;
    }
    public void setThreeOnclickListener(String threeTfcStr, onOnclickListener onYesOnclickListener2) {
        if (threeTfcStr != null) {
            this.threeStr = threeTfcStr;
        }
        this.threeLineOnclickListener = onYesOnclickListener2;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, which fills the view fields that initData,
        // initEvent and the lines below all use.
        setContentView(R.layout.dialog_layout_video_line);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        // Set even when null, unlike the title and cancel text, which keep the layout's text when
        // unset.
        txtItemOne.setText(oneStr);
        txtItemTwo.setText(twoStr);
        // The third row is made visible only when its text is non-empty; otherwise its visibility
        // stays as the layout defines it.
        if (!TextUtils.isEmpty(threeStr)) {
            threeLineTv.setVisibility(View.VISIBLE);
            txtItemThree.setText(threeStr);
        }
    }

    /**
     * Read only in initData during onCreate, so it has to be set before the first show to take
     * effect.
     */
    public void setImgCheckedIndex(int index) {
        this.imgCheckedIndex = index;
    }

    /**
     * Clicks only call the stored listeners and nothing here dismisses the dialog, so a listener
     * must call dismiss itself if the dialog should close.
     */
    private void initEvent() {
        oneLineTv.setOnClickListener(view -> {
            if (oneLineOnclickListener != null) {
                oneLineOnclickListener.onClick();
            }
        });
        twoLineTv.setOnClickListener(view -> {
            if (twoLineOnclickListener != null) {
                twoLineOnclickListener.onClick();
            }
        });
        threeLineTv.setOnClickListener(view -> {
            if (threeLineOnclickListener != null) {
                threeLineOnclickListener.onClick();
            }
        });
        cancelTv.setOnClickListener(view -> {
            if (cancelOnclickListener != null) {
                cancelOnclickListener.onClick();
            }
        });
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (cancelStr != null) {
            cancelTv.setText(cancelStr);
        }

        // Marks at most one row by showing its check image and switching its text to the highlight
        // color.
        if (imgCheckedIndex == 0) {
            imgItemOneChecked.setVisibility(View.VISIBLE);
            txtItemOne.setTextColor(ContextCompat.getColor(getContext(),R.color.color_e3ac72));
        } else if (imgCheckedIndex == 1) {
            imgItemTwoChecked.setVisibility(View.VISIBLE);
            txtItemTwo.setTextColor(ContextCompat.getColor(getContext(),R.color.color_e3ac72));
        } else if (imgCheckedIndex == 2) {
            imgItemThreeChecked.setVisibility(View.VISIBLE);
            txtItemThree.setTextColor(ContextCompat.getColor(getContext(),R.color.color_e3ac72));
        }
    }

    private void initView() {
        titleTv = findViewById(R.id.titleTv);
        oneLineTv = findViewById(R.id.oneLineTv);
        twoLineTv = findViewById(R.id.twoLineTv);
        threeLineTv = findViewById(R.id.threeLineTv);
        cancelTv = findViewById(R.id.cancelTv);
        txtItemOne = findViewById(R.id.txtItemOne);
        txtItemTwo = findViewById(R.id.txtItemTwo);
        txtItemThree = findViewById(R.id.txtItemThree);
        imgItemOneChecked = findViewById(R.id.imgItemOneChecked);
        imgItemTwoChecked = findViewById(R.id.imgItemTwoChecked);
        imgItemThreeChecked = findViewById(R.id.imgItemThreeChecked);
        imgItemOneChecked = findViewById(R.id.imgItemOneChecked);
        imgItemTwoChecked = findViewById(R.id.imgItemTwoChecked);
        imgItemThreeChecked = findViewById(R.id.imgItemThreeChecked);
    }


    /**
     * Takes a String, so it is an overload beside Dialog's setTitle(CharSequence). It only stores
     * the text for initData and does not touch the view once it has been created.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * Unlike setOneOnclickListener, a null passed here does overwrite the first row's text.
     */
    public void setOneLine(String tfcstr) {
        oneStr = tfcstr;
    }

    public interface onOnclickListener {
        void onClick();
    }
}
