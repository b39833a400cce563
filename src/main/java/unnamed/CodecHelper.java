package unnamed;

/**
 * 定义签名加密和解密的协议值
 */

public interface CodecHelper {
    /**
     * 对字符内容进行加密
     */
    String encode(String content, String key);

    /**
     * 对字符内容进行解密
     */
    String decode(String content, String key);

    /**
     * 对字符内容进行签名验证
     */
    boolean isValid(String content, String sign);

}
