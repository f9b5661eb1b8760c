/*
 * Gives the third no-HKID list entry's title, resolved from LocalTranslations.current during
 * composition with a null substitution map.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SmartIdNoHkidList3Strings {
    val smartIdNoHkidList3Title: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.list.label3.title", null)
}
