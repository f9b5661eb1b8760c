/*
 * Returns the localized labels for a selected NPS rating band: zero to six, seven to eight, nine,
 * or ten. Each function reads the translations from LocalTranslations.current at composition time
 * and resolves one fixed key with no placeholder map, so nothing is cached between calls.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

/**
 * Leaf localization object for NPS rating selection labels.
 *
 * Keys: `npsSurvey.selectedRating.label.ZeroToSix`, `npsSurvey.selectedRating.label.SevenToEight`,
 *       `npsSurvey.selectedRating.label.Nine`, `npsSurvey.selectedRating.label.Ten`
 */
internal object NpsRatingLabels {

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun zeroToSixLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("npsSurvey.selectedRating.label.ZeroToSix", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun sevenToEightLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("npsSurvey.selectedRating.label.SevenToEight", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun nineLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("npsSurvey.selectedRating.label.Nine", null)
    }

    @JvmStatic
    @Composable
    @NoCoverageGenerated
    fun tenLabel(): String {
        val translations = LocalTranslations.current
        return translations.resolve("npsSurvey.selectedRating.label.Ten", null)
    }
}
