/*
 * The screens of an interaction that the navigator switches between.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

enum class ScreenType {
    CHAT,
    AUDIO,
    VIDEO,
    PRESENTATION,
    HOLD,
    UPGRADE
}
