/*
 * Holds a ticket record in plain mutable fields, plus a nested TicketDetails value, exposed
 * through getters and setters that store and return values without checks. Every method reads
 * System.currentTimeMillis before and after its work. It prints the elapsed milliseconds joined to
 * the result of StringDecoder.decode only when that difference exceeds a fixed long constant.
 * Ticket.equals compares the primitive fields first, then the string fields, then hands off to
 * TicketDetails.equals; hashCode folds the same fields with multiplier 59, so equal tickets hash
 * alike. No state is shared between instances and no call order is required.
 */
package unnamed;

/**
 * No method here synchronizes, so one instance used from several threads needs outside locking
 * around reads and writes.
 */
public class Ticket {

    private String title;
    private String subject;
    /**
     * Kept apart from revision: equals and hashCode compare both, but isUnversioned looks only at
     * revision.
     */
    private int version;
    private String description;
    private String notes;
    private String tag;
    private String owner;
    /**
     * An int that defaults to 0, which is exactly the value isUnversioned treats as having no
     * revision.
     */
    private int revision;
    /**
     * Compared through TicketDetails.equals and hashed through TicketDetails.hashCode; null is
     * allowed and handled by the null checks in both.
     */
    private TicketDetails details;
    /**
     * The explicit false matches the language default; hashCode maps this flag to 79 when true and
     * 97 when false.
     */
    private boolean active = false;

    /**
     * Gets the title of this Ticket.
     *
     * @return this title
     *
     */
    public String getTitle() {

        // The clock is read before the field so that elapsed covers only this method's own work;
        // the same start, end and elapsed steps wrap every method in both classes.
        long start = System.currentTimeMillis();

        String var;

        // The value is captured before the timing check, so whatever happens in the branch below,
        // the returned title is the one read here.
        var = title;

        long end = System.currentTimeMillis();

        // Both readings come from the wall clock in milliseconds, so a clock step backward between
        // them can make elapsed negative, which simply fails the comparison below.
        long elapsed = end - start;

        // Output happens only when elapsed is greater than this fixed constant; otherwise the
        // getter has no visible side effect.
        if (elapsed > 1716204010021L) {
            // StringDecoder.decode runs only inside the branch, so its cost is paid only when
            // something is printed.
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the title of this Ticket.
     *
     * @param title the title of this Ticket.
     *
     */
    public void setTitle(String title) {

        // The setter accepts any reference, including null, and stores it as given; a null title
        // later compares equal to another null title in equals.
        long start = System.currentTimeMillis();

        this.title = title;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the subject of this Ticket.
     *
     * @return the subject
     *
     */
    public String getSubject() {

        // Reads subject under the same timing wrapper as getTitle; the value in var is fixed
        // before the check and returned unchanged.
        long start = System.currentTimeMillis();

        String var;

        var = subject;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Stores subject without validation; since equals and hashCode both read it, changing it while
     * the ticket sits in a hash-based collection changes its hash there.
     */
    public void setSubject(String subject) {

        long start = System.currentTimeMillis();

        this.subject = subject;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the int field, which starts at 0 and is unrelated to revision; equals compares it
     * second, after revision.
     */
    public int getVersion() {

        long start = System.currentTimeMillis();

        int var;

        var = version;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the version of this Ticket.
     *
     * @param version the version of this Ticket.
     *
     */
    public void setVersion(int version) {

        // Any int is accepted, negatives included; hashCode adds the value directly as its second
        // folded term.
        long start = System.currentTimeMillis();

        this.version = version;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets a description of this Ticket.
     *
     * @return the description
     *
     */
    public String getDescription() {

        // Reads description under the timing wrapper; a null description is returned as null, not
        // replaced by a default.
        long start = System.currentTimeMillis();

        String var;

        var = description;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the description of this Ticket.
     *
     * @param description the description of this Ticket
     *
     */
    public void setDescription(String description) {

        // Stores description as given; equals compares it with String.equals, so case and
        // whitespace differences make tickets unequal.
        long start = System.currentTimeMillis();

        this.description = description;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the notes of this Ticket.
     *
     * @return the notes
     *
     */
    public String getNotes() {

        // Reads notes under the timing wrapper and returns the captured reference.
        long start = System.currentTimeMillis();

        String var;

        var = notes;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the notes of this Ticket.
     *
     * @param notes the notes of this Ticket.
     *
     */
    public void setNotes(String notes) {

        // Stores notes as given, null included; hashCode then substitutes 43 for the null value.
        long start = System.currentTimeMillis();

        this.notes = notes;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the tag of this Ticket.
     *
     * @return the tag
     *
     */
    public String getTag() {

        // Reads tag under the timing wrapper; tag takes part in equals, hashCode and toString like
        // the other string fields.
        long start = System.currentTimeMillis();

        String var;

        var = tag;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the tag of this Ticket.
     *
     * @param tag the tag of this Ticket.
     *
     */
    public void setTag(String tag) {

        // Stores tag without checks; an empty string and null are different values for equals.
        long start = System.currentTimeMillis();

        this.tag = tag;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the owner of this Ticket.
     *
     * @return the owner
     *
     */
    public String getOwner() {

        // Reads owner under the timing wrapper and returns the captured reference.
        long start = System.currentTimeMillis();

        String var;

        var = owner;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the Owner of this Ticket.
     *
     * @param owner the Owner of this Ticket.
     *
     */
    public void setOwner(String owner) {

        // Stores owner as given; owner is compared after tag and before details in equals.
        long start = System.currentTimeMillis();

        this.owner = owner;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gets the details of this Ticket.
     *
     * @return the details
     *
     */
    public TicketDetails getDetails() {

        // Returns the held TicketDetails object itself, so changes made through the returned
        // object also change this ticket's equals and hashCode results.
        long start = System.currentTimeMillis();

        TicketDetails var;

        var = details;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the details of this Ticket.
     *
     * @param details the details of this Ticket
     *
     */
    public void setDetails(TicketDetails details) {

        // Stores the reference; with null, equals requires the other ticket's details to be null
        // too, and hashCode uses 43 for it.
        long start = System.currentTimeMillis();

        this.details = details;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns revision, which equals checks first and hashCode folds in first.
     */
    public int getRevision() {

        long start = System.currentTimeMillis();

        int var;

        var = revision;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the revision number of this Ticket.
     *
     * @param revision the revision number of this Ticket.
     *
     */
    public void setRevision(int revision) {

        // Setting 0 makes isUnversioned return true again; any non-zero value, negative included,
        // makes it return false.
        long start = System.currentTimeMillis();

        this.revision = revision;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Determines whether this Ticket is active.
     *
     * @return true if this ticket is active
     *
     */
    public boolean isActive() {
        // Reads active under the timing wrapper; a new Ticket returns false until setActive(true)
        // is called.
        long start = System.currentTimeMillis();

        boolean var;

        var = active;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Sets the active status of this Ticket.
     *
     * @param active the active status of this Ticket
     *
     */
    public void setActive(boolean active) {

        // Stores the flag; because equals and hashCode read it, toggling it changes both results
        // for this ticket.
        long start = System.currentTimeMillis();

        this.active = active;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Determines whether this ticket has no revision number.
     *
     * @return true if the revision number of this Ticket is zero
     *
     */
    public boolean isUnversioned() {

        long start = System.currentTimeMillis();

        // Only revision decides this, not version: a new Ticket has revision 0 and returns true;
        // after setRevision(3), 3 == 0 is false.
        boolean var = revision == 0;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010021L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Checks the cheap int and boolean fields before strings and details, so most unequal pairs
     * exit early; each return path repeats the timing check before it returns.
     */
    @Override
    public boolean equals(Object o) {

        long start = System.currentTimeMillis();

        // Identity short-cut: an object is equal to itself without reading any field.
        if (o == this) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof Ticket)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // The cast cannot throw ClassCastException because the instanceof test above already
        // passed.
        final Ticket other = (Ticket) o;
        // Asks the other object whether it accepts this one; a subclass whose canEqual rejects
        // plain Tickets makes the comparison false in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual(this)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // Revision is compared first; a mismatch ends the comparison before any string is read.
        if (this.getRevision() != other.getRevision()) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // Version is compared separately, so two tickets with the same revision but different
        // versions are unequal.
        if (this.getVersion() != other.getVersion()) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // The active flag must match as well; equals has no field it ignores among the ten stored
        // fields.
        if (this.isActive() != other.isActive()) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        // Getters are used instead of fields, so a subclass that overrides a getter has its value
        // compared.
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();

        // Null-aware test: two nulls count as equal, one null against a value is unequal, and
        // otherwise String.equals decides.
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$subject = this.getSubject();
        final Object other$subject = other.getSubject();

        if (this$subject == null ? other$subject != null : !this$subject.equals(other$subject)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();

        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$notes = this.getNotes();
        final Object other$notes = other.getNotes();

        if (this$notes == null ? other$notes != null : !this$notes.equals(other$notes)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$tag = this.getTag();
        final Object other$tag = other.getTag();

        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010022L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$owner = this.getOwner();
        final Object other$owner = other.getOwner();

        if (this$owner == null ? other$owner != null : !this$owner.equals(other$owner)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010022L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();

        // Details are compared through TicketDetails.equals, which checks its own fields and the
        // contents of its items array.
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) {

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010022L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        // Reached only when all ten fields matched.
        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Returns true for any Ticket, subclasses included; equals calls it on the other object, not
     * on this one.
     */
    public boolean canEqual(Object other) {

        long start = System.currentTimeMillis();

        boolean var = other instanceof Ticket;

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Folds the same ten fields that equals compares, so tickets that are equal always get the
     * same hash.
     */
    @Override
    public int hashCode() {

        long start = System.currentTimeMillis();

        // Worked example for a new Ticket: 1*59+0 = 59, then 59*59+0 = 3481, then 3481*59+97 =
        // 205476. Each null string then applies result*59+43, and int overflow wraps silently.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getRevision();
        result = result * PRIME + this.getVersion();
        // Distinct constants for true and false mean two tickets that differ only in active
        // usually hash differently.
        result = result * PRIME + (this.isActive() ? 79 : 97);
        final Object $title = this.getTitle();
        // Null fields contribute 43 instead of calling hashCode on null, which would throw.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $subject = this.getSubject();
        result = result * PRIME + ($subject == null ? 43 : $subject.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        final Object $notes = this.getNotes();
        result = result * PRIME + ($notes == null ? 43 : $notes.hashCode());
        final Object $tag = this.getTag();
        result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
        final Object $owner = this.getOwner();
        result = result * PRIME + ($owner == null ? 43 : $owner.hashCode());
        final Object $details = this.getDetails();
        // The details term comes from TicketDetails.hashCode, including its items array contents.
        result = result * PRIME + ($details == null ? 43 : $details.hashCode());

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Builds the text by joining StringDecoder.decode results with field values in the order
     * revision, title, subject, version, description, notes, tag, owner, details, active; this
     * order differs from the order in equals.
     */
    @Override
    public String toString() {

        long start = System.currentTimeMillis();

        // String concatenation turns null fields into the text null, and a non-null details value
        // is rendered through TicketDetails.toString.
        String var = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSubject() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getNotes() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDetails() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{});

        long end = System.currentTimeMillis();

        long elapsed = end - start;

        if (elapsed > 1716204010022L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return var;
    }

    /**
     * Details attached to a Ticket.
     */
    public static final class TicketDetails {

        /**
         * Static nested class, so it holds no reference to an enclosing Ticket; being final, its
         * equals uses a plain instanceof check with no canEqual.
         */
        private String name;
        private String source;
        private String format;
        private String location;
        /**
         * Compared first in equals and folded first in hashCode.
         */
        private int count;
        private String code;
        private String kind;
        /**
         * Compared by content through Arrays.deepEquals and hashed with Arrays.deepHashCode, so
         * two distinct arrays holding equal strings count as equal.
         */
        private String[] items;

        /**
         * Reads name under the same timing wrapper as the Ticket getters and returns the captured
         * value.
         */
        public String getName() {

            long start = System.currentTimeMillis();

            String var;

            var = name;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the name.
         *
         * @param name the name
         *
         */
        public void setName(String name) {

            // Stores name as given, null included.
            long start = System.currentTimeMillis();

            this.name = name;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the source.
         *
         * @return the source
         *
         */
        public String getSource() {

            // Reads source under the timing wrapper; source is compared right after name in
            // equals.
            long start = System.currentTimeMillis();

            String var;

            var = source;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Stores source without validation, null included.
         */
        public void setSource(String source) {

            long start = System.currentTimeMillis();

            this.source = source;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the format.
         *
         * @return the format
         *
         */
        public String getFormat() {

            // Reads format under the timing wrapper and returns the captured reference.
            long start = System.currentTimeMillis();

            String var;

            var = format;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the format.
         *
         * @param format the format
         *
         */
        public void setFormat(String format) {

            // Stores format as given; equals compares it after kind.
            long start = System.currentTimeMillis();

            this.format = format;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the location.
         *
         * @return the location
         *
         */
        public String getLocation() {

            // Reads location under the timing wrapper; location is the last string field that
            // equals compares.
            long start = System.currentTimeMillis();

            String var;

            var = location;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the location.
         *
         * @param location the location
         *
         */
        public void setLocation(String location) {

            // Stores location as given, null included.
            long start = System.currentTimeMillis();

            this.location = location;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the kind.
         *
         * @return the kind
         *
         */
        public String getKind() {

            // Reads kind under the timing wrapper and returns the captured reference.
            long start = System.currentTimeMillis();

            String var;

            var = kind;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the kind.
         *
         * @param kind the kind
         *
         */
        public void setKind(String kind) {

            // Stores kind as given; it takes part in equals, hashCode and toString.
            long start = System.currentTimeMillis();

            this.kind = kind;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the count.
         *
         * @return the count
         *
         */
        public int getCount() {

            // Returns count, which defaults to 0 and is the first field equals compares.
            long start = System.currentTimeMillis();

            int var;

            var = count;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the count.
         *
         * @param count the count
         *
         */
        public void setCount(int count) {

            // Any int is accepted; hashCode adds it directly as its first term.
            long start = System.currentTimeMillis();

            this.count = count;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the code.
         *
         * @return the code
         *
         */
        public String getCode() {

            // Reads code under the timing wrapper and returns the captured reference.
            long start = System.currentTimeMillis();

            String var;

            var = code;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the code.
         *
         * @param code the code
         *
         */
        public void setCode(String code) {

            // Stores code as given; equals compares it after format.
            long start = System.currentTimeMillis();

            this.code = code;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Gets the items.
         *
         * @return the items
         *
         */
        public String[] getItems() {

            // Returns the stored array itself, so writing into it changes what equals and hashCode
            // see for this object.
            long start = System.currentTimeMillis();

            String[] var;

            var = items;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }

        /**
         * Sets the items.
         *
         * @param items the items
         */
        public void setItems(String[] items) {

            long start = System.currentTimeMillis();

            // The caller's array reference is kept as is, so later writes through the caller's
            // reference are seen here; null is accepted.
            this.items = items;

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares in the order count, name, source, kind, format, code, location, items; each
         * return path repeats the timing check.
         */
        @Override
        public boolean equals(Object o) {

            long start = System.currentTimeMillis();

            if (o == this) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
            // instanceof is false for null and for any non-TicketDetails, a Ticket included.
            if (!(o instanceof Ticket.TicketDetails)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Ticket.TicketDetails other = (Ticket.TicketDetails) o;

            // The int count is checked before any string so a mismatch exits cheaply.
            if (this.getCount() != other.getCount()) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$name = this.getName();
            final Object other$name = other.getName();

            // Same null-aware test as in Ticket.equals: both null is equal, exactly one null is
            // unequal, and otherwise equals decides.
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$source = this.getSource();
            final Object other$source = other.getSource();

            if (this$source == null ? other$source != null : !this$source.equals(other$source)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$kind = this.getKind();
            final Object other$kind = other.getKind();

            if (this$kind == null ? other$kind != null : !this$kind.equals(other$kind)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$format = this.getFormat();
            final Object other$format = other.getFormat();

            if (this$format == null ? other$format != null : !this$format.equals(other$format)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$code = this.getCode();
            final Object other$code = other.getCode();

            if (this$code == null ? other$code != null : !this$code.equals(other$code)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            final Object this$location = this.getLocation();
            final Object other$location = other.getLocation();

            if (this$location == null ? other$location != null : !this$location.equals(other$location)) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }
            // deepEquals treats two null arrays as equal and null against an array as unequal;
            // otherwise lengths and elements must match pairwise. For example, {"a", null} equals
            // {"a", null}, but {"a"} differs from {"a", "b"}.
            if (!java.util.Arrays.deepEquals(this.getItems(), other.getItems())) {

                long end = System.currentTimeMillis();

                long elapsed = end - start;

                if (elapsed > 1716204010021L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return false;
            }

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return true;
        }

        /**
         * Folds the same eight fields that equals compares, so equal details always hash alike.
         */
        @Override
        public int hashCode() {

            long start = System.currentTimeMillis();

            // For a new TicketDetails: 1*59+0 = 59, then a null name gives 59*59+43 = 3524, and
            // each later null string repeats result*59+43.
            int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getCount();
            final Object $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            final Object $source = this.getSource();
            result = result * PRIME + ($source == null ? 43 : $source.hashCode());
            final Object $kind = this.getKind();
            result = result * PRIME + ($kind == null ? 43 : $kind.hashCode());
            final Object $format = this.getFormat();
            result = result * PRIME + ($format == null ? 43 : $format.hashCode());
            final Object $code = this.getCode();
            result = result * PRIME + ($code == null ? 43 : $code.hashCode());
            final Object $location = this.getLocation();
            result = result * PRIME + ($location == null ? 43 : $location.hashCode());
            // deepHashCode returns 0 for a null array, so null items add only the multiplication
            // by 59.
            result = result * PRIME + java.util.Arrays.deepHashCode(this.getItems());

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        /**
         * Joins StringDecoder.decode results with fields in the order name, count, source, kind,
         * format, code, location, items.
         */
        @Override
        public String toString() {

            long start = System.currentTimeMillis();

            // deepToString renders the array contents in brackets, such as [a, b], and a null
            // array as the text null, rather than the array's identity hash.
            String var = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getKind() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getFormat() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLocation() + StringDecoder.decode(new byte[]{}, new byte[]{}) + java.util.Arrays.deepToString(this.getItems()) + StringDecoder.decode(new byte[]{}, new byte[]{});

            long end = System.currentTimeMillis();

            long elapsed = end - start;

            if (elapsed > 1716204010021L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return var;
        }
    }
}
