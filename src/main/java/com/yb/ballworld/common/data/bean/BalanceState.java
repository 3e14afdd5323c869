/*
 * Balance-change event carried through LiveEventBus. postBalanceChangeEvent publishes an instance
 * under a fixed key, and registerBalanceChangeEvent subscribes a lifecycle-bound observer to the
 * same key and type.
 */
package com.yb.ballworld.common.data.bean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.utils.DefaultV;

/**
 * Describe:余额变化事件
 */
public class BalanceState {
    private String balance;
    private int pageHashCode;
    /**
     * Returned through DefaultV.stringV rather than as the raw field.
     */
    public  String getBalance() {
        return DefaultV.stringV(balance);
    }
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    public void setPageHashCode(int pageHashCode) {
        this.pageHashCode = pageHashCode;
    }

    public static void postBalanceChangeEvent(BalanceState event) {
        // A null event is dropped here, so this method never posts null to observers.
        if(event == null){
            return;
        }
        LiveEventBus.get("KEY_EVENT_BALANCE_STATE_CHANGE_", BalanceState.class).post(event);
    }

    /**
     * The key and the class must match postBalanceChangeEvent exactly, or the observer receives
     * nothing.
     */
    public static void registerBalanceChangeEvent(LifecycleOwner owner, Observer<BalanceState> observer) {
        LiveEventBus.get("KEY_EVENT_BALANCE_STATE_CHANGE_", BalanceState.class).observe(owner, observer
        );
    }
}
