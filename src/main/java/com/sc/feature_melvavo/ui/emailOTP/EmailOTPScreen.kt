/*
 * Renders the email one-time-password flow as Compose UI that switches on the view model's
 * OtpUiState: a no-address prompt for Blank, a two-option update-email page for Idle, a digit
 * entry screen for Editing, and a summary or resend screen for each OtpEffect a Navigate state
 * carries. EmailOTPScreen collects uiState, loading and showRetry from the view model. It sends user actions back as
 * OtpOperation values or as direct writes to uiState, and fires analytics in each branch. The
 * entry screen keeps its own typed value, draws it through EmailOtpDisplay and EmailOtpDigit, and
 * submits once its length equals otpLength. A countdown keyed on retryCount ticks once per second
 * and gates the resend link, while a shared cancel dialog and spinner draw over whichever branch
 * is showing.
 */
package com.sc.feature_melvavo.ui.emailOTP

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.core_starter.i18n.Language
import com.sc.feature_melvavo.ui.common.HeaderTitle
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.accordion_view.ExpandableCard
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.confirmationscreen.ConfirmationScreen
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialog
import com.sc.ui_components.numberpad.NumberPad
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import com.sc.ui_utils.BackPressHandler
import ui.text.CommonText
import app.icons2.IconSizes
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import org.koin.androidx.compose.get
import app.ui.callbacks.ToggleListener
import app.localization.AppConfig2
import strings.StringDecryptor.decrypt
import app.theme.ThemeColor
import typography.AppTypography
import unnamed.OperationAnalyticsID

/**
 * Shown for the Blank state: it offers only a close button and an update-email button, and passes
 * both callbacks straight through so the caller decides what each one does.
 */
@Composable
fun EmailOTPNoAddressScreen(
    onCloseClick: () -> Unit,
    onUpdateEmail: () -> Unit,
) {
    // Status and navigation bar padding keep the close button and the bottom button clear of the
    // system bars on edge-to-edge layouts.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.End),
            content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) },
        )
        Image(
            painter = painterResource(com.sc.ui_resources.R.drawable.unlock),
            contentDescription = null,
        )
        Text(
            text = LocalTranslator.current.translate(decrypt(3481), null),
            modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.heroTitle,
        )
        Text(
            text = LocalTranslator.current.translate(decrypt(3482), null),
            modifier = Modifier.padding(horizontal = 30.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyMediumBold,
        )
        // The weighted spacer takes all leftover height, so the button stays pinned to the bottom
        // however long the translated texts are.
        Spacer(modifier = Modifier.weight(1f))
        // This button's label is looked up by a literal key, unlike the other texts on this
        // screen, which are looked up by decrypted keys.
        ProtonButton(
            onClick = onUpdateEmail,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, end = 14.dp, bottom = 30.dp),
            content = { Text(text = LocalTranslator.current.translate("update_email", null)) },
        )
    }
}

// Counts the resend countdown down by one every second until it reaches zero.
private suspend fun startCountDown(
    uiState: OtpUiState,
    retryCount: MutableState<Int>,
) {
    // Blank has no OTP to resend, so no countdown runs and retryCount keeps the value the caller
    // set.
    if (uiState is OtpUiState.Blank) {
        return
    }

    // Decrements before each delay, so a start of 3 shows 2 at once, then 1 after a second, then 0
    // after two seconds; the loop ends only at exactly zero, so it needs a non-negative start, and
    // cancelling the calling effect stops it inside delay.
    while (retryCount.value != 0) {
        retryCount.value--
        delay(1000L)
    }
}


/**
 * Entry composable for the flow: it reads view-model state, chooses one sub-screen per state, and
 * turns user actions into OtpOperation calls, navigator calls or analytics.
 */
@Composable
fun EmailOTPScreen(
    emailOTPViewModel: EmailOTPViewModel
) {
    // Reading .value during composition makes every new uiState value recompose this function and
    // pick the matching branch of the when below.
    val emailOtpStatus = emailOTPViewModel.uiState.collectAsState().value
    // Resolved through Koin each composition; the hook is told when the code-entry screen is
    // shown.
    val otpScreenHook = get<ToggleListener>()
    val context = LocalContext.current
    var isLoading = emailOTPViewModel.loading.collectAsState().value

    var showCancelDialog by remember { mutableStateOf(false) }
    // The same decrypted value serves as the "no error" marker compared in clearOtpError and as
    // the start of the masked address string.
    val emptyText = decrypt(3485)
    // Overwritten on every composition of the Success branch from isIncorrectOtp, so clearOtpError
    // always sees the current error state.
    var errorText by remember { mutableStateOf(emptyText) }
    // Drives the bottom-sheet error dialog in EmailOtpScreenInner; the dialog's OK button resets
    // showRetry to false.
    val showErrorDialog = emailOTPViewModel.showRetry.collectAsState().value
    val standardAnalytics = get<StandardAnalytics>()
    val config = get<AppConfig2>()
    val resendOTPWaitTime = config.features.otp.value.timeoutSeconds
    // Keyed on retryCount, so each new retry count gives a fresh state object that starts at the
    // full wait time from config.
    val resendCountdown = remember(emailOTPViewModel.retryCount) {
        mutableStateOf(resendOTPWaitTime)
    }
    // The same key cancels the running countdown and starts a new one whenever retryCount changes;
    // the status passed in is the one current at launch, so a launch while Blank runs no
    // countdown.
    LaunchedEffect(emailOTPViewModel.retryCount) {
        resendCountdown.value = resendOTPWaitTime
        startCountDown(emailOtpStatus, resendCountdown)
    }

    // Keyed on the status value, so the incorrect-OTP analytics fire once for each new Success
    // value with isIncorrectOtp set, not on every recomposition.
    LaunchedEffect(key1 = emailOtpStatus, block = {
        if (emailOtpStatus is OtpUiState.Editing && emailOtpStatus.isError) {
            standardAnalytics.addAnalyticsField(decrypt(26247), decrypt(26248), decrypt(26249))
            standardAnalytics.sendPage(OperationAnalyticsID.EmailIncorrectOtpError.value)
        }
        isLoading = false
    })


    // System back opens the same cancel dialog as the close buttons instead of leaving the flow at
    // once.
    BackPressHandler(onBackPressed = {
        showCancelDialog = true
    })

    // Local functions capture the view model and are handed to the inner screens as function
    // references, so those screens stay independent of the view model.
    fun submitOtp(otp: String) {
        emailOTPViewModel.performOtpOperation(OtpOperation.Verify(otp))
    }

    // Sends the not-received analytics page before asking for a new code; the in-screen resend
    // link and the expired-resend screen both use it.
    fun resendOtp() {
        standardAnalytics.sendPage(OperationAnalyticsID.EmailOtpNotReceivedCTA.value)
        emailOTPViewModel.performOtpOperation(OtpOperation.RequestOtp)
    }

    // Sends ClearError only while an error text is showing, so normal typing does not send an
    // operation on every key press.
    fun clearOtpError() {
        if (errorText.isNotEmpty()) {
            emailOTPViewModel.performOtpOperation(OtpOperation.Cancel)
        }
    }

    // Only the listed states draw content; any other state draws nothing under the cancel dialog
    // and spinner.
    when (emailOtpStatus) {

        // These analytics calls run directly in the composable body, so they fire each time this
        // branch recomposes, not only on entry.
        OtpUiState.Blank -> {
            standardAnalytics.trackScreen(AppKey.NoEmailAddress.value)
            standardAnalytics.addAnalyticsField(
                decrypt(3486),
                decrypt(3487),
                decrypt(3488)
            )
            standardAnalytics.firePageLoaded()
            standardAnalytics.sendPage(OperationAnalyticsID.navigation.value)
            // Choosing update-email writes Idle straight into uiState, which recomposes into the
            // update-email branch below.
            EmailOTPNoAddressScreen(
                onCloseClick = {
                    standardAnalytics.sendPage(OperationAnalyticsID.EmailOtpCloseCTA.value)
                    showCancelDialog = true
                },
                onUpdateEmail = {
                    standardAnalytics.sendPage(OperationAnalyticsID.UpdateEmailCTA.value)
                    emailOTPViewModel.uiState.value = OtpUiState.Idle
                },
            )
        }

        // Like Blank, the tracking calls here run in composition, so they repeat whenever this
        // branch recomposes.
        OtpUiState.Idle -> {
            standardAnalytics.trackScreen(AppKey.UpdateEmailAddress.value)
            standardAnalytics.firePageLoaded()
            standardAnalytics.sendPage(OperationAnalyticsID.navigation.value)
            // The ATM-PIN path clears tokens and the session, logs out and finishes the navigator
            // before opening the external URL; the TIN path clears the card-TIN session instead
            // and opens no URL.
            UpdateEmailAddressScreen(
                onConfirmCloseClick = {
                    emailOTPViewModel.updateEmailState(null)
                },
                onUpdateWithATMPIN = {
                    standardAnalytics.sendPage(OperationAnalyticsID.ProceedWithAtmCardPinCTA.value)
                    emailOTPViewModel.deviceRepository.clearSession()
                    emailOTPViewModel.deviceRepository.clearSession()
                    emailOTPViewModel.tokenStore.logout()
                    emailOTPViewModel.resendPolicy.popToLogin()
                    val baseUrl = config.primaryUrl.baseUrl
                    val language = config.locale.toString().uppercase(Locale.ROOT)
                    val languagePath = when (language) {
                        // The language code is uppercased with Locale.ROOT, so matching against
                        // enum names does not depend on the device locale; ZH_CN and every
                        // unmatched language share the same path segment.
                        Language.EN.name -> decrypt(26476)
                        Language.ZH_HK.name -> decrypt(26477)
                        Language.ZH_CN.name -> decrypt(26478)
                        else -> decrypt(26478)
                    }
                    val url = baseUrl + decrypt(26479) + languagePath
                    emailOTPViewModel.analytics.openInBrowser(context, url)
                },
                onUpdateWithTIN = {
                    val pageId = OperationAnalyticsID.PreferCardTinCTA.value
                    val attributes = LinkedHashMap<String, String>().apply {
                        // LinkedHashMap keeps insertion order for the attributes; this map holds
                        // one formatted tracking value under a single key.
                        val trackingValue = decrypt(26504)
                        put(decrypt(26505), trackingValue)
                    }
                    standardAnalytics.sendPageWithData(pageId, attributes)
                    emailOTPViewModel.deviceRepository.clearSession()
                    emailOTPViewModel.deviceRepository.clearSession()
                    emailOTPViewModel.tokenStore.logout()
                    emailOTPViewModel.resendPolicy.popToLogin()
                },
            )
        }

        is OtpUiState.Editing -> {
            // Unit as key makes screen tracking run once while the Success branch stays composed;
            // leaving for another state and coming back fires it again.
            LaunchedEffect(Unit) {
                standardAnalytics.trackScreen(AppKey.EmailOtpScreen.value)
            }
            // Recomputed on every composition, so an Editing state without isError clears any
            // error text left from an earlier attempt.
            errorText = when (emailOtpStatus.isError) {
                true -> LocalTranslator.current.translate(decrypt(3489), null)
                false -> emptyText
            }

            // Masks the local part of the address, keeping only its first character.
            var emailAddress = emailOtpStatus.text
            // More than one piece after splitting means the delimiter is present; a string without
            // it is shown unchanged.
            val delimiter = decrypt(3490)
            // An address that begins with the delimiter has an empty local part, so localPart[0]
            // throws and the catch leaves the address unmasked.
            try {
                val parts = emailAddress.split(delimiter)
                if (parts.size > 1) {
                    val localPart = parts[0]
                    var masked = emptyText + localPart[0]
                    // Adds one mask string per character after the first: a local part of 5
                    // characters keeps 1 and gets 4 masks, then the delimiter and the rest follow.
                    for (i in 0 until localPart.length - 1) {
                        masked += decrypt(3492)
                    }
                    masked += delimiter
                    emailAddress = masked + parts[1]
                }
            } catch (e: Exception) {
            }
            // Copies the delegated state into a plain value before it is passed into the inner
            // screen.
            val currentErrorText = errorText
            // Called directly in composition, so the hook runs on every recomposition of the
            // Success branch.
            otpScreenHook.onShown()
            // The code length is fixed at 6 here, and the resend option appears only once
            // retryCount is above zero.
            EmailOtpScreenInner(
                emailAddress = emailAddress,
                errorText = currentErrorText,
                otpLength = 6,
                showOtpResend = emailOTPViewModel.retryCount > 0,
                resendCountdown = resendCountdown.value,
                submitOtp = ::submitOtp,
                resendOtp = ::resendOtp,
                inputText = ::clearOtpError,
                showErrorDialog = showErrorDialog,
                onCloseClick = {
                    standardAnalytics.sendPage(OperationAnalyticsID.EmailOtpCloseCTA.value)
                    showCancelDialog = true
                },
                onCloseErrorDialog = {
                    emailOTPViewModel.showRetry.value = false
                },
                onUpdateEmail = {
                    standardAnalytics.sendPage(OperationAnalyticsID.ChangeEmailCTA.value)
                    emailOTPViewModel.uiState.value = OtpUiState.Idle
                }
            )
        }

        is OtpUiState.Navigate -> {
            // General and Blocked only clear tokens on close; Expired also sends analytics;
            // ExpiredResend offers a resend; other error types draw nothing.
            when (emailOtpStatus.effect) {
                OtpEffect.Failure -> {
                    EmailOtpErrorSummaryScreen(
                        buttonTitle = CommonText.CommonButtonText.ok(),
                        onClose = {
                            emailOTPViewModel.deviceRepository.clearSession()
                        },
                        title = LocalTranslator.current.translate(decrypt(3493), null),
                        message = LocalTranslator.current.translate(decrypt(3494), null),
                    )
                }

                // Reuses resendOtp, so a resend from this screen sends the same analytics and
                // RequestOtp as the link on the entry screen.
                OtpEffect.Retry -> {
                    EmailOtpExpiredResendScreen(
                        openDialog = {
                            showCancelDialog = true
                        },
                        resendOtp = ::resendOtp,
                    )
                }

                // These tracking calls sit in the composable body, so they repeat whenever this
                // branch recomposes.
                OtpEffect.InvalidCode -> {
                    standardAnalytics.trackScreen(AppKey.EmailOtpExpired.value)
                    standardAnalytics.addAnalyticsField(decrypt(3495), decrypt(3496), decrypt(3497))
                    standardAnalytics.firePageLoaded()
                    standardAnalytics.sendPage(OperationAnalyticsID.navigation.value)
                    EmailOtpErrorSummaryScreen(
                        buttonTitle = CommonText.CommonButtonText.ok(),
                        onClose = {
                            standardAnalytics.sendPage(OperationAnalyticsID.ExpiredEmailOkCTA.value)
                            emailOTPViewModel.deviceRepository.clearSession()
                        },
                        title = LocalTranslator.current.translate(decrypt(3498), null),
                        message = LocalTranslator.current.translate(decrypt(3499), null),
                    )
                }

                // Same summary layout as the other errors, but with the Done label instead of
                // Okay.
                OtpEffect.Lockout -> {
                    EmailOtpErrorSummaryScreen(
                        buttonTitle = CommonText.CommonButtonText.done(),
                        onClose = {
                            emailOTPViewModel.deviceRepository.clearSession()
                        },
                        title = LocalTranslator.current.translate(decrypt(3500), null),
                        message = LocalTranslator.current.translate(decrypt(3501), null),
                    )
                }

                else -> {}
            }
        }

        else -> {}
    }

    // Drawn after the state branch so it overlays whatever is showing; both buttons hide it and
    // notify the navigator, and only leaving clears tokens.
    if (showCancelDialog) {
        CancelDialog(
            continueAction = {
                showCancelDialog = false
                emailOTPViewModel.deviceRepository.clearSession()
                emailOTPViewModel.publishDismiss()
            },
            dismissAction = {
                showCancelDialog = false
                emailOTPViewModel.publishDismiss()
            }
        )
    }

    // Drawn last so the spinner sits on top of every branch and the cancel dialog.
    if (isLoading) {
        TrustmarkSpinner()
    }
}


/**
 * One slot of the code display: a null value means the slot is still empty, and the underline
 * shows error, empty or next-to-fill state.
 */
@Composable
private fun EmailOtpDigit(
    value: String?,
    error: Boolean,
    isNextHighlighted: Boolean,
) {
    val otpExist = value != null
    // Order matters: error wins over everything, an empty slot that is not next gets the weak
    // interaction colour, and filled or next slots use the hint colour.
    val textColor =
        when {
            error -> ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor()
            !otpExist && !isNextHighlighted -> ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
            else -> ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor()
        }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An empty slot shows a placeholder string rather than nothing, so every slot keeps its
        // width.
        Text(
            text = value ?: decrypt(3502),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyLarge,
        )
        // Only the next slot to fill blinks, and only while no error is shown; in error state it
        // gets a steady danger-coloured line.
        if (isNextHighlighted && !error) {
            // The transition is created only inside this branch, so the animation stops as soon as
            // the slot is no longer the next one.
            val infiniteTransition = rememberInfiniteTransition()
            // With only a duration in the keyframes, alpha goes from 1 to 0 over one second, and
            // Restart snaps it back to fully visible each cycle.
            val flashAlpha by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 0f,
                animationSpec = infiniteRepeatable(
                    animation = keyframes {
                        durationMillis = 1000
                    },
                    repeatMode = RepeatMode.Restart,
                ),
            )
            Box(
                modifier =
                Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .alpha(flashAlpha)
                    .background(textColor),
            )
        } else {
            Box(
                modifier =
                Modifier
                    .width(25.dp)
                    .height(1.dp)
                    .background(textColor),
            )
        }
    }
}

/**
 * Lays out otpLength slots in a bottom-aligned row, filling them left to right from value, with an
 * optional title in front.
 */
@Composable
internal fun EmailOtpDisplay(
    otpLength: Int,
    value: String,
    isMasked: Boolean,
    error: Boolean,
    title: String,
) {
    Row(
        modifier =
        Modifier
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(17.dp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The title and its suffix are drawn only when the title has visible characters.
        if (title.isNotBlank()) {
            Text(
                text = title + decrypt(3505),
                style = AppTypography.bodySmall,
            )
        }

        // Slot i gets the digit at i, or a mask string when isMasked, if i is below value.length,
        // and null otherwise; with value "12" and length 6, slot 2 blinks and slots 3 to 5 stay
        // empty.
        value.toCharArray().let { digits ->
            repeat(otpLength) {
                EmailOtpDigit(
                    value =
                    if (it < value.length) {
                        if (isMasked) {
                            decrypt(3507)
                        } else {
                            digits[it].toString()
                        }
                    } else {
                        null
                    },
                    error = error,
                    isNextHighlighted = value.length == it,
                )
            }
        }
    }
}

/**
 * Owns the typed value locally and reports only whole codes through submitOtp; the parent owns the
 * error text, the countdown and the dialog flag.
 */
@Composable
fun EmailOtpScreenInner(
    modifier: Modifier = Modifier,
    emailAddress: String,
    errorText: String = decrypt(3529),
    otpLength: Int,
    showOtpResend: Boolean,
    resendCountdown: Int = 0,
    submitOtp: (String) -> Unit,
    resendOtp: () -> Unit,
    inputText: () -> Unit = {},
    showErrorDialog: Boolean,
    onCloseClick: () -> Unit,
    onCloseErrorDialog: () -> Unit,
    onUpdateEmail: () -> Unit,
) {
    // Survives recomposition; it is reset when an error shows, when resend is tapped and when the
    // error dialog is dismissed.
    var otpValue by remember { mutableStateOf(decrypt(3529)) }
    Column(
        modifier =
        modifier
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier.align(Alignment.End),
            content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) },
        )
        // The middle column scrolls with this state, so on short screens the texts scroll while
        // the number pad stays fixed.
        val scrollState = rememberScrollState()
        val scrollToY by remember { mutableStateOf(0f) }
        LaunchedEffect(scrollToY) {
            scrollState.scrollTo(scrollToY.roundToInt())
        }
        // The weight gives the scrolling column all height between the close button and the number
        // pad, keeping the pad at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(horizontal = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(com.sc.ui_resources.R.drawable.unlock),
                contentDescription = null,
            )

            // The address passed in has already been masked by the caller and is placed into the
            // translated sentence by key.
            Text(
                text = LocalTranslator.current.translate(decrypt(3530), mapOf(decrypt(3523) to emailAddress)),
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                textAlign = TextAlign.Center,
                style = AppTypography.bodySmall,
            )
            // When an error is showing, the typed value is reset during composition, so all slots
            // show empty and the user starts the code again.
            val hasError = errorText.isNotEmpty()
            if (hasError) {
                otpValue = decrypt(3529)
            }
            EmailOtpDisplay(
                otpLength = otpLength,
                value = otpValue,
                isMasked = false,
                error = hasError,
                title = decrypt(3531),
            )
            if (hasError) {
                Text(
                    text = errorText,
                    modifier = Modifier.padding(top = 20.dp),
                    color = ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(),
                    textAlign = TextAlign.Center,
                    style = AppTypography.bodyMediumBold,
                )
            }

            // Tapping resend empties the typed value before asking the parent for a new code, so
            // old digits are not mixed with the new code.
            if (showOtpResend) {
                EmailOtpResend(
                    resendCountdown = resendCountdown,
                    onResend = {
                        otpValue = decrypt(16992)
                        resendOtp()
                    },
                )
            }
            // Lets the user change the address; the parent moves the flow to the Idle state.
            ProtonLink(
                onClick = onUpdateEmail,
                text = LocalTranslator.current.translate(decrypt(3532), null),
            )
            Text(
                text = LocalTranslator.current.translate(decrypt(3533), null),
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = AppTypography.caption,
            )
            Spacer(modifier = Modifier.height(20.dp))
        }
        // Both handlers call inputText first, so a visible error is cleared through the parent
        // before the value changes.
        NumberPad(
            onDelete = {
                inputText()
                otpValue = try {
                    // dropLast on an empty string returns an empty string, so backspace on no
                    // input leaves it empty.
                    otpValue.dropLast(1)
                } catch (e: IllegalArgumentException) {
                    decrypt(27712)
                }
            },
            onInput = { digit ->
                inputText()
                val newValue = otpValue + digit
                otpValue = newValue
                if (newValue.length == otpLength) {
                    // Submits as soon as the length equals otpLength: after five digits, the sixth
                    // press makes "123456" and calls submitOtp once with it.
                    submitOtp(newValue)
                }
            }
        )
    }

    // Shown while the parent's showRetry is true; OK empties the typed value and calls
    // onCloseErrorDialog, which sets showRetry back to false.
    if (showErrorDialog) {
        ProtonBottomSheetDialog(
            icon = ProtonIcons.XCircle,
            title = CommonText.error(),
            message = LocalTranslator.current.translate(decrypt(3534), null),
            mode = DialogMode.Error,
            primaryButtonText = CommonText.CommonButtonText.ok(),
            onPrimaryButtonClick = {
                otpValue = decrypt(46999)
                onCloseErrorDialog()
            },
        )
    }
}

/**
 * Error summary with a title, a message and one button; the button only runs onClose, and the
 * caller decides what closing does.
 */
@Composable
fun EmailOtpErrorSummaryScreen(
    buttonTitle: String,
    onClose: () -> Unit,
    title: String,
    message: String,
) {
    ConfirmationScreen(
        title = title,
        primaryButtonTitle = buttonTitle,
        onPrimaryButtonClick = onClose,
        content = {
            Column {
                Text(
                    text = title,
                    style = AppTypography.headlineSmall,
                )
                Text(
                    text = message,
                    style = AppTypography.bodySmall,
                )
            }
        },
    )
}

/**
 * Shown when the code expired and a resend is allowed: the close icon opens the parent's cancel
 * dialog and the link asks for a new code.
 */
@Composable
fun EmailOtpExpiredResendScreen(
    openDialog: () -> Unit,
    resendOtp: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(
            onClick = { openDialog() },
            modifier = Modifier.align(Alignment.End),
            content = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) },
        )
        Image(
            painter = painterResource(com.sc.ui_resources.R.drawable.unlock),
            contentDescription = null,
            modifier = Modifier.padding(top = 30.dp),
        )
        Text(
            text = LocalTranslator.current.translate(decrypt(3514), null),
            color = ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(),
            style = AppTypography.headlineSmall,
        )
        Text(
            text = LocalTranslator.current.translate(decrypt(3515), null),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.heroTitle,
        )
        Text(
            text = LocalTranslator.current.translate(decrypt(3516), null),
            modifier = Modifier.padding(start = 20.dp, top = 37.dp, end = 20.dp, bottom = 5.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyMediumBold,
        )
        ProtonLink(
            onClick = { resendOtp() },
            text = LocalTranslator.current.translate(decrypt(3517), null),
        )
    }
}

/**
 * Shows the resend link only when the countdown is exactly zero; any other value shows the
 * remaining seconds inside a translated sentence.
 */
@Composable
fun EmailOtpResend(
    resendCountdown: Int,
    onResend: () -> Unit,
) {
    Box(
        modifier = Modifier.padding(top = 20.dp),
    ) {
        if (resendCountdown == 0) {
            val resendOtp = LocalTranslator.current.translate(decrypt(3519), null)
            ProtonLink(
                onClick = { onResend() },
                text = resendOtp,
            )
        } else {
            // Values under 10 get a prefix string and 10 or more are shown as they are, so 9
            // becomes the prefix followed by 9 while 30 stays 30.
            val optionTitle =
                if (resendCountdown < 10) {
                    decrypt(3520) + resendCountdown
                } else {
                    resendCountdown.toString()
                }
            Text(
                text = LocalTranslator.current.translate(decrypt(3522), mapOf(decrypt(3521) to optionTitle)),
                color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                textAlign = TextAlign.Center,
                style = AppTypography.bodyMediumBold,
            )
        }
    }
}

/**
 * Collapsible card for one update option; each card keeps its own expanded state, starts
 * collapsed, and runs onProceed from its button.
 */
@Composable
fun UpdateEmailAddressOptionCard(
    title: String,
    firstStep: String,
    tips: String,
    primaryButtonTitle: String,
    onProceed: () -> Unit,
) {
    val isExpanded = remember { mutableStateOf(false) }
    ExpandableCard(
        backgroundColor = ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(),
        expandState = isExpanded,
        header = { _ ->
            Text(
                text = title,
                color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                style = AppTypography.cardTitle,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(20.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                ) {
                    ProtonIcon(ProtonIcons.Envelope, size = IconSizes.medium)
                    Spacer(modifier = Modifier.width(14.dp))
                    // The step text goes through formatMaskedEmail, so a marked part of the
                    // translation shows in bold hint colour.
                    Text(
                        text = firstStep.formatMaskedEmail(),
                        color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                        style = AppTypography.bodyMediumBold,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                ) {
                    ProtonIcon(ProtonIcons.User, size = IconSizes.medium)
                    Spacer(modifier = Modifier.width(14.dp))
                    Text(
                        text = LocalTranslator.current.translate(decrypt(43992), null),
                        color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                        style = AppTypography.bodyMediumBold,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                ) {
                    ProtonIcon(ProtonIcons.ShieldCheck, size = IconSizes.medium)
                    Spacer(modifier = Modifier.width(14.dp))
                    Text(
                        text = LocalTranslator.current.translate(decrypt(43993), null),
                        color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                        style = AppTypography.bodyMediumBold,
                    )
                }

                // The tips text uses the same split-and-highlight formatting as the first step.
                Text(
                    text = tips.formatMaskedEmail(),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
                    style = AppTypography.bodyMediumBold,
                )

                // The only action in the card; the caller passes the ATM-PIN or the card-TIN
                // handler.
                ProtonButton(
                    onClick = onProceed,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                ) {
                    Text(
                        text = primaryButtonTitle
                    )
                }
            }
        },
    )
}


/**
 * Offers the two ways to update the address; it keeps its own close dialog, separate from the
 * parent's, and only "leave" reaches onConfirmCloseClick.
 */
@Composable
fun UpdateEmailAddressScreen(
    onConfirmCloseClick: () -> Unit,
    onUpdateWithATMPIN: () -> Unit,
    onUpdateWithTIN: () -> Unit,
) {
    var showCloseDialog by remember { mutableStateOf(false) }
    val standardAnalytics = get<StandardAnalytics>()
    if (showCloseDialog) {
        CancelDialog(
            continueAction = {
                showCloseDialog = false
                onConfirmCloseClick()
            },
            dismissAction = {
                showCloseDialog = false
            }
        )
    }
    // The top bar holds the header and intro text; the bottom bar is an inset spacer whose height
    // feeds the content's bottom padding, so the cards stay clear of the navigation bar.
    Scaffold(
        modifier = Modifier
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(), RectangleShape)
            .statusBarsPadding(),
        topBar = {
            Column(
                modifier = Modifier
                    .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorSecondaryAttr.composeColor(), RectangleShape)
            ) {
                HeaderTitle(
                    title = LocalTranslator.current.translate(decrypt(20869), null),
                    onBackClick = {
                        standardAnalytics.sendPage(OperationAnalyticsID.EmailOtpCloseCTA.value)
                        showCloseDialog = true
                    },
                )
                Text(
                    text = LocalTranslator.current.translate(decrypt(20870), null),
                    modifier = Modifier.padding(start = 15.dp, top = 17.dp, end = 15.dp, bottom = 46.dp),
                    style = AppTypography.bodyLarge
                )
            }
        },
        bottomBar = {
            Spacer(modifier = Modifier.navigationBarsPadding())
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(
                        start = 15.dp,
                        top = 20.dp,
                        end = 15.dp,
                        bottom = paddingValues.calculateBottomPadding(),
                    )
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = LocalTranslator.current.translate(decrypt(20858), null),
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    style = AppTypography.bodyMediumBold,
                )
                // Two option cards in a fixed order, first the ATM-PIN path and then the card-TIN
                // path, each wired to the matching callback from the parent.
                UpdateEmailAddressOptionCard(
                    title = LocalTranslator.current.translate(decrypt(20859), null),
                    firstStep = LocalTranslator.current.translate(decrypt(20860), null),
                    tips = LocalTranslator.current.translate(decrypt(20861), null),
                    primaryButtonTitle = LocalTranslator.current.translate(decrypt(20862), null),
                    onProceed = onUpdateWithATMPIN
                )
                Spacer(modifier = Modifier.height(10.dp))
                UpdateEmailAddressOptionCard(
                    title = LocalTranslator.current.translate(decrypt(20863), null),
                    firstStep = LocalTranslator.current.translate(decrypt(20864), null),
                    tips = LocalTranslator.current.translate(decrypt(20865), null),
                    primaryButtonTitle = LocalTranslator.current.translate(decrypt(20866), null),
                    onProceed = onUpdateWithTIN
                )
            }

        },
    )

}

/**
 * Splits the receiver with a decrypted regex, appends the first piece as plain text and the second
 * with highlight styling; pieces after the second are not appended.
 */
@Composable
private fun String.formatMaskedEmail(): AnnotatedString {
    val regex = Regex(decrypt(3545))
    val parts = regex.split(this)

    return if (parts.isNotEmpty()) {
        buildAnnotatedString {
            parts.forEachIndexed { index, part ->
                if (index == 0) {
                    append(part) // First part: plain text
                } else if (index == 1) {
                    // Copies size and font family from bodyMediumBold but forces bold weight and
                    // the hint colour, so the highlight matches the surrounding text size.
                    withStyle(
                        style = SpanStyle(
                            color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                            fontSize = AppTypography.bodyMediumBold.fontSize,
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppTypography.bodyMediumBold.fontFamily,
                        )
                    ) {
                        append(part) // Second part: highlighted text
                    }
                }
            }
        }
    } else {
        buildAnnotatedString { append(this@formatMaskedEmail) }
    }
}
