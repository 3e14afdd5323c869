/*
 * Shows the anchor strip at the top of a mobile live room: name, avatar, heat count and a
 * scrolling notice. Room parameters arrive through the arguments Bundle built by newInstance and
 * are read back in initVM. initData fills the views from them, then asks MobileLiveInfoVM for the
 * notice and starts its timer with the room record id. Results come back through the two LiveData
 * observers registered in bindEvent, and onDestroyView stops the timer.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dq17.ballworld.main.liveroom.vm.MobileLiveInfoVM;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorHotNum;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

/**
 * 功能描述：手机直播间顶部主播信息
 */
public class MobileLiveInfoFragment extends BaseRefreshFragment {

    /**
     * View model used by both the observers in bindEvent and the requests in initData; it is
     * assigned in initVM, so both of those depend on initVM having run first.
     */
    private MobileLiveInfoVM mPresenter;
    private TextView tvName;
    private TextView tvNotice;
    private TextView tvHot;
    private ImageView ivPhoto;

    /**
     * Packs the room parameters into the fragment arguments under the key "params", so they are
     * still there when the system re-creates the fragment.
     */
    public static MobileLiveInfoFragment newInstance(LiveRoomParams params) {
        MobileLiveInfoFragment fragment = new MobileLiveInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Never null after initVM: a missing or unreadable argument is replaced by an empty
     * LiveRoomParams, so initData can call its getters without checks.
     */
    private LiveRoomParams params;

    @Override
    public void initVM() {
        mPresenter = getViewModel(MobileLiveInfoVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_live_info_layout;
    }

    private ViewGroup layoutContainer;

    @Override
    protected void initView() {
        tvName = findViewById(R.id.tv_name);
        tvHot = findViewById(R.id.tv_hot);
        tvNotice = findViewById(R.id.tv_notice);
        ivPhoto = findViewById(R.id.iv_photo);
        layoutContainer = findViewById(R.id.layout_container);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Replaces only the top padding with the status bar height and keeps left, right and
        // bottom, so the info strip starts below the status bar.
        layoutContainer.setPadding(layoutContainer.getPaddingLeft(),getStatusHeight(),layoutContainer.getPaddingRight(),layoutContainer.getPaddingBottom());
    }

    @Override
    protected void bindEvent() {
        // Notice updates: failed results are ignored, and a notice whose value is empty after
        // DefaultV.stringV leaves the previous text and click handler in place.
        mPresenter.noticeData.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> data) {
                if (data.isSuccessed()) {
                    NoticeBean notice = data.getData();
                    String value = DefaultV.stringV(notice.getValue());
                    if (!TextUtils.isEmpty(value)) {
                        String url = notice.getRedirectUrl();
                        tvNotice.setText(value);
                        tvNotice.setOnClickListener(new View.OnClickListener() {
                            // Click time is kept per listener, and a click within 1000 ms of the
                            // last accepted one is dropped: taps at 0, 400 and 1200 ms open the
                            // page at 0 and 1200 only. Each new notice installs a fresh listener,
                            // so the timer starts again from 0.
                            private long lastTime = 0;
                            @Override
                            public void onClick(View v) {
                                if (System.currentTimeMillis() - lastTime >= 1000) {
                                    lastTime = System.currentTimeMillis();
                                    // The url is captured when the notice arrives; with an empty
                                    // url the click is taken but nothing opens.
                                    if (!TextUtils.isEmpty(url)) {
                                        WebActivity.start(getContext(), url, "", true, 1);
                                    }
                                }

                            }
                        });
                        // Selection is what lets a TextView scroll its text when the layout uses
                        // marquee ellipsizing.
                        tvNotice.setSelected(true);
                    }
                }
            }
        });
        // Whenever a successful AnchorHotNum result arrives, it replaces the heat value set in
        // initData; failures keep the old text.
        mPresenter.qzData.observe(this, new Observer<LiveDataResult<AnchorHotNum>>() {
            @Override
            public void onChanged(LiveDataResult<AnchorHotNum> dataResult) {
                if (dataResult.isSuccessed()) {
                    AnchorHotNum data = dataResult.getData();
                    tvHot.setText(data.getAnchorHot());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The name is cut by SubStringUtil.subStringWithEnd with a limit of 7. The heat from
        // params stays on screen until qzData delivers a newer value.
        tvName.setText(SubStringUtil.subStringWithEnd(params.getAnchorName(), 7));
        tvHot.setText(params.getAnchorHot());
        ImgLoadUtil.loadWrapAvatar(mContext, params.getAnchorHeadUrl(), ivPhoto);
        mPresenter.getLiveNotice();
        // Started here and stopped in onDestroyView, so each view creation pairs one start with
        // one stop.
        mPresenter.startTimer(params.getRoomRecordId());
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer started in initData once the views are gone.
        mPresenter.stopTimer();
    }
}
