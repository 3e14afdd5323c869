/*
 * An immutable FAQ model built in code: a group title plus its items, where each ItemData pairs a
 * question title with its answer text.
 */
package com.dq17.ballworld.user.data;

import java.util.List;

/**
 * A group of the FAQ with its questions and answers.
 */
public class ProblemData {
    private final String problemTitle;
    private final List<ItemData> itemData;

    public ProblemData(String problemTitle, List<ItemData> itemData) {
        this.problemTitle = problemTitle;
        // The list is stored as passed, not copied, so later changes to the caller's list show
        // through getItemData().
        this.itemData = itemData;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public List<ItemData> getItemData() {
        return itemData;
    }

    public static class ItemData {
        private final String title;
        private final String desc;

        public ItemData(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
