/*
 * The entries sit one level down under page, so callers go through getPage() first; PageBean adds
 * nothing to ResponseListBean.
 */
package com.dq17.ballworld.information.ui.community.data;

import com.yb.ballworld.common.data.bean.ResponseListBean;

/**
 * A user's block history, paged.
 */
public class CommunityBlockData {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean extends ResponseListBean<CommunityBlockBean> {
    }
}
