/*
 * Builds a non-focusable popup that lists on/off switches for live-room effects, and stores each
 * switch in SpUtil under a key made of the switch id plus the current user id. createData reads
 * the stored flags into a fresh list for the adapter. A tap flips one row, writes it back through
 * setShowAniamtion, redraws the list and calls the listener. show reloads the list before each
 * display, and the static isShowAnimation lets other classes read a flag without an instance.
 */
package com.yb.ballworld.base.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.AnimationPreference;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveAnimationPreference {
    public static final String ID_SHOW_LUCKY_PKG_DIALOG = "ID_SHOW_LUCKY_PKG_DIALOG";//::红包弹窗
    public static final String ID_SHOW_ENTER_ROOM_ANIMATION = "ID_show_enter_room_animation";//::贵族入场特效
    public static final String ID_SHOW_GIFT_ANIMATION = "ID_show_gift_animation";//::礼物特效
    public static final String ID_SHOW_TOURIST_ENTER_MSG = "ID_SHOW_TOURIST_ENTER_MSG";//::游客入场消息
    public static final String ID_SHOW_ENTER_MSG = "ID_SHOW_ENTER_MSG";//::入场消息
    private Context context;
    private PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private ViewGroup conentView;
    private LiveAnimationPrefenceAdapter adapter;
    private OnPreferenceChangeListener listener;
    /**
     * Chooses which fourth row createData builds; setAnchor only affects lists built afterwards,
     * for example on the next show or update.
     */
    private boolean isAnchor;

    public LiveAnimationPreference(Context context, boolean isAnchor) {
        this.context = context;
        this.isAnchor = isAnchor;
        // initView must run first, because bindEvent registers on the adapter that initView
        // creates.
        initView();
        bindEvent();
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    private void initView() {
        popupWindow = new PopupWindow(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        conentView = (ViewGroup) layoutInflater.inflate(R.layout.pop_window_live_animation_layout, null);
        recyclerView = conentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveAnimationPrefenceAdapter(createData());
        recyclerView.setAdapter(adapter);

        // 设置弹出窗体的View
        popupWindow.setContentView(conentView);
        // 设置弹出窗体的宽
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景，配合setOutsideTouchable可点击外部关闭
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable, so the window underneath keeps key input while the popup is open.
        popupWindow.setFocusable(false);
        //设置PopupWindow是否可触摸
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    private void bindEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks the position against the current data, since update can replace the list
                // with a new one.
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    AnimationPreference animationPreference = (AnimationPreference) adapter.getData().get(position);
                    if (animationPreference != null) {
                        // The flag is flipped in memory and the same value is persisted at once,
                        // so the next createData reads it back unchanged.
                        animationPreference.setShow(!animationPreference.isShow());
                        setShowAniamtion(animationPreference.getId(), animationPreference.isShow());
                        adapter.notifyDataSetChanged();
                        if (listener != null) {
                            listener.onChange();
                        }
                    }
                }
            }
        });

    }

    /**
     * Does nothing for a null anchor; otherwise closes any open copy, reloads the flags (which
     * also calls the listener), measures the content and places it centred above v.
     */
    public void show(View v) {
        if (v == null) return;
        dismiss();
        update();
        conentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                makeDropDownMeasureSpec(popupWindow.getHeight()));
        int popupHeight = popupWindow.getContentView().getMeasuredHeight();
        int popupWidth = popupWindow.getContentView().getMeasuredWidth();
        // Centres the popup on the anchor: with a popup 300 px wide and an anchor 100 px wide,
        // offX = (300 - 100) / 2 * -1 = -100.
        int offX = (popupWidth - v.getWidth()) / 2 * -1;
        int dp15 = (int) context.getResources().getDimension(R.dimen.dp_15);
        // Drop-down placement starts at the anchor's bottom edge, so subtracting popup height plus
        // anchor height lifts the popup above the anchor; adding back dp15 lets its bottom edge
        // sit dp15 below the anchor's top edge.
        int offY = (popupHeight + v.getHeight() - dp15) * -1;
        PopupWindowCompat.showAsDropDown(popupWindow, v,
                offX, offY,
                Gravity.BOTTOM);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Always calls the listener after reloading, even when no flag changed.
     */
    public void update() {
        if (adapter != null) {
            adapter.setNewData(createData());
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onChange();
            }
        }
    }

    /**
     * Turns a popup width or height into a measure spec: WRAP_CONTENT gives UNSPECIFIED so the
     * content picks its own size, and any other value is taken as an exact pixel size.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * A key that has never been written reads as true, so every effect is on by default; for
     * example, user 123 reads ID_SHOW_GIFT_ANIMATION + "123".
     */
    public static boolean isShowAnimation(String key) {
        return SpUtil.getBoolean(DefaultV.stringV(key) + getUserId(), true);
    }

    public static void setShowAniamtion(String key, boolean show) {
        SpUtil.put(DefaultV.stringV(key) + getUserId(), show);
    }

    /**
     * Returns true as soon as any row is switched off, using the shown list when it is non-empty
     * and a freshly read list otherwise.
     */
    public boolean hasSetting() {
        List<AnimationPreference> data = null;
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            data = adapter.getData();
        } else {
            data = createData();
        }
        if (data != null) {
            for (AnimationPreference entity : data) {
                if (entity != null && !entity.isShow()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPreferenceChangeListener {
        void onChange();
    }

    /**
     * Falls back to "default" when nobody is logged in or the uid is null, so all logged-out
     * sessions share one set of flags.
     */
    private static String getUserId() {
        String uid = "default";
        if (LoginManager.isLogin()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                uid = "" + userInfo.getUid();
            }
        }
        return uid;
    }

    /**
     * Always returns four rows in a fixed order: red packet, noble entry, gift, then either the
     * enter-message row for viewers or the tourist enter-message row for anchors.
     */
    private List<AnimationPreference> createData() {
        List<AnimationPreference> data = new ArrayList<>();

        AnimationPreference entity1 = new AnimationPreference();
        entity1.setId(ID_SHOW_LUCKY_PKG_DIALOG);
        entity1.setShow(isShowAnimation(ID_SHOW_LUCKY_PKG_DIALOG));
        entity1.setName("屏蔽领取红包弹窗");
        data.add(entity1);

        AnimationPreference entity2 = new AnimationPreference();
        entity2.setId(ID_SHOW_ENTER_ROOM_ANIMATION);
        entity2.setShow(isShowAnimation(ID_SHOW_ENTER_ROOM_ANIMATION));
        entity2.setName("屏蔽贵族特效");
        data.add(entity2);

        AnimationPreference entity3 = new AnimationPreference();
        entity3.setId(ID_SHOW_GIFT_ANIMATION);
        entity3.setShow(isShowAnimation(ID_SHOW_GIFT_ANIMATION));
        entity3.setName("屏蔽礼物特效");
        data.add(entity3);

        if (!isAnchor) {
            AnimationPreference entity4 = new AnimationPreference();
            entity4.setId(ID_SHOW_ENTER_MSG);
            entity4.setShow(isShowAnimation(ID_SHOW_ENTER_MSG));
            entity4.setName("屏蔽入场消息");
            data.add(entity4);
        } else {
            AnimationPreference entity5 = new AnimationPreference();
            entity5.setId(ID_SHOW_TOURIST_ENTER_MSG);
            entity5.setShow(isShowAnimation(ID_SHOW_TOURIST_ENTER_MSG));
            entity5.setName("屏蔽游客入场消息");
            data.add(entity5);
        }
        return data;
    }
}
