/*
 * Only the page-to-Java direction is imitated: DSBridge's DWebView can also call the page's
 * registered handlers through callHandler, which this stub lacks.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (the library is not served): a WebView whose page calls the
 * objects added with addJavascriptObject through DSBridge's "_dsbridge.call(method, args)",
 * args being {"data": value, "_dscbstub": callback}. A method (Object) answers at once; a method
 * (Object, CompletionHandler) answers later by calling the page's callback with the value.
 */
public class DWebView extends WebView {
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * This is the only constructor here, while DSBridge's DWebView also offers one taking just a
     * Context.
     */
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    private String call(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            if (target == null) {
                return ret.toString();
            }
            JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            for (Method method : target.getClass().getMethods()) {
                if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                if (types.length == 2 && types[1] == CompletionHandler.class) {
                    method.invoke(target, data, (CompletionHandler<Object>) value -> answer(callback, value));
                    ret.put("code", 0);
                    return ret.toString();
                }
                if (types.length == 1) {
                    ret.put("code", 0);
                    ret.put("data", JSONObject.wrap(method.invoke(target, data)));
                    return ret.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private void answer(String callback, Object value) {
        if (callback == null) {
            return;
        }
        String result;
        try {
            result = new JSONObject().put("code", 0).put("data", JSONObject.wrap(value)).toString();
        } catch (Exception e) {
            return;
        }
        String script = "try{" + callback + "(" + result + ".data);delete window." + callback + ";}catch(e){}";
        mainHandler.post(() -> evaluateJavascript(script, null));
    }
}
