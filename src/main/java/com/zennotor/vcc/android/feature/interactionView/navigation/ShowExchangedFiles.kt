/*
 * Which of the exchanged files the files list opens with.
 */
package com.zennotor.vcc.android.feature.interactionView.navigation

enum class ShowExchangedFiles {
    ALL
}
