/*
 * Holds four string constants, each computed by StringDecoder.decode from two byte arrays when the
 * interface is first initialized.
 */
package unnamed;

public interface ConfigKeys5 {
    String firstKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String secondKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String thirdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
