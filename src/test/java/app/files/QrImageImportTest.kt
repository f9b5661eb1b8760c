/*
 * A QR code imported from the gallery on an Ember page: the QR image plugin that EmberWebFragment
 * registers takes the page's importFromLibrary action, opens the image picker through the bridge,
 * and when the customer leaves the picker without choosing, the page hears IMPORT_FROM_LIBRARY
 * with USER_CANCELLED.
 */
package app.files

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrImageImportTest {

    @Test
    fun cancelledPickerAnswersUserCancelled() {
        val page = Fragment()
        val pool = Executors.newSingleThreadExecutor()
        val bridge = BridgeInterfaceImpl(page, pool)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        var failure: Any? = null
        val callback = object : CallBackFunction {
            override fun success(responseData: Any?) {}
            override fun failed(responseData: Any?) {
                failure = responseData
            }
        }

        QrImagePlugin(bridge).handler("importFromLibrary", "[]", callback)
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(mapOf("action" to "IMPORT_FROM_LIBRARY", "error" to "USER_CANCELLED"), failure)
    }
}
