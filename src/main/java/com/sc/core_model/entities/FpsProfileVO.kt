/*
 * Holds one customer's FPS profile as 21 nullable strings covering proxy identity, mobile numbers
 * and the linked account, and lets it pass between Android components as a Parcelable. The data
 * class gives equality, hashing and copy over all fields, while toString is replaced by a builder
 * chain that alternates each field value with a looked-up label.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import crypto.StringLookup
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writer and CREATOR from the constructor properties in declaration
 * order, and since every property is nullable, null values survive the round trip.
 */
@Parcelize
data class FpsProfileVO(
    val emailAddress: String?,
    val customerID: String?,
    val customerIDType: String?,
    val referenceID: String?,
    val usageInd: String?,
    val fpsProxyType: String?,
    val p2pID: String?,
    val fpsDisplayCustomerName: String?,
    val fpsCustomerName: String?,

    val internationalMobile: String?,
    val mobileNumber: String?,

    val customerAccount: String?,
    val designateAccount: String?,
    val customerAccountCurrency: String?,
    val customerAccountName: String?,
    val customerAccountProduct: String?,
    val customerAccountSubProduct: String?,
    val customerAccountType: String?,
    val p2pACStatus: String?,

    val cifMobileNumber : String?,
    val maskedName : String?
) : Parcelable {
    // Lists every field, with labels taken from the encrypted string table.
    override fun toString(): String {
        // The builder opens with label 36022, so every value is preceded by its own label; each
        // append call then adds value, label, value, label in field order.
        val builder = StringBuilder(StringLookup.get(36022)).append(emailAddress).append(StringLookup.get(36023)).append(customerID).append(StringLookup.get(36024))
        builder.append(customerIDType).append(StringLookup.get(36025)).append(referenceID).append(StringLookup.get(36026))
        builder.append(usageInd).append(StringLookup.get(36027)).append(fpsProxyType).append(StringLookup.get(36028))
        builder.append(p2pID).append(StringLookup.get(36029)).append(fpsDisplayCustomerName).append(StringLookup.get(36030))
        builder.append(fpsCustomerName).append(StringLookup.get(36031)).append(internationalMobile).append(StringLookup.get(36032))
        builder.append(mobileNumber).append(StringLookup.get(36033)).append(customerAccount).append(StringLookup.get(36034))
        builder.append(designateAccount).append(StringLookup.get(36035)).append(customerAccountCurrency).append(StringLookup.get(36036))
        builder.append(customerAccountName).append(StringLookup.get(36037)).append(customerAccountProduct).append(StringLookup.get(36038))
        builder.append(customerAccountSubProduct).append(StringLookup.get(36039)).append(customerAccountType).append(StringLookup.get(36040))
        builder.append(p2pACStatus).append(StringLookup.get(36041)).append(cifMobileNumber).append(StringLookup.get(36042))
        // The last line adds maskedName and the closing label 36043, then returns the text; 22 labels
        // frame the 21 values, so a new field needs its value and one more label inserted in
        // order.
        return builder.append(maskedName).append(StringLookup.get(36043)).toString()
    }
}
