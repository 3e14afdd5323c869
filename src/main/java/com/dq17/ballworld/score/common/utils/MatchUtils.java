/*
 * Turns match-schedule responses into the flat row list of a match-list screen and keeps that
 * list, its section headers and a date strip in step. showMatchDataList feeds the going, uncoming,
 * finished and unknown groups to addDataGoing, addDataUnComing and addDataFinish, and these append
 * header, date-divider and match rows to one List<MultiItemEntity>. Between them they pass
 * timeTemp, the last divider date written, so that addDifferentDate adds a divider only when the
 * date changes. Later, loadDataLength and updateRootData recount the match rows and rewrite the
 * header counts. Other helpers fade a view by scroll distance, rebuild the date strip after the
 * day rolls over and sync followed-match flags.
 */
package com.dq17.ballworld.score.common.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.event.AttentionMatchsEvent;
import com.dq17.ballworld.score.ui.match.scorelist.ui.football.MatchDateAdapter;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayResponse;
import com.yb.ballworld.baselib.data.response.MathScheduleTodayResponseItem;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchDateBean;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.data.MatchTimeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MatchUtils {
    /**
     * Number of days in the date strip; dateHealing rebuilds exactly this many items and clamps
     * the selected index to 0..DATE_COUNT-1.
     */
    public final static int DATE_COUNT = 6;

    public static MatchScheduleTodayResponse convertMatchScheduleTodayResponse(MathScheduleTodayResponseItem going,
                                                                               MathScheduleTodayResponseItem uncoming,
                                                                               MathScheduleTodayResponseItem finished,
                                                                               MathScheduleTodayResponseItem unknown) {
        return new MatchScheduleTodayResponse(going, uncoming, finished, unknown);
    }

    /**
     * Shows the view only once the list has scrolled more than one screen height; the surplus in
     * pixels becomes the fade amount.
     */
    public static void updateViewAlphaVisibility(RecyclerView recyclerView, View view) {
        setViewAlphaVisibility(view, getRecyclerViewYDistance(recyclerView) - ViewUtils.getScreenHeight());
    }

    /**
     * Alpha grows by 0.01 per pixel: a distance of 50 gives alpha 0.5, and zero or negative hides
     * the view and removes it from layout.
     */
    public static void setViewAlphaVisibility(View view, int distance) {
        if (distance > 0) {
            view.setAlpha(distance / 100f);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setAlpha(0);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Estimates the scroll offset by assuming every item is as tall as the first visible one:
     * position 4, height 200 and top -50 give 4*200+50 = 850. The layout manager must be a
     * LinearLayoutManager or the cast throws; with no laid-out view it returns 0.
     */
    private static int getRecyclerViewYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int top = 0;
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChar = layoutManager.findViewByPosition(position);
        if (firstVisibleChar != null) {
            int itemHeight = firstVisibleChar.getHeight();
            top = (position) * itemHeight - firstVisibleChar.getTop();
        }
        return top;
    }

    /**
     * Removes the stored value whose key is the prefix plus the status name from getMatchStatus;
     * for example, status 2 removes key + "uncoming".
     */
    public static void clearFilterConfig(String key, int status) {
        SpUtil.remove(key + getMatchStatus(status));
    }

    /**
     * Clears every selected date and notifies only the positions that changed, not the whole list.
     */
    public static void setSelectedNon(MatchDateAdapter mAdapter) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            MatchDateBean item = mAdapter.getItem(i);
            if (item != null && item.getSelected()) {
                item.setSelected(false);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * 日期修复
     */
    public static boolean dateHealing(int type, MatchDateAdapter mAdapter, int clickPosition) {
        // Type 2 is a strip that counts forward from today and uses its first date as the
        // reference. Type 3 counts backward and uses its last date, so it needs at least
        // DATE_COUNT items. If the reference date is still today (result 0), nothing changes and
        // the method returns false.
        if (type == 2) {
            // 未开赛 日期处理
            Date now = new Date();
            Date start = mAdapter.getData().get(0).getDate();
            int result = TimeUtils.INSTANCE.startToEnd(now, start);
            // result > 0 日期提前
            // result < 0 日期滞后
            if (result != 0) {
                if (result > 0) {
                    // Shifts the selection by the day difference and clamps it at the last slot:
                    // clickPosition 3 with result 1 becomes 4, but with result 4 (5-3 = 2 < 4) it
                    // becomes 5.
                    if (DATE_COUNT - 1 - clickPosition < result) {
                        clickPosition = DATE_COUNT - 1;
                    } else {
                        clickPosition += result;
                    }
                } else if (result < 0) {
                    // The backward case clamps at 0: clickPosition 3 with result -2 becomes 1, and
                    // with result -5 it becomes 0.
                    if (clickPosition < Math.abs(result)) {
                        clickPosition = 0;
                    } else {
                        clickPosition += result;
                    }
                }
                // Refills the strip with today and the next five days, in ascending order, before
                // the shifted position is selected.
                mAdapter.getData().clear();
                for (int i = 0; i < DATE_COUNT; i++) {
                    Date yearMonthNextDay = TimeUtils.INSTANCE.getYearMonthNextDay(now, i);
                    mAdapter.addData(new MatchDateBean(yearMonthNextDay, false));
                }
                mAdapter.getData().get(clickPosition).setSelected(true);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        } else if (type == 3) {
            Date now = new Date();
            Date start = mAdapter.getData().get(DATE_COUNT - 1).getDate();
            int result = TimeUtils.INSTANCE.startToEnd(now, start);
            if (result != 0) {
                if (result > 0) {
                    if (DATE_COUNT - 1 - clickPosition < result) {
                        clickPosition = DATE_COUNT - 1;
                    } else {
                        clickPosition += result;
                    }
                } else if (result < 0) {
                    if (clickPosition < Math.abs(result)) {
                        clickPosition = 0;
                    } else {
                        clickPosition += result;
                    }
                }
                mAdapter.getData().clear();
                // Adds the days in the order today minus 5 up to today, so the list stays
                // ascending and today sits at index DATE_COUNT-1.
                for (int i = DATE_COUNT - 1; i >= 0; i--) {
                    Date yearMonthNextDay = TimeUtils.INSTANCE.getYearMonthNextDay(now, 0 - i);
                    mAdapter.addData(new MatchDateBean(yearMonthNextDay, false));
                }
                mAdapter.getData().get(clickPosition).setSelected(true);
                mAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    public static void setMatchAttentionFocus(AttentionMatchsEvent event, int jumpType, int messageType, BaseQuickAdapter<MultiItemEntity, BaseViewHolder> mAdapter) {
        // Ignores events meant for another tab, and ignores the call entirely when messageType
        // marks the attention page (4).
        if (event.getType() != jumpType || isAttentionPage(messageType)) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        List<MultiItemEntity> data = mAdapter.getData();
        for (MultiItemEntity mData : data) {
            if (mData instanceof MatchScheduleScoreBean) {
                MatchScheduleScoreBean bean = (MatchScheduleScoreBean) mData;
                MatchScheduleListItemBean itemBean = bean.getMatch();
                int matchId = itemBean.getMatchId();
                ArrayList<Integer> matchIds = event.getMatchIds();
                // An empty id list leaves every focus flag as it was, instead of clearing them
                // all.
                if (matchIds.size() == 0) {
                    continue;
                }
                // Each match row is set to 1 when its id is in the event's list and to 0 when it
                // is not, then one full refresh redraws them.
                itemBean.setFocus(matchIds.contains(matchId) ? 1 : 0);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public static String showMatchDataList(int jumpType, MatchScheduleTodayResponse response, String dataTime, List<MultiItemEntity> mData) {
        String timeTemp;
        // Going matches are added first, and only for jumpType 0, 1 or 4. On other tabs, or when
        // there is no going group, the caller's dataTime becomes the starting divider date.
        if ((jumpType == 0 || isAttentionPage(jumpType) || jumpType == 1) && response.getGoing() != null) {
            MathScheduleTodayResponseItem goingData = response.getGoing();
            timeTemp = addDataGoing(goingData, jumpType, mData);
        } else {
            timeTemp = dataTime;
        }
        // jumpType 1 shows only going matches. Tabs 0 and 4 add uncoming, finished and unknown;
        // tab 2 adds uncoming and unknown; tab 3 adds finished and unknown.
        if (jumpType != 1) {
            MathScheduleTodayResponseItem goingData = response.getGoing();
            MathScheduleTodayResponseItem uncomingData = response.getUncoming();
            MathScheduleTodayResponseItem finishedData = response.getFinished();
            MathScheduleTodayResponseItem unknownData = response.getUnknown();
            boolean isAttention;
            if (jumpType == 0 || jumpType == 4) {
                if (uncomingData != null) {
                    isAttention = uncomingData.getCount() > 0;
                    // A null value when the count is 0 makes addDataUnComing skip the header.
                    String value = isAttention ? String.format(ViewUtils.INSTANCE.getString(R.string.score_uncoming_count), uncomingData.getCount()) : null;
                    timeTemp = addDataUnComing(value, uncomingData, jumpType, timeTemp, mData);
                }
                if (finishedData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_finish_count), "" + finishedData.getCount());
                    timeTemp = addDataFinish(value, finishedData, 1, 3, true, jumpType, timeTemp, mData);
                }
                if (unknownData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_unknown_count), "" + unknownData.getCount());
                    timeTemp = addDataFinish(value, unknownData, 2, 4, true, jumpType, timeTemp, mData);
                }
            } else if (jumpType == 2) {
                if (uncomingData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_uncoming_count), uncomingData.getCount());
                    timeTemp = addDataUnComing(value, uncomingData, jumpType, timeTemp, mData);
                }
                if (unknownData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_unknown_count), "" + unknownData.getCount());
                    timeTemp = addDataFinish(value, unknownData, 2, 4, true, jumpType, timeTemp, mData);
                }
            } else if (jumpType == 3) {
                if (finishedData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_finish_count), "" + finishedData.getCount());
                    // On tab 3 the finished group is added without its header (isDisplayRoot
                    // false), but the unknown group that follows keeps its header.
                    timeTemp = addDataFinish(value, finishedData, 1, 3, false, jumpType, timeTemp, mData);
                }
                if (unknownData != null) {
                    String value = String.format(ViewUtils.INSTANCE.getString(R.string.score_unknown_count), "" + unknownData.getCount());
                    timeTemp = addDataFinish(value, unknownData, 2, 4, true, jumpType, timeTemp, mData);
                }
            }
        }
        return timeTemp;
    }

    public static String addDataFinish(String value, MathScheduleTodayResponseItem finishedData, int dataType, int rootType, boolean isDisplayRoot, int jumpType, String timeTemp, List<MultiItemEntity> mData) {
        // An empty group appends nothing and passes timeTemp through unchanged. A non-empty group
        // resets timeTemp to null, so its first row gets a divider unless that row is on today's
        // date.
        if (finishedData.getCount() != 0) {
            if (isDisplayRoot)
                mData.add(new MatchScoreRootBean(value, rootType));
            timeTemp = null;
            List<MatchScheduleListItemBean> matches = finishedData.getMatches();
            if (matches.size() != 0) {
                for (int i = 0; i < matches.size(); i++) {
                    MatchScheduleListItemBean mData1 = matches.get(i);
                    timeTemp = addDifferentDate(mData1, jumpType, mData, timeTemp);
                    // Each row is tagged with the caller's dataType and rootType, which later
                    // passes read to tell the groups apart.
                    mData.add(new MatchScheduleScoreBean(mData1, dataType, rootType));
                }
            }
        }
        return timeTemp;
    }

    public static String addDataGoing(MathScheduleTodayResponseItem goingData, int jumpType, List<MultiItemEntity> mData) {
        // Starts with no previous date, so going matches on today get no divider.
        String timeTemp = null;
        List<MatchScheduleListItemBean> matches = goingData.getMatches();
        if (matches.size() != 0) {
            for (int i = 0; i < matches.size(); i++) {
                MatchScheduleListItemBean bean = matches.get(i);
                timeTemp = addDifferentDate(bean, jumpType, mData, timeTemp);
                mData.add(new MatchScheduleScoreBean(bean, 1, 2));
            }
        }
        return timeTemp;
    }

    public static String addDataUnComing(String value, MathScheduleTodayResponseItem uncomingData, int jumpType, String timeTemp, List<MultiItemEntity> mData) {
        if (uncomingData.getCount() != 0) {
            if (!TextUtils.isEmpty(value)) {
                // The header is added only on tabs 0 and 4; on tab 2 the uncoming rows are listed
                // without one, even though a value is passed.
                if (jumpType == 0 || isAttentionPage(jumpType)) {
                    mData.add(new MatchScoreRootBean(value, 1));
                }
            }
            List<MatchScheduleListItemBean> matches = uncomingData.getMatches();
            timeTemp = null;
            if (matches.size() != 0) {
                for (int i = 0; i < matches.size(); i++) {
                    MatchScheduleListItemBean bean = matches.get(i);
                    timeTemp = addDifferentDate(bean, jumpType, mData, timeTemp);
                    mData.add(new MatchScheduleScoreBean(bean, 2, 1));
                }
            }
        }
        return timeTemp;
    }

    public static String addDifferentDate(MatchScheduleListItemBean bean, int jumpType, List<MultiItemEntity> mData, String timeTemp) {
        // The attention page never gets date dividers, and it returns the incoming date unchanged.
        if (isAttentionPage(jumpType)) {
            return timeTemp;
        }
        String newTime = TimeUtils.getDateFormat(bean.getMatchTime(), TimeUtils.formatMonthDayDefault);
        String nowTime = TimeUtils.getDateFormat(System.currentTimeMillis(), TimeUtils.formatMonthDayDefault);
        // With no previous date, a divider is added only when the row is not on today's date; rows
        // on today leave timeTemp null.
        if (timeTemp == null) {
            // Example: with rows on today, today and tomorrow and timeTemp null, the first two add
            // nothing. The third adds a divider and returns its month-day, and a later row with
            // that same date adds nothing.
            if (!newTime.equals(nowTime)) {
                if (!isAttentionPage(jumpType)) {
                    timeTemp = addTimeData(bean, newTime, mData);
                }
            }
        } else if (!timeTemp.equals(newTime)) {
            timeTemp = addTimeData(bean, newTime, mData);
        }
        return timeTemp;
    }

    public static String addTimeData(MatchScheduleListItemBean bean, String newTime, List<MultiItemEntity> mData) {
        String week = TimeUtils.INSTANCE.getDayOfWeek(bean.getMatchTime());
        // The divider label is the month-day text, four spaces, then the weekday; the row also
        // keeps the match time and status.
        mData.add(new MatchTimeBean(newTime + "    " + week, bean.getMatchTime(), bean.getStatus()));
        return newTime;
    }

    public static void updateRootData(List<MultiItemEntity> mData, BaseQuickAdapter<MultiItemEntity, BaseViewHolder> mAdapter) {
        // Counts come from the caller's list, but the headers rewritten are the ones in the
        // adapter's data, so the two lists must match for the numbers to fit.
        List<Integer> dataLength = loadDataLength(mData);
        if (mAdapter == null) {
            return;
        }
        List<MultiItemEntity> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            MultiItemEntity mData1 = data.get(i);
            if (mData1 instanceof MatchScoreRootBean) {
                MatchScoreRootBean bean1 = (MatchScoreRootBean) mData1;
                int type = bean1.getType();
                // Header type 1 takes slot 2 of loadDataLength's list, type 3 takes slot 3 and
                // type 4 takes slot 4. Every header row is notified, including any of another type
                // that gets no new text.
                if (type == 1) {
                    bean1.setValue(String.format(ViewUtils.INSTANCE.getString(R.string.score_uncoming_count), dataLength.get(2)));
                } else if (type == 3) {
                    bean1.setValue(String.format(ViewUtils.INSTANCE.getString(R.string.score_finish_count), dataLength.get(3)));
                } else if (type == 4) {
                    bean1.setValue(String.format(ViewUtils.INSTANCE.getString(R.string.score_unknown_count), dataLength.get(4)));
                }
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * list 0=>全部长度  1=>进行中  2=>未开赛  3=>完场  4=>未知
     */
    public static List<Integer> loadDataLength(List<MultiItemEntity> mData) {
        int allLength = 0;
        int goingLength = 0;
        int uncomingLength = 0;
        int finishedLength = 0;
        int unknownLength = 0;
        for (MultiItemEntity mData1 : mData) {
            // Only MatchScheduleScoreBean rows are counted; headers and date dividers are skipped.
            // Slot 0 counts every match row, including any whose dataType is none of 2, 1, 3 or 4.
            if (mData1 instanceof MatchScheduleScoreBean) {
                int dataType = ((MatchScheduleScoreBean) mData1).getDataType();
                if (dataType == 2) {
                    goingLength++;
                } else if (dataType == 1) {
                    uncomingLength++;
                    Logan.e("===z", "uncomingLength size = " + uncomingLength);
                } else if (dataType == 3) {
                    finishedLength++;
                    Logan.e("===z", "finishedLength size = " + finishedLength);
                } else if (dataType == 4) {
                    unknownLength++;
                    Logan.e("===z", "unknownLength size = " + unknownLength);
                }
                allLength++;
            }
        }
        // The list is fixed in size: Arrays.asList lets callers read or set its slots but not add
        // or remove any.
        return Arrays.asList(allLength, goingLength, uncomingLength, finishedLength, unknownLength);
    }

    public static String getMatchStatus(int state) {
        // Statuses 0 and 4 and any unlisted value all map to "all", so they share one stored
        // filter key.
        switch (state) {
            case 0:
            case 4:
                return "all";
            case 1:
                return "going";
            case 2:
                return "uncoming";
            case 3:
                return "finish";
            default:
                return "all";
        }
    }

    /**
     * Only type 4 counts as the attention page; the same test is applied to both jumpType and
     * messageType values.
     */
    public static boolean isAttentionPage(int messageType) {
        return messageType == 4;
    }


}
