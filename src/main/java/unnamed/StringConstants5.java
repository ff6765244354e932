/*
 * Exposes twenty-two string constants through an interface, each built by StringDecoder.decode
 * from a pair of byte arrays when the interface is initialized.
 */
package unnamed;

/**
 * Interface fields are implicitly public, static and final, so these behave like class-level
 * constants, and implementing the interface only brings the names into scope.
 */
public interface StringConstants5 {
    /**
     * The first read of any field here initializes the interface and runs all twenty-two decode
     * calls in written order. The values are not compile-time constants, so no caller holds an
     * inlined copy.
     */
    String textConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String textConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
