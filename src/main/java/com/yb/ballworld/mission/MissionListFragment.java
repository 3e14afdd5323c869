/*
 * Shows two mission tables, one for money rewards and one for ticket rewards, each with its own
 * adapter, and toggles between a data layout and an empty layout. Taps from either adapter are
 * forwarded through itemTapped to an optional delegate. initView creates the adapters and views,
 * so bindEvent and the public show and update methods need it to have run first.
 */
package com.yb.ballworld.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.base.BaseFragment;
import com.yb.ballworld.common.widget.TableList;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户任务中心
 */
public class MissionListFragment extends BaseFragment {

    /**
     * Shown or hidden together with rlEmptyLayout by showEmpty and showDataLayout, so only one of
     * the two is visible at a time.
     */
    private LinearLayout llHasDataLayout;
    private LinearLayout llHasMoneyView;
    private LinearLayout llHasTicketView;
    private TableList tableNewsMoney;
    private MissionItemAdapter moneyAdapter;
    private TableList tableNewsTicket;
    private MissionItemAdapter ticketAdapter;
    private RelativeLayout rlEmptyLayout;
    /**
     * Optional; taps are dropped until setDelegate supplies one.
     */
    private MissionListDelegate delegate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mission_list;
    }

    @Override
    protected void initView() {
        llHasDataLayout = findView(R.id.ll_mission_has_data_list);
        llHasMoneyView = findView(R.id.ll_has_money_data);
        llHasTicketView = findView(R.id.ll_has_ticket_data);
        tableNewsMoney = findView(R.id.table_mission_money);
        moneyAdapter = new MissionItemAdapter();
        tableNewsMoney.setAdapter(moneyAdapter);
        tableNewsTicket = findView(R.id.table_mission_ticket);
        ticketAdapter = new MissionItemAdapter();
        tableNewsTicket.setAdapter(ticketAdapter);
        rlEmptyLayout = findView(R.id.rl_empty_layout);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Both adapters share one handler, so the delegate cannot tell which table a tap came from
        // except through the item itself.
        moneyAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onClick(MissionAdapterUseDataBean item) {
                itemTapped(item);
            }
        });
        ticketAdapter.addGoToListener(new MissionItemAdapter.OnGoToListener() {
            @Override
            public void onClick(MissionAdapterUseDataBean item) {
                itemTapped(item);
            }
        });
    }

    /**
     * Does nothing when no delegate is set, so a tap before setDelegate is lost.
     */
    private void itemTapped(MissionAdapterUseDataBean item) {
        if (delegate != null) {
            delegate.itemTapped(item);
        }
    }

    public void showEmpty() {
        llHasDataLayout.setVisibility(View.GONE);
        rlEmptyLayout.setVisibility(View.VISIBLE);
    }

    public void setDelegate(MissionListDelegate d) {
        delegate = d;
    }

    public void showDataLayout() {
        rlEmptyLayout.setVisibility(View.GONE);
        llHasDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With show false the adapter is emptied and the section hidden, whatever list is passed in.
     */
    public void updateMoneyList(boolean show, List<MissionAdapterUseDataBean> has) {
        moneyAdapter.updateData(show ? has : new ArrayList<>());
        llHasMoneyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateTicketList(boolean show, List<MissionAdapterUseDataBean> has) {
        ticketAdapter.updateData(show ? has : new ArrayList<>());
        llHasTicketView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the ticket adapter whether it is empty, which tracks the last updateTicketList call; a
     * call with show false leaves it empty.
     */
    public boolean hasTickets() {
       return !ticketAdapter.isEmpty();
    }
}
