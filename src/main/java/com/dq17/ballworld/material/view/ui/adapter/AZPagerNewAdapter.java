/*
 * Feeds a looping carousel of match cards. setList caps the data at six matches, and getCount
 * reports Integer.MAX_VALUE so the pager can scroll without end. instantiateItem maps each pager
 * position back to a match with a modulo, then inflates and fills a card with time, league,
 * material count, shortened team names, logos and one odds figure chosen by getRate and formatted
 * by getAsiaRate. Inflated views are stored by raw pager position in map, so destroyItem removes
 * exactly the view that was added for that position.
 */
package com.dq17.ballworld.material.view.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dq17.ballworld.material.model.entity.MatchItemWholeBean;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.information.R;
import com.yb.ballworld.material.entity.OddsBean;
import com.yb.ballworld.score.utils.YaPanTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: (轮播适配器)
 */
public class AZPagerNewAdapter extends PagerAdapter {

    /**
     * Views keyed by raw, unwrapped pager position; instantiateItem adds entries and destroyItem
     * removes them.
     */
    private Map<Integer, View> map = new HashMap<>();
    private List<MatchItemWholeBean> list = new ArrayList<>();
    /**
     * Logo width and height in pixels, read once from the dp_24 dimension.
     */
    private int dp_24;

    public AZPagerNewAdapter() {
        dp_24 = (int) AppUtils.getDimension(R.dimen.dp_24);
    }

    @Override
    public int getCount() {
        // An empty or null list reports zero pages, so instantiateItem's modulo by list.size() is
        // never reached with an empty list.
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            // Any non-empty list reports effectively unlimited pages, and instantiateItem wraps
            // the positions onto the data.
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // map.remove returns the view stored for this position, or null if there is none.
            container.removeView(map.remove(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_material_match_view_new_pager, container, false);

        try {
            // Stored under the unwrapped position because destroyItem receives that same position.
            map.put(position, view);
            container.addView(view);
            final MatchItemWholeBean bean;
            // Wraps the endless position onto the data; for example, with 4 matches position 9
            // shows match 1.
            position = position % list.size();
            if (position < list.size()) {
                bean = list.get(position);
            } else {
                bean = null;
            }
            if (bean == null) return view;

            final MatchItemWholeBean fBean = bean;
            // Tapping the card opens match detail for this match with the source tag "有料".
            view.findViewById(R.id.layout_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //  页面跳转代码
                    if (fBean != null) {
                        RouterIntent.startMatchDetailActivity(v.getContext(), fBean.getMatchId(), 1, "有料");
                    }
                }
            });
            TextView tvMatchTime = (TextView) view.findViewById(R.id.tv_match_time);
            TextView tvLeagueName = (TextView) view.findViewById(R.id.tv_league_name);
            TextView tvMaterialNum = (TextView) view.findViewById(R.id.tv_material_num);
            TextView tvNameHost = (TextView) view.findViewById(R.id.tv_name_host);
            TextView tvNameGuest = (TextView) view.findViewById(R.id.tv_name_guest);
            ImageView ivLogoHost = (ImageView) view.findViewById(R.id.iv_logo_host);
            ImageView ivLogoGuest = (ImageView) view.findViewById(R.id.iv_logo_guest);
            TextView tvRate = (TextView) view.findViewById(R.id.tv_rate1);

            tvMatchTime.setText(millisToDate(bean.getMatchTime() + ""));
            tvLeagueName.setText(bean.getLeagueName());
            // The material count is shown only when it is positive.
            tvMaterialNum.setVisibility(bean.getInformationCount() > 0 ? View.VISIBLE : View.GONE);
            tvMaterialNum.setText("有料" + bean.getInformationCount());
            // Team names pass through SubStringUtil with a limit of 4.
            tvNameHost.setText(SubStringUtil.subString(bean.getHostTeamName(), 4));
            tvNameGuest.setText(SubStringUtil.subString(bean.getGuestTeamName(), 4));

            ImgLoadUtil.loadWrapTeamLogo(view.getContext(), bean.getHostTeamLogo(), ivLogoHost, dp_24, dp_24);
            ImgLoadUtil.loadWrapTeamLogo(view.getContext(), bean.getGuestTeamLogo(), ivLogoGuest, dp_24, dp_24);

            // Only index 2, the formatted odds value, is displayed; lives 1 selects the plain
            // getters rather than the 0-suffixed ones.
            String[] rate = getRate(bean, 1);

            tvRate.setText(rate[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public void setList(List<MatchItemWholeBean> list) {
        // Null becomes an empty list, so getCount reports zero.
        if (list == null) list = new ArrayList<>();
        try {
            // Lists longer than five keep their first six entries; for example, 10 matches become
            // 6, while 5 stay 5.
            if (list.size() > 5) {
                list = list.subList(0, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key object, so identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Chooses which odds entry to show by type priority: the first non-null item with type 1, else
     * type 2, else type 3. If none is found, it returns four empty strings. oddsList is iterated
     * directly, so it must be non-null.
     */
    private String[] getRate(MatchItemWholeBean bean, int lives) {
        if (bean == null) {
            return new String[]{"", "", "", ""};
        }
        List<OddsBean> oddsList = bean.getOdds();
        OddsBean odsBean = null;
        for (OddsBean item : oddsList) {
            if (item != null && item.getTypeId() == 1) {
                odsBean = item;
                break;
            }
        }

        if (odsBean == null) {
            for (OddsBean item : oddsList) {
                if (item != null && item.getTypeId() == 2) {
                    odsBean = item;
                    break;
                }
            }
        }

        if (odsBean == null) {
            for (OddsBean item : oddsList) {
                if (item != null && item.getTypeId() == 3) {
                    odsBean = item;
                    break;
                }
            }
        }

        if (odsBean != null) {
            return getAsiaRate(odsBean, lives);
        }

        return new String[]{"", "", "", ""};
    }

    /**
     * Returns {label, first value, main value, second value} for the entry's type; lives 0 reads
     * the 0-suffixed getters and any other value reads the plain ones.
     */
    private String[] getAsiaRate(OddsBean odsBean, float lives) {
        if (odsBean.getTypeId() == 1) {
            float ovalue;
            String oddsValueType;
            String live;

            if (lives == 0) {
                ovalue = odsBean.getOvalue0Num();
            } else {
                ovalue = odsBean.getOvalueNum();
            }

            if (lives == 0) {
                live = odsBean.getValue0ForType1();
            } else {
                live = odsBean.getValueForType1();
            }

            if (lives == 0) {
                oddsValueType = odsBean.getValue0ForType2();
            } else {
                oddsValueType = odsBean.getValueForType2();
            }

            // The sign is kept apart while the magnitude is formatted, then rejoined below.
            String pnFlag = ovalue >= 0 ? "" : "-"; // 这个值影响到主队受让的正负值
            ovalue = Math.abs(ovalue);
            int intPart = (int) ovalue;
            String value = "";

            float smallPart = ovalue - intPart;

            // Quarter lines are split into two halves: 1.25 gives "1/1.5" and 0.75 gives "0.5/1",
            // while 2.5 gives "2.5" and 2 gives "2". Any other fraction leaves value empty, so
            // only the sign remains. With the sign added, -0.75 becomes "-0.5/1".
            if (intPart == ovalue) {
                value = value + intPart;
            } else {
                if (smallPart == 0.5) {
                    value = value + (intPart + 0.5);
                } else if (smallPart == 0.25) {
                    value = value + intPart + "/" + (intPart + 0.5);
                } else if (smallPart == 0.75) {
                    value = value + (intPart + 0.5) + "/" + (intPart + 1);
                }
            }

            value = pnFlag + value;
            // The signed text is passed through YaPanTransformation.getValue before it is
            // displayed.
            value = YaPanTransformation.getValue(value);
            return new String[]{"亚盘指数", live, value, oddsValueType};
        } else if (odsBean.getTypeId() == 2) {
            String x;
            String live;
            String oddsValueType;

            if (lives == 0) {
                x = odsBean.getValue0ForTypeX();
            } else {
                x = odsBean.getValueForTypeX();
            }

            if (lives == 0) {
                live = odsBean.getValue0ForType1();
            } else {
                live = odsBean.getValueForType1();
            }

            if (lives == 0) {
                oddsValueType = odsBean.getValue0ForType2();
            } else {
                oddsValueType = odsBean.getValueForType2();
            }

            return new String[]{"欧指指数", live, x, oddsValueType};
        } else if (odsBean.getTypeId() == 3) {
            float ovalue;
            String live;
            String oddsValueType;

            if (lives == 0) {
                ovalue = odsBean.getOvalue0Num();
            } else {
                ovalue = odsBean.getOvalueNum();
            }

            if (lives == 0) {
                live = odsBean.getValue0ForType1();
            } else {
                live = odsBean.getValueForType1();
            }

            if (lives == 0) {
                oddsValueType = odsBean.getValue0ForType2();
            } else {
                oddsValueType = odsBean.getValueForType2();
            }

            // The totals line is shown as float text; for example, 2.5 gives "2.5" and 3 gives
            // "3.0".
            return new String[]{"大小球指数", live, String.valueOf(ovalue), oddsValueType};
        }
        return new String[]{"", "", "", ""};
    }

    /**
     * Parses the string as epoch milliseconds and formats hour:minute in the device's default time
     * zone; any parse failure shows as an empty string.
     */
    private String millisToDate(String longTime) {
        try {
            Date date = new Date(Long.valueOf(longTime));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
