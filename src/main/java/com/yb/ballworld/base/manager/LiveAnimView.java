/*
 * Drives the gift and entrance overlays of a live room. init adds four stacked containers to a
 * caller's RelativeLayout, and the public start methods feed five queues: noble entrances, big
 * gifts and lucky packets, small gift banners, speaker messages and anchor rewards. Each queue is
 * drained by its own Handler runnable, which plays the head item and reschedules itself either
 * after a fixed delay or after the item's animation reports through OnAnimFinishListener. Small
 * banners also merge repeat gifts and the user's own quick taps into combo counters drawn from
 * digit images, and they announce combo results on LiveEventBus. Views, lists and counters are
 * shared without locking, so every call belongs on the thread that owns the views; clear ends the
 * queues and drops the views.
 */
package com.yb.ballworld.base.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zalmebex.sncomponent.svgalib.SVGACallbackImpl;
import com.zalmebex.sncomponent.svgalib.SVGADrawable;
import com.zalmebex.sncomponent.svgalib.SVGAImageView;
import com.zalmebex.sncomponent.svgalib.SVGAParser;
import com.zalmebex.sncomponent.svgalib.SVGAVideoEntity;
import com.yb.ballworld.base.ScreenUtils;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.baselib.utils.SubStringUtil;
import com.yb.ballworld.baselib.utils.utils.VipConfigUtils;
import com.yb.ballworld.common.baseapp.AppContext;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.utils.ImgLoadUtil;
import com.yb.ballworld.launcher.entity.LiveParams;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LiveAnimView {


    /**
     * Id shared by all taps of the user's current small-gift combo. It is created on the second
     * quick tap and reset to null when a tap breaks the combo. startComboNumScaleAnim compares it
     * so that only the combo that is still current resets comboClickNum.
     */
    private String comboId;

    /**
     * Tag set on noble and small-gift views sent by the current user. Slot trimming reads it to
     * keep those views on top while other views are evicted.
     */
    private final String TAG_TOP = "TAG_TOP";

    /**
     * Parent passed to init. clear removes every child from it, including views that were not
     * added by this class.
     */
    private RelativeLayout rootContainerRl;
    private FrameLayout speakerContainerFl;//滚动条容器
    private LinearLayout smallContainerLl;//小礼物条幅容器
    private FrameLayout bigContainerFl;//大动画容器
    private LinearLayout nobleContainerLl;//贵族页面容器

    private Runnable nobleAnimRunnable;//贵族队列任务
    private Runnable bigAnimRunnable;//大动画任务
    private Runnable smallAnimRunnable;//小动画任务
    private Runnable speakerRunnable;//喇叭进入队列
    private Runnable rewardRunnable;//奖励进入队列

    /**
     * Each of these marquee and banner views is inflated once and then reused. Every new item
     * removes the view from its container, rebinds its children and adds it again.
     */
    private View luckyPkgView; //幸运红包Marquee
    private View bigMarqueeView;//大付费礼物广播动画
    private View bigBannerView;//大付费礼物横幅动画
    private SVGAImageView bigSvgIv;//SVG

    private View speakerMarqueeView;//小喇叭动画
    private View rewardMarqueeView;//房间奖励

    /**
     * Counts the big-gift animations still running for the head of bigAnimInfoList.
     * BigAnimFinishImpl advances the queue only when this count returns to zero.
     */
    private int bigAnimStartCount = 0;
    private int bigBannerTopMargin;//大动画顶部间距

    private boolean initDone = false;//是否完成初始化

    /**
     * Noble items leave the list as soon as they are shown. Small items do too, except while the
     * user's own combo is on top. Big, speaker and reward items stay at the head until their
     * animation finishes.
     */
    private List<Gift> nobleAnimInfoList = new ArrayList<>();//贵族入场数据
    private List<Gift> bigAnimInfoList = new ArrayList<>(15);//大动画数据
    private List<Gift> smallAnimInfoList = new ArrayList<>();//小礼物数据
    private List<Gift> speakerAnimList = new ArrayList<>();//喇叭消息
    private List<Gift> rewardAnimList = new ArrayList<>();//主播奖励消息

    /**
     * Each Handler takes the looper of the constructing thread, so this object must be built on a
     * thread that has one, normally the main thread where the views live. clear sets the handlers
     * to null, and the start methods treat that as a stop signal.
     */
    private Handler nobleHandler = new Handler();//贵族入场任务
    private Handler bigHandler = new Handler();//大动画任务
    private Handler smallHandler = new Handler();//小动画任务
    private Handler speakerHandler = new Handler();//喇叭任务
    private Handler rewardHandler = new Handler();//奖励任务
    private SVGAParser svgaParser;

    /**
     * Time of the user's previous small-gift tap. A new tap within 500 ms of it, with the same
     * gift id, continues the combo.
     */
    private long lastSelfSmallClickTime = 0;//自己上次点击赠送时间
    private String lastSelfGiftId = null;//自己上次点击赠送id
    /**
     * Number of quick repeat taps in the current combo beyond the first. Zero means no combo is
     * running, which startSmallBannerAnim also checks when deciding whether to kick the queue.
     */
    private int comboClickNum = 0;//连击计数

    /**
     * Last value passed to changeAnimVisible. Views created later read it so they start at the
     * same alpha as the existing overlays.
     */
    private boolean isShowChangeTab = true;//是否展示切换标题tab

    /**
     * Set to false once smallAnimRunnable finds its queue empty and stops rescheduling.
     * startSmallBannerAnim reads it to restart the runnable.
     */
    private boolean isSmallTaskStart = true;//小动画任务是否启动

    /**
     * Milliseconds a view rests before startLeaveLeftAnim slides it out: 4.2 s for noble
     * entrances, and 2 s for big banners and small banners.
     */
    private final int DURATION_STAY_NOBLE = 4200;//停留时长
    private final int DURATION_STAY_OTHER = 2000;//停留时长

    /**
     * Read once at construction. Marquee start points and durations use it, so a later rotation or
     * resize is not picked up.
     */
    private int screenWidth = ScreenUtils.getScreenWidth();//屏幕宽度

    /**
     * Decoded SVGA data, keyed by the asset name or URL it came from, so repeat noble entrances
     * with the same bar or mount skip decoding. Entries are added in decode callbacks and removed
     * only by clear.
     */
    private Map<String, SVGAVideoEntity> svgEntityMap = new HashMap<>();

    /**
     * Pending leave animation for each view, so a new leave request for the same view can cancel
     * the old one before that one removes the view.
     */
    private Map<View, ObjectAnimator> leaveAnimMap = new HashMap<>();//离开动画

    /**
     * 初始化并传入父容器
     *
     * @param rootRl 根布局
     */
    public void init(RelativeLayout rootRl, int topMarginNoble, int topMarginBigAnim, int topMarginSmall) {
        // A null root or a second call is ignored. initDone also stays true after clear, so the
        // queues cannot be rebuilt on the same instance.
        if (rootRl == null || initDone) return;
        this.rootContainerRl = rootRl;

        //初始化容器
        speakerContainerFl = new FrameLayout(AppContext.getAppContext());
        smallContainerLl = new LinearLayout(AppContext.getAppContext());
        bigContainerFl = new FrameLayout(AppContext.getAppContext());
        nobleContainerLl = new LinearLayout(AppContext.getAppContext());

        //顺序不可乱动
        //*****************************小礼物容器***********************************************
        RelativeLayout.LayoutParams smallLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        smallContainerLl.setOrientation(LinearLayout.VERTICAL);
        // LayoutTransition animates the remaining slots sliding when a banner is added at the top
        // or removed.
        smallContainerLl.setLayoutTransition(new LayoutTransition());
        smallLp.topMargin = topMarginSmall;
        // Views added later draw above earlier ones, so the order of these four addView calls sets
        // the stacking: small banners lowest, then big gifts, then noble entrances, with speaker
        // and reward marquees on top. Each container fills the root.
        rootRl.addView(smallContainerLl, smallLp);
        //******************************************************************************

        //*********************大礼物容器************************************************
        RelativeLayout.LayoutParams bigLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Turning off clipping lets banners that are translated, or that overshoot in the spring,
        // be drawn past the container's edges.
        bigContainerFl.setClipChildren(false);
        rootRl.addView(bigContainerFl, bigLp);
        // The big-gift container itself has no margin. startBigBannerAnim applies this value to
        // the banner view's own layout params.
        this.bigBannerTopMargin = topMarginBigAnim;
        //******************************************************************************

        //****************************贵族容器*******************************************
        RelativeLayout.LayoutParams nobleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        nobleContainerLl.setOrientation(LinearLayout.VERTICAL);
        nobleContainerLl.setLayoutTransition(new LayoutTransition());
        nobleLp.topMargin = topMarginNoble;
        rootRl.addView(nobleContainerLl, nobleLp);
        //******************************************************************************

        //************************喇叭容器***********************************************
        RelativeLayout.LayoutParams speakerLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        speakerContainerFl.setClipChildren(false);
        rootRl.addView(speakerContainerFl, speakerLp);
        //******************************************************************************

        //***************************贵族入场任务******************************************
        nobleAnimRunnable = () -> {
            // Shows the head, removes it, and checks again 800 ms later, so entrances start at
            // least 800 ms apart. The loop ends on an empty list, and startNobleEnterAnim restarts
            // it.
            if (nobleAnimInfoList == null || nobleAnimInfoList.isEmpty()) return;
            startNobleAnim(nobleAnimInfoList.get(0));
            nobleAnimInfoList.remove(0);
            nobleHandler.postDelayed(nobleAnimRunnable, 800);
        };
        //******************************************************************************

        //*****************************大动画任务*****************************************
        bigAnimRunnable = () -> {
            // The head stays in the list while its animations play; only BigAnimFinishImpl removes
            // it. A null head is dropped without scheduling the next item.
            if (bigAnimInfoList == null || bigAnimInfoList.isEmpty()) return;
            Gift animInfo = bigAnimInfoList.get(0);
            if (animInfo == null) {
                bigAnimInfoList.remove(0);
                return;
            }

            // One gift can start a marquee, a banner and an SVGA together. Each start increments
            // bigAnimStartCount, and each gets its own finish listener that decrements it. One
            // extra count is held while they start and released after, so when nothing starts the
            // head is removed and the next item is scheduled.
            bigAnimStartCount++;
            // A lucky packet plays only its marquee. The marquee, banner and SVGA flags are not
            // read for it.
            if (animInfo.isLuckyPkg()) {
                //幸运红包动画
                startLuckyAnim(animInfo, new BigAnimFinishImpl());
            } else {
                //跑马灯
                if (animInfo.isOpenBigMarquee()) {
                    startBigMarqueeAnim(animInfo, new BigAnimFinishImpl());
                }

                //横幅
                if (animInfo.isOpenBigBanner()) {
                    startBigBannerAnim(animInfo, new BigAnimFinishImpl());
                }

                //启动svg
                if (animInfo.isOpenBigLaunch()) {
                    startBigSvgAnim(animInfo, new BigAnimFinishImpl());
                }
            }
            new BigAnimFinishImpl().animFinish();

        };
        //******************************************************************************

        //*****************************小礼物动画任务**************************************
        smallAnimRunnable = () -> {
            // Stopping here clears isSmallTaskStart, so the next startSmallBannerAnim call knows
            // it must post the runnable again.
            if (smallAnimInfoList == null || smallAnimInfoList.isEmpty()) {
                isSmallTaskStart = false;
                return;
            }

            Gift animInfo = smallAnimInfoList.get(0);
            if (animInfo == null) {
                // A null entry is skipped, but the loop still continues after 800 ms.
                smallAnimInfoList.remove(0);
                smallHandler.postDelayed(smallAnimRunnable, 800);
                return;
            }

            //如果是自己，判断是否有连续赠送记录
            if (animInfo.isSelfStatus() && comboClickNum > 0 && isSelfGiftOnTop(animInfo)) {
                //如果还有第二个条目，取第二个
                if (smallAnimInfoList.size() > 1) {
                    // While the user's own combo holds the top slot with the same gift, the head
                    // (the user's own gift) stays queued, and the second item is shown and removed
                    // instead. When only the head is queued, nothing is shown this round and the
                    // check repeats in 800 ms.
                    Gift animInfo1 = smallAnimInfoList.get(1);
                    if (animInfo1 != null) {
                        startSmallAnim(animInfo1);
                    }
                    smallAnimInfoList.remove(1);
                }
            } else {
                startSmallAnim(animInfo);
                smallAnimInfoList.remove(0);
            }
            // Every branch that shows or keeps an item ends here, so the loop polls every 800 ms
            // until the list is empty.
            smallHandler.postDelayed(smallAnimRunnable, 800);

        };
        //******************************************************************************

        //******************************喇叭任务******************************************
        speakerRunnable = () -> {
            // The head is removed only in the finish callback, so at most one speaker marquee runs
            // at a time. A null head is dropped and ends the loop.
            if (speakerAnimList == null || speakerAnimList.isEmpty()) return;
            Gift speakerInfo = speakerAnimList.get(0);
            if (speakerInfo == null) {
                speakerAnimList.remove(0);
                return;
            }
            // When the marquee ends, the head is removed, and if more items wait, the next one
            // starts 800 ms later. The null checks cover clear having run while the marquee
            // played.
            startSpeakerMarquee(speakerInfo, () -> {
                if (speakerAnimList == null) {
                    return;
                }
                if (!speakerAnimList.isEmpty()) {
                    speakerAnimList.remove(0);
                }
                if (!speakerAnimList.isEmpty()) {
                    if (speakerHandler != null && speakerRunnable != null) {
                        speakerHandler.postDelayed(speakerRunnable, 800);
                    }
                }
            });
        };
        //******************************************************************************

        //******************************主播奖励队列***************************************
        rewardRunnable = () -> {
            // Works like the speaker queue but with its own list and handler, so a reward marquee
            // can run at the same time as a speaker marquee in the shared container.
            if (rewardAnimList == null || rewardAnimList.isEmpty()) return;
            Gift rewardGift = rewardAnimList.get(0);
            if (rewardGift == null) {
                rewardAnimList.remove(0);
                return;
            }
            startRewardMarquee(rewardGift, () -> {
                if (rewardAnimList == null) {
                    return;
                }
                if (!rewardAnimList.isEmpty()) {
                    rewardAnimList.remove(0);
                }
                if (!rewardAnimList.isEmpty()) {
                    if (rewardHandler != null && rewardRunnable != null) {
                        rewardHandler.postDelayed(rewardRunnable, 800);
                    }
                }
            });
        };
        //******************************************************************************

        //初始化svga动画解析器
        svgaParser = SVGAParser.Companion.shareParser();
        // The shared parser is initialized with the application context before any decode call
        // made by the start methods.
        SVGAParser.Companion.shareParser().init(AppContext.getAppContext());

        // From here on the start methods accept items.
        initDone = true;
    }

    /**
     * 开始贵族入场动画
     *
     * @param animInfo 贵族入场信息
     */
    public void startNobleEnterAnim(Gift animInfo) {
        // After clear the handler and runnable are null, so later calls are ignored.
        if (!initDone || nobleAnimInfoList == null || nobleHandler == null || nobleAnimRunnable == null)
            return;
        if (animInfo == null) return;


        // An item is marked as the user's own when its sender id equals the logged-in uid as a
        // string. This flag later decides the "我" label and the top slot.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(animInfo.getSenderId())
                    && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
                animInfo.setSelfStatus(true);
            }
        }
        nobleAnimInfoList.add(animInfo);
        // The list reaches size one only when it was empty and the loop had stopped, so this call
        // restarts the loop. Otherwise the running loop picks the item up.
        if (nobleAnimInfoList.size() == 1) {
            nobleHandler.postDelayed(nobleAnimRunnable, 800);
        }
    }

    /**
     * 开始大动画（大礼物和幸运红包）
     *
     * @param animInfo 大礼物信息
     */
    public void startBigComplexAnim(Gift animInfo) {
        if (!initDone || bigAnimInfoList == null || bigHandler == null || bigAnimRunnable == null)
            return;

        if (animInfo == null) return;

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(animInfo.getSenderId())
                    && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
                animInfo.setSelfStatus(true);
            }
        }
        // Caps the queue at 10. When it is full, the second item is dropped, never the head that
        // may be playing, and the new item goes to the end. For example, with items A to J queued,
        // adding K removes B and leaves A, then C to K.
        if (bigAnimInfoList.size() < 10) {
            bigAnimInfoList.add(animInfo);
        } else {
            bigAnimInfoList.remove(1);//移除第二个
            bigAnimInfoList.add(animInfo);
        }
        // Size one means the queue was idle, so the item starts right away instead of waiting.
        if (bigAnimInfoList.size() == 1) {
            bigHandler.post(bigAnimRunnable);
        }
    }

    /**
     * 开始小礼物动画
     *
     * @param animInfo 小礼物信息
     */
    public void startSmallBannerAnim(Gift animInfo) {
        // Small gifts go one of three ways. The user's quick repeat taps feed a combo on the top
        // slot. Another sender's repeat of a gift that is still counting is merged into that slot.
        // Everything else is queued.
        if (!initDone || smallAnimInfoList == null || smallHandler == null || smallAnimRunnable == null)
            return;
        if (animInfo == null || smallContainerLl == null) return;

        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(animInfo.getSenderId())
                    && animInfo.getSenderId().equals(String.valueOf(userInfo.getUid()))) {
                animInfo.setSelfStatus(true);
            }
        }

        //判断是否此礼物已显示
        long currentTime = System.currentTimeMillis();
        // Worked example: a first tap queues the gift with combo count 1 and resets the counters.
        // A second tap of the same gift 300 ms later raises comboClickNum to 1, sets combo count
        // 2, and animates the top slot instead of queuing.
        if (animInfo.isSelfStatus()) {
            //如果是自己，判断与上一次点击时间差是否小于500ms
            if (currentTime - lastSelfSmallClickTime <= 500
                    && (TextUtils.isEmpty(animInfo.getId()) || animInfo.getId().equals(lastSelfGiftId))) {
                //判断是否可以在小礼物坑位进行连击
                comboClickNum++;
                // The id is created on the first tap that continues a combo and is reused for the
                // rest of it.
                if (TextUtils.isEmpty(comboId)) {
                    comboId = UUID.randomUUID().toString();
                }

                //连击相关参数设置
                animInfo.setComboId(comboId);
                // The count includes the first tap, so a comboClickNum of n gives a combo count of
                // n + 1.
                animInfo.setComboCount(comboClickNum + 1);

                //是自己的数据，看第一个坑位是自己并且礼物相同
                View view = smallContainerLl.getChildAt(0);
                // Small banner layouts carry the sender id and the gift id in text views. These
                // are read back here to find the slot that shows this gift.
                TextView tvGiftId = view.findViewById(R.id.tv_anim_gift_id);
                TextView tvSenderId = view.findViewById(R.id.tv_anim_sender_id);
                String tvSenderIdStr = tvSenderId.getText().toString().trim();
                String tvGiftIdStr = tvGiftId.getText().toString().trim();

                // At comboClickNum 10, 20 and so on, a summary gift is posted on
                // KEY_ANIM_COMBO_TEN with combo count 10 and the running total, 11 or 21.
                if (comboClickNum % 10 == 0) {
                    //每十连发送广播
                    Gift gift = new Gift();
                    gift.setId(animInfo.getId());
                    gift.setType(animInfo.getType());
                    gift.setComboCount(10);
                    gift.setPackageGIft(animInfo.isPackageGIft());
                    gift.setCurrentComboCount(comboClickNum + 1);
                    gift.setArticleId(animInfo.getArticleId());
                    LiveEventBus.get("KEY_ANIM_COMBO_TEN", Gift.class).post(gift);
                }

                // The top slot's number is redrawn only if it shows the same sender and gift.
                // Otherwise the tap is counted but not shown.
                if (!TextUtils.isEmpty(tvSenderIdStr)
                        && tvSenderIdStr.equals(animInfo.getSenderId())) {
                    if (!TextUtils.isEmpty(tvGiftIdStr) && tvGiftIdStr.equals(animInfo.getId())) {
                        LinearLayout llAnimNumContainer = view.findViewById(R.id.ll_anim_num_container);
                        startComboNumScaleAnim(animInfo, llAnimNumContainer, view);
                    }
                }
            } else {
                //间隔超过500ms
                animInfo.setComboCount(1);
                // A slow tap or a different gift starts a new combo: the gift is queued with count
                // 1 and the combo state is reset.
                smallAnimInfoList.add(animInfo);
                comboClickNum = 0;
                comboId = null;
            }
            // Recorded for every own tap, so each quick tap restarts the 500 ms window from the
            // latest tap.
            lastSelfSmallClickTime = currentTime;
            lastSelfGiftId = animInfo.getId();
        } else {
            //不是自己
            boolean isMerge = false;
            //在三个坑位内，有坑位的话进行合并翻牌
            if (smallContainerLl.getChildCount() == 0) {
                // No slot is on screen, so there is nothing to merge with.
                smallAnimInfoList.add(animInfo);
            } else if (smallContainerLl.getChildCount() > 0) {
                // Each visible slot is checked for the same gift from the same sender.
                int childCount = smallContainerLl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    //获取每个坑位监测是否可以合并
                    View view = smallContainerLl.getChildAt(i);
                    TextView tvGiftId = view.findViewById(R.id.tv_anim_gift_id);
                    TextView tvSenderId = view.findViewById(R.id.tv_anim_sender_id);
                    TextView tvComboCount = view.findViewById(R.id.tv_anim_combo_count);
                    TextView tvRepeatCount = view.findViewById(R.id.tv_anim_repeat_count);
                    String tvSenderIdStr = tvSenderId.getText().toString().trim();
                    String tvGiftIdStr = tvGiftId.getText().toString().trim();

                    // A slot with an empty sender or gift id ends the whole call, and the gift is
                    // not queued.
                    if (TextUtils.isEmpty(tvGiftIdStr) || TextUtils.isEmpty(tvSenderIdStr)) {
                        return;
                    }

                    if (tvGiftIdStr.equals(animInfo.getId())
                            && tvSenderIdStr.equals(animInfo.getSenderId())) {
                        //找到相同的动画
                        String tvComboCountStr = tvComboCount.getText().toString().trim();
                        String tvRepeatCountStr = tvRepeatCount.getText().toString().trim();
                        int tvComboCountInt = StringParser.toInt(tvComboCountStr);
                        int tvRepeatCountInt = StringParser.toInt(tvRepeatCountStr);
                        // The combo text is the target, and the repeat text is how far the digit
                        // animation has counted. A target ahead of the count means counting is
                        // still going, so the new count is added to that slot. A slot whose values
                        // are equal is not merged, and the gift is queued instead.
                        if (tvComboCountInt > tvRepeatCountInt) {
                            isMerge = true;
                            updateNumScaleAnim(animInfo, view);
                        }
                        // The first matching slot decides, and the loop stops there whether or not
                        // it merged.
                        break;
                    }
                }
                if (!isMerge) {
                    smallAnimInfoList.add(animInfo);
                }
            }
        }

        // Starts the loop when this add made the queue non-empty while no combo runs, or when the
        // loop had stopped on an empty list. Otherwise the running loop picks the item up in its
        // next pass.
        if ((smallAnimInfoList.size() == 1 && comboClickNum == 0)
                || (smallAnimInfoList.size() > 0 && (!isSmallTaskStart))) {
            smallHandler.post(smallAnimRunnable);
            isSmallTaskStart = true;
        }
    }

    /**
     * 开始喇叭消息动画
     *
     * @param animInfo 喇叭信息
     */
    public void startSpeakerAnim(Gift animInfo) {
        if (!initDone || speakerAnimList == null || speakerRunnable == null || speakerHandler == null)
            return;

        if (animInfo == null) return;
        // Unlike the gift queues, speaker items are not marked as the user's own.
        speakerAnimList.add(animInfo);
        // Size one means no speaker marquee was running or waiting, so the loop is posted now.
        if (speakerAnimList.size() == 1) {
            speakerHandler.post(speakerRunnable);
        }
    }

    /**
     * 开始主播奖励动画
     *
     * @param animInfo 奖励信息
     */
    public void startRewardAnim(Gift animInfo) {
        if (!initDone || rewardAnimList == null || rewardRunnable == null || rewardHandler == null)
            return;

        if (animInfo == null) return;
        // Same rule as the speaker queue: the head stays until its marquee ends, so size one means
        // the queue was idle.
        rewardAnimList.add(animInfo);
        if (rewardAnimList.size() == 1) {
            rewardHandler.post(rewardRunnable);
        }
    }

    /**
     * 改变显隐动画
     *
     * @param isShow 是否展示
     */
    public void changeAnimVisible(boolean isShow) {

        // Only alpha changes. Queues keep running and views keep animating while hidden, and
        // isShowChangeTab makes views created later match.
        if (isShow) {
            if (nobleContainerLl != null) {
                nobleContainerLl.setAlpha(1);
            }
            if (smallContainerLl != null) {
                smallContainerLl.setAlpha(1);
            }
            if (bigBannerView != null) {
                bigBannerView.setAlpha(1);
            }
            if (bigSvgIv != null) {
                bigSvgIv.setAlpha(1);
            }
            if (speakerMarqueeView != null) {
                speakerMarqueeView.setAlpha(1);
            }
            // Read by startNobleAnim, startBigBannerAnim, startBigSvgAnim, startSpeakerMarquee and
            // startSmallAnim.
            isShowChangeTab = true;
        } else {
            if (nobleContainerLl != null) {
                nobleContainerLl.setAlpha(0);
            }
            if (smallContainerLl != null) {
                smallContainerLl.setAlpha(0);
            }
            if (bigBannerView != null) {
                bigBannerView.setAlpha(0);
            }
            if (bigSvgIv != null) {
                bigSvgIv.setAlpha(0);
            }
            if (speakerMarqueeView != null) {
                speakerMarqueeView.setAlpha(0);
            }
            isShowChangeTab = false;
        }
    }

    /**
     * 释放内存
     */
    public void clear() {
        // Each runnable is removed before its handler is nulled, so no queued pass runs later. The
        // null fields then make every start method return at its guard.
        if (nobleHandler != null) {
            nobleHandler.removeCallbacks(nobleAnimRunnable);
            nobleAnimRunnable = null;
            nobleHandler = null;
        }
        if (bigHandler != null) {
            bigHandler.removeCallbacks(bigAnimRunnable);
            bigAnimRunnable = null;
            bigHandler = null;
        }
        if (smallHandler != null) {
            smallHandler.removeCallbacks(smallAnimRunnable);
            smallAnimRunnable = null;
            smallHandler = null;
        }
        if (speakerHandler != null) {
            speakerHandler.removeCallbacks(speakerRunnable);
            speakerRunnable = null;
            speakerHandler = null;
        }
        if (rewardHandler != null) {
            rewardHandler.removeCallbacks(rewardRunnable);
            rewardRunnable = null;
            rewardHandler = null;
        }
        // Only the view references are dropped here; the containers themselves are removed from
        // the root below.
        if (bigContainerFl != null) {
            bigContainerFl.removeAllViews();
            luckyPkgView = null;
            bigMarqueeView = null;
            bigBannerView = null;
            bigSvgIv = null;
        }
        if (speakerContainerFl != null) {
            speakerContainerFl.removeAllViews();
            speakerMarqueeView = null;
            rewardMarqueeView = null;
        }

        // Nulling the containers makes pending post callbacks and finish listeners return early or
        // skip their removeView calls.
        if (rootContainerRl != null) {
            rootContainerRl.removeAllViews();
            speakerContainerFl = null;
            smallContainerLl = null;
            bigContainerFl = null;
            nobleContainerLl = null;
        }

        // Queues are emptied, not nulled, so the finish callbacks still find a list.
        if (nobleAnimInfoList != null) {
            nobleAnimInfoList.clear();
        }
        if (bigAnimInfoList != null) {
            bigAnimInfoList.clear();
        }
        if (smallAnimInfoList != null) {
            smallAnimInfoList.clear();
        }
        if (speakerAnimList != null) {
            speakerAnimList.clear();
        }
        if (rewardAnimList != null) {
            rewardAnimList.clear();
        }

        // Drops the decoded SVGA cache.
        if (svgEntityMap != null) {
            svgEntityMap.clear();
        }

    }


    /**
     * 开始贵族入场动画（官方贵族和自定义坐骑）
     *
     * @param animInfo 贵族入场数据
     */
    private void startNobleAnim(Gift animInfo) {
        // Builds one entrance row with a label and two SVGA views, a level bar and the mount. The
        // row takes one of at most three slots, springs to the centre, and leaves after
        // DURATION_STAY_NOBLE.
        if (nobleContainerLl == null || animInfo == null) return;

        // Passing the container with attachToRoot false gives the row LinearLayout params from its
        // XML without adding it yet.
        View rootView = LayoutInflater.from(AppContext.getAppContext()).inflate(R.layout.layout_live_anim_noble_enter, nobleContainerLl, false);
        TextView tvAnimNickName = rootView.findViewById(R.id.tv_anim_nickname);
        TextView tvAnimContent = rootView.findViewById(R.id.tv_anim_content);
        SVGAImageView ivAnimMount = rootView.findViewById(R.id.iv_anim_mount);
        SVGAImageView ivAnimMountBar = rootView.findViewById(R.id.iv_anim_mount_bar);
        ivAnimMountBar.closeLoops();
        ivAnimMount.closeLoops();

        // The content reads "骑着 <mount name> 驾临"; a null mount name shows as the text null.
        StringBuilder builder = new StringBuilder();
        String prefix = "骑着 ";
        String end = " 驾临";
        builder.append(prefix).append(animInfo.getMountName()).append(end);
        tvAnimContent.setText(builder.toString());


        if (animInfo.isSelfStatus()) {
            tvAnimNickName.setText("我");
        } else {
            // Other senders' names are shortened with SubStringUtil.subStringWithEnd and a length
            // of 4.
            tvAnimNickName.setText(SubStringUtil.subStringWithEnd(animInfo.getSenderName(), 4));
        }

        //设置文字颜色
        tvAnimNickName.setTextColor(0xFFFFED00);
        tvAnimContent.setTextColor(0xFFFFFFFF);


        // The bar animation comes from an asset chosen by noble level. A cached entity plays at
        // once; otherwise the asset is decoded and cached in the callback.
        String nobleEnterImg = VipConfigUtils.getNobleEnterImg(animInfo.getNobleLevel());
        SVGAVideoEntity svgM = svgEntityMap.get(nobleEnterImg);
        if (svgM != null) {
            SVGADrawable drawable = new SVGADrawable(svgM);
            ivAnimMountBar.setImageDrawable(drawable);
            ivAnimMountBar.startAnimation();
        } else if (svgaParser != null) {

            try {
                // The decode result is cached even if the row was evicted meanwhile, so the next
                // entrance at that level reuses it. Errors are ignored and leave the bar empty.
                svgaParser.decodeFromAssets(nobleEnterImg, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        svgEntityMap.put(nobleEnterImg, svgaVideoEntity);
                        if (ivAnimMountBar == null) return;
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        ivAnimMountBar.setImageDrawable(drawable);
                        ivAnimMountBar.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
                // When playback ends the animation is stopped. This callback is set only on the
                // decode path, not for cached entities.
                ivAnimMountBar.setCallback(new SVGACallbackImpl() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        if (ivAnimMountBar == null) return;
                        ivAnimMountBar.stopAnimation(true);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The mount is decoded only from a URL ending in .svg or .svga; other URLs leave the mount
        // view empty. new URL throws on a malformed string, and the catch turns that into a stack
        // trace and an empty mount.
        String mountUrl = animInfo.getMountUrl();
        SVGAVideoEntity svgn = svgEntityMap.get(mountUrl);
        if (svgn != null) {
            SVGADrawable drawable = new SVGADrawable(svgn);
            ivAnimMount.setImageDrawable(drawable);
            ivAnimMount.startAnimation();
        } else if (svgaParser != null) {
            try {
                if (!TextUtils.isEmpty(mountUrl) && (mountUrl.endsWith(".svg") || mountUrl.endsWith(".svga"))) {
                    svgaParser.decodeFromURL(new URL(mountUrl), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            svgEntityMap.put(mountUrl, svgaVideoEntity);
                            if (ivAnimMount == null) return;
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                            ivAnimMount.setImageDrawable(drawable);
                            ivAnimMount.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    ivAnimMount.setCallback(new SVGACallbackImpl() {
                        @Override
                        public void onFinished() {
                            super.onFinished();
                            if (ivAnimMount == null) return;
                            ivAnimMount.stopAnimation(true);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Reapplying the container alpha keeps new rows hidden while the overlays are switched
        // off.
        if (isShowChangeTab) {
            nobleContainerLl.setAlpha(1);
        } else {
            nobleContainerLl.setAlpha(0);
        }

        // An INVISIBLE row still takes part in layout, so it gets real widths for the post below
        // without showing at its resting place. The first animation frame makes it visible.
        rootView.setVisibility(View.INVISIBLE);

        // At most three rows are kept. The user's own row goes on top and evicts the bottom row
        // when full. Another sender's row goes to the bottom and evicts the top row, or the second
        // row when the top one is the user's own.
        int childCount = nobleContainerLl.getChildCount();

        if (animInfo.isSelfStatus()) {
            rootView.setTag(TAG_TOP);
            if (childCount >= 3) {
                removeNobleAnim(childCount - 1);
            }

            nobleContainerLl.addView(rootView, 0);
        } else {
            //最多展示3个，超过则移除第一个
            //如果第一个是自己那么把下一个移除
            if (childCount >= 3) {
                //唯一可能为自己动画
                View c = nobleContainerLl.getChildAt(0);
                // When the top row is tagged as the user's own, it is kept and the second row is
                // removed instead.
                if (c != null) {
                    if (TAG_TOP.equals(c.getTag())) {
                        //删除下一个
                        removeNobleAnim(1);
                    } else {
                        //删除0
                        removeNobleAnim(0);
                    }
                }
                nobleContainerLl.addView(rootView);
            } else {
                nobleContainerLl.addView(rootView);
            }

        }


        // Widths are known only after layout, so the start and end positions are read in a post.
        rootView.post(() -> {
            if (nobleContainerLl == null) return;
            int containerWidth = nobleContainerLl.getWidth();
            int itemWidth = rootView.getWidth();
            // The resting position centres the row: a 1080 px container and a 600 px row give
            // (1080 - 600) / 2 = 240 px.
            float sp = (containerWidth - itemWidth) / 2.0f;
            startTransferSpringAnim2(rootView, containerWidth, sp, true, DURATION_STAY_NOBLE, null);
        });


    }

    /**
     * 移除贵族入场动画指定项
     *
     * @param index index
     */
    private void removeNobleAnim(int index) {
        // Out-of-range indexes are ignored. Both SVGA views of the removed row are stopped.
        if (nobleContainerLl == null) return;
        if (index < 0 || index >= nobleContainerLl.getChildCount()) {
            return;
        }
        View view = nobleContainerLl.getChildAt(index);
        nobleContainerLl.removeViewAt(index);
        if (view == null) return;
        SVGAImageView svgIv = view.findViewById(R.id.iv_anim_mount);
        SVGAImageView svgIvBar = view.findViewById(R.id.iv_anim_mount_bar);
        if (svgIv != null) {
            svgIv.stopAnimation(true);
        }
        if (svgIvBar != null) {
            svgIvBar.stopAnimation(true);
        }

    }


    /**
     * 开始幸运红包动画
     *
     * @param animInfo 红包信息
     */
    private void startLuckyAnim(Gift animInfo, OnAnimFinishListener finishListener) {
        // Counted like the other big animations; the finish listener from bigAnimRunnable
        // decrements when the marquee ends. Returning before this line adds no count, so the queue
        // can still move on.
        if (bigContainerFl == null || animInfo == null) return;
        bigAnimStartCount++;
        // The lucky view is inflated with bigContainerFl as parent for its layout params and
        // reused afterwards. Re-adding it puts it above the other big-gift views.
        if (luckyPkgView == null) {
            //创建View
            luckyPkgView = LayoutInflater.from(bigContainerFl.getContext()).inflate(R.layout.layout_live_lucky_marquee, bigContainerFl, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
            lp.topMargin = luckyPkgView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            luckyPkgView.setLayoutParams(lp);
        } else {
            bigContainerFl.removeView(luckyPkgView);
        }
        bigContainerFl.addView(luckyPkgView);


        // Width is reset to WRAP_CONTENT each time because the previous run fixed it to a measured
        // pixel width.
        ViewGroup.LayoutParams lp = luckyPkgView.getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        lp.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        luckyPkgView.setLayoutParams(lp);


        ImageView ivAnchorId = luckyPkgView.findViewById(R.id.iv_anchor_id);
        ImageView ivAnchorLevel = luckyPkgView.findViewById(R.id.iv_anchor_level);
        ImageView ivNobleLevel = luckyPkgView.findViewById(R.id.iv_noble_level);
        ImageView ivWealthLevel = luckyPkgView.findViewById(R.id.iv_wealth_level);
        ImageView ivGongxi = luckyPkgView.findViewById(R.id.iv_gongxi);
        TextView tvText = luckyPkgView.findViewById(R.id.tv_text);

        //设置点击事件
        View container = luckyPkgView.findViewById(R.id.layout_container);
        // A tap posts a request to open the anchor's live room if the item allows forwarding.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLiveDetailsActivity(animInfo);
            }
        });

        //设置身份标识
        if (animInfo.isAnchor()) {
            //主播红包
            ivNobleLevel.setVisibility(View.GONE);
            ivWealthLevel.setVisibility(View.GONE);
            ivAnchorId.setVisibility(View.VISIBLE);

            // Anchor packets show the anchor badge, plus the anchor level image when present.
            // Noble and wealth badges are hidden.
            if (!TextUtils.isEmpty(animInfo.getAnchorLevelUrl())) {
                //主播等级不为空，显示主播等级
                ivAnchorLevel.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(luckyPkgView.getContext(), animInfo.getAnchorLevelUrl(), ivAnchorLevel);
            } else {
                //隐藏主播等级
                ivAnchorLevel.setVisibility(View.GONE);
            }
        } else {
            //普通用户红包
            ivAnchorId.setVisibility(View.GONE);
            ivAnchorLevel.setVisibility(View.GONE);


            // User packets show the noble medal when VipConfigUtils returns a resource id above
            // zero, and the wealth image when its URL is non-empty.
            int nobleMedalSmall = VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel());
            if (nobleMedalSmall > 0) {
                ivNobleLevel.setVisibility(View.VISIBLE);
                ivNobleLevel.setImageResource(nobleMedalSmall);
            } else {
                ivNobleLevel.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(animInfo.getWealthImgUrl())) {
                ivWealthLevel.setVisibility(View.VISIBLE);
                //加载财富等级
                ImgLoadUtil.loadWrap(luckyPkgView.getContext(), animInfo.getWealthImgUrl(), ivWealthLevel);
            } else {
                ivWealthLevel.setVisibility(View.GONE);
            }
        }

        // Status 1 is a packet being sent. Any other value shows the text for a packet won, with
        // the extra image visible.
        if (animInfo.getLuckyPkgStatus() == 1) {
            //发送红包
            ivGongxi.setVisibility(View.GONE);
            tvText.setText(createSendLuckyPkgBuilder(animInfo));
        } else {
            //获取红包
            ivGongxi.setVisibility(View.VISIBLE);
            tvText.setText(createGetLuckyPkgBuilder(animInfo));
        }


        //先隐藏文字，测量不含文字的宽度
        tvText.setVisibility(View.GONE);
        //设置不可见，开始测量宽度
        luckyPkgView.setVisibility(View.INVISIBLE);


        // First pass: the row was laid out without text, so its width covers only the badges. The
        // text's painted width is then added and set as a fixed width, so the whole line fits even
        // past the screen edge. For example, 200 px of badges and 900 px of text give a row width
        // of 1100 px.
        luckyPkgView.post(() -> {
            if (bigContainerFl == null || luckyPkgView == null) return;
            //展示文字
            tvText.setVisibility(View.VISIBLE);

            int width = luckyPkgView.getWidth();
            //文字宽度
            float textWidth = tvText.getPaint().measureText(tvText.getText().toString());
            int textWidthInt = (int) textWidth;
            ViewGroup.LayoutParams lp1 = luckyPkgView.getLayoutParams();
            lp1.width = width + textWidthInt;
            luckyPkgView.setLayoutParams(lp1);

            //开始跑马灯
            luckyPkgView.post(new Runnable() {
                @Override
                public void run() {
                    if (bigContainerFl == null || luckyPkgView == null) return;
                    // Second pass, after the new width is applied: the marquee runs from the right
                    // screen edge until the row is 5 dp past the left edge.
                    float space = AppUtils.getDimension(R.dimen.dp_5);
                    float startX = screenWidth;
                    float endX = -1 * (space + getWidthWithDefault(luckyPkgView));
                    startMarqueeAnim(luckyPkgView, startX, endX, finishListener);
                }
            });
        });
    }

    /**
     * 创建红包发送走马灯内容
     *
     * @param animInfo 红包信息
     * @return 走马灯文字
     */
    private SpannableStringBuilder createSendLuckyPkgBuilder(Gift animInfo) {
        // Builds one of four texts: the sender is the anchor or a user, and each text is either
        // short (value under 100) or long with the value in 球钻. The packet kind is 粉丝红包 for
        // envelope type 1 and 直播间红包 otherwise.
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        String preStr;
        String prefixName;
        if (animInfo.isAnchor()) {
            //红包数量
            String numStr = DefaultV.stringV(animInfo.getNum(), "0");


            if (animInfo.getEnvelopeType() == 1) {
                preStr = "粉丝红包";
            } else {
                preStr = "直播间红包";
            }

            if (StringParser.toDouble(numStr) < 100) {
                //我送的
                prefixName = "我:";

                // The label starts as "我:". When the sender is not the user, it becomes the
                // shortened anchor name plus a colon; an empty name leaves no label.
                if (!isSelf(animInfo.getSenderId())) {
                    prefixName = fixName(animInfo.getAnchorName());
                    if (!TextUtils.isEmpty(prefixName)) {
                        prefixName += ":";
                    } else {
                        prefixName = "";
                    }
                }

                textBuilder.append("主播").append(TextTinter.tint(prefixName, 0xFFFFED00)).append("发送一个" + preStr + ",")
                        .append(TextTinter.tint("快来领取吧！", 0xFFFFED00));
            } else {
                //主播+数量
                textBuilder.append("主播").append(TextTinter.tint(fixName(animInfo.getAnchorName()), 0xFFFFED00)).append("在自己的直播间发送一个价值")
                        .append(TextTinter.tint(numStr + "球钻", 0xFFFFED00)).append("的" + preStr + "，")
                        .append(TextTinter.tint("大家快去领红包啊！", 0xFFFFED00));
            }
        } else {
            //红包数量
            String numStr = DefaultV.stringV(animInfo.getNum(), "0");
            if (animInfo.getEnvelopeType() == 1) {
                preStr = "粉丝红包";
            } else {
                preStr = "直播间红包";
            }

            // Same split for users, with the sender's name in place of the anchor's.
            if (StringParser.toDouble(numStr) < 100) {
                //我送的
                prefixName = "我:";

                if (!isSelf(animInfo.getSenderId())) {
                    prefixName = fixName(animInfo.getSenderName());
                    if (!TextUtils.isEmpty(prefixName)) {
                        prefixName += ":";
                    } else {
                        prefixName = "";
                    }
                }

                textBuilder.append(TextTinter.tint(prefixName, 0xFFFFED00)).append("发送一个" + preStr + ",")
                        .append(TextTinter.tint("快来领取吧！", 0xFFFFED00));
            } else {
                // The long text names both the sender and the anchor, each shortened by fixName.
                String senderNameStr = animInfo.getSenderName();
                textBuilder.append(TextTinter.tint(fixName(senderNameStr), 0xFFFFED00)).append("在主播！")
                        .append(TextTinter.tint(fixName(animInfo.getAnchorName()), 0xFFFFED00)).append("直播间发送一个价值")
                        .append(TextTinter.tint(numStr + "球钻", 0xFFFFED00)).append("的" + preStr + "，")
                        .append(TextTinter.tint("大家快去领红包啊！", 0xFFFFED00));
            }
        }
        return textBuilder;
    }

    /**
     * 创建红包获取走马灯内容
     *
     * @param animInfo 红包信息
     * @return 走马灯文字
     */
    private SpannableStringBuilder createGetLuckyPkgBuilder(Gift animInfo) {
        //金币数量
        String numStr = DefaultV.stringV(animInfo.getNum(), "0");
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        // The winner is "我" when the sender is the user, and otherwise the sender name shortened
        // by fixName. The amount is followed by "红包" and "球钻".
        String nickName = "";
        if (isSelf(animInfo.getSenderId())) {
            nickName = "我";
        } else {
            nickName = animInfo.getSenderName();
            nickName = fixName(nickName);
            if (!TextUtils.isEmpty(nickName)) {
                nickName += "";
            } else {
                nickName = "";
            }
        }
        textBuilder.append(TextTinter.tint(nickName, 0xFFFFED00)).append("获得")
                .append(TextTinter.tint(numStr, 0xFFFFED00)).append("红包")
                .append("球钻");
        return textBuilder;
    }

    /**
     * 开始大动画（跑马灯）
     *
     * @param animInfo 大礼物动画
     */
    private void startBigMarqueeAnim(Gift animInfo, OnAnimFinishListener finishListener) {
        // Counts toward bigAnimStartCount before building the view. This matches the one decrement
        // from finishListener when the marquee ends.
        if (bigContainerFl == null || animInfo == null) return;
        bigAnimStartCount++;
        // Inflated once without a parent, so its FrameLayout params with the 32 dp top margin are
        // set here and kept for later reuse.
        if (bigMarqueeView == null) {
            bigMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_big_marquee, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = bigMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_32);
            bigMarqueeView.setLayoutParams(lp);
        } else {
            bigContainerFl.removeView(bigMarqueeView);
        }

        ImageView ivGift = bigMarqueeView.findViewById(R.id.iv_anim_gift);
        LinearLayout llContainer = bigMarqueeView.findViewById(R.id.ll_anim_container);
        TextView tvSendName = bigMarqueeView.findViewById(R.id.tv_anim_sender_name);
        TextView tvReceiverName = bigMarqueeView.findViewById(R.id.tv_anim_receiver_name);
        TextView tvCenter = bigMarqueeView.findViewById(R.id.tv_anim_center);
        TextView tvEnd = bigMarqueeView.findViewById(R.id.tv_anim_end);

        //设置背景和图片
        llContainer.setBackgroundResource(VipConfigUtils.getNobleMarqueeImg(animInfo.getNobleLevel()));
        ImgLoadUtil.loadWrap(bigMarqueeView.getContext(), animInfo.getAnimationUrl(), ivGift);
        //设置主播名
        tvReceiverName.setText(animInfo.getReceiverName());

        //设置发送者
        if (animInfo.isSelfStatus()) {
            tvSendName.setText("我");
        } else {
            tvSendName.setText(animInfo.getSenderName());
        }

        tvSendName.setTextColor(0xFFFFED00);
        tvReceiverName.setTextColor(0xFFFFED00);
        tvCenter.setTextColor(0xFFFFFFFF);
        tvEnd.setTextColor(0xFFFFFFFF);

        // For a noble opening, the gift image is hidden and the end text names the rank from
        // VipConfigUtils.getNobleName. Otherwise the text names the gift sent to the anchor.
        if (animInfo.isOpenNobleForMarquee()) {
            //开通贵族
            ivGift.setVisibility(View.GONE);
            tvCenter.setText("在");
            tvEnd.setText("的直播间开通了" + VipConfigUtils.getNobleName(animInfo.getNobleLevel()) + "贵族");
            tvCenter.setTextColor(0xFFffffff);
            tvEnd.setTextColor(0xFFffffff);
        } else {
            //xx礼物

            ivGift.setVisibility(View.VISIBLE);
            tvCenter.setText("送给主播 ");
            tvEnd.setText("一个" + animInfo.getName());
        }
        // Only the inner container reacts to taps.
        llContainer.setOnClickListener(v -> startLiveDetailsActivity(animInfo));


        // Kept invisible during layout. startMarqueeAnim makes it visible when the move starts,
        // after its 500 ms delay.
        bigMarqueeView.setVisibility(View.INVISIBLE);
        bigContainerFl.addView(bigMarqueeView);

        bigMarqueeView.post(() -> {
            if (bigContainerFl == null || bigMarqueeView == null) return;

            float space = AppUtils.getDimension(R.dimen.dp_5);
            float startX = screenWidth;
            // Example: a 1080 px screen, a 700 px view and a 5 dp space of 15 px give an endX of
            // -715 and a run of 1795 px. If the width is still 0, getWidthWithDefault uses twice
            // the screen width.
            float endX = -1 * (space + getWidthWithDefault(bigMarqueeView));
            startMarqueeAnim(bigMarqueeView, startX, endX, finishListener);
        });
    }

    /**
     * 开始大动画（横幅）
     *
     * @param animInfo 大动画礼物
     */
    private void startBigBannerAnim(Gift animInfo, final OnAnimFinishListener finishListener) {
        // The banner springs in from the right edge to 8 dp, stays for DURATION_STAY_OTHER, then
        // leaves to the left. finishListener runs after the leave removes it.
        if (bigContainerFl == null || animInfo == null) return;
        bigAnimStartCount++;
        if (bigBannerView == null) {
            bigBannerView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_big_banner, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = bigBannerTopMargin;
            bigBannerView.setLayoutParams(lp);
        } else {
            bigContainerFl.removeView(bigBannerView);
        }
        FrameLayout flContainer = bigBannerView.findViewById(R.id.fl_anim_container);
        ImageView ivHeaderIcon = bigBannerView.findViewById(R.id.iv_anim_header_icon);
        TextView tvSenderName = bigBannerView.findViewById(R.id.tv_anim_sender_name);
        TextView tvContent = bigBannerView.findViewById(R.id.tv_anim_content);
        ImageView ivGift = bigBannerView.findViewById(R.id.iv_anim_gift);
        ImageView ivMedal = bigBannerView.findViewById(R.id.iv_anim_medal);
        flContainer.setBackgroundResource(VipConfigUtils.getNobleBannerImg(animInfo.getNobleLevel(), true));
        ImgLoadUtil.loadWrapAvatar(bigBannerView.getContext(), animInfo.getSenderHeaderUrl(), ivHeaderIcon);
        tvContent.setText("送出" + animInfo.getName());
        ImgLoadUtil.loadWrap(bigBannerView.getContext(), animInfo.getAnimationUrl(), ivGift);
        ivMedal.setImageResource(VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel()));
        if (animInfo.isSelfStatus()) {
            tvSenderName.setText("我");
        } else {
            tvSenderName.setText(animInfo.getSenderName());
        }

        tvSenderName.setTextColor(0xFFFFED00);
        // Alpha follows isShowChangeTab, so a banner started while hidden stays hidden.
        if (isShowChangeTab) {
            bigBannerView.setAlpha(1);
        } else {
            bigBannerView.setAlpha(0);
        }

        bigBannerView.setVisibility(View.INVISIBLE);
        bigContainerFl.addView(bigBannerView);
        bigBannerView.post(() -> {
            if (bigBannerView == null || bigContainerFl == null) return;

            int containerWidth = bigContainerFl.getWidth();
            int sp = bigBannerView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // startX is the container width, so the banner begins just past the right edge.
            startTransferSpringAnim(bigBannerView, containerWidth, sp, true, DURATION_STAY_OTHER, finishListener);
        });
    }

    /**
     * 大动画SVG动画
     */
    private void startBigSvgAnim(Gift animInfo, OnAnimFinishListener finishListener) {
        // Only URLs ending in .svg or .svga play. Other gifts return before counting, so they do
        // not hold the queue.
        if (bigContainerFl == null || animInfo == null) return;
        String bigAnimationUrl = animInfo.getBigAnimationUrl();
        if (TextUtils.isEmpty(bigAnimationUrl)) return;
        if (!bigAnimationUrl.endsWith(".svg") && !bigAnimationUrl.endsWith(".svga")) {
            return;
        }
        // Counted once. The finish listener runs on playback end, on a decode error, or when an
        // exception is thrown.
        bigAnimStartCount++;
        if (bigSvgIv == null) {
            bigSvgIv = new SVGAImageView(AppContext.getAppContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            bigSvgIv.setLayoutParams(lp);
        } else {
            bigContainerFl.removeView(bigSvgIv);
        }
        if (isShowChangeTab) {
            bigSvgIv.setAlpha(1);
        } else {
            bigSvgIv.setAlpha(0);
        }
        bigSvgIv.closeLoops();
        try {
            // Decoding runs asynchronously. The drawable is set only if the view still exists,
            // since clear nulls it.
            svgaParser.decodeFromURL(new URL(bigAnimationUrl), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (bigSvgIv == null) return;
                    bigSvgIv.setImageDrawable(drawable);
                    bigSvgIv.startAnimation();
                }

                // A failed decode removes the view and reports finish, so the big queue is not
                // held.
                @Override
                public void onError() {
                    if (bigContainerFl != null) {
                        bigContainerFl.removeView(bigSvgIv);
                    }
                    if (finishListener != null) {
                        finishListener.animFinish();
                    }
                }
            });
            // After one play (loops are closed above), the view is removed, the queue is told, and
            // the animation is stopped.
            bigSvgIv.setCallback(new SVGACallbackImpl() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    if (bigContainerFl != null) {
                        bigContainerFl.removeView(bigSvgIv);
                    }
                    if (finishListener != null) {
                        finishListener.animFinish();
                    }
                    if (bigSvgIv != null) {
                        bigSvgIv.stopAnimation(true);
                    }
                }
            });

            // The view is added before decoding completes and stays empty until onComplete sets
            // the drawable.
            bigContainerFl.addView(bigSvgIv);
        } catch (Exception e) {
            // new URL throws on a malformed string. The same cleanup as onError keeps the count
            // balanced.
            e.printStackTrace();
            if (bigContainerFl != null) {
                bigContainerFl.removeView(bigSvgIv);
            }
            if (finishListener != null) {
                finishListener.animFinish();
            }

        }
    }

    /**
     * 开始喇叭消息动画
     *
     * @param animInfo 消息内容
     */
    private void startSpeakerMarquee(Gift animInfo, OnAnimFinishListener finishListener) {
        // The speaker view sits 240 dp from the top of the shared container and is reused for
        // every message.
        if (speakerContainerFl == null || animInfo == null) return;

        if (speakerMarqueeView == null) {
            speakerMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_speaker, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = speakerMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_240);
            speakerMarqueeView.setLayoutParams(lp);
        } else {
            // Removed and re-added so the reused view becomes the last child and draws above the
            // reward marquee.
            speakerContainerFl.removeView(speakerMarqueeView);
        }

        ImageView ivGift = speakerMarqueeView.findViewById(R.id.iv_anim_gift);
        ImageView ivHeaderIcon = speakerMarqueeView.findViewById(R.id.iv_anim_header_icon);
        TextView tvContent = speakerMarqueeView.findViewById(R.id.tv_anim_content);
        ImageView ivEnd = speakerMarqueeView.findViewById(R.id.iv_anim_end);
        ImageView ivNobleIcon = speakerMarqueeView.findViewById(R.id.iv_anim_noble_icon);
        ImageView ivWealthIcon = speakerMarqueeView.findViewById(R.id.iv_anim_wealth_icon);
        TextView tvSenderName = speakerMarqueeView.findViewById(R.id.tv_anim_sender_name);


        ImgLoadUtil.loadWrap(speakerMarqueeView.getContext(), animInfo.getAnimationUrl(), ivGift);
        // 头像加载
        ImgLoadUtil.loadWrapAvatar(speakerMarqueeView.getContext(), animInfo.getSenderHeaderUrl(), ivHeaderIcon);
        // The text comes from the item's content string. The noble medal and the wealth image show
        // only when present.
        tvContent.setText(animInfo.getContentStr());


        int nobleMedalSmall = VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel());
        if (nobleMedalSmall > 0) {
            ivNobleIcon.setVisibility(View.VISIBLE);
            ivNobleIcon.setImageResource(nobleMedalSmall);
        } else {
            ivNobleIcon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(animInfo.getWealthImgUrl())) {
            ivWealthIcon.setVisibility(View.GONE);
        } else {
            ivWealthIcon.setVisibility(View.VISIBLE);
            ImgLoadUtil.loadWrap(speakerMarqueeView.getContext(), animInfo.getWealthImgUrl(), ivWealthIcon);
        }

        // The colon is added only when a name exists; without one the name view is hidden.
        if (TextUtils.isEmpty(animInfo.getSenderName())) {
            tvSenderName.setVisibility(View.GONE);
        } else {
            tvSenderName.setVisibility(View.VISIBLE);
            tvSenderName.setText(animInfo.getSenderName() + "：");
        }

        if (isShowChangeTab) {
            speakerMarqueeView.setAlpha(1);
        } else {
            speakerMarqueeView.setAlpha(0);
        }

        // Three separate parts open the live room on tap, rather than the whole row.
        ivGift.setOnClickListener(v -> startLiveDetailsActivity(animInfo));
        tvContent.setOnClickListener(v -> startLiveDetailsActivity(animInfo));
        ivEnd.setOnClickListener(v -> startLiveDetailsActivity(animInfo));

        speakerMarqueeView.setVisibility(View.INVISIBLE);
        speakerContainerFl.addView(speakerMarqueeView);

        speakerMarqueeView.post(() -> {
            if (speakerContainerFl == null || speakerMarqueeView == null) {
                return;
            }

            // The container width is 0 before its first layout, and the screen width is used then.
            float startX = speakerContainerFl.getWidth();
            if (startX == 0) {
                startX = screenWidth;
            }

            // The end point is three widths left of the start, whatever the text length. With
            // startX equal to the screen width, the run covers four screens and takes 14 seconds
            // in startMarqueeAnim.
            float endX = startX * -3;
            startMarqueeAnim(speakerMarqueeView, startX, endX, finishListener);
        });


    }

    /**
     * 开始奖励消息动画
     *
     * @param animInfo 消息内容
     */
    private void startRewardMarquee(Gift animInfo, OnAnimFinishListener finishListener) {
        // Shares speakerContainerFl with the speaker marquee but uses its own view, 90 dp from the
        // top, so both can run at once.
        if (speakerContainerFl == null || animInfo == null) return;

        if (rewardMarqueeView == null) {
            rewardMarqueeView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_reward, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = rewardMarqueeView.getResources().getDimensionPixelSize(R.dimen.dp_90);
            rewardMarqueeView.setLayoutParams(lp);
        } else {
            speakerContainerFl.removeView(rewardMarqueeView);
        }

        // Two layouts share the view: a wealth level-up with the new level number, or a room
        // reward with the multiple and the amount in 球钻.
        FrameLayout flRoot = rewardMarqueeView.findViewById(R.id.fl_anim_root);
        LinearLayout flContainer = rewardMarqueeView.findViewById(R.id.ll_anim_container);
        ImageView ivHeader = rewardMarqueeView.findViewById(R.id.iv_anim_header_icon);
        TextView tvFirst = rewardMarqueeView.findViewById(R.id.tv_anim_first);
        TextView tvSenderName = rewardMarqueeView.findViewById(R.id.tv_anim_sender_name);
        TextView tvCenter = rewardMarqueeView.findViewById(R.id.tv_anim_center);
        TextView tvNum = rewardMarqueeView.findViewById(R.id.tv_anim_num);
        ImageView ivLevel = rewardMarqueeView.findViewById(R.id.iv_anim_level);


        //头像加载
        ImgLoadUtil.loadWrapAvatar(rewardMarqueeView.getContext(), animInfo.getSenderHeaderUrl(), ivHeader);

        //判断等级
        if (animInfo.isLevelUpStatus()) {
            //等级提升,加载财富图片
            flContainer.setBackgroundResource(R.drawable.img_caifudengji);
            //显示首段文字
            tvFirst.setVisibility(View.VISIBLE);

            //加载财富图标
            if (TextUtils.isEmpty(animInfo.getWealthImgUrl())) {
                ivLevel.setVisibility(View.GONE);
            } else {
                ivLevel.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadWrap(rewardMarqueeView.getContext(), animInfo.getWealthImgUrl(), ivLevel);
            }

            //设置昵称
            tvSenderName.setText(animInfo.getSenderName());

            //设置等级
            tvCenter.setText("财富等级晋升到");

            //设置级别
            tvNum.setText(animInfo.getNum() + "级");
        } else {
            //加载直播间奖励图片
            flContainer.setBackgroundResource(R.drawable.img_fangjianhengfu);
            //隐藏首段文字
            tvFirst.setVisibility(View.GONE);

            //隐藏财富图标
            ivLevel.setVisibility(View.GONE);

            //设置昵称
            tvSenderName.setText(animInfo.getSenderName());
            //设置内容
            tvCenter.setText("通过赠送返奖礼物，获得" + animInfo.getMultiple() + "倍返奖");

            //设置数字
            tvNum.setText(animInfo.getNum() + "球钻");
        }

        // The whole row opens the live room on tap.
        flRoot.setOnClickListener(v -> startLiveDetailsActivity(animInfo));

        rewardMarqueeView.setVisibility(View.INVISIBLE);
        speakerContainerFl.addView(rewardMarqueeView);

        rewardMarqueeView.post(() -> {
            if (speakerContainerFl == null || rewardMarqueeView == null) {
                return;
            }

            float space = AppUtils.getDimension(R.dimen.dp_5);
            float startX = screenWidth;
            // Same exit as the big marquee: the row moves until it is 5 dp past the left edge.
            float endX = -1 * (space + getWidthWithDefault(rewardMarqueeView));
            startMarqueeAnim(rewardMarqueeView, startX, endX, finishListener);
        });


    }

    /**
     * 开始小礼物动画
     *
     * @param animInfo 小礼物信息
     */
    private void startSmallAnim(Gift animInfo) {
        // Builds a new banner for each gift and fills at most four slots. After springing in, the
        // banner runs the count animation, which slides it out when done.
        if (smallContainerLl == null || animInfo == null) return;
        View rootView = View.inflate(AppContext.getAppContext(), R.layout.layout_live_anim_small_banner, null);
        FrameLayout flContainer = rootView.findViewById(R.id.fl_anim_container);
        ImageView ivHeaderIcon = rootView.findViewById(R.id.iv_anim_header_icon);
        TextView tvSenderName = rootView.findViewById(R.id.tv_anim_sender_name);
        TextView tvContent = rootView.findViewById(R.id.tv_anim_content);
        ImageView ivGift = rootView.findViewById(R.id.iv_anim_gift);
        TextView tvSenderId = rootView.findViewById(R.id.tv_anim_sender_id);
        TextView tvGiftId = rootView.findViewById(R.id.tv_anim_gift_id);
        TextView tvComboCount = rootView.findViewById(R.id.tv_anim_combo_count);
        ImageView ivMedal = rootView.findViewById(R.id.iv_anim_medal);
        LinearLayout llAnimNumContainer = rootView.findViewById(R.id.ll_anim_num_container);

        int nobleLevel = animInfo.getNobleLevel();
        // The flag is false here, where startBigBannerAnim passes true for the same VipConfigUtils
        // lookup.
        flContainer.setBackgroundResource(VipConfigUtils.getNobleBannerImg(nobleLevel == 0 ? 0 : nobleLevel, false));
        // 头像加载
        ImgLoadUtil.loadWrapAvatar(rootView.getContext(), animInfo.getSenderHeaderUrl(), ivHeaderIcon);
        tvContent.setText("送出" + animInfo.getName());
        ImgLoadUtil.loadWrap(rootView.getContext(), animInfo.getAnimationUrl(), ivGift);
        // Sender id, gift id and combo count are written into the layout's text views, so
        // startSmallBannerAnim can later find this slot and compare counts.
        tvSenderId.setText(animInfo.getSenderId());
        tvGiftId.setText(animInfo.getId());
        // This is the target count; the repeat view holds how far the digits have counted.
        tvComboCount.setText(String.valueOf(animInfo.getComboCount()));
        ivMedal.setImageResource(VipConfigUtils.getNobleMedalSmall(animInfo.getNobleLevel()));
        if (animInfo.isSelfStatus()) {
            tvSenderName.setText("我");
        } else {
            tvSenderName.setText(animInfo.getSenderName());
        }
        tvSenderName.setTextColor(0xFFFFED00);

        if (isShowChangeTab) {
            smallContainerLl.setAlpha(1);
        } else {
            smallContainerLl.setAlpha(0);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = rootView.getResources().getDimensionPixelSize(R.dimen.dp_10);
        rootView.setVisibility(View.INVISIBLE);
        rootView.setLayoutParams(lp);

        // Up to four slots. The user's own banner goes to the top and removes the bottom slot when
        // full. Another sender's banner goes to the bottom after removing the first slot not
        // tagged as the user's own.
        int childCount = smallContainerLl.getChildCount();
        boolean addSuccess = false;

        if (animInfo.isSelfStatus()) {
            rootView.setTag(TAG_TOP);
            //自己的礼物,最多展示四个坑位，如果超过则删除最后一个
            if (childCount >= 4) {
                smallContainerLl.removeViewAt(childCount - 1);
            }
            //添加到上层
            smallContainerLl.addView(rootView, 0);
        } else {
            // When all four slots are full and every slot is the user's own, the new banner is
            // dropped.
            if (childCount >= 4) {
                View child = smallContainerLl.getChildAt(0);
                if (child != null) {
                    //如果第一个是自己的消息
                    if (TAG_TOP.equals(child.getTag())) {
                        //查找下一个不是自己的消息
                        boolean isSuccess = false;
                        // Scans from index 1 for the first slot not sent by the user.
                        for (int i = 1; i < childCount; i++) {
                            View c1 = smallContainerLl.getChildAt(i);
                            if (!TAG_TOP.equals(c1.getTag())) {
                                //找到可删除的
                                smallContainerLl.removeViewAt(i);
                                isSuccess = true;
                                break;
                            }
                        }
                        addSuccess = isSuccess;
                    } else {
                        //删除第一个
                        smallContainerLl.removeViewAt(0);
                        addSuccess = true;
                    }
                }

                //腾出坑位后才添加
                if (addSuccess) {
                    smallContainerLl.addView(rootView);
                }
            } else {
                //直接添加
                smallContainerLl.addView(rootView);
            }
        }

        // Runs after layout, so the container width is known for the entry start point.
        rootView.post(() -> {
            if (smallContainerLl == null) return;
            int containerWidth = smallContainerLl.getWidth();

            int sp = rootView.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // Not auto-leaving: after the spring settles, the digit count runs, and its end starts
            // the leave. The empty check stops a slot whose digits were already drawn, for example
            // by a combo tap, from starting a second count.
            startTransferSpringAnim(rootView, containerWidth, sp, false, DURATION_STAY_OTHER, () -> {
                //弹簧动画结束后开始数字动画
                if (llAnimNumContainer.getChildCount() == 0) {
                    startNumScaleAnim(animInfo, llAnimNumContainer, rootView);
                }
            });


        });

    }

    /**
     * 更新连击数
     *
     * @param animInfo 动画信息
     */
    private void updateNumScaleAnim(Gift animInfo, final View layoutView) {
        // Adds the incoming combo count to the slot's target; for example, a target of 3 and an
        // incoming count of 1 give 4. The running digit animation catches up in startNumScaleAnim.
        if (animInfo == null || layoutView == null) return;
        TextView tvComboCount = layoutView.findViewById(R.id.tv_anim_combo_count);
        String countStr = tvComboCount.getText().toString().trim();
        int countInt = StringParser.toInt(countStr);
        int animCount = animInfo.getComboCount();
        int finalCount = countInt + animCount;
        tvComboCount.setText(String.valueOf(finalCount));
    }

    /**
     * 数字放大动画
     *
     * @param animInfo 动画信息
     */
    private void startNumScaleAnim(Gift animInfo, LinearLayout numContainerLl, final View layoutView) {
        // Plays a pop once per unit of combo count, adding one to the repeat text and redrawing
        // the digits each time. At the end it continues if the target grew meanwhile, or else
        // starts the leave.
        if (animInfo == null || numContainerLl == null || layoutView == null) return;
        TextView tvComboCount = layoutView.findViewById(R.id.tv_anim_combo_count);
        TextView tvRepeatCount = layoutView.findViewById(R.id.tv_anim_repeat_count);

        //创建Scale动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0,
                1,
                0,
                1,
                Animation.ABSOLUTE,
                numContainerLl.getWidth() / 4.0f,
                Animation.ABSOLUTE,
                numContainerLl.getHeight() / 2.0f);
        scaleAnimation.setDuration(350L);
        scaleAnimation.setFillAfter(true);
        // One start plus (combo count - 1) repeats gives one increment per unit of combo count. A
        // count of 3 counts up three times, and a count of 0 or less still counts once.
        int repeatCount = animInfo.getComboCount() - 1;
        repeatCount = repeatCount < 0 ? 0 : repeatCount;
        scaleAnimation.setRepeatCount(repeatCount);
        // Elastic curve: it is 0 at the start, overshoots above 1, and ends near 1.001 at t = 1,
        // so the digits pop and settle.
        scaleAnimation.setInterpolator(input -> (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.1) * (2 * Math.PI) / 0.4) + 1));
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

                //开始数字累加
                String repeatCountStr = tvRepeatCount.getText().toString().trim();
                // The repeat text is the running shown count, raised by one on the first play and
                // on each repeat.
                int repeatCountInt = StringParser.toInt(repeatCountStr) + 1;
                tvRepeatCount.setText(String.valueOf(repeatCountInt));
                addNumImg(repeatCountInt, numContainerLl);

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                String tvComboCountStr = tvComboCount.getText().toString().trim();
                String tvRepeatCountStr = tvRepeatCount.getText().toString().trim();

                int comboCountInt = StringParser.toInt(tvComboCountStr);
                int repeatCountInt = StringParser.toInt(tvRepeatCountStr);

                //处理是否大于repeat
                if (comboCountInt > repeatCountInt) {
                    // Example: a target of 5 and a count of 3 leave 2, so the animation restarts
                    // with combo count 2 and counts 4, then 5. This changes the item's own combo
                    // count.
                    int remainCount = comboCountInt - repeatCountInt;
                    animInfo.setComboCount(remainCount);
                    startNumScaleAnim(animInfo, numContainerLl, layoutView);
                } else {
                    //停留后隐藏掉
                    startLeaveLeftAnim(layoutView, layoutView.getLeft(), DURATION_STAY_OTHER, null);
                }

                //如果是自己的礼物，发送combo结束广播
                if (animInfo.isSelfStatus() && animInfo.getComboCount() == 1) {
                    // For the user's own gift, when the item's combo count is 1 at this point, a
                    // one-count summary is posted on KEY_ANIM_COMBO_END.
                    Gift gift = new Gift();
                    gift.setId(animInfo.getId());
                    gift.setType(animInfo.getType());
                    gift.setComboCount(1);
                    gift.setCurrentComboCount(1);
                    gift.setPackageGIft(animInfo.isPackageGIft());
                    gift.setArticleId(animInfo.getArticleId());
                    LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).post(gift);
                }

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                String repeatCountStr = tvRepeatCount.getText().toString().trim();
                int repeatCountInt = StringParser.toInt(repeatCountStr) + 1;
                tvRepeatCount.setText(String.valueOf(repeatCountInt));
                addNumImg(repeatCountInt, numContainerLl);
            }
        });

        numContainerLl.startAnimation(scaleAnimation);
        numContainerLl.setVisibility(View.VISIBLE);

    }

    /**
     * 连击数字放大动画
     *
     * @param animInfo 动画信息
     */
    private void startComboNumScaleAnim(Gift animInfo, LinearLayout numContainerLl, final View layoutView) {
        // Shows the combo total at once with a single pop, then posts the combo result and starts
        // the leave. Each quick tap calls this again and restarts the pop.
        if (animInfo == null || numContainerLl == null || layoutView == null) return;
        addNumImg(animInfo.getComboCount(), numContainerLl);
        //创建Scale动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0,
                1,
                0,
                1,
                Animation.ABSOLUTE,
                numContainerLl.getWidth() / 4.0f,
                Animation.ABSOLUTE,
                numContainerLl.getHeight() / 2.0f);
        scaleAnimation.setDuration(350L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(input -> (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.1) * (2 * Math.PI) / 0.4) + 1));
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {

            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Only the end of the combo that is still current resets the tap counter; an older
                // combo ending leaves it alone.
                if (!TextUtils.isEmpty(comboId) && comboId.equals(animInfo.getComboId())) {
                    comboClickNum = 0;
                }
                // The reported count is what lies past the last full ten, with exact multiples
                // reported as 10: 23 gives 3, 20 gives 10, and 5 gives 5.
                int realComboCount = animInfo.getComboCount() % 10;
                if (realComboCount == 0 && animInfo.getComboCount() >= 10) {
                    realComboCount = 10;
                }
                //发送combo结束广播
                Gift gift = new Gift();
                gift.setId(animInfo.getId());
                gift.setType(animInfo.getType());
                gift.setComboCount(realComboCount);
                gift.setPackageGIft(animInfo.isPackageGIft());
                gift.setArticleId(animInfo.getArticleId());
                gift.setCurrentComboCount(animInfo.getComboCount());
                gift.setComboStatus(true);
                // The total goes into the current combo count, and the combo flag marks the result
                // as coming from a quick-tap chain.
                LiveEventBus.get("KEY_ANIM_COMBO_END", Gift.class).post(gift);

                //停留后隐藏掉
                startLeaveLeftAnim(layoutView, layoutView.getLeft(), DURATION_STAY_OTHER, null);

            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
            }
        });

        numContainerLl.startAnimation(scaleAnimation);
        numContainerLl.setVisibility(View.VISIBLE);

    }


    /**
     * 添加数字图片到容器内
     *
     * @param repeatCount     数量
     * @param numContainerLl  容器
     */
    private void addNumImg(int repeatCount, LinearLayout numContainerLl) {
        // Redraws the number as images: an "x" at 16 dp, then one 20 dp image per decimal digit,
        // so 12 becomes x, 1, 2.
        if (numContainerLl == null) return;
        String repeatCountStr = String.valueOf(repeatCount);

        //先移除子View
        numContainerLl.removeAllViews();

        //添加x
        ImageView xIv = new ImageView(numContainerLl.getContext());
        int xSize = numContainerLl.getResources().getDimensionPixelSize(R.dimen.dp_16);
        LinearLayout.LayoutParams xLp = new LinearLayout.LayoutParams(xSize, xSize);
        xIv.setLayoutParams(xLp);
        xIv.setImageResource(R.drawable.num_x);
        numContainerLl.addView(xIv);

        //依次添加数字
        for (int i = 0; i < repeatCountStr.length(); i++) {
            ImageView numIv = new ImageView(numContainerLl.getContext());
            int numSize = numContainerLl.getResources().getDimensionPixelSize(R.dimen.dp_20);
            LinearLayout.LayoutParams numLp = new LinearLayout.LayoutParams(numSize, numSize);
            numIv.setLayoutParams(numLp);
            // Each character is parsed on its own and mapped by getNumResId.
            String oneNum = String.valueOf(repeatCountStr.charAt(i));
            int numInt = StringParser.toInt(oneNum);
            int resId = getNumResId(numInt);
            numIv.setImageResource(resId);

            numContainerLl.addView(numIv);
        }
    }


    /**
     * 开始跑马灯动画
     * @param finishListener 动画监听
     */
    private void startMarqueeAnim(final View layoutView, float startXV, float endXV, OnAnimFinishListener finishListener) {
        // Duration scales with distance at 3500 ms per screen width, so every view moves at the
        // same speed. Example: on a 1080 px screen, a run from 1080 to -715 covers 1795 px and
        // takes about 5817 ms.
        long time = (long) (Math.abs(endXV - startXV) / screenWidth * 3500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutView, "translationX", startXV, endXV);
        animator.setDuration(time);
        // Views stay invisible during the 500 ms delay and appear on the first frame.
        animator.setStartDelay(500L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                if (layoutView != null) {
                    layoutView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // The listener runs after the move ends. The view stays in its container at the
                // off-screen position until the next item removes and re-adds it.
                if (finishListener != null) {
                    finishListener.animFinish();
                }
            }
        });
        animator.start();
    }

    /**
     * 开始迁移动画,两级动画
     *
     * @param layoutView 需要添加动画的view
     * @param startX     开始x
     * @param endX       结束x
     * @param stayTime   移动结束后停留时间
     */
    private void startTransferSpringAnim(final View layoutView, float startX, final float endX, boolean isAutoLeft, int stayTime, final OnAnimFinishListener animFinishListener) {
        // First a 500 ms move from startX to endX, then a spring that bounces around endX, then
        // either a leave after stayTime or the listener.
        if (layoutView == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutView, "translationX", startX, endX);
        animator.setDuration(500L);
        // t^4 starts slowly and speeds up: at half time the view has covered 6.25% of the way.
        animator.setInterpolator(input -> (float) Math.pow(input, 4));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                if (layoutView != null) {
                    layoutView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                //弹簧动画
                SpringAnimation anim = new SpringAnimation(layoutView, DynamicAnimation.TRANSLATION_X, endX);

                // High stiffness with a damping ratio of 0.2 gives a quick bounce that swings past
                // endX before resting.
                anim.getSpring().setStiffness(1500f);//刚度
                anim.getSpring().setDampingRatio(0.2f);//弹力系数
                // The spring starts 20 px short of the target, moving right at 2000 px per second,
                // so it swings past the target and oscillates back.
                anim.setStartValue(endX - 20);//起始值
                anim.setStartVelocity(2000);//起始速率
                anim.addEndListener((animation1, canceled, value, velocity) -> {
                    // The leave starts from endX, where the spring ends.
                    if (isAutoLeft) {
                        startLeaveLeftAnim(layoutView, endX, stayTime, animFinishListener);
                    } else {
                        if (animFinishListener != null) {
                            animFinishListener.animFinish();
                        }
                    }
                });

                anim.start();
            }
        });
        animator.start();
    }

    /**
     * 开始迁移动画,两级动画
     *
     * @param layoutView 需要添加动画的view
     * @param startX     开始x
     * @param endX       结束x
     * @param stayTime   移动结束后停留时间
     */
    private void startTransferSpringAnim2(final View layoutView, float startX, final float endX, boolean isAutoLeft, int stayTime, final OnAnimFinishListener animFinishListener) {
        // Variant used for noble rows: a 1 ms jump replaces the eased entry, and the spring starts
        // at 0.
        if (layoutView == null) return;
        ObjectAnimator animator = ObjectAnimator.ofFloat(layoutView, "translationX", startX, endX);
        animator.setDuration(1L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animation) {
                super.onAnimationStart(animation);
                if (layoutView != null) {
                    layoutView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);

                //弹簧动画
                SpringAnimation anim = new SpringAnimation(layoutView, DynamicAnimation.TRANSLATION_X, endX);

                anim.getSpring().setStiffness(1500f);//刚度
                anim.getSpring().setDampingRatio(0.2f);//弹力系数
                // Starting at translation 0 with a velocity of 2000 makes the row bounce from its
                // laid-out position toward the centred endX.
                anim.setStartValue(0);//起始值
                anim.setStartVelocity(2000);//起始速率
                anim.addEndListener((animation1, canceled, value, velocity) -> {
                    if (isAutoLeft) {
                        startLeaveLeftAnim(layoutView, endX, stayTime, animFinishListener);
                    } else {
                        if (animFinishListener != null) {
                            animFinishListener.animFinish();
                        }
                    }
                });

                anim.start();
            }
        });
        animator.start();
    }

    /**
     * 离开左侧动画
     *
     * @param animView     动画对象
     * @param startX       位移起点
     * @param stayDuration 开始前停留时长
     */
    private void startLeaveLeftAnim(final View animView, float startX, int stayDuration, OnAnimFinishListener finishListener) {
        if (animView == null) return;
        // The leave goes from startX to minus the view's own width, so the view exits at the left.
        // A view with width 0 ends at 0.
        // A newer leave for the same view replaces a pending one, so the banner stays until its
        // latest stay time ends.
        ObjectAnimator lastLeave = leaveAnimMap.remove(animView);
        if (lastLeave != null) {
            lastLeave.removeAllListeners();
            lastLeave.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(animView, "translationX", startX, -1 * animView.getWidth() * 1.0f);
        animator.setDuration(200L);
        animator.setStartDelay(stayDuration);
        // Registered before start, so a later call for the same view can find and cancel it during
        // the stay delay.
        leaveAnimMap.put(animView, animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                leaveAnimMap.remove(animView);
                // The caller does not say which container holds the view, so it is removed from
                // each of the three; a container that does not hold it ignores the call.
                if (nobleContainerLl != null) {
                    nobleContainerLl.removeView(animView);
                }
                if (bigContainerFl != null) {
                    bigContainerFl.removeView(animView);
                }
                if (smallContainerLl != null) {
                    smallContainerLl.removeView(animView);
                }
                if (finishListener != null) {
                    finishListener.animFinish();
                }
            }
        });
        animator.start();
    }


    /**
     * 根据数字获取图片
     *
     * @param num 数字
     */
    private int getNumResId(int num) {
        // Maps a digit to its image. Anything outside 0 to 9 returns 0, which is no resource.
        switch (num) {
            case 0:
                return R.drawable.num_0;
            case 1:
                return R.drawable.num_1;
            case 2:
                return R.drawable.num_2;
            case 3:
                return R.drawable.num_3;
            case 4:
                return R.drawable.num_4;
            case 5:
                return R.drawable.num_5;
            case 6:
                return R.drawable.num_6;
            case 7:
                return R.drawable.num_7;
            case 8:
                return R.drawable.num_8;
            case 9:
                return R.drawable.num_9;
            default:
                return 0;
        }
    }

    /**
     * 动画监听接口
     */
    private interface OnAnimFinishListener {
        /**
         * Called when the animation it was given completes, or, for the SVGA, when that animation
         * fails.
         */
        void animFinish();
    }

    /**
     * A new instance is made for each animation, but all instances share bigAnimStartCount. The
     * queue moves on only after the last of the head's animations and the runnable's own hold have
     * finished.
     */
    private class BigAnimFinishImpl implements OnAnimFinishListener {
        @Override
        public void animFinish() {
            bigAnimStartCount--;
            if (bigAnimInfoList == null) return;
            // At zero the head is removed and the next item runs 500 ms later. If the list is
            // empty, the loop stops until startBigComplexAnim adds an item.
            if (bigAnimStartCount == 0) {

                //等动画结束后，把第一个动画移除，再启动
                if (!bigAnimInfoList.isEmpty()) {
                    bigAnimInfoList.remove(0);
                }

                if (!bigAnimInfoList.isEmpty() && bigAnimRunnable != null && bigHandler != null) {
                    bigHandler.postDelayed(bigAnimRunnable, 500);
                }
            }
        }
    }


    /**
     * 打开直播间
     *
     * @param animInfo 礼物信息
     */
    private void startLiveDetailsActivity(Gift animInfo) {
        // Items with forwarding disabled ignore taps.
        if (animInfo != null && animInfo.isEnableForward()) {
            LiveParams params = new LiveParams();
            params.setAnchorId(animInfo.getAnchorId());
            // Whoever listens on the bus key opens the room; the REORDER_TO_FRONT flag travels in
            // the params.
            params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            //发广播打开直播间
            LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).post(params);
        }
    }

    /**
     * 截取昵称
     *
     * @param uname 昵称
     * @return 截取后的昵称
     */
    private String fixName(String uname) {
        // Null or empty names become "".
        if (TextUtils.isEmpty(uname)) {
            return "";
        }
        final int maxLen = 7;
        final int displayMax = 5;
        // Names of up to 7 characters stay whole. Longer ones are cut with SubStringUtil.subString
        // at 5 and get "..." appended, so an 8-character name is shortened before the ellipsis.
        if (uname.length() > maxLen) {
            uname = SubStringUtil.subString(uname, displayMax) + "...";
        }
        return uname;
    }


    /**
     * 判断是不是自己
     *
     * @param userId 用户id
     * @return boolean
     */
    private boolean isSelf(String userId) {
        // A logged-out user or a null uid leaves the compared id empty, and an empty userId never
        // matches.
        if (TextUtils.isEmpty(userId)) return false;

        String selfUserId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            selfUserId = userInfo.getUid() + "";
        }
        return userId.equals(selfUserId);
    }

    /**
     * True only when the top small slot is tagged as the user's own and shows the same gift id.
     * TextUtils.equals treats two empty ids as equal.
     */
    private boolean isSelfGiftOnTop(Gift animInfo) {
        if (smallContainerLl == null || smallContainerLl.getChildCount() == 0) return false;
        View top = smallContainerLl.getChildAt(0);
        TextView tvGiftId = top.findViewById(R.id.tv_anim_gift_id);
        return TAG_TOP.equals(top.getTag()) && tvGiftId != null
                && TextUtils.equals(tvGiftId.getText().toString().trim(), animInfo.getId());
    }

    /**
     * A width of 0 means the view has not been laid out yet. Returning twice the screen width then
     * keeps the marquee end point far enough to the left.
     */
    private int getWidthWithDefault(View view) {
        if (view == null || view.getWidth() == 0) {
            return screenWidth * 2;
        }
        return view.getWidth();
    }
}
