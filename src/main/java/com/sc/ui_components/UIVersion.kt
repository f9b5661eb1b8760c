/*
 * The design generation a component is drawn in.
 */
package com.sc.ui_components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sc.ui_components.accordion_view.ExpandableCardArrow
import com.sc.ui_components.accordion_view.ExpandableCardArrowNitro7

enum class UIVersion { Nitro6, Nitro7 }

/** The expandable card's arrow as this generation draws it. */
@Composable
fun UIVersion.ExpandableCardArrowView(expandState: MutableState<Boolean>, onClick: () -> Unit) = when (this) {
    UIVersion.Nitro6 -> ExpandableCardArrow(expandState, onClick)
    UIVersion.Nitro7 -> ExpandableCardArrowNitro7(expandState, onClick)
}
