/*
 * Models the contact component as either Idle or Content, and both expose isEnabled so callers can
 * read it without matching on the variant.
 */
package com.sc.feature_notifications.ui.contact

import app.communication2.ChatItemAction

/**
 * Sealed interface used to represent the contact component's UI state(s)
 */
sealed interface ContactUiState {
    val isEnabled: Boolean

    /**
     * Carries no data and defaults to disabled.
     */
    data class Idle(
        override val isEnabled: Boolean = false,
    ) : ContactUiState

    data class Content(
        val items: List<ChatItemAction>,
        val showHeader: Boolean,
        val showFooter: Boolean,
        val showBanner: Boolean,
        val count: Int,
        val clickState: ContactClickState,
        val showProgress: Boolean,
        override val isEnabled: Boolean 
    ) : ContactUiState 
}
