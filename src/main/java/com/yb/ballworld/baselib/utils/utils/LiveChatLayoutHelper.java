/*
 * Links the live room to its chat input layout. It holds the layout, the optional click listener,
 * the horn list and the horn chosen from the pack. setChatLayout makes each mode button first
 * select its mode on the layout and then call the listener, so the listener always sees the new
 * mode. Getters return defaults while no layout is set, and horn counts are recomputed from the
 * pack horn and the list on every read.
 */
package com.yb.ballworld.baselib.utils.utils;

import android.view.View;

import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.widget.chat.LiveChatNewLayout;

import java.util.List;

/**
 * 直播间聊天输入框的状态：输入类型（0 文字、1 彩色文字、2 喇叭、3 炫彩弹幕）、所选颜色与弹幕、可用喇叭；
 * 输入框上的按钮点击先切换模式，再转给 OnClickListener
 */
public class LiveChatLayoutHelper {

    public interface OnClickListener {
        void onClick(View view);
    }

    private LiveChatNewLayout chatLayout;
    private OnClickListener clickListener;
    /**
     * Each horn's count is a string, parsed with StringParser whenever horns are counted or
     * chosen.
     */
    private List<HornBean> hornList;
    /** 从背包里选用的喇叭，优先于 hornList */
    private LivePackData packageHorn;

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void click(View v) {
        if (clickListener != null) clickListener.onClick(v);
    }

    public void setChatLayout(LiveChatNewLayout layout) {
        this.chatLayout = layout;
        if (layout == null) return;
        // Send and VIP clicks don't change the mode; they are only forwarded.
        layout.setOnSendListener(this::click);
        layout.setOnVipListener(this::click);
        layout.setOnTextClickListener(v -> {
            // Selecting first lets the listener read the new mode through getInputType.
            layout.setTextSelected();
            click(v);
        });
        layout.setOnColorClickListener(v -> {
            layout.setColorSelected();
            click(v);
        });
        layout.setOnHornClickListener(v -> {
            layout.setHornSelected();
            click(v);
        });
        layout.setOnHornShowClickListener(v -> {
            layout.setHornShowSelected();
            click(v);
        });
        layout.setOnBarrageClickListener(v -> {
            layout.setBarrageSelected();
            click(v);
        });
    }

    public int getInputType() {
        // Without a layout the type is 0, plain text.
        return chatLayout == null ? 0 : chatLayout.getInputType();
    }

    public String getInputContent() {
        return chatLayout == null ? "" : chatLayout.getInputContent();
    }

    public String getSelectChatColor() {
        return chatLayout == null ? LiveChatNewLayout.INPUT_DEFAULT_COLOR : chatLayout.getSelectChatColor();
    }

    public LivePackData getSelectBarrage() {
        return chatLayout == null ? null : chatLayout.getSelectBarrage();
    }

    public void setSelectBarrage(LivePackData barrage) {
        if (chatLayout != null) chatLayout.setSelectBarrage(barrage);
    }

    public void cancelSelectBarrage() {
        if (chatLayout != null) chatLayout.cancelSelectBarrage();
    }

    public void clearInputContent() {
        if (chatLayout != null) chatLayout.clearInputContent();
    }

    /**
     * 回到普通文字模式
     */
    public void restSelected() {
        if (chatLayout != null) chatLayout.setTextSelected();
    }

    public void setChatTextColors(List<ChatTxtColor.ColorList> colors) {
        if (chatLayout != null) chatLayout.setTextColors(colors);
    }

    /**
     * 可用的喇叭；有喇叭时输入框显示喇叭数入口
     */
    public void setHornList(List<HornBean> hornList) {
        // The list is kept even without a layout, so getHornCount still includes it after a layout
        // is set.
        this.hornList = hornList;
        if (chatLayout != null) {
            long count = getHornCount();
            chatLayout.setHornCount(count);
            // A count of 0 updates the number but doesn't hide an entry that is already shown.
            if (count > 0) chatLayout.showHornShowView();
        }
    }

    /**
     * 可用喇叭总数（含背包里选中的）
     */
    public long getHornCount() {
        // A chosen pack horn counts as at least 1, even with a count of 0; e.g. that horn plus
        // list counts "2" and "3" gives 1 + 5 = 6.
        long count = packageHorn == null ? 0 : Math.max(1, packageHorn.getCount());
        if (hornList != null) {
            for (HornBean horn : hornList) count += StringParser.toLong(horn.getCount());
        }
        return count;
    }

    /**
     * 发喇叭用的物品 id：背包里选中的喇叭，否则第一个数量大于 0 的喇叭
     */
    public String getHornArticleId() {
        if (packageHorn != null) return packageHorn.getArticleId();
        if (hornList != null) {
            for (HornBean horn : hornList) {
                // Entries whose count isn't above 0 are skipped, so the id returned belongs to a
                // horn with a positive count.
                if (StringParser.toLong(horn.getCount()) > 0) return horn.getArticleId();
            }
        }
        // An empty id means no horn was found.
        return "";
    }

    public void setSelectPackageHorn(LivePackData horn) {
        // Passing null drops the pack horn and leaves only the list.
        this.packageHorn = horn;
        if (chatLayout != null) chatLayout.setHornCount(getHornCount());
    }

    /**
     * 打开输入框时按背包物品类型预选模式：2 炫彩弹幕（由弹幕弹窗选中具体弹幕），5 喇叭
     */
    public void showPreSelect(int articleType) {
        if (chatLayout == null) return;
        // Type 5 refreshes the count and selects horn mode, type 2 selects barrage mode, and any
        // other type changes nothing.
        if (articleType == 5) {
            chatLayout.setHornCount(getHornCount());
            chatLayout.setHornSelected();
        } else if (articleType == 2) {
            chatLayout.setBarrageSelected();
        }
    }
}
