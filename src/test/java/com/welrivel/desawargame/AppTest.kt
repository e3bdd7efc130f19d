package com.welrivel.desawargame

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welrivel.desawargame.common.SharedPrefManager
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.StubBackend

/**
 * Runs the app under Robolectric against the stub backend (stubs/backend), started once and
 * named to the app through its "api.url" setting before the first request.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /**
         * Lazy, so the stub starts once per test process, at first use. "api.url" is set in the
         * same step, so the app has it before any request.
         */
        val backend: StubBackend by lazy {
            StubBackend.start().also { System.setProperty("api.url", it.url()) }
        }
        /**
         * The start varies with the clock. For example, nanoTime % 1000000 = 123456 gives
         * 7123456000. The highest start, 7999999000, still leaves 999 ten-digit numbers.
         */
        private val phones = AtomicLong(7000000000L + System.nanoTime() % 1000000 * 1000)
        /**
         * Gives times like "9:00 AM", the form the stub's markets are given in.
         */
        private val marketTime = DateTimeFormatter.ofPattern("h:mm a", Locale.US)

        /** A phone number no other test has used. */
        fun newPhone(): String = phones.incrementAndGet().toString()

        /** A market of the stub that is open now whatever the hour (the window wraps midnight). */
        fun openMarket(): Int = backend.addMarket("Faridabad",
            LocalTime.now().minusHours(1).format(marketTime), LocalTime.now().plusHours(1).format(marketTime))
    }

    val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun freshPrefs() {
        // Touching backend starts the stub and sets "api.url" before the app is set up.
        backend
        // The app keeps its SharedPrefManager for the whole process; each test starts with an
        // empty one, as after a fresh install.
        SharedPrefManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        SharedPrefManager.initialize(app)
    }

    /** A registered user of the stub with this balance, logged in to the app. */
    fun loginAs(phone: String, wallet: Int = 1000, name: String = "Test User"): String {
        val token = backend.register(phone, name, wallet)
        SharedPrefManager.getInstance().userLogin("1", name, phone, "", wallet.toString(), "", "REF", token)
        // The balance is stored in the login record and on its own as well.
        SharedPrefManager.getInstance().userWalletBalnce(wallet.toString())
        return token
    }

    /** Calls the stub's HTTP API as the app does, with this session token; returns the reply. */
    fun stubCall(token: String?, path: String, vararg fields: Pair<String, Any>): JsonObject {
        val c = URL(backend.url() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        // Every value goes as a JSON string, so 10 is sent as "10".
        c.outputStream.use { it.write(Gson().toJson(fields.associate { (k, v) -> k to v.toString() }).toByteArray()) }
        // On a status of 400 or more, HttpURLConnection throws when inputStream is read, so the
        // error stream is read instead. Refusals still come back as JSON.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).reader().use { it.readText() }
        return Gson().fromJson(text, JsonObject::class.java)
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().get()

    /** Lets the main looper run (and HTTP replies arrive) until the condition holds. */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Idling runs the main looper's queued work. The sleep then gives HTTP threads time to
            // post their replies. The condition is checked only after each idle.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("Timed out waiting for $what")
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun waitForToast(text: String) = waitUntil("toast \"$text\" (last: ${toast()})") { toast() == text }

    /** The activity the app started last, waiting for it. */
    fun waitForStarted(cls: Class<out Activity>): Intent {
        var started: Intent? = null
        waitUntil("start of ${cls.simpleName}") {
            // nextStartedActivity consumes each start, so starts of other activities seen while
            // waiting are dropped.
            started = shadowOf(app).nextStartedActivity
            started?.component?.className == cls.name
        }
        return started!!
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every shown text in the view tree, in order. */
    fun texts(view: View): List<String> = when {
        // INVISIBLE and GONE subtrees both add nothing.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
