/*
 * Supplies the three pages of the main pager: position 0 gives MainCalcsFragment, 1 gives
 * SavedCalcsFragment and any other position gives SavedGroupsFragment. Each call builds a new
 * fragment, and FragmentStateAdapter keeps and restores its state.
 */
package com.ralbelor.behalterinhalt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralbelor.behalterinhalt.menu.MainCalcsFragment
import com.ralbelor.behalterinhalt.menu.SavedCalcsFragment
import com.ralbelor.behalterinhalt.menu.SavedGroupsFragment

/**
 * The three tabs of the main pager; the pages are child fragments of the hosting fragment.
 */
class MainViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MainCalcsFragment()
            1 -> SavedCalcsFragment()
            else -> SavedGroupsFragment()
        }
    }
}
