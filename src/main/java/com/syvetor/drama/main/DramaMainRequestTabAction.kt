/*
 * Builds the list of bottom tabs for the main screen and hands it to the presenter's view. The
 * home tab depends first on sourceType and then on the operate mode passed in. An extra tab
 * depends on the app channel, and the fuli and mine tabs are appended after that. Each
 * FragmentState gets a title, two parsed colors in offset and index, and selected and unselected
 * icons in height and pageSize.
 */
package com.syvetor.drama.main

import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.OperateModeUtil
import unnamed.AppHelper
import unnamed.ChannelManager
import unnamed.FragmentState
import unnamed.StringDecoder

class DramaMainRequestTabAction(
    private val presenter: DramaMainPresenter,
    private val sourceType: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Nothing is built when newUserView is null, because the whole body runs inside this
        // apply.
        presenter.newUserView?.apply {
            val fragmentStates = arrayListOf<FragmentState>()
            // A sourceType of 2 wins over any mode value and selects the DramaKSHomeFragment home
            // tab. loaded is set to true on home tabs but not on the tabs added later.
            if (sourceType == 2) {
                fragmentStates.add(
                    FragmentState(DramaKSHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        loaded = true
                        // Color.parseColor throws IllegalArgumentException if the decoded text is
                        // not a color it can parse, which aborts the whole tab build.
                        offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        height = R.drawable.drama_main_tab_icon_home_selected
                        pageSize = R.drawable.drama_main_tab_icon_home_unselected
                    })
            } else if (p1 == OperateModeUtil.MODE_VIP) {
                // In VIP mode no home tab is added here. The list is handed to RequestTabCallback
                // before the later tabs are appended and showTabPage is called.
                DataCenter.getInstance().requestIntConfig(RequestTabCallback(fragmentStates))
            } else if (p1 == OperateModeUtil.MODE_LOTTERY) {
                fragmentStates.add(
                    FragmentState(DramaHomeFragmentB()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        loaded = true
                        offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        height = R.drawable.drama_main_tab_icon_home_selected
                        pageSize = R.drawable.drama_main_tab_icon_home_unselected
                    })
            } else {
                fragmentStates.add(
                    FragmentState(DramaHomeFragment()).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        loaded = true
                        offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        height = R.drawable.drama_main_tab_icon_home_selected
                        pageSize = R.drawable.drama_main_tab_icon_home_unselected
                    })
            }
            // The extra tab is added only when the current channel equals the decoded value, and
            // its fragment comes from an ARouter route.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == ChannelManager.getChannel(AppHelper.getApplication())) {
                fragmentStates.add(
                    FragmentState(
                        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).navigation() as LayoutBaseFragment).apply {
                        title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        height = R.drawable.drama_main_tab_icon_video_selected
                        pageSize = R.drawable.drama_main_tab_icon_video_unselected
                    })

            }
            fragmentStates.add(FragmentState(DramaFuliFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                height = R.drawable.drama_main_tab_icon_tixian_selected
                pageSize = R.drawable.drama_main_tab_icon_tixian_unselected
            })
            fragmentStates.add(FragmentState(DramaMineFragment()).apply {
                title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                offset = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                index = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                height = R.drawable.drama_main_tab_icon_mine_selected
                pageSize = R.drawable.drama_main_tab_icon_mine_unselected
            })
            // Tabs reach showTabPage in the order they were added: home when present, the channel
            // tab when present, then fuli and mine.
            showTabPage(fragmentStates)
        }
    }

}
