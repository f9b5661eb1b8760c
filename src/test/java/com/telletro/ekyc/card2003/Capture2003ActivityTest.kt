/*
 * Capturing a 2003 card as the start page opens it: the start button opens the card screen
 * (Card2003Activity) for the 2003 scan, and the card screen's OCR failure (result 8, what the OCR
 * stand-in gives) is shown and handed back to the start page unchanged with its error.
 */
package com.telletro.ekyc.card2003

import android.app.Application
import android.content.Intent
import android.widget.Button
import com.telletro.card.scan.card2003.Card2003Activity
import com.telletro.ekyc.R
import com.telletro.utils.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Capture2003ActivityTest {

    /** Starts the screen with the intent MainCardCaptureActivity forwards, under [scanType]. */
    private fun start(scanType: String): Capture2003Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), Capture2003Activity::class.java)
            .putExtra("tlk.card.path", "Temp/Images/")
            .putExtra("tlk.card.timerDuration.duration", 30)
            .putExtra("com.telletro.card.languageOrLocale", "en")
            .putExtra("tlk.card.scan.type", scanType)
        return Robolectric.buildActivity(Capture2003Activity::class.java, intent).setup().get()
    }

    @Test
    fun anOcrFailureOfTheCardScreenGoesBackToTheStartPageWithItsError() {
        val activity = start("CARD2003")

        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Card2003Activity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode)
        assertEquals("CARD2003", started.intent.getStringExtra("tlk.card.scan.type"))

        val error = Error.OCR_FAILED.codeAndMessage
        shadowOf(activity).receiveResult(started.intent, 8, Intent().putExtra("tlk.card.error", error))

        assertTrue(activity.isFinishing)
        assertEquals(8, shadowOf(activity).resultCode)
        assertEquals(error, shadowOf(activity).resultIntent.getStringExtra("tlk.card.error"))
        assertEquals(error, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aScanTypeThatIsNoCaptureTypeNameIsHandedBackAsMissingConfiguration() {
        val activity = start("card2003")

        assertTrue(activity.isFinishing)
        assertEquals(8, shadowOf(activity).resultCode)
        assertEquals(Error.MISSING_INPUT_CONFIGURATION.codeAndMessage,
            shadowOf(activity).resultIntent.getStringExtra("tlk.card.error"))
    }
}
