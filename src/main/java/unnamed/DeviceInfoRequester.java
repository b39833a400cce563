/*
 * Builds a device and app description and POSTs it as JSON to a bid endpoint on the third host.
 * The reply is parsed into BidResponse3 and passed to the caller's listener. One request carries a
 * single request item with the caller's request id, plus app fields read through AppUtils. It also
 * carries device fields: build properties, screen size, network type, SIM operator, and the IMEI,
 * OAID and Android ID, each with its hash. The single instance is created lazily through a holder
 * class and uses the context from AppContextHolder.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obraren.charge_obraren.StringDecoder;
import com.xm.ark.adcore.core.AppContextHolder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.device.HashUtil;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoRequester extends BaseNetController {

    public static DeviceInfoRequester getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs on the calling thread up to request(); the listener is called from the request
     * callbacks, not from this method.
     */
    public final void requestDeviceInfo(String appKey, String reqId, ICommonRequestListener<BidResponse3> listener) {
        DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();

        DeviceInfoRequest.RequestItem requestItem = new DeviceInfoRequest.RequestItem();
        requestItem.requestId = reqId;
        requestItem.ip = StringDecoder.decode("");
        requestItem.mac = StringDecoder.decode("");
        requestItem.wifiName = StringDecoder.decode("");

        // The request format takes a list of items, but only one is ever added here.
        List<DeviceInfoRequest.RequestItem> requestItems = new ArrayList<>();
        requestItems.add(requestItem);
        deviceInfoRequest.requestItems = requestItems;

        DeviceInfoRequest.AppInfo appInfo = new DeviceInfoRequest.AppInfo();
        appInfo.appKey = appKey;
        appInfo.versionName = AppUtils.getAppVersionName();
        appInfo.packageName = AppUtils.getAppPackageName();
        appInfo.type = 1;
        appInfo.appName = AppUtils.getAppName();
        deviceInfoRequest.appInfo = appInfo;

        DeviceInfoRequest.DeviceInfo deviceInfo = new DeviceInfoRequest.DeviceInfo();
        deviceInfo.userAgent = Machine.getUserAgentWeb();
        deviceInfo.platform = 1;
        deviceInfo.brand = Build.BRAND;
        deviceInfo.manufacturer = Build.MANUFACTURER;
        deviceInfo.model = Build.MODEL;
        deviceInfo.sdkType = StringDecoder.decode("");
        deviceInfo.osVersion = Build.VERSION.RELEASE;
        deviceInfo.appScreenHeight = ScreenUtils.getScreenHeight();
        deviceInfo.appScreenWidth = ScreenUtils.getAppScreenWidth();
        deviceInfo.language = StringDecoder.decode("");
        // Maps the SIM operator code onto one of three operator values; any other code leaves
        // operator unset.
        String simOperator = PhoneUtils.getSimOperatorByMnc();
        if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        } else if (simOperator.equals(StringDecoder.decode(""))) {
            deviceInfo.operator = StringDecoder.decode("");
        }
        // Network type becomes a numeric code: Ethernet 101, Wi-Fi 100, 2G/3G/4G 2/3/4, and any
        // other type, such as an unknown or absent network, 0.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceInfo.networkCode = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceInfo.networkCode = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceInfo.networkCode = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceInfo.networkCode = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceInfo.networkCode = 4;
        } else {
            deviceInfo.networkCode = 0;
        }
        deviceInfo.imei = Machine.getIMEI(AppContextHolder.getContext());
        // Each identifier is sent both raw and hashed with HashUtil, so the hash is computed from
        // the value just read.
        deviceInfo.imeiHash = HashUtil.hash(deviceInfo.imei);
        deviceInfo.oaid = AppContextHolder.getOaidHelper().getOaid();
        deviceInfo.oaidHash = HashUtil.hash(deviceInfo.oaid);
        deviceInfo.androidId = Machine.getAndroidId(AppContextHolder.getContext());
        deviceInfo.androidIdHash = HashUtil.hash(deviceInfo.androidId);
        // screenHeight repeats the value used for appScreenHeight, while the two widths come from
        // different ScreenUtils calls (app width versus full screen width).
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight();
        deviceInfo.screenWidth = ScreenUtils.getScreenWidth();
        deviceInfoRequest.deviceInfo = deviceInfo;

        String requestUrl = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            // The fastjson string is reparsed into an org.json object because the builder takes
            // one. If that parse throws, the catch does nothing, no request is sent, and the
            // listener is never called.
            JSONObject json = new JSONObject(JSON.toJSONString(deviceInfoRequest));
            NetRequest.requestBuilder(mContext)
                    .Url(requestUrl)
                    .Json(json)
                    .Method(1)
                    .Success((response) -> listener.onSuccess(JSON.parseObject(response.toString(), BidResponse3.class)))
                    .Fail((error) -> listener.onFail(error.getMessage()))
                    .build()
                    .request();
        } catch (JSONException e) {
        }
    }

    /**
     * Private so that the only instance is the one in SingletonHolder.
     */
    private DeviceInfoRequester() {
        super(AppContextHolder.getContext());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, which
     * gives lazy, thread-safe creation without locking.
     */
    private static class SingletonHolder {
        private static final DeviceInfoRequester INSTANCE = new DeviceInfoRequester();
    }
}
