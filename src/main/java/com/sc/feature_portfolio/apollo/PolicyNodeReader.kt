/*
 * Builds a PolicyMatchQuery.Insurance and hands its fragment to InsuranceReader. Both the first
 * response field and the fragment are forced with !!, so a null from either throws
 * NullPointerException.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.l_2

object PolicyNodeReader : (l_2) -> PolicyMatchQuery.Insurance {
    override fun invoke(reader: l_2): PolicyMatchQuery.Insurance {
        return PolicyMatchQuery.Insurance(
            reader.f(PolicyMatchQuery.Insurance.responseFields[0])!!,
            PolicyMatchQuery.Insurance.Fragments(
                reader.a(PolicyMatchQuery.Insurance.Fragments.responseFields[0], InsuranceReader)!!
            )
        )
    }
}
