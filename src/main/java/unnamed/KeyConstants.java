/*
 * Groups decoded string constants: one top-level config key, eight parameter keys and one holder
 * value. StringDecoder produces each of them when its interface is initialized.
 */
package unnamed;

/**
 * 封装常量
 */
public interface KeyConstants {
    String CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept in its own nested interface, so its eight keys are decoded only when one of them is
     * first accessed.
     */
    interface ParamKeys {
        /**
         * 参数常量
         */
        String paramKey1            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey2            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey3            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey4            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey5            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey6            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey7            = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramKey8            = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface KeyHolder {

        String VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
