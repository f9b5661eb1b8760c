/*
 * NPSScenario passes its callback up as the base action; enabled is always true.
 */
package com.sc.core_authentication.appReview

sealed class AppReviewScenario(val action: () -> Unit) {
    data class NPSScenario(val callback: () -> Unit = {}, val step: Int = -1) : AppReviewScenario(callback)
    val enabled: Boolean = true
}
