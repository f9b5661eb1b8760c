/*
 * Holds an empty row-content lambda for a bottom container slot.
 */
package com.sc.ui_components.bottom_container

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val emptyBottomContainerContent: @Composable RowScope.() -> Unit = {}
