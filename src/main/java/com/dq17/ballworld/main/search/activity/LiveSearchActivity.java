/*
 * Shows a search entry screen with a text box, the user's search history in a wrapping flow and
 * popular searches in a two-column grid. initData and the error-retry button both ask LiveSearchVM
 * for history and hot terms. Its two LiveData streams fill the adapters, and each stream ends in
 * showPage, which picks the content, empty or error state from what the adapters now hold.
 * Pressing the keyboard search key, or tapping a history or hot item, passes the keyword to
 * lunchResult, which opens LiveSearchResultActivity for a result. onActivityResult then either
 * closes this screen or clears the box and reloads history.
 */
package com.dq17.ballworld.main.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.main.search.vm.LiveSearchVM;
import com.dq17.ballworld.main.ui.adapter.LiveSearchHistoryAdapter;
import com.dq17.ballworld.main.ui.adapter.LiveSearchHotAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchPopular;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class LiveSearchActivity extends BaseRefreshActivity {
    /**
     * Starts this screen only when given a Fragment; a null owner or any other LifecycleOwner does
     * nothing. The Fragment itself starts the intent, with its host Activity as the intent's
     * context.
     */
    public static void lunch(final LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) return;
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            Activity activity = fragment.getActivity();
            Intent intent = new Intent(activity, LiveSearchActivity.class);
            fragment.startActivity(intent);
        }
    }

    /**
     * Request code for the result screen; onActivityResult compares against it to tell that
     * screen's return apart from any other.
     */
    private int requestCodeResult = 10000;
    private PlaceholderView placeholder;
    private LiveSearchVM mPresenter;
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;
    private LinearLayout llHistory;
    private LinearLayout llClearHistory;//清除历史
    private TextView tvHotSearch;//热门搜索
    /**
     * Both adapters start with empty lists, so showPage can read getData() before any response
     * arrives; the observers later swap in server data.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<>());
    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<>());

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchVM.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search;
    }

    @Override
    protected void initView() {
        // Sizes the view at the top to the status bar height, so the search bar starts below the
        // status bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);
        statusView.setBackgroundResource(R.color.color_d7d7d7);

        placeholder = findView(R.id.placeholder);
        etInput = findView(R.id.etInput);
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        tvHotSearch = findView(R.id.tvHotSearch);

        RecyclerView rvHistory = findView(R.id.rvHistory);
        RecyclerView rvHot = findView(R.id.rvHot);

        // History terms flow and wrap by their own width, while hot terms sit in a fixed
        // two-column grid.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        rvHistory.setLayoutManager(flexboxLayoutManager);
        rvHistory.setAdapter(historyAdapter);

        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.setAdapter(hotAdapter);

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Retry repeats the same two loads as initData, so the page goes through loading and
        // showPage again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });

        etInput.requestFocus();
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows the clear button only while the box holds text.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to default handling.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                try {
                    lunchResult(etInput.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        });
        // Caps what can be typed with MyEditTextLengthFilter set to 10.
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});

        ivDelete.setOnClickListener(v -> etInput.setText(""));
        tvCancel.setOnClickListener(v -> finish());
        // Clearing goes through the view model; the list updates only when historyData emits
        // again.
        llClearHistory.setOnClickListener(v -> mPresenter.clearHistory());

        // Searches with the tapped history term's content; lunchResult ignores empty content.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                LiveSearchPopular match = historyAdapter.getData().get(position);
                lunchResult(match.getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same as the history click, using the tapped hot term.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {
                LiveSearchPopular match = hotAdapter.getData().get(position);
                lunchResult(match.getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // A missing data list keeps the current history, but an empty list replaces it, so after
        // clearing, the history block hides. showPage gets an empty message from this path.
        mPresenter.historyData.observe(this, liveSearchPopularLiveDataResult -> {
            if (liveSearchPopularLiveDataResult != null && liveSearchPopularLiveDataResult.isSuccessed()) {
                List<LiveSearchPopular> data = liveSearchPopularLiveDataResult.getData();
                if (data != null) {
                    historyAdapter.setNewData(data);
                }
            }
            showPage("");
        });

        // Unlike history, an empty hot list does not replace what is shown. The result's error
        // message, or a fixed network-error text when there is none, is passed to showPage for the
        // error page.
        mPresenter.hotData.observe(this, liveSearchPopularLiveDataResult -> {
            if (liveSearchPopularLiveDataResult != null && liveSearchPopularLiveDataResult.isSuccessed()) {
                List<LiveSearchPopular> data = liveSearchPopularLiveDataResult.getData();
                if (data != null && !data.isEmpty()) {
                    hotAdapter.setNewData(data);
                }
            }
            String msg = liveSearchPopularLiveDataResult != null ? liveSearchPopularLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(msg)) {
                msg = "网络异常";
            }
            showPage(msg);
        });

    }


    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    /**
     * Runs after each of the two loads, so it judges the page from both adapters in whatever order
     * the responses come. If either list has items, loading is hidden and only the non-empty
     * sections show. If both are empty, a connected device gets the empty page and an offline one
     * gets the error page with msg. Example: history empty and hot holding 4 items gives a hidden
     * history block, a visible hot title and loading hidden.
     */
    public void showPage(String msg) {
        boolean hashistory = historyAdapter.getData() != null && !historyAdapter.getData().isEmpty();
        boolean hasHot = hotAdapter.getData() != null && !hotAdapter.getData().isEmpty();
        llHistory.setVisibility(hashistory ? View.VISIBLE : View.GONE);
        tvHotSearch.setVisibility(hasHot ? View.VISIBLE : View.GONE);

        if (hashistory || hasHot) {
            hidePageLoading();
        } else {
            if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                showPageEmpty("");
            } else {
                showPageError(msg);
            }
        }
    }

    /**
     * Empty keywords are dropped, so an empty box or an item with empty content opens nothing.
     */
    private void lunchResult(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            LiveSearchResultActivity.lunch(this, keyword, requestCodeResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK comes back when the result screen's cancel is tapped, and it closes this
        // screen too. Any other return, such as the result screen closing itself after its box is
        // emptied or a back press, clears this box and reloads history.
        if (requestCodeResult == requestCode && Activity.RESULT_OK == resultCode) {
            finish();
        } else {
            etInput.setText("");
            mPresenter.getHistory();
        }
    }
}
