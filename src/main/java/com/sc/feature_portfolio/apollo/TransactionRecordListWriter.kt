/*
 * Writes each TransactionRecord, in list order, as an object wrapped in a PortfolioWriter.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Edge as TransactionRecord
import app.apollo.marshal.PortfolioWriter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object TransactionRecordListWriter :
		Function2<List<TransactionRecord?>?,
				ResponseWriter.ListItemWriter, Unit> {
	override operator fun invoke(list: List<TransactionRecord?>?, listItemWriter: ResponseWriter.ListItemWriter) {
		// A null list writes nothing, and a null element writes a null object.
		list?.forEach { listItem ->
			listItemWriter.writeObject(
				listItem?.let { PortfolioWriter(it) }
			)
		}
		return
	}
}
