/*
 * The LoanAccountFields fragment, in the shape of the Apollo fragments generated beside it (see
 * CreditCardAccountFields): the type name and the AsLoan part, whose fields its readers (AsLoanReader
 * and the readers of each nested object) read by index from FIELDS. Written from those readers; the
 * names of the plain fields are those LoanMapper gives a loan of this shape.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.LoanSourceSystem
import com.sc.core_network.apollo.type.ProductEligibleRoles

data class LoanAccountFields(
    val __typename: String,
    val asLoan: AsLoan?
) {
    companion object {
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Loan"))))
        )
    }

    data class AsLoan(
        val __typename: String,
        val id: String,
        val accountId: String,
        val displayBalance: DisplayBalance,
        val accountName: String,
        val productName: String,
        val balanceStatus: BalanceStatus,
        val alerts: List<String>,
        val currency: String,
        val roles: List<ProductEligibleRoles>,
        val note: String,
        val referenceCode: String?,
        val description: String,
        val loanStartDate: String,
        val personalRole: String,
        val type: String,
        val nextDueDate: NextDueDate?,
        val loanTerm: String,
        val dueAmount: DueAmount?,
        val interestRate: Double?,
        val additionalInfo: AdditionalInfo?,
        val accountTitle: String,
        val loanScheme: String,
        val loanSubtype: String?,
        val loanLender: String?,
        val sourceSystem: LoanSourceSystem,
        val loanCorrelationId: String,
        val detailsPrimaryQuickLinks: List<DetailsPrimaryQuickLink>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("accountId", "accountId", null, false, null),
                ResponseField.forObject("displayBalance", "displayBalance", null, false, null),
                ResponseField.forString("accountName", "accountName", null, false, null),
                ResponseField.forString("productName", "productName", null, false, null),
                ResponseField.forEnum("balanceStatus", "balanceStatus", null, false, null),
                ResponseField.forList("alerts", "alerts", null, false, null),
                ResponseField.forString("currency", "currency", null, false, null),
                ResponseField.forList("roles", "roles", null, false, null),
                ResponseField.forString("note", "note", null, false, null),
                ResponseField.forString("referenceCode", "referenceCode", null, true, null),
                ResponseField.forString("description", "description", null, false, null),
                ResponseField.forString("loanStartDate", "loanStartDate", null, false, null),
                ResponseField.forString("personalRole", "personalRole", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forObject("nextDueDate", "nextDueDate", null, true, null),
                ResponseField.forString("loanTerm", "loanTerm", null, false, null),
                ResponseField.forObject("dueAmount", "dueAmount", null, true, null),
                ResponseField.forDouble("interestRate", "interestRate", null, true, null),
                ResponseField.forObject("additionalInfo", "additionalInfo", null, true, null),
                ResponseField.forString("accountTitle", "accountTitle", null, false, null),
                ResponseField.forString("loanScheme", "loanScheme", null, false, null),
                ResponseField.forString("loanSubtype", "loanSubtype", null, true, null),
                ResponseField.forString("loanLender", "loanLender", null, true, null),
                ResponseField.forEnum("sourceSystem", "sourceSystem", null, false, null),
                ResponseField.forString("loanCorrelationId", "loanCorrelationId", null, false, null),
                ResponseField.forList("detailsPrimaryQuickLinks", "detailsPrimaryQuickLinks", null, true, null)
            )
        }
    }

    data class DisplayBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class NextDueDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DueAmount(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AdditionalInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val additionalInfoFields: AdditionalInfoFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DetailsPrimaryQuickLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val quickLinkFields: ProductSectionFragment.ProductOption
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
