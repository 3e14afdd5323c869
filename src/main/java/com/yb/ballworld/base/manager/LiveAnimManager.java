/*
 * Wraps a LiveAnimView for a live room: the constructor initialises it inside the given
 * RelativeLayout with three top margins, and each show method drops a null Gift and passes the
 * rest to one of the view's start methods. The nested Builder turns incoming message objects
 * (VipOpenEmperor, LiveWealthLevel, LiveGiftFeedback, LiveBroadcastMsg, LuckyPkgMsg,
 * VipBigGiftGlobalMarquee, or a ChatMsgBody plus caller-supplied anchor data) into the Gift
 * records those show methods accept. Builders ending in YX read every field from their message,
 * while those ending in RY take anchor details as arguments and mostly leave enableForward unset.
 * The usual order is build a Gift, pass it to the matching show method, and call release when the
 * animations are no longer needed.
 */
package com.yb.ballworld.base.manager;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.yb.ballworld.anchor.LiveBroadcastMsg;
import com.yb.ballworld.anchor.LiveGiftFeedback;
import com.yb.ballworld.anchor.LiveWealthLevel;
import com.yb.ballworld.anchor.LuckyPkgMsg;
import com.yb.ballworld.anchor.VipBigGiftGlobalMarquee;
import com.yb.ballworld.anchor.VipOpenEmperor;
import com.yb.ballworld.baselib.data.Gift;
import com.yb.ballworld.baselib.data.live.ChatMsgBody;
import com.yb.ballworld.baselib.utils.GiftCompatUrl;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.utils.StringUtils;

public class LiveAnimManager {
    /**
     * Created once in the constructor and never replaced, so every show method, release and
     * changeAnimVisible act on the same view instance.
     */
    private LiveAnimView liveAnimView;
    public LiveAnimManager(RelativeLayout rlAnim,int nobleTopMargin, int bigTopMargin, int smallTopMargin){
        // The view is created and initialised before the constructor returns, so show methods can
        // be called as soon as the manager exists.
        liveAnimView = new LiveAnimView();
        liveAnimView.init(rlAnim, nobleTopMargin, bigTopMargin, smallTopMargin);
    }

    /**
     * Changes the caller's Gift before showing it: the marquee and noble-for-marquee flags are
     * forced on and banner and launch are forced off, whatever the builder set. The same
     * startBigComplexAnim path is also used by the lucky-package and pro-gift methods.
     */
    public void showNobleMarquee(Gift gift) {
        if (gift == null) return;
        gift.setOpenBigMarquee(true);
        gift.setOpenBigBanner(false);
        gift.setOpenBigLaunch(false);
        gift.setOpenNobleForMarquee(true);
        liveAnimView.startBigComplexAnim(gift);
    }

    /**
     * Shares startRewardAnim with showGiftFeedbackMarquee; the two kinds differ only in the Gift
     * fields their builders fill, for example levelUpStatus true here and false for feedback.
     */
    public void showWealthLevelMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startRewardAnim(gift);
    }

    public void showGiftFeedbackMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startRewardAnim(gift);
    }

    public void showBroadcastMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startSpeakerAnim(gift);
    }

    public void showNobleEnterMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startNobleEnterAnim(gift);
    }

    /**
     * Receive and send lucky-package Gifts take the same path; only the builder's luckyPkgStatus
     * (2 for receive, 1 for send) and envelope fields set them apart.
     */
    public void showReceiveLuckyPKgMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startBigComplexAnim(gift);
    }

    public void showSendLuckyPKgMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startBigComplexAnim(gift);
    }

    public void showLiteGiftAnimation(Gift gift) {
        if (gift == null) return;
        liveAnimView.startSmallBannerAnim(gift);
    }

    public void showProGiftAnimation(Gift gift) {
        if (gift == null) return;
        liveAnimView.startBigComplexAnim(gift);
    }

    public void showProGiftMarquee(Gift gift) {
        if (gift == null) return;
        liveAnimView.startBigComplexAnim(gift);
    }

    /**
     * Clears the view but keeps the reference, so the manager object stays callable after release.
     */
    public void release() {
        liveAnimView.clear();
    }

    public void changeAnimVisible(boolean isShow){
        liveAnimView.changeAnimVisible(isShow);
    }

    /**
     * Static factories only: each one builds a new Gift and never touches the LiveAnimManager
     * instance or its view.
     */
    public static class Builder {

        /**
         * Unlike the other builders, this one returns an empty Gift rather than null when info is
         * null. It also builds a second Gift when info is present, and the noble level is fixed at
         * 5 whatever the message holds.
         */
        public static Gift nobleMarqueeFromYX(VipOpenEmperor info) {
            Gift bean = new Gift();
            if (info != null) {
                String anchorName = info.getAnchorName();
                String userName = info.getUserName();
                bean = new Gift();
                bean.setSenderName(userName);
                bean.setReceiverName(anchorName);
                bean.setAnchorId(info.getAnchorId());
                bean.setNobleLevel(5);
                bean.setEnableForward(true);
            }
            return bean;
        }

        /**
         * Has no null handling and leaves enableForward and anchorId unset; the noble level is
         * copied straight from nobilityId.
         */
        public static Gift nobleMarqueeFromRY(String anchorName, String sendName,int nobilityId) {
            Gift bean = new Gift();
            bean.setSenderName(sendName);
            bean.setReceiverName(anchorName);
            bean.setNobleLevel(nobilityId);
            return bean;
        }

        /**
         * Returns null for null info; the wealth level is stored in num, so the reward animation
         * reads the level from the same field that feedback Gifts use for their amount.
         */
        public static Gift wealthLevelMarqueeYX(LiveWealthLevel info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setSenderName(info.getUserName());
                bean.setSenderId(info.getUserId());
                bean.setNum(info.getWealthLevel());
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setAnchorId(info.getAnchorId());
                bean.setLevelUpStatus(true);
                bean.setEnableForward(true);
            }
            return bean;
        }

        /**
         * Fills the same fields as wealthLevelMarqueeYX, but the anchor id comes from the caller
         * and enableForward is not set.
         */
        public static Gift wealthLevelMarqueeRY(ChatMsgBody info, String anchorId) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setSenderName(info.getNickName());
                bean.setSenderId(info.getUserId());
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setAnchorId(anchorId);
                bean.setNum(info.getWealthLevel());
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setLevelUpStatus(true);
            }
            return bean;
        }

        /**
         * num carries the feedback quantity and multiple the multiplier; levelUpStatus false is
         * the flag that separates this from a wealth-level Gift.
         */
        public static Gift giftFeedbackMarqueeFromYX(LiveGiftFeedback info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setSenderName(info.getUserName());
                bean.setSenderId(info.getUserId());

                bean.setAnchorId(info.getAnchorId());
                bean.setNum(info.getQzNum());
                bean.setMultiple(info.getMultiple());
                bean.setLevelUpStatus(false);
                bean.setEnableForward(true);
            }
            return bean;
        }

        /**
         * Fills the same fields as giftFeedbackMarqueeFromYX, except that the anchor id comes from
         * the argument and enableForward is left unset.
         */
        public static Gift giftFeedbackMarqueeFromRY(ChatMsgBody info, String anchorId) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setSenderName(info.getNickName());
                bean.setSenderId(info.getUserId());
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setAnchorId(anchorId);
                bean.setNum(info.getQzNum());
                bean.setMultiple(info.getMultiple());
                bean.setLevelUpStatus(false);
            }
            return bean;
        }

        public static Gift broadcastMarqueeFromYX(LiveBroadcastMsg info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setSenderId(info.getUserId());
                bean.setAnimationUrl(info.getAnimationUrl());
                bean.setContentStr(info.getInfo());
                bean.setAnchorId(info.getAnchorId());
                bean.setWealthImgUrl(info.getWealthImgUrl());
                // The nobility string is parsed with StringParser.toInt, which turns a text level
                // such as "3" into 3 on the Gift.
                bean.setNobleLevel(StringParser.toInt(info.getUserNobility()));
                bean.setSenderName(info.getUserName());
                // TextUtils.isEmpty treats null and "" alike, so a broadcast without an anchor id
                // cannot be forwarded; with an id such as "1024" it can.
                if (TextUtils.isEmpty(info.getAnchorId())){
                    bean.setEnableForward(false);
                }else {
                    bean.setEnableForward(true);
                }
            }
            return bean;
        }

        /**
         * Sets no sender id and no enableForward, and the text comes from getContent rather than a
         * getInfo field.
         */
        public static Gift broadcastMarqueeFromRY(ChatMsgBody info, String anchorId) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setAnimationUrl(info.getAnimationUrl());
                bean.setAnchorId(anchorId);
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setContentStr(info.getContent());
                bean.setSenderName(info.getNickName());
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
            }
            return bean;
        }

        /**
         * Sets only noble level, mount name and URL, and sender id and name; no anchor is involved
         * in an entry animation.
         */
        public static Gift nobleEnterMarqueeFromRY(ChatMsgBody info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();
                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
                bean.setMountName(info.getMountName());
                bean.setMountUrl(info.getMountUrl());
                bean.setSenderId(info.getUserId());
                bean.setSenderName(info.getNickName());
            }
            return bean;
        }

        /**
         * info.getLevelImg() is dereferenced directly, so it must be non-null whenever info is.
         * luckyPkgStatus 2 marks a received package, and all four open flags are cleared so the
         * shared big-complex path does not add marquee, banner or launch effects.
         */
        public static Gift receiveLuckyPKgMarqueeFromYX(LuckyPkgMsg info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();

                bean.setSenderName(info.getUserName());
                bean.setSenderId(info.getUserId());
                bean.setAnchorId(info.getAnchorId());
                // The amount is passed through StringUtils.getBlance before it is stored in num.
                bean.setNum(StringUtils.getBlance(info.getQz()));
                bean.setAnchorLevelUrl(info.getLevelImg().getImg());
                bean.setNobleLevel(StringParser.toInt(info.getUserNobility()));
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setOpenBigMarquee(false);
                bean.setOpenBigBanner(false);
                bean.setOpenBigLaunch(false);
                bean.setOpenNobleForMarquee(false);
                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(2);
                bean.setEnableForward(true);
            }
            return bean;
        }

        /**
         * Anchor id, name, level image and the anchor flag all come from the caller. Unlike the YX
         * variant it does not clear openBigMarquee, and it sets enableForward to false.
         */
        public static Gift receiveLuckyPKgMarqueeFromRY(ChatMsgBody info, String anchorId, String anchorName,
                                                         String levelImg, boolean isAnchor) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();

                bean.setSenderName(info.getNickName());
                bean.setSenderId(info.getUserId());
                bean.setAnchorId(anchorId);
                bean.setAnchorName(anchorName);
                bean.setNum(StringUtils.getBlance(info.getQz()));
                bean.setAnchorLevelUrl(levelImg);
                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setAnchor(isAnchor);
                bean.setOpenBigBanner(false);
                bean.setOpenBigLaunch(false);
                bean.setOpenNobleForMarquee(false);
                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(2);
                bean.setEnableForward(false);
            }
            return bean;
        }

        /**
         * luckyPkgStatus 1 marks a sent package; the envelope type is parsed to an int and, as
         * with the receive variant, getLevelImg() must be non-null.
         */
        public static Gift sendLuckyPKgMarqueeFromYX(LuckyPkgMsg info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();

                bean.setSenderName(info.getUserName());
                bean.setSenderId(info.getUserId());
                bean.setAnchorId(info.getAnchorId());
                bean.setAnchorName(info.getAnchorName());
                bean.setNum(StringUtils.getBlance(info.getQz()));
                bean.setAnchorLevelUrl(info.getLevelImg().getImg());
                bean.setEnvelopeType(StringParser.toInt(info.getEnvelopeType()));
                bean.setNobleLevel(StringParser.toInt(info.getUserNobility()));
                bean.setWealthImgUrl(info.getWealthImgUrl());
                // Exact string match: "true" gives true, while "TRUE", "1" or null all give false.
                bean.setAnchor("true".equals(info.getIsAnchor()));
                bean.setOpenBigMarquee(false);
                bean.setOpenBigBanner(false);
                bean.setOpenBigLaunch(false);
                bean.setOpenNobleForMarquee(false);
                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(1);
                bean.setEnableForward(true);
            }
            return bean;
        }

        /**
         * Same fields as the YX send builder, but anchor data is supplied by the caller,
         * openBigMarquee is left as is and forwarding is disabled.
         */
        public static Gift sendLuckyPKgMarqueeFromRY(ChatMsgBody info, String anchorId, String anchorName,
                                                      String levelImg, boolean isAnchor) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();

                bean.setSenderName(info.getNickName());
                bean.setSenderId(info.getUserId());
                bean.setAnchorId(anchorId);
                bean.setAnchorName(anchorName);
                bean.setNum(StringUtils.getBlance(info.getQz()));
                bean.setAnchorLevelUrl(levelImg);
                bean.setEnvelopeType(StringParser.toInt(info.getEnvelopeType()));
                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
                bean.setWealthImgUrl(info.getWealthImgUrl());
                bean.setAnchor(isAnchor);
                bean.setOpenBigBanner(false);
                bean.setOpenBigLaunch(false);
                bean.setOpenNobleForMarquee(false);
                bean.setLuckyPkg(true);
                bean.setLuckyPkgStatus(1);
                bean.setEnableForward(false);
            }
            return bean;
        }

        /**
         * Both arguments are required, otherwise null is returned. Sender data comes from the chat
         * message and gift catalogue data from tempGfit.
         */
        public static Gift liteGiftAnimationFromRY(ChatMsgBody info, Gift tempGfit) {
            Gift bean = null;
            if (info != null && tempGfit != null) {
                bean = new Gift();

                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
                bean.setSenderId(info.getUserId());
                bean.setSenderName(info.getNickName());
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setBigAnimationUrl(tempGfit.getBigAnimationUrl());
                // GiftCompatUrl.getGifUrl picks the animation URL from the gift's animation URL
                // and its image URL.
                bean.setAnimationUrl(GiftCompatUrl.getGifUrl(tempGfit.getAnimationUrl(),tempGfit.getImgUrl()));
                bean.setName(tempGfit.getName());
                bean.setId(tempGfit.getId());
                bean.setType(tempGfit.getType());
                // The chat message's count string becomes the combo count, for example "10" gives
                // 10.
                bean.setComboCount(StringParser.toInt(info.getCount()));
                bean.setArticleId(tempGfit.getArticleId());
                bean.setPackageGIft(tempGfit.isPackageGIft());
            }
            return bean;
        }

        /**
         * Copies the same fields as liteGiftAnimationFromRY, then adds the receiver name and turns
         * marquee, banner and launch on together.
         */
        public static Gift proGiftAnimationFromRY(ChatMsgBody info, Gift tempGfit, String anchorName) {
            Gift bean = null;
            if (info != null && tempGfit != null) {
                bean = new Gift();

                bean.setNobleLevel(StringParser.toInt(info.getNobleLevel()));
                bean.setSenderId(info.getUserId());
                bean.setSenderName(info.getNickName());
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setBigAnimationUrl(tempGfit.getBigAnimationUrl());
                bean.setAnimationUrl(GiftCompatUrl.getGifUrl(tempGfit.getAnimationUrl(),tempGfit.getImgUrl()));
                bean.setName(tempGfit.getName());
                bean.setId(tempGfit.getId());
                bean.setType(tempGfit.getType());
                bean.setComboCount(StringParser.toInt(info.getCount()));
                bean.setArticleId(tempGfit.getArticleId());
                bean.setPackageGIft(tempGfit.isPackageGIft());

                bean.setReceiverName(anchorName);
                bean.setOpenBigMarquee(true);
                bean.setOpenBigBanner(true);
                bean.setOpenBigLaunch(true);
            }
            return bean;
        }

        /**
         * Unlike proGiftAnimationFromRY, only the marquee flag is on here; the animation URL is
         * chosen from the message's gift URL and cover URL, and the anchor id is kept so the Gift
         * can be forwarded.
         */
        public static Gift proGiftMarqueeFromYX(VipBigGiftGlobalMarquee info) {
            Gift bean = null;
            if (info != null) {
                bean = new Gift();

                bean.setNobleLevel(StringParser.toInt(info.getUserNobility()));
                bean.setSenderId(info.getUserId());
                bean.setSenderName(info.getUserName());
                bean.setReceiverName(info.getAnchorName());
                bean.setSenderHeaderUrl(info.getHeadUrl());
                bean.setBigAnimationUrl(info.getBigAnimationUrl());
                bean.setAnimationUrl(GiftCompatUrl.getGifUrl(info.getGiftUrl(),info.getCoverUrl()));
                bean.setAnchorId(info.getAnchorId());
                bean.setName(info.getGiftName());

                bean.setOpenBigMarquee(true);
                bean.setOpenBigBanner(false);
                bean.setOpenBigLaunch(false);
                bean.setEnableForward(true);
                bean.setOpenNobleForMarquee(false);
            }
            return bean;
        }
    }


}
