/*
 * Holds one customer's FPS profile as 21 nullable strings covering proxy identity, mobile numbers
 * and the linked account, and lets it pass between Android components as a Parcelable. The data
 * class gives equality, hashing and copy over all fields, while toString is replaced by a builder
 * chain that alternates each field value with a looked-up label.
 */
package com.sc.core_model.entities

import android.os.Parcelable
import binderSdk.StringBuilderAppender
import binderSdk.StringConcatHelper
import crypto.StringLookup
import kotlinx.parcelize.Parcelize
import r3.StringBuilderFactory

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
        val builder = StringBuilderFactory.create(StringLookup.get(36022), emailAddress, StringLookup.get(36023), customerID, StringLookup.get(36024))
        StringBuilderAppender.append(builder, customerIDType, StringLookup.get(36025), referenceID, StringLookup.get(36026))
        StringBuilderAppender.append(builder, usageInd, StringLookup.get(36027), fpsProxyType, StringLookup.get(36028))
        StringBuilderAppender.append(builder, p2pID, StringLookup.get(36029), fpsDisplayCustomerName, StringLookup.get(36030))
        StringBuilderAppender.append(builder, fpsCustomerName, StringLookup.get(36031), internationalMobile, StringLookup.get(36032))
        StringBuilderAppender.append(builder, mobileNumber, StringLookup.get(36033), customerAccount, StringLookup.get(36034))
        StringBuilderAppender.append(builder, designateAccount, StringLookup.get(36035), customerAccountCurrency, StringLookup.get(36036))
        StringBuilderAppender.append(builder, customerAccountName, StringLookup.get(36037), customerAccountProduct, StringLookup.get(36038))
        StringBuilderAppender.append(builder, customerAccountSubProduct, StringLookup.get(36039), customerAccountType, StringLookup.get(36040))
        StringBuilderAppender.append(builder, p2pACStatus, StringLookup.get(36041), cifMobileNumber, StringLookup.get(36042))
        // finish adds maskedName and the closing label 36043, then returns the text; 22 labels
        // frame the 21 values, so a new field needs its value and one more label inserted in
        // order.
        return StringConcatHelper.finish(builder, maskedName, StringLookup.get(36043))
    }
}
