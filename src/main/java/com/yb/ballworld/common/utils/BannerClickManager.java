/*
 * Turns a tapped banner into navigation. The banner's relateType chooses a destination: ARouter
 * routes, match detail, a web page, a live room, a topic, or an outside app reached by URL scheme.
 * The object overload rewrites one case, keeps the item in a static field and then calls the
 * string overload. The short string overload passes an empty title. A relateType that none of the
 * branches match does nothing.
 */
package com.yb.ballworld.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.baselib.data.live.CommonBannerInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.information.data.MaterialDetailParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.util.List;

public class BannerClickManager {
    public static final String MEDIA_TYPE = "mediatype";

    /**
     * Holds the last banner passed to the object overload.
     */
    private static CommonBannerInfo commonBannerInfo;

    public static void bannerJump(Activity context, CommonBannerInfo item) {
        if (null == item) {
            return;
        }
        // A topic banner (9) with transit "3" becomes an external link (5) with redirect "1",
        // which opens in the in-app WebView because only "2" opens a browser. getRelateType and
        // getTransit must not be null, or equals throws.
        if (item.getRelateType().equals("9") && item.getTransit().equals("3")) {
            item.setRelateType("5");
            item.setRedirectType("1");
        }
        commonBannerInfo = item;
        bannerJump(context, item.getRelateType(), item.getRedirectType(), item.getLink(), item.getSportType(), item.getMediaType(),item.getTitle());
    }

    /**
     * 横幅跳转相关业务处理
     *
     * @param activity     上下文
     * @param relateType   1 新闻链接, 2 用户链接, 3 比赛, 4 素材详情, 5 外链, 7 任务, 8 直播, 9 专题, 10 外部应用
     * @param redirectType 外链跳转的值：2-外部浏览器打开，其他-webView打开
     * @param link         新闻id/用户id/比赛id/专题id
     */
    public static void bannerJump(Activity activity, String relateType, String redirectType,
                                  String link, String sportType, String mediaType,String title) {
        // Each branch compares the literal first, so a null relateType or mediaType simply matches
        // nothing.
        if ("1".equals(relateType)) {
            if ("1".equals(mediaType)) {
                ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                        .withString("NEWS_ID", link)
                        .withBoolean("NEWS_TYPE", true)
                        .withString("IS_REVIEW", "2")
                        .navigation();
            } else {
                String path = "";
                // Above API 21 (LOLLIPOP) the plain text-detail route is used; at 21 and below,
                // the Lollipop-specific route is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    path = "/INFORMATION/NewsTextDetailActivity";
                } else {
                    path = "/INFORMATION/NewsTextDetailActivityLollipop";
                }
                ARouter.getInstance().build(path)
                        .withString("NEWS_ID", link)
                        .withBoolean("NEWS_TYPE", true)
                        .withString("IS_REVIEW", "2")
                        .navigation();
            }
        } else if ("2".equals(relateType)) {
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", link)
                    .withInt("type", 3)
                    .navigation();
        } else if ("3".equals(relateType)) {
            // Match detail opens only when a sport type is present; otherwise the tap does
            // nothing.
            if (!TextUtils.isEmpty(sportType)) {
                RouterIntent.startMatchDetailActivity(activity, StringParser.toInt(link), StringParser.toInt
                        (sportType), "有料");
            }
        } else if ("4".equals(relateType)) {
            MaterialDetailParams params = new MaterialDetailParams();
            params.setId(link);
            ARouter.getInstance().build("/INFORMATION/MaterialDetailActivity")
                    .withSerializable("params", params)
                    .navigation();
        } else if ("5".equals(relateType)) {//webView
            if ("2".equals(redirectType)) {//外部浏览器打开
                AppUtils.startBrowser(link);
            } else {
                // A null or empty title is passed as an empty string.
                WebActivity.start(activity, link, TextUtils.isEmpty(title) ? "" : title, true, 1, "关闭");
            }
        } else if ("8".equals(relateType)) {//传递直播链接地址
            if (!TextUtils.isEmpty(link)) {
                LiveLauncher.toLiveActivity(activity, new LiveParams(link));
            }
        }  else if ("7".equals(relateType)) {
            // Task banners need a logged-in user. Otherwise the login screen opens and the task
            // page is not shown.
            if (!LoginManager.isLogin()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
                return;
            }
            ARouter.getInstance().build("/BASE/MissionDetailsActivity")
                    .withString(MEDIA_TYPE,mediaType)
                    .withBoolean("isShowQRCode",true)
                    .navigation(activity);
        } else if ("9".equals(relateType)) {//专题 topicId
            if (!TextUtils.isEmpty(link)) {
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", link)
                        .withBoolean("isToFirst", true)
                        .navigation();
            }
        } else if ("10".equals(relateType)) {
            // The app is launched through a fixed custom scheme, and the banner link is not passed
            // to it. The link is used only for the browser fallback.
            Uri uri = Uri.parse("douqiuscheme://auth_activity");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //检测是否存在此urlscheme处理的页面
            if (checkUrlScheme(intent, activity)) {
                activity.startActivity(intent);
            } else {
            //没有安装时
                AppUtils.startBrowser(link);
            }
        }

    }

    /**
     * Returns true when at least one installed activity can handle the intent. Flags of 0 apply no
     * extra match filter.
     */
    private static boolean checkUrlScheme(Intent intent, Activity activity) {
    //获取packagemanager
        PackageManager packageManager = activity.getPackageManager();
    //通过参数intent查询所有可用的activity
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
    //如果返回内容不为空则说明有可处理页面，否则无则说明没有
        return !list.isEmpty();
    }

    public static void bannerJump(Activity context, String relateType, String redirectType,
                                  String link, String sportType, String mediaType) {
        bannerJump(context, relateType, redirectType, link, sportType, mediaType, "");
    }

}
