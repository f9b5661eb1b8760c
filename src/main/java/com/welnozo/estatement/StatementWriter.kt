/*
 * Writes one Statement from GetPastStatementsByAccountQuery back out field by field. Each property
 * is paired with its entry in Statement.FIELDS by index.
 */
package com.welnozo.estatement

import marshallers.StatementDateMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class StatementWriter(@JvmField val data: GetPastStatementsByAccountQuery.Statement) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Unlike the latest-statement writer, this array has no fileId or productCode entries, so
        // the list fields sit at indices 12 to 14.
        val responseFields = GetPastStatementsByAccountQuery.Statement.RESPONSE_FIELDS
        writer.writeString(responseFields[0], data.typename)
        writer.writeString(responseFields[1], data.id)
        // A null statementDate is written as null instead of being wrapped in
        // StatementDateMarshaller.
        writer.writeObject(responseFields[2], data.statementDate?.let { StatementDateMarshaller(it) })
        writer.writeString(responseFields[3], data.statementType)
        writer.writeString(responseFields[4], data.statementTypeDesc)
        writer.writeString(responseFields[5], data.accountId)
        writer.writeString(responseFields[6], data.customerId)
        writer.writeString(responseFields[7], data.productType)
        writer.writeString(responseFields[8], data.productName)
        writer.writeString(responseFields[9], data.currencyCode)
        writer.writeString(responseFields[10], data.formattedFileName)
        writer.writeString(responseFields[11], data.url)
        // Each list field is passed with its own marshaller object.
        writer.writeList(
            responseFields[12],
            data.statementBackPage,
            BackPageListWriter
        )
        writer.writeList(
            responseFields[13],
            data.promotionOffers,
            PromotionOffersListWriter
        )
        writer.writeList(
            responseFields[14],
            data.importantNotice,
            ImportantNoticeListWriter
        )
    }
}
