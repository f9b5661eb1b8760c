/*
 * On view creation, the fragment tracks the screen, asks the nav controller to go up, and then
 * branches inside a coroutine on the session id. If the id matches one fixed value, it records an
 * error event and shows a one-button error dialog built from translated strings. Any other id
 * produces a campaign URL that goes to PaymentActions.submitPayment. That URL joins a
 * language-specific base, a check letter plus the id's last seven digits, and an optional query
 * built from the redirect URI and the promo, campaign and intercept navigation arguments.
 */
package com.sc.feature_insights.ui.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.localization.AppConfig2
import app.i18n.Translator
import app.session3.SessionStore
import app.ui.callbacks.PaymentActions
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_starter.i18n.Language
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.utils.TrackGenericPopupErrorUtils
import dialog.DialogConfig
import eqwhbtf.an_2
import insights.CampaignFragmentArgs
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.ui.SessionStore as AppSessionStore
import unnamed.OperationAnalyticsID

class CampaignFragment : CordovaBaseFragment() {

    val configService: AppConfig2 by inject()

    private val contentIdProvider: AppSessionStore by inject()

    private val interactor: PaymentActions by inject()

    private val dialogHandler: DialogManager by inject()

    private val stringResources: Translator by inject()

    private val navArgs: CampaignFragmentArgs by navArgs()

    private val userSession: SessionStore by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen, page-loaded and navigation events fire on every onCreateView, before the
        // base fragment builds the view.
        StandardAnalytics.getInstance().trackScreen(AppKey.MgmScreen.value)
        StandardAnalytics.getInstance().firePageLoaded()
        StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.navigation.value)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The up navigation is requested first; the work below is launched afterwards on
        // lifecycleScope, so it is cancelled if this fragment's lifecycle is destroyed first.
        findNavController().navigateUp()
        val icmId = contentIdProvider.getSessionId()
        lifecycleScope.launch {
            if (icmId == an_2.a(1181)){
                TrackGenericPopupErrorUtils.trackEventWithoutParams(
                    OperationAnalyticsID.CampaignMGMError.value,
                    an_2.a(1191),
                    an_2.a(1192),
                    an_2.a(1193)
                )

                val title = stringResources[an_2.a(1194)]
                val message = stringResources[an_2.a(1195)]
                val buttonText = stringResources[an_2.a(1196)]
                // The dialog gets exactly one button, labelled with the translated text.
                val list = listOf(buttonText)
                DialogManager.DialogHelpers.showWithDefaultCallback(dialogHandler, DialogConfig(
                    title = title,
                    content = message,
                    icon = ProtonIcons.XRedCircle,
                    dialogMode = DialogMode.Error,
                    btnList = list
                ))

            }else{
                // The English base URL is used only when getVersionName equals the lowercase name
                // of Language.EN; every other value takes otherUrl.
                val currentLanguage =
                    if (configService.versionName == Language.EN.name.lowercase()) {
                        configService.primaryUrl.udpPrimaryUrlEn
                    } else {
                        configService.primaryUrl.udpPrimaryUrlOther
                    }
                val sessionID = contentIdProvider.getSessionId();

                // If the id is shorter than seven characters, takeLast returns the whole id; any
                // non-digit character makes toInt throw NumberFormatException.
                val lastDigits = sessionID.takeLast(7)
                val intArray = lastDigits.map { it.toString().toInt() }

                // The result is always 1 to 10; for example, "1234567" sums to 28, 28 % 10 = 8, 10
                // - 8 = 2, giving 'B', while a sum of 30 gives 10 and 'K'.
                val checkDigit = 10 - intArray.sum() % 10

                val cDigit = when (checkDigit) {
                    1 -> 'A'
                    2 -> 'B'
                    3 -> 'C'
                    4 -> 'D'
                    5 -> 'E'
                    6 -> 'F'
                    7 -> 'G'
                    8 -> 'H'
                    9 -> 'J'
                    10 -> 'K'
                    else -> throw IllegalAccessException(an_2.a(1183) + checkDigit)
                }
                // The redirect URI and the promo, campaign and intercept arguments are appended in
                // that order, each only when it is non-blank.
                val stringBuilder = StringBuilder()
                val queryString = stringBuilder.apply {
                    val redirectUrl = userSession.redirectUrl
                    if (!redirectUrl.isNullOrBlank()) {
                        append(an_2.a(1184) + redirectUrl)

                    }
                    val promo = navArgs.p
                    if (!promo.isNullOrBlank()) {
                        // The separator is written only when something is already in the builder,
                        // so it appears between parameters and never before the first one.
                        if (this.isNotEmpty()) {
                            append(an_2.a(1188))
                        }
                        append(an_2.a(1185) + promo)
                    }
                    val campaignId = navArgs.cid
                    if (!campaignId.isNullOrBlank()) {
                        if (this.isNotEmpty()) {
                            append(an_2.a(1188))
                        }
                        append(an_2.a(1186) + campaignId)
                    }
                    val intercept = navArgs.intcid
                    if (!intercept.isNullOrBlank()) {
                        if (this.isNotEmpty()) {
                            append(an_2.a(1188))
                        }
                        append(an_2.a(1187) + intercept)
                    }
                }.toString()
                // The result is the base URL, a fixed segment, the check letter and the seven
                // digits; the query, with its prefix, is added only when at least one parameter
                // was appended.
                val url = currentLanguage + an_2.a(1190) + cDigit + lastDigits +
                    (if (queryString.isNotEmpty()) an_2.a(1189) + queryString else an_2.a(1181))
                interactor.submitPayment(url)
            }
        }
    }

    override val title: String get() = an_2.a(20853)

    /**
     * Together with the other overrides, this configures the base web-view fragment: no title bar,
     * window-open handling overridden, and no access token required.
     */
    override val isShowTitleBar: Boolean = false

    override val isOverrideWindowOpen: Boolean = true
    override val isNeedAccessToken: Boolean = false
}
