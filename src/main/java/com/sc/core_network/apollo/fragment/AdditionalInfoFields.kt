/*
 * Turns one response record into an AdditionalInfoFields value with nested label arguments and an
 * optional balance. Each nested type's companion holds a fields array, and map reads every
 * property by indexing into those arrays, so array order must match constructor parameter order.
 * The balance's displayed amount is built by DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

data class AdditionalInfoFields(
    val typename: String,
    val subtitle: String?,
    val code: String,
    val labelArgs: List<LabelArgs>?,
    val value: String?,
    val balance: Balance?
) {
    companion object {
        /**
         * Positions 0 to 5 line up with typename, subtitle, code, labelArgs, value and balance;
         * the trailing boolean is true exactly for the properties declared nullable.
         */
        val fields: Array<ResponseField> =
            arrayOf(
                ResponseField.forString(an_2.a(18417), an_2.a(18417), null, false, null),
                ResponseField.forString(an_2.a(18418), an_2.a(18418), null, true, null),
                ResponseField.forString(an_2.a(18419), an_2.a(18419), null, false, null),
                ResponseField.forList(an_2.a(18420), an_2.a(18420), null, true, null),
                ResponseField.forString(an_2.a(18421), an_2.a(18421), null, true, null),
                ResponseField.forObject(an_2.a(18422), an_2.a(18422), null, true, null)
            )

        /**
         * Required values are forced with !!, so a missing typename, code or label argument part
         * throws NullPointerException instead of yielding a partial object, while subtitle, value,
         * labelArgs and balance may come back null.
         */
        fun map(reader: ResponseReader): AdditionalInfoFields = AdditionalInfoFields(
            reader.readString(fields[0])!!,
            reader.readString(fields[1]),
            reader.readString(fields[2])!!,
            reader.readList<LabelArgs>(fields[3]) { listItemReader ->
                listItemReader.readObject<LabelArgs> { reader ->
                    LabelArgs(
                        reader.readString(LabelArgs.fields[0])!!,
                        reader.readString(LabelArgs.fields[1])!!,
                        reader.readString(LabelArgs.fields[2])!!
                    )
                }
            }?.map { it!! },
            reader.readString(fields[4]),
            reader.readObject(fields[5]) { reader ->
                Balance(
                    reader.readString(Balance.fields[0])!!,
                    Balance.Fragments(
                        reader.readFragment(Balance.Fragments.fields[0]) { reader ->
                            DisplayBalanceFields.map(reader)
                        }!!
                    )
                )
            }
        )


    }

    /**
     * One formatting argument whose three strings are all required, matching the false flags in
     * its fields.
     */
    data class LabelArgs(
        val argName: String,
        val argValue: String,
        val argFormat: String
    ) {
        companion object {
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(an_2.a(19184), an_2.a(19184), null, false, null),
                    ResponseField.forString(an_2.a(19185), an_2.a(19185), null, false, null),
                    ResponseField.forString(an_2.a(19186), an_2.a(19186), null, false, null)
                )
        }
    }

    data class Balance(val typename: String, val fragments: Fragments) {
        companion object {
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.forString(an_2.a(19238), an_2.a(19238), null, false, null),
                    ResponseField.forString(an_2.a(19238), an_2.a(19238), null, false, null)
                )
        }

        data class Fragments(val displayBalanceFields: DisplayBalanceFields) {
            companion object {
                val fields: kotlin.Array<ResponseField> =
                    arrayOf(ResponseField.forFragment(an_2.a(27309), an_2.a(27310),

                        emptyList()))
            }
        }
    }
}
