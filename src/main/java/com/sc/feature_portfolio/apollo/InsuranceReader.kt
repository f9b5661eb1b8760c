/*
 * Wraps Insurance.invoke in a function object so PolicyNodeReader can pass it as a fragment
 * reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Insurance
import com.apollographql.apollo.api.internal.ResponseReader

object InsuranceReader : (ResponseReader) -> Insurance {
    override fun invoke(reader: ResponseReader): Insurance {
        return Insurance.invoke(reader)

    }
}
