/*
 * Writes one GetPastStatement back out, matching each property to GetPastStatement.FIELDS by
 * index. The statements and years lists are passed with their own marshaller objects.
 */
package com.welnozo.estatement

import marshallers.AccountSubscriptionSettingsMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class PastStatementWriter(@JvmField val data: GetPastStatementsByAccountQuery.GetPastStatement) : k_2 {
    override fun a(writer: p_2) {
        // Every index below must follow the order of this array.
        val responseFields = GetPastStatementsByAccountQuery.GetPastStatement.FIELDS
        writer.a(responseFields[0], data.typename)
        writer.a(responseFields[1],data.accountId)
        writer.a(responseFields[2],data.productName)
        writer.a(responseFields[3],data.productType)
        writer.a(responseFields[4], data.statementType)
        writer.a(responseFields[5], data.currencyCode)
        writer.g(responseFields[6], data.statements, GetPastStatementStatementsMarshaller)
        writer.g(responseFields[7], data.years, GetPastStatementYearsMarshaller)
        // A null accountSubscriptionSettings is written as null instead of being wrapped in a
        // marshaller.
        writer.c(responseFields[8], data.accountSubscriptionSettings?.let{AccountSubscriptionSettingsMarshaller(it)})


    }
}
