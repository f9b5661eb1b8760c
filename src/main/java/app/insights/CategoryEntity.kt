/*
 * Pairs a category key and label with a money amount.
 */
package app.insights

import com.sc.core_model.entities.MoneyEntity

data class CategoryEntity(
    val category: String,
    val categoryLabel: String,
    val amount: MoneyEntity,
)
