/*
 * The parts of the InvestmentAccountSectionFields fragment that its readers build, in the shape of
 * the Apollo fragments generated beside it: the investment holdings union (the portfolio selector or
 * the wealth error), its two selector forms with their total value and portfolios, and the
 * unrealized gain or loss. Each reads by index from responseFields. Written from those readers and
 * the selector marshallers (typename, id, totalPortfolioValue, portfolios); no reader names the
 * fragment's own fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField

class InvestmentAccountSectionFields {
    data class InvestmentHoldings(
        val __typename: String,
        val asInvestmentPortfolioSelector: AsInvestmentPortfolioSelector?,
        val asNgWealthError: AsNgWealthError?
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("InvestmentPortfolioSelector")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("NgWealthError"))))
            )
        }
    }

    data class Selector(
        val typename: String,
        val id: String,
        val totalPortfolioValue: TotalPortfolioValue,
        val portfolios: List<Portfolio>
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("typename", "typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forObject("totalPortfolioValue", "totalPortfolioValue", null, false, null),
                ResponseField.forList("portfolios", "portfolios", null, false, null)
            )
        }
    }

    data class AsInvestmentPortfolioSelector(
        val typename: String,
        val id: String,
        val totalPortfolioValue: TotalPortfolioValue1,
        val portfolios: List<Portfolio1>
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("typename", "typename", null, false, null),
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forObject("totalPortfolioValue", "totalPortfolioValue", null, false, null),
                ResponseField.forList("portfolios", "portfolios", null, false, null)
            )
        }
    }

    data class TotalPortfolioValue(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class TotalPortfolioValue1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class Portfolio(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val wealthPortfolioFields: WealthPortfolioFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class Portfolio1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val wealthPortfolioFields: WealthPortfolioFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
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
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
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
            val responseFields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val growthFields: GrowthFields
        ) {
            companion object {
                val responseFields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
