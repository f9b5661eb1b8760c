/*
 * Serves contact actions from the web bridge. handler() reads an action name and a JSON array of
 * parameters, then answers permission checks and display-name lookups at once. For the pick action
 * it starts the system picker with request code 0. The CallBackFunction stored by handler() is the
 * one that onActivityResult(), onContactSelected() and onCancelled() answer later, so handler()
 * must run first. onActivityResult() reads the chosen contact into a Contact and either answers
 * directly or, when Contact.hasMultipleItems() is true, shows ContactItemPickerFragment, which
 * reports back through PickerListener.
 */
package com.sc.feature_webview.jshandler.contact_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.CallBackFunction
import app.contacts.ContactInfo
import app.contacts.lookupDisplayName
import app.contacts.queryEmails
import app.contacts.queryPhones
import app.contacts.resolveImageUri
import bridge.contract.BridgeResult
import crypto.StringLookup
import org.json.JSONObject as JsonObjectWrapper
import org.json.JSONArray

/**
 * JS bridge handler for contacts: permission checks, contact lookups and
 * picking a single contact from [ContactsContract.Contacts.CONTENT_URI].
 *
 * The [CallBackFunction] of the last call is kept in [callback] until the
 * started activity returns in [onActivityResult] or the item picker answers.
 */
class ContactPickerHandler(
    val bridge: BridgeInterface
) : BridgeHandler, ContactItemPickerFragment.PickerListener {

    // ── Lifecycle bridge ───────────────────────────────────────
    // Зберігає callback, поки відкрито пікер.
    lateinit var callback: CallBackFunction

    /**
     * Reading the lateinit callback before handler() has set it throws
     * UninitializedPropertyAccessException, so this relies on a pick started through handler().
     */
    override fun onCancelled() {
        callback.failed(StringLookup.get(876))
    }

    override fun onContactSelected(contact: ContactInfo) {
        // Phone first, then email, else a fallback value
        val jsObject = JsonObjectWrapper().apply {
            put(StringLookup.get(879), contact.name)
           put(
                StringLookup.get(883),
                when {
                   // Example: an empty phone and an email "a@b" give the value "a@b" and, below,
                   // the type string 881; with both empty the value is string 882 and the type is
                   // 880.
                   contact.phone.isNotEmpty() -> contact.phone
                    contact.email.isNotEmpty() -> contact.email
                    else                       -> StringLookup.get(882)
                }
            )
            put(StringLookup.get(884),
                when {
                    contact.phone.isNotEmpty() -> StringLookup.get(880)
                    contact.email.isNotEmpty() -> StringLookup.get(881)
                    else                       -> StringLookup.get(880)
                }
            )
        }
        callback.success(jsObject)
    }

    // ── handler ────────────────────────────────────────────────
    override fun handler(action: String, data: String, callbackFunction: CallBackFunction) {
        // Every action overwrites the stored callback, so a new call while the picker is still
        // open moves the picker's eventual answer to the newer callback.
        callback   = callbackFunction   // save → onActivityResult read
        // This is parsed for every action, even those that ignore it; text that is not a JSON
        // array throws JSONException before any branch runs.
        val params = JSONArray(data)

        // Actions are compared with looked-up strings in branch order; an action that matches none
        // leaves the callback unanswered.
        when (action) {

            // ── permission check ──────────────────────────────
            StringLookup.get(901) -> {
                if (bridge.hasPermission(StringLookup.get(891))) callbackFunction.success()
                else                            callbackFunction.failed(StringLookup.get(890))
            }

            // ── opens an activity for this app's package URI ──
            StringLookup.get(894) -> {
                val intent = Intent(StringLookup.get(895)).apply {
                    // The URI is the looked-up prefix followed directly by the app's package name,
                    // with no separator added here.
                    this.data = Uri.parse(StringLookup.get(896) + bridge.activity.packageName)
                }
                bridge.activity.startActivity(intent)
                // Success is sent as soon as the activity starts; nothing reports what the user
                // did there.
                callback.success()
            }

            // ── contact lookup (needs the permission) ─────────
            StringLookup.get(897) -> {
                // This uses the same permission key as the check branch; it differs from the next
                // lookup branch only in the column string passed to lookupDisplayName (898 here,
                // 893 there).
                if (bridge.hasPermission(StringLookup.get(891))) {
                    callbackFunction.success(
                        lookupDisplayName(
                            params,
                            StringLookup.get(898),
                            bridge.activity.contentResolver
                        )
                    )
                } else callbackFunction.failed(StringLookup.get(890))
            }

            // ── contact lookup (needs the permission) ─────────
            StringLookup.get(892) -> {
                // The permission gate is identical to the branch above.
                if (bridge.hasPermission(StringLookup.get(891))) {
                    callbackFunction.success(
                        lookupDisplayName(
                            params,
                            StringLookup.get(893),
                            bridge.activity.contentResolver
                        )
                    )
                } else callbackFunction.failed(StringLookup.get(890))
            }

            // ── contact picker ────────────────────────────────
            // → onActivityResult() answers the callback
            StringLookup.get(899) -> {
                val pickIntent = Intent(StringLookup.get(900), ContactsContract.Contacts.CONTENT_URI)
                // The result arrives in onActivityResult(), which accepts only this request code
                // 0.
                bridge.startActivityForResult(this, pickIntent, 0)
            }
        }
    }

    // ── onActivityResult ───────────────────────────────────────
    // Result of the picker started in handler() with request code 0
    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
        val jsResult = bridgeResult.requestCode
        val nResultCode = bridgeResult.result.resultCode

        // Both RESULT_OK and request code 0 are required; any other combination, including a
        // cancelled picker, takes the else branch.
        if (nResultCode == Activity.RESULT_OK && jsResult == 0) {
            // The chosen contact's URI is the data of the result Intent; when it is null, the
            // method returns at this point.
            val contactUri: Uri = bridgeResult.result.data?.data ?: return
            val activity = bridge.activity

            // This queries all columns of the chosen contact and reads the first row; use() closes
            // the cursor, and the block yields null when query() returns null.
            fun readJS() = activity.contentResolver.query(contactUri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                val displayName = cursor.getString(cursor.getColumnIndex(
                        StringLookup.get(905)
                    )
                )
                val contactId = cursor.getString(
                    cursor.getColumnIndex(StringLookup.get(907)))
                val lookup = cursor.getString(
                    cursor.getColumnIndex(StringLookup.get(908)))
                // Phones and emails are queried by the contact id read from the cursor. The image
                // URI tries path suffix 911 first and falls back to suffix 912 only when the first
                // resolves to null.
                Contact(
                    name   = displayName,
                    uri    = contactUri,
                    id     = lookup,
                    phones = queryPhones(activity, contactId),
                    emails = queryEmails(activity, contactId),
                    photoUri = resolveImageUri(
                        activity,
                        Uri.withAppendedPath(
                            contactUri,
                            StringLookup.get(911))) ?:
                    resolveImageUri(
                        activity,
                        Uri.withAppendedPath(
                            contactUri,
                            StringLookup.get(912))),
                )
            }
            // Nothing happens here when readJS() returns null.
            readJS()?.let { contact ->
                if (contact.hasMultipleItems()) {
                    // Several items: the user chooses one in the item picker
                    ContactItemPickerFragment().apply {
                        // The contact reaches the fragment as a Parcelable under key 913, so
                        // Contact has to stay Parcelable.
                        arguments = Bundle().apply { putParcelable(StringLookup.get(913), contact) }
                        // The fragment answers through onContactSelected() or onCancelled(), and
                        // both use the callback stored by handler().
                        listener = this@ContactPickerHandler
                    }.show(activity.supportFragmentManager, StringLookup.get(914))
                } else {
                    // Один елемент — відповідь одразу
                    val js = JsonObjectWrapper().apply {
                        put(StringLookup.get(915), contact.name)
                        put(StringLookup.get(919), when {
                            // Only the first phone or email is sent, and a phone wins over an
                            // email; with neither, the value is string 918 and the type is 916.
                            contact.phones.isNotEmpty() -> contact.phones.first().phone
                            contact.emails.isNotEmpty() -> contact.emails.first().address
                            else                        -> StringLookup.get(918)
                        })
                        put(StringLookup.get(920), when {
                            contact.phones.isNotEmpty() -> StringLookup.get(916)
                            contact.emails.isNotEmpty() -> StringLookup.get(917)
                            else                        -> StringLookup.get(916)
                        })
                    }
                    callback.success(js)
                }
            }
        } else {
            // Picker not completed → success with a fixed value
            callback.success(StringLookup.get(921))
        }
    }

    // ── Required BridgeHandler overrides ──────────────────────
    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {}
    /**
     * No state is saved, so after a restore the lateinit callback stays unset until handler() runs
     * again.
     */
    override fun onSaveInstanceState(): Bundle? = null
    override fun restoreInstanceState(bundle: Bundle) {}

    companion object
}
