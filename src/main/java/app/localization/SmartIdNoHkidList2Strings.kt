/*
 * Gives the second no-HKID list entry's title, and unlike the first entry, only a title key is
 * resolved, with no placeholders.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated

object SmartIdNoHkidList2Strings {
    val smartIdNoHkidList2Title: String
        @JvmStatic
        @Composable
        @NoCoverageGenerated
        get() = LocalTranslations.current.resolve(key = "unifiedOnboarding.smartIdCardScreen.noHKID.list.label2.title", null)
}
