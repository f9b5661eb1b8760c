/*
 * Carries a portfolio's id and name through Android Parcels, writing and reading the two strings
 * in the same fixed order.
 */
package com.sc.core_model.entities

import android.os.Parcel
import android.os.Parcelable
import crypto.StringLookup

data class PortfolioInfo(
    val portfolioId: String,
    val portfolioName: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; a null string becomes a
     * looked-up default so the non-null properties always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: StringLookup.lookup(17593),
        parcel.readString() ?: StringLookup.lookup(17593)
    )

    override fun toString(): String {
        return StringLookup.lookup(17598) + portfolioId + StringLookup.lookup(17599) + portfolioName + StringLookup.lookup(17600)

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(portfolioId)
        parcel.writeString(portfolioName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it; rebuilds each instance through
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PortfolioInfo> {
        override fun createFromParcel(parcel: Parcel): PortfolioInfo {
            return PortfolioInfo(parcel)
        }

        override fun newArray(size: Int): Array<PortfolioInfo?> {
            return arrayOfNulls(size)
        }
    }

}
