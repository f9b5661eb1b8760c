/*
 * Holds category details and a country name, and returns the first detail whose key matches
 * exactly and whose country matches ignoring case, or null.
 */
package analytics.config

import com.sc.analytics.model.CategoryCustomDetail

class CategoryDetailLookup {
    var categoryDetails: List<CategoryCustomDetail> = emptyList()
    var countryName: String = ""

    fun findCategoryDetail(categoryKey: String): CategoryCustomDetail? {
        return categoryDetails.firstOrNull { detail ->
            detail.categoryKey == categoryKey &&
            detail.countryName.lowercase() == countryName.lowercase()
        }
    }
}
