/*
 * A Parcelable that carries a nullable notification title and text.
 */
package com.zennotor.vcc.android

import android.os.Parcel
import android.os.Parcelable

data class ServiceNotificationTexts(val title: String?, val text: String?) : Parcelable {

    /**
     * Reads must follow the order used by writeToParcel, title then text, and null strings come
     * back as null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceNotificationTexts> = object : Parcelable.Creator<ServiceNotificationTexts> {
            override fun createFromParcel(source: Parcel): ServiceNotificationTexts = ServiceNotificationTexts(source)
            override fun newArray(size: Int): Array<ServiceNotificationTexts?> = arrayOfNulls(size)
        }
    }

}
