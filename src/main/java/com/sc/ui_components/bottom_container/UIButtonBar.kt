/*
 * How a bottom button bar lays out its buttons: side by side, side by side weighted, or stacked.
 */
package com.sc.ui_components.bottom_container

object UIButtonBar {
    enum class UIButtonLayout {
        HStack,
        HWeighted,
        VStack
    }
}
