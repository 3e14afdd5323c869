/*
 * Builds the whole share card in code as a vertical LinearLayout of centred TextViews, one per
 * line of text. The card sits in a ScrollView that takes all free height above a save button. The
 * save button renders the card view itself, not the visible part of the scroll area, into a
 * bitmap, so the stored PNG holds every line even when the dialog shows only some of them. Missing
 * strings print as empty through s(), and the data object is read only in onCreate.
 */
package com.dq17.ballworld.score.ui.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnoria.util.ToastUtils;
import com.yb.ballworld.baselib.api.data.FootballBattleArrayShareData;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Line-up card of a football match to share: league and round, teams and score, referee, both
 * formations with coach and players, and the app's download address. "保存图片" stores the card
 * as a PNG in the app's pictures folder.
 */
public class FootballBattleArrayImgShowDialog2 extends Dialog {
    private final FootballBattleArrayShareData data;

    public FootballBattleArrayImgShowDialog2(Activity activity, FootballBattleArrayShareData data) {
        super(activity);
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        // getTime() is read as epoch milliseconds and formatted to the minute in the device's
        // default locale and time zone.
        line(card, s(data.getLeague()) + " " + s(data.getRound()) + "  "
                + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(data.getTime())));
        line(card, s(data.getHostName()) + "  " + s(data.getHostTeamScore()) + " : " + s(data.getGuestTeamScore()) + "  " + s(data.getGuestName()));
        line(card, "裁判: " + s(data.getRefereeName()));
        team(card, data.getHostName(), data.getHostFormation(), data.getHostCoachName(), data.getHostList());
        team(card, data.getGuestName(), data.getGuestFormation(), data.getGuestCoachName(), data.getGuestList());
        line(card, s(data.getAppDownloadUrl()));
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(card);
        // Passing null gives the save button the same style as the card lines without adding it to
        // the card, so it never appears in the saved picture.
        TextView save = line(null, "保存图片");
        save.setOnClickListener(v -> save(card));
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Width -1 is MATCH_PARENT; height 0 with weight 1 lets the scroll area take whatever
        // height remains after the save button is measured.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(save);
        setContentView(root);
    }

    private void team(LinearLayout card, String name, String formation, String coach, List<MatchLineupItemBean> players) {
        line(card, s(name) + "  " + s(formation) + "  教练: " + s(coach));
        // A null player list prints only the team line.
        if (players == null) return;
        for (MatchLineupItemBean p : players) {
            line(card, s(p.getShirtNumber()) + "  " + s(p.getPlayerName()));
        }
    }

    private TextView line(LinearLayout parent, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff333333);
        // Converts 6 dp to pixels for the padding, for example 18 px on a screen of density 3.
        int p = (int) (6 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        if (parent != null) parent.addView(tv);
        return tv;
    }

    private void save(View card) {
        try {
            // Uses the card's laid-out size. Math.max keeps a zero size before layout from
            // reaching createBitmap, giving a 1x1 image instead.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(card.getWidth(), 1), Math.max(card.getHeight(), 1), Bitmap.Config.ARGB_8888);
            card.draw(new Canvas(bitmap));
            // The folder is in the app-specific external storage, whose files are removed along
            // with the app.
            File dir = new File(getContext().getExternalFilesDir(null), "Pictures");
            dir.mkdirs();
            // The millisecond timestamp in the file name keeps repeated saves from overwriting
            // each other.
            File file = new File(dir, "lineup_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ToastUtils.showToast("已保存到 " + file.getPath());
        } catch (Exception e) {
            ToastUtils.showToast("保存失败");
        }
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
