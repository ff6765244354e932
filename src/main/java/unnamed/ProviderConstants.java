/*
 * Exposes app-wide values as public static final fields that are filled in when the class is first
 * initialized. The first group comes from StringDecoder.decode, and the rest is read field by
 * field from the object returned by AppContextHolder2.getInstance().getConfig(). Because each
 * value comes from a method call, none is a compile-time constant, so readers see the value
 * captured at initialization rather than one inlined into their own code. The config must
 * therefore be ready before any field of this class is first read. Fields are assigned in textual
 * order within one run of the static initializer.
 */
package unnamed;

/**
 * If any initializer throws, the JVM wraps the exception in ExceptionInInitializerError and later
 * uses of the class fail with NoClassDefFoundError, so one failing getter makes every field
 * unavailable, not only its own.
 */
public class ProviderConstants {
    /**
     * These nine fields depend only on StringDecoder, yet they share the fate of the config reads
     * below, because all of them run in the same initializer.
     */
    public static final String constantText01 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText02 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText08 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String constantText09 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * From here on, each field calls getInstance().getConfig() again rather than reusing one
     * config object, so every field costs one lookup and takes its value from whatever object
     * getConfig returns at that moment.
     */
    public static final int constantInt01 = AppContextHolder2.getInstance().getConfig().getConstantInt01();
    /**
     * Strings are stored exactly as the getter returns them; nothing here checks the value, so a
     * null from a getter stays null in the field.
     */
    public static final String constantText10 = AppContextHolder2.getInstance().getConfig().getConstantText10();
    public static final String constantText11 = AppContextHolder2.getInstance().getConfig().getConstantText11();
    public static final String constantText12 = AppContextHolder2.getInstance().getConfig().getConstantText12();
    public static final String constantText13 = AppContextHolder2.getInstance().getConfig().getConstantText13();
    public static final String constantText14 = AppContextHolder2.getInstance().getConfig().getConstantText14();
    public static final String constantText15 = AppContextHolder2.getInstance().getConfig().getConstantText15();
    public static final String constantText16 = AppContextHolder2.getInstance().getConfig().getConstantText16();
    public static final String constantText17 = AppContextHolder2.getInstance().getConfig().getConstantText17();
    public static final String constantText18 = AppContextHolder2.getInstance().getConfig().getConstantText18();
    public static final String constantText19 = AppContextHolder2.getInstance().getConfig().getConstantText19();
    public static final String constantText20 = AppContextHolder2.getInstance().getConfig().getConstantText20();
    public static final String constantText21 = AppContextHolder2.getInstance().getConfig().getConstantText21();
    public static final String constantText22 = AppContextHolder2.getInstance().getConfig().getConstantText22();
    public static final String constantText23 = AppContextHolder2.getInstance().getConfig().getConstantText23();
    public static final String constantText24 = AppContextHolder2.getInstance().getConfig().getConstantText24();
    public static final String constantText25 = AppContextHolder2.getInstance().getConfig().getConstantText25();
    public static final String constantText26 = AppContextHolder2.getInstance().getConfig().getConstantText26();
    public static final String constantText27 = AppContextHolder2.getInstance().getConfig().getConstantText27();
    public static final String constantText28 = AppContextHolder2.getInstance().getConfig().getConstantText28();
    public static final String constantText29 = AppContextHolder2.getInstance().getConfig().getConstantText29();
    /**
     * This nested class has its own static initializer, which runs only when one of its fields is
     * first read; loading ProviderConstants does not run it, and reading these fields does not
     * initialize the outer class.
     */
    public static class DefaultValues {
        public static final String defaultName = AppContextHolder2.getInstance().getConfig().getDefaultName();
        /**
         * Like defaultName, this value is read from the config only when DefaultValues is first
         * initialized, which may be later than the outer fields.
         */
        public static final int defaultCode = AppContextHolder2.getInstance().getConfig().getDefaultCode();
    }

    /**
     * The outer class's initialization continues here; the nested class above contributes nothing
     * to this sequence, so these fields follow constantText29 directly.
     */
    public static final String constantText30 = AppContextHolder2.getInstance().getConfig().getConstantText30();
    public static final String constantText31 = AppContextHolder2.getInstance().getConfig().getConstantText31();
    public static final String constantText32 = AppContextHolder2.getInstance().getConfig().getConstantText32();
    public static final String constantText33 = AppContextHolder2.getInstance().getConfig().getConstantText33();
    public static final String constantText34 = AppContextHolder2.getInstance().getConfig().getConstantText34();
    public static final String constantText35 = AppContextHolder2.getInstance().getConfig().getConstantText35();
    /**
     * Stored as a long; the getter's result is converted to that type at initialization.
     */
    public static final long constantLong01 = AppContextHolder2.getInstance().getConfig().getConstantLong01();
    public static final String constantText36 = AppContextHolder2.getInstance().getConfig().getConstantText36();
    public static final String constantText37 = AppContextHolder2.getInstance().getConfig().getConstantText37();

    public static final String constantText38 = AppContextHolder2.getInstance().getConfig().getConstantText38();
    public static final String constantText39 = AppContextHolder2.getInstance().getConfig().getConstantText39();
    public static final String constantText40 = AppContextHolder2.getInstance().getConfig().getConstantText40();
    public static final String constantText41 = AppContextHolder2.getInstance().getConfig().getConstantText41();


    public static final String constantText42 = AppContextHolder2.getInstance().getConfig().getConstantText42();
    /**
     * Stored as an int and, like every primitive field here, fixed once the class is initialized.
     */
    public static final int constantInt02 = AppContextHolder2.getInstance().getConfig().getConstantInt02();

    public static final String constantText43 = AppContextHolder2.getInstance().getConfig().getConstantText43();

    public static final String constantText44 = AppContextHolder2.getInstance().getConfig().getConstantText44();

    public static final String constantText45 = AppContextHolder2.getInstance().getConfig().getConstantText45();

    public static final String constantText46 = AppContextHolder2.getInstance().getConfig().getConstantText46();
    public static final String constantText47 = AppContextHolder2.getInstance().getConfig().getConstantText47();
    public static final String constantText48 = AppContextHolder2.getInstance().getConfig().getConstantText48();
    public static final String constantText49 = AppContextHolder2.getInstance().getConfig().getConstantText49();
    public static final String constantText50 = AppContextHolder2.getInstance().getConfig().getConstantText50();
    public static final String constantText51 = AppContextHolder2.getInstance().getConfig().getConstantText51();
    public static final String constantText52 = AppContextHolder2.getInstance().getConfig().getConstantText52();
    public static final String constantText53 = AppContextHolder2.getInstance().getConfig().getConstantText53();
    public static final String constantText54 = AppContextHolder2.getInstance().getConfig().getConstantText54();
    public static final String constantText55 = AppContextHolder2.getInstance().getConfig().getConstantText55();
    public static final String constantText56 = AppContextHolder2.getInstance().getConfig().getConstantText56();

    /**
     * Order within this block only sets the order of the getter calls, which matters only if a
     * getter has side effects or throws; it does not change any value.
     */
    public static final String constantText57 = AppContextHolder2.getInstance().getConfig().getConstantText57();
    public static final String constantText58 = AppContextHolder2.getInstance().getConfig().getConstantText58();
    public static final String constantText59 = AppContextHolder2.getInstance().getConfig().getConstantText59();
    public static final String constantText60 = AppContextHolder2.getInstance().getConfig().getConstantText60();
    public static final String constantText61 = AppContextHolder2.getInstance().getConfig().getConstantText61();
    public static final String constantText62 = AppContextHolder2.getInstance().getConfig().getConstantText62();
    public static final String constantText63 = AppContextHolder2.getInstance().getConfig().getConstantText63();
    public static final String constantText64 = AppContextHolder2.getInstance().getConfig().getConstantText64();
    public static final String constantText65 = AppContextHolder2.getInstance().getConfig().getConstantText65();
    /**
     * Another int taken from the config, in the middle of string fields; its position has no
     * effect beyond call order.
     */
    public static final int constantInt03 = AppContextHolder2.getInstance().getConfig().getConstantInt03();
    public static final String constantText66 = AppContextHolder2.getInstance().getConfig().getConstantText66();
    public static final String constantText67 = AppContextHolder2.getInstance().getConfig().getConstantText67();


    // Product build constants (values from the app config, like the numbered ones above).
    public static final String APP_DIR_NAME = AppContextHolder2.getInstance().getConfig().getAPP_DIR_NAME();
    public static final String logDirName = AppContextHolder2.getInstance().getConfig().getLogDirName();
    /**
     * productId below copies this reference, so PRODUCT_ID must stay declared before it; Java
     * rejects reading a later static field by simple name in an initializer.
     */
    public static final String PRODUCT_ID = AppContextHolder2.getInstance().getConfig().getPRODUCT_ID();
    public static final String PRODUCT_NAME = AppContextHolder2.getInstance().getConfig().getPRODUCT_NAME();
    public static final String BUILD_VERSION = AppContextHolder2.getInstance().getConfig().getBUILD_VERSION();
    /**
     * Read from the config like its neighbours; nothing in this class ties it to the notification
     * code.
     */
    public static final String DRAMA_NOTIFICATION_TAG = AppContextHolder2.getInstance().getConfig().getDRAMA_NOTIFICATION_TAG();
    public static final String PRODUCTION_ENV = AppContextHolder2.getInstance().getConfig().getPRODUCTION_ENV();
    public static final String appCode = AppContextHolder2.getInstance().getConfig().getAppCode();
    public static final String appFlavor = AppContextHolder2.getInstance().getConfig().getAppFlavor();
    public static final String channel = AppContextHolder2.getInstance().getConfig().getChannel();
    public static final String installerPackageName = AppContextHolder2.getInstance().getConfig().getInstallerPackageName();
    /**
     * appType and defaultChannelCode are primitive ints fixed at class initialization.
     */
    public static final int appType = AppContextHolder2.getInstance().getConfig().getAppType();
    public static final int defaultChannelCode = AppContextHolder2.getInstance().getConfig().getDefaultChannelCode();

    // device-info defaults (values from the app config like the ones above); productId is PRODUCT_ID.
    public static final String productId = PRODUCT_ID;
    /**
     * These device-info defaults come from the config, except productId above, which reuses
     * PRODUCT_ID instead of calling a getter.
     */
    public static final String defaultReportType = AppContextHolder2.getInstance().getConfig().getDefaultReportType();
    public static final String defaultPrefix = AppContextHolder2.getInstance().getConfig().getDefaultPrefix();
    /**
     * Last assignment of the outer static initializer; once it returns, every outer field has its
     * value.
     */
    public static final int defaultPolicyType = AppContextHolder2.getInstance().getConfig().getDefaultPolicyType();
}
