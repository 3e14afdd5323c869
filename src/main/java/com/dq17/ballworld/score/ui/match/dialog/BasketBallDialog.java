/*
 * Shows a fixed basketball tips layout as a dialog whose only behaviour is that the close view
 * dismisses it; initData and setListener do nothing.
 */
package com.dq17.ballworld.score.ui.match.dialog;

import android.view.View;

import com.yb.ballworld.common.base.BaseDialogFragment;
import com.yb.ballworld.score.R;

public class BasketBallDialog extends BaseDialogFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.backetball_tips;
    }

    @Override
    protected void initView() {
        findView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
