/*
 * A bottom button bar: its buttons and how it lays them out (side by side, side by side weighted,
 * or stacked).
 */
package com.sc.ui_components.bottom_container

import ui.actionbutton.UIActionButtonBase

data class UIButtonBar(
    val layout: UIButtonLayout,
    val buttons: List<UIActionButtonBase>
) {
    enum class UIButtonLayout {
        HStack,
        HWeighted,
        VStack
    }
}
