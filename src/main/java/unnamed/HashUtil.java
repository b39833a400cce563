package unnamed;

/**
 * 隐私数据的摘要：MD5 的前半与后半（十六进制），不上报原值
 */
public class HashUtil {

    public static String hashPrefix(String text) {
        String md5 = com.xm.ark.base.utils.device.HashUtil.hash(text);
        return md5 == null ? "" : md5.substring(0, 16);
    }

    public static String hashSuffix(String text) {
        String md5 = com.xm.ark.base.utils.device.HashUtil.hash(text);
        return md5 == null ? "" : md5.substring(16);
    }
}
