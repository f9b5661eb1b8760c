/*
 * Reads the Android contacts provider for a contact picker. validatePhotoUri keeps a photo URI
 * only if it decodes to a Drawable. queryEmails and queryPhones list one contact's entries by
 * lookup key, in type order, with duplicates dropped and type labels localised. lookupDisplayName
 * turns a phone number or email from a JSON array into a display name. The object holds no state.
 * Every method runs content-resolver queries synchronously on the calling thread, and these need
 * contacts read permission.
 */
package app.contacts2

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import androidx.appcompat.app.AppCompatActivity
import com.sc.feature_ember.jshandler.contact_picker.ContactEmail
import com.sc.feature_ember.jshandler.contact_picker.ContactPhone
import org.json.JSONArray
import java.util.Locale

object ContactsQueries {

    /**
     * Returns origUri unchanged when it decodes, and null when it does not. A null origUri passes
     * straight through as null.
     */
    fun validatePhotoUri(activity: AppCompatActivity, origUri: Uri?): Uri? {
        origUri?.let { uri ->
            val drawable =
                if ("content" == uri.scheme) {
                    try {
                        activity.contentResolver.openInputStream(uri).use {
                            Drawable.createFromStream(it, null)
                        }
                    } catch (e: Exception) {
                        // This return leaves validatePhotoUri itself, not just the let block,
                        // because let is inline. So any failure while opening or decoding yields
                        // null.
                        return null
                    }
                } else {
                    Drawable.createFromPath(uri.toString())
                }
            // Drawable decoding returns null for unreadable data, which also rejects the URI.
            if (drawable == null) {
                return null
            }
        }
        return origUri
    }

    @SuppressLint("Range")
    fun queryEmails(activity: AppCompatActivity, lookup: String): ArrayList<ContactEmail> {
        val emailFields =
            arrayOf(
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Contactables.TYPE,
            )
        val selectionArgs = arrayOf(lookup)
        val out = ArrayList<ContactEmail>()
        // The lookup key is bound as a ? argument, while the MIME type is spliced in as a quoted
        // constant. A row must match both. If the query returns a null cursor, the result is an
        // empty list, and use closes a real cursor even if a read throws.
        activity.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                emailFields,
                ContactsContract.CommonDataKinds.Email.LOOKUP_KEY +
                    " = ? AND " +
                    ContactsContract.Data.MIMETYPE +
                    " = '" +
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE +
                    "'",
                selectionArgs,
                ContactsContract.CommonDataKinds.Email.TYPE + " ASC",
            )
            ?.use { emailCursor ->
                while (emailCursor.moveToNext()) {
                    val emailVal =
                        emailCursor.getString(
                            emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)
                        )
                    if (out.find { it.address == emailVal } != null) {
                        continue
                    }
                    val emailId =
                        emailCursor.getString(
                            emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email._ID)
                        )
                    // getTypeLabel turns the integer type into a localised label. No custom label
                    // text is supplied, because Email.LABEL is not projected.
                    val emailType =
                        ContactsContract.CommonDataKinds.Email.getTypeLabel(
                                activity.resources,
                                emailCursor.getInt(
                                    emailCursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Contactables.TYPE
                                    )
                                ),
                                "",
                            )
                            .toString()
                    out.add(
                        ContactEmail(
                            id = emailId,
                            address = emailVal,
                            type = emailType,
                        )
                    )
                }
            }
        return out
    }

    /**
     * Returns a display name, or an empty string when the type is unknown, the array cannot be
     * read, or nothing matches. For "number", index 0 is a country code and index 1 the number.
     * For "email", index 0 is the address.
     */
    fun lookupDisplayName(array: JSONArray, type: String, resolver: ContentResolver): String {
        var cursor: Cursor?
        val contactUris = ArrayList<Uri>()
        try {
            // The type is lowercased with the root locale, so "Number" and "EMAIL" match too.
            when (type.lowercase(Locale.ROOT)) {
                "number" -> {
                    val countryCode = array.getString(0)
                    val contactNumberPlain = array.getString(1)
                    // Stripping non-digits turns "(555) 123-4567" into "5551234567" before it goes
                    // into the filter URI.
                    val contactNumberNumeric =
                        contactNumberPlain.replace(
                            "\\D".toRegex(),
                            "",
                        ) // remove all non-number characters
                    val numberUri =
                        Uri.withAppendedPath(
                            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(contactNumberNumeric),
                        )
                    contactUris.add(numberUri)
                    // With country code "44" and number "7700900", the bare "7700900" URI goes in
                    // first and the "447700900" URI second. An empty country code adds only the
                    // bare one.
                    if (countryCode != "") {
                        // also look the number up with the country code in front
                        val countryCodeNumberUri =
                            Uri.withAppendedPath(
                                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode(countryCode + contactNumberNumeric),
                            )
                        contactUris.add(countryCodeNumberUri)
                    }
                }
                "email" -> {
                    val contactEmail = array.getString(0)
                    val emailUri =
                        Uri.withAppendedPath(
                            ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI,
                            Uri.encode(contactEmail),
                        )
                    contactUris.add(emailUri)
                }
                else -> {
                    return ""
                }
            }
        } catch (e: Exception) {
            // A missing array index makes getString throw, and that case lands here as an empty
            // result.
            return ""
        }

        // URIs are tried in insertion order. The first cursor with any row wins, so a bare-number
        // match beats a prefixed one.
        for (uri in contactUris) {
            cursor =
                resolver.query(
                    uri,
                    arrayOf(ContactsContract.Contacts.DISPLAY_NAME),
                    null,
                    null,
                    null,
                )
            if (cursor != null) {
                try {
                    // Only the first row is read. Column 0 is DISPLAY_NAME, the only projected
                    // column.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0)
                    }
                } catch (e: Exception) {
                    // A read failure stops the whole search rather than moving on to the next URI.
                    break
                } finally {
                    cursor.close()
                }
            }
        }
        return ""
    }

    @SuppressLint("Range")
    fun queryPhones(activity: AppCompatActivity, lookup: String): ArrayList<ContactPhone> {
        val phoneFields =
            arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                ContactsContract.CommonDataKinds.Contactables.TYPE,
            )
        val selectionArgs = arrayOf(lookup)
        val out = ArrayList<ContactPhone>()
        // seen holds normalised numbers only. For example, "555-123-4567" and "(555) 123 4567"
        // that normalise to the same value produce one entry.
        val seen: MutableSet<String> = mutableSetOf()
        activity.contentResolver
            .query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                phoneFields,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY +
                    " = ? AND " +
                    ContactsContract.Data.MIMETYPE +
                    " = '" +
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +
                    "'",
                selectionArgs,
                ContactsContract.CommonDataKinds.Phone.TYPE + " ASC",
            )
            ?.use { phoneCursor ->
                while (phoneCursor.moveToNext()) {
                    val normalizedColumn =
                        phoneCursor.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
                        )
                    // NORMALIZED_NUMBER can be null, so it is checked with isNull before
                    // getString.
                    val normalizedNumber =
                        if (phoneCursor.isNull(normalizedColumn)) {
                            null
                        } else {
                            phoneCursor.getString(normalizedColumn)
                        }

                    // A row with no normalised number is never treated as a duplicate. Two such
                    // rows with the same raw number both appear.
                    if (normalizedNumber != null && normalizedNumber in seen) {
                        continue
                    }

                    if (normalizedNumber != null) {
                        seen.add(normalizedNumber)
                    }

                    val phoneId =
                        phoneCursor.getString(
                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)
                        )
                    // The shown value is the raw NUMBER (DATA1), not the normalised form used for
                    // dedup.
                    val phoneVal =
                        phoneCursor.getString(
                            phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1)
                        )
                    val phoneType =
                        ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                                activity.resources,
                                phoneCursor.getInt(
                                    phoneCursor.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Contactables.TYPE
                                    )
                                ),
                                "",
                            )
                            .toString()
                    out.add(
                        ContactPhone(
                            id = phoneId,
                            phone = phoneVal,
                            type = phoneType,
                        )
                    )
                }
            }
        return out
    }
}
