/*
 * Two fixed Compose heights: 80dp when expanded and 56dp when collapsed.
 */
package compose.dimens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.dp

@ExperimentalMaterialApi
object LayoutDimens {
    val ExpandedHeight = 80.dp
    val CollapsedHeight = 56.dp
}
