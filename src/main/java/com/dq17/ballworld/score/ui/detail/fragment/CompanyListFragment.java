/*
 * Shows a list of companies fetched through CompanyVM and lets the user select or deselect them,
 * passing each change to a controller supplied by the host activity. initData starts the first
 * fetch and marks the fragment ready, and the companyData observer then fills the adapter or shows
 * an empty or error page. Taps on an item's edit icon toggle its selection locally and forward add
 * or remove to the controller. The controller can in turn call remove and onDataRefresh on this
 * fragment.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.score.ui.detail.activity.CompanyActivity;
import com.dq17.ballworld.score.ui.detail.adapter.CompanyAdapter;
import com.dq17.ballworld.score.ui.detail.vm.CompanyVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyListFragment extends BaseRefreshFragment implements ICompanyController {

    private CompanyVM companyVM;
    private RecyclerView recyclerView;
    private HomePlaceholderView placeHolder;
    private CompanyAdapter adapter;
    private List<CusDataBean> dataList = new ArrayList<>();

    /**
     * Set by initData, so remove and onDataRefresh ignore any call made before the first fetch has
     * started.
     */
    private boolean isInit;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvTip;

    public static CompanyListFragment newInstance() {
        return new CompanyListFragment();
    }

    @Override
    protected void initVM() {
        super.initVM();
        companyVM = getViewModel(CompanyVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cus;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeHolder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        tvTip = findView(R.id.tv_tip);
        // Pull-to-refresh and load-more are both off, so data reloads only through initData, the
        // error retry or onDataRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = findView(R.id.recyclerView);
        placeHolder = findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompanyAdapter(dataList);
        recyclerView.setAdapter(adapter);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Both symbol strings are tinted with this one color, and the text around them keeps the
        // view's default color.
        int color = 0xff73c966;
        tvTip.setText(builder.append(AppUtils.getString(R.string.score_band)).append(TextTinter.tint(AppUtils.getString(R.string.score_symbol_of_main), color)).append(AppUtils.getString(R.string.score_zhu_liu_company))
                .append(TextTinter.tint(AppUtils.getString(R.string.score_symbol_of_suo), color)).append(AppUtils.getString(R.string.score_jiao_yi_suo)));
    }

    @Override
    protected void bindEvent() {
        // Retrying after a failed load shows the loading page again and repeats the same fetch.
        placeHolder.setPageErrorRetryListener(view -> {
            showPageLoading();
            companyVM.getCompany();
        });

        companyVM.companyData.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> listLiveDataResult) {
                // The fetch may have been started with either loading indicator showing, so both
                // are hidden before the result is handled.
                hideDialogLoading();
                hidePageLoading();
                if (listLiveDataResult.isSuccessed()) {
                    List<CusDataBean> data = listLiveDataResult.getData();
                    // A successful result that is null or empty shows the empty page rather than
                    // an error.
                    if (data == null || data.isEmpty()) {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    } else {
                        // The fetched list is passed to compare together with the controller's
                        // current data before it is shown. Outside CompanyActivity that data is
                        // null, because the fallback controller returns null.
                        companyVM.compare(getController().getData(), data);
                        adapter.setNewData(data);
                    }
                } else {
                    showPageError(listLiveDataResult.getErrorMsg());
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view != null && view.getId() == R.id.iv_edit) {
                    CusDataBean item = ((CusDataBean) adapter.getItem(position));
                    if (item != null) {
                        // Tapping a selected item deselects it unless it is banned. A banned,
                        // selected item stays selected and the tap does nothing.
                        if (item.isSelected()) {
                            if (item.isBan()) {
                                //ban并且选中状态，不能删除
                            } else {
                                item.setSelected(!item.isSelected());
                                adapter.notifyItemChanged(position);
                                getController().remove(item);
                            }
                        } else {
                            // With 30 items already selected, a tap on an unselected one only
                            // shows a toast and leaves it unselected, so taps can select at most
                            // 30 items.
                            int selectedCount = companyVM.getSelectedCount(adapter.getData());
                            if (selectedCount >= 30) {
                                showToast(AppUtils.getString(R.string.score_ding_zhi_company));
                                return;
                            }
                            item.setSelected(!item.isSelected());
                            adapter.notifyItemChanged(position);
                            getController().add(item);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        companyVM.getCompany();
        isInit = true;
    }

    @Override
    public void remove(CusDataBean bean) {
        if (!isInit) {
            return;
        }
        if (bean != null) {
            // The item is found by book id in the adapter's current list. A result of -1 means it
            // is not shown here, so there is nothing to clear.
            int pos = companyVM.getIndexById(bean.getBookId(), adapter.getData());
            if (pos > -1) {
                CusDataBean item = adapter.getItem(pos);
                if (item != null) {
                    // Only the local flag and that row are updated. Unlike a tap in the list, this
                    // does not call back to the controller.
                    item.setSelected(false);
                    adapter.notifyItemChanged(pos);
                }
            }
        }
    }

    @Override
    public void add(CusDataBean bean) {

    }

    @Override
    public List<CusDataBean> getData() {
        // This fragment keeps no selection list of its own for callers.
        return null;
    }

    @Override
    public void onDataRefresh() {
        if (!isInit) {
            return;
        }
        showPageLoading();
        companyVM.getCompany();
    }

    private ICompanyController getController() {
        // If the fragment is outside CompanyActivity or detached, a new do-nothing controller is
        // returned, so taps change only this list.
        if (getActivity() != null && getActivity() instanceof CompanyActivity) {
            return ((CompanyActivity) getActivity()).getMyController();
        }
        return new DefaultCompanyController();
    }

    @Override
    public boolean onBackEvent() {
        return false;
    }
}
