/*
 * Builds the SimpleName keys for the home and holdings screens once, through NameFactory.
 */
package app.events2

import app.identifier.NameFactory
import app.identifier.SimpleName

object ScreenKeys {
    val homeScreenKey: SimpleName = NameFactory.create("HomeScreen")
    val holdingsScreenKey: SimpleName = NameFactory.create("HoldingsScreen")
}
