/*
 * Shows a player's most-used weapons for CS, or most-used heroes for every other sport, as a
 * vertical list. Each `setData` call installs a fresh adapter and hides the whole view when the
 * relevant list is null or empty. Otherwise it feeds the adapter a copy holding at most five
 * entries, preceded by one extra leading entry built with 0.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.PlayerDetailHeroData;
import com.yb.ballworld.match.model.PlayerDetailInfoData;
import com.yb.ballworld.match.model.PlayerDetailWeaponData;
import com.yb.ballworld.match.ui.adapter.PlayerCommonHeroAdapter;
import com.yb.ballworld.match.ui.adapter.PlayerCommonWeaponAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerCommonHeroLayout extends RelativeLayout {

    private TextView tv_common_type;
    private RecyclerView rcv_common_hero;

    public PlayerCommonHeroLayout(Context context) {
        super(context);
        init();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_common_hero, this);
        tv_common_type = (TextView) findViewById(R.id.tv_common_type);
        rcv_common_hero = (RecyclerView) findViewById(R.id.rcv_common_hero);
        rcv_common_hero.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A new adapter is created on every call, so nothing from an earlier call stays in the list.
     */
    public void setData(PlayerDetailInfoData data, int sportType){
        if (data == null){
            data = new PlayerDetailInfoData();
        }
        if (sportType == MatchEnum.CS.code){
            // The section title is written only in the CS branch. The hero branch leaves the title
            // text as it already was.
            tv_common_type.setText("常用武器");
            PlayerCommonWeaponAdapter adapter = new PlayerCommonWeaponAdapter();
            rcv_common_hero.setAdapter(adapter);
            final List<PlayerDetailWeaponData> weaponDataList = data.weaponList;
            if (weaponDataList == null || weaponDataList.isEmpty()){
                // Hiding the view is the only effect here. The newly set adapter stays empty.
                setVisibility(GONE);
            }else {
                setVisibility(VISIBLE);
                List<PlayerDetailWeaponData> dataList = new ArrayList<>(weaponDataList);
                // At most five entries are shown. The copy keeps the header insert below out of
                // data.weaponList.
                if (weaponDataList.size() > 5){
                    dataList = dataList.subList(0, 5);
                }
                // An entry built with 0 is put at index 0, ahead of the real items, so calling
                // setData again with the same data still shows a single such entry.
                dataList.add(0, new PlayerDetailWeaponData(0));
                // The list is cleared before adding so the adapter holds exactly this call's
                // entries. For example, seven weapons give six rows: the leading entry plus the
                // first five.
                adapter.getData().clear();
                adapter.addData(dataList);
            }
        }else {
            PlayerCommonHeroAdapter adapter = new PlayerCommonHeroAdapter();
            rcv_common_hero.setAdapter(adapter);
            final List<PlayerDetailHeroData> heroDataList = data.heroList;
            if (heroDataList == null || heroDataList.isEmpty()){
                setVisibility(GONE);
            }else {
                setVisibility(VISIBLE);
                List<PlayerDetailHeroData> dataList = new ArrayList<>(heroDataList);
                if (heroDataList.size() > 5){
                    dataList = dataList.subList(0, 5);
                }
                // The same leading entry is added for heroes, to a copy, leaving data.heroList
                // as it is.
                dataList.add(0, new PlayerDetailHeroData(0));
                adapter.getData().clear();
                adapter.addData(dataList);
            }
        }

    }
}
