/*
 * Serializable set of visibility flags that SettingActivity receives through its intent; every
 * flag defaults to true, so an untouched bean shows every settings row. Lombok's @Data generates
 * the accessors the activity reads, and toString joins all nine flags between decoded labels.
 */
package com.xm.ark.support.functions.setting;

import com.obraren.step_obraren.StringDecoder;

import java.io.Serializable;

import lombok.Data;

@Data
public class SettingBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps deserializing the intent extra from depending on the hash
     * Java would otherwise compute from the class.
     */
    private static final long serialVersionUID = 4914992543847823467L;

    private boolean showPrivacy = true;

    private boolean showUserTerm = true;

    private boolean showSDKList = true;

    private boolean showPermission = true;

    private boolean showRollback = true;

    private boolean showFeedback = true;

    private boolean showLogoutAccount = true;

    private boolean showPushMessage = true;

    private boolean userDataList = true;

    @Override
    public String toString() {
        return  StringDecoder.decode("") + isShowPrivacy() + StringDecoder.decode("") + isShowUserTerm() + StringDecoder.decode("")
                + isShowSDKList() + StringDecoder.decode("") + isShowPermission() + StringDecoder.decode("") + isShowRollback() + StringDecoder.decode("")
                + isShowFeedback() + StringDecoder.decode("") + isShowLogoutAccount() + StringDecoder.decode("") + isShowPushMessage() + StringDecoder.decode("") + isUserDataList() + StringDecoder.decode("");
    }
}
