// Stand-in for the DSBridge-Android library (wendu.dsbridge), which no registry serves: only the members this project calls.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView whose page can call Java objects registered under a namespace.
 * The page calls {@code window._dsbridge.call("namespace.method", "{\"data\":arg,\"_dscbstub\":\"cb\"}")};
 * the object's {@code @JavascriptInterface} method of that name runs with the argument, and its result
 * (returned, or passed to the {@link CompletionHandler}) goes back to the page: returned as
 * {@code {"code":0,"data":ret}}, or handed to the page function {@code cb} with evaluateJavascript.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String KEY_DATA = "data";
    private static final String KEY_CALLBACK = "_dscbstub";
    private static final String KEY_CODE = "code";

    private final Map<String, List<Object>> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Only this bridge is added; DSBridge also registers its own _dsb namespace
        // (hasNativeMethod, dsinit and others), which pages here cannot call.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Registers an object under a namespace (null or "" is the default one). Several objects may
     * share a namespace: a call goes to the first registered one that has the method.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        String key = namespace == null ? "" : namespace;
        List<Object> objects = namespaces.get(key);
        if (objects == null) {
            objects = new ArrayList<>();
            namespaces.put(key, objects);
        }
        // Objects pile up per namespace here; DSBridge keeps one object per namespace, so
        // registering again there replaces the earlier one.
        objects.add(object);
    }

    /**
     * @param method "namespace.method" or "method" (default namespace)
     * @return whether a registered object can serve it
     */
    public boolean checkMethod(String method) {
        return method != null && find(method) != null;
    }

    private Target find(String fullName) {
        String namespace = "";
        String name = fullName;
        int dot = fullName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = fullName.substring(0, dot);
            name = fullName.substring(dot + 1);
        }
        List<Object> objects = namespaces.get(namespace);
        if (objects == null) {
            return null;
        }
        for (Object object : objects) {
            Method async = null;
            Method sync = null;
            for (Method method : object.getClass().getMethods()) {
                if (!method.getName().equals(name) || method.getAnnotation(JavascriptInterface.class) == null) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                // Any one- or two-parameter method of that name matches here, its argument
                // converted by convert; DSBridge only looks up parameters (Object) or (Object,
                // CompletionHandler).
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    async = method;
                } else if (types.length == 1) {
                    sync = method;
                }
            }
            if (async != null || sync != null) {
                return new Target(object, async != null ? async : sync);
            }
        }
        return null;
    }

    private static Object convert(Object data, Class<?> type) throws JSONException {
        if (type == JSONObject.class) {
            if (data instanceof JSONObject) {
                return data;
            }
            return data == null || data == JSONObject.NULL ? null : new JSONObject(data.toString());
        }
        if (type == String.class) {
            return data == null || data == JSONObject.NULL ? null : data.toString();
        }
        return data == JSONObject.NULL ? null : data;
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put(KEY_CODE, code);
            ret.put(KEY_DATA, data == null ? JSONObject.NULL : data);
        } catch (JSONException ignored) {
        }
        return ret.toString();
    }

    private void callPage(String callback, String value, boolean release) {
        StringBuilder script = new StringBuilder();
        // The page callback receives the whole result as a quoted JSON string; DSBridge passes it
        // only the result's data field.
        script.append("try{").append(callback).append('(').append(JSONObject.quote(value)).append(");");
        if (release) {
            script.append("delete window.").append(callback).append(';');
        }
        script.append("}catch(e){}");
        mainHandler.post(() -> evaluateJavascript(script.toString(), null));
    }

    private static final class Target {
        final Object object;
        final Method method;

        Target(Object object, Method method) {
            this.object = object;
            this.method = method;
        }
    }

    /**
     * The single object the page sees; it dispatches to the registered objects.
     */
    private final class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Target target = find(methodName);
            if (target == null) {
                return result(-1, null);
            }
            Object data = null;
            String callback = null;
            try {
                JSONObject arg = new JSONObject(argStr == null ? "{}" : argStr);
                data = arg.opt(KEY_DATA);
                callback = arg.optString(KEY_CALLBACK, null);
            } catch (JSONException ignored) {
            }
            Class<?>[] types = target.method.getParameterTypes();
            try {
                Object ret;
                if (types.length == 2) {
                    final String cb = callback;
                    CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            if (cb != null) {
                                callPage(cb, result(0, retValue), true);
                            }
                        }

                        @Override
                        public void complete() {
                            complete(null);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            if (cb != null) {
                                callPage(cb, result(0, value), false);
                            }
                        }
                    };
                    ret = target.method.invoke(target.object, convert(data, types[0]), handler);
                } else {
                    ret = target.method.invoke(target.object, convert(data, types[0]));
                }
                return result(0, ret);
            } catch (Exception e) {
                return result(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
