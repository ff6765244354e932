/*
 * Fetches the URL that resolver gives for key and reads and discards up to about 3 MB of the
 * response body, stopping early when cancelled. A key whose request or read throws is recorded in
 * a list shared by every task, and later downloads of that key are skipped. schedule submits the
 * task at most once until run finishes. cancel has effect only while the task is queued. run
 * resets both flags so the task can be scheduled again.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PreloadTask implements Runnable {

  private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + PreloadTask.class.getSimpleName();

  /**
   * Static, so it is shared by all tasks; it holds keys and is only added to in the code shown.
   */
  private static final List<String> failedUrls = new ArrayList<>();

  // 依赖
  public FileStorage resolver;

  // 属性
  public String key;
  public int taskId;
  /**
   * cancelled is set only by cancel while queued, and is checked before the download and after
   * each read.
   */
  private boolean cancelled;
  private boolean queued;

  private OkHttpClient client;

  private void download() {
    if (failedUrls.contains(key)) {
      String skipMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
      return;
    }

    String startMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
    // The resolve call and the request building sit outside the try, so their exceptions are not
    // caught here and the key is not recorded as failed.
    String url = resolver.resolve(key);
    Request request = new Request.Builder().url(url).build();
    Call call = getClient().newCall(request);
    // try-with-resources closes the response and its body on every path, including the early
    // break.
    try (Response response = call.execute()) {
      ResponseBody body = response.body();
      if (body != null) {
        InputStream input = body.byteStream();
        byte[] buffer = new byte[8192];
        // total starts at -1, so after n bytes it holds n-1. With 8192-byte reads, 384 reads give
        // 3145728 bytes and total 3145727, still under the limit, so a 385th read happens before
        // the break.
        int total = -1;
        int len;
        while ((len = input.read(buffer)) != -1) {
          total += len;
          // Stop once cancelled or after roughly 3 MB have been read.
          if (cancelled || total >= 3 * 1024 * 1024) {
            if (cancelled) {
              String cancelMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + total
                  + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
              String limitMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
                  + StringDecoder.decode(new byte[]{}, new byte[]{}) + total
                  + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            break;
          }
        }
      }
    } catch (Exception e) {
      String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId
          + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
      String failedKeyMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + key;
      // Any exception from executing the call or reading the body puts the key in the shared list,
      // so later tasks for it skip the download.
      failedUrls.add(key);
    } finally {
      String endMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + taskId;
    }
  }

  /**
   * Each task lazily builds its own client, with a 10-second connect timeout and retry on
   * connection failure.
   */
  private OkHttpClient getClient() {
    if (client == null) {
      client = new OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build();
    }
    return client;
  }

  public void schedule(ExecutorService executor) {
    // While queued, further calls are ignored, so the executor never holds this task twice.
    if (queued) {
      return;
    }
    queued = true;
    executor.submit(this);
  }

  public void cancel() {
    // Calling this before schedule or after run has finished does nothing.
    if (!queued) return;
    cancelled = true;
  }

  @Override
  public void run() {
    // A cancel that lands before the worker starts skips the download entirely; the flags are
    // cleared afterwards either way.
    if (!cancelled) download();
    queued = false;
    cancelled = false;
  }
}
