package unnamed;

/** Answers a web page's call: the result goes back to the page's script as JSON text. */
public interface JsCallback {
    void call(String result);
}
