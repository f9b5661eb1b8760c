/*
 * Draws the dialog's backdrop. Every pass that is not skipped calls openSheet. When outside
 * dismissal is allowed, it also fills the scope with a clickable box that calls the dismiss
 * wrapper.
 */
package com.sc.ui_components.dialog

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.a_2
import androidx.compose.ui.platform.TestTagKt
import c0.j_2
import d0.c0_2
import eqwhbtf.an_2
import kotlin.jvm.internal.Lambda

class ClickOutsideOverlay(
    private val openSheet: () -> Unit,
    private val dismissOnClickOutside: Boolean,
    private val onDismissWrapper: () -> Unit, private val dirty2: Int
) : Lambda<Unit>(3), Function3<c0_2, a_2?, Int, Unit> {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(scope: c0_2, composer: a_2?, changed: Int) {
        // This inverts the sheet body's test: the work runs unless the masked flags equal 0b10000
        // and composer.c() is true. As a result, openSheet is called again on every non-skipped
        // pass.
        if ((changed and 0b1010001) != 0b10000 || !composer!!.c()) {
            openSheet()
            // When dismissOnClickOutside is false, no box is emitted, so taps outside the sheet
            // have no handler here.
            if (dismissOnClickOutside) {
                val fillMaxSize = TestTagKt.a(SizeKt.h(androidx.compose.ui.b_2.a_2.a), an_2.a(18888))
                val interactionSource = j_2()
                val onDismiss = onDismissWrapper
                composer!!.z(1157296644)
                val dismissChanged = composer.l(onDismiss)
                var onClick = composer.A()
                // A new DismissOnClickOutsideCallback is stored only when composer.l(onDismiss) is
                // true or composer.A() returns a_2.a_3.a. Otherwise the stored instance is reused.
                if (dismissChanged || onClick == a_2.a_3.a) {
                    onClick = DismissOnClickOutsideCallback(onDismiss)
                    composer.v(onClick)
                }
                composer.J()
                BoxKt.a(
                    ClickableKt.c(fillMaxSize, interactionSource, null, false, null, onClick as Function0<Unit>, 28),
                    composer, 0
                )
            }
        } else {
            composer.j()
        }
    }
}
