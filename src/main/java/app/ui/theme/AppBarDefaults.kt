/*
 * Small and medium spacing values plus horizontal content padding for app bars.
 */
package app.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object AppBarDefaults {
  val smallSpacing = 4.dp
  val mediumSpacing = 8.dp
  /**
   * Start and end take the same value, so content is inset evenly on both sides, and top and
   * bottom stay at zero.
   */
  val contentPadding: PaddingValues = androidx.compose.material.AppBarDefaults.ContentPadding
}
