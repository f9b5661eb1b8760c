/*
 * Wraps LongValue.map as a function object that PriceReader hands to readFragment.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.LongValue
import com.apollographql.apollo.api.internal.ResponseReader

object StatementDateFieldsReader : (ResponseReader) -> LongValue {
    override fun invoke(reader: ResponseReader): LongValue = LongValue.map(reader)
}
