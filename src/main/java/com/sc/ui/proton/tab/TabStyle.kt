/*
 * The two style presets of TabGroup.
 */
package com.sc.ui.proton.tab

enum class TabStyle {
    Common,
    Notification,
}
