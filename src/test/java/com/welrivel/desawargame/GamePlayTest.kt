/*
 * Checks the game-play screen, which shows markets both in a horizontal slider and in a grid, both
 * fed from the market list Home caches in preferences. Tests reach it through Home's matka card,
 * find rows by market id in the activity's list, and follow taps to the bid tabs, a closed-market
 * toast or the market details screen.
 */
package com.welrivel.desawargame

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.welrivel.desawargame.activity.GameListActivity
import com.welrivel.desawargame.activity.GameMarketDetailsActivity
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.game_play.GamePlayActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.fragment.HomeFragment
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GamePlayTest : AppTest() {
    private val marketTime = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

    /** Home caches the game list; its matka card opens Game play, which starts from that cache. */
    private fun openGamePlay(): GamePlayActivity {
        val home = launch(MainMenuActivity::class.java).supportFragmentManager
            .findFragmentById(R.id.frameLayout) as HomeFragment
        // Game play starts from this cached list, so it must be filled before the card is tapped.
        waitUntil("market list cached") { SharedPrefManager.getInstance().marketList.isNotEmpty() }
        click(home.binding.cvMatkaGame)
        // The card's tap only records the started intent, so the activity is built from that
        // intent to keep its extras.
        return launch(GamePlayActivity::class.java, waitForStarted(GamePlayActivity::class.java))
    }

    /** The row of the market with this id, scrolled into view. */
    private fun row(list: RecyclerView, play: GamePlayActivity, id: Int): View {
        // The position is looked up by id, so the tests do not depend on the order the markets
        // come in.
        val position = play.marketList.indexOfFirst { it.id == id }
        list.scrollToPosition(position)
        // The idle lets the scrolled-to row be laid out before its view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(list: RecyclerView, play: GamePlayActivity, id: Int, card: Int) =
        click(row(list, play, id).findViewById<View>(card)!!)

    @Test
    fun marketsShowRefreshAndOpenBidTabsOrSayClosed() {
        loginAs(newPhone())
        val open = openMarket()
        // The window starts an hour from now, so this market is closed when tapped.
        val closed = backend.addMarket("Ghaziabad",
            LocalTime.now().plusHours(1).format(marketTime), LocalTime.now().plusHours(2).format(marketTime))
        val play = openGamePlay()
        val slider = play.binding.rvMarketSlider
        val grid = play.binding.rvMarketList
        assertTrue(play.marketList.any { it.id == closed })
        assertEquals(play.marketList.size, slider.adapter!!.itemCount)
        assertEquals(play.marketList.size, grid.adapter!!.itemCount)

        // Pull to refresh brings a market added since Home cached the list into both lists.
        val added = backend.addMarket("Dubai Market", "12:00 AM", "11:59 PM")
        // The refresh handler is called directly instead of through a swipe gesture.
        play.onRefresh()
        waitUntil("new market") { play.marketList.any { it.id == added } }
        assertEquals(play.marketList.size, slider.adapter!!.itemCount)
        assertEquals(play.marketList.size, grid.adapter!!.itemCount)
        assertEquals("Dubai Market", row(slider, play, added).findViewById<TextView>(R.id.tvMarketName)!!.text.toString())
        assertEquals("Dubai Market", row(grid, play, added).findViewById<TextView>(R.id.gameNameLabel)!!.text.toString())
        // The refresh also rewrites the cached list, with the newest market last.
        assertEquals(added, SharedPrefManager.getInstance().marketList.last().id)

        tap(grid, play, closed, R.id.cvMarket)
        assertEquals("Game is closed for today", toast())

        tap(grid, play, open, R.id.cvMarket)
        val bids = launch(GameListActivity::class.java, waitForStarted(GameListActivity::class.java))
        // GAME_ID carries the market id as a string.
        assertEquals(open.toString(), bids.GAME_ID)
        val tabs: TabLayout = bids.binding.tabLayout
        assertEquals(listOf("Jodi", "Crossing", "Haruf"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun sliderOpensMarketDetails() {
        loginAs(newPhone())
        val market = backend.addMarket("Faridabad", "9:00 AM", "11:30 PM")
        val play = openGamePlay()
        tap(play.binding.rvMarketSlider, play, market, R.id.cvSlider)

        val details = launch(GameMarketDetailsActivity::class.java, waitForStarted(GameMarketDetailsActivity::class.java))
        assertEquals("Faridabad", details.binding.tvGameMarketName.text.toString())
        assertEquals("9:00 AM", details.binding.tvOpenTime.text.toString())
        assertEquals("11:30 PM", details.binding.tvCloseTime.text.toString())
        // The market named Faridabad gets its colour icon as the image background.
        assertEquals(R.drawable.faridabad_color_icon, shadowOf(details.binding.ivMarket.background).createdFromResId)
    }
}
