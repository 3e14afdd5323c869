/*
 * Holds the detail of one live room as parsed from JSON by Gson, including its stream addresses,
 * anchor profile, past recordings and recommended anchors shown when nothing is playing. The outer
 * class carries the room-level fields, and the nested beans model the sub-objects the payload
 * nests under playAddr, anchorDetail, liveRecord and noPlayRecommendList. Three nested types turn
 * a set of nullable stream URLs into one playable URL by a fixed format preference: PlayAddrBean,
 * RecordAddrBean and PlayAddrBeanX. Every class implements Serializable, so a parsed instance can
 * be passed whole through Java serialization. That works only if the list elements and any object
 * Gson stores in an Object-typed field are serializable too.
 */
package com.dq17.ballworld.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level room entity. Fields the JSON omits keep Java defaults: 0 for int fields and null for
 * references and lists, so callers must null-check every list and bean before use. No
 * serialVersionUID is declared, so the JVM derives one from the class structure, and changing the
 * fields makes older serialized copies unreadable.
 */
public class LiveDetailEntityV2 implements Serializable {

    /**
     * Each annotation repeats its field name as the JSON key, so renaming a field leaves parsing
     * unchanged; changing the annotation value changes which key is read.
     */
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("liveTitle")
    private String liveTitle;
    /**
     * Stored as int, so the JSON value must be a number or a numeric string, or Gson fails the
     * whole parse.
     */
    @SerializedName("liveType")
    private int liveType;
    @SerializedName("liveImage")
    private String liveImage;
    /**
     * This is the outer PlayAddrBean, which offers hasLive and getCanPlayUrl, unlike the
     * same-named class nested in RecommendAnchorBean.
     */
    @SerializedName("playAddr")
    private PlayAddrBean playAddr;
    /**
     * Kept as a String; Gson's String adapter also accepts a JSON number and stores its text.
     */
    @SerializedName("scanCount")
    private String scanCount;
    @SerializedName("chatId")
    private String chatId;
    /**
     * Compared against 1 in canPlay; a missing key leaves 0, which makes canPlay false.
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
     * Declared as Object, so with Gson's default settings it receives whatever JSON shape arrives:
     * a map for an object, a list for an array, a Double for a number.
     */
    @SerializedName("rankList")
    private Object rankList;
    /**
     * Second half of the canPlay test; it also stays 0 when the key is missing.
     */
    @SerializedName("status")
    private int status;
    /**
     * Item type is defined outside this file; null when the key is absent rather than an empty
     * list.
     */
    @SerializedName("list")
    private List<AnchorItemEntity> list;
    @SerializedName("liveRecord")
    private List<LiveRecordBean> liveRecord;
    @SerializedName("noPlayRecommendList")
    private List<RecommendAnchorBean> noPlayRecommendList;
    /**
     * Unlike scanCount, this count is numeric and defaults to 0 when missing.
     */
    @SerializedName("onLineCount")
    private int onLineCount;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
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
     * The int field is autoboxed, so callers receive an Integer typed as Object and must cast or
     * compare by value.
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
     * Both flags must equal exactly 1: isShow=1 with status=1 gives true, and isShow=1 with
     * status=0 or 2 gives false. A payload missing either key gives 0 and so false. Stream URLs
     * are not checked here; use playAddr's hasLive for that.
     */
    public boolean canPlay(){
        return isShow==1&&status==1;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every other holder
     * of this entity.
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
     * The text covers fields from matchId through noPlayRecommendList; onLineCount, shareUrl and
     * level do not appear in it.
     */
    @Override
    public String toString() {
        return "LiveDetailEntityV2{" +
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
     * Live stream addresses for the room, one per delivery format; any of them may be null.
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

        /**
         * True when at least one address is non-null, even if it is an empty string. It is true
         * exactly when getCanPlayUrl returns non-null.
         */
        public boolean hasLive(){
            return flv!=null||m3u8!=null||rtmp!=null;
        }

        /**
         * Picks the first non-null of m3u8, then flv, then rtmp. Example: m3u8 null, flv "a.flv",
         * rtmp "b" returns "a.flv". All three null returns null. An empty-string m3u8 is returned
         * as it is and hides the other two.
         */
        public String getCanPlayUrl(){
            String ret=m3u8;
            if (ret==null){
                ret=flv;
            }
            if (ret==null){
                ret=rtmp;
            }
            return ret;
        }

        @Override
        public String toString() {
            return "PlayAddrBean{" +
                    "rtmp='" + rtmp + '\'' +
                    ", flv='" + flv + '\'' +
                    ", m3u8='" + m3u8 + '\'' +
                    '}';
        }
    }


    public static class RecommendAnchorBean implements Serializable{

        private String matchId;
        private String anchorId;
        private String roomId;
        private String liveTitle;
        /**
         * A String here, while the outer class stores liveType as int, so the same key is read
         * differently in the two places.
         */
        private String liveType;
        private String liveImage;
        /**
         * The simple name resolves to the PlayAddrBean nested inside this class, not the outer
         * one. So this object has no hasLive or getCanPlayUrl.
         */
        private PlayAddrBean playAddr;
        private String liveHeadImage;
        private String nickname;
        private String scanCount;
        private String streamServerType;
        private String chatId;
        private String appImage;
        private String webImage;
        private String isHot;
        /**
         * Numeric here, while isHot and barrageCount next to it are Strings; a non-numeric value
         * for this key fails the parse.
         */
        private int isShow;
        private String openDate;
        private int videoType;
        /**
         * Held as text, whereas LiveRecordBean keeps the same count as a long.
         */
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
         * Returns the String field typed as Object, so callers need a cast or String.valueOf to
         * use it as text; the same holds for getLiveHeadImage, getStreamServerType and getIsHot.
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
         * Same three address fields as the outer PlayAddrBean but with only plain accessors, so
         * callers pick the format themselves.
         */
        public static class PlayAddrBean implements Serializable{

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

    /**
     * Anchor profile. Most fields are declared as Object, so Gson fills them with whatever shape
     * the JSON holds and callers must check the runtime type before casting.
     */
    public static class AnchorDetailBean  implements Serializable{

        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("nickname")
        private String nickname;
        /**
         * With Gson's default settings, a JSON number lands in an Object field as Double, a string
         * as String, and null or a missing key as null.
         */
        @SerializedName("status")
        private Object status;
        @SerializedName("liveType")
        private Object liveType;
        /**
         * A long, so a large fan count is read without truncation; 0 when missing.
         */
        @SerializedName("fans")
        private long fans;
        @SerializedName("profile")
        private String profile;
        @SerializedName("roomStatus")
        private int roomStatus;
        @SerializedName("msgGroupNum")
        private Object msgGroupNum;
        @SerializedName("msgGroupStatus")
        private Object msgGroupStatus;
        @SerializedName("roomId")
        private Object roomId;
        @SerializedName("headImageUrl")
        private String headImageUrl;
        @SerializedName("userName")
        private Object userName;
        @SerializedName("title")
        private Object title;
        @SerializedName("matchType")
        private Object matchType;
        @SerializedName("openDate")
        private Object openDate;
        @SerializedName("modifyDate")
        private Object modifyDate;
        @SerializedName("registerIp")
        private Object registerIp;
        @SerializedName("email")
        private Object email;
        @SerializedName("mobile")
        private Object mobile;
        @SerializedName("liveCount")
        private Object liveCount;
        @SerializedName("totalTime")
        private Object totalTime;
        /**
         * One of only three primitive fields in this bean, together with fans and roomStatus, so
         * it defaults to 0 instead of null.
         */
        @SerializedName("fansType")
        private int fansType;
        @SerializedName("totalCount")
        private Object totalCount;
        @SerializedName("isHot")
        private Object isHot;
        @SerializedName("creatDate")
        private Object creatDate;

        /**
         * Prints the raw userId, which may show null, while getUserId never returns null.
         */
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
         * Normalises the value: TextUtils.isEmpty is true for null and for "", and both give "".
         * Any other value, such as "42", is returned unchanged, so callers can use the result
         * without a null check.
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
    }

    /**
     * One past broadcast of the room. Its two address beans are separate types: recordAddr holds
     * recorded files, and playAddr holds stream addresses.
     */
    public static class LiveRecordBean implements Serializable{

        private String roomRecordId;
        private String roomId;
        private String anchorId;
        private String headImageUrl;
        private String nickname;
        private String title;
        private String recordImg;
        private String browseNum;
        /**
         * Resolved through RecordAddrBean.getCanPlayUrl, which falls back to mp4 rather than rtmp.
         */
        private RecordAddrBean recordAddr;
        /**
         * PlayAddrBeanX mirrors the outer PlayAddrBean but is a distinct class, so the two cannot
         * be assigned to each other.
         */
        private PlayAddrBeanX playAddr;
        private String pushUrl;
        private int liveType;
        private String openDate;
        private String endDate;
        private int status;
        private String totalTime;
        private int videoType;
        /**
         * A long here, unlike the String barrageCount in RecommendAnchorBean.
         */
        private long barrageCount;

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
         * Addresses of a finished recording. mp4 takes the place that rtmp has in the live address
         * beans.
         */
        public static class RecordAddrBean implements Serializable{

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
             * Returns the first non-null of m3u8, flv, mp4. Example: only mp4 set to "c.mp4"
             * returns "c.mp4". All null returns null, and an empty string counts as present.
             */
            public String getCanPlayUrl(){
                String ret=m3u8;
                if (ret==null){
                    ret=flv;
                }
                if (ret==null){
                    ret=mp4;
                }
                return ret;
            }
        }

        /**
         * Address set for a recording's playAddr. It has the same fields and the same selection
         * order as the outer PlayAddrBean, but no hasLive.
         */
        public static class PlayAddrBeanX implements Serializable{

            private String flv;
            private String m3u8;
            private String rtmp;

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
             * Same preference as the outer getCanPlayUrl: m3u8, then flv, then rtmp. Example: m3u8
             * "x.m3u8" wins even when flv and rtmp are set; null only when all three are null.
             */
            public String getCanPlayUrl(){
                String ret=m3u8;
                if (ret==null){
                    ret=flv;
                }
                if (ret==null){
                    ret=rtmp;
                }
                return ret;
            }
        }
    }
}
