package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class FunRequest extends ApiClient {
  private final String funKey = StringDecoder.decode(new byte[] {}, new byte[] {});

  public FunRequest(Context context) {
    super(context);
  }

  public void postRequest(RequestListeners.SuccessListener<JSONObject> success,
                          RequestListeners.ErrorListener error) {
    String path = StringDecoder.decode(new byte[] {}, new byte[] {});
    String url = getHostCommerceNew(path);
    requestBuilder()
            .url(url)
            .success(success)
            .fail(error)
            .method(1)
            .build()
            .request();
  }

  public void getRequest(RequestListeners.SuccessListener<JSONObject> success,
                         RequestListeners.ErrorListener error) {
    String host = StringDecoder.decode(new byte[] {}, new byte[] {});
    String url = getHostCommerceNew(host);
    requestBuilder()
            .url(url)
            .success(success)
            .fail(error)
            .method(0)
            .build()
            .request();
  }

  @Override
  public String getFunName() {
    return StringDecoder.decode(new byte[] {}, new byte[] {});
  }
}
