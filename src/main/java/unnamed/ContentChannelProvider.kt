package unnamed

import android.content.Context
import androidx.fragment.app.Fragment
import com.talratra.guang.content.base.model.ContentConfig

/**
 * The news channels and their pages for the review-mode news tabs (ComponentManager.getContentProvider()): the Baidu
 * content module of ProviderFactory (registered as its ContentLoaderFactory) gives the channel ids and the loader whose fragments show a channel's feed.
 */
class ContentChannelProvider {

    private var loader: ContentFragmentProvider? = null

    /** The channels of [request] (the module's default when the request names none). */
    fun loadChannels(context: Context?, request: ChannelRequest, callback: (List<String>) -> Unit) {
        val config = ContentConfig()
        config.type = request.channelType
        if (request.channelId > 0) {
            config.channelIds = listOf(request.channelId.toString())
        }
        val listener = object : TextFont {
            override fun onLoaded(loader: ContentFragmentProvider, channels: List<String>) {
                this@ContentChannelProvider.loader = loader
                callback(channels)
            }

            override fun onLoadedError(errorMsg: String?) {
                callback(emptyList())
            }
        }
        ProviderFactory.getModule(ContentLoaderFactory::class.java)
            ?.loadInfo(context, TextInfo.builder(request.channelType).font(listener).build(), config)
    }

    /** The page of [channel]; its runnable loads the page's feed again. Needs the channels loaded first. */
    fun loadContentFragment(
        context: Context?,
        contentPosId: String?,
        channel: String,
        needRefresh: Boolean,
        style: Int,
        callback: (Fragment, Runnable) -> Unit
    ) {
        val fragment = loader?.createFragment(channel) ?: return
        callback(fragment, Runnable { (fragment as? DataRequester)?.requestData() })
    }
}
