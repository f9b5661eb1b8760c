/*
 * The action icons the app bar can show.
 */
package com.sc.feature_smartappbar.ui

enum class ActionIconType {
    BELL,
    CHAT_SMILEY,
    LOGOUT,
    QUESTION
}
