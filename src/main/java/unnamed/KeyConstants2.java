/*
 * Groups the program's constants: string keys built through StringDecoder when each nested
 * interface is first initialized, plus a small set of integer state codes.
 */
package unnamed;

public interface KeyConstants2 {

    /**
     * Seven decoded string keys; each is decoded once, when this interface is initialized, and not
     * on each access.
     */
    interface ConfigKeys {

        String KEY_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_5 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_6 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String KEY_7 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * The codes are distinct; the "none" state is 0, so it matches an int field left at its
     * default.
     */
    interface States {
        int STATE_FIRST = 1;
        int STATE_SECOND = 2;
        int STATE_NONE = 0;
    }

    interface StringKeys {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
