/*
 * Builds a chat panel with two tabs: paged grids of gifts to send, and paged grids of backpack
 * items to send, use or stop using. The caller loads content with setGiftsData and setPacksData.
 * After server replies it adjusts the backpack with removePackItem, usePackData and notUsePack,
 * and it calls onShowDialog each time the panel opens. Selection lives in currentGift and
 * currentPack plus each item's selected flag. Adapter clicks change them and then refresh every
 * recorded grid page. The action buttons hand the selected item to caller listeners and are locked
 * for a while through delayed runnables on one shared Handler, which clearRunnable cancels.
 */
package com.yb.ballworld.baselib.widget.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingerx.banner.BannerView;
import com.pingerx.banner.holder.BannerHolderCreator;
import com.pingerx.banner.holder.BaseBannerHolder;
import com.zalmebex.sncomponent.chartlib.view.utils.DensityUtil;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.GiftCompatUrl;
import com.yb.ballworld.baselib.utils.ListUtil;
import com.yb.ballworld.common.utils.DisplayUtil;
import com.yb.ballworld.common.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the panel views, the selection state and the listeners the caller registers; the nested
 * adapters read and write the selection fields directly.
 */
public class GiftLayout extends FrameLayout {

    /**
     * Shown in place of the backpack pager when setPacksData receives an empty list.
     */
    private LinearLayout rlPackNull;
    private TextView     tvTabGift, tvTabPack, tvDesc;
    private TextView     tvMoney, tvTicket;

    /**
     * flowLikeView floats over the ticket label and flowLikeView2 over the diamond label; the
     * layout listeners in init keep their left margins aligned with those labels.
     */
    private FlowLikeView flowLikeView, flowLikeView2;

    /**
     * The gift tab shows only tvGiftSend; the backpack tab shows at most one of tvPackSend,
     * tvPackUse and tvPackCancel, as chosen by selectPackTab.
     */
    private TextView tvGiftSend, tvPackUse, tvPackCancel, tvPackSend;

    /**
     * Each banner page holds a sub-list of at most 8 items, bound by BannerHolder or PackHolder
     * into a 4-column grid.
     */
    private BannerView<List<Gift>>        bannerView;
    private BannerView<List<LivePackData>> packView;

    /**
     * rlPackPage is visible only while the backpack tab is active.
     */
    private RelativeLayout rlPack, rlPackPage;

    private View vGiftLine, vPackLine;
    private FrameLayout frameLayout;

    private RelativeLayout rlLayoutClose;
    /**
     * Invoked by the close area with the clicked view; while it is null a close click does
     * nothing.
     */
    private View.OnClickListener dismissListener;

    public void setDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }

    /**
     * After this the handler is null, and every later post is guarded by a null check, so a button
     * disabled from now on is never re-enabled by a timer; call it only when the panel is being
     * discarded.
     */
    public void clearRunnable() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Each constructor calls init(); the handler field is initialised before the constructor body
     * runs, so it already exists when init posts its first delayed runnable.
     */
    public GiftLayout(Context context) {
        super(context);
        init();
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each runnable is created once and reused, so removeCallbacks can cancel a pending copy
     * before the same one is reposted; a repeated click restarts the delay instead of queuing
     * several re-enables.
     */
    private ViewEnableRunnable giftSendRunnable;
    private ViewEnableRunnable packSendRunnable;
    private ViewPackUserAndCancelRunnable packUseAndCancelRunnable;

    /**
     * Inflates the layout into this view, binds the views, then wires the tabs and buttons. The
     * runnables must exist before setSendBtSelected(false), which posts giftSendRunnable, and the
     * gift tab listener must be set before performClick uses it.
     */
    private void init() {
        View      rootView = LayoutInflater.from(getContext()).inflate(R.layout.chat_gift_layout, this,
                true);

        RelativeLayout rlGift = rootView.findViewById(R.id.rl_chat_gift);
        rlPack = rootView.findViewById(R.id.rl_chat_pack);

        frameLayout = rootView.findViewById(R.id.frame_gift_layout);
        tvDesc = rootView.findViewById(R.id.tv_pack_desc);

        rlPackPage = rootView.findViewById(R.id.rl_live_pack_page);

        tvTabGift = rootView.findViewById(R.id.tv_tab_gift);
        vGiftLine = rootView.findViewById(R.id.view_chat_gift_line);

        tvTabPack = rootView.findViewById(R.id.tv_tab_pack);
        vPackLine = rootView.findViewById(R.id.view_chat_pack_line);

        bannerView = rootView.findViewById(R.id.bannerView);

        packView = rootView.findViewById(R.id.packView);

        rlPackNull = rootView.findViewById(R.id.ll_pack_null);

        tvGiftSend = rootView.findViewById(R.id.tv_send);

        tvPackUse = rootView.findViewById(R.id.tv_pack_use);
        tvPackCancel = rootView.findViewById(R.id.tv_pack_no_use);
        tvPackSend = rootView.findViewById(R.id.tv_pack_gift);

        tvTicket = rootView.findViewById(R.id.tv_money);
        // Placeholder until setTicket runs; getTicket strips the first two characters of this
        // label, so the label prefix must stay two characters long.
        tvTicket.setText("球票0");

        tvMoney = rootView.findViewById(R.id.ballDiamondNumber);
        tvMoney.setText("球钻0");

        rlLayoutClose = rootView.findViewById(R.id.rl_gift_close);

        flowLikeView = rootView.findViewById(R.id.flow_like_view);
        flowLikeView2 = rootView.findViewById(R.id.flow_like_view2);

        //防止用户快速点击
        giftSendRunnable = new ViewEnableRunnable(tvGiftSend);
        packSendRunnable = new ViewEnableRunnable(tvPackSend);
        packUseAndCancelRunnable = new ViewPackUserAndCancelRunnable(tvPackUse, tvPackCancel);

        // Starts with the default send label and keeps the gift send button disabled for the first
        // 400 ms.
        setSendBtSelected(false);

        rlGift.setOnClickListener(v -> selectGiftTab());

        //默认显示礼物
        rlGift.performClick();

        rlPack.setOnClickListener(v -> selectPackTab());

        // Passes currentGift, which is null until onShowDialog or an item click has set it. This
        // click has no lock of its own; the caller locks it through setSendBtSelected or
        // setSendGiftProBtSelected.
        tvGiftSend.setOnClickListener(v -> {
            if (giftListener != null) {
                giftListener.onSendClick(currentGift);
            }
        });

        // Ignores the click when nothing is selected. Otherwise it locks the button for 1000 ms
        // and sends the item converted by replaceGift(); with no listener set, nothing happens and
        // the button stays enabled.
        tvPackSend.setOnClickListener(v -> {
            if (packGiftListener != null) {
                if (currentPack == null) {
                    return;
                }
                tvPackSend.setEnabled(false);

                if (handler != null) {
                    handler.removeCallbacks(packSendRunnable);
                    handler.postDelayed(packSendRunnable, 1000);
                }
                packGiftListener.onSendClick(currentPack.replaceGift());
            }
        });

        // Use and cancel are locked together and share one runnable, so a click on either one
        // blocks both buttons for 1000 ms.
        tvPackUse.setOnClickListener(v -> {
            if (packUseListener != null) {
                if (currentPack == null) {
                    return;
                }
                tvPackUse.setEnabled(false);
                tvPackCancel.setEnabled(false);

                if (handler != null) {
                    handler.removeCallbacks(packUseAndCancelRunnable);
                    handler.postDelayed(packUseAndCancelRunnable, 1000);
                }
                packUseListener.onSendClick(currentPack);
            }
        });

        tvPackCancel.setOnClickListener(v -> {
            if (packCancelListener != null) {
                if (currentPack == null) {
                    return;
                }
                tvPackUse.setEnabled(false);
                tvPackCancel.setEnabled(false);

                if (handler != null) {
                    handler.removeCallbacks(packUseAndCancelRunnable);
                    handler.postDelayed(packUseAndCancelRunnable, 1000);
                }
                packCancelListener.onSendClick(currentPack);
            }
        });

        // The ticket and diamond labels only forward taps to the caller's listeners, which may be
        // null.
        tvTicket.setOnClickListener(v -> {
            if (ticketListener != null)
                ticketListener.onClick();
        });

        tvMoney.setOnClickListener(v -> {
            if (moneyListener != null)
                moneyListener.onClick();
        });

        rlLayoutClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            }
        });

        // Runs on the first layout and whenever the label's width changes, moving flowLikeView's
        // left margin to the label's x position in the window. While the width stays 0, lastWidth
        // stays 0 and the margin is set again on every layout pass.
        tvTicket.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private int lastWidth = 0;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = tvTicket.getWidth();
                if (width != lastWidth || lastWidth == 0) {
                    lastWidth = width;
                    //在可视区域中的位置
                    int[]                       posi  = new int[2];
                    view.getLocationInWindow(posi);
                    int                         x     = posi[0];
                    FrameLayout.LayoutParams    lp    =
                            (FrameLayout.LayoutParams) flowLikeView.getLayoutParams();
                    lp.leftMargin = x;
                    flowLikeView.setLayoutParams(lp);
                }
            }
        });

        // Same alignment as the ticket label, but for the diamond label and flowLikeView2.
        tvMoney.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            private int lastWidth = 0;

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = tvMoney.getWidth();
                if (width != lastWidth || lastWidth == 0) {
                    lastWidth = width;
                    //在可视区域中的位置
                    int[]                       posi  = new int[2];
                    view.getLocationInWindow(posi);
                    int                         x     = posi[0];
                    FrameLayout.LayoutParams    lp    =
                            (FrameLayout.LayoutParams) flowLikeView2.getLayoutParams();
                    lp.leftMargin = x;
                    flowLikeView2.setLayoutParams(lp);
                }
            }
        });
    }

    public RelativeLayout getRlPack() {
        return rlPack;
    }

    /**
     * Only the field changes; the tab click listener set in init stays on the inflated view.
     */
    public void setRlPack(RelativeLayout rlPack) {
        this.rlPack = rlPack;
    }

    /**
     * Re-enables the one view passed in; used as the delayed end of a click lock.
     */
    private static class ViewEnableRunnable implements Runnable {
        private View clickView;

        private ViewEnableRunnable(View view) {
            this.clickView = view;
        }

        @Override
        public void run() {
            if (clickView != null) {
                clickView.setEnabled(true);
            }
        }
    }

    /**
     * Re-enables both the use and the cancel button, and does so only when both references are
     * present.
     */
    private static class ViewPackUserAndCancelRunnable implements Runnable {
        private View enabledOneView;
        private View enabledTwoView;

        public ViewPackUserAndCancelRunnable(View viewOne, View viewTwo) {
            this.enabledOneView = viewOne;
            this.enabledTwoView = viewTwo;
        }

        @Override
        public void run() {
            if (enabledOneView != null && enabledTwoView != null) {
                enabledOneView.setEnabled(true);
                enabledTwoView.setEnabled(true);
            }
        }
    }

    /**
     * Switches to the backpack tab, hides every action button, then shows at most one. An empty
     * list shows none. No selection, or articleType 1, shows send. Otherwise userStatus 1 shows
     * cancel and anything else shows use. For example, articleType 3 with userStatus 0 shows only
     * the use button.
     */
    private void selectPackTab() {
        vPackLine.setVisibility(View.VISIBLE);
        vGiftLine.setVisibility(View.INVISIBLE);
        bannerView.setVisibility(View.GONE);
        rlPackPage.setVisibility(VISIBLE);

        tvPackUse.setVisibility(GONE);
        tvPackCancel.setVisibility(GONE);
        tvPackSend.setVisibility(GONE);
        tvGiftSend.setVisibility(GONE);

        tvTabGift.setTextColor(0xff333333);
        tvTabPack.setTextColor(0xff73c966);

        if (packList.isEmpty()) {
            return;
        }
        if (currentPack == null) {
            // With no selection the send button is visible, but its click returns early until an
            // item is picked.
            tvPackSend.setVisibility(VISIBLE);
            return;
        }
        if (currentPack.getArticleType() == 1) {
            tvPackSend.setVisibility(VISIBLE);
        } else {
            if (currentPack.getUserStatus() == 1) { //使用中
                tvPackCancel.setVisibility(VISIBLE);
            } else {
                tvPackUse.setBackgroundResource(R.drawable.bg_send_gift_unselected);
                tvPackUse.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The gift tab always shows its send button, whatever the selection, because the send click
     * itself copes with a null gift.
     */
    private void selectGiftTab() {
        vGiftLine.setVisibility(View.VISIBLE);
        vPackLine.setVisibility(View.INVISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        rlPackPage.setVisibility(GONE);

        tvPackUse.setVisibility(GONE);
        tvPackCancel.setVisibility(GONE);
        tvPackSend.setVisibility(GONE);

        tvTabPack.setTextColor(0xff333333);
        tvTabGift.setTextColor(0xff73c966);

        tvGiftSend.setVisibility(VISIBLE);
    }

    /**
     * The handler is created on the thread that constructs the view. recyclerGift and recyclerPack
     * gain an entry on every page bind and are not cleared here; updateGift and updatePack walk
     * them all.
     */
    private Handler           handler = new Handler();
    private List<RecyclerView> recyclerGift = new ArrayList<>();
    private List<RecyclerView> recyclerPack = new ArrayList<>();
    /**
     * The first items of the most recent non-empty data; onShowDialog resets the selection to
     * these.
     */
    private Gift               firstGift;
    private LivePackData       firstPack;

    /**
     * A null list is ignored. An empty list keeps the previous firstGift but sets no pages. Gifts
     * are split into groups of 8, so each page fills two rows of the 4-column grid.
     */
    public void setGiftsData(List<Gift> data) {
        if (data == null) {
            return;
        }
        if (!data.isEmpty()) {
            firstGift = data.get(0);
        }
        List<List<Gift>> list = ListUtil.partList(data, 8);
        bannerView.setPages(list, new BannerHolderCreator<List<Gift>, BaseBannerHolder<? super List<Gift>>>() {
            @Override
            public BaseBannerHolder<? super List<Gift>> onCreateBannerHolder() {
                return new BannerHolder();
            }
        });
    }

    /**
     * The panel's own copy of the backpack, rebuilt by setPacksData and edited in place by the
     * update methods.
     */
    private List<LivePackData> packList = new ArrayList<>();

    /**
     * packList is cleared before the null check, so null empties the list but leaves the views as
     * they were. Callers pass a separate list, because passing packList itself would be emptied by
     * this clear().
     */
    public void setPacksData(List<LivePackData> data) {
        packList.clear();
        if (data == null) {
            return;
        }
        // An empty list shows the placeholder and hides the pager and all three backpack action
        // buttons.
        if (data.isEmpty()) {
            rlPackNull.setVisibility(VISIBLE);
            packView.setVisibility(GONE);
            tvPackUse.setVisibility(GONE);
            tvPackCancel.setVisibility(GONE);
            tvPackSend.setVisibility(GONE);
            return;
        }
        packList.addAll(data);
        firstPack = packList.get(0);
        rlPackNull.setVisibility(GONE);
        packView.setVisibility(VISIBLE);

        // Rebinds the selection to the new object that has the same articleId and marks it
        // selected. If none matches, currentPack keeps the old object. selectPackTab then
        // refreshes the buttons and also switches the visible tab to the backpack.
        if (currentPack != null) {
            for (LivePackData packData : packList) {
                if (packData.getArticleId().equals(currentPack.getArticleId())) {
                    packData.setSelected(true);
                    currentPack = packData;
                    break;
                }
            }
            selectPackTab();
        }

        // The backpack is paged 8 items at a time, the same as the gifts, and each page is built
        // by PackHolder.
        List<List<LivePackData>> list = ListUtil.partList(packList, 8);
        packView.setPages(list,
                new BannerHolderCreator<List<LivePackData>, BaseBannerHolder<? super List<LivePackData>>>() {
            @Override
            public BaseBannerHolder<? super List<LivePackData>> onCreateBannerHolder() {
                return new PackHolder();
            }
        });
    }

    /**
     * Consumes one unit of articleId. A count above 1 is decremented, for example 3 becomes 2 and
     * the item stays selected. A count of 1 or less removes the item and clears the selection. The
     * pages are then rebuilt and the saved page index is restored; any exception is swallowed.
     */
    public void removePackItem(String articleId) {
        try {
            int currentItem = -1;
            if (packView.getViewPager() != null) {
                currentItem = packView.getViewPager().getCurrentItem();
            }
            if (!packList.isEmpty()) {
                LivePackData livePackData = null;
                for (LivePackData packData : packList) {
                    if (packData.getArticleId().equals(articleId)) {
                        if (packData.getCount() > 1) {      //如果对应的礼物数量大于1
                            packData.setCount(packData.getCount() - 1);
                        } else {
                            livePackData = packData;
                        }
                        break;
                    }
                }
                if (livePackData != null) {
                    packList.remove(livePackData);
                    currentPack = null;
                }

                // A fresh copy is passed because setPacksData clears packList before reading its
                // argument.
                setPacksData(new ArrayList<>(packList));
            }
            // If the saved index is greater than the pager's child count minus one, the pager
            // moves back one page; otherwise it returns to the same index.
            if (-1 != currentItem) {
                if (currentItem > (packView.getViewPager().getChildCount() - 1))
                    packView.getViewPager().setCurrentItem(currentItem - 1);
                else
                    packView.getViewPager().setCurrentItem(currentItem);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Among items of the same articleType, marks articleId as in use (1) and every other item of
     * that type as not in use (0); items of other types are left as they are. For example, with
     * type-3 items A (1) and B (0), using B gives A=0 and B=1. A null articleId throws, and the
     * exception is swallowed.
     */
    public void usePackData(String articleId, int articleType) {
        try {
            int currentItem = -1;
            if (packView.getViewPager() != null) {
                currentItem = packView.getViewPager().getCurrentItem();
            }
            if (!packList.isEmpty()) {
                List<LivePackData> list = new ArrayList<>();
                for (LivePackData packData : packList) {
                    if (articleType == packData.getArticleType()) {
                        if (articleId.equals(packData.getArticleId())) {
                            packData.setUserStatus(1);
                        } else {
                            packData.setUserStatus(0);
                        }
                    }
                    list.add(packData);
                }
                setPacksData(list);
            }
            if (-1 != currentItem) {
                packView.getViewPager().setCurrentItem(currentItem);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Clears the in-use flag only on the matching item of that type, then rebuilds the pages and
     * restores the page index, as usePackData does.
     */
    public void notUsePack(String articleId, int articleType) {
        try {
            int currentItem = -1;
            if (packView.getViewPager() != null) {
                currentItem = packView.getViewPager().getCurrentItem();
            }
            if (!packList.isEmpty()) {
                List<LivePackData> list = new ArrayList<>();
                for (LivePackData packData : packList) {
                    if (articleType == packData.getArticleType()) {
                        if (articleId.equals(packData.getArticleId())) {
                            packData.setUserStatus(0);
                        }
                    }
                    list.add(packData);
                }
                setPacksData(list);
            }
            if (-1 != currentItem) {
                packView.getViewPager().setCurrentItem(currentItem);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Each listener may be null, in which case its button click does nothing.
     */
    private OnLayoutClickListener                    giftListener;
    private OnLayoutClickListener                    packGiftListener;
    private OnPackSendClickListener                  packUseListener;
    private OnPackSendClickListener                  packCancelListener;
    private onMoneyClickLisenter                  moneyListener;
    private onTicketClickLisenter                 ticketListener;

    public interface OnLayoutClickListener {
        void onSendClick(Gift gift);
    }

    public interface OnPackSendClickListener {
        void onSendClick(LivePackData data);
    }

    public void setGiftSendClickListener(OnLayoutClickListener listener) {
        giftListener = listener;
    }

    public void setPackSendGiftListener(OnLayoutClickListener listener) {
        packGiftListener = listener;
    }

    public void setOnPackUseListener(OnPackSendClickListener listener) {
        packUseListener = listener;
    }

    public void setOnPackCancelListener(OnPackSendClickListener listener) {
        packCancelListener = listener;
    }

    public void setOnMoneyClickListener(onMoneyClickLisenter listener) {
        this.moneyListener = listener;
    }

    public void setOnTicketClickListener(onTicketClickLisenter listener) {
        this.ticketListener = listener;
    }

    /**
     * The label text is the diamond prefix resource followed by the formatted amount from
     * getMoney(String).
     */
    public void setMoney(String money) {
        tvMoney.setText(getContext().getString(R.string.qiu_zuan) + getMoney(money));
    }

    /**
     * 整数直接显示，否则格式化为两位小数
     */
    @NonNull
    private static String getMoney(String money) {
        // Empty input gives "0". A whole number drops its decimals, so "12.0" becomes "12". Other
        // values get two decimals, so "2.5" becomes "2.50" and "3.456" becomes "3.46". Text that
        // does not parse is logged and gives "0".
        if (TextUtils.isEmpty(money)) return "0";
        try {
            double moneyDouble = Double.parseDouble(money);
            if (moneyDouble == ((long) moneyDouble)) {
                return ((long) moneyDouble)+"";
            } else {
                DecimalFormat df       = new DecimalFormat("0.00");
                String        distance = df.format(moneyDouble);
                if (TextUtils.isEmpty(distance)) return "0";
                return distance;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * The ticket text is appended unformatted; getTicket needs it to be an integer to read it
     * back.
     */
    public void setTicket(String ticket) {
        tvTicket.setText(getContext().getString(R.string.qiu_piao) + ticket);
    }

    /**
     * Reads the value back from the label, so the result is the displayed, already rounded amount.
     */
    public double getMoney() {
        return operationMoney(tvMoney.getText().toString());
    }

    /**
     * Drops the first two characters when the text is longer than two, so "XY12.50" parses to
     * 12.5. This works only while the label prefix is exactly two characters; unparsable text
     * gives 0.
     */
    private double operationMoney(String money) {
        if (money.length() > 2) {
            money = money.substring(2);
        }
        try {
            return Double.valueOf(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same prefix stripping as operationMoney, but parsed as an int, so a decimal or oversized
     * value falls back to 0.
     */
    private int operationTicket(String ticket) {
        if (ticket.length() > 2) {
            ticket = ticket.substring(2);
        }
        try {
            return Integer.valueOf(ticket);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getTicket() {
        return operationTicket(tvTicket.getText().toString());
    }

    /**
     * The selected items passed to the send, use and cancel listeners; the adapter clicks,
     * onShowDialog and setPacksData reassign them.
     */
    private Gift currentGift;
    private LivePackData currentPack;

    /**
     * Each time the panel opens, the selection goes back to the first gift and first pack, with
     * the old flags cleared first so only one item per tab stays highlighted. The grids are then
     * refreshed, but the backpack buttons are not recomputed here.
     */
    public void onShowDialog() {
        if (currentGift != null) {
            currentGift.setSelected(false);
        }
        if (firstGift != null) {
            firstGift.setSelected(true);
            currentGift = firstGift;
        }
        updateGift();

        if (currentPack != null) {
            currentPack.setSelected(false);
        }
        if (firstPack != null) {
            firstPack.setSelected(true);
            currentPack = firstPack;
        }
        updatePack();
    }

    /**
     * A selection change can move the highlight to another page, and each page has its own
     * adapter, so every recorded grid is refreshed; errors are only logged.
     */
    private void updateGift() {
        try {
            for (RecyclerView r : recyclerGift) {
                if (r != null && r.getAdapter() != null) {
                    r.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backpack counterpart of updateGift, refreshing every recorded backpack grid.
     */
    private void updatePack() {
        try {
            for (RecyclerView r : recyclerPack) {
                if (r != null && r.getAdapter() != null) {
                    r.getAdapter().notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * true switches the send button to the combo label and selected background without touching
     * its enabled state. false restores the default label and background and locks the button for
     * 400 ms.
     */
    @SuppressLint("SetTextI18n")
    public void setSendBtSelected(boolean selected) {
        if (tvGiftSend != null) {
            tvGiftSend.isSelected();
            if (selected) {
                tvGiftSend.setText(getContext().getString(R.string.lian_ji));
                tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_selected);
            } else {
                tvGiftSend.setText(getContext().getString(R.string.zeng_song));
                tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_unselected);
                tvGiftSend.setEnabled(false);
                if (handler != null) {
                    handler.removeCallbacks(giftSendRunnable);
                    handler.postDelayed(giftSendRunnable, 400);
                }
            }
        }
    }

    /**
     * Does nothing while the button is already locked, so it never extends a running lock.
     * Otherwise it restores the default label and locks the button for 2000 ms.
     */
    public void setSendGiftProBtSelected(boolean selected) {
        if (tvGiftSend != null) {
            if (!tvGiftSend.isEnabled()) {
                return;
            }
            tvGiftSend.setText(getContext().getString(R.string.zeng_song));
            tvGiftSend.setBackgroundResource(R.drawable.bg_send_gift_unselected);
            tvGiftSend.setEnabled(false);
            if (handler != null) {
                handler.removeCallbacks(giftSendRunnable);
                handler.postDelayed(giftSendRunnable, 2000);
            }
        }
    }

    /**
     * @param type 1 球票  2 球钻
     */
    public void addLikeView(String text, int type) {
        // Empty text is ignored. Type 1 floats the text over the ticket label; any other type
        // floats it over the diamond label. The area passed is the label's width plus 10 dp by the
        // label's height, and the text gets eight leading spaces.
        if (!TextUtils.isEmpty(text)) {
            if (type == 1) {
                flowLikeView.addLikeView("        " + text,
                        tvTicket.getWidth() + DensityUtil.dip2px(getContext(), 10),
                        tvTicket.getHeight());
            } else {
                flowLikeView2.addLikeView("        " + text,
                        tvMoney.getWidth() + DensityUtil.dip2px(getContext(), 10),
                        tvMoney.getHeight());
            }
        }
    }

    /**
     * Binds one page of up to 8 gifts. The page root view is cast to RecyclerView, recorded for
     * updateGift, and given a new GiftAdapter in a 4-column grid.
     */
    class BannerHolder implements BaseBannerHolder<List<Gift>> {

        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji2;
        }

        @Override
        public void onBindData(View parent, List<Gift> giftGroup) {
            final RecyclerView recyclerView = (RecyclerView) parent;
            GiftLayout.this.recyclerGift.add(recyclerView);
            recyclerView.setAdapter(new GiftAdapter(parent.getContext(), giftGroup));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        /**
         * Page clicks are ignored; selection is handled by each grid cell's own click listener.
         */
        @Override
        public void onPageClick(View parent, int position, List<Gift> giftGroup) {

        }
    }

    /**
     * Backpack counterpart of BannerHolder, recording each page in recyclerPack and binding a
     * PackAdapter.
     */
    class PackHolder implements BaseBannerHolder<List<LivePackData>> {

        @Override
        public int getHolderResId() {
            return R.layout.holder_banner_emoji2;
        }

        @Override
        public void onBindData(View parent, List<LivePackData> packGroup) {
            final RecyclerView recyclerView = (RecyclerView) parent;
            GiftLayout.this.recyclerPack.add(recyclerView);
            recyclerView.setAdapter(new PackAdapter(parent.getContext(), packGroup));
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }

        @Override
        public void onPageClick(View parent, int position, List<LivePackData> giftGroup) {

        }
    }

    /**
     * Shows desc in a bubble near item view v; empty text leaves the bubble as it is. The left
     * margin is the item's screen x plus its width, minus the measured text width and 4 dp. The
     * top margin is the item's y relative to frameLayout, minus half the item height, plus 4 dp.
     * For example, an item at (300, 900), 120×150 px, frame top 600, text 200 px wide and 4 dp = 8
     * px gives x = 212 and y = 233.
     */
    private void showDesc(View v, String desc) {
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        tvDesc.setVisibility(VISIBLE);
        tvDesc.setText(desc);

        int[] pmLoc = new int[2];
        int[] fLoc  = new int[2];
        v.getLocationOnScreen(pmLoc);
        frameLayout.getLocationOnScreen(fLoc);

        float  width = tvDesc.getPaint().measureText(desc);

        int    x     = pmLoc[0] + v.getWidth() - (int) width - DisplayUtil.dip2px(4);
        int    y     = pmLoc[1] - fLoc[1] - v.getHeight() / 2 + DisplayUtil.dip2px(4);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) tvDesc.getLayoutParams();
        layoutParams.setMargins(x, y, 0, 0);
        tvDesc.setLayoutParams(layoutParams);
    }

    class PackAdapter extends BaseMultiItemQuickAdapter<LivePackData, BaseViewHolder> {

        private Context context;

        /**
         * Registers only item type 0, so every backpack cell uses holder_banner_pack_item.
         */
        public PackAdapter(Context context, @Nullable List<LivePackData> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.holder_banner_pack_item);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void convert(BaseViewHolder helper, final LivePackData item, int pos) {
            // A selected item gets the highlight background; if it is articleType 1 with an
            // animation URL containing ".gif" or ".GIF", the animation is loaded, otherwise the
            // logo. An unselected articleType 1 loads the URL picked by GiftCompatUrl; every other
            // case loads the logo.
            ImageView iv = helper.getView(R.id.iv_icon);
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);

                if (1 == item.getArticleType()) {
                    if (!TextUtils.isEmpty(item.getAnimationUrl()) && (item.getAnimationUrl().contains(".gif") || item.getAnimationUrl().contains(".GIF"))) {
                        Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                    } else {
                        Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                    }
                } else {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            } else {
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);

                if (1 == item.getArticleType()) {
                    Glide.with(mContext).load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(),
                            item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                } else {
                    Glide.with(mContext).load(item.getLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            }

            // Names longer than 4 characters are cut to the first 4 plus "...", so "ABCDEFG" shows
            // "ABCD...". An articleType 1 item with a count above 1 gets a red count suffix; the
            // span starts at length minus the suffix length, so only the suffix is coloured.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String                 str     = item.getName();
            //超出4个+...
            builder.append(str.length() > 4 ? str.substring(0, 4) + "..." : str);
            if (item.getArticleType() == 1 && item.getCount() > 1) {
                String countStr = " X" + item.getCount() + "个";
                builder.append(countStr);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2d2d")), builder.length() - countStr.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ((TextView) helper.getView(R.id.tv_name)).setText(builder);

            // Starts with the "remain" text. Type 1 replaces it with the price and a ticket unit
            // when giftType is 1, or a diamond unit otherwise. Types 2 and 5 append the count. Any
            // other type appends the days left until endDate.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(mContext.getString(R.string.remain));
            if (item.getArticleType() == 1) {
                spannableStringBuilder.clear();
                String temp = StringUtils.getBlance(item.getPrice()) +
                        mContext.getString(R.string.qiu_zuan);
                spannableStringBuilder.append(item.getGiftType() == 1 ? item.getPrice() + mContext.getString(R.string.qiu_piao) :
                        temp);
            } else if (item.getArticleType() == 2) {
                spannableStringBuilder.append(item.getCount() + "个");
            } else if (item.getArticleType() == 5) {
                spannableStringBuilder.append(item.getCount() + "个");
            } else {
                spannableStringBuilder.append(DateUtil.millisToDay(DateUtil.dateToMillis(item.getEndDate(), "yyyy-MM-dd hh:mm:SSS") - System.currentTimeMillis()) + "天");

                // The in-use suffix is a space plus three characters; the green span covers its
                // last 3 characters, leaving the space uncoloured.
                if (item.getUserStatus() == 1) {
                    spannableStringBuilder.append(" 使用中");
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#19bf00")), spannableStringBuilder.length() - 3, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            TextView priceTv = helper.getView(R.id.tv_price);
            priceTv.setText(spannableStringBuilder);

            // Ignored while the hosting Activity is finishing. Otherwise it clears the flags on
            // the previous selection and on firstPack, selects this item, refreshes every page,
            // and recomputes which backpack button is shown.
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                    if (currentPack != null) {
                        currentPack.setSelected(false);
                    }
                    if (firstPack != null) {
                        firstPack.setSelected(false);
                    }

                    item.setSelected(true);
                    currentPack = item;
                    updatePack();
                    selectPackTab();
                }
            });

            // The description appears only for the item already selected. Returning false leaves
            // the long press unconsumed, so the platform still delivers a click on release, which
            // selects the same item again.
            helper.getView(R.id.git_contanner).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (item.isSelected()) {
                        showDesc(v, item.getArticleDesc());
                    }
                    return false;
                }
            });

            // Hides the description bubble when the finger lifts or the gesture is cancelled. It
            // returns false so that click and long-press detection still run.
            helper.getView(R.id.git_contanner).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        tvDesc.setVisibility(GONE);
                    }
                    return false;
                }
            });
        }
    }

    class GiftAdapter extends BaseMultiItemQuickAdapter<Gift, BaseViewHolder> {

        private Context context;

        /**
         * Registers only item type 0, so every gift cell uses holder_banner_gift_item.
         */
        public GiftAdapter(Context context, @Nullable List<Gift> data) {
            super(data);
            this.context = context;
            addItemType(0, R.layout.holder_banner_gift_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Gift item, int pos) {
            // A selected gift shows its ".gif" or ".GIF" animation when it has one, or else the
            // URL picked by GiftCompatUrl. An unselected gift always uses the GiftCompatUrl
            // choice.
            if (item.isSelected()) {
                helper.getView(R.id.git_contanner).setBackgroundResource(R.drawable.bg_gift_rect_shap);

                if (!TextUtils.isEmpty(item.getAnimationUrl()) && (item.getAnimationUrl().contains(".gif") ||
                        item.getAnimationUrl().contains(".GIF"))) {
                    Glide.with(mContext).load(item.getAnimationUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
                } else
                    Glide.with(mContext).load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(),
                            item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
            } else {
                helper.getView(R.id.git_contanner).setBackgroundColor(Color.TRANSPARENT);

                Glide.with(mContext).load(GiftCompatUrl.getImageUrl(item.getAnimationUrl(),
                        item.getImgUrl())).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_icon));
            }

            // Uses the same 4-character truncation as the backpack names; a null name would throw
            // here.
            String  str     = item.getName();
            String  showStr = str;
            if (str.length() > 4) {
                showStr = str.substring(0, 4) + "...";
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(showStr);

            // Type 1 gifts are priced in integral with the ticket unit; all others show the price
            // formatted by StringUtils.getBlance with the diamond unit.
            if (item.getType() == 1) {
                ((TextView) helper.getView(R.id.tv_price)).setText(item.getIntegral() + mContext.getString(R.string.qiu_piao));
            } else {
                ((TextView) helper.getView(R.id.tv_price)).setText(StringUtils.getBlance(item.getPrice()) +
                        mContext.getString(R.string.qiu_zuan));
            }

            // Same single-selection update as the backpack cells. No tab refresh is needed,
            // because the gift tab's send button is always visible.
            helper.getView(R.id.git_contanner).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                    }
                    if (currentGift != null) {
                        currentGift.setSelected(false);
                    }
                    if (firstGift != null) {
                        firstGift.setSelected(false);
                    }

                    item.setSelected(true);
                    currentGift = item;
                    updateGift();
                }
            });
        }
    }

    /**
     * Callbacks for taps on the diamond and ticket labels, registered with setOnMoneyClickListener
     * and setOnTicketClickListener.
     */
    public interface onMoneyClickLisenter {
        void onClick();
    }

    public interface onTicketClickLisenter {
        void onClick();
    }
}
