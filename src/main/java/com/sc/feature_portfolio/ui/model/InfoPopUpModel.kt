/*
 * What the holdings screen's info bottom sheet shows: translation keys for its texts, an optional
 * icon, and the actions of its two buttons and of dismissal. HoldingScreenKt draws the sheet
 * while a model is held and each action decides whether the holder is cleared.
 */
package com.sc.feature_portfolio.ui.model

import com.sc.ui.proton.icon.ProtonIcons

data class InfoPopUpModel(
    val title: String,
    val message: String,
    val icon: ProtonIcons? = null,
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val description: String? = null,
    val testTag: String = "",
    val onPrimaryClick: () -> Unit = {},
    val onSecondaryClick: () -> Unit = {},
    val onDismiss: () -> Unit = {},
)
