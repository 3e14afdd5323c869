/*
 * Shows one combined search result page with six sections: anchors, live rooms, matches, news,
 * community posts and teams. The view model gets the search text from the fragment arguments or
 * from refreshSearch, and startSearch feeds six LiveData streams. Each observer trims its list to
 * a fixed cap, loads the matching adapter and then calls showPage, which sets section visibility
 * and the empty or error state from all adapters together. A follow tap keeps the anchor in
 * lastDelete until the attention result arrives, and follow changes are exchanged with other
 * screens through FollowState events.
 */
package com.dq17.ballworld.main.search.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchPostAdapter;
import com.dq17.ballworld.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.dq17.ballworld.main.search.activity.LiveSearchResultActivity;
import com.dq17.ballworld.main.search.vm.LiveSearchResultComplexVM;
import com.dq17.ballworld.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.dq17.ballworld.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.yb.ballworld.baselib.data.live.data.anchor.entity.MatchInfo;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchAnchor;
import com.yb.ballworld.baselib.data.live.data.entity.LiveSearchLive;
import com.yb.ballworld.baselib.data.live.data.entity.Teams;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.data.bean.FollowState;
import com.yb.ballworld.common.livedata.LiveDataObserver;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.RecyclerViewLayoutManagerUtil;
import com.yb.ballworld.common.widget.sticky.PowerfulStickyDecoration;
import com.yb.ballworld.common.widget.sticky.listener.PowerGroupListener;
import com.yb.ballworld.config.index.IndexCommunityConfig;
import com.yb.ballworld.information.data.CommunityPost;
import com.yb.ballworld.information.data.InfoNews;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直播综合搜索结果
 */
public class LiveSearchResultComplexFragment extends BaseRefreshFragment {

    private PlaceholderView placeholder;
    private LinearLayout llMoreAnchor;
    private RecyclerView rvAnchor;
    private RelativeLayout rlNoAnchor;
    private LinearLayout llMoreLive;
    private RecyclerView rvLive;
    private LiveSearchResultComplexVM mPresenter;
    private RelativeLayout rlNoLive;
    /**
     * Adapters start with empty lists so showPage can read getData from every section before that
     * section's first result arrives. A section stays hidden until its list is non-empty.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList());
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList());
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList());
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList());
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList());
    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList());

    private ViewGroup layoutMatchTitle, layoutNewsTitle, layoutPostTitle,layoutTeamTitle;
    private ViewGroup layoutAnchorTitle, layoutLiveTitle;

    private ViewGroup llMoreMatch, llMoreNews, llMorePost,llMoreTeam;
    private RecyclerView rvMatch, rvNews, rvPost,rvTeam;
    /**
     * Anchor whose follow request was last sent. It is set only next to the attention call and
     * read by the attentionDelete success observer, which flips this object's follow flag and fan
     * count. It keeps its last value after the request ends.
     */
    private LiveSearchAnchor lastDelete;

    /**
     * Stores the search text under the "search" key. initVM reads the same key, so the two must
     * stay in step.
     */
    public static LiveSearchResultComplexFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultComplexFragment liveSearchResultComplexFragment = new LiveSearchResultComplexFragment();
        liveSearchResultComplexFragment.setArguments(bundle);
        return liveSearchResultComplexFragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultComplexVM.class);
        Bundle arguments = getArguments();
        // Without arguments no search text is set here. refreshSearch can supply one later.
        if (arguments != null) {
            mPresenter.setSearch(arguments.getString("search"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_search_result_complex;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        placeholder.setEmptyImage(R.drawable.bg_live_search_empty_img);
        placeholder.setBackgroundResource(R.color.color_f7f7f7);

        llMoreAnchor = findView(R.id.llMoreAnchor);
        rvAnchor = findView(R.id.rvAnchor);
        rlNoAnchor = findView(R.id.rlNoAnchor);
        llMoreLive = findView(R.id.llMoreLive);
        rvLive = findView(R.id.rvLive);
        rlNoLive = findView(R.id.rlNoLive);

        layoutAnchorTitle = findView(R.id.layout_anchor_title);
        layoutLiveTitle = findView(R.id.layout_live_title);

        rvAnchor.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvAnchor.setAdapter(anchorAdapter);

        layoutTeamTitle = findView(R.id.layout_team_title);
        llMoreTeam = findView(R.id.llMoreTeam);
        rvTeam = findView(R.id.rvTeam);
        rvTeam.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvTeam.setAdapter(teamAdapter);
        // Live rooms show as a two-column grid, with dp_5 of horizontal padding on each side of
        // the list.
        rvLive.setPadding((int)getResources().getDimension(R.dimen.dp_5),0,(int)getResources().getDimension(R.dimen.dp_5),0);
        rvLive.setLayoutManager(RecyclerViewLayoutManagerUtil.getGridLayoutManager(getContext(), 2));
        rvLive.setAdapter(liveAdapter);

        layoutMatchTitle = findView(R.id.layout_match_title);
        llMoreMatch = findView(R.id.llMoreMatch);
        rvMatch = findView(R.id.rvMatch);
        rvMatch.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvMatch.setAdapter(matchAdapter);
        // Sticky date headers for the match list. getGroupName returns each match's date as its
        // group key, and getGroupView builds a header that shows the same date. Both catch a bad
        // position or a null entry, falling back to an empty key or an unfilled header. Header
        // height is 30dp converted to pixels, and caching is disabled.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(new PowerGroupListener() {
                    @Override
                    public String getGroupName(int position) {
                        String matchDate = "";
                        try {
                            MatchInfo info = matchAdapter.getData().get(position);
                            matchDate = info.getMatchDate();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return matchDate;
                    }

                    @Override
                    public View getGroupView(int position) {
                        // The root of item_time_title is cast to TextView, so that layout's root
                        // must be a TextView. A failed cast is caught, and the header is returned
                        // without text.
                        View titleView = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                        try {
                            MatchInfo info = matchAdapter.getData().get(position);
                            String matchDate = info.getMatchDate();
                            TextView tvTitle = (TextView) titleView;
                            tvTitle.setText(matchDate);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return titleView;
                    }
                }).setGroupHeight(DensityUtil.dip2px(getContext(), 30)).setCacheEnable(false).build();
        rvMatch.addItemDecoration(decoration);
        layoutNewsTitle = findView(R.id.layout_news_title);
        llMoreNews = findView(R.id.llMoreNews);
        rvNews = findView(R.id.rvNews);
        rvNews.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvNews.setAdapter(newsAdapter);

        layoutPostTitle = findView(R.id.layout_post_title);
        llMorePost = findView(R.id.llMorePost);
        rvPost = findView(R.id.rvPost);
        rvPost.setLayoutManager(RecyclerViewLayoutManagerUtil.getVerticalLinearLayoutManager(getContext()));
        rvPost.setAdapter(postAdapter);
    }

    @Override
    protected void bindEvent() {
        // Retry from the error page shows the loading state again and reruns the search.
        placeholder.setPageErrorRetryListener(
                (View v) -> {
            showPageLoading();
            mPresenter.startSearch();
        });

        // Each More row passes a tab label to setSelectTab, which acts only when the host is
        // LiveSearchResultActivity. The labels must match what that activity's setSelectTab
        // expects.
        llMoreAnchor.setOnClickListener((View v) -> {
            setSelectTab("主播");
        });

        llMoreLive.setOnClickListener((View v) -> {
            setSelectTab("直播");
        });
        llMoreMatch.setOnClickListener((View v) -> {
            setSelectTab("赛程");
        });
        llMoreTeam.setOnClickListener((View v) -> {
            setSelectTab("球队");
        });
        llMoreNews.setOnClickListener((View v) -> {
            setSelectTab("头条");
        });
        llMorePost.setOnClickListener((View v) -> {
            setSelectTab("社区");
        });

        // Anchor results: at most 3 are shown. On failure or a null list the adapter keeps its
        // previous data. showPage still runs, so the page leaves the loading state based on every
        // section's current data.
        mPresenter.anchorData.observe(this, liveSearchAnchorResultLiveDataResult -> {
            if (liveSearchAnchorResultLiveDataResult != null && liveSearchAnchorResultLiveDataResult.isSuccessed()) {
                List<LiveSearchAnchor> list = liveSearchAnchorResultLiveDataResult.getData();
                if (list != null) {
                    // subList returns a view backed by the response list, not a copy. A list of 7
                    // becomes its first 3 items.
                    if (list.size() > 3) {
                        list = list.subList(0, 3);
                    }
                    anchorAdapter.setNewData(list);
                }
            }

            // The error text is computed even on success. It only matters when showPage finds
            // every section empty and the network is down. An empty or missing server message is
            // replaced by a generic connection-failure text.
            String errorMsg = liveSearchAnchorResultLiveDataResult != null ? liveSearchAnchorResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        // Live results are capped at 6, which fills three rows of the two-column grid.
        mPresenter.liveData.observe(this, liveSearchLiveResultLiveDataResult -> {
            if (liveSearchLiveResultLiveDataResult != null && liveSearchLiveResultLiveDataResult.isSuccessed()) {
                List<LiveSearchLive> list = liveSearchLiveResultLiveDataResult.getData();
                if (list != null) {
                    if (list.size() > 6) {
                        list = list.subList(0, 6);
                    }
                    liveAdapter.setNewData(list);
                }
            }

            String errorMsg = liveSearchLiveResultLiveDataResult != null ? liveSearchLiveResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        // Match results are capped at 3, and the sticky decoration groups those rows by match
        // date.
        mPresenter.matchData.observe(this, matchSearchLiveResultLiveDataResult -> {
            if (matchSearchLiveResultLiveDataResult != null && matchSearchLiveResultLiveDataResult.isSuccessed()) {
                List<MatchInfo> list = matchSearchLiveResultLiveDataResult.getData();
                if (list != null) {
                    if (list.size() > 3) {
                        list = list.subList(0, 3);
                    }
                    matchAdapter.setNewData(list);
                }
            }

            String errorMsg = matchSearchLiveResultLiveDataResult != null ? matchSearchLiveResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        // News is capped at 5 first. setNewsShadowType then assigns the shadow values, so the
        // pattern is computed only over the items that are shown.
        mPresenter.newsData.observe(this, newsSearchLiveResultLiveDataResult -> {
            if (newsSearchLiveResultLiveDataResult != null && newsSearchLiveResultLiveDataResult.isSuccessed()) {
                List<InfoNews> list = newsSearchLiveResultLiveDataResult.getData();
                if (list != null) {
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }

                    list =setNewsShadowType(list);
                    newsAdapter.setNewData(list);
                }
            }

            String errorMsg = newsSearchLiveResultLiveDataResult != null ? newsSearchLiveResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        // Posts are capped at 5 before ifShowCircleJc filters them. If a removed post falls in the
        // first five, fewer than five remain. Removal goes through the sublist, so it also removes
        // the post from the backing response list.
        mPresenter.postData.observe(this, postSearchLiveResultLiveDataResult -> {
            if (postSearchLiveResultLiveDataResult != null && postSearchLiveResultLiveDataResult.isSuccessed()) {
                List<CommunityPost> list = postSearchLiveResultLiveDataResult.getData();
                if (list != null) {
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    ifShowCircleJc(list);
                    postAdapter.setNewData(list);
                }
            }

            String errorMsg = postSearchLiveResultLiveDataResult != null ? postSearchLiveResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        // Teams are capped at 5. Unlike the other sections, the team title's visibility is set
        // here directly. showPage counts teams only when deciding whether the whole page is empty.
        mPresenter.teamData.observe(this, teamSearchLiveResultLiveDataResult -> {
            if (teamSearchLiveResultLiveDataResult != null && teamSearchLiveResultLiveDataResult.isSuccessed()) {
                List<Teams> list = teamSearchLiveResultLiveDataResult.getData();
                if (list != null) {
                    if (list.size() > 5) {
                        list = list.subList(0, 5);
                    }
                    teamAdapter.setNewData(list);
                    if(list.size()>0){
                        layoutTeamTitle.setVisibility(View.VISIBLE);
                    }else{
                        layoutTeamTitle.setVisibility(View.GONE);
                    }

                }
            }

            String errorMsg = teamSearchLiveResultLiveDataResult != null ? teamSearchLiveResultLiveDataResult.getErrorMsg() : "";
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "网络出了小差，连接失败~";
            }
            showPage(errorMsg);
        });
        //直播点击
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check keeps a stale position from throwing after setNewData has
                // shrunk the list.
                List<LiveSearchLive> data = liveAdapter.getData();
                if(data!=null && position < data.size()){
                    LiveSearchLive liveSearchLive = data.get(position);
                    if(liveSearchLive!=null){
                        // Opens the live room by anchor id, with the chat tab label.
                        LiveLauncher.toLiveActivity(getActivity(),new LiveParams(liveSearchLive.getAnchorId(),"聊天"));
                    }
                }
            }
        });
        //主播点击
        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LiveSearchAnchor> data = ((LiveSearchResultAnchorAdapter) adapter).getData();
                if(data!=null && position < data.size()){
                    LiveSearchAnchor item = data.get(position);
                    if(item!=null){
                        // An anchor whose isLive is "1" opens on the chat tab; any other value
                        // opens on the anchor tab.
                        String tabType = "1".equals(item.getIsLive())?"聊天": "主播";
                        LiveLauncher.toLiveActivity(getActivity(),new LiveParams(item.getAnchorId(),tabType));
                    }
                }
            }
        });
        //主播点击关注
        anchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The cast and the index are inside the try, so a wrong item type or a stale
                    // position is only logged.
                    LiveSearchAnchor item = (LiveSearchAnchor) adapter.getData().get(position);
                    int id = view.getId();
                    if (id == R.id.layout_follow) {
                        // An already-followed anchor is not unfollowed here. The follow button
                        // acts like tapping the row and reuses the item click listener to open the
                        // live room.
                        if ("1".equals(item.getIsAttention())) {
                            BaseQuickAdapter.OnItemClickListener clickListener = anchorAdapter.getOnItemClickListener();
                            if (clickListener != null) {
                                clickListener.onItemClick(adapter,view,position);
                            }
                        } else {
                            // Following needs a logged-in user. Without one, the login screen
                            // opens and lastDelete is left unchanged. Either attentionDelete
                            // callback hides the loading dialog again.
                            UserInfo userInfo = LoginManager.getUserInfo();
                            if (item != null && userInfo != null) {
                                showDialogLoading();
                                mPresenter.attention(userInfo.getUid(),item.getUserId());
                                lastDelete = item;
                            } else {
                                toLogin();
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Success toggles lastDelete only while the displayed anchors still contain it, so a
        // result that arrives after the list was replaced changes nothing on screen. Example:
        // isAttention "0" with fans "12" becomes "1" with fans "13"; the reverse gives "0" and
        // "11". The change is then posted with this fragment's hash code so that its own follow
        // listener can skip it.
        mPresenter.attentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String liveDataResult) {
                try{
                    hideDialogLoading();
                    List<LiveSearchAnchor> data = anchorAdapter.getData();
                    if(lastDelete != null && data.contains(lastDelete)){
                        String isAttention = lastDelete.getIsAttention();
                        lastDelete.setIsAttention("1".equals(isAttention)?"0":"1");
                        boolean hasFollow = "1".equals(lastDelete.getIsAttention());
                        // StringParser.toLong reads the fan text, and the count then moves by one
                        // in the direction of the new state.
                        long followCount = StringParser.toLong(lastDelete.getFans());
                        followCount = hasFollow?followCount+1:followCount-1;
                        lastDelete.setFans(String.valueOf(followCount));
                        anchorAdapter.notifyDataSetChanged();
                        FollowState.postFollowChangeEvent("1".equals(lastDelete.getIsAttention()),lastDelete.getUserId(),LiveSearchResultComplexFragment.this.hashCode());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the anchor is left unchanged and the server message is shown as a
                // toast.
                hideDialogLoading();
                ToastUtils.showToast(msg);
            }
        });

        // Follow changes posted elsewhere are copied onto the matching anchor by user id. The
        // first match whose state differs is flipped, its fan count moves by one as in the success
        // handler, and the loop stops. An anchor already in the posted state is left alone, so a
        // repeated event does not count twice.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if(followState!=null && anchorAdapter!=null){
                    if(LiveSearchResultComplexFragment.this.hashCode()==followState.hashCode()){
                        //发送出去的事件不用处理
                        return;
                    }else {
                        List<LiveSearchAnchor> data = anchorAdapter.getData();
                        if (data == null || data.size() <= 0) {
                            return;
                        }
                        for (LiveSearchAnchor item : data) {
                            if(item!=null){
                                String userId = item.getUserId();
                                if(!TextUtils.isEmpty(userId) && userId.equals(followState.getUserId())){
                                    if (followState.isFollow() != ("1".equals(item.getIsAttention()))) {
                                        item.setIsAttention(followState.isFollow() ? "1" : "0");
                                        boolean state = "1".equals(item.getIsAttention());
                                        long followCount = StringParser.toLong(item.getFans());
                                        followCount = state ? followCount + 1 : followCount - 1;
                                        item.setFans(String.valueOf(followCount));
                                        anchorAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });

        //赛程点击
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    MatchInfo info = (MatchInfo) adapter.getData().get(position);
                    // A match with status "2" and at least one anchor opens the live room of the
                    // anchor that getHotAnchorId picks. Any other match opens its detail page,
                    // with ids parsed from strings and the live tab label.
                    if ("2".equals(info.getStatus()) && info.getAnchors() != null && !info.getAnchors().isEmpty()) {
                        List<AnchorInfo2> anchorInfo2s = info.getAnchors();
                        String hotAnchorId = mPresenter.getHotAnchorId(anchorInfo2s);
                        LiveLauncher.toLiveActivity(getActivity(),new LiveParams(hotAnchorId));
                    } else {
                        RouterIntent.startMatchDetailActivity(getActivity(), StringParser.toInt(info.getMatchId()), StringParser.toInt(info.getSportType()), "直播");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        //资讯点击
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    List<InfoNews> list = newsAdapter.getData();
                    // Position and null checks return silently. The whole handler is wrapped, so a
                    // navigation failure is only logged.
                    if(list==null || position >= list.size()){
                        return;
                    }
                    InfoNews infoNewsMain = list.get(position);
                    if(infoNewsMain==null){
                        return;
                    }
                    // mediaType 1 routes to the information detail page. Any other type routes to
                    // the text detail page: SDK levels above 21 use the standard route, and 21 or
                    // lower use the Lollipop variant.
                    if (1 == infoNewsMain.getMediaType()) {
                        ARouter.getInstance()
                                .build("/INFORMATION/InformationDetailActivity")
                                .withString("NEWS_ID",infoNewsMain.getId())
                                .withString("IS_REVIEW","2")//搜索结果进行标识
                                .navigation(getContext());
                    } else {
                        ARouter.getInstance()
                                .build((Build.VERSION.SDK_INT > 21) ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop")
                                .withString("NEWS_ID", infoNewsMain.getId())
                                .withString("IS_REVIEW","2")//搜索结果进行标识
                                .navigation(getContext());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // A tap on a child view inside a news row goes to the row click listener, so it opens the
        // same detail page.
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseQuickAdapter.OnItemClickListener clickListener = newsAdapter.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.onItemClick(adapter,view,position);
                }
            }
        });
        //帖子点击
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The post id goes to the topic detail route, with isToFirst set to true.
                List<CommunityPost> list = postAdapter.getData();
                if(list==null || position >= list.size()){
                    return;
                }
                CommunityPost postMain = list.get(position);
                if(postMain==null){
                    return;
                }
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", postMain.id)
                        .withBoolean("isToFirst",true)
                        .navigation(getContext());
            }
        });
        // A tap on a child view inside a post row is routed to the row click listener.
        postAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseQuickAdapter.OnItemClickListener clickListener = postAdapter.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.onItemClick(adapter,view,position);
                }
            }
        });
        //球队点击
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Team rows open the team library detail page, passing the sport and team ids as
                // serializable extras. Navigation errors are logged.
                List<Teams> list = teamAdapter.getData();
                if(list!=null && position < list.size()){
                    Teams teams = list.get(position);
                    if(teams!=null){
                        try{
                            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                                    .withSerializable("sportId",teams.getSportId())
                                    .withSerializable("teamId",teams.getTeamId())
                                    .navigation(mContext);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // A tap on a child view inside a team row is routed to the row click listener.
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseQuickAdapter.OnItemClickListener clickListener = teamAdapter.getOnItemClickListener();
                if (clickListener != null) {
                    clickListener.onItemClick(adapter,view,position);
                }
            }
        });
    }

    /**
     * Opens the login screen for a result, with request code 3000.
     */
    private void toLogin(){
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    protected void initData() {
        // Shows the page loader before searching. showPage hides it once any section has data, or
        // replaces it with the empty or error page.
        showPageLoading();
        mPresenter.startSearch();
    }

    /**
     * When the fragment is detached or hosted by another activity, the tab request is ignored.
     */
    private void setSelectTab(String item) {
        if (getActivity() != null && getActivity() instanceof LiveSearchResultActivity) {
            LiveSearchResultActivity activity = (LiveSearchResultActivity) getActivity();
            activity.setSelectTab(item);
        }
    }

    /**
     * Recomputes visibility from the adapters' current data rather than from the result that
     * triggered the call, so calling it after each section in any order ends in the same state.
     * Anchor and live sections hide their title, More row and list together; match, news and post
     * only toggle their titles here. Only when all six adapters are empty does it choose between
     * pages: with a connection it shows the empty page suggesting another keyword, without one it
     * shows errorMsg. Otherwise it hides the page loader.
     */
    public void showPage(String errorMsg) {
        boolean showAnchor = anchorAdapter.getData() != null && !anchorAdapter.getData().isEmpty();
        boolean showLive = liveAdapter.getData() != null && !liveAdapter.getData().isEmpty();
        boolean showMatch = matchAdapter.getData() != null && !matchAdapter.getData().isEmpty();
        boolean showNews = newsAdapter.getData() != null && !newsAdapter.getData().isEmpty();
        boolean showPost = postAdapter.getData() != null && !postAdapter.getData().isEmpty();
        boolean showTeam = teamAdapter.getData() != null && !teamAdapter.getData().isEmpty();


        layoutAnchorTitle.setVisibility(showAnchor ? View.VISIBLE : View.GONE);
        llMoreAnchor.setVisibility(showAnchor ? View.VISIBLE : View.GONE);
        rvAnchor.setVisibility(showAnchor ? View.VISIBLE : View.GONE);

        layoutLiveTitle.setVisibility(showLive ? View.VISIBLE : View.GONE);
        llMoreLive.setVisibility(showLive ? View.VISIBLE : View.GONE);
        rvLive.setVisibility(showLive ? View.VISIBLE : View.GONE);

        layoutMatchTitle.setVisibility(showMatch ? View.VISIBLE : View.GONE);
        layoutNewsTitle.setVisibility(showNews ? View.VISIBLE : View.GONE);
        layoutPostTitle.setVisibility(showPost ? View.VISIBLE : View.GONE);

        if (!showAnchor && !showLive && !showMatch && !showNews && !showPost && !showTeam) {
            if (NetWorkUtils.isNetConnected(AppContext.getAppContext())) {
                showPageEmpty("换个关键词试试");
            } else {
                showPageError(errorMsg);
            }
        } else {
            hidePageLoading();
        }
    }


    /**
     * Reruns the search with new text. Unlike initData it shows no page loader first, so the old
     * results stay until each section's new data is set.
     */
    public void refreshSearch(String search) {
        mPresenter.setSearch(search);
        mPresenter.startSearch();
    }

    /**
     * Removes, in place, posts whose circle name contains "竞猜" when the community config turns
     * that option off. With the option on, the list is untouched. An exception during removal is
     * logged, and the list is left partly filtered.
     */
    public void ifShowCircleJc(List<CommunityPost> list) {
        if (!IndexCommunityConfig.isShowCircleJc()) {
            try {
                Iterator<CommunityPost> iterator = list.iterator();
                while (iterator.hasNext()) {
                    CommunityPost infoNewsEntityMain = iterator.next();
                    if (infoNewsEntityMain != null) {
                        String circleName = infoNewsEntityMain.circleName;
                        if (!TextUtils.isEmpty(circleName) && circleName.contains("竞猜")) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Gives each news item a shadow type from 0 to 3 by comparing its editor flag with that of the
     * previous non-null item. It may also rewrite the previous item's value when a run breaks. A
     * run of equal flags starts at 1 and continues with 2. A break turns the previous 2 into 3 and
     * a previous 1 into 0. The last item gets 3 when the item before it is 1 or 2, and 0
     * otherwise. An editor item (isEditor 1) is forced to 0 at the end of its step.
     */
    protected List<InfoNews> setNewsShadowType(List<InfoNews> list) {
        int position = 0;

        InfoNews lastNewsMain = null;
        // Example with editor flags 0, 0, 1. A gets 1. B matches A and gets 2. C differs, gets 1
        // and turns B into 3. As the last item, C sees B at 3 and gets 0, and its editor flag
        // keeps it at 0. The result is 1, 3, 0. A one-item list gives 0, because no previous item
        // exists at the last-item check.
        for (int i = 0; i < list.size(); i++) {

            // position always equals i, and it drives the last-item check.
            position = i;
            InfoNews main = list.get(i);
            // Null entries are skipped and never become the previous item. If the final entry is
            // null, the last-item rule is not applied.
            if (main == null) {
                continue;
            }


            if (lastNewsMain == null) {
                main.setShadowType(1);
            } else {

                boolean editor = main.getUser().getIsEditor() == lastNewsMain.getUser().getIsEditor();
                if (editor) {
                    main.setShadowType(2);
                } else {

                    main.setShadowType(1);
                    if (lastNewsMain.getShadowType() == 2) {
                        lastNewsMain.setShadowType(3);
                    } else if (lastNewsMain.getShadowType() == 1) {
                        lastNewsMain.setShadowType(0);
                    }

                }

            }


            // This rule overrides the value set above for the final item.
            if (position == list.size() - 1) {
                if (lastNewsMain != null && (lastNewsMain.getShadowType() == 1 || lastNewsMain.getShadowType() == 2)) {
                    main.setShadowType(3);
                } else {
                    main.setShadowType(0);
                }
            }


            // Editor items end at 0 even if an earlier step set 1, 2 or 3. A later break leaves a
            // previous 0 unchanged, so the value stays at 0.
            if (main.getUser().getIsEditor() == 1) {
                main.setShadowType(0);
            }

            lastNewsMain = main;

        }
        return list;
    }



}
