/*
 * Keeps a per-day set of keys recorded from event callbacks and uses it to decide, by random
 * sampling, whether a later status check returns 5. Nothing happens until configure receives a
 * non-empty whitelist, because logEvent and checkStatus both return early while the filter is
 * disabled. logEvent adds a key when the event value and error description match the target pair,
 * and removes it on any other event for the same step; checkStatus then looks the key up for
 * whitelisted tags. Both paths call resetDailyCountsIfNeeded first, so the set is emptied once the
 * day of month changes between calls.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class AdFrequencyFilter implements AdEventSink {
    /**
     * Set only by configure; false until a non-empty whitelist arrives, and while false every
     * callback returns at once.
     */
    private boolean enabled;
    /**
     * Threshold compared against a draw in 0..99, so 30 gives roughly a 30% chance of returning 5;
     * a value of 0 or less never passes, and 100 or more always passes.
     */
    private int percent;
    /**
     * Tags accepted by checkStatus; it is the same list object passed to configure, so later
     * changes the caller makes to that list are seen here.
     */
    private List<String> whitelist;
    private final String targetTag;
    private final int targetEventType;
    /**
     * Day of month seen at the last reset check; -1 means no check has run yet, so the first call
     * only records the day and clears nothing.
     */
    private int lastDay;
    /**
     * Keys recorded by logEvent for the current day; because it is a Set, adding a key already
     * present returns false and skips the log message.
     */
    private Set<String> shownKeys;

    public AdFrequencyFilter() {
        this.targetEventType = 20001;
        this.targetTag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        this.lastDay = -1;
        this.shownKeys = new HashSet<String>();
        this.enabled = false;
    }

    /**
     * Returns key unchanged; the add and remove in logEvent and the lookup in checkStatus all go
     * through it, so any change here has to keep those three uses consistent.
     */
    private String normalizeKey(String key) {
        long ts = System.currentTimeMillis();
        String result = key;
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Clears the recorded keys when the day of month changes
    private void resetDailyCountsIfNeeded() {
        long ts = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // Field 5 is Calendar.DAY_OF_MONTH, so the set clears whenever the date number differs
        // from the last call, for example 14 to 15 or 31 to 1.
        int currentDay = calendar.get(5);
        if (this.lastDay == -1) {
            this.lastDay = currentDay;
        } else if (this.lastDay != currentDay) {
            this.shownKeys.clear();
            this.lastDay = currentDay;
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only events whose step equals the configured step are counted; the key is logged once when
     * it is newly added or actually removed, and no message is written when the set is left
     * unchanged.
     */
    @Override
    public void logEvent(String tag, String key, String step, int value, String errorDesc) {
        long ts = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(step)) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Runs before the add or remove so that keys from a previous day are dropped before
        // today's change is applied.
        this.resetDailyCountsIfNeeded();
        // Example: value 20001 with errorDesc equal to targetTag adds the key; value 20001 with
        // any other description, or any other value, falls to the else branch and removes it.
        if (value == this.targetEventType && this.targetTag.equals(errorDesc)) {
            if (this.shownKeys.add(this.normalizeKey(key))) {
                AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key + "   " + tag);
            }
        } else if (this.shownKeys.remove(this.normalizeKey(key))) {
            AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key + "   " + tag + value + "  " + errorDesc);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces percent and whitelist and recomputes enabled; a null or empty list disables the
     * filter whatever percent is, and the new settings are reported through AdEventDispatcher.
     */
    public void configure(int percent, List<String> whitelist) {
        long ts = System.currentTimeMillis();
        this.percent = percent;
        this.whitelist = whitelist;
        this.enabled = (whitelist != null && whitelist.size() > 0);
        String details = (whitelist != null) ? whitelist.toString() : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
        AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + percent + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + details + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + (this.enabled ? IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) : IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{})) + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts the call and changes no state.
     */
    @Override
    public void logError(String tag, String key, String step) {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    // Returns 5 when a recorded key is sampled within the configured percentage, otherwise 0
    @Override
    public int checkStatus(String key, String step, String tag, boolean isHit, boolean isBuild) {
        // Checks run in order, and each returns 0 before the daily reset: filter disabled, step
        // mismatch, isBuild or isHit true, then a tag that is empty or not in the whitelist; such
        // calls therefore never clear the set.
        long ts = System.currentTimeMillis();
        if (!this.enabled) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}).equals(step)) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (isBuild || isHit) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (TextUtils.isEmpty(tag) || this.whitelist == null || !this.whitelist.contains(tag)) {
            long elapsed = System.currentTimeMillis() - ts;
            if (elapsed > 1716204009268L) {
                System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        this.resetDailyCountsIfNeeded();
        if (this.shownKeys.contains(this.normalizeKey(key))) {
            // nextInt(100) yields 0..99; with percent 25, draws 0 to 24 return 5, and draws 25 to
            // 99 log and fall through to 0.
            int index = new Random().nextInt(100);
            if (index < this.percent) {
                AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key);
                long elapsed = System.currentTimeMillis() - ts;
                if (elapsed > 1716204009268L) {
                    System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return 5;
            }
            // Sampled out: the key stays recorded, so a later call for the same key can still
            // return 5.
            AdEventDispatcher.getInstance().logMessage(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}), IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}) + key);
        }
        long elapsed = System.currentTimeMillis() - ts;
        if (elapsed > 1716204009268L) {
            System.out.println(elapsed + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
