/*
 * Holds fixed values for the rest of the program: three top-level strings, two built by
 * StringDecoder.decode and one taken from the platform file separator, plus many nested interfaces
 * that each hold either small int codes or more decoded strings. No methods are declared here, so
 * callers simply read the fields. The int fields are compile-time constants: javac copies their
 * values into each caller, and reading them never initializes any interface here. The String
 * fields are computed at run time, so the first read of one initializes only the interface that
 * declares it, running that interface's decode calls in declaration order.
 */
package unnamed;

import java.io.File;

/**
 * A class that implements this interface can name the three top-level fields unqualified, but
 * fields of the nested interfaces still need the nested name, such as
 * TextPairConstants.constantFirst.
 */
public interface PathConstants2 {

    // Encoded string constants are decoded once, when the interface is initialized.
    String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
    String constantThird = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * File.separator is not a compile-time constant, so reading this field also initializes the
     * interface and runs both decode calls above; its value depends on the platform, a slash on
     * Unix-like systems and a backslash on Windows.
     */
    String constantSecond = File.separator;

    /**
     * Nested interfaces are initialized on their own: the first read of a field here runs only
     * these two decode calls, not the top-level ones and not those of any sibling interface.
     */
    interface TextPairConstants {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    /**
     * Holds the same field names as TextPairConstants, so a reference must name the nested
     * interface to pick the right pair.
     */
    interface TextPairConstantsB {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    /**
     * Int fields like these are inlined into callers at compile time, so a changed value takes
     * effect only after every class that reads it is recompiled.
     */
    interface PairCodeConstantsB {

        int constantSecond = 2;
        int constantFirst = 1;

    }
    interface TripleCodeConstantsA {

        int constantSecond = 2;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface SingleCodeConstants {

        int constantFirst = 1;

    }
    interface TripleCodeConstantsB {

        int constantSecond = 2;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * Seven codes: 1 to 6 in order, then constantSeventh jumps to 9, leaving 7 and 8 unused here.
     */
    interface NineCodeConstants {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;
        int constantSeventh = 9;

    }
    /**
     * Values are 1, 2, 3, 4, 8 and 12, so code that loops or indexes by value must allow for the
     * gaps after 4 and after 8.
     */
    interface SixCodeConstants {

        int constantFifth = 8;
        int constantSecond = 2;
        int constantSixth = 12;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * Codes 1 to 6 are contiguous, but constantSeventh is 12 rather than 7.
     */
    interface SevenCodeConstantsA {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;
        int constantSeventh = 12;

    }
    /**
     * Seven codes with values 1, 2, 3, 4, 8, 9 and 10; past the fourth, a name's ordinal does not
     * match its value, for example constantFifth is 9 and constantSeventh is 8.
     */
    interface EightCodeConstants {

        int constantFifth = 9;
        int constantSecond = 2;
        int constantSixth = 10;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;
        int constantSeventh = 8;

    }
    /**
     * Each of 1, 2 and 4 has a single, different bit set, so any OR of them gives a distinct
     * result.
     */
    interface TripleCodeConstantsC {

        int constantSecond = 2;
        int constantThird = 4;
        int constantFirst = 1;

    }
    /**
     * Only the first four values are single bits; 9 and 12 share bits with the others, for example
     * 1 OR 8 gives 9, the same as constantFifth, so these cannot all be told apart after an OR.
     */
    interface SixCodeConstantsB {

        int constantFifth = 9;
        int constantSecond = 2;
        int constantSixth = 12;
        int constantFourth = 8;
        int constantThird = 4;
        int constantFirst = 1;

    }
    interface FlagCodeConstants {

        @Deprecated
        int constantSecond = -1;
        int constantFourth = 2;
        int constantThird = 5;
        int constantFirst = 1;

    }
    /**
     * Seven codes: 1, 2, 4, 5, 8, 9 and 12.
     */
    interface SixCodeConstantsC {

        int constantFifth = 8;
        int constantSecond = 2;
        int constantSixth = 9;
        int constantFourth = 5;
        int constantThird = 4;
        int constantFirst = 1;
        int constantSeventh = 12;

    }
    /**
     * Values 1, 6 and 8 leave gaps, so they cannot serve as contiguous indexes.
     */
    interface TripleCodeConstantsD {

        int constantSecond = 6;
        int constantThird = 8;
        int constantFirst = 1;

    }
    interface TripleCodeConstantsE {

        int constantSecond = 2;
        int constantThird = 4;
        int constantFirst = 1;

    }
    /**
     * Seven codes, 1 to 7 in name order with no gaps.
     */
    interface SevenCodeConstantsB {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;
        int constantSeventh = 7;

    }
    /**
     * The first read of any field here runs all four decode calls together, in declaration order,
     * and the results are then shared by every reader.
     */
    interface TextQuadConstants {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantThird = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFourth = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    interface TextTripleConstants {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantThird = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    /**
     * Codes 1 to 4 in name order; QuadCodeConstantsB, C and D hold the same values but are
     * separate types.
     */
    interface QuadCodeConstants {

        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * This is the only group whose codes include 0, so its two values can index a two-element
     * array directly.
     */
    interface PairCodeConstants {

        int constantSecond = 1;
        int constantFirst = 0;

    }
    /**
     * Holds the same single value as SingleCodeConstants and SingleCodeConstantsC.
     */
    interface SingleCodeConstantsB {

        int constantFirst = 1;

    }
    interface SingleCodeConstantsC {

        int constantFirst = 1;

    }
    interface QuadCodeConstantsB {

        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * Codes 1 to 5 in name order with no gaps.
     */
    interface FiveCodeConstants {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface QuadCodeConstantsC {

        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface SixCodeConstantsD {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface QuadCodeConstantsD {

        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * Ten codes covering 1 to 11 with 8 skipped: constantEighth is 9, constantNinth 10 and
     * constantTenth 11.
     */
    interface TenCodeConstants {

        int constantTenth = 11;
        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantNinth = 10;
        int constantThird = 3;
        int constantEighth = 9;
        int constantFirst = 1;
        int constantSeventh = 7;

    }
    interface TripleCodeConstantsF {

        int constantSecond = 2;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * constantSixth is 7 and constantSeventh is 6, so order by name and order by value differ for
     * these two.
     */
    interface SevenCodeConstantsC {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 7;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;
        int constantSeventh = 6;

    }
    interface SixCodeConstantsE {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface SixCodeConstantsF {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface SixCodeConstantsG {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 6;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    interface TripleCodeConstantsG {

        int constantSecond = 2;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * Two codes, 1 and 2; unlike PairCodeConstants, these start at 1.
     */
    interface IntPairConstants {

        int constantSecond = 2;
        int constantFirst = 1;

    }
    interface FiveCodeConstantsB {

        int constantFifth = 5;
        int constantSecond = 2;
        int constantFourth = 4;
        int constantThird = 3;
        int constantFirst = 1;

    }
    /**
     * constantFifth and constantSixth are both 5, so javac rejects a switch that uses both as case
     * labels, and a stored 5 cannot tell them apart. The largest value is 11; no field holds 12.
     */
    interface TwelveCodeConstants {

        int constantTenth = 9;
        int constantEleventh = 10;
        @Deprecated
        int constantFifth = 5;
        int constantSecond = 2;
        int constantSixth = 5;
        int constantFourth = 4;
        int constantTwelfth = 11;
        int constantNinth = 8;
        @Deprecated
        int constantThird = 3;
        @Deprecated
        int constantEighth = 7;
        int constantFirst = 1;
        int constantSeventh = 6;

    }
    /**
     * Fourteen codes, each of 2 through 15 used once; none is 1, and constantThird is 9 even
     * though constantSecond is 3.
     */
    interface FifteenCodeConstants {

        int constantFourteenth = 15;
        int constantTenth = 11;
        int constantEleventh = 12;
        int constantFifth = 5;
        int constantSecond = 3;
        int constantSixth = 6;
        int constantThirteenth = 14;
        int constantFourth = 4;
        int constantTwelfth = 13;
        int constantNinth = 10;
        @Deprecated
        int constantThird = 9;
        int constantEighth = 8;
        int constantFirst = 2;
        @Deprecated
        int constantSeventh = 7;

    }
    /**
     * Eighteen distinct codes ranging from 1 to 27, with 3, 9 to 11, 13, 14, 18, 19 and 24 unused.
     */
    interface TwentySevenCodeConstants {

        int constantFourteenth = 21;
        int constantTenth = 15;
        int constantSeventeenth = 25;
        int constantEleventh = 16;
        int constantFifth = 6;
        int constantFifteenth = 23;
        int constantSecond = 2;
        int constantSixth = 7;
        int constantThirteenth = 20;
        int constantFourth = 5;
        int constantTwelfth = 17;
        int constantNinth = 12;
        int constantSixteenth = 26;
        int constantThird = 4;
        int constantEighth = 8;
        int constantFirst = 1;
        int constantEighteenth = 27;
        int constantSeventh = 22;

    }
    /**
     * Twelve distinct codes: 3, then 5 to 13, with constantSixth and constantTwelfth set to 22 and
     * 23, so 1, 2, 4 and 14 to 21 are unused.
     */
    interface TwelveCodeConstantsB {

        int constantTenth = 12;
        int constantEleventh = 13;
        int constantFifth = 8;
        int constantSecond = 5;
        int constantSixth = 22;
        int constantFourth = 7;
        int constantTwelfth = 23;
        int constantNinth = 11;
        int constantThird = 6;
        int constantEighth = 10;
        int constantFirst = 3;
        int constantSeventh = 9;

    }
    /**
     * The first read of any field here runs all twenty-four decode calls in declaration order, so
     * one failing call makes every field in this interface unreadable, not just its own.
     */
    interface TextTwentyFourConstants {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});
        /**
         * javac warns wherever this field is read, but its decode call still runs with the others
         * during initialization.
         */
        @Deprecated
        String constantThird = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFourth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFifth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSixth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSeventh = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEighth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantNinth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEleventh = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwelfth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantThirteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFourteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFifteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSixteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSeventeenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEighteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantNineteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwentieth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwentyFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwentySecond = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwentyThird = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwentyFourth = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    /**
     * Like TextPairConstantsD below, this pair is decoded only when one of its own fields is first
     * read.
     */
    interface TextPairConstantsC {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    interface TextPairConstantsD {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
    /**
     * Eighteen decoded strings, each computed once when this interface is initialized and then
     * shared by every reader.
     */
    interface TextTwentyConstants {

        String constantFirst = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSecond = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantThird = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFourth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFifth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSixth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSeventh = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEighth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantNinth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEleventh = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantTwelfth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantThirteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFourteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantFifteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSixteenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantSeventeenth = StringDecoder.decode(new byte[] {}, new byte[] {});
        String constantEighteenth = StringDecoder.decode(new byte[] {}, new byte[] {});

    }
}
