/*
 * Counts the logged-in user's live watch seconds for the current day and tells a single listener
 * when the watermark condition flips. The count is saved in preferences as the date and the
 * seconds joined by an underscore. entryInit should run first: it reloads or resets the count and
 * seeds mCurStatus. Each addTime tick then adds 10 seconds, but only while setLiving(true) was set
 * and the user is logged in. The tick saves the count and calls notifyStatus.
 */
package com.yb.ballworld.score.util

import com.zalmebex.sncomponent.loglib.Logan
import com.yb.ballworld.baselib.utils.StringParser
import com.yb.ballworld.common.manager.LoginManager
import com.yb.ballworld.common.utils.SpUtil
import com.yb.ballworld.common.utils.TimeUtil
import com.yb.ballworld.manager.ChannelInfoManager
import com.yb.ballworld.score.utils.StringUtils

/**
 * Tracks today's live watch time and reports whether the watermark condition is met.
 * The watch time is saved as "date_seconds".
 */
object WaterMarkMatchManager {
    var mCall: StatusChance? = null

    var hadTime = 0
    val NEED_Look_Time = 600
    private val lookTime get() = hadTime

    fun entryInit() {
        val saveLookTime = SpUtil.getString("SP_Look_Time_Match")
        // Only a saved value that splits into exactly two parts is read; an empty or malformed
        // value leaves hadTime as it is.
        if (!StringUtils.isEmpty(saveLookTime) && saveLookTime.split("_").size == 2) {
            val saveDay = saveLookTime.split("_")[0]
            val curDay = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD)
            // A value saved on an earlier day is cleared, so the count restarts each calendar day;
            // a value of 300 saved today resumes at 300.
            if (!curDay.equals(saveDay)) {
                SpUtil.put("SP_Look_Time_Match", "")
                hadTime = 0
            } else {
                hadTime = StringParser.toInt(saveLookTime.split("_")[1], 0)
            }
        }
        mCurStatus = isSatisfyCondition()
    }

    var mCurStatus = false
    private fun isSatisfyCondition(): Boolean {
        // True needs all three: a login, a non-empty watermark url and at least 600 seconds
        // watched.
        return LoginManager.isLogin() && !StringUtils.isEmpty(ChannelInfoManager.getWaterMarkUrl()) && lookTime >= NEED_Look_Time
    }

    private fun notifyStatus() {
        // The listener fires only when the result changes, not on every tick; mCurStatus holds the
        // last reported result.
        if (isSatisfyCondition() != mCurStatus) {
            mCurStatus = isSatisfyCondition()
            if (mCall != null) {
                mCall!!.call(isSatisfyCondition(), ChannelInfoManager.getWaterMarkUrl())
            }
        }
    }

    private fun addLookTime() {
        // Each tick adds 10 seconds, so 60 counted ticks reach the 600-second threshold.
        hadTime += 10
    }

    private var liveStatus = false

    fun setLiving(living: Boolean) {
        liveStatus = living
    }

    fun isLiving(): Boolean {
        return liveStatus
    }

    fun addTime() {
        if (isLiving() && LoginManager.isLogin()) {
            addLookTime()
            SpUtil.put(
                "SP_Look_Time_Match",
                TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD) + "_" + lookTime
            )
            Logan.d("time ====>>>> " + TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD) + "_" + lookTime)
            notifyStatus()
        }
    }

    fun addListener(call: StatusChance) {
        mCall = call
        if (mCall != null) {
            // A new listener gets the current state at once. Only one listener is kept, so adding
            // one replaces the previous.
            mCall!!.call(isSatisfyCondition(), ChannelInfoManager.getWaterMarkUrl())
        }
    }

    fun removeListener() {
        mCall = null
    }

    interface StatusChance {
        fun call(isSatisfy: Boolean, url: String)
    }
}
