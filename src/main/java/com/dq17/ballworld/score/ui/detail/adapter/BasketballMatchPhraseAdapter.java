/*
 * Binds a basketball live-text list with four row kinds, each chosen by view type: a play-by-play
 * row (0), a period-selector menu (1), a statistics comparison row (2) and a host/guest team
 * header (4). The constructor maps each type to a layout. convert casts the item to the bean for
 * that type, so an item's reported type must match its class. Period numbers in rows and menu tabs
 * become labels through getPeriodString. A tap on a menu tab goes to the clickMenu callback, which
 * gets the tab's period number, not its index.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.api.data.BasketballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

public class BasketballMatchPhraseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The default callback ignores its argument and returns 0, so menu taps do nothing until
     * setClickMenu supplies a real handler.
     */
    Function1<Integer, Integer> clickMenu = integer -> 0;
    public BasketballMatchPhraseAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type keys must equal the values the list entities return as their item type,
        // because convert switches on the same numbers to pick both the cast and the views.
        addItemType(0, R.layout.basketball_live_msg_item_content_new);
        addItemType(1, R.layout.basketball_live_msg_item_section_new);
        addItemType(2, R.layout.item_basketball_outs_statistics);
        addItemType(4, R.layout.football_live_msg_item_key_section);
    }

    public void setClickMenu(Function1<Integer, Integer> function) {
        clickMenu = function;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        switch (helper.getItemViewType()) {
            case 0:
                MatchPhraseBean bean = (MatchPhraseBean) item;
                TextView time = helper.getView(R.id.tv_time);
                // The time is cut at its first dot, so "10:25.300" shows as "10:25". A null time
                // leaves just the period label and a trailing space.
                time.setText(getPeriodString(bean.getPeriod()) + " " +
                        (null == bean.getTime() ? "" : bean.getTime().split("\\.")[0]));
                TextView tvScore = helper.getView(R.id.tv_score);
                tvScore.setText(bean.getHostScore() + "-" + bean.getGuestScore());
                TextView content = helper.getView(R.id.tv_content);
                content.setText(bean.getCnText());
                // Team 1 gets the first stripe color. Any other team value, including 0, gets the
                // second.
                if (bean.getTeam() == 1) {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#647aef"));
                } else {
                    helper.getView(R.id.view_color).setBackgroundColor(Color.parseColor("#ff4343"));
                }
                // The background image appears only on the row at adapter position 1. Other rows
                // use INVISIBLE rather than GONE, so the image still takes up its space and row
                // height stays the same.
                if (position == 1){
                    helper.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                MatchPhraseBean bean1 = (MatchPhraseBean) item;
                LinearLayout llMenu = helper.getView(R.id.menu_container);
                // Rows are recycled, so every menu child is hidden first. Without this, tabs left
                // over from an earlier bind with more items would stay visible.
                for (int j = 0; j < llMenu.getChildCount(); j++) {
                    View tv = llMenu.getChildAt(j);
                    tv.setVisibility(View.GONE);
                }

                // The menu layout must hold at least as many TextView children as there are select
                // items, since each child is fetched by index and cast to TextView.
                for (int i = 0; i < bean1.getSelectItems().size(); i++) {
                    TextView tvItem = (TextView) llMenu.getChildAt(i);
                    tvItem.setVisibility(View.VISIBLE);
                    tvItem.setText(getPeriodString(bean1.getSelectItems().get(i)));
                    // The highlighted tab is the one whose period value equals selectIndex, so
                    // selectIndex holds a period number, not a position. For example, items [1, 2,
                    // 3] with selectIndex 2 highlight the second tab.
                    if (bean1.getSelectItems().get(i) == bean1.getSelectIndex()) {
                        tvItem.setBackgroundResource(R.drawable.bg_e3ac72_ffd1a1);
                        tvItem.setTextColor(Color.WHITE);
                    } else {
                        tvItem.setBackgroundColor(Color.argb(0, 0, 0, 0));
                        tvItem.setTextColor(Color.parseColor("#959db0"));
                    }
                    // The period value is copied into a local the lambda can capture, so the
                    // callback receives that period rather than the loop index i.
                    int finalI = bean1.getSelectItems().get(i);
                    tvItem.setOnClickListener(v -> clickMenu.invoke(finalI));
                }
                break;
            case 2:
                View view = helper.getView(R.id.rl_Root);
                MatchCompareView compareView = helper.getView(R.id.compared_view);
                BasketballMatchStatistics statistics = (BasketballMatchStatistics) item;
                compareView.setData(statistics.getData());
                // The spacer and the bottom-radius background apply only to the statistics row at
                // position itemCount − 3. With 10 items that is position 7. Every other statistics
                // row gets the 4-radius background.
                helper.getView(R.id.v_space).setVisibility(position == getItemCount() - 3 ? View.VISIBLE : View.GONE);
                if (position == getItemCount() - 3) {
                    view.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_bottom_radius);
                } else {
                    view.setBackgroundResource(R.drawable.football_match_live_event_item_solid_bg_4_radius);
                }
                break;
            case 4:
                EventPhraseBean eventBean = (EventPhraseBean) item;
                ImageView ivHosCover = helper.getView(R.id.ivHostTeamLogo);
                TextView tvHostName = helper.getView(R.id.tvHostTeamName);
                ImageView ivGuestCover = helper.getView(R.id.ivGuestTeamLogo);
                TextView tvGuestName = helper.getView(R.id.tvGuestTeamName);
                String hosName = eventBean.getHostTeamName();
                String hosCover = eventBean.getHostTeamLogo();
                String guestName = eventBean.getGuestTeamName();
                String guestCover = eventBean.getGuestTeamLogo();
                // Both logos load through ImgLoadUtil with the adapter's context. The team names
                // are set directly as text.
                ImgLoadUtil.loadWrapTeamLogo(mContext, hosCover, ivHosCover);
                ImgLoadUtil.loadWrapTeamLogo(mContext, guestCover, ivGuestCover);
                tvHostName.setText(hosName);
                tvGuestName.setText(guestName);
                break;
        }
    }


    /**
     * Turns a period code into a label. Codes 1–4 join score_di, a number resource and score_jie.
     * Codes 5–8 use score_OT1 to score_OT4. Codes 99, 100 and 101 each have their own string. Any
     * other value, such as 0 or 9, falls back to the score_OT4 label.
     */
    private String getPeriodString(int intPeriod) {
        StringBuilder sb = new StringBuilder();
        switch (intPeriod) {
            case 1:
                sb.append(AppUtils.getString(R.string.score_di));
                sb.append(AppUtils.getString(R.string.score_1));
                sb.append(AppUtils.getString(R.string.score_jie));
                break;
            case 2:
                sb.append(AppUtils.getString(R.string.score_di));
                sb.append(AppUtils.getString(R.string.score_2));
                sb.append(AppUtils.getString(R.string.score_jie));
                break;
            case 3:
                sb.append(AppUtils.getString(R.string.score_di));
                sb.append(AppUtils.getString(R.string.score_3));
                sb.append(AppUtils.getString(R.string.score_jie));
                break;
            case 4:
                sb.append(AppUtils.getString(R.string.score_di));
                sb.append(AppUtils.getString(R.string.score_4));
                sb.append(AppUtils.getString(R.string.score_jie));
                break;
            case 5:
                sb.append(AppUtils.getString(R.string.score_OT1));
                break;
            case 6:
                sb.append(AppUtils.getString(R.string.score_OT2));
                break;
            case 7:
                sb.append(AppUtils.getString(R.string.score_OT3));
                break;
            case 8:
                sb.append(AppUtils.getString(R.string.score_OT4));
                break;
            case 99:
                sb.append(AppUtils.getString(R.string.score_99));
                break;
            case 100:
                sb.append(AppUtils.getString(R.string.score_100));
                break;
            case 101:
                sb.append(AppUtils.getString(R.string.score_101));
                break;
            default:
                sb.append(AppUtils.getString(R.string.score_OT4));
                break;
        }
        return sb.toString();
    }


}
