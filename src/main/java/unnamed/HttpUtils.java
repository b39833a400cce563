/*
 * Performs a blocking HTTP or HTTPS GET and returns the response body as a String. The one static
 * method opens the connection, applies 30-second connect and read timeouts and any caller headers,
 * and reads the body only on status 200. Every other outcome yields an empty string: an empty URL,
 * a malformed URL, a non-200 status, or any exception during the request. The reader and
 * connection are released in the finally block.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpUtils {
    public static String httpGet(String urlStr, Map<String,String> headerMap) {
        if (TextUtils.isEmpty(urlStr)) {
            return "";
        }
        try {
            String result="";
            URL url = new URL(urlStr);
            BufferedReader reader = null;
            HttpURLConnection connection = null;
            try {
                // The protocol check ignores case. Both branches call openConnection, and the
                // https branch only adds a cast to HttpsURLConnection.
                if (url.getProtocol().toLowerCase().equals("https")) {
                    connection = (HttpsURLConnection) url.openConnection();
                } else {
                    connection = (HttpURLConnection) url.openConnection();
                }
                connection.setConnectTimeout(30 * 1000);
                connection.setReadTimeout(30 * 1000);
                connection.setRequestMethod("GET");
                connection.setDoOutput(false);
                // A null or empty map adds no headers. Otherwise each key is added with
                // addRequestProperty.
                if(headerMap!=null&&headerMap.size()>0) {
                    for (String Key : headerMap.keySet()) {
                        connection.addRequestProperty(Key, headerMap.get(Key));
                    }
                }
                connection.connect();

                int httpStatus = connection.getResponseCode();
                if (httpStatus == 200) {
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    String str = null;
                    StringBuffer sb = new StringBuffer();
                    // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                    while ((str = reader.readLine()) != null) {
                        sb.append(str);
                    }
                    result = sb.toString();
                    reader.close();
                    reader = null;
                }
            } catch (Exception e) {

            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                        reader = null;
                    }
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    }
                } catch (Exception e) {
                }
            }
            return result;
        } catch (MalformedURLException e) {
        }
        return "";
    }
}
