/*
 * Hosts the match filter screen. It reads filter type, status, date and filter id from the intent,
 * builds one filter fragment per tab and drives a bottom bar. Fragments post MatchFilterEvent on
 * the KEY_MATCH_FILTER bus. The observer applies only events whose fragment hash and filter id
 * match the fragment at currentPosition, then updates the selected/total text and the button
 * states. Bottom bar clicks go to the current fragment; confirm stores a display name, asks the
 * fragment to save its filters, calls MatchFilterConstants.show and closes. Selecting a page moves
 * currentPosition and asks that fragment to resend its count.
 */
package com.dq17.ballworld.score.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.score.common.MatchFilterConstants;
import com.dq17.ballworld.score.common.event.MatchFilterEvent;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.common.base.BaseFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.statusbar.StatusBarUtils;
import com.yb.ballworld.config.match.MatchBasketballConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;

import java.util.ArrayList;

public class MatchFilterActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {
    private View statusbar;
    private TextView bottombarAllSlt;
    private TextView bottombarAllUnslt;
    private TextView bottombarMatchCount;
    private TextView bottombarOkBtn;
    private SlidingTabLayout infoTabLayout;
    private XViewPager viewPager;
    /**
     * Index into fragments of the visible tab. The observer, the bulk buttons and confirm all read
     * it, so onPageSelected must keep it in step with the pager.
     */
    private int currentPosition = 0;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * 1 builds the football tabs, 3 the basketball tab, and any other value a single match tab;
     * see initView.
     */
    private int filterType = 1;
    /**
     * Only a default: initView replaces it with the date extra whenever an intent is present, and
     * both start helpers always put one.
     */
    private String date = TimeUtils.getToday();
    private int status = 0;
    /**
     * True when every match is selected. For example, 5 selected and 0 unselected gives true.
     */
    private boolean isFull = true;
    private ImageView backIv;
    /**
     * Passed only to MatchFilterFragment, from the filterId extra set by the five-argument start
     * helper.
     */
    private int specifyFilterId = 0;

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, matchCountObserver);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matchfilter;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            specifyFilterId = intent.getIntExtra("filterId", 0);
        }

        statusbar = findViewById(R.id.statusbar);
        // Sizes the spacer view to the system status bar height so the title bar sits below it.
        statusbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);

        bottombarAllSlt = findViewById(R.id.bottombar_allSlt);
        bottombarAllUnslt = findViewById(R.id.bottombar_allUnslt);
        bottombarMatchCount = findViewById(R.id.bottombar_matchCount);
        bottombarOkBtn = findViewById(R.id.bottombar_okBtn);

        infoTabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        backIv = findView(R.id.titlebar_back);

        // Starts from zero counts, so OK is disabled and the bulk buttons are greyed until the
        // first event arrives.
        checkStatus(0, 0);

        ArrayList<String> txts = new ArrayList<>();
        // Tab titles in txts and fragments are added in pairs, so tab index i always matches
        // fragments.get(i). Football can show up to four tabs. Basketball can end up with none if
        // its config hides match filtering.
        if (1 == filterType) {
            if (MatchFootballConfig.isShowMatchFilterMatch()) {
                txts.add("赛事筛选");
                fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }
            if (MatchFootballConfig.isShowMatchFilterOdd()) {
                txts.add("让球");
                fragments.add(MatchOddsRqFilterFragment.getInstance(filterType, status, date, false));
                txts.add("大小");
                fragments.add(MatchOddsDxFilterFragment.getInstance(filterType, status, date, false));
            }
            txts.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.getInstance(filterType, status, date, false));
        } else if (3 == filterType) {
            if (MatchBasketballConfig.isShowMatchFilterMatch()) {
                txts.add("赛事筛选");
                fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
            }
        } else {
            txts.add("赛事筛选");
            fragments.add(MatchFilterFragment.getInstance(filterType, specifyFilterId, status, date));
        }

        BaseFragmentStateAdapter mAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(mAdapter);
        // A limit equal to the fragment count keeps every tab retained, so each tab keeps its
        // selection across switches and can answer feedbackCount.
        viewPager.setOffscreenPageLimit(fragments.size());

        infoTabLayout.setViewPager(viewPager, txts);
        infoTabLayout.setGradientIndicatorDrawable(R.drawable.translate_shape_new);

        // With a single tab, the selected text uses the same grey that is the unselected colour in
        // the multi-tab case.
        if (txts.size() > 1) {
            infoTabLayout.setTextSelectColor(0xff000000);
            infoTabLayout.setTextUnSelectColor(0xff555555);
        } else {
            infoTabLayout.setTextSelectColor(0xff555555);
        }
    }

    @Override
    protected void bindEvent() {
        bottombarAllSlt.setOnClickListener(this);
        bottombarAllUnslt.setOnClickListener(this);
        bottombarOkBtn.setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);

        backIv.setOnClickListener(v -> finish());
    }

    private Observer<MatchFilterEvent> matchCountObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent event) {
            // Ignores events from tabs that are not shown or that carry another filter id, so a
            // background tab cannot overwrite the bar.
            Fragment fmt = fragments.get(currentPosition);
            if (fmt == null ||
                    fmt.hashCode() != event.getFragmentHashCode() ||
                    getFitlerId() != event.getFitlerId()) {
                return;
            }

            // Total is selected plus unselected. For example, 3 selected and 7 unselected gives
            // checkStatus(3, 10).
            checkStatus(event.getSltCount(), event.getSltCount() + event.getUnsltCount());
            //设置已选个数
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("已选");
            builder.append(String.valueOf(event.getSltCount()));
            // The colour span covers only the digits. For 12 selected, the builder is "已选12" of
            // length 4, so the span runs from 2 to 4. Then "/20场" is appended unstyled.
            builder.setSpan(new ForegroundColorSpan(0xff73C966), builder.length() - String.valueOf(event.getSltCount()).length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("/").append(String.valueOf(event.getSltCount() + event.getUnsltCount())).append("场");

            isFull = event.getSltCount() == event.getSltCount() + event.getUnsltCount();

            Logan.e4("已选 = " + event.getSltCount()+">>>>>isFull="+isFull);
            bottombarMatchCount.setText(builder);

            // These colours replace those just set by checkStatus. Only the case with both counts
            // zero greys both buttons; every other case colours the select-all button with the
            // same green as the count.
            if (event.getSltCount() == 0 && event.getUnsltCount() == 0) {
                bottombarAllSlt.setTextColor(0xffB6BCCB);
                bottombarAllUnslt.setTextColor(0xffB6BCCB);
            } else if (event.getUnsltCount() == 0) {
                bottombarAllUnslt.setTextColor(0xff73C966);
                bottombarAllSlt.setTextColor(0xffB6BCCB);
            } else if (event.getSltCount() == 0) {
                bottombarAllUnslt.setTextColor(0xff73C966);
                bottombarAllSlt.setTextColor(0xff73C966);
            } else {
                bottombarAllUnslt.setTextColor(0xff73C966);
                bottombarAllSlt.setTextColor(0xff73C966);
            }
        }
    };

    private void checkStatus(int sltCount, int matchTotalCount) {
        // OK needs at least one selected match. The bulk buttons need at least one match in total.
        bottombarOkBtn.setEnabled(sltCount > 0);
        bottombarAllSlt.setEnabled(matchTotalCount > 0);
        bottombarAllSlt.setTextColor(getResources().getColor(matchTotalCount > 0 ? R.color.color_ff6b00 : R.color.color_E2E2E2));
        bottombarAllUnslt.setEnabled(matchTotalCount > 0);
        bottombarAllUnslt.setTextColor(getResources().getColor(matchTotalCount > 0 ? R.color.color_ff6b00 : R.color.color_E2E2E2));
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.bottombar_allSlt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).allSelect();
        } else if (id == R.id.bottombar_allUnslt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).invertSelect();
        } else if (id == R.id.bottombar_okBtn) {
            // Default label. A MatchFilterFragment replaces it with its sub view model's name, or
            // with "筛选" when anything is unselected. Any exception while reading these leaves the
            // default.
            String name = "全部";
            try {
                BaseMatchFilterFragment fragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
                if (fragment instanceof MatchFilterFragment) {
                    name = ((MatchFilterFragment) fragment).filterSubFragment.matchFilterSubVM.getName();
                    if (((MatchFilterFragment) fragment).filterSubFragment.matchFilterSubVM.unSelectedCount() > 0) {
                        name = "筛选";
                    }
                }
            } catch (Exception e) {
            }
            // The full-flag name is stored first. Then the current tab saves its own filters, and
            // show is given the same sport type and status.
            MatchFilterConstants.saveFullFlag(MatchFilterConstants.covert2SportType(filterType), status, name);

            ((BaseMatchFilterFragment) fragments.get(currentPosition)).saveFilters();
            MatchFilterConstants.show(getContext(), MatchFilterConstants.covert2SportType(filterType), status);
            finish();
        }
    }


    /**
     * Casts, like those in processClick and onPageSelected, assume every entry in fragments is a
     * BaseMatchFilterFragment.
     */
    private int getFitlerId() {
        BaseMatchFilterFragment fragment = (BaseMatchFilterFragment) fragments.get(currentPosition);
        return fragment.getFitlerId();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition is set before feedbackCount, so the event the new tab posts passes the
        // observer's position check.
        currentPosition = position;
        ((BaseMatchFilterFragment) fragments.get(currentPosition)).feedbackCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Converts the sport type to a filter type. An empty or null date becomes today, and any other
     * date is trimmed. No filterId is put, so the activity reads 0.
     */
    public static void startToMatchFilter(Activity activity, int sportType, int status, String date) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.covert2FilterType(sportType));
        intent.putExtra("status", status);
        if (TextUtils.isEmpty(date))
            date = TimeUtils.getToday();
        else
            date = date.trim();
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    /**
     * Same as the four-argument helper, but also passes filterId, which initView hands to
     * MatchFilterFragment.
     */
    public static void startToMatchFilter(Activity activity, int sportType, int status, String date, int filterId) {
        Intent intent = new Intent(activity, MatchFilterActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.covert2FilterType(sportType));
        intent.putExtra("status", status);
        if (TextUtils.isEmpty(date))
            date = TimeUtils.getToday();
        else
            date = date.trim();
        intent.putExtra("date", date);
        intent.putExtra("filterId", filterId);
        activity.startActivity(intent);
    }

    /**
     * Nothing is loaded here; all screen setup happens in initView.
     */
    @Override
    protected void initData() {

    }

}
