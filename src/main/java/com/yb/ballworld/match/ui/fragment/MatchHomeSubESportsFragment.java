/*
 * Hosts five match-list tabs for one match type and an optional league, plus a badge counting
 * collected matches. getIntentData reads matchType and leagueId from the arguments, where -1 means
 * no league. initView then hides the settings button when a league is set and builds the pager,
 * whose pages are MatchListESportsFragment instances that differ only in a status code. The badge
 * is refreshed in initData and whenever a collection-change event for this match type is posted,
 * and it is hidden on logout. An outside page-change listener can be supplied before or after the
 * pager exists.
 */
package com.yb.ballworld.match.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.baselib.data.MatchItem;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.manager.MatchListManager;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.base.BaseESportsFragment;
import com.yb.ballworld.match.ui.adapter.CommonVpStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MatchHomeSubESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private TextView attentionCountTv;

    /**
     * These defaults stay in place when the fragment has no arguments bundle.
     */
    private int matchType = 0;
    private int leagueId = -1;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public static MatchHomeSubESportsFragment newInstance(MatchEnum matchEnum, int leagueId) {
        Bundle args = new Bundle();
        args.putInt("matchType", matchEnum.code);
        args.putInt("leagueId", leagueId);
        MatchHomeSubESportsFragment fragment = new MatchHomeSubESportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getLeagueId() {
        return leagueId;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        // Without arguments, matchType stays 0 and leagueId stays -1, which is treated as "no
        // league".
        if(arguments == null) return;
        matchType = arguments.getInt("matchType");
        leagueId = arguments.getInt("leagueId",-1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_sub;
    }

    @Override
    protected void initView() {
        tabLayout = findView(R.id.stl_match_sub_tab);
        viewPager = findView(R.id.vp_match_sub);
        attentionCountTv = findView(R.id.attentionCountTv);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the layout does
        // not shift between league and non-league pages.
        if(getLeagueId() != -1) {
            findViewById(R.id.tvSet).setVisibility(View.INVISIBLE);
        }else {
            findViewById(R.id.tvSet).setVisibility(View.VISIBLE);
        }
        initViewPager();
    }

    @Override
    protected void initVM() {

    }

    private void initViewPager() {
        // Titles pair with the fragments list by index. The status codes passed below are not in
        // tab order: the second tab gets 2 and the third gets 1.
        String[] titles = new String[]{"完整","进行中","赛程","赛果","收藏"};

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchListESportsFragment.newInstance(matchType, 0,leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 2,leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 1,leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 3,leagueId));
        fragments.add(MatchListESportsFragment.newInstance(matchType, 4,leagueId));

        viewPager.setAdapter(new CommonVpStateAdapter(getChildFragmentManager(), fragments));
        // The limit equals the page count, so once created, all five list pages stay alive when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
        tabLayout.setSnapOnTabClick(true);

        // Attaches a listener that setOnPageChangeListener stored before the pager existed.
        if(onPageChangeListener!=null){
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    @Override
    protected void initData() {
        setCollectionNum();
    }

    @Override
    protected void setListener() {
        // A tap only posts an empty string on the MATCH_NOTICE_CONFIG channel. Whatever observes
        // that channel handles the actual settings.
        findViewById(R.id.tvSet).setOnClickListener(v-> LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).post(""));
    }

    @Override
    protected void observeEvent() {
        // The event key ends with matchType, so only collection changes for this match type
        // refresh the badge. The Boolean payload is ignored.
        LiveEventBus.get("MATCH_COLLECTION_NUM_CHANGE" + matchType, Boolean.class).observe(this, aBoolean ->  setCollectionNum());
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, logoutEvent -> {
            attentionCountTv.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Before initView the listener is only stored and added later in initViewPager. After initView
     * it is added at once. Each call adds to the pager's listener set, so calling this twice
     * leaves both listeners attached.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(onPageChangeListener);
        }
    }

    private void setCollectionNum() {
        // Returns early when called before initView has bound the badge view.
        if (attentionCountTv == null) return;
        List<MatchItem> collectionList = MatchListManager.getInstance().getCollectionList(matchType);
        int size = collectionList.size();
        if(size == 0){
            attentionCountTv.setVisibility(View.INVISIBLE);
        } else if (size > 99) {
            attentionCountTv.setVisibility(View.VISIBLE);
            attentionCountTv.setText("99");
        } else {
            attentionCountTv.setVisibility(View.VISIBLE);
            attentionCountTv.setText(String.valueOf(collectionList.size()));
        }
    }

}
