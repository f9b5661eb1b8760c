/*
 * Written from its call (declared nowhere in the tree): the type scale the mobile-key form title
 * reads, DefNorm being the default normal text style, the kit's body style.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import app.theme3.Typography

object TypeScale {
    val DefNorm: TextStyle get() = Typography.body
}
