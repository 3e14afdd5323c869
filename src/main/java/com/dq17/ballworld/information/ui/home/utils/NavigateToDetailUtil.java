/*
 * Static helpers that route to other screens. Most build ARouter postcards from path strings and
 * extras and call navigation; some use explicit Intents or a screen's own start method. Route
 * paths and extra keys are plain strings that must match the receiving screens exactly. Several
 * helpers need an Activity and do nothing or cannot be called otherwise. Login state is read from
 * LoginManager on every call, so nothing is cached here.
 */
package com.dq17.ballworld.information.ui.home.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dq17.ballworld.information.ui.detail.InforCommentActivity;
import com.dq17.ballworld.information.ui.detail.NewsVideoDetailActivity;
import com.dq17.ballworld.material.view.ui.activity.MaterialExpertListActivity;
import com.dq17.ballworld.material.view.ui.activity.MySubscribeActivity;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.sharesdk.ShareSdkParamBean;
import com.yb.ballworld.common.sharesdk.ShareSdkUtils;
import com.yb.ballworld.information.data.LiveVideoParams;
import com.yb.ballworld.information.data.MaterialDetailParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation of the news, community and material screens, and login checks.
 */
public class NavigateToDetailUtil {

    public static boolean isLogin() {
        return LoginManager.isLogin();
    }

    public static void toLogin(Activity activity) {
        RouterIntent.startLoginActivity(activity);
    }

    /** Whether userId is the logged-in user. */
    public static boolean isSelf(String userId) {
        // False when nobody is logged in or userId is null or empty; otherwise the uid is compared
        // as text, so uid 123 matches "123" but not "0123" or " 123".
        return isLogin() && !TextUtils.isEmpty(userId) && userId.equals(String.valueOf(LoginManager.getUid()));
    }

    private static Postcard detail(String newsId, boolean isVideo) {
        // Videos always use the video detail route. Text articles pick a route by API level: API
        // 22 and up get NewsTextDetailActivity, API 21 or lower the Lollipop route. The Postcard
        // is returned unsent so callers can add extras first.
        String path = isVideo ? "/INFORMATION/InformationDetailActivity" : Build.VERSION.SDK_INT > 21
                ? "/INFORMATION/NewsTextDetailActivity" : "/INFORMATION/NewsTextDetailActivityLollipop";
        return ARouter.getInstance().build(path).withString("NEWS_ID", newsId);
    }

    public static void navigateToDetail(Context context, String newsId, boolean isVideo) {
        detail(newsId, isVideo).navigation(context);
    }

    /** reviewStatus: audit state of the user's own item ("2" approved). */
    public static void navigateToDetail(Context context, String newsId, boolean isVideo, String reviewStatus) {
        // Same routes as the three-argument form, with the review state added as an extra.
        detail(newsId, isVideo).withString("IS_REVIEW", reviewStatus).navigation(context);
    }

    /**
     * From a list whose video is playing: the video detail continues at position and answers with
     * the position reached (result code Integer.MAX_VALUE).
     */
    public static void navigateToDetail(Fragment fragment, String newsId, boolean isPlaying, long position, int requestCode) {
        // Without playback this goes through the routed detail with isVideo false, so no position
        // is handed over and no result comes back.
        if (!isPlaying) {
            navigateToDetail(fragment.getContext(), newsId, false);
            return;
        }
        Intent intent = new Intent(fragment.getContext(), NewsVideoDetailActivity.class);
        intent.putExtra("NEWS_ID", newsId);
        intent.putExtra("CurrentPosition", position);
        // Started from the fragment, so the answer reaches that fragment's onActivityResult under
        // requestCode; CurrentPosition is put as a long and has to be read back as a long.
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Reply thread of the comment commit of article newsId. */
    public static void navigateToCommentList(Activity activity, String newsId, Serializable commit) {
        Intent intent = new Intent(activity, InforCommentActivity.class);
        intent.putExtra("NEWS_ID", newsId);
        // commit must be Serializable, for example a CommentBean.ListBean, to go in the extra.
        intent.putExtra("COMMENT", commit);
        activity.startActivity(intent);
    }

    /** Full-screen pictures with sharing of the item (resourceId, type) they belong to. */
    public static void navigateToGalleryActivity(Context context, List<String> urls, int position, String title,
                                                 String shareUrl, String preview, String webShareUrl, String resourceId, String type) {
        // urls is copied into a new ArrayList because the extra needs that type, so a null urls
        // throws before any navigation. SHARE is always true here, unlike the variant below, which
        // sends only the pictures and the position.
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(urls)).withInt("POSITION", position)
                .withString("TITLE", title).withString("SHARE_URL", shareUrl).withString("PREVIEW", preview)
                .withString("WEB_SHARE_URL", webShareUrl).withString("RESOURCE_ID", resourceId)
                .withString("TYPE", type).withBoolean("SHARE", true).navigation(context);
    }

    public static void navigateToGalleryActivityWithoutShare(Context context, List<String> urls, int position) {
        ARouter.getInstance().build("/INFORMATION/InformationGalleryActivity")
                .withStringArrayList("IMG_ARRAY", new ArrayList<>(urls)).withInt("POSITION", position).navigation(context);
    }

    /** Plays a video full screen. */
    public static void navigateTest(Context context, String videoUrl, String coverUrl) {
        // Builds the player parameters from the two URLs only and passes them whole as one
        // Serializable extra.
        LiveVideoParams params = new LiveVideoParams();
        params.setPlayUrl(videoUrl);
        params.setThumbUrl(coverUrl);
        ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", params).navigation(context);
    }

    /** The user's collections, on tab index (0 news, 1 posts). */
    public static void navigateToCollect(Context context, int index) {
        // Logged-out users are sent to the login screen instead, and the collection screen is not
        // opened at all.
        if (!isLogin()) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
            return;
        }
        // type is always 1 here, and the user id is the logged-in uid put as a long, not as a
        // String as in the homepage route.
        ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 1).withInt("index", index)
                .withLong("userId", LoginManager.getUid()).navigation(context);
    }

    public static void navigateToPerson(Context context, String userId) {
        // Opens the homepage on tab type 0.
        navigateToUserSpace(context, userId, 0);
    }

    /** A user's homepage on tab type. */
    public static void navigateToUserSpace(Context context, String userId, int type) {
        ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", userId)
                .withInt("type", type).navigation(context);
    }

    public static void navigateToLiveDetail(Context context, int matchId, int sportId) {
        RouterIntent.startMatchDetailActivity(context, matchId, sportId);
    }

    public static void navigateToLiveDetailToTab(Context context, int matchId, int sportId) {
        // Same as navigateToLiveDetail, but asks the match screen to open on its live tab.
        RouterIntent.startMatchDetailActivity(context, matchId, sportId, RouterIntent.TAB_NAME_LIVE);
    }

    public static void navigateToMaterialDetail(Activity activity, String id) {
        // Material detail without the video shown, through toMaterialDetai1WithVideo.
        toMaterialDetai1WithVideo(activity, id, false);
    }

    public static void toMaterialDetai1WithVideo(Activity activity, String id, boolean showVideo) {
        // The id and the showVideo flag travel together inside one Serializable params object.
        MaterialDetailParams params = new MaterialDetailParams(id);
        params.setShowVideo(showVideo);
        ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity").withSerializable("params", params).navigation(activity);
    }

    /** Expert ranking on tab index. */
    public static void navigateToMaterialRanKing(Activity activity, int index) {
        MaterialExpertListActivity.toMaterialExpertListActivity(activity, index);
    }

    public static void navigateToMySubscribe(Activity activity) {
        MySubscribeActivity.goMySubscribeActivity(activity, MySubscribeActivity.TYPE_NULL_DEFAULT);
    }

    /**
     * Target of a header message: 1 news (jumpId), 2 user, 3 match, 4 material, 5 web page
     * (jumpUrl), 9 post; as the banner types.
     */
    public static void jumpType(Context context, int jumpType, String jumpId, String jumpUrl, int matchId, int sportId) {
        // Only match jumps use matchId and sportId, and the others ignore them; any type not
        // listed (0, 6 to 8, 10 and up) does nothing.
        switch (jumpType) {
            case 1:
                navigateToDetail(context, jumpId, false);
                break;
            case 2:
                navigateToPerson(context, jumpId);
                break;
            case 3:
                navigateToLiveDetail(context, matchId, sportId);
                break;
            case 4:
                // Needs an Activity; with any other kind of context the tap is silently dropped.
                if (context instanceof Activity) navigateToMaterialDetail((Activity) context, jumpId);
                break;
            case 5:
                WebActivity.start(context, jumpUrl, "", true, 0);
                break;
            case 9:
                // Post jumps reuse jumpId as the topic id and always pass isToFirst true.
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity").withString("topicId", jumpId)
                        .withBoolean("isToFirst", true).navigation(context);
                break;
        }
    }

    /** A tap on view opens the share sheet of bean. */
    public static void showShareToast(View view, Context context, ShareSdkParamBean bean) {
        if (view == null || !(context instanceof Activity)) return;
        // Replaces any earlier click listener on view. The listener keeps this bean reference, so
        // sharing a different bean needs a new call.
        view.setOnClickListener(v -> ShareSdkUtils.showShare((Activity) context, bean));
    }

    /** Like pop: the view swells and settles back. */
    public static void setAnim(Context context, View view) {
        if (view == null) return;
        // Scales from 1 to 1.3 on both axes around the view's centre: 150 ms out, then one
        // reversed repeat brings it back, 300 ms in all, ending at normal size.
        ScaleAnimation a = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
                ScaleAnimation.RELATIVE_TO_SELF, .5f);
        a.setDuration(150);
        a.setRepeatCount(1);
        a.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(a);
    }
}
