/*
 * Holds the detail of one live room: the stream, the anchor, the status flags and the recommended
 * rooms. Gson can fill it from JSON through the SerializedName keys, or build can put it together
 * from three separate parts. build copies the basic anchor part first. The room part then
 * overwrites isShow, status and roomRecordId, and each recommendation becomes a
 * RecommendAnchorBean. Last, local user state from UserResourceRepository is applied: league
 * blocking, a fallback stb and a followed-anchor flag. Several getters turn null into an empty
 * string, so callers can compare values without null checks.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.repository.UserResourceRepository;
import com.yb.ballworld.baselib.utils.DefaultV;
import com.yb.ballworld.common.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDetailEntityV4 implements Serializable {
    /**
     * Known values of streamServerType; the field's own default is the same text as
     * STREAM_SERVERTYPE_ALI.
     */
    public static String STREAM_SERVERTYPE_ALI = "ali";
    public static String STREAM_SERVERTYPE_RTC = "rtc";
    /**
     * Null after Gson parsing when the JSON has no anchorDetail. build creates it only when
     * basicEntity is non-null, and the followed-anchor step at the end of build is skipped without
     * it.
     */
    @SerializedName("anchorDetail")
    private AnchorDetailBean anchorDetail;
    @SerializedName("animUrl")
    private String animUrl;
    @SerializedName("isHide")
    private String isHide;
    @SerializedName("chatId")
    private String chatId;
    /**
     * Kept as a JSON string, not a PlayAddrBean. build serialises the room entity's address object
     * with JsonUtil, so a reader that wants the rtmp, flv or m3u8 parts has to parse the text.
     */
    @SerializedName("playAddr")
    private String playAddr;
    @SerializedName("rankList")
    private Object rankList;
    /**
     * Together with status, this decides canPlay; both must equal 1.
     */
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("vid")
    private String vid;
    @SerializedName("h5addr")
    private String h5addr;
    @SerializedName("anchorHot")
    private String anchorHot;
    /**
     * Stays null when build gets no recommendations, not an empty list.
     */
    @SerializedName("noPlayRecommendList")
    private List<RecommendAnchorBean> noPlayRecommendList;
    @SerializedName("onLineCount")
    private int onLineCount;
    @SerializedName("shareUrl")
    private String shareUrl;
    /**
     * Starts as an empty string. build treats that as missing and replaces it with the
     * repository's IP when a repository instance exists.
     */
    @SerializedName("stb")
    private String stb = "";
    /**
     * build can set this twice, from the basic part and then from the room part; the later value
     * wins.
     */
    @SerializedName("roomRecordId")
    private long roomRecordId;
    @SerializedName("roomDesc")
    private String roomDesc;
    @SerializedName("systemDesc")
    private String systemDesc;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("hotCount")
    private String hotCount;
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("status")
    private int status;
    @SerializedName("level")
    private int level;
    /**
     * Boxed, so a missing key stays null instead of 0; build turns it into text for the block
     * check.
     */
    @SerializedName("leagueId")
    private Integer leagueId;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("hasHighVideo")
    private String hasHighVideo = "1";
    @SerializedName("rtcToken")
    private String rtcToken = "";
    @SerializedName("streamServerType")
    private String streamServerType = "ali";//阿里云:ali；阿里云极速海外:rtc
    @SerializedName("isOpenRtc")
    private String isOpenRtc = "0";// 是否开启rtc 云的模式
    @SerializedName("empty")
    private boolean empty = false;// 是否是空数据
    @SerializedName("isTest")
    private boolean isTest = false;//是否是测试人员
    @SerializedName("showImType")
    private String showImType = "1";// 是否显示聊天室
    public String getHotCount() {
        return hotCount;
    }

    public void setHotCount(String hotCount) {
        this.hotCount = hotCount;
    }

    /**
     * May be replaced by the local IP inside build when the stored value is null or empty.
     */
    public String getStb() {
        return stb;
    }

    public void setStb(String stb) {
        this.stb = stb;
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public String getShowImType() {
        return showImType;
    }

    public void setShowImType(String showImType) {
        this.showImType = showImType;
    }

    public void setH5addr(String h5addr) {
        this.h5addr = h5addr;
    }

    public long getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(long roomRecordId) {
        this.roomRecordId = roomRecordId;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    public Integer getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(Integer leagueId) {
        this.leagueId = leagueId;
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }

    public String getStreamServerType() {
        return streamServerType;
    }

    public void setStreamServerType(String streamServerType) {
        this.streamServerType = streamServerType;
    }

    public String getIsOpenRtc() {
        return isOpenRtc;
    }

    public void setIsOpenRtc(String isOpenRtc) {
        this.isOpenRtc = isOpenRtc;
    }

    public int getLevel() {
        return level;
    }

    public String getHasHighVideo() {
        // Never null: an absent or null value comes back as an empty string.
        return hasHighVideo == null ? "" : hasHighVideo;
    }

    public void setHasHighVideo(String hasHighVideo) {
        this.hasHighVideo = hasHighVideo;
    }

    public String getVid() {
        // Null comes back as an empty string, so equals checks on the result are null-free.
        return vid == null ? "" : vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
    }

    public String getPlayAddr() {
        // Never null: an absent address gives an empty string, so callers can test it with isEmpty
        // instead of a null check.
        return playAddr != null ? playAddr : "";
    }

    public void setPlayAddr(String playAddr) {
        this.playAddr = playAddr;
    }

    public String getScanCount() {
        return scanCount;
    }

    public void setScanCount(String scanCount) {
        this.scanCount = scanCount;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public AnchorDetailBean getAnchorDetail() {
        return anchorDetail;
    }

    public void setAnchorDetail(AnchorDetailBean anchorDetail) {
        this.anchorDetail = anchorDetail;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public String getSystemDesc() {
        return systemDesc;
    }

    public void setSystemDesc(String systemDesc) {
        this.systemDesc = systemDesc;
    }

    public Object getRankList() {
        return rankList;
    }

    public void setRankList(Object rankList) {
        this.rankList = rankList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean canPlay() {
        // True only when both isShow and status are exactly 1. For example, isShow 1 with status 0
        // gives false. In build the room entity's values replace the basic entity's, so the room
        // part decides this whenever it is present.
        return isShow == 1 && status == 1;
    }

    public List<RecommendAnchorBean> getNoPlayRecommendList() {
        return noPlayRecommendList;
    }

    public void setNoPlayRecommendList(List<RecommendAnchorBean> noPlayRecommendList) {
        this.noPlayRecommendList = noPlayRecommendList;
    }

    public int getOnLineCount() {
        return onLineCount;
    }

    public void setOnLineCount(int onLineCount) {
        this.onLineCount = onLineCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAnimUrl() {
        return animUrl == null ? "" : animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public String getIsHide() {
        // build sets this to "1" when the league is blocked. Null becomes an empty string, so a
        // comparison with "1" needs no null check.
        return isHide == null ? "" : isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    public boolean isEmpty() {
        return empty;
    }

    public LiveDetailEntityV4 setEmpty(boolean empty) {
        // Returns this, so the call can be chained right after construction.
        this.empty = empty;
        return this;
    }

    public String getAnchorHot() {
        // Goes through DefaultV.stringV instead of returning the field directly. build copies this
        // processed value into each recommendation before replacing it with the recommendation's
        // own value.
        return DefaultV.stringV(anchorHot);
    }

    public void setAnchorHot(String anchorHot) {
        this.anchorHot = anchorHot;
    }

    // 不使用接口返回的地址，固定返回下载页
    public String getH5addr() {
        return "https://app.example/downLoad";
    }

    public String getShareUrl() {
        // Returns the same fixed download-page address as getH5addr, whatever is stored in
        // shareUrl.
        return "https://app.example/downLoad";
    }

    /**
     * The three stream URLs of one playback address; each can be null on its own.
     */
    public static class PlayAddrBean implements Serializable {
        @SerializedName("rtmp")
        private String rtmp;
        @SerializedName("flv")
        private String flv;
        @SerializedName("m3u8")
        private String m3u8;

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public boolean hasLive() {
            // True when at least one of the three URLs is non-null. Only null is tested, so an
            // empty string still counts as present.
            return flv != null || m3u8 != null || rtmp != null;
        }

        public String getCanPlayUrl() {
            // Chooses by a fixed priority: rtmp, then flv, then m3u8, testing only for null. For
            // example, rtmp null with flv and m3u8 both set returns flv. The result is null
            // exactly when hasLive is false.
            String canPlayUrl = null;
            if (rtmp != null) {
                canPlayUrl = rtmp;
            } else if (flv != null) {
                canPlayUrl = flv;
            } else if (m3u8 != null) {
                canPlayUrl = m3u8;
            }
            return canPlayUrl;
        }

        public String getFlvPlayUrl() {
            return flv;
        }

        public String getRtmpPlayUrl() {
            return rtmp;
        }
    }

    /**
     * The anchor's profile for the room. Every field is a String, so build converts the basic
     * entity's int status with String.valueOf.
     */
    public static class AnchorDetailBean implements Serializable {
        @SerializedName("liveType")
        private String liveType;
        @SerializedName("registerIp")
        private String registerIp;
        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("level")
        private String level;
        @SerializedName("levelImg")
        private String levelImg;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("status")
        private String status;
        @SerializedName("fans")
        private String fans;
        @SerializedName("fansType")
        private String fansType;
        @SerializedName("profile")
        private String profile;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("headImageUrl")
        private String headImageUrl;
        @SerializedName("isHot")
        private String isHot; // 是否热播
        @SerializedName("isRobot")
        private String isRobot; // 是否是机器人

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getLevel() {
            // Level is kept here as text from getLevel, while the outer entity keeps the int form
            // from getLevelInt.
            return DefaultV.stringV(level);
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getFans() {
            return DefaultV.stringV(fans);
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getRegisterIp() {
            return registerIp;
        }

        public void setRegisterIp(String registerIp) {
            this.registerIp = registerIp;
        }

        public String getFansType() {
            // build overrides the server value with "1" when the anchor is in the local list of
            // followed anchors.
            return DefaultV.stringV(fansType);
        }

        public void setFansType(String fansType) {
            this.fansType = fansType;
        }

        public String getIsRobot() {
            return isRobot;
        }

        public void setIsRobot(String isRobot) {
            this.isRobot = isRobot;
        }
    }

    /**
     * One recommended room. build fills only some fields; playAddr, roomId, appImage and others
     * stay null.
     */
    public static class RecommendAnchorBean implements Serializable {
        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("isHide")
        private String isHide;
        @SerializedName("roomId")
        private String roomId;
        @SerializedName("liveTitle")
        private String liveTitle;
        @SerializedName("liveType")
        private String liveType;
        @SerializedName("liveImage")
        private String liveImage;
        @SerializedName("playAddr")
        private PlayAddrBean playAddr;
        @SerializedName("liveHeadImage")
        private String liveHeadImage;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("scanCount")
        private String scanCount;
        @SerializedName("streamServerType")
        private String streamServerType;
        @SerializedName("chatId")
        private String chatId;
        @SerializedName("appImage")
        private String appImage;
        @SerializedName("webImage")
        private String webImage;
        /**
         * 是否热播
         */
        @SerializedName("isHot")
        private String isHot;
        @SerializedName("isShow")
        private String isShow;
        @SerializedName("videoType")
        private String videoType;
        @SerializedName("openDate")
        private String openDate;
        @SerializedName("fans")
        private String fans;
        @SerializedName("barrageCount")
        private String barrageCount;
        @SerializedName("anchorHot")
        private String anchorHot;
        @SerializedName("matchId")
        private String matchId;

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getLiveImage() {
            return DefaultV.stringV(liveImage);
        }

        public void setLiveImage(String liveImage) {
            this.liveImage = liveImage;
        }

        public PlayAddrBean getPlayAddr() {
            return playAddr;
        }

        public void setPlayAddr(PlayAddrBean playAddr) {
            this.playAddr = playAddr;
        }

        public String getLiveHeadImage() {
            return liveHeadImage;
        }

        public void setLiveHeadImage(String liveHeadImage) {
            this.liveHeadImage = liveHeadImage;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getScanCount() {
            return scanCount;
        }

        public void setScanCount(String scanCount) {
            this.scanCount = scanCount;
        }

        public Object getStreamServerType() {
            return streamServerType;
        }

        public void setStreamServerType(String streamServerType) {
            this.streamServerType = streamServerType;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getAppImage() {
            return appImage;
        }

        public void setAppImage(String appImage) {
            this.appImage = appImage;
        }

        public String getWebImage() {
            return webImage;
        }

        public void setWebImage(String webImage) {
            this.webImage = webImage;
        }

        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }

        public String getIsShow() {
            // Passed through DefaultV.stringV, like the other processed getters in this class.
            return DefaultV.stringV(isShow);
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getVideoType() {
            return DefaultV.stringV(videoType);
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }

        public String getBarrageCount() {
            return barrageCount;
        }

        public void setBarrageCount(String barrageCount) {
            this.barrageCount = barrageCount;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getIsHide() {
            // Null becomes an empty string, as in the outer entity's getIsHide.
            return isHide == null ? "" : isHide;
        }

        public void setIsHide(String isHide) {
            this.isHide = isHide;
        }

        public String getAnchorHot() {
            return DefaultV.stringV(anchorHot);
        }

        public void setAnchorHot(String anchorHot) {
            this.anchorHot = anchorHot;
        }
    }

    /**
     * Merges the three parts in a fixed order. Any argument may be null, and that part is then
     * skipped. Later blocks overwrite fields set by earlier ones, so reordering the blocks changes
     * the result.
     */
    public static LiveDetailEntityV4 build(LiveDetailBasicEntity basicEntity,
                                           LiveDetailRoomEntity roomEntity,
                                           List<LiveDetailRecommendEntity> recommendEntities) {
        LiveDetailEntityV4 detailEntityV4 = new LiveDetailEntityV4();
        {
            if (basicEntity != null) {
                // hotCount below takes the same source value as anchorHot.
                detailEntityV4.setAnchorHot(basicEntity.getAnchorHot());
                detailEntityV4.setAnchorId(basicEntity.getAnchorId());
                detailEntityV4.setH5addr(basicEntity.getH5addr());
                detailEntityV4.setIsShow(basicEntity.getIsShow());
                detailEntityV4.setLevel(basicEntity.getLevelInt());
                detailEntityV4.setMatchId(basicEntity.getMatchId());
                detailEntityV4.setRoomId(basicEntity.getRoomId());
                detailEntityV4.setRoomRecordId(basicEntity.getRoomRecordId());
                detailEntityV4.setShareUrl(basicEntity.getShareUrl());
                detailEntityV4.setStatus(basicEntity.getStatus());
                detailEntityV4.setStb(basicEntity.getStb());
                detailEntityV4.setSystemDesc(basicEntity.getSystemDesc());
                detailEntityV4.setHotCount(basicEntity.getAnchorHot());
                detailEntityV4.setLeagueId(basicEntity.getLeagueId());

                // anchorDetail exists only on this path; the follow check at the end of build
                // depends on it.
                AnchorDetailBean anchorDetailBean = new AnchorDetailBean();
                anchorDetailBean.setAnchorId(basicEntity.getAnchorId());
                anchorDetailBean.setUserId(basicEntity.getUserId());
                anchorDetailBean.setLevel(basicEntity.getLevel());
                anchorDetailBean.setLevelImg(basicEntity.getLevelImg());
                anchorDetailBean.setNickname(basicEntity.getNickname());
                anchorDetailBean.setStatus(String.valueOf(basicEntity.getStatus()));
                anchorDetailBean.setFans(basicEntity.getFans());
                anchorDetailBean.setFansType(basicEntity.getFansType());
                anchorDetailBean.setProfile(basicEntity.getProfile());
                anchorDetailBean.setRoomId(basicEntity.getRoomId());
                anchorDetailBean.setHeadImageUrl(basicEntity.getHeadImageUrl());
                // registerIp is set to an empty string, not copied from the source.
                anchorDetailBean.setRegisterIp("");
                anchorDetailBean.setIsRobot(basicEntity.getIsRobot());
                detailEntityV4.setAnchorDetail(anchorDetailBean);
            }
        }

        {
            if (roomEntity != null) {
                // Runs after the basic block, so the room entity's isShow, status and roomRecordId
                // win. For example, basic status 1 and room status 0 leave status 0 and canPlay
                // false. The status string inside anchorDetail keeps the basic value.
                detailEntityV4.setAnimUrl(roomEntity.getAnimUrl());
                detailEntityV4.setChatId(roomEntity.getChatId());
                detailEntityV4.setIsShow(roomEntity.getIsShow());
                // The nested play-address object is turned into its JSON text, because the field
                // is a String.
                detailEntityV4.setPlayAddr(JsonUtil.toJsonStr(roomEntity.getPlayAddr()));
                detailEntityV4.setLiveTitle(roomEntity.getLiveTitle());
                detailEntityV4.setRoomRecordId(roomEntity.getRoomRecordId().intValue());
                detailEntityV4.setStatus(roomEntity.getStatus());
            }
        }

        {//推荐主播处理
            // A null or empty list skips this block, so noPlayRecommendList stays null.
            if (recommendEntities != null && recommendEntities.size() > 0) {
                List<LiveDetailEntityV4.RecommendAnchorBean> detailEntityV4s = new ArrayList<>();
                for (LiveDetailRecommendEntity bean : recommendEntities) {
                    LiveDetailEntityV4.RecommendAnchorBean recommendAnchorBean = new LiveDetailEntityV4.RecommendAnchorBean();
                    // These values come from the detail entity built so far. chatId is whatever
                    // the room block set, or null without a room entity. streamServerType is the
                    // detail's default unless it was changed. The anchorHot set here is replaced a
                    // few lines below by the recommendation's own value.
                    recommendAnchorBean.setAnchorHot(detailEntityV4.getAnchorHot());
                    recommendAnchorBean.setStreamServerType(detailEntityV4.getStreamServerType());
                    recommendAnchorBean.setChatId(detailEntityV4.getChatId());
                    recommendAnchorBean.setStreamServerType(detailEntityV4.getStreamServerType());

                    // Values copied from the recommendation itself; its status is not carried
                    // over.
                    recommendAnchorBean.setAnchorId(bean.getAnchorId());
                    recommendAnchorBean.setIsShow(bean.getIsShow());
                    recommendAnchorBean.setLiveImage(bean.getLiveImage());
                    recommendAnchorBean.setLiveTitle(bean.getLiveTitle());
                    recommendAnchorBean.setAnchorHot(bean.getAnchorHot());
                    recommendAnchorBean.setNickname(bean.getNickname());
                    recommendAnchorBean.setLiveHeadImage(bean.getLiveHeadImage());
                    recommendAnchorBean.setVideoType(bean.getVideoType());

                    // The output list keeps the order of the input list.
                    detailEntityV4s.add(recommendAnchorBean);
                }
                detailEntityV4.setNoPlayRecommendList(detailEntityV4s);
            }
        }

        {
            //屏蔽处理
            if (UserResourceRepository.isBlock("" + detailEntityV4.getLeagueId())) {
                // Reached when the league id, turned into text, is blocked. A null leagueId
                // becomes the text "null" through string concatenation.
                detailEntityV4.setIsHide("1");
            }
            // stb 为空时使用本地 ip
            if (TextUtils.isEmpty(detailEntityV4.getStb())) {
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to the
                // repository IP. When the repository instance is null, stb keeps its previous
                // value.
                if (UserResourceRepository.instance != null) {
                    detailEntityV4.setStb(UserResourceRepository.instance.getIp());
                }
            }
            //是否已经被关注
            if (UserResourceRepository.instance != null && UserResourceRepository.instance.getFollowingAnchors() != null
                    && UserResourceRepository.instance.getFollowingAnchors().length > 0) {
                // Runs only when anchorDetail exists, that is, when basicEntity was given. Each
                // followed id is an int compared as text with anchorId: 1024 matches "1024" but
                // not "01024". The first match sets fansType and ends the loop.
                if (detailEntityV4.getAnchorDetail() != null) {
                    for (int anchor : UserResourceRepository.instance.getFollowingAnchors()) {
                        if (detailEntityV4.getAnchorId().equals("" + anchor)) {
                            detailEntityV4.getAnchorDetail().setFansType("1");
                            break;
                        }
                    }
                }
            }
        }

        return detailEntityV4;
    }
}
