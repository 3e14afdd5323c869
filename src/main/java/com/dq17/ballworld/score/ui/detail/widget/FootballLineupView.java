/*
 * Inflates one lineup cell and fills it from a single MatchLineupItemBean. The cell shows the
 * player picture, shirt number and name, a rating badge coloured by score band, a substitution
 * time and one icon per event type. The child views are looked up once during construction in
 * initView. After that, setData is the only entry point that reads the bean: it stores the bean
 * for getMatchLineupItemBean and passes the bean's event list to handlerEventItems.
 * handlerEventItems maps each event id onto one of the FootballEventBaseView children.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.widget.STCircleImageView;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * description: 阵容头像布局
 */
public class FootballLineupView extends LinearLayout {

    private STCircleImageView ivtShirt;
    private TextView tvtShirtNum;
    private ViewGroup rlDownEvent;
    private ImageView ivEventDown;
    private TextView tvEventDownTime;
    private FootballEventBaseView evGoal;
    private FootballEventBaseView evFixedGoal;
    private FootballEventBaseView evYellowCard;
    private FootballEventBaseView evRedCard;
    private FootballEventBaseView evWlGoal;
    private TextView tvPlayerName;
    /**
     * Holds the last value given to setData, null included; getMatchLineupItemBean hands it back
     * as is.
     */
    private MatchLineupItemBean matchLineupItemBean;
    private TextView tv_team_score;
    private LinearLayout ll_team_score;
    private FootballEventBaseView zugongCard;

    public FootballLineupView(Context context) {
        this(context, null);
    }

    public FootballLineupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballLineupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout is inflated with this view as its root, so its children attach directly to this
     * LinearLayout. Every findViewById below depends on that and on the ids existing in
     * view_football_lineup; a missing id leaves the field null and makes setData fail.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_football_lineup, this);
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
        tv_team_score = findViewById(R.id.tv_team_score);
        ll_team_score = findViewById(R.id.ll_team_score);
        zugongCard = findViewById(R.id.zugongCard);
    }


    /**
     * With a null bean, only the picture is reset to the default drawable before returning. The
     * number, name, rating, substitution and event views keep whatever an earlier call set.
     */
    public void setData(MatchLineupItemBean matchLineupItemBean, boolean isHome) {
        this.matchLineupItemBean = matchLineupItemBean;
        if (matchLineupItemBean != null) {
            Glide.with(getContext()).
                    load(this.matchLineupItemBean.getPicUrl()).placeholder(R.drawable.ic_user_default)
                    .into(ivtShirt);
        } else {
            ivtShirt.setImageResource(R.drawable.ic_user_default);
            return;
        }
        tvtShirtNum.setText(matchLineupItemBean.getShirtNumber());
        tvPlayerName.setText(matchLineupItemBean.getPlayerName());
        String rating = matchLineupItemBean.getRating();
        float v;
        // Any parse failure falls back to 0, which hides the badge below. This includes a null
        // rating, because Float.parseFloat throws NullPointerException for it.
        try {
            v = Float.parseFloat(rating);
        } catch (Exception e) {
            v = 0;
            e.printStackTrace();
        }
        // Example: "8.5" parses to 8.5, shows as "8.5" and lands in the 8-and-above band (yellow).
        // "6" shows as "6.0" because the float is formatted back with String.valueOf.
        if (v > 0) {
            tv_team_score.setText(String.valueOf(v));
            ll_team_score.setVisibility(VISIBLE);

            // 按评分区间设置背景：9 分以上、8 分以上、7 分以上、其余
            if (v >= 9) {
                ll_team_score.setBackgroundResource(R.drawable.bg_battle_array_red);
            } else if (v >= 8) {
                ll_team_score.setBackgroundResource(R.drawable.bg_battle_array_yellow);
            } else if (v >= 7) {
                ll_team_score.setBackgroundResource(R.drawable.bg_battle_array_blue);
            } else {
                ll_team_score.setBackgroundResource(R.drawable.bg_battle_array_green);
            }
        } else {
            tv_team_score.setText("");
            // INVISIBLE rather than GONE keeps the badge's space, so cells with and without a
            // rating keep the same layout.
            ll_team_score.setVisibility(INVISIBLE);
        }
        // Only the first entry is used, divided by 60 with integer division: 4530 becomes 75 and
        // shows as 75'. When the list is null or empty, rlDownEvent's visibility is not touched
        // and stays as the layout or an earlier call left it.
        List<Integer> downList = matchLineupItemBean.getDownTimeList();
        if (downList != null && !downList.isEmpty()) {
            int down = downList.get(0);
            int downTime = down / 60;
            String downStr = downTime + "'";
            tvEventDownTime.setText(downStr);
            ivEventDown.setImageResource(R.drawable.icon_huanren_down);
            rlDownEvent.setVisibility(VISIBLE);
        }
        List<MatchLineupItemBean.EventItem> eventItemList = matchLineupItemBean.getEventList();
        handlerEventItems(eventItemList);
    }


    /**
     * Every item is tested against each id separately, and a match calls setData(id, 1) on the
     * mapped child and makes it visible. Ids 2 and 3 share evFixedGoal and ids 6 and 10 share
     * evYellowCard, so the last matching item in the list decides what those views show. Ids with
     * no branch are skipped. Nothing is hidden here, so icons shown for earlier data stay visible.
     * Each call has its own try block so one failing child doesn't stop the remaining items.
     */
    private void handlerEventItems(List<MatchLineupItemBean.EventItem> eventItemList) {
        if (eventItemList != null && eventItemList.size() > 0) {
            for (MatchLineupItemBean.EventItem eventItem : eventItemList) {
                if (eventItem.getResetTypeId() == 1) {
                    try {
                        evGoal.setData(1, 1);
                        evGoal.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 4) {
                    try {
                        evWlGoal.setData(4, 1);
                        evWlGoal.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 2) {
                    try {
                        evFixedGoal.setData(2, 1);
                        evFixedGoal.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 3) {
                    try {
                        evFixedGoal.setData(3, 1);
                        evFixedGoal.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 7) {
                    try {
                        evRedCard.setData(7, 1);
                        evRedCard.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 6) {
                    try {
                        evYellowCard.setData(6, 1);
                        evYellowCard.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (eventItem.getResetTypeId() == 10) {
                    try {
                        evYellowCard.setData(10, 1);
                        evYellowCard.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //助攻
                if (eventItem.getResetTypeId() == 5) {
                    try {
                        zugongCard.setData(5, 1);
                        zugongCard.setVisibility(VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public MatchLineupItemBean getMatchLineupItemBean() {
        return matchLineupItemBean;
    }

    /**
     * Maps an event type from 1 to 10 to its drawable. Any other value falls back to
     * icon_jinqiu_1, which case 1 also returns.
     */
    private int imgResId(int type) {
        int resId = R.drawable.icon_jinqiu_1;
        switch (type) {
            case 1:
                resId = R.drawable.icon_jinqiu_1;
                break;
            case 2:
                resId = R.drawable.icon_wulongqiu_1;
                break;
            case 3:
                resId = R.drawable.icon_dianqiu_1;
                break;
            case 4:
                resId = R.drawable.icon_dianqiubujin_1;
                break;
            case 5:
                resId = R.drawable.icon_zhugong_1;
                break;
            case 6:
                resId = R.drawable.icon_hngpai_1;
                break;
            case 7:
                resId = R.drawable.icon_huangpai_1;
                break;

            case 8:
                resId = R.drawable.icon_huanren_up;
                break;

            case 9:
                resId = R.drawable.icon_huanren_down;
                break;
            case 10:
                resId = R.drawable.icon_liangpai_1;
                break;
            default:
                break;
        }
        return resId;
    }
}
