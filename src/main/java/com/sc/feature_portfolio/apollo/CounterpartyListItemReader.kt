/*
 * Adapts CounterpartyReader to list parsing: each list element is opened as an object, and
 * CounterpartyReader reads its fields.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_portfolio.apollo.GetTimelineTransactionsQuery.Counterparty

internal object CounterpartyListItemReader : Function1<ListItemReader, Counterparty> {
	override operator fun invoke(listItemReader: ListItemReader): Counterparty =
		listItemReader.readObject<Counterparty>{
			CounterpartyReader.invoke(it)
		}
}
