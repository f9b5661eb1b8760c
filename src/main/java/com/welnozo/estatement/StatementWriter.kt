/*
 * Writes one Statement from GetPastStatementsByAccountQuery back out field by field. Each property
 * is paired with its entry in Statement.FIELDS by index.
 */
package com.welnozo.estatement

import marshallers.StatementDateMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class StatementWriter(@JvmField val data: GetPastStatementsByAccountQuery.Statement) : k_2 {
    override fun a(writer: p_2) {
        // Unlike the latest-statement writer, this array has no fileId or productCode entries, so
        // the list fields sit at indices 12 to 14.
        val responseFields = GetPastStatementsByAccountQuery.Statement.FIELDS
        writer.a(responseFields[0], data.typename)
        writer.a(responseFields[1], data.id)
        // A null statementDate is written as null instead of being wrapped in
        // StatementDateMarshaller.
        writer.c(responseFields[2], data.statementDate?.let { StatementDateMarshaller(it) })
        writer.a(responseFields[3], data.statementType)
        writer.a(responseFields[4], data.statementTypeDesc)
        writer.a(responseFields[5], data.accountId)
        writer.a(responseFields[6], data.customerId)
        writer.a(responseFields[7], data.productType)
        writer.a(responseFields[8], data.productName)
        writer.a(responseFields[9], data.currencyCode)
        writer.a(responseFields[10], data.formattedFileName)
        writer.a(responseFields[11], data.url)
        // Each list field is passed with its own marshaller object.
        writer.g(
            responseFields[12],
            data.statementBackPage,
            StatementBackPageMarshaller
        )
        writer.g(
            responseFields[13],
            data.promotionOffers,
            StatementPromotionOffersMarshaller
        )
        writer.g(
            responseFields[14],
            data.importantNotice,
            StatementImportantNoticeMarshaller
        )
    }
}
