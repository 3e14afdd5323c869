/*
 * Catches every setText and puts a newline between the characters, so the normal TextView layout
 * draws one character per line.
 */
package com.dq17.ballworld.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text written top to bottom, one character a line.
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text that already has a newline is kept as it is, so setting converted text again does
        // not double the breaks. For example, "直播" becomes "直\n播". Styling spans are lost, because
        // the new text is built character by character.
        if (!TextUtils.isEmpty(text) && text.toString().indexOf('\n') < 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < text.length(); i++) sb.append(i == 0 ? "" : "\n").append(text.charAt(i));
            text = sb;
        }
        super.setText(text, type);
    }
}
