/*
 * The MpfAccountDetailsFields fragment, in the shape of the Apollo fragments generated beside it:
 * nine fields that MpfAccountDetailsFieldsReader reads by index from fields, and the display
 * balance, price and position date objects, each read by its own reader (which the fragment's reader
 * reaches through the objects' invoke) from RESPONSE_FIELDS.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

data class MpfAccountDetailsFields(
    val __typename: String,
    val id: String,
    val name: String,
    val accountNumber: String,
    val displayBalance: DisplayBalance,
    val units: Double?,
    val currency: String?,
    val price: Price?,
    val positionDate: PositionDate?
) {
    companion object {
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("accountNumber", "accountNumber", null, false, null),
            ResponseField.forObject("displayBalance", "displayBalance", null, false, null),
            ResponseField.forDouble("units", "units", null, true, null),
            ResponseField.forString("currency", "currency", null, true, null),
            ResponseField.forObject("price", "price", null, true, null),
            ResponseField.forObject("positionDate", "positionDate", null, true, null)
        )
    }

    data class DisplayBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): DisplayBalance = MpfAccountDetailsFieldsDisplayBalanceReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class Price(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): Price = PriceReader(reader)
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PositionDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            operator fun invoke(reader: ResponseReader): PositionDate = PositionDateReader(reader)
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
