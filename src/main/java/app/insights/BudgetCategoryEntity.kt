/*
 * Extends the category base with a budget amount and a monthly spend history, trimmed to the
 * latest entries for display.
 */
package app.insights

import com.sc.core_model.entities.MoneyEntity

data class BudgetCategoryEntity(
    override val category: String,
    override val categoryLabel: String,
    val amount: MoneyEntity,
    val spendHistory: List<CategorySpendHistoryEntity>
) : BaseCategoryEntity(category, categoryLabel) {

    companion object

    data class CategorySpendHistoryEntity(
        val month: InsightDateEntity,
        val categorySpend: MoneyEntity,
    )

    /**
     * Builds a new list on every read, keeping the original order. With 4 entries, all of them are
     * kept. With 10 entries, indices 4 through 9 remain.
     */
    val recentSpendHistory: ArrayList<CategorySpendHistoryEntity>
        get() {
            val history = arrayListOf<CategorySpendHistoryEntity>()
            spendHistory.forEachIndexed { index, categorySpendHistoryEntity ->
                //Only the last 6 entries are kept
                if (index >= spendHistory.size - 6) {
                    history.add(categorySpendHistoryEntity)
                }
            }
            return history
        }

}
