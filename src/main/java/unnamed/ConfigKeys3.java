/*
 * Groups shared constants into nested interfaces: four integer status codes and three sets of
 * string keys for extras, URLs and actions. Each string comes from StringDecoder.decode when its
 * interface is initialized, so the strings are runtime values rather than compile-time constants.
 * Callers read them by reference, and each group is decoded only when it is first used.
 */
package unnamed;

public interface ConfigKeys3 {
    /**
     * These are the numbered codes 1 to 4. As int literals they are compile-time constants, so
     * they are inlined into callers and can serve as switch case labels.
     */
    interface StatusCodes {
        int CODE_ONE = 1;
        int CODE_TWO = 2;
        int CODE_THREE = 3;
        int CODE_FOUR = 4;
    }

    /**
     * These fields call a method, so they are not constant expressions and cannot be used as
     * switch case labels. The first reference to any of them initializes ExtraKeys, which runs all
     * 25 decode calls at once.
     */
    interface ExtraKeys {
        String StringKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String StringKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Each nested interface initializes on its own. Touching UrlKeys decodes its ten values
     * without decoding ExtraKeys or ActionKeys.
     */
    interface UrlKeys {
        String UrlKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey04 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey05 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey06 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey07 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey08 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey09 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String UrlKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The three action keys are, like the other string groups, resolved the first time this
     * interface is touched.
     */
    interface ActionKeys {
        String ActionKey01 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ActionKey02 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String ActionKey03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
