/*
 * Carries nine optional fields wrapped in o7.h_2, plus a qrCodeType that has no default and no
 * wrapper, so callers must always supply it. marshaller() writes each set field under a key
 * fetched from crypto.StringLookup. It uses writer.f with CustomType.DECIMAL for the BigDecimal
 * amount and writer.h for the rest, with the two type-valued fields sent as their rawValue.
 * equals, hashCode and toString are written out by hand over all ten properties and must be kept
 * in step with the constructor.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class QrInput(val proxyType: Input<ProxyType> = Input.absent(),
    val proxyValue: Input<String> = Input.absent(),
    val qrCode: Input<String> = Input.absent(), val qrCodeType: QrCodeType,
    val transactionAmount: Input<java.math.BigDecimal> = Input.absent(),
    val transactionCurrencyCode: Input<String> = Input.absent(),
    val expiryDate: Input<String> = Input.absent(), val billNumber: Input<String> = Input.absent(),
    val encData: Input<String> = Input.absent(), val keyIndex: Input<String> = Input.absent()) :
    InputType {
    override fun marshaller(): InputFieldMarshaller {
        // Only fields whose flag is set are written; qrCodeType is always written.
        class FieldMarshaller : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                if (proxyType.defined) {
                    val value = proxyType.value
                    // proxyType is sent as its rawValue. The safe call passes null through instead
                    // of throwing when the flag is set but the wrapped value is null.
                    writer.writeString(crypto.StringLookup.lookup(37628), value?.rawValue) }
                if (proxyValue.defined) {
                    val value = proxyValue.value
                    writer.writeString(crypto.StringLookup.lookup(37629), value) }
                if (qrCode.defined) {
                    val value = qrCode.value
                    writer.writeString(crypto.StringLookup.lookup(37630), value) }
                // qrCodeType is written with no flag check, so every marshalled QrInput carries
                // it, placed between qrCode and transactionAmount in declaration order.
                writer.writeString(crypto.StringLookup.lookup(37631), qrCodeType.rawValue)
                if (transactionAmount.defined) {
                    val value = transactionAmount.value
                    // The amount is the only non-string field, so it goes through writer.f tagged
                    // CustomType.DECIMAL rather than writer.h. A null inside a set wrapper is
                    // passed on unchanged.
                    writer.writeCustom(crypto.StringLookup.lookup(37632), CustomType.DECIMAL, value) }
                if (transactionCurrencyCode.defined) {
                    val value = transactionCurrencyCode.value
                    writer.writeString(crypto.StringLookup.lookup(37633), value) }
                if (expiryDate.defined) {
                    val value = expiryDate.value
                    writer.writeString(crypto.StringLookup.lookup(37634), value) }
                if (billNumber.defined) {
                    val value = billNumber.value
                    writer.writeString(crypto.StringLookup.lookup(37635), value) }
                if (encData.defined) {
                    val value = encData.value
                    writer.writeString(crypto.StringLookup.lookup(37636), value) }
                if (keyIndex.defined) {
                    val value = keyIndex.value
                    writer.writeString(crypto.StringLookup.lookup(37637), value) }
            }
        }
        return FieldMarshaller()
    }
    /**
     * qrCodeType is appended directly, while the other nine fields appear through their wrapper's
     * toString.
     */
    override fun toString() = StringBuilder().append(crypto.StringLookup.lookup(3213))
        .append(proxyType).append(crypto.StringLookup.lookup(3214)).append(proxyValue)
        .append(crypto.StringLookup.lookup(3215)).append(qrCode).append(crypto.StringLookup.lookup(3216)).append(qrCodeType)
        .append(crypto.StringLookup.lookup(3217)).append(transactionAmount).append(crypto.StringLookup.lookup(3218))
            .append(transactionCurrencyCode).append(crypto.StringLookup.lookup(3219)).append(expiryDate)
            .append(crypto.StringLookup.lookup(3220)).append(billNumber)
            .append(crypto.StringLookup.lookup(3221)).append(encData).append(crypto.StringLookup.lookup(3222)).append(keyIndex)
            .append(crypto.StringLookup.lookup(3223)).toString()
    /**
     * Compares all ten properties one by one with their own equals and returns false at the first
     * mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrInput) return false
        if (proxyType != other.proxyType) return false
        if (proxyValue != other.proxyValue) return false
        if (qrCode != other.qrCode) return false
        if (qrCodeType != other.qrCodeType) return false
        if (transactionAmount != other.transactionAmount) return false
        if (transactionCurrencyCode != other.transactionCurrencyCode) return false
        if (expiryDate != other.expiryDate) return false
        if (billNumber != other.billNumber) return false
        if (encData != other.encData) return false
        if (keyIndex != other.keyIndex) return false
        return true
    }
    /**
     * Covers the same ten properties as equals, so equal inputs hash alike. For example, a
     * proxyType hash of 1 and a proxyValue hash of 0 give 31*1+0 = 31 after the second step, and
     * later steps let Int overflow wrap.
     */
    override fun hashCode(): Int {
        var result = proxyType.hashCode()
        result = 31 * result + proxyValue.hashCode()
        result = 31 * result + qrCode.hashCode()
        result = 31 * result + qrCodeType.hashCode()
        result = 31 *
                result + transactionAmount.hashCode()
        result = 31 * result + transactionCurrencyCode.hashCode()
        result = 31 * result + expiryDate.hashCode()
        result = 31 * result + billNumber.hashCode()
        result = 31 * result + encData.hashCode()
        result = 31 * result + keyIndex.hashCode()
        return result
    }
}
