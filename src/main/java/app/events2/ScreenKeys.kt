/*
 * Builds the SimpleName keys for the home and holdings screens once, through NameFactory.
 */
package app.events2

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

object ScreenKeys {
    val homeScreenKey: StringQualifier = named("HomeScreen")
    val holdingsScreenKey: StringQualifier = named("HoldingsScreen")
}
