/*
 * Shared constants: a decoded label, a decoded key prefix, and five consecutive negative error
 * codes from -11110001 down to -11110005.
 */
package unnamed;

public interface AdConstants2 {

    String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Keys {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ErrorCodes {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}
