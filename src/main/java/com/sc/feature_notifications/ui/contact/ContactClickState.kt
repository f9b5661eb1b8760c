package com.sc.feature_notifications.ui.contact

/**
 * Class used to hold the click events for the contact page
 */
data class ContactClickState(
    val onSelect: (Int) -> Unit = {},
    val onDismiss: () -> Unit = {},
    val onConfirm: () -> Unit = {},
)
