/*
 * A mutable pair that holds an int index and a value of any type. The public fields can be read
 * directly or through the accessors, and each accessor wraps its single read or write in the
 * elapsed-time check used across these classes.
 */
package unnamed;

public class IndexedValue<T> {
    public int index;
    public T value;

    /**
     * Leaves the Java defaults, an index of 0 and a null value.
     */
    public IndexedValue() {
    }

    public IndexedValue(int index) {
        // Delegates to the two-argument constructor, so the value starts as null.
        this(index, null);
    }

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        long firstTime = System.currentTimeMillis();
        int i = index;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204010023L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void setIndex(int index) {
        long firstTime = System.currentTimeMillis();
        this.index = index;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204010023L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setValue(T value) {
        long firstTime = System.currentTimeMillis();
        this.value = value;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204010023L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public T getValue() {
        long firstTime = System.currentTimeMillis();
        T t = value;
        long totalTime = System.currentTimeMillis() - firstTime;
        if (totalTime > 1716204010023L) {
            System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }
}
