/*
 * Drives the Jodi, Crossing and Haruf bid tabs of a market through the real activities against the
 * stub backend. Each test then checks both what the screens show and what the backend recorded. A
 * test logs in a fresh phone, opens the home menu so the admin minimum of 10 is cached, then opens
 * the bid screen for a market and picks a tab. Amounts are typed straight into the fragments'
 * bindings. Save is judged by the summary views, and Submit by the success toast, the screen
 * finishing, the sorted bids the stub stored and the wallet left. Further tests cover Crossing's
 * digit-pair rule, Haruf's minimum checks, the market open/close rule and refused bids.
 */
package com.welrivel.desawargame

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.welrivel.desawargame.activity.AddMoneyActivity
import com.welrivel.desawargame.activity.GameListActivity
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.game_list.fragment.crossing_fragment.CrossingFragment
import com.welrivel.desawargame.activity.game_list.fragment.haruf_fragment.HarufFragment
import com.welrivel.desawargame.activity.game_list.fragment.jodi_fragment.JodiFragment
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class BidTest : AppTest() {
    private val marketTime = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    /**
     * Formats the time this many hours from now in the markets' "h:mm a" form. Negative hours give
     * a time in the past, and near midnight the result wraps onto the other day's clock.
     */
    private fun at(hours: Long) = LocalTime.now().plusHours(hours).format(marketTime)

    /** Home first caches the admin settings (the minimum bid, 10), then the market's bid tabs open. */
    private fun openBids(gameId: Int): GameListActivity {
        launch(MainMenuActivity::class.java)
        waitUntil("admin settings") { SharedPrefManager.getInstance().minBidAmount == "10" }
        // GAME_ID goes as a string extra; GamePlayTest compares it as the market id's string too.
        return launch(GameListActivity::class.java, Intent().putExtra("GAME_ID", gameId.toString()))
    }

    private inline fun <reified T : Fragment> GameListActivity.tab(index: Int): T {
        // The 500 ms idle lets the pager attach the tab's fragment. single() fails the test if
        // none, or more than one, fragment of that type is attached.
        click(binding.tabLayout.getTabAt(index)!!.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Taps a Jodi number: a number without an amount asks for one, one with an amount is cleared. */
    private fun tapJodi(jodi: JodiFragment, position: Int, amount: String? = null) {
        // The adapter position equals the Jodi number: positions 3 and 12 are stored below as "03"
        // and "12". The row must already be laid out, or the view holder is null and the !! fails.
        val row = jodi.binding.rvJodiChart.findViewHolderForAdapterPosition(position)!!.itemView
        click(row.findViewById<View>(R.id.clNumber)!!)
        if (amount == null) return
        // The tap on an empty number opens this amount dialog as the latest one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(amount)
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Depth-first search in child order, returning the first EditText found, so the dialog's field
     * is found without knowing its id.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Each stored bid becomes "category number amount" and the list is sorted, so assertions do
     * not depend on the order the stub returns. For example, "Jodi 12 20" sorts after "Jodi 03
     * 15".
     */
    private fun bids(phone: String) = backend.bidsOf(phone).map { "${it["category_name"]} ${it["bid_number"]} ${it["amount"]}" }.sorted()

    @Test
    fun jodiBid() {
        val phone = newPhone()
        loginAs(phone, wallet = 1000)
        val screen = openBids(openMarket())
        val jodi = screen.tab<JodiFragment>(0)
        // Submitting with nothing chosen is refused before any request.
        click(jodi.binding.btnSubmit)
        assertEquals("Please select a number and place an amount", toast())
        tapJodi(jodi, 7, "5")
        // The 5 is below the cached minimum of 10, so Submit refuses it locally.
        click(jodi.binding.btnSubmit)
        assertEquals("Minimum bid amount is 10", toast())

        tapJodi(jodi, 7) // its cross clears it
        tapJodi(jodi, 12, "20")
        tapJodi(jodi, 3, "15")
        // 20 + 15 = 35; the cleared 5 no longer counts.
        assertEquals("35", jodi.binding.tvTotalAmount.text)
        click(jodi.binding.btnSubmit)
        waitForToast("Bid placed successfully.")
        assertTrue(screen.isFinishing)
        assertEquals(listOf("Jodi 03 15", "Jodi 12 20"), bids(phone))
        // 1000 − 35 = 965.
        assertEquals(965.0, backend.walletOf(phone), 0.0)
    }

    @Test
    fun crossingBid() {
        val phone = newPhone()
        loginAs(phone, wallet = 1000)
        val screen = openBids(openMarket())
        val crossing = screen.tab<CrossingFragment>(1)
        val b = crossing.binding
        // Digits 1 and 2 give every ordered pair: 11, 12, 21 and 22, each at 10, so the total is
        // 40.
        b.edtCrossingNumber.setText("12")
        b.edtCrossingAmount.setText("5")
        click(b.btnSave)
        assertEquals("Minimum bid amount is 10", toast())

        b.edtCrossingAmount.setText("10")
        click(b.btnSave)
        assertEquals("11\n\n12\n\n21\n\n22", b.tvNumbers.text.toString())
        assertEquals("40", b.tvTotalAmount.text.toString())
        click(b.checkJoda) // joda leaves out the doubles
        assertEquals("12\n\n21", b.tvNumbers.text.toString())
        assertEquals("10\n\n10", b.tvAmountValue.text.toString())
        // With the doubles gone, 12 and 21 at 10 each make 20.
        assertEquals("20", b.tvTotalAmount.text.toString())
        // A refused save, or joda with a field cleared, keeps that summary and the bid it sends
        b.edtCrossingAmount.setText("5")
        click(b.btnSave)
        assertEquals("Minimum bid amount is 10", toast())
        b.edtCrossingAmount.setText("")
        click(b.checkJoda)
        assertEquals("Please select a number and place an amount", toast())
        click(b.btnSubmit)
        waitForToast("Bid placed successfully.")
        assertTrue(screen.isFinishing)
        assertEquals(listOf("Crossing 12 10", "Crossing 21 10"), bids(phone))
        // Only the joda summary (12 and 21, total 20) was sent, leaving 1000 − 20 = 980.
        assertEquals(980.0, backend.walletOf(phone), 0.0)
    }

    @Test
    fun harufBid() {
        val phone = newPhone()
        loginAs(phone, wallet = 1000)
        val screen = openBids(openMarket())
        val haruf = screen.tab<HarufFragment>(2)
        val b = haruf.binding
        b.etA3.setText("5")
        click(b.btnSave)
        assertEquals("Minimum bid amount is 10", toast())
        // A refused Save leaves the summary block hidden.
        assertEquals(View.GONE, b.llHarufMain.visibility)

        b.etA3.setText("10")
        b.etB5.setText("20")
        click(b.btnSave)
        assertEquals(View.VISIBLE, b.llHarufMain.visibility)
        // A3 and B5 appear in the Andar and Bahar columns with 10 + 20 = 30.
        assertEquals(listOf("A3", "10", "B5", "20", "30"), listOf(b.tvBidsAndar, b.tvBidsAndarValue,
            b.tvBidsBahar, b.tvBidsBaharValue, b.tvTotalAmount).map { it.text.toString() })
        click(b.btnSubmit)
        waitForToast("Bid placed successfully.")
        assertTrue(screen.isFinishing)
        assertEquals(listOf("Haruf A3 10", "Haruf B5 20"), bids(phone))
        // 1000 − 30 = 970.
        assertEquals(970.0, backend.walletOf(phone), 0.0)
    }

    @Test
    fun crossingCombinationsWithAndWithoutJoda() {
        loginAs(newPhone())
        val b = openBids(openMarket()).tab<CrossingFragment>(1).binding
        // Toggling joda with empty fields gives the prompt toast; the box is still ticked when
        // Save runs below.
        click(b.checkJoda)
        assertEquals("Please select a number and place an amount", toast())
        b.edtCrossingNumber.setText("123")
        b.edtCrossingAmount.setText("10")
        click(b.btnSave) // joda is on: pairs of different digits only
        // With joda on, "123" gives 3 × 2 = 6 pairs of different digits at 10 each, so the total
        // is 60.
        assertEquals("12\n\n13\n\n21\n\n23\n\n31\n\n32", b.tvNumbers.text.toString())
        assertEquals("60", b.tvTotalAmount.text.toString())
        click(b.checkJoda)
        // Without joda, all 3 × 3 = 9 pairs are listed, doubles included, so the total is 90.
        assertEquals("11\n\n12\n\n13\n\n21\n\n22\n\n23\n\n31\n\n32\n\n33", b.tvNumbers.text.toString())
        assertEquals("90", b.tvTotalAmount.text.toString())
    }

    @Test
    fun harufSummaryAndMinimumChecks() {
        val phone = newPhone()
        loginAs(phone)
        val b = openBids(openMarket()).tab<HarufFragment>(2).binding
        click(b.btnSubmit)
        assertEquals("Please select a number and place an amount", toast())
        b.etB2.setText("20")
        b.etA9.setText("15")
        b.etA0.setText("10")
        click(b.btnSave) // Andar and Bahar apart, each in digit order
        // A9 was typed before A0 yet is listed after it. The total is 20 + 15 + 10 = 45.
        assertEquals(listOf("A0\n\nA9", "10\n\n15", "B2", "20", "45"), listOf(b.tvBidsAndar, b.tvBidsAndarValue,
            b.tvBidsBahar, b.tvBidsBaharValue, b.tvTotalAmount).map { it.text.toString() })

        // Save refuses any entry under the minimum and keeps the last summary; Submit checks only
        // the total, so the server refuses the small entry and nothing is placed.
        b.etB4.setText("3")
        click(b.btnSave)
        assertEquals("Minimum bid amount is 10", toast())
        assertEquals("45", b.tvTotalAmount.text.toString())
        click(b.btnSubmit)
        // This toast comes from the server reply, so the test waits for it rather than reading it
        // at once.
        waitForToast("Minimum bid amount is 10")
        assertEquals(emptyList<String>(), bids(phone))

        listOf(b.etA0, b.etA9, b.etB2, b.etB4).forEach { it.setText("") }
        click(b.btnSave)
        // Saving with every field empty hides the summary again.
        assertEquals(View.GONE, b.llHarufMain.visibility)
    }

    @Test
    fun marketOpenAndCloseTimes() {
        // UtilityMethod.isOpen answers with the strings "open" or "close", not a boolean.
        fun isOpen(open: Long, close: Long) = UtilityMethod.isOpen(at(open), at(close))
        assertEquals("open", isOpen(-1, 1))
        assertEquals("open", isOpen(-1, -2))  // 23 hours, past midnight at most hours
        assertEquals("close", isOpen(1, -1))  // 22 hours, past midnight at most hours
        // Both times are later today, so the window has not started.
        assertEquals("close", isOpen(1, 2))
        // Both times are earlier today, so the window has ended.
        assertEquals("close", isOpen(-2, -1))
        assertEquals("close", isOpen(-1, -1)) // equal times never open
    }

    @Test
    fun refusedBidsOpenAddMoneyOrSayClosed() {
        // Too little balance: Add money opens and this screen closes.
        val poor = newPhone()
        // A wallet of 15 is below the 20 bid placed next.
        loginAs(poor, wallet = 15)
        val screen = openBids(openMarket())
        val jodi = screen.tab<JodiFragment>(0)
        tapJodi(jodi, 12, "20")
        click(jodi.binding.btnSubmit)
        waitForStarted(AddMoneyActivity::class.java)
        assertEquals("Insufficient balance", toast())
        assertTrue(screen.isFinishing)
        // The refused bid leaves the balance untouched.
        assertEquals(15.0, backend.walletOf(poor), 0.0)

        // A market that has closed since its tabs opened: the server's toast, and the screen stays.
        val phone = newPhone()
        loginAs(phone)
        // This market opens an hour from now. Its tabs open straight from the intent, without
        // going through the market grid, so the refusal has to come from Submit.
        val closed = openBids(backend.addMarket("Ghaziabad", at(1), at(2)))
        val haruf = closed.tab<HarufFragment>(2)
        haruf.binding.etA1.setText("10")
        click(haruf.binding.btnSubmit)
        waitForToast("Game is closed for today")
        assertFalse(closed.isFinishing)
        // Neither user ends up with any stored bid.
        assertEquals(emptyList<String>(), bids(phone) + bids(poor))
    }
}
