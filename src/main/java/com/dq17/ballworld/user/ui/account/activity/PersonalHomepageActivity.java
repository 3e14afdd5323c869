/*
 * Shows a user's profile page: a collapsing header with avatar, nickname, follow and fan counts,
 * badges and labels, above a tab pager of content fragments. The user id comes in as a string
 * intent extra. initData asks the PersonHomePageVM for the profile, and each result from its
 * userInfo LiveData goes to setUserData. setUserData fills the header and the collapsed title bar,
 * works out a label code, builds the tabs from it and, on the viewer's own page, looks up anchor
 * details for the edit screen. Follow, live, edit and publish actions are wired in bindEvent,
 * where title-bar buttons forward their clicks to the matching header views; personalInfo, titles
 * and tabSelectPos are the state these handlers share.
 */
package com.dq17.ballworld.user.ui.account.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralnoria.util.ToastUtils;
import com.dq17.ballworld.user.data.LiveDetailEntityV2;
import com.dq17.ballworld.user.data.UpdateUserInfo;
import com.dq17.ballworld.user.data.UserHttpApi;
import com.dq17.ballworld.user.ui.account.activity.vm.PersonHomePageVM;
import com.dq17.ballworld.user.ui.login.UserLoginActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.base.user.bean.AttentionResult;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.data.live.data.entity.AnchorDetailEntity;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.widget.InfoPublishPopView;
import com.yb.ballworld.common.api.httpapi.LiveHttpApi;
import com.yb.ballworld.common.base.CommonFragmentStateAdapter;
import com.yb.ballworld.common.base.SystemBarActivity;
import com.yb.ballworld.common.callback.ApiCallback;
import com.yb.ballworld.common.callback.LifecycleCallback;
import com.yb.ballworld.common.livedata.LiveDataResult;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.common.widget.FollowLayout;
import com.yb.ballworld.common.widget.dialog.ConfirmCancleDialog;
import com.yb.ballworld.common.widget.viewpager.NoScrollViewPager;
import com.yb.ballworld.information.data.AnchorZoneParams;
import com.yb.ballworld.information.data.PersonalInfo;
import com.yb.ballworld.information.data.ZoneParams;
import com.yb.ballworld.launcher.LiveLauncher;
import com.yb.ballworld.launcher.entity.LiveParams;
import com.yb.ballworld.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 个人主页
 */
@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {

    /**
     * Profile owner's id, parsed from the "userId" extra; stays null when the extra is missing or
     * empty, which makes isSelf false and makes initData skip the request.
     */
    private Long userId;
    /**
     * Latest profile from the view model; handlers read it for follow state, anchor data and
     * counts, and reqFollowOrCancel updates its attention flag after a successful follow or
     * unfollow.
     */
    private PersonalInfo personalInfo;
    private NoScrollViewPager main_vp_container;
    private SlidingTabLayout toolbar_tab;
    private AppBarLayout app_bar_layout;
    private ConstraintLayout head_layout;
    private LinearLayout ll_tittle_right_layout;
    private ImageView iv_return_back;
    private TextView tv_user_live, tv_title_user_live;
    private ImageView iv_user_vertify, iv_publish;
    private TextView tv_user_edit, tv_title_user_edit;
    private FollowLayout tv_title_user_follow;
    private TextView tv_my_label, tv_popular_anchor;
    private FollowLayout tv_follow_info_detail;
    private PersonHomePageVM mPresenter;
    /**
     * Scratch value from the offset listener, the share of the current half of the collapse range
     * that has been scrolled through, from 0 to 1.
     */
    private float ratio;
    /**
     * Tab titles rebuilt by initFragment, each a label plus a count such as "帖子(12)"; onTabSelect
     * and the publish button match them by substring, so the labels matter and not the counts.
     */
    private ArrayList<String> titles;
    private InfoPublishPopView popupWindow;
    private UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * isAnchor, anchorId and roomDesc are filled only by the getDetail / getAnchorNotice chain on
     * the viewer's own page and are forwarded as extras to AccountInfoActivity.
     */
    private boolean isAnchor = false;
    private String anchorId;
    private String roomDesc;
    /**
     * Index of the last selected tab; the publish button uses it to pick the publish flow, and it
     * starts at 0, the post tab.
     */
    private int tabSelectPos = 0;

    /**
     * Puts the id as a string extra under "userId", the key getIntentData reads back and parses to
     * a Long.
     */
    public static void startActivity(Activity activity,String userId) {
        Intent intent = new Intent();
        intent.setClass(activity, PersonalHomepageActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_homepage;
    }

    @Override
    protected void initView() {
        app_bar_layout = findViewById(R.id.app_bar_layout);
        head_layout = findViewById(R.id.head_layout);
        ll_tittle_right_layout = findViewById(R.id.ll_tittle_right_layout);
        iv_return_back = findViewById(R.id.iv_return_back);
        tv_user_live = findViewById(R.id.tv_user_live);
        tv_title_user_live = findViewById(R.id.tv_title_user_live);
        iv_user_vertify = findViewById(R.id.iv_user_vertify);
        iv_publish = findViewById(R.id.iv_publish);
        tv_user_edit = findViewById(R.id.tv_user_edit);
        tv_title_user_edit = findViewById(R.id.tv_title_user_edit);
        tv_title_user_follow = findViewById(R.id.tv_title_user_follow);
        tv_my_label = findViewById(R.id.tv_my_label);
        tv_popular_anchor = findViewById(R.id.tv_popular_anchor);
        toolbar_tab = findViewById(R.id.x_tab_layout_attention);
        main_vp_container = findViewById(R.id.main_vp_container);
        tv_follow_info_detail = findViewById(R.id.tv_follow_info_detail);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing or empty extra leaves userId null; a non-numeric string would make
        // Long.valueOf throw NumberFormatException.
        String userStrId = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(userStrId)) {
            userId = Long.valueOf(userStrId);
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void bindEvent() {
        // Broadcasts every raw offset on the event bus key; AppBarLayout reports 0 when fully
        // expanded and down to minus the total scroll range when fully collapsed.
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).post(verticalOffset);
        });
        iv_return_back.setOnClickListener(v -> finish());
        // Cross-fades the expanded header and the title-bar controls. With a scroll range of 400
        // (half 200): an offset of -100 gives ratio 0.5 in the first half, so the header stays
        // fully opaque and the title-bar items stay hidden. An offset of -300 gives 300/200-1 =
        // 0.5, so both are at 0.5 alpha. At -400 the ratio is 1 and only the title bar shows.
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) < app_bar_layout.getTotalScrollRange() / 2) {
                    ratio = (float) Math.abs(verticalOffset) / (float) (app_bar_layout.getTotalScrollRange() / 2);
                    head_layout.setAlpha(1);
                    ll_tittle_right_layout.setAlpha(0);
                } else {
                    ratio = (float) Math.abs(verticalOffset) / (float) (app_bar_layout.getTotalScrollRange() / 2) - 1;
                    head_layout.setAlpha(1 - ratio);
                    ll_tittle_right_layout.setAlpha(ratio);
                }
                // Only when fully collapsed does the tab strip switch to the rounded-bottom
                // drawable; otherwise it is plain white.
                if (Math.abs(verticalOffset) >= app_bar_layout.getTotalScrollRange()) {
                    toolbar_tab.setBackgroundResource(R.drawable.bg_round_rect_bottom_white_10);
                } else {
                    toolbar_tab.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
        mPresenter.userInfo.observe(this, personalInfoLiveDataResult -> {
            setUserData(personalInfoLiveDataResult);
        });
        tv_follow_info_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following needs a session, so anonymous viewers go to the login screen and the
                // click ends there.
                if (!LoginManager.isLogin()) {
                    toLogin();
                    return;
                }
                // Unfollowing asks for confirmation through a dialog showing the nickname, and the
                // request is sent only if confirm is true; following is sent at once.
                if (personalInfo.isAttention()) {
                    //"确认取消关注"
                    ConfirmCancleDialog confirmCancleDialog = new ConfirmCancleDialog(PersonalHomepageActivity.this,
                            personalInfo.getNickname(), "是否取消对ta的关注？",
                            new ConfirmCancleDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        reqFollowOrCancel(String.valueOf(personalInfo.getUserId()), false);
                                    }
                                }
                            });
                    confirmCancleDialog.show();
                } else {
                    reqFollowOrCancel(String.valueOf(personalInfo.getUserId()), true);
                }
            }
        });
        tv_title_user_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the header follow view, so the login check and the confirm dialog
                // live in one place.
                tv_follow_info_detail.performClick();
            }
        });
        tv_user_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (personalInfo == null) {
                    return;
                }
                // Only anchors open a live room, keyed by their anchor id and opened on the "聊天"
                // tab; for other users the click does nothing.
                if (personalInfo.isAnchor()) {
                    LiveParams params = new LiveParams(personalInfo.getAnchorId());
                    params.setTabName("聊天");
                    LiveLauncher.toLiveActivity(PersonalHomepageActivity.this, params);
                }
            }
        });
        tv_title_user_live.setOnClickListener(v -> {
            tv_user_live.performClick();
        });
        tv_user_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Editing is allowed only on the viewer's own page. The extras hold whatever
                // getDetail and getAnchorNotice have stored so far: false and null until those
                // callbacks return.
                if (isSelf()) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), AccountInfoActivity.class);
                    intent.putExtra("isAnchor", isAnchor);
                    intent.putExtra("anchorId", anchorId);
                    intent.putExtra("roomDesc", roomDesc);
                    startActivity(intent);
                }
            }
        });
        tv_title_user_edit.setOnClickListener(v -> {
            tv_user_edit.performClick();
        });
        // The follow and fan counts both open UserAttentionActivity for this profile's id, passing
        // 1 from the follow count and 2 from the fan count. Their title labels forward clicks to
        // the counts.
        findViewById(R.id.tv_follow_num).setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                toLogin();
                return;
            }
            UserAttentionActivity.goActivity(mContext, 1, 0, String.valueOf(userId));
        });
        findViewById(R.id.tv_follow_title).setOnClickListener(v -> {
            findViewById(R.id.tv_follow_num).performClick();
        });
        findViewById(R.id.tv_fan_num).setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                toLogin();
                return;
            }
            UserAttentionActivity.goActivity(mContext, 2, 0, String.valueOf(userId));
        });
        findViewById(R.id.tv_fan_title).setOnClickListener(v -> {
            findViewById(R.id.tv_fan_num).performClick();
        });
        toolbar_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The publish button is hidden on other users' pages, before any tabs exist, and
                // on the "有料" and "评论" tabs; it is shown on the others. The position is stored
                // afterwards for the publish click.
                if (!isSelf() || titles == null || titles.get(position).contains("有料") || titles.get(position).contains("评论")) {
                    iv_publish.setVisibility(View.GONE);
                } else {
                    iv_publish.setVisibility(View.VISIBLE);
                }
                tabSelectPos = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        iv_publish.setOnClickListener(v -> {
            if (!LoginManager.isLogin()) {
                toLogin();
                return;
            }
            // Picks the flow from the selected tab's title: "动态" calls judgeUserState(false), "帖子"
            // calls judgeUserState(true), and "头条" opens the headline publish popup. Any other
            // title does nothing.
            if (titles != null && titles.size() > 0) {
                if(titles.get(tabSelectPos).contains("动态")){
                    this.judgeUserState(false);
                }else if(titles.get(tabSelectPos).contains("帖子")){
                    this.judgeUserState(true);
                }else if(titles.get(tabSelectPos).contains("头条")){
                    this.headNewsPublish(iv_publish);
                }
            }
        });
    }

    /**
     * Checks with the server whether the logged-in user is frozen before routing. A false result
     * opens the community post screen when isSheQu is true, or the anchor publish screen with
     * circleId -1 otherwise. A true result only shows the "用户已冻结" toast, and a failed request does
     * nothing.
     */
    private void judgeUserState(boolean isSheQu){
        userHttpApi.judgeUserFreeze(new LifecycleCallback<Boolean>(this) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if(!aBoolean){
                    if(isSheQu){
                        ARouter.getInstance()
                                .build("/INFORMATION/CommunityNewActivity")
                                .navigation();
                    }else{
                        ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                                .withLong("circleId", -1)
                                .navigation(PersonalHomepageActivity.this);
                    }
                }else{
                    ToastUtils.showToast("用户已冻结");
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * The popup is created on first use, with the logged-in user's uid at that moment, and then
     * reused for later clicks.
     */
    private void headNewsPublish(View anchor) {
        if (popupWindow == null) {
            UserInfo userInfo = LoginManager.getUserInfo();
            popupWindow = new InfoPublishPopView(this, userInfo.getUid() + "");
        }
        popupWindow.showPop(anchor);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Refreshes both avatar views when another screen posts an updated profile; events that
        // are null or have an empty avatar are ignored.
        LiveEventBus.get("KEY_UpdateUserInfo", UpdateUserInfo.class).observe(this, new Observer<UpdateUserInfo>() {
            @Override
            public void onChanged(UpdateUserInfo updateUserInfo) {
                if (updateUserInfo == null || TextUtils.isEmpty(updateUserInfo.getAvatar()))
                    return;
                ImgLoadUtil.loadWrapAvatar(mContext, updateUserInfo.getAvatar(), ((ImageView) findView(R.id.iv_user_pic)));
                ImgLoadUtil.loadWrapAvatar(mContext, updateUserInfo.getAvatar(), ((ImageView) findView(R.id.iv_title_bar_user_pic)));
            }
        });
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected boolean hasImmersionBar() {
        return false;
    }

    /**
     * Runs on every profile result, so the header, the tabs and the fragments are rebuilt each
     * time. Header and title-bar views that come in pairs get the same avatar, nickname and anchor
     * visibility.
     */
    private void setUserData(LiveDataResult<PersonalInfo> personalInfoLiveDataResult) {
        personalInfo = personalInfoLiveDataResult.getData();

        ImgLoadUtil.loadWrapAvatar(mContext, personalInfo.getHeadImgUrl(), ((ImageView) findView(R.id.iv_user_pic)));
        ImgLoadUtil.loadWrapAvatar(mContext, personalInfo.getHeadImgUrl(), ((ImageView) findView(R.id.iv_title_bar_user_pic)));
        ((TextView) findViewById(R.id.tv_user_des)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.tv_title_bar_user_des)).setText(personalInfo.getNickname());
        ((TextView) findViewById(R.id.tv_follow_num)).setText(String.valueOf(personalInfo.getFocusCount()));
        ((TextView) findViewById(R.id.tv_fan_num)).setText(String.valueOf(personalInfo.getFansCount()));
        tv_user_live.setVisibility(personalInfo.isAnchor() ? View.VISIBLE : View.GONE);
        tv_title_user_live.setVisibility(personalInfo.isAnchor() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_title_user_live).setVisibility(personalInfo.isAnchor() ? View.VISIBLE : View.GONE);
        // The nobility badge is loaded without a check, while the wealth badge view is resized to
        // 66x28 dp first only when its image URL is not empty; otherwise it keeps its layout size.
        ImgLoadUtil.loadWrap(mContext, personalInfo.getNobiliyImg(), ((ImageView) findView(R.id.iv_user_level)));
        if (!TextUtils.isEmpty(personalInfo.getWealthLevelImg())) {
            iv_user_vertify.getLayoutParams().width = dpToPx(66);
            iv_user_vertify.getLayoutParams().height = dpToPx(28);
        }
        ImgLoadUtil.loadWrap(mContext, personalInfo.getWealthLevelImg(), iv_user_vertify);
        tv_my_label.setText(isSelf() ? "我的标签" : "TA的标签");
        // 0.不显示标签，1.显示主播标签，2.显示专栏作者标签，3.显示专家标签，4.显示主播和专栏作者标签，5.显示专家和主播标签，6.显示专家和专栏作者标签，7.显示专家、专栏作者和主播标签
        int showLabel = 0;
        // The three flags (anchor, isEditor == 1, isProphecyAuthor == 1) are folded into showLabel
        // one at a time. For example, anchor alone gives 1; adding editor turns 1 into 4; adding
        // prophecy author turns 4 into 7.
        if (personalInfo.isAnchor()) {
            tv_popular_anchor.setVisibility(View.VISIBLE);
            showLabel = 1;
        }
        if (personalInfo.getIsEditor() == 1) {
            findViewById(R.id.tv_special_anchor).setVisibility(View.VISIBLE);
            if (showLabel == 1) {
                showLabel = 4;
            } else {
                showLabel = 2;
            }
        }
        if (personalInfo.getIsProphecyAuthor() == 1) {
            findViewById(R.id.tv_material_anchor).setVisibility(View.VISIBLE);
            // Maps the code built so far to the one that adds the prophecy-author label: 0 becomes
            // 3, 1 becomes 5, 2 becomes 6 and 4 becomes 7. The default also yields 3.
            switch (showLabel) {
                case 0:
                case 3:
                default:
                    showLabel = 3;
                    break;
                case 1:
                    showLabel = 5;
                    break;
                case 2:
                    showLabel = 6;
                    break;
                case 4:
                    showLabel = 7;
            }
        }
        // The label row and its divider appear only when at least one label applies.
        findViewById(R.id.ll_my_label_layout).setVisibility(showLabel != 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_devider).setVisibility(showLabel != 0 ? View.VISIBLE : View.GONE);
        // Follow controls show only on other users' pages, and edit and publish only on the
        // viewer's own; the selected state of both follow views mirrors isAttention.
        tv_title_user_follow.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        tv_follow_info_detail.setVisibility(isSelf() ? View.GONE : View.VISIBLE);
        tv_follow_info_detail.setSelected(personalInfo.isAttention());
        tv_title_user_follow.setSelected(personalInfo.isAttention());
        tv_user_edit.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        tv_title_user_edit.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        iv_publish.setVisibility(isSelf() ? View.VISIBLE : View.GONE);
        initFragment(showLabel);
        // The anchor lookup is needed only for the edit screen, so it runs only on the viewer's
        // own page.
        if (isSelf()) {
            getDetail();
        }
    }

    /**
     * Uses the system display metrics, not this activity's; at a density of 3, 66 dp becomes 198
     * px and 28 dp becomes 84 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }


    /**
     * Creates all five candidate fragments through ARouter each time, then adds only those the
     * label code selects. The post tab is always first and the comment tab always last. For
     * example, code 6 gives 帖子, 有料, 头条, 评论.
     */
    private void initFragment(int showLabel) {
        titles = new ArrayList<>();
        /**
         * 帖子
         */
        ZoneParams postPageParams = new ZoneParams()
                .setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        // Several pages get this activity's hashCode as parentHashCode, and ZoneParams carries the
        // user id as a string; for a null userId, userId + "" becomes the text "null".
        Fragment postPageFragment = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/PersonalPostReleaseFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", postPageParams)
                .navigation();


        /**
         * 评论
         */
        Fragment report = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/InfoZoneCommentFragment")
                .withString("personal_user_id", String.valueOf(userId))
                .withString("personal_user_name", personalInfo.getNickname())
                .withInt("index", 1)
                .withInt("parentHashCode", hashCode())
                .withString("personal_head_url", personalInfo.getHeadImgUrl())
                .withBoolean("isHomePageCommen", true) //个人主页条目点击事件标识
                .navigation();
        /**
         * 头条
         */
        Fragment headerPage = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/InfoZonePublishFragment")
                .withString("personal_user_id", userId + "").withInt("type", -1)
                .withInt("index", 0)
                .withBoolean("isHomePageJump", true)
                .withInt("parentHashCode", hashCode()).navigation();

        /**
         * 有料
         */
        Fragment dataPage = (Fragment) ARouter.getInstance()
                .build("/INFORMATION/MaterialPublishFragment")
                .withSerializable("personalInfo", personalInfo)
                .navigation();

        /**
         * 动态
         */
        AnchorZoneParams dynamicPageParams = (AnchorZoneParams) new AnchorZoneParams()
                .setAnchorId(anchorId).setUserId(userId + "").setIndex(0).setParentHashCode(hashCode());
        Fragment dynamicPage = (Fragment) ARouter.getInstance()
                .build("/LIVEzone/AnchorDynamicFragment")
                .withBoolean("isHomePageJump", true)
                .withSerializable("params", dynamicPageParams)
                .navigation();
        // titles and pages are appended in pairs, so index i of one always matches index i of the
        // other; the tab strip and the pager rely on this alignment.
        List<Fragment> pages = new ArrayList<>();
        titles.add("帖子(" + personalInfo.getPostCount() + ")");
        pages.add(postPageFragment);
        // Code 0 adds nothing between posts and comments. Codes 4, 5 and 7 put "动态" before the
        // others, and "头条" always comes last among the middle tabs.
        switch (showLabel) {
            case 0:
                break;
            case 1: //动态
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                pages.add(dynamicPage);
                break;
            case 2: //头条
                titles.add("头条(" + personalInfo.getArticleCount() + ")");
                pages.add(headerPage);
                break;
            case 3: //有料
                titles.add("有料(" + personalInfo.getInformationCount() + ")");
                pages.add(dataPage);
                break;
            case 4: //动态 头条
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                pages.add(dynamicPage);
                titles.add("头条(" + personalInfo.getArticleCount() + ")");
                pages.add(headerPage);
                break;
            case 5: //动态 有料
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                pages.add(dynamicPage);
                titles.add("有料(" + personalInfo.getInformationCount() + ")");
                pages.add(dataPage);
                break;
            case 6: //有料 头条
                titles.add("有料(" + personalInfo.getInformationCount() + ")");
                pages.add(dataPage);
                titles.add("头条(" + personalInfo.getArticleCount() + ")");
                pages.add(headerPage);
                break;
            case 7:
                titles.add("动态(" + personalInfo.getDynamicCount() + ")");
                pages.add(dynamicPage);
                titles.add("有料(" + personalInfo.getInformationCount() + ")");
                pages.add(dataPage);
                titles.add("头条(" + personalInfo.getArticleCount() + ")");
                pages.add(headerPage);
                break;
        }
        titles.add("评论(" + personalInfo.getCommentAndReplyCount() + ")");
        pages.add(report);

        // The adapter gets the page list and the tab strip gets the same-length title list bound
        // to the same pager.
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), pages);
        main_vp_container.setAdapter(fragmentStateAdapter);
        toolbar_tab.setViewPager(main_vp_container, titles);
    }

    /**
     * Asks for anchor details by user id. Only a non-zero anchorId marks the user as an anchor and
     * then fetches the room notice; a failure clears isAnchor, and a zero id leaves the fields as
     * they were.
     */
    private void getDetail() {
        LiveHttpApi liveHttpApi = new LiveHttpApi();
        liveHttpApi.getAnchorDetail(String.valueOf(userId), new LifecycleCallback<AnchorDetailEntity>(this) {
            @Override
            public void onSuccess(AnchorDetailEntity entity) {
                if (entity != null && entity.getAnchorId() != 0) {
                    isAnchor = true;
                    anchorId = String.valueOf(entity.getAnchorId());
                    getAnchorNotice(anchorId, userId);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                isAnchor = false;
            }
        });
    }

    /**
     * The user id is passed as the room id argument. On success the room's system description is
     * stored for the edit screen, and failures are ignored.
     */
    private void getAnchorNotice(String anchorId, long roomId) {
        userHttpApi.getLiveDetailV2(anchorId, roomId, new LifecycleCallback<LiveDetailEntityV2>(this) {
            @Override
            public void onSuccess(LiveDetailEntityV2 liveDetailEntityV2) {
                if (liveDetailEntityV2 != null) {
                    roomDesc = liveDetailEntityV2.getSystemDesc();
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Shows the loading dialog for the length of the request and hides it on both paths. On
     * success both follow views and personalInfo take the new state, so the next click chooses the
     * right branch. On failure the state is left as it was and a toast matching the attempted
     * action is shown.
     */
    private void reqFollowOrCancel(String toUserId, final boolean attention) {
        showDialogLoading();
        mPresenter.attentionAction(toUserId, attention, new ApiCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult data) {
                hideDialogLoading();
                tv_follow_info_detail.setSelected(attention);
                tv_title_user_follow.setSelected(attention);
                personalInfo.setAttention(attention);
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                if (!attention) {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_cancel_attention_fail));
                } else {
                    ToastUtils.showToast(AppUtils.getString(R.string.user_attention_fail));
                }
            }
        });
    }

    /**
     * Opens the login screen directly, with no result expected, so this page is not refreshed when
     * the user comes back.
     */
    private void toLogin() {
        Intent loginIntent = new Intent(getContext(), UserLoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * 判断是否是自己的主页
     */
    private boolean isSelf() {
        // A null or zero id is never treated as the viewer's own page.
        return (userId != null && userId != 0 && LoginManager.getUid() == userId);
    }

    @Override
    protected void initData() {
        // Without a usable id no profile is requested, so setUserData never runs and the tabs stay
        // empty.
        if (userId != null && userId != 0) {
            mPresenter.getUserIdentity(userId);
        }
    }

}
