/*
 * Checks the history and profile screens against the stub backend. These are chart results by day,
 * bid history with its category filters and paging, wallet transactions, the referral share flow
 * and the rates page. Data is set up through direct HTTP calls to the stub before a screen opens.
 * Lists are read as the shown texts of each laid-out row. Paged lists show ten rows per page and
 * ask for the next one when their scroll view reaches the bottom; offline() makes such a request
 * fail so it can be retried. Some tests post into a view model's LiveData to reach replies the
 * stub never sends.
 */
package com.welrivel.desawargame

import android.app.DatePickerDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.RatingActivity
import com.welrivel.desawargame.activity.bid_history.BidHistoryActivity
import com.welrivel.desawargame.activity.bid_history.BidHistoryViewModal
import com.welrivel.desawargame.activity.transaction_history.TransactionHistoryActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.common.UtilityMethod
import com.welrivel.desawargame.databinding.ActivityBidHistoryBinding
import com.welrivel.desawargame.fragment.BidFragment
import com.welrivel.desawargame.fragment.ChartFragment
import com.welrivel.desawargame.model.BidHistoryResponse
import com.welrivel.desawargame.model.ChartHistoryResponse
import com.welrivel.desawargame.network.ApiResponse
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HistoryTest : AppTest() {
    /** Bids of one category on a market, each of 10. */
    private fun bid(token: String, market: Int, category: String, vararg numbers: String) {
        // Numbers and amounts go as comma-joined strings. For "1", "2", "3" this sends bid_number
        // "1,2,3", amount "10,10,10" and a total_amount of 30.
        val reply = stubCall(token, "bid-game", "game_id" to market, "category_name" to category,
            "bid_number" to numbers.joinToString(","), "amount" to numbers.joinToString(",") { "10" },
            "total_amount" to 10 * numbers.size)
        // The whole reply is the failure message, so a refused bid shows why.
        assertTrue(reply.toString(), reply["status"].asBoolean)
    }

    /** Lets frames run, so lists lay out their rows. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun rows(list: RecyclerView): List<List<String>> {
        frames()
        // Only rows currently attached as children are read, so a long list yields just what is
        // laid out.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }
    }

    /** Scrolls the list's NestedScrollView to its bottom, as a user's fling does. */
    private fun scrollToBottom(scroll: NestedScrollView) {
        frames()
        // The content height minus the viewport height is the largest scroll offset, which puts
        // the view at its bottom.
        scroll.scrollTo(0, scroll.getChildAt(0).measuredHeight - scroll.measuredHeight)
    }

    /** Takes the device off the network; the returned call puts it back. */
    private fun offline(): () -> Unit {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val net = cm.activeNetworkInfo
        // The active network and both the Wi-Fi and mobile entries are cleared, so the app finds
        // no connection.
        shadowOf(cm).run { setActiveNetworkInfo(null); setNetworkInfo(ConnectivityManager.TYPE_WIFI, null); setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null) }
        // Putting the device back online restores only the saved active network.
        return { shadowOf(cm).setActiveNetworkInfo(net) }
    }

    /** The next page fails offline: its bar goes, and scrolling down again online asks for it again. */
    private fun nextPageFailsOffline(scroll: NestedScrollView, bar: View) {
        val online = offline()
        scrollToBottom(scroll)
        waitForToast(app.getString(R.string.no_internet))
        // The loading bar is hidden again after the failed request.
        assertEquals(View.GONE, bar.visibility)
        online()
        // Scrolling up and back down reaches the bottom a second time, which is what asks for the
        // page again.
        scroll.scrollTo(0, 0)
        scrollToBottom(scroll)
    }

    private fun openTab(tab: (MainMenuActivity) -> View): Fragment {
        val menu = launch(MainMenuActivity::class.java)
        click(tab(menu))
        // The chosen bottom tab's fragment replaces the content of frameLayout.
        return menu.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
    }

    @Test
    fun chartShowsTodayThenPickedDay() {
        loginAs(newPhone())
        val chart = openTab { it.binding.linearLayoutChart } as ChartFragment
        val view = chart.requireView()
        val list = view.requireViewById<RecyclerView>(R.id.rvCharts)
        // The adapter is set once the first result arrives.
        waitUntil("today's results") { list.adapter != null }
        assertTrue(rows(list).toString(), rows(list).containsAll(listOf(listOf("Faridabad", "42"), listOf("Ghaziabad", "17"))))

        click(view.requireViewById<View>(R.id.ivCalendar))
        val yesterday = LocalDate.now().minusDays(1)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, hence monthValue − 1.
        picker.updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        // The label shows the picked day in dd-MM-yyyy form.
        val day = yesterday.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        assertEquals("Selected date: $day", view.requireViewById<TextView>(R.id.tvDate).text.toString())
        waitUntil("results of $day") { rows(list).contains(listOf("Faridabad", "71")) }
        assertTrue(rows(list).contains(listOf("Delhi Bazar", "90")))

        // A result without its market's details still shows its number
        ViewModelProvider(chart)[ChartViewModal::class.java].chartListMutableLiveData.value = ApiResponse<ChartHistoryResponse>(ApiResponse.Status.SUCCESS)
            .success(Gson().fromJson("""{"status":true,"data":{"data":[{"bid_number":"08"}]}}""", ChartHistoryResponse::class.java))
        // The name column is empty while the number still shows.
        assertEquals(listOf(listOf("", "08")), rows(list))
    }

    @Test
    fun bidHistoryInChatTab() {
        val token = loginAs(newPhone())
        val market = openMarket()
        // Eleven Jodi bids, "00" to "10", then one Haruf bid make 12 in all. The Haruf bid is
        // placed last and heads the first page.
        bid(token, market, "Jodi", *Array(11) { "%02d".format(it) })
        bid(token, market, "Haruf", "A7")
        val fragment = openTab { it.binding.linearLayoutChat } as BidFragment
        val b = DataBindingUtil.getBinding<ActivityBidHistoryBinding>(fragment.requireView())!!
        waitUntil("first page") { rows(b.rvBidHistory).size == 10 }
        assertEquals(listOf("Faridabad", "( Haruf )"), rows(b.rvBidHistory)[0].take(2))

        click(b.btnJodi)
        // Eleven Jodi bids fill page 1 with 10 and leave 1 for page 2.
        waitUntil("Jodi bids") { rows(b.rvBidHistory).size == 10 && rows(b.rvBidHistory).all { "( Jodi )" in it } }
        nextPageFailsOffline(b.idNestedSV, b.idPBLoading)
        waitUntil("second page") { rows(b.rvBidHistory).size == 11 }
        // Index 4 of a row holds its number. "00" was placed first and shows last, so the list
        // runs newest first.
        assertEquals("00", rows(b.rvBidHistory).last()[4])

        // A refresh tells the list its rows are gone before page 1 comes again
        b.idNestedSV.scrollTo(0, 0)
        fragment.onRefresh()
        assertNull(b.rvBidHistory.findViewHolderForAdapterPosition(0))
        waitUntil("page 1 again") { rows(b.rvBidHistory).size == 10 }
        // A success without its page shows no bids
        ViewModelProvider(fragment)[BidHistoryViewModal::class.java].bidHistoryMutableLiveData.value =
            ApiResponse<BidHistoryResponse>(ApiResponse.Status.SUCCESS).success(BidHistoryResponse(null, null, true))
        // A success carrying no page shows the no-data image.
        assertEquals(View.VISIBLE, b.ivNoData.visibility)
    }

    @Test
    fun bidHistoryScreen() {
        val token = loginAs(newPhone())
        val market = openMarket()
        // Three Crossing bids and one Jodi bid make the 4 rows awaited next.
        bid(token, market, "Crossing", "1", "2", "3")
        bid(token, market, "Jodi", "55")
        val screen = launch(BidHistoryActivity::class.java)
        val b = screen.binding
        waitUntil("all bids") { rows(b.rvBidHistory).size == 4 }

        click(b.btnCrossing)
        waitUntil("Crossing bids") { rows(b.rvBidHistory).size == 3 }
        assertEquals(listOf("Faridabad", "( Crossing )"), rows(b.rvBidHistory)[0].take(2))
        // Index 5 of a row holds the amount with its currency sign.
        assertEquals("\u20b9 10", rows(b.rvBidHistory)[0][5])

        bid(token, market, "Crossing", "4")
        screen.onRefresh()  // the pull-to-refresh gesture
        // The Crossing bid placed after the screen opened appears only after the refresh.
        waitUntil("refreshed") { rows(b.rvBidHistory).size == 4 }
    }

    @Test
    fun transactionHistory() {
        val phone = newPhone()
        val token = loginAs(phone)
        // Ten automatic requests of 100 to 109 are shown as approved.
        repeat(10) { stubCall(token, "create-wallet-request", "type" to "add_fund_auto", "amount" to 100 + it) }
        // This request carries a transaction id and a receipt and is shown as pending. It was sent
        // last, so it heads the list.
        stubCall(token, "create-wallet-request", "type" to "add_fund", "amount" to 300,
            "transaction_id" to "T123", "receipt_image" to "aGk=")
        val b = launch(TransactionHistoryActivity::class.java).binding
        waitUntil("first page") { rows(b.rvWalletHistory).size == 10 }
        val pending = b.rvWalletHistory.getChildAt(0)
        assertEquals(listOf("₹ 300", "pending"), texts(pending).take(2))
        assertTrue(texts(pending).contains("UPI transaction id T123"))
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary),
            pending.requireViewById<TextView>(R.id.tvStatus).currentTextColor)
        val approved = b.rvWalletHistory.getChildAt(1)
        // The second row is the last automatic request, 109, with its amount in green.
        assertEquals(listOf("₹ 109", "Approve"), texts(approved).take(2))
        assertEquals(ContextCompat.getColor(app, R.color.green_color),
            approved.requireViewById<TextView>(R.id.tvBidAmount).currentTextColor)

        nextPageFailsOffline(b.idNestedSV, b.idPBLoading)
        waitUntil("second page") { rows(b.rvWalletHistory).size == 11 }
        // The eleventh row is the first request, 100.
        assertEquals(listOf("₹ 100", "Approve"), rows(b.rvWalletHistory).last().take(2))
    }

    @Test
    fun shareAndEarn() {
        val phone = newPhone()
        val token = loginAs(phone)
        val code = stubCall(token, "get-profile")["data"].asJsonObject["user_referral_code"].asString
        // A friend signs up with the code and adds 1000; the referrer earns 5% of it
        val friend = newPhone()
        // user-check has the stub hold an OTP for the friend, which otpOf then reads back.
        stubCall(null, "user-check", "phone_number" to friend)
        stubCall(null, "verify-otp", "phone_number" to friend, "otp" to backend.otpOf(friend)!!)
        val friendToken = stubCall(null, "register", "phone_number" to friend, "name" to "Friend",
            "other_user_referral_code" to code)["data"].asJsonObject["token"].asString
        stubCall(friendToken, "create-wallet-request", "type" to "add_fund_auto", "amount" to 1000)

        val view = openTab { it.binding.linearLayoutProfile }.requireView()
        val referralCode = view.requireViewById<TextView>(R.id.tvReferralCode)
        waitUntil("profile") { referralCode.text.toString() == code }
        assertEquals("1", view.requireViewById<TextView>(R.id.tvReferralNumber).text.toString())
        // One referral, and 5% of the friend's 1000 is 50.
        assertEquals("₹50", view.requireViewById<TextView>(R.id.tvReferralAmount).text.toString())

        click(view.requireViewById<View>(R.id.copyReferralCode))
        assertEquals("referral code copied", toast())
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Robolectric has no media store; this stands in for it, taking the shared logo
        val media = shadowOf(app.contentResolver)
        media.setNextDatabaseIdForInserts(0)
        val image = Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1")
        // Registering an output stream for this URI lets the app write the logo, so the share
        // intent can carry the URI as its stream.
        media.registerOutputStream(image, ByteArrayOutputStream())
        click(view.requireViewById<View>(R.id.tvSendFriend))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION") assertEquals(image, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("*${SharedPrefManager.getInstance().referralCode}*"))

        // Where the store takes no image (nothing stands in for this one), the text goes alone
        click(view.requireViewById<View>(R.id.tvSendFriend))
        @Suppress("DEPRECATION") val text = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION") assertNull(text.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Both shares carry the same text.
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), text.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun ratingShowsRates() {
        loginAs(newPhone())
        val rating = launch(RatingActivity::class.java)
        // The rates load asynchronously, so the test waits for the text to appear.
        waitUntil("rates") { rating.binding.tvDesc.text.contains("Jodi: 10 = 950") }
        assertTrue(rating.binding.tvDesc.text.contains("Haruf (Andar / Bahar): 10 = 95"))
    }

    @Test
    fun bidHistoryRequestsOnTheirWay() {
        val token = loginAs(newPhone())
        // Twenty-five bids fill pages of 10, 10 and 5.
        bid(token, openMarket(), "Jodi", *Array(25) { "%02d".format(it) })
        val screen = launch(BidHistoryActivity::class.java)
        val b = screen.binding
        val sv = b.idNestedSV
        waitUntil("first page") { rows(b.rvBidHistory).size == 10 }
        // Scrolling up and down again while page 2 is on its way asks for no further page
        scrollToBottom(sv)
        val bottom = sv.scrollY
        sv.scrollTo(0, 0)
        sv.scrollTo(0, bottom)
        // The pause gives any extra request for page 2 time to come back and add duplicate rows
        // before the count is checked.
        Thread.sleep(500)
        waitUntil("second page") { rows(b.rvBidHistory).size == 20 }
        scrollToBottom(sv)
        waitUntil("third page") { rows(b.rvBidHistory).size == 25 }
        // The oldest bid, "00", is last on the final page.
        assertEquals("00", rows(b.rvBidHistory).last()[4])

        // A refresh tells the list its rows are gone before page 1 comes again
        sv.scrollTo(0, 0)
        screen.onRefresh()
        assertNull(b.rvBidHistory.findViewHolderForAdapterPosition(0))
        waitUntil("page 1 again") { rows(b.rvBidHistory).size == 10 }
        // A reply for the filter left behind is not shown as the new filter's first page
        scrollToBottom(sv)
        // The test stays offline from here on.
        offline()
        // A plain performClick with no idle: the Jodi page-2 request sent by the scroll above is
        // still pending when the Haruf filter is chosen.
        b.btnHaruf.performClick()
        Thread.sleep(500)
        waitForToast(app.getString(R.string.no_internet))
        // The old Jodi rows are cleared and the stale page-2 reply is not shown. The failed Haruf
        // request then leaves the list empty.
        assertEquals(0, rows(b.rvBidHistory).size)
    }

    @Test
    fun unreadableDatesAndTimes() {
        assertEquals("Invalid Date", UtilityMethod.convertDateFormat(""))
        assertEquals("", UtilityMethod.convertTimeTo12HourFormat(""))
        assertEquals("", UtilityMethod.convertTimeTo12HourFormatWiyhoutSecond(""))
    }

    @Test
    fun pagingAndFilterRules() {
        val phone = newPhone()
        val token = loginAs(phone)
        // Twelve bids give a first page of 10 and a second of 2.
        bid(token, openMarket(), "Jodi", *Array(12) { "%02d".format(it) })
        val b = launch(BidHistoryActivity::class.java).binding
        waitUntil("first page") { rows(b.rvBidHistory).size == 10 }
        scrollToBottom(b.idNestedSV)
        waitUntil("second page") { rows(b.rvBidHistory).size == 12 }
        // A filter without bids shows the no-data image instead of the old rows
        click(b.btnHaruf)
        waitUntil("no Haruf bids") { b.ivNoData.visibility == View.VISIBLE && b.rvBidHistory.visibility == View.GONE }
        // Another filter starts again at page 1, then pages on
        click(b.btnJodi)
        waitUntil("Jodi page 1") { b.rvBidHistory.visibility == View.VISIBLE && rows(b.rvBidHistory).size == 10 }
        scrollToBottom(b.idNestedSV)
        waitUntil("Jodi page 2") { rows(b.rvBidHistory).size == 12 }

        // Transactions: a rejected record is red; a refresh after paging shows page 1 only
        repeat(11) { stubCall(token, "create-wallet-request", "type" to "add_fund_auto", "amount" to 100) }
        // The record decided here is the one shown in the first row below.
        backend.decide(backend.walletRecordsOf(phone)[0]["id"], "Reject")
        val history = launch(TransactionHistoryActivity::class.java)
        val list = history.binding.rvWalletHistory
        waitUntil("first page") { rows(list).size == 10 }
        val rejected = list.getChildAt(0)
        assertEquals("Reject", rejected.requireViewById<TextView>(R.id.tvStatus).text.toString())
        // A rejected status is shown in red.
        assertEquals(ContextCompat.getColor(app, R.color.red_color), rejected.requireViewById<TextView>(R.id.tvStatus).currentTextColor)
        scrollToBottom(history.binding.idNestedSV)
        waitUntil("second page") { rows(list).size == 11 }
        history.onRefresh()
        // After a refresh only page 1, 10 rows, is shown, not the 11 paged in before.
        waitUntil("page 1 again") { rows(list).size == 10 }
    }
}
