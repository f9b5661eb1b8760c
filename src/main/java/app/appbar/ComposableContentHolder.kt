/*
 * Carries a composable lambda as app bar content, so callers can invoke it inside a composition.
 */
package app.appbar

import androidx.compose.runtime.Composable

class ComposableContentHolder(private val content: @Composable () -> Unit) :
    ElementHolder<@Composable () -> Unit> {
    override fun get(): @Composable () -> Unit = content
}
