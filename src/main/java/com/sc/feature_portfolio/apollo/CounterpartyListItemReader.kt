/*
 * Adapts CounterpartyReader to list parsing: each list element is opened as an object, and
 * CounterpartyReader reads its fields.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node as Counterparty
import com.apollographql.apollo.api.internal.ResponseReader

internal object CounterpartyListItemReader : Function1<ResponseReader.ListItemReader, Counterparty> {
	override operator fun invoke(listItemReader: ResponseReader.ListItemReader): Counterparty =
		listItemReader.readObject<Counterparty>{
			CounterpartyReader.invoke(it)
		}
}
