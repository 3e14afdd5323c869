/*
 * Shows a football line-up sharing dialog for an Activity, or a connection-failure toast when
 * there is no data to share.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.app.Activity;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.ui.detail.dialog.FootballBattleArrayImgShowDialog2;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.score.R;

public class FootballBattleArrayShareManager {

    private Activity context;

    public FootballBattleArrayShareManager(Activity context) {
        this.context = context;
    }

    /**
     * Null data is treated as a failed fetch: the toast is shown and no dialog is built.
     */
    public void share(FootballBattleArrayShareData data) {
        if(data == null) {
            ToastUtils.showToast(AppUtils.getString(R.string.score_net_exception_connect_fail));
            return;
        }
        new FootballBattleArrayImgShowDialog2(context, data).show();
    }
}
