/*
 * Lets the user pick a reason from a popup and reports a post with it. The constructor starts
 * loading the reason list for mIdType. showBlockPop inflates a popup over that list and places it
 * below or above the anchor depending on the space left. It then darkens either the given mask
 * view or the whole window, and undoes this on dismiss. Tapping a reason other than the appended
 * cancel entry calls blockPost, which requires a logged-in user and sends the report with the same
 * mIdType.
 */
package com.dq17.ballworld.information.ui.community.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.information.http.PersonalHttpApi;
import com.dq17.ballworld.information.ui.home.utils.NavigateToDetailUtil;
import com.dq17.ballworld.information.ui.personal.adapter.TipOffAdapter;
import com.dq17.ballworld.information.ui.personal.bean.community.ReportAuthorReason;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.BlockToast;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ScreenUtils;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.Response;

public class NewsCommentBlockProvider {

    private Activity mActivity;
    private LifecycleOwner mLifecycleOwner;
    private PersonalHttpApi mHttpApi = new PersonalHttpApi();
    /**
     * Filled only by the getReportReason callbacks. After any successful load, the list ends with
     * a local cancel entry. The popup adapter is built on this same list instance.
     */
    private List<ReportAuthorReason> mBlockReasons = new ArrayList<>();
    /**
     * Chooses which reason list is loaded (3 for information comments, anything else for topics)
     * and is also sent with the report.
     */
    private int mIdType;

    public NewsCommentBlockProvider(Activity activity, LifecycleOwner lifecycleOwner, int idType) {
        this.mActivity = activity;
        this.mLifecycleOwner = lifecycleOwner;
        this.mIdType = idType;
        // The load is asynchronous, so the list can still be empty when showBlockPop is first
        // called.
        getReportReason();
    }

    public void showBlockPop(View maskView, View contentView, View anchor, String realPostId) {

        if (mActivity == null) return;
        final PopupWindow popupWindow = new PopupWindow(mActivity);
        final View pop = LayoutInflater.from(mActivity).inflate(R.layout.view_news_comment_pop_win, null);
        RecyclerView rvBlockReason = pop.findViewById(R.id.rvBlockReason);
        popupWindow.setContentView(pop);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // If no reasons are loaded yet, the popup is built but never shown. A new load starts and
        // a no-network toast asks the user to try again.
        if (mBlockReasons.isEmpty()) {
            getReportReason();
            ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            return;
        }
        TipOffAdapter tipOffReasonAdapter = new TipOffAdapter(mBlockReasons);
        rvBlockReason.setAdapter(tipOffReasonAdapter);
        tipOffReasonAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mBlockReasons.size() > position) {
                ReportAuthorReason reportAuthorReason = mBlockReasons.get(position);
                // Any reason whose text equals the cancel string only closes the popup. Every
                // other reason is reported.
                if (!reportAuthorReason.getReason().equals(AppUtils.getString(R.string.info_cancel))) {
                    blockPost(realPostId, reportAuthorReason);
                }
            }
            popupWindow.dismiss();
        });

        // Dismissing restores the dimming done after showing: the mask goes back to its lighter
        // color and contentView is hidden, or the window alpha returns to 1.
        popupWindow.setOnDismissListener(() -> {
            if (maskView != null && contentView != null) {
                maskView.setBackgroundColor(Color.parseColor("#aa000000"));
                contentView.setVisibility(View.GONE);
            } else {
                backgroundAlpha(mActivity, 1f);
            }
        });

        // The content is measured before showing, because its height decides the placement below.
        pop.measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                makeDropDownMeasureSpec(popupWindow.getHeight()));
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        anchor.measure(makeDropDownMeasureSpec(anchor.getWidth()), makeDropDownMeasureSpec(anchor.getHeight()));
        int anchorHeight = anchor.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorY = location[1];

        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
        int paLeft = (int) mActivity.getResources().getDimension(R.dimen.dp_18);
        int paRight = (int) mActivity.getResources().getDimension(R.dimen.dp_17);
        int paBottom = (int) mActivity.getResources().getDimension(R.dimen.dp_7);
        int yOff = 0;
        // When the menu is taller than the space from the anchor's top to the screen bottom, it
        // uses the top-style background and is shifted up. For example, screen 2000, anchorY 1800,
        // menu 400, anchor 60: 400 > 200, so yOff = 340 and the drop-down is raised by 340 px.
        // Otherwise it hangs below the anchor with no offset.
        if (menuHeight > screenHeight - anchorY) {
            rvBlockReason.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_pop_top));
            rvBlockReason.setPadding(paLeft, 0, paRight, paBottom);
            yOff = popupWindow.getContentView().getMeasuredHeight() - anchorHeight;
        } else {
            rvBlockReason.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.icon_pop_bottom));
            rvBlockReason.setPadding(paLeft, paBottom, paRight, 0);
        }
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, -yOff, Gravity.RIGHT);

        if (maskView != null && contentView != null) {
            maskView.setBackgroundColor(Color.parseColor("#cc000000"));
            contentView.setVisibility(View.VISIBLE);
        } else {
            backgroundAlpha(mActivity, .6f);
        }
    }

    /**
     * Turns a size or LayoutParams constant into a MeasureSpec. WRAP_CONTENT gives UNSPECIFIED so
     * the view picks its own size; any other value, MATCH_PARENT included, gives EXACTLY with the
     * low 30 bits as the size.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    private void getReportReason() {
        if (mIdType == 3) {
            mHttpApi.getReportReasonOfInformationComment(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    // A successful load replaces the whole list and appends the cancel entry last.
                    // A failed load leaves the previous list untouched.
                    mBlockReasons.clear();
                    mBlockReasons.addAll(data);
                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString(R.string.info_cancel));
                    mBlockReasons.add(reason);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        } else {
            mHttpApi.getReportReasonOfTopic(new ApiCallback<List<ReportAuthorReason>>() {
                @Override
                public void onSuccess(List<ReportAuthorReason> data) {
                    mBlockReasons.clear();
                    mBlockReasons.addAll(data);
                    ReportAuthorReason reason = new ReportAuthorReason();
                    reason.setReason(AppUtils.getString(R.string.info_cancel));
                    mBlockReasons.add(reason);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {

                }
            });
        }

    }


    private void blockPost(String postId, ReportAuthorReason reportReason) {
        // A logged-out user is sent to login and nothing is reported.
        if (LoginManager.getUserInfo() == null && mActivity != null) {
            NavigateToDetailUtil.toLogin(mActivity);
            return;
        }
        // Without a lifecycle owner or a reason, nothing is sent.
        if (mLifecycleOwner == null || reportReason == null) return;
        mHttpApi.reportAuthorOrPost(reportReason.getReason(), postId, reportReason.getId(), mIdType, new LifecycleCallback<Response>(mLifecycleOwner) {
            @Override
            public void onSuccess(Response response) {
                // Only response code 200 shows the blocked notice. Other codes pass silently.
                if (response.getCode() == 200) {
                    //弹出屏蔽
                    BlockToast.show(mActivity, 1);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtils.showToast(AppUtils.getString(R.string.info_refresh_no_net));
            }
        });
    }


    /**
     * Sets the activity window's alpha to dim or restore the screen behind the popup. Any
     * exception is printed and ignored.
     */
    private void backgroundAlpha(Activity activity, float bgAlpha) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = bgAlpha;
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
