/*
 * Builds a URL-encoded string from the common request header JSON, for appending to links.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.net.NetSeverUtils;

import java.net.URLEncoder;

/**
 * 生成附加在链接上的应用公共信息（公共请求头 phead 的 JSON，已做 URL 编码）
 */
public class TrackingCommBodyUtils {

    public static String genAppInfo(Context context) {
        try {
            return URLEncoder.encode(NetSeverUtils.getPheadJson(context).toString(), "UTF-8");
        } catch (Exception e) {
            // Any failure, including an encoding error, is printed and gives an empty result
            // instead of an exception.
            e.printStackTrace();
            return "";
        }
    }
}
