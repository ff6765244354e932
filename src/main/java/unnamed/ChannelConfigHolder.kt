package unnamed

/**
 * The content channel the content pages open: the Kuaishou tube home page's channel (scene position) id and the news
 * channel id. Nothing in this source sets it, so it holds channel 0 (none configured) until something does.
 */
class ChannelConfigHolder private constructor() {

    class Config {
        val channelId: Long = 0
    }

    private var config = Config()

    fun getConfig(): Config = config

    companion object {
        private val instance = ChannelConfigHolder()

        @JvmStatic
        fun getInstance(): ChannelConfigHolder = instance
    }
}
