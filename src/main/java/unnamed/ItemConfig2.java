/*
 * Holds one item's settings (a callback target, price, score map, index, description, label, name,
 * count and enabled flag) and creates them through the nested Builder. The Builder stages values,
 * and build() copies them into a new instance through the static setters. Each static setter takes
 * the target instance explicitly and returns the value it just assigned. Getters and the count and
 * score checks read the fields back, and the score checks only answer true when count is exactly
 * 1. Every method times its own body and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import java.util.Map;

public class ItemConfig2 {
    /**
     * Callback reference set by setTarget or the builder; this class only stores it and hands it
     * back.
     */
    private AdFailureCallback target;
    /**
     * Boxed, so it stays null when the builder never set a price.
     */
    private Double price;
    /**
     * Read by hasScores and hasNoScores, which treat a null map and an empty map alike as having
     * no scores.
     */
    private Map<String, Double> scores;
    private int index;
    private String description;
    private String label;
    private String name;
    /**
     * Only the value 1 enables the score checks; see isCountOne.
     */
    private int count;
    private boolean enabled;
    
    /**
     * Mode codes tested by getModeName and isModeOne; they are plain ints, so callers can pass
     * values outside this set.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    
    /**
     * Tests each mode constant in turn; any other value, such as 4 or -1, matches no branch and
     * returns the empty string that result started as.
     */
    public static String getModeName(int mode) {
        // Pattern repeated in every method: take the start time, do the work, then print the
        // elapsed milliseconds with a decoded message only if they exceed the fixed threshold. The
        // result is returned either way.
        long startTime = System.currentTimeMillis();
        String result = "";
        if(mode == MODE_NONE) {
            result = StringDecoder.decode(new byte[] {}, new byte[] {});
        }else if(mode == MODE_ONE) {
            result = StringDecoder.decode(new byte[] {}, new byte[] {});
        }else if(mode == MODE_TWO) {
            result = StringDecoder.decode(new byte[] {}, new byte[] {});
        }else if(mode == MODE_THREE){
            result = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Static setter with the instance passed in; it returns the assigned value because a Java
     * assignment expression yields that value. A null instance throws NullPointerException on the
     * assignment.
     */
    public static String setDescription(ItemConfig2 instance, String value) {
        long startTime = System.currentTimeMillis();
        String result = (instance.description = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Only way to get a Builder, because its constructor is private; each call returns a fresh
     * builder holding default values.
     */
    public static ItemConfig2.Builder newBuilder() {
        long startTime = System.currentTimeMillis();
        ItemConfig2.Builder result = new ItemConfig2.Builder();
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Accepts null, which getPrice then returns unchanged.
     */
    public static Double setPrice(ItemConfig2 instance, Double value) {
        long startTime = System.currentTimeMillis();
        Double result = (instance.price = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public static String setLabel(ItemConfig2 instance, String value) {
        long startTime = System.currentTimeMillis();
        String result = (instance.label = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public static int setIndex(ItemConfig2 instance, int value) {
        long startTime = System.currentTimeMillis();
        int result = (instance.index = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * True only for 1; for example, isModeOne(MODE_TWO) and isModeOne(7) are both false.
     */
    public static boolean isModeOne(int mode) {
        long startTime = System.currentTimeMillis();
        boolean result = mode == MODE_ONE;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public static boolean setEnabled(ItemConfig2 instance, boolean value) {
        long startTime = System.currentTimeMillis();
        boolean result = (instance.enabled = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Stores the map reference itself, so later changes the caller makes to that map show through
     * getScores and both score checks.
     */
    public static Map setScores(ItemConfig2 instance, Map value) {
        long startTime = System.currentTimeMillis();
        Map result = (instance.scores = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Setting anything other than 1 makes hasScores and hasNoScores both return false.
     */
    public static int setCount(ItemConfig2 instance, int value) {
        long startTime = System.currentTimeMillis();
        int result = (instance.count = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public static AdFailureCallback setTarget(ItemConfig2 instance, AdFailureCallback value) {
        long startTime = System.currentTimeMillis();
        AdFailureCallback result = (instance.target = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public static String setName(ItemConfig2 instance, String value) {
        long startTime = System.currentTimeMillis();
        String result = (instance.name = value);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public String getName() {
        long startTime = System.currentTimeMillis();
        String result = name;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * True only when count is 1 and the map is null or empty. Count 1 with an empty map gives
     * true, but count 2 gives false whatever the map holds, so this is not the negation of
     * hasScores.
     */
    public boolean hasNoScores() {
        long startTime = System.currentTimeMillis();
        // The null test comes before size() so a null map never has size() called on it.
        boolean result = isCountOne() && (getScores() == null || getScores().size() == 0);
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String result = description;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = label;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = enabled;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public Double getPrice() {
        long startTime = System.currentTimeMillis();
        Double result = price;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = count;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * True only when count is 1 and the map holds at least one entry. With count 0, this and
     * hasNoScores both return false.
     */
    public boolean hasScores() {
        long startTime = System.currentTimeMillis();
        // && evaluates left to right and stops early, so a count other than 1 skips the map
        // entirely and a null map never reaches size().
        boolean result = isCountOne() && getScores() != null && getScores().size() != 0;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Returns the stored reference, so callers see and can change the same map the instance holds.
     */
    public Map<String, Double> getScores() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> result = scores;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public AdFailureCallback getTarget() {
        long startTime = System.currentTimeMillis();
        AdFailureCallback result = target;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    public int getIndex() {
        long startTime = System.currentTimeMillis();
        int result = index;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Shared gate for both score checks; the default count of 0, left when the builder never set
     * one, yields false.
     */
    public boolean isCountOne() {
        long startTime = System.currentTimeMillis();
        boolean result = count == 1;
        long executionTime = System.currentTimeMillis() - startTime;
        if(executionTime > 1716204009121L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }
    
    /**
     * Stages field values until build(). Each with-method returns this so calls can chain. build()
     * can be called more than once, and each call produces a new ItemConfig2 from the values
     * staged at that moment.
     */
    public static final class Builder {
        private AdFailureCallback target;
        private Double price;
        private Map<String, Double> scores;
        private int index;
        private String description;
        private String label;
        private String name;
        private int count;
        /**
         * The explicit false matches the Java default; index and count likewise start at 0 and the
         * references at null.
         */
        private boolean enabled = false;
        
        private Builder() {
        }
        
        public Builder withTarget(AdFailureCallback val) {
            long startTime = System.currentTimeMillis();
            target = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withPrice(Double val) {
            long startTime = System.currentTimeMillis();
            price = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withScores(Map<String, Double> val) {
            long startTime = System.currentTimeMillis();
            scores = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withIndex(int val) {
            long startTime = System.currentTimeMillis();
            index = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withDescription(String val) {
            long startTime = System.currentTimeMillis();
            description = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withLabel(String val) {
            long startTime = System.currentTimeMillis();
            label = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withName(String val) {
            long startTime = System.currentTimeMillis();
            name = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withCount(int val) {
            long startTime = System.currentTimeMillis();
            count = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        public Builder withEnabled(boolean val) {
            long startTime = System.currentTimeMillis();
            enabled = val;
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
        
        /**
         * Creates a new instance and copies every staged field through the static setters in
         * declaration order. Nothing is validated, so values that were never set arrive as null, 0
         * or false.
         */
        public ItemConfig2 build() {
            long startTime = System.currentTimeMillis();
            ItemConfig2 result = new ItemConfig2();
            ItemConfig2.setTarget(result, target);
            ItemConfig2.setPrice(result, price);
            ItemConfig2.setScores(result, scores);
            ItemConfig2.setIndex(result, index);
            ItemConfig2.setDescription(result, description);
            ItemConfig2.setLabel(result, label);
            ItemConfig2.setName(result, name);
            ItemConfig2.setCount(result, count);
            ItemConfig2.setEnabled(result, enabled);
            long executionTime = System.currentTimeMillis() - startTime;
            if(executionTime > 1716204009121L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return result;
        }
    }
}
