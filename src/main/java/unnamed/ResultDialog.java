/*
 * A Dialog that stores a ResultListener in a field; the msg constructor argument is accepted but
 * not kept.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class ResultDialog extends Dialog {

  private ResultListener resultListener;

  public ResultDialog(Context context, String msg) {
    super(context);
  }

  public void setResultListener(ResultListener resultListener) {
    long startTime = System.currentTimeMillis();
    this.resultListener = resultListener;
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204010990L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Callback that receives a single result string.
   */
  public interface ResultListener {
    void onResult(String result);
  }
}
