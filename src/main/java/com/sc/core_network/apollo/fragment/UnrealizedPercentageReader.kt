/*
 * Fills an UnrealizedPercentage by reading the type name from FIELDS[0] and the percentage
 * fragment from Fragments.FIELDS[0], then wrapping that fragment in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


// Reads an unrealized percentage together with its percentage fragment.
private object UnrealizedPercentageReader :
    Function1<ResponseReader, InvestmentCurrencyFields.UnrealizedPercentage> {
    override fun invoke(reader: ResponseReader): InvestmentCurrencyFields.UnrealizedPercentage {
        val typeName = reader.readString(InvestmentCurrencyFields.UnrealizedPercentage.FIELDS[0])!!
        // This `!!` and the one on the type name make both values required, so a null from the
        // reader throws.
        val percentageFields = reader.readFragment(InvestmentCurrencyFields.UnrealizedPercentage.Fragments.FIELDS[0]) { reader ->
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
