/*
 * Lists the pages held by SuspensionManager as rows built in code, each with a title and a close
 * mark. Tapping an article title (type 4) opens its detail screen and finishes this one, and
 * tapping any other type does nothing. Tapping × removes the entry and rebuilds the list. The
 * static open flag is true from onCreate until onDestroy, and onDestroy asks SuspensionWindow to
 * show itself again.
 */
package com.yb.ballworld.common.manager.levitation.suspension;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages kept in the suspension window, opened from it: an article row opens the article, the
 * "×" of a row drops it. While this screen is open the suspension window stays hidden.
 */
public class SuspensionWindowDetailActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it reads true while this screen exists.
     */
    public static boolean open;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open = true;
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        scroll.setBackgroundColor(Color.WHITE);
        setContentView(scroll);
        bind();
    }

    private void bind() {
        // Clears old rows first, because bind() runs again after each removal.
        list.removeAllViews();
        // 16dp in pixels, for example 48 px at density 3.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Rows are built from a snapshot of the map's values.
        List<SuspensionData> datas = new ArrayList<>(SuspensionManager.getInstance().getMapData().values());
        for (SuspensionData data : datas) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(this);
            title.setText(data.getTitle());
            title.setPadding(pad, pad, pad, pad);
            title.setOnClickListener(v -> openData(data));
            // Width 0 with weight 1 lets the title take all the width left beside the close mark.
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView close = new TextView(this);
            close.setText("×");
            close.setPadding(pad, pad, pad, pad);
            close.setOnClickListener(v -> {
                SuspensionManager.getInstance().remove(data.id);
                bind();
            });
            row.addView(close);
            list.addView(row);
        }
    }

    private void openData(SuspensionData data) {
        if (data.getType() == 4) {
            ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivityLollipop")
                    .withString("NEWS_ID", data.id)
                    .navigation(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        open = false;
        SuspensionWindow.getInstance().show(this);
    }
}
