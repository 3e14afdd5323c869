/*
 * Counts watch seconds for a logged-in, newly registered user while a live stream plays. The count
 * is saved under a preference key, and an event is posted when the 2400-second threshold is
 * reached. entryInit reloads the saved count. addTime counts only while living, logged in, new and
 * GreenAnchorFillerUtil.needFilterStatus is set. A gap of more than five minutes since the last
 * counted tick resets the count to zero before the next 10 seconds are added.
 */
package com.yb.ballworld.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.zalmebex.sncomponent.loglib.Logan
import com.yb.ballworld.common.manager.LoginManager
import com.yb.ballworld.common.utils.SpUtil

/**
用于活跃主播统计

 */
object ActiveStatusManager {

    var hadTime = 0
    val NEED_Look_Time = 2400
    private val lookTime get() = hadTime

    val last_time_tag = "live_last_time_tag"
    /**
     * 5 * 60 * 1000 = 300000 milliseconds, compared against the time since the last counted tick.
     */
    val expireTime = 5 * 60 * 1000 //五分钟完全清零

    fun entryInit() {
        hadTime = SpUtil.getInt("SP_Look_Time_Live_Active_Status")
    }

    fun isOkCondition(): Boolean {
        return hadTime >= NEED_Look_Time
    }

    var mCurStatus = false

    private fun addLookTime() {
        hadTime += 10
    }

    private var liveStatus = false

    fun isLiving(): Boolean {
        return liveStatus
    }

    fun setLiving(living: Boolean) {
        liveStatus = living
        Logan.d("time观看了 ====>>>> setLiving  " + living)
    }

    fun addTime() {
        if (isLiving() && LoginManager.isLogin() && LoginManager.isUserNewRegister()) {
            if (GreenAnchorFillerUtil.needFilterStatus) {
                // Example: the last tick was saved at T. A tick at T+301000 ms is past 300000, so
                // the count resets; a tick at T+10000 keeps accumulating.
                if(checkLastLookTime()){
                    hadTime = 0
                    SpUtil.put("SP_Look_Time_Live_Active_Status",hadTime)
                }
                // The timestamp is rewritten on every counted tick, so the gap is measured between
                // consecutive ticks.
                SpUtil.put(last_time_tag, System.currentTimeMillis())
                addLookTime()
                SpUtil.put("SP_Look_Time_Live_Active_Status", lookTime)
                Logan.d("time观看了 ====>>>> $lookTime")
                notifyStatus()
            }
        }
    }

    private fun checkLastLookTime(): Boolean {
        return System.currentTimeMillis() - SpUtil.getLong(last_time_tag) > expireTime
    }

    //达到条件发送消息
    private fun notifyStatus() {
        if (isSatisfyCondition() != mCurStatus) {
            mCurStatus = isSatisfyCondition()
            // The event always carries true. mCurStatus starts false, so the first post comes when
            // the condition first holds.
            LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean::class.java).post(true)
        }
    }

    private fun isSatisfyCondition(): Boolean {
        return LoginManager.isLogin() && LoginManager.isUserNewRegister() && isOkCondition()
    }
}
