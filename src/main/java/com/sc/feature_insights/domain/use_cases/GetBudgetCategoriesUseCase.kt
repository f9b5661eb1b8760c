/*
 * Builds the budget screen state as a flow. It emits Loading, fetches the insight categories, then
 * refreshes the spend analysis through updateSettings and combines the two results. Each category
 * gets a per-month spend history. The selected month's budget total and disable flag come from the
 * refreshed budgets. Recent past months give a money-out history and its average. A failed
 * insights call or a null refresh result emits Error instead.
 */
package com.sc.feature_insights.domain.use_cases

import app.budget.BudgetsState
import app.budget.BudgetsState2
import app.budget.MoneyOutHistory
import app.common.formatAmount
import app.insights.BudgetCategoryEntity
import app.insights.InsightDateEntity
import app.insights2.InsightsDataSource
import app.network.response.ApiResult
import app.network.response.dataOrNull
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.LocaleConfig
import crypto.StringDecryptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class GetBudgetCategoriesUseCase(
    private val repository: InsightsDataSource
) {
    /**
     * This is a cold flow, so every collector repeats both repository calls in this order. month
     * is matched by string equality against each budget's month.
     */
    operator fun invoke(month: String): Flow<BudgetsState> = flow {
        emit(BudgetsState.Loading)

        val insightsResult = repository.getInsights()

        when (insightsResult) {
            is ApiResult.SuccessResult -> {
                // Reload the spend analysis with refresh = true
                val refreshResult = repository.updateSettings(
                    accountsJson = null,
                    refresh = true
                ).dataOrNull()

                // dataOrNull gives null for any non-success refresh, so Success is never emitted
                // without refreshed history, and return@flow ends the flow after Error.
                if (refreshResult == null) {
                    emit(BudgetsState.Error)
                    return@flow
                }

                // Builds one entry per insight category from the same filtered month list, so
                // every category's history covers the same months in the same order.
                val allCategories = insightsResult.data.map { inCategory ->
                    val historicalSpends = refreshResult.historicalSpendOrIncome
                        .filterNot {
                            /* Exclude spends for the current month */
                            DateEntity(
                                value = try {
                                    SimpleDateFormat(
                                        StringDecryptor.decrypt(35525),
                                        LocaleConfig.current.locale
                                    ).parse(it.month).time
                                } catch (e: ParseException) {
                                    // An unparseable month string falls back to the current time
                                    // and is formatted as today's date before the comparison.
                                    Date().time
                                },
                                format = StringDecryptor.decrypt(35525)
                            ).formatDate() == app.budget.DateTime.currentMonth()
                        }
                        .map { month ->
                            val category = month.spendCategories.find { it.category == inCategory.category }

                            // A month with no spend in this category still gets an entry, with
                            // zero amount in that month's total currency, which keeps the
                            // histories aligned.
                            BudgetCategoryEntity.CategorySpendHistoryEntity(
                                month = InsightDateEntity(month.month),
                                categorySpend = category?.categoryAmount ?: MoneyEntity(
                                    currencyCode = month.spendTotalAmount.currencyCode,
                                    decimalAmount = BigDecimal.ZERO
                                )
                            )
                        }

                    BudgetCategoryEntity(
                        category = inCategory.category,
                        categoryLabel = inCategory.categoryLabel,
                        amount = inCategory.amount,
                        spendHistory = historicalSpends
                    )
                }

                // This is null when no budget matches month, and allCategoriesBudget then falls
                // back to the fixed decrypted string.
                val mainBudget = refreshResult.budgets.firstOrNull { it.month == month }?.totalBudget

                var moneyOut: List<MoneyOutHistory> = listOf()

                val pastMonthsOf3 = refreshResult.recentPastMonths()

                if (pastMonthsOf3.isNotEmpty()) {
                    // The history is only shown when some past month has a non-zero spend
                    if (pastMonthsOf3.any { it.spendTotalAmount.decimalAmount.signum() != 0 }) {
                        // Once any month is non-zero, every past month is kept, zero months
                        // included, so they also count toward the average.
                        moneyOut = pastMonthsOf3.map {
                            MoneyOutHistory(
                                month = it.month,
                                amount = it.spendTotalAmount.decimalAmount
                            )
                        }
                    }
                }

                // When no budget matches month, disable defaults to true.
                val budget = refreshResult.budgets.firstOrNull {
                    it.month == month
                }?.disable ?: true

                val averageMoneyOutString = if (moneyOut.isNotEmpty()) {
                    // Sums from zero, then divides to two decimals with HALF_UP. For example, 100,
                    // 50 and 25 give 175 / 3 = 58.333…, which becomes 58.33 before formatting.
                    val total = moneyOut.fold(0L.toBigDecimal()) { acc, next -> acc.add(next.amount) }
                    val average = total.divide(moneyOut.size.toBigDecimal(), 2, RoundingMode.HALF_UP)
                    average.formatAmount()
                } else {
                    // An empty history reuses the fixed string used for a missing budget.
                    StringDecryptor.decrypt(35530)
                }


                emit(
                    BudgetsState.Loaded(
                        BudgetsState2(
                            totalBudget = mainBudget?.amount?.decimalAmount?.toPlainString()
                                ?: StringDecryptor.decrypt(35530),
                            budgetCategories = allCategories,
                            moneyOutHistories = moneyOut,
                            averageMoneyOut = averageMoneyOutString,
                            budgetDisableState = budget
                        )
                    )
                )
            }
            is ApiResult.ErrorResult -> {
                emit(BudgetsState.Error)
            }
            else -> emit(BudgetsState.Loading)
        }
    }

    companion object
}
