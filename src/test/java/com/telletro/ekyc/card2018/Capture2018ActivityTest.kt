/*
 * Capturing a 2018 card as the start page opens it: the start button opens the card screen
 * (Card2018Activity) for the 2018 scan; a capture that brings back both faces and all five image
 * paths turns the page into the review of both faces, while one that brings back fewer than five
 * paths is refused as data that could not be received (error 600) and handed back to the caller.
 * The card screen, given the start page's intent, runs its four camera steps in order (front,
 * front with flash, then after the flip prompt back and back with flash; each step's picture is
 * what the camera screen leaves in CapturedDataStore) and then hands the front picture to OCR, with
 * the 2003 sub-type when the front-flash step reported a 2003 card.
 */
package com.telletro.ekyc.card2018

import android.app.Application
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import cardscan.CapturedDataStore
import com.kernal.passportreader.app.AllCardMainActivity
import com.telletro.card.model.CardContent
import com.telletro.card.model.RawDataAttribute
import com.telletro.card.scan.card2018.Card2018CardIOActivity
import com.telletro.card.utils.SavedInstance
import android.widget.Button
import com.telletro.card.model.CardInfo
import com.telletro.card.scan.card2018.Card2018Activity
import com.telletro.ekyc.CardCaptureErrors
import com.telletro.ekyc.R
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Capture2018ActivityTest {

    // The capture SDK keeps the pictures and the step reached in process-wide objects.
    @After
    fun clearCapture() {
        CapturedDataStore.contents.clear()
        SavedInstance.getInstance().resetInstance()
    }

    // The intent MainCardCaptureActivity forwards for the 2018 card.
    private fun startPage(): Capture2018Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), Capture2018Activity::class.java)
            .putExtra("tlk.card.path", "Temp/Images/")
            .putExtra("tlk.card.timerDuration.duration", 30)
            .putExtra("com.telletro.card.languageOrLocale", "en")
            .putExtra("tlk.card.scan.type", "CARD2018")
        return Robolectric.buildActivity(Capture2018Activity::class.java, intent).setup().get()
    }

    private fun captured(paths: Int) = Intent()
        .putExtra("com.telletro.card.previewImage", ByteArray(4))
        .putExtra("com.telletro.card.previewImage.b", ByteArray(4))
        .putStringArrayListExtra("tlk.card.paths", ArrayList((1..paths).map { "Temp/Images/$it.jpg" }))
        .putExtra("com.tlk.card.info", null as CardInfo?)

    private fun scan(activity: Capture2018Activity): Intent {
        activity.findViewById<Button>(R.id.cards_confirm)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Card2018Activity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.requestCode)
        assertEquals("CARD2018", started.intent.getStringExtra("tlk.card.scan.type"))
        return started.intent
    }

    @Test
    fun aCompleteCaptureOpensTheReviewOfBothFaces() {
        val activity = startPage()
        val request = scan(activity)

        shadowOf(activity).receiveResult(request, 1, captured(paths = 5))

        assertFalse(activity.isFinishing)
        assertNotNull(activity.findViewById(R.id.tlk_review_2018_header))
    }

    @Test
    fun aCaptureWithFewerThanFivePathsIsHandedBackAsAnError() {
        val activity = startPage()
        val request = scan(activity)

        shadowOf(activity).receiveResult(request, 1, captured(paths = 4))

        assertTrue(activity.isFinishing)
        assertEquals(8, shadowOf(activity).resultCode)
        assertEquals(
            CardCaptureErrors.errCannotReceiveData.codeAndMessage,
            shadowOf(activity).resultIntent.getStringExtra("tlk.card.error")
        )
    }

    @Test
    fun theCardScreenRunsFrontFlipAndBackThenHandsTheFrontToOcr() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val request = scan(startPage())
        val card = Robolectric.buildActivity(Card2018Activity::class.java, request).setup().get()

        fun step(expected: Int, picture: RawDataAttribute?, result: Intent) {
            val started = shadowOf(card).nextStartedActivityForResult
            assertEquals(Card2018CardIOActivity::class.java.name, started.intent.component!!.className)
            assertEquals(expected, started.requestCode)
            CapturedDataStore.contents[picture!!] =
                CardContent(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), picture)
            shadowOf(card).receiveResult(started.intent, 1, result)
        }

        step(200, RawDataAttribute.CARD_FRONT, Intent())
        step(100, RawDataAttribute.CARD_FRONT_FLASH, Intent().putExtra("com.tlk.wintone.card.type", "2003"))
        assertTrue(shadowOf(card).nextStartedActivityForResult == null)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.tlk_flip_proceed_btn)!!.performClick()
        step(400, RawDataAttribute.CARD_BACK, Intent())
        step(300, RawDataAttribute.CARD_BACK_FLASH, Intent())

        val ocr = shadowOf(card).nextStartedActivityForResult
        assertEquals(AllCardMainActivity::class.java.name, ocr.intent.component!!.className)
        assertEquals(500, ocr.requestCode)
        assertTrue(ocr.intent.getStringExtra("com.tlk.card.ocr.path")!!.endsWith("front.jpg"))
        assertEquals(1001, ocr.intent.getIntExtra("com.tlk.card.ocr.card.type", 0))
        assertEquals(1, ocr.intent.getIntExtra("com.tlk.card.ocr.sub.type", 0))
    }

    @Test
    fun aCardScreenRecreatedBeforeTheLastStepStillHandsTheFrontToOcr() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val request = scan(startPage())
        val controller = Robolectric.buildActivity(Card2018Activity::class.java, request).setup()

        fun step(picture: RawDataAttribute, result: Intent) {
            val started = shadowOf(controller.get()).nextStartedActivityForResult
            CapturedDataStore.contents[picture] =
                CardContent(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), picture)
            shadowOf(controller.get()).receiveResult(started.intent, 1, result)
        }

        step(RawDataAttribute.CARD_FRONT, Intent())
        step(RawDataAttribute.CARD_FRONT_FLASH, Intent())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.tlk_flip_proceed_btn)!!.performClick()
        step(RawDataAttribute.CARD_BACK, Intent())
        assertEquals(300, shadowOf(controller.get()).peekNextStartedActivityForResult().requestCode)

        // The screen is recreated (e.g. rotated) while the back-flash capture is open, and gets its result.
        controller.recreate()
        val card = controller.get()
        while (shadowOf(card).nextStartedActivityForResult != null) Unit
        CapturedDataStore.contents[RawDataAttribute.CARD_BACK_FLASH] =
            CardContent(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), RawDataAttribute.CARD_BACK_FLASH)
        shadowOf(card).callOnActivityResult(300, 1, Intent())

        val ocr = shadowOf(card).nextStartedActivityForResult
        assertEquals(AllCardMainActivity::class.java.name, ocr.intent.component!!.className)
        assertTrue(ocr.intent.getStringExtra("com.tlk.card.ocr.path").orEmpty().endsWith("front.jpg"))
    }
}
