/*
 * Spacing sets for screens of different widths; ProtonComposeTheme picks one by the screen width
 * and publishes it through LocalAppDimens.
 */
package dimensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Dimens(
    val paddingSmall: Dp,
    val paddingMedium: Dp,
    val paddingLarge: Dp,
)

object DimensDefaults {
    val Small = Dimens(paddingSmall = 4.dp, paddingMedium = 8.dp, paddingLarge = 12.dp)
    val Medium = Dimens(paddingSmall = 8.dp, paddingMedium = 16.dp, paddingLarge = 24.dp)
    val Large = Dimens(paddingSmall = 12.dp, paddingMedium = 20.dp, paddingLarge = 32.dp)
    val XLarge = Dimens(paddingSmall = 16.dp, paddingMedium = 24.dp, paddingLarge = 40.dp)
}
