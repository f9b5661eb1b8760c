/*
 * Turns one response record into an AdditionalInfoFields value with nested label arguments and an
 * optional balance. Each nested type's companion holds a fields array, and map reads every
 * property by indexing into those arrays, so array order must match constructor parameter order.
 * The balance's displayed amount is built by DisplayBalanceFields.map.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2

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
                ResponseField.b_2.i(an_2.a(18417), an_2.a(18417), false),
                ResponseField.b_2.i(an_2.a(18418), an_2.a(18418), true),
                ResponseField.b_2.i(an_2.a(18419), an_2.a(18419), false),
                ResponseField.b_2.g(an_2.a(18420), an_2.a(18420), null, true),
                ResponseField.b_2.i(an_2.a(18421), an_2.a(18421), true),
                ResponseField.b_2.h(an_2.a(18422), an_2.a(18422), true)
            )

        /**
         * Required values are forced with !!, so a missing typename, code or label argument part
         * throws NullPointerException instead of yielding a partial object, while subtitle, value,
         * labelArgs and balance may come back null.
         */
        fun map(reader: q7.l_2): AdditionalInfoFields = AdditionalInfoFields(
            reader.f(fields[0])!!,
            reader.f(fields[1]),
            reader.f(fields[2])!!,
            reader.g<LabelArgs>(fields[3]) { listItemReader ->
                listItemReader.a<LabelArgs> { reader ->
                    LabelArgs(
                        reader.f(LabelArgs.fields[0])!!,
                        reader.f(LabelArgs.fields[1])!!,
                        reader.f(LabelArgs.fields[2])!!
                    )
                }
            },
            reader.f(fields[4]),
            reader.d(fields[5]) { reader ->
                Balance(
                    reader.f(Balance.fields[0])!!,
                    Balance.Fragments(
                        reader.a(Balance.Fragments.fields[0]) { reader ->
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
                    ResponseField.b_2.i(an_2.a(19184), an_2.a(19184), false),
                    ResponseField.b_2.i(an_2.a(19185), an_2.a(19185), false),
                    ResponseField.b_2.i(an_2.a(19186), an_2.a(19186), false)
                )
        }
    }

    data class Balance(val typename: String, val fragments: Fragments) {
        companion object {
            val fields: Array<ResponseField> =
                arrayOf(
                    ResponseField.b_2.i(an_2.a(19238), an_2.a(19238), false),
                    ResponseField.b_2.i(an_2.a(19238), an_2.a(19238), false)
                )
        }

        data class Fragments(val displayBalanceFields: DisplayBalanceFields) {
            companion object {
                val fields: kotlin.Array<ResponseField> =
                    arrayOf(ResponseField(ResponseField.Type.FRAGMENT, an_2.a(27309), an_2.a(27310), emptyMap(),
                        false,

                        emptyList()))
            }
        }
    }
}
