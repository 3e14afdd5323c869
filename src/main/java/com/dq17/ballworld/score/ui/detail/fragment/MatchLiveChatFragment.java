package com.dq17.ballworld.score.ui.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.score.ui.detail.adapter.LiveChatAdapterMatch;
import com.dq17.ballworld.score.ui.detail.adapter.chat.LiveChatHolder;
import com.dq17.ballworld.score.ui.detail.vm.MatchLiveChatVM;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.base.event.IChatAdminManager;
import com.yb.ballworld.base.event.ILiveChatClickListener;
import com.yb.ballworld.base.event.ILiveLongChatClickListener;
import com.yb.ballworld.base.event.LiveChatAdminEventListener;
import com.yb.ballworld.base.manager.LiveAnimManager;
import com.yb.ballworld.base.manager.LiveAnimationPreference;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.ChatMsgAboutMe;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.data.live.UserVipInfo;
import com.yb.ballworld.baselib.data.match.LivePackData;
import com.yb.ballworld.baselib.entity.LogoutEvent;
import com.yb.ballworld.baselib.repository.DaoRepository;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.SoftInputUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.utils.ThreadManager;
import com.yb.ballworld.baselib.widget.chat.GiftLayout;
import com.yb.ballworld.baselib.widget.chat.LiveGiftDialog;
import com.yb.ballworld.baselib.widget.chat.MatchChatLayout;
import com.yb.ballworld.baselib.widget.placeholder.PlaceholderView;
import com.yb.ballworld.common.base.BaseRefreshFragment;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.dialog.CommonDialog;
import com.yb.ballworld.common.im.ChatContent;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IMUtils;
import com.yb.ballworld.common.im.iminterface.ISendCallback;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.NetWorkUtils;
import com.yb.ballworld.common.utils.OnMultiClickListener;
import com.yb.ballworld.common.utils.StringUtils;
import com.yb.ballworld.common.widget.dialog.ChoiceDialog;
import com.yb.ballworld.launcher.ParamsUtil;
import com.yb.ballworld.launcher.entity.LiveRoomParams;
import com.yb.ballworld.routerApi.IAnchorApplyProvider;
import com.yb.ballworld.routerApi.IReportProvider;
import com.yb.ballworld.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers the fragment under this ARouter path, so it can be built by path lookup as well as
 * through newInstance.
 */
@Route(path = "/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
public class MatchLiveChatFragment extends BaseRefreshFragment {
    private static final String TAG = "MatchLiveChatFragment";
    private TextView tv_connect_status;
    private TextView tv_notice;
    /**
     * ViewModel that loads the user's identity, the gift catalog, packs and VIP info, and sends
     * gift notices. Its LiveData feeds identity, giftsMatch, packs and userVipInfo through the
     * observers in bindEvent and addLiveEventBusObserve.
     */
    private MatchLiveChatVM matchLiveChatVM;
    //发送
    private LiveRoomParams params;
    /**
     * Dialog that wraps giftLayout. The gift button in bindEvent opens it only when it is not
     * already showing.
     */
    private LiveGiftDialog giftDialog;
    private ChoiceDialog ticketDialog;
    private CommonDialog qiuZhuanDialog;
    /**
     * Gift picker view. It also holds the ticket and money balances shown to the user, which
     * handlerClickEvent lowers locally before the server is told about a gift.
     */
    private GiftLayout giftLayout;
    private RelativeLayout hintLayout;
    private ImageView iv_hint;
    /**
     * Mute/delete helper from the anchor-apply provider. It stays null when the provider cannot be
     * found, so every use checks for null first.
     */
    private IChatAdminManager chatAdminManger;
    //about me
    private RelativeLayout rlHaveAboutMeMessageContainer;
    /**
     * Badge showing the number of unread messages that mention the current user;
     * handOtherUserSendMessageToMeEvent keeps it in step with count.
     */
    private TextView tvAboutMeMsgCount;
    /**
     * Cached user. The logout observer sets it to null; onSendMsg and the login observers reload
     * it from LoginManager.
     */
    private UserInfo mUserInfo = null;
    /**
     * True only between a successful joinChatRoom callback and the next failure or leaveChatRoom;
     * enterMsg does nothing while it is false.
     */
    private boolean isJoinChatRoom = false;
    /**
     * Match id from the "LIVE_ID" argument, also used as the chat room id through getRoomID. While
     * it is empty, enterChatRoom returns early and onSendMsg refuses to send.
     */
    private String mMatchId = "";
    private int tempTime = 3;
    private int size = 0;
    /**
     * Initial backing list handed to LiveChatHolder in bindEvent. Reads of the visible messages go
     * through mAdapter.getData() rather than this field.
     */
    private LinkedList<ChatMsgBody> list = new LinkedList<>();
    /**
     * Messages held aside and appended to the adapter, then cleared, 150 ms after the device turns
     * to portrait.
     */
    private LinkedList<ChatMsgBody> tempList = new LinkedList<ChatMsgBody>();
    /**
     * Main chat adapter, created in bindEvent. Most methods below use it without a null check, so
     * they rely on bindEvent having run first.
     */
    private LiveChatHolder mAdapter = null;

    /**
     * Id of the last gift seen. reciverData writes it from type 8/9 content, the combo flush
     * runnable restores it, and updateAdapter reads it to decide whether a gift row goes to the
     * ticket strip.
     */
    private String giftId;
    /**
     * Gift catalog from the ViewModel. getGiftById searches it, so before it loads, gift messages
     * keep their raw id as content and skip animation and merging.
     */
    private List<Gift> giftsMatch = new ArrayList<>();
    /**
     * Mount chosen by the ViewModel from packs. When it is non-null, enterMsg sends a type 10
     * mount entry instead of a plain type 1 entry.
     */
    private LivePackData enterMout;
    private List<LivePackData> packs = new ArrayList<>();
    private Handler handler = new Handler();
    //礼物连击判断
    private Map<String, ChatMsgBody> giftMsgMap = new HashMap<>();
    /**
     * Set once packs have loaded. enterMsg waits for it only when the user is logged in.
     */
    boolean hasGetMountData = false;
    /**
     * Separate strip that lists ticket-type (type 1) gift messages; showBallTicketEvent shows it,
     * scrolls through it and hides it again.
     */
    private RecyclerView recyclerViewGift;
    private LiveChatAdapterMatch liveGiftAdapter;
    /**
     * User's room identity from the ViewModel (null becomes 0). It is stamped as a string on every
     * outgoing and entry message.
     */
    private int identity = 0;
    private LinearLayout llMainLayout;
    private RecyclerView msgRecyclerView;
    private NestedScrollView scroll;
    private TextView tv_to_top;
    private TextView tv_to_bottom;
    private PlaceholderView placeholder;
    /**
     * One record per displayed text message, holding its list position at arrival and whether it
     * mentions the current user. The about-me click handler uses it to find the first mention.
     */
    private List<ChatMsgAboutMe> listMsg = new ArrayList<>();
    /**
     * Number of unread mentions; changed only inside the synchronized
     * handOtherUserSendMessageToMeEvent.
     */
    private int count = 0;
    /**
     * Tracks which jump button is visible: true means the view is treated as at the bottom and "to
     * top" shows; false means "to bottom" shows. Each button's click flips it.
     */
    private boolean is_bottom = true;
    private MatchChatLayout inputChatLayout;
    /**
     * HTTP client used only for the content filter call in chatFilter.
     */
    ImHttpApi imHttpApi = new ImHttpApi();
    /**
     * Puts the match id under "LIVE_ID" and the params under "params"; initVM reads the same two
     * keys back.
     */
    public static MatchLiveChatFragment newInstance(String matchId, LiveRoomParams params) {
        MatchLiveChatFragment mFragment = new MatchLiveChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LIVE_ID", matchId);
        bundle.putSerializable("params", params);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * Runs before the views are built. It fixes mMatchId and params, and later steps such as
     * getRoomID in initView depend on them.
     */
    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        matchLiveChatVM = getViewModel(MatchLiveChatVM.class);
        if (bundle != null) {
            mMatchId = bundle.getString("LIVE_ID");
        }
        // Falls back to an empty LiveRoomParams when the argument is missing, so later calls like
        // params.getVideoHeight() always have an object to call on.
        params = ParamsUtil.getSerializable(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.matchlive_fragment_chat;
    }

    /**
     * Looks up the views and builds the gift dialog, the admin manager, the ticket strip and the
     * animation manager. giftLayout must exist before handlerClickEvent runs, because that method
     * attaches listeners to it.
     */
    @Override
    protected void initView() {
        hintLayout = ((RelativeLayout) findView(R.id.hintLayout));
        iv_hint = (ImageView) findView(R.id.iv_hint);
        tv_notice = (TextView) findView(R.id.tv_notice);
        tv_connect_status = (TextView) findView(R.id.tv_connect_status);
        inputChatLayout = (MatchChatLayout) findView(R.id.inputChatLayout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        msgRecyclerView = (RecyclerView) findView(R.id.msgRecyclerView);
        scroll = (NestedScrollView) findView(R.id.scroll);
        scroll.setVisibility(View.VISIBLE);
        llMainLayout = (LinearLayout) findView(R.id.ll_match_chat);
        giftLayout = new GiftLayout(getActivity());
        // Hides the pack area of the gift picker in this match chat.
        giftLayout.getRlPack().setVisibility(View.GONE);
        giftDialog = new LiveGiftDialog(getActivity(), giftLayout);
        // Looks up the provider by ARouter path. A null result leaves chatAdminManger null, which
        // turns off mute and delete handling.
        IAnchorApplyProvider anchorApplyProvider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        if (anchorApplyProvider != null) {
            LiveRoomParams liveRoomParams = new LiveRoomParams();
            // The admin manager gets the room id as chat id and the match id as room id; both are
            // mMatchId here.
            liveRoomParams.setChatId(getRoomID());
            liveRoomParams.setRoomId(mMatchId);
            chatAdminManger = anchorApplyProvider.initChatAdminMaObjectManager(getActivity(), this, liveRoomParams, chatMuteEventListener);
        }
        rlHaveAboutMeMessageContainer = (RelativeLayout) findViewById(R.id.rl_have_about_me_message_container);
        tvAboutMeMsgCount = (TextView) findViewById(R.id.tv_about_me_msg_count);
        recyclerViewGift = (RecyclerView) findViewById(R.id.recyclerViewGiftMatch);
        // The ticket-strip adapter gets the anchor's user id and level URL from params, which may
        // be empty when params fell back to a new object.
        liveGiftAdapter = new LiveChatAdapterMatch(getContext(), params.getAnchorUserId(), params.getAnchorLevelUrl());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewGift.setLayoutManager(linearLayoutManager);
        recyclerViewGift.setAdapter(liveGiftAdapter);
        tv_to_top = (TextView) findViewById(R.id.tv_to_top);
        tv_to_bottom = (TextView) findViewById(R.id.tv_to_bottom);
        handlerClickEvent();
        // The animation area starts at the video height, and its second and third bounds add a
        // 100dp offset. For example, with a 600 px video and dp_100 resolving to 300 px, the
        // manager gets 600, 900 and 900.
        int videoViewHeight = params.getVideoHeight();
        int offset = (int) AppUtils.getDimension(com.yb.ballworld.baselib.R.dimen.dp_100);
        layoutContainer = (RelativeLayout) findView(R.id.layout_live_animation);
        animManager = new LiveAnimManager(layoutContainer, videoViewHeight, videoViewHeight + offset, videoViewHeight + offset);
    }

    /**
     * Clicks are wired by the listeners in bindEvent and handlerClickEvent instead.
     */
    @Override
    protected void processClick(View view) {

    }

    /**
     * Wires the adapter and its click listeners, the input bar callbacks and every bus and
     * ViewModel observer. All observers are tied to this fragment's lifecycle.
     */
    @Override
    protected void bindEvent() {
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts on the list field; later data changes go through mAdapter.getData()
        // and getAdapterData().
        mAdapter = new LiveChatHolder(list, getActivity(), "");
        matchLiveChatVM.identityData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer identityP) {
                // A null identity becomes 0, so identity always holds a number.
                identityP = identityP == null ? 0 : identityP;
                identity = identityP;
            }
        });
        // Type 0 (message tap) opens the mute flow and type 3 (delete tap) the delete flow; other
        // type values are ignored. The mute flow needs a non-empty user id and a logged-in user,
        // and sends a logged-out user to login instead.
        mAdapter.setOnILiveChatClickListener(new ILiveChatClickListener() {
            @Override
            public void onClick(ChatMsgBody chatMsgBody, int type, int msgType) {
                if (type == 0) {//消息点击
                    if (chatMsgBody == null) {
                        return;
                    }
                    String userId = chatMsgBody.getUserId();
                    if (userId == null || TextUtils.isEmpty(userId)) {
                        return;
                    }
                    if (!LoginManager.isLogin()) {
                        toLogin();
                        return;
                    }
                    if (chatAdminManger != null) {
                        chatAdminManger.performMuted(chatMsgBody);
                    }

                } else if (type == 3) {//删除按钮点击
                    if (chatAdminManger != null) {
                        chatAdminManger.performDelete(chatMsgBody, getAdapterData());
                    }
                }
            }
        });
        // A retry resends the same row: needAddList is false so no duplicate is added, and msgType
        // is 0, which means the text scene in chatFilter.
        mAdapter.setMsgOnRetryListener(new LiveChatHolder.OnRetryListener() {
            @Override
            public void onRetry(ChatMsgBody chatMsgBody) {
                onSendMsg(chatMsgBody, false, 0, inputChatLayout.getNickName());
            }
        });
        msgRecyclerView.setAdapter(mAdapter);
        // Snapshot of the user; onSendMsg reloads it when it is null.
        mUserInfo = LoginManager.getUserInfo();
        // The send button always sends as msgType 0, so empty input is rejected in onSendMsg.
        inputChatLayout.setOnSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = inputChatLayout.getInputContent();
                onSendMsg(content, 0);
            }
        });
        // Reports the match with the fixed kind value 7, only when initData found a report
        // provider.
        inputChatLayout.setOnReportListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (reportProvider != null) {
                    reportProvider.show(mMatchId, 7);
                }
            }
        });
        // Logged-out users go to login. Otherwise the dialog opens and its ticket and money fields
        // are filled from LoginManager's current user info.
        inputChatLayout.setOnGiftDialogListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (!isLogin()) {
                    toLogin();
                    return;
                }
                if (giftsMatch == null) {
                    giftsMatch = new ArrayList<>();
                }
                if (giftDialog != null && !giftDialog.isShowing()) {
                    giftDialog.show();
                    matchLiveChatVM.updateUserInfo();
                    // Balances are read right after updateUserInfo is called, so they reflect
                    // whatever LoginManager holds at that moment.
                    int ticket = LoginManager.getUserInfo().getIntegralAmount();
                    giftLayout.setTicket(String.valueOf(ticket));
                    String moneyStr = LoginManager.getUserInfo().getRawBalance();
                    giftLayout.setMoney(StringUtils.getBlance(moneyStr));
                }
            }
        });

        // A long-press on another user's message makes it the reply target and prefills
        // "@nickname". Presses on your own nickname, or while logged out, do nothing.
        mAdapter.setLongChatClickListener(new ILiveLongChatClickListener() {
            @Override
            public void onLongClick(ChatMsgBody chatMsgBody, int type, int msgType) {
                if (LoginManager.isLogin()) {
                    if (chatMsgBody.getNickName().equals(LoginManager.getUserInfo().getNickName()))
                        return;
                    longPressChatMsg = chatMsgBody;
                    inputChatLayout.setNickName("@" + longPressChatMsg.getNickName());
                }
            }
        });
        msgRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                recyclerView.canScrollVertically(1);
            }
        });
        // When the input bar changes size, for example when the keyboard opens, the last message
        // and the empty placeholder stay in view.
        inputChatLayout.setOnSizeChangeListener(new MatchChatLayout.OnSizeChangeListener() {
            @Override
            public void onChange() {
                if (mAdapter != null && mAdapter.getItemCount() != 0) {
                    scrollToBottom();
                }
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.fullScroll(NestedScrollView.FOCUS_DOWN);
                }
            }
        });
        // Registers all IM, login and gift bus observers and the ViewModel observers.
        addLiveEventBusObserve();

        // An event on this key triggers a fresh room join; the public enterChatRoom ignores it
        // until initData has set isInit.
        LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                enterChatRoom();
            }
        });
    }

    /**
     * Wires the gift send button and the about-me and jump buttons. A gift's cost is taken off the
     * local balance before sendGifts notifies anyone.
     */
    private void handlerClickEvent() {
        giftLayout.setGiftSendClickListener(new GiftLayout.OnLayoutClickListener() {
            @Override
            public void onSendClick(final Gift gift) {
                // Only type 1 (ticket) and type 2 (money) gifts are handled; any other type does
                // nothing.
                if (gift == null) {
                    return;
                }
                // Example: ticket 50 and integral "20" gives 30 left and shows "-20". A
                // non-numeric integral throws a NumberFormatException, which is caught and
                // printed, so nothing is deducted or sent.
                if (gift.getType() == 1) {
                    try {
                        if (giftLayout.getTicket() < Integer.parseInt(gift.getIntegral())) {
                            showNotTicketDialog();
                            return;
                        }
                        //扣除
                        int residueTicket = giftLayout.getTicket() - Integer.valueOf(gift.getIntegral());
                        // Clamps at zero so the displayed balance never goes negative.
                        residueTicket = (residueTicket < 0) ? 0 : residueTicket;
                        giftLayout.setTicket(String.valueOf(residueTicket));
                        giftLayout.addLikeView("-" + gift.getIntegral(), gift.getType());
                        // Gifts marked "2" or "3" reset the pro send button; all other marks
                        // select the normal send button.
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftLayout.setSendGiftProBtSelected(false);
                        } else {
                            giftLayout.setSendBtSelected(true);
                        }
                        //通知服务端
                        sendGifts(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (gift.getType() == 2) {
                    try {
                        // Price is stored in hundredths: a price of "500" costs 5.0 against the
                        // money balance.
                        if (giftLayout.getMoney() < (Double.parseDouble(gift.getPrice()) / 100)) {
                            showNotMoneyDialog();
                            return;
                        }
                        //扣除
                        double residueMoney = giftLayout.getMoney() - Double.parseDouble(gift.getPrice()) / 100;
                        // Clamped at zero like the ticket balance, then written back as a decimal
                        // string.
                        residueMoney = (residueMoney < 0) ? 0 : residueMoney;
                        giftLayout.setMoney(String.valueOf(residueMoney));
                        giftLayout.addLikeView("-" + StringUtils.getBlance(gift.getPrice()), gift.getType());
                        if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
                            giftLayout.setSendGiftProBtSelected(false);
                        } else {
                            giftLayout.setSendBtSelected(true);
                        }
                        //通知服务端
                        sendGifts(gift);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Lowers the unread-mention badge, scrolls to the first record flagged as a mention and
        // removes that record. When no record is flagged, position stays 0, so the first record is
        // removed without any scroll.
        rlHaveAboutMeMessageContainer.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                handOtherUserSendMessageToMeEvent("remain");
                int position = 0;
                if (listMsg.size() > 0) {
                    int length = listMsg.size();
                    for (int i = 0; i < length; i++) {
                        if (listMsg.get(i).isAboutMeMessage()) {
                            position = i;
                            // Scrolls to the list position reciverData recorded when the mention
                            // arrived.
                            smoothScrollToPosition(listMsg.get(position).getCurrentMsgInListIndex());
                            break;
                        }
                    }
                    listMsg.remove(position);
                }
            }
        });
        // Runs only when the list has items and the "to top" state is active; then it swaps the
        // two jump buttons and flips is_bottom.
        tv_to_top.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && is_bottom) {
                    smoothScrollToPosition(0);
                    tv_to_bottom.setVisibility(View.VISIBLE);
                    tv_to_top.setVisibility(View.GONE);
                    is_bottom = !is_bottom;
                }
            }
        });
        tv_to_bottom.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Scrolls to the layout manager's item count, the position just past the last row,
                // and only when the "to bottom" button is active.
                if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && !is_bottom) {
                    smoothScrollToPosition(msgRecyclerView.getLayoutManager().getItemCount());
                    tv_to_bottom.setVisibility(View.GONE);
                    tv_to_top.setVisibility(View.VISIBLE);
                    is_bottom = !is_bottom;
                }
            }
        });
    }

    /**
     * Identity is requested only for logged-in users. The gift-loading dialog shown here is hidden
     * when the gift list arrives in the giftsData observer.
     */
    @Override
    protected void initData() {
        if (LoginManager.isLogin()) {
            matchLiveChatVM.getUserIdentity(String.valueOf(LoginManager.getUid()), getRoomID());
        }
        showDialogLoading();
        // Must be set before enterChatRoom(), which returns at once while isInit is false.
        isInit = true;
        enterChatRoom();
        // The report provider is looked up by path here, so the report button does nothing until
        // initData has run.
        reportProvider = (IReportProvider) ARouter.getInstance()
                .build("/INFORMATION/ireport_provider").navigation();
        if (reportProvider != null) {
            reportProvider.init(getActivity());
        }
        matchLiveChatVM.getGifts();
        matchLiveChatVM.getPacks();
        matchLiveChatVM.updateUserInfo();
        matchLiveChatVM.getUserVipInfo();
        matchLiveChatVM.refreshWealth();
    }

    /**
     * Gate for the public enterChatRoom, so bus events that arrive before initData cannot start a
     * join.
     */
    private boolean isInit = false;

    /**
     * Public entry point for joining. It asks for 50 history messages when the list is empty and
     * passes -1 when messages are already shown.
     */
    public void enterChatRoom() {
        if (!isInit) return;
        Logan.d(TAG, "enterChatRoom");
        if (placeholder != null) {
            placeholder.showLoading();
        }
        int size = 50;
        if (mAdapter.getData() != null && mAdapter.getData().size() != 0) {
            size = -1;
        }
        enterChatRoom(getRoomID(), size);
    }

    /**
     * True when there is no network connection; both send paths check it before doing anything
     * else.
     */
    private boolean checkNotWork() {
        return !NetWorkUtils.isNetConnected(getActivity());
    }

    /**
     * Checks run in this order: network, login (loading the user again if the cache is empty),
     * room id, then empty text, which only msgType 1 may send. The message is then built and
     * handed on, and the input is cleared.
     */
    private void onSendMsg(String message, int msgType) {
        if (checkNotWork()) {
            showToastMsgShort(AppUtils.getString(R.string.score_please_check_net));
            return;
        }
        //未登录状态时返回null
        if (mUserInfo == null) {
            // Reloads the cache once, so a login completed since the last refresh is picked up
            // before falling back to the login screen.
            mUserInfo = LoginManager.getUserInfo();
            if (mUserInfo == null) {
                toLogin();
                return;
            }
        }
        //房间号检验
        if (getRoomID() == null || getRoomID().isEmpty()) {
            // An empty room id means mMatchId was never set, so there is nothing to send into.
            showToastMsgShort(AppUtils.getString(R.string.score_create_talk_fail));
            return;
        }
        // Only msgType 1 may have empty text; msgType 0 from the send button needs content.
        if (TextUtils.isEmpty(message) && msgType != 1) {
            showToastMsgShort(getString(R.string.match_chat_empty));
            return;
        }
        // Local send time stored on the body; receivers compare send times against
        // enterChatRoomTime.
        long sendTime = System.currentTimeMillis();
        // Always the nickname of the current, just-checked user, since mUserInfo is non-null here.
        String nickName = mUserInfo != null ? mUserInfo.getNickName() : "";
        String linkUserId = "";
        String linkNickName = "";
        // A reply is built only when a message was long-pressed and the text still contains both
        // "@" and ":"; the blank placeholder is stripped, and the "@name" part and the body are
        // joined with "&nbsp;".
        if (longPressChatMsg != null && message.contains("@") && message.contains(":")) {
            // Removes the layout's blank placeholder string before splitting, so only the real
            // "@name:body" text is parsed.
            message = message.replaceAll(getContext().getString(com.yb.ballworld.baselib.R.string.blank), "");
            // The split limit of 2 keeps any later ":" inside the body; the reply link is set only
            // when a ":" actually split the text.
            String[] messageSplit = message.split(":", 2);
            if (messageSplit != null && messageSplit.length > 1) {
                // With input "@Bob:hi" the result is "@Bob&nbsp;hi"; receivers who are not the
                // sender strip "&nbsp;" (see reciverData).
                message = messageSplit.length > 0 ? messageSplit[0] : message;
                message = messageSplit.length > 1 ? message + "&nbsp;" + messageSplit[1] : message;
                linkUserId = longPressChatMsg.getUserId();
                linkNickName = longPressChatMsg.getNickName();
            }
        }
        // A new local row with id 0 and the current uid as user id. sendMsgToServer swaps the id
        // for the IM id on success.
        ChatMsgBody chatMsgBody = new ChatMsgBody(0L,
                mMatchId,
                LoginManager.getUid() + "",
                nickName,
                "",
                msgType,
                message,
                "", "", null, 0,
                "", "", sendTime, linkUserId,
                linkNickName);
        // Noble level and wealth image are copied only when VIP info and user wealth have loaded.
        if (userVipInfo != null) {
            chatMsgBody.setNobleLevel(userVipInfo.getSorted());
        }
        if (LoginManager.getUserWealth() != null && LoginManager.getUserWealth().getWealthLevelImg() != null) {
            chatMsgBody.setWealthImgUrl(LoginManager.getUserWealth().getWealthLevelImg());
        }
        // needAddList is true, so the message shows at once as pending (status 0) before the
        // filter answers.
        onSendMsg(chatMsgBody, true, msgType, inputChatLayout.getNickName());
        inputChatLayout.clearInputContent();
    }

    /**
     * Copies the body into a ChatContent, sends the text to the filter service, and on approval
     * writes the server's content, sign, pushTime and user fields into both objects. The result is
     * serialized with Gson for the IM send. The reply target is cleared right after the request
     * starts, not when the answer comes back.
     */
    private void chatFilter(ChatMsgBody chatMsgBody, int msgType) {
        ChatContent msgData = new ChatContent();
        msgData.content = chatMsgBody.getContent();
        msgData.type = chatMsgBody.getMsgType();
        // For entry messages (type 1) the body's own nickname wins; otherwise the current user's
        // nickname is used, or "" when logged out.
        if (chatMsgBody.getMsgType() == 1 && !TextUtils.isEmpty(chatMsgBody.getNickName())) {
            msgData.nickname = chatMsgBody.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            msgData.nickname = userInfo != null ? DefaultV.stringV(userInfo.getNickName()) : "";
        }
        msgData.contentColor = chatMsgBody.getContentColor();
        msgData.nobleLevel = chatMsgBody.getNobleLevel();
        msgData.wealthLevel = chatMsgBody.getWealthLevel();
        msgData.linkUserId = chatMsgBody.getLinkUserId();
        msgData.linkNickName = chatMsgBody.getLinkNickName();
        msgData.userId = chatMsgBody.getUserId();
        msgData.mountUrl = chatMsgBody.getMountUrl();
        msgData.mountName = chatMsgBody.getMountName();
        msgData.identity = chatMsgBody.getIdentity();
        msgData.headUrl = chatMsgBody.getHeadUrl();
        msgData.wealthImgUrl = chatMsgBody.getWealthImgUrl();
        String scene = "LIVE_CHAT_ROOM";
        // Types 1 and 10 (entry announcements) go to the "LOGIN_SIGN" scene; everything else goes
        // to "LIVE_CHAT_ROOM".
        if (msgType == 1 || msgType == 10) {
            scene = "LOGIN_SIGN";
        }
        imHttpApi.appChatFilter(chatMsgBody.getContent(), new OnUICallback<String>() {
            @Override
            public void onUISuccess(String data) {
                try {
                    // Drops the answer when the activity is gone, so no views are touched after
                    // teardown.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // Special form for a guest entry: the raw JSON starts with "userId" and
                    // contains both marker strings. userId, content, sign, pushTime and nickname
                    // are then read directly; a missing key throws and the catch below marks the
                    // row failed.
                    if (data.startsWith("{\"userId\"") && data.contains("游客") && data.contains("进入直播间")) {
                        JSONObject jsonObject = new JSONObject(data);
                        msgData.content = jsonObject.getString("content");
                        chatMsgBody.setContent(msgData.content);
                        chatMsgBody.setUserId(jsonObject.getString("userId"));
                        msgData.userId = chatMsgBody.getUserId();
                        chatMsgBody.setSign(jsonObject.getString("sign"));
                        msgData.sign = chatMsgBody.getSign();
                        chatMsgBody.setPushTime(jsonObject.getString("pushTime"));
                        msgData.pushTime = chatMsgBody.getPushTime();
                        chatMsgBody.setNickName(jsonObject.getString("nickname"));
                        msgData.nickname = chatMsgBody.getNickName();
                        Gson gson = new Gson();
                        String msgStr = gson.toJson(msgData);
                        sendMsgToServer(chatMsgBody, msgData, msgStr);
                        return;
                    }
                    // Normal form: success must be the string "true" (any case). content is always
                    // taken, and user, sign, pushTime and isLink only when present.
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("success") && jsonObject.getString("success").equalsIgnoreCase("true")) {
                        msgData.content = jsonObject.getString("content");
                        chatMsgBody.setContent(msgData.content);
                        if (jsonObject.has("user")) {
                            // The user field is read as a string and parsed again as its own JSON
                            // object.
                            JSONObject userObj = new JSONObject(jsonObject.getString("user"));
                            if (userObj.has("id")) {
                                chatMsgBody.setUserId(userObj.getString("id"));
                                msgData.userId = chatMsgBody.getUserId();
                            }
                            if (userObj.has("nickname")) {
                                chatMsgBody.setNickName(userObj.getString("nickname"));
                                msgData.nickname = chatMsgBody.getNickName();
                            }
                        }
                        if (jsonObject.has("sign")) {
                            chatMsgBody.setSign(jsonObject.getString("sign"));
                            msgData.sign = chatMsgBody.getSign();
                        }
                        if (jsonObject.has("pushTime")) {
                            chatMsgBody.setPushTime(jsonObject.getString("pushTime"));
                            msgData.pushTime = chatMsgBody.getPushTime();
                        }
                        if (jsonObject.has("isLink")) {
                            chatMsgBody.setIsLink(jsonObject.getString("isLink"));
                            msgData.isLink = chatMsgBody.getIsLink();
                        }
                        // Noble level is updated only when VIP info has loaded; the wealth image
                        // also needs the user wealth to be loaded.
                        if (userVipInfo != null) {
                            msgData.nobleLevel = userVipInfo.getSorted();
                            // The wealth image is taken only when the user wealth has loaded.
                            if (LoginManager.getUserWealth() != null) {
                                msgData.wealthImgUrl = LoginManager.getUserWealth().getWealthLevelImg();
                            }
                        }
                        Gson gson = new Gson();
                        String msgStr = gson.toJson(msgData);
                        sendMsgToServer(chatMsgBody, msgData, msgStr);
                    } else {
                        // A rejection shows clientRes.clientDesc if present, otherwise desc. The
                        // row is then marked failed (status 2) and removed from the list.
                        if (jsonObject.has("clientRes")) {
                            JSONObject clientRes = jsonObject.getJSONObject("clientRes");
                            if (clientRes != null && clientRes.has("clientDesc")) {
                                showToastMsgShort(clientRes.getString("clientDesc"));
                            }
                        } else if (jsonObject.has("desc")) {
                            showToastMsgShort(jsonObject.getString("desc"));
                        }
                        chatMsgBody.setStatus(2);
                        removeAdapterItem(chatMsgBody);
                    }
                } catch (Exception e) {
                    // Any parse or send error keeps the row but marks it failed, which lets the
                    // adapter offer a retry.
                    e.printStackTrace();
                    chatMsgBody.setStatus(2);
                    notifyItemChat(chatMsgBody);
                }
            }

            // Only text messages (type 0) are marked failed on a transport error; entry messages
            // were never added locally, so nothing is shown.
            @Override
            public void onUIFailed(int code, String msg) {
                Logan.d(TAG, "IM=====消息敏感词过滤失败:" + new Gson().toJson(msgData));
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (msgData.type == 0) {
                    chatMsgBody.setStatus(2);
                    notifyItemChat(chatMsgBody);
                }
            }
        }, scene);
        // Clears the reply target, so a later message without a new long-press is sent as plain
        // text.
        if (longPressChatMsg != null) {
            longPressChatMsg = null;
        }
    }

    /**
     * Removes the row at the position addData stored on the item, and shows the empty placeholder
     * once the list is empty.
     */
    private void removeAdapterItem(ChatMsgBody item) {
        if (item != null && mAdapter.getData() != null && mAdapter.getData().contains(item)) {
            mAdapter.remove(item.getIndexPos());
            if (mAdapter.getData() != null) {
                if (mAdapter.getData().isEmpty()) {
                    if (placeholder != null) {
                        placeholder.showEmpty(getString(R.string.match_chat_msg_empty));
                    }
                }
            }
        }
    }

    /**
     * Sets the local pending state (user id, status 0, identity), optionally adds the row, then
     * starts the filter. The empty-placeholder toggle afterwards matches showEmptyHint.
     */
    private void onSendMsg(ChatMsgBody chatMsgBody, boolean needAddList, int msgType, String sendNickName) {
        //>>>>>>>>>>本地返回消息显示
        chatMsgBody.setUserId(LoginManager.getUid() + "");
        chatMsgBody.setStatus(0);
        // identity is the number from the ViewModel, stored on the message as a string.
        chatMsgBody.setIdentity(identity + "");
        if (needAddList) {
            addData(chatMsgBody);
        }
        //页面提示
        hidePageLoading();
        // Runs after the row is added, so the filter callbacks can find and update it.
        chatFilter(chatMsgBody, msgType);
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > 0) {
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.setVisibility(View.GONE);
                }
            } else {
                if (scroll.getVisibility() == View.GONE) {
                    scroll.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.match_chat_msg_empty));
                }
            }
        }
    }

    /**
     * Sends the filtered JSON to the room. On success it copies the IM id, sender and message uid
     * onto the body and sets status 1. Text rows are already listed, so only their view is
     * refreshed; entry messages (types 10 and 1) are added to the list only now.
     */
    private void sendMsgToServer(ChatMsgBody chatMsgBody, ChatContent msgData, String msg) {
        //im 发送公屏消息
        IMUtils.getInstance().sendChatRoomTextMessage(getRoomID(), msg, new ISendCallback() {
            @Override
            public void onSuccess(long result, String msgSender, String messageUuid, long sendTime) {
                // The IM id replaces the local 0; notifyItemChat and deleteItemChat later match
                // rows by this id.
                chatMsgBody.setId(result);
                chatMsgBody.setFromAccount(msgSender);
                chatMsgBody.setUserId(msgSender);
                chatMsgBody.setMsgUid(messageUuid);
                chatMsgBody.setStatus(1);
                if (msgData.type == 0) {
                    notifyItemChat(chatMsgBody);
                } else if (msgData.type == 10) {
                    // A mount entry was sent with the fixed entry text; the mount phrase is put
                    // back before it is shown locally.
                    if (chatMsgBody.getMsgType() == 10 && "进入直播间".equals(chatMsgBody.getContent())) {
                        chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                    }
                    addData(chatMsgBody);
                    showEmptyHint();
                } else if (msgData.type == 1) {
                    addData(chatMsgBody);
                    showEmptyHint();
                }
                Logan.d(TAG, "IM=====消息发送成功:" + msg);
            }

            @Override
            public void onFail(int error) {
                //接收状态改为发送失败
                Logan.d(TAG, "IM=====消息发送失败:" + msg);
                // Only text rows are marked failed, for the same reason as in the filter failure
                // path.
                if (msgData.type == 0) {
                    chatMsgBody.setStatus(2);
                    notifyItemChat(chatMsgBody);
                }
            }
        });
    }

    private void toLogin() {
        // Opens login with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    @Override
    public void onDestroyView() {
        // The input layout is released before super tears down the view, then the keyboard is
        // hidden and the admin manager is released.
        inputChatLayout.onDestroy();
        super.onDestroyView();
        SoftInputUtils.hideSoftInput(getContext());
        if (this.chatAdminManger != null) {
            this.chatAdminManger.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the room happens in onDestroy rather than onDestroyView, so the room stays
        // joined while only the view is recreated.
        leaveChatRoom(getRoomID());
    }

    @Override
    public void onPause() {
        super.onPause();
        SoftInputUtils.hideSoftInput(getContext());
    }

    public PlaceholderView getPlaceholder() {
        return placeholder;
    }

    /**
     * The chat room id is the match id itself.
     */
    private String getRoomID() {
        return mMatchId;
    }

    /**
     * Maps the IM status codes -1, 1, 2 and 5 to notices and clears the notice on 0. Any other
     * code leaves the current text unchanged.
     */
    private Observer<Integer> imStatusChangeObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer code) {
            Logan.d(TAG, "imStatusChangeObserver status:" + code);
            if (-1 == code) {
                tv_connect_status.setText(AppUtils.getString(R.string.score_net_disconnect));
            } else if (1 == code) {
                tv_connect_status.setText(AppUtils.getString(R.string.score_is_reconnect));
            } else if (2 == code) {
                tv_connect_status.setText(AppUtils.getString(R.string.score_link_had_close));
            } else if (5 == code) {
                tv_connect_status.setText(AppUtils.getString(R.string.score_can_not_arrive_server));
            } else if (0 == code) {
                tv_connect_status.setText("");
            }
        }
    };
    /**
     * Join time for history requests. Entry messages (types 1 and 10) sent before it are dropped
     * as stale in receiveChatMessageObserver, so old entries in the loaded history are not shown
     * again.
     */
    private long enterChatRoomTime = 0;
    /**
     * On logout, clears the cached user and tells the admin manager, so mute and delete handling
     * reflects the logged-out state.
     */
    private Observer<LogoutEvent> userExitBeanBusObserver = new Observer<LogoutEvent>() {
        @Override
        public void onChanged(LogoutEvent o) {
            Logan.d(TAG, "userExitBeanBusObserver success");
            mUserInfo = null;
            if (chatAdminManger != null) {
                chatAdminManger.onLoginStatChange(false);
            }
        }
    };
    /**
     * Hides the loading view when an IM login starts and refreshes the cached user.
     */
    private Observer<Integer> imLoginStartObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer code) {
            Logan.d(TAG, "imLoginStartObserver");
            placeholder.hideLoading();
            mUserInfo = LoginManager.getUserInfo();
        }
    };
    /**
     * On IM login success, joins the room again: 50 history messages when nothing is listed, -1
     * otherwise. This calls the private join directly, so it does not wait for isInit.
     */
    private Observer<Integer> imLoginCompleteObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            Logan.d(TAG, "imLoginCompleteObserver");
            mUserInfo = LoginManager.getUserInfo();
            if (IMUtils.LOGIN_SUCCESS == status) {
                if (getActivity() != null) {
                    int size = -1;
                    if (mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                        size = 50;
                    }
                    enterChatRoom(getRoomID(), size);
                }
            } else {
                placeholder.hideLoading();
            }
        }
    };
    /**
     * On login, refreshes the cached user, updates the admin manager and fetches the new identity
     * using params.getRoomId() as the room.
     */
    private Observer<UserInfo> userLoginSuccessBusObserver = new Observer<UserInfo>() {
        @Override
        public void onChanged(UserInfo userInfo) {
            Logan.d(TAG, "userLoginSuccessBusObserver message:" + userInfo);
            mUserInfo = LoginManager.getUserInfo();
            if (chatAdminManger != null) {
                chatAdminManger.onLoginStatChange(true);
            }
            matchLiveChatVM.getUserIdentity(String.valueOf(userInfo.getUid()), params.getRoomId());
        }
    };
    /**
     * All incoming IM messages arrive here and are filtered in receiveChatMessageObserver.
     */
    private Observer<ChatMsgBody> imReceiveChatMessageObserver = new Observer<ChatMsgBody>() {
        @Override
        public void onChanged(ChatMsgBody chatMsgBody) {
            Logan.d(TAG, "imReceiveChatMessageObserver message:" + chatMsgBody);
            receiveChatMessageObserver(chatMsgBody);
        }
    };

    /**
     * Every observer here is bound to this fragment's lifecycle through observe(this, ...).
     */
    private void addLiveEventBusObserve() {
        Logan.d(TAG, "addLiveEventBusObserve");
        LiveEventBus.get("KEY_IMLoginStartObserver", Integer.class).observe(this, imLoginStartObserver);
        LiveEventBus.get("KEY_IMLoginCompleteObserver", Integer.class).observe(this, imLoginCompleteObserver);
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observe(this, imReceiveChatMessageObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, userExitBeanBusObserver);
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).observe(this, imStatusChangeObserver);
        // A delete push carries an id that deleteItemChat matches against both the IM id and the
        // message uid.
        LiveEventBus.get("KEY_IMDeleteMqttMessageObserver", Long.class).observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long id) {
                deleteItemChat(id);
            }
        });
        LiveEventBus.get("KEY_IMRejoinChatRoomObserver", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean arg) {
                // A rejoin asks for 0 history messages; 0 is not above 0, so enterChatRoomTime is
                // left as it was.
                enterChatRoom(getRoomID(), 0);
            }
        });
        // Stores the catalog, fills the picker and hides the loading dialog shown in initData.
        matchLiveChatVM.giftsData.observe(this, new Observer<List<Gift>>() {
            @Override
            public void onChanged(List<Gift> gifts) {
                giftsMatch = gifts;
                giftLayout.setGiftsData(gifts);
                hideDialogLoading();
            }
        });
        // Marks packs as loaded, chooses the mount and tries the entry message; this may be the
        // second of the two triggers enterMsg waits for.
        matchLiveChatVM.packsData.observe(this, new Observer<List<LivePackData>>() {
            @Override
            public void onChanged(List<LivePackData> livePackData) {
                hasGetMountData = true;
                packs = livePackData;
                giftLayout.setPacksData(packs);
                enterMout = matchLiveChatVM.getMoute(packs);
                enterMsg(enterMout);
            }
        });
        matchLiveChatVM.userVipData.observe(this, new Observer<UserVipInfo>() {
            @Override
            public void onChanged(UserVipInfo userVipInfo) {
                // A null VIP value is ignored, so an earlier non-null VIP info is kept.
                if (userVipInfo != null) {
                    MatchLiveChatFragment.this.userVipInfo = userVipInfo;
                }
            }
        });
        //连击响应
        LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).observe(this, new Observer<Gift>() {
            // At ten-plus combo hits, a current count of exactly 11 reports status 1 and any other
            // count reports status 2, each with the gift's total combo count.
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                if (gift.getCurrentComboCount() == 11) {
                    sendGiftNotify(gift, gift.getComboCount(), 1);
                } else {
                    sendGiftNotify(gift, gift.getComboCount(), 2);
                }
            }
        });
        // When a combo ends, package gifts and zero counts are skipped. Otherwise it reports
        // status 3 if the gift was in combo mode past 10 hits, and status 0 in every other case.
        LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).observe(this, new Observer<Gift>() {
            @Override
            public void onChanged(Gift gift) {
                if (gift == null) return;
                if (!gift.isPackageGIft()) {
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
    }

    /**
     * Set when the entry message is scheduled; nothing here resets it, so each fragment instance
     * sends at most one entry message.
     */
    private boolean enterFlag = false;

    /**
     * Joins the room through IMUtils with the given history count. A positive count resets
     * enterChatRoomTime to 0 and sets it to the success time, so stale entries from that history
     * are dropped.
     */
    private void enterChatRoom(String sessionId, int historyNumber) {
        Logan.d(TAG, "enterChatRoom :" + sessionId);
        // An empty room id means the arguments held no match id; the join is skipped and nothing
        // else changes.
        if (sessionId == null || sessionId.isEmpty()) {
            Logan.d(TAG, "enterChatRoom mRoomId:" + sessionId);
            return;
        }
        if (historyNumber > 0) {
            enterChatRoomTime = 0;
        }
        IMUtils.getInstance().joinChatRoom(sessionId, historyNumber, new ICallback() {
            @Override
            public void onSuccess() {
                // Only history joins move the cutoff; rejoins with 0 or -1 keep the earlier one.
                if (historyNumber > 0) {
                    enterChatRoomTime = System.currentTimeMillis();
                }
                Logan.d(TAG, "enterChatRoom success");
                isJoinChatRoom = true;
                // Even when the fragment is inactive, isJoinChatRoom is still set, so a later
                // enterMsg can run.
                if (isActive()) {
                    placeholder.hideLoading();
                    hidePageLoading();
                    if (LoginManager.isLogin() && chatAdminManger != null) {
                        chatAdminManger.onLoginStateJoinChatRoom();
                    }
                    // The mount is chosen again from packs, which may still be empty here;
                    // enterMsg then waits for the packs when the user is logged in.
                    enterMout = matchLiveChatVM.getMoute(packs);
                    enterMsg(enterMout);
                }
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG, "enterChatRoom fail");
                isJoinChatRoom = false;
                if (isActive()) {
                    placeholder.hideLoading();
                    // A failed join replaces the list with an error page and clears
                    // isJoinChatRoom.
                    showPageError(AppUtils.getString(R.string.score_join_chat_room_fail));
                }
            }
        });
    }

    private void leaveChatRoom(String sessionId) {
        Logan.d(TAG, "leaveChatRoom roomId:" + sessionId);
        // The flag is cleared before the asynchronous leave, so enterMsg stops at once.
        isJoinChatRoom = false;
        IMUtils.getInstance().leaveChatRoom(sessionId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.d(TAG, "leaveChatRoom success");
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG, "leaveChatRoom fail");
            }
        });
    }

    /**
     * Drops null messages, stale entry messages older than the join time, messages for other rooms
     * and messages from blacklisted senders, then passes the rest on.
     */
    private void receiveChatMessageObserver(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) {
            Logan.d(TAG, "receiveChatMessageObserver chatMsgBody == null");
            return;
        }
        if ((chatMsgBody.getMsgType() == 1 || chatMsgBody.getMsgType() == 10) && chatMsgBody.getSendTime() < enterChatRoomTime) {
            return;
        }
        if (getRoomID().equals(chatMsgBody.getSessionId())) {
            if (DaoRepository.isBlack(chatMsgBody.getFromAccount(), chatMsgBody.getSessionId())) {
                return;
            }
            handleNotFullScreen(chatMsgBody);
        }
    }

    /**
     * Handles only messages with a nickname. Mount entries (type 10) get the mount phrase as
     * content and a marquee if the user enabled entry animations. Exceptions are swallowed, so a
     * bad message is simply not shown.
     */
    private void handleNotFullScreen(final ChatMsgBody chatMsgBody) {
        if (chatMsgBody != null && chatMsgBody.getNickName() != null && !chatMsgBody.getNickName().isEmpty()) {
            if (chatMsgBody == null) return;
            try {
                //贵族进场动画
                if (10 == chatMsgBody.getMsgType()) {
                    // The IM content of an entry is the fixed entry text; the displayed text is
                    // rebuilt from the mount name.
                    chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                    if (LiveAnimationPreference.isShowAnimation("ID_show_enter_room_animation")) {
                        Gift gift = LiveAnimManager.Builder.nobleEnterMarqueeFromRY(chatMsgBody);
                        if (animManager != null) {
                            animManager.showNobleEnterMarquee(gift);
                        }
                    }
                }
                // Called for every message type; reciverData does the type-based routing.
                reciverData(chatMsgBody);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the adapter index on the body so removeAdapterItem can later remove that row by
     * position.
     */
    private void addData(ChatMsgBody body) {
        if (body != null) {
            int index = mAdapter.addData(body);
            body.setIndexPos(index);
            if (mAdapter.getData() != null) {
                if (mAdapter.getData().size() > 0) {
                    scrollToBottom();
                }
            }
        }
    }

    /**
     * Routes by message type. Type 1 entries are filtered; type 101 removes an earlier message;
     * type 0 text is added and tracked for mentions; all other types go through gift handling and
     * are then added.
     */
    private void reciverData(ChatMsgBody chatMsgBody) {
        Logan.d(TAG, "reciverData chatMsgBody:" + new Gson().toJson(chatMsgBody));
        if (chatMsgBody.getMsgType() == 1) {
            // Example: wealth level "0", noble level "" and no wealth image means the entry is
            // dropped, since only entries with at least one rank marker are shown.
            boolean isEmptyWealthLevel = TextUtils.isEmpty(chatMsgBody.getWealthLevel()) || chatMsgBody.getWealthLevel().equals("0");
            boolean isEmptyNobleLevel = TextUtils.isEmpty(chatMsgBody.getNobleLevel()) || chatMsgBody.getNobleLevel().equals("0");
            boolean isEmptyWealthImg = TextUtils.isEmpty(chatMsgBody.getWealthImgUrl());
            // Entries whose nickname starts with the guest prefix are never shown.
            if (!TextUtils.isEmpty(chatMsgBody.getNickName()) && chatMsgBody.getNickName().startsWith("游客")) {
                return;
            }
            if (isEmptyWealthLevel && isEmptyNobleLevel && isEmptyWealthImg) {
                return;
            }
        }
        if (chatMsgBody != null && (101 == chatMsgBody.getMsgType() || chatMsgBody.getMsgType() == 0)) {
            // A 101 message is a recall: its content is the target's message uid, and the newest
            // matching row is removed.
            if (101 == chatMsgBody.getMsgType()) {
                String msgUid = chatMsgBody.getContent();
                if (TextUtils.isEmpty(msgUid)) {
                    return;
                }
                List<ChatMsgBody> list = getAdapterData();
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    // Searches from the end, so the most recent row with that uid is the one
                    // removed.
                    for (int i = (size - 1); i > -1; i--) {
                        ChatMsgBody item = list.get(i);
                        if (item != null) {
                            if (msgUid.equals(item.getMsgUid())) {
                                if (mAdapter != null) {
                                    mAdapter.remove(i);
                                    showEmptyHint();
                                    return;
                                }
                            }
                        }
                    }
                }
                return;

            }
            // "&nbsp;" is removed only from other users' messages; your own copy keeps the joiner
            // built in onSendMsg.
            if (!isSelf(chatMsgBody.getUserId())) {
                String content = chatMsgBody.getContent();
                if (content.contains("&nbsp;")) {
                    chatMsgBody.setContent(content.replaceAll("&nbsp;", ""));
                }
            }
            try {
                // The size before appending is the position this message will take, and is stored
                // for the about-me jump.
                int size = getAdapterData().size();
                // The message counts as a mention when its link user id equals the current user's
                // uid; the badge is raised and shown.
                if (LoginManager.getUserInfo() != null && (LoginManager.getUserInfo().getUid() + "").equals(chatMsgBody.getLinkUserId())) {
                    listMsg.add(new ChatMsgAboutMe(chatMsgBody, size, true));
                    handOtherUserSendMessageToMeEvent("add");
                    rlHaveAboutMeMessageContainer.setVisibility(View.VISIBLE);
                } else {
                    listMsg.add(new ChatMsgAboutMe(chatMsgBody, size, false));
                }
                updateAdapter(chatMsgBody);
                showEmptyHint();
            } catch (Exception e) {
                Log.d("justin", "size....................:" + e.toString());
            }
            // Either branch ends with a scroll request toward the last row after the message is
            // added.
            if (!isStayBottom()) {
                if (mAdapter.getData() != null) {
                    if (mAdapter.getData().size() > 0) {
                        scrollToBottom();
                    }
                }
            } else {
                smoothScrollToPosition(((LinearLayoutManager) msgRecyclerView.getLayoutManager()).getItemCount());
            }
            if (mAdapter.getData() != null) {
                if (mAdapter.getData().size() > 0) {
                    hidePageLoading();
                }
            }
        } else if (chatMsgBody != null) {
            // For a gift (type 8) the content is swapped from the gift id to its name. An
            // animation plays only for live messages from others when gift animations are on. A
            // merged combo returns early, because mergeGiftMsg will add it later.
            if (8 == chatMsgBody.getMsgType()) {
                giftId = chatMsgBody.getContent();
                Gift gift = getGiftById(giftId);
                if (gift != null) {
                    chatMsgBody.setContent(gift.getName());
                    //是否属于历史消息，只展示当前直播期间的；自己发送的不显示
                    if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId())
                            && LiveAnimationPreference.isShowAnimation("ID_show_gift_animation")) {//实时展示普通礼物动画
                        showGiftAnimation(chatMsgBody, gift, false);
                    }
                    // true means the message is being held in giftMsgMap, so it must not be added
                    // now.
                    if (mergeGiftMsg(chatMsgBody, giftId)) return;
                }
            }
            // Type 9 gifts use the pro animation and are never merged.
            if (9 == chatMsgBody.getMsgType()) {
                giftId = chatMsgBody.getContent();
                Gift gift = getGiftById(giftId);
                if (gift != null) {
                    chatMsgBody.setContent(gift.getName());
                    //是否属于历史消息，只展示当前直播期间的；自己发送的不显示
                    if (!chatMsgBody.isHistoryMsg() && !isSelf(chatMsgBody.getUserId())
                            && LiveAnimationPreference.isShowAnimation("ID_show_gift_animation")) {
                        showGiftAnimation(chatMsgBody, gift, true);
                    }
                }
            }
            // Type 14 shows gift feedback only for live messages, then falls through to be listed
            // like any other type.
            if (14 == chatMsgBody.getMsgType()) {//跑马灯通知
                if (!chatMsgBody.isHistoryMsg()) {//是否属于历史消息，只展示当前直播期间的
                    senGiftFeedback(chatMsgBody);
                }
            }
            updateAdapter(chatMsgBody);
        }
        // Runs on every path that does not return early, so the empty placeholder stays in step
        // with the list.
        showEmptyHint();
    }

    /**
     * Linear search by id; returns null for an empty id, an empty or missing catalog, or an
     * unknown id.
     */
    private Gift getGiftById(String id) {
        if (giftsMatch != null && !giftsMatch.isEmpty()) {
            if (!TextUtils.isEmpty(id)) {
                for (Gift gift : giftsMatch) {
                    if (gift.getId().equals(id)) {
                        return gift;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares against the current uid as a string; an empty id is never "self". When logged out
     * the comparison target is "", so no non-empty id matches.
     */
    private boolean isSelf(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        UserInfo info = LoginManager.getUserInfo();
        return userId.equals(info != null && info.getUid() != null ? info.getUid() + "" : "");

    }

    /**
     * Holds combo gift messages and adds up their counts. It returns true only when the message
     * was stored for later, so the caller must skip it. Example for one sender and gift with
     * status 2: count 10 is stored as 10; a second count of 10 cancels the pending check and
     * stores 20; a final status 3 with count 5 gives 25, removes the entry and returns false, so
     * the caller shows 25.
     */
    private boolean mergeGiftMsg(ChatMsgBody msg, String id) {
        if (msg == null || TextUtils.isEmpty(id)) return false;
        boolean result = false;
        // continuityStatus and count come as strings and are read through StringParser.toInt.
        int continuityStatus = StringParser.toInt(msg.getContinuityStatus());
        int itemCount = 0;
        int count = StringParser.toInt(msg.getCount());
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(msg.getUserId())) {
            // Only status 1 or 2 with at least 10 hits, or status 3, count as combo messages;
            // anything else returns false and is shown at once.
            if (continuityStatus == 1 && count >= 10 || continuityStatus == 2 && count >= 10 || continuityStatus == 3) {//连发礼物
                // Key is gift id followed by user id, so each sender's combo for each gift is
                // tracked on its own.
                final String mapKey = id + msg.getUserId();
                final ChatMsgBody mapMsg = giftMsgMap.get(mapKey);
                Runnable chatRunnable = null;
                // A pending entry has its delayed check cancelled, and the check's Runnable is
                // reused for the new message.
                if (mapMsg != null) {
                    if (mapMsg.getTag() != null && mapMsg.getTag() instanceof Runnable) {
                        if (handler != null) {
                            try {
                                handler.removeCallbacks((Runnable) mapMsg.getTag());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        chatRunnable = ((Runnable) mapMsg.getTag());
                        mapMsg.setTag(null);
                    }
                    // Statuses 2 and 3 add to the pending count. Status 1 (long combo) instead
                    // shows the pending message now and starts counting again.
                    if (continuityStatus != 1) {//短连击
                        itemCount = StringParser.toInt(mapMsg.getCount());
                    } else {//长连击
                        giftMsgMap.remove(mapKey);
                        updateAdapter(mapMsg);
                        showEmptyHint();
                    }
                }
                // Stores the combined count as a string and stamps the time that the 4 s idle test
                // in the delayed check uses.
                msg.setCount(itemCount + count + "");
                msg.setTempTime(System.currentTimeMillis());
                // Statuses 1 and 2 are stored and a check is posted for 6 s later. Status 3 falls
                // to the else branch, which removes any pending entry so the caller shows the
                // combined message.
                if (continuityStatus == 2 || continuityStatus == 1) {//连发礼物，累加个数
                    giftMsgMap.put(mapKey, msg);
                    result = true;
                    Runnable finalChatRunnable = chatRunnable;
                    if (handler != null) {
                        if (finalChatRunnable == null) {
                            //当前消息
                            finalChatRunnable = () -> {
                                // Skips the flush once the activity is finishing.
                                if (isFinish()) return;
                                try {
                                    ChatMsgBody tempMsg = giftMsgMap.get(mapKey);
                                    if (tempMsg != null) {
                                        long current = System.currentTimeMillis();
                                        //超过4秒未再累加，连击消息直接显示
                                        if (current - tempMsg.getTempTime() > 4000) {
                                            // Flushes the pending message: removes it from the
                                            // map, clears its tag, restores giftId so
                                            // updateAdapter routes it as this gift, and adds it to
                                            // the list.
                                            giftMsgMap.remove(mapKey);
                                            tempMsg.setTag(null);
                                            giftId = id;
                                            updateAdapter(tempMsg);
                                            showEmptyHint();
                                        }
                                    }

                                } catch (Exception e) {

                                    e.printStackTrace();

                                }
                            };
                        }
                        // The Runnable is kept on the message tag, so the next combo message for
                        // this key can cancel it and reuse it.
                        msg.setTag(finalChatRunnable);
                        //6秒钟后检查是否显示
                        handler.postDelayed(finalChatRunnable, 6000);
                    }
                } else {
                    // Status 3 ends the combo, so the pending entry is dropped; the caller shows
                    // the message with the combined count.
                    if (mapMsg != null) {
                        giftMsgMap.remove(mapKey);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Trims the list, then adds the message either to the ticket strip or to the main list. The
     * ticket-strip check reads the shared giftId, not the message's own content.
     */
    private void updateAdapter(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null) return;
        try {
            int size = 0;
            List<ChatMsgBody> list = getAdapterData();
            if (list == null) {
                size = 0;
            } else {
                size = list.size();
            }
            // Once the list holds more than 700 rows, the 151 oldest (positions 150 down to 0) are
            // removed; for example 701 rows become 550 before the new one is added.
            if (size > 700) {
                // Removing from the highest index downward keeps the lower indices unchanged
                // during the loop.
                for (int i = 150; i >= 0; i--) {
                    mAdapter.remove(i);
                }
            }
            Logan.i("infolive", "size=" + size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses giftId from the latest gift message; a gift not in the loaded list goes to the chat
        // list, and gift type 1 (ticket gifts) goes to the separate ticket strip instead.
        if ((chatMsgBody.getMsgType() == 8 || chatMsgBody.getMsgType() == 9) && getGiftById(giftId) != null && getGiftById(giftId).getType() == 1) {
            showBallTicketEvent(chatMsgBody);
        } else {
            if (!isStayBottom()) {
                mAdapter.addData(chatMsgBody);
                if (mAdapter.getData() != null) {
                    if (mAdapter.getData().size() > 0) {
                        scrollToBottom();
                    }
                }
            } else {
                // When already at the bottom, the add is followed directly by a scroll to the end
                // so the view follows new messages.
                mAdapter.addData(chatMsgBody);
                smoothScrollToPosition(msgRecyclerView.getLayoutManager().getItemCount());
            }
        }
    }

    /**
     * Position in the ticket strip the next timer tick scrolls to.
     */
    int ballTickIndex = 0;
    /**
     * Number of strip positions still to scroll to; each added item raises it to the list size and
     * each tick lowers it by one.
     */
    int ballTickListSize = 0;
    /**
     * Items currently in the ticket strip; cleared and replaced with a new list when the strip
     * hides.
     */
    List<ChatMsgBody> ballTickList = new ArrayList<>();

    /**
     * Shows the strip, adds the item and schedules a repeating task through ThreadManager with the
     * value 2. Each run scrolls to the next strip position. Once every item has been scrolled to,
     * the strip is cleared and hidden on the UI thread and the running task is cancelled.
     */
    private void showBallTicketEvent(ChatMsgBody chatMsgBody) {
        if (recyclerViewGift.getVisibility() == View.GONE) {
            recyclerViewGift.setVisibility(View.VISIBLE);
        }
        liveGiftAdapter.addData(chatMsgBody);
        ballTickList.add(chatMsgBody);
        ballTickListSize = ballTickList.size();
        ThreadManager.getThreadPollProxy().executeFixTimeWork(new Runnable() {
            @Override
            public void run() {
                if (ballTickListSize > 0 && ballTickIndex < ballTickList.size()) {
                    smoothScrollToPositionGift(ballTickIndex);
                    ballTickIndex++;
                    ballTickListSize--;
                } else {
                    // Clearing and hiding the strip touches views, so it is posted to the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recyclerViewGift.getVisibility() == View.VISIBLE) {
                                liveGiftAdapter.setNewData(null);
                                recyclerViewGift.setVisibility(View.GONE);
                                ballTickList.clear();
                                ballTickList = new ArrayList<>();
                                ballTickIndex = 0;
                            }
                        }
                    });
                    ThreadManager.getThreadPollProxy().cancelRunningTask();
                }
            }
        }, 2);
    }

    private void smoothScrollToPositionGift(int ballTickIndex) {
        recyclerViewGift.smoothScrollToPosition(ballTickIndex);
    }


    /**
     * The NestedScrollView holds the empty placeholder: it is hidden when any row exists, and
     * shown with the empty message only when it was hidden and the list is empty.
     */
    private void showEmptyHint() {
        if (mAdapter.getData() != null) {
            if (mAdapter.getData().size() > 0) {
                if (scroll.getVisibility() == View.VISIBLE) {
                    scroll.setVisibility(View.GONE);
                }
            } else {
                if (scroll.getVisibility() == View.GONE) {
                    scroll.setVisibility(View.VISIBLE);
                    showPageEmpty(getString(R.string.match_chat_msg_empty));
                }
            }
        }
    }

    /**
     * Refreshes the first row whose IM id equals the body's id; if no row matches, nothing
     * changes.
     */
    private void notifyItemChat(ChatMsgBody body) {
        if (mAdapter != null && mAdapter.getData() != null) {
            int index = -1;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId().equals(body.getId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Removes the first row whose IM id equals the pushed id or whose message uid equals it as a
     * string. Rows without an id or uid are skipped, and the whole list is redrawn.
     */
    private void deleteItemChat(Long id) {
        if (mAdapter != null && mAdapter.getData() != null) {
            ChatMsgBody deleteMsg = null;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ChatMsgBody body = mAdapter.getData().get(i);
                if (body.getId() != null && body.getMsgUid() != null && (body.getId().equals(id) || body.getMsgUid().equals(String.valueOf(id)))) {
                    deleteMsg = body;
                    break;
                }
            }
            if (deleteMsg != null) {
                mAdapter.getData().remove(deleteMsg);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Scrolls only when the last row is not already visible, so a user reading older rows is moved
     * back to the end.
     */
    private void scrollToBottom() {
        if (!isStayBottom()) {
            smoothScrollToPosition(((LinearLayoutManager) msgRecyclerView.getLayoutManager()).getItemCount());
        }
    }

    private void smoothScrollToPosition(int position) {
        msgRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * True when the last visible position is the last adapter position. Example: 20 rows with row
     * 19 visible gives true; an empty list gives true as well, since -1 from the layout manager
     * equals 0 - 1.
     */
    private boolean isStayBottom() {
        if (mAdapter == null) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) msgRecyclerView.getLayoutManager();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisiblePosition != mAdapter.getItemCount() - 1) {
            return false;
        }
        return true;
    }

    /**
     * On a switch to portrait, waits 150 ms, then adds the held-back tempList rows, scrolls to the
     * end and empties tempList.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AppUtils.postDelayed(new Runnable() {
                public void run() {
                    for (ChatMsgBody itemBody : tempList) {
                        mAdapter.addData(itemBody);
                    }
                    scrollToBottom();
                    tempList.clear();
                }
            }, 150);
        }
    }

    /**
     * Listener for the admin manager. Mute changes need no action here; successful deletes remove
     * the listed message uids.
     */
    private LiveChatAdminEventListener chatMuteEventListener = new LiveChatAdminEventListener() {
        @Override
        public void onMuteStateChanged(boolean bol) {
        }

        @Override
        public void onDeleteSuccess(List<String> list) {
            try {
                if (list != null && !list.isEmpty()) {
                    List<ChatMsgBody> cache = getAdapterData();
                    if (cache != null && !cache.isEmpty()) {
                        // Removes from the end toward the start, so each removal leaves the
                        // indices still to be checked unchanged.
                        for (int i = cache.size() - 1; i > -1; i--) {
                            ChatMsgBody item = cache.get(i);
                            if (item != null) {
                                String msgUid = item.getMsgUid();
                                if (!TextUtils.isEmpty(msgUid) && list.contains(msgUid)) {
                                    if (mAdapter != null) {
                                        mAdapter.remove(i);
                                    }
                                }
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
     * Never returns null: without an adapter it returns a new empty list, and a null adapter list
     * is first replaced with an empty one.
     */
    private List<ChatMsgBody> getAdapterData() {
        if (mAdapter == null) {
            return new ArrayList<>();
        }
        if (mAdapter.getData() == null) {
            mAdapter.setNewData(new ArrayList<>());
        }
        return mAdapter.getData();
    }

    /**
     * Counts as logged in when LoginManager has user info, which is a different check from
     * LoginManager.isLogin() used elsewhere.
     */
    private boolean isLogin() {
        return LoginManager.getUserInfo() != null;
    }

    /**
     * The dialog is created once and reused; a second call while it is showing does nothing.
     * Confirming opens the task center.
     */
    private void showNotTicketDialog() {
        if (ticketDialog == null) {
            ticketDialog = new ChoiceDialog(getContext(), "球票余额不足,请前往充值");
        }
        if (ticketDialog.isShowing()) return;
        ticketDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (ticketDialog == null) return;
                ticketDialog.dismiss();
            }

            @Override
            public void sure() {
                if (ticketDialog == null) return;
                ticketDialog.dismiss();
                RouterIntent.startTaskCenter(getActivity());
            }
        });
        ticketDialog.show();
    }

    /**
     * Builds a local sender body for the animation, with the gift type as a string tag. Mark "1"
     * plays the lite animation only; marks "2" and "3" play the pro animation and, for non-package
     * gifts, report one gift with status 0 right away. Other marks do nothing.
     */
    private void sendGifts(Gift gift) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        ChatMsgBody chatMsgBody = new ChatMsgBody();
        chatMsgBody.setUserId(userInfo.getUid() + "");
        chatMsgBody.setNickName(userInfo.getNickName());
        chatMsgBody.setHeadUrl(userInfo.getImg());
        chatMsgBody.setTag(gift.getType() + "");
        if ("1".equals(gift.getGiftMark())) {
            showGiftAnimation(chatMsgBody, gift, false);
        } else if ("2".equals(gift.getGiftMark()) || "3".equals(gift.getGiftMark())) {
            showGiftAnimation(chatMsgBody, gift, true);
            if (!gift.isPackageGIft()) {
                sendGiftNotify(gift, 1, 0);
            }
        }
    }

    /**
     * Builds the animation Gift from the body and posts it on a pro or lite key suffixed with
     * params' live UUID, so only observers for this live room receive it.
     */
    private void showGiftAnimation(ChatMsgBody chatMsgBody, Gift gift, boolean isPro) {
        if (chatMsgBody == null || isFinish()) return;
        if (isPro) {
            gift = LiveAnimManager.Builder.proGiftAnimationFromRY(chatMsgBody, gift, params.getAnchorName());
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + params.getLiveUUID(), Gift.class).post(gift);

        } else {
            gift = LiveAnimManager.Builder.liteGiftAnimationFromRY(chatMsgBody, gift);
            LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * Reports a gift to the server through the ViewModel, passing the match id for both of the
     * first two id arguments. It does nothing once the activity is finishing, and any exception is
     * caught and printed.
     */
    private void sendGiftNotify(Gift gift, int giftCount, int status) {
        try {
            if (gift == null) return;
            if (isFinish()) return;
            matchLiveChatVM.sendGiftMatch(status, mMatchId, mMatchId, gift.getId(), giftCount + "", gift.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when there is no activity or it is finishing; callbacks use it to skip work after
     * teardown.
     */
    private boolean isFinish() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Same reuse pattern as the ticket dialog; confirming opens the recharge page. The confirm
     * text is set after show().
     */
    private void showNotMoneyDialog() {
        if (qiuZhuanDialog == null) {
            qiuZhuanDialog = new CommonDialog(mContext, "立即充值", "球钻余额不足,请前往充值");
        }
        if (qiuZhuanDialog.isShowing()) return;
        qiuZhuanDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (qiuZhuanDialog == null) return;
                qiuZhuanDialog.dismiss();
            }

            @Override
            public void sure() {
                if (qiuZhuanDialog == null) return;
                qiuZhuanDialog.dismiss();
                RouterIntent.startNotMoneyPage(getActivity());
            }
        });
        qiuZhuanDialog.show();
        qiuZhuanDialog.setSureText("确定");
    }

    /**
     * "add" raises the unread-mention count. Any other value lowers it, never below 0, and hides
     * the badge once it reaches 0. Example: count 1 and "remain" gives 0 and hides the container.
     * The badge text is updated in both cases.
     */
    private synchronized void handOtherUserSendMessageToMeEvent(String event) {
        if ("add".equals(event)) {
            count++;
        } else {
            if (count > 0) {
                count--;
            }
            if (count == 0) {
                rlHaveAboutMeMessageContainer.setVisibility(View.GONE);
            }
        }
        tvAboutMeMsgCount.setText("" + count);
    }

    /**
     * Shows a reward toast only to the user who sent the gift, and posts a feedback marquee on the
     * room's key only when the room show type is "1".
     */
    private void senGiftFeedback(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null || isFinish()) return;
        if (isSelf(chatMsgBody.getUserId())) {
            showToastMsgShort("恭喜您,获得" + chatMsgBody.getMultiple() + "倍返奖" + chatMsgBody.getQzNum() + "球钻");
        }
        if ("1".equals(chatMsgBody.getRoomShowType())) {
            Gift gift = LiveAnimManager.Builder.giftFeedbackMarqueeFromRY(chatMsgBody, params.getAnchorId());
            LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + params.getLiveUUID(), Gift.class).post(gift);
        }
    }

    /**
     * Set in initData; the report button checks for null before using it.
     */
    private IReportProvider reportProvider;
    /**
     * Last non-null VIP info from the ViewModel; supplies noble levels for outgoing and entry
     * messages.
     */
    private UserVipInfo userVipInfo;
    /**
     * Reply target set by a long-press; onSendMsg uses it to add the link fields and chatFilter
     * clears it.
     */
    private ChatMsgBody longPressChatMsg;
    /**
     * Plays the noble entry marquee both for incoming type 10 messages and for your own entry.
     */
    private LiveAnimManager animManager;
    private RelativeLayout layoutContainer;

    /**
     * Fills an entry message in place with sender and room fields and returns the same object, or
     * null for null input. A logged-out user gets a made-up guest nickname and user id "0".
     */
    private ChatMsgBody createEnterMoutMsg(ChatMsgBody msgBody) {
        if (msgBody == null) {
            return null;
        }
        UserInfo info = LoginManager.getUserInfo();
        if (info == null) {
            // Guest nicknames add the current minutes, seconds and milliseconds: at 12:34:56.789
            // the suffix is "3456789".
            String nickname = "游客" + new SimpleDateFormat("mmssSSS").format(new Date());
            msgBody.setNickName(nickname);
            msgBody.setUserId("0");
        } else {
            String nickname = info.getNickName();
            Long uid = info.getUid();
            msgBody.setUserId((uid == null ? "" : (uid + "")));
            msgBody.setNickName(nickname == null ? "" : nickname);
        }
        msgBody.setId(0L);
        msgBody.setSessionId(getRoomID());
        msgBody.setStatus(0);
        msgBody.setUserType("");
        msgBody.setUserLevel("");
        msgBody.setFontColor(null);
        msgBody.setIdentity("" + identity);
        msgBody.setFromAccount("");
        UserWealth wealth = LoginManager.getUserWealth();
        if (wealth != null) {
            msgBody.setWealthImgUrl(wealth.getWealthLevelImg());
        }
        if (userVipInfo != null) {
            msgBody.setNobleLevel(userVipInfo.getSorted());
        }
        return msgBody;
    }

    /**
     * Sends an entry announcement. It needs non-empty content and a network connection, and also a
     * login when needLogin is set. The body is completed, given the fixed entry text and status 1,
     * and passed to chatFilter with its own type. It is not added locally; sendMsgToServer adds it
     * after the IM send succeeds.
     */
    private void sendMsg(ChatMsgBody msgBody, boolean needLogin) {
        if (isFinish()) return;
        if (msgBody == null || TextUtils.isEmpty(msgBody.getContent())) {
            showToastMsgShort("聊天内容不可以为空");
            return;
        }
        if (checkNotWork()) {
            ToastUtils.showToast("请检查网络");
            return;
        }
        if (needLogin && !isLogin()) {
            toLogin();
            return;
        }
        createEnterMoutMsg(msgBody);
        // Whatever content was prepared before, the filter always receives the fixed entry text;
        // sendMsgToServer rebuilds the mount phrase for type 10 after sending.
        msgBody.setContent("进入直播间");
        msgBody.setStatus(1);
        chatFilter(msgBody,msgBody.getMsgType());
    }

    /**
     * Serializes a body into ChatContent JSON, including the barrage colour and image fields that
     * chatFilter does not copy. nickname is assigned twice, so the body's own nickname is what
     * ends up in the JSON.
     */
    private String transfer(ChatMsgBody msgBody) {
        ChatContent msgData = new ChatContent();
        msgData.content = msgBody.getContent();
        msgData.type = msgBody.getMsgType();
        if (msgBody.getMsgType() == 1 && !TextUtils.isEmpty(msgBody.getNickName())) {
            msgData.nickname = msgBody.getNickName();
        } else {
            UserInfo userInfo = LoginManager.getUserInfo();
            msgData.nickname = userInfo != null ? DefaultV.stringV(userInfo.getNickName()) : "";
        }
        msgData.contentColor = msgBody.getContentColor();
        msgData.nobleLevel = msgBody.getNobleLevel();
        msgData.wealthLevel = msgBody.getWealthLevel();

        msgData.leftUrl = msgBody.getLeftUrl();
        msgData.centerUrl = msgBody.getCenterUrl();
        msgData.rightUrl = msgBody.getRightUrl();
        msgData.colorBarrageBotColor = msgBody.getColorBarrageBotColor();
        msgData.colorBarrageLogoUrl = msgBody.getColorBarrageLogoUrl();

        msgData.headUrl = msgBody.getHeadUrl();
        msgData.wealthImgUrl = msgBody.getWealthImgUrl();
        msgData.mountUrl = msgBody.getMountUrl();
        msgData.mountName = msgBody.getMountName();

        msgData.identity = msgBody.getIdentity();
        msgData.userId = msgBody.getUserId();
        msgData.nickname = msgBody.getNickName();
        msgData.sign = msgBody.getSign();
        msgData.pushTime = msgBody.getPushTime();
        msgData.isLink = msgBody.getIsLink();
        msgData.linkUserId = msgBody.getLinkUserId();
        msgData.linkNickName = msgBody.getLinkNickName();
        String content = new Gson().toJson(msgData);
        return DefaultV.stringV(content);
    }

    /**
     * Schedules the one-time entry announcement 2 s later. With a mount and entry animations
     * enabled, it sends a type 10 mount entry (login required) and plays the marquee locally.
     * Without a mount, it sends a plain type 1 entry only for VIP users or logged-in users with a
     * wealth image.
     */
    private void enterMsg(LivePackData mount) {
        // Parsed as enterFlag || (!hasGetMountData && isLogin()). A logged-out user does not wait
        // for packs; a logged-in user waits until the packs observer has run.
        if (enterFlag || hasGetMountData == false&&isLogin()) return;
        if (!isJoinChatRoom) return;

        // Set before the delayed checks run, so an entry rejected later by the animation setting
        // or the VIP test is not tried again.
        enterFlag = true;
        final LivePackData data = mount;
        if (mount != null) {
            if (handler != null) {
                handler.postDelayed(() -> {
                    try {
                        // The animation preference is read when the delayed task runs, not when it
                        // is scheduled.
                        if (!LiveAnimationPreference.isShowAnimation("ID_show_enter_room_animation")) {
                            return;
                        }
                        ChatMsgBody chatMsgBody = new ChatMsgBody();
                        chatMsgBody.setMountName(data.getName());
                        chatMsgBody.setMsgType(10);
                        chatMsgBody.setContent("骑着 " + chatMsgBody.getMountName() + " 驾临");
                        chatMsgBody.setMountUrl(data.getAnimationUrl());
                        // needLogin is true, so a logged-out user is sent to login instead of
                        // announcing a mount.
                        sendMsg(chatMsgBody, true);
                        Gift gift = LiveAnimManager.Builder.nobleEnterMarqueeFromRY(chatMsgBody);
                        if (animManager != null) {
                            animManager.showNobleEnterMarquee(gift);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 2000L);
            }
        } else {
            if (handler != null) {
                handler.postDelayed(() -> {
                    // Wealth status counts only when the user is logged in and the wealth image is
                    // non-empty.
                    boolean passNoble = LoginManager.isLogin()&&LoginManager.getUserWealth()!=null&&!TextUtils.isEmpty(LoginManager.getUserWealth().getWealthLevelImg());
                    if ((userVipInfo != null && userVipInfo.isVip())||passNoble) {
                        try {
                            ChatMsgBody chatMsgBody = new ChatMsgBody();
                            chatMsgBody.setMsgType(1);
                            chatMsgBody.setContent("进入直播间");
                            // needLogin is false, so the plain entry can also go out for a VIP
                            // user without a fresh login check.
                            sendMsg(chatMsgBody, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 2000L);
            }
        }
    }

}
