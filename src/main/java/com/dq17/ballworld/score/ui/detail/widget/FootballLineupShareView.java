/*
 * Fills one player cell of a lineup view. The constructor inflates view_football_lineup_share and
 * caches its children. setData writes the shirt, number and name from a MatchLineupItemBean, then
 * reveals the substitution marker and any event badges the item calls for. Event counts come from
 * a "^"-separated string whose fixed positions hold per-event counts, and each position is parsed
 * separately. setData only ever sets views to VISIBLE, so their starting visibility comes from the
 * layout.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.score.R;

import java.util.List;

public class FootballLineupShareView extends LinearLayout {

    private ImageView ivtShirt;
    private TextView tvtShirtNum;
    private ViewGroup rlDownEvent;
    private ImageView ivEventDown;
    private TextView tvEventDownTime;
    /**
     * These are looked up by id and assigned as FootballEventBaseView, so the layout must use
     * subclasses of it for these ids.
     */
    private FootballEventBaseView evGoal;
    private FootballEventBaseView evFixedGoal;
    private FootballEventBaseView evYellowCard;
    private FootballEventBaseView evRedCard;
    private FootballEventBaseView evWlGoal;
    private TextView tvPlayerName;

    public FootballLineupShareView(Context context) {
        this(context, null);
    }

    public FootballLineupShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballLineupShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_football_lineup_share, this);

        ivtShirt = findViewById(R.id.iv_t_shirt);
        tvtShirtNum = findViewById(R.id.tv_t_shirt_num);

        rlDownEvent = findViewById(R.id.rl_down_event);
        ivEventDown = findViewById(R.id.iv_event_down);
        tvEventDownTime = findViewById(R.id.tv_event_down_time);

        evGoal = findViewById(R.id.event_view_goal);
        evFixedGoal = findViewById(R.id.event_view_fixed_goal);
        evYellowCard = findViewById(R.id.event_view_yellow_card);
        evRedCard = findViewById(R.id.event_view_red_card);
        evWlGoal = findViewById(R.id.event_view_wl_goal);

        tvPlayerName = findViewById(R.id.tv_player_name_cn);

    }

    public void setData(MatchLineupItemBean itemBean, boolean isHostTeam) {
        // Host and guest differ only in the shirt drawable.
        if (isHostTeam) {
            ivtShirt.setImageResource(R.drawable.ic_football_t_shirt_host);
        } else {
            ivtShirt.setImageResource(R.drawable.ic_football_t_shirt_guest);
        }
        tvtShirtNum.setText(itemBean.getShirtNumber());
        tvPlayerName.setText(itemBean.getPlayerName());

        List<Integer> downTimeList = itemBean.getDownTimeList();
        // Only the first down time is shown. It is divided by 60 with integer division and
        // suffixed with an apostrophe, so 4530 gives "75'".
        if (downTimeList != null && !downTimeList.isEmpty()) {
            String timeStr = downTimeList.get(0) / 60 + "'";
            tvEventDownTime.setText(timeStr);
            ivEventDown.setImageResource(R.drawable.ic_football_event_down);
            rlDownEvent.setVisibility(VISIBLE);
        }

        String events = itemBean.getEvents();
        // Strings without "^" show no badges. split takes a regex, so the caret is escaped. split
        // also drops trailing empty fields, so "x^2^^" yields two entries and the later checks see
        // eventCount 2.
        if (!TextUtils.isEmpty(events) && events.contains("^")) {
            String[] eventsArr = events.split("\\^");
            int eventCount = eventsArr.length;
            // Field 1 feeds evGoal with type 1, field 2 evWlGoal with type 2, field 3 evFixedGoal
            // with type 3, field 6 evRedCard with type 6, and field 7 evYellowCard with type 7.
            // Fields 4 and 5 are not read. A badge appears only for a count above zero.
            if (eventCount > 1) {
                // An empty or non-numeric field makes parseInt throw; catching it here lets the
                // remaining fields still be read.
                try {
                    String eventsGoal = eventsArr[1];
                    int goalCount = Integer.parseInt(eventsGoal);
                    if (goalCount > 0) {
                        evGoal.setData(1, goalCount);
                        evGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (eventCount > 2) {
                try {
                    String eventsSpotGoal = eventsArr[2];
                    int SpotGoalCount = Integer.parseInt(eventsSpotGoal);
                    if (SpotGoalCount > 0) {
                        evWlGoal.setData(2, SpotGoalCount);
                        evWlGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eventCount > 3) {
                try {
                    String eventsFreeKickGoal = eventsArr[3];
                    int goalFreeKickCount = Integer.parseInt(eventsFreeKickGoal);
                    if (goalFreeKickCount > 0) {
                        evFixedGoal.setData(3, goalFreeKickCount);
                        evFixedGoal.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eventCount > 6) {
                try {
                    String eventsRedCard = eventsArr[6];
                    int redCardCount = Integer.parseInt(eventsRedCard);
                    if (redCardCount > 0) {
                        evRedCard.setData(6, redCardCount);
                        evRedCard.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (eventCount > 7) {
                try {
                    String eventsYellowCard = eventsArr[7];
                    int yellowCardCount = Integer.parseInt(eventsYellowCard);
                    if (yellowCardCount > 0) {
                        evYellowCard.setData(7, yellowCardCount);
                        evYellowCard.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
