/*
 * Card capture's start as the onboarding bridge launches it: the voice-over page, Proceed, the
 * card-type page, and Next with the card type it offers first (2003) starts Capture2003Activity on
 * the same intent (language, timer) with its scan type. A capture that asks to choose again (1000) brings
 * the card-type page back; a launch without the language ends at once with result 8. When the
 * caller's timer runs out, the open capture screen and the start page both end with result 2.
 */
package com.telletro.ekyc

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.telletro.ekyc.card2003.Capture2003Activity
import com.telletro.utils.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainCardCaptureActivityTest {

    private fun launch(intent: Intent) =
        Robolectric.buildActivity(MainCardCaptureActivity::class.java, intent).setup().get()

    /** The extras CardCaptureBridgeHandler puts on its launch (language "en", 30 s timer). */
    private fun bridgeIntent() = Intent(RuntimeEnvironment.getApplication(), MainCardCaptureActivity::class.java)
        .putExtra("tlk.card.path", "Temp/Images/")
        .putExtra("tlk.card.timerDuration.duration", 30)
        .putExtra("com.telletro.card.languageOrLocale", "en")

    @Test
    fun nextOnTheCardTypePageStartsTheCaptureWithTheCallersSettings() {
        val activity = launch(bridgeIntent())

        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Capture2003Activity::class.java.name, started.intent.component!!.className)
        assertEquals(100, started.requestCode)
        assertEquals("CARD2003", started.intent.getStringExtra("tlk.card.scan.type"))
        assertEquals(30, started.intent.getIntExtra("tlk.card.timerDuration.duration", -1))
        assertEquals("en", started.intent.getStringExtra("com.telletro.card.languageOrLocale"))

        shadowOf(activity).receiveResult(started.intent, 1000, null)
        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById(R.id.Radio_Cardtype_2018))
        assertTrue(activity.findViewById<Button>(R.id.cards_confirm)!!.isEnabled)
    }

    @Test
    fun aLaunchWithoutTheLanguageEndsWithTheMissingConfigurationError() {
        val activity = launch(Intent(bridgeIntent()).apply { removeExtra("com.telletro.card.languageOrLocale") })

        assertTrue(activity.isFinishing)
        assertEquals(8, shadowOf(activity).resultCode)
        assertEquals(
            Error.MISSING_INPUT_CONFIGURATION.codeAndMessage,
            shadowOf(activity).resultIntent.getStringExtra("tlk.card.error")
        )
    }

    @Test
    fun whenTheTimerRunsOutTheCaptureScreenAndTheStartPageEndWithResult2() {
        // The app's own signature permission, granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.sc.SEND_TIMEOUT_SMS")
        val activity = launch(bridgeIntent().putExtra("tlk.card.timerDuration.duration", 5))
        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        val capture = Robolectric.buildActivity(Capture2003Activity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
            .setup().get()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))

        assertTrue(capture.isFinishing)
        assertEquals(2, shadowOf(capture).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals(2, shadowOf(activity).resultCode)
    }
}
