/*
 * Builds the onboarding step where the user picks a username, a password and a password
 * confirmation, all backed by state flows on OnBoardingViewModel. CreateLoginCredentialContent
 * collects those flows, works out whether the bottom button may be enabled, and reacts to the view
 * model's onBoardingEvent by navigating onward or raising an error popup. It then lays out the
 * three input composables. Each input keeps its own remembered text, writes every keystroke back
 * to the matching view-model flow, and runs a local check when focus leaves, keeping that result
 * in its own state. FieldCheckErrorMessage draws any list of ValidationMessage as icon-and-text
 * rows, and passwordMatchValidation builds the single mismatch message for the confirm field.
 */
package com.sc.feature_authentication.ui.onboarding.create_credential

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.auth.CreateCredentialExceptionEntity
import com.sc.core_config.LocalStringResolver
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.ui.onboarding.OnBoardingEvent
import com.sc.feature_authentication.ui.onboarding.OnBoardingJourneyScreens
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel.FieldValidationType
import com.sc.feature_authentication.ui.onboarding.OnBoardingViewModel.ValidationMessage
import com.sc.feature_authentication.ui.onboarding.OnboardingOutcome
import com.sc.feature_authentication.ui.onboarding.NormalUnderlineInputTextField
import com.sc.feature_authentication.ui.onboarding.OnBoardingAPIGeneralErrorPopUp
import com.sc.feature_authentication.ui.onboarding.PasswordUnderlineInputTextField
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.clickOutsideClearFocus
import com.sc.ui_components.error.FieldErrorMessageFromServer
import eqwhbtf.an_2
import app.i18n.Translations
import kotlinx.coroutines.launch
import app.localization.ConfirmPasswordStrings
import app.localization.CreateLoginScreenStrings
import app.localization.PasswordInputStrings
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Reports the bottom-button state through enableBottomButton during composition and from effects,
 * so the caller receives several calls per pass. Navigation happens directly from the event branch
 * below, not from a callback.
 */
@Composable
fun CreateLoginCredentialContent(
    scrollState: ScrollState,
    onBoardingViewModel: OnBoardingViewModel,
    navController: NavController,
    updateStates: (OnBoardingJourneyScreens, OnboardingOutcome) -> Unit,
    enableBottomButton: (Boolean) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Every flow collected here triggers a recomposition when it emits, so the button state and
    // the event branch are recomputed on each change of any field or error.
    val username by onBoardingViewModel.username.collectAsState()
    val password by onBoardingViewModel.password.collectAsState()
    val passwordConfirm by onBoardingViewModel.passwordConfirm.collectAsState()
    val usernamePassValidationList by onBoardingViewModel.usernameValidationMessages.collectAsState()
    val passwordPassValidationList by onBoardingViewModel.passwordValidationMessages.collectAsState()
    val usernameValidationError by onBoardingViewModel.usernameValidationError.collectAsState()
    val passValidationError by onBoardingViewModel.passwordValidationError.collectAsState()
    val usernameTopValidationError by onBoardingViewModel.usernameResponseError.collectAsState()
    val passTopValidationError by onBoardingViewModel.passwordResponseError.collectAsState()
    val userEvent by onBoardingViewModel.onBoardingEvent.collectAsState()
    // The initial value false keeps the final enableBottomButton call disabled until isFormValid
    // first emits.
    val isFormValid by onBoardingViewModel.isFormValid.collectAsState(false)

    // These hold the y position of each field column within its parent, in pixels, as last
    // reported by layout; 0 until the first layout pass.
    val usernameValueFieldYOffset = remember { mutableStateOf(0) }
    val passwordValueFieldYOffset = remember { mutableStateOf(0) }
    val passwordConfirmValueFieldYOffset = remember { mutableStateOf(0) }
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current

    // This is remembered across recompositions, unlike apiError below, which is rebuilt as null on
    // every pass.
    val showApiError = remember { mutableStateOf(false) }
    val bottomBtnEnabled = remember { mutableStateOf(false) }

    // Runs once per entry into composition: marks the screen open for the caller, notifies the
    // view model, then forces the button off.
    LaunchedEffect(Unit) {
        updateStates(OnBoardingJourneyScreens.CREATE_CREDENTIAL, OnboardingOutcome.Open)
        onBoardingViewModel.onCreateCredentialOpened()
        enableBottomButton(false)
    }

    // Only username and password must be non-blank here; the confirmation is covered by
    // passwordsMatch instead.
    val areFormFieldsFilled = username.isNotBlank() && password.isNotBlank()
    // Both validation flags must be false and both response errors empty; any server message for
    // either field blocks the button.
    val allChecksPassed = !usernameValidationError && !passValidationError &&
            passTopValidationError.isEmpty() && usernameTopValidationError.isEmpty()
    // For example, "abc" and "abc" match, while "abc" and "abc " do not, since the comparison is
    // exact.
    val passwordsMatch = password == passwordConfirm

    // Example: username "amy", password "p1" and confirm "p1", with both flags false and both
    // response errors "", gives true. Clearing the username gives false.
    bottomBtnEnabled.value = areFormFieldsFilled && allChecksPassed && passwordsMatch
    // This value is sent on every composition, and enableBottomButton(isFormValid) inside the
    // layout later sends a second value in the same pass.
    enableBottomButton(bottomBtnEnabled.value)

    var apiError: CreateCredentialExceptionEntity? = null
    // This branch runs during composition, so its side effects repeat on every recomposition while
    // the event stays the same. Resetting the event to Dismiss ends that repetition.
    when (val currentEvent = userEvent) {
        is OnBoardingEvent.Dismiss, is OnBoardingEvent.Loading -> {
            showApiError.value = false
        }

        is OnBoardingEvent.Submitted -> {
            // Moves to whatever screen CREATE_CREDENTIAL.next names. The event is reset
            // next so that the following recomposition takes the Dismiss branch instead of
            // navigating again.
            navController.navigate(OnBoardingJourneyScreens.CREATE_CREDENTIAL.next)
            onBoardingViewModel.onBoardingEvent.value = OnBoardingEvent.Dismiss
            enableBottomButton(true)
        }

        is OnBoardingEvent.ShowError -> {
            // The popup is only shown when no field-level response error is present
            if (passTopValidationError.isBlank() && usernameTopValidationError.isBlank()) {
                // Only the error of the current pass is held here; the popup below reads it within
                // this same composition.
                apiError = currentEvent.error
                showApiError.value = true
            } else {
                // A field-level response error is already shown inline under its input, so the
                // event is consumed without a popup.
                onBoardingViewModel.onBoardingEvent.value = OnBoardingEvent.Dismiss
            }
        }

        else -> {
            // Any event not matched above is cleared straight away, so it never lingers in the
            // flow.
            onBoardingViewModel.onBoardingEvent.value = OnBoardingEvent.Dismiss
        }
    }

    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(bottom = 150.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = CreateLoginScreenStrings.createLoginTitle(),
                color = ThemeColor.BrandBlueRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.pageTitle.copy(fontSize = 30.sp, lineHeight = 30.sp)
            )

            Text(
                text = CreateLoginScreenStrings.createLoginSubTitle(),
                modifier = Modifier.padding(top = 10.dp),
                color = ThemeColor.BrandBlueRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.bodyLargeBold
            )

            // Each field scrolls itself into view on focus, using its last known position
            Column(
                Modifier.padding(top = 30.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.hasFocus) {
                            // Scrolls to the column's recorded y offset. For example, if layout
                            // placed this column at y=420, scrollState.scrollTo(420) brings its
                            // top to the viewport top.
                            coroutineScope.launch {
                                scrollState.scrollTo(usernameValueFieldYOffset.value)
                            }
                        }
                    }
                    .onGloballyPositioned { coordinates ->
                        usernameValueFieldYOffset.value = coordinates.positionInParent().y.toInt()
                    }
                    .clickOutsideClearFocus(focusManager)
            ) {
                UsernameInput(
                    username,
                    onBoardingViewModel,
                    usernameValidationError,
                    usernamePassValidationList = usernamePassValidationList,
                    responseError = usernameTopValidationError,
                    enableBottomButton = enableBottomButton
                )
            }

            Column(
                Modifier.padding(top = 30.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.hasFocus) {
                            coroutineScope.launch {
                                scrollState.scrollTo(passwordValueFieldYOffset.value)
                            }
                        }
                    }
                    .onGloballyPositioned { coordinates ->
                        passwordValueFieldYOffset.value = coordinates.positionInParent().y.toInt()
                    }
                    .clickOutsideClearFocus(focusManager)
            ) {
                // The password title and subtitle come from PasswordInputStrings. The view-model
                // list and flag decide what PassValueInput displays under the field.
                PassValueInput(
                    PasswordInputStrings.passwordTitle(),
                    PasswordInputStrings.passwordLabel(),
                    password,
                    onBoardingViewModel,
                    passValidationError,
                    passPassValidationList = passwordPassValidationList,
                    responseError = passTopValidationError,
                    enableBottomButton = enableBottomButton
                )
            }

            Column(
                Modifier.padding(top = 30.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focusState ->
                        if (focusState.hasFocus) {
                            coroutineScope.launch {
                                scrollState.scrollTo(passwordConfirmValueFieldYOffset.value)
                            }
                        }
                    }
                    .onGloballyPositioned { coordinates ->
                        passwordConfirmValueFieldYOffset.value = coordinates.positionInParent().y.toInt()
                    }
                    .clickOutsideClearFocus(focusManager)
            ) {
                // The confirm input receives the live password, so its mismatch check reruns
                // whenever the password flow emits.
                PassConfirmValueInput(
                    title = ConfirmPasswordStrings.confirmPasswordLabel(),
                    passValue = password,
                    passConfirmValue = passwordConfirm,
                    viewModel = onBoardingViewModel,
                    enableBottomButton = enableBottomButton
                )
            }

            Spacer(modifier = Modifier.height(50.dp))

            Text(
                text = CreateLoginScreenStrings.createLoginNote(),
                color = ThemeColor.Grey666Res.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.bodySmall
            )
            Spacer(modifier = Modifier.height(50.dp))

            // This call comes after the earlier enableBottomButton(bottomBtnEnabled.value), so
            // within one pass the last value reported is isFormValid.
            enableBottomButton(isFormValid)
        }
    }

    // The popup is drawn over the layout as a sibling call rather than nested in the columns.
    // Dismissing it clears both the event and the flag, so it is not reopened on the next pass.
    if (showApiError.value) {
        val errorTitle = apiError?.title
        val errorDetail = apiError?.detail
        // Falls back to the string from an_2.a(18142) when apiError is null or has no code.
        val errorCode = apiError?.code ?: an_2.a(18142)
        OnBoardingAPIGeneralErrorPopUp(
            title = errorTitle,
            message = errorDetail,
            errorCode = errorCode,
            onPrimaryButtonAction = {
                onBoardingViewModel.onBoardingEvent.value = OnBoardingEvent.Dismiss
                showApiError.value = false
            }
        )
    }
}

/**
 * Draws one row per message in list order; an empty list draws an empty column.
 */
@Composable
fun FieldCheckErrorMessage(
    messages: List<ValidationMessage>,
    isFocus: Boolean = true
) {
    Column(Modifier.fillMaxWidth(1f)) {
        for (err in messages) {
            Row(Modifier.fillMaxWidth(1f)) {
                // The icon follows three cases. A passed check gets a green check. A failed check
                // gets a grey check while the field is focused and a red info icon once focus has
                // left.
                if (err.isValid) {
                    ProtonIcon(
                        ProtonIcons.CheckCircle,
                        color = ThemeColor.ThemeLightGreenRes,
                        width = 16.dp,
                        height = 16.dp
                    )
                } else {
                    if (isFocus) ProtonIcon(
                        ProtonIcons.CheckCircle, color = ThemeColor.Grey666Res,
                        width = 16.dp,
                        height = 16.dp
                    )
                    else ProtonIcon(
                        ProtonIcons.Info, color = ThemeColor.Red50Res,
                        width = 16.dp,
                        height = 16.dp
                    )
                }
                // The message text is passed through Translations.translate before display.
                val msg = Translations.translate(err.message)
                Text(
                    msg,
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
                    color = if (err.isValid) {
                        // The text colour matches the icon case: green when valid, red when
                        // invalid and unfocused, otherwise grey.
                        ThemeColor.ThemeLightGreenRes.composeColor()
                    } else if (!isFocus) {
                        ThemeColor.Red50Res.composeColor()
                    } else {
                        ThemeColor.Grey666Res.composeColor()
                    },
                    textAlign = TextAlign.Left,
                    style = Typography.bodySmall
                )
            }
        }
    }
}

/**
 * Shows the confirmation field with at most one mismatch message under it. It also pushes each
 * edit to viewModel.passwordConfirm and switches the button off while a visible mismatch exists.
 */
@Composable
fun PassConfirmValueInput(
    title: String? = an_2.a(18148),
    subTitle: String? = an_2.a(18148),
    passValue: String,
    passConfirmValue: String,
    viewModel: OnBoardingViewModel,
    enableBottomButton: (Boolean) -> Unit
) {
    // The seed value is replaced by the value from an_2.a(48875) on first composition, through the
    // effect below.
    val passConfirmValueState = remember { mutableStateOf(passConfirmValue) }
    val passConfirmValidationState = remember { mutableStateOf<List<ValidationMessage>>(listOf()) }
    val isPassConfirmValueFocused = remember { mutableStateOf(false) }
    // Set to true on the first focus and never reset here, so mismatch messages appear only after
    // the user has entered the field once.
    val passConfirmValueFocusState = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        passConfirmValueState.value = an_2.a(48875)
    }

    // Recomputed on every composition, so a change to passValue alone also refreshes the message.
    // Each call may invoke enableBottomButton(false).
    passConfirmValidationState.value =
        passwordMatchValidation(
            passValue,
            passConfirmValueState.value,
            enableBottomButton,
            passConfirmValueFocusState.value
        )

    // isError compares the raw strings directly, so the field is marked in error even before
    // focus, unlike the message list.
    PasswordUnderlineInputTextField(
        passConfirmValueState.value,
        onValueChange = {
            passConfirmValueState.value = it
            viewModel.passwordConfirm.value = passConfirmValueState.value
            passConfirmValidationState.value = passwordMatchValidation(
                passValue,
                passConfirmValueState.value,
                enableBottomButton,
                passConfirmValueFocusState.value
            )
        },
        title = title.orEmpty(),
        subTitle = subTitle.orEmpty(),
        onFocusChanged = { focused ->
            isPassConfirmValueFocused.value = focused
            if (focused) {
                passConfirmValueFocusState.value = true
            } else {
                // On blur, the check reruns with the focus flag, which is already true, and
                // FieldCheckErrorMessage then shows the mismatch in red instead of grey.
                passConfirmValidationState.value = passwordMatchValidation(
                    passValue,
                    passConfirmValueState.value,
                    enableBottomButton, passConfirmValueFocusState.value
                )
            }
        },
        hasError = passValue != passConfirmValueState.value
    )

    // Example: password "abc", confirm "abd" after focus gives one PasswordNotMatch row. Confirm
    // "" gives an empty list, so nothing is drawn.
    if (passConfirmValidationState.value.isNotEmpty()) {
        FieldCheckErrorMessage(
            passConfirmValidationState.value,
            isPassConfirmValueFocused.value
        )
    }
}

/**
 * Shows the password field and picks which validation list to render. The list supplied by the
 * caller wins over the local one whenever passValidationError is true.
 */
@Composable
fun PassValueInput(
    title: String? = an_2.a(18152),
    subTitle: String? = an_2.a(18152),
    passValue: String,
    viewModel: OnBoardingViewModel,
    passValidationError: Boolean,
    offlineInlineCheck: Boolean = true,
    passPassValidationList: List<ValidationMessage>,
    responseError: String? = null,
    enableBottomButton: ((Boolean) -> Unit)? = null,
) {
    // Keeps the field's text locally; it is seeded from passValue only on first composition and is
    // not resynced when passValue changes.
    val passValueState = remember { mutableStateOf(passValue) }
    // Holds the result of viewModel.validatePassword from the last blur; it stays empty until the
    // field has been focused and then left.
    val passValueValidationState = remember { mutableStateOf<List<ValidationMessage>>(listOf()) }
    val isPassValueFocused = remember { mutableStateOf(false) }
    val passValueOfflineFocusState = remember { mutableStateOf(false) }

    // Replaces the displayed text once with the value from an_2.a(46532); the view model is not
    // updated by this step.
    LaunchedEffect(Unit) {
        passValueState.value = an_2.a(46532)
    }

    // Every edit turns the button off through the optional callback, if one is given. The screen
    // recomputes its state on the next pass.
    PasswordUnderlineInputTextField(
        passValueState.value,
        onValueChange = {
            passValueState.value = it
            viewModel.password.value = passValueState.value
            enableBottomButton?.invoke(false)
        },
        title = title.orEmpty(),
        subTitle = subTitle.orEmpty(),
        onFocusChanged = { focused ->
            isPassValueFocused.value = focused
            if (offlineInlineCheck) {
                // Local checks run only on losing focus after at least one earlier focus, so
                // composing the field never triggers validation.
                if (focused) {
                    passValueOfflineFocusState.value = true
                } else {
                    if (passValueOfflineFocusState.value) {
                        passValueValidationState.value = viewModel.validatePassword(passValueState.value)
                    }
                }
            }
        },
        hasError = passValidationError
    )

    // Example: with the flag true and the caller's list empty, the last local result is shown
    // instead. If both lists are empty, nothing is listed.
    if (passValidationError) {
        if (passPassValidationList.isNotEmpty()) {
            FieldCheckErrorMessage(passPassValidationList, isPassValueFocused.value)
        } else if (passValueValidationState.value.isNotEmpty()) {
            FieldCheckErrorMessage(passValueValidationState.value, isPassValueFocused.value)
        }
    } else if (passValueOfflineFocusState.value && passValueValidationState.value.isNotEmpty()) {
        // Local results are only listed while at least one check still fails
        if (!passValueValidationState.value.all { it.isValid }) {
            FieldCheckErrorMessage(passValueValidationState.value, isPassValueFocused.value)
        }
    }

    // A server-side message is shown as an inline error under any validation rows, independently
    // of the flags above.
    if (responseError.hasContent()) {
        FieldErrorMessageFromServer(responseError.orEmpty())
    }
}

/**
 * Mirrors PassValueInput for the username, using validateUsername for local checks and a title
 * resolved through LocalStringResolver.
 */
@Composable
fun UsernameInput(
    username: String,
    viewModel: OnBoardingViewModel,
    usernameValidationError: Boolean,
    offlineInlineCheck: Boolean = true,
    usernamePassValidationList: List<ValidationMessage>,
    responseError: String? = null,
    enableBottomButton: ((Boolean) -> Unit)? = null,
) {
    // Seeded from username only on first composition, then owned locally; edits are copied to
    // viewModel.username.
    val usernameState = remember { mutableStateOf(username) }
    val usernameValidationState = remember { mutableStateOf<List<ValidationMessage>>(listOf()) }
    val isUsernameFocused = remember { mutableStateOf(false) }
    val usernameOfflineFocusState = remember { mutableStateOf(false) }

    // Replaces the displayed text once with the value from an_2.a(37287), without writing it to
    // the view model.
    LaunchedEffect(Unit) {
        usernameState.value = an_2.a(37287)
    }

    NormalUnderlineInputTextField(
        usernameState.value,
        onValueChange = {
            usernameState.value = it
            viewModel.username.value = usernameState.value
            enableBottomButton?.invoke(false)
        },
        title = LocalStringResolver.current.resolve(an_2.a(18156), null),
        onFocusChanged = { focused ->
            isUsernameFocused.value = focused
            if (offlineInlineCheck) {
                if (focused) {
                    usernameOfflineFocusState.value = true
                } else {
                    // The offline flag ensures the first blur validates only after a real focus.
                    // The result replaces the previous local list.
                    if (usernameOfflineFocusState.value)
                        usernameValidationState.value = viewModel.validateUsername(usernameState.value)
                }
            }
        },
        hasError = usernameValidationError
    )

    // The caller's list takes priority, and the local list is a fallback only while the flag is
    // true.
    if (usernameValidationError) {
        if (usernamePassValidationList.isNotEmpty()) {
            FieldCheckErrorMessage(usernamePassValidationList, isUsernameFocused.value)
        } else if (usernameValidationState.value.isNotEmpty()) {
            FieldCheckErrorMessage(usernameValidationState.value, isUsernameFocused.value)
        }
    } else if (usernameOfflineFocusState.value && usernameValidationState.value.isNotEmpty()) {
        // Local results are only listed while at least one check still fails
        if (!usernameValidationState.value.all { it.isValid }) {
            FieldCheckErrorMessage(usernameValidationState.value, isUsernameFocused.value)
        }
    }

    // The response error is drawn even when no validation rows are shown.
    if (responseError.hasContent()) {
        FieldErrorMessageFromServer(responseError.orEmpty())
    }
}

/**
 * Returns at most one message and may call enableBottomButton(false) as a side effect. It never
 * calls the callback with true.
 */
fun passwordMatchValidation(
    passValue: String,
    passConfirmValue: String,
    enableBottomButton: (Boolean) -> Unit,
    passConfirmValueFocusState: Boolean
): List<ValidationMessage> {
    // All three conditions must hold. For example, with focus true, "abc" vs "abd" gives a
    // message, but "abc" vs " " or a never-focused field gives none.
    if (passConfirmValueFocusState && passValue != passConfirmValue && passConfirmValue.isNotBlank()) {
        // The button is disabled before the message is returned, so any caller that shows the
        // mismatch has already turned the button off.
        enableBottomButton(false)
        return listOf(
            ValidationMessage(
                Translations.translate(an_2.a(18160)),
                type = FieldValidationType.PasswordNotMatch
            )
        )
    } else {
        // A blank confirmation, an exact match or a field not yet focused all yield an empty list,
        // which callers treat as nothing to show.
        return listOf()
    }
}

/**
 * The username field in the form the onboarding login step calls it: text is the username,
 * fieldState whether the field runs its own (offline) checks, showError whether it shows its
 * error and errors the checks listed under it.
 */
@Composable
fun UsernameInput(
    text: String,
    onBoardingViewModel: OnBoardingViewModel,
    fieldState: Boolean,
    showError: Boolean,
    errors: List<ValidationMessage>,
) {
    UsernameInput(
        username = text,
        viewModel = onBoardingViewModel,
        usernameValidationError = showError,
        offlineInlineCheck = fieldState,
        usernamePassValidationList = errors,
    )
}

/**
 * The password field in the form the onboarding login step calls it: the hint is the field's
 * title, the other names as UsernameInput's login form takes them.
 */
@Composable
fun PassValueInput(
    hint: String,
    text: String,
    fieldState: Boolean,
    showError: Boolean,
    errors: List<ValidationMessage>,
    onBoardingViewModel: OnBoardingViewModel,
) {
    PassValueInput(
        title = hint,
        passValue = text,
        viewModel = onBoardingViewModel,
        passValidationError = showError,
        offlineInlineCheck = fieldState,
        passPassValidationList = errors,
    )
}
