/*
 * The Ember contact picker's permission action: the page asks ContactPickerHandler, which asks
 * for the contacts permission (hidden string 47302) through Dexter, whose own activity asks the
 * user, and answers the page with what the user decided: success once it is granted, the denied
 * message (27523) once it is refused. A contact picked in the system picker is answered with the
 * contact's display name.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import bridge.contract.BridgeResult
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
    private val replies = mutableListOf<Any?>()

    private val callback = object : CallBackFunction {
        override fun success(responseData: Any?) {
            answers += "success"
            replies += responseData
        }

        override fun failed(responseData: Any?) {
            answers += "failed $responseData"
        }
    }

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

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

    @Test
    fun aPickedContactIsAnsweredWithItsName() {
        Robolectric.setupContentProvider(PickedContact::class.java, "com.android.contacts")
        val picker = contactPicker()
        picker.handler("s47311", "[]", callback)

        picker.onActivityResult(BridgeResult(picker, 0, ActivityResult(Activity.RESULT_OK, Intent().setData(PickedContact.URI))))

        assertEquals("Ada Lovelace", (replies.single() as Map<*, *>)["s47326"])
    }

    /** The contacts provider with one contact, id 7, named Ada Lovelace, lookup key 0r7-ADA. */
    class PickedContact : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
            if (uri == URI) MatrixCursor(arrayOf("s47318", "s47316", "s47319")).apply { addRow(arrayOf("7", "Ada Lovelace", "0r7-ADA")) } else null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            val URI: Uri = Uri.parse("content://com.android.contacts/contacts/lookup/0r7-ADA/7")
        }
    }
}
