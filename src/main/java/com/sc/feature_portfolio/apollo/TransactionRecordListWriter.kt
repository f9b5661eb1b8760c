/*
 * Writes each TransactionRecord, in list order, as an object wrapped in a PortfolioWriter.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseWriter.ListItemWriter
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.TransactionRecord
import app.apollo.marshal.PortfolioWriter

internal object TransactionRecordListWriter :
		Function2<List<TransactionRecord?>?,
				ListItemWriter, Unit> {
	override operator fun invoke(list: List<TransactionRecord?>?, listItemWriter: ListItemWriter) {
		// A null list writes nothing, and a null element throws NullPointerException.
		list?.forEach { listItem ->
			listItemWriter.writeObject(
				PortfolioWriter(listItem!!)
			)
		}
		return
	}
}
