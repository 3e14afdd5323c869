/*
 * Loads every system message in a single request, with pull refresh and auto load more turned off,
 * so refreshData is the only loader and loadMoreData does nothing. The reply arrives as a raw JSON
 * string and is parsed with Gson into Response<List<MySystemMessageInfo>>. requestDataSuc then
 * replaces the adapter contents or shows an empty placeholder. Tapping a row opens
 * SystemMessageDetailsActivity with that item.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.user.data.MySystemMessageInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.activity.SystemMessageDetailsActivity;
import com.dq17.ballworld.user.ui.account.adapter.MySystemMessageAdapter;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRcvFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.user.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class MySystemMessageFragment extends BaseRcvFragment {
    /**
     * Holds the same instance that getAdapter returns, typed as MySystemMessageAdapter.
     */
    private MySystemMessageAdapter adapter;
    private UserHttpApi api = new UserHttpApi();
    private PlaceholderView placeholder;

    @Override
    protected void refreshData() {
        getSystemMessageList();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    private void getSystemMessageList() {
        api.getMySystemMessageList(new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();

                try {
                    List<MySystemMessageInfo> list = null;
                    // Builds the nested generic type so Gson can produce typed list elements
                    // inside Response.
                    Type type = ParameterizedTypeImpl.get(Response.class, List.class, MySystemMessageInfo.class);
                    // A null or empty body, or a null parsed response, leaves list null, which
                    // requestDataSuc shows as the empty page.
                    if (!TextUtils.isEmpty(data)) {
                        Response<List<MySystemMessageInfo>> hxResponse = GsonUtil.getObject(data, type);
                        if (hxResponse != null) {
                            list = hxResponse.getData();
                        }
                    }
                    requestDataSuc(list);

                }catch (Exception e){
                    // A parsing exception is shown as the empty placeholder with a
                    // network-exception message, not the error page.
                    String message = AppUtils.getString(R.string.user_net_exception_please_try_again);
                    placeholder.showEmpty(message);
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the adapter keeps its previous rows while the error placeholder is
                // shown.
                hideDialogLoading();
                placeholder.hideLoading();
                smartRefreshLayout.finishRefresh();
                placeholder.showError(errorMsg);
            }
        });
    }

    public void requestDataSuc(List<MySystemMessageInfo> list) {
        placeholder.hideLoading();
        smartRefreshLayout.finishRefresh();
        // Existing rows are always cleared, so a repeated load replaces the list. An empty result
        // still redraws the emptied adapter.
        adapter.getData().clear();
        if(list!=null&&list.size()>0) {
            adapter.getData().addAll(list);
        }else {
            placeholder.showEmpty(AppUtils.getString(R.string.user_not_have_get_message));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = findView(R.id.placeholder);
        // The whole list comes in one response, so auto load more and pull refresh are both
        // switched off.
        enableAutoLoadMore(false);
        enableRefresh(false);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        adapter = new MySystemMessageAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is passed straight to the details screen.
        MySystemMessageInfo item = (MySystemMessageInfo) adapter.getItem(position);
        SystemMessageDetailsActivity.startActivity(getActivity(),item);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
