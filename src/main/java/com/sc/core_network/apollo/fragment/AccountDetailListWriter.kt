/*
 * Writes each ProductDetails.AccountDetail to a ListItemWriter through its marshaller, in list
 * order. A null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


object AccountDetailListWriter : Function2<List<ProductDetails.AccountDetail>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ProductDetails.AccountDetail>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { listItemWriter.writeObject(AccountDetailMarshaller(it)) }
    }
}
