/*
 * Converts one month of the GetSpendAnalysis query's summaries into an InsightMonthlySummaryEntity,
 * for InsightsApi.getDetails. Written from its caller and the field positions: a SpendSummary
 * holds, after its typename, the month, the income total, the spend total, the income categories,
 * the spend categories and the budgets-disabled flag (the names HistoricalIncomeCategoriesReader,
 * IncomeTotalAmountReader, SpendTotalAmountReader and HistoricalSpendCategoriesReader give them);
 * a BalanceCategory holds, after its typename, what InsightTotalCategoryEntity holds in order.
 */
package app.insights.mapping

import app.insights.InsightMonthlySummaryEntity
import app.insights.InsightTotalCategoryEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.BalanceCategory
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_insights.apollo.GetSpendAnalysisQuery

object SpendAnalysisMapper2 {

    fun map(summary: GetSpendAnalysisQuery.SpendSummary?): InsightMonthlySummaryEntity = with(summary!!) {
        InsightMonthlySummaryEntity(
            month = subtitle,
            incomeTotalAmount = total.fragments.fragment.toMoney(),
            spendTotalAmount = average.fragments.fragment.toMoney(),
            incomeCategories = balances.filterNotNull().map { it.fragments.category.toCategory() },
            spendCategories = categories.filterNotNull().map { it.fragments.category.toCategory() },
            budgetsDisabled = visible,
        )
    }

    private fun BalanceCategory.toCategory() = InsightTotalCategoryEntity(
        category = name,
        categoryLabel = code,
        categoryBudget = categoryBudget?.fragments?.displayBalanceFields?.toMoney(),
        categoryAmount = categoryAmount.fragments.displayBalanceFields.toMoney(),
        totalTransactions = order,
        amountPercentage = total,
    )

    private fun Amount.toMoney() = MoneyEntity(
        currencyCode = currency.toString(),
        decimalAmount = amount,
        type = when (indicator) {
            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
            else -> CreditDebit.Default
        }
    )
}
