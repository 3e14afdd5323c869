/*
 * Builds each user-area request with RxHttp, passes it through getApi, and parses the answer with
 * asResponse, asResponseList, asParser or asString. The resulting Observable goes to sub, the one
 * place where results and errors reach the ApiCallback. sub binds the subscription to a
 * LifecycleCallback or ScopeCallback owner when one is set; otherwise it only switches delivery to
 * the main thread. Most requests use the default error path, which calls onFailed with the code
 * and message. A few pass their own OnError, such as UpdateMessageReadErrorHandler, which forwards
 * to a static on...Error method.
 */
package com.dq17.ballworld.user.data;

import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.ConfigData;
import com.yb.ballworld.baselib.data.UserAnchor;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.UserWealth;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.OpenInstallUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.api.BaseHttpApi;
import com.yb.ballworld.common.api.ErrorInfo;
import com.yb.ballworld.common.api.OnError;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.callback.ScopeCallback;
import com.yb.ballworld.common.data.bean.ResponseListBean;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.LoginParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.mission.LineServiceData;
import com.yb.ballworld.mission.LineServiceData2;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * Requests of the user part: login, registration, passwords, profile, messages, follows, wallet,
 * recharge orders, withdrawals, invites and feedback. Results reach the ApiCallback on the main
 * thread, bound to the callback owner's lifecycle when it has one. Passwords are sent AES-encrypted
 * (StringParser.encryptPassword).
 */
public class UserHttpApi extends BaseHttpApi {
    /**
     * Service prefixes. The path constants are constant expressions joined with these, so changing
     * UC moves every usercenter v1 path at once.
     */
    private static final String UC = "/qiutx-usercenter/v1";
    private static final String SMS_SEND_CODE = "/qiutx-sms/sms/send/code";
    private static final String MSG = "/qiutx-sms/api/message/v1";
    private static final String LOGIN_PASSWORD = UC + "/login/password";
    private static final String LOGIN_CODE = UC + "/login/code";
    private static final String LOGOUT = UC + "/logout";
    private static final String REGISTER_CHECK = UC + "/register/check";
    private static final String REGISTER = UC + "/register";
    private static final String THIRD_CHECK = UC + "/third/check";
    private static final String THIRD_BIND = UC + "/third/bind";
    private static final String AGENT_BIND = UC + "/user/agent/bind";
    private static final String CHANNEL_NUM = UC + "/user/channel/num";
    /**
     * {userId} is a placeholder; the methods using this path pass it to fillQuery under the name
     * userId before the request is made.
     */
    private static final String USER_INFO = UC + "/user/info/{userId}";
    private static final String USER_UPDATE = UC + "/user/update";
    private static final String USER_MOBILE = UC + "/user/mobile/update";
    private static final String USER_AVATARS = UC + "/user/avatar/list";
    private static final String USER_AVATAR_FREE = UC + "/user/avatar/free";
    private static final String USER_NICKNAME_STATUS = UC + "/user/nickname/status";
    private static final String USER_CANCEL = UC + "/user/cancel";
    private static final String USER_WEALTH = UC + "/wealth/level";
    private static final String USER_ANCHOR = UC + "/anchor/level";
    private static final String PWD_FIND_CHECK = UC + "/password/find/check";
    private static final String PWD_FIND = UC + "/password/find";
    private static final String PWD_TICKET = UC + "/password/ticket";
    private static final String PWD_SET = UC + "/password/set";
    /**
     * The v2 password paths are written out in full rather than built from UC, so changing UC does
     * not move them.
     */
    private static final String PWD_TICKET_V2 = "/qiutx-usercenter/v2/password/ticket";
    private static final String PWD_SET_V2 = "/qiutx-usercenter/v2/password/set";
    private static final String WALLET_AMOUNT = UC + "/wallet/amount";
    private static final String WALLET_FLOW = UC + "/wallet/flow";
    private static final String WALLET_FLOW_DETAIL = UC + "/wallet/flow/detail";
    private static final String PAY_CHANNELS = UC + "/pay/channel/list";
    private static final String PAY_RECHARGE = UC + "/pay/recharge";
    private static final String PAY_RECHARGE_LIST = UC + "/pay/recharge/list";
    private static final String PAY_ORDER = UC + "/pay/order/query";
    private static final String PAY_ORDER_CLOSE = UC + "/pay/order/close";
    private static final String PAY_ORDER_PAYING = UC + "/pay/order/paying";
    private static final String PURSE = UC + "/purse/info";
    private static final String PURSE_PASSWORD = UC + "/purse/password";
    private static final String PURSE_WITHDRAW = UC + "/purse/withdraw";
    private static final String PURSE_ACCOUNTS = UC + "/purse/account/list";
    private static final String PURSE_BIND = UC + "/purse/account/bind";
    private static final String PURSE_UNBIND = UC + "/purse/account/unbind";
    private static final String PURSE_BANKS = UC + "/purse/bank/list";
    private static final String INVITE_ACCOUNT = UC + "/invite/account";
    private static final String INVITE_RECORD = UC + "/invite/record";
    private static final String INVITE_WITHDRAW = UC + "/invite/withdraw";
    private static final String INVITE_WITHDRAW_RECORD = UC + "/invite/withdraw/record";
    private static final String MSG_UNREAD = MSG + "/unread/count";
    private static final String MSG_READ_ALL = MSG + "/read/all";
    private static final String MSG_LIST = MSG + "/list";
    private static final String MSG_READ = MSG + "/read";
    private static final String MSG_DELETE = MSG + "/delete";
    private static final String MSG_TYPE_LIST = MSG + "/type/list";
    private static final String MSG_SYSTEM = MSG + "/system/list";
    private static final String MSG_SYSTEM_PAGE = MSG + "/system/page";
    private static final String PERSONAL_INFO = "/qiutx-news/app/personal/info";
    private static final String PERSONAL_MESSAGE = "/qiutx-news/app/personal/message/list";
    private static final String ATTENTION_LIST = "/qiutx-news/app/personal/attention/list";
    private static final String FANS_LIST = "/qiutx-news/app/personal/fans/list";
    /**
     * Filled in with String.format, so the user id replaces %s in the path; a null id becomes the
     * text null.
     */
    private static final String ATTENTION = "/qiutx-news/app/post/attention/%s";
    private static final String ATTENTION_CANCEL = "/qiutx-news/app/post/attention/%s/cancel";
    private static final String USER_FREEZE = "/qiutx-news/app/post/user/freeze";
    private static final String BANNER = "/qiutx-news/banner/find/position";
    private static final String CONTACT = "/qiutx-support/cms/config/find/contact/system";
    private static final String ECHAT_URL = "/qiutx-support/get/echat/url";
    private static final String LINE_SERVICE = "/qiutx-support/v1/line/service";
    private static final String FEEDBACK_CATALOG = "/qiutx-support/v1/feedback/catalog/list";
    private static final String FEEDBACK = "/qiutx-support/v1/feedback/save";
    /**
     * These three are not complete on their own; the anchor methods prefix them with
     * getLiveBaseUrl().
     */
    private static final String ANCHOR_LIVE_DETAIL = "/anonymous/v2/rooms/liveDetail";
    private static final String ANCHOR_NOTICE = "/v1/anchors/notice/update";
    private static final String ANCHOR_DETAIL_LIST = "/v1/anchors/anchorDetailList";

    /**
     * Default error path: every failure becomes onFailed(errorCode, errorMsg), the same as fail,
     * so the callback always sees one shape of error.
     */
    private static <T> Disposable sub(Observable<T> o, ApiCallback<? super T> cb) {
        return sub(o, cb, e -> cb.onFailed(e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * Subscribes once and returns the Disposable. The owner-bound branches end the subscription
     * along with the owner, while the last branch leaves disposal to whoever holds the returned
     * Disposable.
     */
    private static <T> Disposable sub(Observable<T> o, ApiCallback<? super T> cb, OnError err) {
        // cb::onSuccess binds this callback now, so each emitted value goes straight to it.
        Consumer<T> ok = cb::onSuccess;
        // LifecycleCallback is tested before ScopeCallback, so a callback of both kinds is bound
        // to its lifecycle owner. An owner of null skips the branch rather than binding to
        // nothing.
        if (cb instanceof LifecycleCallback && ((LifecycleCallback<?>) cb).getOwner() != null) {
            return o.as(RxLife.asOnMain(((LifecycleCallback<?>) cb).getOwner())).subscribe(ok, err);
        }
        if (cb instanceof ScopeCallback && ((ScopeCallback<?>) cb).getOwner() != null) {
            return o.as(RxLife.asOnMain(((ScopeCallback<?>) cb).getOwner())).subscribe(ok, err);
        }
        // Fallback for plain callbacks and null owners: results still arrive on the main thread,
        // but the subscription is not tied to any owner's end.
        return o.observeOn(AndroidSchedulers.mainThread()).subscribe(ok, err);
    }

    /**
     * Shared by the static handlers below. callback must not be null, because onFailed is called
     * on it directly.
     */
    private static void fail(ApiCallback<?> callback, ErrorInfo e) {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    // error handlers of the requests (<Request>ErrorHandler)
    public static void onCheckThirdCodeError(ApiCallback<?> callback, ErrorInfo e) {
        // Same effect as the default error path in sub. Keeping it as a named static method gives
        // handler objects such as UpdateMessageReadErrorHandler a target to call.
        fail(callback, e);
    }

    public static void onUpdateMessageReadError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onWithdrawalDataError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAmendPasswordError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAppFindPasswordError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAppLoginOutError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAppSetPasswordError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAppSetPasswordWithCodeError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onAppRegistDoneError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onFollow4H5Error(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    public static void onActRuleError(ApiCallback<?> callback, ErrorInfo e) {
        fail(callback, e);
    }

    /**
     * appLogin, appRegistDone, appFindPassword and both appSetPassword overloads run their
     * password through this. setPayPassword and withdrawalData add their password argument
     * unchanged.
     */
    private static String encrypt(String password) {
        return StringParser.encryptPassword(password);
    }

    // ---------------------------------------------------------------- login and registration

    /**
     * Sends an SMS code. type: 1 login, 2 find password, 3 change phone or password, 4 register,
     * 5 bind phone, 6 unregister, 7 withdrawal. One leading 0 of the phone is dropped.
     */
    public Disposable getAuthCode(String phone, String areaNo, String type, ApiCallback<String> callback) {
        // Strips one leading zero only: 0138 becomes 138, and 00138 becomes 0138. A null phone
        // passes the check and is added as null.
        if (phone != null && phone.startsWith("0")) phone = phone.substring(1);
        // type arrives as text but is sent as a number via StringParser.toInt; areaNo is sent as
        // given.
        return sub(getApi(RxHttp.postJson(SMS_SEND_CODE)).add("phone", phone).add("type", StringParser.toInt(type))
                .add("areaNo", areaNo).asResponse(String.class), callback);
    }

    /** isChange: log in although the account is logged in on another device. */
    public Disposable appLogin(String userName, String password, String areaNo, boolean isChange, ApiCallback<UserInfo> callback) {
        // deviceId is added by this method rather than by the caller, as in the other login and
        // registration calls.
        return sub(getApi(RxHttp.postJson(LOGIN_PASSWORD)).add("userName", userName).add("password", encrypt(password))
                .add("areaNo", areaNo).add("isChange", isChange).add("deviceId", getDeviceId())
                .asResponse(UserInfo.class), callback);
    }

    /** Logs in (and registers a new number) with an SMS code; inviteCode may be empty. */
    public Disposable appAuthCodeLogin(String phone, String code, String areaNo, LoginParams params, boolean isChange, String inviteCode, ApiCallback<UserInfo> callback) {
        // The request is built before getApi so the optional anchor fields can still be added.
        // inviteCode is added even when it is empty.
        RxHttp http = RxHttp.postJson(LOGIN_CODE).add("phone", phone).add("code", code).add("areaNo", areaNo)
                .add("isChange", isChange).add("inviteCode", inviteCode).add("deviceId", getDeviceId());
        // When params is null, the anchorId and channelType keys are left out of the body
        // entirely.
        if (params != null) http.add("anchorId", params.getAnchorId()).add("channelType", params.getChannelType());
        return sub(getApi(http).asResponse(UserInfo.class), callback);
    }

    /** First registration step: checks the code and answers a registration ticket. */
    public Disposable appRegist(String phone, String code, String areaNo, ApiCallback<UserTicket> callback) {
        // The UserTicket answered here holds the registTicket that appRegistDone needs, so the two
        // calls must run in this order.
        return sub(getApi(RxHttp.postJson(REGISTER_CHECK)).add("phone", phone).add("code", code).add("areaNo", areaNo)
                .asResponse(UserTicket.class), callback);
    }

    /** Second registration step: creates the account with the ticket of the first. */
    public Disposable appRegistDone(String phone, String password, String registTicket, String nickName, ApiCallback<UserInfo> callback) {
        // Failures go to an AppRegistDoneErrorHandler instead of the default error path of sub.
        return sub(getApi(RxHttp.postJson(REGISTER)).add("phone", phone).add("password", encrypt(password))
                .add("registTicket", registTicket).add("nickName", nickName).add("deviceId", getDeviceId())
                .asResponse(UserInfo.class), callback, new AppRegistDoneErrorHandler(callback));
    }

    /** Checks a QQ/WeChat authorisation; the answer tells whether a phone is bound yet. */
    public Disposable checkThirdCode(String accessToken, String openId, String thirdType, ApiCallback<ThirdLoginData> callback) {
        // Its ThirdLoginData answer is what bindThirdAccount reads openId, thirdType, nickName and
        // headImg from.
        return sub(getApi(RxHttp.postJson(THIRD_CHECK)).add("accessToken", accessToken).add("openId", openId)
                .add("thirdType", thirdType).add("deviceId", getDeviceId()).asResponse(ThirdLoginData.class),
                callback, new CheckThirdCodeErrorHandler(callback));
    }

    /** Logs in with a third-party account, binding it to the phone (empty when already bound). */
    public Disposable bindThirdAccount(String phone, String code, String areaNo, ThirdLoginData data, ApiCallback<UserInfo> callback) {
        // data is dereferenced while the body is built, so a null data throws before any request
        // is sent.
        return sub(getApi(RxHttp.postJson(THIRD_BIND)).add("phone", phone).add("code", code).add("areaNo", areaNo)
                .add("openId", data.getOpenId()).add("thirdType", data.getThirdType()).add("nickName", data.getNickName())
                .add("headImg", data.getHeadImg()).add("deviceId", getDeviceId()).asResponse(UserInfo.class), callback);
    }

    /** Binds the logged-in user to the install channel (agent), when there is one. */
    public void upAgentCode() {
        // Only runs when a channel id exists and a user is logged in; otherwise it returns without
        // making a request.
        String channel = OpenInstallUtils.getI().getChannelId();
        if (channel == null || channel.isEmpty() || !LoginManager.isLogin()) return;
        // Not routed through sub: there is no callback and no main-thread switch, the empty
        // lambdas drop both the answer and any error, and the Disposable is not returned.
        getApi(RxHttp.postJson(AGENT_BIND)).add("agentCode", channel).add("userId", getUidStr())
                .asResponse(String.class).subscribe(s -> {
                }, (OnError) e -> {
                });
    }

    /** Reports the channel number a new user came with. */
    public Disposable postChannelNum(String channelNum, String userId, String deviceId) {
        // Same fire-and-forget form as upAgentCode, but it takes the user and device ids from the
        // caller and returns the Disposable so the request can be cancelled.
        return getApi(RxHttp.postJson(CHANNEL_NUM)).add("channelNum", channelNum).add("userId", userId)
                .add("deviceId", deviceId).asResponse(String.class).subscribe(s -> {
                }, (OnError) e -> {
                });
    }

    public Disposable appLoginOut(ApiCallback<UserInfo> callback) {
        // Parses the logout answer as UserInfo. appLoginOut1 calls the same path but parses a
        // String and reports errors through AppLoginOutErrorHandler.
        return sub(getApi(RxHttp.postJson(LOGOUT)).asResponse(UserInfo.class), callback);
    }

    public Disposable appLoginOut1(LifecycleCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(LOGOUT)).asResponse(String.class), callback, new AppLoginOutErrorHandler(callback));
    }

    /** Deletes the account, confirmed by an SMS code of the given type. */
    public Disposable unregister(String code, String type, ApiCallback<String> callback) {
        // type is sent as the given text here, unlike getAuthCode, which converts its type to a
        // number.
        return sub(getApi(RxHttp.postJson(USER_CANCEL)).add("code", code).add("type", type).asResponse(String.class), callback);
    }

    // ---------------------------------------------------------------- passwords

    /** Checks the code of a password recovery; the answer carries the ticket. */
    public Disposable checkAuthCode(String phone, String code, String areaNo, ApiCallback<UserInfo> callback) {
        // The ticket in this answer is the one appFindPassword then sends with the new password.
        return sub(getApi(RxHttp.postJson(PWD_FIND_CHECK)).add("phone", phone).add("code", code).add("areaNo", areaNo)
                .asResponse(UserInfo.class), callback);
    }

    public Disposable appFindPassword(String phone, String password, String areaNo, String ticket, ApiCallback<UserInfo> callback) {
        // The error lambda calls onAppFindPasswordError, which behaves the same as the default
        // error path of sub.
        return sub(getApi(RxHttp.postJson(PWD_FIND)).add("phone", phone).add("password", encrypt(password))
                .add("areaNo", areaNo).add("ticket", ticket).asResponse(UserInfo.class), callback,
                e -> onAppFindPasswordError(callback, e));
    }

    /** A ticket for setting the password of the logged-in user. */
    public Disposable getSetPasswordTicket(LifecycleCallback<UserInfo> callback) {
        // A GET with no parameters; getSetPasswordTicketV2 differs only in its path.
        return sub(getApi(RxHttp.get(PWD_TICKET)).asResponse(UserInfo.class), callback);
    }

    public Disposable getSetPasswordTicketV2(LifecycleCallback<UserInfo> callback) {
        return sub(getApi(RxHttp.get(PWD_TICKET_V2)).asResponse(UserInfo.class), callback);
    }

    public Disposable appSetPassword(String mobile, String password, String ticket, LifecycleCallback<String> callback) {
        // This overload sends no SMS code and uses the v1 set path.
        return sub(getApi(RxHttp.postJson(PWD_SET)).add("mobile", mobile).add("password", encrypt(password))
                .add("ticket", ticket).asResponse(String.class), callback, new AppSetPasswordErrorHandler(callback));
    }

    /** As appSetPassword, confirmed by an SMS code. */
    public Disposable appSetPassword(String mobile, String password, String ticket, String code, LifecycleCallback<String> callback) {
        // Sent to the v2 set path, unlike the four-argument overload, and adds the SMS code to the
        // body.
        return sub(getApi(RxHttp.postJson(PWD_SET_V2)).add("mobile", mobile).add("password", encrypt(password))
                .add("ticket", ticket).add("code", code).asResponse(String.class), callback, new AppSetPasswordWithCodeErrorHandler(callback));
    }

    // ---------------------------------------------------------------- profile

    public Disposable getUserInfo(ApiCallback<UserInfo> callback) {
        // Uses getUid() of the current login; to fetch another user, call getUserInfoByUid
        // directly.
        return getUserInfoByUid(getUid(), callback);
    }

    public Disposable getUserInfoByUid(Long uid, ApiCallback<UserInfo> callback) {
        // uid is passed to fillQuery for the {userId} placeholder; the request carries no other
        // parameters.
        return sub(getApi(RxHttp.get(fillQuery(USER_INFO, "userId", uid))).asResponse(UserInfo.class), callback);
    }

    /** Refreshes the stored user (at start). */
    public void updateUserInfo() {
        // Returns at once when logged out, which also stops LoginManager.getUserInfo() below from
        // being read without a login.
        if (!LoginManager.isLogin()) return;
        // On success, the answer replaces the stored user through LoginManager.setUserInfo. Errors
        // are dropped, and since sub is not used, no main-thread switch is requested.
        getApi(RxHttp.get(fillQuery(USER_INFO, "userId", LoginManager.getUserInfo().getUid())))
                .asResponse(UserInfo.class).subscribe(LoginManager::setUserInfo, (OnError) e -> {
                });
    }

    /** Changes profile fields (nickname, img, personalDesc ...). */
    public Disposable updateUserData(Map<String, String> params, LifecycleCallback<String> callback) {
        // Every map entry is added to the JSON body unchanged, so the keys must be the server's
        // field names.
        return sub(getApi(RxHttp.postJson(USER_UPDATE)).add(params).asResponse(String.class), callback);
    }

    /** Changes the phone number, confirmed by an SMS code. */
    public Disposable updateUserDataNew(String mobile, String code, String areaNo, LifecycleCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(USER_MOBILE)).add("mobile", mobile).add("code", code).add("areaNo", areaNo)
                .asResponse(String.class), callback);
    }

    public Disposable uploadFile(File file, String type, LifecycleCallback<FileDataBean> callback) {
        // Uses getUploadApi and getUploadBaseUrl instead of getApi and a path, and sends a
        // multipart form holding the file, the current uid and type.
        return sub(getUploadApi(RxHttp.postForm(getUploadBaseUrl())).addFile("file", file).add("uid", getUidStr())
                .add("type", type).asResponse(FileDataBean.class), callback);
    }

    /** The preset avatars. */
    public Disposable getUserIconList(LifecycleCallback<List<String>> callback) {
        // asResponseList parses the answer's data as a list of strings.
        return sub(getApi(RxHttp.get(USER_AVATARS)).asResponseList(String.class), callback);
    }

    /** "true" when the user may upload an own avatar, else a preset must be picked. */
    public Disposable getUserAddress(LifecycleCallback<String> callback) {
        // The flag is answered as text, so compare it with the string true rather than reading it
        // as a boolean.
        return sub(getApi(RxHttp.get(USER_AVATAR_FREE)).asResponse(String.class), callback);
    }

    public Disposable getUserNameStatus(LifecycleCallback<UserNameAlterData> callback) {
        return sub(getApi(RxHttp.get(USER_NICKNAME_STATUS)).asResponse(UserNameAlterData.class), callback);
    }

    public Disposable getUserWealth(LifecycleCallback<UserWealth> callback) {
        // userId is the current user's id as text; getUserAnchor builds its request the same way.
        return sub(getApi(RxHttp.get(USER_WEALTH)).add("userId", getUidStr()).asResponse(UserWealth.class), callback);
    }

    public Disposable getUserAnchor(LifecycleCallback<UserAnchor> callback) {
        return sub(getApi(RxHttp.get(USER_ANCHOR)).add("userId", getUidStr()).asResponse(UserAnchor.class), callback);
    }

    /** Counts and roles of a user's home page. */
    public Disposable getHomePagePersonalPersonInfo(String userId, ApiCallback<PersonalInfo> callback) {
        return sub(getApi(RxHttp.get(PERSONAL_INFO)).add("userId", userId).asResponse(PersonalInfo.class), callback);
    }

    /** The roles (author, expert, anchor) of a user: its home-page info. */
    public Disposable getUserIdentity(long uid, ApiCallback<PersonalInfo> callback) {
        // Only converts the id to text and delegates, so both methods answer the same
        // PersonalInfo.
        return getHomePagePersonalPersonInfo(String.valueOf(uid), callback);
    }

    /** false when the user may publish (not frozen). */
    public Disposable judgeUserFreeze(LifecycleCallback<Boolean> callback) {
        return sub(getApi(RxHttp.get(USER_FREEZE)).asResponse(Boolean.class), callback);
    }

    // ---------------------------------------------------------------- follows

    public Disposable attentionAuthor(String userId, ApiCallback<AttentionResult> callback) {
        // postForm with no fields: the user id travels only in the path built from ATTENTION.
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION, userId))).asResponse(AttentionResult.class), callback);
    }

    public Disposable attentionAuthorCancel(String userId, ApiCallback<AttentionResult> callback) {
        // The cancel variant: same empty form, with the path built from ATTENTION_CANCEL.
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION_CANCEL, userId))).asResponse(AttentionResult.class), callback);
    }

    /** Follow from a web page (IUserProvider): the answer's msg or data as text. */
    public Disposable follow4H5(String userId, LifecycleCallback<String> callback) {
        // Same endpoint as attentionAuthor, but the answer is parsed as a String and errors go to
        // Follow4H5ErrorHandler.
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION, userId))).asResponse(String.class), callback,
                new Follow4H5ErrorHandler(callback));
    }

    public Disposable unFollow4H5(String userId, LifecycleCallback<String> callback) {
        // Unlike follow4H5, errors here take the default error path of sub.
        return sub(getApi(RxHttp.postForm(String.format(ATTENTION_CANCEL, userId))).asResponse(String.class), callback);
    }

    /** A page of the users a user follows; type 1 users, 2 anchors, 3 experts. */
    public Disposable getAttentionList(String userId, int type, int pageNum, int pageSize, ApiCallback<AttentionResponseData> callback) {
        // Shares its path with getFollowList when fans is false, but also sends type and parses
        // the answer as AttentionResponseData.
        return sub(getApi(RxHttp.get(ATTENTION_LIST)).add("userId", userId).add("type", type).add("pageNum", pageNum)
                .add("pageSize", pageSize).asResponse(AttentionResponseData.class), callback);
    }

    /** A page of a user's fans (fans) or of the users it follows. */
    public Disposable getFollowList(boolean fans, String userId, int pageNum, int pageSize, ApiCallback<ResponseListBean<Follow>> callback) {
        // The empty anonymous ResponseParser subclass keeps the full generic type
        // ResponseListBean<Follow> at runtime so the parser can build it. fans picks between the
        // two list paths.
        return sub(getApi(RxHttp.get(fans ? FANS_LIST : ATTENTION_LIST)).add("userId", userId).add("pageNum", pageNum)
                .add("pageSize", pageSize).asParser(new ResponseParser<ResponseListBean<Follow>>() {
                }), callback);
    }

    // ---------------------------------------------------------------- messages

    public Disposable getUnreadMessageCount(ApiCallback<Integer> callback) {
        // Parsed as an Integer; userId is the current user's id as text.
        return sub(getApi(RxHttp.get(MSG_UNREAD)).add("userId", getUidStr()).asResponse(Integer.class), callback);
    }

    public Disposable updateMessageRead(ApiCallback<String> callback) {
        // Errors go through UpdateMessageReadErrorHandler, which forwards to
        // onUpdateMessageReadError and from there to onFailed.
        return sub(getApi(RxHttp.postJson(MSG_READ_ALL)).add("userId", getUidStr()).asResponse(String.class), callback,
                new UpdateMessageReadErrorHandler(callback));
    }

    /** The message types with their last message and unread count: the whole answer as text. */
    public Disposable getUserMessageList(long userId, LifecycleCallback<String> callback) {
        // asString passes on the body text exactly as received, so the callback must parse it
        // itself.
        return sub(getApi(RxHttp.get(MSG_LIST)).add("userId", userId).asString(), callback);
    }

    /** Marks one message type read; the whole answer as text. */
    public Disposable userMessageRead(int id, LifecycleCallback<String> callback) {
        // This and userMessageDelete both post only id and hand the raw answer text to the
        // callback.
        return sub(getApi(RxHttp.postJson(MSG_READ)).add("id", id).asString(), callback);
    }

    public Disposable userMessageDelete(int id, LifecycleCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(MSG_DELETE)).add("id", id).asString(), callback);
    }

    /** The messages of one type: the data (a JSON array) as text. */
    public Disposable userMessageTypeList(int type, long uid, LifecycleCallback<String> callback) {
        // Goes through asResponse with String.class rather than asString, so the text arrives
        // after the response parser has handled it.
        return sub(getApi(RxHttp.get(MSG_TYPE_LIST)).add("type", type).add("userId", uid).asResponse(String.class), callback);
    }

    /** The user's system notices: the whole answer as text. */
    public Disposable getMySystemMessageList(LifecycleCallback<String> callback) {
        // Raw answer text; getSystemMessageList below parses its pages into UserMessagerBean
        // instead.
        return sub(getApi(RxHttp.get(MSG_SYSTEM)).add("userId", getUidStr()).asString(), callback);
    }

    public Disposable getSystemMessageList(int pageNum, LifecycleCallback<UserMessagerBean> callback) {
        // Sends pageNum but no pageSize.
        return sub(getApi(RxHttp.get(MSG_SYSTEM_PAGE)).add("userId", getUidStr()).add("pageNum", pageNum)
                .asResponse(UserMessagerBean.class), callback);
    }

    /** A page of likes (type 0) or replies (type 1) the user got. */
    public Disposable getMyMessageList(int type, String userId, int pageNum, int pageSize, ApiCallback<MessageInfo> callback) {
        // userId comes from the caller, not from getUidStr().
        return sub(getApi(RxHttp.get(PERSONAL_MESSAGE)).add("type", type).add("userId", userId).add("pageNum", pageNum)
                .add("pageSize", pageSize).asResponse(MessageInfo.class), callback);
    }

    // ---------------------------------------------------------------- wallet and recharge

    public Disposable getCurAmount(ApiCallback<Amount> callback) {
        // Current user only: userId is taken from getUidStr().
        return sub(getApi(RxHttp.get(WALLET_AMOUNT)).add("userId", getUidStr()).asResponse(Amount.class), callback);
    }

    public Disposable getWalletList(ApiCallback<List<WalletTabList>> callback) {
        // No parameters; each channel in the answer is parsed as a WalletTabList.
        return sub(getApi(RxHttp.get(PAY_CHANNELS)).asResponseList(WalletTabList.class), callback);
    }

    /** Creates a recharge order of amount on the channel; the answer carries the pay parameters. */
    public Disposable recharge(String channelId, int amount, String subject, String body, ApiCallback<RechargeEntity> callback) {
        // amount is an int here, while withdrawalData and postDrawMoney send their amounts as
        // text; userId comes from the login.
        return sub(getApi(RxHttp.postJson(PAY_RECHARGE)).add("channelId", channelId).add("amount", amount)
                .add("subject", subject).add("body", body).add("userId", getUidStr()).asResponse(RechargeEntity.class), callback);
    }

    /** A page of the user's recharge orders. */
    public Disposable getRechargeList(int pageNum, int pageSize, ApiCallback<WallRechargeData> callback) {
        // The arguments are pageNum then pageSize, the reverse of getInviteRecord and
        // getRemittanceRecord.
        return sub(getApi(RxHttp.get(PAY_RECHARGE_LIST)).add("pageNum", pageNum).add("pageSize", pageSize)
                .asResponse(WallRechargeData.class), callback);
    }

    public Disposable queryOrder(String payOrderId, ApiCallback<OrderEntity> callback) {
        // The answer is an OrderEntity, whose result.param1 carries the pay data for the order's
        // channel.
        return sub(getApi(RxHttp.get(PAY_ORDER)).add("payOrderId", payOrderId).asResponse(OrderEntity.class), callback);
    }

    public Disposable closeOrder(String payOrderId, ApiCallback<OrderCloseEntity> callback) {
        // closeOrder and payingOrder both answer an OrderCloseEntity, and success is read from its
        // retCode.
        return sub(getApi(RxHttp.postJson(PAY_ORDER_CLOSE)).add("payOrderId", payOrderId).asResponse(OrderCloseEntity.class), callback);
    }

    /** Tells the server the order is being paid. */
    public Disposable payingOrder(String payOrderId, ApiCallback<OrderCloseEntity> callback) {
        return sub(getApi(RxHttp.postJson(PAY_ORDER_PAYING)).add("payOrderId", payOrderId).asResponse(OrderCloseEntity.class), callback);
    }

    /** A page of wallet flow of a month (year and month 0: all). */
    public Disposable getWalletFlow(int year, int month, String pageNum, String pageSize, ApiCallback<WalletFlowV1> callback) {
        // pageNum and pageSize are text here, while year and month are ints.
        return sub(getApi(RxHttp.get(WALLET_FLOW)).add("year", year).add("month", month).add("pageNum", pageNum)
                .add("pageSize", pageSize).asResponse(WalletFlowV1.class), callback);
    }

    public Disposable getWalletDetail(long id, ApiCallback<WalletRecordDetail> callback) {
        // id is sent as a long query value.
        return sub(getApi(RxHttp.get(WALLET_FLOW_DETAIL)).add("id", id).asResponse(WalletRecordDetail.class), callback);
    }

    // ---------------------------------------------------------------- purse and withdrawals

    public Disposable getConsumerPurseData(ApiCallback<PurseData> callback) {
        // Purse info of the current user only, by getUidStr().
        return sub(getApi(RxHttp.get(PURSE)).add("userId", getUidStr()).asResponse(PurseData.class), callback);
    }

    /** Sets the payment password (already encrypted by the caller), confirmed by an SMS code. */
    public Disposable setPayPassword(String password, String code, ApiCallback<String> callback) {
        // password goes into the body unchanged, because encrypt is not called here.
        return sub(getApi(RxHttp.postJson(PURSE_PASSWORD)).add("password", password).add("code", code).asResponse(String.class), callback);
    }

    /**
     * Withdraws amount (cents) from the purse to a bound account of the type (Alipay/bank), confirmed by the
     * encrypted payment password and an SMS code; the arguments in the order the purse screen passes them.
     */
    public Disposable withdrawalData(int accountType, String password, String amount, String account, String code, ApiCallback<WithdrawalData> callback) {
        // amount is text, and errors go to WithdrawalDataErrorHandler instead of the default error
        // path.
        return sub(getApi(RxHttp.postJson(PURSE_WITHDRAW)).add("accountType", accountType).add("password", password)
                .add("amount", amount).add("account", account).add("code", code).asResponse(WithdrawalData.class),
                callback, new WithdrawalDataErrorHandler(callback));
    }

    /** type 1 Alipay, 2 bank card. */
    public Disposable getWithdrawalAccountList(int type, ApiCallback<List<WithdrawalAccount>> callback) {
        // type is sent as a query value, and the answer is parsed as a list of WithdrawalAccount.
        return sub(getApi(RxHttp.get(PURSE_ACCOUNTS)).add("type", type).asResponseList(WithdrawalAccount.class), callback);
    }

    public Disposable postWithdrawalAccountBind(WithdrawalAccountReqBody body, ApiCallback<String> callback) {
        // The whole body is serialized with a new Gson and set as the JSON params, so its field
        // names become the JSON keys; unbind sends the same form of body.
        return sub(getApi(RxHttp.postJson(PURSE_BIND)).setJsonParams(new Gson().toJson(body)).asResponse(String.class), callback);
    }

    public Disposable postWithdrawalAccountUnbind(WithdrawalAccountReqBody body, ApiCallback<String> callback) {
        return sub(getApi(RxHttp.postJson(PURSE_UNBIND)).setJsonParams(new Gson().toJson(body)).asResponse(String.class), callback);
    }

    /** The banks a card can be bound to. */
    public Disposable getRankCardList(int type, ApiCallback<List<String>> callback) {
        // type is sent as a query value, and the answer is parsed as a list of strings.
        return sub(getApi(RxHttp.get(PURSE_BANKS)).add("type", type).asResponseList(String.class), callback);
    }

    // ---------------------------------------------------------------- invites

    public Disposable getAccount(ApiCallback<InviteBean> callback) {
        // The current user's invite account, parsed as InviteBean.
        return sub(getApi(RxHttp.get(INVITE_ACCOUNT)).add("userId", getUidStr()).asResponse(InviteBean.class), callback);
    }

    public Disposable getInviteRecord(int pageSize, int pageNum, ApiCallback<VisitorRecord> callback) {
        // The arguments are pageSize then pageNum; pass them in that order.
        return sub(getApi(RxHttp.get(INVITE_RECORD)).add("pageSize", pageSize).add("pageNum", pageNum)
                .asResponse(VisitorRecord.class), callback);
    }

    /** Withdraws invite money (in cents) to an account; way 1 bank card, 2 Alipay. */
    public Disposable postDrawMoney(String account, String money, int way, LifecycleCallback<String> callback) {
        // money is sent as text exactly as given, so any unit conversion must happen before the
        // call.
        return sub(getApi(RxHttp.postJson(INVITE_WITHDRAW)).add("account", account).add("money", money).add("way", way)
                .asResponse(String.class), callback);
    }

    public Disposable getRemittanceRecord(int pageSize, int pageNum, LifecycleCallback<RemittanceRecord> callback) {
        // Same pageSize-first order as getInviteRecord; the answer is parsed into
        // RemittanceRecord.
        return sub(getApi(RxHttp.get(INVITE_WITHDRAW_RECORD)).add("pageSize", pageSize).add("pageNum", pageNum)
                .asResponse(RemittanceRecord.class), callback);
    }

    // ---------------------------------------------------------------- other

    /** Banners of a position (activity centre 16, me tab 26). */
    public Disposable getUserActiveList(Map<String, String> params, ApiCallback<List<CommonBannerInfo>> callback) {
        // Every entry of params is added unchanged as a query value.
        return sub(getApi(RxHttp.get(BANNER)).add(params).asResponseList(CommonBannerInfo.class), callback);
    }

    /** Contact entries (QQ ...) of a type: 1 anchors, 3 recharge. */
    public Disposable getContractQq(int type, ApiCallback<List<ConfigData>> callback) {
        // type is the only query value, and the entries come back as a list of ConfigData.
        return sub(getApi(RxHttp.get(CONTACT)).add("type", type).asResponseList(ConfigData.class), callback);
    }

    public Disposable getEchatUrl(ApiCallback<LineServiceData> callback) {
        // There are two routes to a service link: this one parses LineServiceData, and
        // getEchatUrl2 parses a different path into LineServiceData2.
        return sub(getApi(RxHttp.get(ECHAT_URL)).asResponse(LineServiceData.class), callback);
    }

    public Disposable getEchatUrl2(LifecycleCallback<LineServiceData2> callback) {
        return sub(getApi(RxHttp.get(LINE_SERVICE)).asResponse(LineServiceData2.class), callback);
    }

    public Disposable getCatalogList(LifecycleCallback<CatalogListBean> callback) {
        return sub(getApi(RxHttp.get(FEEDBACK_CATALOG)).asResponse(CatalogListBean.class), callback);
    }

    public Disposable sendReportDetails(SendReportBean bean, LifecycleCallback<String> callback) {
        // The bean is serialized by Gson into the JSON body, so its private field names are the
        // keys that are sent.
        return sub(getApi(RxHttp.postJson(FEEDBACK)).setJsonParams(new Gson().toJson(bean)).asResponse(String.class), callback);
    }

    /** The room of an anchor (its notice is systemDesc). */
    public Disposable getLiveDetailV2(String anchorId, long userId, LifecycleCallback<LiveDetailEntityV2> callback) {
        // A full URL from getLiveBaseUrl() plus the anonymous v2 path, unlike the relative paths
        // the other requests use.
        return sub(getApi(RxHttp.get(getLiveBaseUrl() + ANCHOR_LIVE_DETAIL)).add("anchorId", anchorId).add("userId", userId)
                .asResponse(LiveDetailEntityV2.class), callback);
    }

    public Disposable updateAnthorNotice(String systemDesc, LifecycleCallback<String> callback) {
        // systemDesc is the only body field; this request also goes to the live base URL.
        return sub(getApi(RxHttp.postJson(getLiveBaseUrl() + ANCHOR_NOTICE)).add("systemDesc", systemDesc)
                .asResponse(String.class), callback);
    }

    /** The anchor records of users: the whole answer as text. */
    public Disposable getAnchorDetaiLlist(List<String> userIds, LifecycleCallback<String> callback) {
        // The userIds list is added as one JSON value, and the raw answer text reaches the
        // callback through asString.
        return sub(getApi(RxHttp.postJson(getLiveBaseUrl() + ANCHOR_DETAIL_LIST)).add("userIds", userIds).asString(), callback);
    }
}
