/*
 * Keeps a background service logged in to an instant-messaging client, joins a set of push chat
 * rooms and routes what they deliver. initService registers five static receive callbacks with
 * PushUtils, reads the IM client and default match room id, starts login and schedules a periodic
 * job whose ScheduleService starts this service again. Login results reach mILoginCallback, which
 * posts what-codes to mHandler. The handler joins the rooms on success, retries login after a
 * minute on most failures, and retries a failed match-room join while isLogin is true. Pushes are
 * parsed on a worker pool, rebroadcast on LiveEventBus keys, or used to update shared settings
 * such as the gray IM switch, the domain list and the active-user switch.
 */
package com.pelrorex.douqiu.xmsport.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ralnoria.tydomain.provider.TYDomainProviderSDK;
import com.ralnoria.tydomain.provider.callback.Callback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.loglib.Logan;
import com.yb.ballworld.anchor.AnchorInfo;
import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.base.event.TimeToRefreshScoreDataEvent;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.callback.OnUICallback;
import com.yb.ballworld.common.im.GrayImHelper;
import com.yb.ballworld.common.im.ImActiveType;
import com.yb.ballworld.common.im.ImHttpApi;
import com.yb.ballworld.common.im.ImPushParser;
import com.yb.ballworld.common.im.PushCmd;
import com.yb.ballworld.common.im.ThirdImClient;
import com.yb.ballworld.common.im.iminterface.ICallback;
import com.yb.ballworld.common.im.iminterface.IChatRoomOnlineStatus;
import com.yb.ballworld.common.im.iminterface.ILoginCallback;
import com.yb.ballworld.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.yb.ballworld.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.yb.ballworld.common.im.iminterface.PushUtils;
import com.yb.ballworld.common.service.BaseService;
import com.yb.ballworld.common.threadpool.SingleThreadPool;
import com.yb.ballworld.common.utils.AndroidSpUtils;
import com.yb.ballworld.common.utils.AppendFile;
import com.yb.ballworld.common.utils.JsonUtil;
import com.yb.ballworld.mission.LineServiceData2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rxhttp.wrapper.utils.GsonUtil;

public class PushMessageService extends BaseService {
    private static final String TAG = "PushMessageService";
    public static final String SERVERNAME = "PushMessageService";
    public boolean flag = true;
    /**
     * Used only by getIMToken to fetch an IM token for a uid.
     */
    protected ImHttpApi imHttpApi;

    /**
     * 默认赛事推送的房间id
     */
    private static long matchPushRoomId;

    /**
     * Single worker with a 4000-slot queue, built in initService and shut down and cleared in
     * onDestroy.
     */
    private ThreadPoolExecutor threadPoolExecutor = null;
    private ThirdImClient mThirdImClient;
    /**
     * What-codes for mHandler; because a login failure code travels in arg1, the values of
     * LOGIN_FAIL and RELOGIN_IM are also compared as error codes in handleLoginFail.
     */
    private static final int LOGIN_SUCEESS = 1;
    private static final int LOGIN_FAIL = 2;
    private static final int JOIN_ROOM_FAIL = 3;
    private static final int RELOGIN_IM = 4;
    /**
     * Set true by a successful login and false by a failed one; a failed match-room join is
     * retried only while it is true.
     */
    private boolean isLogin = false;
    private Handler mHandler;
    public static final String CHANNEL_ID = "com.yb.ballworld.PushMessageService";
    /**
     * Static so isRunning can be asked without an instance; true from initService until onDestroy.
     */
    private static boolean running = false;
    //服务是否运行

    public PushMessageService() {
        imHttpApi = new ImHttpApi();
        // A Handler built without a Looper binds to the constructing thread's looper, and Android
        // creates services on the main thread, so every what-code below is handled there.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case LOGIN_SUCEESS:
                    //登录成功之后再判断是否在聊天室内 退出之后会自动加入一次
                    joinChatRoom();
                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(PushUtils.LOGIN_SUCCESS);
                    break;
                case LOGIN_FAIL:
                    handleLoginFail(msg.arg1);
                    break;
                case JOIN_ROOM_FAIL:
                    //非主动退出,加入聊天室失败
                    joinChatRoom();
                    break;
                case RELOGIN_IM:
                    reLolinIM();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also call its own handleMessage, which does nothing
            // by default.
            return false;
        });
    }

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void initService() {
        // Set before the try block, so isRunning reports true even when the setup below throws.
        running = true;

        try {
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveMatchMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveAnchorHotMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveRoomMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(mIReceiveDomainMessageCallBack);
            PushUtils.getInstance().registerReceiveMessageListener(mActiveMessageCallBack);
            // If the 4000-slot queue is full, MyRejectedExecutionHandler trims it and submits the
            // task again.
            threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(4000), new MyRejectedExecutionHandler());
            mThirdImClient = PushUtils.getInstance().getThirdImClient();
            // Stored in a static so joinChatRoom, observeChatRoomOnlineStatus and the static
            // status listener all use the same room.
            matchPushRoomId = PushUtils.getInstance().getDefaultPushRoomId();
            // Any exception in an earlier step skips both login and job scheduling; it is only
            // printed.
            LoginIM();
            useJobServiceForKeepAlive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when the pushed version and channel match this app's and the client type is 1. It
     * then stores the active-user switch and posts both the 30 s and the 180 s refresh events.
     */
    private static IReceiveActiveMessageCallBack mActiveMessageCallBack =
            (String key, String content) -> {
                Logan.w5(TAG, "===获取活跃用户content成功===" + content);
                if (TextUtils.isEmpty(content)) return;
                LineServiceData2 data = JsonUtil.jsonToObject(content, LineServiceData2.class);

                if (data.getVersion().equals(AppUtils.getVersionName()) && data.getChannel().equals(AppUtils.getQtxChannel())
                        && data.getClientType() == 1) {
                    Logan.w5(TAG, "===获取活跃用户 更新开关===");
                    AndroidSpUtils.put("SP_Active_User_Switch", data.getActiveUserSwitch());
                    LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                    LiveEventBus.get("KEY_REFRESH_RATE_180S", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent());
                }
            };

    /**
     * 监听文字直播推送  玩法开售、封盘、赛果、体育赛事状态更改
     * 赛程变更、赔率变更、比分变更、红牌推送、房间消息（超管推送通知、系统公告）
     */
    private static IReceiveMatchMessageCallBack mIReceiveMatchMessageCallBack = (int msgType, String msgText) -> {
        // Parsing is handed to SingleThreadPool so it runs off the thread that delivered the
        // message.
        SingleThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImPushParser.pushMsgHandle(msgType, msgText);
            }
        });
    };

    /**
     * 监听域名更新推送
     */
    private static IReceiveAnchorInfoMessageCallBack mIReceiveDomainMessageCallBack = (String key, String content) -> {
        // The raw push text is passed to the domain SDK unchanged; empty content is ignored.
        if (!TextUtils.isEmpty(content)) {
            System.out.println("域名更新消息处理:" + content);
            TYDomainProviderSDK.updateLastCacheDomainBeanList(content);
        }
    };

    /**
     * 监听聊天室切换推送 云信，声网
     */
    private static IReceiveAnchorInfoMessageCallBack mIReceiveRoomMessageCallBack = (String key, String content) -> {
        // A payload that parses as a PushCmd is treated as a command and returns early. Only when
        // that parse yields null is it read as an ImActiveType for the gray switch.
        Logan.w1("聊天室/switch", "聊天室切换推送/content=" + DefaultV.stringV(content));
        if (!TextUtils.isEmpty(content)) {
            try {
                PushCmd pushCmd = JsonUtil.jsonToObject(content, PushCmd.class);
                if (pushCmd != null) {
                    handlePushCmd(pushCmd);
                    return;
                }

                ImActiveType activeType = JsonUtil.jsonToObject(content, ImActiveType.class);
                if (activeType != null) {
                    // Nothing is changed or posted when both the active type and the gray type
                    // equal the current ones.
                    if (activeType.getActiveType().equals(GrayImHelper.getInstance().getActiveType())
                            && activeType.getGrayActiveType().equals(GrayImHelper.getInstance().getGrayActiveType())) {
                        return;
                    }
                    // isChange reflects only the main active type and is read before the setters
                    // below overwrite it; a change in the gray type alone gives false.
                    boolean isChange = !activeType.getActiveType().equals(GrayImHelper.getInstance().getActiveType());

                    GrayImHelper.getInstance().setActiveType(activeType.getActiveType());
                    GrayImHelper.getInstance().setGrayActiveType(activeType.getGrayActiveType());
                    // A gray type equal to the active type is reset to "0"; for example, active
                    // "2" with gray "2" is stored as active "2", gray "0".
                    if (!TextUtils.isEmpty(GrayImHelper.getInstance().getActiveType()) && GrayImHelper.getInstance().getActiveType().equals(GrayImHelper.getInstance().getGrayActiveType())) {
                        GrayImHelper.getInstance().setGrayActiveType("0");
                    }
                    GrayImHelper.getInstance().setChangeActive(isChange);
                    // Observers receive isChange, so they can tell a switch of the main IM from a
                    // gray-only update.
                    LiveEventBus.get("KEY_IMReceiveGrayMessageObserver").post(isChange);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Only cmdType 0 is acted on. It re-requests the domain list and, once the SDK calls back,
     * asks HandlerTimerService to update domains. Other command types are ignored.
     */
    private static void handlePushCmd(PushCmd pushCmd) {
        // 0: 重新请求域名
        if (pushCmd.cmdType == 0) {
            TYDomainProviderSDK.requestDomains(new Callback<Void>() {


                @Override
                public void onCallback(Void aVoid) {
                    HandlerTimerService.updateDomain();
                }
            });
        }
    }

    private void useJobServiceForKeepAlive() {
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler == null) {
            return;
        }
        // cancelAll clears every job this app has scheduled, not only job 1024, before the job is
        // scheduled again.
        jobScheduler.cancelAll();
        // Job id 1024 runs ScheduleService, whose only work is to start this service.
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(this.getPackageName(),
                ScheduleService.class.getName()));
        builder.setPeriodic(15 * 1000);
        // Persisted jobs survive a device reboot.
        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        int schedule = jobScheduler.schedule(builder.build());
        // schedule returns JobScheduler.RESULT_SUCCESS (1) or RESULT_FAILURE (0); a failure is
        // only logged.
        if (schedule <= 0) {
            Log.w(TAG, "schedule error！");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        try {
            if (threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
                threadPoolExecutor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops pending delayed RELOGIN_IM and JOIN_ROOM_FAIL messages so they do not fire after
        // the service is destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        Logan.d(TAG, "onDestroy");
    }

    /**
     * Posts at once; arg1 carries the login failure code for LOGIN_FAIL.
     */
    private void sendHnadlerMessage(int what, int arg1) {
        if (null != mHandler) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg1;
            mHandler.sendMessage(msg);
        }
    }

    private void sendMessageDelayed(int what, int arg1, long delayTime) {
        try {
            if (null != mHandler) {
                Message msg = new Message();
                msg.what = what;
                msg.arg1 = arg1;
                mHandler.sendMessageDelayed(msg, delayTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of three paths. With a stored uid and token it logs in directly. With a uid but
     * no token it fetches a token with isLogin 1. With no uid it fetches a token for a device id
     * with isLogin 0. All paths end in mILoginCallback.
     */
    private void LoginIM() {
        // 监听用户在线状态
        observeUserOnlineStatus();
        // 获取im登录信息
        String uid = mThirdImClient.getDeviceId();
        String token = mThirdImClient.getDeviceToken();
        String uuid32 = AppUtils.getDeviceId32();

        if (uid != null && !uid.isEmpty() && token != null && !token.isEmpty()) {
            Logan.d(TAG, mThirdImClient.getIMName() + " login IM uid:" + uid);
            // 登录
            mThirdImClient.login(uid, token, mILoginCallback);

        } else if (uid != null && !uid.isEmpty() && TextUtils.isEmpty(token)) {
            // 有uid但缺少token，重新获取token
            getIMToken(uid, 1, mILoginCallback);
        } else {
            // Prefers the 32-character device id and falls back to a UUID when it is empty.
            getIMToken(TextUtils.isEmpty(uuid32) ? AppUtils.getUUID32() : uuid32, 0, mILoginCallback);
        }

    }

    /**
     * The isLogin parameter shadows the field and is only forwarded to the token request. On
     * success the fetched token is used to log in. On failure the error is only logged and no
     * retry is scheduled here.
     */
    public void getIMToken(String uid, int isLogin, ILoginCallback iLoginCallback) {
        Logan.w5(TAG, "开始获取token/uid=" + DefaultV.stringV(uid) + "/isLogin=" + isLogin);
        imHttpApi.getNimToken(uid, isLogin, new OnUICallback<String>() {
            @Override
            public void onUISuccess(String token) {
                Logan.w5(TAG, "获取token成功");
                mThirdImClient.login(uid, token, iLoginCallback);
            }

            @Override
            public void onUIFailed(int code, String rsp) {
                Logan.w5(TAG, "获取token失败code=" + code + "/msg=" + DefaultV.stringV(rsp));
                Logan.d(TAG, "getNIMToken onFailed errCode:" + code);
            }
        });
    }

    /**
     * Shared by every login path; all it does to move the flow on is post a what-code to mHandler.
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {
        @Override
        public void onSuccess(String deviceId, String deviceToken) {
            Logan.d(TAG, "IM login success");
            isLogin = true;
            mThirdImClient.savePushLoginInfo(deviceId, deviceToken);
            // 登陆成功
            sendHnadlerMessage(LOGIN_SUCEESS, 0);
            mThirdImClient.getIMName();
        }

        @Override
        public void onFail(int code) {
            Logan.d(TAG, mThirdImClient.getIMName() + " login fail code:" + code);
            // A 302 code clears the client token before LOGIN_FAIL is posted. Because 302 is
            // neither 2 nor 4, handleLoginFail then schedules a relogin a minute later.
            if (code == 302 && mThirdImClient != null) {
                //token失效，服务端返回302错误,清除token重新登录
                mThirdImClient.clearToken();
            }
            sendHnadlerMessage(LOGIN_FAIL, code);
            isLogin = false;
        }
    };

    private void reLolinIM() {
        LoginIM();
    }

    /**
     * For example, code 302 schedules RELOGIN_IM after 60 000 ms, then reLolinIM and LoginIM.
     * Codes 2 and 4 are only logged, and no further login is started from here.
     */
    private void handleLoginFail(int code) {
        Logan.d(TAG, "handleLoginFail code:" + code);
        if (RELOGIN_IM == code || LOGIN_FAIL == code) {
            // uid or token缺失、token不匹配
            Logan.d(TAG, "handleLoginFail 服务端返回的token错误, code" + code);
        } else {
            //1分钟后重连
            sendMessageDelayed(RELOGIN_IM, 0, 60 * 1000);
        }
    }

    /**
     * 被动退出聊天室或意外退出，自动加入聊天室
     */
    synchronized private void joinChatRoom() {
        // Synchronized on the service so that overlapping calls from login success and join
        // retries do not interleave. It joins five rooms: the match room, whose failure is
        // retried, then the gray-switch, domain-update, member-level and active-user rooms, whose
        // failures are only logged.
        Logan.d(TAG, "joinChatRoom roomId:" + matchPushRoomId);
        // Registers the status listener for the match room before joining it, so join-status
        // callbacks are not missed.
        observeChatRoomOnlineStatus();
        String roomId = String.valueOf(matchPushRoomId);
        mThirdImClient.joinChatRoom(roomId, new ICallback() {
            @Override
            public void onSuccess() {
                Logan.d(TAG, "joinChatRoom onSuccess");
            }

            @Override
            public void onFail(int code) {
                Logan.d(TAG, "joinChatRoom onFail");
                // Retried a minute later only while logged in; JOIN_ROOM_FAIL calls joinChatRoom
                // again, which rejoins all five rooms, not just the match room.
                if (isLogin) {
                    sendMessageDelayed(JOIN_ROOM_FAIL, code, 60 * 1000);
                }
            }
        });
        // 加入云信聊天室切换推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getImGraySwitchRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/switch", "加入云信聊天室切换推送失败");

            }
        });
        // 加入云信聊天室域名切换更新推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getDomainUpdateRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("聊天室/DomainUpdate", "加入云信聊天室切换推送失败");
            }
        });

        // 加入云信聊天室会员体系经验值推送
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getMemberLevelRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1("会员体系_join_room", "加入云信会员体系经验值推送成功");
            }

            @Override
            public void onFail(int code) {
                Logan.w1("会员体系_join_room", "加入云信会员体系经验值推送失败");
            }
        });

        // 加入云信聊天室活跃用户接口
        mThirdImClient.joinChatRoom(String.valueOf(PushUtils.getInstance().getActiveSwitchRoomId()), new ICallback() {
            @Override
            public void onSuccess() {
                Logan.w1(TAG, "join云信房间活跃用户成功" + PushUtils.getInstance().getActiveSwitchRoomId());
            }

            @Override
            public void onFail(int code) {
                Logan.w1(TAG, "join云信活跃用户房间失败");
            }
        });

    }

    synchronized private void observeChatRoomOnlineStatus() {
        // Status changes for the match room go to the static iChatRoomOnlineStatus, which only
        // logs them.
        mThirdImClient.observeChatRoomOnlineStatus(String.valueOf(matchPushRoomId), iChatRoomOnlineStatus);
    }

    synchronized private void observeUserOnlineStatus() {
        // Passes null as the listener.
        mThirdImClient.observeUserOnlineStatus(null);
    }


    /**
     * Static and shared across instances; it only logs status codes together with the current
     * matchPushRoomId.
     */
    static IChatRoomOnlineStatus iChatRoomOnlineStatus = new IChatRoomOnlineStatus() {
        @Override
        public void onJoinStatus(int status) {
            Logan.d(TAG, "chatRoom(" + matchPushRoomId + ") onJoin Status code:" + status);
        }

        @Override
        public void onlineStatus(int status) {
            Logan.d(TAG, "chatRoom(" + matchPushRoomId + ") online status code:" + status);
        }
    };

    /**
     * Handles a task refused by the full pool: it trims the queue and offers the task again.
     */
    public static class MyRejectedExecutionHandler implements RejectedExecutionHandler {
        public MyRejectedExecutionHandler() {

        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            // 线程池为空或已关闭时退出
            if (executor == null || executor.isShutdown()) {
                // The rejected task is silently dropped once the pool is shut down.
                return;
            }
            // Removes up to 100 of the oldest queued tasks while more than 3500 wait, then calls
            // execute again. For example, a full 4000-slot queue drops to 3900. That is still
            // above 3000, so System.gc is requested, and the re-executed task now fits in the
            // freed space.
            int i = 0;
            // 队列过长时最多丢弃100个最早的任务
            while (i < 100 && executor.getQueue().size() > 3500) {
                executor.getQueue().poll();// 取出排在最前面的
                i++;
            }
            if (executor.getQueue().size() > 3000) {
                // Only a hint to the runtime; collection is not guaranteed.
                System.gc();
            }

            // 重新提交当前任务
            executor.execute(runnable);
        }

    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    /**
     * 监听主播推送消息处理
     */
    private static IReceiveAnchorInfoMessageCallBack mIReceiveAnchorHotMessageCallBack =
            (String key, String content) -> {
                // Every push, including empty content, is written to the live push file before the
                // empty check.
                AppendFile.writeToLivePushFile(key, content);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // optInt gives 0 when "type" is missing, and 0 matches no branch, so
                        // nothing is posted. optString returns the text of "data" even when it is
                        // a nested object, which Gson then parses.
                        int flag = jsonObject.optInt("type");
                        String pushMessage = jsonObject.optString("data");
                        if (1 == flag) {
                            //主播信息
                            AnchorInfo anchorInfo = (AnchorInfo) GsonUtil.getObject(pushMessage, AnchorInfo.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).post(anchorInfo);
                        } else if (2 == flag) {
                            //vip开通皇帝
                            VipOpenEmperor vipOpenEmperor = (VipOpenEmperor) GsonUtil.getObject(pushMessage, VipOpenEmperor.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorVipOpenEmperorMessageObserver", VipOpenEmperor.class).post(vipOpenEmperor);
                        } else if (3 == flag) {
                            //VIP大礼物全局走马灯
                            VipBigGiftGlobalMarquee vipBigGiftGlobalMarquee = (VipBigGiftGlobalMarquee) GsonUtil.getObject(pushMessage, VipBigGiftGlobalMarquee.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorBigGiftGlobalMarqueeMessageObserver", VipBigGiftGlobalMarquee.class).post(vipBigGiftGlobalMarquee);
                        } else if (4 == flag) {
                            //user_wealth_level   财富等级踢人
                            LiveWealthLevel liveWealthLevel = (LiveWealthLevel) GsonUtil.getObject(pushMessage, LiveWealthLevel.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorWealthLevelChangeMessageObserver", LiveWealthLevel.class).post(liveWealthLevel);
                        } else if (5 == flag) {
                            //Feedback
                            LiveGiftFeedback liveGiftFeedback = (LiveGiftFeedback) GsonUtil.getObject(pushMessage, LiveGiftFeedback.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorGiftFeedbackMessageObserver", LiveGiftFeedback.class).post(liveGiftFeedback);
                        } else if (6 == flag) {
                            //广播
                            LiveBroadcastMsg liveBroadcastMsg = (LiveBroadcastMsg) GsonUtil.getObject(pushMessage, LiveBroadcastMsg.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorBroadcasteMessageObserver", LiveBroadcastMsg.class).post(liveBroadcastMsg);
                        } else if (7 == flag) {
                            //广播拒绝
                            LiveBroadcastMsg liveBroadcastMsg = (LiveBroadcastMsg) GsonUtil.getObject(pushMessage, LiveBroadcastMsg.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorBroadcastRefuseMessageObserver——", LiveBroadcastMsg.class).post(liveBroadcastMsg);
                        } else if (8 == flag) {
                            //红包删除(修改成审核拒绝红包)
                            LuckyPkgMsg pkgMsg = (LuckyPkgMsg) GsonUtil.getObject(pushMessage, LuckyPkgMsg.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorLuckyPkgMessageObserver—s—", LuckyPkgMsg.class).post(pkgMsg);
                        } else if (9 == flag) {
                            //红包领取
                            LuckyPkgMsg pkgMsg = (LuckyPkgMsg) GsonUtil.getObject(pushMessage, LuckyPkgMsg.class);
                            LiveEventBus.get("KEY_IMReceiveAnchorGetLuckyPkgMessageObserver—s—", LuckyPkgMsg.class).post(pkgMsg);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
}
