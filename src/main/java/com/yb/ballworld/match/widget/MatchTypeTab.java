/*
 * Builds a row of up to four esports tabs whose entries depend on config flags, always in the
 * order DOTA, LOL, CS, KOG. init fills three parallel lists (names, normal icons, selected icons)
 * and the count num, picks a background for two or three tabs, and initMatchType shows one slot
 * per entry. Each slot's click calls setViewState with its 1-based position, which resets every
 * slot and then highlights the chosen one, and reports the name at the matching list index to the
 * listener. The first tab is highlighted during construction without notifying anyone.
 */
package com.yb.ballworld.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yb.ballworld.baselib.data.MatchEnum;
import com.yb.ballworld.config.match.MatchESportConfig;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.utils.LogUtil;

public class MatchTypeTab extends FrameLayout {
    private FrameLayout ll_root;
    private ConstraintLayout cl1, cl2, cl3, cl4;
    private TextView tvName1, tvName2, tvName3, tvName4;
    private ImageView iv_bg1, iv_bg2, iv_bg3, iv_bg4;
    private ImageView iv_icon1, iv_icon2, iv_icon3, iv_icon4;
    /**
     * Parallel lists: index i holds the name, unselected icon and selected icon of slot i+1, and
     * init always appends to all three together.
     */
    private List<String> nameList = new ArrayList<>();
    private List<Integer> iconList = new ArrayList<>();
    private List<Integer> iconSelecList = new ArrayList<>();
    /**
     * Number of enabled tabs, 0 to 4; after init it equals nameList.size() and limits which slots
     * are shown and which icons are set.
     */
    private int num = 0;
    /**
     * Null until set; clicks before then still move the highlight but report nothing.
     */
    private MatchTypeTab.OnMatchTabSelectedListener listener;

    public MatchTypeTab(Context context) {
        super(context);
        init(context);
    }

    public MatchTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchTypeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters here: views are looked up first, the lists are filled next, and only then do
     * initMatchType and setViewState read both.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_match_type_tab, this, true);
        ll_root = findViewById(R.id.ll_root);
        cl1 = findViewById(R.id.cl1);
        cl2 = findViewById(R.id.cl2);
        cl3 = findViewById(R.id.cl3);
        cl4 = findViewById(R.id.cl4);
        tvName1 = findViewById(R.id.tvName1);
        tvName2 = findViewById(R.id.tvName2);
        tvName3 = findViewById(R.id.tvName3);
        tvName4 = findViewById(R.id.tvName4);
        iv_bg1 = findViewById(R.id.iv_bg1);
        iv_bg2 = findViewById(R.id.iv_bg2);
        iv_bg3 = findViewById(R.id.iv_bg3);
        iv_bg4 = findViewById(R.id.iv_bg4);
        iv_icon1 = findViewById(R.id.iv_icon1);
        iv_icon2 = findViewById(R.id.iv_icon2);
        iv_icon3 = findViewById(R.id.iv_icon3);
        iv_icon4 = findViewById(R.id.iv_icon4);
        String tabId = "";
        // Each enabled game appends to the lists, so its slot depends on which earlier games are
        // enabled: with only LOL and KOG enabled, LOL is slot 1 and KOG slot 2.
        if (MatchESportConfig.isShowDOTA2()) {
            if (TextUtils.isEmpty(tabId)) tabId = MatchEnum.DOTA.desc;
            num++;
            nameList.add(MatchEnum.DOTA.desc);
            iconList.add(R.drawable.icon_tab_dota2);
            iconSelecList.add(R.drawable.icon_tab_dota2_selec);
        }
        if (MatchESportConfig.isShowLOL()) {
            if (TextUtils.isEmpty(tabId)) tabId = MatchEnum.LOL.desc;
            num++;
            nameList.add(MatchEnum.LOL.desc);
            iconList.add(R.drawable.icon_tab_lol);
            iconSelecList.add(R.drawable.icon_tab_lol_selec);
        }
        if (MatchESportConfig.isShowCSGO()) {
            if (TextUtils.isEmpty(tabId)) tabId = MatchEnum.CS.desc;
            num++;
            nameList.add(MatchEnum.CS.desc);
            iconList.add(R.drawable.icon_tab_csgo);
            iconSelecList.add(R.drawable.icon_tab_csgo_selec);
        }
        if (MatchESportConfig.isShowKOG()) {
            if (TextUtils.isEmpty(tabId)) tabId = MatchEnum.KOG.desc;
            num++;
            nameList.add(MatchEnum.KOG.desc);
            iconList.add(R.drawable.icon_tab_kog);
            iconSelecList.add(R.drawable.icon_tab_kog_selec);
        }
         // Only two and three tabs get a dedicated background; with one or four tabs ll_root's
         // background is left as inflated.
         if (num == 2) {
             ll_root.setBackgroundResource(R.drawable.icon_match_type_bg_2);
        } else if (num == 3) {
            ll_root.setBackgroundResource(R.drawable.icon_match_type_bg_3);
        }
        initMatchType();
        // Slot n reads nameList index n-1; slots beyond num stay GONE and receive no clicks, so
        // the index stays within the list.
        cl1.setOnClickListener(v -> {
            setViewState(1);
            if (listener != null)
                listener.tabSelected(nameList.get(0));
        });
        cl2.setOnClickListener(v -> {
            setViewState(2);
            if (listener != null)
                listener.tabSelected(nameList.get(1));
        });
        cl3.setOnClickListener(v -> {
            setViewState(3);
            if (listener != null)
                listener.tabSelected(nameList.get(2));
        });
        cl4.setOnClickListener(v -> {
            setViewState(4);
            if (listener != null)
                listener.tabSelected(nameList.get(3));
        });
        // Setting a click listener makes the container clickable, so taps on its empty area are
        // consumed and only logged instead of passing to views behind it.
        setOnClickListener(v -> {
            LogUtil.log("拦截事件");
        });
        // Starts with slot 1 highlighted; the listener is still null at this point, so no
        // selection is reported.
        setViewState(1);
    }

    /**
     * All four slots are hidden first so a slot becomes visible only when an entry exists for it;
     * the size checks keep each get() within the lists.
     */
    private void initMatchType() {
        cl1.setVisibility(GONE);
        cl2.setVisibility(GONE);
        cl3.setVisibility(GONE);
        cl4.setVisibility(GONE);
        if (num >= 1 && nameList.size() >= 1 && iconList.size() >= 1) {
            cl1.setVisibility(VISIBLE);
            tvName1.setText(nameList.get(0));
            iv_icon1.setImageResource(iconList.get(0));
        }
        if (num >= 2 && nameList.size() >= 2 && iconList.size() >= 2) {
            cl2.setVisibility(VISIBLE);
            tvName2.setText(nameList.get(1));
            iv_icon2.setImageResource(iconList.get(1));
        }
        if (num >= 3 && nameList.size() >= 3 && iconList.size() >= 3) {
            cl3.setVisibility(VISIBLE);
            tvName3.setText(nameList.get(2));
            iv_icon3.setImageResource(iconList.get(2));
        }
        if (num >= 4 && nameList.size() >= 4 && iconList.size() >= 4) {
            cl4.setVisibility(VISIBLE);
            tvName4.setText(nameList.get(3));
            iv_icon4.setImageResource(iconList.get(3));
        }
    }

    /**
     * Resets every slot to its unselected look, then highlights pos: names are shown only for the
     * selected slot, and backgrounds use INVISIBLE rather than GONE so slots keep their size. A
     * pos with no selected icon, such as 3 when only two tabs exist, leaves every slot unselected.
     */
    private void setViewState(int pos) {
        tvName1.setVisibility(GONE);
        tvName2.setVisibility(GONE);
        tvName3.setVisibility(GONE);
        tvName4.setVisibility(GONE);
        iv_bg1.setVisibility(INVISIBLE);
        iv_bg2.setVisibility(INVISIBLE);
        iv_bg3.setVisibility(INVISIBLE);
        iv_bg4.setVisibility(INVISIBLE);
        if (num >= 1 && iconList.size() >= 1) {
            iv_icon1.setImageResource(iconList.get(0));
        }
        if (num >= 2 && iconList.size() >= 2) {
            iv_icon2.setImageResource(iconList.get(1));
        }
        if (num >= 3 && iconList.size() >= 3) {
            iv_icon3.setImageResource(iconList.get(2));
        }
        if (num >= 4 && iconList.size() >= 4) {
            iv_icon4.setImageResource(iconList.get(3));
        }
        if (pos == 1 && iconSelecList.size() >= 1) {
            iv_bg1.setVisibility(VISIBLE);
            tvName1.setVisibility(VISIBLE);
            iv_icon1.setImageResource(iconSelecList.get(0));
        } else if (pos == 2 && iconSelecList.size() >= 2) {
            iv_bg2.setVisibility(VISIBLE);
            tvName2.setVisibility(VISIBLE);
            iv_icon2.setImageResource(iconSelecList.get(1));
        } else if (pos == 3 && iconSelecList.size() >= 3) {
            iv_bg3.setVisibility(VISIBLE);
            tvName3.setVisibility(VISIBLE);
            iv_icon3.setImageResource(iconSelecList.get(2));
        } else if (pos == 4 && iconSelecList.size() >= 4) {
            iv_bg4.setVisibility(VISIBLE);
            tvName4.setVisibility(VISIBLE);
            iv_icon4.setImageResource(iconSelecList.get(3));
        }
    }

    /**
     * Returns the tab count fixed in init; nothing in this class changes it afterward.
     */
    public int getNum() {
        return num;
    }
    public void setOnMatchTabSelectedListener(MatchTypeTab.OnMatchTabSelectedListener l) {
        this.listener = l;
    }

    /**
     * Receives the desc text of the chosen game on every slot click, including repeated clicks on
     * the slot already selected.
     */
    public interface OnMatchTabSelectedListener {
        void tabSelected(String name);
    }
}
