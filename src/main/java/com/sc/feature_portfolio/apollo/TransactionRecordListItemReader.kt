/*
 * Adapts TransactionRecordReader to list parsing: each list element is opened as an object, and
 * TransactionRecordReader reads its fields.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.TransactionRecord

internal object TransactionRecordListItemReader : Function1<ListItemReader, TransactionRecord> {
	override operator fun invoke(listItemReader: ListItemReader): TransactionRecord =
		listItemReader.readObject<TransactionRecord>{
			TransactionRecordReader.invoke(it)
		}
}
