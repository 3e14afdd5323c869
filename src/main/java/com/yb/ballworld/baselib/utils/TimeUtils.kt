/*
 * Converts between epoch-millisecond timestamps, Date objects and text, and answers calendar
 * questions such as same day, day of week and days apart. Formatting and parsing use
 * SimpleDateFormat instances held as properties at the bottom of the object. Every call shares
 * these instances, and all of them are built with the default locale and patterns taken from
 * BaseCommonConstant. Calendar fields are read through getCalendar, which builds a fresh Calendar
 * in the default time zone for each lookup, so results depend on the device's zone. Several
 * methods, such as isBeforeDay and getYearMonthNextDay(Date, Int), format a time to text and parse
 * it back with formatYearMonthDay, keeping only the fields that pattern holds.
 */
package com.yb.ballworld.baselib.utils

import android.text.TextUtils
import com.chad.library.adapter.base.constant.BaseCommonConstant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object TimeUtils {
    /**
     * 获取本地时间
     *
     * @return string
     */
    @JvmStatic
    fun getToday(): String {
        return getYearMonthDay(System.currentTimeMillis())
    }

    /**
     * 获取本地时间
     *
     * @return string
     */
    val timeStr: String
        get() = formatYyMmDdhhmmssSSS.format(Date())

    /**
     * 本地时间转换成时间戳
     *
     * @param dateStr 时间字符串
     * @return s
     */
    fun toTimestamp(dateStr: String): Long {
        // Stays 0 when parsing fails, so 0 doubles as the failure result and cannot be told apart
        // from a parsed epoch-zero time.
        var timeStamp: Long = 0
        try {
            // Parsed with formatYyMmDd_hhmmss in the default zone; text that does not fit that
            // pattern throws ParseException, which is only printed.
            val date = formatYyMmDd_hhmmss.parse(dateStr)
            timeStamp = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return timeStamp
    }

    /*----------------------文本格式的时间---------------------*/
    /**
     * 获取时间
     *
     * @param time 时间戳
     * @return string 时间
     */
    @JvmStatic
    fun getHourMinute(time: Long): String {
        // Formats with the shared formatHourMinute instance.
        return formatHourMinute.format(getDate(time))
    }

    @JvmStatic
    fun getMonthDay_(time: Long): String {
        // Uses formatMonthDay_, a separate instance built from the same pattern constant as
        // formatMMdd.
        return formatMonthDay_.format(getDate(time))
    }

    /**
     * 获取年月日格式的时间
     *
     * @param time 时间戳
     * @return string
     */
    @JvmStatic
    fun getYearMonthDay(time: Long): String {
        return formatYearMonthDay.format(getDate(time))
    }

    /**
     * 获取星期几
     *
     * @return 星期几
     */
    @JvmStatic
    fun getDayOfWeek(time: Long): String {
        // getDayOfWeek1 yields 1 for Monday through 6 for Saturday and 7 for Sunday, so the else
        // branch is Sunday.
        return when (getDayOfWeek1(time)) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            else -> "星期日"
        }
    }

    fun getDayOfWeek1(time: Long): Int {
        // Calendar.DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. Subtracting one maps Monday (2)
        // to 1 and Saturday (7) to 6, and Sunday (1) takes SATURDAY's value 7, giving a
        // Monday-first 1..7 scale.
        val day = getCalendar(getDate(time)).get(Calendar.DAY_OF_WEEK)
        return if (day != Calendar.SUNDAY) {
            day - 1
        } else {
            Calendar.SATURDAY
        }
    }

    @JvmStatic
    fun getDayOfWeek2(time: Long): String {
        // Same Monday-first numbering as getDayOfWeek, but with the short names.
        return when (getDayOfWeek1(time)) {
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> "周日"
        }
    }

    /**
     * 判断是否为今天(效率比较高)
     *
     * @param time 当前时间
     * @return 是否为今天true, 不为今天false
     */
    fun isToday(time: Long): Boolean {
        // Compares calendar dates in the default zone rather than a 24-hour window: a time late
        // last night is not today even if only minutes have passed.
        return isSameDay(time, System.currentTimeMillis())
    }

    /**
     * 判断是否为昨天
     *
     * @param time 当前时间
     */
    fun isYesterday(time: Long): Boolean {
        // Shifting the time forward by 86,400,000 ms turns the question into whether that moment
        // is today; any time on the previous calendar day lands on today after the shift.
        return isToday(time + TimeUnit.DAYS.toMillis(1))
    }

    /**
     * 两个时间是否为同一天（效率高）
     *
     * @param time1 一个时间
     * @param time2 另一个时间
     * @return true为同一天
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        return isSameDay(Date(time1), Date(time2))
    }

    /**
     * 两个时间是否为同一天
     *
     * @param date1 一个时间
     * @param date2 另一个时间
     * @return true为同一天
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Year, month and day are each read from a new Calendar, so one comparison builds up to
        // six; all three fields must match.
        return getYear(date1) == getYear(date2) && getMonth(date1) == getMonth(date2) && getDay(date1) == getDay(date2)
    }

    /**
     * 某一个时间戳返回秒级别的值
     */
    fun getTimeBySecond(time: Long): Long {
        // The digit count of the current millisecond time is the test. An input with the same
        // number of digits is treated as milliseconds and divided by 1000, e.g. a 13-digit input
        // when now has 13 digits. Any other length is returned unchanged.
        val timeStampString: String = Calendar.getInstance().timeInMillis.toString()
        if (!TextUtils.isEmpty(timeStampString)) {
            if (timeStampString.length == time.toString().length) return time / 1000
        }
        return time
    }

    /**
     * 获取历法
     */
    private fun getCalendar(date: Date?): Calendar {
        // setTime replaces the instant but keeps the default time zone and locale from
        // getInstance.
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * 将时间戳转化为Date
     *
     * @param time 时间戳
     * @return Date
     */
    private fun getDate(time: Long): Date {
        return Date(time)
    }

    /**
     * 获取年
     *
     * @param date 日期
     * @return 年 year
     */
    private fun getYear(date: Date?): Int {
        return getCalendar(date).get(Calendar.YEAR)
    }

    /**
     * 获取月份
     *
     * @param date 日期
     * @return 月 month (真实月份)
     */
    private fun getMonth(date: Date?): Int {
        // Calendar.MONTH is zero-based, so +1 gives 1 for January through 12 for December.
        return getCalendar(date).get(Calendar.MONTH) + 1
    }

    /**
     * 获取天
     *
     * @param date 日期
     * @return 天 day
     */
    private fun getDay(date: Date?): Int {
        return getCalendar(date).get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 获取时
     *
     * @param date 日期
     * @return 时 hour
     */
    private fun getHour(date: Date?): Int {
        return getCalendar(date).get(Calendar.HOUR) + 1
    }

    /**
     * 获取分
     *
     * @param date 日期
     * @return 分 minute
     */
    private fun getMinute(date: Date?): Int {
        return getCalendar(date).get(Calendar.MINUTE)
    }

    /**
     * 返回一个日期在某年内的第几周
     *
     * @param date 日期
     * @return 周数 weekOfYear
     */
    private fun getWeekOfYear(date: Date?): Int {
        return getCalendar(date).get(Calendar.WEEK_OF_YEAR)
    }

    /**
     * 得到某个时间段里面的分钟
     *
     * @param time 时间段，单位为毫秒
     * @return 分钟
     */
    fun getMinuteSecond(time: Long): String {
        // Integer division drops partial units: 125,000 ms becomes 125 s and then 2 minutes.
        var minute: Long = time / 1000 // second
        minute /= 60
        // Single-digit minutes get a leading 0 and every result ends with an apostrophe, so 2
        // minutes reads 02'; values of 100 minutes or more keep all their digits.
        return (if (minute.toString().length == 1) "0$minute" else minute.toString()) + "'"
    }

    /**
     * 得到某个时间段里面的分钟和秒
     *
     * @param seconds 时间段，单位为秒
     * @return 分:秒
     */
    fun getMinuteSecond3(seconds: Long): String {
        var seconds = seconds
        // Negative input is clamped, so it renders as 00:00.
        if (seconds < 0) seconds = 0
        val delSeconds = seconds % 60
        // Minutes are not wrapped into hours: 125 s gives 02:05 and 6,000 s gives 100:00.
        val delMinutes = seconds / 60
        val second: String = if (delSeconds < 10) "0$delSeconds" else delSeconds.toString()
        val minute: String = if (delMinutes < 10) "0$delMinutes" else delMinutes.toString()
        return "$minute:$second"
    }

    /**
     * 获得时间并且对时间加减day
     *
     * @param time 时间
     * @param day  加减day 表示往后推的天数
     * @return 时间
     */
    fun getYearMonthNextDay(time: Long, day: Int): String {
        val calendar = getCalendar(Date(time))
        // Calendar.add rolls over month and year boundaries, and a negative day moves backwards.
        calendar.add(Calendar.DATE, day)
        return formatYearMonthDay.format(calendar.time)
    }

    @JvmStatic
    fun getYearMonthNextDay(time: Date, day: Int): Date {
        // The shifted date goes to text and back, so only the fields kept by formatYearMonthDay
        // survive; getYearMonthNextDayDate keeps the full time instead.
        return getDate(getYearMonthNextDay(time.time, day))
    }

    /**
     * 将年月日格式的字符串解析为Date
     *
     * @param date 日期字符串
     * @return 日期
     */
    @JvmStatic
    fun getDate(date: String): Date {
        // Throws ParseException, unchecked in Kotlin, when the text does not match
        // formatYearMonthDay.
        return formatYearMonthDay.parse(date)
    }

    @JvmStatic
    fun getDate(date: Date): String {
        // This overload returns text, formatting the Date with formatYearMonthDay.
        return getYearMonthDay(date.time)
    }

    /**
     * 返回年月日时分格式的日期
     *
     * @param time 时间戳
     * @return 返回年月日时分格式的日期
     */
    fun getYearMDHM(time: Long): String {
        return formatYyMmDd_hhmm.format(getDate(time))
    }

    /**
     * 返回月日时分格式的日期
     *
     * @param time 时间戳
     * @return 返回月日时分格式的日期
     */
    @JvmStatic
    fun getMDHM(time: Long): String {
        return formatMDHM.format(getDate(time))
    }

    /**
     * 返回format格式的日期
     *
     * @param time       时间戳
     * @param dateFormat simpleDateFormat格式的时间
     * @return 返回format格式的日期
     */
    @JvmStatic
    fun getDateFormat(time: Long, dateFormat: SimpleDateFormat): String {
        // The caller's SimpleDateFormat is used as given, so its pattern, locale and zone decide
        // the output.
        return dateFormat.format(getDate(time))
    }

    /**
     * 计算两个日期相隔天数
     *
     * @param d1 d1
     * @param d2 d2
     * @return 两个时间相差的天数
     */
    @JvmStatic
    fun startToEnd(d1: Date, d2: Date): Int {
        val cal1: Calendar = Calendar.getInstance()
        val cal2: Calendar = Calendar.getInstance()
        cal1.setTime(d1)
        cal2.setTime(d2)
        // Each date is reduced to its day of the year and its year in the default zone, so times
        // of day are ignored.
        val day1: Int = cal1.get(Calendar.DAY_OF_YEAR)
        val day2: Int = cal2.get(Calendar.DAY_OF_YEAR)
        val year1: Int = cal1.get(Calendar.YEAR)
        val year2: Int = cal2.get(Calendar.YEAR)
        return if (year1 != year2) {
            //不同年
            var dayNum: Int = 0
            // Adds the length of each year from year1 up to but not including year2, using the
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
            for (year in (year1 until year2)) {
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    //闰年
                    dayNum += 366
                } else {
                    //不是闰年
                    dayNum += 365
                }
            }
            // Example: day1 = 364 in a 365-day year and day2 = 2 in the following year gives 2 -
            // 364 + 365 = 3.
            day2 - day1 + dayNum
        } else {
            day2 - day1
        }
    }

    /**
     * 获得时间并且对时间加减day
     *
     * @param time 时间
     * @param day  加减day
     * @return 日期对象
     */
    @JvmStatic
    fun getYearMonthNextDayDate(time: Date, day: Int): Date {
        // Unlike getYearMonthNextDay(Date, Int), this keeps the time of day and moves only the
        // date.
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(time)
        cal.add(Calendar.DATE, day)
        return cal.getTime()
    }

    @JvmStatic
    fun getYearMonthNextMonthDate(time: Date, day: Int): Date {
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(time)
        // The second parameter counts months. Calendar.add clamps the day of month, so the 31st
        // moved one month into a 30-day month lands on the 30th.
        cal.add(Calendar.MONTH, day)
        return cal.getTime()
    }

    /**
     * 判断对应时间戳是前面n天前之前(效率比较高)
     *
     * 注意：是判断当前的时间戳位于前面n天前的时间戳之前这种情况，true代表当前时间前数N天，false代表当前时间前数至少N天，
     * 而非是否在 当前到前面n天内的时间段
     *
     * @param time 当前时间
     * @param n    前几天(默认为1天)
     * @return 是否为今天true, 不为今天false
     */
    @JvmStatic
    fun isInNDayBefore(time: Long, n: Long = 1): Boolean {
        //当前时间向后推N天
        val date = time + TimeUnit.DAYS.toMillis(n)
        // Adding n days and testing isBeforeDay is true when time is earlier than n days before
        // the truncated current day; with a date-only pattern, n = 1 is true only for times before
        // yesterday began.
        return isBeforeDay(date)
    }

    @JvmStatic
    fun isInNDayLater(time: Long, n: Long = 1): Boolean {
        //当前时间向前推N天
        val date = time - TimeUnit.DAYS.toMillis(n)
        // Mirror of isInNDayBefore: subtracting n days and testing isLaterDay is true when time is
        // strictly more than n days after the truncated current day; e.g. n = 1 needs a time after
        // the start of tomorrow.
        return isLaterDay(date)
    }

    /**
     * 判断对应时间戳当天时间之前
     *
     * 注意：是判断当前的时间戳位于今天的时间戳之前这种情况，true代表当前时间前数1天，false代表当前时间今天
     * ，而非是否在 当前到前面n天内的时间段
     *
     * @param time 当前时间
     */
    @JvmStatic
    fun isBeforeDay(time: Long): Boolean {
        // Formatting the current time and parsing it back with formatYearMonthDay drops every
        // field the pattern lacks, so today is the current moment truncated to that pattern; the
        // check is strictly earlier than that instant.
        val today = getDate(getDate(Date(System.currentTimeMillis())))
        val checkDate = Date(time)
        return checkDate.before(today)
    }

    @JvmStatic
    fun isLaterDay(time: Long): Boolean {
        val today = getDate(getDate(Date(System.currentTimeMillis())))
        val checkDate = Date(time)
        // Strictly after the truncated current day; an equal instant returns false.
        return today.before(checkDate)
    }

    /**
     * Shared by getYearMonthDay, both getYearMonthNextDay overloads, both getDate overloads that
     * take or return text, and the day checks; its pattern decides how far isBeforeDay and
     * isLaterDay truncate.
     */
    val formatYearMonthDay: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M_D, Locale.getDefault())
    val formatYearMonth: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M, Locale.getDefault())
    private val formatYearMonthDay_: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_YMD_2, Locale.getDefault())
    val formatMonthDay: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_M_D, Locale.getDefault())

    /**
     * 10-03
     */
    val formatMMdd: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD, Locale.getDefault())

    /**
     * 10/03
     */
    @JvmField
    val formatMonthDayDefault: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD_2, Locale.getDefault())

    /**
     * Same pattern constant as formatMMdd, but a separate instance used by getMonthDay_.
     */
    private val formatMonthDay_: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD, Locale.getDefault())
    val formatHourMinute: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M, Locale.getDefault())
    private val formatHourAndYear: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_Y_M_D, Locale.getDefault())
    private val formatYyMmDd_hhmm: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M_D_H_M, Locale.getDefault())
    /**
     * Parser behind toTimestamp.
     */
    private val formatYyMmDd_hhmmss: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_S, Locale.getDefault())
    /**
     * Formats the current time each time timeStr is read.
     */
    private val formatYyMmDdhhmmssSSS: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_YMDHMS, Locale.getDefault())
    /**
     * Formatter behind getMDHM.
     */
    private val formatMDHM: SimpleDateFormat = SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_M_D_H_M, Locale.getDefault())
}
