/*
 * Resolves a channel string, first from DeviceInfoUtils and otherwise from the name of an entry in
 * the app's own APK file, keeping only values that parse as an int. A non-empty result is cached
 * in the static channel field. The matched entry name is cached in channelName, so later calls
 * skip the APK scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.charge_obraren.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解析Apk文件里的渠道信息
 */
public class ChannelReader {
    private static final String zipEntryPrefix = StringDecoder.decode("");
    /**
     * Null means the APK has not been scanned yet; an empty string means a scan found no match or
     * failed.
     */
    private static String channelName;
    public static String channel;

    /**
     * 通过读取Apk来获取对应的渠道信息
     */
    private synchronized static void readChannelFromApk(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipFile.entries();
            // Every entry is checked, so when several names start with the prefix, the last one in
            // archive order wins.
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) entries.nextElement();
                String name = zipEntry.getName();
                if (name.startsWith(prefix)) {
                    channelName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This also runs after a failed open, so channelName is never left null and the split
            // in getChannel always has a string to work on.
            if (channelName == null) {
                channelName = "";
            }
        }
    }

    /**
     * 获取渠道名称
     */
    public static String getChannel(Context context) {
        // An empty result is not cached, so later calls query DeviceInfoUtils again but reuse
        // channelName.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        channel = DeviceInfoUtils.getChannel(context);

        if (TextUtils.isEmpty(channel)) {
            if (channelName == null) {
                readChannelFromApk(context);
            }
            // If the name splits into the pieces a, 1002 and b, the second piece 1002 becomes the
            // channel; fewer than two pieces leave the channel empty.
            String[] split = channelName.split(StringDecoder.decode(""));
            channel = "";
            if (split.length >= 2) {
                channel = split[1];
            }
            // only numeric channels are accepted
            try {
                // parseInt also rejects the empty string and values beyond int range, such as
                // 3000000000, and each of these resets the channel to empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }
}
