/*
 * Parcelable contact with its phone and email entries, so it can be passed through a Bundle.
 */
package com.sc.feature_ember.jshandler.contact_picker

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
    val photoUri: Uri?
) : Parcelable {
    /**
     * Counts phones and emails together; one phone plus one email gives 2, so this returns true.
     */
    fun hasMultipleItems(): Boolean {
        val count = phones.size + emails.size
        return count > 1
    }
}
