// Stand-in for DSBridge-Android (wendu.dsbridge), which no Maven registry serves: a WebView whose
// pages call methods of registered native objects by "namespace.method" name. Here the call from a
// page arrives through callNative (there is no JavaScript engine on this host).
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the {@code @JavascriptInterface} methods of {@code object} under {@code namespace} ("" when null). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Runs {@code script} in the page (no result is handed back). */
    public void evaluateJavascript(String script) {
        super.evaluateJavascript(script, null);
    }

    /**
     * A page's call of {@code name} ("method" or "namespace.method") with {@code args}: runs the
     * registered method, giving it {@code handler} when it takes one. Returns false when no such method.
     */
    public boolean callNative(String name, JSONObject args, CompletionHandler<?> handler) {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = dot < 0 ? name : name.substring(dot + 1);
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            return false;
        }
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || !method.isAnnotationPresent(JavascriptInterface.class)) {
                continue;
            }
            try {
                if (method.getParameterTypes().length == 2) {
                    method.invoke(target, args, handler);
                } else if (method.getParameterTypes().length == 1) {
                    method.invoke(target, args);
                } else {
                    continue;
                }
                return true;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }
}
