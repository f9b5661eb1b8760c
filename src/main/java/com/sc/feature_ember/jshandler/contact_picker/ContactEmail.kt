/*
 * Parcelable email entry; value returns address, matching the value property of ContactPhone.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactEmail(val id: String, val address: String, val type: String) : Parcelable {
    val value: String
        get() = address
}
