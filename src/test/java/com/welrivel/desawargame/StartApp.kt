package com.welrivel.desawargame

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.welrivel.desawargame.activity.splash.SplashActivity
import java.io.File
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the stub backend, then the launcher activity as a user starts it,
 * followed to the screen the user first sees; prints that screen and saves it as
 * target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    // Held here: java.util.logging forgets the level of a logger nobody references.
    private val httpLog = Logger.getLogger("okhttp3.OkHttpClient").apply { level = Level.OFF }

    @Test
    fun start() {
        println("Stub backend at ${backend.url()}")
        var activity: Activity = launch(SplashActivity::class.java)
        println("Started ${activity.javaClass.simpleName}")
        // The splash screen waits 3 s, then opens the next screen.
        waitUntil("splash") {
            // Advances the paused main looper's clock 100 ms per pass, so the splash delay runs
            // out after about 30 passes without any real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).peekNextStartedActivity() != null
        }
        // Robolectric only records a started activity and does not run it, so it is built here
        // from that same intent to keep the splash screen's extras.
        val next = shadowOf(app).nextStartedActivity
        activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // Let its first requests come back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).filter { it.isNotBlank() }.forEach { println("  text: $it") }
        // createBitmap throws if the view has not been laid out to a nonzero width and height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }
}
