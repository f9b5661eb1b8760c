/*
 * Feeds every property of an AccountFragment.Account2 to a p_2 writer, one call for each entry of
 * Account2.responseFields from index 0 to 16. Scalars are passed directly. Nested objects are
 * passed as their own marshallers, and lists are passed with an item writer. Each value's position
 * in the call sequence must match its field's index in the array.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import app.graphql.writers.CoverageMarshaller
import app.graphql.writers.GrowthValueMarshaller
import app.graphql.writers.PlanMarshaller
import app.graphql.writers.SellerMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestmentAccountMarshaller(val investmentAccount: AccountFragment.Account2) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = AccountFragment.Account2.fields
        writer.writeString(responseFields[0], investmentAccount.__typename)
        // The cast throws ClassCastException unless entry 1 is a ResponseField.d_2, so that entry
        // has to keep that type.
        writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, investmentAccount.id)
        writer.writeString(responseFields[2], investmentAccount.displayName)
        // Promotion, merchant and growth are null-checked, but seller is wrapped with no check, so
        // a SellerMarshaller is passed on every call.
        writer.writeObject(responseFields[3], SellerMarshaller(investmentAccount.seller))
        writer.writeString(responseFields[4], investmentAccount.accountType)
        writer.writeString(responseFields[5], investmentAccount.alias)
        // status is read without a safe call, so its type is non-nullable here.
        writer.writeString(responseFields[6], investmentAccount.status.rawValue)
        writer.writeList(responseFields[7], investmentAccount.tags, AlertsWriter)
        writer.writeString(responseFields[8], investmentAccount.code)
        writer.writeList(responseFields[9], investmentAccount.eligibleRoles, RolesWriter)
        writer.writeString(responseFields[10], investmentAccount.nickname)
        writer.writeString(responseFields[11], investmentAccount.description)
        // An absent promotion passes null instead of a PlanMarshaller, and merchant and growth
        // below follow the same pattern.
        writer.writeObject(responseFields[12], if (investmentAccount.promotion != null) PlanMarshaller(investmentAccount.promotion) else null)
        writer.writeString(responseFields[13], investmentAccount.note)
        writer.writeString(responseFields[14], investmentAccount.region)
        writer.writeObject(
            responseFields[15],
            if (investmentAccount.merchant != null) CoverageMarshaller(investmentAccount.merchant) else null
        )
        writer.writeObject(
            responseFields[16],
            if (investmentAccount.growth != null) GrowthValueMarshaller(investmentAccount.growth) else null
        )
    }
}
