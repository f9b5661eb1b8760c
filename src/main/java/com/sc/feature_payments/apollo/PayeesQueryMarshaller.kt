/*
 * Writes one payee into a response writer field by field, pairing each property with the field
 * descriptor at the same position in GetPayeesQuery.Payee.RESPONSE_FIELDS. The order is the
 * contract: index n must describe the value written beside it, so adding, removing or reordering a
 * property means updating both sides together. Most values are written as strings or booleans,
 * enums by raw value, tags as a list and branchInfo as a nested object.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import app.payments.writer.PayeeWriter
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes the fields of a [GetPayeesQuery.Payee] to a `ResponseWriter`.
 */
class PayeesQueryMarshaller(val data: GetPayeesQuery.GetPayeeList) : ResponseFieldMarshaller {

    /**
     * Marshals the fields of the payee to a `ResponseWriter`.
     */
    override fun marshal(writeHandler: ResponseWriter) {
        // Every call below reads this one descriptor array, so a mismatch in length or order shows
        // up as wrong field names in the output.
        val _Payee = GetPayeesQuery.GetPayeeList
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[0], data.__typename)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[1], data.id)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[2], data.name)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[3], data.email)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[4], data.phone)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[5], data.address)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[6], data.city)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[7], data.postcode)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[8], data.state)
        // The enum goes out as its raw string, and a null proxyType writes null rather than
        // throwing; cardType is written the same way.
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[9], data.proxyType?.rawValue)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[10], data.proxyValue)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[11], data.country)
        writeHandler.writeBoolean(_Payee.RESPONSE_FIELDS[12], data.isVerified)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[13], data.note)
        // A null tags list writes no items, because the safe call skips the loop.
        writeHandler.writeList(_Payee.RESPONSE_FIELDS[14], data.tags) { items, listItemWriter ->
            items?.forEach { listItemWriter.writeString(it?.rawValue) }
        }
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[15], data.cardType?.rawValue)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[16], data.cardNumber)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[17], data.cardHolder)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[18], data.expiry)
        writeHandler.writeBoolean(_Payee.RESPONSE_FIELDS[19], data.isFavourite)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[20], data.reference)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[21], data.description)
        // A present branchInfo is wrapped in PayeeWriter to marshal its own fields as a nested
        // object, and an absent one is written as null.
        writeHandler.writeObject(_Payee.RESPONSE_FIELDS[22], data.branchInfo?.let { PayeeWriter(it) })
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[23], data.createdAt)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[24], data.updatedAt)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[25], data.status)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[26], data.bankCode)
        writeHandler.writeBoolean(_Payee.RESPONSE_FIELDS[27], data.isDefault)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[28], data.category)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[29], data.region)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[30], data.currency)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[31], data.accountType)
        writeHandler.writeString(_Payee.RESPONSE_FIELDS[32], data.provider)
    }
}
