/*
 * Adapts TransactionRecordReader to list parsing: each list element is opened as an object, and
 * TransactionRecordReader reads its fields.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Edge as TransactionRecord
import com.apollographql.apollo.api.internal.ResponseReader

internal object TransactionRecordListItemReader : Function1<ResponseReader.ListItemReader, TransactionRecord> {
	override operator fun invoke(listItemReader: ResponseReader.ListItemReader): TransactionRecord =
		listItemReader.readObject<TransactionRecord>{
			TransactionRecordReader.invoke(it)
		}
}
