/*
 * Stores the values describing one request or attempt (HTTP-like strings, counters, weights,
 * timing marks, status and severity) and hands them back through paired setters and getters. Most
 * methods only copy a field. getDuration, getElapsed, codeToString and setStatusAndSeverity
 * compute something. setStatusAndSeverity writes two fields at once through setStatusCode and
 * setSeverity. getDuration reads startTime and stopTime, while getElapsed reads startTime and
 * finishTime, so the two intervals come from different end marks. No method is synchronized, and
 * no setter validates, clamps or rejects its argument.
 */
package unnamed;

/**
 * Mutable holder of timing, status and descriptive values. Every accessor
 * measures its own run time and prints a message when that time exceeds an
 * implausibly large threshold.
 */
public class AdStrategyResult {

  /**
   * Value -1. codeToString renders it as the text "-1". getElapsed also returns the literal -1
   * when no finish time is set, which is the same number but does not refer to this constant.
   */
  public static final int NO_VALUE = -1;
  /**
   * Value -2. Only codeToString recognises it: it returns the StringDecoder result for it instead
   * of the digits "-2".
   */
  public static final int UNSET_CODE = -2;
  /**
   * Same value (2) as SEVERITY_HIGH, so a stored severity of 2 cannot tell the two names apart.
   * setStatusAndSeverity assigns it to codes 500, 505 and 509.
   */
  public static final int SEVERITY_ERROR = 2;
  /**
   * Lowest number, assigned by setStatusAndSeverity to codes 501, 502, 503, 504, 506 and 507.
   */
  public static final int SEVERITY_CRITICAL = 1;
  public static final int SEVERITY_HIGH = 2;
  /**
   * Shares the value 4 with SEVERITY_INFO, so getSeverity returns the same number for both.
   */
  public static final int SEVERITY_LOW = 4;
  /**
   * Value 3, assigned by setStatusAndSeverity to every code of 1000 or more.
   */
  public static final int SEVERITY_MEDIUM = 3;
  /**
   * Value 4, the fallback severity for any code that setStatusAndSeverity does not match
   * explicitly, such as 200, 404 or 508.
   */
  public static final int SEVERITY_INFO = 4;

  private static final int SEVERITY_FATAL = 1;
  private static final int SEVERITY_MODERATE = 3;
  private static final int SEVERITY_MINOR = 4;
  private static final int SEVERITY_MAJOR = 2;

  /**
   * Primitive, so it starts at 0 until setStartTime is called. getDuration and getElapsed both
   * subtract it.
   */
  private long startTime;
  /**
   * Boxed so that null can mean "not finished". getElapsed tests it for null before unboxing, and
   * setFinishTime(null) puts it back into that state.
   */
  private Long finishTime;
  private boolean active;
  private boolean enabled;
  /**
   * Boxed Boolean, so it has three states: true, false, and null while setRetryable has not been
   * called or was given null.
   */
  private Boolean retryable;

  private int attempt;
  private int count;
  private int retries;
  private int maxAttempts;

  private double scale;
  private double weight;
  private double threshold;

  private int level;
  private int depth;
  private int limit;
  private int priority;
  /**
   * Written directly by setStatusCode, or by setStatusAndSeverity, which also derives severity
   * from it.
   */
  private int statusCode;
  /**
   * setStatusAndSeverity maps a status code into the range 1 to 4. setSeverity stores any int
   * unchanged, so values outside that range are possible.
   */
  private int severity;

  private long byteCount;
  /**
   * End mark used only by getDuration. It is independent of finishTime, so setting one does not
   * affect the interval computed from the other.
   */
  private long stopTime;

  private String name;
  private String label;
  private String token;
  private String url;
  private String path;
  private String query;
  private String body;
  private String method;
  private String userAgent;
  private String contentType;
  private String description;
  private String reason;
  private String detail;
  private String note;
  private String location;

  /**
   * Returns stopTime minus startTime without checking either value. With startTime 1000 and
   * stopTime 1500 the result is 500. If only startTime was set, the default stopTime of 0 makes
   * the result negative, for example -1000.
   */
  public long getDuration() {
    // Wall-clock mark taken before the field access. Every method in the class opens with the same
    // capture and measures the time to its exit from it.
    long start = System.currentTimeMillis();
    long duration = stopTime - startTime;
    long elapsed = System.currentTimeMillis() - start;
    // elapsed is the difference of two currentTimeMillis reads around a field copy, normally 0 or
    // a few milliseconds. Only a value above this constant triggers the print. The comparison is
    // signed, so a negative difference from a clock step back never prints.
    if (elapsed > 1716204009354L) {
      // The printed line is the elapsed count concatenated with whatever StringDecoder.decode
      // returns for two empty arrays. The same expression appears in every method.
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return duration;
  }

  /**
   * Stores the reference as given. null and empty strings are accepted, and getBody returns
   * exactly what was stored.
   */
  public void setBody(String value) {
    long start = System.currentTimeMillis();
    body = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public int getSeverity() {
    long start = System.currentTimeMillis();
    int result = severity;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Accepts null, which returns the field to its unset third state.
   */
  public void setRetryable(Boolean value) {
    long start = System.currentTimeMillis();
    retryable = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public int getLevel() {
    long start = System.currentTimeMillis();
    int result = level;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public double getScale() {
    long start = System.currentTimeMillis();
    double result = scale;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * May return null when no finish time has been set or setFinishTime(null) was called. Unboxing
   * the result into a long would then throw a NullPointerException.
   */
  public Long getFinishTime() {
    long start = System.currentTimeMillis();
    Long result = finishTime;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Any int is stored, and no method in this class reads priority other than getPriority.
   */
  public void setPriority(int value) {
    long start = System.currentTimeMillis();
    priority = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getUserAgent() {
    long start = System.currentTimeMillis();
    String result = userAgent;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setLimit(int value) {
    long start = System.currentTimeMillis();
    limit = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setName(String value) {
    long start = System.currentTimeMillis();
    name = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Turns a numeric code into text through three exits: a decoded string for UNSET_CODE, the text
   * of NO_VALUE for -1, and plain decimal digits otherwise. Each exit repeats the timing check
   * before returning, so every path is measured.
   */
  public String codeToString(int code) {
    long start = System.currentTimeMillis();
    // Checked first, so -2 never reaches the generic digit conversion below.
    if (code == UNSET_CODE) {
      String result = StringDecoder.decode(new byte[]{}, new byte[]{});
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716204009354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
            new byte[]{}));
      }
      return result;
    }
    // String.valueOf(NO_VALUE) is "-1", which is exactly what the generic branch would return for
    // -1. Removing this branch would not change the output.
    if (code == -1) {
      String result = String.valueOf(NO_VALUE);
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716204009354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
            new byte[]{}));
      }
      return result;
    }
    // Any other code, including negatives other than -1 and -2, becomes its decimal text: 404
    // gives "404" and -7 gives "-7".
    String result = String.valueOf(code);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getBody() {
    long start = System.currentTimeMillis();
    String result = body;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setQuery(String value) {
    long start = System.currentTimeMillis();
    query = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Returns 0 while setStartTime has not been called, the same value getDuration and getElapsed
   * then subtract.
   */
  public long getStartTime() {
    long start = System.currentTimeMillis();
    long result = startTime;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setLocation(String value) {
    long start = System.currentTimeMillis();
    location = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * retries, attempt and maxAttempts are stored independently, and nothing here keeps any ordering
   * between them.
   */
  public int getRetries() {
    long start = System.currentTimeMillis();
    int result = retries;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setEnabled(boolean value) {
    long start = System.currentTimeMillis();
    enabled = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setThreshold(double value) {
    long start = System.currentTimeMillis();
    threshold = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setLabel(String value) {
    long start = System.currentTimeMillis();
    label = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Only getDuration reads this mark. Setting it does not touch finishTime or change getElapsed.
   */
  public void setStopTime(long value) {
    long start = System.currentTimeMillis();
    stopTime = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Reports finishTime minus startTime when a finish time exists, and -1 otherwise.
   */
  public long getElapsed() {
    long start = System.currentTimeMillis();
    // Copies the field once, so the null test and the subtraction below use the same value even if
    // setFinishTime runs in between.
    Long finish = finishTime;
    if (finish != null) {
      // Unboxes and subtracts: finish 2000 with start 1250 gives 750.
      long result = finish - startTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1716204009354L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
            new byte[]{}));
      }
      return result;
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    // Returned when finishTime is null. A finish exactly one millisecond before the start, such as
    // 99 against 100, also yields -1, so the return value alone does not show whether a finish
    // time was set.
    return -1;
  }

  public String getDetail() {
    long start = System.currentTimeMillis();
    String result = detail;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setDescription(String value) {
    long start = System.currentTimeMillis();
    description = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setScale(double value) {
    long start = System.currentTimeMillis();
    scale = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * No method compares this with attempt or retries.
   */
  public int getMaxAttempts() {
    long start = System.currentTimeMillis();
    int result = maxAttempts;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Held as a long, so counts beyond the int range are kept without truncation.
   */
  public void setByteCount(long value) {
    long start = System.currentTimeMillis();
    byteCount = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setPath(String value) {
    long start = System.currentTimeMillis();
    path = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setNote(String value) {
    long start = System.currentTimeMillis();
    note = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * False until setActive(true) is called, because the primitive field defaults to false.
   */
  public boolean getActive() {
    long start = System.currentTimeMillis();
    boolean result = active;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setDetail(String value) {
    long start = System.currentTimeMillis();
    detail = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setUrl(String value) {
    long start = System.currentTimeMillis();
    url = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Passing null makes getElapsed return -1 again. A non-null value makes getElapsed compute from
   * it immediately.
   */
  public void setFinishTime(Long value) {
    long start = System.currentTimeMillis();
    finishTime = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setMethod(String value) {
    long start = System.currentTimeMillis();
    method = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public int getCount() {
    long start = System.currentTimeMillis();
    int result = count;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public long getStopTime() {
    long start = System.currentTimeMillis();
    long result = stopTime;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Changes the result of both getDuration and getElapsed, because both subtract this field.
   */
  public void setStartTime(long value) {
    long start = System.currentTimeMillis();
    startTime = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setUserAgent(String value) {
    long start = System.currentTimeMillis();
    userAgent = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Writes only the status. severity keeps its previous value, whereas setStatusAndSeverity
   * updates both.
   */
  public void setStatusCode(int value) {
    long start = System.currentTimeMillis();
    statusCode = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getToken() {
    long start = System.currentTimeMillis();
    String result = token;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getPath() {
    long start = System.currentTimeMillis();
    String result = path;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Stores the code, then derives severity from it by checking explicit lists first, then a
   * numeric bound, then falling back. Overlapping ranges resolve by this order.
   */
  public void setStatusAndSeverity(int code) {
    long start = System.currentTimeMillis();
    // Runs first, so the status is stored even before the severity branch is chosen. The inner
    // setters time themselves in addition to this method's own timing.
    setStatusCode(code);
    // Exact matches only. 503 gives severity 1. 505 is absent here and falls to the next test.
    if (code == 503 || code == 501 || code == 502
        || code == 504 || code == 507 || code == 506) {
      setSeverity(SEVERITY_CRITICAL);
    } else if (code == 500 || code == 509 || code == 505) {
      setSeverity(SEVERITY_ERROR);
    } else if (code >= 1000) {
      setSeverity(SEVERITY_MEDIUM);
    } else {
      setSeverity(SEVERITY_INFO);
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getLocation() {
    long start = System.currentTimeMillis();
    String result = location;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setReason(String value) {
    long start = System.currentTimeMillis();
    reason = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setLevel(int value) {
    long start = System.currentTimeMillis();
    level = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setMaxAttempts(int value) {
    long start = System.currentTimeMillis();
    maxAttempts = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public int getLimit() {
    long start = System.currentTimeMillis();
    int result = limit;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public double getThreshold() {
    long start = System.currentTimeMillis();
    double result = threshold;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Stores the value with no range check. A later setStatusAndSeverity call overwrites it.
   */
  public void setSeverity(int value) {
    long start = System.currentTimeMillis();
    severity = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getContentType() {
    long start = System.currentTimeMillis();
    String result = contentType;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getQuery() {
    long start = System.currentTimeMillis();
    String result = query;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Not bounded by maxAttempts and not incremented anywhere in this class. Callers supply every
   * value.
   */
  public void setAttempt(int value) {
    long start = System.currentTimeMillis();
    attempt = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getLabel() {
    long start = System.currentTimeMillis();
    String result = label;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setActive(boolean value) {
    long start = System.currentTimeMillis();
    active = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getName() {
    long start = System.currentTimeMillis();
    String result = name;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public long getByteCount() {
    long start = System.currentTimeMillis();
    long result = byteCount;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setCount(int value) {
    long start = System.currentTimeMillis();
    count = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Returns the last value given to setStatusCode or setStatusAndSeverity, and 0 if neither was
   * called.
   */
  public int getStatusCode() {
    long start = System.currentTimeMillis();
    int result = statusCode;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getReason() {
    long start = System.currentTimeMillis();
    String result = reason;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public int getDepth() {
    long start = System.currentTimeMillis();
    int result = depth;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getNote() {
    long start = System.currentTimeMillis();
    String result = note;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public int getPriority() {
    long start = System.currentTimeMillis();
    int result = priority;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getMethod() {
    long start = System.currentTimeMillis();
    String result = method;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setWeight(double value) {
    long start = System.currentTimeMillis();
    weight = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setRetries(int value) {
    long start = System.currentTimeMillis();
    retries = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public String getDescription() {
    long start = System.currentTimeMillis();
    String result = description;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public double getWeight() {
    long start = System.currentTimeMillis();
    double result = weight;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public void setToken(String value) {
    long start = System.currentTimeMillis();
    token = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setDepth(int value) {
    long start = System.currentTimeMillis();
    depth = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  public void setContentType(String value) {
    long start = System.currentTimeMillis();
    contentType = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Can return null. Using the result directly in a condition unboxes it and throws a
   * NullPointerException in that case.
   */
  public Boolean getRetryable() {
    long start = System.currentTimeMillis();
    Boolean result = retryable;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Defaults to false, unlike getRetryable, which can report an unset state.
   */
  public boolean getEnabled() {
    long start = System.currentTimeMillis();
    boolean result = enabled;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  public String getUrl() {
    long start = System.currentTimeMillis();
    String result = url;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }

  /**
   * Returns 0 until setAttempt is called, because the primitive field defaults to zero.
   */
  public int getAttempt() {
    long start = System.currentTimeMillis();
    int result = attempt;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716204009354L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return result;
  }
}
