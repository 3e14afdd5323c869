/*
 * Fallback ICompanyController returned when the fragment is not hosted by CompanyActivity. Every
 * method does nothing, getData returns null and onBackEvent returns false.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import com.yb.ballworld.baselib.api.entity.CusDataBean;

import java.util.List;

public class DefaultCompanyController implements ICompanyController {
    @Override
    public void remove(CusDataBean bean) {

    }

    @Override
    public void add(CusDataBean bean) {

    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public boolean onBackEvent() {
        return false;
    }
}
