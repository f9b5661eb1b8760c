/*
 * The three looks a footer button can take: filled (primary), secondary, or outlined.
 */
package com.sc.ui_components.confirmationscreen

enum class ButtonTypeStyle {
    PRIMARY,
    SECONDARY,
    OUTLINE
}
