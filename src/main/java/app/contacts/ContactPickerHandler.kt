/*
 * Handles the pickContact bridge action by opening the system phone picker, first asking for
 * contacts permission when it is missing. The picked number and display name are sent back through
 * the stored callback. The callback from the latest handler call is kept in a field, because
 * results arrive later in onActivityResult or onRequestPermissionsResult. Request code 123 marks
 * the picker and 124 the permission request, and a granted permission relaunches the picker with
 * 123.
 */
package app.contacts

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import com.google.gson.JsonObject

class ContactPickerHandler(val bridge: BridgeInterface) : BridgeHandler {

    /**
     * Set on every handler call and read by both result callbacks, so handler must run before any
     * result arrives, or the lateinit access throws.
     */
    lateinit var callbackContext: CallBackFunction

    override fun handler(action: String, data: String, callbackContext: CallBackFunction) {
        this.callbackContext = callbackContext

        // Any other action is ignored, and its callback is never invoked.
        when (action) {
            "pickContact" -> {
                if (bridge.hasPermission(Manifest.permission.READ_CONTACTS)) {
                    // Picking from the Phone content URI means the returned row holds a phone
                    // number in data1 alongside display_name.
                    val intent = Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    )
                    bridge.startActivityForResult(this, intent, 123)
                } else {
                    bridge.requestPermission(this, 124, Manifest.permission.READ_CONTACTS)
                }
            }
        }
    }

    override fun onActivityResult(bridgeActivityResult: BridgeResult<ActivityResult>) {
        val requestCode = bridgeActivityResult.requestCode
        val resultCode = bridgeActivityResult.result.resultCode
        // Any request code other than 123 fails the callback with a generic message.
        when (requestCode) {
            123 -> {
                // Result codes other than OK and CANCELED produce no callback at all.
                when (resultCode) {
                    RESULT_OK -> {
                        try {
                            val contactUri: Uri? = bridgeActivityResult.result.data?.data
                            // A null result intent, null URI or null cursor throws at the !! and
                            // is reported through the catch with the exception message.
                            bridge.activity.contentResolver.query(
                                /* uri = */ contactUri!!,
                                /* projection = */ null,
                                /* selection = */ null,
                                /* selectionArgs = */ null,
                                /* sortOrder = */ null
                            )!!.use { cursor ->
                                // Check if at least one result was found
                                if (cursor.moveToFirst()) {
                                    // Retrieve the phone number and the display name
                                    val number = cursor.getString(
                                        cursor.getColumnIndexOrThrow("data1")
                                    )
                                    val name = cursor.getString(
                                        cursor.getColumnIndexOrThrow("display_name")
                                    )

                                    // Only a non-empty cursor reaches this call; an empty cursor
                                    // is closed without any callback.
                                    callbackContext.success(
                                        JsonObject().apply {
                                            addProperty("phoneNumber", number)
                                            addProperty("displayName", name)
                                        }
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callbackContext.failed(e.message)
                        }
                    }
                    RESULT_CANCELED -> {
                        callbackContext.failed("User cancelled contact picker")
                    }
                }
            }

            else -> {
                callbackContext.failed("Unknown error")
            }
        }
    }

    override fun onRequestPermissionsResult(permissionResult: BridgeResult<Map<String, Boolean>>) {
        val result = permissionResult.result

        // Every entry of the permission map is checked, and keys other than READ_CONTACTS are
        // ignored.
        result.forEach { (key, value) ->
            when (key) {
                Manifest.permission.READ_CONTACTS -> {
                    if (value) {
                        val intent = Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        )
                        bridge.startActivityForResult(this, intent, 123)
                    } else {
                        // Denial is reported with the fixed string "21" instead of a sentence.
                        callbackContext.failed("21")
                    }
                }
            }
        }
    }

    /**
     * Returning null here and restoring nothing means the handler keeps no state across
     * recreation, including its callback.
     */
    override fun onSaveInstanceState(): Bundle? {
        return null
    }

    override fun restoreInstanceState(state: Bundle) {

    }

    companion object
}
