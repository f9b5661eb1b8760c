/*
 * Navigator registered under the name composable, whose destinations carry composable content
 * invoked with a back stack entry. Creating a destination attaches a fixed default content lambda.
 * Navigating and popping forward entries to the navigator's state object.
 */
package app.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.compose.`ComposableSingletons$ComposeNavigatorKt`
import app.navigation.compose.ComposableNavigator.ComposableDestination
import app.format2.x_2

/**
 * [Navigator] for destinations whose content is composable.
 */
@Navigator.Name("composable")
public class ComposableNavigator : Navigator<ComposableDestination>() {
    override fun createDestination(): ComposableDestination =
        ComposableDestination(
            this,
            content = `ComposableSingletons$ComposeNavigatorKt`.a
        )

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: x_2?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Each entry is passed to state.g in list order; navOptions and navigatorExtras are not
        // used.
        entries.forEach { entry ->
            state.g(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.e(popUpTo,savedState)
    }

    /**
     * Destination used with the [ComposableNavigator]
     */
    @NavDestination.ClassType(Composable::class)
    public class ComposableDestination(
        navigator: ComposableNavigator,
        content: ComposableLambdaImpl
    ) : NavDestination(navigator) {

        /**
         * Internal, so only this module invokes it; typed as a function taking the back stack
         * entry, the Composer and an Int.
         */
        @Suppress("UNCHECKED_CAST")
        internal val content = content as (NavBackStackEntry, Composer, Int) -> Unit
    }
}
