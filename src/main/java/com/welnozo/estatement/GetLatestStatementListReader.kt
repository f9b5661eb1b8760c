/*
 * Reads one element of the root list by passing the item reader to GetLatestStatementReader and
 * returning its result unchanged.
 */
package com.welnozo.estatement

import apollo.reader.l_2

internal object GetLatestStatementListReader : Function1<l_2.a_2, GetLatestStatementsQuery.GetLatestStatement> {
    override operator fun invoke(reader: l_2.a_2): GetLatestStatementsQuery.GetLatestStatement {
        val value = reader.a(GetLatestStatementReader)

        return value
    }
}
