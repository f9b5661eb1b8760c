/*
 * Renders an outlined button that runs the stored close callback when clicked. It is packaged as a
 * function object that a row scope can invoke, and the scope passed in is unused.
 */
package com.sc.ui_components.dialog

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import com.sc.ui.proton.button.ProtonOutlineButton

internal class ButtonBarCloseButton(
    private val closeButton: () -> Unit
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // The button's label comes from a shared precomposed lambda, so no text is built here.
        ProtonOutlineButton(
            onClick = { closeButton() },
            modifier = Modifier
                .fillMaxWidth(1.0f),
            content = DialogComposableSingletons.NoticeDialogScreenKt.`lambda-1`
        )
    }
}
