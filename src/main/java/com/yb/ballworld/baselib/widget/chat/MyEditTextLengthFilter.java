/*
 * Length-limiting input filter that truncates insertions to the remaining room and shows a
 * one-time toast when the limit is hit.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.text.InputFilter;
import android.text.Spanned;

import com.ralnoria.util.ToastUtils;

/**
 * @Describe EditText输入字符长度限制处理
 */
public class MyEditTextLengthFilter implements InputFilter {

    private final int mMax;
    /**
     * Keeps the toast from repeating on every rejected keystroke until an accepted edit clears
     * this flag.
     */
    private boolean isMax = false;

    public void setMax(boolean max) {
        isMax = max;
    }

    /**
     * @param max 最大允许输入的长度
     */
    public MyEditTextLengthFilter(int max) {
        mMax = max;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // Room left after removing the replaced span. For example, with a maximum of 10, 8
        // existing characters and nothing replaced, keep is 2, and a 5-character paste is cut to
        // 2.
        int keep = mMax - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if(!isMax){
                ToastUtils.showToast("您输入的文字已达上限！");
                isMax = true;
            }
            return "";// 已达上限, 不再输入
        } else if (keep >= end - start) {
            isMax = false;
            // Per the InputFilter contract, null keeps the source unchanged.
            return null;// 保持原样
        } else {
            isMax = false;
            keep += start;// 截取变化的区间
            // Backs off one character if the cut would split a surrogate pair; if that leaves
            // nothing, the insertion is dropped.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {// 解决特殊字符的截取
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }

}
