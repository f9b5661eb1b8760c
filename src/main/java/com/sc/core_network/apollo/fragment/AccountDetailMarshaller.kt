/*
 * Passes the five properties of a ProductDetails.AccountDetail to a p_2 writer in responseFields
 * order, with items handed over together with AccountItemWriter.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import writers.DetailAccountWriter

class AccountDetailMarshaller(val accountDetail: ProductDetails.AccountDetail) :
    k_2 {
    override fun a(writer: p_2) {
        val f = ProductDetails.AccountDetail.responseFields
        writer.a(f[0], accountDetail.accountId)
        writer.a(f[1], accountDetail.label)
        writer.g(f[2], accountDetail.items, AccountItemWriter)
        // A null account yields null, so a DetailAccountWriter is built only for a present value.
        writer.c(f[3], if (accountDetail.account != null) DetailAccountWriter(accountDetail.account) else null)
        writer.a(f[4], accountDetail.kind)
    }
}
