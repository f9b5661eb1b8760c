/*
 * Supplies two labels and three notes for an onboarding content section, plus a sub-label for the
 * first label in a nested object. Every function resolves a fixed key from the current
 * composition's translations with a null argument map and infers its return type from resolve.
 */
package app.localization

import androidx.compose.runtime.Composable
import com.sc.core_config.LocalTranslations
import com.sc.core_utils.NoCoverageGenerated
import kotlin.jvm.JvmStatic

object EtcContentStrings {

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun label1() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.etc.content.label1", params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun label2() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.etc.content.label2", params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun note1() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.etc.content.note1", params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun note2() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.etc.content.note2", params = null
    )

    @NoCoverageGenerated
    @Composable
    @JvmStatic
    fun note3() = LocalTranslations.current.resolve(
        key = "unifiedOnboarding.etc.content.note3", params = null
    )



    /**
     * The nested object's key extends label1's key with .subLabel, so the sub-label is kept
     * alongside the label it belongs to in the translation keys.
     */
    object EtcLabel1Strings {

        @NoCoverageGenerated
        @Composable
        @JvmStatic
        fun label1SubLabel() = LocalTranslations.current.resolve(
            key = "unifiedOnboarding.etc.content.label1.subLabel",
            params = null
        )
    }
}
