/*
 * Builds a growth model from a GraphQL response reader: a required typename and two optional
 * nested objects, each wrapping one fragment. The top-level invoke reads fields by array position,
 * with index 0 as the typename, 1 as the amount and 2 as the percentage. Each nested object gets
 * its own reader, reads its own typename first, then hands its fragment to DisplayBalanceFields or
 * Money2. The responseFields arrays are shared static descriptors, so reordering any of them
 * changes what each read returns.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Amount and percentage are nullable because invoke stores whatever readObject yields for them,
 * while typename is forced non-null.
 */
data class GrowthFields(
    val typename: String,
    /**
     * Absolute growth amount
     */
    val amount: Amount?,
    /**
     * Growth as a percentage
     */
    val percentage: Percentage?
) {
    data class Amount(
        val typename: String,
        val fragments: AmountFragments
    ) {
        companion object {
            /**
             * Invoke reads only index 0 here, for the nested typename; the fragment descriptor
             * comes from AmountFragments.responseFields instead.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(42740), StringLookup.lookup(42740), null, false, null), ResponseField.forString(StringLookup.lookup(42740), StringLookup.lookup(42740), null, false, null)
            )
        }

        data class AmountFragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                /**
                 * A single non-optional FRAGMENT descriptor with no arguments or conditions;
                 * invoke passes it to readFragment and force-unwraps the result.
                 */
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(30706), StringLookup.lookup(30707), emptyList())
                )
            }
        }
    }

    data class Percentage(
        val typename: String,
        val fragments: PercentageFragments
    ) {
        companion object {
            /**
             * As with Amount, invoke reads only index 0 for the nested typename and takes the
             * fragment descriptor from PercentageFragments.
             */
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.lookup(42746), StringLookup.lookup(42746), null, false, null), ResponseField.forString(StringLookup.lookup(42746), StringLookup.lookup(42746), null, false, null)
            )
        }

        data class PercentageFragments(
            val percentageFields: Money2
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(39023), StringLookup.lookup(39024), emptyList())
                )
            }
        }
    }

    companion object {
        /**
         * The flag is false for the typename and true for both nested objects, matching the
         * non-null and nullable properties built from them.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.lookup(36394), StringLookup.lookup(36394), null, false, null), ResponseField.forObject(StringLookup.lookup(36395), StringLookup.lookup(36395), null, true, null), ResponseField.forObject(StringLookup.lookup(36396), StringLookup.lookup(36396), null, true, null)
        )

        /**
         * A missing top-level typename throws NullPointerException through the force-unwrap before
         * any nested object is read.
         */
        operator fun invoke(reader: ResponseReader): GrowthFields {
            val typename = reader.readString(responseFields[0])!!
            // Nested objects carry their own typename followed by the fragment fields
            val amount: Amount? = reader.readObject(responseFields[1]) { amountReader ->
                val amountTypename = amountReader.readString(Amount.responseFields[0])!!
                // A nested amount whose fragment reads as null aborts the whole parse, not just
                // this field.
                val displayBalanceFields: DisplayBalanceFields =
                    amountReader.readFragment(Amount.AmountFragments.responseFields[0]) { fragmentReader ->
                        DisplayBalanceFields.invoke(fragmentReader)
                    }!!
                Amount(amountTypename, Amount.AmountFragments(displayBalanceFields))
            }
            // Mirrors the amount block: nested typename first, then the fragment, both
            // force-unwrapped.
            val percentage: Percentage? = reader.readObject(responseFields[2]) { percentageReader ->
                val percentageTypename = percentageReader.readString(Percentage.responseFields[0])!!
                val percentageFields: Money2 =
                    percentageReader.readFragment(Percentage.PercentageFragments.responseFields[0]) { fragmentReader ->
                        Money2.invoke(fragmentReader)
                    }!!
                Percentage(percentageTypename, Percentage.PercentageFragments(percentageFields))
            }
            return GrowthFields(typename, amount, percentage)
        }
    }
}
