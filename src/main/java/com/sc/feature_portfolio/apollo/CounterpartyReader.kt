/*
 * Builds a Counterparty from six string fields read by index from Counterparty.FIELDS.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.TimelineTransactionsQuery.Node as Counterparty
import com.apollographql.apollo.api.internal.ResponseReader

internal object CounterpartyReader : Function1<ResponseReader, Counterparty> {
	/**
	 * Every field except accountId is required, so a null value in any of the first five throws
	 * NullPointerException.
	 */
	override operator fun invoke(reader: ResponseReader) = Counterparty(
		__typename = reader.readString(Counterparty.FIELDS[0])!!,
		label = reader.readString(Counterparty.FIELDS[1])!!,
		code = reader.readString(Counterparty.FIELDS[2])!!,
		iban = reader.readString(Counterparty.FIELDS[3])!!,
		bic = reader.readString(Counterparty.FIELDS[4])!!,
		logo = reader.readString(Counterparty.FIELDS[5])
	)
}
