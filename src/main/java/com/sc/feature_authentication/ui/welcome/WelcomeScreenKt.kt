/*
 * Builds the pre-login welcome screen: a cropped full-screen headline image with a help icon,
 * header, offers or text carousel, and action buttons drawn over it. Which buttons and whether
 * offers appear depend on the WelcomeState from WelcomeViewModel. Pega ID updates from
 * PegaIDCacheData are saved to secure storage when none is stored yet. Each of those updates, and
 * the ON_CREATE lifecycle event, triggers a fetch of new-to-bank customer offers. The registration
 * dialog is shown while the view model's showRegisterDialog LiveData holds true. The button
 * callbacks pass true to it and the dialog's dismiss passes false.
 */
package com.sc.feature_authentication.ui.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberImagePainter
import com.google.accompanist.insets.systemBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.analytics.model.PegaIDCacheData
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.core_authentication.util.LanguageManager
import com.sc.core_logger.Logger
import com.sc.core_model.entities.CtaLinkEntity
import com.sc.core_model.entities.OfferEntity
import com.sc.core_model.entities.OutcomeType
import com.sc.core_model.entities.getQuickActionLink
import com.sc.core_utils.hasText
import com.sc.feature_authentication.ui.login.LoginViewModel
import com.sc.feature_authentication.ui.login.Routes
import com.sc.feature_authentication.ui.welcome.button.WelcomeAppInProgress
import com.sc.feature_authentication.ui.welcome.button.WelcomeNewUser
import com.sc.feature_authentication.ui.welcome.button.WelcomeNoSignUp
import com.sc.feature_authentication.ui.welcome.carousel.WelcomeCarousel
import com.sc.feature_authentication.ui.welcome.dialog.RegisterDialog
import com.sc.feature_authentication.ui.welcome.header.WelcomeHeader
import com.sc.feature_authentication.utils.ComposableLifeCycle
import com.sc.feature_offers.prelogin.ui.PreloginOffersBannerView
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_utils.BackPressHandler
import eqwhbtf.an_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import storage.SecureStorage
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun WelcomeScreen(
    loginViewModel: LoginViewModel,
    navHostController: NavHostController,
    fragment: Fragment,
    welcomeViewModel: WelcomeViewModel = getViewModel(),
    onGotoLoginClick: () -> Unit,
    onHelpAndAboutClick: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Local controller used only to report destination changes
    val navController = rememberNavController()
    // DestinationTracker then resets ScreenTracker and sets a new screen id on each destination
    // change of this local controller. Added once per controller and removed on dispose.
    DisposableEffect(navController) {
        navController.addOnDestinationChangedListener(DestinationTracker)
        onDispose { navController.removeOnDestinationChangedListener(DestinationTracker) }
    }
    // Both are resolved through Koin. Secure storage holds the Pega ID, and the language manager
    // opens the locale dialog for the NoSignUp buttons.
    val secureStorageHelper = get<SecureStorage>()
    val languageManager = get<LanguageManager>()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets its own observer. onDispose removes the
    // observer so no callback stays registered after this effect leaves.
    DisposableEffect(key1 = lifecycleOwner) {

        // Only the first Pega ID is persisted. If the stored value is empty and "X" arrives, "X"
        // is saved. If "X" is stored and "Y" arrives, "X" stays and "Y" is only logged. Offers are
        // requested on every emission either way.
        val observer = Observer<String> { pegaId ->
            val oldPegaId = secureStorageHelper.getString(SecureStorageKeys.PEGA_ID.value, an_2.a(23251))
            Logger.debug(an_2.a(23252) + oldPegaId + an_2.a(23253) + pegaId)
            if (oldPegaId.isEmpty()) {
                secureStorageHelper.putString(SecureStorageKeys.PEGA_ID.value, pegaId)
            }
            welcomeViewModel.getNTBCustomerOffers()
        }
        // LiveData delivers values to this observer only while the owner is at least STARTED, and
        // it removes the observer itself when the owner is destroyed.
        PegaIDCacheData.pegaIdLiveData.observe(lifecycleOwner, observer)

        onDispose {
            PegaIDCacheData.pegaIdLiveData.removeObserver(observer)
        }
    }

    // ON_START happens every time the screen becomes visible, so the screen and page-loaded
    // analytics are re-sent on each return.
    ComposableLifeCycle(onEvent = { _, ev ->
        if (ev == Lifecycle.Event.ON_START) {
            val analytics = StandardAnalytics.getInstance()
            analytics.trackScreen(AppKey.PreLogin.value)
            analytics.firePageLoaded()
            OperationAnalyticsID.navigation.trackOperationFields()
        }
        if (ev == Lifecycle.Event.ON_CREATE) {
            // Runs in a new IO scope that is not tied to this composable, and waits 500 ms before
            // requesting offers.
            CoroutineScope(Dispatchers.IO).launch {
                delay(500L)
                welcomeViewModel.getNTBCustomerOffers()
            }
        }
    })

    // observeAsState yields null until the LiveData emits. Until then the when below falls to else
    // and no buttons are shown.
    val state = welcomeViewModel.welcomeState.observeAsState()
    val offerList = welcomeViewModel.offers.observeAsState()

    // A null or false value means no dialog. Only an explicit true shows it.
    val showRegisterDialog by welcomeViewModel.showRegisterDialog.observeAsState()
    // This runs during composition, so it is invoked again on every recomposition of the screen.
    welcomeViewModel.setCookePrivacyPolicyViewedStatus()
    val carouselState = rememberLazyListState()
    BackPressHandler(onBackPressed = onBackPressed)
    // Children are stacked in order: the background image first, then the help row, then the
    // content column on top.
    Box(
        modifier = Modifier.fillMaxSize()
    )
    {
        // Coil loads the image from welcomeViewModel.headline. Crop keeps the aspect ratio and
        // trims the overflow to fill the screen.
        Image(
            painter = rememberImagePainter(welcomeViewModel.headline),
            contentDescription = an_2.a(25180),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The empty Spacer takes the start slot, so SpaceBetween pushes the help icon to the end
        // edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 70.dp, end = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Spacer(modifier = Modifier.wrapContentSize())
            IconButton(
                onClick = {
                    OperationAnalyticsID.HelpAndAboutIcon.trackOperationFields()
                    onHelpAndAboutClick()
                },
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    painter = painterResource(id = ProtonIcons.HelpNew.id),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
        // With exactly one offer, a 20dp end inset is added so the lone banner is padded on both
        // sides. Null, empty or multiple offers get no end padding, since the list can scroll to
        // the edge.
        val offersPadding = if (offerList.value?.size == 1) Modifier.padding(end = 20.dp) else Modifier
        Column(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .padding(vertical = 10.dp)
        ) {
            WelcomeHeader(loginViewModel.welcomeHeader)
            // The weighted spacer takes all leftover height, pushing the offers and the buttons to
            // the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // Offers or the carousel appear only in the NoSignUp state. The other states show just
            // the header and buttons.
            if (state.value ==
                WelcomeState.NoSignUp
            ) {
                Row(
                    modifier = offersPadding.then(Modifier.padding(start = 20.dp))
                ) {
                    // The text carousel is the fallback when offers are null or empty.
                    if (offerList.value.isNullOrEmpty()) {
                        WelcomeCarousel(
                            welcomeViewModel.carouselTexts,
                            welcomeViewModel.autoScrollDelayMillis,
                            welcomeViewModel.isSingapore
                        )
                    } else {
                        // The banner gets an empty first callback, a click callback, the shared
                        // carouselState and an impression callback that reports an IMPRESSION
                        // outcome for each offer.
                        offerList.value?.let { offers ->
                            PreloginOffersBannerView(
                                offers,
                                {},
                                { deepLink: CtaLinkEntity?, offer: OfferEntity? ->
                                    val offerDeepLink = deepLink?.getQuickActionLink()
                                    // The link is followed only when the quick action link has
                                    // text. The CLICKED outcome is reported in every case, even
                                    // when deepLink or offer is null.
                                    if (hasText(offerDeepLink)) {
                                        welcomeViewModel.onClickCTAOnOfferTile(offerDeepLink)
                                    }
                                    BaseWelcomeViewModel.sendOfferFeedbackForPreLoginBanners(welcomeViewModel, offer,
                                        OutcomeType.CLICKED)
                                },
                                carouselState,
                                { offer: OfferEntity ->
                                    BaseWelcomeViewModel.sendOfferFeedbackForPreLoginBanners(welcomeViewModel, offer,
                                        OutcomeType.IMPRESSION)
                                },
                                isNTBBanner = true
                            )
                        }
                    }
                }
            }
            Column(modifier = Modifier.padding(20.dp)) {
                // A null state, or any state not listed, renders no buttons.
                when (state.value) {
                    WelcomeState.NewUser -> {
                        // The callbacks are, in order: open the register dialog, navigate to the
                        // login screen, the caller's go-to-login handler, and open the browser
                        // view.
                        WelcomeNewUser(
                            {
                                OperationAnalyticsID.NewToSCMobileButton.trackOperationFields()
                                // Throws if the fragment is no longer attached
                                fragment.requireContext()
                                welcomeViewModel.showRegisterDialog.value = true
                            },
                            {
                                welcomeViewModel.navigationActions.goToLogin()
                            },
                            onGotoLoginClick,
                            {
                                welcomeViewModel.navigationActions.goToTrackAndTrace()
                            })
                    }
                    WelcomeState.ApplicationInProgress -> {
                        // The register and login actions are the same as for NewUser, but this
                        // path has no requireContext call and no browser action.
                        WelcomeAppInProgress(
                            {
                                OperationAnalyticsID.NewToSCMobileButton.trackOperationFields()
                                welcomeViewModel.showRegisterDialog.value = true
                            },
                            {
                                welcomeViewModel.navigationActions.goToLogin()
                            },
                            onGotoLoginClick)
                    }
                    WelcomeState.NoSignUp -> {
                        val coroutineScope = rememberCoroutineScope()
                        // The arguments are, in order: the customer id, the go-to-login handler,
                        // the register callback, whether a language is already selected, and the
                        // locale callback.
                        WelcomeNoSignUp(
                            currentLanguage = welcomeViewModel.customerId,
                            onLoginClick = onGotoLoginClick,
                            onRegisterClick = {
                                StandardAnalytics.getInstance()
                                    .trackAction(OperationAnalyticsID.ApplyOrRegisterInMinutesCTA.value)
                                welcomeViewModel.showRegisterDialog.value = true
                            },
                            isMultiLanguageEnabled = loginViewModel.isLanguageSelected(),
                            onTranslationsClick = {
                                OperationAnalyticsID.LocaleButton.trackOperationFields()
                                languageManager.showSelectLanguageDialog {
                                    Logger.debug(an_2.a(977))
                                    // When the language dialog invokes this callback, navigating
                                    // to Welcome with an inclusive popUpTo swaps out the current
                                    // Welcome entry instead of stacking a second one.
                                    navHostController.navigate(Routes.Welcome.route) {
                                        popUpTo(Routes.Welcome.route) {
                                            inclusive = true
                                        }
                                    }
                                }
                            })
                    }
                    else -> {
                    }
                }
            }
            // The analytics call sits in composition, so it fires on every recomposition while the
            // dialog is shown.
            if (showRegisterDialog == true) {
                OperationAnalyticsID.OpenOrRegister.trackOperationFields()
                // The option list is built from the fragment's context, and requireContext throws
                // if the fragment is detached. Dismissing passes false, which hides the dialog on
                // the next recomposition.
                RegisterDialog(
                    optionConfigList = welcomeViewModel.getOpenAccountOptionConfigList(fragment.requireContext()),
                    onDismiss = {
                        welcomeViewModel.showRegisterDialog.value = false
                    }
                )
            }
        }
    }
}
