/*
 * Sealed states for the confirmation screen: Loading before a result, Success with content, and
 * Error with content plus a tag that defaults to a looked-up string.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import app.marketing.confirmation.ConfirmationContent
import com.sc.core_utils.NoCoverageGenerated
import crypto.StringLookup

@NoCoverageGenerated
sealed interface ConfirmationState {
    object Loading : ConfirmationState {
        /** The loading state itself, as the screen matches it. */
        val LOADING: ConfirmationState get() = this
    }
    data class Success(val content: ConfirmationContent) : ConfirmationState
    data class Error(
        val errorTag: String = StringLookup.lookup(45518),
        val content: ConfirmationContent
    ) : ConfirmationState
}
