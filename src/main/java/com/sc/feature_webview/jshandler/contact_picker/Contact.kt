/*
 * Parcelable record of one picked contact with its phones, emails and optional photo, so it can be
 * passed in a Bundle.
 */
package com.sc.feature_webview.jshandler.contact_picker

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Contact(
    val id: String,
    val uri: Uri,
    val name: String,
    val phones: List<ContactPhone>,
    val emails: List<ContactEmail>,
    val photoUri: Uri?,
) : Parcelable {

    fun hasMultipleItems(): Boolean {
        // Phones and emails are counted together: one phone plus one email gives 2 > 1, so true.
        return phones.size + emails.size > 1
    }
}
