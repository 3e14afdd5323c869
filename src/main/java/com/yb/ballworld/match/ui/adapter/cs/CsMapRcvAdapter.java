/*
 * Binds map statistics rows. Each CsMap gets a picture chosen by its Chinese map name, the host
 * and away win rates and counts in the A and B columns, and the map name in both languages. A
 * marker icon chosen from bpTeam and banPick is shown on the A side, the B side or neither. All
 * data is read from the item during convert, and the adapter keeps no row state.
 */
package com.yb.ballworld.match.ui.adapter.cs;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.match.R;
import com.yb.ballworld.match.model.cs.CsMap;

public class CsMapRcvAdapter extends BaseQuickAdapter<CsMap, BaseViewHolder> {

    private Context context;

    public CsMapRcvAdapter(Context context) {
        super(R.layout.match_item_cs_map);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsMap item, int position) {
        if (item == null) {
            return;
        }

        ImageView ivLogo = helper.getView(R.id.iv_item_img);
        // Checks run in order and the first name that contains a listed substring wins; a name
        // that matches none falls back to the generic picture.
        if (item.getMapName().contains("殒命大厦")) {
            ivLogo.setImageResource(R.drawable.img_csgo_vertigo);
        } else if (item.getMapName().contains("炼狱小镇")) {
            ivLogo.setImageResource(R.drawable.img_csgo_inferno);
        } else if (item.getMapName().contains("列车停放站")) {
            ivLogo.setImageResource(R.drawable.img_csgo_train);
        } else if (item.getMapName().contains("荒漠迷城")) {
            ivLogo.setImageResource(R.drawable.img_csgo_mirage);
        } else if (item.getMapName().contains("核子危机")) {
            ivLogo.setImageResource(R.drawable.img_csgo_nuke);
        } else if (item.getMapName().contains("炙热沙城")) {
            ivLogo.setImageResource(R.drawable.img_csgo_dust_2);
        } else if (item.getMapName().contains("死亡游乐园")) {
            ivLogo.setImageResource(R.drawable.img_csgo_overpass);
        }else if (item.getMapName().contains("远古遗迹")) {
            ivLogo.setImageResource(R.drawable.img_csgo_ancient);
        } else {
            ivLogo.setImageResource(R.drawable.img_csgo);
        }

        // Rates and counts are shown exactly as delivered, with a percent sign or the count suffix
        // added; no rounding or formatting is done here.
        helper.setText(R.id.tvWinRateA, item.getHostWinnerRate() + "%");
        helper.setText(R.id.tvWinCountA, item.getHostWinnerNum() + "场");
        helper.setText(R.id.tvWinRateB, item.getAwayWinnerRate() + "%");
        helper.setText(R.id.tvWinCountB, item.getAwayWinnerNum() + "场");

        // Joins the Chinese and English names as name(EnglishName ), keeping the space before the
        // closing parenthesis.
        helper.setText(R.id.tv_map_name, item.getMapName() + "(" + item.getMapEnName() + " )");

        // bpTeam picks the side. 1 marks A and 2 marks B, each with the p icon when banPick is 1
        // and the b icon otherwise. 3 marks A with the r icon. 0 and any other value hide both
        // markers. Every branch sets both visibilities, so recycled rows are always reset.
        switch (item.getBpTeam()) {
            case 0:
                helper.setVisible(R.id.ivWinA, false);
                helper.setVisible(R.id.ivWinB, false);
                break;
            case 1:
                helper.setVisible(R.id.ivWinA, true);
                helper.setVisible(R.id.ivWinB, false);
                if (item.getBanPick() == 1) {
                    helper.setImageResource(R.id.ivWinA, R.drawable.icon_cs_p);
                } else {
                    helper.setImageResource(R.id.ivWinA, R.drawable.icon_cs_b);
                }
                break;
            case 2:
                helper.setVisible(R.id.ivWinA, false);
                helper.setVisible(R.id.ivWinB, true);
                if (item.getBanPick() == 1) {
                    helper.setImageResource(R.id.ivWinB, R.drawable.icon_cs_p);
                } else {
                    helper.setImageResource(R.id.ivWinB, R.drawable.icon_cs_b);
                }
                break;
            case 3:
                helper.setVisible(R.id.ivWinA, true);
                helper.setVisible(R.id.ivWinB, false);
                helper.setImageResource(R.id.ivWinA, R.drawable.icon_cs_r);
                break;
            default:
                helper.setVisible(R.id.ivWinA, false);
                helper.setVisible(R.id.ivWinB, false);
                break;
        }

    }
}
