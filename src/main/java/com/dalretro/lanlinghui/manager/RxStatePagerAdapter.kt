/*
 * Pages a fixed list of fragments through FragmentStatePagerAdapter with optional titles by
 * position, and treats every page as stale after a data change.
 */
package com.dalretro.lanlinghui.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RxStatePagerAdapter : FragmentStatePagerAdapter {

    private val fragments: List<Fragment>
    private val titles: List<String>?

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, fragments, null)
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
        // A null or empty titles list falls back to the default null title.
        return titles?.takeIf { it.isNotEmpty() }?.let {
            it[position]
        } ?: super.getPageTitle(position)
    }

    /**
     * POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged, so a
     * replaced fragment list is shown instead of cached pages.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
