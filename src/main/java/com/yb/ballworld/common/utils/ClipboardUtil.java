/*
 * Copies, reads and clears plain text on the system clipboard. Each method returns early for a
 * null context and swallows exceptions, so a failure shows only as the missing effect or an empty
 * result.
 */
package com.yb.ballworld.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public class ClipboardUtil {

    /**
     * 将文本添加到剪贴板
     */
    public static void copyText(Context context, String text) {
        // Empty text is never copied, so this call can never empty the clipboard.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取剪贴板里的文本
     */
    public static String getText(Context context) {
        // Never returns null; a missing context, an empty clip or an error all give "".
        String text = "";
        if (context == null) {
            return text;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null
                    && clipboard.getPrimaryClip() != null
                    && clipboard.hasPrimaryClip()
                    && clipboard.getPrimaryClip().getItemCount() > 0) {
                // If the first item holds no text, String.valueOf turns the null into the string
                // "null", which is not empty and is returned.
                text = String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText());
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 清空剪贴板
     */
    public static void clear(Context context){
        if (context == null) {
            return;
        }

        try {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Acts only when a clip exists: it sets the current clip again and then replaces it
            // with an empty plain-text clip.
            if (clipboard != null && clipboard.getPrimaryClip() != null ) {
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
