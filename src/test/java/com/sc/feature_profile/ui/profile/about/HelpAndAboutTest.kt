/*
 * Help & About as the app joins it: nav_authentication's about screen (AboutFragment)
 * (the same AboutFragment is nav_profile's signed-in about page)
 * shows the shared help screen with the view model the authentication modules give
 * (HelpAboutViewModelImpl). Its groups and rows are the configured FAQ/help items; a link row
 * opens, in a Custom Tab, the address that the translations give for the row's text in the app's
 * language (the Hong Kong Chinese text for zh_hk). Standing apart: the configuration service
 * (the help items and the language switch come under hidden qualifiers 39358 and 34330, bound
 * here under those names) and the translations.
 */
package com.sc.feature_profile.ui.profile.about

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.common.AppInfoProvider
import app.i18n.Translator
import app.localization.AppConfig2
import auth.AuthProvider
import com.sc.core_config.domain.entities.FaqHelpDetailItem
import com.sc.core_config.domain.entities.FaqHelpDetailItemAction
import com.sc.core_config.domain.entities.FaqHelpDetailItemActionValue
import com.sc.core_config.domain.entities.FaqHelpDetailProperty
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.MultiLanguageDiff
import com.sc.core_starter.startManifestKoin
import com.sc.feature_authentication.ui.helpAndAbout.HelpAndAboutViewModel
import com.sc.feature_melvavo.stub
import com.sc.layOut
import com.sc.showFragment
import com.sc.shownTexts
import eqwhbtf.an_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpAndAboutTest {

    private val app = RuntimeEnvironment.getApplication()

    private val words = mapOf(
        "help.group.contact" to "Contact",
        "help.link.hk" to "https://help.example.invalid/zh-hk",
        "help.link.en" to "https://help.example.invalid/en",
    )

    private val help = listOf(
        FaqHelpDetailProperty(
            "help.group.contact",
            listOf(
                FaqHelpDetailItem(
                    title = "Call the hotline",
                    action = FaqHelpDetailItemAction(
                        "LINK",
                        FaqHelpDetailItemActionValue(secondaryText = "help.link.en", tertiaryText = "help.link.hk", quaternaryText = "help.link.cn")
                    )
                )
            )
        )
    )

    @After
    fun stop() = stopKoin()

    private var language = ""

    private fun startApp(language: String) {
        this.language = language
        startManifestKoin(app, module {
            single<AppConfig2> { stub { name, _ -> if (name == "getVersionName") this@HelpAndAboutTest.language else null } }
            single<AppInfoProvider> { stub() }
            single<AuthProvider> { stub() }
            single<Translator> { stub { name, args -> if (name == "get") words[args[0]] ?: args[0] else null } }
            single(named(an_2.a(39358))) { FeatureConfig(help) }
            // One language only: no language switch row (hidden qualifier 34330).
            single(named(an_2.a(34330))) { MultiLanguageDiff(enabled = false) }
        })
    }

    @Test
    fun aLinkRowOpensTheAddressOfItsTextInTheAppsLanguage() {
        startApp("zh_hk")
        val fragment = AboutFragment()
        val activity = showFragment(fragment)

        val texts = shownTexts(fragment.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Contact", "Call the hotline")))

        click(fragment.requireView(), "Call the hotline")
        layOut(fragment)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example.invalid/zh-hk", opened.dataString)
    }

    // localize: zh_cn takes the simplified Chinese text, en the English one, any other language none.
    @Test
    fun eachLanguageTakesItsOwnTextAndAnyOtherIsRefused() {
        startApp("zh_cn")
        val viewModel = GlobalContext.get().get<HelpAndAboutViewModel>()
        val value = help[0].items[0].action.value

        assertEquals("help.link.cn", viewModel.localize(value))
        language = "en"
        assertEquals("help.link.en", viewModel.localize(value))
        language = "fr"
        assertThrows(Exception::class.java) { viewModel.localize(value) }
    }

    // Clicks the nearest clickable node that holds the first node showing the text.
    private fun click(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        var node: SemanticsNode? = roots(view).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
