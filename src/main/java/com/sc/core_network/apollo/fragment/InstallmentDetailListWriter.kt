/*
 * Marshals each installment with InstallmentDetailMarshaller for listItemWriter in order; unlike
 * the other list writers, a null element passes null through instead of throwing.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.p_2
import app.graphql.writers.InstallmentDetailMarshaller

object InstallmentDetailListWriter:(List<InstallmentDetail.Installment?>?, p_2.a_2)->Unit{
    override fun invoke(list: List<InstallmentDetail.Installment?>?, listItemWriter: p_2.a_2) {
        list?.forEach { value ->
            listItemWriter.b(value?.let { InstallmentDetailMarshaller(it) })
        }
    }
}
