/*
 * Two navigation option flags, both false until set in a builder block.
 */
package app.format2

import androidx.navigation.NavOptionsDsl

/**
 * DSL builder holding navigation option flags.
 */
@NavOptionsDsl
class NavOptionsBuilder {
    var launchSingleTop : Boolean = false

    var restoreState : Boolean = false
}
