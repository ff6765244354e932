/*
 * Holds eight more string constants, each built by StringDecoder.decode when the interface is
 * first initialized, with names textConstant01 to textConstant08.
 */
package unnamed;

/**
 * 全量常量
 */
public interface StringConstantsTwo {
    /**
     * These names repeat those in StringConstantsOne, so a class implementing both interfaces must
     * qualify each use with the interface name or compilation fails as ambiguous.
     */
    String textConstant01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant02 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant03 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant04 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant05 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant06 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant07 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant08 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
