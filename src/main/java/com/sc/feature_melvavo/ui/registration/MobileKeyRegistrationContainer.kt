/*
 * Drives the mobile-key registration flow in Compose by mapping the view model's uiState to one
 * screen at a time: the introduction, the setup steps with terms consent, PIN creation, PIN
 * confirmation, success, the retry error screen, or a notification dialog. Screens move forward by
 * writing a new RegistrationState2 straight into viewModel.uiState, for example Success to Enabled
 * to Loading to Idle. The PIN entered on the creation screen is held in viewModel.pinHandler, so
 * the confirmation screen can compare against firstPin. A second stream, errorEvent, is read on
 * its own and adds an error bottom sheet chosen by the CSLException code, and almost every dialog
 * button resets state and exits registration. A spinner is added whenever loadingState is true.
 */
package com.sc.feature_melvavo.ui.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.connectivity.authentication.RegistrationState
import com.sc.connectivity.authentication.otp.OtpStateProvider
import com.sc.core_network.exception.CSLException
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.ui.common.HeaderTitle
import com.sc.feature_melvavo.ui.notification.NotificationDialog
import com.sc.feature_melvavo.ui.pin.MobileKeyScreen
import app.localization.CommonStrings
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.button.ProtonTextButton
import com.sc.ui.proton.checkbox.ProtonCheckbox
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.confirmationscreen.Footer
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.textview.RichText
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import dialog.DialogConfig
import eqwhbtf.an_2
import errorhandling.isHandledByNetworkLayer
import app.i18n.Translator
import org.koin.androidx.compose.get
import auth.otp.OtpErrorState
import mobilekey.MobileKeyScreenProperties
import melvavo.MelvaVoConfigProvider
import app.theme.ThemeColor
import colors.ProtonColors
import com.sc.feature_melvavo.mobileKeySDK.MelvaVoSession
import com.sc.ui_components.compose.LocalTranslations
import crypto.StringLookup
import app.analytics.SessionTimer
import ui.text.CommonText
import java.util.Date
import typography.ProtonTypography
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

/**
 * Root composable of the flow. The fragment is used only for its parentFragmentManager, which
 * opens the terms. registrationState defaults to REGISTER, and only in that case is system back
 * blocked for the whole flow. With RE_REGISTER or null, back is left to the child screens;
 * showMobileKeySetUpScreen installs its own handler for RE_REGISTER.
 */
@Composable
fun mobileKeyRegistrationContainer(
    viewModel: MobileKeyViewModel,
    fragment: Fragment,
    registrationState: RegistrationState? = RegistrationState.REGISTER
) {
    // Dependencies are resolved through Koin's get() during composition.
    val dialogManager: DialogManager = get()
    val analytics: StandardAnalytics = get()

    if (registrationState == RegistrationState.REGISTER) {
        BackHandler(true) {
            //disable back press while registering
        }
    }

    // Collected as Compose state, so each value that a child callback writes into uiState
    // recomposes this function and swaps the screen shown. States not matched below, such as
    // Dismissed, render nothing here.
    val uiState = viewModel.uiState.collectAsState().value
    when (uiState) {
        is RegistrationState2.Enabled -> {
            // Enabled carries withBackConfirm. It decides whether leaving the setup screen asks
            // for confirmation, and whether the footer's cancel button is shown.
            SessionTimer.startTime = Date()
            showMobileKeySetUpScreen(viewModel, uiState.enabled)
        }
        is RegistrationState2.Loading -> {
            showInitMobileKeyScreen(viewModel)
        }
        is RegistrationState2.Idle -> {
            showConfirmMobileKeyScreen(viewModel)
        }
        is RegistrationState2.Visible -> {
            BackHandler(true) {
                //disable back press for the success screen
            }

            // Registration is marked complete (the mobile key toggled on) before the success screen
            // is drawn. uiState.visible selects the variant that reports notification success.
            viewModel.mobileKeyRepository.value.onToggled(true)

            showMobileKeySuccessScreen(
                viewModel = viewModel,
                fragment = fragment,
                withNotificationSuccess = uiState.visible
            )
        }
        is RegistrationState2.Error -> {
            BackHandler(true) {
                //disable back press for the error/try again screen
            }

            // The retry button starts registration again. Cancel resets, exits and also clears the
            // stored registration data in secure storage. It is the only path in this file that
            // clears that data.
            showMobileKeyErrorScreen(
                isCustomerServiceTextRequired = false,
                onButtonClick = {
                    viewModel.startRegistration()
                },
                secondaryButtonTitle = CommonText.CommonButtonText.cancel(),
                buttonsWidthSame = false,
                onSecondaryButtonClick = {
                    viewModel.setUiState(null)
                    viewModel.clearSessionAndLogout()
                    viewModel.getSecureStorage().clear()
                }
            )
        }
        is RegistrationState2.Success -> {
            // Success renders the introduction. The terms link is hidden when the user's country
            // equals Country.HK.name. Enable Now records analytics and sets Enabled(false), so the
            // first setup screen shows its cancel button and closes without a confirmation dialog.
            MobileKeyIntroductionScreen(
                hasMoreInfo = Country.HK.name != viewModel.countryProvider.value.appName,
                showMoreInfoPage = {
                    analytics.sendPage(OperationAnalyticsID.MobileKeyMoreInfo.value)
                    viewModel.showTermsDialog(
                        fragment.parentFragmentManager,
                        viewModel.stringResources.value.get(an_2.a(22697))
                    )
                },
                openScMobileKeyScreen = {
                    OperationAnalyticsID.MobileKeyRegisterInAppEvents.trackOperationFields()
                    analytics.sendPage(OperationAnalyticsID.MobileKeyEnableNow.value)
                    viewModel.uiState.value = RegistrationState2.Enabled(false)

                    analytics.trackScreen(AppKey.SetUpMobileKey.value)
                    analytics.firePageLoaded()
                    OperationAnalyticsID.SetUpMobileKey.trackOperationFields()
                }
            )
        }
        is RegistrationState2.NotificationDialog -> NotificationDialog(
            afterOpenedNotification = { uiState.onDismiss() },
            defaultDialogMode = uiState.dialogMode,
            afterDisableNotificationAndLogout = { viewModel.openMobileKeySuccessPage(false) }
        )
        else -> {}
    }

    // errorEvent is collected separately from uiState, so an error dialog is added alongside the
    // current screen instead of replacing it. Only Error and Dismissed produce anything; any other
    // value shows nothing.
    val systemErrorState = viewModel.errorEvent.collectAsState().value
    when (systemErrorState) {
        is RegistrationState2.Error -> {
            val cause = systemErrorState.cause
            // A CSLException is routed by its code. Any other cause, including a null one, falls
            // to the generic warning dialog in the else branch.
            if (cause is CSLException) {
                when (cause.code) {
                    an_2.a(17755) -> {
                        //nothing is shown for this code
                    }
                    // This code resets state and exits at once, with no dialog.
                    an_2.a(17754) -> {
                        viewModel.setUiState(null)
                        viewModel.clearSessionAndLogout()
                    }
                    // The outcome depends on the OTP state at composition time. If it is Locked,
                    // the flow exits directly with no message. Otherwise a DialogManager dialog
                    // with a single OK button is shown, and its callback ignores the button index
                    // and resets and exits.
                    an_2.a(17751) -> {
                        val otpStateProvider: OtpStateProvider = get()
                        if (otpStateProvider.getState() is OtpErrorState.Locked) {
                            viewModel.setUiState(null)
                            viewModel.clearSessionAndLogout()
                        } else {
                            val title = LocalTranslator.current.translate(an_2.a(17752), null)
                            val description = LocalTranslator.current.translate(an_2.a(17753), null)
                            val ok = CommonText.CommonButtonText.ok()
                            LaunchedEffect(systemErrorState) {
                                dialogManager.show(
                                    DialogConfig(
                                        title = title,
                                        content = description,
                                        btnList = listOf(ok)
                                    )
                                ) { _: Int ->
                                    viewModel.setUiState(null)
                                    viewModel.clearSessionAndLogout()
                                }
                            }
                        }
                    }
                    // Invalid mobile number: the translated description receives a one-entry
                    // placeholder map, filled with userConfig.getMobileNumber().
                    an_2.a(17748) -> {
                        mainShowMelvaVoErrorDialog(
                            title = CommonText.error(),
                            description = LocalTranslator.current.translate(
                                an_2.a(17750),
                                mapOf(an_2.a(17749) to viewModel.mobileNumber)
                            ),
                            onPrimaryButtonClick = {
                                viewModel.setUiState(null)
                                viewModel.clearSessionAndLogout()
                            },
                            primaryBtText = CommonText.CommonButtonText.ok()
                        )
                    }
                    // No title or icon is passed, so mainShowMelvaVoErrorDialog falls back to
                    // CommonText.error() and the XCircle icon.
                    an_2.a(17746) -> {
                        mainShowMelvaVoErrorDialog(
                            description = LocalTranslator.current.translate(an_2.a(17747), null),
                            onPrimaryButtonClick = {
                                viewModel.setUiState(null)
                                viewModel.clearSessionAndLogout()
                            },
                            primaryBtText = CommonText.CommonButtonText.ok()
                        )
                    }
                    an_2.a(17744) -> {
                        mainShowMelvaVoErrorDialog(
                            title = CommonText.error(),
                            description = LocalTranslator.current.translate(an_2.a(17745), null),
                            onPrimaryButtonClick = {
                                viewModel.setUiState(null)
                                viewModel.clearSessionAndLogout()
                            },
                            primaryBtText = CommonText.CommonButtonText.ok()
                        )
                    }
                    // Two codes share one handler that prefers the text sent with the error. Title
                    // and description each come from cause.detail and fall back to a translated
                    // default when they are null or empty. Example: detail.title is "" and
                    // detail.description is "Try later", so the dialog shows the translated
                    // default title over "Try later". A null detail uses both defaults.
                    an_2.a(17741),
                    an_2.a(17740) -> {
                        val errorTitle = cause.detail?.title.takeUnless { message -> message.isNullOrEmpty() }
                            ?: LocalTranslator.current.translate(an_2.a(17742), null)
                        val errorMessage = cause.detail?.description.takeUnless { message -> message.isNullOrEmpty() }
                            ?: LocalTranslator.current.translate(an_2.a(17743), null)
                        mainShowMelvaVoErrorDialog(
                            title = errorTitle,
                            description = errorMessage,
                            onPrimaryButtonClick = {
                                viewModel.setUiState(null)
                                viewModel.clearSessionAndLogout()
                            },
                            primaryBtText = CommonText.CommonButtonText.ok()
                        )
                    }
                    else -> {
                        // For codes not listed above, the generic warning appears only when
                        // isHandledByNetworkLayer returns false. Codes it reports as handled show
                        // nothing from this screen.
                        if (!isHandledByNetworkLayer(cause)) {
                            mainShowMelvaVoErrorDialog(
                                title = CommonText.CommonErrorText.messageTitle(),
                                icon = ProtonIcons.WarningCircle,
                                description = CommonText.CommonErrorText.messageBody(),
                                onPrimaryButtonClick = {
                                    viewModel.setUiState(null)
                                    viewModel.clearSessionAndLogout()
                                },
                                primaryBtText = CommonText.CommonButtonText.ok()
                            )
                        }
                    }
                }
            } else {
                mainShowMelvaVoErrorDialog(
                    title = CommonText.CommonErrorText.messageTitle(),
                    icon = ProtonIcons.WarningCircle,
                    description = CommonText.CommonErrorText.messageBody(),
                    onPrimaryButtonClick = {
                        viewModel.setUiState(null)
                        viewModel.clearSessionAndLogout()
                    },
                    primaryBtText = CommonText.CommonButtonText.ok()
                )
            }
        }
        is RegistrationState2.Dismissed -> {
            // Dismissed has no cause to inspect. It shows the same generic warning and exit action
            // as a non-CSL error.
            mainShowMelvaVoErrorDialog(
                title = CommonText.CommonErrorText.messageTitle(),
                icon = ProtonIcons.WarningCircle,
                description = CommonText.CommonErrorText.messageBody(),
                onPrimaryButtonClick = {
                    viewModel.setUiState(null)
                    viewModel.clearSessionAndLogout()
                },
                primaryBtText = CommonText.CommonButtonText.ok()
            )
        }
        else -> {}
    }

    // The spinner depends only on loadingState, not on uiState, so it can appear over any of the
    // screens or dialogs above.
    if (viewModel.loadingState.collectAsState().value) {
        TrustmarkSpinner()
    }
}

/**
 * Explains the setup steps and hosts the terms footer. onCloseClick is triggered by the header
 * close, after a page view is sent, and by the footer cancel. hasBackButton controls only whether
 * that cancel is shown. Continue sets uiState to Loading, which the container renders as PIN
 * creation.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun mobileKeySetUpScreen(
    viewModel: MobileKeyViewModel,
    hasBackButton: Boolean,
    onCloseClick: () -> Unit,
) {
    val analytics: StandardAnalytics = get()

    // testTagsAsResourceId exposes Compose test tags as resource ids, so UI tests outside Compose
    // can find these nodes.
    Scaffold(
        modifier = Modifier
            .background(ThemeColor.Component.Surface.color())
            .statusBarsPadding()
            .semantics { testTagsAsResourceId = true },
        topBar = {
            Column(modifier = Modifier.background(ThemeColor.Component.Surface.color())) {
                HeaderTitle(
                    title = LocalTranslator.current.translate(an_2.a(47385), null),
                    onBackClick = {
                        analytics.firePageLoaded()
                        onCloseClick()
                    }
                )
                Text(
                    text = LocalTranslator.current.translate(an_2.a(47386), null),
                    modifier = Modifier.padding(start = 15.dp, top = 17.dp, end = 15.dp, bottom = 46.dp),
                    style = ProtonTypography.title
                )
            }
        },
        bottomBar = {
            setupMobileKeyTerms(
                hasBackButton = hasBackButton,
                onContinueClick = { viewModel.uiState.value = RegistrationState2.Loading },
                onCloseClick = { onCloseClick() }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = 29.dp,
                    end = 15.dp,
                    bottom = paddingValues.calculateBottomPadding()
                )
                .verticalScroll(rememberScrollState())
        ) {
            // The enclosing column pads its bottom by the Scaffold's bottom padding, so scrolled
            // content stays clear of the terms bar.
            Text(
                text = LocalTranslator.current.translate(an_2.a(47346), null),
                modifier = Modifier.padding(bottom = 20.dp),
                style = ProtonTypography.body
            )
            // The same isEmailStepVisible check is repeated for the closing note, so the email
            // step card and its matching note are chosen together. Without email, only the device
            // step and the alternative note are shown.
            if (viewModel.isHongKongEligible()) {
                setupMobileKeyStep(
                    ProtonIcons.EnvelopeOpen,
                    LocalTranslator.current.translate(an_2.a(47347), null),
                    LocalTranslator.current.translate(an_2.a(47348), null)
                )
            }
            setupMobileKeyStep(
                ProtonIcons.DeviceMobile,
                LocalTranslator.current.translate(an_2.a(47349), null),
                LocalTranslator.current.translate(an_2.a(47350), null)
            )
            if (viewModel.isHongKongEligible()) {
                Text(
                    text = LocalTranslator.current.translate(an_2.a(47351), null),
                    color = ProtonColors.Token.TextPrimary.color(),
                    style = ProtonTypography.bodySmall
                )
            } else {
                Text(
                    text = LocalTranslator.current.translate(an_2.a(47352), null),
                    color = ProtonColors.Token.TextPrimary.color(),
                    style = ProtonTypography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws one step as a rounded card, with the icon on the left and the title above the description.
 * The trailing Spacer is emitted outside the card's Row, so it relies on the caller's Column to
 * place it below as the gap before the next step.
 */
@Composable
fun setupMobileKeyStep(
    icon: ProtonIcons,
    title: String,
    description: String,
){
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(ThemeColor.Component.Surface.color()),
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier.padding(15.dp),
            verticalAlignment = Alignment.Top
        ) {
            ProtonIcon(
                icon = icon,
                color = ProtonColors.Token.TextPrimary
            )

            Column(
                modifier = Modifier.padding(start = 18.dp)
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    style = ProtonTypography.cardTitle
                )
                Text(
                    text = description,
                    style = ProtonTypography.body
                )
            }
        }
    }

    // Padding on an empty Spacer reserves 20dp of vertical space, the same as giving it a height.
    Spacer(modifier = Modifier.padding(bottom = 20.dp))
}

/**
 * Terms consent plus the setup button. The button is enabled only while termsCheckState is true.
 * That flag is kept with rememberSaveable, so it survives configuration changes.
 */
@Composable
fun setupMobileKeyTerms(
    hasBackButton: Boolean,
    onContinueClick: () -> Unit,
    onCloseClick: () -> Unit,
    melvaVoConfigProvider: MelvaVoConfigProvider = get()
) {
    val termsCheckState = rememberSaveable { mutableStateOf(false) }
    val activityProvider: ActivityProvider = get()

    val tncTranslations: Translator = get()
    // The terms dialog loads the URL from melvaVoConfigProvider.getTncUrl(). Its agree callback
    // is the only place that sets the consent flag to true.
    val tncDialog = TnCWebviewDialogFragment(
        melvaVoConfigProvider.getTncUrl(),
        bodyTextKey = tncTranslations.get(
            an_2.a(17763)
        ),
        primaryButtonText = tncTranslations.get(
            an_2.a(17764)
        ),
        showBottomBar = true,
        cancelable = true,
        onAcceptCallback = { termsCheckState.value = true },
        onCloseCallback = {}
    )

    Column {
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.size(width = 24.dp, height = 0.dp))

            // The checkbox cannot be ticked directly. A tap while unchecked opens the terms
            // dialog, and only Agree ticks it. A tap while checked passes isChecked through, so
            // unticking works directly. Example: unchecked, tap, dialog, Agree gives true; tap
            // again gives false.
            ProtonCheckbox(
                modifier = Modifier
                    .size(24.dp),
                checked = termsCheckState.value,
                onCheckedChange = { isChecked ->
                    if (!termsCheckState.value) {
                        // withActivity supplies the current activity, whose supportFragmentManager
                        // hosts the dialog fragment.
                        activityProvider.safeUseScope { _, it ->
                            tncDialog.show(it.supportFragmentManager, null)
                        }
                    } else termsCheckState.value = isChecked
                }
            )

            Spacer(modifier = Modifier.size(width = 10.dp, height = 0.dp))

            // Only a link whose value equals the translated terms label opens the dialog. Any
            // other link in the rich text is ignored.
            RichText(
                text = LocalTranslator.current.translate(an_2.a(17765), null),
                style = ProtonTypography.caption,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.None,
                linkClick = { link ->
                    if (link == tncTranslations.get(an_2.a(11182))) {
                        activityProvider.safeUseScope { _, it ->
                            tncDialog.show(it.supportFragmentManager, null)
                        }
                    }
                }
            )
        }

        // The primary button calls onContinueClick, but only once consent is given. The cancel
        // text button appears only when hasBackButton is true.
        Footer(
            primaryButtonTitle = CommonText.CommonButtonText.continueButton(),
            onPrimaryButtonClick = onContinueClick,
            isPrimaryButtonEnable = termsCheckState.value,
            content = {
                if (hasBackButton) {
                    ProtonTextButton(
                        onClick = onCloseClick,
                        modifier = Modifier.padding(end = 45.dp),
                        content = { Text(text = CommonText.CommonButtonText.cancel()) }
                    )
                }
            }
        )
    }
}

/**
 * Second PIN entry. Each keystroke goes to pinHandler.confirmPin, and input is disabled while
 * loadingState is true. validateCb compares the entered code with pinHandler.firstPin.value. A
 * match returns an_2.a(20475). A mismatch records ConfirmPinFormError analytics and returns
 * errorTip. Closing first clears state with setUiState(null), then goes to Success (the
 * introduction) for REGISTER, or to Enabled(true) otherwise.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showConfirmMobileKeyScreen(viewModel: MobileKeyViewModel){

    val errorTip = LocalTranslator.current.translate(an_2.a(17766), null)
    val screenTitle = LocalTranslator.current.translate(an_2.a(17767), null)

    val forgetPinCodeTitle = LocalTranslator.current.translate(an_2.a(17768), null)
    val forgetPinCodeDescription = LocalTranslator.current.translate(an_2.a(17769), null)

    // Forgot-PIN discards the first PIN with resetPin and returns to Loading, so the user creates
    // a new PIN instead of retrying confirmation.
    MobileKeyScreen(
        properties = MobileKeyScreenProperties(
            title = screenTitle,
            subtitle = forgetPinCodeDescription,
            linkText = forgetPinCodeTitle,
            backgroundImg = com.sc.ui_resources.R.drawable.bg_pin_code,
            onLinkClick = {
                viewModel.resetPin()
                viewModel.uiState.value = RegistrationState2.Loading //restart the set up from pin creation
            },
            onMobileKeyEntered = { pinCode, _, _ -> viewModel.pinHandler.confirmPin(pinCode) }
        ),
        modifier = Modifier
            .semantics { testTagsAsResourceId = true },
        checkIfDisplayError = { pinCode ->
            if (pinCode == viewModel.pinHandler.firstPin.value) {
                an_2.a(20475)
            } else {
                sendErrorAnalytics(
                    OperationAnalyticsID.ConfirmPinFormError.value,
                    errorDetails = an_2.a(20476),
                    pagination = an_2.a(20477),
                    relatedErrorInfo = an_2.a(20478)
                )
                errorTip
            }
        },
        continueAction = {
            viewModel.setUiState(null)
            if(viewModel.registrationState == RegistrationState.REGISTER)
                viewModel.setUiState(RegistrationState2.Success)
            else viewModel.setUiState(RegistrationState2.Enabled(true))

        })
}

/**
 * Error bottom sheet with a single action, always in DialogMode.Error. title and icon default to
 * the error title and XCircle. Generic-error callers override the icon with WarningCircle. A
 * caller may pass null to omit either one.
 */
@Composable
fun mainShowMelvaVoErrorDialog(
    title: String? = CommonText.error(),
    icon: ProtonIcons? = ProtonIcons.XCircle,
    description: String,
    onPrimaryButtonClick: () -> Unit,
    primaryBtText: String,
){
    ProtonBottomSheetDialog(
        icon = icon,
        title = title,
        message = description,
        mode = DialogMode.Error,
        primaryButtonText = primaryBtText,
        onPrimaryButtonClick = onPrimaryButtonClick
    )
}

/**
 * PIN creation screen. LaunchedEffect(Unit) tracks the PinCode page once each time the screen
 * enters composition, not on every recomposition. Keystrokes go to pinHandler.createPin, which
 * sets up the value that the confirmation screen later checks against.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showInitMobileKeyScreen(viewModel: MobileKeyViewModel) {

    val analytics: StandardAnalytics = get()

    LaunchedEffect(Unit) {
        analytics.trackScreen(AppKey.PinCode.value)
    }

    val errorTip = LocalTranslator.current.translate(an_2.a(17774), null)
    val screenTitle = LocalTranslator.current.translate(an_2.a(17775), null)
    val forgetPinCodeTitle = LocalTranslator.current.translate(an_2.a(17776), null)

    MobileKeyScreen(
        properties = MobileKeyScreenProperties(
            title = screenTitle,
            linkText = forgetPinCodeTitle,
            backgroundImg = com.sc.ui_resources.R.drawable.bg_pin_code,
            onMobileKeyEntered = { pinCode, _, _ -> viewModel.pinHandler.createPin(pinCode) }
        ),
        modifier = Modifier
            .semantics { testTagsAsResourceId = true },
        checkIfDisplayError = { pinCode ->
            //a pin that cannot be checked counts as invalid
            val isInvalidPin: Boolean = try {
                MelvaVoSession.isWeakPin(pinCode)
            } catch (ex: Exception) {
                true
            }
            when {
                !isInvalidPin -> an_2.a(30865)
                else -> {
                    sendErrorAnalytics(
                        OperationAnalyticsID.CreatePinFormError.value,
                        an_2.a(30866),
                        an_2.a(30867),
                        an_2.a(30868)
                    )
                    errorTip
                }
            }
        },
        continueAction = {
            viewModel.setUiState(null)
            if(viewModel.registrationState == RegistrationState.REGISTER)
                viewModel.setUiState(RegistrationState2.Success)
            else viewModel.setUiState(RegistrationState2.Enabled(true))
        }
    )

}

/**
 * Wraps the setup screen with exit handling. hasBackButton is passed as !withBackConfirm.
 * Enabled(false), set from the introduction, shows cancel, and leaving returns straight to the
 * introduction. Enabled(true), reached by closing a PIN screen outside REGISTER, hides cancel, and
 * leaving asks for confirmation first.
 */
@Composable
fun showMobileKeySetUpScreen(
    viewModel: MobileKeyViewModel,
    withBackConfirm: Boolean
) {
    val showConfirmDialog = remember { mutableStateOf(false) }

    // Back is intercepted here only for RE_REGISTER, because in REGISTER the container already
    // blocks it. The handler mirrors the close action below.
    if (viewModel.registrationState == RegistrationState.RE_REGISTER) {
        BackHandler(true) {
            if (withBackConfirm) {
                showConfirmDialog.value = true
            } else {
                viewModel.setUiState(null)
                viewModel.resetPin()
                viewModel.uiState.value = RegistrationState2.Success
            }
        }
    }

    // The confirmation flag uses plain remember, so it is not restored after the activity is
    // recreated. Confirming exits registration; dismissing only hides the dialog.
    if (showConfirmDialog.value) {
        val message = if (viewModel.registrationState == RegistrationState.REGISTER) {
            CommonText.CommonButtonText.continueButton()
        } else {
            LocalTranslations.current.translate(StringLookup.get(1665), null)
        }
        CancelDialog(
            message = message,
            continueAction = { viewModel.clearSessionAndLogout() },
            dismissAction = { showConfirmDialog.value = false }
        )
    }

    mobileKeySetUpScreen(viewModel, !withBackConfirm) {
        if (withBackConfirm) {
            showConfirmDialog.value = true
        } else {
            // Leaving without confirmation clears state and discards any partial PIN with resetPin
            // before showing the introduction again. This means re-entering setup starts PIN
            // creation fresh.
            viewModel.setUiState(null)
            viewModel.resetPin()
            viewModel.uiState.value = RegistrationState2.Success
        }
    }
}

/**
 * Success screen. The terms link follows the same Hong Kong rule as the introduction. Done tracks
 * MbKeyPushSuccess or MbKeySuccess depending on withNotificationSuccess, then calls
 * finishRegistration.
 */
@Composable
fun showMobileKeySuccessScreen(
    viewModel: MobileKeyViewModel,
    fragment: Fragment,
    withNotificationSuccess: Boolean
) {
    MobileKeySuccessScreen(
        hasLearnMore = Country.HK.name != viewModel.countryProvider.value.appName,
        withNotificationSuccess = withNotificationSuccess,
        showMoreInfoPage = {
            viewModel.showTermsDialog(
                fragment.parentFragmentManager,
                viewModel.stringResources.value.get(an_2.a(6074))
            )
        },
        backToLoginPage = {
            if (withNotificationSuccess)
                OperationAnalyticsID.MbKeyPushSuccess.trackOperationFields()
            else
                OperationAnalyticsID.MbKeySuccess.trackOperationFields()

            viewModel.completeRegistration()
        },
    )
}

/**
 * Uses the StandardAnalytics singleton rather than Koin, so it can be called from non-composable
 * callbacks such as validateCb. The error info is set first, and then the event named by errorType
 * is tracked.
 */
fun sendErrorAnalytics(
    errorType: String,
    errorDetails: String,
    pagination: String,
    relatedErrorInfo: String
) {
    val analytics = StandardAnalytics.getInstance()
    analytics.setDataValue("errorDetails", errorDetails)
    analytics.setDataValue("pagination", pagination)
    analytics.setDataValue("relatedErrorInfo", relatedErrorInfo)
    analytics.sendPage(errorType)
}

/**
 * Full-screen failure view with analytics. The unsuccessful page view and an error event are sent
 * while composing, before anything is drawn. A null title or body falls back to translated
 * defaults, while a null buttonText is passed through unchanged. The primary button runs the
 * caller's action first and then tracks the try-again event.
 */
@Composable
fun showMobileKeyErrorScreen(
    title: String? = null,
    body: String? = null,
    buttonText: String? = null,
    isCustomerServiceTextRequired: Boolean = true,
    onButtonClick: () -> Unit,
    secondaryButtonTitle: String? = null,
    buttonsWidthSame: Boolean = true,
    onSecondaryButtonClick: () -> Unit = {}
) {
    StandardAnalytics.getInstance().trackScreen(AppKey.MobileKeyActivationUnSuccess.value)
    StandardAnalytics.getInstance().firePageLoaded()
    sendErrorAnalytics(
        OperationAnalyticsID.navigation.value,
        an_2.a(17778),
        an_2.a(17779),
        an_2.a(17780)
    )

    val finalTitle = title ?: LocalTranslator.current.translate(an_2.a(17781), null)
    val finalBody = body ?: CommonStrings.CommonErrors.errorMessageBody()

    MobileKeyErrorScreen(
        buttonText = buttonText,
        isCustomerServiceTextRequired = isCustomerServiceTextRequired,
        title = finalTitle,
        body = finalBody,
        onRetryButtonClick = {
            onButtonClick()

            OperationAnalyticsID.MobileKeyRegisterUnSuccessTryAgainCTA.trackOperationFields()
        },
        secondaryButtonTitle = secondaryButtonTitle,
        buttonsWidthSame = buttonsWidthSame,
        onSecondaryButtonClick = onSecondaryButtonClick
    )
}
