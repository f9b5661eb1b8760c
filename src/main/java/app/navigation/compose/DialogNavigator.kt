/*
 * Navigator registered under the name dialog, whose destinations hold composable content plus a
 * properties object. It follows the same shape as ComposableNavigator but forwards navigated
 * entries through a different state call.
 */
package app.navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.compose.`ComposableSingletons$DialogNavigatorKt`
import app.navigation.compose.DialogNavigator.DialogDestination
import app.format2.c_2
import app.format2.x_2
import r2.a_2

@Navigator.Name("dialog")
public class DialogNavigator : Navigator<DialogDestination>() {
    override fun createDestination(): DialogDestination {
        return DialogDestination(
            this,
            content = `ComposableSingletons$DialogNavigatorKt`.a
        )
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: x_2?,
        navigatorExtras: Navigator.Extras?,
    ) {
        // Every entry goes to state.f, not the state.g that ComposableNavigator uses; options and
        // extras are not used.
        entries.forEach { entry ->
            state.f(entry)
        }
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean,
    ) {
        // Popping uses the same state.e call as ComposableNavigator, passing popUpTo and
        // savedState through unchanged.
        state.e(popUpTo, savedState)
    }

    /**
     * NavDestination specific to [DialogNavigator]
     */
    @NavDestination.ClassType(Composable::class)
    public class DialogDestination(
        navigator: DialogNavigator,
        content: ComposableLambdaImpl,
    ) : NavDestination(navigator), c_2 {

        /**
         * Each destination builds its own a_2 instance at construction.
         */
        internal val properties = a_2()

        /**
         * Same unchecked function-type cast as ComposableNavigator's destination content.
         */
        @Suppress("UNCHECKED_CAST")
        internal val content = content as (NavBackStackEntry, Composer, Int) -> Unit
    }
}
