/*
 * Defines seven string constants, each produced once by StringDecoder.decode from a pair of byte
 * arrays when the interface is first initialized; as interface fields they are implicitly public,
 * static and final.
 */
package unnamed;

public interface ApiKeys {
    String firstKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String secondKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String thirdKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String fourthKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String fifthKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String sixthKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
    String seventhKeyName = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );
}
