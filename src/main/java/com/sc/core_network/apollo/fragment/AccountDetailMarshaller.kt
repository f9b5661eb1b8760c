/*
 * Passes the five properties of a ProductDetails.AccountDetail to a p_2 writer in responseFields
 * order, with items handed over together with AccountItemWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductDetailsMarshaller as DetailAccountWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountDetailMarshaller(val accountDetail: ProductDetails.AccountDetail) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = ProductDetails.AccountDetail.RESPONSE_FIELDS
        writer.writeString(responseFields[0], accountDetail.accountId)
        writer.writeString(responseFields[1], accountDetail.label)
        writer.writeList(responseFields[2], accountDetail.items, AccountDetailItemsWriter)
        // A null account yields null, so a DetailAccountWriter is built only for a present value.
        writer.writeObject(responseFields[3], if (accountDetail.account != null) DetailAccountWriter(accountDetail.account) else null)
        writer.writeString(responseFields[4], accountDetail.kind)
    }
}
