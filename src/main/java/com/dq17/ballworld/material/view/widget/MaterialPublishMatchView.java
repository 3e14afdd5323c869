/*
 * Each call to setData or setChangeData redraws the match header, rebuilds one equal-width button
 * per offered play type, and then selects one through selectPlay. selectPlay is where state gets
 * written: it marks the button, stores the play type and its odds in the model, clears earlier
 * picks and hands three odd cells to MaterialOddView. The MaterialOddView selection listener
 * writes picks back into the model. The model is held as given, so getData returns the caller's
 * own object.
 */
package com.dq17.ballworld.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dq17.ballworld.material.model.entity.MatchInfoBean;
import com.dq17.ballworld.material.model.entity.MaterialConfigUtil;
import com.dq17.ballworld.material.model.entity.MaterialOddViewModel;
import com.dq17.ballworld.material.model.entity.MaterialPublishMatchViewModel;
import com.dq17.ballworld.material.model.entity.OddInfoBean;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One match of the publish screen: the match, its play types and the odds to pick. The picks, the
 * play type and its odds are written into the model (getData). Basketball shows the guest side
 * first. Win/draw/lose types allow two picks when only one match is published.
 */
public class MaterialPublishMatchView extends LinearLayout {
    private final TextView tvLeague;
    private final TextView tvTime;
    private final TextView tvTeamLeft;
    private final TextView tvTeamRight;
    private final LinearLayout layoutPlay;
    private final MaterialOddView oddView;
    private MaterialPublishMatchViewModel data;
    /**
     * True when more than one match is published, which limits the picks to one.
     */
    private boolean moreMatch;
    private boolean basketball;
    /**
     * The ranks are kept from setData, so setChangeData shows them again.
     */
    private String homeRank;
    private String awayRank;
    /**
     * Survives between calls so setChangeData can select the same type again. It starts null,
     * which means the first type is chosen.
     */
    private String playType;

    public MaterialPublishMatchView(Context context) {
        this(context, null);
    }

    public MaterialPublishMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_material_publish_match, this);
        tvLeague = findViewById(R.id.tv_league_name);
        tvTime = findViewById(R.id.tv_match_time);
        tvTeamLeft = findViewById(R.id.tv_team_left);
        tvTeamRight = findViewById(R.id.tv_team_right);
        layoutPlay = findViewById(R.id.layout_play_type);
        oddView = findViewById(R.id.odd_view);
        oddView.setOnSelectListener(list -> {
            if (data != null) data.setSelectOdd(list);
        });
    }

    public MaterialPublishMatchViewModel getData() {
        return data;
    }

    public void setData(MaterialPublishMatchViewModel model, boolean haveMoreMatch, String homeRank, String awayRank) {
        this.homeRank = homeRank;
        this.awayRank = awayRank;
        setChangeData(model, haveMoreMatch);
    }

    /**
     * New data of the same match (changed odds): shown again with the picks cleared, the play
     * type kept when it is still offered.
     */
    public void setChangeData(MaterialPublishMatchViewModel model, boolean haveMoreMatch) {
        data = model;
        moreMatch = haveMoreMatch;
        MatchInfoBean match = model.getMatch();
        basketball = "2".equals(match.getSportType());
        tvLeague.setText(match.getLeagueName());
        tvTime.setText(TimeUtil.getStringByFormat(StringParser.toLong(match.getMatchTime()), "MM-dd HH:mm"));
        String host = team(match.getHostTeamName(), homeRank), guest = team(match.getGuestTeamName(), awayRank);
        tvTeamLeft.setText(basketball ? guest : host);
        tvTeamRight.setText(basketball ? host : guest);
        layoutPlay.removeAllViews();
        List<OddInfoBean> odds = model.getOdds();
        int select = 0;
        for (int i = 0; i < odds.size(); i++) {
            String type = odds.get(i).getTypeId();
            // Example: offered types "1" and "3" with a previous playType of "3" select index 1;
            // if the previous type is not offered, index 0 is chosen.
            if (type.equals(playType)) select = i;
            TextView tv = new TextView(getContext());
            tv.setText(basketball ? MaterialConfigUtil.getBasketballPlayTypeStr(type) : MaterialConfigUtil.getPlayTypeStr(type));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.bg_material_publish_play_selector);
            final int index = i;
            tv.setOnClickListener(v -> selectPlay(index));
            layoutPlay.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // With no odds there are no buttons, and the model's play type and picks are left as they
        // were.
        if (!odds.isEmpty()) selectPlay(select);
    }

    private String team(String name, String rank) {
        // A rank is shown in square brackets before the name; an empty rank shows the name only.
        return TextUtils.isEmpty(rank) ? name : "[" + rank + "]" + name;
    }

    private void selectPlay(int index) {
        OddInfoBean odd = data.getOdds().get(index);
        for (int i = 0; i < layoutPlay.getChildCount(); i++) layoutPlay.getChildAt(i).setSelected(i == index);
        playType = odd.getTypeId();
        data.setPlayType(playType);
        data.setPlayOdd(odd);
        data.setSelectOdd(new ArrayList<>());
        // Type "1" (handicap) and type "3" are two-way; every other type gets the three-way
        // titles.
        boolean handicap = "1".equals(playType), twoWay = handicap || "3".equals(playType);
        String[] titles = handicap ? new String[]{"主", "", "客"} : twoWay ? new String[]{"大", "", "小"} : new String[]{"胜", "平", "负"};
        // The middle value is the handicap line for "1", getOvalueNum for "3", and
        // getValueForTypeX for the three-way types.
        String[] values = {odd.getValueForType1(), handicap ? odd.getOvalue() : twoWay ? odd.getOvalueNum() : odd.getValueForTypeX(),
                odd.getValueForType2()};
        List<MaterialOddViewModel> models = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // For basketball the two outer cells are mirrored: cell 0 gets the third title and
            // value, and cell 2 gets the first. The middle cell and every cell's id stay
            // unchanged. Example: on a basketball handicap, cell 0 shows "客" with
            // getValueForType2.
            int k = basketball && i != 1 ? 2 - i : i;
            MaterialOddViewModel m = new MaterialOddViewModel(i, titles[k], values[k]);
            // the middle of a two-way type is the line itself, not a pick
            if (twoWay && i == 1) m.setCanSelect(false);
            models.add(m);
        }
        // At most two picks are allowed for a three-way type with a single match; otherwise only
        // one.
        oddView.setModelList(models, !twoWay && !moreMatch ? 2 : 1);
    }
}
