/*
 * Handles web-bridge calls for contacts by dispatching on the method string. The branches either
 * ask for permission through Dexter, query contact fields through ContactsQueries, start an
 * activity for this package, or launch the system contact picker. The picker branch stores its
 * callback in a field, and onActivityResult continues from there: it reads the chosen contact's
 * id, name and lookup key, then gathers phones, emails and a photo URI. It replies at once for a
 * simple contact; otherwise it shows ContactItemPickerFragment, whose onItemSelected or
 * onCancelled later completes that same stored callback. Only one pending callback is kept, so a
 * newer call replaces an older one.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.karumi.dexter.Dexter
import com.sc.core_logger.Logger
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterface
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction
import app.contacts2.ContactInfo
import app.contacts2.ContactsQueries
import eqwhbtf.an_2
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import bridge.contract.BridgeResult

class ContactPickerHandler(
    bridge: BridgeInterfaceImpl
) : BridgeHandler, ContactItemPickerFragment.PickerCallback, KoinComponent {

    private val bridge: BridgeInterface = bridge

    /**
     * Assigned only by the two activity-starting branches and read by onActivityResult and the
     * fragment callbacks, so it must be set before the activity starts; when null, every reply
     * through it is silently skipped.
     */
    private var callback: CallBackFunction? = null

    override fun onCancelled() {
        // Reached when the item fragment is dismissed without a choice, so the web side gets a
        // failure rather than waiting forever.
        callback?.failed(an_2.a(47287))
    }

    override fun onItemSelected(info: ContactInfo) {
        val resultMap = mutableMapOf<String, String>()
        resultMap[an_2.a(47289)] = info.name
        // Phone takes priority over email: phone "" with email "a@b" yields the email and its
        // type, and when both are empty a fixed fallback value is sent tagged with the phone type.
        val (phone, type) = when {
            info.phone.isNotEmpty() -> info.phone to an_2.a(47290)
            info.email.isNotEmpty() -> info.email to an_2.a(47291)
            else -> an_2.a(47292) to an_2.a(47290)
        }
        resultMap[an_2.a(47293)] = phone
        resultMap[an_2.a(47294)] = type
        callback?.success(resultMap)
    }

    /**
     * Every branch reads the same parsed JSONArray, and a method string matching no branch returns
     * without ever calling back.
     */
    override fun handler(method: String, args: String, callBackFunction: CallBackFunction) {
        // Placeholder argument strings mean "no arguments"
        val json = if (args == an_2.a(47298) || args == an_2.a(47299)) {
            JSONArray()
        } else {
            // Malformed args make JSONArray throw before any branch runs, so no callback is
            // invoked from here.
            JSONArray(args)
        }
        val permission = an_2.a(47302)
        val permissionDeniedMsg = an_2.a(47301)
        when (method) {
            an_2.a(47313) -> {
                // The permission outcome goes to ContactPermissionListener with this call's own
                // callback, leaving the stored callback field untouched.
                Dexter.withContext(bridge.activity)
                    .withPermission(permission)
                    .withListener(ContactPermissionListener(callback = callBackFunction))
                    .check()
            }
            an_2.a(47309) -> {
                // Both query branches only check the permission and never request it, and they
                // differ only in the field key passed to queryField.
                if (bridge.hasPermission(permission)) {
                    val info = ContactsQueries.lookupDisplayName(
                        json,
                        an_2.a(47310),
                        bridge.activity.contentResolver
                    )
                    callBackFunction.success(info)
                } else
                    callBackFunction.failed(permissionDeniedMsg)
            }
            an_2.a(47303) -> {
                if (bridge.hasPermission(permission)) {
                    val info = ContactsQueries.lookupDisplayName(
                        json,
                        an_2.a(47304),
                        bridge.activity.contentResolver
                    )
                    callBackFunction.success(info)
                } else
                    callBackFunction.failed(permissionDeniedMsg)
            }
            an_2.a(47305) -> {
                // Replies success right after startActivity, without waiting for the started
                // activity to finish.
                callback = callBackFunction
                val intent = Intent()
                intent.action = an_2.a(47306)
                intent.data = Uri.parse(an_2.a(47307) + bridge.activity.packageName)
                bridge.activity.startActivity(intent)
                callback?.success(an_2.a(47308))
            }
            an_2.a(47311) -> {
                callback = callBackFunction
                val pickerIntent = Intent(
                    an_2.a(47312), ContactsContract.Contacts.CONTENT_URI
                )
                // Request code 0 is the value onActivityResult matches, and the bridge routes the
                // result back to this handler.
                bridge.startActivityForResult(this, pickerIntent, 0)
            }
        }
    }

    override fun onActivityResult(bridgeResult: BridgeResult<ActivityResult>) {
        // Any result other than RESULT_OK with request code 0, such as the user backing out, is
        // answered with success and a fixed value rather than with failure.
        if (bridgeResult.result.resultCode == Activity.RESULT_OK && bridgeResult.requestCode == 0) {
            val contactUri: Uri? = bridgeResult.result.data?.data
            contactUri?.let {
                var contact: Contact? = null
                val context = bridge.activity
                // AppCompatActivity is required because the multi-item path needs its
                // supportFragmentManager, and any other activity type gets a failure reply.
                if (context is AppCompatActivity) {
                    try {
                        // The cursor is closed by use, and only the first row is read for id, name
                        // and lookup key.
                        context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                            cursor.moveToFirst()

                            val idIndex = cursor.getColumnIndex(an_2.a(47318))
                            val contactId = cursor.getString(idIndex)

                            val nameIndex =
                                cursor.getColumnIndex(an_2.a(47316))
                            val name = cursor.getString(nameIndex)

                            val lookupIndex =
                                cursor.getColumnIndex(an_2.a(47319))
                            val lookupKey = cursor.getString(lookupIndex)
                            // Phones and emails are looked up separately by the contact id taken
                            // from that row.
                            val phones =
                                ContactsQueries.queryPhones(
                                    context,
                                    contactId
                                )

                            val emails =
                                ContactsQueries.queryEmails(
                                    context,
                                    contactId
                                )

                            // Tries the first path appended to the contact URI, falls back to the
                            // second, and leaves photoUri null when neither validates.
                            val photoUri =
                                ContactsQueries.validatePhotoUri(
                                    context,
                                    Uri.withAppendedPath(it, an_2.a(47322))
                                )
                                    ?: ContactsQueries.validatePhotoUri(
                                        context,
                                        Uri.withAppendedPath(it, an_2.a(47323))
                                    )

                            contact =
                                Contact(
                                    lookupKey,
                                    uri = it,
                                    name,
                                    phones,
                                    emails,
                                    photoUri
                                )
                        }
                    } catch (e: Exception) {
                        // After an exception, contact stays null, so the failure is reported here
                        // and the block below sends no reply.
                        Logger.error(e.message ?: an_2.a(47315), e)
                        callback?.failed(e.message ?: an_2.a(47315))
                    }
                    contact?.let { fresh ->
                        if (fresh.hasMultipleItems()) {
                            // The fragment gets the contact as a Parcelable argument and this
                            // handler as its callback, so the user's pick ends in onItemSelected.
                            val pickerFragment = ContactItemPickerFragment()
                            pickerFragment.arguments = Bundle().apply {
                                putParcelable(an_2.a(47324), fresh)
                            }
                            pickerFragment.callback = this
                            pickerFragment.show(context.supportFragmentManager, an_2.a(47325))
                        } else {
                            // Mirrors onItemSelected but takes only the first phone, or failing
                            // that the first email, of the contact.
                            val resultMap = mutableMapOf<String, String?>()
                            resultMap[an_2.a(47326)] = fresh.name
                            val (value, type) = when {
                                fresh.phones.isNotEmpty() -> fresh.phones.first().phone to an_2.a(47327)
                                fresh.emails.isNotEmpty() -> fresh.emails.first().address to an_2.a(47328)
                                else -> an_2.a(47315) to an_2.a(47327)
                            }
                            resultMap[an_2.a(47329)] = value
                            resultMap[an_2.a(47330)] = type
                            callback?.success(resultMap)
                        }
                    }
                } else
                    callback?.failed(an_2.a(47331))
            }
        } else
            callback?.success(an_2.a(47332))
    }
}
