/*
 * Feeds ViewPager2 from a fixed fragment list: the page count is the list size, and position i
 * returns the i-th fragment instance itself.
 */
package com.bralero.mobile.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPageAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    var fragmentList: List<Fragment>
) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }
}
