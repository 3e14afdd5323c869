/*
 * Title bar setup shared by template screens. initTitleBar reads the subclass's bar, centre text
 * and optional custom centre view, routes bar clicks to three overridable hooks, and shows or
 * hides the bar.
 */
package com.yb.ballworld.common.base.template;

import android.view.View;

import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.widget.CommonTitleBar;

abstract class TitleBarActivity extends BaseRefreshActivity {

    protected abstract CommonTitleBar getCommonTitleBar();

    protected abstract String getCenterText();

    protected View getCenterCustomView(){
        return null;
    }

    protected boolean hasTitleBar(){
        return true;
    }

    protected void initTitleBar() {
        // When the subclass supplies no bar, the whole setup is skipped, including the click
        // listener.
        if(getCommonTitleBar() != null) {

            //设置标题
            if(getCommonTitleBar().getCenterTextView() != null){
                getCommonTitleBar().getCenterTextView().setText(getCenterText());
            }

            //设置自定义标题
            View centerCustomView = getCenterCustomView();
            // The custom centre view is set after the text, so when one is given it is applied on
            // top of the text assignment.
            if(centerCustomView != null){
                getCommonTitleBar().setCenterView(centerCustomView);
            }

            //设置标题栏点击事件：1、2为左侧，3、4为右侧，9为中间
            getCommonTitleBar().setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    // Left button and left text share onLeftClick, which finishes the activity by
                    // default. Right button and right text share onRightClick. Centre text goes to
                    // onCenterClick, and any other action is ignored.
                    if (action == CommonTitleBar.ACTION_LEFT_BUTTON
                     || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                        onLeftClick();
                    } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON
                            || action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                        onRightClick();
                    } else if (action == CommonTitleBar.ACTION_CENTER_TEXT) {
                        onCenterClick();
                    }
                }
            });

            // Visibility is applied last, so a hidden bar still has its text and listener set.
            if (hasTitleBar()) {
                getCommonTitleBar().setVisibility(View.VISIBLE);
            } else {
                getCommonTitleBar().setVisibility(View.GONE);
            }
        }
    }

    protected void onLeftClick(){
        finish();
    }

    protected void onRightClick(){

    }

    protected void onCenterClick(){

    }

}
