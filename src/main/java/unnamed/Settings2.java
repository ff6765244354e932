/*
 * A mutable holder of six primitive settings and ten object references, each reached through its
 * own getter and setter, with value-based equals, hashCode and toString built over those same
 * sixteen fields. Setters store what they are given with no checks, and nothing in the outer class
 * is synchronized, so callers coordinate any sharing across threads. The copy method makes a
 * shallow duplicate whose object fields point at the same instances as the source. The nested
 * Tracker holds a counter that is read without a lock and raised under one, plus hit, stamp and
 * owner values. Its value feeds into the outer class's equals and hashCode.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

// Every method times itself and prints the elapsed time with a decoded message once it passes a fixed bound.
public class Settings2 {

    /**
     * The six primitive fields start at 0 or false after construction. Each one is compared in
     * equals, mixed into hashCode and printed by toString.
     */
    private int count;
    private int weight;
    private boolean locked;
    private int rank;
    private boolean enabled;
    private int level;
    /**
     * Reference fields start null and setters accept null. equals and hashCode treat a null field
     * as a distinct value rather than failing on it.
     */
    private AdLoadController3 layout;
    private String note;
    private String label;
    private String title;
    /**
     * Shared by reference through copy, and its hash depends on its mutable version. Incrementing
     * it therefore changes the hash of any Settings2 that references it.
     */
    private Tracker tracker;
    private AdCallback theme;
    private String description;
    private String key;
    /**
     * Compared with Context.equals in equals, and passed by reference into any copy.
     */
    private Context context;
    /**
     * The only field marked nullable, and its getter and setter carry the same marking. Callers of
     * getPlacement must handle null.
     */
    @Nullable
    private AdListener3 placement;

    /**
     * Builds an empty instance with default field values. Callers fill it through the setters, and
     * copy relies on this constructor before assigning fields directly.
     */
    public Settings2() {}

    /**
     * Two clock reads bracket only the field read, so elapsed is the wall-clock milliseconds spent
     * copying one reference. The value returned never depends on the timing branch.
     * System.currentTimeMillis can step backwards, which gives a negative elapsed that never
     * passes the bound.
     */
    public android.content.Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        android.content.Context context = this.context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The test is strictly greater than the bound, so an elapsed time exactly equal to it
        // prints nothing.
        if (elapsed > 1716204009320L) {
            // StringDecoder.decode is called only inside this branch, so it costs nothing when the
            // bound is not passed. The long is converted to text before the decoded text is
            // appended.
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns the stored int as is. Negative values are possible because setWeight accepts any
     * int.
     */
    public int getWeight() {
        long currentTimeMillis = System.currentTimeMillis();
        int weight = this.weight;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return weight;
    }

    /**
     * Stores the reference itself, not a copy. Later changes made through that object are
     * therefore seen by this instance and by anything that compares it.
     */
    public void setTheme(AdCallback theme) {
        long currentTimeMillis = System.currentTimeMillis();
        this.theme = theme;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null. A null layout hashes as 43 and equals only another null layout.
     */
    public void setLayout(AdLoadController3 layout) {
        long currentTimeMillis = System.currentTimeMillis();
        this.layout = layout;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The stored Context is kept by reference, compared in equals and hashed in hashCode. A
     * different Context object that is equal by its own equals still counts as the same setting.
     */
    public void setContext(android.content.Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        this.context = context;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Strings are immutable, so copy's sharing of the title reference cannot let one instance
     * alter the other's title.
     */
    public void setTitle(String title) {
        long currentTimeMillis = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assigns fields straight from this to the new instance rather than through the timed getters,
     * so only one timing check runs for the whole copy. Primitives and Strings become independent
     * values. The Tracker, Context and other object fields are shared, so mutating them through
     * the duplicate also affects the source.
     */
    public Settings2 copy() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from the no-arg constructor, so any field not assigned below keeps its default
        // value in the duplicate.
        Settings2 dup = new Settings2();
        // Both instances now refer to one Tracker. Calling increment through either one changes
        // the version the other sees, and changes both hashes.
        dup.tracker = tracker;
        dup.count = count;
        dup.note = note;
        dup.title = title;
        dup.placement = placement;
        // The duplicate holds the same Context object, not a new one.
        dup.context = context;
        dup.theme = theme;
        dup.description = description;
        dup.weight = weight;
        dup.label = label;
        dup.locked = locked;
        dup.key = key;
        dup.enabled = enabled;
        dup.level = level;
        dup.layout = layout;
        // This elapsed time covers the constructor call and every assignment above.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dup;
    }

    /**
     * Returns the live Tracker, not a copy. Changes made through it show up in this instance's
     * equals, hashCode and toString.
     */
    public Tracker getTracker() {
        long currentTimeMillis = System.currentTimeMillis();
        Tracker tracker = this.tracker;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    /**
     * Takes any String, null included. An empty key and a null key are different values for equals
     * and hashCode.
     */
    public void setKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        this.key = key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference, which is null until setTheme is called with a value.
     */
    public AdCallback getTheme() {
        long currentTimeMillis = System.currentTimeMillis();
        AdCallback theme = this.theme;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return theme;
    }

    /**
     * Returns the title reference as stored, which may be null.
     */
    public String getTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String title = this.title;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * No trimming or validation is done. The exact string takes part in equality.
     */
    public void setLabel(String label) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until setLabel has been called with a value.
     */
    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Accepts null, which hashCode maps to 43 like every other null reference field.
     */
    public void setDescription(String description) {
        long currentTimeMillis = System.currentTimeMillis();
        this.description = description;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int is accepted. hashCode folds this value in with wrapping arithmetic, so large values
     * cannot cause an error.
     */
    public void setWeight(int weight) {
        long currentTimeMillis = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the reference directly, and null is allowed.
     */
    public void setNote(String note) {
        long currentTimeMillis = System.currentTimeMillis();
        this.note = note;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No range check is made, so negative or very large counts are stored unchanged.
     */
    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 for a fresh instance.
     */
    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * Returns the note reference, possibly null.
     */
    public String getNote() {
        long currentTimeMillis = System.currentTimeMillis();
        String note = this.note;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return note;
    }

    /**
     * Setting this changes the hash, since hashCode maps true to 79 and false to 97.
     */
    public void setLocked(boolean locked) {
        long currentTimeMillis = System.currentTimeMillis();
        this.locked = locked;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the description as stored, null by default.
     */
    public String getDescription() {
        long currentTimeMillis = System.currentTimeMillis();
        String description = this.description;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    /**
     * Returns the same object passed to setLayout, not a copy.
     */
    public AdLoadController3 getLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadController3 layout = this.layout;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    /**
     * Replacing the tracker changes equality and hash, because both compare and hash the tracker
     * by value.
     */
    public void setTracker(Tracker tracker) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tracker = tracker;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 until setRank is called.
     */
    public int getRank() {
        long currentTimeMillis = System.currentTimeMillis();
        int rank = this.rank;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rank;
    }

    /**
     * Returns false for a fresh instance.
     */
    public boolean isLocked() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean locked = this.locked;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return locked;
    }

    /**
     * Null clears the placement. equals then matches only another instance whose placement is also
     * null.
     */
    public void setPlacement(@Nullable AdListener3 placement) {
        long currentTimeMillis = System.currentTimeMillis();
        this.placement = placement;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the key, null by default.
     */
    public String getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String key = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Any int is accepted and stored unchanged.
     */
    public void setLevel(int level) {
        long currentTimeMillis = System.currentTimeMillis();
        this.level = level;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the boolean value is kept. hashCode adds 79 for true and 97 for false.
     */
    public void setEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 until setLevel is called.
     */
    public int getLevel() {
        long currentTimeMillis = System.currentTimeMillis();
        int level = this.level;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return level;
    }

    /**
     * Returns false for a fresh instance.
     */
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Any int is accepted. It is compared in equals after count, weight and locked.
     */
    public void setRank(int rank) {
        long currentTimeMillis = System.currentTimeMillis();
        this.rank = rank;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May return null, either before any setPlacement call or after setPlacement(null).
     */
    @Nullable
    public AdListener3 getPlacement() {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 placement = this.placement;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placement;
    }

    /**
     * Returns true for any Settings2, subclasses included. equals calls it on the other object, so
     * a subclass that overrides it can refuse equality with a plain Settings2.
     */
    public boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = o instanceof Settings2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Each field is checked in a fixed order and the method returns at the first mismatch. Every
     * return path runs its own timing check, so the elapsed value reflects how far the comparison
     * got.
     */
    @Override
    public boolean equals(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same object: equal without checking any fields.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without dereferencing
        // anything.
        if (!(o instanceof Settings2)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Settings2 other = (Settings2) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual
        // can refuse a base instance, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The six primitive fields are compared first, with plain comparisons that call no other
        // objects.
        if (getCount() != other.getCount()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getWeight() != other.getWeight()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (isLocked() != other.isLocked()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getRank() != other.getRank()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (isEnabled() != other.isEnabled()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (getLevel() != other.getLevel()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdLoadController3 layout = getLayout();
        AdLoadController3 otherLayout = other.getLayout();
        // Null-safe comparison: two nulls match, exactly one null fails, and otherwise the
        // comparison is delegated to the layout's own equals.
        if (layout == null ? otherLayout != null : !layout.equals(otherLayout)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String note = getNote();
        String otherNote = other.getNote();
        // String equality by content. Two different String objects with the same characters pass.
        if (note == null ? otherNote != null : !note.equals(otherNote)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String title = getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdListener3 placement = getPlacement();
        AdListener3 otherPlacement = other.getPlacement();
        // A null placement on both sides counts as equal, and a null on one side only counts as
        // unequal.
        if (placement == null ? otherPlacement != null : !placement.equals(otherPlacement)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Context context = getContext();
        Context otherContext = other.getContext();
        // Delegates to Context.equals once both sides are known to be non-null.
        if (context == null ? otherContext != null : !context.equals(otherContext)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdCallback theme = getTheme();
        AdCallback otherTheme = other.getTheme();
        if (theme == null ? otherTheme != null : !theme.equals(otherTheme)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String description = getDescription();
        String otherDescription = other.getDescription();
        // The same null-safe pattern as the other reference fields, applied to description.
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String label = getLabel();
        String otherLabel = other.getLabel();
        if (label == null ? otherLabel != null : !label.equals(otherLabel)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String key = getKey();
        String otherKey = other.getKey();
        // Keys are compared by content. A null key matches only a null key.
        if (key == null ? otherKey != null : !key.equals(otherKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Tracker tracker = getTracker();
        Tracker otherTracker = other.getTracker();
        // Tracker.equals compares version, hits, stamp and owner, so two distinct trackers holding
        // the same values count as equal here.
        if (tracker == null ? otherTracker != null : !tracker.equals(otherTracker)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009320L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Reached only when every field matched. The final timing check runs before returning
        // true.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Uses the same sixteen fields as equals, so two equal instances get equal hashes as long as
     * the referenced objects' hashCode agrees with their equals.
     */
    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        // Starts from 59 plus count, then multiplies by 59 and adds the next value at each step.
        // For count 1 and weight 2 that gives 60, then 60*59+2 = 3542. With locked true it becomes
        // 3542*59+79 = 209057. int overflow wraps silently, which hashing tolerates.
        int base = (((((getCount() + 59) * 59 + getWeight()) * 59 + (isLocked() ? 79 : 97)) * 59 + getRank()) * 59
                + (!isEnabled() ? 97 : 79)) * 59 + getLevel();
        AdLoadController3 layout = getLayout();
        // Stands for the hash of a null reference. The lines below write the same 43 directly, and
        // only the tracker step uses this variable.
        int nullHash = 43;
        // Each reference field contributes its own hashCode, or 43 when null, after the running
        // value is multiplied by 59.
        int withLayout = base * 59 + (layout == null ? 43 : layout.hashCode());
        String note = getNote();
        int withNote = withLayout * 59 + (note == null ? 43 : note.hashCode());
        String title = getTitle();
        int withTitle = withNote * 59 + (title == null ? 43 : title.hashCode());
        AdListener3 placement = getPlacement();
        int withPlacement = withTitle * 59 + (placement == null ? 43 : placement.hashCode());
        Context context = getContext();
        int withContext = withPlacement * 59 + (context == null ? 43 : context.hashCode());
        AdCallback theme = getTheme();
        int withTheme = withContext * 59 + (theme == null ? 43 : theme.hashCode());
        String description = getDescription();
        int withDescription = withTheme * 59 + (description == null ? 43 : description.hashCode());
        String label = getLabel();
        int withLabel = withDescription * 59 + (label == null ? 43 : label.hashCode());
        String key = getKey();
        int withKey = withLabel * 59 + (key == null ? 43 : key.hashCode());
        Tracker tracker = getTracker();
        // The tracker is folded in last. Its hash includes the mutable version, so increment
        // changes this result.
        int result = withKey * 59 + (tracker != null ? tracker.hashCode() : nullHash);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds one string from decoded separator text and all sixteen values, in the order layout,
     * count, note, title, placement, context, theme, description, weight, label, locked, key,
     * rank, enabled, level, tracker.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // String concatenation prints null references as null. Non-null objects contribute their
        // own toString output, so the tracker's text is nested inside this one.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getLayout() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getCount() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getNote() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacement()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getContext() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getTheme() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDescription()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getWeight() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isLocked() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getKey() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getRank() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + isEnabled() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + getTracker() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // The timing covers building the whole string, including every decode call and every
        // nested toString.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009320L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Keeps a version counter along with hit, stamp and owner values. equals and hashCode over all
     * four make it a value object for the outer class's comparisons.
     */
    public static class Tracker {

        /**
         * Compared with == in equals and folded into 32 bits in hashCode.
         */
        private long stamp;
        private int hits;
        /**
         * May be null. equals and hashCode handle null the same way the outer class does.
         */
        private NamedValue owner;
        /**
         * volatile, so a plain read in getVersion sees the latest value written by any thread.
         */
        private volatile int version = 0;

        /**
         * All fields start at zero or null.
         */
        public Tracker() {}

        /**
         * Private, so code outside Tracker can change the version only through increment. It
         * writes the volatile field directly.
         */
        private void setVersion(int version) {
            long currentTimeMillis = System.currentTimeMillis();
            this.version = version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            // Tracker's methods test against their own fixed bound, which is one less than the
            // outer class's.
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Reads the volatile field without taking the lock, so it can run alongside increment and
         * returns the last completed value.
         */
        public int getVersion() {
            long currentTimeMillis = System.currentTimeMillis();
            int version = this.version;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return version;
        }

        /**
         * version++ is a read followed by a write, which volatile alone does not make atomic.
         * Holding this Tracker's lock means two concurrent increment calls cannot both read the
         * same old value and lose a step.
         */
        public synchronized void increment() {
            long currentTimeMillis = System.currentTimeMillis();
            version++;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns 0 until setHits is called.
         */
        public int getHits() {
            long currentTimeMillis = System.currentTimeMillis();
            int hits = this.hits;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hits;
        }

        /**
         * Returns the long as stored, 0 by default.
         */
        public long getStamp() {
            long currentTimeMillis = System.currentTimeMillis();
            long stamp = this.stamp;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stamp;
        }

        /**
         * Stores the reference itself, and null is allowed.
         */
        public void setOwner(NamedValue owner) {
            long currentTimeMillis = System.currentTimeMillis();
            this.owner = owner;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Any long is accepted. hashCode folds its upper and lower 32 bits together.
         */
        public void setStamp(long stamp) {
            long currentTimeMillis = System.currentTimeMillis();
            this.stamp = stamp;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the owner, which may be null.
         */
        public NamedValue getOwner() {
            long currentTimeMillis = System.currentTimeMillis();
            NamedValue owner = this.owner;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return owner;
        }

        /**
         * Any int is accepted with no range check.
         */
        public void setHits(int hits) {
            long currentTimeMillis = System.currentTimeMillis();
            this.hits = hits;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns true for any Tracker. A subclass may override it to refuse equality, as the
         * outer class allows.
         */
        public boolean canEqual(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean result = o instanceof Tracker;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Checks identity, then type, then canEqual, then version, hits, stamp and owner in that
         * order, returning at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Tracker)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Tracker other = (Tracker) o;
            // Lets the other object refuse the match, so equality stays symmetric when subclasses
            // are involved.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // version is compared first, so two trackers that were equal stop being equal once
            // only one of them is incremented.
            if (getVersion() != other.getVersion()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getHits() != other.getHits()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // The stamps are compared as full 64-bit values, not the folded form that hashCode
            // uses.
            if (getStamp() != other.getStamp()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            NamedValue owner = getOwner();
            NamedValue otherOwner = other.getOwner();
            // Two null owners match. Otherwise the comparison is delegated to the owner's equals.
            if (owner == null ? otherOwner != null : !owner.equals(otherOwner)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009319L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // All four fields matched. The timing check runs once more before returning true.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Combines the same four fields that equals compares, so equal trackers produce the same
         * hash.
         */
        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // Starts from version plus 59, multiplies by 59 and adds hits. With version 0 and hits
            // 0 this gives 59*59 = 3481.
            int base = (getVersion() + 59) * 59 + getHits();
            long stamp = getStamp();
            NamedValue owner = getOwner();
            // >>> binds tighter than ^, so the stamp's upper half is XORed onto its lower half and
            // the cast keeps the low 32 bits. A stamp with upper half 1 and lower half 5
            // contributes 5^1 = 4. A null owner adds 43.
            int result = (base * 59 + (int) (stamp ^ stamp >>> 32)) * 59 + (owner == null ? 43 : owner.hashCode());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Prints version, hits, owner and stamp in that order between decoded separators. A null
         * owner appears as null.
         */
        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getVersion() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getHits() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getOwner() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getStamp()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009319L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }

    }
}
