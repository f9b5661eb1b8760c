/*
 * The border colour of the wealth screen's section cards (the insurance card names it): the theme's
 * card border, as ThemeColor.SurfaceColor.CardBorder gives it.
 */
package palette

import app.theme.ThemeColor

val cardBorderColor: ThemeColor get() = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr
