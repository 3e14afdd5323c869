/*
 * Binds a mixed football score list in which league headers, section titles, time titles and match
 * rows share one RecyclerView, each view type mapped to its own layout. Header rows expand or
 * collapse their league's matches by inserting or removing them in the adapter data right after
 * the header. Match rows are filled from preference flags, match configuration and the row's type
 * and dataType, which decide between scores or "VS", a live clock, odds, or half-time, corner and
 * card counts. Team names are measured with a shared Paint and trimmed to the width of a
 * seven-character sample, with a gradient image shown when trimmed.
 */
package com.dq17.ballworld.score.ui.match.scorelist.ui.football;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dq17.ballworld.score.common.utils.Utils;
import com.dq17.ballworld.score.ui.match.manager.MatchEventDataManager;
import com.dq17.ballworld.score.ui.match.scorelist.ui.MatchAdapterHelper;
import com.dq17.ballworld.score.ui.match.widget.ScoreListEventLayout;
import com.dq17.ballworld.score.ui.match.widget.ScoreModelItemDataView;
import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.match.ConstantStatusCode;
import com.yb.ballworld.baselib.data.match.LeagueListItem;
import com.yb.ballworld.baselib.data.match.MatchEventBean;
import com.yb.ballworld.baselib.data.match.MatchScheduleListItemBean;
import com.yb.ballworld.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.TimeUtils;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.baselib.widget.FlickerClock;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.widget.ScoreAnchorView;
import com.yb.ballworld.common.widget.ShapeBuilder;
import com.yb.ballworld.common.widget.shinebutton.ShineButton;
import com.yb.ballworld.config.match.MatchConfig;
import com.yb.ballworld.config.match.MatchFootballConfig;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchScheduleScoreBean;
import com.yb.ballworld.score.data.MatchScoreRootBean;
import com.yb.ballworld.score.data.MatchTimeBean;
import com.yb.ballworld.score.utils.Constants;
import com.yb.ballworld.utils.ClickQuitUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 提供赛程 和 赛果 adapter
 */
public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Kept from the constructor and passed to MatchAdapterHelper.showHint; the other bindings use
     * the superclass's mContext.
     */
    private Context context;
    /**
     * Corner radius in pixels (4dp) for the rounded league-name backgrounds; set in the
     * constructor.
     */
    private float rightConers = 0f;
    /**
     * Sport status passed in by the caller; value 3 hides the follow star, and it is forwarded to
     * name lookups and the data view.
     */
    private int sportStatus;
    /**
     * Time-only format used when full time display is off.
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Date-and-time format used when isDisplayFullTime is true, which the constructor turns on
     * whenever a leagueId is given.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * Month-day format used when match sorting is off, so rows from different days stay
     * distinguishable.
     */
    private SimpleDateFormat fullTimeFormatter2 = new SimpleDateFormat("MM-dd   HH:mm", Locale.getDefault());
    private boolean isDisplayFullTime;
    /**
     * Pixel width of the seven-character sample string at sp_14; stays -1 only until the
     * constructor measures it, and setTeamName skips trimming while it is not positive.
     */
    private int maxLength = -1;
    /**
     * Shared Paint sized to sp_14 so that every width in setTeamName and fixName is measured at
     * the same text size.
     */
    private Paint paint;
    /**
     * -1 means the list is not limited to one league; any other value hides league name tags and
     * forces full date display.
     */
    private int leagueId = -1;
    /**
     * Handed to each ScoreModelItemDataView when the data view mode is on.
     */
    private ScoreModelItemDataView.OnFollowedClickListener onFollowedClickListener;

    public void setDisplayFullTime(boolean displayFullTime) {
        isDisplayFullTime = displayFullTime;
    }

    public void setOnFollowedClickListener(ScoreModelItemDataView.OnFollowedClickListener onFollowedClickListener) {
        this.onFollowedClickListener = onFollowedClickListener;
    }

    public ScoreFootballAdapter(int sportStatus, List<MultiItemEntity> data, Context context) {
        // Delegates with leagueId -1, so the list shows league tags and time-only formatting by
        // default.
        this(sportStatus, data, context, -1);
    }

    public ScoreFootballAdapter(int sportStatus, List<MultiItemEntity> data, Context context, int leagueId) {
        super(data);
        this.context = context;
        this.sportStatus = sportStatus;
        this.leagueId = leagueId;
        paint = new Paint();
        paint.setTextSize(AppUtils.getDimension(R.dimen.sp_14));
        // Width reference for name trimming: a name is cut once its measured width reaches about
        // this many pixels.
        maxLength = (int) paint.measureText("啊啊啊啊啊啊啊");
        // 联赛header
        addItemType(10, R.layout.holder_item_score_football_league);
        // Match row layout for items whose type is 1.
        addItemType(1, R.layout.holder_item_score_football_rome_new_1);
        // Match row layout for items whose type is 2.
        addItemType(2, R.layout.holder_item_score_football_dns_new_1);
        // 赛事列表title
        addItemType(0, R.layout.view_include_score);
        // 比赛时间title
        addItemType(3, R.layout.view_include_time);

        rightConers = ViewUtils.INSTANCE.dp2px(4f);

        // A league-specific list spans many days, so full dates replace the time-only format.
        if (leagueId != -1) {
            setDisplayFullTime(true);
        }
    }

    /**
     * Builds a rounded rectangle filled with the league colour, falling back to grey_bb when
     * Utils.getParseColor cannot use the league colour.
     */
    private Drawable createDrawable(MatchScheduleListItemBean item) {
        return new ShapeBuilder()
                .setShapeType(0)
                .setShapeCornersTopLeftRadius(rightConers)
                .setShapeCornersBottomLeftRadius(rightConers)
                .setShapeCornersTopRightRadius(rightConers)
                .setShapeCornersBottomRightRadius(rightConers)
                .setShapeSolidColor(Utils.getParseColor(item.getLeagueColor(), ContextCompat.getColor(mContext, R.color.grey_bb)))
                .toDrawable();
    }

    private void intoView(View imageView, Drawable item) {
        // Silently skips when either the view or the drawable is null.
        if(imageView!=null&&item!=null){
            imageView.setBackground(item);
        }
    }


    /**
     * Toggles a league header: collapsing removes each match of its itemList from the data,
     * expanding sorts them and inserts them right after the header. The header row itself is
     * refreshed so its arrow icon follows isOpen.
     */
    private void handlerLeagueListItem(LeagueListItem leagueListItem){
        if(leagueListItem.isOpen){
            leagueListItem.isOpen = false;
            // Removal goes by object, so the matches need not be contiguous, but
            // notifyItemRangeRemoved assumes they sat directly after the header.
            for(Map.Entry<Integer, MatchScheduleScoreBean> beanMap:leagueListItem.itemList.entrySet()){
                getData().remove(beanMap.getValue());
            }
            int index = getData().indexOf(leagueListItem);
            // When the header is no longer in the data, isOpen is still flipped but no
            // notification is sent; on expand the matches are then not inserted at all.
            if(index!=-1){
                notifyItemChanged(index);
                notifyItemRangeRemoved(index+1,leagueListItem.itemList.size());
            }
        }else {
            leagueListItem.isOpen = true;
            List<MatchScheduleScoreBean> tempList = new ArrayList<>();
            for(Map.Entry<Integer, MatchScheduleScoreBean> beanMap:leagueListItem.itemList.entrySet()){
                tempList.add(beanMap.getValue());
            }
            //排序
            Collections.sort(tempList, new Comparator<MatchScheduleScoreBean>() {
                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    //同一个状态按时间排序
                    if(o1.getMatch().getStatus() == o2.getMatch().getStatus()){
                        return Long.compare(o1.match.matchTime, o2.match.matchTime);
                    }
                    if (o1.getMatch().getStatus()==2){
                        return -1;
                    }
                    if (o2.getMatch().getStatus()==2){
                        return 1;
                    }
                    if(o1.getMatch().getStatus()==1){
                        return -1;
                    }
                    if(o2.getMatch().getStatus()==1){
                        return 1;
                    }
                    if(o1.getMatch().getStatus()==3){
                        return -1;
                    }
                    if(o2.getMatch().getStatus()==3){
                        return 1;
                    }
                    // Two different statuses that are both outside 1, 2 and 3 compare as equal, so
                    // their relative order is left as Collections.sort finds it.
                    return 0;
                }
            });
            int index = getData().indexOf(leagueListItem);
            if(index!=-1){
                notifyItemChanged(index);
                // Inserted directly after the header, which is why collapse can remove the same
                // range starting at index + 1.
                getData().addAll(index+1,tempList);
                notifyItemRangeInserted(index+1,leagueListItem.itemList.size());
            }

        }
    }

    /**
     * Binds one row. Section and time titles set their title text and return, league headers bind
     * their own views and return, and every later step runs only for MatchScheduleScoreBean rows.
     */
    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        // Rows whose layout has the follow star get it shown and wired as a child click; the
        // sportStatus check further down can hide it again.
        if (helper.getView(R.id.hisfrStarIv) != null) {
            helper.setVisible(R.id.hisfrStarIv, true);
            helper.addOnClickListener(R.id.hisfrStarIv);
        }

        MatchScheduleScoreBean data = null;
        if (item instanceof MatchScheduleScoreBean) {
            data = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).value);
            return;
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        }else if(item instanceof LeagueListItem){
            LeagueListItem leagueListItem = (LeagueListItem) item;



            helper.setText(R.id.tv_league_name,leagueListItem.getAllLeagueName());

            TextView textView = (TextView) helper.getView(R.id.tv_match_count);

            // The count label appears only for more than one match, e.g. 3 matches gives "3场", and
            // a single match gives empty text.
            if(leagueListItem.itemList.size()>1){
                textView.setText(leagueListItem.itemList.size()+"场");
            }else {
                textView.setText("");
            }

            ImageView imageView = (ImageView) helper.getView(R.id.iv_league_logo);
            ImgLoadUtil.loadWrapTeamLogo(mContext,leagueListItem.getLeagueLogo(),imageView);

            ImageView imageView1 = (ImageView) helper.getView(R.id.iv_expanded);

            // Open headers show the down icon, closed ones the up icon; handlerLeagueListItem
            // refreshes the header so this runs again after a toggle.
            if(leagueListItem.isOpen){
                imageView1.setImageResource(R.mipmap.icon_item_down);
            }else {
                imageView1.setImageResource(R.mipmap.icon_item_up);
            }

            // The listener is reset on every bind, so it always captures the leagueListItem
            // currently bound to this holder.
            helper.getView(R.id.rl_league_item).setOnClickListener(v->{
                handlerLeagueListItem(leagueListItem);
            });

            return;
        }

        if (data == null) {
            return;
        }
        int type = data.getType();
        final int dataType = data.getDataType();

        if (sportStatus == 3) {
            helper.setVisible(R.id.hisfrStarIv, false);
        }
        if (leagueId != -1) {
            helper.setVisible(R.id.hisfrMatchNameTv, false);
        } else {
            helper.setVisible(R.id.hisfrMatchNameTv, true);
        }
        MatchScheduleListItemBean match = data.getMatch();
        if (match == null || helper == null) {
            return;
        }

        // Data view mode is on when the "f_score_model" preference is above 0; it replaces the
        // bottom info bar with the modular data view and the left and right half and corner
        // labels.
        boolean isShowDataView = SpUtil.getInt("f_score_model",0)>0;

        if(isShowDataView){
            //显示数据，隐藏底部状态栏
            helper.setGone(R.id.rlBottomInfo,false);
            helper.setGone(R.id.scoreModelItemDataView,true);
            helper.setGone(R.id.leftText,true);
            // Rows where match.isWaiting() is true hide the corner label on the right in data view
            // mode.
            if(match.isWaiting()){
                helper.setGone(R.id.rightText,false);
            }else {
                helper.setGone(R.id.rightText,true);
            }
            //显示角球、半场比分
            setMatchHalfCornerScore2(helper,match);
            //显示模块化数据
            ScoreModelItemDataView scoreModelItemDataView = helper.getView(R.id.scoreModelItemDataView);
            if(scoreModelItemDataView!=null){
                scoreModelItemDataView.bindData(match,sportStatus);
                scoreModelItemDataView.setOnFollowedClickListener(onFollowedClickListener);
            }

        }else {
            helper.setGone(R.id.rlBottomInfo,true);
            helper.setGone(R.id.scoreModelItemDataView,false);
            helper.setGone(R.id.leftText,false);
            helper.setGone(R.id.rightText,false);
        }

        // Sets the time first; the branch below may overwrite it with the month-day format.
        helper.setText(R.id.hisfrMatchTimeTv, TimeUtils.getDateFormat(match.matchTime, isDisplayFullTime ? fullTimeFormatter : dataFormatter));
        if (isDisplayFullTime) {
            helper.setGone(R.id.hisfrMatchNameTv, false);
        } else {
            // With match sorting off, rows show month-day times and no league tag; with it on, the
            // tag shows the league name in the chosen language on a rounded league-colour
            // background.
            if (!Constants.ScoreSetConstant.Companion.getMatch_sort()) {
                helper.setText(R.id.hisfrMatchTimeTv,
                        TimeUtils.getDateFormat(match.matchTime, fullTimeFormatter2));
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                TextView textView = helper.getView(R.id.hisfrMatchNameTv);
                textView.setText(Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), match.leagueName,
                        match.tcLeagueName, match.enLeagueName, 0, sportStatus));
                try{
                    // Both branches build the same rounded league-colour background, one inline
                    // and one through createDrawable, and any exception while applying it is only
                    // printed.
                    if (match.level == 1) {
                        try {
                            WeakReference<Drawable> d = new WeakReference<>(new ShapeBuilder()
                                    .setShapeType(0)
                                    .setShapeCornersTopLeftRadius(rightConers)
                                    .setShapeCornersBottomLeftRadius(rightConers)
                                    .setShapeCornersTopRightRadius(rightConers)
                                    .setShapeCornersBottomRightRadius(rightConers)
                                    .setShapeSolidColor(Utils.getParseColor(match.getLeagueColor(), ContextCompat.getColor(mContext, R.color.grey_bb)))
                                    .toDrawable());
                            intoView(helper.getView(R.id.hisfrMatchNameTv),d.get());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    } else {
                        WeakReference<Drawable> d = new WeakReference<>(createDrawable(match));
                        try{
                            intoView(helper.getView(R.id.hisfrMatchNameTv),d.get());
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

        MatchAdapterHelper.showHint(match, helper, context);
        MatchAdapterHelper.showTags(match.getJcRound(), match.getHasTips(), match.getHasHot(), match.getHotValue(), helper);
        showHostTeamName(data, helper);
        showGuestTeamName(data, helper);
        ShineButton shineButton = helper.getView(R.id.hisfrStarIv);
        // Focus 1 means the match is followed, and the star's checked state mirrors that on every
        // bind.
        boolean aBoolean = (match.focus == 1);
        shineButton.setChecked(aBoolean);

        //视频动画标记
        if(match.isHasVideoLive()&&match.getStatus()<3){
            //是否开放视频直播
            if(MatchFootballConfig.isShowVideoBt(String.valueOf(match.leagueId))){
                helper.setImageResource(R.id.hisfrLvModeIv,R.mipmap.saishi_shiping);
            }else {
                helper.setImageResource(R.id.hisfrLvModeIv,R.drawable.item_arrow_placeholde);
            }
        }else if(match.isHasAnimLive()){
            //是否开放动画直播
            if(MatchFootballConfig.isShowAnimationBt()){
                helper.setImageResource(R.id.hisfrLvModeIv,R.mipmap.saishi_donghua);
            }else {
                helper.setImageResource(R.id.hisfrLvModeIv,R.drawable.item_arrow_placeholde);
            }

        }else {
            helper.setImageResource(R.id.hisfrLvModeIv,R.drawable.item_arrow_placeholde);
        }

        ScoreAnchorView anchor_view = helper.getView(R.id.anchor_view);
        // Anchor display requires the config switch, a positive hasAnchor and a non-empty image;
        // when shown, it takes the place of the live-mode icon, which is made invisible.
        if (MatchFootballConfig.isShowAnchor()) {
            String anchorImg = match.getAnchorImg();
            boolean hasAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
            anchor_view.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
            if (hasAnchor) {
                anchor_view.setAnchor(anchorImg);
            }
            if (2 == match.getStatus()) {
                anchor_view.showAnim(true);
            }
            if (hasAnchor) {
                helper.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
            }
            anchor_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the match detail with the extra "直播" argument, unlike the row click
                    // below.
                    RouterIntent.startMatchDetailActivity(mContext, match.matchId, 1, "直播");
                }
            });
        }

        // 比赛事件
        ScoreListEventLayout scoreListEventLayout = helper.getView(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null) {
            // The event timeline shows only for a playing, followed match while the "f_Axis"
            // preference is on, which it is by default.
            boolean isAxisOn = SpUtil.getBoolean("f_Axis", true);
            if (match.isPlaying() && match.focus == 1 && isAxisOn) {
                MatchEventBean matchEventBean = MatchEventDataManager.getInstance().get(match.matchId);
                // Stores the cached events on the match itself, so later readers of matchEventBean
                // see what MatchEventDataManager returned at bind time.
                match.matchEventBean = matchEventBean;
                scoreListEventLayout.setVisibility(View.VISIBLE);
                scoreListEventLayout.setScoreEvent(match.hostTeamLogo, match.guestTeamLogo, match.matchId, match.timePlayed, matchEventBean);
            } else {
                scoreListEventLayout.setVisibility(View.GONE);
            }
        }

        // The status label is saved on the match because the type 1 branch below checks it with
        // MatchAdapterHelper.isTime to decide whether the flicker clock runs.
        match.statusLable = ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, (int) match.timePlayed, 1);
        helper.setText(R.id.hisfrLvModeTv, match.statusLable);
        helper.getView(R.id.adapterRoot).setOnClickListener(v -> {
            // Fast repeat clicks are ignored; otherwise the item callback runs when set, corner
            // kick data is stored and the detail screen opens.
            if (ClickQuitUtil.isFastClick()) {
                return;
            }
            if (customDialogInterface != null) {
                customDialogInterface.onItemClick(item, position);
            }
            MatchAdapterHelper.putCornerKicks(match);
            RouterIntent.startMatchDetailActivity(mContext, match.matchId, 1);
        });
        // Scores default to "0" and only positive values replace them; dataTypes 1 and 4 blank
        // both scores instead. For example host 2, guest 0 gives "2" and "0" with a "-" separator,
        // while dataType 1 gives two blanks and "VS".
        String hostScore = "0";
        String guestScore = "0";
        //滚球
        if (dataType == 1 || dataType == 4) {
            hostScore = "";
        } else {
            if (match.hostTeamScore > 0) {
                hostScore = String.valueOf(match.hostTeamScore);
            }
        }
        if (dataType == 1 || dataType == 4) {
            guestScore = "";
        } else {
            if (match.guestTeamScore > 0) {
                guestScore = String.valueOf(match.guestTeamScore);
            }
        }


        //显示VS 或类型比分
        if(TextUtils.isEmpty(hostScore)&&TextUtils.isEmpty(guestScore)){
            helper.setText(R.id.tx_vs,"VS");
            helper.setTextColor(R.id.tx_vs,AppUtils.getColor(R.color.color_b6bccb));
        }else {
            helper.setText(R.id.tx_vs,"-");
            helper.setTextColor(R.id.tx_vs,AppUtils.getColor(R.color.color_9f6324));
        }
        TextView hostScoreView = helper.getView(R.id.hisfrMatchScoreLeftTv);
        TextView guestScoreView = helper.getView(R.id.hisfrMatchScoreRightTv);
        //是否需要动画
        if (match.isScorePush && 2 == match.getStatus()) {
            int oldHostScore = StringParser.toInt(hostScoreView.getText().toString(), 0);
            if (match.hostTeamScore > oldHostScore) {
                RelativeLayout layout = helper.getView(R.id.layout_team_name_left);
                if (layout != null) {
                    MatchAdapterHelper.goalAnim(layout, match);
                }
            }

            int oldGuestScore = StringParser.toInt(guestScoreView.getText().toString(), 0);
            if (match.guestTeamScore > oldGuestScore) {
                RelativeLayout layout = helper.getView(R.id.layout_team_name_right);
                if (layout != null) {
                    MatchAdapterHelper.goalAnim(layout, match);
                }
            }
        }

        helper.setText(R.id.hisfrMatchScoreLeftTv, hostScore);
        helper.setText(R.id.hisfrMatchScoreRightTv, guestScore);
        // dataTypes 2 and 3 use the skin's match text colour for scores; the others use grey.
        if (dataType == 2 || dataType == 3) {
            hostScoreView.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_match_item_txt));
            guestScoreView.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_skin_match_item_txt));
        } else {
            hostScoreView.setTextColor(AppUtils.getColor(R.color.color_959db0));
            guestScoreView.setTextColor(AppUtils.getColor(R.color.color_959db0));
        }
        // Only dataType 2 turns the status label red.
        helper.setTextColor(R.id.hisfrLvModeTv, AppUtils.getColor(dataType == 2 ? R.color.color_f26161 : R.color.color_959db0));
        if (type == 1) {
            //滚球
            boolean visible = MatchAdapterHelper.isTime(match.statusLable);
            // The flicker clock shows only while the status label is a time, as judged by
            // MatchAdapterHelper.isTime.
            helper.setGone(R.id.tvScoreTag, visible);
            FlickerClock flickerClock = helper.getView(R.id.tvScoreTag);
            flickerClock.show(visible);
        } else if (type == 2) {
            // Type 2 rows reuse hisfrMatchGradeTv for odds and return here, so
            // setMatchHalfCornerScore and the card counts below never overwrite it.
            try {
                if (MatchFootballConfig.isZhiShuFootball()) {
                    //指数
                    //更新循环赔率
                    helper.setText(R.id.hisfrMatchGradeTv, MatchConfig.isShowListOdd() ? MatchAdapterHelper.getOdds(match.odds) : "");
                } else {
                    helper.setText(R.id.hisfrMatchGradeTv, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        setMatchHalfCornerScore(helper, match);
        MatchScheduleTodayStatsResponseItemBean penalty = match.penalty;
        // Card counts come from penalty only when the red and yellow card setting is on; otherwise
        // all four card views are set to zero.
        if (penalty != null && Constants.ScoreSetConstant.Companion.getMatch_redyellow_show()) {
            int hRed = penalty.getHostRed();
            MatchAdapterHelper.setRedCard(helper, R.id.hostTeamRedTv, hRed, match);
            int hYellow = penalty.getHostYellow();
            MatchAdapterHelper.setCards(helper, R.id.hostTeamYellowTv, hYellow);
            int gRed = penalty.getGuestRed();
            MatchAdapterHelper.setRedCard(helper, R.id.guestTeamRedTv, gRed, match);
            int gYellow = penalty.getGuestYellow();
            MatchAdapterHelper.setCards(helper, R.id.guestTeamYellowTv, gYellow);
        } else {
            MatchAdapterHelper.setCards(helper, R.id.hostTeamRedTv, 0);
            MatchAdapterHelper.setCards(helper, R.id.hostTeamYellowTv, 0);
            MatchAdapterHelper.setCards(helper, R.id.guestTeamRedTv, 0);
            MatchAdapterHelper.setCards(helper, R.id.guestTeamYellowTv, 0);
        }
    }


    /**
     * Picks the host or guest name in the configured match language through Utils.getName.
     */
    private String getNameOrEnName(MatchScheduleListItemBean match, boolean isHost, int type) {
        if (isHost) {
            return Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), match.hostTeamName, match.tcHostTeamName, match.enHostTeamName, 1, type);
        } else {
            return Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), match.guestTeamName, match.getTcLeagueName(), match.enGuestTeamName, 1, type);
        }
    }

    /**
     * Clears the name and rank first, so a recycled view never keeps the previous match's text.
     */
    private void showHostTeamName(MatchScheduleScoreBean data, BaseViewHolder helper) {
        if (data == null || data.getMatch() == null) {
            return;
        }
        MatchScheduleListItemBean match = data.getMatch();
        TextView textView = (TextView) helper.getView(R.id.hisfrMatchTeamLeftTv);
        ImageView hostGradientIv = helper.getView(R.id.ivFtHomeGradient);
        TextView matchHostRank = (TextView) helper.getView(R.id.tvHomeRank);
        textView.setText("");
        matchHostRank.setText("");
        if (match == null) {
            textView.setText("");
            return;
        }
        DisplayUtil.dp2px(126.0F);
        // Prefers the full team name and falls back to the short name when it is empty.
        String hostTeamName = TextUtils.isEmpty(match.hostTeamFullName) ? match.hostTeamName : match.hostTeamFullName;
        String nameOrEnName = Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), hostTeamName, match.tcHostTeamName, match.enHostTeamName, 1, sportStatus);
        // 显示排名
        if (SpUtil.getBoolean("f_matchRankShow", false)
                && match.hostTeamRank != null && !match.hostTeamRank.isEmpty()) {
            matchHostRank.setText("[" + match.hostTeamRank + "]");
        }
        setTeamName(textView, nameOrEnName, hostGradientIv);
    }

    private void showGuestTeamName(MatchScheduleScoreBean data, BaseViewHolder helper) {
        if (data == null || data.getMatch() == null) {
            return;
        }
        MatchScheduleListItemBean match = data.getMatch();
        TextView textView = (TextView) helper.getView(R.id.hisfrMatchTeamRightTv);
        ImageView guestGradientIv = helper.getView(R.id.ivFtAwayGradient);
        TextView matchGuestRank = (TextView) helper.getView(R.id.tvAwayRank);
        textView.setText("");
        matchGuestRank.setText("");
        // Unlike the host side, the guest gradient is reset to invisible before setTeamName
        // decides whether to show it.
        guestGradientIv.setVisibility(View.INVISIBLE);
        if (match == null) {
            textView.setText("");
            return;
        }

        String guestTeamName = TextUtils.isEmpty(match.guestTeamFullName) ? match.guestTeamName : match.guestTeamFullName;
        String nameOrEnName = Utils.getName(Constants.ScoreSetConstant.Companion.getMatch_language(), guestTeamName, match.tcGuestTeamName, match.enGuestTeamName, 1, sportStatus);
        // 显示排名
        if (SpUtil.getBoolean("f_matchRankShow", false) && match.guestTeamRank != null && !match.guestTeamRank.isEmpty()) {
            matchGuestRank.setText("[" + match.guestTeamRank + "]");
        }
        setTeamName(textView, nameOrEnName, guestGradientIv);
    }

    /**
     * Names longer than seven characters whose measured width differs from maxLength by more than
     * 5px go through fixName with the gradient shown; all other names are left as they are and the
     * gradient is removed.
     */
    private void setTeamName(TextView textView, String src, ImageView gradientIv) {
        textView.setText(src);
        // 长字符串ellipse处理
        if (!TextUtils.isEmpty(src) && src.length() > 7) {
            float src_textWidth = paint.measureText(src);
            if (maxLength > 0 && src_textWidth > 0 && Math.abs(maxLength - src_textWidth) > 5) {
                gradientIv.setVisibility(View.VISIBLE);
                textView.setText(fixName(paint, maxLength, src));
            } else {
                gradientIv.setVisibility(View.GONE);
            }
        } else {
            gradientIv.setVisibility(View.GONE);
        }
    }

    /**
     * Grows the name from its first seven characters one character at a time, adding each
     * character's measured width, and stops when the running width is within 5px of maxTextWidth
     * or above it. The character that reaches the limit is not added. If the end of the name is
     * reached first, the full name is returned.
     */
    private String fixName(final Paint paint, final int maxTextWidth, String name) {
        String fixName = name;
        if (paint == null || TextUtils.isEmpty(fixName) || fixName.length() <= 7) {
            return fixName;
        }

        int baseIndex = 7;
        fixName = SubStringUtil.subString(fixName, baseIndex);
        float fixName_textWidth = paint.measureText(fixName);
        // For example with maxTextWidth 100 and a prefix width of 80, adding 10px characters gives
        // 90, which is still 10px away so the character is appended, then 100, which matches, so
        // the result ends before that second character.
        if (Math.abs(fixName_textWidth - maxTextWidth) <= 5 || fixName_textWidth > maxTextWidth) {
            return fixName;
        }
        String tmp;
        try {
            while (baseIndex < name.length()) {
                tmp = "" + name.charAt(baseIndex);
                fixName_textWidth += paint.measureText(tmp);
                if (Math.abs(fixName_textWidth - maxTextWidth) <= 5 || fixName_textWidth > maxTextWidth) {
                    return fixName;
                }
                baseIndex++;
                fixName = fixName + tmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The half-time part appears only when statusCode is 2 or at least 20 and status is at least
     * 1. For example halves 1-0 and corners 5-3 give "半1-0 角5-3", and without half time just
     * "角5-3".
     */
    private void setMatchHalfCornerScore(BaseViewHolder helper, MatchScheduleListItemBean match) {
        String halfScore = "";
        MatchScheduleTodayStatsResponseItemBean penalty = match.penalty;
        boolean isHalf;
        int hostCornersScore;
        int guestCornersScore;
        int statusCode = match.statusCode;
        int matchStatus = match.status;
        isHalf = (statusCode == 2 || statusCode >= 20) && matchStatus >= 1;
        // Corner counts come from penalty when it exists, otherwise from the match's own
        // hostCorner and guestCorner fields.
        if (penalty != null) {
            hostCornersScore = penalty.getHostCorner();
            guestCornersScore = penalty.getGuestCorner();
        } else {
            hostCornersScore = match.hostCorner;
            guestCornersScore = match.guestCorner;
        }
        halfScore = isHalf ? ("半" + String.valueOf(match.hostHalfScore) + "-" + String.valueOf(match.guestHalfScore) + " ") : "";
        helper.setText(R.id.hisfrMatchGradeTv, halfScore + "角" + hostCornersScore + "-" + guestCornersScore);
    }


    /**
     * Same rules as setMatchHalfCornerScore, but for data view mode: the half score goes to
     * leftText (empty when not applicable) and the corners to rightText, with no trailing space.
     */
    private void setMatchHalfCornerScore2(BaseViewHolder helper, MatchScheduleListItemBean match) {
        String halfScore = "";
        MatchScheduleTodayStatsResponseItemBean penalty = match.penalty;
        boolean isHalf;
        int hostCornersScore;
        int guestCornersScore;
        int statusCode = match.statusCode;
        int matchStatus = match.status;
        isHalf = (statusCode == 2 || statusCode >= 20) && matchStatus >= 1;
        if (penalty != null) {
            hostCornersScore = penalty.getHostCorner();
            guestCornersScore = penalty.getGuestCorner();
        } else {
            hostCornersScore = match.hostCorner;
            guestCornersScore = match.guestCorner;
        }
        halfScore = isHalf ? ("半" + String.valueOf(match.hostHalfScore) + "-" + String.valueOf(match.guestHalfScore)) : "";
        helper.setText(R.id.leftText, halfScore);
        helper.setText(R.id.rightText, "角" + hostCornersScore + "-" + guestCornersScore);
    }
}
