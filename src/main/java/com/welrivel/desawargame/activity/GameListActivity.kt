/*
 * Shows a game's lists in three swipeable tabs, Jodi, Crossing and Haruf, using a ViewPagerAdapter
 * that receives the game id from the launching intent. The tab strip and the pager are linked in
 * both directions, so a swipe selects the matching tab and a tap on a tab moves the pager.
 */
package com.welrivel.desawargame.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welrivel.desawargame.R
import com.welrivel.desawargame.activity.game_list.ViewPagerAdapter
import com.welrivel.desawargame.databinding.ActivityGameListBinding
import com.google.android.material.tabs.TabLayout

class GameListActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mContext: Context
    lateinit var activity: Activity
    lateinit var binding: ActivityGameListBinding
    lateinit var GAME_ID: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_list)
        activity = this
        mContext = this

        // If the intent has no GAME_ID extra, toString on the null yields the text "null", and
        // that string is what the adapter receives.
        GAME_ID = intent?.getStringExtra("GAME_ID").toString()
        Log.d("GAME_ID", "${GAME_ID}")

        binding.ivBackScreen.setOnClickListener({
            onBackPressed()
        })

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Jodi"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Crossing"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("Haruf"));
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tabs must be added before this point because tabCount is read once here, giving the
        // adapter a page count of 3.
        val adapter = ViewPagerAdapter(
            mContext,
            supportFragmentManager,
            binding.tabLayout.tabCount,
            GAME_ID
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    override fun onClick(v: View) {

    }


}
