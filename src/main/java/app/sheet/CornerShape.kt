/*
 * Supplies a shape whose corner radius is recomputed from the cornerFraction lambda on every call
 * to a, so one instance follows changing state without being rebuilt.
 */
package app.sheet

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.LayoutDirection
import c1.b_2
import c1.j_2
import c1.l_2
import app.graphics.a1_2
import app.graphics.n0_2
import o2.d_2

@Immutable
internal class CornerShape(
    private val cornerFraction: () -> Float,

    ) : a1_2 {
    override fun a(
        size: Long,
        layoutDirection: LayoutDirection,
        density: d_2
    ): n0_2 {
        // A fraction of 0 gives 32, 0.5 gives 16 and 1 gives 0 before density.P0 is applied.
        val cornerSize = (1 - cornerFraction()) * 32
        val radius = density.P0(cornerSize)

        // Top corners shrink from 32 to 0 as the fraction grows; bottom corners stay square.
        return n0_2.c_2(
            j_2.a(
                l_2.c(size),
                b_2.a(radius, radius),
                b_2.a(radius, radius),
                b_2.a(
                    0f,
                    0f
                ),
                b_2.a(
                    0f,
                    0f
                )
            )
        )

    }

}
