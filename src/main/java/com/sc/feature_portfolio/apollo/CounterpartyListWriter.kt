/*
 * Writes each Counterparty, in list order, as an object wrapped in a TransactionWriter.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node as Counterparty
import app.apollo.marshal.TransactionWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object CounterpartyListWriter :
		Function2<List<Counterparty?>?,
				ResponseWriter.ListItemWriter, Unit> {
	override operator fun invoke(list: List<Counterparty?>?, listItemWriter: ResponseWriter.ListItemWriter) {
		// A null list writes nothing, and a null element writes a null object.
		list?.forEach { listItem ->
			listItemWriter.writeObject(
				listItem?.let { TransactionWriter(it) }
			)
		}
		return
	}
}
