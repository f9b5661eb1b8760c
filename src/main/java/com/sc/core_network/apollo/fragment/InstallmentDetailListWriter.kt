/*
 * Marshals each installment with InstallmentDetailMarshaller for listItemWriter in order; unlike
 * the other list writers, a null element passes null through instead of throwing.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.InstallmentDetailMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object InstallmentDetailListWriter:(List<InstallmentDetail.Installment?>?, ResponseWriter.ListItemWriter)->Unit{
    override fun invoke(list: List<InstallmentDetail.Installment?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(value?.let { InstallmentDetailMarshaller(it) })
        }
    }
}
