/*
 * Holds a two-tab pager of follow lists for one user: an anchor tab backed by
 * AttentionListFragment with type 2 and a user tab backed by AttentionNoneFragment with type 1,
 * both given the same user id. initData builds the titles, then the fragments, then binds the
 * pager and the tab strip to both lists.
 */
package com.dq17.ballworld.user.ui.account.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment {
    private SlidingTabLayout tabAttentionList;
    private ViewPager vpAttentionList;
    private String uid;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();


    public static Fragment Instance(String userId){
        AttentionFragment attentionFragment = new AttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        attentionFragment.setArguments(bundle);
        return attentionFragment;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            uid= getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_layout;
    }

    @Override
    protected void initView() {
        tabAttentionList =(SlidingTabLayout)findViewById(R.id.x_tab_layout_attention_list);
        vpAttentionList =(ViewPager)findViewById(R.id.vp_attention_list);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        initTitles();
        initFragments();
        bindData();

    }

    /**
     * Title order must match the fragment order in initFragments, since the tab strip pairs them
     * by index.
     */
    private void initTitles() {
        titles.add(AppUtils.getString(R.string.user_anchor));
        titles.add(AppUtils.getString(R.string.user_user));

    }

    private void initFragments() {
        fragments.add(AttentionListFragment.Instance(2,uid));
        fragments.add (AttentionNoneFragment.Instance(1,uid));
    }

    /**
     * The child fragment manager holds the pages because they are nested inside this fragment; the
     * tab strip takes its titles from the list, not from the adapter.
     */
    private void bindData(){
        CommonFragmentStateAdapter followerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(),fragments);
        vpAttentionList.setAdapter(followerAdapter);
        tabAttentionList.setViewPager(vpAttentionList,titles);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {

    }

}
