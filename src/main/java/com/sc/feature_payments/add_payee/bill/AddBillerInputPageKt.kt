/*
 * Renders the add-biller form as a popup screen whose fields reveal themselves step by step: a
 * merchant type selector, then a merchant selector once a type is set, then bill type, reference
 * and nickname inputs once a merchant is chosen. Every displayed value and error is collected from
 * the view model's state flows, and user actions go back to it through openSelection,
 * onReferenceChanged, onNicknameChanged and the navigation actions. Submission trims both text
 * values through the view model's change handlers, re-checks validity, and then moves the screen
 * state to Submitting. ImportantNotes builds a sentence whose middle span is clickable and opens
 * the notes page.
 */
package com.sc.feature_payments.add_payee.bill

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import org.koin.androidx.compose.getViewModel

import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.add_payee.BottomNavigation
import com.sc.feature_payments.add_payee.SelectionField
import com.sc.feature_payments.add_payee.TextInputField
import com.sc.feature_payments.common.ui.imePaddingWithoutNavigationBars
import com.sc.ui.proton.input.ProtonInputType
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily as protonFontFamily
import com.sc.ui_components.popupscreen.PopupScreen
import app.theme.ThemeColor
import app.core.locals.CoreConfigLocals
import eqwhbtf.an_2

/**
 * Reads all of its state from the view model, so any change to a collected flow recomposes the
 * content and re-evaluates the visibility flags below.
 */
@Composable
@NoCoverageGenerated
fun AddDalnoToInputPage() {
    // The view model is resolved through Koin. Every callback in this screen works on this one
    // instance.
    val viewModel: AddBillerInputPageViewModel = getViewModel()
    // The Scaffold's innerPadding is applied to the popup's modifier so the popup content stays
    // clear of the scaffold's insets.
    Scaffold(
        content = { innerPadding ->
            val merchantType by viewModel.merchantType.collectAsState()
            val merchant by viewModel.merchant.collectAsState()
            val billType by viewModel.billType.collectAsState()
            val billNumber by viewModel.reference.collectAsState()
            val billNumberInputError by viewModel.referenceError.collectAsState()
            val nickName by viewModel.nickname.collectAsState()
            val nickNameInputError by viewModel.nicknameError.collectAsState()
            val pageState by viewModel.screenState.collectAsState()

            val showMerchantSelection = merchantType != null
            val merchantSelected = merchant != null

            val showBillTypeSelection = if (merchant?.billTypes.isNullOrEmpty()) false else true
            val backgroundColor = ThemeColor.ResourceColor.BlackRes.composeColor()
            val contentColor = ThemeColor.ResourceColor.WhiteLightRes.composeColor()

            PopupScreen(
                title = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(20220), null),
                loading = false,
                onCloseClick = {
                    viewModel.navigationActions.popBackStack()
                },
                modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentBackgroundColor = contentColor,
                content = {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f) gives this scrolling column all the height the bottom
                        // navigation does not use, which keeps the button bar pinned to the bottom
                        // while the form scrolls above it.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 20.dp)
                                .padding(top = 42.dp)
                                .imePaddingWithoutNavigationBars()
                                .verticalScroll(rememberScrollState())
                        ) {

                            // The merchant type selector is always shown and is the entry point of
                            // the form. It stays empty, showing only the placeholder, until
                            // merchantType is non-null.
                            SelectionField(
                                label = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3967), null),
                                placeHolder = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3968), null),
                                value = merchantType?.merchantTypeName,
                                onClick = {
                                    viewModel.openSelection(SelectionType.MERCHANT_TYPE)
                                }
                            )

                            // The merchant selector appears only after a merchant type has been
                            // picked, because showMerchantSelection is false while merchantType is
                            // null.
                            if (showMerchantSelection) {
                                Spacer(modifier = Modifier.height(30.dp))
                                SelectionField(
                                    label = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3969), null),
                                    placeHolder = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3970), null),
                                    value = merchant?.merchantName,
                                    onClick = {
                                        viewModel.openSelection(SelectionType.MERCHANT)
                                    }
                                )
                            }

                            // The bill detail inputs need a selected merchant and are hidden once
                            // the page state is Success, even if a merchant is still set.
                            if (merchantSelected && pageState != AddBillerState.Success) {
                                // A null billTypes list and an empty one both hide this selector.
                                // For example, a merchant with an empty list goes straight to the
                                // reference input.
                                if (showBillTypeSelection) {
                                    Spacer(modifier = Modifier.height(30.dp))
                                    SelectionField(
                                        label = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3971), null),
                                        placeHolder = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3972), null),
                                        value = billType?.displayText,
                                        onClick = {
                                            viewModel.openSelection(SelectionType.BILL_TYPE)
                                        }
                                    )
                                }
                                Spacer(modifier = Modifier.height(30.dp))
                                // merchant!! cannot fail here because merchantSelected was checked
                                // above. A property read through a delegate cannot be smart-cast,
                                // so the non-null assertion is needed.
                                TextInputField(
                                    title = if (merchant!!.isEIPO()) {
                                        CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3973), null)
                                    } else {
                                        CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3974), null)
                                    },
                                    value = billNumber ?: an_2.a(3975),
                                    hint = if (merchant!!.isEIPO()) {
                                        CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3976), null)
                                    } else {
                                        CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3977), null)
                                    },
                                    errorMessage = billNumberInputError,
                                    keyboardOptions = ProtonInputType.TEXT.keyboardOptions,
                                    onValueChange = {
                                        viewModel.onReferenceChanged(it)
                                    }
                                )
                                // The nickname field repeats the reference field's pattern: its
                                // current value as placeholder, an error text from the view model,
                                // and each edit forwarded to the view model.
                                Spacer(modifier = Modifier.height(30.dp))

                                TextInputField(
                                    title = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3978), null),
                                    value = nickName ?: an_2.a(3975),
                                    hint = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3979), null),
                                    errorMessage = nickNameInputError,
                                    keyboardOptions = ProtonInputType.TEXT.keyboardOptions,
                                    onValueChange = {
                                        viewModel.onNicknameChanged(it)
                                    }
                                )
                            }
                            // The important-notes link sits inside the scroll area, after any bill
                            // detail fields, so it is always the last item of the form.
                            Spacer(modifier = Modifier.height(30.dp))

                            ImportantNotes(
                                onClickReadNotes = {
                                    viewModel.navigationActions.addPayeeActions.goToAddBillerImportantNotesPage()
                                }
                            )
                        }

                        // The bottom navigation is hidden while the software keyboard is visible.
                        // This frees vertical space for the form while the user types.
                        if (!LocalWindowInsets.current.ime.isVisible) {
                            // This validity value only sets the button's enabled state and is
                            // recomputed on each recomposition. The click handler does not reuse
                            // it.
                            val isFormValid = viewModel.isFormValid()
                            BottomNavigation(
                                saveButtonLabel = CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(3980), null),
                                onBackAction = {
                                    viewModel.navigationActions.popBackStack()
                                },
                                onSaveAction = {
                                    // Trim the entered values before validating the form
                                    viewModel.reference.value?.trim()?.let { viewModel.onReferenceChanged(it) }
                                    viewModel.nickname.value?.trim()?.let { viewModel.onNicknameChanged(it) }
                                    if (viewModel.isFormValid()) {
                                        // The state change happens only when the form is still
                                        // valid after trimming. Validity is checked again after
                                        // the trimmed values are handed to the change handlers,
                                        // instead of reusing the value computed during
                                        // composition.
                                        viewModel.mutableScreenState.value = AddBillerState.Failure
                                    }
                                },
                                isButtonEnable = isFormValid
                            )
                        }
                    }
                }
            )
        }
    )
}

// ************************************************************************************** //
// Extracted Common UI Components
// ************************************************************************************** //

@Composable
fun ImportantNotes(
    onClickReadNotes: () -> Unit = {}
) {
    // The text is built from four parts: a base style pushed first, plain leading text, a string
    // annotation wrapping a differently coloured span, and trailing text.
    val annotatedText = buildAnnotatedString {
        pushStyle(
            SpanStyle(
                color = ThemeColor.ResourceColor.BlackLightRes.composeColor(),
                fontSize = FontSize.M.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = protonFontFamily
            )
        )
        // This leading text has only the base style and no annotation, so clicking it does
        // nothing.
        append(CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(49295), null))
        // The annotation opened here covers only the coloured span appended inside withStyle. The
        // pop() after it closes the annotation.
        pushStringAnnotation(
            tag = an_2.a(49296),
            annotation = an_2.a(49297)
        )

        // withStyle pushes and pops its own style, so only the link colour is added on top of the
        // base style, which stays open.
        withStyle(style = SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor())) {
            append(CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(49298), null))
        }
        // This pop() closes the string annotation, not a style, because withStyle has already
        // popped the colour style it pushed.
        pop()
        // The trailing text keeps the base style but lies outside the annotation, so it is not
        // clickable.
        append(CoreConfigLocals.LocalLocalizer.current.getString(an_2.a(49299), null))
        // This final pop() closes the base style pushed at the start, leaving no style or
        // annotation open.
        pop()
    }

    // With start and end both set to the click offset, getStringAnnotations returns only
    // annotations whose range covers that character. A click outside such a range gives an empty
    // list, and firstOrNull then skips the callback.
    ClickableText(text = annotatedText, onClick = { offset ->
        // We check if there is an annotation with the notes tag attached to the text
        // at the clicked position
        annotatedText.getStringAnnotations(tag = an_2.a(30324), start = offset, end = offset)
            .firstOrNull()?.let {
                // The callback runs at most once per click, because only the first matching
                // annotation is taken.
                onClickReadNotes()
            }
    })
}
