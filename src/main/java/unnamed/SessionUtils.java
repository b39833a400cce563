/*
 * Helpers that create time-based session ids and parse ampersand-separated key=value text into
 * ContentValues.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

public final class SessionUtils {

    private static String randomDigits() {
        Random random = new Random();

        StringBuilder randDigits = new StringBuilder();
        // Appends one random digit from 0 to 9 per pass until there are six, and because the
        // result is a string, leading zeros are kept.
        while (randDigits.length() < 6) {
            randDigits.append(random.nextInt(10));
        }
        return randDigits.toString();
    }

    public static String createSessionId() {
        // Current milliseconds followed by six random digits; for example, 123 and 042917 give
        // 123042917.
        String sessionId = System.currentTimeMillis() + randomDigits();
        InfocLogger.logDebug("产生sessionid:" + sessionId);
        return sessionId;
    }

    public static ContentValues toContentValues(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        // Text without any '=' returns null, just as empty or null text does above.
        if (data.contains("=")) {
            InfocLogger.logDebug("转换数据：" + data);
            ContentValues values = new ContentValues();
            String[] basicInfo = data.split("&");
            for (int index = 0; index < basicInfo.length; index++) {
                // Only the part after the first '=' is kept, so a=1=2 maps a to 1. A bare key, or
                // a= (split drops the trailing empty part), gets an empty value. A repeated key
                // keeps its last value.
                String[] keyValue = basicInfo[index].split("=");
                if (keyValue.length > 1) {
                    values.put(keyValue[0], keyValue[1]);
                } else {
                    values.put(keyValue[0], "");
                }
            }
            return values;
        }

        return null;
    }
}
