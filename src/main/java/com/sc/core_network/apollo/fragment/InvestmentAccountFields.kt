/*
 * The InvestmentAccountFields fragment, in the shape of the Apollo fragments generated beside it (see
 * CreditCardAccountFields): the type name and the AsInvestment part, whose fields its readers
 * (InvestmentAccountFieldsReader, AsInvestmentReader and the readers of each nested object) read by
 * index, under the names those readers give them.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles

data class InvestmentAccountFields(
    val __typename: String,
    val asInvestment: AsInvestment?
) {
    companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Investment"))))
        )
    }

    data class AsInvestment(
        val __typename: String,
        val id: String,
        val name: String,
        val displayBalance: DisplayBalance,
        val purchased: String,
        val currentPrice: String,
        val status: BalanceStatus,
        val alerts: List<String>,
        val `symbol`: String,
        val eligibleRoles: List<ProductEligibleRoles>,
        val sharePurchased: String?,
        val currentMarketPrice: String?,
        val productPercentage: ProductPercentage?,
        val adjustingEventFactor: String?,
        val priceFactor: String,
        val lastUpdateDate: LastUpdateDate?,
        val unrealizedGainOrLoss: UnrealizedGainOrLoss?
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forObject("displayBalance", "displayBalance", null, false, null),
                ResponseField.forString("purchased", "purchased", null, false, null),
                ResponseField.forString("currentPrice", "currentPrice", null, false, null),
                ResponseField.forEnum("status", "status", null, false, null),
                ResponseField.forList("alerts", "alerts", null, false, null),
                ResponseField.forString("symbol", "symbol", null, false, null),
                ResponseField.forList("eligibleRoles", "eligibleRoles", null, false, null),
                ResponseField.forString("sharePurchased", "sharePurchased", null, true, null),
                ResponseField.forString("currentMarketPrice", "currentMarketPrice", null, true, null),
                ResponseField.forObject("productPercentage", "productPercentage", null, true, null),
                ResponseField.forString("adjustingEventFactor", "adjustingEventFactor", null, true, null),
                ResponseField.forString("priceFactor", "priceFactor", null, false, null),
                ResponseField.forObject("lastUpdateDate", "lastUpdateDate", null, true, null),
                ResponseField.forObject("unrealizedGainOrLoss", "unrealizedGainOrLoss", null, true, null)
            )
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

    data class ProductPercentage(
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
            val percentageFields: Money2
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class LastUpdateDate(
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
            val dateFields: DateFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class UnrealizedGainOrLoss(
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
            val growthFields: GrowthFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
