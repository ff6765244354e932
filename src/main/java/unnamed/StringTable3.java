/*
 * Holds named String constants grouped into nested interfaces, each produced by passing two byte
 * arrays to StringDecoder.decode rather than written as a literal. Because the initializers are
 * method calls, none of these fields is a compile-time constant, so code that reads one gets the
 * decoded value at run time instead of having it inlined. Each interface, nested ones included, is
 * initialized on its own the first time one of its fields is read, so reading an outer field does
 * not decode the strings of the interfaces nested inside it. No type here has methods or mutable
 * state.
 */
package unnamed;

/**
 * String constants, decoded when the interface is initialized.
 */
public interface StringTable3 {

    /**
     * Fields of an interface are implicitly public, static and final, and they are assigned in the
     * order written when StringTable3 itself is initialized, so text1 is decoded before text2 and
     * text3.
     */
    String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The fields of this interface and of ModuleLabels are decoded only when each of those
     * interfaces is first used, not when StringTable3 is.
     */
    public interface ModuleStrings {

        /**
         * Each array literal allocates a new array, so decode receives argument arrays that no
         * other field shares.
         */
        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface ModuleLabels {

            /**
             * If decode throws here, ModuleLabels fails with ExceptionInInitializerError, and
             * later reads of any of its fields fail with NoClassDefFoundError instead of running
             * the initializers again.
             */
            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    /**
     * This follows the same layout as ModuleStrings: one field at this level and a nested
     * interface of labels that is initialized separately.
     */
    public interface SessionStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface SessionLabels {

            /**
             * Names such as text1 repeat across the nested interfaces, so callers reach each one
             * by qualifying it, for example StringTable3.SessionStrings.SessionLabels.text1.
             */
            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    public interface ConfigStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * ConfigExtraLabels is initialized independently of ConfigStrings, so reading
         * ConfigStrings.text1 leaves these three fields undecoded.
         */
        public interface ConfigExtraLabels {

            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    public interface NetworkStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * Reading any one of these eight fields triggers decoding of all eight, in order from
         * text1 through text8.
         */
        public interface NetworkLabels {

            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text4 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text5 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text6 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text7 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text8 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    public interface StorageStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * StorageLabels holds a single field, and its only decode call runs the first time
         * StorageLabels.text1 is read.
         */
        public interface StorageLabels {

            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    public interface ProtocolStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * ProtocolLabels holds text1 through text54, and the first read of any of them runs all
         * fifty-four decode calls before that read returns.
         */
        public interface ProtocolLabels {

            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text4 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text5 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text6 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text7 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text8 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text9 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text10 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text11 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text12 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text13 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text14 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text15 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text16 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text17 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text18 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text19 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text20 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text21 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text22 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text23 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text24 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text25 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text26 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text27 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text28 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text29 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text30 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text31 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text32 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text33 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text34 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text35 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text36 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text37 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text38 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text39 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text40 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text41 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text42 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text43 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text44 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text45 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text46 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text47 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text48 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text49 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text50 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text51 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text52 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text53 = StringDecoder.decode(new byte[]{}, new byte[]{});

            /**
             * text54 is assigned last, so an exception thrown by any earlier initializer in
             * ProtocolLabels means this line is never reached.
             */
            String text54 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    public interface CacheStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

        /**
         * CacheLabels holds four fields, decoded together on the first read of any one of them.
         */
        public interface CacheLabels {

            String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

            String text4 = StringDecoder.decode(new byte[]{}, new byte[]{});

        }

    }

    /**
     * LoggingStrings has no nested interface, so its three fields sit directly under it and are
     * decoded together when it is first used.
     */
    public interface LoggingStrings {

        String text1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * The language's class initialization rules ensure that every thread reading these final
         * static fields after initialization sees the String references assigned here.
         */
        String text3 = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
