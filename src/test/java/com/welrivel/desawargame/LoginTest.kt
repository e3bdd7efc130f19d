/*
 * Tests sign-in and sign-up: number entry on the login screen, OTP check, registration and the
 * contact link. The two helpers chain the real screens: otpScreen types a number and launches the
 * OTP activity from the intent the login screen started, and verifiedNewUser then enters the
 * backend's code and returns the intent for Register. Each test takes a fresh number from newPhone
 * so server-side users do not collide. Local input checks are read straight from toast(), while
 * server replies are awaited with waitForToast or waitForStarted.
 */
package com.welrivel.desawargame

import android.content.Intent
import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.login.LoginActivity
import com.welrivel.desawargame.activity.otp.OtpActivity
import com.welrivel.desawargame.activity.register.RegisterActivity
import com.welrivel.desawargame.common.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    /** Types the number on the login screen and opens the OTP screen the app starts. */
    private fun otpScreen(phone: String): OtpActivity {
        val login = launch(LoginActivity::class.java)
        login.binding.edtMobileNumber.setText(phone)
        click(login.binding.btnNextLogin)
        // Launches the OTP activity with the very intent the login screen built, so its extras
        // match what a real tap would pass.
        return launch(OtpActivity::class.java, waitForStarted(OtpActivity::class.java))
    }

    /** The OTP screen of a new number, verified with the right code; returns the Register intent. */
    private fun verifiedNewUser(phone: String): Intent {
        val otp = otpScreen(phone)
        // Uses the code the backend issued for this number, so verification succeeds and a new
        // number moves on to Register.
        otp.binding.edtOtp.setText(backend.otpOf(phone))
        click(otp.binding.btnVerifyOTP)
        return waitForStarted(RegisterActivity::class.java)
    }

    @Test
    fun loginChecksNumberThenOpensOtp() {
        val login = launch(LoginActivity::class.java)
        // Clicks with an empty field, then with five digits, and each is refused by a distinct
        // message before any screen opens.
        click(login.binding.btnNextLogin)
        assertEquals("Please Fill Mobile Number", toast())
        login.binding.edtMobileNumber.setText("98765")
        click(login.binding.btnNextLogin)
        assertEquals("Please Fill Valid Mobile Number", toast())

        val phone = newPhone()
        login.binding.edtMobileNumber.setText(phone)
        click(login.binding.btnNextLogin)
        val otp = waitForStarted(OtpActivity::class.java)
        assertEquals(phone, otp.getStringExtra("userPhoneNo"))
        // The OTP screen receives the expected code as an extra, and STATUS tells whether the
        // number is already registered.
        assertEquals(backend.otpOf(phone), otp.getStringExtra("otp"))
        assertEquals("new number", "0", otp.getStringExtra("STATUS"))

        // WhatsApp link: the number from contact-us1, handed to the WhatsApp app...
        waitUntil("contact numbers") { login.wsapMobileNumber != null }
        click(login.binding.tvWhatsapp)
        val wa = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wa.action)
        assertEquals("https://wa.me/9000000001", wa.dataString)
        assertEquals("com.whatsapp", wa.`package`)
        // ...or the app's toast when no WhatsApp is installed.
        shadowOf(app).checkActivities(true)
        click(login.binding.tvWhatsapp)
        assertEquals("WhatsApp is not installed.", toast())
    }

    @Test
    fun countryCodeIsStripped() {
        val login = launch(LoginActivity::class.java)
        val field = login.binding.edtMobileNumber
        // The field rewrites itself on every setText: a leading +91 or 91 is dropped from 12-digit
        // input, a 10-digit number starting with 91 is kept, and 11 digits are cut to the first
        // ten.
        for ((typed, kept) in listOf(
            "+919876543210" to "9876543210", "+91 9876543210" to "9876543210", "919876543210" to "9876543210",
            "9198765432" to "9198765432", "98765432109" to "9876543210")) {
            field.setText(typed)
            assertEquals(typed, kept, field.text.toString())
        }
        // The stripped number is the one checked with the server.
        val phone = newPhone()
        field.setText("+91$phone")
        click(login.binding.btnNextLogin)
        // Typing +91 before the new number still yields the bare number in the OTP extra, so the
        // stripped value is what is sent on.
        assertEquals(phone, waitForStarted(OtpActivity::class.java).getStringExtra("userPhoneNo"))
    }

    @Test
    fun otpLogsRegisteredUserIn() {
        val phone = newPhone()
        backend.register(phone, "Asha", 100)
        val otp = otpScreen(phone)
        // Only the last four digits are shown, e.g. 9876543210 appears as six asterisks then 3210.
        assertEquals("******" + phone.takeLast(4), otp.binding.tvPhnNo.text.toString())
        assertEquals("Your OTP : ${backend.otpOf(phone)}", otp.binding.tvOtp.text.toString())

        click(otp.binding.btnVerifyOTP)
        assertEquals("please enter the otp", toast())
        otp.binding.edtOtp.setText("12")
        click(otp.binding.btnVerifyOTP)
        // A two-digit code is refused at once, with no wait, and in different wording from the
        // server's "Invalid OTP." in the next test.
        assertEquals("Invalid otp", toast())

        otp.binding.edtOtp.setText(backend.otpOf(phone))
        click(otp.binding.btnVerifyOTP)
        // Reaching the main menu means a registered user skipped Register, and their name and
        // wallet are then cached in preferences.
        waitForStarted(MainMenuActivity::class.java)
        val prefs = SharedPrefManager.getInstance()
        assertTrue(prefs.isLoggedIn)
        assertEquals("Asha", prefs.userFullName)
        assertEquals("100", prefs.userWalletBalance)
    }

    @Test
    fun wrongOtpShowsServerMessage() {
        val phone = newPhone()
        val otp = otpScreen(phone)
        val code = backend.otpOf(phone)!!
        // Picks a code sure to differ from the issued one, 4321 when the real code is 1234 and
        // 1234 otherwise.
        otp.binding.edtOtp.setText(if (code == "1234") "4321" else "1234")
        click(otp.binding.btnVerifyOTP)
        waitForToast("Invalid OTP.")
        // The server refusal leaves no screen started and the user still logged out.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(SharedPrefManager.getInstance().isLoggedIn)
    }

    @Test
    fun newUserRegisters() {
        val phone = newPhone()
        // Register is launched with the intent the verified OTP screen started, so it gets that
        // screen's extras.
        val register = launch(RegisterActivity::class.java, verifiedNewUser(phone))
        click(register.binding.btnRegisterUser)
        assertEquals("Please Fill Full Name", toast())

        register.binding.edtUserName.setText("Ravi Kumar")
        click(register.binding.btnRegisterUser)
        waitForStarted(MainMenuActivity::class.java)
        val prefs = SharedPrefManager.getInstance()
        assertEquals("Ravi Kumar", prefs.userFullName)
        assertEquals(phone, prefs.userNumber)
        assertTrue(prefs.token.isNotEmpty())
        assertTrue(register.isFinishing)
        // A new account is credited 50 by the server on sign-up, checked there rather than through
        // the cached balance.
        assertEquals("welcome bonus", 50.0, backend.walletOf(phone), 0.0)
    }

    @Test
    fun registrationAnsweredAfterRotation() {
        val phone = newPhone()
        // Builds Register with a controller so it can be recreated, and setClass points the
        // started intent at this application's activity.
        val controller = Robolectric.buildActivity(RegisterActivity::class.java,
            verifiedNewUser(phone).setClass(app, RegisterActivity::class.java)).setup()
        controller.get().binding.edtUserName.setText("Ravi Kumar")
        // performClick sends the request without the click helper, and recreate follows at once so
        // the reply lands on a rebuilt activity that must still open the main menu.
        controller.get().binding.btnRegisterUser.performClick()
        controller.recreate() // before the reply is handled
        waitForStarted(MainMenuActivity::class.java)
        assertEquals(phone, SharedPrefManager.getInstance().userNumber)
    }

    @Test
    fun unknownReferralCodeIsRefused() {
        val phone = newPhone()
        val register = launch(RegisterActivity::class.java, verifiedNewUser(phone))
        register.binding.edtUserName.setText("Ravi Kumar")
        register.binding.edtUserReferralCode.setText("NOPE123")
        click(register.binding.btnRegisterUser)
        waitForToast("Invalid referral code.")
        assertFalse(SharedPrefManager.getInstance().isLoggedIn)
        // An unknown referral code is refused by the server; the user stays logged out and
        // Register stays open so the code can be changed.
        assertFalse(register.isFinishing)
    }
}
