/*
 * Base screen for a single data item, combining a title bar, a pull-to-refresh container, a
 * placeholder for loading and error states, and a slot filled from a subclass layout. Data comes
 * from the subclass's ItemTemplateVM. Its dataItem LiveData is observed in bindEvent and forwarded
 * to the abstract success and failure handlers. Both initData and a retry tap on the error
 * placeholder show the loading state and ask the view model to load again.
 */
package com.yb.ballworld.common.base.template;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.livedata.DataResultExt;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.widget.CommonTitleBar;

/**
 * 子类提供泛型，并且泛型继承自@link{TemplateBean}
 * ItemTemplateActivity<T extends TemplateBean>
 */
public abstract class ItemTemplateActivity<Bean extends TemplateBean> extends TitleBarActivity {

    protected CommonTitleBar commonTitleBar;
    protected LinearLayout topLayout;
    protected SmartRefreshLayout smartRefreshLayout;
    protected PlaceholderView placeholder;
    protected LinearLayout itemLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_item_template;
    }

    @Override
    protected void initView() {
        // Looked up before initTitleBar runs, so a subclass whose getCommonTitleBar returns this
        // field gets the bar rather than null.
        commonTitleBar = findViewById(R.id.commonTitleBar);
        initTitleBar();
        topLayout = findViewById(R.id.topLayout);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findViewById(R.id.placeholder);
        initRefreshView();
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });

        // Every subclass starts with pull-to-refresh on and load-more off unless it changes them
        // afterwards.
        enableRefresh(true);
        enableLoadMore(false);

        itemLayout = findViewById(R.id.itemLayout);

        // A zero layout id means the subclass adds no item content. An inflation failure is
        // printed and leaves itemLayout empty instead of stopping the screen.
        if (itemLayout != null && getItemLayoutId() != 0) {
            try {
                LayoutInflater.from(this).inflate(getItemLayoutId(), itemLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public PlaceholderView getPlaceholder() {
        return placeholder;
    }

    @Override
    protected void bindEvent() {
        // Without a view model nothing is observed, so neither handler is ever called.
        if (getVM() != null) {
            getVM().getDataItem().observe(this, new LiveDataObserver<DataResultExt<Bean>>() {

                @Override
                public void onSuccess(DataResultExt<Bean> data) {
                    onSuccessHandler(data);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    onFailedHandler(errCode, errMsg);
                }
            });
        }
    }

    public abstract void onSuccessHandler(DataResultExt<Bean> data);

    public abstract void onFailedHandler(int errCode, String errMsg);

    @Override
    protected void initData() {
        // Nothing in this class hides the loading state again, so the subclass handlers must
        // switch the placeholder on success or failure.
        placeholder.showLoading();
        if (getVM() != null) {
            getVM().loadData();
        }
    }

    protected void reloadData() {
        placeholder.showLoading();
        if (getVM() != null) {
            getVM().loadData();
        }
    }

    /**
     * 由子类实现此ViewModel
     */
    public abstract ItemTemplateVM getVM();

    @Override
    protected void processClick(View view) {

    }

    public abstract int getItemLayoutId();
}
