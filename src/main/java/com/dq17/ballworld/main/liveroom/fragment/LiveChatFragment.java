/*
 * Runs the chat pane of a live room: it enters the chat room through LiveChatManager, turns each
 * received message either into a LiveEventBus post (bets, kicks, mutes, titles, ads, live state)
 * or into a row of liveChatAdapter, and posts danmu, gift and mount animations for the player
 * layers to pick up. Outgoing text goes sendMessage → sendMsg → createMsg → mPresenter.checkMsg;
 * the msgCheckData observer then hands the message to liveChatManager, and sendMsgCallback keeps
 * the local echo row's status in step. LiveChatVM LiveData (gifts, packs, VIP, colours, horns,
 * barrages, identity, notice, banner) feeds the gift panel, the input helper and the flags used to
 * filter entry messages. initView builds every view and manager and ends by wiring clicks, and
 * bindEvent's observers use those same objects. Shared fields such as params, identity,
 * userVipInfo, onlineNum, enterChatRoomTime and recyclerViewIsClock are read across the send,
 * receive and scroll paths.
 */
package com.dq17.ballworld.main.liveroom.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.dq17.ballworld.main.liveroom.vm.LiveChatVM;
import com.dq17.ballworld.main.manager.LiveChatAdminManager;
import com.dq17.ballworld.main.manager.LiveChatManager;
import com.dq17.ballworld.main.ui.activity.VipHomeActivity;
import com.dq17.ballworld.main.ui.adapter.LiveChatAdapter;
import com.dq17.ballworld.main.widget.HornRightDialog;
import com.dq17.ballworld.main.widget.LiveBarragePopProvider;
import com.dq17.ballworld.main.widget.NobilityWillExpireDialog;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.base.SoftKeyBoardListener;
import com.yb.ballworld.base.event.ILiveChatClickListener;
import com.yb.ballworld.base.event.ILiveLongChatClickListener;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.base.manager.LiveAnimManager;
import com.yb.ballworld.base.manager.LiveAnimationPreference;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.ChatMsgAboutMe;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.data.live.GiftPointLive;
import com.yb.ballworld.baselib.data.live.HornBean;
import com.yb.ballworld.baselib.data.live.NoticeBean;
import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.live.callback.SendMsgCallback;
import com.yb.ballworld.baselib.data.live.data.entity.BetInfo;
import com.yb.ballworld.baselib.data.live.data.entity.VipHomeParam;
import com.yb.ballworld.baselib.data.match.ChatTxtColor;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.entity.GiftType;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.DataUtils;
import com.yb.ballworld.baselib.utils.utils.LiveChatLayoutHelper;
import com.yb.ballworld.baselib.utils.utils.ThreadManager;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.baselib.widget.chat.GiftLayout;
import com.yb.ballworld.baselib.widget.chat.LiveChatInputDialog;
import com.yb.ballworld.baselib.widget.chat.LiveChatNewLayout;
import com.yb.ballworld.baselib.widget.chat.LiveGiftDialog;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.api.ResourceConfigApi;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.thirdparty.umeng.UmengUtil;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.main.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天内容相关
 */
public class LiveChatFragment extends BaseRefreshFragment {

    /**
     * Prefix of the per-room danmu channel; sendDanMuToServer appends the room's live UUID, so two
     * rooms open at once post on different keys.
     */
    public static final String EVENT_DANMU = "event_danma";
    private LiveChatNewLayout chatLayout;
    private LiveChatInputDialog inputDialog;
    private LiveChatLayoutHelper chatLayoutHelper;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment; it carries the delayed entry messages and the gift-merge timeout runnables,
     * which check isFinish themselves because nothing here removes them on destroy.
     */
    private Handler handler = new Handler();
    private ImageView ivAnimationPref, ivEmoji, ivBanner;
    private LinearLayout llVipLayout, llRedPacketLayout, llGiftLayout;
    private TextView tvInput, tvMore, tvNotice;
    private RecyclerView recyclerViewChat, recyclerViewGift;
    private LiveChatAdapter liveChatAdapter;//聊天列表
    /**
     * Fed only by showBallTicketEvent, so it holds just the ticket-type gift messages shown in the
     * temporary side list.
     */
    private LiveChatAdapter liveGiftAdapter;//礼物列表
    private ScrollView scrollView;
    private ViewGroup layoutNotice;
    private PlaceholderView placeholder;
    private LiveRoomParams params;
    private LiveGiftDialog giftDialog;
    private GiftLayout giftLayout;
    private LiveAnimationPreference animationPreference;
    private LiveBarragePopProvider barragePopProvider;
    private LiveChatAdminManager adminManager;
    private HornRightDialog hornRightDialog;
    private ChoiceDialog ticketDialog;
    /**
     * Written by receiveLiveRoomData for type 8 and 9 messages and read again by updateAdapter for
     * the same message, so it must be set before updateAdapter runs; other message types leave the
     * previous value in place.
     */
    private String giftId;
    /**
     * Flips to true on the first packsData delivery only, so later pack reloads never recompute
     * enterMout; enterRoomResult reads it so the mount entry is sent by whichever of pack loading
     * and room entry finishes second.
     */
    private boolean hasGetMountData = false;
    /**
     * Mount picked by mPresenter.getMoute from the first pack list; null makes enterMsg fall back
     * to a plain entry line or only the room notice.
     */
    private LivePackData enterMout;
    /**
     * Pack item chosen last, either from the gift panel's use button or from the barrage popup;
     * the prop use and cancel requests and the input dialog's onShow all read this one field.
     */
    private LivePackData userPackData;
    /**
     * Message whose sender was long-pressed for an @ reply; tapping the input bar clears it, and
     * sendMessage and sendDanMuToServer take the link user id and nickname from it.
     */
    private ChatMsgBody longPressChatMsg;
    /**
     * Pending combo gift rows keyed by gift id followed by sender user id; each held message's tag
     * is the Runnable that will flush it into the chat list after a quiet period.
     */
    private Map<String, ChatMsgBody> giftMsgMap = new HashMap<>();
    private LiveChatVM mPresenter;
    private CommonDialog qiuZhuanDialog;
    /**
     * Set true in initView and false in onDestroyView; isActive exposes it to the base class.
     */
    private boolean mActive = true;
    private List<Gift> gifts = new ArrayList<>();
    /**
     * Chat identity of the current user, 0 when logged out or unknown; updated from identityData
     * and from type 16 messages about the user, and written as a string into every outgoing
     * message by createMsg.
     */
    private int identity;
    private UserVipInfo userVipInfo;
    private List<LivePackData> packs = new ArrayList<>();
    private LiveChatManager liveChatManager;
    /**
     * Guards leaveChatRoom so the room is left only once, although both the activity-finish event
     * and onDestroyView call it.
     */
    private boolean isLeave = false;
    /**
     * Set when a pack item opens the input dialog; the dialog's onShow listener reads it to
     * preselect the item and then always resets it.
     */
    private boolean usePackageHorn = false;
    /**
     * True while the user has scrolled up through the history; scrollToBottom does nothing in that
     * state and tvMore is shown to jump back.
     */
    private boolean recyclerViewIsClock;
    private RelativeLayout rlHaveAboutMeMessageContainer;
    private TextView tvAboutMeMsgCount;
    /**
     * One ChatMsgAboutMe per message that reaches the chat list, holding the adapter size at that
     * moment as its index and a flag for whether it @-mentions the current user.
     */
    private List<ChatMsgAboutMe> listMsg = new ArrayList<>();
    /**
     * Number of unread @-mentions shown in tvAboutMeMsgCount; while it is above zero, scrolling up
     * does not lock the list.
     */
    private int count = 0;
    /**
     * Online count from KEY_Live_OnLine_CountEvent; it stays -1 until a parsable value arrives,
     * and the entry-message filters treat -1 like a crowded room.
     */
    private int onlineNum = -1;
    private CommonBannerInfo topBannerData;

    /**
     * 进入聊天室的时间，早于此时间的进场消息不显示
     */
    private long enterChatRoomTime;
    /**
     * Ensures the room-notice row is added to the list at most once for the life of the fragment.
     */
    private boolean showNotice = false;

    /**
     * Reset at the start of each sendMessage and filled only when an @ reply is split, so horn and
     * barrage requests carry the link of that send alone.
     */
    String linkUserId = "";
    String linkNickName = "";

    /**
     * Keeps the local echo of outgoing messages in step: status 0 while sending, 1 on success, 2
     * on failure; each step also re-evaluates the empty hint.
     */
    private SendMsgCallback sendMsgCallback = new SendMsgCallback() {
        @Override
        public void onDelete(ChatMsgBody msg) {
            deleteData(msg);
            showEmptyHint();
        }

        @Override
        public void onSending(ChatMsgBody msg) {
            // Colour barrages (type 11) never get a local chat row; they are shown only through
            // the danmu channel.
            if (msg.getMsgType() == 11) {
                return;
            }
            // Status 0 is set before addData so the new row is drawn in its sending state from the
            // first frame.
            msg.setStatus(0);
            addData(msg);
            showEmptyHint();
        }

        @Override
        public void onSuccess(ChatMsgBody msg) {
            msg.setStatus(1);
            showEmptyHint();
        }

        @Override
        public void onFailed(ChatMsgBody msg, int code, String message) {
            // Status 2 plus notifyItemChat redraws the row as failed; clickType 2 in the chat
            // adapter later resends it through checkMsg.
            msg.setStatus(2);
            notifyItemChat(msg);
            showEmptyHint();
            // Code 23408 switches the admin manager to muted, which refreshes the input bar
            // through chatMuteEventListener; 23409 posts the kick-out event for this room, the
            // same event roomCallback posts for a failed entry.
            if (code == 23408) {
                if (adminManager != null) {
                    adminManager.onMuteStateChanged(true);
                }
            } else if (code == 23409) {//被踢出房间了
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID(), Boolean.class).post(true);
            }
        }
    };

    /**
     * params travel as a Serializable argument so they survive fragment re-creation; initVM reads
     * them back.
     */
    public static LiveChatFragment newInstance(LiveRoomParams params) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_chat;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveChatVM.class);
        // A missing argument yields an empty LiveRoomParams instead of null, so later getters run
        // on default values rather than failing on params.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        mActive = true;
        placeholder = findView(R.id.placeholder);
        // Both callbacks are attached before enterRoom is called below, so the entry result and
        // the first received messages reach this fragment.
        liveChatManager = new LiveChatManager(this, params.getChatId());
        liveChatManager.setEnterRoomCallback(roomCallback);
        liveChatManager.setReceiveCallback(receiveCallback);

        // One chatLayout instance is shared by the input dialog and chatLayoutHelper; the helper
        // reads input content, colour and barrage selection from it at send time.
        chatLayout = new LiveChatNewLayout(getActivity());
        inputDialog = new LiveChatInputDialog(getActivity(), chatLayout);
        chatLayoutHelper = new LiveChatLayoutHelper();
        chatLayoutHelper.setChatLayout(chatLayout);

        giftLayout = new GiftLayout(getActivity());
        giftDialog = new LiveGiftDialog(getActivity(), giftLayout);
        // Anchor status is fixed from the login state at creation; the login and logout observers
        // update it later.
        animationPreference = new LiveAnimationPreference(getActivity(), isAnchor(params.getAnchorUserId(), getUserId()));
        placeholder = findView(R.id.placeholder);
        layoutNotice = findView(R.id.hintLayout);
        tvNotice = findView(R.id.iv_room_notice);
        recyclerViewChat = findView(R.id.recyclerViewChat);
        scrollView = findView(R.id.scroll);

        liveChatAdapter = new LiveChatAdapter(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewChat.setLayoutManager(linearLayoutManager);
        recyclerViewChat.setAdapter(liveChatAdapter);
        // With no item animator, the status changes pushed by notifyItemChanged redraw rows in
        // place.
        recyclerViewChat.setItemAnimator(null);
        // Gifts, packs and the user's balances load right away; their LiveData observers fill the
        // gift panel once bindEvent has registered them.
        mPresenter.getGifts();
        mPresenter.getPacks();
        mPresenter.updateUserInfo();

        ivBanner = findViewById(R.id.iv_top_banner);

        RelativeLayout rlChatContent = findView(R.id.rl_chat_content);
        llVipLayout = rlChatContent.findViewById(R.id.layoutVip);
        llGiftLayout = rlChatContent.findViewById(R.id.layoutGift);
        llRedPacketLayout = findView(R.id.layoutRedPacket);
        tvInput = rlChatContent.findViewById(R.id.et_chat_input);
        ivEmoji = rlChatContent.findViewById(R.id.iv_chat_emo_icon);
        ImageView ivGiftGif = rlChatContent.findViewById(R.id.iv_gift_gif);
        ImgLoadUtil.loadOrigin(mContext, R.drawable.ic_chat_gift_v4, ivGiftGif);
        ivAnimationPref = findView(R.id.iv_barrage_setting);
        setAnimationPrefSelected();
        // Test rooms are registered with GrayImHelper before entering so the IM layer knows the
        // room; leaveChatRoom removes the id again.
        if (params.isTest()) {
            GrayImHelper.getInstance().addRoomId(params.getChatId(), params.getShowImType());
        }
        liveChatManager.enterRoom();

        // adminManager is created after enterRoom, and isSelfMute returns false until it exists;
        // changeInputTextViewContent depends on it, which is why the refresh comes right after.
        adminManager = new LiveChatAdminManager(getActivity(), this, params, chatMuteEventListener);
        //刷新输入框状态
        changeInputTextViewContent();

        recyclerViewGift = findViewById(R.id.recyclerViewGift);
        liveGiftAdapter = new LiveChatAdapter(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager giftAdapter = new LinearLayoutManager(getContext());
        recyclerViewGift.setLayoutManager(giftAdapter);
        recyclerViewGift.setAdapter(liveGiftAdapter);

        tvMore = findView(R.id.tv_more);

        rlHaveAboutMeMessageContainer = findViewById(R.id.rl_have_about_me_message_container);
        tvAboutMeMsgCount = findViewById(R.id.tv_about_me_msg_count);


        // Keyboard height changes are forwarded so the input dialog can reposition itself above
        // the keyboard.
        SoftKeyBoardListener.getInstance(getLifecycle(), findView(R.id.rootView))
                .addKeyBoardChangeListener((isKeyBoardShowing, softKeyBoardHeight) -> {
                    inputDialog.processKeyboardChangedEvent(softKeyBoardHeight, isKeyBoardShowing);
                });
        // Wiring clicks last relies on every view, adapter and helper above being assigned.
        handlerClickEvent();
    }


    @Override
    protected void bindEvent() {
        // A chat height change drops any scroll lock and scrolls the list to its end; when the
        // list is empty, the empty-state scroll view is pushed to its bottom instead.
        LiveEventBus.get("KEY_LIVE_CHAT_HEIGTH_CHANGE_" + params.getLiveUUID(), Integer.class).observe(this, new Observer<Integer>() {
            private int dp_52 = (int) getResources().getDimension(R.dimen.dp_52);

            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    int chatHeight = integer;
                    if (chatHeight < dp_52) {
                        chatHeight = dp_52;
                    }
                    clockScroll(false);
                    scrollToBottom();
                }
                if (scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
        // A change of the public speaking bar reloads packs and horns so the input helper's horn
        // counts stay current.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //公共发言条变化了
                if (mPresenter != null) {
                    mPresenter.getPacks();
                    mPresenter.getHornInfo();
                }
            }
        });

        // A ball-diamond change only needs fresh balances, so only the user info is reloaded.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_QZ_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //球钻变化了
                if (mPresenter != null) {
                    mPresenter.updateUserInfo();
                }
            }
        });
        // Reloads every input-related resource: packs, VIP info, text colours, barrage items and
        // horns.
        LiveEventBus.get("KEY_LIVE_ACTIVITYS_GET_BROADCAST_", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //公共发言条变化了
                if (mPresenter != null) {
                    mPresenter.getPacks();
                    mPresenter.getUserVipInfo();
                    mPresenter.getChatColors();
                    mPresenter.getBarrageData();
                    mPresenter.getHornInfo();
                }
            }
        });
        // Gifts sent from the betting area take the same sendGifts path as the panel but skip the
        // balance checks done in the panel's send listener.
        LiveEventBus.get("KEY_MAIN_BET_SEND_GIFT", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGifts(gift);
            }
        });
        // Replaces the gift catalogue used by getGiftById; until it arrives, received gift
        // messages keep their raw id text and are neither animated nor merged.
        mPresenter.giftsData.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> gifts) {
                LiveChatFragment.this.gifts = gifts;
                giftLayout.setGiftsData(gifts);
            }
        });
        mPresenter.packsData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> packs) {
                LiveChatFragment.this.packs = packs;
                giftLayout.setPacksData(packs);
                if (hasGetMountData == false) {
                    hasGetMountData = true;
                    // The mount is taken from the first pack list only; it is sent here when the
                    // room is already entered, otherwise enterRoomResult sends it once entry
                    // succeeds.
                    enterMout = mPresenter.getMoute(LiveChatFragment.this.packs);
                    if (isLogin() && liveChatManager.hasEnter()) {
                        enterMsg(enterMout);
                    }
                }

            }
        });
        // The result's tag carries the gift type as an Integer; without it giftType stays -1 and
        // no balance is refreshed. After any result, the ticket or diamond balance is reset from
        // LoginManager's cached user so the optimistic deduction made on click is replaced.
        mPresenter.giftPointData.observe(this, new Observer<LiveDataResult<GiftPointLive>>() {
            @Override
            public void onChanged(LiveDataResult<GiftPointLive> data) {
                if (data != null) {
                    Object tag = data.getTag();
                    int giftType = -1;
                    if (tag != null && tag instanceof Integer) {
                        giftType = (int) tag;
                    }
                    if (!data.isSuccessed()) {
                        // Server errors that mention logging in again are replaced by a generic
                        // gift-send failure toast; any other error text is shown as is.
                        if (!data.getErrorMsg().contains("重新登录")){
                            showToastMsgShort(data.getErrorMsg());
                        }else {
                            showToastMsgShort("发送礼物失败");
                        }
                    } else {
                        UmengUtil.clickEvent(getActivity(), "", "直播id: " + params.getMatchId(), -1, "AJ_live_sendgift", "直播间-礼物页-赠送");
                    }
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo == null) {
                        return;
                    }
                    if (giftType == GiftType.type_qiupiao) {
                        int integralAmount = userInfo.getIntegralAmount();
                        giftLayout.setTicket(String.valueOf(integralAmount));
                    } else if (giftType == GiftType.type_qiuzuan) {
                        String rawBalance = userInfo.getRawBalance();
                        giftLayout.setMoney(StringUtils.getBlance(rawBalance));
                    }
                }
            }
        });
        // The posted value is ignored; the balance is read from the cached user info and falls
        // back to "0" when logged out or when formatting throws.
        LiveEventBus.get("KEY_WALLET_COUNT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String gift) {
                String balace = "0";
                try {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        balace = userInfo.getRawBalance();
                        balace = StringUtils.getBlance(balace);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                giftLayout.setMoney(balace);
            }
        });
        // Refreshes both balances in the gift panel from the freshly loaded user info.
        mPresenter.userPointData.observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                try {
                    giftLayout.setTicket(String.valueOf(userInfo.getIntegralAmount()));
                    giftLayout.setMoney(StringUtils.getBlance(userInfo.getRawBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Text posted on this key is sent as a type 0 chat message and goes through all of
        // sendMsg's checks, including login and mute.
        LiveEventBus.get("KEY_LogoKEY_SEND_ANCHOR_MSG-utEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                ChatMsgBody msg = new ChatMsgBody();
                msg.setMsgType(0);
                msg.setContent(content);
                sendMsg(msg);
            }
        });
        // When a broadcast by the current user is refused, the horn list and packs reload, as the
        // used item may be returned.
        LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver\u2014\u2014", LiveBroadcastMsg.class).observe(this, new Observer<LiveBroadcastMsg>() {
            @Override
            public void onChanged(LiveBroadcastMsg broadcastMsg) {
                if (broadcastMsg != null && isLogin() && isSelf(broadcastMsg.getUserId())) {
                    mPresenter.getHornInfo();
                    mPresenter.getPacks();
                }
            }
        });
        // Both outcomes reload packs; only success reloads the balance, barrage items and horns.
        LiveEventBus.get("KEY_LIVE_OPEN_LUCKY_BOX_RESULT_" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    mPresenter.updateUserInfo();
                    mPresenter.getPacks();
                    mPresenter.getBarrageData();
                    mPresenter.getHornInfo();
                } else {
                    mPresenter.getPacks();
                }
            }
        });
        // After login, every per-user resource is requested again and the animation preference and
        // admin manager switch to the logged-in state.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo loginEvent) {
                changeInputTextViewContent();
                mPresenter.getUserVipInfo();
                mPresenter.getChatColors();
                mPresenter.getBarrageData();
                mPresenter.getHornInfo();
                mPresenter.getUserIdentity(getUserId(), params.getRoomId());
                if (animationPreference != null) {
                    animationPreference.setAnchor(isAnchor(params.getAnchorUserId(), getUserId()));
                    animationPreference.update();
                }
                mPresenter.getPacks();
                mPresenter.getBarrageData();
                if (adminManager != null) {
                    adminManager.onLoginStatChange(true);
                }
            }
        });
        // After logout, VIP info and identity are cleared locally instead of reloaded, while
        // colours, barrage items and horns reload for the guest state.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEven) {
                changeInputTextViewContent();
                userVipInfo = null;
                mPresenter.getChatColors();
                mPresenter.getBarrageData();
                mPresenter.getHornInfo();
                identity = 0;
                if (animationPreference != null) {
                    animationPreference.setAnchor(false);
                    animationPreference.update();
                }
                if (adminManager != null) {
                    adminManager.onLoginStatChange(false);
                }
            }
        });

        // The id posted here is matched against both id and msgUid by deleteItemChat.
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                deleteItemChat(id);
            }
        });

        // Leaving on this event rather than waiting for onDestroyView; isLeave stops the second
        // leave that onDestroyView would otherwise make.
        LiveEventBus.get("KEY_LIVE_ACTIVITY_FINISH__" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {//退出房间
                if (giftLayout != null) {
                    giftLayout.clearRunnable();
                }
                leaveChatRoom();
            }
        });
        // Only the switch to full screen acts, closing the gift dialog, the animation settings and
        // the keyboard; returning to portrait changes nothing here.
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + params.getLiveUUID(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean fullScreen) {
                if (fullScreen == null) {
                    return;
                }
                if (fullScreen) {
                    if (giftDialog != null && giftDialog.isShowing()) {
                        giftDialog.dismiss();
                    }
                    if (animationPreference != null) {
                        animationPreference.dismiss();
                    }
                    SoftInputUtils.hideSoftInput(getContext());
                }
            }
        });
        // Only non-null values are stored, so a failed reload keeps the previous VIP info; each
        // delivery may trigger the expiry dialog, which limits itself to once per day.
        mPresenter.userVipData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                if (userVipInfo != null) {
                    LiveChatFragment.this.userVipInfo = userVipInfo;
                    showVipWillExpireDialog(userVipInfo);
                }
            }
        });
        mPresenter.chatColorData.observe(this, new Observer<ChatTxtColor>() {
            @Override
            public void onChanged(ChatTxtColor chatTxtColor) {
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setChatTextColors(chatTxtColor.getList());
                }
            }
        });
        mPresenter.hornInfo.observe(this, new Observer<List<HornBean>>() {
            @Override
            public void onChanged(List<HornBean> hornBeans) {
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setHornList(hornBeans);
                }
            }
        });
        // A combo that has just reached its eleventh send is reported with type 1 and later tens
        // with type 2. Example: currentComboCount 11 sends type 1 with the combo count, 21 sends
        // type 2.
        LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                if (gift.getCurrentComboCount() == 11) {//发送第一个连击
                    sendGiftNotify(gift, gift.getComboCount(), 1);
                } else {
                    sendGiftNotify(gift, gift.getComboCount(), 2);
                }
            }
        });
        // Package gifts consume the prop; others release the send button and report the finished
        // combo. A combo that passed ten with combo status on ends with type 3, otherwise type 0,
        // and a comboCount of 0 reports nothing. Example: a combo of 7 sends type 0 with count 7,
        // one of 15 in combo mode sends type 3 with count 15.
        LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) {
                    return;
                }
                if (gift.isPackageGIft()) {
                    sendPackageGiftNotify(gift);
                } else {
                    giftLayout.setSendBtSelected(false);
                    if (gift.getComboCount() > 0) {
                        if (gift.isComboStatus()) {
                            if (gift.getCurrentComboCount() > 10) {
                                sendGiftNotify(gift, gift.getComboCount(), 3);
                            } else {
                                sendGiftNotify(gift, gift.getComboCount(), 0);
                            }
                        } else {
                            sendGiftNotify(gift, gift.getComboCount(), 0);
                        }
                    }
                }
            }
        });
        // Choosing a barrage item tags it with article type 2 and stores it as userPackData;
        // cancelling only clears the selection while the input type is 3, the colour-barrage mode.
        barragePopProvider = new LiveBarragePopProvider(getActivity(), new LiveBarragePopProvider.OnItemSelectListener() {
            @Override
            public void onItemSelect(LivePackData item) {
                if (item == null) {
                    return;
                }
                item.setArticleType(2);
                LiveChatFragment.this.userPackData = item;
                if (chatLayoutHelper != null) {
                    chatLayoutHelper.setSelectBarrage(item);
                }
            }

            @Override
            public void onCancel(View anchor) {
                //取消彩弹
                if (chatLayoutHelper != null && chatLayoutHelper.getInputType() == 3) {
                    chatLayoutHelper.cancelSelectBarrage();
                }
            }
        });
        mPresenter.barrageData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> packDataList) {
                if (packDataList != null && barragePopProvider != null) {
                    barragePopProvider.setBarrageList(packDataList);
                }
            }
        });

        LiveEventBus.get("KEY_ATTENTION_DIALOG_SHOW", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean && barragePopProvider != null) {
                    barragePopProvider.hideBarragePop();
                }
            }
        });

        // A null identity is stored as 0 so createMsg always writes a number.
        mPresenter.identityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer ide) {
                if (ide == null) {
                    ide = 0;
                }
                identity = ide;
            }
        });
        // Invitation changes can grant balance, items or VIP, so every such resource reloads.
        LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_", Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent value) {
                if (mPresenter != null) {
                    //邀请数据变化了
                    mPresenter.updateUserInfo();
                    mPresenter.getPacks();
                    mPresenter.getUserVipInfo();
                    mPresenter.getChatColors();
                    mPresenter.getBarrageData();
                    mPresenter.getHornInfo();
                }
            }
        });

        // The check result carries the checked message as its tag. On success, types 0 and 11 are
        // mirrored to the danmu channel and reported, and all types except 11 go to the IM layer;
        // on failure the error is shown and the local echo row is removed.
        mPresenter.msgCheckData.observe(this, new Observer<LiveDataResult<ChatMsgBody>>() {
            @Override
            public void onChanged(LiveDataResult<ChatMsgBody> result) {
                if (result != null && result.getTag() != null && result.getTag() instanceof ChatMsgBody) {
                    ChatMsgBody msg = (ChatMsgBody) result.getTag();
                    if (result.isSuccessed()) {
                        if (msg.getMsgType() == 11 || msg.getMsgType() == 0) {
                            sendDanMuToServer(msg, true);
                        }
                        if (msg.getMsgType() != 11) {
                            liveChatManager.sendMsg(msg, sendMsgCallback);
                        }
                    } else {
                        showToastMsgShort(result.getErrorMsg());
                        sendMsgCallback.onDelete(msg);
                    }
                }
            }
        });

        // On success the notice bar is shown and setSelected(true) lets the TextView marquee run;
        // otherwise the bar is hidden.
        mPresenter.noticeData.observe(this, new Observer<LiveDataResult<NoticeBean>>() {
            @Override
            public void onChanged(LiveDataResult<NoticeBean> result) {
                if (result.isSuccessed()) {
                    layoutNotice.setVisibility(View.VISIBLE);
                    NoticeBean data = result.getData();
                    String value = DefaultV.stringV(data.getValue());
                    final String url = data.getRedirectUrl();
                    // Browser type "2" opens the redirect in the system browser; any other value
                    // opens the in-app WebActivity.
                    final boolean isSystemBrowser = "2".equals(data.getBrowserType());
                    tvNotice.setText(value);
                    tvNotice.setOnClickListener(new View.OnClickListener() {
                        private long lastTime = 0;

                        @Override
                        public void onClick(View v) {
                            // Taps less than one second apart are ignored so the page does not
                            // open twice.
                            if ((System.currentTimeMillis() - lastTime) < 1000) {
                                return;
                            }
                            lastTime = System.currentTimeMillis();
                            if (!TextUtils.isEmpty(url)) {
                                if (isSystemBrowser) {
                                    AppUtils.startBrowser(url);
                                } else {
                                    WebActivity.start(getContext(), url, "", true, 1);
                                }
                            }
                        }
                    });
                    tvNotice.setSelected(true);
                } else {
                    layoutNotice.setVisibility(View.GONE);
                }
            }
        });
        // The banner is shown only with successful non-null data, and topBannerData is kept for
        // the banner click handler.
        mPresenter.topBannerData.observe(this, new Observer<LiveDataResult<CommonBannerInfo>>() {
            @Override
            public void onChanged(LiveDataResult<CommonBannerInfo> result) {
                if (result.isSuccessed() && result.getData() != null) {
                    topBannerData = result.getData();
                    ivBanner.setVisibility(View.VISIBLE);
                    ImgLoadUtil.loadWrapRectangle(mContext, topBannerData.getImgUrl(), ivBanner);
                } else {
                    ivBanner.setVisibility(View.GONE);
                }
            }
        });
        // A value that does not parse leaves onlineNum at its previous value, -1 if none arrived
        // yet.
        LiveEventBus.get("KEY_Live_OnLine_CountEvent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String count) {
                try {
                    onlineNum = Integer.parseInt(count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // On this event the input hint is refreshed and the chat room is entered again.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //长连接被顶
                changeInputTextViewContent();
                liveChatManager.enterRoom();
            }
        });
    }

    /**
     * Attaches every click and scroll listener; it uses the views, adapters and helpers assigned
     * in initView and is called at its end.
     */
    private void handlerClickEvent() {
        giftLayout.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onSendClick(Gift gift) {
                if (gift == null) {
                    return;
                }
                // Ticket gifts (type 1) compare the panel's ticket count with the gift's integral;
                // when it is enough, the count is lowered in the UI before the server answers.
                // Example: 100 tickets and an integral of "30" shows 70 and floats "-30". A
                // non-numeric integral throws, is caught, and nothing is sent.
                if (gift.getType() == 1) {
                    try {
                        if (giftLayout.getTicket() < Integer.parseInt(gift.getIntegral())) {
                            showNotTicketDialog();
                            return;
                        } else {
                            int truelNum = giftLayout.getTicket() - Integer.valueOf(gift.getIntegral());
                            if (truelNum < 0) {
                                truelNum = 0;
                            }
                            giftLayout.setTicket(String.valueOf(truelNum));
                            giftLayout.addLikeView("-" + gift.getIntegral(), gift.getType());
                            // Gift marks 2 and 3 release the pro send button at once; other gifts
                            // mark the normal send button as selected, and the combo-end event
                            // clears it again.
                            if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                                giftLayout.setSendGiftProBtSelected(false);
                            }else {
                                giftLayout.setSendBtSelected(true);
                            }
                            sendGifts(gift);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {
                    try {
                        // Diamond gifts (type 2) have their price divided by 100 before comparing
                        // with the panel's money. Example: a price of "500" is checked as 5.0;
                        // with 12.5 in the panel it shows 7.5 and is sent.
                        if (giftLayout.getMoney() < Double.parseDouble(gift.getPrice()) / 100) {
                            showNotMoneyDialog();
                            return;
                        } else {
                            double truelNum = giftLayout.getMoney() - Double.parseDouble(gift.getPrice()) / 100;
                            if (truelNum < 0) {
                                truelNum = 0;
                            }
                            giftLayout.setMoney(String.valueOf(truelNum));
                            giftLayout.addLikeView("-" + StringUtils.getBlance(gift.getPrice()), gift.getType());
                            if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                                giftLayout.setSendGiftProBtSelected(false);
                            }else {
                                giftLayout.setSendBtSelected(true);
                            }
                            sendGifts(gift);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Pack gifts are already owned, so they skip the balance checks and go straight to
        // sendGifts.
        giftLayout.setPackSendGiftListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onSendClick(Gift gift) {
                if (gift == null) {
                    return;
                }
                sendGifts(gift);
            }
        });
        // Article types 2 and 5 need text, so they open the input dialog (type 5 also preselects
        // the horn) unless the user is muted; every other type is used right away through
        // sendPackUseProp.
        giftLayout.setOnPackUseListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onSendClick(LivePackData item) {
                if (item == null) {
                    return;
                }
                userPackData = item;
                usePackageHorn = true;
                int articleType = item.getArticleType();
                if (2 == articleType || 5 == articleType) {
                    if (!isSelfMute()) {
                        if (inputDialog != null) {
                            inputDialog.show(true);
                            if (5 == articleType) {
                                chatLayoutHelper.setSelectPackageHorn(item);
                            }
                            if (giftDialog != null && giftDialog.isShowing()) {
                                giftDialog.dismiss();
                            }
                        }
                    } else {
                        showToast("你已被禁言 暂时无法发言");
                    }
                    reGetInputDialogData();
                } else {
                    sendPackUseProp();
                }
            }
        });
        // Text-bound items (types 2 and 5) cannot be cancelled from the panel; other types send
        // the cancel request.
        giftLayout.setOnPackCancelListener(new GiftLayout.OnPackSendClickListener() {
            @Override
            public void onSendClick(LivePackData item) {
                if (item == null) {
                    return;
                }
                int articleType = item.getArticleType();
                if (2 != articleType && 5 != articleType) {
                    userPackData = item;
                    sendPackCancelProp();
                }
            }
        });
        giftLayout.setOnTicketClickListener(new GiftLayout.onTicketClickLisenter() {
            @Override
            public void onClick() {
                sendClickEvent("AJ_live_ticket", "直播间-礼物页-球票");
                RouterIntent.startTaskCenter(getActivity());
            }
        });
        giftLayout.setOnMoneyClickListener(new GiftLayout.onMoneyClickLisenter() {
            @Override
            public void onClick() {
                sendClickEvent("AJ_live_diamond", "直播间-礼物页-球钻");
                RouterIntent.startNotMoneyPage(getActivity());
            }
        });
        // clickType 0 opens the admin mute flow for the tapped sender (login required), 1 opens
        // the VIP page, 2 resends a failed message by resetting its status and checking it again,
        // 3 starts an admin delete, and 4 opens the message link.
        liveChatAdapter.setChatClickListener(new ILiveChatClickListener() {
            @Override
            public void onClick(ChatMsgBody data, int clickType, int position) {
                if (clickType == 0) {
                    if (data == null || TextUtils.isEmpty(data.getUserId())) {
                        return;
                    }
                    if (!isLogin()) {
                        toLogin();
                        return;
                    }
                    if (adminManager != null) {
                        adminManager.performMuted(data);
                    }
                } else if (clickType == 1) {
                    toVipHomeActivity();
                } else if (clickType == 2) {
                    data.setStatus(0);
                    notifyItemChat(data);
                    mPresenter.checkMsg(data);
                } else if (clickType == 3) {
                    if (adminManager != null) {
                        adminManager.performDelete(data, getAdapterData());
                    }
                } else if (clickType == 4) {//链接点击
                    String url = data.getLink();
                    if (!TextUtils.isEmpty(url)) {
                        String trim = url.replace("*", "").trim();
                        if (!trim.startsWith("http://") && !trim.startsWith("https://")) {
                            trim = "https://" + trim;
                        }
                        AppUtils.startBrowser(trim);
                    }
                }
            }
        });
        // Scrolling upward locks the list unless unread mentions are pending; once scrolling
        // settles where the list cannot move further down, the lock is released.
        recyclerViewChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean canScrollVerticallyDown = !recyclerView.canScrollVertically(1);
                if (recyclerViewIsClock && canScrollVerticallyDown) {
                    clockScroll(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0) {
                    if (count == 0) {
                        clockScroll(true);
                    }
                }
            }
        });
        // Releasing the lock before scrolling matters, because scrollToBottom and the receive path
        // do nothing while the list is locked.
        tvMore.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                clockScroll(false);
                smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
            }
        });
        // One tap consumes one mention: the counter drops, the list scrolls to the index stored
        // for the first flagged entry, and that entry is removed from listMsg. With no flagged
        // entry, index stays 0 and the first entry is removed.
        rlHaveAboutMeMessageContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //滚到@我的那一条消息
                handOtherUserSendMessageToMeEvent("remain");
                //依次取第一个@我的消息的坐标
                int size = listMsg.size();
                int index = 0;
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (listMsg.get(i).isAboutMeMessage()) {
                            index = i;
                            Log.d("justin", "listMsg.get(i ).getCurrentMsgInListIndex():" + listMsg.get(i).getCurrentMsgInListIndex());
                            smoothScrollToPosition(listMsg.get(i).getCurrentMsgInListIndex());
                            break;
                        }
                    }
                    listMsg.remove(index);
                }
            }
        });
        // Long-pressing another user's message (compared by nickname) starts an @ reply when
        // logged in and not muted; the message is kept so the send path can attach its sender as
        // link user.
        liveChatAdapter.setLongClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onLongClick(ChatMsgBody body, int type, int position) {
                if (LoginManager.isLogin()) {
                    if (!isSelfMute() && !body.getNickName().equals(LoginManager.getUserInfo().getNickName())) {
                        if (inputDialog != null) {
                            longPressChatMsg = body;
                            inputDialog.showNickName(true, body.getNickName());
                        }
                    }
                }
            }
        });
        // Guests are routed to the login page with request code 3000; muted users get no dialog.
        // Clearing longPressChatMsg makes a send from here a plain message.
        tvInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isLogin()) {
                    if (isSelfMute()) {//禁言了
                        return;
                    }
                    if (inputDialog != null) {
                        longPressChatMsg = null;
                        inputDialog.show(true);
                    }
                    reGetInputDialogData();
                } else {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
                }
            }
        });

        if (inputDialog != null) {
            // Preselection happens only when the dialog was opened by a pack item; the flag is
            // reset on every show so a later manual open starts clean.
            inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (usePackageHorn && chatLayoutHelper != null && userPackData != null) {
                        chatLayoutHelper.showPreSelect(userPackData.getArticleType());
                        if (barragePopProvider != null) {
                            barragePopProvider.selectBarrageItem(userPackData.getArticleId());
                        }
                    }
                    usePackageHorn = false;
                }
            });
        }

        llVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toVipHomeActivity();
            }
        });
        ivEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (isSelfMute()) {
                        return;
                    }
                    if (inputDialog != null) {
                        inputDialog.show(false);
                    }
                    reGetInputDialogData();
                } else {
                    toLogin();
                }
            }
        });
        // Guests go to login. An empty catalogue triggers a reload, and opening the dialog shows
        // the cached balances at once while updateUserInfo fetches fresh ones.
        llGiftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLogin()) {
                    toLogin();
                    return;
                }
                if (gifts == null || gifts.isEmpty()) {
                    mPresenter.getGifts();
                    mPresenter.getPacks();
                }
                if (gifts == null) {
                    gifts = new ArrayList<>();
                }
                if (giftDialog != null && !giftDialog.isShowing()) {
                    giftDialog.show();
                    mPresenter.updateUserInfo();
                    int integralAmount = LoginManager.getUserInfo().getIntegralAmount();
                    giftLayout.setTicket(String.valueOf(integralAmount));
                    String rawBalance = LoginManager.getUserInfo().getRawBalance();
                    giftLayout.setMoney(StringUtils.getBlance(rawBalance));
                }
            }
        });
        llRedPacketLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + params.getLiveUUID(), Boolean.class).post(true);
            }
        });
        // The helper reports clicks by view id: send, VIP, plain text mode (which clears the
        // barrage selection), horn, the horn list page, and the barrage picker.
        chatLayoutHelper.setClickListener(new LiveChatLayoutHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (R.id.tv_chat_send == id) {
                    if (chatLayoutHelper == null || chatLayout == null) {
                        return;
                    }
                    sendMessage();
                } else if (R.id.ivVip == id) {
                    toVipHomeActivity();
                } else if (R.id.ivText == id) {
                    if (barragePopProvider != null) {
                        barragePopProvider.resetSelectState();
                    }
                } else if (R.id.ivHorn == id) {
                    // The horn rights dialog opens only when the user holds no horns; otherwise
                    // the helper handles the horn mode itself.
                    if (chatLayoutHelper != null && chatLayoutHelper.getHornCount() == 0) {
                        showHornRightDialog();
                    }
                } else if (R.id.tvHornShow == id) {
                    ARouter.getInstance().build("/LIVE/TheHornActivity").navigation(getActivity());
                } else if (R.id.vBarrage == id) {
                    if (barragePopProvider != null && !barragePopProvider.isBarragePopShowing()) {
                        barragePopProvider.showBarragePop(view);
                    }
                }
            }
        });
        ivAnimationPref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动画效果设置
                animationPreference.show(v);
            }
        });
        chatLayout.setOnAnimationPrefClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动画效果设置
                animationPreference.show(v);
            }
        });
        // Any preference change updates the selected state of both animation-setting buttons.
        animationPreference.setListener(new LiveAnimationPreference.OnPreferenceChangeListener() {
            @Override
            public void onChange() {
                setAnimationPrefSelected();
            }
        });
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBannerData != null) {
                    AppUtils.startBrowser(topBannerData.getLink());
                }
            }
        });
    }

    /**
     * Shown at most once per day per user: today's date string is stored under a per-uid key and
     * compared first. days is whole days left by integer division of the millisecond gap against
     * server time, and the dialog appears when expiry is still ahead and days is below 3. Example:
     * 2.9 days left gives 2 and shows; 3.2 gives 3 and does not. Parse errors are caught and
     * nothing is shown.
     */
    private void showVipWillExpireDialog(UserVipInfo userVipInfo) {
        if (userVipInfo != null) {
            try {
                Date expireDate = DataUtils.stringToDate(userVipInfo.getExpireDate(), BaseCommonConstant.Java_Long_Time_Format_H_M_S);
                long nowTime = ResourceConfigApi.getCurrentServerTime();
                String nowDate = DataUtils.dateToString1(new Date());
                String isShowDiljing = SpUtil.getString("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid());
                if (isShowDiljing.equals(nowDate)) {
                    return;
                }
                int days = (int) ((DataUtils.dateToLong(expireDate) - nowTime) / (24 * 60 * 60 * 1000));
                if (DataUtils.dateToLong(expireDate) - nowTime > 0 && days < 3) {
                    SpUtil.put("Key_Is_Show_Nobility_Dialog" + LoginManager.getUid(), nowDate);
                    new NobilityWillExpireDialog(mContext, userVipInfo.getExpireDate(), userVipInfo.getName(), () -> {
                        toVipHomeActivity();
                    }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends by input type: 0 and 1 send a chat message, 2 sends a horn request, and 3 sends a
     * colour barrage; the blank string resource is removed from the content first.
     */
    private void sendMessage() {
        if (LoginManager.getUserInfo() == null) {
            ToastUtils.showLong("请登录..........");
            return;
        }

        int inputType = chatLayoutHelper.getInputType();
        String content = chatLayoutHelper.getInputContent().replaceAll(getContext().getString(com.yb.ballworld.baselib.R.string.blank), "");
        String selectChatColor = chatLayoutHelper.getSelectChatColor();
        LivePackData selectBarrage = chatLayoutHelper.getSelectBarrage();

        linkUserId = "";
        linkNickName = "";
        if (longPressChatMsg != null) {
            // When replying to a long-pressed message, the "@nick:text" input is rebuilt as
            // "@nick" + "&nbsp;" + text. The split stops at the first ":", so the text keeps its
            // own colons. The link user is remembered for the horn request.
            if (content.contains("@") && content.contains(":")) {
                String[] s = content.split(":", 2);
                if (s != null) {
                    if (s.length > 0) {
                        content = s[0];
                    }
                    if (s.length > 1) {
                        content = content + "&nbsp;" + s[1];
                    }
                    linkUserId = longPressChatMsg.getUserId();
                    linkNickName = longPressChatMsg.getNickName();
                }
            }
        }

        // A reply only carries link fields when the final text still contains "@";
        // recyclerViewIsClock is cleared so the user sees their own message.
        if (inputType == 0 || inputType == 1) {
            ChatMsgBody msg = new ChatMsgBody();
            msg.setMsgType(0);
            if (longPressChatMsg != null) {
                if (content.contains("@")) {
                    msg.setLinkUserId(longPressChatMsg.getUserId());
                    msg.setLinkNickName(longPressChatMsg.getNickName());
                }
            }
            msg.setContent(content);
            msg.setContentColor(selectChatColor);
            sendMsg(msg);
            if (recyclerViewIsClock) {
                clockScroll(false);
                scrollToBottom();
            }
        } else if (inputType == 2) {
            // Horn checks run in order: network, empty text, and a 20-character limit measured on
            // the content as it stands here.
            if (checkNotWork()) {
                ToastUtils.showToast("请检查网络");
                return;
            }
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送喇叭不能为空！");
                return;
            }
            if (content.length() > 20) {
                showToastMsgShort("您输入的文字已达上限！");
                return;
            }
            //去除@xx:后的空格
            if (linkNickName != null && !linkNickName.isEmpty()) {
                // Horn and colour-barrage content is sent without the "&nbsp;" separator that was
                // added above.
                content = content.replaceAll("&nbsp;", "");
            }

            // Success clears the chosen horn, takes the new horn list and reloads packs; failure
            // clears the chosen horn and shows the server text or a default message.
            mPresenter.sendHornMsg(params.getAnchorId(), chatLayoutHelper.getHornArticleId(), params.getChatId(), content, linkUserId, linkNickName, new LifecycleCallback<List<HornBean>>(this) {
                @Override
                public void onSuccess(List<HornBean> hornBeans) {
                    chatLayoutHelper.setSelectPackageHorn(null);
                    ToastUtils.showToast("已发喇叭待审核，审核通过后，全局广播！\n请知悉！");
                    if (hornBeans != null && chatLayoutHelper != null) {
                        chatLayoutHelper.setHornList(hornBeans);
                    }
                    mPresenter.getPacks();
                }

                @Override
                public void onFailed(int code, String message) {
                    chatLayoutHelper.setSelectPackageHorn(null);
                    ToastUtils.showToast(TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                }
            });
            chatLayoutHelper.clearInputContent();
            chatLayoutHelper.restSelected();
        } else if (inputType == 3) {//彩弹
            if (TextUtils.isEmpty(content)) {
                showToastMsgShort("发送炫彩弹幕不能为空！");
                return;
            }
            // Relies on a barrage being selected; its images and colour are copied onto the
            // message, and the LivePackData tag is what sendDanMuToServer needs to make the
            // special-barrage request.
            ChatMsgBody msg = new ChatMsgBody();
            if (longPressChatMsg != null) {
                if (content.contains("@")) {
                    msg.setLinkUserId(longPressChatMsg.getUserId());
                    msg.setLinkNickName(longPressChatMsg.getNickName());
                }
            }
            if (linkNickName != null && !linkNickName.isEmpty()) {
                content = content.replaceAll("&nbsp;", "");
            }
            msg.setMsgType(11);
            msg.setContent(content);
            msg.setLeftUrl(selectBarrage.getColorBarrageLeftUrl());
            msg.setCenterUrl(selectBarrage.getColorBarrageBottomUrl());
            msg.setRightUrl(selectBarrage.getColorBarrageRightUrl());
            msg.setColorBarrageLogoUrl(selectBarrage.getColorBarrageLogoUrl());
            msg.setColorBarrageBotColor(selectBarrage.getColorBarrageBotColor());
            msg.setTag(selectBarrage);
            sendDanMuToServer(msg, true);
            resetBarrageState();
            if (recyclerViewIsClock) {
                clockScroll(false);
                scrollToBottom();
            }
        }
        // Every branch that gets this far clears the input and selection, so the horn branch
        // clears twice.
        chatLayoutHelper.clearInputContent();
        chatLayoutHelper.restSelected();
    }

    /**
     * The dialog is created once and reused; its confirm button opens the VIP home on the emperor
     * tab with the same request code as toVipHomeActivity, so the result reloads VIP data.
     */
    private void showHornRightDialog() {
        if (getActivity() == null) {
            return;
        }
        if (hornRightDialog == null) {
            hornRightDialog = new HornRightDialog(getActivity());
            hornRightDialog.setSureOrCancelListener(new HornRightDialog.SureOrCancelListener() {
                @Override
                public void cancel() {
                    if (hornRightDialog != null) {
                        hornRightDialog.dismiss();
                    }
                }

                @Override
                public void sure() {
                    if (hornRightDialog != null) {
                        hornRightDialog.dismiss();
                    }
                    //跳转到皇帝贵族页
                    if (isLogin()) {
                        VipHomeParam param = new VipHomeParam();
                        param.setAnchorName(params.getAnchorName());
                        param.setAnchorId(params.getAnchorId());
                        param.setChatId(params.getChatId());
                        param.setTabName("皇帝");
                        VipHomeActivity.lunch(LiveChatFragment.this, requestCodeVip, param);
                    } else {
                        toLogin();
                    }
                }
            });
        }
        if (!hornRightDialog.isShowing()) {
            hornRightDialog.show();
        }
    }

    private void resetBarrageState() {
        if (barragePopProvider != null) {
            barragePopProvider.resetSelectState();
        }
    }

    /**
     * On success the panel marks the item unused and its userStatus becomes 0; a null userPackData
     * is not checked here.
     */
    private void sendPackCancelProp() {
        mPresenter.getCancelProp(userPackData.getArticleId(), params.getAnchorId(), params.getChatId(), new LifecycleCallback<String>(LiveChatFragment.this) {
            @Override
            public void onSuccess(String s) {
                giftLayout.notUsePack(userPackData.getArticleId(), userPackData.getArticleType());
                userPackData.setUserStatus(0);
            }

            @Override
            public void onFailed(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    showToastMsgShort("道具取消失败");
                } else {
                    showToastMsgShort(message);
                }
            }
        });
    }

    /**
     * On success the panel marks the item used and its userStatus becomes 1; without a chosen item
     * nothing is sent.
     */
    private void sendPackUseProp() {
        if (userPackData == null) {
            return;
        }
        mPresenter.getUserProp(userPackData.getArticleId(), params.getAnchorId(), params.getChatId(), new LifecycleCallback<String>(LiveChatFragment.this) {
            @Override
            public void onSuccess(String s) {
                giftLayout.usePackData(userPackData.getArticleId(), userPackData.getArticleType());
                userPackData.setUserStatus(1);
            }

            @Override
            public void onFailed(int code, String message) {
                if (TextUtils.isEmpty(message)) {
                    showToastMsgShort("道具使用失败");
                } else {
                    showToastMsgShort(message);
                }
            }
        });
    }

    /**
     * Analytics clicks are recorded only for logged-in users and tagged with the room's match id.
     */
    private void sendClickEvent(String code, String eventName) {
        if (LoginManager.getUserInfo() != null) {
            UmengUtil.clickEvent(mContext, "", "直播id: " + params.getMatchId(), -1, code, eventName);
        }
    }

    /**
     * Builds a local message for the sender's own animation, tagged with the gift type. Gift mark
     * 1 plays the lite animation only, since its server report comes from the combo events; marks
     * 2 and 3 play the pro animation and report at once, as a prop use for package gifts or as
     * count 1 with send type 0.
     */
    private void sendGifts(Gift gift) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody giftMsg = new ChatMsgBody();
        if (userVipInfo != null) {
            giftMsg.setNobleLevel(userVipInfo.getSorted());
        }
        giftMsg.setUserId(userInfo.getUid() + "");
        giftMsg.setNickName(userInfo.getNickName());
        giftMsg.setHeadUrl(userInfo.getImg());
        giftMsg.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {
            showGiftAnimation(giftMsg, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            showGiftAnimation(giftMsg, gift, true);
            if (gift.isPackageGIft()) {
                sendPackageGiftNotify(gift);
            } else {
                sendGiftNotify(gift, 1, 0);
            }
        }
    }

    /**
     * VIP info and identity are per-user, so they load only when logged in; the loading
     * placeholder stays until a message arrives or the entry result comes back.
     */
    @Override
    protected void initData() {
        if (isLogin()) {
            mPresenter.getUserVipInfo();
            mPresenter.getUserIdentity(getUserId(), params.getRoomId());
        }
        mPresenter.getChatColors();
        mPresenter.getBarrageData();
        mPresenter.getHornInfo();
        mPresenter.getLiveNotice();
        mPresenter.getChatRoomTopBanner();
        if (placeholder != null) {
            placeholder.showLoading();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called on the first received message and on the entry result, whichever comes first.
     */
    public void hideEnterChatLoading() {
        if (placeholder != null) {
            placeholder.hideLoading();
        }
    }

    /**
     * The scroll view holds the empty-state content and is visible only while the chat list has no
     * rows.
     */
    private void showEmptyHint() {
        if (liveChatAdapter == null || liveChatAdapter.getData() == null || liveChatAdapter.getData().size() == 0) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    /**
     * Closes every popup this fragment owns, releases the admin manager, and leaves the room
     * unless the finish event already did.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActive = false;
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (barragePopProvider != null) {
            barragePopProvider.hideBarragePop();
        }
        if (animationPreference != null) {
            animationPreference.dismiss();
        }
        if (adminManager != null) {
            adminManager.onDestroy();
        }
        leaveChatRoom();
    }

    /**
     * Leaving also removes the test-room id registered in initView.
     */
    private void leaveChatRoom() {
        if (liveChatManager != null && !isLeave) {
            liveChatManager.leaveRoom();
            GrayImHelper.getInstance().removeRoomId(params.getChatId());
            isLeave = true;
        }
    }

    /**
     * Scrolls only when the last row is not already visible and the user has not locked the list
     * by scrolling up.
     */
    private void scrollToBottom() {
        if (!isStayBottom() && !recyclerViewIsClock) {
            smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
        }
    }

    private void smoothScrollToPosition(int itemCount) {
        recyclerViewChat.smoothScrollToPosition(itemCount);
    }

    private void smoothScrollToPositionGift(int itemCount) {
        recyclerViewGift.smoothScrollToPosition(itemCount);
    }

    /**
     * True when the last visible position equals the adapter's last index, meaning the newest row
     * is on screen.
     */
    private boolean isStayBottom() {
        return liveChatAdapter != null && ((LinearLayoutManager) recyclerViewChat.getLayoutManager()).findLastVisibleItemPosition() == liveChatAdapter.getItemCount() - 1;
    }

    private boolean checkNotWork() {
        return !NetWorkUtils.isNetConnected(getContext());
    }

    private void toLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * 被禁言了，不让发消息
     */
    public void sendMsg(ChatMsgBody msg) {
        // Public entry point; it always requires login.
        sendMsg(msg, true);
    }

    /**
     * 被禁言了，不让发消息
     */
    private void sendMsg(ChatMsgBody msg, boolean needLogin) {
        // Steps in order: drop when the activity is gone, reject empty text, require network,
        // require login when asked, fill sender fields, and stop silently when muted. Entry
        // messages (types 1 and 10) are checked under "LOGIN_SIGN" and add the room notice once;
        // all others use "LIVE_CHAT_ROOM". The local echo is added right after the check request.
        if (isFinish()) {
            return;
        }
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (checkNotWork()) {
            ToastUtils.showToast("请检查网络");
            return;
        }
        if (needLogin) {
            if (!isLogin()) {
                toLogin();
                return;
            }
        }
        createMsg(msg);
        if (isSelfMute()) {
            return;
        }
        int msgType = msg.getMsgType();
        String sendType = "LIVE_CHAT_ROOM";
        if (msgType == 1 || msgType == 10) {
            sendType = "LOGIN_SIGN";
        }
        mPresenter.checkMsg(msg, sendType, chatLayout.getNickName());
        sendMsgCallback.onSending(msg);
        if (msgType == 1 || msgType == 10) {
            sendNoticeMsg();
        }
        chatLayoutHelper.clearInputContent();
        showEmptyHint();
    }

    /**
     * Rows are found by equals, so the same ChatMsgBody instance passed to the callbacks is what
     * gets removed.
     */
    private void deleteData(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        List<ChatMsgBody> adapterData = getAdapterData();
        if (adapterData.contains(msg)) {
            int index = adapterData.indexOf(msg);
            liveChatAdapter.remove(index);
        }
    }


    private void notifyItemChat(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        List<ChatMsgBody> adapterData = getAdapterData();
        if (adapterData.contains(msg)) {
            int index = adapterData.indexOf(msg);
            liveChatAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Matches a row whose id equals the value or whose msgUid equals its string form; rows missing
     * either field are skipped, and only the first match is removed.
     */
    private void deleteItemChat(Long id) {

        ChatMsgBody tarChat = null;
        if (liveChatAdapter == null || liveChatAdapter.getData() == null) {
            return;
        }
        for (int i = 0; i < liveChatAdapter.getData().size(); i++) {
            ChatMsgBody chat = liveChatAdapter.getData().get(i);
            if (chat.getId() == null || chat.getMsgUid() == null) {
                continue;
            }
            if (chat.getId().equals(id) || chat.getMsgUid().equals(String.valueOf(id))) {
                tarChat = chat;
                break;
            }
        }
        if (tarChat != null) {
            liveChatAdapter.getData().remove(tarChat);
            liveChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A message already in the list is not added twice; the list is only redrawn, as the status
     * changed.
     */
    private void addData(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        if (!getAdapterData().contains(msg)) {
            liveChatAdapter.addData(msg);
        } else {
            liveChatAdapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    /**
     * Drops messages once the activity is gone; otherwise it hides the loading state, lets the
     * view model parse links in the message, and dispatches it.
     */
    private LiveChatManager.ReceiveCallback receiveCallback = new LiveChatManager.ReceiveCallback() {
        @Override
        public void onReceive(ChatMsgBody msg) {
            if (msg == null || isFinish()) {
                return;
            }
            hideEnterChatLoading();
            //解析连接
            if (mPresenter != null) {
                mPresenter.handleMsgLink(msg);
            }
            receiveLiveRoomData(msg);
        }
    };

    /**
     * Dispatch by message type. The first block handles control types, which never become rows;
     * then entry, warning and state types are filtered or turned into events; then display types
     * are rewritten, animated or merged; finally the message is tracked for mentions and added
     * through updateAdapter.
     */
    public void receiveLiveRoomData(ChatMsgBody msg) {
        // Bet status (22), bet info (20) and bet result (21) become bus events only for live
        // messages not sent by the current user.
        if (22 == msg.getMsgType()) {//盘口状态改变
            Logan.w3("MsgType.TYPE_BET_STATUS_CHANGE");
            if (!msg.isHistoryMsg() && !isSelf(msg.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BET_STATUS_CHANGE", Boolean.class).post(true);
            }
            return;
        } else if (20 == msg.getMsgType()) {//竞猜数据发生变化
            Logan.w3("MsgType.TYPE_BET_INFO");
            if (!msg.isHistoryMsg() && !isSelf(msg.getUserId())) {
                // The content is JSON parsed into BetInfo with Gson; only a non-null result is
                // posted.
                BetInfo betInfo = new Gson().fromJson(msg.getContent(), BetInfo.class);
                Logan.w3("betInfo", betInfo);
                if (betInfo != null) {
                    LiveEventBus.get("KEY_MAIN_BET_INFO", BetInfo.class).post(betInfo);
                }
            }
            return;
        } else if (21 == msg.getMsgType()) {//竞猜结果
            Logan.w3("MsgType.TYPE_BET_RESULT");
            if (!msg.isHistoryMsg() && !isSelf(msg.getUserId())) {
                LiveEventBus.get("KEY_MAIN_BET_RESULT", Boolean.class).post(true);
            }
            return;
        } else if (100 == msg.getMsgType()) {//禁言/解除禁言
            if (isSelf(msg.getContent())) {
                if (adminManager != null) {
                    adminManager.performLockUser();
                }
            }
            return;
        } else if (msg.getMsgType() == 102) {
            String content = msg.getContent();
            if (!msg.isHistoryMsg() && isSelf(content)) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        } else if (msg.getMsgType() == 16) {
            if (!msg.isHistoryMsg()) {
                if (isSelf(msg.getUserId())) {
                    identity = StringParser.toInt(msg.getIdentity());
                }
            }
            return;
        }else if(msg.getMsgType() == 101){
            if (!msg.isHistoryMsg()) {
                String uid = msg.getContent();
                if (!TextUtils.isEmpty(uid)) {
                    List<ChatMsgBody> dataList = getAdapterData();
                    if (dataList != null && !dataList.isEmpty()) {
                        for (int index = dataList.size() - 1; index > -1; index--) {
                            ChatMsgBody temp = dataList.get(index);
                            if (temp != null && uid.equals(temp.getMsgUid())) {
                                if (liveChatAdapter != null) {
                                    liveChatAdapter.remove(index);
                                    showEmptyHint();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            return;
        }else if(msg.getMsgType() == 106){
            //禁言消息主动删除
            try {
                String uid = DefaultV.stringV(msg.getContent());
                List<ChatMsgBody> list = liveChatAdapter.getData();
                if (list != null && !list.isEmpty() && !TextUtils.isEmpty(uid)) {
                    for (int index = list.size() - 1; index > -1; index--) {
                        ChatMsgBody temp = list.get(index);
                        if (temp != null && uid.equals(temp.getUserId())) {
                            liveChatAdapter.remove(index);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }else if (msg.getMsgType() == 19) {//判断是否包含自己的同步消息
            if (!msg.isHistoryMsg() && mPresenter != null) {
                mPresenter.containSelf(msg.getContent());
            }
            return;
        } else if (103 == msg.getMsgType()//管理员禁言消息
                || 104 == msg.getMsgType()) {
            if (!msg.isHistoryMsg()) {
                if (isSelf(msg.getContent())) {
                    if (adminManager != null) {
                        adminManager.onMuteStateChanged(103 == msg.getMsgType());
                    }
                }
            }
            return;
        }
        // Entry messages sent before this device entered the room, or before any entry result
        // (time 0), are dropped. Example: enterChatRoomTime 5000 drops an entry with sendTime
        // 4999.
        if (msg.getMsgType() == 1 || msg.getMsgType() == 10) {
            long sendTime = msg.getSendTime();
            if (sendTime < enterChatRoomTime || enterChatRoomTime == 0) {
                return;
            }
        }

        // History entries and noble senders skip the preference checks, but type 1 is still hidden
        // when the room has over 200 viewers or an unknown count. For the anchor, only entries
        // whose nickname starts with the guest prefix are gated by the tourist preference. Other
        // viewers need the entry preference, and a type 1 is hidden by showEntryMsgByOnlineNum
        // when logged in, or above 200 or unknown viewers as a guest.
        if (1 == msg.getMsgType()//加入聊天室
                || 10 == msg.getMsgType()
        ) {
            if (msg.isHistoryMsg() || isNobleUser(msg)) {//历史消息或贵族用户
                if (1 == msg.getMsgType() && (onlineNum > 200 || onlineNum == -1)) {
                    return;
                }
            } else {
                if (params != null) {
                    if (isAnchor(params.getAnchorUserId(), getUserId())) {//主播
                        if (!TextUtils.isEmpty(msg.getNickName())) {
                            if (msg.getNickName().startsWith("游客") && !LiveAnimationPreference.isShowAnimation("ID_SHOW_TOURIST_ENTER_MSG")) {//游客进场
                                return;
                            }
                        }
                    } else {
                        if (!LiveAnimationPreference.isShowAnimation("ID_SHOW_ENTER_MSG")) {
                            return;
                        }

                        if (1 == msg.getMsgType()) {
                            if (isLogin()) {
                                if (showEntryMsgByOnlineNum(UserVipInfo.buildUserVipInfoByChatMsgBody(msg))) {
                                    return;
                                }
                            } else {
                                if (onlineNum > 200 || onlineNum == -1) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Warnings (type 23) reach the list only for the anchor; everyone else drops them.
        if (23 == msg.getMsgType()) {//直播间警告信息
            if (params != null && !isAnchor(params.getAnchorUserId(), getUserId())) {//警告信息只有主播看
                return;
            }
        }

        // Types 24 and 105 only post their events and never become rows; type 115 posts its event
        // and then continues to the list.
        if (24 == msg.getMsgType()) {//广告显示/隐藏
            if (!msg.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_AD_STATE_CHANGED_X" + params.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }

        if (105 == msg.getMsgType()) {//重新直播
            if (!msg.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RE_ONLINE_X" + params.getLiveUUID(), Boolean.class).post(true);
            }
            return;
        }
        if (115 == msg.getMsgType()) {//重新连接
            if (!msg.isHistoryMsg()) {
                LiveEventBus.get("KEY_LIVE_RECONTION_ONLINE_X" + params.getLiveUUID(), Boolean.class).post(true);
            }
        }

        // A title change posts the new title and the message still appears as a row.
        if (6 == msg.getMsgType()) {//直播间名称
            if (!msg.isHistoryMsg()) {
                String content = msg.getContent();
                if (content != null) {
                    LiveEventBus.get("KEY_LIVE_MODIFY_TITLE__" + params.getLiveUUID(), String.class).post(content);
                }
            }
        }
        // The live-state event is posted only when the message's record id matches this room's;
        // the anchor sees the row text replaced with a prompt to restart the broadcast.
        if (7 == msg.getMsgType()) {//直播状态变化
            if (!msg.isHistoryMsg()) {//直播状态改变了
                if (params.getRoomRecordId().equals(msg.getRoomRecordId())) {
                    LiveEventBus.get("KEY__LIVE_STATUS__" + params.getLiveUUID(), Boolean.class).post(false);
                }
            }
            if (isAnchor(params.getAnchorUserId(), getUserId())) {
                msg.setContent("您的开播状态异常，请尝试重新开播");
            }
        }
        // Other users' text has its &nbsp; separators removed and is mirrored to the local danmu
        // layer without a server report; the current user's own text was already mirrored when
        // sent.
        if (11 == msg.getMsgType() || 0 == msg.getMsgType()) {//聊天文本
            if (!isSelf(msg.getUserId())) {
                String content = msg.getContent();
                //去除@xx:后的空格
                if (content.contains("&nbsp;")) {
                    content = content.replaceAll("&nbsp;", "");
                    msg.setContent(content);
                }
                sendDanMuToServer(msg, false);
            }
        } else if (8 == msg.getMsgType()) {//礼物消息
            giftId = msg.getContent();
            Gift gift = getGiftById(giftId);
            if (gift != null) {
                msg.setContent(gift.getName());
                if (!msg.isHistoryMsg() && !isSelf(msg.getUserId())) {
                    if (LiveAnimationPreference.isShowAnimation("ID_show_gift_animation")) {
                        showGiftAnimation(msg, gift, false);
                    }
                }
                if (mergeGiftMsg(msg, giftId)) {
                    return;
                }
            }
        } else if (9 == msg.getMsgType()) {//特效(高级)礼物消息
            giftId = msg.getContent();
            Gift gift = getGiftById(giftId);
            if (gift != null) {
                msg.setContent(gift.getName());
                if (!msg.isHistoryMsg() && !isSelf(msg.getUserId())) {
                    if (LiveAnimationPreference.isShowAnimation("ID_show_gift_animation")) {
                        showGiftAnimation(msg, gift, true);
                    }
                }
            }
        } else if (10 == msg.getMsgType()) {//座驾进入聊天室
            if (!msg.isHistoryMsg() && LiveAnimationPreference.isShowAnimation("ID_show_enter_room_animation")) {
                mountEnter(msg);
            }
        } else if (15 == msg.getMsgType()) {//全平台广播
            if (!msg.isHistoryMsg()) {
                sendChatBroadcast(msg);
            }
        } else if (13 == msg.getMsgType()) {//财富等级变更广播
            if (!msg.isHistoryMsg()) {
                sendWealthLevelChange(msg);
            }
        } else if (14 == msg.getMsgType()) {//礼物返奖
            if (!msg.isHistoryMsg()) {
                senGiftFeedback(msg);
            }
        } else if (12 == msg.getMsgType()) {
            int level = StringParser.toInt(msg.getContent(), -1);
            if (level > 0) {
                String anchorName = params.getAnchorName();
                String nickName = msg.getNickName();
                String nobleName = VipConfigUtils.getNobleName(level);
                String content = nickName + "在" + anchorName + "的直播间开通了" + nobleName + "贵族";
                msg.setNobleLevel(level + "");
                msg.setContent(content);
                if (!msg.isHistoryMsg()) {
                    sendNobleChange(anchorName, nickName, level);
                }
            }
        } else if (17 == msg.getMsgType()) {
            return;
        } else if (18 == msg.getMsgType()) {
            return;
        }
        // size is the row count before this message is added, which is the index it will take in
        // the list. A message linking the current user is flagged, counted, and shows the mention
        // badge in place of tvMore.
        try {
            int size = getAdapterData().size();
            if (LoginManager.getUserInfo() != null && (LoginManager.getUserInfo().getUid() + "").equals(msg.getLinkUserId())) {
                ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(msg, size, true);
                listMsg.add(chatMsgAboutMe);
                handOtherUserSendMessageToMeEvent("add");
                tvMore.setVisibility(View.GONE);
                rlHaveAboutMeMessageContainer.setVisibility(View.VISIBLE);
            } else {
                ChatMsgAboutMe chatMsgAboutMe = new ChatMsgAboutMe(msg, size, false);
                listMsg.add(chatMsgAboutMe);
            }
            updateAdapter(msg);
            showEmptyHint();
        } catch (Exception e) {
            Log.d("justin", "size....................:" + e.toString());
        }
    }


    /**
     * "add" raises the counter; any other value lowers it without going below zero and hides the
     * badge at zero. Example: two mentions then one tap leaves 1 with the badge still shown.
     */
    private synchronized void handOtherUserSendMessageToMeEvent(String eventType) {
        if ("add".equals(eventType)) {
            count++;
        } else {
            if (count > 0) {
                count--;
            }
            if (count == 0) {
                rlHaveAboutMeMessageContainer.setVisibility(View.GONE);
            }
        }
        tvAboutMeMsgCount.setText(count + "");
    }

    /**
     * Builds the lucky-packet send marquee and posts it on this room's key.
     */
    private void sentLuckyPkg(ChatMsgBody msg) {
        if (msg == null || params == null) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.sendLuckyPKgMarqueeFromRY(msg, params.getAnchorId(), params.getAnchorName(), params.getAnchorLevelUrl(), isAnchor(params.getAnchorUserId(), msg.getUserId()));
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    private void receiveLuckyPkg(ChatMsgBody msg) {
        if (msg == null || params == null) {
            return;
        }
        if (StringParser.toDouble(msg.getQz()) >= 1000) {
            Gift gift = LiveAnimManager.Builder.receiveLuckyPKgMarqueeFromRY(msg, params.getAnchorId(), params.getAnchorName(), params.getAnchorLevelUrl(), isAnchor(params.getAnchorUserId(), msg.getUserId()));
            LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG2__" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * Above 700 rows, indexes 150 down to 0 are removed first, which drops the 151 oldest rows.
     * Example: 701 rows leave 550 before the new one is added.
     */
    private void updateAdapter(ChatMsgBody msg) {
        if (msg == null) {
            return;
        }
        try {
            List<ChatMsgBody> dataList = getAdapterData();
            int size = dataList == null ? 0 : dataList.size();
            if (size > 700) {
                for (int index = 150; index >= 0; index--) {
                    liveChatAdapter.remove(index);
                }
            }
            Logan.i("infolive", "size=" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // giftId is the field last set while parsing a type 8 or 9 message. If that gift is not in
        // the loaded list, getGiftById returns null and the message goes to the chat list.
        if ((8 == msg.getMsgType() || 9 == msg.getMsgType())
                && getGiftById(giftId) != null && getGiftById(giftId).getType() == 1) {
            showBallTicketEvent(msg);
        } else {

            // At the bottom, the list follows the new row; otherwise scrollToBottom runs, which
            // does nothing while the user has locked the list.
            if (isStayBottom()) {
                liveChatAdapter.addData(msg);
                smoothScrollToPosition(recyclerViewChat.getLayoutManager().getItemCount());
            } else {
                liveChatAdapter.addData(msg);
                if (liveChatAdapter.getData() != null && liveChatAdapter.getData().size() > 0) {
                    scrollToBottom();
                }
            }
        }
    }


    /**
     * The side list is made visible and the message queued; the thread pool's fixed-time work then
     * scrolls one step per run to ballTickIndex while pending entries remain. When none remain,
     * the UI thread clears and hides the list, and the running task is cancelled.
     */
    private synchronized void showBallTicketEvent(ChatMsgBody msg) {
        if (recyclerViewGift.getVisibility() == View.GONE) {
            recyclerViewGift.setVisibility(View.VISIBLE);
        }

        liveGiftAdapter.addData(msg);
        ballTickList.add(msg);
        ballTickListSize = ballTickList.size();
        ThreadManager.getThreadPollProxy().executeFixTimeWork(new Runnable() {
            @Override
            public void run() {
                if (ballTickListSize > 0 && ballTickIndex < ballTickList.size()) {
                    smoothScrollToPositionGift(ballTickIndex);
                    ballTickIndex++;
                    ballTickListSize--;
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerViewGift.getVisibility() == View.VISIBLE) {

                                liveGiftAdapter.setNewData(null);
                                recyclerViewGift.setVisibility(View.GONE);

                                ballTickList.clear();
                                ballTickList = new ArrayList<>();
                            }
                        }
                    });
                    ThreadManager.getThreadPollProxy().cancelRunningTask();
                }
            }
        }, 2);
    }

    /**
     * Side-list cursor shared between showBallTicketEvent and its scheduled runnable.
     */
    int ballTickIndex = 0;
    int ballTickListSize = 0;
    List<ChatMsgBody> ballTickList = new ArrayList<>();

    /**
     * Linear search by id; a null or empty catalogue or an empty id returns null.
     */
    private Gift getGiftById(String giftId) {
        if (gifts == null || gifts.isEmpty() || TextUtils.isEmpty(giftId)) {
            return null;
        }
        for (Gift gift : gifts) {
            if (gift.getId().equals(giftId)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Based on the cached user info; some click handlers use LoginManager.isLogin() instead.
     */
    private boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Returns "" when logged out, which makes isAnchor false and keeps server requests without a
     * user id.
     */
    private String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            return userInfo.getUid() + "";
        }
        return "";
    }

    /**
     * The dialog is created once, and its listener is reattached on each show; confirming opens
     * the task center.
     */
    private void showNotTicketDialog() {
        if (ticketDialog == null) {
            ticketDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketDialog.isShowing()) {
            return;
        }
        ticketDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (ticketDialog != null) {
                    ticketDialog.dismiss();
                    RouterIntent.startTaskCenter(getActivity());
                }
            }
        });
        ticketDialog.show();
    }

    /**
     * Created once; confirming opens the top-up page, and the confirm text is set after show.
     */
    private void showNotMoneyDialog() {
        if (qiuZhuanDialog == null) {
            qiuZhuanDialog = new CommonDialog(mContext, "立即充值", "球票余额不足,请前往充值");

        }
        if (qiuZhuanDialog.isShowing()) {
            return;
        }
        qiuZhuanDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (qiuZhuanDialog != null) {
                    qiuZhuanDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (qiuZhuanDialog != null) {
                    qiuZhuanDialog.dismiss();
                    RouterIntent.startNotMoneyPage(getActivity());
                }
            }
        });
        qiuZhuanDialog.show();
        qiuZhuanDialog.setSureText("确定");
    }


    /**
     * Posts the message on this room's danmu channel only while attached. When asked to report,
     * the &nbsp;-free text goes to the normal danmu request, and a colour barrage (type 11)
     * additionally makes the special-barrage request with its pack tag; without that tag a failure
     * toast is shown.
     */
    public void sendDanMuToServer(ChatMsgBody msg, boolean isSendToServer) {
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            //消息为空时不发送弹幕
            return;
        }
        if (getActivity() != null) {
            LiveEventBus.get(EVENT_DANMU + params.getLiveUUID(), ChatMsgBody.class).post(msg);
        }
        if (isSendToServer) {
            mPresenter.sendNormalDanMu(getUserId(), params.getAnchorId(), params.getChatId(), msg.getContent().replaceAll("&nbsp;", ""));
        }
        if (isSendToServer && msg.getMsgType() == 11) {//彩弹
            if (mPresenter == null || msg.getTag() == null || !(msg.getTag() instanceof LivePackData)) {
                showToastMsgShort("发送失败，请稍后再试");
                return;
            }
            LivePackData packData = (LivePackData) msg.getTag();
            String linkUserId = "", linkNickName = "";
            if (longPressChatMsg != null) {
                linkUserId = longPressChatMsg.getUserId();
                linkNickName = longPressChatMsg.getNickName();
            }
            // On success the used item leaves both the gift panel and the barrage list, and the
            // next item is selected; with none left, the input selection resets. On failure only
            // the next item is selected.
            mPresenter.sendSpecialDanMu(packData.getArticleId() + "", params.getAnchorId(), params.getChatId(), msg.getContent().replaceAll("&nbsp;", ""), linkUserId, linkNickName, new LifecycleCallback<String>(LiveChatFragment.this) {
                @Override
                public void onSuccess(String s) {
                    try {
                        if (giftLayout != null) {
                            giftLayout.removePackItem(packData.getArticleId());
                        }
                        if (barragePopProvider != null) {
                            barragePopProvider.removeBarrageItem(packData.getArticleId());
                            String nextId = barragePopProvider.getNextBarrageItem(packData.getArticleId());
                            if (!TextUtils.isEmpty(nextId)) {
                                barragePopProvider.selectBarrageItem(nextId);
                            } else {
                                chatLayoutHelper.restSelected();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    showToastMsgShort(message);

                    if (barragePopProvider != null) {
                        String nextId = barragePopProvider.getNextBarrageItem(packData.getArticleId());
                        if (!TextUtils.isEmpty(nextId)) {
                            barragePopProvider.selectBarrageItem(nextId);
                        } else {
                            chatLayoutHelper.restSelected();
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps recyclerViewIsClock and tvMore visibility in step.
     */
    private void clockScroll(boolean clocked) {
        if (clocked) {
            recyclerViewIsClock = true;
            tvMore.setVisibility(View.VISIBLE);
        } else {
            recyclerViewIsClock = false;
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the sender and session fields of the message in place and returns the same object: id
     * 0, status 0, session set to this chat id, identity as a string, and wealth and noble data
     * when known.
     */
    private ChatMsgBody createMsg(ChatMsgBody msg) {
        if (msg == null) {
            return null;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            String userName = userInfo.getNickName();
            Long uid = userInfo.getUid();
            //聊天本身的字段
            msg.setUserId(uid == null ? "" : uid + "");
            msg.setNickName(userName == null ? "" : userName);
        }
        msg.setId(0L);
        msg.setSessionId(params.getChatId());
        msg.setStatus(0);
        msg.setUserType("");
        msg.setUserLevel("");
        msg.setFontColor(null);
        msg.setIdentity(identity + "");
        msg.setFromAccount("");
        //VIP相关字段
        UserWealth userWealth = LoginManager.getUserWealth();
        if (userWealth != null) {
            msg.setWealthImgUrl(userWealth.getWealthLevelImg());
        }
        if (userVipInfo != null) {
            msg.setNobleLevel(userVipInfo.getSorted());
        }
        return msg;
    }

    @Override
    protected void loadOnResume() {
        super.loadOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Request code used for the VIP page; its result reloads VIP, colours, packs, barrage items
     * and horns.
     */
    private int requestCodeVip = 10000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCodeVip == requestCode) {
            mPresenter.getUserVipInfo();
            mPresenter.getChatColors();
            mPresenter.getPacks();
            mPresenter.getBarrageData();
            mPresenter.getHornInfo();
        }
    }

    /**
     * Both outcomes are ignored once the activity is finishing; a failure with 23409 also posts
     * the kick-out event before reporting failure.
     */
    private ICallback roomCallback = new ICallback() {
        @Override
        public void onSuccess() {
            if (isFinish()) {
                return;
            }
            enterRoomResult(true);
        }

        @Override
        public void onFail(int code) {
            if (isFinish()) {
                return;
            }
            if (code == 23409) {
                LiveEventBus.get("KEY_LIVE_KICKKOUT_ROOM__" + params.getLiveUUID(), Boolean.class).post(true);
            }
            enterRoomResult(false);
        }
    };

    /**
     * Converts a mount entry into a marquee and posts it on this room's mount key.
     */
    private void mountEnter(ChatMsgBody msg) {
        if (msg == null || isFinish()) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.nobleEnterMarqueeFromRY(msg);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * pro selects the advanced animation channel and lite the normal one; both rebuild the gift
     * from the message through LiveAnimManager.Builder.
     */
    private void showGiftAnimation(ChatMsgBody msg, Gift gift, boolean pro) {
        if (msg == null || isFinish()) {
            return;
        }
        if (pro) {
            gift = LiveAnimManager.Builder.proGiftAnimationFromRY(msg, gift, params.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + params.getLiveUUID(), Gift.class).post(gift);
        } else {
            gift = LiveAnimManager.Builder.liteGiftAnimationFromRY(msg, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * A platform broadcast becomes a marquee on this room's broadcast key.
     */
    private void sendChatBroadcast(ChatMsgBody msg) {
        if (msg == null || isFinish()) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.broadcastMarqueeFromRY(msg, params.getAnchorId());
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    private void sendWealthLevelChange(ChatMsgBody msg) {
        Gift gift = LiveAnimManager.Builder.wealthLevelMarqueeRY(msg, params.getAnchorId());
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    private void sendNobleChange(String anchorName, String nickName, int level) {
        Gift gift = LiveAnimManager.Builder.nobleMarqueeFromRY(anchorName, nickName, level);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * The receiver sees a reward toast; the marquee plays only when the room show type is "1".
     */
    private void senGiftFeedback(ChatMsgBody msg) {
        if (msg == null || isFinish()) {
            return;
        }
        if (isSelf(msg.getUserId())) {
            showToastMsgShort("恭喜您,获得" + msg.getMultiple() + "倍返奖" + msg.getQzNum() + "球钻");
        }
        if (!"1".equals(msg.getRoomShowType())) {
            return;
        }
        Gift gift = LiveAnimManager.Builder.giftFeedbackMarqueeFromRY(msg, params.getAnchorId());
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).post(gift);
    }

    /**
     * sendType is chosen by callers: 0 single or finished combo, 1 first batch past ten, 2 later
     * batches, 3 end of a long combo; exceptions are caught so a failed report does not break the
     * UI.
     */
    private void sendGiftNotify(Gift gift, int sendCount, int sendType) {
        try {
            if (gift == null || isFinish()) {
                return;
            }
            mPresenter.sendGift(sendType, params.getAnchorId(), params.getChatId(), gift.getId(), sendCount + "", gift.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package gifts are reported as a prop use; success removes the item from the panel, failure
     * shows the server text or a default.
     */
    private void sendPackageGiftNotify(Gift gift) {
        try {
            if (gift == null || isFinish()) {
                return;
            }
            mPresenter.getUserProp(gift.getArticleId(), params.getAnchorId(), params.getChatId(), new LifecycleCallback<String>(LiveChatFragment.this) {
                @Override
                public void onSuccess(String s) {
                    giftLayout.removePackItem(gift.getArticleId());
                }

                @Override
                public void onFailed(int code, String message) {
                    showToastMsgShort(TextUtils.isEmpty(message) ? "发送礼物失败" : message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty id is never the current user, even when logged out.
     */
    private boolean isSelf(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        String myId = userInfo == null || userInfo.getUid() == null ? "" : userInfo.getUid() + "";
        return uid.equals(myId);
    }

    /**
     * 合并礼物消息
     *
     * @param msg
     * @param giftId
     * @return true:替换
     */
    private boolean mergeGiftMsg(final ChatMsgBody msg, final String giftId) {
        // Returns true when the message is held back for merging. Only messages with continuity
        // status 1 or 2 and a count of at least 10, or status 3, are considered; all others are
        // shown at once.
        if (msg == null || TextUtils.isEmpty(giftId)) {
            return false;
        }
        int continuityStatus = StringParser.toInt(msg.getContinuityStatus());
        int msgCount = StringParser.toInt(msg.getCount());
        if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(msg.getUserId())
                && ((continuityStatus == 1 && msgCount >= 10) || (continuityStatus == 2 && msgCount >= 10) || (continuityStatus == 3))) {
            int msgCountLast = 0;
            // Pending rows are keyed per gift and sender, so two users' combos of the same gift
            // merge separately.
            final String keyMap = giftId + msg.getUserId();
            ChatMsgBody lastMsg = giftMsgMap.get(keyMap);
            Runnable runnableRemove = null;
            // A pending row has its timer cancelled and kept for reuse. Status 1 starts a new run,
            // so the old row is flushed into the list and its count is not carried over; statuses
            // 2 and 3 add the pending count to the new one.
            if (lastMsg != null) {
                if (lastMsg.getTag() != null && lastMsg.getTag() instanceof Runnable) {
                    if (handler != null) {
                        try {
                            handler.removeCallbacks((Runnable) lastMsg.getTag());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    runnableRemove = (Runnable) lastMsg.getTag();
                    lastMsg.setTag(null);
                }
                if (continuityStatus != 1) {
                    msgCountLast = StringParser.toInt(lastMsg.getCount());
                } else {
                    giftMsgMap.remove(keyMap);
                    updateAdapter(lastMsg);
                    showEmptyHint();
                }
            }
            // Example: status 1 count 10 is held with 10, status 2 count 10 is held with 20, then
            // status 3 count 5 is shown with 25 and the key is cleared.
            msg.setCount("" + (msgCount + msgCountLast));
            msg.setTempTime(System.currentTimeMillis());
            if (continuityStatus == 2 || continuityStatus == 1) {
                giftMsgMap.put(keyMap, msg);
                if (handler != null) {
                    final Runnable finalRunnableRemove = runnableRemove;
                    // The timer fires after 6000 ms and flushes the held row only when it was last
                    // updated over 4000 ms ago; a reused runnable still reads the current map
                    // entry under the same key.
                    Runnable runnable = finalRunnableRemove != null ? finalRunnableRemove : () -> {
                        if (isFinish()) {
                            return;
                        }
                        try {
                            ChatMsgBody tempMsg = giftMsgMap.get(keyMap);
                            if (tempMsg == null) {
                                return;
                            } else if (System.currentTimeMillis() - tempMsg.getTempTime() > 4000) {
                                giftMsgMap.remove(keyMap);
                                tempMsg.setTag(null);
                                updateAdapter(tempMsg);
                                showEmptyHint();
                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    };
                    msg.setTag(runnable);
                    handler.postDelayed(runnable, 6000);
                }
                return true;
            } else {
                if (lastMsg != null) {
                    giftMsgMap.remove(keyMap);
                }
            }
        }
        return false;
    }

    /**
     * Skipped when the room was opened from the floating window. With a mount, after 2 seconds and
     * unless muted, a type 10 message with mount name and animation is sent and the mount plays
     * locally. Without one, noble or wealth users send a type 1 entry line after 2 seconds and
     * everyone else only adds the room notice.
     */
    private void enterMsg(LivePackData enterMout) {
        if (params.isFromFloatWindow()) {
            return;
        }
        if (enterMout != null) {
            if (handler == null) {
                return;
            }
            handler.postDelayed(() -> {
                try {
                    if (isSelfMute()) {//被禁言的不让发过来
                        return;
                    }
                    ChatMsgBody msg = new ChatMsgBody();
                    msg.setMountName(enterMout.getName());
                    msg.setMsgType(10);
                    msg.setContent(enterMout.getName());
                    msg.setMountUrl(enterMout.getAnimationUrl());
                    sendMsg(msg);
                    mountEnter(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        } else {
            if (handler == null) {
                return;
            }
            handler.postDelayed(() -> {
                if (isNobleUser() || isWealthUser()) {
                    try {
                        Log.d("justin2", "只有贵族或者财富等级用户才会发送..................");
                        ChatMsgBody msg = new ChatMsgBody();
                        msg.setMsgType(1);
                        msg.setContent("进入直播间");
                        sendMsg(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendNoticeMsg();
                    showEmptyHint();
                }
            }, 2000);
        }
    }

    /**
     * Guests go to login; logged-in users open the VIP page with this room's ids and
     * requestCodeVip.
     */
    private void toVipHomeActivity() {
        if (isLogin()) {
            VipHomeParam param = new VipHomeParam();
            param.setAnchorName(params.getAnchorName());
            param.setAnchorId(params.getAnchorId());
            param.setChatId(params.getChatId());
            VipHomeActivity.lunch(LiveChatFragment.this, requestCodeVip, param);
        } else {
            toLogin();
        }
    }

    /**
     * 重新获取弹层数据
     */
    private void reGetInputDialogData() {
        // Reloads only resources the view model has not yet received, per its three flags.
        if (!mPresenter.hasTxtColor) {
            mPresenter.getChatColors();
        }
        if (!mPresenter.hasBarrage) {
            mPresenter.getBarrageData();
        }
        if (!mPresenter.hashorn) {
            mPresenter.getHornInfo();
        }
    }

    /**
     * 设置动画效果设置按钮选中状态
     */
    private void setAnimationPrefSelected() {
        // The inline icon and the dialog's icon share one state taken from the animation
        // preference.
        boolean hasSetting = animationPreference.hasSetting();
        ivAnimationPref.setSelected(hasSetting);
        chatLayout.setAnimationPrefSelected(hasSetting);
    }

    /**
     * The entry time is stamped on success and on failure, so the entry-message filter always has
     * a reference point. On first successful entry, a logged-in user who is neither noble nor
     * wealthy and has no mount sends a plain entry line after 1.5 seconds; the mount entry follows
     * here only if packs already arrived.
     */
    public void enterRoomResult(boolean success) {
        // 进入直播间
        enterChatRoomTime = new Date().getTime();
        hideEnterChatLoading();
        if (success) {
            //进入聊天室
            if (isLogin()) {
                if (liveChatManager.isFirstEnter() && !params.isFromFloatWindow()) {
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isNobleUser() && !isWealthUser() && enterMout == null) {
                                    ChatMsgBody msg = new ChatMsgBody();
                                    msg.setMsgType(1);
                                    msg.setNickName(LoginManager.getUserInfo().getNickName());
                                    msg.setContent("进入直播间");
                                    msg.setId((long) params.getRandomUserId());
                                    msg.setIdentity(identity + "");
                                    sendMsg(msg, false);
                                }
                            }
                        }, 1500);
                        if (hasGetMountData) {
                            enterMsg(enterMout);
                        }
                    }
                }
                if (adminManager != null) {
                    adminManager.onLoginStateJoinChatRoom();
                }
            } else {
                // Guests announce themselves only on first entry into a known room with under 200
                // viewers, using a generated guest nickname and without a login requirement.
                if (liveChatManager.isFirstEnter()) {
                    if (onlineNum < 200 && onlineNum != -1 && !params.isFromFloatWindow()) {
                        if (handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isNobleUser() && !isWealthUser()) {
                                        ChatMsgBody msg = new ChatMsgBody();
                                        msg.setMsgType(1);
                                        msg.setNickName("游客0" + params.getRandomUserId());
                                        msg.setContent("进入直播间");
                                        msg.setId((long) params.getRandomUserId());
                                        sendMsg(msg, false);
                                    }
                                }
                            }, 1500);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据在线人数，判断是否不显示进场消息
     */
    private boolean showEntryMsgByOnlineNum(UserVipInfo userVipInfo) {
        // Returns true to hide a type 1 entry. At 201–500 viewers non-VIPs are hidden, at 501–1000
        // non-VIPs without nobility, at 1001–2000 non-VIPs of noble level 10 or less, above 2000
        // non-VIPs below level 20. Exactly 200 matches no range and shows; -1 always hides.
        // Example: 800 viewers and a non-VIP of level 0 is hidden.
        if (onlineNum >= 200 && userVipInfo != null) {
            int nobleLevel = Integer.parseInt(userVipInfo.getSorted());
            if (onlineNum > 200 && onlineNum <= 500) {
                if (!userVipInfo.isVip()) {//非vip用户
                    return true;
                }
            } else if (onlineNum > 500 && onlineNum <= 1000) {
                if (!userVipInfo.isVip() && nobleLevel == 0) {//非vip且非贵族用户
                    return true;
                }
            } else if (onlineNum > 1000 && onlineNum <= 2000) {
                if (!userVipInfo.isVip() && nobleLevel <= 10) {
                    return true;
                }
            } else if (onlineNum > 2000) {
                if (!userVipInfo.isVip()) {
                    if (nobleLevel < 20) {
                        return true;
                    }
                }
            }
        }
        return onlineNum == -1;
    }

    /**
     * Installs an empty list when the adapter has none, so callers never receive null.
     */
    private List<ChatMsgBody> getAdapterData() {
        if (liveChatAdapter.getData() == null) {
            liveChatAdapter.setNewData(new ArrayList<ChatMsgBody>());
        }
        return liveChatAdapter.getData();
    }

    /**
     * Treats a detached fragment the same as a finishing activity.
     */
    private boolean isFinish() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * An empty anchor id is never matched, so a guest with "" as id is not the anchor.
     */
    private boolean isAnchor(String anchorUserId, String userId) {
        return !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(userId);
    }

    /**
     * The input bar has three states: guest (tinted login prompt plus emoji button), muted (closes
     * any open input dialog and hides the emoji button), and normal.
     */
    private void changeInputTextViewContent() {
        if (!LoginManager.isLogin()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String temp = "登录";
            builder.append(TextTinter.tint(temp, Color.parseColor("#dead5b")));
            builder.append("发弹幕参与主播互动");
            tvInput.setText(builder);
            ivEmoji.setVisibility(View.VISIBLE);
        } else {
            if (isSelfMute()) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String temp = "你已被禁言 暂时无法发言";
                builder.append(temp);
                tvInput.setText(builder);
                ivEmoji.setVisibility(View.GONE);
            } else {
                tvInput.setText("说点有爱的评论~");
                ivEmoji.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A sender is noble when the noble level maps to a small medal resource other than 0.
     */
    private boolean isNobleUser(ChatMsgBody msg) {
        return msg != null && !TextUtils.isEmpty(msg.getNobleLevel()) && VipConfigUtils.getNobleMedalSmall(StringParser.toInt(msg.getNobleLevel())) != 0;
    }

    /**
     * A sender counts as wealthy when the message carries a wealth badge image.
     */
    private boolean isWealthUser(ChatMsgBody msg) {
        if (msg == null) {
            return false;
        }
        return !TextUtils.isEmpty(msg.getWealthImgUrl());
    }

    /**
     * False until adminManager exists, so early sends are not treated as muted.
     */
    public boolean isSelfMute() {
        return adminManager != null && adminManager.isSelfMute();
    }

    /**
     * Mute changes toast only when muting and always refresh the input bar; admin deletes remove
     * every row whose msgUid is in the list, scanning from the end so indexes stay valid.
     */
    private LiveChatAdminEventListener chatMuteEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onMuteStateChanged(boolean isMute) {
            if (isMute) {
                showToastMsgShort("你已被禁言 暂时无法发言");
            }
            changeInputTextViewContent();
        }

        @Override
        public void onDeleteSuccess(List<String> mid) {
            try {
                if (mid == null || mid.isEmpty()) {
                    return;
                }
                List<ChatMsgBody> dataList = getAdapterData();
                if (dataList == null || dataList.isEmpty()) {
                    return;
                }
                for (int index = dataList.size() - 1; index > -1; index--) {
                    ChatMsgBody temp = dataList.get(index);
                    if (temp != null) {
                        String id = temp.getMsgUid();
                        if (!TextUtils.isEmpty(id) && mid.contains(id)) {
                            if (liveChatAdapter != null) {
                                liveChatAdapter.remove(index);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Uses the cached wealth info of the current user, not a message.
     */
    private boolean isWealthUser() {
        UserWealth userWealth = LoginManager.getUserWealth();
        return userWealth != null && !TextUtils.isEmpty(userWealth.getWealthLevelImg());
    }

    /**
     * Same medal test as the message variant, applied to the current user's VIP info.
     */
    private boolean isNobleUser() {
        return userVipInfo != null && VipConfigUtils.getNobleMedalSmall(StringParser.toInt(userVipInfo.getSorted())) != 0;
    }

    /**
     * Adds the room notice (type -1, status 1) once per fragment; it uses the room's own notice or
     * the default string when the room has none.
     */
    private void sendNoticeMsg() {
        try {
            if (isFinish()) {
                return;
            }
            if (params != null && !showNotice) {
                showNotice = true;
                ChatMsgBody msg = new ChatMsgBody();
                msg.setMsgType(-1);
                msg.setContent(TextUtils.isEmpty(params.getRoomNotice()) ? getString(R.string.main_roomNotice) : params.getRoomNotice());
                msg.setStatus(1);
                addData(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
