/*
 * Converts a GetSpendAnalysis query result into a BudgetsResponseEntity. Each breakdown becomes a
 * BudgetEntity (label as category, amount as its label), in the same order, and the detail block becomes totalBudget, built the same way.
 * Every amount comes from the item's Amount fragment, with the indicator mapped to
 * Debit, Credit or Default.
 */
package app.insights.mapping

import app.insights.BudgetEntity
import app.insights.BudgetsResponseEntity
import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

object SpendAnalysisMapper: Converter2<BudgetsResponseEntity, GetSpendAnalysisQuery.SpendAnalysis> {

    override fun convert(data: GetSpendAnalysisQuery.SpendAnalysis): BudgetsResponseEntity = toSpendAnalysis(data)

    private fun toSpendAnalysis(data: GetSpendAnalysisQuery.SpendAnalysis): BudgetsResponseEntity {
        // month is taken from description and disable from expanded, both copied as they are. An
        // empty breakdowns list gives an empty breakdown, while totalBudget is still built from
        // detail.
        return BudgetsResponseEntity(
            month = data.description,
            categoryBudgets = data.breakdowns.filterNotNull().map { breakDown ->
                BudgetEntity(
                    category = breakDown.label,
                    categoryLabel = breakDown.amount,
                    amount = MoneyEntity(
                        currencyCode = breakDown.item.fragments.fragment.currency.toString(),
                        decimalAmount = breakDown.item.fragments.fragment.amount,
                        type =  when(breakDown.item.fragments.fragment.indicator) {
                            // Any other indicator value falls to the else branch and becomes
                            // Default.
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        },
                    ),
                )
            },
            totalBudget = BudgetEntity(
                category = data.detail.label,
                categoryLabel = data.detail.amount,
                amount = MoneyEntity(
                    currencyCode = data.detail.item.fragments.fragment.currency.toString(),
                    decimalAmount = data.detail.item.fragments.fragment.amount,
                    type =  when(data.detail.item.fragments.fragment.indicator) {
                        // Uses the same indicator mapping as the breakdown items, so the total and
                        // its parts stay consistent.
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    },
                ),
            ),
            disable = data.expanded
        )
    }
}
