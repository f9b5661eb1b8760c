/*
 * Adapts customFooterLeftContent to a scoped composable by filling in the scope's change bits and
 * merging them with bits taken from dirty1.
 */
package com.sc.ui_components.confirmationscreen

import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope

internal class FooterLeftContentSlot(
    val customFooterLeftContent: (RowScope, Composer?, Int) -> Unit,
    val dirty1: Int
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        changed2: Int
    ) {
        var changed2 = changed2
        // Records whether the scope changed, then skips or forwards the relevant change bits
        if ((changed2 and 0x0000000E) == 0) {
            // If the caller supplied no scope bits, the composer sets 4 when scope has changed and
            // 2 when it has not.
            changed2 = changed2 or if (composer!!.changed(scope)) 0x00000004 else 0x00000002
        }
        if ((changed2 and 0x0000005B) == 0x00000012 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Bits 22 to 24 of dirty1 move down to bits 4 to 6, so dirty1 = 0x400000 adds 0x10.
            customFooterLeftContent.invoke(scope, composer, (changed2 and 0x0000000E) or ((dirty1 shr 18) and 0x00000070))
        }
    }
}
