/*
 * Holds monthly spend or income summaries with budgets and picks the latest ones. Both selectors
 * keep the last three list entries, so "latest" depends on list order; recentPastMonths filters a
 * copy.
 */
package app.insights

import app.budget.DateTime
import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

data class SpendAnalysisEntity(
    val historicalSpendOrIncome : List<InsightMonthlySummaryEntity>,
    val budgets: List<BudgetsResponseEntity>
) {
    companion object
    /**
     * Fewer than three entries make the threshold negative, so all are kept; with size 5, indices
     * 2 to 4 stay.
     */
    fun lastThreeMonths(): List<InsightMonthlySummaryEntity> {
        return historicalSpendOrIncome.filterIndexed { index, _ ->
            index >= historicalSpendOrIncome.size - 3
        }
    }

    fun recentPastMonths(): List<InsightMonthlySummaryEntity> {
        // Filter out the current month
        val filteredHistory = historicalSpendOrIncome.toMutableList()

        filteredHistory.removeIf { transaction ->
            val data = transaction.month
            val sdf = SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
            // An unparseable month falls back to the present time before the comparison.
            val dateInMillis : Long = try {
                 sdf.parse(data).time
            } catch (e: ParseException) {
                Date().time
            }
            // An entry is removed when its month, reformatted as yyyy-MM, equals DateTime.currentMonth().
            val result = DateEntity(dateInMillis, "yyyy-MM").formatDate() == DateTime.currentMonth()
            result
        }

        // Return the last three elements of the filtered list or all elements if there are less than three
        return filteredHistory.filterIndexed { index, _ ->
            index >= filteredHistory.size - 3
        }
    }

}
