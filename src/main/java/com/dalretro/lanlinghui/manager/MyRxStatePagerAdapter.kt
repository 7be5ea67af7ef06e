/*
 * Serves a fixed list of fragments to a ViewPager, saving and dropping off-screen page state, with
 * optional tab titles matched to fragments by position.
 */
package com.dalretro.lanlinghui.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyRxStatePagerAdapter : FragmentStatePagerAdapter {

    private val fragments: List<Fragment>
    private val titles: List<String>?

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, fragments, null)
    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, and
     * neighbouring pages stop at STARTED.
     */
    constructor(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>?) : super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragments = fragments
        this.titles = titles
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null or empty titles list falls back to the base title, which is null.
        return titles?.takeIf { it.isNotEmpty() }?.let {
            it[position]
        } ?: super.getPageTitle(position)
    }
}
