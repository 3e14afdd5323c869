/*
 * Creates LiveInputVM and, when data setup starts, asks it for getMoneyRegister; nothing in this
 * fragment observes the result.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;

import com.dq17.ballworld.main.liveroom.vm.LiveInputVM;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

public class LiveInputFragment extends BaseRefreshFragment {

	public static LiveInputFragment newInstance(LiveRoomParams params){
		LiveInputFragment fragment = new LiveInputFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("params",params);
		fragment.setArguments(bundle);
		return fragment;
	}

	private LiveInputVM     mPresenter;

	private LiveRoomParams params;


	@Override
	public void initVM() {
		mPresenter = getViewModel(LiveInputVM.class);
		// When the arguments carry no params, a new LiveRoomParams is used so params is never
		// null.
		params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
		if (params == null) {
			params = new LiveRoomParams();
		}
	}

	@Override
	protected boolean disableDispatchEvent() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_input_layout;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void bindEvent() {

	}

	@Override
	protected void initData() {
		// mPresenter is assigned in initVM, which must already have run, or this call throws a
		// NullPointerException.
		mPresenter.getMoneyRegister();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

}
