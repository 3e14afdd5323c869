/*
 * Shows search results for one keyword across seven tabs, each a fragment built with that keyword
 * and paged by a ViewPager under a SlidingTabLayout. The keyword arrives in the "search" extra, is
 * read in getIntentData and fills the input box in initView. Pressing the keyboard search key
 * pushes a new keyword into every tab fragment through refreshSearch. Emptying the box closes the
 * screen without a result, while cancel closes it with RESULT_OK, which the launching search
 * screen uses to close as well.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.main.search.fragment.LiveSearchResultAnchorFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultComplexFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultLiveFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultMatchFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultNewsFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultPostFragment;
import com.dq17.ballworld.main.search.fragment.LiveSearchResultTeamFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yb.ballworld.baselib.utils.SimpleTextWatcher;
import com.yb.ballworld.baselib.widget.chat.MyEditTextLengthFilter;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.BaseRefreshActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class LiveSearchResultActivity extends BaseRefreshActivity {
    /**
     * Tab titles. setSelectTab finds tabs by these values, so they must match what initView adds
     * to titles.
     */
    public final static String TAB_COMPLEX = "综合";
    public final static String TAB_ANCHOR = "主播";
    public final static String TAB_LIVE = "直播";
    public final static String TAB_MATCH = "赛程";
    public final static String TAB_TEAM = "球队";
    public final static String TAB_NEWS = "头条";
    public final static String TAB_POST = "社区";

    /**
     * Only an Activity owner can start this screen, because startActivityForResult is needed. The
     * caller's requestCode comes back to it in onActivityResult.
     */
    public static void lunch(final LifecycleOwner lifecycleOwner, String keyword,int requestCode) {
        if (lifecycleOwner == null) return;
        if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            Intent intent = new Intent(activity, LiveSearchResultActivity.class);
            intent.putExtra("search", keyword);
            activity.startActivityForResult(intent,requestCode);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .init();
    }

    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;
    private SlidingTabLayout tabLayout;//筛选框
    /**
     * Parallel lists: index i of titles names the tab whose fragment is at index i of fragments.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();
    private String search;


    /**
     * initView hands search to each tab fragment, so it has to be read before that. With no intent
     * it stays null.
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        if (intent != null) {
            search = intent.getStringExtra("search");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_search_result;
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = statusBarHeight;
        statusView.setLayoutParams(lp);
        statusView.setBackgroundResource(R.color.color_d7d7d7);

        etInput = findView(R.id.etInput);
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        tabLayout = findView(R.id.tabLayout);

        ViewPager viewPager = findView(R.id.viewPager);
        BaseFragmentStateAdapter baseFragmentStateAdapter;

        // Tabs are added in pairs so title and fragment indexes stay matched; the order here is
        // the order shown.
        titles.add(TAB_COMPLEX);
        fragments.add(LiveSearchResultComplexFragment.newInstance(search));
        titles.add(TAB_ANCHOR);
        fragments.add(LiveSearchResultAnchorFragment.newInstance(search));
        titles.add(TAB_LIVE);
        fragments.add(LiveSearchResultLiveFragment.newInstance(search));
        titles.add(TAB_MATCH);
        fragments.add(LiveSearchResultMatchFragment.newInstance(search));
        titles.add(TAB_TEAM);
        fragments.add(LiveSearchResultTeamFragment.newInstance(search));
        titles.add(TAB_NEWS);
        fragments.add(LiveSearchResultNewsFragment.newInstance(search));
        titles.add(TAB_POST);
        fragments.add(LiveSearchResultPostFragment.newInstance(search));
        baseFragmentStateAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(baseFragmentStateAdapter);
        // With 7 pages, a limit of 6 lets the ViewPager keep every other page alive instead of
        // destroying it when swiped away.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        // Splits the screen width evenly among the tabs; for example, a 1080 px wide screen with 7
        // titles gives about 154.3 px per tab.
        float width = DisplayUtil.getScreenWidth(getContext()) * 1.0f / titles.size();
        tabLayout.setTabWidth(width);
        tabLayout.setViewPager(viewPager, titles);

        // Moves the cursor to the end of the prefilled keyword and shows the clear button, since
        // the box now has text.
        if (!TextUtils.isEmpty(search)) {
            etInput.setText(search);
            etInput.setSelection(search.length());
            ivDelete.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void bindEvent() {
        // Any edit that leaves the box empty closes the screen with no result code set, so the
        // search screen clears its own box and reloads history.
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                boolean b = TextUtils.isEmpty(etInput.getText());
                ivDelete.setVisibility(b ? View.GONE : View.VISIBLE);
                if (b){
                    finish();
                }
            }
        });
        // A new search updates the tabs in place instead of opening another result screen. An
        // empty trimmed keyword is passed on as well.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = etInput.getText().toString().trim();
                refreshSearch(keyword);
                return true;
            }
            return false;
        });
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});

        // The text watcher also reacts to the emptied box before this finish runs.
        ivDelete.setOnClickListener(v ->{
            etInput.setText("");
            finish();
        });
        // RESULT_OK tells the launching search screen to finish too, so cancel leaves the search
        // flow entirely.
        tvCancel.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    private void refreshSearch(String keyword) {
        try {
            if(fragments!=null&&!fragments.isEmpty()){
                for (int i = 0; i < fragments.size(); i++) {
                    // Calls refreshSearch on whichever of the seven tab types the fragment is, and
                    // skips any other type. An exception is printed and ends the loop, so the
                    // fragments after it are not reached.
                    Fragment fragment = fragments.get(i);
                    // Every tab gets the new keyword.
                    if (fragment instanceof LiveSearchResultComplexFragment) {
                        ((LiveSearchResultComplexFragment) fragment).refreshSearch(keyword);
                    } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                        ((LiveSearchResultAnchorFragment) fragment).refreshSearch(keyword);
                    } else if (fragment instanceof LiveSearchResultLiveFragment) {
                        ((LiveSearchResultLiveFragment) fragment).refreshSearch(keyword);
                    } else if (fragment instanceof LiveSearchResultMatchFragment) {
                        ((LiveSearchResultMatchFragment) fragment).refreshSearch(keyword);
                    }else  if (fragment instanceof LiveSearchResultNewsFragment) {
                        ((LiveSearchResultNewsFragment) fragment).refreshSearch(keyword);
                    } else  if (fragment instanceof LiveSearchResultPostFragment) {
                        ((LiveSearchResultPostFragment) fragment).refreshSearch(keyword);
                    } else if (fragment instanceof LiveSearchResultTeamFragment) {
                        ((LiveSearchResultTeamFragment) fragment).refreshSearch(keyword);
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Selects the tab whose title equals type, using the index of that title in titles.
     */
    public void setSelectTab(String type){
        int tabPos=0;
        try {
            tabPos = titles.indexOf(type);
        }catch (Exception e){
            e.printStackTrace();
        }

        tabLayout.setCurrentTab(tabPos);
    }


    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void initData() {

    }

}
