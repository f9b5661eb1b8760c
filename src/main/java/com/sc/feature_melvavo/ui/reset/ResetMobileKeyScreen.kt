/*
 * Runs the multi-step flow for replacing a mobile key. ResetMobileKeyContainer reads the view
 * model's uiState and shows one screen for the current state. The screens' callbacks write a new
 * state back into vm.uiState, and that write recomposes the container into the next screen. The
 * main path runs Verifying (intro), then Initial (enter the old key), then Submitting (enter a new
 * key), then Completed (confirm the new key), with Success and Failure as end screens.
 * vm.newMobileKey carries the new key from the entry step to the confirm step, and vm.loadingState
 * adds a spinner on top of whichever state is shown.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sc.feature_melvavo.ui.reset

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_melvavo.R
import com.sc.feature_melvavo.ui.common.HeaderTitle
import com.sc.feature_melvavo.ui.common.SelectItem
import com.sc.feature_melvavo.ui.pin.CheckOldMobileKeyCorrectlyScreen
import com.sc.feature_melvavo.ui.pin.MobileKeyScreen
import com.sc.feature_melvavo.ui.pin.PinValidationResult
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import app.config5.CommonConfigProvider
import eqwhbtf.an_2
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import mobilekey.MobileKeyScreenProperties
import validation.PinValidationBus
import org.koin.androidx.compose.get
import ui.text.CommonText
import ui.text.MelvaVoConfirmationFailureText
import texts.SoftTokenConfirmationSuccessText
import app.theme.ThemeColor
import typography.ProtonTypography
import app.common.dialPhoneNumber
import validation.OldMobileKeyResult

/**
 * Intro screen for the reset. The system back gesture and the header's back arrow both call
 * onCloseBtnClick, so the two ways out behave the same. Tapping the single SelectItem calls
 * openInputOldMKScreen, which is the only way forward from this screen. Below that, the notes
 * section shows optional links.
 */
@Composable
internal fun ResetMobileKeyScreen(
    hasLearnMoreLink: Boolean,
    hasTNC: Boolean,
    goToLearnMoreScreen: () -> Unit = {},
    goToTermsConditionsScreen: () -> Unit = {},
    onCloseBtnClick: () -> Unit,
    openInputOldMKScreen: () -> Unit,
) {
    BackHandler(onBack = @NoCoverageGenerated { onCloseBtnClick() })
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .background(ThemeColor.Token.BackgroundPrimary.color()),
    ) {
        // The header block has a secondary background that sets it apart from the primary
        // background of the outer column.
        Column(
            modifier = Modifier.background(ThemeColor.Token.BackgroundSecondary.color(), RectangleShape),
        ) {
            HeaderTitle(
                title = LocalTranslations.current.translate(an_2.a(12243), null),
                onBackClick = @NoCoverageGenerated { onCloseBtnClick() },
            )
            Text(
                text = LocalTranslations.current.translate(an_2.a(12244), null),
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 30.dp)
                    .semantics { testTagsAsResourceId = true },
                style = TextStyle(
                    fontFamily = ProtonFontFamily,
                    fontSize = FontSize.XXXL.sp,
                    color = ThemeColor.Token.TextPrimary.color(),
                ),
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 30.dp, end = 16.dp),
        ) {
            // This item's onClick is the only link from the intro screen to the old-key entry
            // step.
            SelectItem(
                modifier = Modifier
                    .padding(bottom = 1.dp)
                    .semantics { testTagsAsResourceId = true },
                onClick = openInputOldMKScreen,
                content = {},
            )
        }
        // The two flags pass straight through, so the caller decides which optional links appear
        // under the select item.
        ResetMobileKeyNotesSection(
            hasLearnMoreLink = hasLearnMoreLink,
            hasTNC = hasTNC,
            goToLearnMoreScreen = goToLearnMoreScreen,
            goToTermsConditionsScreen = goToTermsConditionsScreen,
        )
    }
}

/**
 * The first note text is always shown. The learn-more link appears only when hasLearnMoreLink is
 * true. The terms text and its link appear together, and only when hasTNC is true. With both flags
 * false, the section is a single text.
 */
@Composable
internal fun ResetMobileKeyNotesSection(
    hasLearnMoreLink: Boolean,
    hasTNC: Boolean,
    goToLearnMoreScreen: () -> Unit = {},
    goToTermsConditionsScreen: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp),
    ) {
        Text(
            text = LocalTranslations.current.translate(an_2.a(12239), null),
            modifier = Modifier
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                .semantics { testTagsAsResourceId = true },
            style = TextStyle(
                fontFamily = ProtonFontFamily,
                fontSize = FontSize.M.sp,
                color = ThemeColor.Token.TextSecondary.color(),
            ),
        )
        if (hasLearnMoreLink) {
            ProtonLink(
                onClick = goToLearnMoreScreen,
                text = LocalTranslations.current.translate(an_2.a(12240), null),
                modifier = Modifier
                    .height(20.dp)
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .semantics { testTagsAsResourceId = true },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColor.Token.LinkEnabled.color(),
                    disabledContentColor = ThemeColor.Token.LinkDisabled.color(),
                ),
                style = ProtonTypography.link,
                noUnderline = true,
            )
        }
        // The terms text and the terms link sit in one branch, so neither ever appears without the
        // other.
        if (hasTNC) {
            Text(
                text = LocalTranslations.current.translate(an_2.a(12241), null),
                modifier = Modifier
                    .padding(start = 15.dp, top = 30.dp, end = 15.dp)
                    .semantics { testTagsAsResourceId = true },
                style = TextStyle(
                    fontFamily = ProtonFontFamily,
                    fontSize = FontSize.M.sp,
                    color = ThemeColor.Token.TextSecondary.color(),
                ),
            )
            ProtonLink(
                onClick = goToTermsConditionsScreen,
                text = LocalTranslations.current.translate(an_2.a(12242), null),
                modifier = Modifier
                    .height(20.dp)
                    .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .semantics { testTagsAsResourceId = true },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = ThemeColor.Token.LinkEnabled.color(),
                    disabledContentColor = ThemeColor.Token.LinkDisabled.color(),
                ),
                style = TextStyle(
                    fontFamily = ProtonFontFamily,
                    fontSize = FontSize.M.sp,
                ),
                noUnderline = true,
            )
        }
    }
}

/**
 * Adapts CheckOldMobileKeyCorrectlyScreen for the old-key step. onSubmit is passed through as the
 * config's three-string submit callback. checkMismatch becomes onCheckResult, so the caller gets
 * each OldMobileKeyResult and decides the next state. onContinue and a translated string are
 * passed as extra positional arguments.
 */
@Composable
internal fun InputOldMKScreen(
    onContinue: () -> Unit,
    onSubmit: (String, String, String) -> Unit,
    onClose: () -> Unit,
    checkMismatch: (OldMobileKeyResult) -> Unit,
) {
    CheckOldMobileKeyCorrectlyScreen(
        MobileKeyScreenProperties(
            title = LocalTranslations.current.translate(an_2.a(12230), null),
            subtitle = LocalTranslations.current.translate(an_2.a(12231), null),
            backgroundImg = R.drawable.ic_security,
            onMobileKeyEntered = onSubmit,
            onPinValidated = { checkMismatch(OldMobileKeyResult(it)) },
        ),
        Modifier.semantics { testTagsAsResourceId = true },
        LocalTranslations.current.translate(an_2.a(12232), null),
        onContinue,
    )
}

/**
 * New-key entry screen. checkIfDisplayError maps each entered key to the text shown, and
 * submitMobileKey gets the key. It registers no back handler, unlike the confirm screen, so this
 * step offers no back callback.
 */
@Composable
internal fun InputNewMKScreen(
    checkIfDisplayError: (String) -> String,
    submitMobileKey: (String, String, String) -> Unit,
    continueAction: () -> Unit,
) {
    MobileKeyScreen(
        MobileKeyScreenProperties(
            title = LocalTranslations.current.translate(an_2.a(12229), null),
            backgroundImg = R.drawable.ic_security,
            onMobileKeyEntered = submitMobileKey,
        ),
        Modifier.semantics { testTagsAsResourceId = true },
        checkIfDisplayError,
        continueAction,
    )
}

/**
 * Confirm step for the new key. It has the same shape as InputNewMKScreen and adds a subtitle and
 * a back handler, backAction, that the caller uses to return to the entry step.
 */
@Composable
internal fun ConfirmNewMKScreen(
    checkIfDisplayError: (String) -> String,
    backAction: () -> Unit,
    continueAction: () -> Unit,
    submitMobileKey: (String, String, String) -> Unit,
) {
    MobileKeyScreen(
        MobileKeyScreenProperties(
            title = LocalTranslations.current.translate(an_2.a(12227), null),
            subtitle = LocalTranslations.current.translate(an_2.a(12228), null),
            backgroundImg = R.drawable.ic_security,
            onMobileKeyEntered = submitMobileKey,
        ),
        Modifier.semantics { testTagsAsResourceId = true },
        checkIfDisplayError,
        continueAction,
    )
    // Registered after the key screen's own back handler, so a back press returns to the entry
    // step through backAction.
    BackHandler(onBack = backAction)
}

@Composable
internal fun ResetFailedScreen(
    clickLink: () -> Unit,
    clickDone: () -> Unit,
) {
    // Resolved from Koin during composition. ResetSuccessScreen instead takes the provider as a
    // default parameter, which lets a caller pass its own.
    val commonConfigProvider: CommonConfigProvider = get()
    // The empty handler absorbs the system back press, so the only way off this screen is the
    // primary button.
    BackHandler {}

    ConfirmationScreen(
        title = CommonText.oops(),
        primaryButtonTitle = CommonText.CommonButtonText.done(),
        lottieAnimation = com.sc.ui_resources.R.raw.animation_d_2_oops,
        loopAnimation = true,
        onPrimaryButtonClick = clickDone,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title text shows for every country. Only the block below depends on the
                // country code.
                Text(
                    text = LocalTranslations.current.translate(an_2.a(11498), null),
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColor.Token.TextPrimary.color(),
                    textAlign = TextAlign.Center,
                    style = ProtonTypography.title,
                )
                // Compares strings, so the body text and the customer-service link are hidden only
                // when countryCode is exactly the name of Country.HK.
                if (commonConfigProvider.countryCode != Country.HK.name) {
                    Text(
                        text = MelvaVoConfirmationFailureText.failureBody(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        textAlign = TextAlign.Center,
                        style = ProtonTypography.body,
                    )
                    ProtonLink(
                        onClick = clickLink,
                        text = CommonText.contactCustomerService(),
                        modifier = Modifier
                            .semantics { testTagsAsResourceId = true }
                            .padding(top = 10.dp),
                        style = ProtonTypography.link,
                    )
                }
            }
        },
    )
}

/**
 * End screen for a successful reset. It mirrors ResetFailedScreen: the system back press is
 * absorbed, the primary button calls clickDone, and the footer adds texts plus a link hidden for
 * one country code.
 */
@Composable
internal fun ResetSuccessScreen(
    clickLink: () -> Unit,
    clickDone: () -> Unit,
    commonConfigProvider: CommonConfigProvider = get(),
) {
    BackHandler {}
    ConfirmationScreen(
        title = SoftTokenConfirmationSuccessText.headerTitle(),
        primaryButtonTitle = CommonText.CommonButtonText.done(),
        lottieAnimation = com.sc.ui_resources.R.raw.success_animation_d_1,
        loopAnimation = true,
        onPrimaryButtonClick = clickDone,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = LocalTranslations.current.translate(an_2.a(16212), null),
                    modifier = Modifier.fillMaxWidth(),
                    color = ThemeColor.Token.TextPrimary.color(),
                    textAlign = TextAlign.Center,
                    style = ProtonTypography.title,
                )
                Text(
                    text = LocalTranslations.current.translate(an_2.a(16213), null),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    textAlign = TextAlign.Center,
                    style = ProtonTypography.body,
                )
                // The title and body texts above always show. Only this link is left out when the
                // country code equals Country.HK.name.
                if (commonConfigProvider.countryCode != Country.HK.name) {
                    ProtonLink(
                        onClick = clickLink,
                        text = LocalTranslations.current.translate(an_2.a(16214), null),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .semantics { testTagsAsResourceId = true },
                        style = ProtonTypography.link,
                    )
                }
            }
        },
    )
}

/**
 * Entry point that picks a screen from vm.uiState and routes every user action back to the view
 * model, either by writing a new state or by calling its helpers and navigation.
 * parentFragmentManager is used only to show the terms dialogs.
 */
@Composable
fun ResetMobileKeyContainer(
    vm: ResetMobileKeyViewModel,
    parentFragmentManager: FragmentManager,
) {
    // Every write to vm.uiState.value further down is picked up here, which is what moves the flow
    // from one screen to the next.
    val uiState = vm.uiState.collectAsState()

    when (uiState.value) {
        is ResetUiState.Verifying -> {
            // hasLearnMoreLink comes from isMobileKeyEnabled and hasTNC from isPinResetEnabled, so
            // those two view-model checks decide which links the intro screen shows.
            ResetMobileKeyScreen(
                hasLearnMoreLink = vm.isMobileKeyEnabled(),
                hasTNC = vm.isPinResetEnabled(),
                goToLearnMoreScreen = @NoCoverageGenerated { vm.showTermsAndConditions(parentFragmentManager) },
                goToTermsConditionsScreen = @NoCoverageGenerated {
                    // The tag is looked up once from the view model's strings. The same value is
                    // given to the dialog as its title and to show, so both refer to one fragment
                    // tag.
                    val strings = vm.getStrings()
                    val tag = strings[an_2.a(17652)]
                    TnCWebviewDialogFragment(vm.brandingConfig.value.key, primaryButtonText = tag)
                        .show(parentFragmentManager, tag)
                },
                onCloseBtnClick = { vm.navigationActions.value.popBackStack() },
                openInputOldMKScreen = vm::openInputOldMKScreen,
            )
        }

        is ResetUiState.Initial -> {
            // The old-key step. onSubmit ignores the three values it receives and only moves to
            // Submitting. checkMismatch checks the two flags separately, so a result that is both
            // failed and locked goes through both branches.
            InputOldMKScreen(
                onContinue = { vm.uiState.value = ResetUiState.Verifying },
                onSubmit = { _, _, _ ->
                    vm.uiState.value = ResetUiState.Submitting
                },
                onClose = vm::showConfirmationDialog,
                checkMismatch = { result ->
                    if (result.isFailed) {
                        // The spinner is turned off before switching to Failure. Otherwise the
                        // overlay at the end of the container would stay over the failure screen.
                        vm.loadingState.value = false
                        vm.uiState.value = ResetUiState.Failure
                    }
                    if (result.isAccountLocked) {
                        // The lock branch logs out, then clears the session, then publishes
                        // ACCOUNT_LOCKED through the shared PinValidationBus. It does not
                        // change uiState.
                        vm.configService.value.logout()
                        vm.userSession.value.clearSession()
                        PinValidationBus.results.value = PinValidationResult.ACCOUNT_LOCKED
                    }
                },
            )
        }

        is ResetUiState.Submitting -> {
            // Both texts are read here, in composable scope, because the checkIfDisplayError
            // lambda below is a plain function and cannot read LocalTranslations.current.
            val samePinTips = LocalTranslations.current.translate(an_2.a(12236), null)
            val validatorErrorTips = LocalTranslations.current.translate(an_2.a(12237), null)
            InputNewMKScreen(
                checkIfDisplayError = @NoCoverageGenerated { mobileKey ->
                    var isInvalid = true
                    try {
                        isInvalid = MelvaVoSession.isWeakPin(mobileKey)
                    } catch (e: Exception) {
                        // a key the validator cannot check counts as invalid
                    }
                    // The checks run in a fixed order, so an invalid key always gets
                    // validatorErrorTips, even if it matches the current key. A valid key equal to
                    // the stored current mobile key gets samePinTips. Any other key gets the
                    // fixed value from an_2.a(17579).
                    if (isInvalid) {
                        validatorErrorTips
                    } else if (mobileKey == vm.getMobileKey()) {
                        samePinTips
                    } else {
                        an_2.a(17579)
                    }
                },
                submitMobileKey = { mobileKey, _, _ ->
                    vm.newMobileKey = mobileKey
                    vm.uiState.value = ResetUiState.Completed
                },
                continueAction = { vm.uiState.value = ResetUiState.Verifying },
            )
        }

        is ResetUiState.Completed -> {
            // Read in composable scope for the same reason as the texts in the Submitting branch,
            // since the check lambda cannot read composition locals.
            val mismatch = LocalTranslations.current.translate(an_2.a(12238), null)
            // Going back to Submitting leaves vm.newMobileKey as it is until a new key is
            // submitted. Submitting here goes to vm::changeMobileKey. For example, if "1357" was
            // stored, typing "1357" returns an_2.a(32395) and any other entry returns mismatch.
            ConfirmNewMKScreen(
                submitMobileKey = vm::changeMobileKey,
                backAction = { vm.uiState.value = ResetUiState.Submitting },
                continueAction = { vm.uiState.value = ResetUiState.Verifying },
                checkIfDisplayError = { mobileKey ->
                    if (mobileKey == vm.newMobileKey) an_2.a(32395) else mismatch
                },
            )
        }

        is ResetUiState.Success -> {
            // Done pops the back stack, and the link opens the terms through the view model. This
            // state is entered only by writes outside this container.
            ResetSuccessScreen(
                clickLink = @NoCoverageGenerated { vm.showTermsAndConditions(parentFragmentManager) },
                clickDone = { vm.navigationActions.value.popBackStack() },
            )
        }

        is ResetUiState.Failure -> {
            // The context is captured during composition because the click lambda runs outside
            // composition and cannot read LocalContext.
            val context = LocalContext.current
            ResetFailedScreen(
                clickLink = @NoCoverageGenerated {
                    // Dials the phone number taken from the view model's config provider when the
                    // customer-service link is tapped.
                    context.dialPhoneNumber(vm.deviceInfoProvider.value.brand)
                },
                clickDone = { vm.navigationActions.value.popBackStack() },
            )
        }

        else -> Unit
    }

    // The spinner is checked after the when block, so it shows on top of any state, including the
    // else case, whenever loadingState is true.
    if (vm.loadingState.collectAsState().value) {
        TrustmarkSpinner()
    }
}
