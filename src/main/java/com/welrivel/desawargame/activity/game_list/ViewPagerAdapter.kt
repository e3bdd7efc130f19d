/*
 * Supplies the game list tabs: Jodi, Crossing and Haruf fragments by position. Each fragment gets
 * a new Bundle carrying gameID under "GAME_ID". The tab count comes from totalTabs, not from the
 * three fragment types.
 */
package com.welrivel.desawargame.activity.game_list

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.welrivel.desawargame.activity.game_list.fragment.crossing_fragment.CrossingFragment
import com.welrivel.desawargame.activity.game_list.fragment.haruf_fragment.HarufFragment
import com.welrivel.desawargame.activity.game_list.fragment.jodi_fragment.JodiFragment

class ViewPagerAdapter(
    private val myContext: Context,
    fm: FragmentManager,
    internal var totalTabs: Int,
    var gameID: String
) : FragmentPagerAdapter(fm) {
    // this is for fragment tabs


    override fun getItem(position: Int): Fragment {
        // Any position past 2 falls back to JodiFragment, so totalTabs above 3 repeats that tab.
        val fragment: Fragment = when (position) {
            0 -> JodiFragment()
            1 -> CrossingFragment()
            2 -> HarufFragment()
            else -> JodiFragment()
        }

        val bundle = Bundle();
        bundle.putString("GAME_ID", gameID)

        fragment.arguments = bundle

        return fragment
    }

    /**
     * This must match the tabs the caller shows.
     */
    override fun getCount(): Int {
        return totalTabs
    }
}
