/*
 * Shows the areas from AreaNoSource in a RecyclerView beside an IndexView letter bar, and choosing
 * a letter smoothly scrolls to the first item of that letter's group. initView loads and groups
 * the data once and fills mCodeList, which selectedIndex later searches, so a letter can only be
 * found after initView has run.
 */
package com.dq17.ballworld.user.ui.areacode;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dq17.ballworld.user.widget.IndexView;
import com.yb.ballworld.baselib.data.UserAreaNo;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.user.R;

import java.util.List;

public class AreaCodeSelectActivity extends SystemBarActivity {

    private RecyclerView mRecyclerView;
    private IndexView indexView;
    private List<AreaCodeItem> mCodeList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_no_list;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        indexView = findViewById(R.id.index_view);

        // This manager turns smoothScrollToPosition into a scroll that stops with the target row
        // at the top of the list.
        LinearLayoutManagerWithSmoothScroller manager = new LinearLayoutManagerWithSmoothScroller(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        List<UserAreaNo> list = AreaNoSource.getAreasSource(this);
        // The index letters and the item groups are both derived from the same sorted list, so
        // every letter the bar shows has a matching group name in mCodeList.
        indexView.setIndexList(AreaNoSource.getIndexList(list));
        mCodeList = AreaNoSource.getAreaCodeItemList(list);
        AreaCodeAdapter adapter = new AreaCodeAdapter(mCodeList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String index) {
                selectedIndex(index);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {

    }

    private void selectedIndex(String index) {
        int position = -1;
        for (int i = 0; i < mCodeList.size(); i++) {
            if(mCodeList.get(i).getGroupName().equals(index)) {
                position = i;
                break;
            }
        }
        // A letter with no matching group leaves the list where it is.
        if(-1 == position) {
            return;
        }
        mRecyclerView.smoothScrollToPosition(position);
    }
}
