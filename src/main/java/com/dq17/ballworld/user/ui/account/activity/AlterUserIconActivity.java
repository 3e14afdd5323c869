/*
 * Shows the user's current avatar and a server-provided list of avatar URLs, and lets the user
 * pick one and submit it as the new headImg. initData shows the stored avatar, then fetches the
 * list and flags the entry equal to it; item taps move the flag, enable the submit view and
 * preview the pick through loadHeader, which also records currentUrl. Submitting sends currentUrl;
 * on success the cached UserInfo is updated, two bus events are posted and the screen closes.
 * Tapping the avatar opens currentUrl in a gallery route with sharing hidden.
 */
package com.dq17.ballworld.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.data.UserIconData;
import com.dq17.ballworld.user.ui.account.adapter.UserIconListAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlterUserIconActivity extends SystemBarActivity {

	private CommonTitleBar commonTitleBar;
	private STCircleImageView stcIcon;
	/**
	 * httpApi fetches the icon list, while userHttpApi below sends the update.
	 */
	private UserHttpApi httpApi = new UserHttpApi();
	private UserIconListAdapter adapter = new UserIconListAdapter(new ArrayList<>());
	private String defIconUrl;
	/**
	 * The last URL passed to loadHeader; it starts as the stored avatar and becomes each tapped
	 * item's image.
	 */
	private String currentUrl;
	/**
	 * -1 means no item is selected; it is set when a loaded entry matches the stored avatar and
	 * again on each tap.
	 */
	private int currentIndex = -1;
	private TextView tvCenter;
	/**
	 * This is the same list passed to adapter.setNewData, so flags changed through it are what the
	 * adapter draws.
	 */
	private List<UserIconData> adapterList = new ArrayList<>();
	private UserHttpApi userHttpApi = new UserHttpApi();

	public static void toAlterUserIconActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AlterUserIconActivity.class));
	}

	@Override
	protected void initImmersionBar() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.alter_user_icon_activity;
	}

	@Override
	protected void initView() {
		commonTitleBar = findViewById(R.id.commonTitleBar);
		stcIcon = findViewById(R.id.stc_alter_user_icon);
		RecyclerView rvList = findViewById(R.id.rv_alter_user_icon_list);
		rvList.setAdapter(adapter);
		tvCenter = findViewById(R.id.tv_center_alter_user_icon);
	}

	@Override
	protected void bindEvent() {

		stcIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no current URL, for example when no user info was stored, tapping the
				// avatar does nothing.
				if (mContext != null && !TextUtils.isEmpty(currentUrl)) {
					List<String> list = new ArrayList<>();
					list.add(currentUrl);
					toImageBrowser(mContext, list, 0);
				}
			}
		});

		commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
					finish();
				}
			}
		});

		//头像列表item点击监听
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (!tvCenter.isEnabled()) {
					tvCenter.setEnabled(true);
				}
				// The old flag is cleared only if its index is still inside the data; with
				// currentIndex 5 and three items, the clear is skipped.
				if (currentIndex != -1 && adapter.getData().size() > currentIndex) {
					adapterList.get(currentIndex).setClick(false);
				}
				currentIndex = position;
				adapterList.get(currentIndex).setClick(true);
				// Redraws the whole list so both the old and new items show their flags.
				adapter.notifyDataSetChanged();
				loadHeader(adapterList.get(currentIndex).getStrImage());
			}
		});
		//提交头像修改按钮
		tvCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is submitted while currentUrl is empty.
				if (!TextUtils.isEmpty(currentUrl)) {
					updateUserInfo(currentUrl);
				}
			}
		});
	}

	@Override
	protected void initData() {
		//获取当前头像并加载显示
		UserInfo userInfo = LoginManager.getUserInfo();
		// With no user info, defIconUrl stays null, so no list entry is preselected and no avatar
		// is shown.
		if (userInfo != null) {
			defIconUrl = userInfo.getImg();
			loadHeader(defIconUrl);
		}
		//加载列表数据
		httpApi.getUserIconList(new LifecycleCallback<List<String>>(this) {

			@Override
			public void onSuccess(List<String> list) {
				// Clearing first keeps a repeated success from appending the URLs twice.
				adapterList.clear();
				for (int i = 0; i < list.size(); i++) {
					String s = list.get(i);
					UserIconData userIconData = new UserIconData();
					// If the stored avatar appears more than once, each match is flagged and
					// currentIndex ends on the last one.
					if (!TextUtils.isEmpty(defIconUrl) && defIconUrl.equals(s)) {
						userIconData.setClick(true);
						currentIndex = i;
					} else {
						userIconData.setClick(false);
					}
					userIconData.setStrImage(s);
					adapterList.add(userIconData);
				}
				adapter.setNewData(adapterList);
			}

			@Override
			public void onFailed(int code, String msg) {
				if(TextUtils.isEmpty(msg)){
					msg=AppUtils.getString(R.string.user_net_error_connect_fail);
				}
				// Failure toasts, using the fallback text when msg is empty, are skipped once the
				// screen is finishing.
				if (!isFinishing()) {
					showToastMsgShort(msg);
				}
			}

		});
	}

	@Override
	protected void processClick(View v) {

	}

	private void loadHeader(String url) {
		currentUrl = url;
		// The avatar is loaded at the dp_98 dimension for both width and height.
		ImgLoadUtil.loadWrapAvatar(mContext, url, stcIcon, (int) AppUtils.getDimension(R.dimen.dp_98), (int) AppUtils.getDimension(R.dimen.dp_98));
	}

	private void updateUserInfo(String url) {
		//提交用户头像修改
		HashMap<String, String> map = new HashMap<>();
		map.put("headImg", url);
		userHttpApi.updateUserData(map, new LifecycleCallback<String>(this) {
			@Override
			public void onSuccess(String userInfoData) {
				// A success that arrives after the screen started finishing changes nothing,
				// including the cached user info.
				if (isFinishing()) {
					return;
				}
				hideDialogLoading();
				UserInfo userInfo = LoginManager.getUserInfo();
				if(userInfo!=null){
					// Updating the cached UserInfo lets later readers of LoginManager see the new
					// image URL.
					userInfo.setImg(url);
					LoginManager.setUserInfo(userInfo);
				}
				showToastMsgShort(getString(R.string.user_setting_user_success));
				// Two events carry the new URL: an UpdateUserInfo on "KEY_UpdateUserInfo" and the
				// bare URL on "KEY_UserUpdateAvatar".
				LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", url, ""));
				LiveEventBus.get("KEY_UserUpdateAvatar").post(url);
				finish();
			}

			@Override
			public void onFailed(int code, String msg) {
				if(TextUtils.isEmpty(msg)){
					msg= AppUtils.getString(R.string.user_net_error_connect_fail);
				}
				if (isFinishing()) {
					return;
				}
				hideDialogLoading();
				showToastMsgShort(msg);
			}
		});
	}

	private void toImageBrowser(Context context, List<String> list, int index) {
		// The list is cast to ArrayList; the one caller builds an ArrayList, and any other List
		// type would throw ClassCastException.
		ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
				.withStringArrayList("IMG_ARRAY", (ArrayList<String>) list)
				.withInt("IMG_INDEX", index)
				.withBoolean("HIDDEN_SHARE", true).navigation(context);
	}

}
