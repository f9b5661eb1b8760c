/*
 * Holds two small helpers that choose what runs based on a flag. One is a composable that composes
 * only an optional lambda, and the other is an inline extension that branches on
 * ReleaseToggle.enabled and hands back what the chosen lambda returned.
 */
package app.localization

import androidx.compose.runtime.Composable

/**
 * Composes [onToggleDisabled] when it is given; [onToggleEnabled] is taken but not composed here.
 */
@Composable
internal fun renderOptionalContent(
    onToggleEnabled: @Composable () -> Unit,
    onToggleDisabled: (@Composable () -> Unit)? = null,
) {
    onToggleDisabled?.invoke()
}

/**
 * Runs [onEnabled] when the toggle is enabled, otherwise [onDisabled] if one is given.
 * Returns null when nothing ran.
 */
internal inline fun ReleaseToggle.runIfEnabled(
    onEnabled: () -> Unit,
    noinline onDisabled: (() -> Unit)?,
): Unit? = if (enabled) onEnabled() else onDisabled?.invoke()
