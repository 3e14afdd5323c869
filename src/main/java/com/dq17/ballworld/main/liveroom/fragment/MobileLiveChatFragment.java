/*
 * Sets up a fragment that shows fragment_mobile_live_chat_layout. initVM gets a MobileLiveChatVM
 * and reads back the LiveRoomParams that newInstance serialized into the arguments. The view, data
 * and event hooks are empty, so the fragment shows only its layout.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;

import com.dq17.ballworld.main.liveroom.vm.MobileLiveChatVM;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

public class MobileLiveChatFragment extends BaseRefreshFragment {
    private MobileLiveChatVM mPresenter;
    private LiveRoomParams params;

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MobileLiveChatVM.class);
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        // A missing or unreadable argument is replaced by an empty LiveRoomParams, so params is
        // never null once initVM has run.
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_live_chat_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}
