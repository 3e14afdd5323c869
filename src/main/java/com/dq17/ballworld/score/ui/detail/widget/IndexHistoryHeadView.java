/*
 * Header view that inflates a fixed layout holding a clickable company area, a company name, a
 * type label and three multi-text cells, and fills them through setters. Every setter passes its
 * strings through DefaultV.stringV before display. A setter does nothing if its child was not
 * found in the layout, so calls are harmless even when the layout lacks a cell.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.widget.MultTextView;
import com.yb.ballworld.score.R;

public class IndexHistoryHeadView extends FrameLayout {

    private View layoutCompany;
    private TextView tvCompany;
    private TextView tvType;
    private MultTextView<String> mulTV001;
    private MultTextView<String> mulTV002;
    private MultTextView<String> mulTV003;

    public IndexHistoryHeadView(@NonNull Context context) {
        super(context);
        init();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IndexHistoryHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors call this, so the child references are set once at construction.
     * Inflating with attach true puts the layout directly inside this FrameLayout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.head_index_history_detail_layout, this, true);
        layoutCompany = findViewById(R.id.layout_company);
        tvCompany = findViewById(R.id.tv_company_name);
        tvType = findViewById(R.id.tv_type);
        mulTV001 = findViewById(R.id.tv_001);
        mulTV002 = findViewById(R.id.tv_002);
        mulTV003 = findViewById(R.id.tv_003);
    }

    /**
     * The listener goes on the whole company container, not on the name text, so a tap anywhere in
     * that area fires it.
     */
    public void setCompanyClickListener(OnClickListener l) {
        if (layoutCompany != null) {
            layoutCompany.setOnClickListener(l);
        }
    }

    public void setCompanyName(String name) {
        if (tvCompany != null) {
            tvCompany.setText(DefaultV.stringV(name));
        }
    }

    public void setTypeName(String name) {
        if (tvType != null) {
            tvType.setText(DefaultV.stringV(name));
        }
    }

    /**
     * The three texts are passed through DefaultV.stringV and handed to the cell as one
     * three-element array, in argument order. setMulTV002 and setMulTV003 do the same for their
     * own cells.
     */
    public void setMulTV001(String text1, String text2, String text3) {
        if (mulTV001 != null) {
            mulTV001.setTexts(new String[]{DefaultV.stringV(text1), DefaultV.stringV(text2), DefaultV.stringV(text3)});
        }
    }

    public void setMulTV002(String text1, String text2, String text3) {
        if (mulTV002 != null) {
            mulTV002.setTexts(new String[]{DefaultV.stringV(text1), DefaultV.stringV(text2), DefaultV.stringV(text3)});
        }
    }

    public void setMulTV003(String text1, String text2, String text3) {
        if (mulTV003 != null) {
            mulTV003.setTexts(new String[]{DefaultV.stringV(text1), DefaultV.stringV(text2), DefaultV.stringV(text3)});
        }
    }
}
