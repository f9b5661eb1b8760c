/*
 * Renders the budget settings screen, where the user edits a monthly total budget and per-category
 * amounts, then saves or resets them. BudgetSettingScreen gets the view model from Koin and
 * collects its state. It passes that state and a set of callbacks into the stateless
 * BudgetSettingContent, which builds a Scaffold with a top app bar, a body chosen by loading
 * state, and a bottom bar of warning and buttons. Edits go into vm.budgetForm and are followed by
 * vm.refreshState(). Save first compares the categories' sum with the total, then either saves at
 * once or opens a warning dialog whose choices come back through the same callbacks.
 */
package com.sc.feature_insights.ui.settings

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.feature_insights.ui.TopBarIconButton
import com.sc.feature_notifications.ui.myRM.CircularIndicatorProgress
import com.sc.feature_insights.ui.component.CustomAppBar
import com.sc.feature_insights.ui.component.FetchErrorContent
import com.sc.feature_insights.ui.component.disableTouchEvent
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.util.clickOutsideClearFocus
import app.theme.ThemeColor
import app.budget.BudgetScreenState
import app.budget.BudgetStringInputState
import app.budget.ButtonState
import app.budget.DialogState
import app.budget.OtherActionDialogState
import app.budget.WarningState
import app.budget.BudgetsState
import app.icons2.IconSizes as IconSize
import eqwhbtf.an_2
import java.math.BigDecimal
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.getViewModel
import typography.ProtonTypography

/**
 * Draws the reset and save buttons in one row. Reset has a fixed 80 by 40 dp size and save takes
 * the remaining width through weight(1f). Reset is enabled only in ButtonState.Enabled. Save stays
 * enabled in every state except Disabled, Loading included, where its label is replaced by a
 * spinner.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun BottomButton(
    saveButtonState: ButtonState,
    resetButtonState: ButtonState,
    onResetBudgetClick: () -> Unit,
    onSaveBudgetClick: () -> Unit
) {
    val enabledTextColor = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()
    val disabledTextColor =
        ThemeColor.ThemeAttrColor.GlobalColorGreyLightestAttr.composeColor()
    // Takes the background colour with alpha forced to 0, used as the disabled border and disabled
    // content colour of the reset button.
    val transparent =
        ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor()
            .copy(alpha = 0f)
    Row(
        Modifier
            .padding(horizontal = 15.dp)
            .wrapContentHeight()
            .fillMaxWidth()
    ) {
        // Shared by the reset button; testTagsAsResourceId exposes the Compose test tags as
        // resource ids to UI automation tools.
        val modifier = Modifier
            .height(40.dp)
            .width(80.dp)
            .semantics { testTagsAsResourceId = true }
        // Sets the stroke colour from the reset state: blue when Enabled, lightest grey in any
        // other state.
        val resetColor =
            if (resetButtonState == ButtonState.Enabled)
                enabledTextColor
            else
                disabledTextColor

        val resetEnabled = resetButtonState == ButtonState.Enabled
        ProtonButton(
            onClick = onResetBudgetClick,
            modifier = modifier,
            contentPadding = PaddingValues(0.dp),
            textColor = enabledTextColor,
            disabledTextColor = transparent,
            enabled = resetEnabled,
            border = BorderStroke(1.dp, resetColor),
            elevation = null
        ) {
            Text(
                text = LocalTranslations.current.resolve(
                    "reset_budgets",
                    null
                ), style = ProtonTypography.button
            )
        }
        Spacer(modifier = Modifier.width(14.dp))
        // Only Disabled turns the save button off, so a Loading save is still enabled here. The
        // form body is blocked separately in BudgetSettingContent while saving.
        val enabled = saveButtonState != ButtonState.Disabled
        ProtonButton(
            onClick = onSaveBudgetClick,
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .weight(1f)
                .height(40.dp)
                .semantics { testTagsAsResourceId = true },
            contentPadding = PaddingValues(0.dp),
            enabled = enabled,
            elevation = null
        ) {
            val progressColor = ThemeColor.ResourceColor.WhiteRes.composeColor()
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Loading shows a 21 dp spinner whose colour list fades from transparent white to
                // white and back; every other state shows the translated label.
                when (saveButtonState) {
                    is ButtonState.Loading -> CircularIndicatorProgress(
                        Modifier
                            .size(21.dp)
                            .semantics { testTagsAsResourceId = true },
                        listOf(
                            progressColor.copy(alpha = 0f),
                            progressColor,
                            progressColor.copy(alpha = 0f)
                        ),
                        4.dp
                    )

                    else -> Text(
                        text = LocalTranslations.current.resolve(
                            an_2.a(41256),
                            null
                        ), style = ProtonTypography.button
                    )
                }
            }
        }
    }
}

/**
 * Shows a divider, the sum-of-categories warning and the two buttons. It draws nothing unless the
 * state is Loaded, so during loading or after a fetch error the Scaffold's bottom slot stays
 * empty.
 */
@Composable
internal fun BudgetSettingBottomBar(
    uiState: BudgetScreenState,
    backgroundColor: Color = ThemeColor.ResourceColor.WhiteRes.composeColor(),
    onSaveBudgetClick: () -> Unit = {},
    onResetBudgetClick: () -> Unit = {}
) {

    // After this early return, uiState is smart-cast to Loaded, which gives access to
    // budgetStringInputState and the button states used below.
    if (uiState !is BudgetScreenState.HasData) {
        return
    }

    Column(
        Modifier
            .fillMaxWidth()
            .background(backgroundColor)
    ) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ThemeColor.ThemeAttrColor.GlobalBorderColorAttr.composeColor(),
        )
        Spacer(modifier = Modifier.height(19.dp))


        // Takes space only when the categories exceed the total. Otherwise only the 19 dp and 6 dp
        // spacers sit between the divider and the buttons.
        SumOfCategoriesWarning(
            uiState.budgetStringInputState.sumOfCategoriesWarningState
        )
        Spacer(modifier = Modifier.height(6.dp))
        BottomButton(
            saveButtonState = uiState.saveButtonState,
            resetButtonState = uiState.resetButtonState,
            onResetBudgetClick = onResetBudgetClick,
            onSaveBudgetClick = onSaveBudgetClick
        )
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Holds no state: every value comes from uiState and every action leaves through a callback. The
 * body picks one of four contents: the loading view when isLoading, the form with its dialogs when
 * Loaded with Loaded budgets, the loading view again when Loaded but budgets are not Loaded, and a
 * retry error card for any other state.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
internal fun BudgetSettingContent(
    uiState: BudgetScreenState,
    onTotalBudgetValueChange: (String) -> Unit,
    onCategoryValueChange: (id: String, value: String) -> Unit,
    onSaveClick: () -> Unit,
    onResetClick: () -> Unit,
    onDisableBudgets: () -> Unit,
    onContinueAnyway: () -> Unit,
    onBatchMonthlyBudget: () -> Unit,
    onBackToSettingPage: () -> Unit,
    onBackToPreviousPage: () -> Unit,
    onRequestBudgetCategories: () -> Unit,
    onOtherActionDialogStateUpdate: (OtherActionDialogState) -> Unit
) {
    val backgroundColor =
        ThemeColor.ResourceColor.WhiteLightRes.composeColor()
    val focusManager = LocalFocusManager.current
    // Allows touches on the form only for a Loaded state whose save is not in progress. For
    // example, Loaded with saveButtonState Loading gives false, and the form is wrapped in
    // disableTouchEvent(true).
    val enableTouchEvent =
        uiState is BudgetScreenState.HasData &&
                uiState.saveButtonState != ButtonState.Loading
    // systemBarsPadding leaves out the top inset because the top bar adds its own
    // statusBarsPadding spacer, painted in backgroundColor behind the status bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .systemBarsPadding(true, top = false, end = true, bottom = true)
            .clickOutsideClearFocus(focusManager)
            .testTag(an_2.a(45238)),
        topBar = {
            Column(
                Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(
                    Modifier
                        .background(backgroundColor, RectangleShape)
                        .fillMaxWidth()
                        .statusBarsPadding()
                )
                // Disables the menu entry point while uiState.isLoading is true, independently of
                // the save-in-progress check used for the form.
                BudgetSettingsTopAppBar(
                    modifier = Modifier.fillMaxWidth(),
                    currentMonth = uiState.fullNameOfMonth,
                    enableTouchEvent = !uiState.isLoading,
                    backgroundColor = backgroundColor,
                    otherActionButtonState = uiState.otherActionEntryPointIsShown,
                    onBackClickListener = onBackToPreviousPage,
                    onOtherActionDialogStateUpdate = onOtherActionDialogStateUpdate
                )
            }

        },
        bottomBar = {
            BudgetSettingBottomBar(
                uiState = uiState,
                onSaveBudgetClick = onSaveClick,
                onResetBudgetClick = onResetClick

            )
        },
        content = { _ ->
            if (uiState.isLoading) {
                // Loading takes priority over every other state, so a Loaded state with isLoading
                // set still shows the loading view.
                BudgetSettingLoadingContent()
            } else {
                if (uiState is BudgetScreenState.HasData) {
                    when (uiState.budgetCategoriesState) {

                        is BudgetsState.Loaded -> {
                            // Feeds the form from budgetsState for the category list and from
                            // budgetStringInputState for the texts being typed. Both edit
                            // callbacks pass raw strings.
                            BudgetSettingMainContent(
                                modifier = Modifier.disableTouchEvent(!enableTouchEvent),
                                budgetsState = uiState.budgetCategoriesState.budgetsState,
                                budgetSettingState = uiState.budgetStringInputState,
                                onTotalBudgetValueChange = onTotalBudgetValueChange,
                                onCategoryValueChange = onCategoryValueChange
                            )

                            // Both dialogs are always composed next to the form, and whether each
                            // one appears depends on dialogState and otherActionDialogState.
                            // BudgetSaveDialogContent receives the shorter month name, while the
                            // title uses fullNameOfMonth.
                            BudgetSaveDialogContent(
                                currentMonth = uiState.shortNameOfMonth,
                                dialogState = uiState.dialogState,
                                budgetSettingState = uiState.budgetStringInputState,
                                sumBudgetOfCategories = uiState.sumBudgetOfCategories,
                                onContinueAnyway = onContinueAnyway,
                                onBatchMonthlyBudget = onBatchMonthlyBudget,
                                onBackToSettingPage = onBackToSettingPage,
                                onBackToPreviousPage = onBackToPreviousPage
                            )

                            OtherActionsDialogContent(
                                dialogState = uiState.otherActionDialogState,
                                onBackToSettingPage = onBackToSettingPage,
                                onBackToPreviousPage = onBackToPreviousPage,
                                onDisableBudgets = onDisableBudgets,
                                onOtherActionDialogStateUpdate = onOtherActionDialogStateUpdate
                            )
                        }

                        else -> {
                            BudgetSettingLoadingContent()
                        }
                    }

                } else {
                    // Reached when the state is neither loading nor Loaded. Retry calls
                    // onRequestBudgetCategories, which runs vm.loadBudgets().
                    Column(
                        modifier = Modifier
                            .background(
                                ThemeColor.ResourceColor.WhiteLightRes.composeColor(),
                                RectangleShape
                            )
                            .padding(
                                start = 15.dp,
                                top = 24.dp,
                                end = 15.dp,
                            )
                    ) {
                        FetchErrorContent(
                            onRetry = onRequestBudgetCategories
                        )
                    }
                }

            }
        }
    )
}

/**
 * Connects the view model to the content. Text edits are written into vm.budgetForm, and each is
 * followed by vm.refreshState(), the same pair reset uses. Dialog visibility is changed directly
 * on vm.state, while the screen reads vm.uiState.
 */
@Composable
fun BudgetSettingScreen() {
    val vm = getViewModel<BudgetSettingViewModel>()
    val state by vm.uiState.collectAsState()

    BudgetSettingContent(
        uiState = state,
        onTotalBudgetValueChange = { value ->
            vm.budgetForm.totalBudget.updateBudget(value)
            vm.refreshState()
        },
        onCategoryValueChange = { id, value ->
            vm.budgetForm.updateCategoryBudget(id, value)
            vm.refreshState()
        },
        onSaveClick = {
            val value = vm.budgetForm.getSumOfCategories()
            val warning = when (value.compareTo(vm.budgetForm.totalBudget.displayState.value)) {
                -1 -> WarningState.SumOfCategories
                1 -> WarningState.ContinueAnyway
                else -> {
                    if (vm.budgetForm.totalBudget.displayState.value.compareTo(BigDecimal.ZERO) == 0) WarningState.Alert else WarningState.Valid
                }
            }
            when (warning) {
                // Only Valid saves straight away with saveBudgets(false). Every other warning is
                // placed into dialogState through Shown(warning), so the user chooses between
                // continuing, batch saving or going back.
                WarningState.Valid -> {
                    vm.setBudgets(false)
                }

                else -> {
                    vm.state.update {
                        it.copy(dialogState = DialogState.Shown(warning))
                    }
                }

            }
        },
        onResetClick = {
            for (key in vm.budgetForm.categoryBudgets.keys) {
                vm.budgetForm.categoryBudgets[key]?.updateBudget(an_2.a(40028))
            }
            vm.budgetForm.totalBudget.updateBudget(an_2.a(40028))
            vm.refreshState()
        },
        onDisableBudgets = {
            vm.disableBudgets()
        },
        onContinueAnyway = {
            vm.setBudgets(false)
        },
        onBatchMonthlyBudget = {
            vm.setBudgets(true)
        },
        onBackToSettingPage = {
            vm.state.update {
                it.copy(
                    dialogState = DialogState.Hidden,
                    otherActionDialogState = OtherActionDialogState.OtherActionClosed
                )
            }
        },
        onBackToPreviousPage = {
            vm.navigationActions.popBackStack()
        },
        onRequestBudgetCategories = {
            vm.loadBudgets()
        },
        onOtherActionDialogStateUpdate = { otherActionDialogState ->
            vm.setMessage(otherActionDialogState)
        }
    )
}


/**
 * Lays out the app bar with the month title in the centre, a back icon as navigation and the
 * three-dots entry point as the only action.
 */
@Composable
fun BudgetSettingsTopAppBar(
    modifier: Modifier = Modifier,
    currentMonth: String,
    enableTouchEvent: Boolean,
    backgroundColor: Color,
    otherActionButtonState: Boolean,
    onBackClickListener: () -> Unit,
    onOtherActionDialogStateUpdate: (OtherActionDialogState) -> Unit

) {
    CustomAppBar(
        title = {
            SettingTitle(currentMonth)
        },
        modifier = modifier,
        actions = {
            OtherActionEntrypoint(
                enableTouchEvent = enableTouchEvent,
                otherActionButtonState = otherActionButtonState,
                onClick = {
                    onOtherActionDialogStateUpdate(OtherActionDialogState.OtherActionSaving)
                }
            )
        },
        navigationIcon = {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.high
            ) {
                ProtonIcon(
                    ProtonIcons.Back, Modifier.clickable(onClick = onBackClickListener), contentDescription = ""
                )
            }
        },
        backgroundColor = backgroundColor,
    )
}

/**
 * Composes the three-dots icon only when otherActionButtonState is true, and nothing otherwise.
 * When enableTouchEvent is false, the icon stays visible but disableTouchEvent blocks its taps.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OtherActionEntrypoint(
    enableTouchEvent: Boolean,
    otherActionButtonState: Boolean,
    onClick: () -> Unit = {}
) {
    if (otherActionButtonState)
        TopBarIconButton(
            onClick,
            ProtonIcons.DotsThree,
            IconSize.medium,
            modifier = Modifier
                .disableTouchEvent(!enableTouchEvent)
                .semantics { testTagsAsResourceId = true }
        )
}

/**
 * Builds the title by concatenating the month name, a fixed separator string and the translated
 * title text, and centres it across the full width.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SettingTitle(currentMonth: String) {
    val title = LocalTranslations.current.resolve(
        an_2.a(45243),
        null
    )
    val text = currentMonth + an_2.a(45244) + title
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { testTagsAsResourceId = true },
        textAlign = TextAlign.Center,
        style = ProtonTypography.title
    )
}

/**
 * Composes a warning row only when exceeded is true. The row has a small red warning icon and the
 * text from showValue, which takes the remaining width, followed by a 10 dp spacer. When exceeded
 * is false, nothing is drawn and no space is used.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SumOfCategoriesWarning(
    sumOfCategoriesWarningState: BudgetStringInputState.LeftOrExceededState
) {
    val exceeded = sumOfCategoriesWarningState.exceeded

    if (exceeded) {
        Column(Modifier) {
            Row(
                Modifier
                    .padding(15.dp)
                    .semantics { testTagsAsResourceId = true }
            ) {
                ProtonIcon(
                    ProtonIcons.Warning,
                    color = ThemeColor.ThemeAttrColor.GlobalColorRedAttr,
                    size = IconSize.small
                )
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    sumOfCategoriesWarningState.showValue,
                    modifier = Modifier.weight(1f),
                    color = ThemeColor.ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                    style = ProtonTypography.caption.merge(TextStyle(textAlign = TextAlign.Left))
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}
