/*
 * Builds a flat, multi-type row list for a football lineup screen from one FootballEventLineupSet
 * and binds each row type to its layout. setFootballEventLineupSet stores the set and calls
 * updateData, which turns one team's starting, backup, pre-match injury and event lists into a
 * team header, section headers and player or event rows, then hands the list to setNewData.
 * convert dispatches on row type: team-name clicks flip teamMainData, section-header clicks flip a
 * per-team expand flag, and each of these clicks reruns updateData. Player rows are bound by
 * handlerMainData, handlerBackupData or handlerStopData, while setEvents and imgResId turn event
 * type ids into icons and minute text.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.FootballEventLineupRightView2;
import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.data.FootballEventLineupSet;
import com.yb.ballworld.baselib.api.data.FootballSubstituteLineup2;
import com.yb.ballworld.baselib.api.data.MatchLineupEventItem;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each row's item type selects both the layout registered in the constructor and the branch taken
 * in convert; header rows read footballEventLineupSet directly, so the adapter is fed through
 * setFootballEventLineupSet.
 */
public class FootballSubstituteLineupAdapter2 extends BaseMultiItemQuickAdapter<FootballSubstituteLineup2, BaseViewHolder> {
    /**
     * Event type ids matched against resetTypeId values: setEvents turns ids 1 to 7 and 10 into
     * icon views and ids 8 and 9 into a substitution minute and arrow, and imgResId maps these ids
     * plus 11, 26, 29 and 34 to drawables.
     */
    public static final int GOAL_EVENT = 1;//进球

    public static final int POINT_GOAL_EVENT = 2;//点球得分
    public static final int LOST_POINT_GOAL_EVENT = 3;//点球不进
    public static final int OWN_GOAL_EVENT = 4;
    public static final int ZHU_GONG = 5;
    public static final int YELLOW_CARD_EVENT = 6;
    public static final int RED_CARD_EVENT = 7;
    public static final int SUBSTITUTION_EVENT = 8;
    public static final int SUBSTITUTION_EVENT_OUT = 9;
    public static final int TOW_YELLOW_CARD_EVENT = 10;
    public static final int CORNER_GOAL_EVENT = 11;

    /**
     * Ids outside the 1 to 11 block; only imgResId uses them, so they get a drawable in event and
     * injury rows but no icon view in setEvents.
     */
    public static final int REN_YI = 26;
    public static final int YUAN_WEI = 29;
    public static final int IN_JURY = 34;//受伤

    /**
     * Context for Glide photo loads; setEvents builds its icon views with the base adapter's
     * inherited mContext instead.
     */
    private Context context;
    /**
     * true shows the host team's lists, false the guest team's; set by the team-name clicks and
     * read by updateData and by every header binding.
     */
    private boolean teamMainData = true;//展示哪个队伍的数据

    /**
     * The list starts empty, so no rows show until setFootballEventLineupSet runs. Type -1 is the
     * team-name header, the even types 0 to 6 are four section headers sharing one layout, types 1
     * and 3 share the player layout, and types 5 and 7 have their own.
     */
    public FootballSubstituteLineupAdapter2(Context context) {
        super(new ArrayList());
        this.context = context;

        addItemType(-1, R.layout.football_substitute_lineup_header1);
        addItemType(0, R.layout.football_substitute_lineup_header2);
        addItemType(1, R.layout.football_substitute_lineup_item1);
        addItemType(2, R.layout.football_substitute_lineup_header2);
        addItemType(3, R.layout.football_substitute_lineup_item1);
        addItemType(4, R.layout.football_substitute_lineup_header2);
        addItemType(5, R.layout.football_substitute_lineup_item2);
        addItemType(6, R.layout.football_substitute_lineup_header2);
        addItemType(7, R.layout.football_substitute_lineup_item3);
    }

    /**
     * Source for every row; updateData and the team-name header dereference it, so it has to be
     * set before either runs.
     */
    private FootballEventLineupSet footballEventLineupSet;

    /**
     * 设置阵容数据
     */
    public void setFootballEventLineupSet(FootballEventLineupSet footballEventLineupSet) {
        // Rebuilding at once replaces all rows; the team choice and expand flags stay as they
        // were, so a data refresh keeps showing the same team with the same sections collapsed.
        this.footballEventLineupSet = footballEventLineupSet;
        updateData();
    }

    /**
     * Expand flags for the host team's starting, backup, injury and event sections; a false flag
     * drops only that section's rows, while its header stays so it can be tapped open again.
     */
    private boolean showMain = true;
    private boolean showBackup = true;
    private boolean showHurt = true;
    private boolean showEvent = true;

    /**
     * The same four flags for the guest team, kept apart so switching teams preserves each team's
     * expand state.
     */
    private boolean showMain2 = true;
    private boolean showBackup2 = true;
    private boolean showHurt2 = true;
    private boolean showEvent2 = true;

    /**
     * Rebuilds the whole row list. Order is the team header, the starting header, then the backup,
     * injury and event sections; the starting header is added even when its list is null, the
     * other three only when their list is non-empty. Example: host with 11 starters, 7 backups, no
     * injuries and 3 events, all expanded, gives 1 + 1 + 11 + 1 + 7 + 1 + 3 = 25 rows.
     */
    private void updateData() {

        List<FootballSubstituteLineup2> mData = new ArrayList<>();
        // The team-name header is always the first row, so position 0 is type -1.
        mData.add(new FootballSubstituteLineup2(-1));//添加头布数据

        //做一下数据排序
        if (footballEventLineupSet.hostMainList != null) {
            // Sorts the set's own host starting list in place, ascending by position and then by
            // shirt number; e.g. (position 2, shirt 9), (1, 7), (2, 4) become (1, 7), (2, 4), (2,
            // 9).
            Collections.sort(footballEventLineupSet.hostMainList, new Comparator<MatchLineupItemBean>() {
                @Override
                public int compare(MatchLineupItemBean o1, MatchLineupItemBean o2) {
                    // Any exception while reading a pair makes the two compare as equal, so the
                    // sort completes instead of failing.
                    try {
                        int result = o1.getPosition() - o2.getPosition();
                        if (result == 0) {
                            return o1.getShirtNumberInt() - o2.getShirtNumberInt();
                        }
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }

        if (footballEventLineupSet.hostBackupList != null) {
            // Same ordering for the host backup list; the guest lists are not sorted here and keep
            // the order they arrived in.
            Collections.sort(footballEventLineupSet.hostBackupList, new Comparator<MatchLineupItemBean>() {
                @Override
                public int compare(MatchLineupItemBean o1, MatchLineupItemBean o2) {
                    try {
                        int result = o1.getPosition() - o2.getPosition();
                        if (result == 0) {
                            return o1.getShirtNumberInt() - o2.getShirtNumberInt();
                        }
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return 0;
                }
            });
        }

        // Only one team's sections are built per rebuild; both branches emit the same row types
        // and differ only in the lists and expand flags they read.
        if (teamMainData) {//主队
            //首发名单
            mData.add(new FootballSubstituteLineup2(0));
            // A null or collapsed starting list leaves the header with no rows under it.
            if (footballEventLineupSet.hostMainList != null && showMain) {
                for (MatchLineupItemBean mainItem : footballEventLineupSet.hostMainList) {
                    FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(1);
                    footballLineupItem.setDataItem(mainItem);
                    mData.add(footballLineupItem);
                }
            }
            // The backup header needs at least one backup; when the section is collapsed the
            // header stays but no type 3 rows follow.
            if (footballEventLineupSet.hostBackupList != null && footballEventLineupSet.hostBackupList.size() > 0) {
                //替补名单
                mData.add(new FootballSubstituteLineup2(2));
                if (showBackup) {
                    for (MatchLineupItemBean backupItem : footballEventLineupSet.hostBackupList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(3);
                        footballLineupItem.setDataItem(backupItem);
                        mData.add(footballLineupItem);
                    }
                }
            }

            if (footballEventLineupSet.hostHurtList != null && footballEventLineupSet.hostHurtList.size() > 0) {
                //赛前伤停
                mData.add(new FootballSubstituteLineup2(4));
                // Injury rows get only a player bean here, which is what handlerStopData reads for
                // the number, name and reason.
                if (showHurt) {
                    for (MatchLineupItemBean hurtItem : footballEventLineupSet.hostHurtList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(5);
                        footballLineupItem.setDataItem(hurtItem);
                        mData.add(footballLineupItem);
                    }
                }
            }

            // Event rows carry a MatchLineupEventItem rather than a player bean, so they are bound
            // by the type 7 branch in convert.
            if (footballEventLineupSet.hostEventList != null && footballEventLineupSet.hostEventList.size() > 0) {

                mData.add(new FootballSubstituteLineup2(6));
                if (showEvent) {
                    for (MatchLineupEventItem eventItem : footballEventLineupSet.hostEventList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(7);
                        footballLineupItem.setMatchLineupEventItem(eventItem);
                        mData.add(footballLineupItem);
                    }
                }

            }

        } else {//客队

            //首发名单
            mData.add(new FootballSubstituteLineup2(0));
            // Guest side mirrors the host block but reads showMain2 to showEvent2.
            if (footballEventLineupSet.guestMainList != null && showMain2) {
                for (MatchLineupItemBean mainItem : footballEventLineupSet.guestMainList) {
                    FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(1);
                    footballLineupItem.setDataItem(mainItem);
                    mData.add(footballLineupItem);
                }
            }

            if (footballEventLineupSet.guestBackupList != null && footballEventLineupSet.guestBackupList.size() > 0) {
                //替补名单
                mData.add(new FootballSubstituteLineup2(2));

                if (showBackup2) {
                    for (MatchLineupItemBean backupItem : footballEventLineupSet.guestBackupList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(3);
                        footballLineupItem.setDataItem(backupItem);
                        mData.add(footballLineupItem);
                    }
                }
            }

            if (footballEventLineupSet.guestHurtList != null && footballEventLineupSet.guestHurtList.size() > 0) {

                //赛前伤停
                mData.add(new FootballSubstituteLineup2(4));

                if (showHurt2) {
                    for (MatchLineupItemBean hurtItem : footballEventLineupSet.guestHurtList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(5);
                        footballLineupItem.setDataItem(hurtItem);
                        mData.add(footballLineupItem);
                    }
                }
            }

            if (footballEventLineupSet.guestEventList != null && footballEventLineupSet.guestEventList.size() > 0) {

                mData.add(new FootballSubstituteLineup2(6));

                if (showEvent2) {
                    for (MatchLineupEventItem eventItem : footballEventLineupSet.guestEventList) {
                        FootballSubstituteLineup2 footballLineupItem = new FootballSubstituteLineup2(7);
                        footballLineupItem.setMatchLineupEventItem(eventItem);
                        mData.add(footballLineupItem);
                    }
                }
            }
        }
        // setNewData replaces the adapter's list and refreshes the view, so headers rebind with
        // the flags just changed.
        setNewData(mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballSubstituteLineup2 item, int pos) {
        int type = item.getItemType();
        if (type == -1) {

            TextView tvHostName = helper.getView(R.id.tv_host_name);
            TextView tvAwayName = helper.getView(R.id.tv_away_name);

            // Both team names always show; the selected team's name gets the first colour and the
            // other name the second, chosen by teamMainData.
            tvHostName.setText(footballEventLineupSet.hostName);
            tvAwayName.setText(footballEventLineupSet.guestName);
            if (teamMainData) {
                tvHostName.setTextColor(Color.parseColor("#73c966"));
                tvAwayName.setTextColor(Color.parseColor("#959db0"));
            } else {
                tvHostName.setTextColor(Color.parseColor("#959db0"));
                tvAwayName.setTextColor(Color.parseColor("#73c966"));
            }
            // Tapping a name selects that team and rebuilds, even when that team is already shown.
            tvHostName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamMainData = true;
                    updateData();
                }
            });
            tvAwayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teamMainData = false;
                    updateData();
                }
            });
        } else if (type == 0) {

            TextView tvTitle = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            // The four section headers share one layout and differ only in title text and in which
            // flag pair they read and toggle.
            tvTitle.setText("首发名单");//代表首发阵容
            //设置展开图标
            if (teamMainData) {
                if (showMain) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            } else {
                if (showMain2) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            }


            // A tap flips only the shown team's flag and rebuilds, so the section's rows are added
            // or dropped and this icon rebinds.
            helper.getView(R.id.rl_item_layout).setOnClickListener(v -> {
                if (teamMainData) {
                    showMain = !showMain;
                } else {
                    showMain2 = !showMain2;
                }

                updateData();
            });
        } else if (type == 1) {
            //首发名单
            handlerMainData(helper, item);
        } else if (type == 2) {

            TextView tvTitle = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tvTitle.setText("替补名单");
            //设置展开图标
            if (teamMainData) {
                if (showBackup) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            } else {
                if (showBackup2) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            }

            // Same toggle-and-rebuild flow as the starting header, on the backup flag pair.
            helper.getView(R.id.rl_item_layout).setOnClickListener(v -> {
                if (teamMainData) {
                    showBackup = !showBackup;
                } else {
                    showBackup2 = !showBackup2;
                }
                updateData();
            });
        } else if (type == 3) {
            //替补名单
            handlerBackupData(helper, item);
        } else if (type == 4) {

            TextView tvTitle = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tvTitle.setText("赛前伤停");
            //设置展开图标
            if (teamMainData) {
                if (showHurt) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }

            } else {
                if (showHurt2) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            }


            // Same flow on the injury flag pair.
            helper.getView(R.id.rl_item_layout).setOnClickListener(v -> {
                if (teamMainData) {
                    showHurt = !showHurt;
                } else {
                    showHurt2 = !showHurt2;
                }

                updateData();
            });
        } else if (type == 5) {
            //赛前伤停
            handlerStopData(helper, item);
        } else if (type == 6) {

            TextView tvTitle = helper.getView(R.id.tv_item_title);
            ImageView ivExpanded = helper.getView(R.id.ivExpanded);
            tvTitle.setText("事件记录");
            //设置展开图标
            if (teamMainData) {
                if (showEvent) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            } else {
                if (showEvent2) {
                    ivExpanded.setImageResource(R.mipmap.icon_item_down);
                } else {
                    ivExpanded.setImageResource(R.mipmap.icon_item_up);
                }
            }

            // Same flow on the event flag pair.
            helper.getView(R.id.rl_item_layout).setOnClickListener(v -> {
                if (teamMainData) {
                    showEvent = !showEvent;
                } else {
                    showEvent2 = !showEvent2;
                }

                updateData();
            });
        } else if (type == 7) {
            //事件记录：队员号码、头像、名字、事件类型文字
            TextView tvNumber = helper.getView(R.id.tvNumber);
            STCircleImageView civCoachHeadViewHost = helper.getView(R.id.civCoachHeadViewHost);
            TextView playerName = helper.getView(R.id.playerName);
            TextView tv_cause2 = helper.getView(R.id.tv_cause);
            ImageView iv_cause2 = helper.getView(R.id.iv_cause);
            TextView tv_cause3 = helper.getView(R.id.tv_cause2);
            // Event rows prefer the linked player bean for number, name, reason and photo, and use
            // the event's own number, name and photo when no bean is linked.
            if (item.getMatchLineupEventItem() != null) {

                MatchLineupItemBean dataItem = item.getMatchLineupEventItem().getMatchLineupItemBean();
                if (dataItem != null) {
                    tvNumber.setText(String.valueOf(dataItem.getShirtNumber()));
                    playerName.setText(String.valueOf(dataItem.getPlayerName()));
                    tv_cause2.setText(dataItem.getReason());
                    Glide.with(context).load(dataItem.getPicUrl()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
                } else {
                    tv_cause2.setText("");
                    tvNumber.setText(String.valueOf(item.getMatchLineupEventItem().getShirtNumber()));
                    playerName.setText(String.valueOf(item.getMatchLineupEventItem().getPlayerName()));
                    Glide.with(context).load(item.getMatchLineupEventItem().getPicUrl()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
                }
                // When a type id is present, its type name replaces the reason text set above, and
                // a time of 0 or less clears the minute text; e.g. time 5430 gives 5430 / 60 = 90
                // and the text "90'".
                if(item.getMatchLineupEventItem().getResetTypeId()!=null){
                    //设置事件类型文字、时间和图标
                    tv_cause2.setText(item.getMatchLineupEventItem().getResetTypeName());
                    if (item.getMatchLineupEventItem().getTime()>0) {
                        tv_cause3.setText(getTimeList(item.getMatchLineupEventItem()));
                    }else{
                        tv_cause3.setText("");
                    }
                    // The two substitution ids get fixed up and down arrows; every other id goes
                    // through imgResId, which returns 0 for ids it does not list.
                    if (item.getMatchLineupEventItem().getResetTypeId() == SUBSTITUTION_EVENT) {
                        iv_cause2.setImageResource(R.drawable.icon_huanren_up);
                    } else if (item.getMatchLineupEventItem().getResetTypeId() == SUBSTITUTION_EVENT_OUT) {
                        iv_cause2.setImageResource(R.drawable.icon_huanren_down);
                    } else {
                        iv_cause2.setImageResource(imgResId(item.getMatchLineupEventItem().getResetTypeId()));
                    }
                }
            } else {
                // No event item: number and name are cleared and the photo load gets an empty
                // string with the default user placeholder.
                tvNumber.setText("");
                playerName.setText("");
                Glide.with(context).load("").placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
            }
        }

    }

    //首发名单
    private void handlerMainData(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        // Binds a starting-player row: number, name, usual position, rating badge, photo and event
        // icons. Any exception is caught and printed, which can leave the row partly bound.
        try {
            TextView tvNumber = helper.getView(R.id.tvNumber);
            TextView tv_position = helper.getView(R.id.tv_position);
            TextView tv_team_score = helper.getView(R.id.tv_team_score);
            STCircleImageView civCoachHeadViewHost = helper.getView(R.id.civCoachHeadViewHost);
            TextView playerName = helper.getView(R.id.playerName);
            TextView tv_cause2 = helper.getView(R.id.tv_cause);
            LinearLayout ll_event_layout = helper.getView(R.id.ll_event_layout);
            TextView tv_cause3 = helper.getView(R.id.tv_cause2);
            ImageView iv_cause3 = helper.getView(R.id.iv_cause);

            //默认隐藏
            tv_cause3.setVisibility(View.GONE);
            // The substitution text and icon are hidden on each bind because views are recycled;
            // setEvents shows them again only when the player has a substitution event.
            iv_cause3.setVisibility(View.GONE);

            MatchLineupItemBean dataItem = item.getDataItem();
            if (dataItem != null) {
                tvNumber.setText(String.valueOf(dataItem.getShirtNumber()));
                playerName.setText(String.valueOf(dataItem.getPlayerName()));
                tv_position.setText(dataItem.getPositionOften());

                //评分
                String rating = dataItem.getRating();
                // A null or non-numeric rating makes parseFloat throw, which is caught and leaves
                // 0, so the badge is hidden below.
                float ratingFloat = 0f;
                try {

                    ratingFloat = Float.parseFloat(rating);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Badge bands: 9 and up uses the red drawable, 8 up to 9 yellow, 7 up to 8 blue,
                // and above 0 but below 7 green; e.g. "8.4" gives yellow and "6.9" green. The
                // rating string is shown as received.
                if (ratingFloat > 0) {
                    tv_team_score.setText(rating);
                    if (ratingFloat >= 9) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_red2);
                    } else if (ratingFloat >= 8) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_yellow2);
                    } else if (ratingFloat >= 7) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_blue2);
                    } else {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_green2);
                    }
                    tv_team_score.setVisibility(View.VISIBLE);
                } else {
                    tv_team_score.setText("");
                    // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                    tv_team_score.setVisibility(View.INVISIBLE);
                }
                Glide.with(context).load(dataItem.getPicUrl()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);

                // The starting row never shows the reason text; the backup row fills it instead.
                tv_cause2.setVisibility(View.INVISIBLE);
                setEvents(ll_event_layout, dataItem, tv_cause3, iv_cause3);
            } else {
                // No player bean: the text fields are cleared and old icons are removed from the
                // recycled event container.
                tvNumber.setText("");
                playerName.setText("");
                tv_position.setText("");
                ll_event_layout.removeAllViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //替补名单
    private void handlerBackupData(BaseViewHolder helper, FootballSubstituteLineup2 item) {
        // Binds a backup-player row like a starting row, except that the reason text is shown and
        // the badge shows the parsed float, so a rating of "7" appears as "7.0".
        try {
            LinearLayout ll_event_layout = helper.getView(R.id.ll_event_layout);
            TextView tvNumber = helper.getView(R.id.tvNumber);
            STCircleImageView civCoachHeadViewHost = helper.getView(R.id.civCoachHeadViewHost);
            TextView playerName = helper.getView(R.id.playerName);
            TextView tv_position = helper.getView(R.id.tv_position);
            TextView tv_team_score = helper.getView(R.id.tv_team_score);
            TextView tv_cause2 = helper.getView(R.id.tv_cause);
            TextView tv_cause3 = helper.getView(R.id.tv_cause2);
            ImageView iv_cause3 = helper.getView(R.id.iv_cause);

            //默认隐藏
            tv_cause3.setVisibility(View.GONE);
            iv_cause3.setVisibility(View.GONE);
            MatchLineupItemBean dataItem = item.getDataItem();
            if (dataItem != null) {
                tvNumber.setText(String.valueOf(dataItem.getShirtNumber()));
                playerName.setText(String.valueOf(dataItem.getPlayerName()));
                tv_position.setText(dataItem.getPositionOften());
                tv_cause2.setText(dataItem.getReason());
                //评分
                String rating = dataItem.getRating();
                float ratingFloat = 0f;
                try {
                    ratingFloat = Float.parseFloat(rating);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Same bands as the starting row: 9 and up red, 8 up to 9 yellow, 7 up to 8 blue,
                // otherwise green.
                if (ratingFloat > 0) {
                    tv_team_score.setText(String.valueOf(ratingFloat));
                    if (ratingFloat >= 9) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_red2);
                    } else if (ratingFloat >= 8) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_yellow2);
                    } else if (ratingFloat >= 7) {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_blue2);
                    } else {
                        tv_team_score.setBackgroundResource(R.drawable.bg_battle_array_green2);
                    }
                    tv_team_score.setVisibility(View.VISIBLE);
                } else {
                    tv_team_score.setText("");
                    tv_team_score.setVisibility(View.INVISIBLE);
                }
                Glide.with(context).load(dataItem.getPicUrl()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
                // Substitution events found by setEvents put the minute and arrow beside this
                // backup player's name.
                setEvents(ll_event_layout, dataItem, tv_cause3, iv_cause3);
            } else {
                tvNumber.setText("");
                playerName.setText("");
                tv_position.setText("");
                ll_event_layout.removeAllViews();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //赛前伤停
    private void handlerStopData(BaseViewHolder helper, FootballSubstituteLineup2 item) {


        // Binds a pre-match injury row: player fields from the bean, then an icon picked from the
        // reason text, then a substitution or event marker when the row also carries an event
        // item.
        try {
            TextView tvNumber = helper.getView(R.id.tvNumber);
            STCircleImageView civCoachHeadViewHost = helper.getView(R.id.civCoachHeadViewHost);
            TextView playerName = helper.getView(R.id.playerName);
            TextView tv_cause2 = helper.getView(R.id.tv_cause);
            TextView tv_position = helper.getView(R.id.tv_position);
            TextView tvHurtCause2 = helper.getView(R.id.tv_cause2);//事件记录
            ImageView ivHurtCause = helper.getView(R.id.iv_cause);

            if (item.getDataItem() != null) {
                tvNumber.setText(String.valueOf(item.getDataItem().getShirtNumber()));
                playerName.setText(String.valueOf(item.getDataItem().getPlayerName()));
                tv_position.setText(String.valueOf(item.getDataItem().getPositionOften()));
                //处理事件信息
                tv_cause2.setText(item.getDataItem().getReason());
                Glide.with(context).load(item.getDataItem().getPicUrl()).placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
            } else {
                tvNumber.setText("");
                playerName.setText("");
                tv_position.setText("");
                Glide.with(context).load("").placeholder(R.drawable.ic_user_default).into(civCoachHeadViewHost);
            }

            //显示图标
            if (item.getDataItem().getInjury() == 1 && item.getDataItem().getReason() != null) {
                if (item.getDataItem().getReason() == null) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.icon_jijiu_l);
                } else if (item.getDataItem().getReason().contains("疑")) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.icon_yi_l);
                } else if (item.getDataItem().getReason().contains("禁") || item.getDataItem().getReason().contains("停")) {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.icon_ting_l);
                } else {
                    helper.setImageResource(R.id.iv_cause, R.mipmap.icon_jijiu_l);
                }
                tv_cause2.setText(item.getDataItem().getReason());
                helper.getView(R.id.iv_cause).setVisibility(View.VISIBLE);
            } else {
                tv_cause2.setText("");
                //需要隐藏视图
                helper.getView(R.id.iv_cause).setVisibility(View.GONE);
            }


            // With an event item attached: substitution in shows the first up-time minute with the
            // up arrow, substitution out the first down-time minute with the down arrow, and any
            // other id clears the text and uses the drawable from imgResId.
            if (item.getMatchLineupEventItem() != null && item.getMatchLineupEventItem().getResetTypeId() != null) {
                //事件类型字段ResetTypeId  == 8
                if (item.getMatchLineupEventItem().getResetTypeId() == SUBSTITUTION_EVENT && item.getMatchLineupEventItem().getMatchLineupItemBean() != null) {
                    //换人上：取upTimeList的第一个值
                    tvHurtCause2.setText(getUpTimeList(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    ivHurtCause.setImageResource(R.drawable.icon_huanren_up);
                } else if (item.getMatchLineupEventItem().getResetTypeId() == SUBSTITUTION_EVENT_OUT) {
                    //换人下：取downTimeList的第一个值
                    tvHurtCause2.setText(getDownTimeList(item.getMatchLineupEventItem().getMatchLineupItemBean()));
                    ivHurtCause.setImageResource(R.drawable.icon_huanren_down);
                } else {
                    tvHurtCause2.setText("");
                    ivHurtCause.setImageResource(imgResId(item.getMatchLineupEventItem().getResetTypeId()));
                }
            } else {
                tvHurtCause2.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The row item being bound is also handed to Logan so the failing data is logged.
            Logan.e(item);
        }


    }

    /**
     * Minute text for the first down time: integer division by 60 plus an apostrophe, so 4020
     * gives "67'". A null bean or a null or empty list gives an empty string.
     */
    private String getDownTimeList(MatchLineupItemBean itemBean) {

        if (itemBean != null) {
            List<Integer> downTimeList = itemBean.getDownTimeList();
            if (downTimeList != null && !downTimeList.isEmpty()) {
                return downTimeList.get(0) / 60 + "'";
            }
        }
        return "";
    }

    /**
     * Same as getDownTimeList but reads the first up time; e.g. 3600 gives "60'".
     */
    private String getUpTimeList(MatchLineupItemBean itemBean) {
        if (itemBean != null) {
            List<Integer> upTimeList = itemBean.getUpTimeList();
            if (upTimeList != null && !upTimeList.isEmpty()) {
                return upTimeList.get(0) / 60 + "'";
            }
        }
        return "";
    }

    /**
     * Minute text for an event row; integer division means 89 gives 89 / 60 = 1 and "1'", and a
     * null item gives an empty string.
     */
    private String getTimeList(MatchLineupEventItem itemBean) {

        if (itemBean != null) {
            return itemBean.getTime() / 60 + "'";
        }
        return "";
    }

    /**
     * Overload for events nested in a player bean, used by setEvents; it does not check the time,
     * so a time of 0 gives "0'".
     */
    private String getTimeList(MatchLineupItemBean.EventItem itemBean) {

        if (itemBean != null) {
            return itemBean.getTime() / 60 + "'";
        }
        return "";
    }

    /**
     * 设置事件
     *
     * @param ll_event_layout2 事件图标容器
     * @param dataItem         球员数据
     * @param tv_cause3        换人时间
     * @param iv_cause3        换人图标
     */
    public void setEvents(LinearLayout ll_event_layout2, MatchLineupItemBean dataItem, TextView tv_cause3, ImageView iv_cause3) {
        // Logs the player name and raw events each time a player row binds.
        Logan.w2(dataItem.getPlayerName() + ", " + dataItem.getEvents());

        // Every icon view is given these 16dp square layout params.
        LinearLayout.LayoutParams layoutParamsHorizontal = new LinearLayout.LayoutParams(DensityUtil.dp2px(16), DensityUtil.dp2px(16));

        dataItem.getEvents();
        List<View> eventViewList = new ArrayList<>();
        // The container is emptied first because rows are recycled; without this, the previous
        // player's icons would stay on screen.
        ll_event_layout2.removeAllViews();
        if (dataItem.getEventList() != null && dataItem.getEventList() != null) {
            List<MatchLineupItemBean.EventItem> eventList = dataItem.getEventList();
            // Events are handled in list order. Goal, penalty, own-goal, card and id 5 events each
            // add one icon view; the two substitution ids add no view but set the minute and arrow
            // beside the name, so with two substitution events the later one's minute is what
            // remains. Other ids, such as 11, are skipped.
            for (int i = 0; i < eventList.size(); i++) {
                MatchLineupItemBean.EventItem eventItem = eventList.get(i);
                int resetTypeId = eventItem.getResetTypeId();
                switch (resetTypeId) {
                    case GOAL_EVENT:
                        //进球
                    case POINT_GOAL_EVENT:
                        //点球得分
                    case LOST_POINT_GOAL_EVENT:
                        //点球不进
                    case OWN_GOAL_EVENT:
                        //乌龙
                    case ZHU_GONG:
                        //助攻
                    case YELLOW_CARD_EVENT:
                        //黄牌
                    case RED_CARD_EVENT:
                        //红牌
                    case TOW_YELLOW_CARD_EVENT:
                        //双黄牌
                        int count = 1;
                        // With count starting at 1 the body runs once and passes 0 as the second
                        // argument to setData.
                        while (--count >= 0) {
                            FootballEventLineupRightView2 eventView = new FootballEventLineupRightView2(mContext);
                            eventView.setData(resetTypeId, count);
                            eventViewList.add(eventView);
                        }
                        break;
                    case SUBSTITUTION_EVENT:
                        //换人上
                        tv_cause3.setVisibility(View.VISIBLE);
                        iv_cause3.setVisibility(View.VISIBLE);
                        tv_cause3.setText(getTimeList(eventItem));
                        iv_cause3.setImageResource(R.drawable.icon_huanren_up);
                        break;
                    case SUBSTITUTION_EVENT_OUT:
                        //换人下
                        tv_cause3.setVisibility(View.VISIBLE);
                        iv_cause3.setVisibility(View.VISIBLE);
                        tv_cause3.setText(getTimeList(eventItem));
                        iv_cause3.setImageResource(R.drawable.icon_huanren_down);
                        break;
                }
            }

            // Adds the collected icon views to the emptied container in event order.
            int size = eventViewList.size();
            for (int i = 0; i < size; i++) {
                View view = eventViewList.get(i);
                if (i == 0) {
                    layoutParamsHorizontal.setMargins(0, 0, 0, 0);
                } else {
                    layoutParamsHorizontal.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
                }
                view.setLayoutParams(layoutParamsHorizontal);
                ll_event_layout2.addView(view);
            }
        }
    }

    /**
     * Maps an event type id to its drawable; any id not listed, such as 12, returns 0.
     */
    private int imgResId(int eventType) {
        int resId = 0;
        switch (eventType) {
            case FootballSubstituteLineupAdapter2.GOAL_EVENT:
                resId = R.drawable.icon_jinqiu_3;
                break;
            case FootballSubstituteLineupAdapter2.POINT_GOAL_EVENT:
                resId = R.drawable.icon_dianqiu_3;
                break;
            case FootballSubstituteLineupAdapter2.LOST_POINT_GOAL_EVENT:
                resId = R.drawable.icon_dianqiubujin_3;
                break;
            case FootballSubstituteLineupAdapter2.OWN_GOAL_EVENT:
                resId = R.drawable.icon_wulongqiu_3;
                break;
            case FootballSubstituteLineupAdapter2.ZHU_GONG:
                resId = R.drawable.icon_zhugong_3;
                break;
            case FootballSubstituteLineupAdapter2.YELLOW_CARD_EVENT:
                resId = R.drawable.icon_huangpai_3;
                break;
            case FootballSubstituteLineupAdapter2.RED_CARD_EVENT:
                resId = R.drawable.icon_hngpai_3;
                break;
            case FootballSubstituteLineupAdapter2.TOW_YELLOW_CARD_EVENT:
                resId = R.drawable.icon_liangpai_3;
                break;
            case FootballSubstituteLineupAdapter2.CORNER_GOAL_EVENT:
                resId = R.drawable.icon_jiaoqiu_3;
                break;
            case FootballSubstituteLineupAdapter2.SUBSTITUTION_EVENT:
                resId = R.drawable.icon_huanren_up;
                break;
            case FootballSubstituteLineupAdapter2.SUBSTITUTION_EVENT_OUT:
                resId = R.drawable.icon_huanren_down;
                break;
            case FootballSubstituteLineupAdapter2.REN_YI:
                resId = R.drawable.icon_renyiqiu_3;
                break;
            case FootballSubstituteLineupAdapter2.YUAN_WEI:
                resId = R.drawable.icon_yuewei_3;
                break;
            case FootballSubstituteLineupAdapter2.IN_JURY:
                resId = R.drawable.icon_shoushang_3;
                break;
        }
        return resId;

    }

}
