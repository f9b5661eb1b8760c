/*
 * Identifies an account group by name and type; equality compares both fields.
 */
package app.insights.filter

data class Category(
    val categoryName: String,
    val type: String
)
