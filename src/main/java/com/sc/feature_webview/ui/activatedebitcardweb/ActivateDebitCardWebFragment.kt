/*
 * Loads the debit card activation web page once the user is authenticated. It observes the view
 * model's state, then asks it for a random challenge. On success it joins the card number with the
 * challenge and encrypts it with the returned modulus and exponent. That value, together with
 * application, card, language and session values, fills placeholders in the navigation's URL
 * template before the page loads. Loading shows a spinner, and an error hides it and shows a view
 * whose action pops back.
 */
package com.sc.feature_webview.ui.activatedebitcardweb

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sc.core_starter.i18n.Language
import com.sc.feature_webview.R
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui_components.error.ErrorView
import config.AppConfigService
import crypto.CardEncryption
import app.card.ActivateDebitCardWebFragmentArgs
import eqwhbtf.an_2
import io.ktor.http.encodeURLParameter
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.session3.AuthManager as UserSessionService

class ActivateDebitCardWebFragment : CordovaBaseFragment() {
    private val viewModel: ActivateDebitCardWebViewModel by viewModel()
    private val navArgs: ActivateDebitCardWebFragmentArgs by navArgs()

    private val sessionService: UserSessionService by inject()
    val configService: AppConfigService by inject()

    override val isShowTitleBar: Boolean
        get() = false

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val isNeedAccessToken: Boolean
        get() = false

    override val title: String
        get() = an_2.a(23358)

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // The observer is bound to the view lifecycle, so state updates stop reaching the UI once
        // the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ActivateDebitCardWebState.Loading -> {
                    showLoading()
                }

                is ActivateDebitCardWebState.Success -> {
                    // The card number is joined with the challenge, encrypted with the given key and URL-encoded
                    val encryptedCardNumber =
                        CardEncryption.encryptCardNumber(
                            value = navArgs.cardNum + an_2.a(28971) + state.result.base64Challenge,
                            modulus = state.result.modulus,
                            exponent = state.result.exponent,
                        )
                            .encodeURLParameter(false)

                    val applicationCode = configService.getAppConfig().applicationCode
                    val cardSeq = navArgs.cardSeq
                    // Compares the upper-cased configured language with the enum name, so "en" or
                    // "En" both match EN; every other language falls to the second value.
                    val language = if (configService.getLanguage().uppercase(Locale.ROOT) == Language.EN.name) {
                        an_2.a(28976)
                    } else {
                        an_2.a(28977)
                    }
                    val sessionPath = sessionService.path

                    // Keys are placeholder names and values are their substitutions; mapOf keeps
                    // insertion order, so replacements run in the listed order.
                    val map =
                        mapOf(
                            an_2.a(28972) to encryptedCardNumber,
                            an_2.a(28973) to applicationCode,
                            an_2.a(28974) to cardSeq,
                            an_2.a(28978) to language,
                            an_2.a(28979) to sessionPath,
                        )

                    var urlTemplate = navArgs.urlTemplate
                    for ((key, value) in map) {
                        // Each key is wrapped in the same prefix and suffix to form its
                        // placeholder; replace swaps every occurrence, and a placeholder missing
                        // from the template leaves it unchanged.
                        val placeholder = an_2.a(28980) + key + an_2.a(28981)
                        urlTemplate = urlTemplate.replace(placeholder, value)
                    }

                    loadUrl(urlTemplate)
                }

                is ActivateDebitCardWebState.Error -> {
                    hideLoading()

                    // If the view is already gone or has no such compose view, no error view is
                    // shown.
                    view?.findViewById<ComposeView>(R.id.errorComposeView)?.setContent {
                        ErrorView {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }

        viewModel.getRandomChallenge()
    }
}
