/*
 * Groups one recommendation block: a flag for whether tabs show, a list of tab titles and a list
 * of RecTabBean content entries. Both lists are stored and returned by reference, and nothing here
 * checks that they have the same length.
 */
package com.dq17.ballworld.material.model.entity;

import com.yb.ballworld.material.entity.RecTabBean;

import java.io.Serializable;
import java.util.List;

public class RecItemBean implements Serializable {
    private boolean isShowTab;
    private List<String> titleList;
    private List<RecTabBean> contentList;

    public boolean isShowTab() {
        return isShowTab;
    }

    public void setShowTab(boolean showTab) {
        isShowTab = showTab;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public List<RecTabBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<RecTabBean> contentList) {
        this.contentList = contentList;
    }
}
