/*
 * Renders the onboarding contact step, where the user enters a mobile number with its phone region
 * and a mail address, and reacts to the shared OnBoardingViewModel's effect, navigation and
 * validation flows. OnBoardingContactContent keeps the typed text in saveable state, mirrors every
 * edit into the view model through updateContactDetails, and on each recomposition recomputes
 * whether the host's bottom button may be enabled. Effects from the view model either enable that
 * button or raise an error pop-up, and navigation states either route onward or raise the same
 * pop-up. PopupPhoneRegionCodeDialog lists the supported regions and hands the chosen region code
 * back, and the view model's showPhoneRegionCodeDialog flag decides whether it is shown.
 */
package com.sc.feature_authentication.ui.onboarding.contact

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.sc.core_config.domain.entities.PhoneRegionItem
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingNavigation
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnboardingEffect
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.feature_authentication.ui.onboarding.NormalUnderlineInputTextField
import com.sc.feature_authentication.ui.onboarding.PhoneNumberUnderlineInputTextField
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.clickOutsideClearFocus
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import eqwhbtf.an_2
import errors.ErrorEntity
import kotlinx.coroutines.launch
import app.localization.ContactDetailsHeadStrings
import app.localization.EmailInputStrings
import app.localization.PhoneInputStrings
import app.theme.ThemeColor.ResourceColor.BrandBlueRes
import app.theme.ThemeColor.ResourceColor.Red50Res
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.i18n.Translations
import typography.AppTypography

/**
 * The host owns the bottom button, so this screen only reports through enableBottomButton whether
 * it may be pressed, and reports its own opening through updateStates.
 */
@Composable
fun OnBoardingContactContent(
    scrollState: ScrollState,
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    updateStates: (
        OnBoardingJourneyScreens,
        OnboardingOutcome,
    ) -> Unit,
    enableBottomButton: (enabled: Boolean) -> Unit,
) {
    val context = LocalContext.current

    val defaultPhoneCountryCode = onBoardingViewModel.getFeatureConfig().phoneConfig.defaultCountryCode

    val supportedPhoneRegionItems = onBoardingViewModel.getSupportedPhoneRegionItems()

    // Null when the configured default code is not among the supported items, in which case the
    // region name below starts from its fallback value.
    val defaultPhoneCountryItem =
        supportedPhoneRegionItems.find { it.regionCode == defaultPhoneCountryCode }

    // Saveable, so the typed text survives configuration changes; the focus and validity flags
    // below use plain remember and start over instead.
    var mailAddress by rememberSaveable { mutableStateOf("") }
    var mobileNumber by rememberSaveable { mutableStateOf("") }

    // Starts true so no error shows before the user has left the field; it is re-evaluated only on
    // focus loss.
    var validMobileWhenLostFocus by remember { mutableStateOf(true) }

    var validMailWhenLostFocus by remember { mutableStateOf(true) }

    // Holds the region code sent to validation and updateContactDetails, while
    // selectedPhoneRegionCode holds the display name looked up from it.
    var selectedCountryCode by rememberSaveable { mutableStateOf(defaultPhoneCountryCode) }

    var selectedPhoneRegionCode by rememberSaveable {
        mutableStateOf(defaultPhoneCountryItem?.regionName ?: an_2.a(16994))
    }

    var enableContinueButton by remember { mutableStateOf(false) }

    // These stay false until the field is first focused, which keeps the blur check and the error
    // rows quiet for fields the user never touched.
    var mailFieldHasBeenFocused by remember { mutableStateOf(false) }
    var mobileFieldHasBeenFocused by remember { mutableStateOf(false) }

    val errorCategoryResponse =
        onBoardingViewModel.effect.collectAsState()

    val isShowPhoneRegionCodeDialog = onBoardingViewModel.showPhoneRegionCodeDialog.collectAsState()

    val navigationState = onBoardingViewModel.navigationState.collectAsState()

    val isValidEmailFormat = onBoardingViewModel.validEmailFormat.collectAsState()

    val isValidMobileNumberFormat = onBoardingViewModel.validMobileNumberFormat.collectAsState()

    // Vertical positions of the two field columns in root coordinates, refreshed on every layout
    // and used as scroll targets when a field gains focus.
    var mobileOffset by remember { mutableStateOf(0) }
    var emailOffset by remember { mutableStateOf(0) }

    val focusRequester = FocusRequester()

    val focusManager = LocalFocusManager.current

    val coroutineScope = rememberCoroutineScope()

    var showError by remember { mutableStateOf(false) }

    // A plain local, not remembered, so it only holds what the when blocks below assign during the
    // current composition.
    var errorEntity: ErrorEntity? = null

    var navigationError by remember { mutableStateOf<ErrorEntity?>(null) }

    // Restore previously entered values when the fields are still empty
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition: the button is disabled and the CONTACT
        // screen is reported as opened before any saved values are restored.
        enableBottomButton(false)
        updateStates(OnBoardingJourneyScreens.CONTACT, OnboardingOutcome.Open)

        mobileNumber = if (mobileNumber.isBlank()) onBoardingViewModel.savedMobileNumber.value else mobileNumber

        mailAddress = if (mailAddress.isBlank()) onBoardingViewModel.savedMailAddress.value else mailAddress

        // A rememberSaveable value already restored after a configuration change is non-blank, so
        // it wins over the view model copy.
        selectedPhoneRegionCode = if (selectedPhoneRegionCode.isBlank()) onBoardingViewModel.savedPhoneRegionCode.value else selectedPhoneRegionCode
        if (selectedCountryCode == defaultPhoneCountryCode) {
            supportedPhoneRegionItems.find { it.regionName == onBoardingViewModel.savedPhoneRegionCode.value }?.let {
                selectedCountryCode = it.regionCode
                selectedPhoneRegionCode = it.regionName
            }
        }
    }

    // Recomputed on every recomposition from the current text and the selected region, so typing,
    // picking a region or restoring values all feed into it without extra wiring.
    enableContinueButton = mailAddress.isNotBlank() && mobileNumber.isNotBlank() && onBoardingViewModel.isValidEmail(mailAddress)
        && onBoardingViewModel.isValidMobileNumber(selectedCountryCode, mobileNumber)

    // Called on every recomposition; the Success branch below runs afterwards and can override
    // this result in the same pass.
    enableBottomButton(enableContinueButton)

    // The effect flow drives the error pop-up: Cancel hides it, Response2 (the sign-up init answer,
    // which carries no error) shows it without an entity, and any other effect besides Success builds
    // an ErrorEntity with only the third field set.
    when (val response = errorCategoryResponse.value) {
        is OnboardingEffect.Cancel -> {
            showError = false
        }
        is OnboardingEffect.Success -> {
            enableBottomButton(true)
        }
        is OnboardingEffect.Response2 -> {
            errorEntity = null
            showError = true
        }
        else -> {
            errorEntity = ErrorEntity(null, null, an_2.a(22845))
            showError = true
        }
    }

    when (val navigation = navigationState.value) {
        is OnBoardingNavigation.Back -> Unit
        is OnBoardingNavigation.Message -> {
            // Resetting the effect to Cancel and calling resetState before navigating clears the
            // pending outcome, so this branch does not fire again on the next recomposition.
            onBoardingViewModel.effect.value = OnboardingEffect.Cancel
            onBoardingViewModel.resetState()
            // A valid session is stored before taking the first route; without one the second
            // route is taken and nothing is stored.
            if (onBoardingViewModel.hasValidSession(context)) {
                onBoardingViewModel.storeSession(context)
                navController.navigate(an_2.a(22846))
            } else {
                navController.navigate(an_2.a(22847))
            }
        }
        is OnBoardingNavigation.Navigate -> {
            onBoardingViewModel.effect.value = OnboardingEffect.Cancel
            onBoardingViewModel.resetState()
            // A Navigate state carries an error whose code and message feed the same pop-up as
            // effect errors, after the effect and view model state are cleared.
            navigationError = ErrorEntity(navigation.data.code, navigation.data.detail)
            // resetState leaves navigationState alone, so it is consumed here; otherwise this
            // branch reopens the pop-up after every dismissal.
            onBoardingViewModel.navigationState.value = null
        }
        else -> Unit
    }

    // Kept across recompositions so the Cancel effect set above does not hide it again.
    navigationError?.let {
        errorEntity = it
        showError = true
    }

    // Shown while the view model flag is true; both dismissal and selection go through callbacks
    // that update this screen's state.
    if (isShowPhoneRegionCodeDialog.value) {
        // On selection the region code replaces selectedCountryCode and its display name is looked
        // up again, falling back when the code is not in the list; enableContinueButton here is
        // still the value from before the change, and the recomposition that follows recomputes
        // it.
        PopupPhoneRegionCodeDialog(
            list = supportedPhoneRegionItems, onDismiss = {
                onBoardingViewModel.showPhoneRegionCodeDialog.value = false
            }, onSelected = {
                selectedCountryCode = it
                selectedPhoneRegionCode = supportedPhoneRegionItems.find { item -> item.regionCode == selectedCountryCode }?.regionName ?: an_2.a(10591)
                onBoardingViewModel.updateContactDetails(selectedCountryCode, selectedPhoneRegionCode, mobileNumber, mailAddress)
                enableBottomButton(enableContinueButton)
            })
    }

    Box(
        Modifier
            .fillMaxSize()
            .safeDrawingPadding()
            .background(WhiteRes.composeColor())
    ) {
        Column(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.height(30.dp))

            Text(
                ContactDetailsHeadStrings.contactHeadTitle,
                color = BrandBlueRes.composeColor(),
                textAlign = TextAlign.Left,
                style = AppTypography.heroTitle.copy(fontSize = 30.sp, lineHeight = 30.sp)
            )

            //region My Mobile Number
            Column(modifier = Modifier
                .padding(top = 30.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        // Focus callbacks are not suspend functions, so the animated scroll is
                        // launched in the composition's coroutine scope.
                        coroutineScope.launch {
                            scrollState.animateScrollTo(mobileOffset)
                        }
                    }
                }
                .onGloballyPositioned { coordinates ->
                    mobileOffset = coordinates.positionInRoot().y.toInt()
                }
                .clickOutsideClearFocus(focusManager)
            ) {
                // The positional arguments are the value, change handler, label, placeholder,
                // focus handler, error flag, selected region code, the region list and the handler
                // that opens the region picker.
                PhoneNumberUnderlineInputTextField(
                    mobileNumber,
                    { newValue ->
                        mobileNumber = newValue
                        onBoardingViewModel.updateContactDetails(selectedCountryCode, selectedPhoneRegionCode, mobileNumber, mailAddress)
                        // Disabling here takes effect at once; the recomposition triggered by the
                        // new text recomputes enableContinueButton and re-enables the button if
                        // both fields pass.
                        enableBottomButton(false)
                    },
                    PhoneInputStrings.phoneTitle(),
                    PhoneInputStrings.phoneLabel(),
                    { isFocused ->
                        if (isFocused) {
                            // Gaining focus clears any earlier blur error so the user is not
                            // flagged while still typing.
                            mobileFieldHasBeenFocused = true
                            validMobileWhenLostFocus = true
                        } else if (mobileFieldHasBeenFocused) {
                            // Checked only on focus loss and only after the field has been focused
                            // at least once, so a field that was never visited never fails this
                            // check.
                            validMobileWhenLostFocus = onBoardingViewModel.isValidMobileNumber(selectedCountryCode, mobileNumber)
                        }
                    },
                    !isValidMobileNumberFormat.value,
                    selectedCountryCode,
                    supportedPhoneRegionItems,
                    {
                        onBoardingViewModel.showPhoneRegionCodeDialog.value = true
                    }
                )

                // The message needs either the view model's format flag or the blur check to fail,
                // and also requires a visited, non-blank field; an empty field never shows it.
                if ((!isValidMobileNumberFormat.value || !validMobileWhenLostFocus) && mobileFieldHasBeenFocused
                    && mobileNumber.isNotBlank()
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        ProtonIcon(ProtonIcons.Info, color = Red50Res, width = 16.dp, height = 16.dp)
                        Text(
                            PhoneInputStrings.invalidPhoneMessage(),
                            modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
                            color = Red50Res.composeColor(),
                            textAlign = TextAlign.Left,
                            style = AppTypography.caption
                        )
                    }
                }
            }
            //endregion

            //region My Mailing Address
            Column(modifier = Modifier
                .padding(top = 30.dp)
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        coroutineScope.launch {
                            scrollState.animateScrollTo(emailOffset)
                        }
                    }
                }
                .onGloballyPositioned { coordinates ->
                    emailOffset = coordinates.positionInRoot().y.toInt()
                }
                .clickOutsideClearFocus(focusManager)
            ) {
                // For the mail field the error flag passed in needs both the view model's format
                // check and the blur check to fail, whereas the message row further down needs
                // only one of them.
                NormalUnderlineInputTextField(
                    mailAddress,
                    { newValue ->
                        mailAddress = newValue
                        onBoardingViewModel.updateContactDetails(selectedCountryCode, selectedPhoneRegionCode, mobileNumber, mailAddress)
                        enableBottomButton(false)
                    },
                    EmailInputStrings.emailLabel,
                    null,
                    onBoardingViewModel.getMailAddressHint(),
                    { isFocused ->
                        if (isFocused) {
                            mailFieldHasBeenFocused = true
                            validMailWhenLostFocus = true
                        } else if (mailFieldHasBeenFocused) {
                            // Same blur rule as the mobile field, using isValidEmail on the
                            // current address.
                            validMailWhenLostFocus = onBoardingViewModel.isValidEmail(mailAddress)
                        }
                    },
                    !isValidEmailFormat.value && !validMailWhenLostFocus
                )

                // Address ends with the separator: offer the known mail domains
                if (mailAddress.endsWith(OnBoardingViewModel.mailSeparator)) {
                    // Each chip rebuilds the address from the text before the first separator plus
                    // the chip's domain, so the local part is kept and the trailing separator is
                    // replaced.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        itemsIndexed(OnBoardingViewModel.mailDomainSuggestions) { _, domain ->
                            Text(
                                domain,
                                modifier = Modifier.clickable {
                                    mailAddress = mailAddress.substringBefore(OnBoardingViewModel.mailSeparator) + domain
                                    // Selecting a chip updates the view model like typing does,
                                    // but leaves the bottom button as it is until the next
                                    // recomposition recomputes it.
                                    onBoardingViewModel.updateContactDetails(selectedCountryCode, selectedPhoneRegionCode, mobileNumber, mailAddress)
                                }
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                }

                // Partly typed domain: suggest the completed address
                if (!mailAddress.endsWith(OnBoardingViewModel.mailSeparator)
                    && mailAddress.contains(OnBoardingViewModel.mailSeparator)
                ) {
                    // typedDomain is the separator plus everything after its first occurrence; for
                    // 'ann' + separator + 'ex' it is separator + 'ex'.
                    val typedDomain = OnBoardingViewModel.mailSeparator + mailAddress.substringAfter(OnBoardingViewModel.mailSeparator)
                    var tempEmailSuffix = an_2.a(22848)
                    // Any listed domain that contains typedDomain but is not identical to it
                    // becomes a candidate; when several match, the last one in mailDomains wins,
                    // and an exact match offers nothing.
                    for (domain in OnBoardingViewModel.mailDomains) {
                        if (domain.contains(typedDomain) && domain != typedDomain) {
                            tempEmailSuffix = mailAddress.substringBefore(OnBoardingViewModel.mailSeparator) + domain
                        }
                    }
                    // The suggestion box appears only when a non-empty candidate was built.
                    if (tempEmailSuffix.isNotEmpty()) {
                        Column(modifier = Modifier
                            .border(1.dp, ThemeLightBlueRes.composeColor(), RoundedCornerShape(27.dp))
                            .background(WhiteRes.composeColor(), RoundedCornerShape(27.dp))
                            .clickable {
                                // Tapping accepts the completed address, syncs it to the view
                                // model and re-runs the blur check at once so a stale error row
                                // disappears.
                                mailAddress = tempEmailSuffix
                                onBoardingViewModel.updateContactDetails(selectedCountryCode, selectedPhoneRegionCode, mobileNumber, mailAddress)
                                validMailWhenLostFocus = onBoardingViewModel.isValidEmail(mailAddress)
                            }
                        ) {
                            // The suggestion text comes from a translation template, with the
                            // completed address substituted for one of its placeholders.
                            Text(
                                Translations.translate(an_2.a(22850), null, mapOf(an_2.a(22849) to tempEmailSuffix)),
                                modifier = Modifier.padding(10.dp),
                                color = ThemeLightBlueRes.composeColor()
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }

                // Mirrors the mobile field's rule: at least one check fails, the field has been
                // visited and the address is non-blank.
                if ((!isValidEmailFormat.value || !validMailWhenLostFocus) && mailFieldHasBeenFocused
                    && mailAddress.isNotBlank()
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        ProtonIcon(ProtonIcons.Info, color = Red50Res, width = 16.dp, height = 16.dp)
                        Text(
                            EmailInputStrings.emailInvalidError,
                            modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
                            color = Red50Res.composeColor(),
                            textAlign = TextAlign.Left,
                            style = AppTypography.caption
                        )
                    }
                }
            }
            //endregion

            Spacer(modifier = Modifier.height(50.dp))
        }
    }

    // Reads errorEntity as assigned earlier in this same composition by the effect or navigation
    // branches.
    if (showError) {
        // Title, message and details come from the matching ErrorEntity fields, and no custom
        // dismiss label is passed.
        OnBoardingAPIGeneralErrorPopUp(title = errorEntity?.errorCode,
            message = errorEntity?.errorMessage,
            onBoardingViewModel = onBoardingViewModel,
            onPrimaryButtonAction = {
                onBoardingViewModel.effect.value = OnboardingEffect.Cancel
                onBoardingViewModel.resetState()
                showError = false
                navigationError = null
                if (errorEntity?.errorCode in listOf(
                        an_2.a(40530),
                        an_2.a(40531),
                        an_2.a(40532),
                        an_2.a(40533),
                        an_2.a(40534),
                        an_2.a(40535),
                        an_2.a(40536)
                    )
                ) {
                    // Codes in this fixed list hand control to handleFatalError; any other code
                    // lets the user retry by re-enabling the bottom button.
                    onBoardingViewModel.handleFatalError()
                } else {
                    enableBottomButton(true)
                }
            })
    }
}

/**
 * The parameter of onSelected is named name but always receives item.regionCode, never the display
 * name.
 */
@Composable
fun PopupPhoneRegionCodeDialog(list: List<PhoneRegionItem>, onDismiss: () -> Unit, onSelected: (name: String) -> Unit) {
    // Both the sheet's dismissal and its top-left close button call the same onDismiss, which the
    // caller uses to clear the view model flag.
    NitroBottomSheetDialog(
        onDismiss = {
            onDismiss()
        },
        sheetShape = RoundedCornerShape(topStart = 43.dp, topEnd = 24.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        showTopLeftButton = true,
        topLeftButtonAction = { onDismiss() },
        content = {
            LazyColumn {
                // Each row shows the region's display name and spans the full width, so the whole
                // row is the tap target.
                items(list) { item ->
                    Text(
                        item.regionName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(item.regionCode) }
                    )
                }
            }
        })
}
