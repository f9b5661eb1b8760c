package com.sc.feature_smartappbar.ui.state

import app.appbar.animation.AppBarActionIconAnimationState
import com.sc.core_model.entities.ChatMessageUnreadCountEntity
import com.sc.core_model.enum_.ModuleName
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_smartappbar.ui.ActionIconType
import crypto.StringLookup

/**Holds the UI state for the action icon rendered in the app bar.
 * All fields have defaults so the icon can be rendered before any state arrives.
 *
 * ### Defaults
 * - [isVisible] defaults to `true`.
 * - [isExpanded] defaults to `false`.
 * - [badgeCount] defaults to `0`.
 * - [unreadCountEntity] defaults to zero unread messages.
 * - [uiState] defaults to a state built from the same lookup string for both values.
 * - [onActionClick] defaults to a no-op lambda.*/
@NoCoverageGenerated
data class AppBarActionState(
    val isVisible: Boolean = true,
    val isExpanded: Boolean = false,
    val badgeCount: Int = 0,
    val unreadCountEntity: ChatMessageUnreadCountEntity = ChatMessageUnreadCountEntity(0, 0),
    val uiState: AppBarActionIconAnimationState = StringLookup.get(48976).let { AppBarActionIconAnimationState(it, it) },
    val onActionClick: (ModuleName, ActionIconType) -> Unit = { _, _ -> }
)
