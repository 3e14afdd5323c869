/*
 * Shows the screen that confirms a material was published and decides how the publishing flow
 * ends. navigate2publishSuccess puts the material id and an origin flag into the intent, and
 * initView reads them back, sets up the title bar and starts a three-second timer. Both buttons
 * set a flag in PublishMtlSuccessVM before they act, and the timer checks that same flag. The
 * timer therefore closes the screen and posts a FinishMatchEvent only when the user has picked
 * neither button in time.
 */
package com.dq17.ballworld.material.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.dq17.ballworld.information.ui.home.utils.StatusBarHeightUtil;
import com.dq17.ballworld.material.model.entity.FinishMatchEvent;
import com.dq17.ballworld.material.model.entity.MaterialMatchSelectParams;
import com.dq17.ballworld.material.model.vm.PublishMtlSuccessVM;
import com.dq17.ballworld.material.util.EventUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.MaterialDetailParams;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: (发布料成功)
 */
public class PubSuccessActivity extends SystemBarActivity {

    /**
     * Holds the "user already chose" flag that the buttons set and the timer reads.
     */
    private PublishMtlSuccessVM mPresenter;
    /**
     * Material id taken from the launch intent and passed to the detail screen by the scan button.
     */
    private String mtlId;
    /**
     * True when the screen was launched from match selection, in which case publishing again
     * reopens match selection.
     */
    private boolean fromMatchSelect=false;

    /**
     * The extra keys "MTL_ID" and "from" must match what initView and the view model read back.
     */
    public static void navigate2publishSuccess(Context context, String mtlId, boolean fromMatchSelect) {
        Intent intent = new Intent(context, PubSuccessActivity.class);
        intent.putExtra("MTL_ID", mtlId);
        intent.putExtra("from", fromMatchSelect);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(PublishMtlSuccessVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_material_success;
    }

    @Override
    protected void initView() {
        // Uses the view model assigned in initVM to pull the material id out of the launch intent.
        mtlId = mPresenter.getMtlId(getIntent());
        Intent intent=getIntent();
        if(intent!=null){
            // Defaults to false when the extra is absent, so a launch without it behaves like a
            // plain publish.
            fromMatchSelect=intent.getBooleanExtra("from",false);
        }
        F(R.id.view_title_bot_line).setVisibility(View.VISIBLE);
        StatusBarHeightUtil.getStatusBarHeight(F(R.id.status_bar_new_tag), getStatusHeight());
        F(R.id.rl_right_sure).setVisibility(View.GONE);
        ((TextView) F(R.id.title_bar_title)).setText(getResources().getString(R.string.mtl_publish_success));
        ifFinishAfterThreeMites();
    }

    /**
     *  如果3秒过后都没有选择再次发布料或者扫描料则，finish
     */
    private void ifFinishAfterThreeMites() {
        try {
            // The TimerTask runs once, 3000 ms later, on the Timer's own background thread; it
            // does nothing if either button has already set the flag.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!mPresenter.isIfNotSendFinish()){
                        FinishMatchEvent finishPublish=new FinishMatchEvent();
                        finishPublish.setFinishMatch(true);
                        // Notifies FinishMatchEvent subscribers with finishMatch set, then closes
                        // this screen.
                        EventUtil.postFinishMatchEvent(finishPublish);
                        finish();
                    }
                }
            }, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void bindEvent() {
        clickEvent();
    }

    private void clickEvent() {
        goBackFinish();
        bindViewsClickEvent();
    }

    private void bindViewsClickEvent() {
        F(R.id.btn_publish_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opens match selection in publish mode only when the user came from there;
                // otherwise this screen just closes.
                if(fromMatchSelect==true){
                    MaterialMatchSelectParams params=new MaterialMatchSelectParams();
                    params.setPublish(true);
                    MaterialMatchSelectActivity.start(PubSuccessActivity.this,params);
                }
                // Set before finish so the pending timer skips its own event and finish.
                mPresenter.setIfNotSendFinish(true);
                finish();
            }
        });
        F(R.id.btn_scan_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Marks the choice first so the timer leaves the screen alone; unlike
                // publish-again, this path posts the finish event and does not call finish itself.
                mPresenter.setIfNotSendFinish(true);
                MaterialDetailActivity.start(PubSuccessActivity.this, new MaterialDetailParams(mtlId));
                FinishMatchEvent finishPublish=new FinishMatchEvent();
                finishPublish.setFinishMatch(true);
                EventUtil.postFinishMatchEvent(finishPublish);
            }
        });
    }

    /**
     * 退回上一个页面，采取finish的方式
     */
    private void goBackFinish() {
        F(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Back posts the same finish event as the timeout and then closes at once.
                FinishMatchEvent finishPublish=new FinishMatchEvent();
                finishPublish.setFinishMatch(true);
                EventUtil.postFinishMatchEvent(finishPublish);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

}
