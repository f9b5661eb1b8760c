/*
 * Serves as the base view model for help screens. Its dependencies come from Koin lazily, on first
 * access. It also holds a toggle flow, a Compose checkbox state and a fixed topic list. Its
 * localize helper picks an action value's text by the app's language, and subclasses supply the
 * title text.
 */
package com.sc.feature_authentication.ui.helpAndAbout

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_config.domain.entities.FaqHelpDetailProperty
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.FaqHelpDetailItemActionValue
import com.sc.core_starter.i18n.Language
import com.sc.ui_resources.IconResolver
import eqwhbtf.an_2
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

abstract class HelpAndAboutViewModel : ViewModel(), KoinComponent {
    var savedState: Bundle? = null

    /**
     * Each Koin lookup runs on first access rather than at construction, so a binding that is
     * missing only fails when the property is first read.
     */
    protected val dataSource by lazy { get<AppInfoProvider>() }
    /**
     * Menu actions use this translator as a lookup table, passing in a key and getting back the
     * string they act on.
     */
    val urlMap by lazy { get<Translator>() }

    /**
     * Flipped by LanguageSwitchAction, so collectors see a change on every switch rather than a
     * fixed true or false meaning.
     */
    val languageChanged = MutableStateFlow(false)

    val uiResources by lazy { get<IconResolver>() }
    val localeProvider by lazy { get<AppConfig2>() }
    val languageManager by lazy { get<LanguageManager>() }

    /**
     * The lookup uses a named qualifier, so it only matches a FeatureConfig bound under that name.
     */
    val featureConfig by lazy { get<FeatureConfig<List<FaqHelpDetailProperty>>>(named(an_2.a(39358))) }

    val label = an_2.a(39359)
    val checkedState = mutableStateOf(false)

    val helpTopics = listOf(
        an_2.a(39360),
        an_2.a(39361),
        an_2.a(39362),
        an_2.a(39363),
        an_2.a(39364),
        an_2.a(39365),
        an_2.a(39366),
        an_2.a(39367),
        an_2.a(39368),
        an_2.a(39369),
        an_2.a(39370),
        an_2.a(39371),
        an_2.a(39372)
    )

    @Composable
    abstract fun getTitleText(): String

    abstract fun getTitle(): String

    /** The handler the screen registers for HANDLE_LANGUAGE items: flips languageChanged. */
    fun handleLanguage(): () -> Unit = LanguageSwitchAction(this)

    // Picks the text of the action value that matches the current app language.
    fun localize(value: FaqHelpDetailItemActionValue): String {
        // The version name is uppercased before it is compared with the enum names, so "zh_cn"
        // becomes "ZH_CN" and selects quaternaryText. Any value without a branch throws.
        return when (localeProvider.versionName.uppercase()) {
            Language.EN.name -> value.secondaryText
            Language.ZH_HK.name -> value.tertiaryText
            Language.ZH_CN.name -> value.quaternaryText
            else -> throw Exception(an_2.a(39374))
        }
    }
}
