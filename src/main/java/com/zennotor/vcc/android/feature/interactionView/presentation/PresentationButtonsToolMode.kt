/*
 * The drawing tool the customer has picked on the presentation screen.
 */
package com.zennotor.vcc.android.feature.interactionView.presentation

enum class PresentationButtonsToolMode {
    Cursor,
    Arrow,
    Highlighter,
    Eraser
}
