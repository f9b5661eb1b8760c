/*
 * Writes one GetLatestStatement back out field by field. Each property is paired with its entry in
 * GetLatestStatement.FIELDS by index, so the indices here must follow that array's order.
 */
package com.welnozo.estatement

import marshallers.LatestStatementDateMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class LatestStatementsWriter(
    @JvmField val data: GetLatestStatementsQuery.GetLatestStatement
) : k_2 {
    override fun a(writer: p_2) {
        // Reading FIELDS once keeps every write below tied to the same array.
        val responseFields = GetLatestStatementsQuery.GetLatestStatement.FIELDS
        writer.a(responseFields[0], data.typename)
        writer.a(responseFields[1], data.id)
        // A null statementDate is written as null rather than wrapped in
        // LatestStatementDateMarshaller.
        writer.c(responseFields[2], data.statementDate?.let { LatestStatementDateMarshaller(it) })
        writer.a(responseFields[3], data.statementType)
        writer.a(responseFields[4], data.statementTypeDesc)
        writer.a(responseFields[5], data.accountId)
        writer.a(responseFields[6], data.customerId)
        writer.a(responseFields[7], data.productType)
        writer.a(responseFields[8], data.productName)
        writer.a(responseFields[9], data.currencyCode)
        writer.a(responseFields[10], data.fileId)
        writer.a(responseFields[11], data.formattedFileName)
        writer.a(responseFields[12], data.url)
        writer.a(responseFields[13], data.productCode)
        // The three list-valued fields, at indices 14 to 16, are each passed with their own
        // marshaller object instead of being written directly.
        writer.g(
            responseFields[14],
            data.statementBackPage,
            GetLatestStatementBackPageMarshaller
        )
        writer.g(
            responseFields[15],
            data.promotionOffers,
            GetLatestStatementPromotionOffersMarshaller
        )
        writer.g(
            responseFields[16],
            data.importantNotice,
            GetLatestStatementImportantNoticeMarshaller
        )
    }
}
