/*
 * Shows one football lineup entry: an avatar, a shirt number on a light or dark circle, the player
 * name, and up to four event icons in each of two rows. setData loads the avatar, picks the number
 * colors from isLight, then parses the caret-separated event string into one ImageView per
 * occurrence. Fields 1–5 go to a bottom list and fields 6 and up go to a top list. The first four
 * icons of each list are then attached to their row. The icon lists and the layout params are
 * fields, so they live across calls to setData.
 */
package com.dq17.ballworld.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalmebex.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

public class FootballPlayerView extends LinearLayout {

    private static final String TAG = "FootballPlayerView";
    private AppCompatImageView ivAvatar;
    private View vNumBg;
    private TextView tvNum;
    private TextView tvName;
    private LinearLayout llTopEvents;
    private LinearLayout llBottomEvents;
    /**
     * One LayoutParams instance is handed to every attached icon, and its left margin is set again
     * before each addView.
     */
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Holds icons for event fields 6 and above, filled by setData. Only the first four are
     * attached.
     */
    List<ImageView> topImageViews = new ArrayList<>();
    /**
     * Holds icons for event fields 1 to 5, filled by setData. Only the first four are attached.
     */
    List<ImageView> bottomImageViews = new ArrayList<>();

    public FootballPlayerView(Context context) {
        this(context, null);
    }

    public FootballPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view and caches its children. Both event rows are emptied, so
     * only icons added by setData appear in them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_football_player, this);
        ivAvatar = findViewById(R.id.ivAvatar);
        vNumBg = findViewById(R.id.vNumBg);
        tvNum = findViewById(R.id.tvNum);
        llTopEvents = findViewById(R.id.llTopEvents);
        llBottomEvents = findViewById(R.id.llBottomEvents);
        tvName = findViewById(R.id.tvName);
        llTopEvents.removeAllViews();
        llBottomEvents.removeAllViews();
    }

    /**
     * itemBean must be non-null, since it is dereferenced at once. When isLight is true, the
     * number is white on a black circle; when false, it is black on a white circle.
     */
    public void setData(MatchLineupItemBean itemBean, boolean isLight) {
        ImgLoadUtil.loadWrapAvatar(getContext(), itemBean.getPicUrl(), ivAvatar);
        if (isLight) {
            vNumBg.setBackgroundResource(R.drawable.bg_circle_black);
            tvNum.setTextColor(Color.parseColor("#ffffff"));
        } else {
            vNumBg.setBackgroundResource(R.drawable.bg_circle_white);
            tvNum.setTextColor(Color.parseColor("#000000"));
        }
        tvNum.setText(itemBean.getShirtNumber());
        tvName.setText(itemBean.getPlayerName());
        String gift = itemBean.getEvents();
        //第一个参数是比分结构：整型数^事件1发生次数^事件2发生次数^事件3发生次数^事件4发生次数^事件5发生次数^事件6发生次数^事件7发生次数^事件8发生次数^事件9发生次数^事件10发生次数
        if (!TextUtils.isEmpty(gift) && gift.contains("^")) {
            // Field 0 is skipped by the loop. For example, "3^2^0^1" splits into four fields and
            // yields two type-1 icons and one type-3 icon, all in the bottom row.
            String[] giftArry = gift.split("\\^");
            Logan.i(TAG, "setGiftsData: ----》》 " + giftArry.length);
            for (int m = 0; m < giftArry.length; m++) {
                if (m != 0) {
                    Logan.i(TAG, "setGiftsData: " + giftArry[m]);
                    int number = 0;
                    // A field that is not an integer leaves number at 0, so it adds no icons. A
                    // negative value adds none either, because the loop body never runs.
                    try {
                        number = Integer.parseInt(giftArry[m]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < number; i++) {
                        //动态加入小图标
                        ImageView message = new ImageView(getContext());
                        int resId = imgResId(m);
                        message.setImageResource(resId);
                        // Event indexes 1 to 5 fill the bottom row and indexes 6 and above fill
                        // the top row.
                        if (m <= 5) {
                            bottomImageViews.add(message);
                        } else {
                            topImageViews.add(message);
                        }
                    }
                }

            }
        }
        // At most four icons per row are attached, and any extras stay in the list. The first icon
        // gets no left margin and each later one gets 2dp.
        int bottomEventLength = bottomImageViews.size() < 4 ? bottomImageViews.size() : 4;
        for (int n = 0; n < bottomEventLength; n++) {
            if (n == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
            }
            ImageView imageView = bottomImageViews.get(n);
            imageView.setLayoutParams(params);
            llBottomEvents.addView(imageView);
        }
        int topEventsLength = topImageViews.size() < 4 ? topImageViews.size() : 4;
        for (int x = 0; x < topEventsLength; x++) {
            if (x == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DensityUtil.dp2px(2), 0, 0, 0);
            }
            ImageView imageView = topImageViews.get(x);
            imageView.setLayoutParams(params);
            llTopEvents.addView(imageView);
        }
    }

    /**
     * Maps an event field index to its icon. Any index outside 0–10 falls back to the default
     * mipmap icon. setData never passes 0, because it skips field 0.
     */
    private int imgResId(int i) {
        int res = R.mipmap.icon_jinqiu_2;
        switch (i) {
            case 0:
                res = R.drawable.ic_football_jiaoq;
                break;
            case 1:
                res = R.drawable.ic_football_jinq_1;
                break;
            case 2:
                res = R.drawable.ic_football_wul;
                break;
            case 3:
                res = R.drawable.ic_football_dq;
                break;
            case 4:
                res = R.drawable.ic_football_faq;
                break;
            case 5:
                res = R.drawable.ic_football_zhug;
                break;
            case 6:
                res = R.drawable.ic_football_hongp;
                break;
            case 7:
                res = R.drawable.ic_football_huangp;
                break;
            case 8:
                res = R.drawable.ic_football_huans;
                break;
            case 9:
                res = R.drawable.ic_football_huanx;
                break;
            case 10:
                res = R.drawable.ic_football_hongh;
                break;

        }
        return  res;
    }


}
