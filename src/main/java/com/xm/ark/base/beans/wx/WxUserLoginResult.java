/*
 * Holds one login result, filled through its setters by fastjson or by a caller, and gives it
 * value semantics. equals and hashCode read all twenty fields through their getters in the same
 * order, so two equal objects always produce the same hash. toString joins the same twenty values
 * into one string. No field is checked and nothing is static or shared: any field may be null or
 * zero, and the object can still be changed after it has been hashed.
 */
package com.xm.ark.base.beans.wx;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.StringDecoder;

@Keep
public class WxUserLoginResult {
    /**
     * All fields are mutable and start as null, false or zero until a setter or the JSON mapper
     * fills them. equals, hashCode and toString read them only through getters, so a subclass that
     * overrides a getter changes all three together.
     */
    private String userId;
    private boolean bindWeixinFlag;
    private String weixinName;
    private String headImgUrl;
    private String winningIdea;
    private String userName;
    private String accessToken;
    private String deviceId;
    private String prdId;
    private String phoneNumber;
    private int sex;
    private long ctime;
    private String weixinOpenId;//微信登录用户的openid
    private String weixinUnionId;//微信登录用户的unionId

    /**
     * ctime and this field are longs, and hashCode folds each into an int with an XOR of its two
     * 32-bit halves. A difference only in the high half therefore still changes the hash.
     */
    private long currentTimeStamp;
    private String aliUserId;
    private boolean bindAliFlag;
    private int mustangUserNum;

    @JSONField(name = "currentIp")
    private String currentIp;
    @JSONField(name = "currentCity")
    private String currentCity;

    /**
     * Returns true for any WxUserLoginResult, subclasses included. equals asks the other object
     * rather than this one, so a subclass that narrows canEqual to its own type makes comparisons
     * with a plain instance false in both directions, which keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof WxUserLoginResult;
    }

    /**
     * Compares all six primitive fields first and returns false on the first difference. It then
     * compares the fourteen String fields in declaration order. The order does not change the
     * result; it only decides how early a mismatch returns.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof WxUserLoginResult)) {
            return false;
        } else {
            WxUserLoginResult other;
            // A break mismatch, or a refused canEqual check, leaves this labelled block and falls
            // to the return false after it. The only way to return true is to pass every check
            // inside.
            mismatch:
            {
                other = (WxUserLoginResult) o;
                // If the other object rejects this one, the if body is skipped and control drops
                // straight to the final return false.
                if (other.canEqual(this)) {
                    if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) {
                        return false;
                    }

                    if (this.getSex() != other.getSex()) {
                        return false;
                    }

                    // Longs are compared exactly, so two results whose ctime differs by 1 are
                    // unequal.
                    if (this.getCtime() != other.getCtime()) {
                        return false;
                    }

                    if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) {
                        return false;
                    }

                    if (this.isBindAliFlag() != other.isBindAliFlag()) {
                        return false;
                    }

                    if (this.getMustangUserNum() != other.getMustangUserNum()) {
                        return false;
                    }

                    // This null-safe pattern repeats for every String field below. A null on this
                    // side matches only a null on the other; otherwise String.equals decides, so
                    // "" and null are unequal.
                    Object this$userId = this.getUserId();
                    Object other$userId = other.getUserId();
                    if (this$userId == null) {
                        if (other$userId != null) {
                            break mismatch;
                        }
                    } else if (!this$userId.equals(other$userId)) {
                        break mismatch;
                    }

                    Object this$weixinName = this.getWeixinName();
                    Object other$weixinName = other.getWeixinName();
                    if (this$weixinName == null) {
                        if (other$weixinName != null) {
                            break mismatch;
                        }
                    } else if (!this$weixinName.equals(other$weixinName)) {
                        break mismatch;
                    }

                    Object this$headImgUrl = this.getHeadImgUrl();
                    Object other$headImgUrl = other.getHeadImgUrl();
                    if (this$headImgUrl == null) {
                        if (other$headImgUrl != null) {
                            break mismatch;
                        }
                    } else if (!this$headImgUrl.equals(other$headImgUrl)) {
                        break mismatch;
                    }

                    Object this$winningIdea = this.getWinningIdea();
                    Object other$winningIdea = other.getWinningIdea();
                    if (this$winningIdea == null) {
                        if (other$winningIdea != null) {
                            break mismatch;
                        }
                    } else if (!this$winningIdea.equals(other$winningIdea)) {
                        break mismatch;
                    }

                    Object this$userName = this.getUserName();
                    Object other$userName = other.getUserName();
                    if (this$userName == null) {
                        if (other$userName != null) {
                            break mismatch;
                        }
                    } else if (!this$userName.equals(other$userName)) {
                        break mismatch;
                    }

                    Object this$accessToken = this.getAccessToken();
                    Object other$accessToken = other.getAccessToken();
                    if (this$accessToken == null) {
                        if (other$accessToken != null) {
                            break mismatch;
                        }
                    } else if (!this$accessToken.equals(other$accessToken)) {
                        break mismatch;
                    }

                    Object this$deviceId = this.getDeviceId();
                    Object other$deviceId = other.getDeviceId();
                    if (this$deviceId == null) {
                        if (other$deviceId != null) {
                            break mismatch;
                        }
                    } else if (!this$deviceId.equals(other$deviceId)) {
                        break mismatch;
                    }

                    Object this$prdId = this.getPrdId();
                    Object other$prdId = other.getPrdId();
                    if (this$prdId == null) {
                        if (other$prdId != null) {
                            break mismatch;
                        }
                    } else if (!this$prdId.equals(other$prdId)) {
                        break mismatch;
                    }

                    Object this$phoneNumber = this.getPhoneNumber();
                    Object other$phoneNumber = other.getPhoneNumber();
                    if (this$phoneNumber == null) {
                        if (other$phoneNumber != null) {
                            break mismatch;
                        }
                    } else if (!this$phoneNumber.equals(other$phoneNumber)) {
                        break mismatch;
                    }

                    Object this$weixinOpenId = this.getWeixinOpenId();
                    Object other$weixinOpenId = other.getWeixinOpenId();
                    if (this$weixinOpenId == null) {
                        if (other$weixinOpenId != null) {
                            break mismatch;
                        }
                    } else if (!this$weixinOpenId.equals(other$weixinOpenId)) {
                        break mismatch;
                    }

                    Object this$weixinUnionId = this.getWeixinUnionId();
                    Object other$weixinUnionId = other.getWeixinUnionId();
                    if (this$weixinUnionId == null) {
                        if (other$weixinUnionId != null) {
                            break mismatch;
                        }
                    } else if (!this$weixinUnionId.equals(other$weixinUnionId)) {
                        break mismatch;
                    }

                    Object this$aliUserId = this.getAliUserId();
                    Object other$aliUserId = other.getAliUserId();
                    if (this$aliUserId == null) {
                        if (other$aliUserId != null) {
                            break mismatch;
                        }
                    } else if (!this$aliUserId.equals(other$aliUserId)) {
                        break mismatch;
                    }

                    // The same null-safe test is written the other way round here. break
                    // currentIpEqual skips the return false when both values are null or both are
                    // equal strings, and any other case reaches that return.
                    currentIpEqual:
                    {
                        Object this$currentIp = this.getCurrentIp();
                        Object other$currentIp = other.getCurrentIp();
                        if (this$currentIp == null) {
                            if (other$currentIp == null) {
                                break currentIpEqual;
                            }
                        } else if (this$currentIp.equals(other$currentIp)) {
                            break currentIpEqual;
                        }

                        return false;
                    }

                    // currentCity returns false directly instead of breaking out of mismatch,
                    // which has the same effect as the earlier fields.
                    Object this$currentCity = this.getCurrentCity();
                    Object other$currentCity = other.getCurrentCity();
                    if (this$currentCity == null) {
                        if (other$currentCity != null) {
                            return false;
                        }
                    } else if (!this$currentCity.equals(other$currentCity)) {
                        return false;
                    }

                    // Reached only when all twenty fields match.
                    return true;
                }
            }

            // Reached when canEqual refused or when a String comparison broke out of the mismatch
            // block.
            return false;
        }
    }


    /**
     * Getters return the stored values as they are, with no defaulting; a field that was never set
     * reads as null, false or zero.
     */
    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAliUserId() {
        return this.aliUserId;
    }

    public long getCtime() {
        return this.ctime;
    }

    public String getCurrentCity() {
        return this.currentCity;
    }

    public String getCurrentIp() {
        return this.currentIp;
    }

    public long getCurrentTimeStamp() {
        return this.currentTimeStamp;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public int getMustangUserNum() {
        return this.mustangUserNum;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public int getSex() {
        return this.sex;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWeixinName() {
        return this.weixinName;
    }

    public String getWeixinOpenId() {
        return this.weixinOpenId;
    }

    public String getWeixinUnionId() {
        return this.weixinUnionId;
    }

    public String getWinningIdea() {
        return this.winningIdea;
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds that
     * field's contribution; int overflow wraps silently. For example, with bindWeixinFlag false
     * the first step gives 1*59+97 = 156, and with sex 0 the next gives 156*59+0 = 9204.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Booleans add 79 for true and 97 for false, so flipping either flag changes the hash.
        result = result * 59 + (this.isBindWeixinFlag() ? 79 : 97);
        result = result * 59 + this.getSex();
        long $ctime = this.getCtime();
        // >>> binds tighter than ^, so this computes ctime XOR (ctime >>> 32). For example, ctime
        // 0x100000002 becomes 0x100000003, and the int cast keeps 3.
        result = result * 59 + (int) ($ctime ^ $ctime >>> 32);
        long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * 59 + (int) ($currentTimeStamp ^ $currentTimeStamp >>> 32);
        result = result * 59 + (this.isBindAliFlag() ? 79 : 97);
        result = result * 59 + this.getMustangUserNum();
        Object $userId = this.getUserId();
        // A null String adds the constant 43 instead of calling hashCode, which matches the null
        // handling in equals: two nulls hash alike and compare equal.
        result = result * 59 + ($userId == null ? 43 : $userId.hashCode());
        Object $weixinName = this.getWeixinName();
        result = result * 59 + ($weixinName == null ? 43 : $weixinName.hashCode());
        Object $headImgUrl = this.getHeadImgUrl();
        result = result * 59 + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        Object $winningIdea = this.getWinningIdea();
        result = result * 59 + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        Object $userName = this.getUserName();
        result = result * 59 + ($userName == null ? 43 : $userName.hashCode());
        Object $accessToken = this.getAccessToken();
        result = result * 59 + ($accessToken == null ? 43 : $accessToken.hashCode());
        Object $deviceId = this.getDeviceId();
        result = result * 59 + ($deviceId == null ? 43 : $deviceId.hashCode());
        Object $prdId = this.getPrdId();
        result = result * 59 + ($prdId == null ? 43 : $prdId.hashCode());
        Object $phoneNumber = this.getPhoneNumber();
        result = result * 59 + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        Object $weixinOpenId = this.getWeixinOpenId();
        result = result * 59 + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        Object $weixinUnionId = this.getWeixinUnionId();
        result = result * 59 + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        Object $aliUserId = this.getAliUserId();
        result = result * 59 + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        Object $currentIp = this.getCurrentIp();
        result = result * 59 + ($currentIp == null ? 43 : $currentIp.hashCode());
        Object $currentCity = this.getCurrentCity();
        result = result * 59 + ($currentCity == null ? 43 : $currentCity.hashCode());
        return result;
    }

    /**
     * Boolean fields use the is prefix for their getters, and equals, hashCode and toString all
     * call them.
     */
    public boolean isBindAliFlag() {
        return this.bindAliFlag;
    }

    public boolean isBindWeixinFlag() {
        return this.bindWeixinFlag;
    }

    /**
     * Setters store any value without checks, null included. Changing a field of an object already
     * used as a key in a hash-based collection changes its hashCode, and a lookup can then miss
     * it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public void setBindAliFlag(boolean bindAliFlag) {
        this.bindAliFlag = bindAliFlag;
    }

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
        this.bindWeixinFlag = bindWeixinFlag;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * mustangUserNum is an int compared exactly in equals and added directly to the hash in
     * hashCode, so negative values are accepted as they are.
     */
    public void setMustangUserNum(int mustangUserNum) {
        this.mustangUserNum = mustangUserNum;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public void setWeixinUnionId(String weixinUnionId) {
        this.weixinUnionId = weixinUnionId;
    }

    public void setWinningIdea(String winningIdea) {
        this.winningIdea = winningIdea;
    }

    /**
     * Concatenates every field's getter value in declaration order. Each value is preceded by a
     * piece returned by StringDecoder.decode, and one more piece closes the string, so each call
     * makes 21 decode calls. Null Strings print as "null", and booleans and numbers print in
     * Java's default form.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + this.getUserId() + StringDecoder.decode("") + this.isBindWeixinFlag() + StringDecoder.decode("") + this.getWeixinName() + StringDecoder.decode("") + this.getHeadImgUrl() + StringDecoder.decode("") + this.getWinningIdea() + StringDecoder.decode("") + this.getUserName() + StringDecoder.decode("") + this.getAccessToken() + StringDecoder.decode("") + this.getDeviceId() + StringDecoder.decode("") + this.getPrdId() + StringDecoder.decode("") + this.getPhoneNumber() + StringDecoder.decode("") + this.getSex() + StringDecoder.decode("") + this.getCtime() + StringDecoder.decode("") + this.getWeixinOpenId() + StringDecoder.decode("") + this.getWeixinUnionId() + StringDecoder.decode("") + this.getCurrentTimeStamp() + StringDecoder.decode("") + this.getAliUserId() + StringDecoder.decode("") + this.isBindAliFlag() + StringDecoder.decode("") + this.getMustangUserNum() + StringDecoder.decode("") + this.getCurrentIp() + StringDecoder.decode("") + this.getCurrentCity() + StringDecoder.decode("");
    }
}
