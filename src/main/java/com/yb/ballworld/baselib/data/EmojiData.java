/*
 * Wraps one list of emoji strings exactly as given; the list is stored, not copied.
 */
package com.yb.ballworld.baselib.data;

import java.util.List;

/**
 * 表情面板的一页表情（末项为空串，对应删除键）
 */
public class EmojiData {
    private List<String> data;

    public EmojiData(List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }
}
