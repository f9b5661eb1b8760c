/*
 * The AsMPFFields fragment, in the shape of the Apollo fragments generated beside it: its AsMPF part,
 * whose 22 fields AsMpfReader reads by index from fields (named as MpfAccountFieldsMarshaller
 * names the same 22 fields), and the MPF total, VPF total, display
 * balance, price and position date objects, each read by its own reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles

class AsMPFFields {
    data class AsMPF(
        val __typename: String,
        val id: String,
        val accountNumber: String,
        val accountName: String,
        val accountType: String?,
        val accountStatus: String,
        val currency: String,
        val note: String?,
        val trustee: MpfTotal?,
        val status: VpfTotal?,
        val displayBalance: DisplayBalance,
        val remark: String,
        val contributions: List<String>,
        val employerContributions: List<ProductEligibleRoles>,
        val holderName: String,
        val effectiveDate: String?,
        val maturityDate: String?,
        val portfolioRef: String?,
        val balance: Double?,
        val scheme: Price?,
        val employer: PositionDate?,
        val rawText: String?
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("accountNumber", "accountNumber", null, false, null),
                ResponseField.forString("accountName", "accountName", null, false, null),
                ResponseField.forString("accountType", "accountType", null, true, null),
                ResponseField.forString("accountStatus", "accountStatus", null, false, null),
                ResponseField.forString("currency", "currency", null, false, null),
                ResponseField.forString("note", "note", null, true, null),
                ResponseField.forObject("trustee", "trustee", null, true, null),
                ResponseField.forObject("status", "status", null, true, null),
                ResponseField.forObject("displayBalance", "displayBalance", null, false, null),
                ResponseField.forString("remark", "remark", null, false, null),
                ResponseField.forList("contributions", "contributions", null, false, null),
                ResponseField.forList("employerContributions", "employerContributions", null, false, null),
                ResponseField.forString("holderName", "holderName", null, false, null),
                ResponseField.forString("effectiveDate", "effectiveDate", null, true, null),
                ResponseField.forString("maturityDate", "maturityDate", null, true, null),
                ResponseField.forString("portfolioRef", "portfolioRef", null, true, null),
                ResponseField.forDouble("balance", "balance", null, true, null),
                ResponseField.forObject("scheme", "scheme", null, true, null),
                ResponseField.forObject("employer", "employer", null, true, null),
                ResponseField.forString("rawText", "rawText", null, true, null)
            )
        }
    }

    data class MpfTotal(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class VpfTotal(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DisplayBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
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
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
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
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val dateFields: LongValueNote
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
