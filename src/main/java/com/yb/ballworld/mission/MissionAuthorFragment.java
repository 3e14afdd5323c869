/*
 * Shows the creator (author) missions tab: the host screen pushes a list through dataChanged, and
 * setupViews then switches between the list layout and the empty layout. It also shows or hides an
 * apply bar and sets its hint text according to whether the user is already an author. Views are
 * looked up in initView, so dataChanged needs initView to have run first. The apply button opens
 * an activity that is looked up by class name at runtime.
 */
package com.yb.ballworld.mission;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;

import java.util.ArrayList;
import java.util.List;

public class MissionAuthorFragment extends BaseFragment {
    private RecyclerView rvMissionsView;
    private MissionAuthorRecyclerAdapter adapter;
    private RelativeLayout rlEmptyLayout;
    private LinearLayout llHasAuthorData;
    private TextView tvApply;
    private List<MissionAuthorBean> missionAuthorBeans;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_author_list;
    }


    @Override
    protected void initView() {
        llHasAuthorData = findView(R.id.ll_has_author_data);
        tvApply = findView(R.id.tv_apply);
        rlEmptyLayout = findView(R.id.rl_empty_layout);
        rvMissionsView = findView(R.id.rv_task_list);
        // The adapter starts with an empty list; rows only appear once showDataLayout hands it the
        // stored list.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        // The host activity is stored in the adapter because each row builds a nested adapter that
        // needs it.
        adapter.setActivity(getActivity());
        rvMissionsView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSpecialAuth();
            }
        });
    }


    @Override
    protected void initData() {

    }

    /**
     * Hides the empty layout and gives the adapter the list last stored by dataChanged.
     */
    public void showDataLayout() {
        rlEmptyLayout.setVisibility(View.GONE);
        llHasAuthorData.setVisibility(View.VISIBLE);
        adapter.setNewData(missionAuthorBeans);
    }

    public void showEmpty() {
        llHasAuthorData.setVisibility(View.GONE);
        rlEmptyLayout.setVisibility(View.VISIBLE);
    }

    private void setupViews() {
        boolean hasData = missionAuthorBeans != null && !missionAuthorBeans.isEmpty();
        // The header is keyed to null rather than to emptiness, so an empty but non-null list
        // still shows the header above the empty layout.
        findViewById(R.id.ll_author_header_title).setVisibility(null == missionAuthorBeans ? View.GONE : View.VISIBLE);
        if (hasData) {
            showDataLayout();
        } else {
            showEmpty();
        }
        // Author status is read from the first item only; a null or empty list counts as not an
        // author, so the apply bar stays visible.
        boolean isAuthor = hasData && missionAuthorBeans.get(0).getAuthor();
        findViewById(R.id.ll_bottom_layout).setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.tv_bottom_btn_hint);
        if (isAuthor) {
            textView.setText("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！");
        } else {
            textView.setText("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。");
        }
    }


    /**
     * Entry point for the host's LiveData results; a null list is accepted and leads to the empty
     * layout with the header hidden.
     */
    public void dataChanged(List<MissionAuthorBean> data) {
        this.missionAuthorBeans = data;
        setupViews();

    }

    private void launchSpecialAuth() {
        String url = "com.yb.ballworld.information.ui.auth.SpecialAuthActivity";
        Class<?> targetClass;
        try {
            // If the class cannot be found at runtime, the exception is printed and no screen
            // opens.
            targetClass = Class.forName(url);
            Intent intent = new Intent(getContext(), targetClass);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
