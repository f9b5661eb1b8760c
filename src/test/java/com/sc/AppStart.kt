/*
 * The start command (see README): `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts the app under Robolectric as a device would: MainApplication, then the launcher activity
 * of the manifest, then each activity the one before starts. For every screen it prints the texts
 * it shows and saves a PNG (native graphics) under target/screens/. Where the start stops, it
 * prints the step and the exception and goes no further.
 */
package com.sc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = AppStart.Started::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * MainApplication as written, with the manifest's Initializer keys handed to ModuleStarter
     * under the hidden prefix (package s43229, see StartInitializers.kt); an exception of its
     * onCreate is printed, not thrown, so that the command can say where the start stops.
     */
    class Started : MainApplication() {
        override fun onCreate() {
            val info = shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo!!
            val manifestKeys = info.metaData?.keySet().orEmpty().filter { info.metaData.get(it) == "" }
            info.metaData = Bundle().apply {
                for (key in manifestKeys) putString("s43229." + key.replace('.', '_'), "")
            }
            try {
                super.onCreate()
                started = true
                println("== MainApplication started")
            } catch (e: Throwable) {
                stopped("MainApplication.onCreate", e)
            }
        }
    }

    // MainApplication.onCreate started the global Koin (ModuleStarter): stopped after the test.
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        // As on a device, no activity starts once the application has failed.
        if (!started) return
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = try {
                Robolectric.buildActivity(type, intent).setup().get()
            } catch (e: Throwable) {
                stopped(type.simpleName, e)
                return
            }
            ShadowLooper.idleMainLooper()
            screen++
            println("== screen $screen: ${type.simpleName}")
            val root = activity.window.decorView
            shownTexts(root).forEach { println("   $it") }
            save(root, "$screen-${type.simpleName}")
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    companion object {
        var started = false

        fun stopped(step: String, e: Throwable) {
            println("== the start stops in $step:")
            var cause: Throwable? = e
            while (cause != null) {
                println("   $cause")
                cause = cause.cause.takeIf { it !== cause }
            }
        }
    }

    private fun save(root: View, name: String) {
        val width = root.width.coerceAtLeast(1)
        val height = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.absolutePath} (${width}x$height)")
    }
}
