/*
 * Shows one of five kinds of a user's saved or recent items in a pull-to-refresh list: news,
 * posts, micro videos, news history or post history, chosen by type. LoadData asks CollectionVM
 * for the current page, and one of five LiveData streams delivers the list to afetrLoadData.
 * afetrLoadData appends it to datas and rebuilds the adapter rows through getDataForUi. For every
 * type but 3, getDataForUi uses reflection on the item class to put a date-group row before each
 * item, while type 3 shows a plain two-column staggered grid. page and datas are shared by
 * refresh, load-more, failure rollback and the cancel callback.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.user.entity.CollectionNewsList;
import com.dq17.ballworld.user.ui.account.activity.vm.CollectionVM;
import com.dq17.ballworld.user.ui.account.adapter.CollectionAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.widget.StaggeredDividerItemDecoration;
import com.yb.ballworld.user.R;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class UserCollectionFrament extends BaseRefreshFragment {
    SmartRefreshLayout smartRefreshLayout;
    PlaceholderView placeholderView;
    RecyclerView recyclerView;
    CollectionAdapter adapter;
    CollectionVM vm;
    /**
     * Raw items from every page loaded so far, without grouping rows; refresh replaces it with a
     * new empty list.
     */
    List<MultiItemEntity> datas = new LinkedList<>();
    /**
     * 1-based page number sent to the view model; load-more raises it and a failed load rolls it
     * back.
     */
    int page = 1;
    /**
     * Selects the query in LoadData and the layout: values 1 to 5 map to the five vm queries, and
     * 3 also switches to the grid; any other value issues no query.
     */
    int type = 0;
    long userId;

    /**
     * type and userId are set as fields and also kept in the arguments Bundle, so they are
     * restored if the system recreates the fragment.
     */
    public static Fragment newInstance(int type, long userId) {
        UserCollectionFrament emptyFragment = new UserCollectionFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        emptyFragment.setArguments(bundle);
        emptyFragment.type = type;
        emptyFragment.userId = userId;
        return emptyFragment;
    }

    @Override
    public void initVM() {
        vm = new CollectionVM(getActivity().getApplication(), this, getActivity().getSupportFragmentManager());
        vm.setOwner(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_colloction;
    }


    @Override
    protected void initData() {

    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        // Argument values win over the fields, which act only as defaults when a key is absent, so
        // a recreated fragment gets back the type and userId given to newInstance.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
            userId = getArguments().getLong("userId", userId);
        }
        smartRefreshLayout = findView(R.id.sm_colloction_news);
        initRefreshView();
        enableLoadMore(true);
        placeholderView = findView(R.id.placeholder);
        adapter = new CollectionAdapter(datas, getActivity());
        recyclerView = findView(R.id.rc_colloction_news);
        // Every type starts with a vertical list; type 3 replaces it with a two-column staggered
        // grid with 10dp spacing and a light background.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (type == 3) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), (int) getResources().getDimension(R.dimen.dp_10)));
            recyclerView.setBackgroundColor(0xfff8faff);
        }
        recyclerView.setAdapter(adapter);
        // Runs when the user cancels an item: asks the view model to remove it, then drops the
        // first local item whose getId result equals id, and redraws. getId is looked up on the
        // first item's class, so every item must have that method; a lookup or cast failure is
        // ignored and the list is redrawn as it is.
        adapter.cancelListenter = (id, postion) -> {
            vm.removeConcerns(id, postion);
            if (datas.size() > 0) {
                try {
                    Method getId = datas.get(0).getClass().getMethod("getId");
                    String cancelId = null;
                    for (MultiItemEntity f :
                            datas) {
                        cancelId = (String) getId.invoke(f);
                        if (cancelId != null && cancelId.equals(id)) {
                            datas.remove(f);
                            break;
                        }
                    }
                } catch (Exception e) {

                }
                // pageSize and pageNum are set before setNewData so the adapter has them when it
                // binds the new rows.
                adapter.pageSize = vm.pagesize;
                adapter.pageNum = page;
                adapter.setNewData(getDataForUi(datas));
            }
            return null;
        };

        // Starts on the empty placeholder and resets paging, so the first response fills a fresh
        // list.
        showPageEmpty("");
        page = 1;
        datas = new LinkedList<>();
        LoadData();
    }

    void afetrLoadData(List<MultiItemEntity> data) {
        // Both indicators are stopped first so they end whether or not any rows get shown.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data.size() != 0 || datas.size() != 0) {
            datas.addAll(data);
        }

        // Rows are rebuilt from all of datas each time, so grouping stays consistent across pages;
        // if nothing remains, for example because every item was filtered out, the empty page with
        // its message is shown instead.
        List<MultiItemEntity> listData = getDataForUi(datas);
        if (listData.size() == 0) {
            showPageEmpty("暂无数据");
            return;
        }


        hidePage();
        adapter.pageSize = vm.pagesize;
        adapter.pageNum = page;
        adapter.setNewData(listData);
    }

    private void onLoadFailed() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment made by onLoadMoreData, so the next load-more asks for the same
        // page again; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }


    @Override
    protected void bindEvent() {
        // All five streams feed the same handler; a response with a null body or list stops the
        // refresh and load-more indicators and rolls back the page.
        vm.news.observe(this, listLiveDataResult -> {
            if (listLiveDataResult.getData() == null || listLiveDataResult.getData().getList() == null) {
                onLoadFailed();
                return;
            }
            afetrLoadData(new LinkedList<>(listLiveDataResult.getData().getList()));
            return;
        });
        vm.post.observe(this, listLiveDataResult -> {
            if (listLiveDataResult.getData() == null || listLiveDataResult.getData().getList() == null) {
                onLoadFailed();
                return;
            }
            afetrLoadData(new LinkedList<>(listLiveDataResult.getData().getList()));
            return;
        });
        vm.microVideo.observe(this, listLiveDataResult -> {
            if (listLiveDataResult.getData() == null || listLiveDataResult.getData().getList() == null) {
                onLoadFailed();
                return;
            }
            afetrLoadData(new LinkedList<>(listLiveDataResult.getData().getList()));
            return;
        });
        vm.recordNews.observe(this, listLiveDataResult -> {
            if (listLiveDataResult.getData() == null || listLiveDataResult.getData().getList() == null) {
                onLoadFailed();
                return;
            }
            afetrLoadData(new LinkedList<>(listLiveDataResult.getData().getList()));
            return;
        });
        vm.recordPost.observe(this, listLiveDataResult -> {
            if (listLiveDataResult.getData() == null || listLiveDataResult.getData().getList() == null) {
                onLoadFailed();
                return;
            }
            afetrLoadData(new LinkedList<>(listLiveDataResult.getData().getList()));
            return;
        });
    }

    /**
     * Each branch matches a different type, so at most one request is issued per call; the results
     * arrive later through the streams observed in bindEvent.
     */
    void LoadData() {
        if (type == 1) {
            vm.queryNews(page, userId);
        }
        if (type == 2) {
            vm.querySpace(page, userId);
        }
        if (type == 3) {
            vm.queryMicroVideo(page, userId);
        }
        //最近播放
        if (type == 4) {
            vm.queryNewsRecord(page, userId);
        }
        //最近访问
        if (type == 5) {
            vm.queryPostRecord(page, userId);
        }


    }

    @Override
    protected void onRefreshData() {
        // Starts over from page 1 with an empty list, so the refreshed first page is not appended
        // to the old items.
        page = 1;
        datas = new LinkedList<>();
        LoadData();
    }

    @Override
    protected void onLoadMoreData() {
        page = page + 1;
        LoadData();
    }


    /**
     * Builds adapter rows from raw items. For types other than 3, each kept item is preceded by a
     * new instance of the first item's class. That row has item type 0 and carries the day when
     * the day differs from the previous item's; otherwise it is 11 for types 1 and 4, or 12 for
     * the rest. The day is the text before the first space of the footprint date when that getter
     * exists and is non-null, else of the created date. Example: days A, A, B give header A, item,
     * 11-row, item, header B, item.
     */
    List<MultiItemEntity> getDataForUi(List<MultiItemEntity> datas) {
        try {
            List<MultiItemEntity> result = new LinkedList<>();
            if (datas.size() == 0) {
                return result;
            }
            String currentDate = "";
            //按日期分组，微视频(type 3)除外
            Method getCreatedDate = null, setCreatedDate = null, getFootprintDate = null, setFootprintDate = null;
            // If the first item's class lacks getCreatedDate or setCreatedDate, the lookup throws
            // and the outer catch returns datas ungrouped; the footprint pair is optional and
            // stays null when absent.
            if (type != 3) {
                getCreatedDate = datas.get(0).getClass().getMethod("getCreatedDate");
                setCreatedDate = datas.get(0).getClass().getMethod("setCreatedDate", String.class);
                try {
                    getFootprintDate = datas.get(0).getClass().getMethod("getFootprintDate");
                    setFootprintDate = datas.get(0).getClass().getMethod("setFootprintDate", String.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Method setItemType = datas.get(0).getClass().getMethod("setItemType", int.class);
            MultiItemEntity t;
            for (int i = 0; i < datas.size(); i++) {
                // News entries without a title are dropped together with their grouping row.
                if (datas.get(i) instanceof CollectionNewsList && TextUtils.isEmpty(((CollectionNewsList) datas.get(i)).getTitle())) {
                    continue;
                }
                if (type != 3) {
                    // Needs a public no-argument constructor on the item class; a row is created
                    // for every item, not only at day changes.
                    t = datas.get(0).getClass().newInstance();
                    try {
                        if (getFootprintDate != null && getFootprintDate.invoke(datas.get(i)) != null && setFootprintDate != null) {
                            String pushDate = getFootprintDate.invoke(datas.get(i)).toString().split(" ")[0];
                            if (!currentDate.equals(pushDate)) {
                                setItemType.invoke(t, 0);
                                currentDate = pushDate;
                                setFootprintDate.invoke(t, pushDate);
                            } else {
                                if (type == 1 || type == 4) {
                                    setItemType.invoke(t, 11);
                                } else {
                                    setItemType.invoke(t, 12);
                                }
                            }
                        }else if(setCreatedDate!=null&&getCreatedDate!=null){
                            String pushDate = getCreatedDate.invoke(datas.get(i)).toString().split(" ")[0];
                            if (currentDate.equals(pushDate)) {
                                if (type == 1 || type == 4) {
                                    setItemType.invoke(t, 11);
                                } else {
                                    setItemType.invoke(t, 12);
                                }
                            } else {
                                currentDate = pushDate;
                                setCreatedDate.invoke(t, pushDate);
                                setItemType.invoke(t, 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    result.add(t);
                }
                // Changes the caller's items in place, so the item type is set again on every
                // rebuild.
                setItemType.invoke(datas.get(i), type);
                result.add(datas.get(i));
            }
            return result;
        } catch (Exception e) {
            // Any reflection failure outside the inner catches falls back to the raw items, with
            // no grouping rows.
            return datas;
        }

    }
}
