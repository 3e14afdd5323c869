/*
 * Controls a live room's lucky package feature through three pieces: a LuckyPkgButton placed over
 * the video, a LuckyPkgManager that loads and shows the package list, and a LuckyPkgResultDialog
 * for claim results. initView builds all three. bindEvent then wires the button click and several
 * LiveEventBus channels keyed by the room's live UUID. A touch-down outside every view held in
 * filterList dismisses an open list, so the views registered there, including the button itself,
 * do not close it. Manager callbacks come back through luckyPkgListener to update the button.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.dq17.ballworld.main.manager.LuckyPkgManager;
import com.dq17.ballworld.main.vm.LiveLuckyPkgVM;
import com.dq17.ballworld.main.widget.LuckyPkgButton;
import com.dq17.ballworld.main.widget.LuckyPkgResultDialog;
import com.dq17.ballworld.main.widget.ScreenChangeMangerContainer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgParams;
import com.yb.ballworld.baselib.data.live.data.entity.LuckyPkgResult;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播间幸运礼包的控制
 */
public class LiveLuckyPkgFragment extends BaseRefreshFragment {
	/**
	 * Views whose area should not dismiss the open list. They are held weakly so a registered view
	 * can still be garbage-collected, and cleared references are skipped during hit-testing.
	 */
	protected List<WeakReference<View>> filterList = new ArrayList<>();
	public static LiveLuckyPkgFragment newInstance(LiveRoomParams params) {
		LiveLuckyPkgFragment fragment = new LiveLuckyPkgFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("params", params);
		fragment.setArguments(bundle);
		return fragment;
	}

	private LiveLuckyPkgVM mPresenter;
	private LiveRoomParams params;
	private ScreenChangeMangerContainer luckPkgBtnContainer;
	private LuckyPkgButton btLuckyPkg;
	private LuckyPkgManager luckyPkgManager;
	private LuckyPkgResultDialog pkgResultDialog;
	@Override
	public void initVM() {
		mPresenter = getViewModel(LiveLuckyPkgVM.class);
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
		return R.layout.fragment_live_luckypkg_layout;
	}

	@Override
	protected void initView() {
		luckPkgBtnContainer = (ScreenChangeMangerContainer) findView(R.id.layout_parent);
		btLuckyPkg = new LuckyPkgButton(getContext());
		luckPkgBtnContainer.addContentView(btLuckyPkg);
		// getLayoutParams is non-null here only because addContentView attached the button to a
		// parent; a freshly constructed view has none. The button's height is then set to the
		// video height from params.
		ViewGroup.LayoutParams layoutParams = btLuckyPkg.getLayoutParams();
		layoutParams.height = params.getVideoHeight();
		btLuckyPkg.setLayoutParams(layoutParams);
		pkgResultDialog = new LuckyPkgResultDialog(getActivity());
		// The manager gets the room, chat and anchor ids plus this fragment. The listener is
		// attached before initData is called, so whatever that call reports reaches it.
		LuckyPkgParams packageParams = new LuckyPkgParams();
		packageParams.setRoomId(params.getRoomId());
		packageParams.setChatId(params.getChatId());
		packageParams.setAnchorId(params.getAnchorId());
		luckyPkgManager = new LuckyPkgManager(this, packageParams);
		luckyPkgManager.setLuckyPkgListener(luckyPkgListener);
		luckyPkgManager.initData();
	}

	@Override
	protected void bindEvent() {
		//点击按钮显示礼包列表
		btLuckyPkg.setOnViewClickListener(new LuckyPkgButton.OnViewClickListener() {
			@Override
			public void onClick(View v) {
				// The isShowing check keeps a second tap from reopening the list while it is
				// already shown.
				if(luckyPkgManager != null && !luckyPkgManager.isShowing()){
					luckyPkgManager.show();
				}
			}

		});
		//半屏和全屏变化
		LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean isFullScreen) {
				// The new full-screen state goes to the container, the manager and the dialog, and
				// each one is skipped while it is still null.
				if (luckPkgBtnContainer != null) {
					luckPkgBtnContainer.onScreenChange(isFullScreen);
				}
				if (luckyPkgManager != null) {
					luckyPkgManager.onScreenChange(isFullScreen);
				}
				if (pkgResultDialog != null) {
					pkgResultDialog.onScreenChange(isFullScreen);
				}
			}
		});
		//发出一次礼包
		LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
			@Override
			public void onChanged(Gift gift) {
				//发出一个后重新刷新页面
				if (luckyPkgManager != null) {
					// Reloading after a package is sent refreshes the list, and its length and
					// countdown reach the button through luckyPkgListener.
					luckyPkgManager.initData();
				}
			}
		});
		//其他入口点击时显示礼包列表
		LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				if (luckyPkgManager != null && !luckyPkgManager.isShowing()) {
					luckyPkgManager.show();
				}
			}
		});
		//点击list以外区域隐藏list
		LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_" + params.getLiveUUID(), MotionEvent.class).observe(this, new Observer<MotionEvent>() {
			@Override
			public void onChanged(MotionEvent motionEvent) {
				if (motionEvent == null) {
					return;
				}
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					if (luckyPkgManager != null && luckyPkgManager.isShowing()) {
						boolean flag = false;
						for (WeakReference<View> viewWeakReference : filterList) {
							if (viewWeakReference != null  && viewWeakReference.get() != null) {
								View view = viewWeakReference.get();
								// A touch counts as inside only when it lies strictly within the
								// view's window bounds. For a view at (100, 200) sized 50 by 40, a
								// touch at (120, 230) is inside and keeps the list open, while a
								// touch at (100, 230) lies on the edge and counts as outside.
								int location[] = new int[]{0, 0};
								view.getLocationInWindow(location);
								int minX = location[0];
								int minY = location[1];
								int maxY = minY + view.getHeight();
								int maxX = minX + view.getWidth();
								if (motionEvent.getX() > minX && motionEvent.getX() < maxX && motionEvent.getY() > minY && motionEvent.getY() < maxY) {
									flag = true;
									break;
								}
							}
						}
						//点击了空白处
						if (!flag) {
							luckyPkgManager.dismiss();
						}
					}
				}
			}
		});
		// 添加需要过滤View
		LiveEventBus.get("KEY_LIVE_DETAIL_FILTER_VIEW_" + params.getLiveUUID(), View.class).observeSticky(this, new Observer<View>() {
			// observeSticky also delivers the last view posted before this subscription, so a view
			// registered earlier is still added.
			@Override
			public void onChanged(View view) {
				addFilterView(view);
			}
		});
		//收到红包展示红包的结果
		LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + params.getLiveUUID(), LuckyPkgResult.class).observe(this, new Observer<LuckyPkgResult>() {
			@Override
			public void onChanged(LuckyPkgResult luckyPkgResult) {
				if (pkgResultDialog != null && luckyPkgResult != null) {
					pkgResultDialog.show(luckyPkgResult.isReceiver(), luckyPkgResult.getQz());
				}
			}
		});
	}

	/**
	 * Ignores null and any view already present by identity, so repeated posts of the same view
	 * leave a single entry.
	 */
	private void addFilterView(View view) {
		if (filterList != null && view != null) {
			for (WeakReference<View> viewWeakReference : filterList) {
				if (viewWeakReference != null  && viewWeakReference.get() == view) {
					return;
				}
			}
			filterList.add(new WeakReference<View>(view));
		}
	}

	@Override
	protected void initData() {
		// The button itself is filtered, so a touch-down on it does not dismiss the list its own
		// click opens. btLuckyPkg exists by now because initView created it.
		addFilterView(btLuckyPkg);
	}

	private LuckyPkgManager.LuckyPkgListener luckyPkgListener = new LuckyPkgManager.LuckyPkgListener() {
		@Override
		public void onGetLuckyPkgList(int listLength) {
			// A closed button ignores list updates. Otherwise, a list length of 0 hides the red
			// packet and any positive length shows it.
			if (btLuckyPkg.isClose()) {
				return;
			}
			if (listLength > 0) {
				btLuckyPkg.setRedPacketVisibility(View.VISIBLE);
			} else {
				btLuckyPkg.setRedPacketVisibility(View.GONE);
			}
		}

		@Override
		public void onTime(long time) {
			if (btLuckyPkg != null) {
				btLuckyPkg.setTime(time);
			}
		}

		@Override
		public void onExit() {
			// Posts 0 on this room's exit-full-screen channel when the manager asks to leave full
			// screen.
			LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + params.getLiveUUID(), Integer.class).post(0);
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both objects were created in initView, and they hold this fragment and its activity
		// respectively, so they are released together with the view.
		if (luckyPkgManager != null) {
			luckyPkgManager.onDestroy();
		}
		if (pkgResultDialog != null) {
			pkgResultDialog.dismiss();
		}
	}

}
