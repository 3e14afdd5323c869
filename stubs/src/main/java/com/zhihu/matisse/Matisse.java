// Replaces Matisse of the Matisse fork (com.zhihu.matisse); a replacement written from the app's calls.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/** Reads a picker result: the picker puts the chosen items and their file paths under these keys. */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_ITEM = "extra_result_selection_item";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    public static List<Item> obtainItem(Intent data) {
        ArrayList<Item> l = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM);
        return l == null ? new ArrayList<>() : l;
    }

    public static List<String> obtainSelectPathResult(Intent data) {
        ArrayList<String> l = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return l == null ? new ArrayList<>() : l;
    }
}
