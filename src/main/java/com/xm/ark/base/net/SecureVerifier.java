/*
 * Adds two signing fields to an outgoing JSON body: an AES-encrypted access key from the ad
 * service module, and a hex HMAC over a string built from selected body fields, keyed by the
 * module's secret key. SecureVerifyAdHead is the entry point. It calls getAesAk, which encrypts
 * the key and caches it in a volatile field for reuse. It also calls getEncryptData, which builds
 * the sign string in getSignData and hashes it in HmacSHA1Encrypt. Both fields are written only
 * when both values are non-empty, so a missing key or a failed hash leaves the JSON unchanged.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 安全验证辅助类，主要用于当前网络请求的安全校验
 */
public class SecureVerifier {

    /**
     * AK存储字段
     */
    private static final String KEY_AK = StringDecoder.decode("");

    /**
     * SK存储字段
     */
    private static final String KEY_SK = StringDecoder.decode("");

    /** 摘要算法*/
    private static final String MAC_NAME = StringDecoder.decode("");

    /** 字符集*/
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * 保存使用AES加密后的ak（单次运行周期不变）
     */
    private volatile static String aesAk;

    /**
     * 使用HMacSHA1加密
     *
     * @param encryptKey  密钥
     * @param encryptText 明文字符串
     */
    private static String HmacSHA1Encrypt(String encryptKey, String encryptText) throws Exception {
        // The key and the text are both encoded with the ENCODING charset. An unknown charset or
        // algorithm throws, and getEncryptData catches it.
        byte[] data = encryptKey.getBytes(ENCODING);
        //根据上述数组构造一个加密密钥
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);
        //生成Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);
        //使用指定密钥初始化本Mac包
        mac.init(secretKey);
        //对指定的字节序列执行最终操作
        byte[] text = encryptText.getBytes(ENCODING);
        byte[] bytes = mac.doFinal(text);
        StringBuilder sign = new StringBuilder();
        for (byte aByte : bytes) {
            // OR-ing in 0x100 always gives a three-digit hex string, so substring(1,3) keeps any
            // leading zero. Byte 0x0A becomes "10a" and then "0a"; byte 0xFF becomes "1ff" and
            // then "ff". Each MAC byte therefore adds exactly two characters.
            String hex = Integer.toHexString(aByte & 0xFF | 0x100);
            sign.append(hex.substring(1, 3));
        }
        //转16进制的格式
        return sign.toString().toUpperCase();
    }

    /**
     * 解析配置的AK/SK的值并添加到json数据里
     */
    public static void SecureVerifyAdHead(JSONObject json) {
        //获取AK值
        String aesAk = getAesAk();
        //获取签名KS
        String encryptData = getEncryptData(json);

        // If either value is empty, neither field is added, so a body never carries only one of
        // the two.
        if (!TextUtils.isEmpty(aesAk) && !TextUtils.isEmpty(encryptData)) {
            try {
                json.put(KEY_AK, aesAk);
                json.put(KEY_SK, encryptData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取使用AES加密后的AK
     */
    private static String getAesAk() {
        // The cache is read first without the lock. Once a value is set, it is reused and the key
        // is not fetched or encrypted again. If the key is empty or encryption throws, the cache
        // stays null and the next call tries again.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                String ak = getAk();
                try {
                    aesAk = TextUtils.isEmpty(ak) ? null : AESUtils.encrypt(ak);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return aesAk;
    }

    /**
     * 获取配置的AK值
     */
    private static String getAk() {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        // The service lookup result is used directly, so the returned key depends entirely on the
        // registered implementation.
        return adService.getAk();
    }

    /**
     * 获取签名KS，并使用HMacSHA1加密
     */
    private static String getEncryptData(JSONObject json) {
        //获取配置的SK值
        String sk = getSk();
        // Without a secret key there is no signature, which in turn makes SecureVerifyAdHead skip
        // both fields.
        if (TextUtils.isEmpty(sk)) {
            return null;
        }
        //数据签名
        String signData = getSignData(json);
        String encryptData = null;
        try {
            encryptData = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptData;
    }

    /**
     * 将请求参数按照相应格式拼接出来
     */
    private static String getSignData(JSONObject json) {
        // One field supplies the key directly. When it is empty and a fallback field exists, the
        // fallback's value is AES-decrypted first. If decryption throws, encryptKey keeps the
        // still-encrypted text.
        String encryptKey = json.optString(StringDecoder.decode(""));
        //备用字段的值经过AES加密，需先解密
        if (TextUtils.isEmpty(encryptKey) && json.has(StringDecoder.decode(""))) {
            encryptKey = json.optString(StringDecoder.decode(""));
            try {
                encryptKey = AESUtils.decrypt(encryptKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The sign string joins decoded separators with one string field, the key resolved above,
        // and one long field. Missing fields contribute "" and 0, since optString and optLong
        // supply those defaults.
        return StringDecoder.decode("") + json.optString(StringDecoder.decode("")) +
                StringDecoder.decode("") + encryptKey + StringDecoder.decode("") +
                json.optLong(StringDecoder.decode(""));
    }

    /**
     * 获取配置的SK值
     */
    private static String getSk() {
         IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        return adService.getSk();
    }

}
