/*
 * View model holding one remotely loaded item. loadData asks the subclass's getItemData for a
 * request and routes its callback results into the dataItem LiveData that ItemTemplateActivity
 * observes.
 */
package com.yb.ballworld.common.base.template;

import android.app.Application;

import com.yb.ballworld.common.base.BaseViewModel;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.livedata.DataResultExt;
import com.yb.ballworld.common.livedata.LiveDataWrap;

import io.reactivex.disposables.Disposable;

public abstract class ItemTemplateVM<Bean extends TemplateBean> extends BaseViewModel {

    //远程数据
    private LiveDataWrap<DataResultExt<Bean>> dataItem = new LiveDataWrap<>();

    public ItemTemplateVM(Application application) {
        super(application);
    }

    public  LiveDataWrap<DataResultExt<Bean>> getDataItem() {
        return dataItem;
    }

    /**
     * 加载数据：
     * 1. 调用@link{getItemData}方法请求数据
     * 2. 请求回调中设置数据或错误，触发加载成功或者错误状态
     */
    public void loadData() {
        // On success the bean is wrapped in a DataResultExt before it is published. On failure the
        // error code and message are published instead. Each call starts a new request.
        Disposable disposable = getItemData(new ApiCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                DataResultExt<Bean> dataResult = new DataResultExt<>(data);
                dataItem.setData(dataResult);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dataItem.setError(errCode, errMsg);
            }
        });
        // The returned Disposable is handed to BaseViewModel's onScopeStart rather than kept in
        // this class.
        onScopeStart(disposable);
    }

    //带有回调的请求方法，请求结果通过回调返回
    public abstract Disposable getItemData(ApiCallback<Bean> callback);
}
