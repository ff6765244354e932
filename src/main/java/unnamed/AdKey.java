/*
 * Holds a single mutable name and gives AdKey value semantics on it: equals, hashCode and toString
 * all read the name through getName, and setName replaces it. Equality follows the canEqual
 * pattern, so two keys match only when each side accepts the other's type and their names are
 * equal or both null. Because the hash comes from the name, changing the name of a key already
 * stored in a hash-based collection leaves it filed under the old hash.
 */
package unnamed;

public class AdKey {

    /**
     * May be null; it is the only state that equals compares and hashCode hashes.
     */
    private String name;

    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010019L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof AdKey)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010019L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdKey other = (AdKey) o;
        // Asking the other object's canEqual with this one lets a subclass that overrides canEqual
        // refuse the match, which keeps equality symmetric between base and subclass instances.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010019L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String thisName = getName();
        String otherName = other.getName();
        // Null-safe name test: two null names count as equal, while a null name against a non-null
        // one, in either order, is a mismatch.
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204010019L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        String thisName = getName();
        // With these constants a null name hashes to 59 + 43 = 102, and a name whose String hash
        // is 0 hashes to 59.
        int result = 59 + (thisName == null ? 43 : thisName.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String name = this.name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public void setName(String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Subclasses that add state can override this to return false for plain AdKey instances, and
     * equals then fails in both directions.
     */
    public boolean canEqual(Object o) {
        long startTime = System.currentTimeMillis();
        boolean result = o instanceof AdKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // The name sits between two fixed decoded strings, and string concatenation turns a null
        // name into the text null instead of throwing.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204010019L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
