/*
 * Holds the discovery screen's two tab titles and picks one of four labels, depending on the
 * feature flag in CommonConfigProvider and on whether the current language is ZH_HK.
 */
package com.sc.feature_cyroria.ui.telraro

import app.config5.CommonConfigProvider
import com.sc.core_starter.i18n.Language
import crypto.StringLookup
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DiscoverConfig : KoinComponent {
    /**
     * Resolved through Koin on first access.
     */
    private val service: CommonConfigProvider by inject()

    val tabs: List<String> = listOf(StringLookup.lookup(44669), StringLookup.lookup(44670))

    fun getTabLabel(): String {
        // The language code ("en", "zh_HK") is uppercased with Locale.ROOT so it matches enum
        // names whatever the device locale is; valueOf throws if no constant matches.
        val language = Language.valueOf(service.locale.toString().uppercase(Locale.ROOT))

        return if (service.isFeatureEnabled()) {
            if (language.name == Language.ZH_HK.name) StringLookup.lookup(44672)
            else StringLookup.lookup(44673)
        } else {
            if (language.name == Language.ZH_HK.name) StringLookup.lookup(44674)
            else StringLookup.lookup(44675)
        }
    }

}
