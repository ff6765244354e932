/*
 * Implements every Options callback with the same body: record the start time, take the elapsed
 * time at once, and print it with a decoded suffix only when it exceeds a fixed threshold. No
 * callback reads or changes its map, error code or message, and the class holds no fields. One
 * instance can therefore be passed wherever an Options is needed without affecting the data it
 * receives.
 */
package unnamed;

import java.util.Map;

public class TimingReportListener implements Options {

  @Override
  public void onInit(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    // Nothing runs between the two time reads, so elapsed is normally 0 and the print branch is
    // not taken.
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onCreate(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onError(int errorCode, String errorMsg, Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onPause(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onResume(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onDestroy(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onLoad(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onSave(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onClear(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onFinish(Map<String, Object> map) {
    long startTime = System.currentTimeMillis();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1716204015332L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

}
