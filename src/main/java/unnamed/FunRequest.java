/*
 * Sends two parameterless requests, one POST and one GET, each to its own decoded path resolved
 * through the inherited getHostCommerceNew. Both send through sendPlain and report to the caller's
 * listeners. getFunName supplies ApiClient with a decoded name.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

public class FunRequest extends ApiClient {
  private final String funKey = StringDecoder.decode(new byte[] {}, new byte[] {});

  public FunRequest(Context context) {
    super(context);
  }

  public void postRequest(Callbacks.SuccessListener<JSONObject> success,
                          Callbacks.ErrorListener error) {
    String path = StringDecoder.decode(new byte[] {}, new byte[] {});
    String url = getHostCommerceNew(path);
    // No body or headers are set here, so the request carries only what the inherited builder adds
    // by default.
    requestBuilder()
            .setUrl(url)
            .setSuccessListener(success)
            .setErrorListener(error)
            .setMethod(Request.Method.POST)
            .build()
            .sendPlain();
  }

  public void getRequest(Callbacks.SuccessListener<JSONObject> success,
                         Callbacks.ErrorListener error) {
    String host = StringDecoder.decode(new byte[] {}, new byte[] {});
    // The GET resolves a different decoded path from the POST, through the same host helper.
    String url = getHostCommerceNew(host);
    requestBuilder()
            .setUrl(url)
            .setSuccessListener(success)
            .setErrorListener(error)
            .setMethod(Request.Method.GET)
            .build()
            .sendPlain();
  }

  @Override
  public String getFunName() {
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }
}
