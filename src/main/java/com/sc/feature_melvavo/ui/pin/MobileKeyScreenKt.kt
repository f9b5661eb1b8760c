/*
 * Collects a numeric mobile key on a screen with an image, title, subtitle, error text, an
 * optional link and a number pad, and reports the finished key through
 * properties.onMobileKeyEntered. MobileKeyScreen holds every piece of UI state in remembered
 * MutableState objects and bundles them into one MobileKeyState. The number pad callbacks edit
 * that state. MobileKeyContent reads it back, clears the entry when an error appears, and reports
 * a scroll target from its last spacer. A close button or the back press raises a cancel dialog,
 * and confirming that dialog runs continueAction.
 */
package com.sc.feature_melvavo.ui.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.google.accompanist.insets.statusBarsPadding
import com.sc.analytics.StandardAnalytics
import com.sc.connectivity.authentication.SecureStorageKeys
import com.sc.ui.proton.link.ProtonLink
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.CancelDialog
import com.sc.ui_components.numberpad.NumberPad
import com.sc.ui_utils.BackPressHandler
import app.icons2.IconSizes
import eqwhbtf.an_2
import java.util.regex.Pattern
import kotlin.math.roundToInt
import ui.text.MelvaVoForgotPinText
import mobilekey.MobileKeyScreenProperties
import mobilekey.MobileKeyState
import org.koin.androidx.compose.get
import storage.SecureStorage
import app.session3.SessionStore
import typography.AppTypography
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

/**
 * Validation is optional: when checkIfDisplayError is supplied it receives the full entered key
 * and returns error text, or null or an empty string when the key is acceptable. continueAction
 * runs only after the cancel dialog is confirmed.
 */
@Composable
fun MobileKeyScreen(
    properties: MobileKeyScreenProperties,
    modifier: Modifier = Modifier,
    checkIfDisplayError: ((String) -> String?)? = null,
    continueAction: () -> Unit
) {
    // These holders are seeded from properties only on the first composition, so later changes to
    // properties do not update them.
    val title = remember { mutableStateOf(properties.title) }
    val subtitle = remember { mutableStateOf(properties.subtitle) }
    val backgroundImg = remember { mutableStateOf(properties.backgroundImg) }
    val errorTips = remember { mutableStateOf<String?>(null) }
    val linkText = remember { mutableStateOf(properties.linkText) }
    val scrollState = rememberScrollState()
    val scrollToY = remember { mutableStateOf(0f) }
    val mobileKeyValue = remember { mutableStateOf(an_2.a(2269)) }
    val showCancelDialog = remember { mutableStateOf(false) }
    // The keys are the same MutableState instances on every recomposition, so one MobileKeyState
    // is built and kept, together with the properties it was first given.
    val state = remember(
        title,
        subtitle,
        backgroundImg,
        errorTips,
        linkText,
        scrollState,
        scrollToY,
        mobileKeyValue,
        showCancelDialog
    ) {
        MobileKeyState(
            title,
            subtitle,
            backgroundImg,
            errorTips,
            linkText,
            scrollState,
            scrollToY,
            mobileKeyValue,
            showCancelDialog,
            properties
        )
    }

    // This effect restarts whenever the spacer at the bottom of the content reports a new
    // scrollToY, and it scrolls to that position rounded to whole pixels.
    LaunchedEffect(state.scrollToY.value) {
        state.scrollState.scrollTo(state.scrollToY.value.roundToInt())
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor())
            .statusBarsPadding()
    ) {
        CloseButton(
            Modifier
                .padding(15.dp)
                .align(Alignment.End)
                .semantics { contentDescription = an_2.a(44039) },
            state.showCancelDialog
        )
        // weight(1f) gives the scrollable content all the height the number pad leaves free. A
        // link click logs SetDifferentPin, returns the screen to NORMAL, replaces the entered
        // value and then calls the optional properties.onLinkClick.
        MobileKeyContent(
            title = state.title.value,
            subtitle = state.subtitle.value,
            errorTips = state.errorTips.value,
            linkText = state.linkText.value,
            backgroundImg = state.backgroundImg.value,
            modifier = Modifier.weight(1f),
            scrollState = state.scrollState,
            scrollToY = state.scrollToY,
            mobileKeyLength = state.mobileKeyLength,
            mobileKeyValue = state.mobileKeyValue,
            onLinkClick = {
                OperationAnalyticsID.SetDifferentPin.trackOperationFields()
                state.updateScreenType(MobileKeyScreenType.NORMAL)
                state.mobileKeyValue.value = an_2.a(44054)
                state.properties.onLinkClick?.invoke()
            }
        )
        MobileKeyNumberPad(
            onInputDelete = {
                if (state.errorTips.value != null) {
                    // Editing after an error first returns the screen to NORMAL, so the error
                    // display does not persist once the user types again.
                    state.updateScreenType(MobileKeyScreenType.NORMAL)
                }
                val value = try {
                    // dropLast(1) removes the last digit, and on an empty value it returns an
                    // empty string.
                    state.mobileKeyValue.value.dropLast(1)
                } catch (e: IllegalArgumentException) {
                    an_2.a(44110)
                }
                state.mobileKeyValue.value = value
            },
            onInputChange = { digit ->
                if (state.errorTips.value != null) {
                    state.updateScreenType(MobileKeyScreenType.NORMAL)
                }
                val value = state.mobileKeyValue.value
                val maxLength = state.mobileKeyLength
                // Only accept more input while the current value is within the allowed length
                val matches = Pattern.compile(an_2.a(44113) + maxLength + an_2.a(44114)).matcher(value).matches()
                if (matches) {
                    // The digit is appended only when the pattern accepts the value as it was
                    // before this digit. For example, with mobileKeyLength 6 and five digits
                    // already entered, the sixth digit makes the length reach 6, and the completed
                    // key is then checked.
                    state.mobileKeyValue.value = state.mobileKeyValue.value + digit
                    if (state.mobileKeyLength <= state.mobileKeyValue.value.length) {
                        val empty = an_2.a(44115)
                        // When there is no callback, or it returns null, the value held in empty
                        // is used instead, and any result for which isEmpty() holds counts as no
                        // error.
                        val error = checkIfDisplayError?.invoke(state.mobileKeyValue.value) ?: empty
                        if (error.isEmpty()) {
                            // A key of exactly mobileKeyLength is handed to onMobileKeyEntered
                            // together with two copies of empty. A longer value is not submitted
                            // and is reset instead.
                            if (state.mobileKeyValue.value.length == state.mobileKeyLength) {
                                state.properties.onMobileKeyEntered?.invoke(state.mobileKeyValue.value, empty, empty)
                            } else {
                                state.mobileKeyValue.value = empty
                            }
                        } else {
                            // Setting errorTips also triggers the effect in MobileKeyContent,
                            // which replaces the entered value.
                            state.errorTips.value = error
                            state.updateScreenType(MobileKeyScreenType.ERROR)
                        }
                    }
                }
            }
        )
    }
    if (state.showCancelDialog.value) {
        // The dialog text is chosen from the current properties rather than the copy stored in
        // state, and it is looked up by key in LocalTranslations.
        val message = if (properties.useAlternateCancelMessage) {
            LocalTranslations.current.translate(an_2.a(2270), null)
        } else {
            LocalTranslations.current.translate(an_2.a(2271), null)
        }
        // Both buttons hide the dialog, but only confirming it calls continueAction.
        CancelDialog(
            Modifier.semantics { contentDescription = an_2.a(8813) },
            message,
            continueAction = {
                state.showCancelDialog.value = false
                continueAction.invoke()
            },
            dismissAction = {
                state.showCancelDialog.value = false
            }
        )
    }
    // A back press does nothing unless cancelOnBackPress is set, and when it is set it only opens
    // the cancel dialog rather than leaving the screen.
    BackPressHandler {
        if (state.properties.cancelOnBackPress) {
            state.showCancelDialog.value = true
        }
    }
}

/**
 * The click sends the CreatePINClose page event before it opens the cancel dialog through the
 * shared showCancelDialog state.
 */
@Composable
private fun CloseButton(
    modifier: Modifier = Modifier,
    showCancelDialog: MutableState<Boolean>
) {
    Box(modifier) {
        IconButton(
            onClick = {
                StandardAnalytics.getInstance().sendPage(OperationAnalyticsID.CreatePINClose.value)
                showCancelDialog.value = true
            },
            modifier = Modifier.size(IconSizes.defaultSize)
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/**
 * backgroundImg is passed to painterResource, so it must be a drawable resource id.
 */
@Composable
private fun DescriptionContent(
    title: String,
    subtitle: String?,
    backgroundImg: Int
) {
    Image(
        painter = painterResource(backgroundImg),
        contentDescription = null,
        modifier = Modifier.padding(top = 40.dp)
    )
    Text(
        title,
        modifier = Modifier
            .semantics { contentDescription = an_2.a(27389) }
            .padding(start = 20.dp, top = 28.dp, end = 20.dp, bottom = 10.dp),
        textAlign = TextAlign.Center,
        style = AppTypography.heading
    )
    // When subtitle is null, its text is left out and the title sits directly above the input
    // field.
    if (subtitle != null) {
        Text(
            subtitle,
            modifier = Modifier
                .semantics { contentDescription = an_2.a(19471) }
                .padding(start = 20.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.subheadline
        )
    }
}

@Composable
private fun MobileKeyContent(
    title: String,
    subtitle: String?,
    errorTips: String?,
    linkText: String?,
    backgroundImg: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    scrollToY: MutableState<Float>,
    mobileKeyLength: Int,
    mobileKeyValue: MutableState<String>,
    onLinkClick: () -> Unit
) {
    // Keyed on errorTips, this effect runs each time the error text changes, and it replaces
    // mobileKeyValue only when that text is non-empty.
    LaunchedEffect(errorTips) {
        if (errorTips?.isNotEmpty() == true) {
            mobileKeyValue.value = an_2.a(36274)
        }
    }
    Column(
        modifier = modifier.verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DescriptionContent(title, subtitle, backgroundImg)
        MobileKeyInputField(mobileKeyLength, mobileKeyValue)
        ShowErrorMessage(errorTips)
        ShowLinkText(linkText, onLinkClick)
        // Each time the trailing spacer is placed, a position derived from its layout coordinates
        // is written to scrollToY, which drives the scroll effect in MobileKeyScreen.
        Spacer(
            modifier = Modifier
                .height(10.dp)
                .onGloballyPositioned { coordinates ->
                    scrollToY.value = coordinates.positionInRoot().y
                }
        )
    }
}

@Composable
private fun MobileKeyNumberPad(
    modifier: Modifier = Modifier,
    onInputDelete: () -> Unit,
    onInputChange: (String) -> Unit
) {
    NumberPad(
        modifier = modifier.semantics { contentDescription = an_2.a(47548) },
        onDelete = onInputDelete,
        onInput = onInputChange
    )
}

@Composable
private fun ShowErrorMessage(errorTips: String?) {
    // A null errorTips shows nothing here, while an empty string still composes a Text.
    if (errorTips != null) {
        Text(
            errorTips,
            modifier = Modifier
                .padding(start = 24.dp, top = 20.dp, end = 24.dp)
                .semantics { contentDescription = an_2.a(5423) },
            color = ThemeColor.ThemeAttrColor.GlobalColorRedAttr.composeColor(),
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
    }
}

@Composable
private fun ShowLinkText(
    text: String?,
    onLinkClick: () -> Unit
) {
    if (text != null) {
        // Both dependencies are resolved from Koin on every composition in which a link text is
        // present.
        val userId = get<SessionStore>().userId.orEmpty()
        val firstLoginDone = get<SecureStorage>().getString(
            SecureStorageKeys.ST_FIRST_LOGIN_DONE.value,
            an_2.a(2273)
        )
        // The restricted link stays hidden until a user is known and the first login is done
        val showLink = !((userId.isEmpty() || firstLoginDone != an_2.a(2274)) &&
            text.equals(MelvaVoForgotPinText.forgotPin(), ignoreCase = true))
        // For example, when the link text matches the forgot-PIN text ignoring case and the user
        // id is empty, the link is hidden. Any other link text is always shown.
        if (showLink) {
            ProtonLink(
                onLinkClick,
                text,
                Modifier
                    .padding(top = 30.dp)
                    .semantics { contentDescription = an_2.a(6006) },
                style = AppTypography.caption
            )
        }
    }
}
