/*
 * Writes each item of a nullable statements list as an object through StatementWriter, keeping
 * list order; a null list writes nothing.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseWriter


internal object StatementListWriter : Function2<List<GetPastStatementsByAccountQuery.Statement>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<GetPastStatementsByAccountQuery.Statement>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.iterator()?.forEach { statement ->
            listItemWriter.writeObject(StatementWriter(statement))
        }
    }
}
