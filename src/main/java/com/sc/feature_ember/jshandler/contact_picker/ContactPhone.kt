/*
 * Parcelable phone entry; value returns phone, mirroring ContactEmail's value property.
 */
package com.sc.feature_ember.jshandler.contact_picker

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContactPhone(val id: String, val phone: String, val type: String) : Parcelable {
    val value: String
        get() = phone
}
