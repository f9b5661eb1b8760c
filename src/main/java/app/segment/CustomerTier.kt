/*
 * Fixed set of customer tiers, each a singleton object carrying a display name and a theme colour
 * resource. Because the class is sealed, a when over CustomerTier can be exhaustive without an
 * else branch.
 */
package app.segment

import app.theme.ThemeColor

/**
 * Sealed class hierarchy for customer tier configurations
 */
sealed class CustomerTier(val name: String, val color: ThemeColor) {
    object BlueTier : CustomerTier("Blue",    ThemeColor.ResourceColor.ThemeLightBlueRes)

    object GreenTier : CustomerTier("Green",  ThemeColor.ResourceColor.ThemeLightGreenRes)
    object GoldTier : CustomerTier("Gold",     ThemeColor.ResourceColor.ThemeLightGoldRes)
    object PlatinumTier : CustomerTier("Platinum", ThemeColor.ResourceColor.GreyText2Res)
    object SilverTier : CustomerTier("Silver", ThemeColor.ResourceColor.BlackOpacity0Res)
}
