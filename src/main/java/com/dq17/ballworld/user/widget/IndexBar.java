/*
 * Fills the index with the 26 letters A to Z plus "#", and shows the touched letter in an optional
 * TextView. IndexView's touch handling calls onSelected for each new letter and onReleased on lift
 * or cancel, and these show and hide that view.
 */
package com.dq17.ballworld.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A-Z and "#" index; the touched letter is shown in the letter view while the finger is down.
 */
public class IndexBar extends IndexView {

    public interface OnLetterChangeListener {
        void OnLetterChange(String s);
    }

    private TextView letterView;
    private OnLetterChangeListener letterChangeListener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> letters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) letters.add(String.valueOf(c));
        letters.add("#");
        setIndexList(letters);
    }

    public void setLetterView(TextView letterView) {
        this.letterView = letterView;
    }

    public void setLetterChangeListener(OnLetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    @Override
    protected void onSelected(String index) {
        if (letterView != null) {
            letterView.setText(index);
            letterView.setVisibility(VISIBLE);
        }
        if (letterChangeListener != null) letterChangeListener.OnLetterChange(index);
    }

    @Override
    protected void onReleased() {
        // Hides the letter view but keeps its text until the next touch.
        if (letterView != null) letterView.setVisibility(GONE);
    }
}
