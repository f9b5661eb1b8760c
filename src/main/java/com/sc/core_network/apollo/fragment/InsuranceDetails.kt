/*
 * The InsuranceDetails fragment, in the shape of the Apollo fragments generated beside it: the
 * general and the life insurance objects, each either its insurance data or an NgWealthError, as
 * GeneralInsuranceReader and LifeInsuranceReader read them. Written from those readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField

data class InsuranceDetails(
    val __typename: String,
    val generalInsurance: GeneralInsurance?,
    val lifeInsurance: LifeInsurance?
) {

    data class GeneralInsurance(
        val __typename: String,
        val asGeneralInsuranceData: AsGeneralInsuranceData?,
        val asNgWealthError1: AsNgWealthError1?
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null),
                ResponseField.forFragment("__typename", "__typename", null)
            )
        }
    }

    data class LifeInsurance(
        val __typename: String,
        val asLifeInsuranceData: AsLifeInsuranceData?,
        val asNgWealthError: AsNgWealthError?
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", null),
                ResponseField.forFragment("__typename", "__typename", null)
            )
        }
    }

    data class AsGeneralInsuranceData(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val generalInsuranceData: GeneralInsuranceData
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AsLifeInsuranceData(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val lifeInsuranceData: PolicyGroup
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AsNgWealthError(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AsNgWealthError1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
