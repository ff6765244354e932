/*
 * Catalog holds a tree of plain values: a Catalog has two lists of Group2, each Group2 has a list
 * of Section plus a title, size and label, each Section has a list of Measure plus three ints and
 * a list of names, and each Measure has three ints and a double. The classes only get, set,
 * compare, hash and print, so data is filled in from outside and read back the same way. Equality
 * and hashing walk the whole tree: a list comparison calls each element's equals, which compares
 * its own lists, down to the Measure fields. Every method records its start time and repeats the
 * same elapsed-time check before each exit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Neither list is created here, so both start null until a setter runs. Every
 * getter, equals, hashCode and toString copes with null by treating it as its own value rather
 * than as an empty list.
 */
public class Catalog {

    public static final int ITEM_TYPE_ONE = 2;
    public static final int ITEM_TYPE_TWO = 5;

    /**
     * Compared and hashed before primaryItems. Swapping that order in hashCode would change every
     * hash value but not the result of equals.
     */
    private ArrayList<Group2> secondaryItems;

    /**
     * Holds the list passed to setPrimaryItems itself, not a copy, so later changes made through
     * the caller's reference show up here and in equals and hashCode.
     */
    private ArrayList<Group2> primaryItems;

    // Every method times itself and prints only past a threshold that is never reached in practice.
    @Override
    public boolean equals(Object o) {
        // Equality is by value over both lists, with null matching only null, so an empty list and
        // a null list are unequal.
        long currentTimeMillis = System.currentTimeMillis();
        // The same reference is equal at once, and the list comparisons are skipped.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here rather than throwing.
        if (!(o instanceof Catalog)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Catalog other = (Catalog) o;
        // Asking the other object, not this one, lets a subclass that overrides canEqual refuse to
        // equal a plain Catalog, which keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Fields are read through getters on both sides, so a subclass that overrides a getter
        // changes what equality compares.
        ArrayList<Group2> secondary = getSecondaryItems();
        ArrayList<Group2> otherSecondary = other.getSecondaryItems();
        // ArrayList.equals matches elements pairwise in order by calling Group2.equals, so the
        // same groups in a different order make two catalogs unequal.
        if (secondary == null ? otherSecondary != null : !secondary.equals(otherSecondary)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ArrayList<Group2> primary = getPrimaryItems();
        ArrayList<Group2> otherPrimary = other.getPrimaryItems();
        // Only reached when the secondary lists already match. The primary lists are checked the
        // same way.
        if (primary == null ? otherPrimary != null : !primary.equals(otherPrimary)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Group2> secondary = getSecondaryItems();
        // Null counts as 43 and 59 is added, so with both lists null the result is (43 + 59) * 59
        // + 43 = 6061. An empty ArrayList hashes to 1 under the List contract, so it hashes
        // differently from null, just as equals tells them apart.
        int partial = (secondary == null ? 43 : secondary.hashCode()) + 59;
        ArrayList<Group2> primary = getPrimaryItems();
        // int arithmetic wraps on overflow, which does no harm in a hash. It reads the same two
        // lists that equals compares, so equal catalogs hash alike.
        int result = partial * 59 + (primary != null ? primary.hashCode() : 43);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setPrimaryItems(ArrayList<Group2> primaryItems) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the reference as given, null included, with no copy or check.
        this.primaryItems = primaryItems;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ArrayList<Group2> getSecondaryItems() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the live list, so a caller can change the catalog's contents and its hash
        // through it. A catalog used as a HashMap key or HashSet member must not be changed this
        // way while it is stored.
        ArrayList<Group2> value = secondaryItems;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setSecondaryItems(ArrayList<Group2> secondaryItems) {
        long currentTimeMillis = System.currentTimeMillis();
        // Like setPrimaryItems, it keeps the caller's list itself, so one list object may be
        // shared by several catalogs.
        this.secondaryItems = secondaryItems;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ArrayList<Group2> getPrimaryItems() {
        long currentTimeMillis = System.currentTimeMillis();
        ArrayList<Group2> value = this.primaryItems;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public boolean canEqual(Object o) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any subclass instance passes this test. A subclass must override canEqual to narrow it,
        // because equals consults the other side's version.
        boolean result = o instanceof Catalog;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lowest grouping level above Measure. Because the class is final, it needs no canEqual: a
     * passing instanceof check in equals already means the exact class.
     */
    public static final class Section {
        private int limit;

        private int priority;

        private int order;

        /**
         * Compared in order by equals, so Section equality depends on Measure.equals for each
         * pair.
         */
        private ArrayList<Measure> measures;

        /**
         * Declared as List, not ArrayList, so setNames accepts any List. Under the List contract,
         * lists of different classes that hold the same strings in the same order are equal and
         * hash alike.
         */
        private List<String> names;

        public void setOrder(int order) {
            long currentTimeMillis = System.currentTimeMillis();
            this.order = order;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean equals(Object o) {
            // Compares limit, priority and order before the two lists, so the lists are walked
            // only when all three ints agree. The first mismatch returns false.
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            // Rejects null and other types. Since Section is final, any object that passes is
            // exactly a Section.
            if (!(o instanceof Section)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Section other = (Section) o;
            // The three int fields are compared with != and need no null handling.
            if (getLimit() != other.getLimit()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getPriority() != other.getPriority()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getOrder() != other.getOrder()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            ArrayList<Measure> measureList = getMeasures();
            ArrayList<Measure> otherMeasureList = other.getMeasures();
            // A null measures list equals only another null list. Otherwise ArrayList.equals walks
            // both lists and calls Measure.equals on each pair.
            if (measureList == null ? otherMeasureList != null : !measureList.equals(otherMeasureList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            List<String> nameList = getNames();
            List<String> otherNameList = other.getNames();
            // The strings compare by content through String.equals inside List.equals, so names
            // that differ only in case are unequal.
            if (nameList == null ? otherNameList != null : !nameList.equals(otherNameList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // Folds the three ints into one value. With limit, priority and order all 0 this is
            // ((0 + 59) * 59 + 0) * 59 + 0 = 205379.
            int partial = ((getLimit() + 59) * 59 + getPriority()) * 59 + getOrder();
            ArrayList<Measure> measureList = getMeasures();
            // Continuing that example with null measures: 205379 * 59 + 43 = 12117404.
            int withMeasures = partial * 59 + (measureList == null ? 43 : measureList.hashCode());
            List<String> nameList = getNames();
            // With null names as well, the final value is 12117404 * 59 + 43 = 714926879. Larger
            // field values wrap around the int range, which is fine for a hash.
            int result = withMeasures * 59 + (nameList != null ? nameList.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getOrder() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = order;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public List<String> getNames() {
            long currentTimeMillis = System.currentTimeMillis();
            List<String> value = this.names;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setLimit(int limit) {
            long currentTimeMillis = System.currentTimeMillis();
            this.limit = limit;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getPriority() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = priority;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setPriority(int priority) {
            long currentTimeMillis = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ArrayList<Measure> getMeasures() {
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<Measure> value = this.measures;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setMeasures(ArrayList<Measure> measures) {
            long currentTimeMillis = System.currentTimeMillis();
            // Keeps the caller's list, so Measures added to it later become part of this Section's
            // equality and hash.
            this.measures = measures;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getLimit() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = limit;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setNames(List<String> names) {
            long currentTimeMillis = System.currentTimeMillis();
            // Any List implementation is stored as is, including an unmodifiable one, because
            // nothing in this class ever writes to it.
            this.names = names;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Joins limit, priority, order, measures and names, in that order, with pieces returned by
         * StringDecoder.decode. A null list concatenates as the word null, and a non-null measures
         * list expands through Measure.toString for each element.
         */
        @Override public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getOrder() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getMeasures() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getNames()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }

    /**
     * Middle level of the tree, used as the element type of both Catalog lists. It is final like
     * Section, so equals relies on instanceof alone, with no canEqual step.
     */
    public static final class Group2 {
        /**
         * Sections are compared in list order, so reordering them changes equality and the hash.
         */
        private ArrayList<Section> sections;

        private String title;

        /**
         * The only primitive field. equals checks it first, so the lists and strings are read only
         * when the sizes match.
         */
        private int size;

        private String label;

        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Group2)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Group2 other = (Group2) o;
            if (getSize() != other.getSize()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            ArrayList<Section> sectionList = getSections();
            ArrayList<Section> otherSectionList = other.getSections();
            // A null sections list equals only null. Otherwise each pair is compared through
            // Section.equals, which in turn compares its Measures.
            if (sectionList == null ? otherSectionList != null : !sectionList.equals(otherSectionList)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            String ownTitle = getTitle();
            String otherTitle = other.getTitle();
            // title and label may each be null. Null matches only null, and any other value
            // compares by String.equals.
            if (ownTitle == null ? otherTitle != null : !ownTitle.equals(otherTitle)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            String ownLabel = getLabel();
            String otherLabel = other.getLabel();
            // Label is checked last, so groups that differ only in label still have their whole
            // section lists compared first.
            if (ownLabel == null ? otherLabel != null : !ownLabel.equals(otherLabel)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009128L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // With size 0 and sections, title and label all null: 0 + 59 = 59, then 59 * 59 + 43 =
            // 3524, then 3524 * 59 + 43 = 207959, and finally 207959 * 59 + 43 = 12269624.
            int partial = getSize() + 59;
            ArrayList<Section> sectionList = getSections();
            int withSections = partial * 59 + (sectionList == null ? 43 : sectionList.hashCode());
            String ownTitle = getTitle();
            int withTitle = withSections * 59 + (ownTitle == null ? 43 : ownTitle.hashCode());
            String ownLabel = getLabel();
            // Uses the same four fields that equals compares, each null one adding 43, so equal
            // groups hash alike.
            int result = withTitle * 59 + (ownLabel != null ? ownLabel.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setSections(ArrayList<Section> sections) {
            long currentTimeMillis = System.currentTimeMillis();
            // Stores the caller's list itself, so sections added to it afterwards change this
            // group's equality and hash.
            this.sections = sections;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getSize() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = size;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setSize(int size) {
            long currentTimeMillis = System.currentTimeMillis();
            this.size = size;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getLabel() {
            long currentTimeMillis = System.currentTimeMillis();
            String value = this.label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public String getTitle() {
            long currentTimeMillis = System.currentTimeMillis();
            String value = title;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setLabel(String label) {
            long currentTimeMillis = System.currentTimeMillis();
            this.label = label;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ArrayList<Section> getSections() {
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList<Section> value = sections;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setTitle(String title) {
            long currentTimeMillis = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Joins sections, title, size and label, in that order, with pieces returned by
         * StringDecoder.decode. The sections part calls Section.toString for each element, and
         * null fields print as null.
         */
        @Override public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getSections()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getTitle() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getSize() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009128L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }

    /**
     * Bottom of the tree. Unlike Section and Group2, this class is not final, so it keeps canEqual
     * to stay symmetric with subclasses.
     */
    public static class Measure {
        private int count;

        private int width;

        /**
         * The only floating-point field. equals and hashCode handle it through Double.compare and
         * its bit pattern rather than ==.
         */
        private double scale;

        private int height;

        @Override
        public boolean equals(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Measure)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            Measure other = (Measure) o;
            // Asks the other object, so a subclass that overrides canEqual can decline to equal a
            // plain Measure and both directions of equals agree.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // count, width and height are plain int comparisons, and only scale needs special
            // handling.
            if (getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getWidth() != other.getWidth()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
            // This matches doubleToLongBits in hashCode, which gives one value for NaN and
            // different values for the two zeros.
            if (Double.compare(getScale(), other.getScale()) != 0) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            if (getHeight() != other.getHeight()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1716204009129L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        @Override
        public int hashCode() {
            long currentTimeMillis = System.currentTimeMillis();
            // With count 1, width 2, scale 0.0 and height 3: (1 + 59) * 59 + 2 = 3542.
            int partial = (getCount() + 59) * 59 + getWidth();
            // 0.0 has every bit clear, so scaleBits is 0 in that example. -0.0 sets the sign bit
            // and hashes differently, as equals requires.
            long scaleBits = Double.doubleToLongBits(getScale());
            // >>> binds tighter than ^, so the high 32 bits are XORed onto the low ones before the
            // cast, the same folding that Double.hashCode uses. Example: (3542 * 59 + 0) * 59 + 3
            // = 12329705.
            int result = (partial * 59 + (int) (scaleBits ^ scaleBits >>> 32)) * 59 + getHeight();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public double getScale() {
            long currentTimeMillis = System.currentTimeMillis();
            double value = scale;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public int getCount() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = count;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setCount(int count) {
            long currentTimeMillis = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getHeight() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = this.height;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setScale(double scale) {
            long currentTimeMillis = System.currentTimeMillis();
            // Any double is stored, NaN and infinities included, and equals and hashCode stay
            // consistent for all of them.
            this.scale = scale;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getWidth() {
            long currentTimeMillis = System.currentTimeMillis();
            int value = width;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        }

        public void setHeight(int height) {
            long currentTimeMillis = System.currentTimeMillis();
            this.height = height;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public boolean canEqual(Object o) {
            long currentTimeMillis = System.currentTimeMillis();
            // True for Measure and every subclass. A subclass overrides this to restrict which
            // objects may equal it.
            boolean result = o instanceof Measure;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setWidth(int width) {
            long currentTimeMillis = System.currentTimeMillis();
            this.width = width;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Joins count, width, scale and height, in that order, with pieces returned by
         * StringDecoder.decode. scale goes through the standard double-to-string conversion, so
         * NaN prints as NaN.
         */
        @Override public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getCount()
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getWidth() + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getScale() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getHeight() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1716204009129L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }

    /**
     * Shows secondaryItems before primaryItems, the same order that equals and hashCode use. Each
     * non-null list expands through Group2.toString and on down the tree, so the text grows with
     * the whole catalog, and a null list prints as null.
     */
    @Override public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{},
                new byte[]{}) + getSecondaryItems() + StringDecoder.decode(new byte[]{},
                new byte[]{}) + getPrimaryItems()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1716204009129L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
