// Stand-in for DSBridge (com.github.wendux:DSBridge-Android, not served): a WebView that carries
// calls between the page's JavaScript and Java objects registered under a namespace.
// Page -> Java: the page calls _dsbridge.call("namespace.method", "{\"data\":..., \"_dscbstub\":\"cb\"}").
//   A method taking (Object, CompletionHandler) is asynchronous: its handler runs window[cb](value)
//   in the page (the value is carried as {"code":0,"data":value}). A method taking (Object) is synchronous: its return value comes back in the
//   call's answer {"code":0,"data":value}. Unknown methods answer {"code":-1}.
// Java -> page: callHandler(name, args, onReturnValue) runs window._handleMessageFromNative(...);
//   the page answers through _dsbridge.returnValue(callbackId, value).
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID = 0;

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
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }

            @JavascriptInterface
            public void returnValue(int id, String value) {
                DWebView.this.returnValue(id, value);
            }
        }, "_dsbridge");
    }

    /** Registers a Java object whose @JavascriptInterface methods the page may call as namespace.method. */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** The entry the page's script calls (through the "_dsbridge" interface). */
    public String call(String methodName, String argStr) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = dot < 0 ? methodName : methodName.substring(dot + 1);
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.has("data") ? args.get("data") : null;
            if (data == JSONObject.NULL) {
                data = null;
            }
            final String callback = args.optString("_dscbstub", null);
            Method async = find(target.getClass(), name, true);
            if (async != null) {
                async.setAccessible(true);
                Object value = async.invoke(target, data, new PageCallback(callback));
                ret.put("code", 0);
                if (value != null) {
                    ret.put("data", value);
                }
                return ret.toString();
            }
            Method sync = find(target.getClass(), name, false);
            if (sync != null) {
                sync.setAccessible(true);
                Object value = sync.invoke(target, data);
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method find(Class<?> cls, String name, boolean async) {
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] p = m.getParameterTypes();
            if (async && p.length == 2 && p[1] == CompletionHandler.class) {
                return m;
            }
            if (!async && p.length == 1) {
                return m;
            }
        }
        return null;
    }

    /** Calls a handler the page registered; its answer reaches handler.onValue. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        int id = ++callID;
        if (handler != null) {
            handlerMap.put(id, handler);
        }
        JSONArray array = new JSONArray();
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        JSONObject info = new JSONObject();
        try {
            info.put("method", method);
            info.put("callbackId", id);
            info.put("data", array.toString());
        } catch (JSONException ignored) {
        }
        // The script runs at once, even if the page's bridge script has not yet set up
        // window._handleMessageFromNative. DSBridge itself keeps calls made before the page
        // reports it is ready and sends them once it is.
        evaluate("window._handleMessageFromNative(" + info + ")");
    }

    /** Asks the page whether it registered a handler of that name. */
    public void hasJavascriptMethod(String handlerName, OnReturnValue<Boolean> existCallback) {
        callHandler("_hasJavascriptMethod", new Object[]{handlerName}, existCallback);
    }

    @SuppressWarnings("unchecked")
    void returnValue(int id, String value) {
        OnReturnValue handler = handlerMap.remove(id);
        if (handler == null) {
            return;
        }
        Object result = value;
        if ("true".equals(value) || "false".equals(value)) {
            result = Boolean.valueOf(value);
        }
        final Object v = result;
        runOnMain(() -> handler.onValue(v));
    }

    private void evaluate(final String script) {
        runOnMain(() -> evaluateJavascript(script, null));
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private void send(Object value, boolean done) {
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException ignored) {
            }
            // The page's callback gets the value itself: cb(JSON.parse("{\"code\":0,\"data\":...}").data)
            String script = "try{" + callback + "(JSON.parse(" + JSONObject.quote(ret.toString()) + ").data);"
                    + (done ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluate(script);
        }
    }
}
