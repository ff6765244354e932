package com.syvetor.basis.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import unnamed.FragmentTab

/** A ViewPager adapter over tabs: each tab's fragment is a page, its title the page title. */
class CommonFragmentAdapter<T : FragmentTab>(fm: FragmentManager, private val tabs: List<T>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = tabs[position].getFragment()

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title()
}
