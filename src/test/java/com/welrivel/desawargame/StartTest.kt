/*
 * Launches the splash activity under Robolectric and checks which screen it starts next, for a new
 * user and for a stored session, along with what it saved in SharedPrefManager. Each test calls
 * startSplash before its checks.
 */
package com.welrivel.desawargame

import com.welrivel.desawargame.activity.MainMenuActivity
import com.welrivel.desawargame.activity.login.LoginActivity
import com.welrivel.desawargame.activity.splash.SplashActivity
import com.welrivel.desawargame.common.SharedPrefManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import android.os.Looper

class StartTest : AppTest() {
    private fun startSplash() {
        launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("contact numbers") { SharedPrefManager.getInstance().whatsappNo != null || toast() != null }
        // Advances the clock three more seconds, for the splash screen's wait before it opens the
        // next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    @Test
    fun newUserGoesToLogin() {
        startSplash()
        waitForStarted(LoginActivity::class.java)
        assertEquals("banners loaded", 3, SharedPrefManager.getInstance().sliderImageList.size)
    }

    @Test
    fun storedSessionGoesToMainMenu() {
        loginAs(newPhone())
        startSplash()
        waitForStarted(MainMenuActivity::class.java)
        assertEquals("9000000001", SharedPrefManager.getInstance().whatsappNo)
    }
}
