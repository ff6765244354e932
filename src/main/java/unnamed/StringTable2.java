/*
 * Named string constants shared through an interface, each one built by a StringDecoder.decode
 * call when the interface is first initialized.
 */
package unnamed;

/**
 * 字符串常量表
 */
public interface StringTable2 {

    /**
     * Interface fields are implicitly public static final. Every constant here is computed once,
     * when any of them is first read.
     */
    String STRING_00 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
