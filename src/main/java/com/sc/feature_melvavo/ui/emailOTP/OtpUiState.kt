/*
 * Defines the states uiState can hold: Editing shows text with an optional error flag, Blank
 * covers an empty email, and Navigate wraps an OtpEffect for the screen to act on. Editing's
 * default text is what the ViewModel shows at start, before any email arrives. The interface is
 * not sealed, so a when over it needs an else branch.
 */
package com.sc.feature_melvavo.ui.emailOTP

import strings.StringLookup

interface OtpUiState {
    /**
     * Represents an idle state of the user interface, where no operations are currently being performed.
     */
    object Idle : OtpUiState

    /**
     * Represents a state where the user interface is in an editing mode.
     *
     * This data class holds the text being shown for editing
     * and whether an error state is associated with it.
     *
     * @property text The current text being edited.
     * @property isError Indicates whether the editing state has encountered an error. By default, this is false.
     */
    data class Editing(
        val text: String = StringLookup.get(7993),
        val isError: Boolean = false
    ) : OtpUiState

    /**
     * Represents the blank state of the UI, used when there is no email to show.
     */
    object Blank : OtpUiState

    /**
     * Represents a state of the OTP (One-Time Password) user interface that carries an effect.
     *
     * @property effect The effect representing the specific action to be triggered in the UI.
     */
    data class Navigate(val effect: OtpEffect) : OtpUiState
}
