/*
 * Singleton object that holds one shared Compose color constant, PRIMARY_COLOR.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
object ColorPalette {
    val PRIMARY_COLOR = Color(0xE0FFFFFF)
}
