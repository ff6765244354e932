/*
 * Holds fifteen string constants, each produced by one StringDecoder.decode call. As interface
 * fields they are implicitly public, static and final. They are filled once, in textual order,
 * when the interface is first initialized.
 */
package unnamed;

public interface StringConstants3 {
    /**
     * Because these are not compile-time constants, decode runs when the interface is initialized.
     * A failure in any call surfaces as ExceptionInInitializerError on first access.
     */
    String encodedString01 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString02 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString03 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString04 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString05 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString06 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString07 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString08 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString09 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString10 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString11 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString12 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString13 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString14 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    String encodedString15 = StringDecoder.decode(
            new byte[]{}, new byte[]{});

}
