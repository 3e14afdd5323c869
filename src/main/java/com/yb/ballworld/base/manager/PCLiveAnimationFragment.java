/*
 * Draws live-room effects over a container by subscribing to LiveEventBus channels and passing
 * each payload to a LiveAnimManager built in initView. Room channels end with the room's live UUID
 * and carry ready-made Gift objects that go straight to the manager. Global IM channels carry raw
 * messages; LiveAnimManager.Builder converts them first, and any message whose anchor id equals
 * this room's anchor is dropped. Every observer is bound to this fragment's lifecycle, and the
 * manager is released in onDestroyView.
 */
package com.yb.ballworld.base.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;

public class PCLiveAnimationFragment extends BaseRefreshFragment {
    private LiveAnimManager animManager;
    private RelativeLayout layoutContainer;
    /**
     * Never null once getIntentData has run, because a missing argument is replaced by an empty
     * LiveRoomParams; initView and bindEvent rely on this.
     */
    private LiveRoomParams params;

    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation_layout;
    }

    @Override
    protected void initView() {
        layoutContainer = (RelativeLayout) findView(R.id.layout_container);
        int liveHeight = params.getVideoHeight();
        int leftBottomMargin = (int)AppUtils.getDimension(R.dimen.dp_100);

        // The first value is the video height and the other two are that height plus dp_100; for
        // example, 600 px video and a 300 px margin give 600, 900, 900.
        animManager = new LiveAnimManager(layoutContainer, liveHeight, liveHeight + leftBottomMargin, liveHeight + leftBottomMargin);
    }

    @Override
    protected void bindEvent() {
        // Keys ending in getLiveUUID limit delivery to events posted for this room.
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + params.getLiveUUID(), Gift.class).observe(this, data -> {
            if (animManager != null) {
                animManager.showProGiftAnimation(data);
            }
        });
        //::贵族加入/升级
        LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).observe(this, new Observer<LiveWealthLevel>() {
            @Override
            public void onChanged(LiveWealthLevel data) {
                // Only messages about other anchors become marquees; messages for this room's
                // anchor are skipped.
                if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        // The builder turns the IM message into the Gift form that the manager
                        // takes.
                        Gift gift = LiveAnimManager.Builder.wealthLevelMarqueeYX(data);
                        animManager.showWealthLevelMarquee(gift);
                    }
                }
            }
        });

        //::用户赠送礼物提示信息
        LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).observe(this, new Observer<LiveGiftFeedback>() {
            @Override
            public void onChanged(LiveGiftFeedback data) {
                if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        Gift gift = LiveAnimManager.Builder.giftFeedbackMarqueeFromYX(data);
                        animManager.showGiftFeedbackMarquee(gift);
                    }
                }
            }
        });
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(),Gift.class).observe(this, data -> {
            if (animManager != null) {
                animManager.showLiteGiftAnimation(data);
            }
        });
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" +params.getLiveUUID(), Gift.class).observe(this, data -> {
            if (animManager != null ){
                animManager.showNobleEnterMarquee(data);
            }
        });
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + params.getLiveUUID(), Gift.class).observe(this, data -> {
            if (animManager != null ){
                animManager.showBroadcastMarquee(data);
            }
        });
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + params.getLiveUUID(), Gift.class).observe(this, data -> {
            if (animManager != null ){
                animManager.showWealthLevelMarquee(data);
            }
        });
        //::直播公屏-公聊-贵族用户进房动画
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift data) {
                if (animManager != null ){
                    animManager.showNobleMarquee(data);
                }
            }
        });
        //::礼物反馈文本
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift data) {
                if (animManager != null ){
                    animManager.showGiftFeedbackMarquee(data);
                }
            }
        });
        // observeSticky hands over the last tab value posted before this observer subscribed, so
        // the visibility is right from the start; effects are shown only while the tab is "聊天".
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observeSticky(this, new Observer<String>() {
            @Override
            public void onChanged(String data) {
                if (animManager != null) {
                    animManager.changeAnimVisible("聊天".equals(data));
                }
            }
        });
        // Noble-opening messages from other anchors are shown as noble marquees.
        LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).observe(this, data -> {
            if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                if (animManager != null ){
                    Gift gift = LiveAnimManager.Builder.nobleMarqueeFromYX(data);
                    animManager.showNobleMarquee(gift);
                }
            }
        });
        //::直播间-豪华礼物全局飘条
        LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class).observe(this, data -> {
            if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                // Global big-gift marquees are skipped when the current user sent the gift, or
                // when the gift-effect switch stored for this user is off.
                if (isSelf(data.getUserId())) return;
                if (!LiveAnimationPreference.isShowAnimation(LiveAnimationPreference.ID_SHOW_GIFT_ANIMATION)) return;
                if (animManager != null ){
                    animManager.showProGiftMarquee(LiveAnimManager.Builder.proGiftMarqueeFromYX(data));
                }
            }
        });
        //::直播言论广播（对应直播言论广播模板）
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg data) {
                if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showBroadcastMarquee(LiveAnimManager.Builder.broadcastMarqueeFromYX(data));
                    }
                }
            }
        });
        // Unlike the room channels above, this channel and the last one skip null payloads.
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift data) {
                if (data != null) {
                    if (animManager != null) {
                        animManager.showReceiveLuckyPKgMarquee(data);
                    }
                }
            }
        });
        //::瞬间领取红包提示
        LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver"+"—s—", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg data) {
                if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showReceiveLuckyPKgMarquee(LiveAnimManager.Builder.receiveLuckyPKgMarqueeFromYX(data));
                    }
                }
            }
        });
        //::直播间-   发包人领取时间公告
        LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver"+"—s—", LuckyPkgMsg.class).observe(this, new Observer<LuckyPkgMsg>() {
            @Override
            public void onChanged(LuckyPkgMsg data) {
                if (data != null && !data.getAnchorId().equals(params.getAnchorId())) {
                    if (animManager != null) {
                        animManager.showSendLuckyPKgMarquee(LiveAnimManager.Builder.sendLuckyPKgMarqueeFromYX(data));
                    }
                }
            }
        });
        //::发送幸运红包或者拼手气红包文本提示
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift data) {
                if (data != null) {
                    if (animManager != null) {
                        animManager.showSendLuckyPKgMarquee(data);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the manager's resources together with the view that holds its container.
        if (animManager != null) {
            animManager.release();
        }
    }

    /**
     * An empty id or a current uid of 0 never matches; otherwise the uid's decimal text must equal
     * userId, so 12345 matches "12345" but not "012345".
     */
    protected boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        long meId = LoginManager.getUid();
        if (meId == 0) {
            return false;
        }
        return String.valueOf(meId).equals(userId);
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }


}
