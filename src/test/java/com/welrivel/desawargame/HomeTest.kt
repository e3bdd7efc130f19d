/*
 * Tests the home tab end to end. A logged-in user passes through the splash screen into the main
 * menu, and the test then reads the first tab's fragment binding. It checks the profile, news,
 * banner and market data against the backend, then clicks each entry point and checks the intent
 * it starts. Checks run in order: later intents are read one at a time from the shadow
 * application's queue, so every click must be followed by exactly one read of its intent.
 */
package com.welrivel.desawargame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.activity.GameListActivity
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.RatingActivity
import com.welrivel.desawargame.activity.add_bank.AddBankActivity
import com.welrivel.desawargame.activity.bid_history.BidHistoryActivity
import com.welrivel.desawargame.activity.game_play.GamePlayActivity
import com.welrivel.desawargame.activity.splash.SplashActivity
import com.welrivel.desawargame.activity.transaction_history.TransactionHistoryActivity
import com.welrivel.desawargame.activity.withdraw.WithdrawMoneyActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.fragment.HomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {
    /**
     * Pops the oldest intent the app started that has not been read yet, so each call belongs to
     * the click just before it.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun homeShowsBalanceNewsBannersMarketsAndDrawerAndOpensItsScreens() {
        val phone = newPhone()
        loginAs(phone, wallet = 1234)
        // A cached balance different from the server's 1234, so the later wait only passes once
        // the fetched profile has replaced the cached value on screen.
        SharedPrefManager.getInstance().userWalletBalnce("500") // stale cached balance
        val market = openMarket()

        // Splash caches the banners and opens the main menu, whose first tab is Home.
        launch(SplashActivity::class.java)
        waitUntil("banners") { SharedPrefManager.getInstance().sliderImageList.size == 3 }
        // Advances the paused main-looper clock three seconds, so delayed main-thread work posted
        // by the splash runs before the started main menu is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val menu = launch(MainMenuActivity::class.java, waitForStarted(MainMenuActivity::class.java))
        // The home fragment sits in the menu's frame container as the first tab, so the cast fails
        // at once if another tab is shown.
        val home = menu.supportFragmentManager.findFragmentById(R.id.frameLayout) as HomeFragment
        val b = home.binding
        // One wait covers four independent loads, because profile, news, settings and market lists
        // arrive by separate requests in any order.
        waitUntil("profile, news, settings and markets") {
            b.tvWalletBalance.text.toString() == "1234" && b.marqueeText.text.startsWith("Welcome to Desawar Games!") &&
                SharedPrefManager.getInstance().playVideo.isNotEmpty() && home.marketList.any { it.id == market }
        }
        assertEquals("Test User", b.drawerItem.tvUserName.text.toString())
        assertEquals(phone, b.drawerItem.tvUserEmailMobile.text.toString())
        // Profile completion is expected at 60 for the user that loginAs creates, and the label
        // below repeats the same number as text.
        assertEquals(60, b.drawerItem.userProgress.progress)
        assertEquals("60% Profile Completed", b.drawerItem.tvUserProfileComplete.text.toString())
        val slide = b.ivProjectSlider.getChildAt(0) as ImageView
        // The slider's first child is the first banner view, and its drawable is only set once the
        // image load finishes.
        waitUntil("first banner shown") { slide.drawable != null }

        // What the user sees of the grid: the adapter's items, and the rows laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val grid = b.rvMarketList
        assertEquals(home.marketList.size, grid.adapter!!.itemCount)
        // The child count equals the list size only if every row was bound and laid out, not just
        // present in the adapter.
        assertEquals("grid rows laid out", home.marketList.size, grid.childCount)
        // Finds the row of the market created by openMarket; the double bang fails the test if
        // that row has no bound view holder.
        val row = grid.findViewHolderForAdapterPosition(home.marketList.indexOfFirst { it.id == market })!!.itemView
        click(row.findViewById<View>(R.id.cvMarket)!!)
        // The tapped market's id travels as a string extra, e.g. an id of 7 arrives as "7".
        assertEquals(market.toString(), waitForStarted(GameListActivity::class.java).getStringExtra("GAME_ID"))

        val opens = listOf<Pair<View, Class<out Activity>>>(
            b.cvMatkaGame to GamePlayActivity::class.java,
            b.btnAddNow to AddMoneyActivity::class.java,
            b.btnWithdrawNow to WithdrawMoneyActivity::class.java,
            b.drawerItem.llAddBank to AddBankActivity::class.java,
            b.drawerItem.llTransactionHistory to TransactionHistoryActivity::class.java,
            b.drawerItem.llBidHistory to BidHistoryActivity::class.java,
            b.drawerItem.llRating to RatingActivity::class.java)
        // Each click must start exactly one activity of the paired class, since the next queued
        // intent is compared by class name.
        for ((view, screen) in opens) {
            click(view)
            assertEquals(screen.name, nextIntent().component?.className)
        }
        // The profile image opens the drawer; Robolectric draws no frames, so its slide is run here.
        click(b.ivUserImage)
        // Thirty rounds of 20 ms give the drawer about 600 ms of scroll steps, enough for its
        // slide to finish and report open.
        repeat(30) { b.drawerLayout.computeScroll(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue("drawer open", b.drawerLayout.isOpen)

        click(b.drawerItem.llWebsite)
        assertEquals("https://games.example/", nextIntent().dataString)
        click(b.drawerItem.llPlayVideo)
        assertEquals("https://www.youtube.com/watch?v=play-guide", nextIntent().dataString)
        click(b.btnWsap)
        // The chat button's intent is limited to the WhatsApp package and carries the wa.me link
        // built from the stored number.
        nextIntent().let {
            assertEquals("com.whatsapp", it.`package`)
            assertEquals("https://wa.me/9000000001", it.dataString)
        }
        click(b.cvColorGame)
        // The colour game is not opened; only this toast shows, so no intent is read here.
        assertEquals("Work On Progress\nLive very soon", toast())
    }
}
