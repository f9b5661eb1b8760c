/*
 * Builds the Compose screen for adding a local payee. A full-screen popup holds a scrollable
 * column with the bank, payee name, account number and nickname fields and a notes link, and a
 * save button sits below the column. Every field reads its value and validation status from one
 * AddPayeeState and reports edits through the caller's lambdas. Selecting a bank, opening the
 * notes, closing and saving are also handed back to the caller. The save button's enabled flag is
 * taken directly from submitEnabled in that state.
 */
package com.sc.feature_payments.add_payee.local

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor
import com.google.accompanist.insets.LocalWindowInsets
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.add_payee.TextInputField
import com.sc.feature_payments.add_payee.SelectionField
import com.google.accompanist.insets.imePadding
import com.sc.feature_payments.ui.component.BottomButtonElement
import com.sc.ui.proton.input.ProtonInputType
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.popupscreen.PopupScreen
import eqwhbtf.an_2
import com.sc.core_config.LocalStringResolver

/**
 * Stateless apart from scroll position. Values, alerts and the save button's enabled flag are read
 * from inputState on each recomposition, and the lambdas only pass user actions upward.
 */
@Composable
@NoCoverageGenerated
fun AddLocalPayeeInputPage(
    inputState: AddPayeeState,
    goToSelectBank: () -> Unit,
    updatePayeeName: (String) -> Unit,
    updateNickName: (String) -> Unit,
    updateAccountNumber: (String) -> Unit,
    updateFavourite: (Boolean) -> Unit,
    onCloseClick: () -> Unit,
    onClickImportantNotes: () -> Unit,
    save: () -> Unit
) {
    Scaffold {
        val colorForWhiteLight = ThemeColor.ResourceColor.WhiteLightRes.composeColor()
        // padding(it) applies the Scaffold's content padding so the popup does not draw under the
        // scaffold's reserved areas.
        PopupScreen(
            LocalStringResolver.current.getString(an_2.a(49325), null),
            false,
            onCloseClick,
            Modifier
                .fillMaxSize()
                .padding(it),
            contentBackgroundColor = colorForWhiteLight
        ) {
            // SpaceBetween together with the weighted inner column keeps the save button pinned to
            // the bottom edge.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // weight(1f) gives the form all the height left after the save button, and the
                // form scrolls within that space. adjustForKeyboard comes before verticalScroll,
                // so the keyboard adjustment applies to the whole scroll area rather than to its
                // contents.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp)
                        .padding(top = 42.dp)
                        .imePadding()
                        .verticalScroll(rememberScrollState())
                ) {
                    // The fields are kept as composable lambdas in display order so that one loop
                    // can place the same gap after each of them.
                    arrayOf(
                        @Composable {
                            PayeeBankField(goToSelectBank, inputState)
                        },
                        @Composable {
                            PayeeNameField(inputState, updatePayeeName)
                        },
                        @Composable {
                            PayeeAccountNumberField(inputState, updateAccountNumber)
                        },
                        @Composable {
                            NickNameField(inputState, updateNickName)
                        },
                        @Composable {
                            ImportantNotes(onClickReadNotes = onClickImportantNotes)
                        },
                    ).forEach { content ->
                        content()
                        // The spacer also follows the last item, the notes text, leaving a 30dp
                        // gap above the save button.
                        Spacer(modifier = Modifier.size(30.dp))
                    }
                }

                // The save button is hidden while the keyboard is shown.
                if (!LocalWindowInsets.current.ime.isVisible) {
                    SaveButton(save = save, isEnabled = inputState.isEditable)
                }
            }
        }
    }
}

@Composable
@NoCoverageGenerated
fun SaveButton(save: () -> Unit, isEnabled: Boolean) {
    // isLoading is always false here, so the button never shows progress; only its enabled state
    // changes.
    val buttonLabel = LocalStringResolver.current.getString(an_2.a(27816), null)
    BottomButtonElement(
        text = buttonLabel,
        isLoading = false,
        isEnabled = isEnabled,
        onClick = { save() }
    )
}

@Composable
@NoCoverageGenerated
fun ImportantNotes(onClickReadNotes: () -> Unit = {}) {
    val annotatedText = buildAnnotatedString {
        // The base style is pushed first and stays open until the final pop, so every appended
        // segment inherits it.
        pushStyle(
            SpanStyle(
                fontFamily = ProtonFontFamily,
                color = ThemeColor.Body.Default.composeColor(),
                fontWeight = FontWeight.Normal,
                fontSize = FontSize.M.sp,
            )
        )
        append(LocalStringResolver.current.getString(an_2.a(27810), null))
        // The annotation opens just before the link-coloured segment, so only that segment carries
        // it.
        pushStringAnnotation(tag = an_2.a(27811), annotation = an_2.a(27812))
        withStyle(
            SpanStyle(
                color = ThemeColor.Base.Link.composeColor()
            )
        ) {
            append(LocalStringResolver.current.getString(an_2.a(27813), null))
        }
        // This pop closes the annotation, keeping the trailing text out of the tappable range; the
        // later pop closes the base style.
        pop()
        append(LocalStringResolver.current.getString(an_2.a(27814), null))
        pop()
    }

    // onClick receives the character offset of the tap. Querying with start and end both set to
    // that offset returns only annotations that cover it, so a tap on unannotated text finds
    // nothing and does not call onClickReadNotes.
    ClickableText(
        text = annotatedText,
        onClick = { offset ->
            annotatedText
                .getStringAnnotations(tag = an_2.a(36317), start = offset, end = offset)
                .firstOrNull()?.let {
                    onClickReadNotes()
                }
        }
    )
}

@Composable
private fun PayeeBankField(goToSelectBank: () -> Unit, inputState: AddPayeeState) {
    val bankLabel = LocalStringResolver.current.getString(an_2.a(27828), null)
    val bankHint = LocalStringResolver.current.getString(an_2.a(27829), null)
    // Stays null until a bank is chosen. Once one is chosen, the value is the bank code, a fixed
    // separator and the bank name joined into a single display string.
    val valueOverride = inputState.bank?.let { "${it.code}${an_2.a(27830)}${it.name}" }
    SelectionField(
        bankLabel,
        bankHint,
        valueOverride,
        goToSelectBank
    )
}

@Composable
private fun PayeeNameField(inputState: AddPayeeState, updatePayeeName: (String) -> Unit) {
    val payeeNamePlaceholder = LocalStringResolver.current.getString(an_2.a(27831), null)
    // A null payeeName falls back to a constant, so InputField always receives a non-null value.
    val valueOverride = inputState.accountNumber ?: an_2.a(27832)
    val payeeNameHint = LocalStringResolver.current.getString(an_2.a(27833), null)
    // Initial and Valid both map to no alert, so a field the user has not touched shows no error.
    val payeeNameAlert = when (inputState.accountSelection) {
        AccountSelection.AccountSelectionThree -> an_2.a(27835)
        AccountSelection.AccountSelectionTwo -> an_2.a(27836)
        AccountSelection.AccountSelectionOne, AccountSelection.AccountSelectionFour -> null
    }

    TextInputField(
        payeeNamePlaceholder,
        valueOverride,
        payeeNameHint,
        payeeNameAlert,
        ProtonInputType.TEXT.keyboardOptions.copy(imeAction = ImeAction.Done),
        { updatePayeeName(it) },
    )
}

@Composable
private fun PayeeAccountNumberField(inputState: AddPayeeState, updateAccountNumber: (String) -> Unit) {
    val accountNumberPlaceholder = LocalStringResolver.current.getString(an_2.a(27822), null)
    val valueOverride = inputState.reference ?: an_2.a(27823)
    val accountNumberHint = LocalStringResolver.current.getString(an_2.a(27824), null)
    val accountNumberAlert = when (inputState.payeeKind) {
        BankSelectionState.InitialState, BankSelectionState.FailedState -> null
        // An empty account number and one that is too short share the same alert text; only
        // Invalid gets a different one.
        BankSelectionState.SelectedState, BankSelectionState.SearchingState -> an_2.a(27826)
        BankSelectionState.LoadingState -> an_2.a(27827)
    }

    TextInputField(
        accountNumberPlaceholder,
        valueOverride,
        accountNumberHint,
        accountNumberAlert,
        ProtonInputType.NUMBER.keyboardOptions,
        { updateAccountNumber(it) },
    )
}

@Composable
private fun NickNameField(inputState: AddPayeeState, updateNickName: (String) -> Unit) {
    val nickNamePlaceholder = LocalStringResolver.current.getString(an_2.a(27817), null)
    // A null nickName falls back to a constant, the same way the payee name does.
    val valueOverride = inputState.nickname ?: an_2.a(27818)
    val nickNameHint = LocalStringResolver.current.getString(an_2.a(27819), null)
    // Nickname status has no Empty case, so an empty nickname never produces an alert of its own.
    val nickNameAlert = when (inputState.payeeType) {
        PayeeTypeOption.PayeeTypeOptionOne, PayeeTypeOption.PayeeTypeOptionThree -> null
        PayeeTypeOption.PayeeTypeOptionTwo -> an_2.a(27821)
    }

    TextInputField(
        nickNamePlaceholder,
        valueOverride,
        nickNameHint,
        nickNameAlert,
        ProtonInputType.TEXT.keyboardOptions.copy(imeAction = ImeAction.Done),
        { updateNickName(it) },
    )
}
