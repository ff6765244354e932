/*
 * Shows a permission tip screen 500 ms after it is requested, and a newer request replaces any tip
 * still pending. showTip cancels, stores the text and posts a delayed message. TipHandler, which
 * runs on the main looper, then starts PermissionTipActivity with that text. cancelTip drops the
 * pending message and posts a sticky DismissEvent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipManager {

  private final int tipWhat = 1;
  private String tipText; //提示内容
  private Handler tipHandler;

  public PermissionTipManager() {
    tipHandler = new TipHandler(Looper.getMainLooper());
  }

  public class TipHandler extends Handler {

    public TipHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == tipWhat) {
        Context context = SdkCore.getAppContext();
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, PermissionTipActivity.class);
        // tipText is read when the message is delivered, so the text from the latest showTip call
        // is the one shown.
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        tipText);
        context.startActivity(intent);
      }
    }
  }

  public void cancelTip() {
    tipHandler.removeMessages(tipWhat);
    EventBus.getDefault().postSticky(new PermissionTipActivity.DismissEvent());
  }

  public void showTip(String text) {
    // Cancelling first removes any pending message, so two quick calls produce a single launch.
    cancelTip();
    tipText = text;
    Message obtainMessage = tipHandler.obtainMessage(tipWhat);
    tipHandler.sendMessageDelayed(obtainMessage, 500);
  }
}
