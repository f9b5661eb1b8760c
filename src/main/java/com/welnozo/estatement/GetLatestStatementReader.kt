/*
 * Builds one GetLatestStatement from a response object by reading each field through its
 * descriptor in GetLatestStatement.FIELDS. Scalar fields are read one at a time, the nested date
 * is handed to StatementDateReader, and each of the three string lists gets its own item reader.
 * GetLatestStatementListReader reaches this object once for each element of the root list.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseReader


internal object GetLatestStatementReader : Function1<ResponseReader, GetLatestStatementsQuery.GetLatestStatement> {
    override operator fun invoke(reader: ResponseReader): GetLatestStatementsQuery.GetLatestStatement {
        // __typename is declared non-optional, so !! turns a missing value into a
        // NullPointerException and stops parsing this statement. Every other field keeps whatever
        // nullable result is read.
        val __typename = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[0])!!
        val id = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[1])
        // Index 2 must stay on the statementDate entry, since that nested object is parsed here by
        // StatementDateReader.
        val statementDate = reader.readObject(GetLatestStatementsQuery.GetLatestStatement.FIELDS[2], StatementDateReader)
        val statementType = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[3])
        val statementTypeDesc = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[4])
        val accountId = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[5])
        val customerId = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[6])
        val productType = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[7])
        val productName = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[8])
        val currencyCode = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[9])
        val fileId = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[10])
        val formattedFileName = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[11])
        val url = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[12])
        val productCode = reader.readString(GetLatestStatementsQuery.GetLatestStatement.FIELDS[13])
        // Indexes 14, 15 and 16 line up with statementBackPage, promotionOffers and
        // importantNotice in FIELDS, and each list is read with its matching item reader.
        val statementBackPage = reader.readList(GetLatestStatementsQuery.GetLatestStatement.FIELDS[14], StatementBackPageReader)
        val promotionOffers = reader.readList(GetLatestStatementsQuery.GetLatestStatement.FIELDS[15], PromotionOffersReader)
        val importantNotice = reader.readList(GetLatestStatementsQuery.GetLatestStatement.FIELDS[16], ImportantNoticeReader)

        // Named arguments tie each value to its property, so the order in which the values are
        // read need not follow the constructor order.
        return GetLatestStatementsQuery.GetLatestStatement(
                 __typename = __typename,
                 id = id,
                 statementDate = statementDate,
                 statementType = statementType,
                 statementTypeDesc = statementTypeDesc,
                 accountId = accountId,
                 customerId = customerId,
                 productType = productType,
                 productName = productName,
                 currencyCode = currencyCode,
                 fileId = fileId,
                 formattedFileName = formattedFileName,
                 url = url,
                 productCode = productCode,
                 statementBackPage = statementBackPage,
                 promotionOffers = promotionOffers,
                 importantNotice = importantNotice
        )
    }
}
