/*
 * Holds 58 string constants, textConstant01 to textConstant58, each computed by calling
 * StringDecoder.decode on two byte arrays. Interface fields are implicitly public, static and
 * final, so every value is fixed once set. The values come from method calls, not compile-time
 * constants, so code using any field reads it at run time instead of having it inlined. The first
 * such read initializes the interface, which runs all 58 decode calls in declaration order.
 */
package unnamed;

/**
 * 全量常量
 */
public interface StringConstantsOne {
    /**
     * If decode throws during initialization, the first access fails with
     * ExceptionInInitializerError and later accesses to any field of this interface fail with
     * NoClassDefFoundError.
     */
    String textConstant01 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Each field is independent of the others, so removing or reordering one changes no other
     * value unless decode itself keeps state between calls.
     */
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
    String textConstant09 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant10 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant11 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant12 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant13 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * The numbered names carry no meaning of their own; the only way to learn a value is to read
     * it at run time.
     */
    String textConstant14 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant15 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant16 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant17 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant18 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant19 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant20 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant21 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant22 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant23 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant24 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant25 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant26 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant27 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant28 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * A class that implements this interface sees all these fields by their simple names, so a
     * same-named local field or variable in that class hides the constant.
     */
    String textConstant29 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant30 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant31 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant32 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant33 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant34 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant35 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant36 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant37 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant38 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant39 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant40 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant41 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant42 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant43 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * Changing an array here changes that single constant; every caller reading it sees the new
     * value on next run without recompiling.
     */
    String textConstant44 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant45 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant46 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant47 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant48 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant49 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant50 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant51 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant52 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant53 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant54 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant55 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant56 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String textConstant57 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    /**
     * The last declared constant is also the last decode call made when the interface initializes.
     */
    String textConstant58 = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
}
