/*
 * Writes each Counterparty, in list order, as an object wrapped in a TransactionWriter.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.Counterparty
import app.apollo.marshal.TransactionWriter

internal object CounterpartyListWriter :
		Function2<List<Counterparty?>?,
				ListItemWriter, Unit> {
	override operator fun invoke(list: List<Counterparty?>?, listItemWriter: ListItemWriter) {
		// A null list writes nothing, and a null element throws NullPointerException.
		list?.forEach { listItem ->
			listItemWriter.writeObject(
				TransactionWriter(listItem!!)
			)
		}
		return
	}
}
