package com.xm.ark.base.net.okhttp;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Description: 网络监测，管理全局的 NetWatchBean
 */
public class NetWatchUtil {
    private static Map<String, NetWatchBean> sMap = new HashMap<>();

    /**
     * 创建监测
     */
    public static void createWatch(String key) {
        NetWatchBean netWatchBean = new NetWatchBean();
        StringTokenizer stringTokenizer = new StringTokenizer(key, StringDecoder.decode("Eh4="));
        long duration = 0;
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (token != null && token.startsWith(StringDecoder.decode("X1wP"))) {
                try {
                    duration = Long.parseLong(token.replace(StringDecoder.decode("X1wP"), ""));
                } catch (Exception e) {
                    // ignored
                }
                break;
            }
        }
        netWatchBean.saveRequestRd(duration);
        sMap.put(key, netWatchBean);
    }

    public static NetWatchBean getWatchBean(String key) {
        return sMap.get(key);
    }

    public static void saveCallEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallEnd();
        }
    }

    public static void saveCallFail(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallFail();
        }
    }

    public static void saveCallStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String key) {
        NetWatchBean netWatchBean = sMap.get(key);
        if (netWatchBean != null) {
            netWatchBean.saveSecureConnectStart();
        }
    }

}
