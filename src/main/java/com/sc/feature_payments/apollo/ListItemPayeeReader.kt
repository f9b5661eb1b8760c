/*
 * Reads each element of the payee list as a nested object and leaves its construction to
 * PayeeReader; DataMapper2 uses it for the root list.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object ListItemPayeeReader : Function1<ResponseReader.ListItemReader, GetPayeesQuery.GetPayeeList> {
    override fun invoke(p1: ResponseReader.ListItemReader): GetPayeesQuery.GetPayeeList = p1.run {
        readObject<GetPayeesQuery.GetPayeeList>(PayeeReader)
    }
}
