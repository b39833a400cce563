package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.xmpush.thrift.d;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 设备基础信息收集项（MAC地址、SubscriberId、SIM卡序列号、账号）
 */
public class DeviceInfoCollector extends BaseCollectItem {

    private boolean macEnabled;
    private boolean imeiEnabled;
    private boolean simEnabled;
    private boolean accountsEnabled;

    public DeviceInfoCollector(Context context, int id,boolean macEnabled,boolean imeiEnabled,boolean simEnabled,boolean accountsEnabled) {
        super(context, id);
        this.macEnabled = macEnabled;
        this.imeiEnabled = imeiEnabled;
        this.simEnabled = simEnabled;
        this.accountsEnabled = accountsEnabled;
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public d getDataType() {
        return d.DeviceBaseInfo;
    }

    @Override
    public String getValue() {
        StringBuilder builder = new StringBuilder();
        builder.append(getMacAddress2()).append("|").append(getImei()).append("|")
                .append(getSimSerialNumber2()).append("|")
                .append(getAccounts(context));
        return builder.toString();
    }


    private String getImei() {
        if (!imeiEnabled) {
            return "off";
        } else {
            StringBuilder imeiBuilder = new StringBuilder("");
            try {
                String deviceId;
                final TelephonyManager mTelephony = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                deviceId = mTelephony.getSubscriberId();
                if (!TextUtils.isEmpty(deviceId)) {
                    imeiBuilder.append(HashUtil.hashPrefix(deviceId) + "," + HashUtil.hashSuffix(deviceId));
                }
            } catch (Throwable ignored) {
            }
            return imeiBuilder.toString();
        }
    }

    private String getAccounts(Context context) {

        if (!accountsEnabled) {
            return "off";
        } else {
            StringBuilder accounts = new StringBuilder("");
            try {
                List<String> names = new ArrayList<>();
                for (Account account : AccountManager.get(context).getAccounts()) {
                    names.add(account.name);
                }
                Iterator<String> accountNames = names.iterator();

                while (accountNames.hasNext()) {
                    String accountName = accountNames.next();
                    if (!TextUtils.isEmpty(accounts)) {
                        accounts.append(";");
                    }
                    accounts.append(HashUtil.hashPrefix(accountName))
                            .append(",")
                            .append(HashUtil.hashSuffix(accountName));
                }
            } catch (Throwable e) {
                return "";
            }
            return accounts.toString();
        }
    }


    private String getMacAddress2() {
        if (!macEnabled) {
            return "off";
        } else {
            StringBuilder mac = new StringBuilder("");
            try {
                String macAddress = getWifiMacAddress();
                if (!TextUtils.isEmpty(macAddress)) {
                    mac.append(HashUtil.hashPrefix(macAddress) + "," + HashUtil.hashSuffix(macAddress));
                }
            } catch (Throwable ignored) {
            }
            return mac.toString();
        }
    }

    private String getSimSerialNumber2() {
        if (!simEnabled) {
            return "off";
        } else {

            StringBuilder sim = new StringBuilder("");
            try {

                String simNumber = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();

                if (!TextUtils.isEmpty(simNumber)) {
                    sim.append(HashUtil.hashPrefix(simNumber) + "," + HashUtil.hashSuffix(simNumber));
                }
            } catch (Throwable ignored) {
            }
            return sim.toString();
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private String getWifiMacAddress() {
        String macAddress = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            macAddress = ((WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        }

        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return "";
        }

        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface
                    .getNetworkInterfaces());

            for (NetworkInterface nif : all) {

                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();

                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();

                for (byte b : macBytes) {
                    res1.append(String.format("%02x:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString().toLowerCase();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }
}
