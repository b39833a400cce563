/*
 * Holds the device OAID and CDID. The fields are volatile, so a value set on one thread is seen by
 * readers on other threads. The setters are package-private, so only code in this package can
 * change them.
 */
package com.xm.ark.adcore.core;

/**
 * 设备标识：OAID 与数盟 CDID
 */
public class MdidInfo {

    private volatile String oaid;
    private volatile String cdid;

    public String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }

    void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
