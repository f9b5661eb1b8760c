/*
 * Builds a Timeline from a response reader by reading the typename, the transaction list, the
 * optional cursor and the counterparty list, by index from Timeline.FIELDS. List elements are
 * parsed by TransactionRecordListItemReader and CounterpartyListItemReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node as Counterparty
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Timeline
import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Edge as TransactionRecord
import com.apollographql.apollo.api.internal.ResponseReader

internal object TimelineReader : Function1<ResponseReader, Timeline> {
	override operator fun invoke(reader: ResponseReader): Timeline {
		val __typename = reader.readString(Timeline.FIELDS[0])!!
		// Both the list and every element in it must be non-null, so a null anywhere throws
		// NullPointerException.
		val transactions = reader.readList<TransactionRecord>(Timeline.FIELDS[1], TransactionRecordListItemReader)!!.map { it!! }
		val cursor = reader.readString(Timeline.FIELDS[2])
		val counterparties = reader.readList<Counterparty>(Timeline.FIELDS[3], CounterpartyListItemReader)!!.map { it!! }
		return Timeline(
			edges = transactions,
			cursor = cursor,
			nodes = counterparties,
			__typename = __typename
		)
	}
}
