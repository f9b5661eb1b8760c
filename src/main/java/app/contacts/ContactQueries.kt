/*
 * Reads contact data through the ContentResolver. It checks that an image URI can be loaded, lists
 * a contact's emails and phones by lookup key with duplicates removed, and finds a display name
 * from a phone number or an email. Each query's cursor is closed before the function returns.
 * lookupDisplayName turns parameter errors, cursor read errors and missing matches into an empty
 * string.
 */
package app.contacts

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import androidx.fragment.app.FragmentActivity
import com.sc.feature_webview.jshandler.contact_picker.ContactEmail
import com.sc.feature_webview.jshandler.contact_picker.ContactPhone
import org.json.JSONArray
import java.util.Locale

/**
 * Returns the same URI only if it decodes into a Drawable. Content URIs are opened through the
 * resolver, and any other URI is passed whole as a file path. A null URI returns null, and any
 * failure to load also gives null.
 */
fun resolveImageUri(activity: FragmentActivity, uri: Uri?): Uri? {
    if (uri != null) {
        val drawable = if ("content" == uri.scheme) {
            try {
                val stream = activity.contentResolver.openInputStream(uri)
                stream.use { Drawable.createFromStream(it, null) }
            } catch (e: Exception) {
                null
            }
        } else {
            Drawable.createFromPath(uri.toString())
        }

        if (drawable == null) {
            return null
        }
    }

    return uri
}

/**
 * Returns each distinct email address for the contact with the given lookup key, ordered by email
 * type ascending.
 */
@SuppressLint("Range")
fun queryEmails(activity: FragmentActivity, lookupKey: String): ArrayList<ContactEmail> {
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Email._ID,
        ContactsContract.CommonDataKinds.Email.DATA,
        ContactsContract.CommonDataKinds.Email.TYPE,
    )
    // The lookup key is bound as an argument, while the MIME type is inlined as a quoted literal,
    // so only email rows match.
    val selection = "${ContactsContract.CommonDataKinds.Email.LOOKUP_KEY} = ? AND " +
            "${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE}'"
    val selectionArgs = arrayOf(lookupKey)

    val emails = ArrayList<ContactEmail>()
    val cursor = activity.contentResolver.query(
        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        "${ContactsContract.CommonDataKinds.Email.TYPE} ASC"
    )

    cursor?.use {
        while (it.moveToNext()) {
            val emailAddress = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
            // A linear scan keeps the first row seen for each address; since rows arrive sorted by
            // type, a repeated address keeps only its lowest-type row.
            if (emails.any { e -> e.address == emailAddress }) {
                continue
            }
            emails.add(
                ContactEmail(
                    id = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID)),
                    address = emailAddress,
                    type = ContactsContract.CommonDataKinds.Email.getTypeLabel(
                        /* res = */ activity.resources,
                        /* type = */ it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE)),
                        /* label = */ ""
                    ).toString()
                )
            )
        }
    }

    return emails
}

/**
 * Finds the display name of the first contact that matches a phone number or email. keyType is
 * case-insensitive: "number" reads a country code and a number from the params, and "email" reads
 * one address. Candidate filter URIs are tried in order, and the first non-empty cursor wins. An
 * unknown keyType, missing params, no match or a cursor read error all return an empty string.
 */
fun lookupDisplayName(
    params: JSONArray,
    keyType: String,
    contentResolver: ContentResolver
): String {
    val candidates = mutableListOf<Uri>()

    try {
        when (keyType.lowercase(Locale.ROOT)) {
            "number" -> {
                val countryCode = params.getString(0)
                // Every non-digit is dropped, so "(555) 010-2000" becomes "5550102000"; the
                // country code is later prepended exactly as given.
                val normalizedNumber = params.getString(1).replace(Regex("\\D"), "")

                candidates.add(
                    Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(normalizedNumber)
                    )
                )

                // The bare number is queried before the prefixed one, so a match on the bare
                // number wins.
                if (countryCode != "") {
                    candidates.add(
                        Uri.withAppendedPath(
                            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(countryCode + normalizedNumber)
                        )
                    )
                }
            }

            "email" -> {
                val email = params.getString(0)

                candidates.add(
                    Uri.withAppendedPath(
                        ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI,
                        Uri.encode(email)
                    )
                )
            }
        }
    } catch (e: Exception) {
        return ""
    }

    candidates.forEach { uri ->
        val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
        // Exceptions thrown by query itself are outside the try below and propagate to the caller.
        val cursor = contentResolver.query(uri, projection, null, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Returning inside forEach exits the whole function, and the finally block
                    // still closes the cursor.
                    return cursor.getString(0)
                }
            } catch (_: Exception) {
                return ""
            } finally {
                cursor.close()
            }
        }
    }

    return ""
}

/**
 * Returns the contact's phone rows ordered by type ascending, skipping later rows whose normalized
 * number has already been seen.
 */
@SuppressLint("Range")
fun queryPhones(activity: FragmentActivity, lookupKey: String): ArrayList<ContactPhone> {
    val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone._ID,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.TYPE,
    )
    val selection = "${ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY} = ? AND " +
            "${ContactsContract.Data.MIMETYPE} = '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}'"
    val selectionArgs = arrayOf(lookupKey)

    val phones = ArrayList<ContactPhone>()
    val visitedContactIds = mutableSetOf<String>()
    val cursor = activity.contentResolver.query(
        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        "${ContactsContract.CommonDataKinds.Phone.TYPE} ASC"
    )

    cursor?.use {
        while (it.moveToNext()) {
            val contactIdColumnIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            // Null when the row has no normalized number; such rows never enter the set and are
            // always kept, even if their raw numbers repeat.
            val contactId = if (!it.isNull(contactIdColumnIndex)) {
                it.getString(contactIdColumnIndex)
            } else {
                null
            }
            // Avoid duplicates by normalized number
            if (contactId != null && visitedContactIds.contains(contactId)) {
                continue
            }
            // Example: two rows with the same normalized number keep the first, lower-type row and
            // skip the second.
            contactId?.let { visitedContactIds.add(it) }

            phones.add(
                ContactPhone(
                    id = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)),
                    phone = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                    type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                        activity.resources,
                        it.getInt(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)),
                        ""
                    ).toString()
                )
            )
        }
    }
    return phones
}
