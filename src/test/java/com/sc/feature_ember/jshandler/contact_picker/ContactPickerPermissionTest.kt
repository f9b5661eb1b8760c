/*
 * The Ember contact picker's permission action: the page asks ContactPickerHandler, which asks
 * for the contacts permission (hidden string 47302) through Dexter, whose own activity asks the
 * user, and answers the page with what the user decided: success once it is granted, the denied
 * message (27523) once it is refused.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.app.Application
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.karumi.dexter.DexterActivity
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.securewebview.jsbridge.CallBackFunction
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactPickerPermissionTest {

    private val answers = mutableListOf<String>()

    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) {
            answers += "success"
        }

        override fun failed(responseData: Any?) {
            answers += "failed $responseData"
        }
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun contactPicker(): ContactPickerHandler {
        val fragment = Fragment()
        val bridge = BridgeInterfaceImpl(fragment)
        activity.supportFragmentManager.beginTransaction().add(fragment, "bridge").commitNow()
        return ContactPickerHandler(bridge)
    }

    @Test
    fun grantedPermissionAnswersSuccess() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("s47302")

        contactPicker().handler("s47313", "[]", callback)

        assertEquals(listOf("success"), answers)
    }

    @Test
    fun refusedRequestAnswersTheDeniedMessage() {
        contactPicker().handler("s47313", "[]", callback)

        // Dexter asks from its own activity, which it starts for the request
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, started).setup().get()
        val request = shadowOf(dexter).lastRequestedPermission
        assertArrayEquals(arrayOf("s47302"), request.requestedPermissions)
        dexter.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )

        assertEquals(listOf("failed s27523"), answers)
    }
}
