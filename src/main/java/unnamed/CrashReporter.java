/*
 * Records crashes as report files and can restart the app. After init installs it as the default
 * uncaught-exception handler, a crash goes through uncaughtException to handleException. That call
 * fills the shared reportProperties with device, app, memory and custom data plus the stack trace,
 * and saveReportFile writes them as key=value lines to a timestamped file under a log directory on
 * external storage. What follows depends on the interaction mode: SILENT hands the crash to the
 * previous handler, while other modes log it and restart the process. Reports can also be raised
 * by hand through reportException or reportSilently, listed and deleted from the internal files
 * directory, or posted to the URI given to setReportUri.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;

import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

  private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_APP_VERSION_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_APP_VERSION_CODE = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_EXTRA = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_PACKAGE_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_FILES_DIR = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_MODEL = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_OS_VERSION = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_BOARD = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_BRAND = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_DEVICE = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_DISPLAY = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_FINGERPRINT = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_HOST = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_ID = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_DEVICE_MODEL = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_PRODUCT_INFO = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_TAGS = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_TIME = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_TYPE = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_USER = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_TOTAL_DISK = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_AVAILABLE_DISK = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_CUSTOM_DATA = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_STACK_TRACE = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String MARKER_A = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String MARKER_B = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String MARKER_C = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_MEMORY = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_DENSITY = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final String KEY_MAX_MEMORY = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String KEY_REPORT_ID = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String KEY_SILENT = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String SILENT_PREFIX = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String FILE_SUFFIX = StringDecoder.decode(new byte[] {}, new byte[] {});

  public static final String FILE_EXTENSION = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static final int RETRY_LIMIT = 5;

  private static CrashReporter instance;

  /**
   * Shared report state that collectDeviceInfo, handleException and saveReportFile write into.
   * Entries stay between reports and are overwritten when a later report sets the same key.
   */
  private Properties reportProperties = new Properties();

  /**
   * Extra key/value pairs added through addCustomParam; buildCustomData joins them into a single
   * report entry.
   */
  public Map<String, String> customParams = new HashMap<String, String>();

  private ReportingInteractionMode interactionMode = ReportingInteractionMode.SILENT;

  private Context appContext;

  private Bundle extras = new Bundle();

  /**
   * The handler that was installed before init replaced it. uncaughtException hands SILENT crashes
   * to it, and restoreDefaultHandler reinstalls it.
   */
  private Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * Static, so every instance posts to the same target; postReport needs it set through
   * setReportUri first.
   */
  private static Uri reportUri;

  /**
   * Cache for getLogDir: null until the first call builds the path.
   */
  private String logDirPath = null;

  // Set when the stack trace contains the given markers; such reports skip the follow-up step.
  private boolean markerABFound = false;

  private boolean markerCFound = false;

  /**
   * Builds the file name as log dir + SILENT_PREFIX (only when KEY_SILENT is set) + a fixed part +
   * current millis + FILE_SUFFIX, then appends the properties to that file. Returns the name, or
   * null if any step throws.
   */
  private String saveReportFile() {
    try {
      LogUtils.logDebug (TAG,
          StringDecoder.decode(new byte[] {}, new byte[] {}));
      long timestamp = System.currentTimeMillis();
      String silentValue = reportProperties.getProperty(KEY_SILENT);
      String logDirPath = getLogDir();
      String reportFilename = logDirPath + (silentValue != null ? SILENT_PREFIX : "") + StringDecoder.decode(new byte[] {}, new byte[] {}) + timestamp + FILE_SUFFIX;
      File reportFile = new File (reportFilename);
      FileOutputStream trace = new FileOutputStream (reportFile, true);
      LogUtils.logInfo (TAG, reportFilename, this);
      String stackTrace = reportProperties.getProperty(KEY_STACK_TRACE);
      // Only ever sets the flags to true; handleException clears them before each call so a
      // previous report's result does not carry over.
      if (stackTrace.contains (MARKER_A) && stackTrace.contains (MARKER_B)) {
        markerABFound = true;
      } else if (stackTrace.contains (MARKER_C)) {
        markerCFound = true;
      }
      // The decoded pattern is a regular expression for replaceAll; each match in the trace
      // becomes a newline before the trace is stored back and written.
      String finalStackTrace = stackTrace.replaceAll (StringDecoder.decode(new byte[] {}, new byte[] {}), "\n");
      reportProperties.setProperty(KEY_STACK_TRACE, finalStackTrace);
      storeProperties (trace, reportProperties);
      trace.flush ();
      trace.close ();
      return reportFilename;
    } catch (Exception e) {
      LogUtils.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      return null;
    }
  }

  /**
   * Reads the named file and looks up its name through FileUtils3; neither result is kept here.
   */
  private void processReportFile(Context context, String fileName) {
    FileUtils3.readFile (fileName);
    FileUtils3.getFileName(fileName);
  }

  /**
   * Lazily creates the single shared instance; synchronized so two threads calling at once cannot
   * each create one.
   */
  public static synchronized CrashReporter getInstance() {
    if (instance == null) {
      instance = new CrashReporter ();
    }
    return instance;
  }

  /**
   * Fills reportProperties with package, build, disk, memory and screen data. Any exception stops
   * collection at that point and is only logged, so the report keeps whatever was set before it.
   */
  private void collectDeviceInfo(Context context) {
    try {

      PackageInfo pi = context.getPackageManager ().getPackageInfo (context.getPackageName (), 0);
      if (pi != null) {

        reportProperties.put(KEY_APP_VERSION_NAME, pi.versionName == null ? StringDecoder.decode(new byte[] {}, new byte[] {}) : pi.versionName);
        reportProperties.put(KEY_APP_VERSION_CODE, "" + pi.versionCode);
      } else {
        reportProperties.put(KEY_PACKAGE_NAME, StringDecoder.decode(new byte[] {}, new byte[] {}));

      }

      // Set after the branch, so this value replaces the one put in the else branch above.
      reportProperties.put(KEY_PACKAGE_NAME, context.getPackageName());

      reportProperties.put(KEY_MODEL, android.os.Build.MODEL);
      reportProperties.put(KEY_OS_VERSION, android.os.Build.VERSION.RELEASE);
      reportProperties.put(KEY_BOARD, android.os.Build.BOARD);
      reportProperties.put(KEY_BRAND, android.os.Build.BRAND);
      reportProperties.put(KEY_DEVICE, android.os.Build.DEVICE);
      reportProperties.put(KEY_DISPLAY, android.os.Build.DISPLAY);
      reportProperties.put(KEY_FINGERPRINT, android.os.Build.FINGERPRINT);
      reportProperties.put(KEY_HOST, android.os.Build.HOST);
      reportProperties.put(KEY_ID, android.os.Build.ID);
      reportProperties.put(KEY_DEVICE_MODEL, android.os.Build.MODEL);

      int versioncode = AppUtils4.getVersionCode(context, context.getPackageName());

      // Combines Build.PRODUCT, two fixed parts and the version code from AppUtils4 into a single
      // entry.
      reportProperties.put(KEY_PRODUCT_INFO, Build.PRODUCT
              + StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + versioncode);
      reportProperties.put(KEY_TAGS, android.os.Build.TAGS);
      reportProperties.put(KEY_TIME, "" + android.os.Build.TIME);
      reportProperties.put(KEY_TYPE, android.os.Build.TYPE);
      reportProperties.put(KEY_USER, android.os.Build.USER);
      reportProperties.put(KEY_TOTAL_DISK, "" + getTotalDiskSize ());
      reportProperties.put(KEY_AVAILABLE_DISK, "" + getAvailableDiskSize ());
      final String filesPath = context.getFilesDir ().getAbsolutePath ();
      reportProperties.put(KEY_FILES_DIR, filesPath);

      MemoryInfoReporter memoryInfoReporter = new MemoryInfoReporter(appContext);
      String memoryInfo = memoryInfoReporter.describeMemory();
      if (memoryInfo != null) {
        reportProperties.put(KEY_MEMORY, memoryInfo);
      } else {
        reportProperties.put(KEY_MEMORY, StringDecoder.decode(new byte[] {}, new byte[] {}));
      }

      float density = context.getResources().getDisplayMetrics().density;

      reportProperties.put(KEY_DENSITY, String.valueOf (density));

      // Heap limit in whole megabytes, truncated: for example 268,435,456 bytes / 1024 / 1024
      // gives 256.
      final int memoryClass = (int) (Runtime.getRuntime().maxMemory () / 1024 / 1024) ;

      reportProperties.put(KEY_MAX_MEMORY, Integer.toString (memoryClass) + StringDecoder.decode(new byte[] {}, new byte[] {}));

    } catch (Exception e) {
      LogUtils.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
    }
  }

  /**
   * Size of the data partition in bytes. Both factors are long, so the product cannot overflow
   * int: 1,000,000 blocks × 4096 bytes gives 4,096,000,000.
   */
  public static long getTotalDiskSize() {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    long blockSize = stat.getBlockSize();
    long totalBlocks = stat.getBlockCount();
    return totalBlocks * blockSize;
  }

  /**
   * Same calculation as getTotalDiskSize but with the blocks free to the app, for example 250,000
   * × 4096 = 1,024,000,000 bytes.
   */
  public static long getAvailableDiskSize() {
    StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
    long blockSize = stat.getBlockSize();
    long availableBlocks = stat.getAvailableBlocks();
    return availableBlocks * blockSize;
  }

  /**
   * On the first call builds external storage dir + a fixed part + app name + two fixed parts, and
   * creates the directories if they are missing. Later calls return the cached path without
   * touching the file system.
   */
  private String getLogDir() {
    if (logDirPath == null) {
      logDirPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[] {}, new byte[] {});
    } else {
      return logDirPath;
    }

    String appName = AppContextHolder2.getInstance().getAppInfoProvider().getAppName();
    logDirPath += appName + StringDecoder.decode(new byte[] {}, new byte[] {});

    logDirPath += StringDecoder.decode(new byte[] {}, new byte[] {});
    File logDir = new File (logDirPath);
    if (!logDir.exists ()) {
      logDir.mkdirs ();
    }
    return logDirPath;
  }

  /**
   * Deletes every file that listReportFiles reports from the internal files directory. A failed
   * delete returns false and is ignored; nothing happens when the list is null.
   */
  public void deleteOldReports() {
    String reportFiles[] = listReportFiles ();
    if (reportFiles != null) {
      for (String reportFilename : reportFiles) {
        new File (appContext.getFilesDir (), reportFilename).delete ();
      }
    }
  }

  /**
   * Adds three fixed entries to the report before it is sent, so the caller's Properties object is
   * changed. Throws if reportUri was never set or is not a valid URL.
   */
  private static void postReport(Context context, Properties report) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
    report.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    report.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    report.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
    URL reportURL = new URL(reportUri.toString());
    LogUtils.logDebug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + reportURL.toString ());

    HttpReporter.send(report, reportURL);
  }

  public synchronized void setReportUri(Uri reportUri) {
    CrashReporter.reportUri = reportUri;
  }

  /**
   * Writes a header line and the current date, then one key=value line per entry. Values go out as
   * they are, without the escaping that Properties.store applies. Keys and values are cast to
   * String, so a non-String entry would throw ClassCastException.
   */
  public synchronized void storeProperties(OutputStream out, Properties props) throws IOException {
    if (props == null) return;
    // Reads the line separator from a system property and falls back to "\n" when it is absent.
    String lineSeparator = System.getProperty (StringDecoder.decode(new byte[] {}, new byte[] {}));
    if (lineSeparator == null) {
      lineSeparator = "\n";
    }

    StringBuilder sb = new StringBuilder (200);
    OutputStreamWriter outWriter = new OutputStreamWriter (out, StringDecoder.decode(new byte[] {}, new byte[] {}));
    outWriter.write (StringDecoder.decode(new byte[] {}, new byte[] {}));
    outWriter.write (new Date ().toString ());
    outWriter.write (lineSeparator);
    String entryKey, entryValue;

    for (Map.Entry<Object, Object> entry : props.entrySet()) {
      entryKey = (String) entry.getKey ();
      sb.append (entryKey);
      sb.append ('=');
      entryValue = (String) entry.getValue ();
      sb.append (entryValue);
      sb.append (lineSeparator);
      String line = sb.toString ();
      outWriter.write (line);
      // Clears the builder so each entry starts from an empty buffer instead of repeating earlier
      // lines.
      sb.setLength (0);
    }
    outWriter.flush ();
  }

  /**
   * A null mode falls back to the configured interactionMode, and a null throwable is replaced by
   * a new Exception so the trace code always has something to print.
   */
  public void handleException(Throwable e, ReportingInteractionMode reportingInteractionMode) {
    if (reportingInteractionMode == null) {
      reportingInteractionMode = interactionMode;
    }

    if (e == null) {
      e = new Exception (StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    collectDeviceInfo (appContext);
    String customData = buildCustomData ();
    reportProperties.put(KEY_CUSTOM_DATA, customData);
    StringWriter sw = new StringWriter ();
    PrintWriter trace = new PrintWriter (sw);
    // The message comes first; when it is null, PrintWriter.append writes the text "null".
    trace.append (e.getMessage ());
    e.printStackTrace (trace);
    LogUtils.getStackTraceString(e);
    Throwable cause = e.getCause ();
    // Prints each cause in turn after the main trace until getCause returns null.
    while (cause != null) {
      cause.printStackTrace (trace);
      cause = cause.getCause ();
    }
    reportProperties.put(KEY_STACK_TRACE, sw.toString ());
    trace.close ();
    // Cleared here because saveReportFile can only set these flags, never clear them.
    markerABFound = false;
    markerCFound = false;

    String reportFilename = saveReportFile ();
    LogUtils.logInfo (TAG, reportFilename, this);
    if (markerABFound || markerCFound) {
      return;
    } else {

      // A toast is shown only in SILENT or TOAST mode and only when no marker was found. showToast
      // does nothing in this class.
      if (reportingInteractionMode == ReportingInteractionMode.SILENT
              || reportingInteractionMode == ReportingInteractionMode.TOAST) {

        showToast (appContext, null);
      }

    }
  }

  public void showToast (Context context, String message) {
  }

  /**
   * Reinstalls the handler saved by init. Does nothing if init was never called or no previous
   * handler existed.
   */
  public void restoreDefaultHandler() {
    if (defaultHandler != null) {
      Thread.setDefaultUncaughtExceptionHandler (defaultHandler);
    }
  }

  public void setInteractionMode(ReportingInteractionMode reportingInteractionMode) {
    this.interactionMode = reportingInteractionMode;
  }

  public void setExtras(Bundle customData) {
    this.extras = customData;

  }

  /**
   * Starts a new ReportUploadThread each time. Its run uses whatever fileName was set on it, which
   * is null unless setFileName is called first.
   */
  public void sendReports () {
    ReportUploadThread uploadThread;
    uploadThread = new ReportUploadThread ();
    uploadThread.start ();
  }

  /**
   * Returns the names in the internal files directory that end with a fixed suffix. Returns null
   * when there is no context or files dir, and File.list can also return null on an I/O error.
   */
  public String[] listReportFiles() {

    if (appContext == null)
      return null;

    File filesDir = appContext.getFilesDir ();
    if (filesDir == null)
      return null;

    return filesDir.list (new FilenameFilter () {

      @Override
      public boolean accept(File dir, String name) {
        return name != null && name.endsWith (StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
    });
  }

  /**
   * Each custom pair becomes key + separator + value + newline; an empty map gives the empty
   * string.
   */
  private String buildCustomData() {
    String customData = "";

    for (Map.Entry<String, String> entry : customParams.entrySet ()) {
      customData += entry.getKey () + StringDecoder.decode(new byte[] {}, new byte[] {}) + entry.getValue () + "\n";
    }
    return customData;
  }

  public void addCustomParam(String key, String value) {
    customParams.put (key, value);

  }

  public void reportException(Throwable exception) {
    handleException (exception, interactionMode);
  }

  /**
   * The KEY_SILENT entry makes saveReportFile add SILENT_PREFIX to the file name, and the entry
   * stays in reportProperties afterward.
   */
  public void reportSilently(Throwable exception) {

    reportProperties.put(KEY_SILENT, StringDecoder.decode(new byte[] {}, new byte[] {}));
    handleException (exception, ReportingInteractionMode.SILENT);
  }

  public final class ReportUploadThread extends Thread {
    private String pendingPath = null;

    private String fileName = null;

    public void setPendingPath(String pendingPath) {
      this.pendingPath = pendingPath;
    }

    /**
     * Sets the outer appContext only when init has not set it already.
     */
    public void ensureContext(Context context) {
      if (appContext == null) {
        appContext = context;
      }
    }

    public void setFileName(String fileName) {
      this.fileName = fileName;
    }

    @Override
    public void run() {
      try {
        processReportFile(appContext, fileName);
      } catch (Exception e) {
        LogUtils.logErrorWithObject(StringDecoder.decode(new byte[] {}, new byte[] {}), "", this);
      }
    }
  }

  /**
   * Returns true for an empty array, because no element can fail the check; a null element throws.
   */
  public boolean allStartWithPrefix(String reportFiles[]) {
    for (String reportFile : reportFiles) {
      if (!reportFile.startsWith (SILENT_PREFIX))
        return false;
    }
    return true;
  }

  /**
   * The previous handler must be read before this one is installed; reading it afterward would
   * save this object, and SILENT crashes would be handed back to it.
   */
  public void init(Context appContext) {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler ();
    Thread.setDefaultUncaughtExceptionHandler (this);
    this.appContext = appContext;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable exception) {
    try {
      // Restored before reporting, so a later uncaught exception goes to the previous handler
      // rather than back here. Exceptions thrown while reporting are swallowed so that handling
      // can go on.
      restoreDefaultHandler ();
      reportException (exception);
    } catch (Exception e) {
    }
    // In TOAST mode the crashing thread waits four seconds, giving the toast time to appear before
    // the process goes down or restarts.
    if (interactionMode == ReportingInteractionMode.TOAST) {
      try {
        Thread.sleep (4000);
      } catch (InterruptedException e) {
        LogUtils.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      }
    }

    if (interactionMode == ReportingInteractionMode.SILENT) {
      defaultHandler.uncaughtException (thread, exception);
    } else {
      // For modes other than SILENT, logs the app's label with the crash message; a missing
      // package entry is logged as its own error.
      String title = StringDecoder.decode(new byte[] {}, new byte[] {});
      try {
        Context mContext = appContext;
        PackageManager pm = mContext.getPackageManager ();
        ApplicationInfo ai = pm.getApplicationInfo (appContext.getPackageName (), 0);
        String applicationName = ai.loadLabel (appContext.getPackageManager ()).toString ();
        LogUtils.logErrorWithThrowable(TAG, applicationName + StringDecoder.decode(new byte[] {}, new byte[] {}) + exception.getMessage (), exception);
      } catch (PackageManager.NameNotFoundException e) {
        LogUtils.logErrorWithThrowable(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}), e);
      } finally {
        // The process is restarted whatever happened above.
        LogUtils.logInfo (TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + android.os.Process.myPid (), this);
        ProcessPhoenix.restart(appContext);
      }

    }
  }
}
