/*
 * What a bottom-bar button does when pressed.
 */
package com.sc.ui_components.bottom_container

enum class UIButtonAction {
    NEXT,
    SUBMIT,
    BACK
}
