/*
 * Compose building blocks for the onboarding and sign-in screens: a six-digit code entry, a
 * blocking API error sheet, and underlined text, password and phone-number inputs. The code entry
 * pairs a row of per-digit slots with an invisible BasicTextField stretched over them. Typed text
 * flows from that field into local state and out through inputCallback; a full code then goes into
 * the view model's titleState and uiState before submitCode runs. titleState is shared both ways:
 * the section writes the submitted code there, and the field reads it back to refill itself when
 * an error arrives with no local text. The underlined inputs keep their own focus flag and report
 * it to the caller, who owns the value; focus, emptiness and hasError decide the underline colour.
 */
package com.sc.feature_authentication.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sc.core_config.LocalLocalization
import com.sc.core_config.domain.entities.PhoneRegionItem
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Country
import com.sc.core_utils.hasContent
import com.sc.retail.authentication.ui.authentication.R
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.button.NitroVerticalDoubleButtons
import com.sc.ui_components.dialog.NitroBottomSheetDialog
import com.sc.ui_components.input.DigitalCodeInputItem
import com.sc.ui_resources.FlagIcon
import app.localization.CommonStrings
import app.localization.AppConfig2
import strings.StringDecryptor
import app.icons2.IconSizes
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import com.sc.core_config.LocalTranslations
import app.ui.callbacks.AuthenticationRouter
import org.koin.androidx.compose.get
import auth.otp.OtpScreenAction
import ui.toolbar.NoOpTextToolbar
import app.theme.ThemeColor.ResourceColor.BrandBlueRes
import app.theme.ThemeColor.ResourceColor.BrandGreenRes
import app.theme.ThemeColor.ResourceColor.GreyTextRes
import app.theme.ThemeColor.ResourceColor.ThemeLightRedRes
import app.theme.ThemeColor.ResourceColor.ThemeLightGreyLightestRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme.ThemeColor.UnspecifiedColor
import app.theme3.Typography

/**
 * Draws `digits` slots through itemScope and captures keys with a hidden BasicTextField placed
 * over the same Box. Each slot's character comes from otpValue when that is not blank, and
 * otherwise from the typed content. itemScope receives that character and whether the slot is the
 * next one to fill. The field requests focus shortly after first composition, so the number
 * keyboard can open without a tap.
 */
@Composable
fun DigitalCodeInputField(
    digits: Int,
    prefix: String? = null,
    isError: Boolean = false,
    onBoardingViewModel: BaseOnBoardingViewModel,
    otpValue: String = StringDecryptor.decrypt(11360),
    inputCallback: ((String) -> (Unit)) = {},
    itemScope: @Composable (String, Boolean) -> Unit,
) {

    // Typed code kept across recompositions. It is what the hidden field shows and what places the
    // cursor slot, and it changes only in onValueChange or in the error fallback below.
    var content by remember { mutableStateOf(StringDecryptor.decrypt(11360)) }

    val focusRequester = remember { FocusRequester() }

    // Collected so that a change to the view model's titleState recomposes this field and the
    // error fallback sees the latest value.
    val otpState by onBoardingViewModel.titleState.collectAsState()

    // When an error arrives with nothing typed locally, the field takes the value last collected
    // from titleState and, in the same pass, overwrites titleState with decrypt(11360). In every
    // other case content is kept as it is. This is the path by which a code stored by
    // DigitalCodeInputSection can reappear in the slots.
    LaunchedEffect(isError) {
        if (isError && content.isEmpty()) {
            content = otpState
            onBoardingViewModel.titleState.value = StringDecryptor.decrypt(11360)
        }
    }

    // Runs once per entry into composition. The 100 ms wait gives the hidden field time to be
    // attached before requestFocus is called on it.
    LaunchedEffect(Unit) {
        delay(100L)
        focusRequester.requestFocus()
    }

    Box {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The optional prefix is drawn before the slots, followed by the text from
            // decrypt(11361).
            if (prefix != null)
                Text(
                    text = prefix + StringDecryptor.decrypt(11361),
                    fontSize = FontSize.XXL.sp,
                    fontWeight = FontWeight.Medium,
                    color = BrandBlueRes.composeColor(),
                    lineHeight = 26.sp,
                )
            // Slots are separated by weighted spacers, so the free width of the row is shared
            // equally between the gaps; no spacer precedes slot 0.
            for (index in 0 until digits) {
                if (index != 0) {
                    Spacer(Modifier.weight(1f))
                }
                // A non-blank otpValue takes precedence over what the user typed and is indexed by
                // slot, so it must hold at least `digits` characters. When it is blank, positions
                // past the typed length fall back to decrypt(11360).
                val char = if (otpValue.isNotBlank()) {
                    otpValue.toCharArray()[index].toString()
                } else
                    content.getOrNull(index)?.toString() ?: StringDecryptor.decrypt(11360)
                // The cursor flag is true only for the slot at content.length. With "123" typed
                // and six digits, slot 3 is flagged and slots 0 to 2 show the digits; once all six
                // are typed, no slot is flagged.
                itemScope(char, index == content.length)
            }
        }
        // Invisible field laid over the digits that receives the typed code
        BasicTextField(
            value = TextFieldValue(content, selection = TextRange(content.length)),
            onValueChange = { newTextFieldValue ->
                if (newTextFieldValue.text.length <= digits) {
                    // Input longer than `digits` is dropped before this check, leaving content and
                    // the callback untouched. A non-empty value matching the pattern from
                    // decrypt(30170) is stored and passed on. Anything else, including deleting
                    // the last character, replaces content with decrypt(30171) and reports that
                    // instead.
                    if (newTextFieldValue.text.isNotEmpty() && newTextFieldValue.text.matches(Regex(StringDecryptor.decrypt(30170)))) {
                        content = newTextFieldValue.text
                        inputCallback(newTextFieldValue.text)
                    } else {
                        content = StringDecryptor.decrypt(30171)
                        inputCallback(content)
                    }
                }
            },
            modifier = Modifier
                .drawWithContent { }
                .matchParentSize()
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        )
    }
}

/**
 * Scrollable page section showing an optional title and subtitle, a six-slot DigitalCodeInputField
 * and then caller content. Slot colours come from the error flag and the slot state, and isEncrypt
 * is forwarded to each item as isDoubleEntry.
 */
@Composable
fun DigitalCodeInputSection(
    title: String? = null,
    subTitle: String? = null,
    prefix: String? = null,
    isEncrypt: Boolean = false,
    isError: Boolean = false,
    onBoardingViewModel: BaseOnBoardingViewModel,
    otpValue: String = StringDecryptor.decrypt(11369),
    submitCode: ((String) -> Unit),
    content: @Composable () -> Unit,
) {
    // Scroll state for the column. The effect below scrolls it to scrollToY whenever that key
    // changes, starting from 0.
    val scrollState = rememberScrollState()
    val scrollToY by remember { mutableStateOf(0f) }
    LaunchedEffect(scrollToY) {
        scrollState.scrollTo(scrollToY.roundToInt())
    }
    Column(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .verticalScroll(scrollState),
    ) {
        Spacer(modifier = Modifier.height(30.dp))
        Column {
            // Title and subtitle are each optional; the 10 dp spacer between them is drawn even
            // when both are null.
            if (title != null)
                Text(
                    text = title,
                    fontSize = FontSize.XXXXL.sp,
                    fontWeight = FontWeight.Medium,
                    color = BrandBlueRes.composeColor(),
                    lineHeight = 40.sp,
                )
            Spacer(modifier = Modifier.height(10.dp))
            if (subTitle != null)
                Text(
                    text = subTitle,
                    fontSize = FontSize.L.sp,
                    fontWeight = FontWeight.Normal,
                    color = BrandBlueRes.composeColor(),
                    lineHeight = 21.sp,
                )
        }
        Column(
            modifier = Modifier.padding(vertical = 30.dp),
        ) {
            // Length is fixed at 6 here, and the callback only acts once the reported code has
            // exactly 6 characters, so partial input is not submitted.
            DigitalCodeInputField(
                digits = 6,
                prefix = prefix,
                isError = isError,
                otpValue = otpValue,
                onBoardingViewModel = onBoardingViewModel,
                inputCallback = { code ->
                    if (code.length == 6) {
                        // The full code is written to titleState first, so that if an error is
                        // later shown while the field is empty it can be restored from there. Then
                        // uiState is set to SubmitOtp before the caller's submitCode runs.
                        onBoardingViewModel.titleState.value = code
                        onBoardingViewModel.uiState.value = OtpScreenAction.SubmitOtp(code)
                        submitCode(code)
                    }
                },
                itemScope = { char, isCursor ->
                    DigitalCodeInputItem(
                        text = char,
                        isEncrypt = isEncrypt,
                        focused = isCursor,
                        borderColor = when {
                            // Colour priority: an error turns every slot red. Otherwise an empty
                            // slot that is not the cursor is light grey, and filled slots and the
                            // cursor slot are green. With "12" typed and no error, slots 0 to 2
                            // are green and slots 3 to 5 grey.
                            isError -> ThemeLightRedRes.composeColor()
                            !isCursor && !char.hasContent() -> ThemeLightGreyLightestRes.composeColor()
                            else -> BrandGreenRes.composeColor()
                        }
                    )
                },
            )
            // Caller content sits inside the same padded column, below the code slots.
            content()
        }
    }
}

/**
 * Bottom sheet for API failures that cannot be dismissed by tapping outside. The caller's title
 * and message are used only when errorCode is one of the listed codes; any other code, including
 * null or blank, shows the common error title and body with a different picture. Both the sheet's
 * primary action and the footer button end in onPrimaryButtonAction, and the footer button calls
 * onDismiss first.
 */
@Composable
fun OnBoardingAPIGeneralErrorPopUp(
    title: String? = null,
    message: String? = null,
    errorCode: String? = null,
    configService: AppConfig2 = get(),
    onBoardingViewModel: BaseOnBoardingViewModel? = null,
    onPrimaryButtonAction: () -> Unit,
) {
    val authenticationRouter: AuthenticationRouter = get()
    // Codes in this list get their specific title, message and the circle_cross picture. The list
    // is rebuilt on every recomposition.
    val nonGeneralErrorList = listOf(
        StringDecryptor.decrypt(11372),
        StringDecryptor.decrypt(11373),
        StringDecryptor.decrypt(11374),
        StringDecryptor.decrypt(11375),
        StringDecryptor.decrypt(11376),
        StringDecryptor.decrypt(11377),
        StringDecryptor.decrypt(11378),
        StringDecryptor.decrypt(11379),
        StringDecryptor.decrypt(11380),
        StringDecryptor.decrypt(11381),
        StringDecryptor.decrypt(11382),
        StringDecryptor.decrypt(11383),
        StringDecryptor.decrypt(11384),
        StringDecryptor.decrypt(11385),
        StringDecryptor.decrypt(11386),
        StringDecryptor.decrypt(11387),
        StringDecryptor.decrypt(11388),
        StringDecryptor.decrypt(11389),
        StringDecryptor.decrypt(11390),
        StringDecryptor.decrypt(11391),
        StringDecryptor.decrypt(11392),
        StringDecryptor.decrypt(11393),
    )

    // Both checks must pass, so a null or blank errorCode is never treated as listed, whatever the
    // list holds.
    val isValidError = !errorCode.isNullOrBlank() &&
        nonGeneralErrorList.contains(errorCode)

    // For an unlisted code, the caller's title and message are ignored entirely and the common
    // strings are used.
    val (errorTitle, errorMessage) =
        if (isValidError) Pair(title, message)
        else Pair(CommonStrings.CommonErrors.errorMessageTitle(), CommonStrings.CommonErrors.errorMessageBody())

    NitroBottomSheetDialog(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 40.dp)
                    .background(Color.White),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The picture marks which branch was taken: circle_cross for a listed code,
                    // circle_sad for the generic fallback.
                    Image(
                        painter =
                            if (isValidError)
                                painterResource(R.drawable.circle_cross)
                            else
                                painterResource(R.drawable.circle_sad),
                        contentDescription = null,
                        modifier = Modifier
                            .width(240.dp)
                            .height(240.dp),
                    )
                }
                // A listed code with a null title or message still falls back to the common
                // strings here, so a null value is replaced rather than shown as blank.
                Text(
                    text = errorTitle ?: CommonStrings.CommonErrors.errorMessageTitle(),
                    style = Typography.displayLarge,
                    color = BrandBlueRes.composeColor()
                )
                Text(
                    text = errorMessage ?: CommonStrings.CommonErrors.errorMessageBody(),
                    style = Typography.bodySmall,
                    color = BrandBlueRes.composeColor()
                )
            }
        },

        bottomButtonBar = { onDismiss ->
            val buttonText = if (errorCode == StringDecryptor.decrypt(3393) &&
                configService.countryCode.equals(Country.HK.name, ignoreCase = true)
            ) {
                // The special label is looked up by key through the current localization. It is
                // used only when errorCode equals decrypt(3393) and the configured country matches
                // Country.HK by name, ignoring case; every other combination uses the common
                // primary label.
                LocalTranslations.current.resolve(StringDecryptor.decrypt(3394), null)
            } else {
                CommonStrings.CommonButtons.okButton()
            }
            NitroVerticalDoubleButtons(
                onPrimaryButtonClick = {
                    onDismiss()
                    onPrimaryButtonAction.invoke()
                },
                primaryButtonWidth = 313,
                modifier = Modifier.padding(20.dp),
                primaryButtonBackground = BrandBlueRes.composeColor(),
                primaryButtonText = buttonText,
                primaryButtonTextColor = WhiteRes.composeColor(),
                primaryButtonIcon = ProtonIcons.TrustpointWhiteRight,
            )
        },
    )
}

/**
 * Single-line text input with a title, optional subtitle, optional placeholder and a coloured
 * underline. The text is owned by the caller through value and onValueChange, and the keyboard
 * shows plain text with a Done action.
 */
@Composable
fun NormalUnderlineInputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    title: String,
    subTitle: String? = null,
    placeholder: String? = null,
    onFocusChanged: (Boolean) -> Unit,
    hasError: Boolean = false,
) {
    // Local copy of the focus flag, needed because the underline colour is computed inside
    // decorationBox. Each change is also forwarded through onFocusChanged.
    var isFocused by remember { mutableStateOf(false) }

    // Input container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
    ) {
        // Title
        Text(
            text = title,
            color = BrandBlueRes.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.title,
        )
        // The 9 dp gap under the subtitle comes in addition to the 16 dp margin below, so a
        // subtitle pushes the field down by both.
        if (subTitle != null) {
            Text(
                text = subTitle,
                color = GreyTextRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.captionSmall.copy(fontWeight = FontWeight.Light),
            )
            Spacer(modifier = Modifier.height(9.dp))
        }
        Spacer(modifier = Modifier.height(16.dp)) // margin bottom

        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .height(45.dp)
                .fillMaxWidth()
                .onFocusChanged {
                    isFocused = it.isFocused
                    onFocusChanged(isFocused)
                },
            textStyle = Typography.bodyMedium,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            cursorBrush = SolidColor(BrandGreenRes.composeColor()),
            decorationBox = { innerTextField ->
                Box {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                innerTextField()
                            }
                        }
                        Spacer(modifier = Modifier.height(9.dp))
                        // Underline
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.5.dp)
                                .background(
                                    when {
                                        // Order matters: an empty, unfocused field stays grey even
                                        // when hasError is true, and red needs both an error and
                                        // text while unfocused. Focus always shows green. For
                                        // example, hasError with value "ab" gives red when
                                        // unfocused and green when focused.
                                        !isFocused && value.isEmpty() -> GreyTextRes.composeColor()
                                        hasError && !isFocused -> ThemeLightRedRes.composeColor()
                                        else -> BrandGreenRes.composeColor()
                                    }
                                )
                        )
                    }
                    // The placeholder is laid over the text area inside the same Box while value
                    // is empty, including while the field has focus. It disappears as soon as one
                    // character is typed.
                    if (placeholder.hasContent() && value.isEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = placeholder,
                                color = GreyTextRes.composeColor(),
                                style = Typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Password input with the same title, underline and colour rules as the plain field, plus a
 * tappable area that switches between masked and clear text. Each visibility state composes its
 * own BasicTextField, and isPassVisible picks the branch on every recomposition. The text toolbar
 * is replaced for both branches.
 */
@Composable
fun PasswordUnderlineInputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    title: String,
    subTitle: String,
    onFocusChanged: (Boolean) -> Unit,
    hasError: Boolean = false,
) {
    var isFocused by remember { mutableStateOf(false) }
    // Flipped every 500 ms by the effect below. Only the masked branch reads it, to draw its own
    // blinking bar next to the text.
    val cursorBlink = remember { mutableStateOf(true) }
    var isPassVisible by remember { mutableStateOf(false) }

    // Cursor blink effect
    LaunchedEffect(Unit) {
        // The loop has no exit condition; it stops only when the effect's coroutine is cancelled
        // as this composable leaves composition.
        while (true) {
            cursorBlink.value = !cursorBlink.value
            delay(500L)
        }
    }

    // Input container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
    ) {
        // Title
        if (title.isNotEmpty()) {
            // Unlike the plain field, title and subtitle are non-null Strings here, and each is
            // skipped when empty.
            Text(
                text = title,
                color = BrandBlueRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.title,
            )
        }

        if (subTitle.isNotEmpty()) {
            Spacer(modifier = Modifier.height(4.dp)) // spacing between title and subtitle
            Text(
                text = subTitle,
                color = GreyTextRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.captionSmall.copy(fontWeight = FontWeight.Light),
            )
        }
        Spacer(modifier = Modifier.height(16.dp)) // margin bottom

        Box {
            // No copy/paste toolbar on the password field
            CompositionLocalProvider(LocalTextToolbar provides NoOpTextToolbar) {
                // Clear-text branch: no visual transformation and no extra cursor bar, but the
                // same underline colours and toggle area.
                if (isPassVisible) {
                    BasicTextField(
                        value = value,
                        onValueChange = { newValue -> onValueChange(newValue) },
                        modifier = Modifier
                            .height(45.dp)
                            .fillMaxWidth()
                            .onFocusChanged {
                                isFocused = it.isFocused
                                onFocusChanged(isFocused)
                            },
                        textStyle = Typography.bodyMedium,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        visualTransformation = VisualTransformation.None,
                        cursorBrush = SolidColor(BrandGreenRes.composeColor()),
                        decorationBox = { innerTextField ->
                            Column {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // The text takes the remaining width, so the 24 dp toggle area
                                    // stays at the row's end.
                                    Box(modifier = Modifier.weight(1f)) {
                                        innerTextField()
                                    }
                                    // Toggles the password visibility
                                    Box(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clickable { isPassVisible = !isPassVisible }
                                    )
                                }
                                Spacer(modifier = Modifier.height(9.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.5.dp)
                                        .background(
                                            when {
                                                // Same colour order as the plain field: empty and
                                                // unfocused is grey before hasError is considered.
                                                !isFocused && value.isEmpty() -> GreyTextRes.composeColor()
                                                hasError && !isFocused -> ThemeLightRedRes.composeColor()
                                                else -> BrandGreenRes.composeColor()
                                            }
                                        )
                                )
                            }
                        }
                    )
                } else {
                    // Masked branch: PasswordVisualTransformation hides the characters on screen,
                    // while value itself stays in clear text with the caller.
                    BasicTextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier
                            .height(45.dp)
                            .fillMaxWidth()
                            .onFocusChanged {
                                isFocused = it.isFocused
                                onFocusChanged(isFocused)
                            },
                        textStyle = Typography.bodyMedium,
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Password,
                            imeAction = ImeAction.Done,
                        ),
                        singleLine = true,
                        visualTransformation = PasswordVisualTransformation(),
                        cursorBrush = SolidColor(BrandGreenRes.composeColor()),
                        decorationBox = { innerTextField ->
                            Column {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        innerTextField()
                                    }
                                    // Blinking cursor while focused
                                    if (isFocused && cursorBlink.value) {
                                        // Drawn only while focused and on the visible half of the
                                        // blink cycle. This gives a 1 dp bar that shows for 500 ms
                                        // and hides for 500 ms, placed after the text and before
                                        // the toggle area.
                                        Box(
                                            modifier = Modifier
                                                .width(1.dp)
                                                .height(20.dp)
                                                .background(BrandGreenRes.composeColor())
                                        )
                                    }
                                    // Toggles the password visibility
                                    Box(
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clickable { isPassVisible = !isPassVisible }
                                    )
                                }
                                Spacer(modifier = Modifier.height(9.dp))
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(1.5.dp)
                                        .background(
                                            when {
                                                !isFocused && value.isEmpty() -> GreyTextRes.composeColor()
                                                hasError && !isFocused -> ThemeLightRedRes.composeColor()
                                                else -> BrandGreenRes.composeColor()
                                            }
                                        )
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Phone-number input whose row starts with a tappable region prefix built from
 * selectedCountryCode, followed by the caller-owned number text and an underline. The matching
 * PhoneRegionItem, if any, supplies both the prefix text and the placeholder.
 */
@Composable
fun PhoneNumberUnderlineInputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    title: String,
    subTitle: String? = null,
    onFocusChanged: (Boolean) -> Unit,
    hasError: Boolean = false,
    selectedCountryCode: String,
    supportedPhoneRegionItems: List<PhoneRegionItem>,
    onRegionCodeClick: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    // First item whose regionCode equals selectedCountryCode, or null when none matches. A null
    // item hides the region text and caret in PhonePrefix and switches the placeholder to
    // decrypt(11410).
    val targetRegionItem = supportedPhoneRegionItems.firstOrNull { it.regionCode == selectedCountryCode }
    val placeholder = targetRegionItem?.displayName ?: StringDecryptor.decrypt(11410)

    // Input container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
    ) {
        // Title
        Text(
            text = title,
            color = BrandBlueRes.composeColor(),
            textAlign = TextAlign.Left,
            style = Typography.title,
        )
        if (subTitle != null) {
            Text(
                text = subTitle,
                color = GreyTextRes.composeColor(),
                textAlign = TextAlign.Left,
                style = Typography.captionSmall.copy(fontWeight = FontWeight.Light),
            )
            Spacer(modifier = Modifier.height(9.dp))
        }
        Spacer(modifier = Modifier.height(16.dp)) // margin bottom

        // NumberPassword asks for a numeric keyboard, while VisualTransformation.None keeps the
        // digits readable. The field is 42 dp high, slightly shorter than the 45 dp of the other
        // inputs.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .height(42.dp)
                .fillMaxWidth()
                .onFocusChanged {
                    isFocused = it.isFocused
                    onFocusChanged(isFocused)
                },
            textStyle = Typography.bodyMedium,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
            ),
            singleLine = true,
            visualTransformation = VisualTransformation.None,
            cursorBrush = SolidColor(BrandGreenRes.composeColor()),
            decorationBox = { innerTextField ->
                Box {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The prefix is drawn inside decorationBox, so it shares the row and
                            // underline with the text. Its own click handler calls
                            // onRegionCodeClick.
                            PhonePrefix(selectedCountryCode, targetRegionItem, onRegionCodeClick)
                            Spacer(modifier = Modifier.width(16.dp))
                            Column(modifier = Modifier.weight(1f)) {
                                innerTextField()
                            }
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        // Underline
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.5.dp)
                                .background(
                                    when {
                                        // Same underline colour order as the other inputs: empty
                                        // and unfocused is grey even with hasError set.
                                        !isFocused && value.isEmpty() -> GreyTextRes.composeColor()
                                        hasError && !isFocused -> ThemeLightRedRes.composeColor()
                                        else -> BrandGreenRes.composeColor()
                                    }
                                )
                        )
                    }
                    // Because the overlay sits in the outer Box rather than in the row, it is
                    // shifted by a fixed start padding to clear the prefix. The debug log reports
                    // the region name length on each recomposition while the placeholder is shown.
                    if (placeholder.hasContent() && value.isEmpty()) {
                        Logger.debug(StringDecryptor.decrypt(41381) + targetRegionItem?.regionName?.length)
                        // Placeholder starts after the region prefix, wider for longer codes
                        val startPadding = if ((targetRegionItem?.regionName?.length ?: 0) > 3) 116 else 110
                        // A region name longer than 3 characters moves the placeholder to 116 dp,
                        // otherwise 110 dp. With no matching item the length counts as 0, giving
                        // 110 dp.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = startPadding.dp, top = 3.dp)
                        ) {
                            Text(
                                text = placeholder,
                                color = GreyTextRes.composeColor(),
                                style = Typography.bodyMedium,
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Flag, region name and caret shown before the phone number; tapping anywhere in the row calls
 * onRegionCodeClick.
 */
@Composable
fun PhonePrefix(
    selectedCountryCode: String,
    targetRegionItem: PhoneRegionItem?,
    onRegionCodeClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(start = 0.dp)
            .clickable {
                onRegionCodeClick()
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The flag comes only from selectedCountryCode. When FlagIcon has no entry for it, both
        // the image and its 10 dp gap are omitted.
        val regionImageResource = FlagIcon.fromCountryCode(selectedCountryCode)?.drawableId
        if (regionImageResource != null) {
            // RoundedCornerShape with an Int argument takes a percentage of the image size, not
            // dp.
            Image(
                painter = painterResource(regionImageResource),
                contentDescription = null,
                modifier = Modifier
                    .height(24.dp)
                    .clip(RoundedCornerShape(4)),
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
        // Region text and the caret are shown together, and only when the matched item's
        // regionName has content, so a flag can appear alone when no item matches.
        if (targetRegionItem?.regionName.hasContent()) {
            Text(
                text = "${targetRegionItem?.regionName ?: StringDecryptor.decrypt(11413)}",
                modifier = Modifier.padding(vertical = 5.dp),
                color = BrandBlueRes.composeColor(),
                style = Typography.bodyLargeBold.copy(fontWeight = FontWeight.Medium)
            )
            ProtonIcon(
                icon = ProtonIcons.CaretDown, color = UnspecifiedColor, size = IconSizes.defaultSize
            )
        }
    }
}
