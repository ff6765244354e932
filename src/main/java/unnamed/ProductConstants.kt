package unnamed

/**
 * The product's numbered constants that ProviderConstants reads (AppContextHolder2.getConfig()). Their
 * values are not part of this source, like the hidden strings: texts are empty and numbers 0, but for the
 * two the app's config names: the default name and the one duration (getTimeoutMillis: how long the app
 * may stay in the background before the splash shows again).
 */
class ProductConstants(private val app: AppConfigSource) {
    val constantInt01: Int = 0
    val constantText10: String = ""
    val constantText11: String = ""
    val constantText12: String = ""
    val constantText13: String = ""
    val constantText14: String = ""
    val constantText15: String = ""
    val constantText16: String = ""
    val constantText17: String = ""
    val constantText18: String = ""
    val constantText19: String = ""
    val constantText20: String = ""
    val constantText21: String = ""
    val constantText22: String = ""
    val constantText23: String = ""
    val constantText24: String = ""
    val constantText25: String = ""
    val constantText26: String = ""
    val constantText27: String = ""
    val constantText28: String = ""
    val constantText29: String = ""
    val defaultName: String?
        get() = app.getDefaultName()
    val defaultCode: Int = 0
    val constantText30: String = ""
    val constantText31: String = ""
    val constantText32: String = ""
    val constantText33: String = ""
    val constantText34: String = ""
    val constantText35: String = ""
    val constantLong01: Long
        get() = app.getTimeoutMillis()
    val constantText36: String = ""
    val constantText37: String = ""
    val constantText38: String = ""
    val constantText39: String = ""
    val constantText40: String = ""
    val constantText41: String = ""
    val constantText42: String = ""
    val constantInt02: Int = 0
    val constantText43: String = ""
    val constantText44: String = ""
    val constantText45: String = ""
    val constantText46: String = ""
    val constantText47: String = ""
    val constantText48: String = ""
    val constantText49: String = ""
    val constantText50: String = ""
    val constantText51: String = ""
    val constantText52: String = ""
    val constantText53: String = ""
    val constantText54: String = ""
    val constantText55: String = ""
    val constantText56: String = ""
    val constantText57: String = ""
    val constantText58: String = ""
    val constantText59: String = ""
    val constantText60: String = ""
    val constantText61: String = ""
    val constantText62: String = ""
    val constantText63: String = ""
    val constantText64: String = ""
    val constantText65: String = ""
    val constantInt03: Int = 0
    val constantText66: String = ""
    val constantText67: String = ""

    // Product build constants.
    val APP_DIR_NAME: String = ""
    val logDirName: String = ""
    val PRODUCT_ID: String = ""
    val PRODUCT_NAME: String = ""
    val BUILD_VERSION: String = ""
    /** The "continue watching" notification's tag, a number (its id is this + 100000): a build setting (res/values/other.xml). */
    val DRAMA_NOTIFICATION_TAG: String
        get() = app.getApplicationContext().getString(com.syvetor.drama.R.string.drama_notification_tag)
    val PRODUCTION_ENV: String = ""
    val appCode: String = ""
    val appFlavor: String = ""
    val channel: String = ""
    val installerPackageName: String = ""
    val appType: Int = 0
    val defaultChannelCode: Int = 0

    // device-info defaults (DeviceInfoBuilder).
    val defaultReportType: String = ""
    val defaultPrefix: String = ""
    val defaultPolicyType: Int = 0
}
