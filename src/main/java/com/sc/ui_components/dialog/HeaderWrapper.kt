/*
 * Wraps Header as a (Composer?, Int) function object, forwarding the stored title and close
 * callback. The composer and change flags are not used.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable

internal class HeaderWrapper(
    private val title: String,
    private val closeButton: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() =
        Header(title, closeButton)
}
