/*
 * Written from its call (declared nowhere in the tree): the Proton icon sizes under the name the
 * instalments tab reads them by, the kit's IconSizes.
 */
package icons

import androidx.compose.ui.unit.Dp
import app.icons2.IconSizes

object ProtonIconSizes {
    val Medium: Dp get() = IconSizes.medium
}
