/*
 * Reads a LongValue fragment from a response reader by delegating to LongValue.invoke.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

internal object DateFieldsReader : Function1<ResponseReader, LongValue> {
	override operator fun invoke(reader: ResponseReader) = LongValue.invoke(reader)
}
