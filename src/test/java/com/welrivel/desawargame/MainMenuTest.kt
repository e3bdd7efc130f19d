/*
 * Tests the main menu shell: the welcome popup, the bottom-tab switching, the app-setting dialogs
 * driven by backend settings, and logout. mainMenu logs a user in, stores the two contact numbers
 * and launches the menu, and tests call it again whenever the menu must reopen under new settings.
 * Dialogs are found through ShadowDialog's latest dialog, so waitForDialog takes the previous
 * dialog and skips it until a new one holding the wanted view is showing. Tests that change
 * backend settings restore them in finally blocks so later tests see the defaults.
 */
package com.welrivel.desawargame

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.login.LoginActivity
import com.welrivel.desawargame.common.SharedPrefManager
import com.welrivel.desawargame.fragment.BidFragment
import com.welrivel.desawargame.fragment.ChartFragment
import com.welrivel.desawargame.fragment.HomeFragment
import com.welrivel.desawargame.fragment.ProfileFragment
import com.welrivel.desawargame.network.ApiResponse
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MainMenuTest : AppTest() {
    /** A logged-in user's main menu, with the contact numbers the splash screen stores. */
    private fun mainMenu(phone: String = newPhone()): MainMenuActivity {
        loginAs(phone, name = "Meena")
        // The popup reads these numbers from preferences, so they are stored before launch;
        // without them its contact lines would have nothing to show.
        SharedPrefManager.getInstance().setWhatsappNo("9000000001")
        SharedPrefManager.getInstance().setCustomerCareNo("9000000002")
        return launch(MainMenuActivity::class.java)
    }

    /** The first dialog shown after [before] holding the view [id]. */
    private fun waitForDialog(id: Int, before: Dialog?): Dialog {
        waitUntil("dialog with ${app.resources.getResourceEntryName(id)}") {
            // Identity comparison with the previous dialog keeps a still-latest older dialog from
            // matching, and the view check tells the update dialog from the welcome one.
            ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true && it.findViewById<View>(id) != null }
        }
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.view(id: Int): View = findViewById<View>(id)!!

    private fun Dialog.text(id: Int) = (view(id) as TextView).text.toString()

    /**
     * Maps a 24-hour clock hour to the expected greeting, e.g. 14 gives Good Afternoon, and 20 to
     * 23 give Hello.
     */
    private fun greeting(hour: Int) = when (hour) {
        in 0..11 -> "Good Morning"
        in 12..16 -> "Good Afternoon"
        in 17..19 -> "Good Evening"
        else -> "Hello"
    }

    @Test
    fun welcomePopupAndTabs() {
        val hour = LocalTime.now().hour
        val menu = mainMenu()
        val welcome = waitForDialog(R.id.tvUserName, null)
        // The greeting follows the hour of the device clock (which may turn during the test).
        val greetings = setOf(greeting(hour), greeting(LocalTime.now().hour)).map { "$it, Meena" }
        assertTrue(welcome.text(R.id.tvUserName), welcome.text(R.id.tvUserName) in greetings)
        assertTrue(welcome.text(R.id.tvDescription).startsWith("Welcome to Desawar Games."))
        // The stored 10-digit numbers are shown with a +91 prefix.
        assertEquals("Whatsapp: +919000000001", welcome.text(R.id.tvWhatsapp))
        assertEquals("Customer Care: +919000000002", welcome.text(R.id.tvCustomerCare))
        click(welcome.view(R.id.btnClose))
        assertFalse(welcome.isShowing)

        // Reads whichever fragment the frame container holds now, so each check sees the result of
        // the click just before it.
        fun shown() = menu.supportFragmentManager.findFragmentById(R.id.frameLayout)
        assertTrue(shown() is HomeFragment)
        click(menu.binding.linearLayoutChart)
        assertTrue(shown() is ChartFragment)
        click(menu.binding.linearLayoutChat)
        // The chat tab opens the bid fragment, not a chat screen.
        assertTrue(shown() is BidFragment)
        click(menu.binding.linearLayoutProfile)
        assertTrue(shown() is ProfileFragment)
        // The profile tab's label reads Share & Earn, which the test fixes as shown text.
        assertEquals("Share & Earn", menu.binding.tvBottomNavProfile.text.toString())
        click(menu.binding.linearLayoutHome)
        assertTrue(shown() is HomeFragment)
    }

    @Test
    fun emptyWelcomeAndNewsListsShowNothing() {
        // Each setter is given null for an empty list and returns the previous value, which
        // finally puts back for later tests.
        val welcome = backend.welcome(null)
        val news = backend.news(null)
        try {
            val menu = mainMenu()
            val home = menu.supportFragmentManager.findFragmentById(R.id.frameLayout) as HomeFragment
            // Waits on both view models' live data, one on the menu and one on the home fragment,
            // so the check for no dialog only runs after both empty replies have been handled.
            waitUntil("welcome and news replies") {
                menu.homeFragmentViewModal.welcomeMutableLiveData.value?.status == ApiResponse.Status.SUCCESS &&
                    home.homeFragmentViewModal.newsMutableLiveData.value?.status == ApiResponse.Status.SUCCESS
            }
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            backend.welcome(welcome)
            backend.news(news)
        }
    }

    @Test
    fun appSettingDialogs() {
        try {
            // 402: an optional update; Cancel goes on to the welcome popup.
            backend.setting("latest_version", "9.0")
            mainMenu()
            var dialog = waitForDialog(R.id.tvText2, null)
            assertEquals("Time to Update!", dialog.text(R.id.tvText2))
            assertEquals("A new version of the app is available.", dialog.text(R.id.tvText))
            assertEquals(View.VISIBLE, dialog.view(R.id.llPalti).visibility)
            assertEquals(View.GONE, dialog.view(R.id.btnUpdate).visibility)
            click(dialog.view(R.id.btnCancel))
            assertFalse(dialog.isShowing)
            // Cancelling lets the flow go on, so the welcome popup must appear next; it becomes
            // the dialog to skip in the next step.
            val welcome = waitForDialog(R.id.tvUserName, dialog)

            // 403: a forced update; its only button opens the update page.
            backend.setting("minimum_version", "9.0")
            mainMenu()
            dialog = waitForDialog(R.id.tvText2, welcome)
            assertEquals("Time to Update!", dialog.text(R.id.tvText2))
            assertEquals("This version is no longer supported. Please update the app to continue.", dialog.text(R.id.tvText))
            assertEquals(View.GONE, dialog.view(R.id.llPalti).visibility)
            click(dialog.view(R.id.btnUpdate))
            val update = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, update.action)
            assertEquals("https://update.example/", update.dataString)
            // Tapping Update opens the update page but leaves the dialog showing, so a forced
            // update cannot be dismissed this way.
            assertTrue(dialog.isShowing)

            // 201: maintenance; Close ends the screen.
            backend.setting("maintenance", true)
            val menu = mainMenu()
            dialog = waitForDialog(R.id.tvText2, dialog)
            assertEquals("Maintenance!", dialog.text(R.id.tvText2))
            assertEquals("The app is under maintenance. Please try again later.", dialog.text(R.id.tvText))
            assertEquals(View.GONE, dialog.view(R.id.llPalti).visibility)
            // The maintenance dialog reuses the update button, relabelled Close, and tapping it
            // finishes the menu.
            assertEquals("Close", dialog.text(R.id.btnUpdate))
            click(dialog.view(R.id.btnUpdate))
            assertTrue(menu.isFinishing)
        } finally {
            // Restores all three settings even when an assertion above fails, since the backend is
            // shared with later tests.
            backend.setting("latest_version", "1.0")
            backend.setting("minimum_version", "1.0")
            backend.setting("maintenance", false)
        }
    }

    @Test
    fun logoutFromDrawer() {
        val phone = newPhone()
        val menu = mainMenu(phone)
        // Keeps the session token before logout, because logout clears it from preferences.
        val token = SharedPrefManager.getInstance().token
        val home = menu.supportFragmentManager.findFragmentById(R.id.frameLayout) as HomeFragment
        click(home.binding.drawerItem.llLogOut)
        waitForStarted(LoginActivity::class.java)
        assertTrue(menu.isFinishing)
        val prefs = SharedPrefManager.getInstance()
        assertFalse(prefs.isLoggedIn)
        assertEquals("", prefs.token)

        // The server no longer accepts the old session.
        assertEquals("Unauthenticated.", stubCall(token, "get-profile")["message"].asString)
    }
}
