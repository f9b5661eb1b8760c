/*
 * Fixed Compose colours that a few screens read by role name (title and body text, icons, app bar
 * and page backgrounds, the info blue). Values are read off the names.
 */
package app.graphics

import androidx.compose.ui.graphics.Color

object Color2 {
    val textColor = Color(0xFF000000)
    val iconColor = Color(0xFF000000)
    val UI3 = Color(0xFF757575)
    val info = Color(0xFF0080DB)
    val Accent100 = Color(0xFF0060C7)
    val appBar = Color(0xFFFFFFFF)
    val background = Color(0xFFFFFFFF)
    val surface = Color(0xFFFFFFFF)
}
