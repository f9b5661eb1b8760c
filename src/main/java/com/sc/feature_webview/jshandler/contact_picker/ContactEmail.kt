/*
 * Parcelable email entry of a contact, whose value returns the address, matching
 * ContactPhone.value.
 */
package com.sc.feature_webview.jshandler.contact_picker

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactEmail(
    val id: String,
    val address: String,
    val type: String
) : Parcelable {
    val value get() = address
}
