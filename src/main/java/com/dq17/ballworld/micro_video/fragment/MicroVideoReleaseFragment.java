/*
 * Shows a user's short videos in a three-column grid. The type argument selects which list is
 * loaded, and items marked as deleted can be removed from it. newInstance stores the profile and
 * type in the arguments. initVM reads them and gives the type and user id to the presenter before
 * any request runs. Refresh and load-more results fill the adapter, and every refresh result posts
 * a Count with the presenter's total and the type on the event bus. Tapping a normal item opens
 * the player. Tapping a deleted item opens a confirmation dialog, which hands the item over
 * through tempMicroVideo, and confirming it asks the presenter to delete that item and then
 * removes it from the grid.
 */
package com.dq17.ballworld.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.information.ui.home.widget.DeleteMicroVideoDialog;
import com.dq17.ballworld.micro_video.activity.MicroVideoActivity;
import com.dq17.ballworld.micro_video.adapter.MicroVideoReleaseAdapter;
import com.dq17.ballworld.micro_video.bean.Count;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.dq17.ballworld.micro_video.presenter.MicroVideoReleasePresenter;
import com.dq17.ballworld.micro_video.util.MicroVideoParams;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.GridLayoutDividerItemDecoration;
import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.PersonalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MicroVideoReleaseFragment extends BaseRefreshFragment {
    private PersonalInfo personalInfo;
    private MicroVideoReleaseAdapter adapter;
    private MicroVideoReleasePresenter mPresenter;
    private SmartRefreshLayout mLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    /**
     * Created in initView and used in bindEvent, so initView has to run before bindEvent.
     */
    DeleteMicroVideoDialog deleteDialog;
    /**
     * Holds the deleted item from the last tap until the user confirms or cancels the dialog.
     */
    private MicroVideo tempMicroVideo;
    private int tempPosition;
    /**
     * Defaults to 1 when no argument is given. A value of 2 selects the like-list wording for the
     * dialog, and any other value selects the collect-list wording.
     */
    private int type = 1;

    public MicroVideoReleaseFragment() {

    }

    public static MicroVideoReleaseFragment newInstance(PersonalInfo personalInfo, int type) {
        MicroVideoReleaseFragment fragment = new MicroVideoReleaseFragment();
        Bundle bundle = new Bundle();
        // The profile is stored with putSerializable, so PersonalInfo has to be Serializable to go
        // into the arguments.
        bundle.putSerializable("personalInfo", personalInfo);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        // Missing arguments fall back to an empty bundle, which yields a null profile and type 1.
        // A null profile is replaced by an empty instance, so getId can be called safely below.
        if (bundle == null) {
            bundle = new Bundle();
        }
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");
        type = bundle.getInt("type", 1);
        if (personalInfo == null) {
            personalInfo = new PersonalInfo();
        }
        mPresenter = getViewModel(MicroVideoReleasePresenter.class);
        mPresenter.setType(type);
        mPresenter.setUserId(personalInfo.getId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_video_relase_layout;
    }

    @Override
    protected void initView() {
        String message = AppUtils.getString(type == 2 ? R.string.info_is_delete_him_from_you_like_list : R.string.info_is_delete_him_from_you_collect_list);
        deleteDialog = new DeleteMicroVideoDialog(getActivity(),
                getString(R.string.info_video_had_dismiss),
                message);
        recyclerView = findView(R.id.recyclerView);
        mLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The decoration spaces the three-column grid.
        recyclerView.addItemDecoration(new GridLayoutDividerItemDecoration(getContext(), 8));
        adapter = new MicroVideoReleaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(v -> {
            showPageLoading();
            initData();
        });
        mPresenter.refreshData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    // The old items are cleared and then replaced through setNewData. isHasData
                    // checks the adapter after the replacement, so an empty page turns load-more
                    // off and shows the empty placeholder.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(listLiveDataResult.getData());
                    boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(isHasData);
                    if (!isHasData) {
                        showPageEmpty(getString(R.string.info_no_content_here));
                    }
                } else {
                    // A failed refresh empties the grid and shows the same empty placeholder, not
                    // an error view.
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_no_content_here));
                }

                // Posted after both success and failure, so listeners receive the presenter's
                // total count and this fragment's type after every refresh result.
                LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", Count.class).post(new Count(mPresenter.getTotalCount(), type));

            }
        });

        mPresenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> listLiveDataResult) {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        // New items are appended to the adapter's list and the whole grid is
                        // redrawn.
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Reads from the fragment's adapter field, because the listener's adapter
                    // parameter hides that field.
                    MicroVideo microVideo = MicroVideoReleaseFragment.this.adapter.getData().get(position);
                    if (microVideo != null) {
                        // For a deleted item, any open dialog is closed first, then the item and
                        // its position are saved and the confirmation is shown. Nothing happens if
                        // the dialog was never created.
                        if (microVideo.isDeleted()) {
                            if(deleteDialog!=null){
                                dismissDialog();
                                tempMicroVideo = microVideo;
                                tempPosition = position;
                                deleteDialog.show();
                            }
                        } else {
                            // Passes the shown list and the presenter's paging state to the
                            // player, along with the type, the owner's user id and the tapped
                            // position, with 10000 as the request code.
                            MicroVideoParams.setReference(adapter.getData());
                            Map<String, String> map = MicroVideoParams.createParams("2",
                                    type + "",
                                    microVideo.getUserId() + "",
                                    mPresenter.getPageNum() + "",
                                    mPresenter.getPageSize() + "",
                                    mPresenter.isEnableLoadMore() + "",
                                    mPresenter.isReset() + "",
                                    position + "");
                            MicroVideoActivity.lunch(MicroVideoReleaseFragment.this, map, 10000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        deleteDialog.setSureOrCancelListener(new DeleteMicroVideoDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dismissDialog();
            }

            @Override
            public void sure() {
                // The dialog is closed before the delete request is sent. On success the server's
                // message is shown and the saved item is removed with List.remove(Object), which
                // matches the item by equals. On failure only the error message is shown.
                dismissDialog();
                if (tempMicroVideo != null) {
                    mPresenter.delete(tempMicroVideo.getId(), new LifecycleCallback<String>(MicroVideoReleaseFragment.this) {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                showToastMsgShort(data);
                                adapter.getData().remove(tempMicroVideo);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            showToastMsgShort(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.refresh();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        initData();
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog when the fragment is destroyed, so its window does not outlive the
        // activity.
        dismissDialog();
    }

    /**
     * Closes the delete dialog only when it is showing. Any exception during dismissal is printed
     * and swallowed.
     */
    private void dismissDialog() {
        try {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the logged-in user id, as a string, with the profile's id. It returns false when no
     * profile is set.
     */
    private boolean isSelf() {
        if (personalInfo != null) {
            String userId = personalInfo.getId();
            return String.valueOf(LoginManager.getUid()).equals(userId);
        }
        return false;
    }
}
