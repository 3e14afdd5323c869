/*
 * Describes one tappable row as an icon resource, a left label, a right label and a click
 * listener, and offers factories that fill all four for match commentary and for four sports. Each
 * factory builds a fresh instance, so two rows share nothing beyond a listener the caller may pass
 * to both. The three data fields carry Gson names, while the listener field has none and is set
 * only through the factories or its setter.
 */
package com.yb.ballworld.baselib.data.live.data.itemdata;

import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.R;

public class JumpLinkItem {
    @SerializedName("resId")
    private int resId;
    @SerializedName("leftText")
    private String leftText;
    @SerializedName("rightText")
    private String rightText;
    private View.OnClickListener onClickListener;

    /**
     * Every factory follows the same steps: pick a mipmap icon, set a fixed Chinese label pair,
     * then attach the caller's listener. A null listener is stored as is and later returned by
     * getOnClickListener.
     */
    public static JumpLinkItem createMatchLiveJump(View.OnClickListener clickListener) {
        JumpLinkItem itemData = new JumpLinkItem();
        itemData.setResId(R.mipmap.zzzb);
        itemData.setLeftText("赛事解说");
        itemData.setRightText("热门主播解说");
        itemData.setOnClickListener(clickListener);
        return itemData;
    }
    /**
     * Same shape as the factory above with the football icon and labels. A new sport needs its own
     * copy of this method with its own mipmap and text.
     */
    public static JumpLinkItem createFootballMatchJump(View.OnClickListener clickListener) {
        JumpLinkItem itemData = new JumpLinkItem();
        itemData.setResId(R.mipmap.football);
        itemData.setLeftText("足球赛事");
        itemData.setRightText("高清足球比赛");
        itemData.setOnClickListener(clickListener);
        return itemData;
    }
    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener clickListener) {
        JumpLinkItem itemData = new JumpLinkItem();
        itemData.setResId(R.mipmap.basketball);
        itemData.setLeftText("篮球赛事");
        itemData.setRightText("高清篮球比赛");
        itemData.setOnClickListener(clickListener);
        return itemData;
    }
    public static JumpLinkItem createTennisMatchJump(View.OnClickListener clickListener) {
        JumpLinkItem itemData = new JumpLinkItem();
        itemData.setResId(R.mipmap.tennis);
        itemData.setLeftText("网球赛事");
        itemData.setRightText("高清网球比赛");
        itemData.setOnClickListener(clickListener);
        return itemData;
    }
    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener clickListener) {
        JumpLinkItem itemData = new JumpLinkItem();
        itemData.setResId(R.mipmap.baseball);
        itemData.setLeftText("棒球赛事");
        itemData.setRightText("高清棒球比赛");
        itemData.setOnClickListener(clickListener);
        return itemData;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * Returns the listener given at creation or through the setter. This is null when none was
     * passed.
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
