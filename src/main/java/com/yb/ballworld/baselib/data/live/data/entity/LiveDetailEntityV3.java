/*
 * Holds the parsed live-room detail as a tree of plain objects that Gson fills from JSON and the
 * app reads through getters. The top object carries room identity, stream settings, counters and
 * lists. Nested static classes carry the stream addresses, the anchor profile, past recordings and
 * recommended anchors. Top-level fields and all nested fields are set by Gson or by setters and
 * read back unchanged, except for the null-to-empty getters and the helpers canPlay, hasLive and
 * the getCanPlayUrl methods, which derive answers from the current field values. Every class
 * implements Serializable, so a filled instance can be passed on as one Java-serialized graph.
 */
package com.yb.ballworld.baselib.data.live.data.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveDetailEntityV3 implements Serializable {

    @SerializedName("matchId")
    private String matchId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    @SerializedName("animUrl")
    private String animUrl;

    /**
     * Stored as an int, but getLiveType hands it out boxed as an Object.
     */
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("liveImage")
    private String liveImage;
    @SerializedName("level")
    private int level;
    /**
     * Null when the JSON has no playAddr object; callers must check it before using hasLive or
     * getCanPlayUrl.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("chatId")
    private String chatId;
    /**
     * canPlay reads this together with status; the int default of 0 makes a missing key count as
     * not playable.
     */
    @SerializedName("isShow")
    private int isShow;
    @SerializedName("anchorDetail")
    private AnchorDetailBean anchorDetail;
    @SerializedName("roomDesc")
    private String roomDesc;
    @SerializedName("systemDesc")
    private String systemDesc;
    /**
     * Declared as Object, so Gson fills it with whatever generic structure the JSON holds (a map,
     * a list, a string, a number or null), and callers must inspect its runtime type.
     */
    @SerializedName("rankList")
    private Object rankList;
    /**
     * The second half of the canPlay check; a missing key leaves it at 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("list")
    private List<AnchorItemEntity> list;
    @SerializedName("liveRecord")
    private List<LiveRecordBean> liveRecord;
    @SerializedName("noPlayRecommendList")
    private List<RecommendAnchorBean> noPlayRecommendList;
    /**
     * A missing or null key leaves it at 0.
     */
    @SerializedName("onLineCount")
    private int onLineCount;
    @SerializedName("isHide")
    private String isHide;
    /**
     * Kept as a String, not a boolean, so callers compare it as text.
     */
    @SerializedName("hasHighVideo")
    private String hasHighVideo;

    /**
     * Returns "" instead of null, so callers may call String methods on the result without a null
     * check.
     */
    public String getHasHighVideo() {
        return hasHighVideo == null ? "" : hasHighVideo;
    }

    public void setHasHighVideo(String hasHighVideo) {
        this.hasHighVideo = hasHighVideo;
    }

    @SerializedName("vid")
    private  String vid;
    /**
     * The "" default holds only while the key is absent; an explicit null in the JSON replaces it.
     */
    @SerializedName("rtcToken")
    private String rtcToken = "";
    /**
     * Starts as "", which equals neither STREAM_SERVERTYPE_ALI nor STREAM_SERVERTYPE_RTC, so a
     * response without this key matches neither type.
     */
    @SerializedName("streamServerType")
    private String streamServerType = "";
    /**
     * The default "0" is used when the JSON omits the key; the value is a string flag, not a
     * boolean.
     */
    @SerializedName("isOpenRtc")
    private String isOpenRtc = "0";
    /**
     * A long here, while LiveRecordBean keeps its roomRecordId as a String, so the two cannot be
     * compared directly without conversion.
     */
    @SerializedName("roomRecordId")
    private long roomRecordId;

    public long getRoomRecordId() {
        return roomRecordId;
    }

    public void setRoomRecordId(long roomRecordId) {
        this.roomRecordId = roomRecordId;
    }
    /**
     * The two literal values a streamServerType can be compared against. Because they are static
     * and not final, any code can reassign them.
     */
    public static String STREAM_SERVERTYPE_ALI = "ali";
    public static String STREAM_SERVERTYPE_RTC = "rtc";

    public String getRtcToken() {
        return rtcToken;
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

    /**
     * Like getAnimUrl and getIsHide, this maps null to "", while most other getters in this class
     * pass null straight through.
     */
    public String getVid() {
        return vid == null? "" : vid;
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

    /**
     * Boxes the int field into an Integer, so a caller comparing it with == against another boxed
     * value compares references, not numbers; unboxing or equals is needed.
     */
    public Object getLiveType() {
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

    public PlayAddrBean getPlayAddr() {
        return playAddr;
    }

    public void setPlayAddr(PlayAddrBean playAddr) {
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

    /**
     * True only when both flags are exactly 1. For example, isShow=1 with status=0 gives false,
     * and a response missing either key also gives false because both default to 0.
     */
    public boolean canPlay(){
        return isShow == 1 && status == 1;
    }
    /**
     * Returns the live list reference or null; any change made by the caller changes this object's
     * state.
     */
    public List<AnchorItemEntity> getList() {
        return list;
    }

    public void setList(List<AnchorItemEntity> list) {
        this.list = list;
    }

    public List<LiveRecordBean> getLiveRecord() {
        return liveRecord;
    }

    public void setLiveRecord(List<LiveRecordBean> liveRecord) {
        this.liveRecord = liveRecord;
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

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Never returns null; a missing animUrl comes back as "".
     */
    public String getAnimUrl() {
        return animUrl == null? "" : animUrl;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    /**
     * Maps null to "" but leaves any other value, including "0" or "1", as it is.
     */
    public String getIsHide() {
        return isHide == null ? "" : isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }

    @Override
    public String toString() {
        // Covers only part of the fields: shareUrl, animUrl, level, onLineCount, isHide,
        // hasHighVideo, vid, the RTC fields and roomRecordId are not printed. Nested beans print
        // through their own toString.
        return "LiveDetailEntityV3{" +
                "matchId='" + matchId + '\'' +
                ", anchorId='" + anchorId + '\'' +
                ", roomId='" + roomId + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", liveType=" + liveType +
                ", liveImage='" + liveImage + '\'' +
                ", playAddr=" + playAddr +
                ", scanCount='" + scanCount + '\'' +
                ", chatId='" + chatId + '\'' +
                ", isShow=" + isShow +
                ", anchorDetail=" + anchorDetail +
                ", roomDesc='" + roomDesc + '\'' +
                ", systemDesc='" + systemDesc + '\'' +
                ", rankList=" + rankList +
                ", status=" + status +
                ", list=" + list +
                ", liveRecord=" + liveRecord +
                ", noPlayRecommendList=" + noPlayRecommendList +
                '}';
    }

    /**
     * Stream addresses for the current room, filled by Gson from keys matching the field names.
     * The same three protocols also appear in PlayAddrBeanX, which picks among them in a different
     * order.
     */
    public static class PlayAddrBean implements Serializable {

        private String rtmp;
        private String flv;
        private String m3u8;

        @Override
        public String toString() {
            return "PlayAddrBean{" +
                    "rtmp='" + rtmp + '\'' +
                    ", flv='" + flv + '\'' +
                    ", m3u8='" + m3u8 + '\'' +
                    '}';
        }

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

        /**
         * True when at least one of the three addresses is non-null, which is exactly when
         * getCanPlayUrl returns non-null. An empty string still counts as present, so hasLive can
         * be true while the chosen URL is "".
         */
        public boolean hasLive(){
            return !(flv==null && m3u8 == null && rtmp== null);
        }

        // 依次取 rtmp、flv、m3u8 中第一个非空的地址
        public String getCanPlayUrl(){
            if(rtmp !=null) {
                return rtmp;
            }else if(flv !=null) {
                return flv;
            }else if(m3u8 !=null) {
                return m3u8;
            }
            // Reached only when rtmp, flv and m3u8 are all null, the same case in which hasLive
            // returns false.
            return null;
        }

        /**
         * Returns the flv address with no fallback to the other protocols; null if flv is missing
         * even when rtmp or m3u8 is set.
         */
        public String getFlvPlayUrl(){
            return flv;
        }

        /**
         * Returns the rtmp address with no fallback, unlike getCanPlayUrl.
         */
        public String getRtmpPlayUrl(){
            return rtmp;
        }
    }

    /**
     * Anchor profile embedded in the room detail. Fields are bound by name, and the many
     * Object-typed ones take whatever generic value Gson builds for their JSON.
     */
    public static class AnchorDetailBean implements Serializable {

        private String anchorId;
        private String userId;
        private String nickname;
        /**
         * Like the other Object fields, a JSON number here arrives as a Double; for example, 1
         * becomes 1.0, so comparing against an Integer with equals fails.
         */
        private Object status;
        private Object liveType;
        /**
         * A long, so large follower counts do not overflow; a missing key leaves 0.
         */
        private long fans;
        private String profile;
        private int roomStatus;
        private Object msgGroupNum;
        private Object msgGroupStatus;
        private Object roomId;
        private String headImageUrl;
        private Object userName;
        private Object title;
        private Object matchType;
        private Object openDate;
        private Object modifyDate;
        private Object registerIp;
        private Object email;
        private Object mobile;
        private Object liveCount;
        private Object totalTime;
        private int fansType;
        private Object totalCount;
        private Object isHot;
        private Object creatDate;
        /**
         * Not included in toString.
         */
        private String isRobot; //是否机器人

        @Override
        public String toString() {
            return "AnchorDetailBean{" +
                    "anchorId='" + anchorId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", status=" + status +
                    ", liveType=" + liveType +
                    ", fans=" + fans +
                    ", profile='" + profile + '\'' +
                    ", roomStatus=" + roomStatus +
                    ", msgGroupNum=" + msgGroupNum +
                    ", msgGroupStatus=" + msgGroupStatus +
                    ", roomId=" + roomId +
                    ", headImageUrl='" + headImageUrl + '\'' +
                    ", userName=" + userName +
                    ", title=" + title +
                    ", matchType=" + matchType +
                    ", openDate=" + openDate +
                    ", modifyDate=" + modifyDate +
                    ", registerIp=" + registerIp +
                    ", email=" + email +
                    ", mobile=" + mobile +
                    ", liveCount=" + liveCount +
                    ", totalTime=" + totalTime +
                    ", fansType=" + fansType +
                    ", totalCount=" + totalCount +
                    ", isHot=" + isHot +
                    ", creatDate=" + creatDate +
                    '}';
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        /**
         * Uses TextUtils.isEmpty, so both null and "" come back as "", and the caller always gets
         * a non-null String.
         */
        public String getUserId() {
            return !TextUtils.isEmpty(userId) ? userId : "";
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Returns whatever Gson built for the JSON value (String, Double, Boolean, map, list or
         * null), so the caller must check the runtime type before casting.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getLiveType() {
            return liveType;
        }

        public void setLiveType(Object liveType) {
            this.liveType = liveType;
        }

        public long getFans() {
            return fans;
        }

        public void setFans(long fans) {
            this.fans = fans;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public Object getMsgGroupNum() {
            return msgGroupNum;
        }

        public void setMsgGroupNum(Object msgGroupNum) {
            this.msgGroupNum = msgGroupNum;
        }

        public Object getMsgGroupStatus() {
            return msgGroupStatus;
        }

        public void setMsgGroupStatus(Object msgGroupStatus) {
            this.msgGroupStatus = msgGroupStatus;
        }

        public Object getRoomId() {
            return roomId;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getMatchType() {
            return matchType;
        }

        public void setMatchType(Object matchType) {
            this.matchType = matchType;
        }

        public Object getOpenDate() {
            return openDate;
        }

        public void setOpenDate(Object openDate) {
            this.openDate = openDate;
        }

        public Object getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(Object modifyDate) {
            this.modifyDate = modifyDate;
        }

        public Object getRegisterIp() {
            return registerIp;
        }

        public void setRegisterIp(Object registerIp) {
            this.registerIp = registerIp;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(Object liveCount) {
            this.liveCount = liveCount;
        }

        public Object getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(Object totalTime) {
            this.totalTime = totalTime;
        }

        public int getFansType() {
            return fansType;
        }

        public void setFansType(int fansType) {
            this.fansType = fansType;
        }

        public Object getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Object totalCount) {
            this.totalCount = totalCount;
        }

        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(Object isHot) {
            this.isHot = isHot;
        }

        public Object getCreatDate() {
            return creatDate;
        }

        public void setCreatDate(Object creatDate) {
            this.creatDate = creatDate;
        }

        /**
         * Maps null to "" so callers can compare the flag with equals without a null check.
         */
        public String getIsRobot() {
            return isRobot == null ? "" : isRobot;
        }

        public void setIsRobot(String isRobot) {
            this.isRobot = isRobot;
        }
    }

    /**
     * One past recording of a room. It carries its own replay and stream addresses (RecordAddrBean
     * and PlayAddrBeanX), and fields are bound by their field names.
     */
    public static class LiveRecordBean implements Serializable {

        private String anchorId;
        /**
         * A long here, whereas RecommendAnchorBean stores barrageCount as a String.
         */
        private long barrageCount;
        private String browseNum;
        private String endDate;
        private String headImageUrl;
        private int liveType;
        private String nickname;
        private String openDate;
        private PlayAddrBeanX playAddr;
        private String pushUrl;
        private RecordAddrBean recordAddr;
        private String recordImg;
        private String roomId;
        /**
         * A String here, unlike the long roomRecordId of the enclosing LiveDetailEntityV3.
         */
        private String roomRecordId;
        private int status;
        private String title;
        private String totalTime;

        public long getBarrageCount() {
            return barrageCount;
        }

        public void setBarrageCount(long barrageCount) {
            this.barrageCount = barrageCount;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        /**
         * Declared after its accessors; Gson binds fields regardless of where they appear in the
         * class, so it is filled like the others.
         */
        private int videoType;

        public String getRoomRecordId() {
            return roomRecordId;
        }

        public void setRoomRecordId(String roomRecordId) {
            this.roomRecordId = roomRecordId;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRecordImg() {
            return recordImg;
        }

        public void setRecordImg(String recordImg) {
            this.recordImg = recordImg;
        }

        public String getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(String browseNum) {
            this.browseNum = browseNum;
        }

        public RecordAddrBean getRecordAddr() {
            return recordAddr;
        }

        public void setRecordAddr(RecordAddrBean recordAddr) {
            this.recordAddr = recordAddr;
        }

        public PlayAddrBeanX getPlayAddr() {
            return playAddr;
        }

        public void setPlayAddr(PlayAddrBeanX playAddr) {
            this.playAddr = playAddr;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public int getLiveType() {
            return liveType;
        }

        public void setLiveType(int liveType) {
            this.liveType = liveType;
        }






        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
        }

        /**
         * Addresses of a recorded replay: m3u8, flv and mp4, with no rtmp.
         */
        public static class RecordAddrBean implements Serializable {

            private String flv;
            private String m3u8;
            private String mp4;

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

            public String getMp4() {
                return mp4;
            }

            public void setMp4(String mp4) {
                this.mp4 = mp4;
            }


            /**
             * Prefers m3u8, then flv, then mp4. For example, with flv and mp4 set and m3u8 null,
             * it returns flv; with all three null, it returns null.
             */
            public String getCanPlayUrl(){
                if(m3u8 !=null) {
                    return m3u8;
                }else if(flv !=null) {
                    return flv;
                }else if(mp4 !=null) {
                    return mp4;
                }
                return null;
            }
        }

        /**
         * Same three protocols as the outer PlayAddrBean, but without hasLive, and getCanPlayUrl
         * walks them in the opposite order.
         */
        public static class PlayAddrBeanX implements Serializable {

            private String rtmp;
            private String flv;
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

            /**
             * Order is m3u8, flv, rtmp, the reverse of LiveDetailEntityV3.PlayAddrBean. With rtmp
             * and flv both set, this returns flv while the outer class returns rtmp.
             */
            public String getCanPlayUrl(){
                if(m3u8 !=null) {
                    return m3u8;
                }else if(flv !=null) {
                    return flv;
                }else if(rtmp !=null) {
                    return rtmp;
                }
                return null;
            }
        }
    }

    /**
     * A recommended anchor entry from noPlayRecommendList. Several counts and flags that are
     * numbers elsewhere (liveType, barrageCount, fans) are Strings here, so callers parse them
     * when they need numbers.
     */
    public static class RecommendAnchorBean implements Serializable {

        private String matchId;
        private String anchorId;
        private String roomId;
        private String liveTitle;
        private String liveType;
        private String liveImage;
        /**
         * Resolves to the nested RecommendAnchorBean.PlayAddrBean, which shadows the outer class
         * of the same name and has no hasLive or getCanPlayUrl.
         */
        private PlayAddrBean playAddr;
        private String liveHeadImage;
        private String openDate;
        private String nickname;
        private String appImage;
        private String webImage;
        private String scanCount;
        private int isShow;
        private int videoType;
        private String streamServerType;
        private String chatId;
        private String isHot;
        private String barrageCount;
        private String fans;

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

        /**
         * The field is a String but is returned as an Object, so callers need a cast or toString
         * to use it as text.
         */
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
            return liveImage;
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


        /**
         * Returns the String field typed as an Object, in the same way getRoomId does.
         */
        public Object getLiveHeadImage() {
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

        /**
         * Returned as an Object, so comparing it with STREAM_SERVERTYPE_ALI or
         * STREAM_SERVERTYPE_RTC needs equals, not ==.
         */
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

        /**
         * Returns the String field typed as an Object; a caller that needs the text must cast it.
         */
        public Object getIsHot() {
            return isHot;
        }

        public void setIsHot(String isHot) {
            this.isHot = isHot;
        }


        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }


        public String getOpenDate() {
            return openDate;
        }

        public void setOpenDate(String openDate) {
            this.openDate = openDate;
        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        /**
         * A String here, so a count such as "120" must be parsed before any arithmetic; a null or
         * non-numeric value fails that parse.
         */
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

        /**
         * Plain holder of the three addresses with only getters and setters; a caller that needs a
         * single URL must pick among rtmp, flv and m3u8 itself.
         */
        public static class PlayAddrBean implements Serializable {

            private String rtmp;
            private String flv;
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
        }
    }
}
