/*
 * Written from its call (declared nowhere in the tree): the normal interaction colour (the colour
 * of a tappable text or button), the theme's blue.
 */
package theme

import app.theme.ThemeColor

object ThemedColors {
    object Interaction {
        object Norm {
            val color: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr
        }
    }
}
