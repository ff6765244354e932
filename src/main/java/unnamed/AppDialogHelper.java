/*
 * Shows the GDT SDK's open-or-install app dialog and reports what happened, both as an
 * AppActionReporter type and as a JSON status event. showAppDialog stores the SDK's result in the
 * static lastDialogResult and reports it at once. The dialog's button listener then reports again
 * through a flagged or a no-flag path, and each path reads lastDialogResult to choose INSTALL or
 * OPEN. reportAppStatus sends every JSON event. Because the result is one static field, a newer
 * showAppDialog call changes what an earlier dialog's buttons report.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDialogHelper {
  /**
   * Return value of the most recent showOpenOrInstallAppDialog call, and -100 until showAppDialog
   * has run. Both report paths branch on it, so calling them before showAppDialog takes the OPEN
   * branch.
   */
  private static int lastDialogResult = -100;

  private static void doReportInstallOrOpen(AppActionReporter appActionReporter) {
    long enterTime = System.currentTimeMillis();
    // A stored result of 1 reports INSTALL with status 1. Every other value, including 0 and -100,
    // reports OPEN with status 2. The second argument 1 marks this flagged path.
    if (lastDialogResult == 1) {
      appActionReporter.reportType(GdtApkType.Type.INSTALL);
      reportAppStatus(1, 1);
    } else {
      appActionReporter.reportType(GdtApkType.Type.OPEN);
      reportAppStatus(2, 1);
    }
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
  /**
   * 根据{@link AppDialogHelper#showAppDialog(AppActionReporter)} 的结果 进行上报
   */

  public static void reportInstallOrOpen(AppActionReporter appActionReporter) {
    long enterTime = System.currentTimeMillis();
    doReportInstallOrOpen(appActionReporter);
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 弹出 打开应用 或者安装应用 窗口
   *
   * @param appActionReporter 上报工具
   */
  public static void showAppDialog(AppActionReporter appActionReporter) {
    long enterTime = System.currentTimeMillis();
    // The SDK result is stored before the switch, and the button callbacks read this same field
    // when they run.
    lastDialogResult =
      GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
        @Override
        public void onButtonClick(int buttonIndex) {
          long startTime = System.currentTimeMillis();
          // Button index 1 goes to the no-flag reporting path, which sends flag 0. Any other index
          // uses the flagged path, which sends flag 1.
          if (buttonIndex == 1) {
            reportInstallOrOpenNoFlag(appActionReporter);
          } else {
            reportInstallOrOpen(appActionReporter);
          }
          long spent = System.currentTimeMillis() - startTime;
          if (spent > 1716204009715L)
            System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
      });

    // Results other than 0, 1 or 2 send nothing here, and only 0 also reports NO_APP. The flag
    // -100 marks a report made when the dialog is shown, as opposed to the 0 or 1 sent from a
    // button.
    switch (lastDialogResult) {
      case 0:
        appActionReporter.reportType(GdtApkType.Type.NO_APP);
        reportAppStatus(0, -100);
        break;
      case 1:
        reportAppStatus(1, -100);
        break;
      case 2:
        reportAppStatus(2, -100);
        break;
    }
    long spent = System.currentTimeMillis() - enterTime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 上报应用状态与标志
   */
  private static void reportAppStatus(int appStatus, int calledOpenFlag) {
    // Builds a two-field JSON payload and sends it as one event through the AdReporter instance
    // for the app context. On a JSONException the stack trace is printed and the event is skipped.
    long startTime = System.currentTimeMillis();
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), appStatus);
      jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), calledOpenFlag);

      AdReporter.getInstance(SdkCore.getAppContext()).sendEvent(StringDecoder.decode(new byte[] {},
        new byte[] {}), jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    long spent = System.currentTimeMillis() - startTime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 根据{@link AppDialogHelper#showAppDialog(AppActionReporter)} 的结果 进行上报
   */
  private static void doReportInstallOrOpenNoFlag(AppActionReporter appActionReporter) {
    long entertime = System.currentTimeMillis();

    // Uses the same branching as doReportInstallOrOpen, but goes through reportTypeNoFlag and
    // sends flag 0.
    if (lastDialogResult == 1) {
      appActionReporter.reportTypeNoFlag(GdtApkType.Type.INSTALL);
      reportAppStatus(1, 0);
    } else {
      appActionReporter.reportTypeNoFlag(GdtApkType.Type.OPEN);
      reportAppStatus(2, 0);
    }
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  /**
   * 根据{@link AppDialogHelper#showAppDialog(AppActionReporter)} 的结果 进行上报
   */
  public static void reportInstallOrOpenNoFlag(AppActionReporter appActionReporter) {
    long entertime = System.currentTimeMillis();
    doReportInstallOrOpenNoFlag(appActionReporter);
    long spent = System.currentTimeMillis() - entertime;
    if (spent > 1716204009715L)
      System.out.println(spent + StringDecoder.decode(new byte[] {}, new byte[] {}));
  }
}
