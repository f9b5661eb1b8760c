/*
 * Fills an UnrealizedPercentage by reading the type name from FIELDS[0] and the percentage
 * fragment from Fragments.FIELDS[0], then wrapping that fragment in Fragments.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

// Reads an unrealized percentage together with its percentage fragment.
private object UnrealizedPercentageReader :
    Function1<l_2, InvestmentCurrencyFields.UnrealizedPercentage> {
    override fun invoke(reader: l_2): InvestmentCurrencyFields.UnrealizedPercentage {
        val typeName = reader.f(InvestmentCurrencyFields.UnrealizedPercentage.FIELDS[0])!!
        // This `!!` and the one on the type name make both values required, so a null from the
        // reader throws.
        val percentageFields = reader.a(InvestmentCurrencyFields.UnrealizedPercentage.Fragments.FIELDS[0]) { reader ->
                PercentageFields.invoke(reader)
            }!!
        return InvestmentCurrencyFields.UnrealizedPercentage(
            typeName,
            InvestmentCurrencyFields.UnrealizedPercentage.Fragments(
                percentageFields,
            ),
        )
    }
}
