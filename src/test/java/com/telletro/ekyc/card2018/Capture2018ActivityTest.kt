/*
 * Capturing a 2018 card (T3) as the start page opens it: the start button opens the card screen
 * (Card2018Activity) for the 2018 scan; its answer with both faces, five image paths and the card
 * info turns the page into the review of both faces. An answer with fewer than five paths counts
 * as missing data and goes back to the start page with result 8.
 */
package com.telletro.ekyc.card2018

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Button
import android.widget.ImageView
import com.telletro.card.model.CardInfo
import com.telletro.card.scan.card2018.Card2018Activity
import com.telletro.ekyc.R
import java.io.ByteArrayOutputStream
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Capture2018ActivityTest {

    // The intent MainCardCaptureActivity forwards for the 2018 card.
    private fun startPage(): Capture2018Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), Capture2018Activity::class.java)
            .putExtra("tlk.card.path", "Temp/Images/")
            .putExtra("tlk.card.timerDuration.duration", 30)
            .putExtra("com.telletro.card.languageOrLocale", "en")
            .putExtra("tlk.card.scan.type", "CARD2018")
        return Robolectric.buildActivity(Capture2018Activity::class.java, intent).setup().get()
    }

    private fun face(): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    private fun cardAnswer(paths: Int) = Intent()
        .putExtra("com.telletro.card.previewImage", face())
        .putExtra("com.telletro.card.previewImage.b", face())
        .putStringArrayListExtra("tlk.card.paths", ArrayList((1..paths).map { "Temp/Images/$it.jpg" }))
        .putExtra("com.tlk.card.info", CardInfo())

    @Test
    fun bothFacesOfTheCardScreenAreShownForReview() {
        val activity = startPage()

        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Card2018Activity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode)
        assertEquals("CARD2018", started.intent.getStringExtra("tlk.card.scan.type"))

        shadowOf(activity).receiveResult(started.intent, 1, cardAnswer(5))

        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById(R.id.tlk_review_2018_header))
        assertNotNull(activity.findViewById<ImageView>(R.id.imageLayout_a_image)!!.drawable)
        assertNotNull(activity.findViewById<ImageView>(R.id.tlk_card_preview_img2)!!.drawable)
    }

    @Test
    fun fewerThanFiveImagePathsEndTheCaptureWithResult8() {
        val activity = startPage()
        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult

        shadowOf(activity).receiveResult(started.intent, 1, cardAnswer(4))

        assertTrue(activity.isFinishing)
        assertEquals(8, shadowOf(activity).resultCode)
        assertNotNull(shadowOf(activity).resultIntent.getStringExtra("tlk.card.error"))
    }
}
