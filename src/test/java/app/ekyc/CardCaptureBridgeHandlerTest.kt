/*
 * Card capture from the onboarding page's bridge call to its JSON answer: the call starts
 * MainCardCaptureActivity for request 100 with the page's language and timer, and the capture's
 * result comes back to the page as JSON. Here the OCR engine is the stand-in that finds nothing,
 * so the card screens end with result 8 and OCR_FAILED, and the page gets an empty card info.
 */
package app.ekyc

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.common.util.concurrent.MoreExecutors
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import com.telletro.card.CardType
import com.telletro.card.model.CardInfo
import com.telletro.ekyc.MainCardCaptureActivity
import com.telletro.utils.Error
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardCaptureBridgeHandlerTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment()
    private val bridge = BridgeInterfaceImpl(fragment, MoreExecutors.newDirectExecutorService())
    private val handler = CardCaptureBridgeHandler(bridge)
    private val answers = mutableListOf<String>()
    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) {
            answers.add("success " + responseData)
        }

        override fun failed(responseData: Any?) {
            answers.add("failed " + responseData)
        }
    }

    @Before
    fun attachBridge() {
        activity.supportFragmentManager.beginTransaction().add(fragment, "bridge").commitNow()
    }

    /** The page asks for a capture in English with a 30 s timer; returns the started capture. */
    private fun capture(): Intent {
        handler.handler("capture", "[\"en\", 0, 30]", callback)
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MainCardCaptureActivity::class.java.name, started.component!!.className)
        assertEquals("Temp/Images/", started.getStringExtra("tlk.card.path"))
        assertEquals(30, started.getIntExtra("tlk.card.timerDuration.duration", -1))
        assertEquals("en", started.getStringExtra("com.telletro.card.languageOrLocale"))
        return started
    }

    @Test
    fun noCardFoundAnswersWithAnEmptyCardInfo() {
        val started = capture()

        val result = Intent().putExtra("tlk.card.error", Error.OCR_FAILED.codeAndMessage)
        shadowOf(activity).receiveResult(started, 8, result)

        assertEquals(listOf("success {\"cardInfo\":{}}"), answers)
    }

    @Test
    fun closedAndTimedOutCapturesAreFlagged() {
        shadowOf(activity).receiveResult(capture(), 0, null)
        shadowOf(activity).receiveResult(capture(), 2, null)

        assertEquals(
            listOf(
                "success {\"close\":true,\"invalidIdCard\":false,\"cardInfo\":{}}",
                "success {\"timeout\":true,\"cardInfo\":{}}"
            ),
            answers
        )
    }

    @Test
    fun anUnreadableCardImageAnswersOnlyWithAnIoError() {
        val started = capture()

        val result = Intent()
            .putExtra("com.tlk.card.info", CardInfo().apply { cardType = CardType.HKID2018 })
            .putStringArrayListExtra("tlk.card.paths", arrayListOf("Temp/Images/missing.jpg"))
        shadowOf(activity).receiveResult(started, 1, result)

        assertEquals(listOf("failed {\"msg\":\"io error\"}"), answers)
    }
}
