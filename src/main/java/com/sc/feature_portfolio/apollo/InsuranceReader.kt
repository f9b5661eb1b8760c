/*
 * Wraps Insurance.invoke in a function object so PolicyNodeReader can pass it as a fragment
 * reader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.Insurance
import apollo.reader.l_2

object InsuranceReader : (l_2) -> Insurance {
    override fun invoke(reader: l_2): Insurance {
        return Insurance.invoke(reader)

    }
}
