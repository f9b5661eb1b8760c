/*
 * Reads one element of the root list by passing the item reader to GetLatestStatementReader and
 * returning its result unchanged.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseReader


internal object GetLatestStatementListReader : Function1<ResponseReader.ListItemReader, GetLatestStatementsQuery.GetLatestStatement> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): GetLatestStatementsQuery.GetLatestStatement {
        return reader.readObject(GetLatestStatementReader)
    }
}
