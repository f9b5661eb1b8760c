/*
 * Holds the contact screen's raw view data, with empty or false defaults, and turns it into a
 * ContactUiState for rendering.
 */
package com.sc.feature_notifications.ui.contact

import app.communication2.ChatItemAction

data class ContactViewState(
    val items: List<ChatItemAction> = emptyList<ChatItemAction>(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val isEmpty: Boolean = false,
    val showHeader: Boolean = false,
    val showFooter: Boolean = false,
    val count: Int = 0,
    val clickState: ContactClickState = ContactClickState(),
    val enabled: Boolean = false,
) {
    fun toUiState(): ContactUiState {
        // hasError takes priority: when it is set, items and every other field are dropped and a
        // disabled Idle is returned.
        return if (hasError) {
            ContactUiState.Idle()
        } else {
            // The banner is not part of this state: it starts hidden (the view model overlays it).
            ContactUiState.Content(
                items = items,
                showHeader = showHeader,
                showFooter = showFooter,
                showBanner = false,
                count = count,
                clickState = clickState,
                showProgress = isLoading,
                isEnabled = enabled,
            )
        }
    }
}
