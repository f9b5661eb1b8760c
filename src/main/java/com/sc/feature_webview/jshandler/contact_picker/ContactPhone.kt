/*
 * Parcelable phone entry of a contact, whose value returns the number, matching
 * ContactEmail.value.
 */
package com.sc.feature_webview.jshandler.contact_picker

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactPhone(
    val id: String,
    val phone: String,
    val type: String
) : Parcelable {
    val value get() = phone
}
