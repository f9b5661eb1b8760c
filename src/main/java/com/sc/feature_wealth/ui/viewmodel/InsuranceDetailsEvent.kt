/*
 * The closed set of screen events: a refresh, or a dismissal that carries a reason string.
 */
package com.sc.feature_wealth.ui.viewmodel

sealed interface InsuranceDetailsEvent {
    object Refresh : InsuranceDetailsEvent
    data class Dismissed(val reason: String) : InsuranceDetailsEvent
}
