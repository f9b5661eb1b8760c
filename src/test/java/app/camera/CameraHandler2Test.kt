/*
 * The secure web view's photo capture: a page's "takePicture" call reaches CameraHandler2 (the
 * camera handler that the secure web view's bridge registers), which, with the camera permission
 * granted and a camera app present, makes a capture file and asks the camera for a picture through
 * BridgeInterfaceImpl's take-picture launcher with that file's Uri; when the camera comes back
 * cancelled, the page's call fails with "Camera cancelled.". The camera intent's action and extra
 * are hidden strings (49011, 49012), so on a device no camera app answers it.
 */
package app.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.sc.securewebview.SecureWebView
import com.sc.securewebview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import crypto.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraHandler2Test {

    private class Page : CallBackFunction {
        var succeeded: Any? = null
        var failed: Any? = null
        override fun success(responseData: Any?) { succeeded = responseData }
        override fun failed(responseData: Any?) { failed = responseData }
    }

    @Test
    fun aCancelledCaptureFailsThePagesCall() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As SecureWebView.init does while its fragment initialises.
        val fragment = Fragment()
        val bridge = BridgeInterfaceImpl(fragment, SecureWebView(activity))
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } }
        )
        val page = Page()

        // quality, destination (file Uri), source (camera), width, height, JPEG, picture, no edit,
        // no orientation fix, not saved to the album.
        CameraHandler2(bridge).handler("takePicture", "[80,1,1,0,0,0,0,false,false,false]", page)

        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(request.intent.getParcelableExtra<Uri>(StringLookup.lookup(49012)))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()

        assertEquals("Camera cancelled.", page.failed)
        assertNull(page.succeeded)
    }
}
