/*
 * Writes one GetPastStatement back out, matching each property to GetPastStatement.FIELDS by
 * index. The statements and years lists are passed with their own marshaller objects.
 */
package com.welnozo.estatement

import marshallers.AccountSubscriptionSettingsMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class PastStatementWriter(@JvmField val data: GetPastStatementsByAccountQuery.GetPastStatement) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        // Every index below must follow the order of this array.
        val responseFields = GetPastStatementsByAccountQuery.GetPastStatement.RESPONSE_FIELDS
        writer.writeString(responseFields[0], data.typename)
        writer.writeString(responseFields[1],data.accountId)
        writer.writeString(responseFields[2],data.productName)
        writer.writeString(responseFields[3],data.productType)
        writer.writeString(responseFields[4], data.statementType)
        writer.writeString(responseFields[5], data.currencyCode)
        writer.writeList(responseFields[6], data.statements, StatementListWriter)
        writer.writeList(responseFields[7], data.years, YearsListWriter)
        // A null accountSubscriptionSettings is written as null instead of being wrapped in a
        // marshaller.
        writer.writeObject(responseFields[8], data.accountSubscriptionSettings?.let{AccountSubscriptionSettingsMarshaller(it)})


    }
}
