/*
 * Outcomes of an MCC lookup: no result yet, unavailable, or resolved category, subcategory and
 * description labels.
 */
package com.sc.feature_portfolio.domain.use_cases

sealed class MccCodeInfoResult {
    /** Empty request state. */
    object Empty : MccCodeInfoResult()

    object Unavailable : MccCodeInfoResult()

    /** Mcc labels info. */
    data class Info(
        val category: String,
        val subcategory: String,
        val description: String,
    ) : MccCodeInfoResult()
}
