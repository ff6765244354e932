/*
 * Hosts a content page from the drama service inside a home screen with a balance header. On view
 * creation it sets the header texts, shows the loading view, and then asks DataCenter for the
 * unlock-episode config and a cache check before it builds and attaches the content page. Each
 * resume forwards resume to that page and asks the presenter for the balance, which comes back
 * through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.ChannelConfigHolder
import unnamed.HomeView
import unnamed.LoadingCapableView
import unnamed.StringDecoder
import unnamed.UserProfile

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), HomeView, LoadingCapableView {

    private val TAG = StringDecoder.decode(
        byteArrayOf(), byteArrayOf()
    )

    private var ksTubePageFragment: Fragment? = null

    /**
     * The lazy delegate caches its first result, so a first access before the view exists stores
     * null for good; the view lookups are only valid once they are first read after onCreateView.
     */
    private val myPocketTextTv: TextView? by lazy {
        view?.findViewById(R.id.my_pocket_text_tv)
    }

    private val amountTv: TextView? by lazy {
        view?.findViewById(R.id.amount_tv)
    }

    private val amountUnitTv: TextView? by lazy {
        view?.findViewById(R.id.amount_unit_tv)
    }

    private val withdrawTv: TextView? by lazy {
        view?.findViewById(R.id.withdraw_tv)
    }

    private val containerLayout: View? by lazy {
        view?.findViewById(R.id.container_layout)
    }

    private val pageLoadingView: View? by lazy {
        view?.findViewById(R.id.page_loading)
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    /**
     * The presenter field is set and this fragment is attached as its view before the presenter is
     * returned.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        return DramaKSHomePresenter().also { presenter = it }.also { it.attachView(this)  }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf(),
        )
        amountUnitTv?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf(),
        )
        withdrawTv?.text = StringDecoder.decode(
            byteArrayOf(), byteArrayOf(),
        )
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithDrawDefault(activity)
        }
    }

    private fun requestData() {
        // The nested callbacks run in order: the config value first, then the cache flag, and only
        // then is the page built.
        DataCenter.instance().getUnlockEpisodeConfigInfo { unlockEpisode ->
            DataCenter.instance().invalidateCache {
                try {
                    // A true flag passes Int.MAX_VALUE; otherwise the config value passes through
                    // unchanged, so 5 stays 5.
                    val episode = if (it) {
                        Int.MAX_VALUE
                    } else {
                        unlockEpisode
                    }
                    ComponentManager.getInstance().getDramaKSService()
                        .createContentPage(context, ChannelConfigHolder.getInstance().getConfig().channelId, episode, 1) {
                            // A play screen opens only for a non-null result and only while the
                            // fragment still has a context.
                            if (it != null) {
                                context?.apply {
                                    DramaPlayActivity.launch(this, it)
                                }
                            }
                        }.also {
                            ksTubePageFragment = it.fragment
                        }
                    ksTubePageFragment?.also {
                        // commitAllowingStateLoss lets the replace go through even if the callback
                        // arrives after state was saved.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it).commitAllowingStateLoss()
                    }

                } catch (e: Exception) {
                }
                // This runs after the try/catch, so the loading view is hidden even when page
                // creation throws.
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page is created asynchronously, so it is null or not yet added on early resumes, and
        // then this step is skipped.
        if (ksTubePageFragment?.isAdded == true) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.userVisibleHint = true
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf(),
        )
    }

    override fun balanceInfoCallback(result: UserProfile.BalanceInfo) {
        StringDecoder.decode(
            byteArrayOf(), byteArrayOf(),
        )
        amountTv?.text = result.showBalance
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun getDramaDataTop(): Int {
        // Returns 0 when the view or the container is unavailable.
        return containerLayout?.top ?: 0
    }


}
