/*
 * Displays one market's name, icon and open and close times, all taken from string extras of the
 * launching intent. UtilityMethod picks the icon resource from the market name, and the back icon
 * closes the screen.
 */
package com.welrivel.desawargame.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welrivel.desawargame.R
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityGameMarketDetailsBinding

class GameMarketDetailsActivity : AppCompatActivity() {
    lateinit var mContext: Context
    lateinit var activity: Activity
    lateinit var binding: ActivityGameMarketDetailsBinding
    var sMarketName: String? = null
    var sMarketOpenTime: String? = null
    var sMarketCloseTime: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_market_details)
        activity = this
        mContext = this
        sMarketName = intent.getStringExtra("sMarketName")
        sMarketOpenTime = intent.getStringExtra("sMarketOpenTime")
        sMarketCloseTime = intent.getStringExtra("sMarketCloseTime")
        binding.tvGameMarketName.text = sMarketName

        // A missing name extra becomes the text "null" through toString, so the icon lookup always
        // gets a non-null string.
        binding.ivMarket.setBackgroundResource(UtilityMethod.getColourIconForName(sMarketName.toString()))
        UtilityMethod.convertTimeTo12HourFormatWiyhoutSecond(sMarketOpenTime ?: "")
        UtilityMethod.convertTimeTo12HourFormatWiyhoutSecond(sMarketCloseTime ?: "")
        // The time views receive the extra strings as passed in; a missing extra is null and
        // leaves its view blank.
        binding.tvOpenTime.text = sMarketOpenTime
        binding.tvCloseTime.text = sMarketCloseTime
        binding.ivBackScreenCompanyDetails.setOnClickListener({
            onBackPressed()
        })

    }
}
