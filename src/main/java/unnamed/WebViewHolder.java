/*
 * Holds a context strongly and a WebView and its listener weakly, so this object does not by
 * itself keep the view or the listener alive. The getters read through the weak references.
 * release clears them, drops the context and marks the holder destroyed, after which both getters
 * return null.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 用来 保存 Context WebView WebViewListeners，WebView 和 listener 使用弱引用
 */
public class WebViewHolder {
  private static final String HOLDER_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});

  /**
   * 持有 WebView 的 弱引用
   */
  public WeakReference<WebView> webViewRef;
  /**
   * 保存 WebViewListener 的弱引用
   */
  public WeakReference<WebViewListener> listenerRef;
  /**
   * 持有 上下文的强引用
   */
  public Context context;
  /**
   * 将要不用 WebView 的标志
   */
  public boolean destroyed = false;

  /**
   * 保存 Context，以及 WebView WebViewListener 的弱引用
   */
  public WebViewHolder(Context context, WebView webView, WebViewListener listener) {
    this.context = context;
    this.webViewRef = new WeakReference<>(webView);
    this.listenerRef = new WeakReference<>(listener);
  }

  /**
   * 获取弱引用 listener
   */
  public WebViewListener getListener() {
    long entertime = System.currentTimeMillis();
    // The null check is needed because release sets the reference itself to null. The result is
    // also null once the listener has been collected.
    WebViewListener ret = listenerRef != null ? listenerRef.get() : null;
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010023L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return ret;
  }
  /**
   * 获取弱引用 webView
   */

  public WebView getWebView() {
    long entertime = System.currentTimeMillis();
    // Same null handling as getListener, covering both release and a collected WebView.
    WebView ret = webViewRef != null ? webViewRef.get() : null;
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010023L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
    return ret;
  }

  /**
   * 销毁资源，使全部引用为null
   */
  public void release() {
    long entertime = System.currentTimeMillis();
    // destroyed is set first and never reset, so callers can detect a released holder even while
    // the fields are being cleared.
    destroyed = true;
    //webView 的引用 置空
    if (webViewRef != null) {
      webViewRef.clear();
      webViewRef = null;
    }

    //对 listener 的引用 置空
    if (listenerRef != null) {
      listenerRef.clear();
      listenerRef = null;
    }

    context = null;
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204010023L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
}
