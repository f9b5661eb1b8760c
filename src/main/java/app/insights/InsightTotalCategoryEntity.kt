/*
 * Holds one category's monthly total: amount, optional budget, transaction count and percentage
 * share, with key and label passed to BaseCategoryEntity.
 */
package app.insights

import com.sc.core_model.entities.MoneyEntity
import java.math.BigDecimal

data class InsightTotalCategoryEntity(
    override val category: String,
    override val categoryLabel: String,
    val categoryBudget: MoneyEntity?,
    val categoryAmount: MoneyEntity,
    val totalTransactions : Int,
    val amountPercentage: BigDecimal,
) : BaseCategoryEntity(
    category = category,
    categoryLabel = categoryLabel,
)
