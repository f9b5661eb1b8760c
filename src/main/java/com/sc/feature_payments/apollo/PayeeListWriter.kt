/*
 * Writes each payee in the root list as an object through PayeesQueryMarshaller; a null list
 * writes no items, and a null element passes null to writeObject.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object PayeeListWriter : Function2<List<GetPayeesQuery.GetPayeeList?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(p1: List<GetPayeesQuery.GetPayeeList?>?, p2: ResponseWriter.ListItemWriter): Unit = p2.run {
        p1?.forEach {
            writeObject(it.let { it?.let { PayeesQueryMarshaller(it) } })
        }
    }
}
