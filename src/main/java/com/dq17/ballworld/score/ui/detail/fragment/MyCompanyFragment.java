/*
 * Shows the user's chosen list of companies, loaded through CompanyVM, where rows can be reordered
 * by long-press drag or removed, with a running count shown in tvCount. initData starts the load,
 * and the myBookData observer fills the adapter, shows the empty or error page, tells the hosting
 * activity's controller, and recounts. Other screens reach this list through the
 * ICompanyController methods add, remove and getData, which do nothing until initData has set
 * isInit. On back, onBackEvent asks CompanyVM whether the list changed and offers to save. The
 * saveCompanyData observer closes the activity after a successful save.
 */
package com.dq17.ballworld.score.ui.detail.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.activity.CompanyActivity;
import com.dq17.ballworld.score.ui.detail.adapter.MyCompanyAdapter;
import com.dq17.ballworld.score.ui.detail.vm.CompanyVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.api.entity.CusDataBean;
import com.yb.ballworld.baselib.api.entity.RefreshIndexListEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.drag.ItemDragHelperCallback;
import com.yb.ballworld.baselib.widget.drag.OnDragAdapterListener;
import com.yb.ballworld.baselib.widget.placeholder.HomePlaceholderView;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baserx.OnRxMainListener;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class MyCompanyFragment extends BaseRefreshFragment implements ICompanyController {
    /**
     * Preference flag for the long-press drag hint: it is set true after the first non-empty load,
     * so the hint toast appears only once across launches.
     */
    private static String KEY = "company_switch_index";
    public static MyCompanyFragment newInstance() {
        return new MyCompanyFragment();
    }
    private RecyclerView recyclerView;
    private MyCompanyAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    private HomePlaceholderView placeHolder;
    private TextView tvCount, tvReset;
    private SmartRefreshLayout smartRefreshLayout;
    private CompanyVM companyVM;
    private ChoiceDialog choiceDialog;

    /**
     * Set only in initData; add, remove, getData and onBackEvent all bail out while it is false,
     * so controller calls that arrive before the first load are dropped.
     */
    private boolean isInit;
    @Override
    protected void initVM() {
        super.initVM();
        companyVM = getViewModel(CompanyVM.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_cus;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        tvCount = (TextView) findView(R.id.tv_count);
        tvReset = (TextView) findView(R.id.tv_reset);
        // initRefreshView runs before both refresh modes are switched off, so reloads come only
        // from the error retry and the reset button.
        initRefreshView();
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeHolder = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The touch helper does not start drags by itself here; drags start only from the
        // adapter's onLongPress callback through startDrag.
        ItemDragHelperCallback itemDragHelperCallback = new ItemDragHelperCallback();
        itemTouchHelper = new ItemTouchHelper(itemDragHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new MyCompanyAdapter();
        adapter.setDragAdapterListener(new OnDragAdapterListener() {
            @Override
            public void onLongPress(BaseViewHolder viewHolder, int pos) {
                if (itemTouchHelper != null && viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }

            @Override
            public void onPress(BaseViewHolder viewHolder, int pos) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeHolder;
    }

    @Override
    protected void bindEvent() {
        // Retry after an error repeats the same load, and its result lands in the myBookData
        // observer below.
        placeHolder.setPageErrorRetryListener(view -> {
            showPageLoading();
            companyVM.getMyBook();
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset result also arrives through myBookData, which hides this dialog
                // loader.
                showDialogLoading();
                companyVM.resetBook();
            }
        });
        companyVM.myBookData.observe(this, new Observer<LiveDataResult<List<CusDataBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<CusDataBean>> result) {
                // Both loaders are hidden, because the page loader (initData or retry) or the
                // dialog loader (reset) may be showing, depending on what started the request.
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccessed()) {
                    List<CusDataBean> data = result.getData();
                    if(null == data || data.isEmpty()){
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                        // A fresh empty list clears any stale rows, so onDataChange below shows a
                        // count of 0.
                        adapter.setNewData(new ArrayList<>());
                    }else {
                        adapter.setNewData(data);
                        if(!SpUtil.getBoolean(KEY)){
                            SpUtil.put(KEY,true);
                            showToast(AppUtils.getString(R.string.score_long_press_drag));
                        }
                    }
                    // Only a Boolean true tag triggers the index-list refresh; a missing or
                    // non-Boolean tag is ignored.
                    Object tag = result.getTag();
                    if (tag != null && tag instanceof Boolean) {
                        boolean ret = (boolean) tag;
                        if (ret) {
                            //需要重新刷新数据
                            LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                        }
                    }
                } else {
                    showPageError(result.getErrorMsg());
                    adapter.setNewData(new ArrayList<>());

                }
                // Runs after every result, success or failure, so the hosting activity's
                // controller can resync with this list.
                getController().onDataRefresh();

                onDataChange();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view == null) {
                    return;
                }
                if (view.getId() == R.id.iv_remove) {
                    // The item is read and passed to the controller before the adapter removes it,
                    // because after removal the same position would point at the next row.
                    CusDataBean item = (CusDataBean) adapter.getItem(position);
                    getController().remove(item);
                    MyCompanyFragment.this.adapter.remove(position);
                    onDataChange();
                }

            }
        });

        companyVM.saveCompanyData.observe(this,new Observer<LiveDataResult<String>>(){

            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                hidePageLoading();
                if(result.isSuccessed()){
                    showToastMsgLong(AppUtils.getString(R.string.score_save_success));
                    // On success the activity is finished and the refresh event is posted; on
                    // failure the screen stays open with the error message.
                    getActivity().finish();
                    LiveEventBus.get("KEY_INDEX_REFRESH_INDEX_LIST", RefreshIndexListEvent.class).post(new RefreshIndexListEvent());
                }else{
                    showToastMsgLong(result.getErrorMsg());
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        showPageLoading();
        companyVM.getMyBook();
        isInit = true;
    }

    /**
     * Builds the count label from a prefix resource, the item count tinted with the opaque ARGB
     * colour 0xFF73C966, and a suffix resource; with 5 rows the tinted part reads "5", and null
     * adapter data counts as 0.
     */
    private void onDataChange() {
        List<CusDataBean> data = adapter.getData();
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(AppUtils.getString(R.string.score_had_selected)).append(TextTinter.tint(""+size,0xFF73C966))
        .append(AppUtils.getString(R.string.score_30_company));
        tvCount.setText(spannableStringBuilder);
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    public List<CusDataBean> getData() {
        // Returns null before initData or without an adapter, so callers must handle null as well
        // as a list.
        if(isInit && adapter != null){
            return adapter.getData();
        }
        return null;
    }

    @Override
    public void add(CusDataBean data) {
        if(!isInit){
            return;
        }
        if(null != data){
            // The item is cloned through CompanyVM, and the clone is appended on the main thread.
            // The activity is checked first because the callback can arrive after the screen has
            // started finishing. The clone is stamped with the current time as its add time.
            companyVM.cloneObject(data, new OnRxMainListener<CusDataBean>() {
                @Override
                public void onMainThread(CusDataBean message) {
                    if(message != null && null != adapter && null != getActivity() && !getActivity().isFinishing()){
                        message.setAddTime(System.currentTimeMillis());
                        adapter.addData(message);
                        onDataChange();
                    }
                }
            });
        }
    }

    @Override
    public void remove(CusDataBean data) {
        if(!isInit){
            return;
        }
        if(null != data){
            // Matching is by bookId rather than by object identity, because add stores clones, so
            // the passed object is usually not the one in the adapter; -1 means not found, and
            // nothing changes.
            int indexById = companyVM.getIndexById(data.getBookId(), adapter.getData());
            if(indexById > -1){
                adapter.remove(indexById);
                onDataChange();
            }
        }
    }

    /**
     * Returns true only when the change dialog is shown, which consumes the back press. Cancel
     * discards the changes and finishes the activity. Sure starts the save and dismisses the
     * dialog, and the saveCompanyData observer finishes the activity on success. If sure throws,
     * the activity is finished.
     */
    @Override
    public boolean onBackEvent() {
        if(!isInit){
            return false;
        }
        boolean ret = false;
        if(companyVM.hasChange(adapter.getData())){
            // The dialog is built once and reused, and its listener is reattached on each back
            // press.
            if(null == choiceDialog){
                choiceDialog = new ChoiceDialog(getActivity(),AppUtils.getString(R.string.score_design_had_change));
            }
            choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    try{
                        choiceDialog.dismiss();
                        getActivity().finish();
                    }catch (Exception e){
                    }
                }

                @Override
                public void sure() {
                    try{
                        companyVM.saveCompany(adapter.getData());
                        choiceDialog.dismiss();
                    }catch (Exception e){
                        if(null != getActivity()){
                            getActivity().finish();
                        }
                    }
                }
            });
            choiceDialog.show();
            ret = true;
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog window does not outlive the destroyed fragment.
        if(null != choiceDialog){
            choiceDialog.dismiss();
        }
    }

    /**
     * Returns the hosting CompanyActivity's list controller, or a new DefaultCompanyController on
     * each call when there is no activity or a different one.
     */
    private ICompanyController getController(){
        if(null != getActivity() && getActivity() instanceof CompanyActivity){
            return ((CompanyActivity) getActivity()).getListController();
        }
        return new DefaultCompanyController();
    }
}
