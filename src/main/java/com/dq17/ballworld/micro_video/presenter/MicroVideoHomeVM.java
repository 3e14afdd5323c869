/*
 * Loads pages of the micro-video home feed through LoadMoreVM, sending the base paging params plus
 * a JSON array of ids already shown. Those ids come from the adapter of the RecyclerView passed to
 * setRecyclerView, so the view must be set before page 2 is requested; otherwise the array goes
 * out empty.
 */
package com.dq17.ballworld.micro_video.presenter;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.micro_video.api.MicroVideoApi;
import com.dq17.ballworld.micro_video.bean.MicroVideo;
import com.yb.ballworld.common.presenter.LoadMoreVM;

import java.util.List;

import org.json.JSONArray;

public class MicroVideoHomeVM extends LoadMoreVM<MicroVideo> {


    private RecyclerView recyclerView;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private MicroVideoApi api = new MicroVideoApi();

    public MicroVideoHomeVM(Application application) {
        super(application);
    }

    @Override
    protected void load() {
        JSONArray jsonArray = new JSONArray();
        // The first page sends an empty array; later pages gather every loaded id, so with items
        // 11 and 12 shown the array is [11,12] and the server can leave them out.
        if(pageNum > 1){
            // Any failure while reading the adapter, such as an adapter that isn't a
            // BaseQuickAdapter, is printed, and the request still goes out with whatever ids were
            // collected so far.
            try {
                if(recyclerView != null){
                    BaseQuickAdapter quickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
                    if(quickAdapter != null){
                        List<MicroVideo> data = quickAdapter.getData();
                        if(data != null && !data.isEmpty()){
                            for(MicroVideo item : data){
                                jsonArray.put(item.getId());
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        api.getHomeVideo(getParams(), jsonArray, getScopeCallback());
    }

}
