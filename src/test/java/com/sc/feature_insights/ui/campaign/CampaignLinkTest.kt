/*
 * The member-get-member campaign link as the app joins it: CampaignFragment (mgmcampaign
 * of nav_insights, opened by its deep link with p, intcid and cid), with the manifest's modules,
 * leaves the screen and hands the campaign address to PaymentActions.submitPayment: the primary
 * URL of the app's language, the check letter of the ICM id's last seven digits and those digits,
 * then the link's promo and campaign arguments. Without an ICM id it shows the error dialog instead.
 */
package com.sc.feature_insights.ui.campaign

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.fragment.app.FragmentActivity
import app.i18n.Translator
import app.localization.AppConfig2
import app.payment.ActionResult
import app.storage.SecureStorage
import app.ui.callbacks.PaymentActions
import com.sc.core_config.domain.entities.URL
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.sc.ui_components.dialog.DialogManager
import dialog.DialogConfig
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    private val submitted = mutableListOf<String>()
    private val dialogs = mutableListOf<DialogConfig>()
    private var icmId = "99001234567"

    @Before
    fun setUp() {
        startManifestKoin(app, module {
            // In place of what hidden strings stop: the pinned client and the configuration.
            single { OkHttpClient() }
            single<AppConfig2> {
                stub { name, _ ->
                    when (name) {
                        "getVersionName" -> "en"
                        "getPrimaryUrl" -> URL(udpPrimaryUrlEn = "https://mgm.example.invalid/en", udpPrimaryUrlOther = "https://mgm.example.invalid/other")
                        else -> null
                    }
                }
            }
            single<SecureStorage> { stub() }
            single<app.ui.SessionStore> { stub { name, _ -> if (name == "getSessionId") icmId else null } }
            single<Translator> { stub { name, args -> if (name == "get") "t:" + args[0] else null } }
            single<DialogManager> { stub { name, args -> if (name == "show") dialogs += args[0] as DialogConfig; null } }
            single<PaymentActions> {
                stub { name, args ->
                    if (name == "submitPayment") ActionResult.Empty.also { submitted += args[0] as String } else null
                }
            }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openCampaign() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Navigation.setViewNavController(activity.findViewById<android.view.View>(android.R.id.content)!!, NavController(activity))
        val fragment = CampaignFragment().apply {
            arguments = Bundle().apply {
                putString("p", "spring")
                putString("cid", "c42")
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCampaignAddressCarriesTheCheckLetterAndTheLinksArguments() {
        openCampaign()

        // 1+2+3+4+5+6+7 = 28, so the check digit is 10 - 8 = 2: 'B'. The fixed pieces are hidden
        // strings (their tokens): the path (1190), the query prefix (1189), the promo (1185) and
        // campaign (1186) keys and the separator (1188).
        assertEquals(
            listOf("https://mgm.example.invalid/en" + "s1190" + "B1234567" + "s1189" + "s1185spring" + "s1188" + "s1186c42"),
            submitted,
        )
    }

    @Test
    fun withoutAnIcmIdTheErrorDialogShowsAndNothingIsSubmitted() {
        // The id the fragment takes for "none" is hidden string 1181 (its token here).
        icmId = "s1181"
        openCampaign()

        assertEquals(emptyList<String>(), submitted)
        // Title, message and the one button are the translations of hidden keys 1194-1196.
        assertEquals(listOf(Triple("t:s1194", "t:s1195", listOf("t:s1196"))), dialogs.map { Triple(it.title, it.content, it.btnList) })
    }
}
