/*
 * Mutable holder describing one ad source: its AdSourceType, a ratio, a priority, a name, unit and
 * app ids, a key, a URL, an active flag and a nullable enabled flag. Each accessor reads or writes
 * exactly one field with no validation or conversion. Around each read or write, the accessor runs
 * the same elapsed-time check, printing the elapsed milliseconds with a decoded suffix only past a
 * large fixed threshold. There is no required call order, but fields other than active and
 * retryCount hold Java defaults, such as null or zero, until their setters run.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdSourceConfig {
    /**
     * Starts null, and getSource returns null until setSource is called.
     */
    private AdSourceType source;
    /**
     * Starts at 0.0. setRatio stores any double, negative or NaN included, unchanged.
     */
    private double ratio;
    /**
     * Starts at 0. This class neither checks a range nor sorts or compares by it.
     */
    private int priority;
    private String name;
    private String unitId;
    private String appId;
    /**
     * Defaults to true, so a new config reports isActive() as true until setActive(false) is
     * called.
     */
    private boolean active = true;
    private int retryCount = 0;
    /**
     * key and url share one declaration. Both start null and change only through setKey and
     * setUrl.
     */
    private String key, url;
    /**
     * Boxed Boolean exposed through getEnabled and setEnabled. It starts null, so a caller that
     * unboxes the result before setEnabled runs gets a NullPointerException.
     */
    private Boolean control;
    /**
     * Three int codes, -1, 0 and 1, which are implicitly public static final as interface fields.
     * They are plain ints, so nothing ties them to the active flag.
     */
    public interface Status {
        int STATE_UNKNOWN = -1;
        int STATE_INACTIVE = 0;
        int STATE_ACTIVE = 1;
    }
    /**
     * Stores the argument as given, null included, then runs the timing check. A call that returns
     * within a few milliseconds prints nothing.
     */
    public void setSource(AdSourceType source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * The field is copied into a local before the timing check, so the value returned is the one
     * read on entry.
     */
    public Boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        Boolean result = control;
        long endTime = System.currentTimeMillis();
        // This threshold, and the one in setEnabled, is one larger than in the other accessors.
        // The check still fires only when the elapsed milliseconds exceed it.
        if (endTime - startTime > 1716204009128L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    public void setActive(boolean active) {
        long startTime = System.currentTimeMillis();
        this.active = active;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    public void setName(String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * Returns the stored value unscaled, so after setRatio(0.25) this returns 0.25.
     */
    public double getRatio() {
        long startTime = System.currentTimeMillis();
        double result = ratio;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    public void setRatio(double ratio) {
        long startTime = System.currentTimeMillis();
        this.ratio = ratio;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * Returns null until setAppId has run.
     */
    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String result = appId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    public String getUrl() {
        long startTime = System.currentTimeMillis();
        String result = url;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    /**
     * Accepts any int, including negatives, with no ordering applied here.
     */
    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * Returns the same AdSourceType reference that setSource stored.
     */
    public AdSourceType getSource() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = source;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    public void setAppId(String appId) {
        long startTime = System.currentTimeMillis();
        this.appId = appId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    public void setUnitId(String unitId) {
        long startTime = System.currentTimeMillis();
        this.unitId = unitId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * Reads the primitive flag, so unlike getEnabled it never yields null.
     */
    public boolean isActive() {
        long startTime = System.currentTimeMillis();
        boolean result = active;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    /**
     * Accepts null, which puts the flag back into the initial unset state that getEnabled reports
     * as null.
     */
    public void setEnabled(Boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.control = enabled;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009128L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int result = priority;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    /**
     * Returns null until setUnitId has run. No default unit is substituted.
     */
    public String getUnitId() {
        long startTime = System.currentTimeMillis();
        String result = unitId;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    /**
     * Returns the name as stored, null or empty included.
     */
    public String getName() {
        long startTime = System.currentTimeMillis();
        String result = name;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    /**
     * The URL is kept as a plain string with no parsing or format check, so a malformed value is
     * stored as is.
     */
    public void setUrl(String url) {
        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }

    /**
     * Returns null until setKey has run. The string is handed back as stored.
     */
    public String getKey() {
        long startTime = System.currentTimeMillis();
        String result = key;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
        return result;
    }

    public void setKey(String key) {
        long startTime = System.currentTimeMillis();
        this.key = key;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1716204009127L){
            System.out.println(endTime - startTime + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
            ));
        }
    }
}
