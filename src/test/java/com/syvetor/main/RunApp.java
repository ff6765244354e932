package com.syvetor.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app outside a test report: boots a Robolectric sandbox (SDK 35, the aapt-built
 * resources), launches the manifest's LAUNCHER activity, prints its view tree and saves a PNG.
 *   mvn -q test-compile exec:exec@run-app  (README)
 */
public class RunApp {
  public static void main(String[] args) throws java.io.IOException {
    // the business backend's loopback stand-in; the server-host setting points at it
    System.out.println("Backend stand-in at " + standin.backend.BackendStandIn.start());
    Result result = new JUnitCore().run(Request.method(Host.class, "launch"));
    for (Failure f : result.getFailures()) System.err.println(f.getTrace());
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Host {
    @Test
    public void launch() throws Exception {
      Context ctx = RuntimeEnvironment.getApplication();
      // the hidden (empty) service name: the notification helper takes its answer first, the requests' device part the window
      unnamed.NotificationHelper2.getInstance(ctx);
      testsupport.AppTestHost.answerHiddenWindowService();
      // the platform creates the manifest's providers as the process starts (the ad sources' startup entry)
      Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.syvetor.drama.androidx-startup");
      Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
      Class<? extends Activity> cls =
          Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
      // a first start: the splash shows the privacy agreement; a tap on its agree button, as a user does
      testsupport.AppTestHost.answerPrivacyAgreement(true);
      ShadowLooper.idleMainLooper();
      System.out.println("Launched " + launcher.getComponent().flattenToShortString());
      // Follow the activities the app starts (splash -> main): Robolectric does not start them itself.
      for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
        cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next);
        try {
          screen.setup();
          activity = screen.get();
          ShadowLooper.idleMainLooper();
        } catch (RuntimeException e) {
          // e.g. a hidden (empty) colour, route or text: the screen shown last is dumped as it stands
          System.out.println("Failed in " + next.getComponent().flattenToShortString() + ": " + e);
          break;
        }
        System.out.println("Started " + next.getComponent().flattenToShortString());
      }
      dump(activity.getWindow().getDecorView(), "");
      View decor = activity.getWindow().getDecorView();
      Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bitmap));
      try (FileOutputStream out = new FileOutputStream("target/run-app.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: target/run-app.png");
    }

    static void dump(View v, String indent) {
      String id = "";
      if (v.getId() != View.NO_ID) {
        try { id = " #" + v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException generatedId) { id = " #0x" + Integer.toHexString(v.getId()); }
      }
      String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
      System.out.println(indent + v.getClass().getSimpleName() + id + text
          + " [" + v.getWidth() + "x" + v.getHeight() + "]" + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
      if (v instanceof ViewGroup)
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }
  }
}
