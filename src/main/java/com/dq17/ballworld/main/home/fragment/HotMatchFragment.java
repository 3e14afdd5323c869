/*
 * Builds a mixed feed from one index request: a recommendation block, then one section each for
 * live rooms, football, basketball, tennis and baseball, each section led by a jump header, all in
 * a two-column grid. loadData fetches the data, handlerHotMatchResponse flattens the response into
 * datas, and the adapter shows that list. initData, retryLoad, refreshData, pull-to-refresh and
 * the error page's retry all go through loadData. Tapping an entry opens a live room or a match
 * detail page, and tapping a header posts that section's index on the event bus.
 */
package com.dq17.ballworld.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.ui.adapter.HotMatchItemQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yb.ballworld.baselib.data.live.data.entity.HotMatchEntity;
import com.yb.ballworld.baselib.data.live.data.entity.MatchLiveEntity;
import com.yb.ballworld.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.yb.ballworld.baselib.data.live.data.itemdata.JumpLinkItem;
import com.yb.ballworld.baselib.data.live.data.response.HotMatchResponse;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

public class HotMatchFragment extends BaseLiveFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    private HotMatchItemQuickAdapter hotMatchItemQuickAdapter;
    /**
     * Backs both the adapter and the span lookup; handlerHotMatchResponse replaces its contents in
     * a single step.
     */
    private List<HotMatchDataItem> datas = new ArrayList<>();

    public static HotMatchFragment newInstance() {
        return new HotMatchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_hot_match;
    }

    @Override
    protected void initView() {
        super.initView();
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);

        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());


        hotMatchItemQuickAdapter = new HotMatchItemQuickAdapter(getContext(), datas);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        hotMatchItemQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each feed item supplies its own span out of the grid's two columns.
                return datas.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(hotMatchItemQuickAdapter);

        hotMatchItemQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 never reacts to a click, and of the other positions only taps on the
                // itemLayout view are handled.
                if (position > 0) {
                    if (view.getId() == R.id.itemLayout) {
                        HotMatchDataItem item = (HotMatchDataItem) adapter.getItem(position);
                        // The entry's payload type picks the target: a live entity opens its
                        // anchor's live room, and a match entity opens the match detail page
                        // through the base class.
                        if (item != null && item.getData() instanceof MatchLiveEntity) {
                            MatchLiveEntity matchLiveEntity = (MatchLiveEntity) item.getData();
                            LiveParams params = new LiveParams(matchLiveEntity.getAnchorId());
                            LiveLauncher.toLiveActivity(getActivity(), params);

                        } else if (item != null && item.getData() instanceof HotMatchEntity) {
                            HotMatchEntity hotMatchEntity = (HotMatchEntity) item.getData();
                            // getSportId returns a string, which must parse as a decimal int.
                            startHotMatchActivity(hotMatchEntity.getMatchId(), Integer.parseInt(hotMatchEntity.getSportId()));
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        smartRefreshLayout.setEnableLoadMore(false);

        // Runs after super.bindEvent, which set this same placeholder's retry listener to
        // retryLoad; this call sets it again, to initData.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Always shows the full-page loading state, unlike the sport lists, which show it only
        // before their first answer.
        showPageLoading();
        loadData();
    }


    public void refreshData() {
        loadData();
    }

    public void loadData() {
        // There is no in-flight guard here, so overlapping refreshes each send a request and each
        // answer redraws the feed.
        add(liveHttpApi.getLiveIndexData(new LifecycleCallback<HotMatchResponse>(getActivity()) {
            @Override
            public void onSuccess(HotMatchResponse data) {
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                // Only a null response shows the empty page; a response whose lists are all empty
                // yields an empty feed instead.
                if (data != null) {
                    handlerHotMatchResponse(data);
                    placeholder.hideLoading();
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                hidePageLoading();
                hotMatchItemQuickAdapter.getData().clear();
                hotMatchItemQuickAdapter.notifyDataSetChanged();
                // A failure reported with code 200 shows the empty page; any other code shows msg
                // on the error page.
                if (code == 200) {
                    showPageEmpty("");
                } else {
                    showPageError(msg);
                }
            }
        }));
    }

    @Override
    public void retryLoad() {
        super.retryLoad();
        showPageLoading();
        loadData();
    }

    public void handlerHotMatchResponse(HotMatchResponse data) {
        // loadData never passes null; a caller that passes null only gets the list emptied.
        if (data == null) {
            hotMatchItemQuickAdapter.getData().clear();
            hotMatchItemQuickAdapter.notifyDataSetChanged();
            return;
        }


        // The feed is built in a fresh list and moved into datas at the end, so the adapter never
        // sees a half-built feed.
        List<HotMatchDataItem> list = new ArrayList<HotMatchDataItem>();
        // Each section is added only when its list is non-null and non-empty, so a missing section
        // also drops its header.
        if (data.recommendInfoList != null && data.recommendInfoList.size() > 0) {
            list.add(new HotMatchDataItem(1, 2, data.recommendInfoList));
        }
        if (data.matchLiveList != null && data.matchLiveList.size() > 0) {
            // Each header's listener carries its section index: 1 for live rooms, 2 football, 3
            // basketball, 4 tennis, 5 baseball.
            list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createMatchLiveJump(new MyOnClickListener(1))));
            // room is the position of the section's first entry, just after its header. Example:
            // with a recommendation block and three live rooms, the block sits at 0, the header at
            // 1, room is 2 and the rooms fill positions 2 to 4; the football header then lands at
            // 5 and its room is 6.
            int room = list.size();
            for (MatchLiveEntity v : data.matchLiveList) {
                list.add(new HotMatchDataItem(room, 3, 1, v));
            }
        }
        if (data.footballMatch != null && data.footballMatch.size() > 0) {
            list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createFootballMatchJump(new MyOnClickListener(2))));
            int room = list.size();
            for (HotMatchEntity v : data.footballMatch) {
                list.add(new HotMatchDataItem(room, 4, 1, v));
            }
        }
        if (data.basketballMatch != null && data.basketballMatch.size() > 0) {
            list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBasketballMatchJump(new MyOnClickListener(3))));
            int room = list.size();
            for (HotMatchEntity v : data.basketballMatch) {
                list.add(new HotMatchDataItem(room, 4, 1, v));
            }
        }
        if (data.tennisMatch != null && data.tennisMatch.size() > 0) {
            list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createTennisMatchJump(new MyOnClickListener(4))));
            int room = list.size();
            for (HotMatchEntity v : data.tennisMatch) {
                list.add(new HotMatchDataItem(room, 4, 1, v));
            }
        }
        if (data.baseballMatch != null && data.baseballMatch.size() > 0) {
            list.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBaseballMatchJump(new MyOnClickListener(5))));
            int room = list.size();
            for (HotMatchEntity v : data.baseballMatch) {
                list.add(new HotMatchDataItem(room, 4, 1, v));
            }
        }

        // Clearing and refilling the same list object keeps the adapter and the span lookup bound
        // to it.
        datas.clear();
        datas.addAll(list);
        hotMatchItemQuickAdapter.notifyDataSetChanged();
    }


    @Override
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Pager adapter over a fixed list of views with one title per view; there must be at least as
     * many titles as views.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> views;
        private List<String> titiles;

        public MyPagerAdapter(List<View> views, List<String> titiles) {
            this.views = views;
            this.titiles = titiles;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is the view itself, which isViewFromObject matches by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(views.get(position));
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titiles.get(position);
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


    }


    /**
     * Header click listener that posts its section index to the KEY_LiveMainEvent channel, for
     * whatever observer listens there.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int index;

        public MyOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            LiveEventBus.get("KEY_LiveMainEvent").post(index);
        }
    }
}
