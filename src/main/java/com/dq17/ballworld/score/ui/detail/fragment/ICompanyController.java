/*
 * Contract for a holder of favorited company entries: adding, removing and listing them, plus
 * refresh and back-press hooks.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.CusDataBean;

import java.util.List;

public interface ICompanyController {

    void add(CusDataBean bean);

    //移除收藏的公司
    void remove(CusDataBean bean);

    //获取收藏的公司列表
    List<CusDataBean> getData();

    void onDataRefresh();

    boolean onBackEvent();
}
