/*
 * Shows a popup that lists debit-card benefits, with a terms checkbox and an apply button, and
 * ties it to navigation, secure storage and analytics. RequestDebitCardBenefitScreenRoute holds
 * the agreement state and builds the callbacks. RequestDebitCardBenefitScreen sends screen
 * analytics once and builds the translated benefit items. BenefitForRequestDebitCard only lays
 * them out. Agreement flows one way: the checkbox and the link both open a terms web view, and
 * only closing that dialog sets isAgreed, which enables the apply button; apply then reads stored
 * values to pick one of three destinations.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_starter.i18n.Language
import com.sc.feature_portfolio.holdings.HoldingsBehavior
import com.sc.feature_portfolio.multi_currency.debit_card.MultiCurrencyDebitCardFragment
import com.sc.feature_portfolio.navigation.LocalNavigator
import com.sc.feature_portfolio.navigation.PortfolioInnerNavigationActions
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.checkbox.ProtonCheckbox
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.toolBarLocal
import com.sc.ui_components.compose.LocalFragment
import com.sc.ui_components.popupscreen.PopupScreen
import app.localization.AppConfig2
import strings.StringDecryptor
import app.i18n.translate
import app.theme.ThemeColor
import typography.AppTextStyles
import unnamed.OperationAnalyticsID
import storage.SecureStorage
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext

/**
 * Stateless layout. The checkbox never toggles itself, because onCheckedChange ignores the new
 * value and calls onTncClicked. The checkmark changes only when the caller passes a new isAgreed.
 */
@Composable
fun BenefitForRequestDebitCard(
    title: String,
    benefits: List<HoldingsIconItem>,
    isAgreed: Boolean,
    onCloseClicked: () -> Unit,
    onApplyNowClicked: () -> Unit,
    onTncClicked: () -> Unit
) {
    // The popup title comes from StringDecryptor, not from the title parameter, and dismissing the
    // popup forwards to onCloseClicked.
    PopupScreen(title = StringDecryptor.decrypt(40502), loading = false, onCloseClick = {
        onCloseClicked.invoke()
    }) {
        // SpaceBetween pushes the footer column to the bottom of the popup.
        Column(
            Modifier.fillMaxSize().padding(top = 30.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f, fill = false) lets the scrolling list take only the height it needs, up
            // to the space left, so the footer stays visible when there are many benefits.
            Column(
                Modifier
                    .padding(horizontal = 20.dp)
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(text = title, style = AppTextStyles.title)
                // Each benefit becomes a row with the icon on the left and the label above a
                // secondary-coloured description, with 30dp above every row.
                benefits.forEach { benefit ->
                    Row(
                        modifier = Modifier.padding(
                            top = 30.dp
                        )
                    ) {
                        ProtonIcon(
                            icon = benefit.icon,
                            modifier = Modifier.padding(end = 23.dp),
                        )

                        Column() {
                            Text(text = benefit.label, style = AppTextStyles.body)
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = benefit.description,
                                style = AppTextStyles.body.copy(
                                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor()
                                )
                            )
                        }
                    }
                }

                // Keeps the last benefit clear of the footer when scrolled to the end.
                Spacer(modifier = Modifier.height(40.dp))
            }
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor())
                    .padding(start = 15.dp, end = 15.dp, bottom = 24.dp)
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 6.dp)
                ) {
                    // Both strings are translated through the toolbar localization config, and
                    // clickableText must occur inside originalStr for the styling and the hit test
                    // to line up.
                    val localizationConfig = toolBarLocal.current
                    val originalStr = localizationConfig.translate(StringDecryptor.decrypt(41194), null)
                    val clickableText = localizationConfig.translate(StringDecryptor.decrypt(41195), null)
                    ProtonCheckbox(
                        modifier = Modifier.size(24.dp),
                        checked = isAgreed,
                        onCheckedChange = {
                            onTncClicked.invoke()
                        })
                    Spacer(modifier = Modifier.width(10.dp))
                    // The whole text is shown; only the embedded clickable part is styled and annotated
                    val securedPrivacyPolicyText = buildAnnotatedString {
                        val startIndex = originalStr.indexOf(clickableText)
                        val endIndex = startIndex + clickableText.length
                        append(originalStr)
                        addStyle(
                            SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()),
                            startIndex,
                            endIndex
                        )
                        // The annotation uses the clickable text as both tag and item. The onClick
                        // below does not read it back and recomputes the range instead.
                        addStringAnnotation(clickableText, clickableText, startIndex, endIndex)
                    }
                    // onClick receives a character offset, and the range excludes its end offset.
                    // Offsets from startIndex up to but not including endIndex open the terms, and
                    // taps elsewhere are ignored.
                    ClickableText(securedPrivacyPolicyText, onClick = { offset ->
                        val startIndex = originalStr.indexOf(clickableText)
                        val endIndex = startIndex + clickableText.length
                        if (offset in startIndex until endIndex) {
                            onTncClicked.invoke()
                        }
                    }
                    )
                }
                // Applying stays disabled until isAgreed is true, which only the terms dialog's
                // close callback sets.
                ProtonButton(
                    onClick = onApplyNowClicked,
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    enabled = isAgreed,
                ) {
                    Text(text = StringDecryptor.decrypt(40512))
                }
            }
        }
    }
}

/**
 * Adds analytics and the fixed benefit content to the layout, and passes the caller's callbacks
 * through unchanged.
 */
@Composable
fun RequestDebitCardBenefitScreen(
    isAgreed: Boolean,
    onApplyNowClicked: () -> Unit,
    onTncClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    // Keyed on Unit, so the screen tracking, page-loaded and navigation page events fire once each
    // time the screen enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        val analytics = StandardAnalytics.getInstance()
        analytics.trackScreen(AppKey.McyDebitCardPropositionScreen.value)
        analytics.firePageLoaded()
        analytics.sendPage(OperationAnalyticsID.navigation.value)
    }
    val localizationConfig = toolBarLocal.current
    // The three benefits are rebuilt and retranslated on every recomposition, always in the order
    // shopping cart, globe, student.
    val benefits = listOf(
        HoldingsIconItem(
            icon = ProtonIcons.ShoppingCart,
            label = localizationConfig.translate(StringDecryptor.decrypt(40506), null),
            description = localizationConfig.translate(StringDecryptor.decrypt(40507), null)
        ),
        HoldingsIconItem(
            icon = ProtonIcons.GlobeHemisphereWest,
            label = localizationConfig.translate(StringDecryptor.decrypt(40508), null),
            description = localizationConfig.translate(StringDecryptor.decrypt(40509), null)
        ),
        HoldingsIconItem(
            icon = ProtonIcons.Student,
            label = localizationConfig.translate(StringDecryptor.decrypt(40510), null),
            description = localizationConfig.translate(StringDecryptor.decrypt(40511), null)
        )
    )
    val title = localizationConfig.translate(StringDecryptor.decrypt(40512), null)
    BenefitForRequestDebitCard(
        title = title,
        benefits = benefits,
        isAgreed = isAgreed,
        onCloseClicked = {
            onCloseClicked.invoke()
        },
        onApplyNowClicked = {
            onApplyNowClicked.invoke()
        },
        onTncClicked = {
            onTncClicked.invoke()
        })
}

/**
 * Each default dependency is created inside remember. The view model comes from the hosting
 * fragment through Koin, and the config and navigation actions come from Koin's global context, so
 * recomposition reuses the same instances.
 */
@Composable
fun RequestDebitCardBenefitScreenRoute(
    deeplinkUrl: String,
    holdingsViewModel: HoldingsBehavior = LocalFragment.current.let { fragment ->
        remember(null, null) {
            fragment.getViewModel<HoldingsBehavior>(qualifier = null, parameters = null)
        }
    },
    config: AppConfig2 = remember { GlobalContext.get().get<AppConfig2>() },
    innerNavigationActions: PortfolioInnerNavigationActions = remember {
        GlobalContext.get().get<PortfolioInnerNavigationActions>()
    }
) {
    val storageHelper = remember { GlobalContext.get().get<SecureStorage>() }
    // rememberSaveable keeps the agreement across configuration changes, and its false start means
    // the apply button is disabled on first entry.
    var isAgreed by rememberSaveable { mutableStateOf(false) }
    // Holds the configured language, reporting the EN name until the config flow emits.
    var language = config.configStateFlow
        .collectAsState(initial = Language.EN.name)
    val navigation = LocalNavigator.current
    val fragment = LocalFragment.current
    val context = LocalContext.current
    // Apply sends its CTA event, then loads a count and a state from SecureStorage; the count is
    // parsed with toInt. A matching state with a count above 1 (say 3) shows the multi-currency
    // sheet. The same state with a count of exactly 1 opens a stored deep link. Any other
    // combination, including a count of 0, opens deeplinkUrl.
    val onApplyNowClicked = {

        StandardAnalytics.getInstance()
            .sendPage(OperationAnalyticsID.McyDebitCardPropositionApplyNowCTA.value)
        val storedCount = storageHelper.getString(
            StringDecryptor.decrypt(25132),
            StringDecryptor.decrypt(25133)
        )
        val storedState = storageHelper.getString(
            StringDecryptor.decrypt(25134),
            StringDecryptor.decrypt(25135)
        )
        val count = storedCount.toInt()
        if (storedState == StringDecryptor.decrypt(
                25136
            ) && count > 1
        ) {
            // Writes new values for the state key and the count key before leaving, so the next
            // tap works from the updated pair.
            storageHelper.putString(
                StringDecryptor.decrypt(25134),
                StringDecryptor.decrypt(25137)
            )
            storageHelper.putString(
                StringDecryptor.decrypt(25132),
                StringDecryptor.decrypt(25133)
            )

            // The benefit screen is popped first, then the sheet is shown on the hosting
            // fragment's child fragment manager under a fixed tag.
            navigation.popBackStack()
            MultiCurrencyDebitCardFragment().show(
                fragment.childFragmentManager,
                StringDecryptor.decrypt(25139)
            )
        } else if (storedState == StringDecryptor.decrypt(
                25136
            ) && count == 1
        ) {
            storageHelper.putString(
                StringDecryptor.decrypt(25134),
                StringDecryptor.decrypt(25137)
            )
            storageHelper.putString(
                StringDecryptor.decrypt(25132),
                StringDecryptor.decrypt(25133)
            )
            // The stored deep link is read after the reset, from its own key.
            val deepLink = storageHelper.getString(
                StringDecryptor.decrypt(25140),
                StringDecryptor.decrypt(25135)
            )

            navigation.popBackStack()
            // The same link goes both to the inner navigation actions and to the view model's
            // openUrl with the current context.
            innerNavigationActions.openDeepLink(deepLink)
            holdingsViewModel.openLink(context, deepLink)
        } else {
            // Fallback path: leaves this screen and opens the deeplinkUrl the route was given.
            navigation.popBackStack()
            innerNavigationActions.openDeepLink(deeplinkUrl)
            holdingsViewModel.openLink(context, deeplinkUrl)
        }
    }

    // Chooses one of two terms URLs by whether the uppercased language equals EN; the inner
    // language variable holds that URL. Closing the dialog is the only path that sets isAgreed to
    // true.
    val onTncAccepted = {
        val language =
            if (language.value.toString().uppercase() == Language.EN.name) StringDecryptor.decrypt(
                25143
            ) else StringDecryptor.decrypt(
                25144
            )
        // The dialog has no product-title, checkbox or page-loaded parameters: the translated
        // product title (getTitle) is not shown and the terms page gets no checkbox of its own.
        TnCWebviewDialogFragment(
            filePath = language,
            primaryButtonText = translate(StringDecryptor.decrypt(25145)),
            onCloseCallback = {
                isAgreed = true
            },
        ).show(fragment.childFragmentManager, StringDecryptor.decrypt(25147))
    }
    // Sends the close-CTA event before popping, so the event is recorded while still on this
    // screen.
    val onCloseClicked = {
        StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.CloseScreenCTA.value)
        navigation.popBackStack()
    }
    // Passes the terms handler as onTncClicked, so both the checkbox and the link open the terms
    // dialog rather than toggling agreement directly.
    RequestDebitCardBenefitScreen(
        isAgreed = isAgreed,
        onCloseClicked = onCloseClicked,
        onApplyNowClicked = onApplyNowClicked,
        onTncClicked = onTncAccepted
    )
}
