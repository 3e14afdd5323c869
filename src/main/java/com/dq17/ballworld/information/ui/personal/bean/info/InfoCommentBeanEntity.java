/*
 * Types a paged list response whose items are InfoCommentBean entries, adding nothing else.
 */
package com.dq17.ballworld.information.ui.personal.bean.info;

import com.yb.ballworld.common.data.bean.ResponseListBean;

public class InfoCommentBeanEntity extends ResponseListBean<InfoCommentBean> {
}
