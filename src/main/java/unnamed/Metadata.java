/*
 * Holds five mutable properties of one record, with a getter and setter for each. equals and
 * hashCode compare the same five values, so two instances with equal fields are interchangeable as
 * map keys. canEqual lets the other operand of equals veto the comparison. toString joins
 * category, title, score, author and timestamp, in that order, between decoded text pieces. Each
 * method wraps its body in a try/finally that measures the elapsed milliseconds and prints them
 * only above a fixed threshold.
 */
package unnamed;

public class Metadata {
    private long timestamp;
    private String title;
    private String author;
    private double score;
    private String category;

    public void setTitle(String str) {
        long start = System.currentTimeMillis();
        try {
            this.title = str;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Fields are compared in the order score, timestamp, category, title, author, and the method
     * stops at the first difference; the hashCode below folds in the same fields, which keeps the
     * equals/hashCode contract.
     */
    @Override
    public boolean equals(Object obj) {
        long start = System.currentTimeMillis();
        try {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Metadata)) {
                return false;
            }
            Metadata metadata = (Metadata) obj;
            // Calling canEqual on the other object, not on this one, keeps equality symmetric when
            // a subclass overrides canEqual to reject plain Metadata instances.
            if (!metadata.canEqual(this)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // the doubleToLongBits values used in hashCode.
            if (Double.compare(getScore(), metadata.getScore()) != 0) {
                return false;
            }
            if (getTimestamp() != metadata.getTimestamp()) {
                return false;
            }
            String category2 = getCategory();
            String category3 = metadata.getCategory();
            // Two null categories count as equal; one null and one non-null do not. The same rule
            // applies to title and author below.
            if (category2 == null ? category3 != null : !category2.equals(category3)) {
                return false;
            }
            String title2 = getTitle();
            String title3 = metadata.getTitle();
            if (title2 == null ? title3 != null : !title2.equals(title3)) {
                return false;
            }
            String author2 = getAuthor();
            String author3 = metadata.getAuthor();
            // z stays true only when both authors are null or equal strings.
            if (author2 != null) {
                z = author2.equals(author3);
            } else if (author3 != null) {
                z = false;
            }
            return z;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        try {
            // Each long is folded to an int by XOR of its upper and lower 32 bits; a null string
            // contributes 43. Trace for a fresh instance (score 0.0, timestamp 0, all strings
            // null): (0+59)*59+0 = 3481, *59+43 = 205422, *59+43 = 12119941, *59+43 = 715076562.
            // Larger values wrap silently in int arithmetic.
            long doubleToLongBits = Double.doubleToLongBits(getScore());
            long timestamp2 = getTimestamp();
            String category2 = getCategory();
            int i = (((int) (doubleToLongBits ^ doubleToLongBits >>> 32) + 59) * 59 + (int) (timestamp2 >>> 32 ^ timestamp2)) * 59
                    + (category2 == null ? 43 : category2.hashCode());
            String title2 = getTitle();
            int i2 = i * 59 + (title2 == null ? 43 : title2.hashCode());
            String author2 = getAuthor();
            int i3 = i2 * 59 + (author2 != null ? author2.hashCode() : 43);
            return i3;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void setTimestamp(long j) {
        long start = System.currentTimeMillis();
        try {
            this.timestamp = j;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        try {
            return this.title;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public double getScore() {
        long start = System.currentTimeMillis();
        try {
            return this.score;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public long getTimestamp() {
        long start = System.currentTimeMillis();
        try {
            return this.timestamp;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public String getAuthor() {
        long start = System.currentTimeMillis();
        try {
            return this.author;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void setAuthor(String str) {
        long start = System.currentTimeMillis();
        try {
            this.author = str;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public String getCategory() {
        long start = System.currentTimeMillis();
        try {
            return this.category;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void setCategory(String str) {
        long start = System.currentTimeMillis();
        try {
            this.category = str;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * Returns true for Metadata and any subclass, so by default subclass instances can equal
     * Metadata instances with the same field values.
     */
    public boolean canEqual(Object obj) {
        long start = System.currentTimeMillis();
        try {
            return obj instanceof Metadata;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    public void setScore(double d) {
        long start = System.currentTimeMillis();
        try {
            this.score = d;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        try {
            // A null property appears as the text null through string concatenation, and score and
            // timestamp use Java's default number formatting.
            return StringDecoder.decode(new byte[] {},
                    new byte[] {}) + getCategory()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + getTitle()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + getScore()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + getAuthor()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + getTimestamp()
                    + StringDecoder.decode(new byte[] {}, new byte[] {});
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1716204009388L) {
                System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
