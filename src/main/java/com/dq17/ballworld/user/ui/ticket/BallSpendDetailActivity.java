/*
 * Shows a user's spending and recharge history as two swipeable pages, with tab labels and a month
 * filter above them. The launch index picks the first page, and selectTab keeps the tab colours,
 * the date row and currentIndex in step with the pager. Tapping the date row opens a wheel dialog.
 * The confirmed year and month are kept, shown as a label, and passed to the spending page.
 */
package com.dq17.ballworld.user.ui.ticket;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dq17.ballworld.user.widget.RechargeFragment;
import com.dq17.ballworld.user.widget.SpendFragment;
import com.yb.ballworld.baselib.widget.wheel.DateTimeWheelDialog;
import com.yb.ballworld.common.base.BaseFragmentAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.widget.CommonTitleBar;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 用户充值消费明细
 */
public class BallSpendDetailActivity extends SystemBarActivity {


    private CommonTitleBar commonTitleBar;
    private TextView tvSpend;
    private TextView tvRecharge;
    private LinearLayout llDate;
    private TextView tvDate;
    private ViewPager vpSend;

    /**
     * Both stay 0 until the first confirmed pick, and timeSelect treats 0 as "use the current year
     * or month". selectMon is 1-based.
     */
    private int selectYear;
    private int selectMon;

    /**
     * This is the index of the visible pager page. It must match the fragment order built in
     * initView: 0 is spending and 1 is recharge.
     */
    private int currentIndex = 0;

    public static final int IS_SPEND = 0;
    public static final int IS_RECHARGE = 1;
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * index is used directly as the pager page, so callers should pass IS_SPEND or IS_RECHARGE.
     */
    public static void toActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, BallSpendDetailActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spend_detail_layout;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getIntent() != null) {
            // If the extra is missing, the spending page opens.
            currentIndex = getIntent().getIntExtra("index", IS_SPEND);
        }
    }

    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        tvSpend = findViewById(R.id.tv_spend_detail);
        tvRecharge = findViewById(R.id.tv_recharge_detail);
        llDate = findViewById(R.id.ll_spend_date);
        tvDate = findViewById(R.id.tv_date);
        vpSend = findViewById(R.id.vp_spend);

        // The order of this list must match IS_SPEND and IS_RECHARGE, because those constants
        // double as page positions.
        fragments.add(SpendFragment.newInstance(IS_SPEND));
        fragments.add(new RechargeFragment());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);

        vpSend.setAdapter(adapter);
        vpSend.setCurrentItem(currentIndex);
        // The page-change listener is only attached in bindEvent, so the tabs are coloured here
        // for the starting page.
        selectTab(currentIndex);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

        tvSpend.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vpSend.setCurrentItem(0);
            }
        });

        tvRecharge.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                vpSend.setCurrentItem(1);
            }
        });

        // action 2: left (back) button of the title bar
        commonTitleBar.setListener((view, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        llDate.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                timeSelect();
            }
        });

        vpSend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and tab taps both end here, so tab state is updated in one place.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void selectTab(int i) {
        this.currentIndex = i;
        // The first colour marks the selected tab and the second marks the other one.
        tvSpend.setTextColor(i == 0 ? 0xffBF7B31 : 0xff999999);
        tvRecharge.setTextColor(currentIndex == 1 ? 0xffBF7B31 : 0xff999999);
        // The month filter only applies to spending, so the date row is hidden on the recharge
        // page.
        llDate.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
    }

    private void timeSelect() {
        Calendar nowDateCalendar = Calendar.getInstance();
        int year = nowDateCalendar.get(Calendar.YEAR);
        int month = nowDateCalendar.get(Calendar.MONTH);
        Date currentDate = nowDateCalendar.getTime();

        Calendar selectedDate = Calendar.getInstance();
        // The selectable range starts at January 1, 00:00, of the year ten years before now. For
        // example, if now is year Y, the start is Y-10, month 0, day 1.
        selectedDate.set(Calendar.YEAR, year - 10);
        selectedDate.set(Calendar.MONTH, 0);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        // startDate is already a separate Date, so reusing the selectedDate calendar further down
        // does not move the range start.
        Date startDate = selectedDate.getTime();

        DateTimeWheelDialog dialog = new DateTimeWheelDialog(BallSpendDetailActivity.this);
        dialog.setItemVerticalSpace((int) getResources().getDimension(R.dimen.dp_30));
        dialog.show();
        dialog.setTitle("选择时间");
        dialog.configShowUI(1);
        dialog.setCancelButton("取消", (view, date) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            return false;
        });
        dialog.setOKButton("确定", (view, date) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            Calendar currentDate1 = Calendar.getInstance();
            int currentYear = currentDate1.get(Calendar.YEAR);
            // The +1 makes this 1-based, so it can be compared with selectMon.
            int currentMon = currentDate1.get(Calendar.MONTH) + 1;
            // The current year and month were read before the calendar is overwritten with the
            // picked date.
            currentDate1.setTime(date);
            selectYear = currentDate1.get(Calendar.YEAR);
            selectMon = currentDate1.get(Calendar.MONTH) + 1;

            // The label has three forms. The current month shows 本月. Another month in the current
            // year shows only the month, such as 7月. Any other year shows year and month, such as
            // 2019年7月.
            if (currentMon == selectMon && currentYear == selectYear) {
                tvDate.setText("本月");
            } else if (currentYear == selectYear) {
                tvDate.setText(selectMon + "月");
            } else {
                tvDate.setText(selectYear + "年" + selectMon + "月");
            }

            // Only the spending page takes a date. Because the date row is shown only on page 0,
            // this normally resolves to SpendFragment.
            if (fragments.get(currentIndex) instanceof SpendFragment) {
                ((SpendFragment) fragments.get(currentIndex)).setDate(selectYear, selectMon);
            }
            return false;
        });
        dialog.setDateArea(startDate, currentDate, true);

        // The wheel reopens at the last confirmed month. Before any pick, it opens at the current
        // month. selectMon 3 becomes Calendar month 2, since Calendar months are 0-based.
        selectedDate.set(Calendar.YEAR, selectYear > 0 ? selectYear : year);
        selectedDate.set(Calendar.MONTH, selectMon > 0 ? selectMon - 1 : month);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.HOUR_OF_DAY, 0);
        selectedDate.set(Calendar.MINUTE, 0);
        dialog.updateSelectedDate(selectedDate.getTime());
        dialog.show();
    }

    @Override
    protected void processClick(View v) {

    }
}
