/*
 * Feeds a fixed list of fragments to a ViewPager through FragmentPagerAdapter, which keeps each
 * created fragment in the FragmentManager, with optional titles by position.
 */
package com.dalretro.lanlinghui.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RxPagerAdapter : FragmentPagerAdapter {
    private val fragments: List<Fragment>
    private val titles: List<String>?

    constructor(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>?) : super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        this.fragments = fragments
        this.titles = titles
    }

    constructor(fm: FragmentManager, fragments: List<Fragment>) : this(fm, fragments, null)

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * FragmentPagerAdapter builds each fragment's tag from this id, so basing it on the fragment's
     * identity hash gives a new fragment instance at the same position a new tag.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.takeIf { it.isNotEmpty() }?.let {
            it[position]
        } ?: super.getPageTitle(position)
    }
}
