/*
 * Decides whether a log tag string belongs to an enabled category. A static block builds the fixed
 * set of LogConfigE categories once. The single instance, created by Holder, starts with all of
 * them enabled. disableTags rebuilds the enabled set as the full set minus the given ones, and
 * matchesEnabledTag tests the tag against each enabled category's value.
 */
package unnamed;

import com.talratra.guang.base.log.LogConfigE;

import java.util.HashSet;
import java.util.Set;

public class LogFilter {

    public static class Holder {

        /**
         * Created when Holder is first loaded, which happens on the first getInstance call, and
         * the JVM's class initialization makes this one-time.
         */
        private static final LogFilter instance = new LogFilter();

        private Holder() {}

        public static LogFilter getInstance() {
            return instance;
        }
    }

    private static final Set<LogConfigE> allTags = new HashSet<>();

    static {
        allTags.add(LogConfigE.USER_TAG);

        allTags.add(LogConfigE.AD_LOAD);
        allTags.add(LogConfigE.AUTO_AD_LOAD);
        allTags.add(LogConfigE.HIGH_ECPM);
        allTags.add(LogConfigE.AD_SOURCE);
        allTags.add(LogConfigE.AD_STATIST_LOG);
        allTags.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        allTags.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        allTags.add(LogConfigE.NET_REQUEST);
        allTags.add(LogConfigE.INNER_SENSORS_DATA);

        allTags.add(LogConfigE.WIND_CONTROL);

        allTags.add(LogConfigE.BEHAVIOR);
        allTags.add(LogConfigE.PUSH);
        allTags.add(LogConfigE.AD_LOADER_INTERCEPT);
        allTags.add(LogConfigE.AD_CACHE_NOTIFY);
        allTags.add(LogConfigE.AD_CACHE_POOL);

    }

    public static LogFilter getInstance() {
        return Holder.getInstance();
    }

    private final Set<LogConfigE> enabledTags = new HashSet<>();

    private LogFilter() {
        enabledTags.addAll(allTags);
    }

    public void disableTags(LogConfigE[] disableTag) {
        // Resetting to the full set first makes each call replace earlier disables instead of
        // adding to them; a null array re-enables every tag.
        enabledTags.clear();
        enabledTags.addAll(allTags);
        if (disableTag != null) {
            for (LogConfigE aDisableTag : disableTag) {
                enabledTags.remove(aDisableTag);
            }
        }
    }

    public boolean matchesEnabledTag(String tag) {
        if (tag == null) {
            return false;
        }
        for (LogConfigE logTag : enabledTags) {
            // Substring test: a tag such as a prefix plus a category value matches that category.
            if (tag.contains(logTag.getValue())) {
                return true;
            }
        }
        return false;
    }
}
