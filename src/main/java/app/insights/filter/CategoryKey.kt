/*
 * Identifies an account group by name and type; equality compares both fields.
 */
package app.insights.filter

data class CategoryKey(
    val categoryName: String,
    val type: String
)
