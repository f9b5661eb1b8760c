/*
 * Runs the builder block on a fresh NavArgumentBuilder and pairs the name with the argument built
 * from it.
 */
package app.format2

import androidx.navigation.NavArgumentBuilder

public fun navArgument(
    name: String,
    builder: NavArgumentBuilder.() -> Unit
): NamedNavArgument {
    val navArgumentBuilder = NavArgumentBuilder().apply(builder)
    return NamedNavArgument(name, navArgumentBuilder.build())
}
