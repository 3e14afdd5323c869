/*
 * Holds the signed-in user's account profile, decoded from JSON by Gson through the SerializedName
 * keys and passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel share one positional layout. It starts with a presence byte for the nullable uid,
 * and it follows neither the field declaration order nor the order of the all-fields constructor.
 * Most accessors return fields unchanged, but a few normalise on read: getBalance divides the
 * stored value by 100, getNickName and getName stand in for a null nickName, getUserLevel clears
 * the literal text null, and getChannelType goes through DefaultV.stringV.
 */
package com.yb.ballworld.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.yb.ballworld.baselib.utils.DefaultV;

public class UserInfo implements Parcelable {
    /**
     * Boxed Long, so an absent uid stays null; the parcel code marks this with a leading flag
     * byte.
     */
    @SerializedName("uid")
    private Long uid;
    @SerializedName("userName")
    private String userName;
    @SerializedName("token")
    private String token;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("createTs")
    private String createTs;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("email")
    private String email;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("trueName")
    private String trueName;
    @SerializedName("img")
    private String img;
    @SerializedName("status")
    private String status;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("sex")
    private String sex;
    @SerializedName("certId")
    private String certId;
    @SerializedName("updateTs")
    private String updateTs;
    @SerializedName("userLevel")
    private String userLevel;
    @SerializedName("lockStatus")
    private String lockStatus;
    @SerializedName("lastLoginTs")
    private String lastLoginTs;
    @SerializedName("loginAddress")
    private String loginAddress;
    @SerializedName("bindThirdsStr")
    private String bindThirdsStr;
    @SerializedName("certFlag")
    private int certFlag;
    @SerializedName("personalDesc")
    private String personalDesc;
    @SerializedName("ryToken")
    private String ryToken;
    @SerializedName("integralAmount")
    private int integralAmount;
    @SerializedName("areaNo")
    private String areaNo;
    @SerializedName("channelType")
    private String channelType;
    @SerializedName("modifyPwd")
    private String modifyPwd;
    /**
     * Starts false for objects made by the no-argument constructor, which Gson uses, so a missing
     * key leaves it false. The Parcel and all-fields constructors overwrite it and may set null.
     */
    @SerializedName("isNotify")
    private Boolean isNotify=false;
    @SerializedName("isNewUser")
    private int isNewUser;

    @SerializedName("amount")
    private int amount;
    /**
     * Stored unscaled: getBalance divides it by 100, while writeToParcel, setBalance and
     * getRawBalance deal in the stored text.
     */
    @SerializedName("balance")
    private String balance;//余额
    @SerializedName("isRes")
    private String isRes;
    @SerializedName("inviteUrl")
    private String inviteUrl;//邀请链接


    /**
     * Empty instance for Gson and callers; only isNotify has a non-null starting value.
     */
    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        // Byte 0 means writeToParcel saw a null uid and wrote no long after it. Any other byte
        // means a long follows, so the flag must be read before the value.
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        // Each remaining value is read with the same type and position it was written with. An int
        // read where a String was written shifts every field after it.
        userName = in.readString();
        token = in.readString();
        ticket = in.readString();
        createTs = in.readString();
        mobile = in.readString();
        email = in.readString();
        nickName = in.readString();
        trueName = in.readString();
        img = in.readString();
        status = in.readString();
        birthday = in.readString();
        sex = in.readString();
        certId = in.readString();
        updateTs = in.readString();
        userLevel = in.readString();
        lockStatus = in.readString();
        lastLoginTs = in.readString();
        loginAddress = in.readString();
        bindThirdsStr = in.readString();
        certFlag = in.readInt();
        personalDesc = in.readString();
        ryToken = in.readString();
        integralAmount = in.readInt();
        areaNo = in.readString();
        channelType = in.readString();
        // Here the order is channelType, isNewUser, modifyPwd, which is the write order and not
        // the declaration order; keep both sides in step.
        isNewUser = in.readInt();
        modifyPwd = in.readString();
        // readValue restores the boxed Boolean written by writeValue, including null, using the
        // given class loader to resolve the type.
        isNotify = (Boolean) in.readValue(Boolean.class.getClassLoader());
        amount = in.readInt();
        balance = in.readString();
        isRes = in.readString();
        inviteUrl = in.readString();
    }

    /**
     * Positional: arguments must follow this parameter list, which differs from the field order.
     * modifyPwd, isNotify and areaNo come before bindThirdsStr, and isNewUser comes before
     * channelType. Two adjacent String arguments in the wrong order still compile.
     */
    public UserInfo(Long uid, String userName, String token, String ticket, String createTs, String mobile, String email, String nickName, String trueName, String img, String status, String birthday, String sex, String certId, String updateTs, String userLevel, String lockStatus, String lastLoginTs, String loginAddress, String modifyPwd, Boolean isNotify, String areaNo,String bindThirdsStr,int certFlag,String personalDesc , String ryToken, int integralAmount,int amount,String balance,String isRes,String inviteUrl,int isNewUser ,String channelType) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.ticket = ticket;
        this.createTs = createTs;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
        this.trueName = trueName;
        this.img = img;
        this.status = status;
        this.birthday = birthday;
        this.sex = sex;
        this.certId = certId;
        this.updateTs = updateTs;
        this.userLevel = userLevel;
        this.lockStatus = lockStatus;
        this.lastLoginTs = lastLoginTs;
        this.loginAddress = loginAddress;
        this.modifyPwd = modifyPwd;
        this.isNotify = isNotify;
        this.areaNo = areaNo;
        this.bindThirdsStr = bindThirdsStr;
        this.certFlag = certFlag;
        this.personalDesc = personalDesc;
        this.ryToken = ryToken;
        this.integralAmount=integralAmount;
        this.amount=amount;
        this.balance=balance;
        this.isRes=isRes;
        this.inviteUrl=inviteUrl;
        this.isNewUser=isNewUser;
        this.channelType=channelType;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Parses the stored text as a double, divides by 100 and returns the result through
     * String.valueOf. For example, "1234" gives "12.34" and "1200" gives "12.0". A null balance
     * makes parseDouble throw, the catch absorbs it, and null is returned.
     */
    public String getBalance() {
        try{
            return String.valueOf(Double.parseDouble(balance)/100);
        }catch (Exception e){
            // not a number: fall back to the raw value
        }
       return balance;
    }

    /**
     * Returns the unscaled stored text. Use this when putting the value back, because passing
     * getBalance's result to setBalance scales it twice: "1234" reads as "12.34", and after
     * re-storing it reads as "0.1234".
     */
    public String getRawBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public String getIsRes() {
        return isRes;
    }

    public void setIsRes(String isRes) {
        this.isRes = isRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence flag, 0 for null and 1 otherwise, before the long, since writeLong
        // cannot carry a null. The Parcel constructor reads the flag first.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        dest.writeString(userName);
        dest.writeString(token);
        dest.writeString(ticket);
        dest.writeString(createTs);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(nickName);
        dest.writeString(trueName);
        dest.writeString(img);
        dest.writeString(status);
        dest.writeString(birthday);
        dest.writeString(sex);
        dest.writeString(certId);
        dest.writeString(updateTs);
        dest.writeString(userLevel);
        dest.writeString(lockStatus);
        dest.writeString(lastLoginTs);
        dest.writeString(loginAddress);
        dest.writeString(bindThirdsStr);
        dest.writeInt(certFlag);
        dest.writeString(personalDesc);
        dest.writeString(ryToken);
        dest.writeInt(integralAmount);
        dest.writeString(areaNo);
        dest.writeString(channelType);
        dest.writeInt(isNewUser);
        dest.writeString(modifyPwd);
        // Uses writeValue rather than a primitive write because isNotify is a boxed Boolean that
        // may be null.
        dest.writeValue(isNotify);
        dest.writeInt(amount);
        dest.writeString(balance);
        dest.writeString(isRes);
        dest.writeString(inviteUrl);
    }

    /**
     * Android reads this public static CREATOR field when unparcelling. createFromParcel hands the
     * Parcel to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getBindThirdsStr() {
        return bindThirdsStr;
    }

    public void setBindThirdsStr(String bindThirdsStr) {
        this.bindThirdsStr = bindThirdsStr;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getCreateTs() {
        return createTs;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A null nickName becomes an empty string, so callers can use string methods on the result; an
     * empty nickName is returned as it is.
     */
    public String getNickName() {
        return nickName==null?"":nickName;
    }

    /**
     * Falls back to userName only when nickName is null, not when it is empty. A nickName of ""
     * returns "", and with both null the result is null.
     */
    public String getName(){

        return nickName==null?userName:nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCertId() {
        return certId;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public String getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(String updateTs) {
        this.updateTs = updateTs;
    }

    public String getUserLevel() {
        // Treats the literal text null, in any letter case, as empty and writes "" back into the
        // field. After this getter has run, toString and later parcel writes also see "". A real
        // null is returned unchanged.
        if ("null".equalsIgnoreCase(userLevel)) {
            userLevel = "";
        }
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getLastLoginTs() {
        return lastLoginTs;
    }

    public void setLastLoginTs(String lastLoginTs) {
        this.lastLoginTs = lastLoginTs;
    }

    public String getLoginAddress() {
        return loginAddress;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public int getCertFlag() {
        return certFlag;
    }

    public void setCertFlag(int certFlag) {
        this.certFlag = certFlag;
    }

    public String getModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(String modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    public Boolean getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(Boolean isNotify) {
        this.isNotify = isNotify;
    }

    public String getPersonalDesc() {
        return personalDesc;
    }

    public void setPersonalDesc(String personalDesc) {
        this.personalDesc = personalDesc;
    }

    public String getRyToken() {
        return ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

    public int getIntegralAmount() {
        return integralAmount;
    }

    public void setIntegralAmount(int integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getAreaNo() {
        return areaNo;
    }

    public void setAreaNo(String areaNo) {
        this.areaNo = areaNo;
    }

    /**
     * Returns the field through DefaultV.stringV rather than directly, unlike the other string
     * getters here.
     */
    public String getChannelType() {
        return DefaultV.stringV(channelType);
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * Prints fields up to integralAmount; amount, balance, isRes, inviteUrl, isNewUser and
     * channelType are not part of the output.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", ticket='" + ticket + '\'' +
                ", createTs='" + createTs + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", nickName='" + nickName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", img='" + img + '\'' +
                ", status='" + status + '\'' +
                ", birthday='" + birthday + '\'' +
                ", sex='" + sex + '\'' +
                ", certId='" + certId + '\'' +
                ", updateTs='" + updateTs + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", lockStatus='" + lockStatus + '\'' +
                ", lastLoginTs='" + lastLoginTs + '\'' +
                ", loginAddress='" + loginAddress + '\'' +
                ", modifyPwd='" + modifyPwd + '\'' +
                ", isNotify=" + isNotify +
                ", areaNo='" + areaNo + '\'' +
                ", bindThirdsStr='" + bindThirdsStr + '\'' +
                ", certFlag=" + certFlag +
                ", personalDesc='" + personalDesc + '\'' +
                ", ryToken='" + ryToken + '\'' +
                ", integralAmount=" + integralAmount +
                '}';
    }

    /**
     * Non-static inner class, so construction needs an enclosing UserInfo instance, as in
     * outer.new BindThirdsBean(...). Both values are fixed once constructed because there are no
     * setters.
     */
    public class BindThirdsBean {

        @SerializedName("channelName")
        private String channelName;
        @SerializedName("nickName")
        private String nickName;

        public BindThirdsBean(String channelName, String nickName) {
            this.channelName = channelName;
            this.nickName = nickName;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
