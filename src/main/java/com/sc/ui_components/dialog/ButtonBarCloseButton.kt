/*
 * Renders an outlined button that runs the stored close callback when clicked. It is packaged as a
 * function object that a layout scope can invoke, and the scope, composer and change flags passed
 * in are unused.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.sc.ui.proton.button.ProtonOutlineButton
import layout.LayoutScope

@Suppress("NAME_SHADOWING")
internal class ButtonBarCloseButton(
    private val closeButton: () -> Unit
) : (LayoutScope, Composer?, Int) -> Unit {

    @Composable
    override fun invoke(
        boxScope: LayoutScope,
        composer: Composer?,
        `$changed`: Int
    ) {
        // The button's label comes from a shared precomposed lambda, so no text is built here.
        ProtonOutlineButton(
            onClick = { closeButton() },
            modifier = Modifier
                .i(1.0f),
            content = `ComposableSingletons$NoticeDialogScreenKt`.lambda8
        )
    }
}
