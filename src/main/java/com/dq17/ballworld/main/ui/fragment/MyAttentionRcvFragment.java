/*
 * Lists the anchors the logged-in user follows and lets each row toggle follow or unfollow.
 * refreshData loads the list through MyAnchorListVM by user id, or shows a login prompt when no
 * one is logged in. A toggle tap remembers the row in lastDelete and calls attention or
 * deleteAttention. The attentionDelete result then flips that row's follow flag, adjusts its fan
 * count and posts a FollowState event. Follow events from other sources update matching rows the
 * same way.
 */
package com.dq17.ballworld.main.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.adapter.LiveFocusAdapter;
import com.dq17.ballworld.main.vm.MyAnchorListVM;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AttentionEntity;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionRcvFragment extends BaseRcvFragment {

    private MyAnchorListVM mPresenter;
    /**
     * Created with an empty list; rows arrive later through setNewData.
     */
    private LiveFocusAdapter adapter = new LiveFocusAdapter(new ArrayList<>());

    public static MyAttentionRcvFragment newInstance() {
        MyAttentionRcvFragment fragment = new MyAttentionRcvFragment();
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        mPresenter = getViewModel(MyAnchorListVM.class);
    }

    @Override
    protected void refreshData() {
        UserInfo user = LoginManager.getUserInfo();
        if (user != null) {
            Long userId = user.getUid();
            mPresenter.loadAnchorList(userId);
        } else {
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }

    /**
     * Loading more does nothing; the list comes only from refreshData.
     */
    @Override
    protected void loadMoreData() {

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any failure while reading the row, such as an out-of-range position, is caught and only
        // printed.
        try {
            AttentionEntity entity = (AttentionEntity) adapter.getData().get(position);
            if (view.getId() == R.id.layout_follow) {
                // Which request goes out depends on the row's current flag. The flag itself
                // changes only when a success reply arrives.
                if (entity.isFollow()) {
                    //取消关注
                    UserInfo user = LoginManager.getUserInfo();
                    if (entity != null && user != null) {
                        showDialogLoading();
                        mPresenter.deleteAttention(user.getUid(), entity.getUserId());
                        // Remembered for the result observer, which looks it up in the adapter's
                        // current list.
                        lastDelete = entity;
                    }
                } else {
                    //关注
                    UserInfo user = LoginManager.getUserInfo();
                    if (entity != null && user != null) {
                        showDialogLoading();
                        mPresenter.attention(user.getUid(), entity.getUserId());
                        lastDelete = entity;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<AttentionEntity> liveBroadcastBeans = ((LiveFocusAdapter) adapter).getData();
        if (liveBroadcastBeans.size() > 0) {
            AttentionEntity entity = liveBroadcastBeans.get(position);
            if (entity != null) {
                // A row whose isLive is "1" opens the live page with origin 聊天; any other value
                // opens it with 主播.
                String origin = "1".equals(entity.getIsLive()) ? "聊天" : "主播";
                LiveParams params = new LiveParams(entity.getAnchorId(), origin);
                LiveLauncher.toLiveActivity(getActivity(), params);
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.getAnchorList().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onSuccess(List<AttentionEntity> list) {
                onDataLoadComplete();
                if (list != null && list.size() > 0) {
                    adapter.setNewData(list);
                } else {
                    showPageEmpty(getString(R.string.app_attention_focus_empty));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                onDataLoadComplete();
                // A failure with code 200, or any failure while the network is connected, is shown
                // as the empty list. Only a failure while offline shows the error page with its
                // message.
                if (code == 200) {
                    showPageEmpty(getString(R.string.app_attention_focus_empty));
                } else {
                    if (NetWorkUtils.isNetConnected(AppContext.getAppContext()))
                        showPageEmpty(getString(R.string.app_attention_focus_empty));
                    else
                        showPageError(msg);
                }

            }
        });
        mPresenter.attentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String s) {
                // Flips the remembered row only if it is still in the current list. The fan count
                // moves by one in the new direction, e.g. 12 becomes 13 on follow or 11 on
                // unfollow. The change is then posted with this fragment's hashCode.
                showToastMsgShort(s);
                try {
                    hideDialogLoading();
                    List<AttentionEntity> list = MyAttentionRcvFragment.this.adapter.getData();
                    if (lastDelete != null && list.contains(lastDelete)) {
                        lastDelete.setFollow(!lastDelete.isFollow());
                        boolean addFans = lastDelete.isFollow();
                        long fansCount = StringParser.toLong(lastDelete.getFansCount());
                        if (addFans) {
                            fansCount++;
                            lastDelete.setFansCount(String.valueOf(fansCount));
                        } else {
                            fansCount--;
                            lastDelete.setFansCount(String.valueOf(fansCount));
                        }

                        adapter.notifyDataSetChanged();
                        FollowState.postFollowChangeEvent(lastDelete.isFollow(), lastDelete.getUserId(), MyAttentionRcvFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
        });

        // 关注状态更新
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState follow) {
                if (follow != null && adapter != null) {
                    //其他页面触发更新，不是当前页面触发更新
                    if (follow.hashCode() != MyAttentionRcvFragment.this.hashCode()) {
                        List<AttentionEntity> datas = adapter.getData();
                        if (datas != null && datas.size() > 0) {
                            for (AttentionEntity attention : datas) {
                                if (attention != null) {
                                    String uid = attention.getUserId();
                                    if (!TextUtils.isEmpty(uid) && uid.equals(follow.getUserId())
                                            && follow.isFollow() != attention.isFollow()) {
                                        attention.setFollow(follow.isFollow());

                                        boolean addFans = attention.isFollow();
                                        long fansCount = StringParser.toLong(attention.getFansCount());
                                        if (addFans) {
                                            fansCount++;
                                            attention.setFansCount(String.valueOf(fansCount));
                                        } else {
                                            fansCount--;
                                            attention.setFansCount(String.valueOf(fansCount));
                                        }
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        });
    }


    /**
     * Row of the last toggle request, follow or unfollow alike; it stays null until the first tap.
     */
    private AttentionEntity lastDelete;
}
