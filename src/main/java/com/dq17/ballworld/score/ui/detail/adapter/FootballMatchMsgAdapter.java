/*
 * Binds a football match detail list that mixes several row kinds, each keyed by an integer item
 * type: a loading animation row, key-event rows with a team header row, a statistics comparison
 * row, and text-commentary rows. convert() looks at each item's type and sends it to a
 * type-specific binder, casting the item to the bean class that type carries. The binders share
 * two things: the match status fields, which decide whether the loading row shows, and the loading
 * row's Lottie view, which key-event rows for half-time and full-time stop.
 * upDateMatchStatusValue() and notifyLiveStatus() change this shared state and then rebind every
 * row.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.api.data.FootballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

public class FootballMatchMsgAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds the animation view from the most recently bound type-8 row. It stays null until such a
     * row binds, so each use first checks for null.
     */
    private LottieAnimationView lottieAnimationView;
    /**
     * Read only by the type-8 branch: with mMatchStatus, it decides whether the loading row is
     * hidden or animated.
     */
    public int mMatchStatusCode;
    public int mMatchStatus;

    /**
     * Types 11, 12 and 13 have layouts registered here, but convert() sends them to its default
     * branch, so those rows appear exactly as their layouts are inflated.
     */
    public FootballMatchMsgAdapter(List<MultiItemEntity> data, int matchStatusCode, int matchStatus) {
        super(data);
        mMatchStatusCode = matchStatusCode;
        mMatchStatus = matchStatus;

        addItemType(8, R.layout.football_live_msg_item_event_loading);

        //重点事件
        addItemType(3, R.layout.football_live_msg_item_key);
        addItemType(4, R.layout.football_live_msg_item_key_section);
        addItemType(1, R.layout.football_live_msg_item_statistics);

        //所有的文字直播
        addItemType(0, R.layout.football_live_msg_item_content);
        addItemType(11, R.layout.football_live_msg_item_content_start);
        addItemType(13, R.layout.football_live_msg_item_content_loading);
        addItemType(12, R.layout.football_live_msg_item_content_end);
    }

    /**
     * notifyDataSetChanged() rebinds every visible row, so the loading row checks the new status
     * values again.
     */
    public void upDateMatchStatusValue(int matchStatusCode, int matchStatus) {
        this.mMatchStatusCode = matchStatusCode;
        this.mMatchStatus = matchStatus;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int type = item.getItemType();
        switch (type) {
            case 8:
                LottieAnimationView animationView = helper.getView(R.id.loadingView);
                lottieAnimationView = animationView;
                animationView.playAnimation();
                //比赛结束隐藏
                if (mMatchStatus != 2 || mMatchStatusCode == 31) {
                    // The layout must place loadingView directly inside a FrameLayout, or this
                    // cast throws.
                    FrameLayout lottieAnimationParent = (FrameLayout) lottieAnimationView.getParent();
                    lottieAnimationParent.setVisibility(View.GONE);
                } else {
                    lottieAnimationView.playAnimation();
                }
                break;
            case 3:
                // Items of types 3 and 4 must be EventPhraseBean, type 0 MatchPhraseBean, and type
                // 1 FootballMatchStatistics, or these casts throw ClassCastException.
                keyMsgItem(helper, (EventPhraseBean) item, position);
                break;
            case 4:
                keyMsgHeaderItem(helper, (EventPhraseBean) item);
                break;
            case 0:
                allMsgItem(helper, (MatchPhraseBean) item, position);
                break;
            case 1:
                FootballMatchStatistics bean = (FootballMatchStatistics) item;
                MatchCompareView comparedView = helper.getView(R.id.compared_view);
                comparedView.setData(bean.getData());
                View v = helper.getView(R.id.v_space);
                // Only the row at position getItemCount() - 3 shows the spacer. With 10 items,
                // position 7 shows it and every other statistics row hides it, which also resets
                // recycled holders.
                v.setVisibility(position == getItemCount()-3 ? View.VISIBLE : View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Does nothing if the list is empty or the first item is not a MatchPhraseBean. Otherwise it
     * flags that item and rebinds every row.
     */
    public void notifyLiveStatus(boolean liveStatus) {
        if (getItemCount() > 0) {
            MultiItemEntity first = getItem(0);
            if (first instanceof MatchPhraseBean) {
                ((MatchPhraseBean) first).setLive(liveStatus);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 重点事件条目具体项
     *
     * @param helper
     * @param item
     */
    private void keyMsgItem2(BaseViewHolder helper, EventPhraseBean item, int position) {
        int typeId = item.getTypeId();
        String content = item.getContent();
        int occurTime = item.getOccurTime();
        int team = item.getTeam();
        String goalType = item.getGoalType();
        String content2 = item.getContent2();
        String playerName = item.getPlayerName();
        String playerName2 = item.getPlayerName2();


        StringBuilder stringBuilder = new StringBuilder();
        int splitTime = (int) Math.ceil(occurTime * 1.0f / 60);
        if (splitTime < 10) {
            stringBuilder.append("0").append(splitTime).append("'");
        } else {
            stringBuilder.append("").append(splitTime).append("'");
        }

        //初始化控件
        TextView tvEventTime = helper.getView(R.id.tvEventTime);
        TextView tvGuestTime = helper.getView(R.id.tvGuestTime);
        LinearLayout bubbleLayoutHost = helper.getView(R.id.bubbleLayoutHost);
        TextView tvHostMsg = helper.getView(R.id.tvHostMsg);
        TextView tvHostMsg2 = helper.getView(R.id.tvHostMsg2);
        TextView tvHostTime = helper.getView(R.id.tvHostTime);
        LinearLayout bubbleLayoutGuest = helper.getView(R.id.bubbleLayoutGuest);
        TextView tvGuestMsg = helper.getView(R.id.tvGuestMsg);
        TextView tvGuestMsg2 = helper.getView(R.id.tvGuestMsg2);
        RelativeLayout rlRoot = helper.getView(R.id.rlRoot);
        View line1 = helper.getView(R.id.line1);
        View line2 = helper.getView(R.id.line2);

        if (position == 0) {
            rlRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_top_radius);
        } else {
            rlRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_4_radius);
        }

        if(position == getHeaderLayoutCount()){
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else if(getItemCount()>3 && position == getHeaderLayoutCount()+getFooterLayoutCount()){
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else if(position == getItemCount()-getHeaderLayoutCount()-getFooterLayoutCount()-1){
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }else{
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        int iconResId = matchEventIcon(typeId, goalType);
        if (iconResId > -1) {
            ImageView view = helper.getView(R.id.eventImg1);
            view.setImageResource(iconResId);
            helper.getView(R.id.eventImg1).setVisibility(View.VISIBLE);
            ImageView view2 = helper.getView(R.id.eventImg2);
            view2.setImageResource(iconResId);
            helper.getView(R.id.eventImg2).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.eventImg1).setVisibility(View.GONE);
            helper.getView(R.id.eventImg2).setVisibility(View.GONE);
        }


        //事件类型对应处理
        if (team == 2) { //客队
            tvGuestTime.setVisibility(View.VISIBLE);
            bubbleLayoutGuest.setVisibility(View.VISIBLE);
            tvGuestMsg2.setVisibility(View.VISIBLE);

            bubbleLayoutHost.setVisibility(View.INVISIBLE);
            tvHostTime.setVisibility(View.GONE);

            tvGuestTime.setText(stringBuilder.toString());

            if (23 == typeId) { //换人

                tvGuestMsg.setText(playerName);
                tvGuestMsg2.setText(playerName2);
                tvGuestMsg2.setVisibility(TextUtils.isEmpty(playerName2) ? View.GONE : View.VISIBLE);

            } else if (9 == typeId) { //进球

                String mType;
                if ("1".equals(goalType)) {
                    mType = AppUtils.getString(R.string.item_shooter_rank_goals);
                } else if ("2".equals(goalType)) {
                    mType = AppUtils.getString(R.string.score_wu_long_qiu);
                } else {
                    mType = AppUtils.getString(R.string.ball_2);
                }

                tvGuestMsg.setText(playerName);
                tvGuestMsg2.setText("");
                String text2 = mType + content2;
                SpannableString spannableString = new SpannableString(text2);
                int mTypeLength = mType.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff4343);
                spannableString.setSpan(colorSpan, mTypeLength, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvGuestMsg2.setText(spannableString);

            } else {
                tvGuestMsg.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content));
                tvGuestMsg2.setText(Html.fromHtml(TextUtils.isEmpty(content2) ? "" : content2));
                tvGuestMsg2.setVisibility(TextUtils.isEmpty(content2) ? View.GONE : View.VISIBLE);
            }

        } else if (team == 1) {//主队

            bubbleLayoutHost.setVisibility(View.VISIBLE);
            tvHostTime.setVisibility(View.VISIBLE);
            tvHostMsg2.setVisibility(View.VISIBLE);

            bubbleLayoutGuest.setVisibility(View.INVISIBLE);
            tvGuestTime.setVisibility(View.GONE);

            tvHostTime.setText(stringBuilder.toString());

            if (23 == typeId) { //换人

                tvHostMsg.setText(playerName);
                tvHostMsg2.setText(playerName2);
                tvHostMsg2.setVisibility(TextUtils.isEmpty(playerName2) ? View.GONE : View.VISIBLE);

            } else if (9 == typeId) { //进球

                String mType;
                if ("1".equals(goalType)) {
                    mType = AppUtils.getString(R.string.item_shooter_rank_goals);
                } else if ("2".equals(goalType)) {
                    mType = AppUtils.getString(R.string.score_wu_long_qiu);
                } else {
                    mType = AppUtils.getString(R.string.ball_2);
                }
                tvHostMsg.setText(playerName);
                tvHostMsg2.setText("");
                String text2 = mType + content2;
                SpannableString spannableString = new SpannableString(text2);
                int mTypeLength = mType.length();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff4343);
                spannableString.setSpan(colorSpan, mTypeLength, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHostMsg2.setText(spannableString);

            } else {

                tvHostMsg.setText(Html.fromHtml(TextUtils.isEmpty(content) ? "" : content));
                tvHostMsg2.setText(Html.fromHtml(TextUtils.isEmpty(content2) ? "" : content2));
                tvHostMsg2.setVisibility(TextUtils.isEmpty(content2) ? View.GONE : View.VISIBLE);

            }

        } else { //比赛状态事件

            bubbleLayoutHost.setVisibility(View.INVISIBLE);
            bubbleLayoutGuest.setVisibility(View.INVISIBLE);
            tvHostTime.setVisibility(View.GONE);
            tvGuestTime.setVisibility(View.GONE);

            String matchStateTime = matchStateTime(typeId);

            if (TextUtils.isEmpty(matchStateTime)) {
                tvEventTime.setVisibility(View.GONE);
            } else {
                tvEventTime.setVisibility(View.VISIBLE);
                tvEventTime.setText(matchStateTime);
                tvEventTime.setTextColor(Color.parseColor("#959db0"));
                if (typeId == 1) {//开赛
                    tvEventTime.setBackgroundResource(R.drawable.football_event_bg_green);
                    tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                } else if (typeId == 13) {//中场

                    tvEventTime.setBackgroundResource(R.drawable.football_event_bg_green);
                    tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                    }

                    if (getData().size() - 1 == position) {
                        line1.setVisibility(View.INVISIBLE);
                    }
                } else if (typeId == 3) {//完场结束

                    tvEventTime.setBackgroundResource(R.drawable.football_event_bg_red);
                    tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                    if (lottieAnimationView != null) {
                        lottieAnimationView.cancelAnimation();
                    }

                } else if (typeId == 6 || typeId == 139) {//加时半场和完场

                    tvEventTime.setBackgroundResource(R.drawable.football_event_bg_red);
                    tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                } else if (typeId == 41) {//点球大战
                    tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    if (lottieAnimationView != null) {
                        lottieAnimationView.playAnimation();
                    }
                    tvEventTime.setBackgroundResource(R.drawable.football_event_time_bg_dbb389);
                }

            }

        }


    }


    /**
     * 设置主客两侧的文字，内容为空时隐藏
     *
     * @param tvHostMsg
     * @param tvGuestMsg
     * @param content
     */
    void setText(TextView tvHostMsg, TextView tvGuestMsg, String content) {
        // Hides the side images first, so a recycled row never keeps an icon that setImg set
        // earlier. Both sides receive the same text; keyMsgItem's bubble visibility decides which
        // side is seen. An empty or null content hides the text and its parent LinearLayout, which
        // must be a LinearLayout or the cast throws.
        setImgOrginal(tvHostMsg, tvGuestMsg);
        if (!TextUtils.isEmpty(content)) {
            ((LinearLayout) tvHostMsg.getParent()).setVisibility(View.VISIBLE);
            tvHostMsg.setVisibility(View.VISIBLE);
            tvHostMsg.setText(content);
        } else {
            ((LinearLayout) tvHostMsg.getParent()).setVisibility(View.GONE);
            tvHostMsg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            ((LinearLayout) tvGuestMsg.getParent()).setVisibility(View.VISIBLE);
            tvGuestMsg.setVisibility(View.VISIBLE);
            tvGuestMsg.setText(content);
        } else {
            ((LinearLayout) tvGuestMsg.getParent()).setVisibility(View.GONE);
            tvGuestMsg.setVisibility(View.GONE);
        }

    }

    /**
     * 显示文字旁边的图片
     *
     * @param tvHostMsg
     * @param tvGuestMsg
     * @param resId      图片资源id
     */
    void setImg(TextView tvHostMsg, TextView tvGuestMsg, int resId) {
        // Shows every ImageView sibling of each TextView and gives it the same image. Because
        // setText hides these images again, this must run after setText for the same pair, never
        // before.
        LinearLayout hostContainer = ((LinearLayout) tvHostMsg.getParent());
        for (int i = 0; i < hostContainer.getChildCount(); i++) {
            if (hostContainer.getChildAt(i) instanceof ImageView) {
                ((ImageView) hostContainer.getChildAt(i)).setVisibility(View.VISIBLE);
                ((ImageView) hostContainer.getChildAt(i)).setImageResource(resId);
            }
        }

        LinearLayout guestContainer = ((LinearLayout) tvGuestMsg.getParent());
        for (int i = 0; i < guestContainer.getChildCount(); i++) {
            if (guestContainer.getChildAt(i) instanceof ImageView) {
                ((ImageView) guestContainer.getChildAt(i)).setVisibility(View.VISIBLE);
                ((ImageView) guestContainer.getChildAt(i)).setImageResource(resId);
            }
        }


    }

    /**
     * 隐藏文字旁边的图片
     *
     * @param tvHostMsg
     * @param tvGuestMsg
     */
    void setImgOrginal(TextView tvHostMsg, TextView tvGuestMsg) {
        // Hides every ImageView sibling of each TextView and leaves the text views themselves
        // alone.
        LinearLayout hostContainer = ((LinearLayout) tvHostMsg.getParent());
        for (int i = 0; i < hostContainer.getChildCount(); i++) {
            if (hostContainer.getChildAt(i) instanceof ImageView) {
                ((ImageView) hostContainer.getChildAt(i)).setVisibility(View.GONE);
            }
        }

        LinearLayout guestContainer = ((LinearLayout) tvGuestMsg.getParent());
        for (int i = 0; i < guestContainer.getChildCount(); i++) {
            if (guestContainer.getChildAt(i) instanceof ImageView) {
                ((ImageView) guestContainer.getChildAt(i)).setVisibility(View.GONE);
            }
        }
    }


    /**
     * 重点事件条目具体项
     *
     * @param helper
     * @param item
     */
    private void keyMsgItem(BaseViewHolder helper, EventPhraseBean item, int position) {
        int typeId = item.getTypeId();
        int occurTime = item.getOccurTime();
        int team = item.getTeam();
        String goalType = item.getGoalType();


        TextView tvHostMsg = helper.getView(R.id.tvHostMsg);
        TextView tvGuestMsg = helper.getView(R.id.tvGuestMsg);
        TextView tvHostMsg2 = helper.getView(R.id.tvHostMsg2);
        TextView tvGuestMsg2 = helper.getView(R.id.tvGuestMsg2);
        TextView tvHostPlayer1 = helper.getView(R.id.tvHostPlayer1);
        TextView tvHostPlayer2 = helper.getView(R.id.tvHostPlayer2);
        TextView tvGuestPlayer1 = helper.getView(R.id.tvGuestPlayer1);
        TextView tvGuestPlayer2 = helper.getView(R.id.tvGuestPlayer2);
        ImageView eventImg1 = helper.getView(R.id.eventImg1);
        ImageView eventImg2 = helper.getView(R.id.eventImg2);
        TextView tvEventTime = helper.getView(R.id.tvEventTime);

        // Both bubbles are made visible first because holders are recycled. Then team 1 keeps only
        // the host bubble, team 2 keeps only the guest bubble, and any other value (match-state
        // events) hides both.
        helper.setVisible(R.id.bubbleLayoutGuest, true);
        helper.setVisible(R.id.bubbleLayoutHost, true);
        //1主队 2 客队
        if (team == 1) {
            helper.setVisible(R.id.bubbleLayoutGuest, false);
        } else if (team == 2) {
            helper.setVisible(R.id.bubbleLayoutHost, false);
        } else {
            helper.setVisible(R.id.bubbleLayoutGuest, false);
            helper.setVisible(R.id.bubbleLayoutHost, false);
        }

        // Type 30 shows content on the first line and content2 on the first player line. Calling
        // setText with null clears the two remaining lines left over from a recycled row.
        if ((item.getTypeId() == 30)) {
            setText(tvHostMsg, tvGuestMsg, item.getContent());
            setText(tvHostPlayer1, tvGuestPlayer1, item.getContent2());
            setText(tvHostMsg2, tvGuestMsg2, null);
            setText(tvHostPlayer2, tvGuestPlayer2, null);
        } else if ((item.getTypeId() == 18) || (item.getTypeId() == 21) || (item.getTypeId() == 22)) {//重点事件 黄牌 黄红牌 红牌
            setText(tvHostMsg, tvGuestMsg, item.getPlayerName());
            setText(tvHostPlayer1, tvGuestPlayer1, item.getContent());
            setText(tvHostMsg2, tvGuestMsg2, null);
            setText(tvHostPlayer2, tvGuestPlayer2, null);
        } else if (item.getTypeId() == 9) {//重点事件 进球
            setText(tvHostMsg, tvGuestMsg, item.getPlayerName());
            setText(tvHostPlayer1, tvGuestPlayer1, item.getPlayerName2());
            setText(tvHostMsg2, tvGuestMsg2, item.getContent2());
            setText(tvHostPlayer2, tvGuestPlayer2, null);

            //普通进球时显示助攻球员
            if (!TextUtils.isEmpty(item.getPlayerName2()) && "1".equals(goalType)) {
                setText(tvHostPlayer1, tvGuestPlayer1, item.getPlayerName2().replace("-", "").replace("助攻", ""));
                setImg(tvHostPlayer1, tvGuestPlayer1, R.drawable.icon_zhugong_1);
            }

            //乌龙球和点球覆盖为对应文字
            if ("2".equals(goalType)) {
                setText(tvHostPlayer1, tvGuestPlayer1, AppUtils.getString(R.string.score_wu_long_qiu));
            } else if ("4".equals(goalType) || "5".equals(goalType)) {
                setText(tvHostPlayer1, tvGuestPlayer1, AppUtils.getString(R.string.ball_2));
            }
        } else {
            // Any other type shows all four fields as given. Empty ones are hidden by setText.
            setText(tvHostMsg, tvGuestMsg, item.getContent());
            setText(tvHostPlayer1, tvGuestPlayer1, item.getPlayerName());
            setText(tvHostMsg2, tvGuestMsg2, item.getContent2());
            setText(tvHostPlayer2, tvGuestPlayer2, item.getPlayerName2());
        }


        //换人
        if (item.getTypeId() == 23) {
            helper.setTextColor(R.id.tvHostPlayer1, 0xff4a4a4a);
            helper.setTextColor(R.id.tvGuestPlayer1, 0xff4a4a4a);
            setImg(tvHostPlayer1, tvGuestPlayer1, R.drawable.icon_huanren_up_16);
            setImg(tvHostPlayer2, tvGuestPlayer2, R.drawable.icon_huanren_down_16);
        } else {
            helper.setTextColor(R.id.tvHostPlayer1, 0xff959db0);
            helper.setTextColor(R.id.tvGuestPlayer1, 0xff959db0);
        }

        // matchEventIcon always returns a real resource, falling back to a default icon, so the
        // result is set here without any check.
        int iconResId = matchEventIcon(typeId, goalType);
        eventImg1.setImageResource(iconResId);
        eventImg2.setImageResource(iconResId);
        // Both lines are shown first, then at most one is hidden. Position 1 loses its top line.
        // Otherwise any position at or beyond getItemCount() - 3 loses its bottom line; with 10
        // items that is positions 7, 8 and 9. With 4 items, position 1 only loses line1, because
        // the first branch wins.
        helper.setVisible(R.id.line2, true);
        helper.setVisible(R.id.line1, true);
        //隐藏第一个条目的上划线
        if (position == 1) {
            helper.setVisible(R.id.line1, false);
        } else if (position >= (getItemCount() - 3)) {
            //隐藏最后一个条目的划线
            helper.setVisible(R.id.line2, false);
        }
        // A non-null label marks a match-state event (types 1, 3, 6, 139, 13, 41) and is shown as
        // a centred tag. Types 1, 13 and 3 also get their colours here; for 6, 139 and 41 only the
        // text and visibility are set.
        String matchStateTime = matchStateTime(typeId);

        if (!TextUtils.isEmpty(matchStateTime)) {
            tvEventTime.setVisibility(View.VISIBLE);
            tvEventTime.setText(matchStateTime);
            if (typeId == 1) {//开赛
                tvEventTime.setBackgroundResource(R.drawable.football_event_bg_green);
                tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                tvEventTime.setVisibility(View.VISIBLE);
            } else if (typeId == 13) {//中场

                tvEventTime.setBackgroundResource(R.drawable.football_event_bg_green);
                tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                // Half-time and full-time rows stop the loading row's animation, using the view
                // saved in the type-8 branch of convert().
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                }
                tvEventTime.setVisibility(View.VISIBLE);
            } else if (typeId == 3) {//完场结束

                tvEventTime.setBackgroundResource(R.drawable.football_event_bg_red);
                tvEventTime.setTextColor(Color.parseColor("#ffffff"));
                if (lottieAnimationView != null) {
                    lottieAnimationView.cancelAnimation();
                }

                tvEventTime.setVisibility(View.VISIBLE);
            }
        } else {
            // The minute is occurTime in seconds divided by 60 and rounded up, then padded to two
            // digits below 10. For example, 125 s gives ceil(2.08) = 3, shown as "03'"; 600 s
            // gives "10'"; 0 gives "00'". An overTime of 2 turns "03'" into "03'+2'".
            tvEventTime.setVisibility(View.GONE);
            StringBuilder stringBuilder = new StringBuilder();
            int splitTime = (int) Math.ceil(occurTime * 1.0f / 60);
            if (splitTime < 10) {
                stringBuilder.append("0").append(splitTime).append("'");
            } else {
                stringBuilder.append("").append(splitTime).append("'");
            }
            if (item.getOverTime() != 0) {
                stringBuilder.append("+" + item.getOverTime() + "'");
            }
            // Both time views get the same text; which one is seen follows the bubble visibility
            // set above.
            helper.setText(R.id.tvHostTime, stringBuilder.toString());
            helper.setText(R.id.tvGuestTime, stringBuilder.toString());
        }
    }

    /**
     * 重点事件标头队伍
     *
     * @param helper
     * @param item
     */
    private void keyMsgHeaderItem(BaseViewHolder helper, EventPhraseBean item) {
        // Binds the team header row: both logos are loaded through ImgLoadUtil with the adapter's
        // context, and both names are set as given.
        ImageView hostTeamLogo = helper.getView(R.id.ivHostTeamLogo);
        TextView tvHostTeamName = helper.getView(R.id.tvHostTeamName);
        ImageView guestTeamLogo = helper.getView(R.id.ivGuestTeamLogo);
        TextView tvGuestTeamName = helper.getView(R.id.tvGuestTeamName);

        String hostTeamName = item.getHostTeamName();
        String hostTeamLogoStr = item.getHostTeamLogo();
        String guestTeamName = item.getGuestTeamName();
        String guestTeamLogoStr = item.getGuestTeamLogo();

        ImgLoadUtil.loadWrapTeamLogo(mContext, hostTeamLogoStr, hostTeamLogo);
        ImgLoadUtil.loadWrapTeamLogo(mContext, guestTeamLogoStr, guestTeamLogo);
        tvHostTeamName.setText(hostTeamName);
        tvGuestTeamName.setText(guestTeamName);

    }


    /**
     * 所有文字直播条目具体项
     *
     * @param helper
     * @param item
     */
    private void allMsgItem(BaseViewHolder helper, MatchPhraseBean item, int position) {
        // Binds one text-commentary row: a border coloured by team, a background and icon chosen
        // by event type, the match minute, and the message text.
        ImageView eventIcon = helper.getView(R.id.ivEventIcon);
        LinearLayout llRoot = helper.getView(R.id.llRoot);
        View vBorder = helper.getView(R.id.v_border);

        // Team 1 uses the host border and team 2 the guest border. Any other value, including 0,
        // uses the neutral border.
        int team = item.getTeam();
        if (1 == team) {
            vBorder.setBackgroundResource(R.drawable.bg_football_text_live_border_host);
        } else if (2 == team) {
            vBorder.setBackgroundResource(R.drawable.bg_football_text_live_border_guest);
        } else {
            vBorder.setBackgroundResource(R.drawable.bg_football_text_live_border_public);
        }

        // The type id arrives as a string and is parsed with StringParser.toInt. It is later
        // compared with equals("9"), so getTypeId() must not return null here.
        int iconResId = matchEventIcon(StringParser.toInt(item.getTypeId()), item.getGoalType());

        // Any type that matchEventIcon does not map (for example 13 or 41) gets the fallback icon
        // and the top-radius background. Goals ("9") get one background and every other mapped
        // type gets the other.
        if (iconResId == R.drawable.ic_football_outs_msg) {
            llRoot.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_top_radius);
        } else if (item.getTypeId().equals("9")) {
            llRoot.setBackgroundResource(R.drawable.bg_football_text_live_0);
        } else {
            llRoot.setBackgroundResource(R.drawable.bg_football_text_live_1);
        }

        eventIcon.setImageResource(iconResId);
        // For example, time 45 with overTime 3 shows "45'+3'". An overTime of 0 leaves just "45'".
        String time = item.getTime() + "'";
        if (item.getOverTime() != 0) {
            time = time + "+" + item.getOverTime() + "'";
        }
        helper.setText(R.id.tvCurTime, time);

        // Goals get a red heading line above the commentary text, rendered through Html.fromHtml.
        // Other rows show the commentary text as plain text.
        if (item.getTypeId().equals("9")) {
            String text = "<font size=18px color=#f26161>Goal!</font>"+"<br>"+"<font>" + item.getCnText() + "</font?";
            helper.setText(R.id.tvMsg, Html.fromHtml(text));
        } else {
            helper.setText(R.id.tvMsg, item.getCnText());
        }
    }


    /**
     * Returns the state label for types 1, 3, 6, 139, 13 and 41, and null for any other type.
     * Callers test the result with TextUtils.isEmpty, so null means the event is not a match-state
     * event.
     */
    private String matchStateTime(int type) {
        String value;
        switch (type) {
            case 1:///*开赛*/
                value = AppUtils.getString(R.string.score_start);
                break;
            case 3: //*完场*/
                value = AppUtils.getString(R.string.score_over);
                break;
            case 6://*加时半场*/
            case 139:/*加时完场*/
                value = AppUtils.getString(R.string.score_add_time_match);
                break;

            case 13://*中场*/
                value = AppUtils.getString(R.string.score_middle_match);
                break;

            case 41: //点球大战
                value = AppUtils.getString(R.string.score_point_ball);
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    /**
     * 根据事件类型和进球类型取事件图标
     */
    private int matchEventIcon(int mType, String goalType) {
        int ball;
        switch (mType) {
            case 1:
            case 3:
                ball = R.mipmap.kq;
                break;
            case 9: //进球
                ball = R.mipmap.icon_jinqiu_1;
                if ("1".equals(goalType)) {
                    ball = R.mipmap.icon_jinqiu_1; //进球
                } else if ("2".equals(goalType)) {
                    ball = R.mipmap.wl; //乌龙
                } else if ("4".equals(goalType)) {
                    ball = R.mipmap.dq;
                } else if ("5".equals(goalType)) {
                    ball = R.mipmap.dq;
                }
                break;
            case 18: //黄牌
                ball = R.mipmap.huangpai;
                break;
            case 30:
                ball = R.mipmap.jq;
                break;
            case 40:
                ball = R.mipmap.icon_dianqiubujin_3;
                break;
            case 21: //黄红牌
                ball = R.mipmap.honghuang;
                break;
            case 22: //红牌
                ball = R.mipmap.hongpai;
                break;
            case 23://换人
                ball = R.mipmap.hr;
                break;
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
                ball = R.drawable.icon_var;
                break;

            default:
                ball = R.drawable.ic_football_outs_msg;
                break;
        }
        return ball;
    }

}
