/*
 * Binds a list of captioned sections in which each player row pairs a host player on the left with
 * a guest player on the right. Header rows show both team logos, held in fields set from outside,
 * and a caption chosen by item type. Player rows show shirt number, name, position, an injury
 * icon, the first up time and the event icons built by setEvents. Because holders are recycled,
 * convert clears every view of a side before filling it, and setEvents only appends to the
 * container it is given.
 */
package com.dq17.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dq17.ballworld.score.ui.detail.widget.FootballEventLineupRightView;
import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.data.FootballSubstituteLineup;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballSubstituteLineupAdapter extends BaseMultiItemQuickAdapter<FootballSubstituteLineup, BaseViewHolder> {
    private String hostTeamLogo;
    private String guestTeamLogo;


    /**
     * One LayoutParams instance is shared by every event icon that setEvents attaches, across all
     * rows; setEvents rewrites its margins before each addView.
     */
    private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    /**
     * The logos are read only when a header row binds, and these setters do not refresh rows
     * already on screen, so set both before supplying data or notify the adapter afterwards.
     */
    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }


    /**
     * The three header types share one layout and differ only in the caption chosen in convert.
     */
    public FootballSubstituteLineupAdapter() {
        super(new ArrayList<>());
        // 1-3: section headers, 4: player row
        addItemType(1, R.layout.item_football_substitute_lineup_header);
        addItemType(2, R.layout.item_football_substitute_lineup_header);
        addItemType(3, R.layout.item_football_substitute_lineup_header);
        addItemType(4, R.layout.item_football_substitute_lineup);

    }

    @Override
    protected void convert(BaseViewHolder helper, FootballSubstituteLineup item, int position) {

        // Every header row gets both team logos, then its caption is picked by the item type.
        if (item.getItemType() == 1 || item.getItemType() == 2 || item.getItemType() == 3) {
            ImageView iconHost = helper.getView(R.id.img_icon1);
            ImageView iconGuest = helper.getView(R.id.img_icon2);
            ImgLoadUtil.loadOriginTeamLogo(mContext, hostTeamLogo, iconHost);
            ImgLoadUtil.loadOriginTeamLogo(mContext, guestTeamLogo, iconGuest);
            if (1 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("替补阵容");
            } else if (2 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("伤停名单");
            } else if (3 == item.getItemType()) {
                ((TextView) helper.itemView.findViewById(R.id.tv_substitution_type)).setText("疑补阵容");
            }
        } else {
            // Either side may be null; that side is then left blank by the resets further down.
            MatchLineupItemBean hostItem = item.getHostItem();
            MatchLineupItemBean guestItem = item.getGuestItem();

            ViewGroup rlRoot = helper.getView(R.id.rl_root);
            ImageView ivLeftShirt = helper.getView(R.id.iv_left_shirt);
            TextView tvLeftShirtNum = helper.getView(R.id.tv_left_shirt_num);
            TextView tvLeftName = helper.getView(R.id.tv_left_name);
            TextView tvLeftPosition = helper.getView(R.id.tv_left_position);
            LinearLayout llLeftEvent = helper.getView(R.id.ll_left_event);
            ImageView ivLeftUp = helper.getView(R.id.iv_left_up);//上场标示
            TextView tvLeftUpTime = helper.getView(R.id.tv_left_up_time);

            ImageView ivRightShirt = helper.getView(R.id.iv_right_shirt);
            TextView tvRightShirtNum = helper.getView(R.id.tv_right_shirt_num);
            TextView tvRightName = helper.getView(R.id.tv_right_name);
            TextView tvRightPosition = helper.getView(R.id.tv_right_position);
            LinearLayout llRightEvent = helper.getView(R.id.ll_right_event);
            ImageView ivRightUp = helper.getView(R.id.iv_right_up);//上场标示
            TextView tvRightUpTime = helper.getView(R.id.tv_right_up_time);
            // Both injury icons are hidden first so a recycled row never keeps an old icon; a side
            // is shown again only when its item has injury == 1.
            if(item.getIsHurt()){
                helper.getView(R.id.im_left_injury).setVisibility(View.GONE);
                helper.getView(R.id.im_right_injury).setVisibility(View.GONE);
                //根据类型设置图片 样式 相同默认
                if(item.getHostItem() != null && item.getHostItem().getInjury() == 1&& item.getHostItem().getReason()!=null){
                    if(item.getHostItem().getReason()==null){
                        helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_jijiu_l);//急救箱
                    }else if(item.getHostItem().getReason().contains("疑")) {
                        helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_yi_l);//疑
                    }else if(item.getHostItem().getReason().contains("禁") || item.getHostItem().getReason().contains("停")) {
                        helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_ting_l);//禁
                    }else{
                        helper.setImageResource(R.id.im_left_injury, R.mipmap.icon_jijiu_l);//急救箱
                    }
                    helper.getView(R.id.im_left_injury).setVisibility(View.VISIBLE);//伤病图片
                }
                if(item.getGuestItem() != null && item.getGuestItem().getInjury() == 1){
                    if(item.getGuestItem().getReason()==null){
                        helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_jijiu_l);//急救箱

                    }else if(item.getGuestItem().getReason().contains("疑")) {
                        helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_yi_l);//疑
                    }else if(item.getGuestItem().getReason().contains("禁") || item.getGuestItem().getReason().contains("停")) {
                        helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_ting_l);//禁
                    }else{
                        helper.setImageResource(R.id.im_right_injury, R.mipmap.icon_jijiu_l);//急救箱
                    }
                    helper.getView(R.id.im_right_injury).setVisibility(View.VISIBLE);
                }
            }else{
                helper.getView(R.id.im_left_injury).setVisibility(View.GONE);//伤病图片
                helper.getView(R.id.im_right_injury).setVisibility(View.GONE);
            }
            View centerView = helper.getView(R.id.v_center);

            // Even positions use the _1 background and odd ones the _0 background, giving
            // alternating stripes.
            if (position % 2 == 0) {
                rlRoot.setBackgroundResource(R.drawable.bg_football_text_live_1);
            } else {
                rlRoot.setBackgroundResource(R.drawable.bg_football_text_live_0);
            }

            //home
            ivLeftShirt.setVisibility(View.INVISIBLE);
            // Every host-side view is reset before filling because holders are recycled; without
            // this, a row whose host item is null would show the last player bound to that holder.
            tvLeftShirtNum.setText("");
            tvLeftName.setText("");
            tvLeftPosition.setText("");
            llLeftEvent.removeAllViews();
            tvLeftUpTime.setText("");
            ivLeftUp.setVisibility(View.INVISIBLE);
            if (hostItem != null) {
                ivLeftShirt.setVisibility(View.VISIBLE);
                tvLeftShirtNum.setText(hostItem.getShirtNumber());
                tvLeftName.setText(hostItem.getPlayerName());
                tvLeftPosition.setText(hostItem.getPositionOften());
                setEvents(llLeftEvent, hostItem);
                // Only the first entry of the up-time list is shown, divided by 60 with integer
                // division, so 3720 becomes 62'.
                List<Integer> upTime = hostItem.getUpTimeList();
                if (upTime != null && !upTime.isEmpty()) {
                    tvLeftUpTime.setText(upTime.get(0) / 60 + "'");
                    ivLeftUp.setVisibility(View.VISIBLE);
                }
            }

            //guest
            ivRightShirt.setVisibility(View.INVISIBLE);
            // The guest side follows the same reset-then-fill sequence.
            tvRightShirtNum.setText("");
            tvRightName.setText("");
            tvRightPosition.setText("");
            llRightEvent.removeAllViews();
            tvRightUpTime.setText("");
            ivRightUp.setVisibility(View.INVISIBLE);
            if (guestItem != null) {
                ivRightShirt.setVisibility(View.VISIBLE);
                tvRightShirtNum.setText(guestItem.getShirtNumber());
                tvRightName.setText(guestItem.getPlayerName());
                tvRightPosition.setText(guestItem.getPositionOften());
                setEvents(llRightEvent, guestItem);
                List<Integer> upTime = guestItem.getUpTimeList();
                if (upTime != null && !upTime.isEmpty()) {
                    tvRightUpTime.setText(upTime.get(0) / 60 + "'");
                    ivRightUp.setVisibility(View.VISIBLE);
                }
            }


            // The centre view appears when at least one side shows an up marker, so it must run
            // after both up-time blocks above.
            centerView.setVisibility(ivLeftUp.getVisibility() == View.VISIBLE || ivRightUp.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);

        }
    }

    /**
     * Splits the events string on '^' and turns the fields at indices 1, 2, 3, 6 and 7 into icons
     * that carry that index and its count, in index order. For "x^2^0^1^a^b^0^1" it adds three
     * views: index 1 with 2, index 3 with 1 and index 7 with 1. A string without '^' adds nothing.
     * The caller must clear llEvent first, because views are only appended.
     */
    public void setEvents(LinearLayout llEvent, MatchLineupItemBean item) {
        Logan.w2(item.getPlayerName()+", "+item.getEvents());

        String events = item.getEvents();
        List<FootballEventLineupRightView> viewArray = new ArrayList<>();
        if (!TextUtils.isEmpty(events) && events.contains("^")) {
            String[] arr = events.split("\\^");
            for (int i = 0; i < arr.length; i++) {
                if (i == 1 || i == 2 || i == 3 || i == 6 || i == 7) {
                    int count = 0;
                    // A non-numeric field leaves count at 0, so that slot is skipped and the rest
                    // of the row still binds.
                    try {
                        count = Integer.parseInt(arr[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (count > 0) {
                        FootballEventLineupRightView v = new FootballEventLineupRightView(mContext);
                        v.setData(i, count);
                        viewArray.add(v);
                    }
                }
            }

            int size = viewArray.size();
            // Margins are written into the shared params just before each view is attached: zero
            // before the first view and 2dp before the others.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
                }

                FootballEventLineupRightView v = viewArray.get(i);
                v.setLayoutParams(params);
                llEvent.addView(v);
            }
        }
    }


}
