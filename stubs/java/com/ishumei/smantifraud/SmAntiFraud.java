// Stand-in for the Shumei anti-fraud SDK (com.ishumei.smantifraud). Its server can't be reached
// here: no device id is issued (getDeviceId is empty) and the id callback gets an error.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {

    public static void create(Context context, SmOption option) {
    }

    public static String getDeviceId() {
        return "";
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        if (callback != null) {
            callback.onError(-1);
        }
    }

    public interface IServerSmidCallback {

        void onSuccess(String serverId);

        void onError(int code);
    }

    public static class SmOption {

        private String organization;
        private String appId;
        private String publicKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }
    }
}
