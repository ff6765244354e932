/*
 * Groups constants in nested interfaces: four int state codes, and three sets of strings that
 * StringDecoder.decode produces at run time.
 */
package unnamed;

public interface ObfuscatedStrings {

    // State codes
    public interface StateCodes {
        /**
         * These are compile-time constants, so callers inline the values 1 to 4; changing one
         * means recompiling every class that uses it.
         */
        int STATE_IDLE = 1;
        int STATE_LOADING = 2;
        int STATE_CLOSED = 3;
        int STATE_SHOWN = 4;
    }

    // Label strings
    public interface LabelStrings {
        /**
         * decode calls are not constant expressions, so these fields are computed when
         * LabelStrings is first initialized rather than inlined into callers.
         */
        String LABEL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String LABEL_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String LABEL_FORMAT = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Text strings
    public interface TextStrings {
        /**
         * Evaluated once, in declaration order, when TextStrings is first initialized; an
         * exception from any decode call fails the initialization of the whole interface.
         */
        String TEXT_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_TEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_ELEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_TWELVE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_THIRTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_FOURTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_FIFTEEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Error strings
    public interface ErrorStrings {
        /**
         * Like the other string groups, computed when ErrorStrings is first initialized.
         */
        String ERROR_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ERROR_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ERROR_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
