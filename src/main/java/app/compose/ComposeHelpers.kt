/*
 * Static helpers that run fixed sequences of calls on a Composer, so each call site shares one
 * ordered sequence. One ends the current group, starts a replaceable group and returns the value of
 * a composition local. The other is the node set-up of a layout: four Updater.set calls (measure
 * policy, density, layout direction, view configuration), enableReusing(), the content lambda run
 * with a SkippableUpdater, and a final startReplaceableGroup(n2).
 * (Kotlin, not Java: Updater.set and the SkippableUpdater box are value-class members Java cannot
 * name.)
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object ComposeHelpers {

    /**
     * Ends the current group (as a node when flag is set), starts the replaceable group param and
     * returns what the composer yields for local; the three calls always run in that order.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun composeFlagged(composer: Composer, flag: Boolean, param: Int, local: CompositionLocal<*>): Any? {
        if (flag) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(param)
        return composer.consume(local)
    }

    /**
     * Applies the four updaters, re-enables reusing and invokes the content lambda.
     */
    @JvmStatic
    fun <T> composeWithUpdaters(
        composer: Composer,
        measurePolicy: MeasurePolicy,
        updater1: T.(MeasurePolicy) -> Unit,
        composer1: Composer, density: Density,
        updater2: T.(Density) -> Unit,
        composer2: Composer, layoutDirection: LayoutDirection,
        updater3: T.(LayoutDirection) -> Unit,
        composer3: Composer, viewConfig: ViewConfiguration,
        updater4: T.(ViewConfiguration) -> Unit,
        composer4: Composer, content: ComposableLambda,
        composer5: Composer, n: Int,
        n2: Int
    ) {
        // Each Updater.set call gets its own composer parameter. composer itself receives only the
        // first pair plus the enableReusing() and startReplaceableGroup(n2) calls.
        Updater<T>(composer).set(measurePolicy, updater1)
        Updater<T>(composer1).set(density, updater2)
        Updater<T>(composer2).set(layoutDirection, updater3)
        Updater<T>(composer3).set(viewConfig, updater4)
        composer.enableReusing()
        // The updater wraps composer4, while composer5 and n go to the lambda directly.
        // startReplaceableGroup(n2) runs only after the lambda returns.
        content.invoke(SkippableUpdater<T>(composer4), composer5, n)
        composer.startReplaceableGroup(n2)
    }
}
