/*
 * Writes one GetLatestStatement back out field by field. Each property is paired with its entry in
 * GetLatestStatement.FIELDS by index, so the indices here must follow that array's order.
 */
package com.welnozo.estatement

import marshallers.LatestStatementDateMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LatestStatementsWriter(
    @JvmField val data: GetLatestStatementsQuery.GetLatestStatement
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Reading FIELDS once keeps every write below tied to the same array.
        val responseFields = GetLatestStatementsQuery.GetLatestStatement.FIELDS
        writer.writeString(responseFields[0], data.__typename)
        writer.writeString(responseFields[1], data.id)
        // A null statementDate is written as null rather than wrapped in
        // LatestStatementDateMarshaller.
        writer.writeObject(responseFields[2], data.statementDate?.let { LatestStatementDateMarshaller(it) })
        writer.writeString(responseFields[3], data.statementType)
        writer.writeString(responseFields[4], data.statementTypeDesc)
        writer.writeString(responseFields[5], data.accountId)
        writer.writeString(responseFields[6], data.customerId)
        writer.writeString(responseFields[7], data.productType)
        writer.writeString(responseFields[8], data.productName)
        writer.writeString(responseFields[9], data.currencyCode)
        writer.writeString(responseFields[10], data.fileId)
        writer.writeString(responseFields[11], data.formattedFileName)
        writer.writeString(responseFields[12], data.url)
        writer.writeString(responseFields[13], data.productCode)
        // The three list-valued fields, at indices 14 to 16, are each passed with their own
        // marshaller object instead of being written directly.
        writer.writeList(
            responseFields[14],
            data.statementBackPage,
            StatementBackPageWriter
        )
        writer.writeList(
            responseFields[15],
            data.promotionOffers,
            PromotionOffersWriter
        )
        writer.writeList(
            responseFields[16],
            data.importantNotice,
            ImportantNoticeWriter
        )
    }
}
