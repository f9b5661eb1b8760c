/*
 * Runs the budget-settings screen. It loads the month's budget categories, fills a form with each
 * category amount and the total, and derives the values shown from that form: the formatted sum,
 * the amount left or exceeded, an over-limit error and the button states. The raw state is mapped
 * through toDisplayState into uiState. Every change to budgetForm must be followed by refreshState
 * so that state matches the form. Saving sends every category plus one extra total entry, and
 * disabling reports its outcome through otherActionDialogState.
 */
package com.sc.feature_insights.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.budget.BudgetTracker
import app.budget.BudgetSettingViewModelState
import app.budget.BudgetStringInputState
import app.budget.BudgetStringInputState.LeftOrExceededState
import app.budget.BudgetsState
import app.budget.ButtonState
import app.budget.DialogInfo
import app.budget.DialogState
import app.budget.OtherActionDialogState
import app.budget.WarningState
import com.sc.core_utils.createDecimalFormat
import com.sc.feature_insights.domain.use_cases.BudgetEvent
import com.sc.feature_insights.domain.use_cases.DisableBudgetsUseCase
import com.sc.feature_insights.domain.use_cases.GetBudgetCategoriesUseCase
import com.sc.feature_insights.domain.use_cases.SaveBudgetStatus
import com.sc.feature_insights.domain.use_cases.SaveBudgetUseCase
import com.sc.feature_insights.domain.use_cases.emitBudgetEvents
import com.sc.feature_insights.navigation.InsightsInnerNavigationActions
import eqwhbtf.an_2
import app.format.formatWithPattern
import app.i18n.Translations
import app.insights.BudgetInputEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.math.BigDecimal

class BudgetSettingViewModel : ViewModel(), KoinComponent {


    /**
     * Starts in loading so that the first uiState shows loading before the category flow emits
     * anything.
     */
    val state = MutableStateFlow<BudgetSettingViewModelState>(BudgetSettingViewModelState(isLoading = true))
    /**
     * With eager sharing the mapping runs from creation even with no collector, and the initial
     * value is computed at once from the starting state, so uiState never lacks a value.
     */
    internal val uiState = state.map {
        it.toDisplayState()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, state.value.toDisplayState())

    /**
     * The Koin inject delegates are lazy, so each dependency is resolved on first access rather
     * than at construction.
     */
    val setBudgetsUseCase by inject<SaveBudgetUseCase>()
    val disableBudgetsUseCase by inject<DisableBudgetsUseCase>()
    val navigationActions by inject<InsightsInnerNavigationActions>()
    val loadBudgetsUseCase by inject<GetBudgetCategoriesUseCase>()
    /**
     * Overwritten on each successful load and used as the prefix in the left/exceeded message and
     * in sumBudgetOfCategories.
     */
    private var currencySymbol: String = an_2.a(16963)
    /**
     * Stays empty until the first Loaded result and is rebuilt from scratch on every load, so any
     * unsaved edits are dropped when a new result arrives.
     */
    internal var budgetForm = BudgetTracker(emptyList())


    /**
     * Loading starts in the constructor, so GetBudgetCategoriesUseCase must be resolvable by Koin
     * when the view model is created.
     */
    init {
        loadBudgets()
    }

    /**
     * Uses the month held in state at launch time. Each emission rewrites only its own fields, and
     * only a Loaded result recomputes the derived values.
     */
    fun loadBudgets() {
        viewModelScope.launch {
            loadBudgetsUseCase(state.value.month)
                .collect { budgetResult ->
                    when (budgetResult) {
                        is BudgetsState.Loading -> {
                            // A Loading emission clears the fetch error, re-enables both buttons
                            // and keeps every other field as it was.
                            state.update {
                                it.copy(
                                    saveButtonState = ButtonState.Enabled,
                                    resetButtonState = ButtonState.Enabled,
                                    budgetCategoriesState = BudgetsState.Loading,
                                    isFetchError = false,
                                    isLoading = true,
                                )
                            }
                        }

                        is BudgetsState.Loaded -> {
                            val newState = budgetResult.budgetsState
                            // The form is keyed by category2, and the same key is later sent back
                            // as the input entity name.
                            budgetForm = BudgetTracker(newState.budgetCategories.map { it.category })
                            // Falls back to a fixed symbol when there are no categories.
                            val currencySymbol = newState.budgetCategories.firstOrNull()?.amount?.currencyCode ?: an_2.a(22459)
                            this@BudgetSettingViewModel.currencySymbol = currencySymbol
                            // toPlainString stores amounts without exponent notation, so a scaled
                            // value such as 1E+3 is stored as "1000".
                            for (category in newState.budgetCategories) {
                                val categoryName = category.category
                                val categoryBudgetAmount = category.amount.decimalAmount
                                budgetForm.updateCategoryBudget(
                                    categoryName,
                                    categoryBudgetAmount.toPlainString()
                                )
                            }
                            // The total lives in its own input beside the per-category entries and
                            // is set after them.
                            budgetForm.totalBudget.updateBudget(newState.totalBudget)
                            state.update {
                                it.copy(
                                    budgetCategoriesState = BudgetsState.Loaded(newState),
                                    otherActionEntryPointIsShown = when(newState.budgetDisableState) {
                                        false -> true
                                        true -> false
                                    },
                                    isFetchError = false,
                                    isLoading = false,
                                )
                            }
                            // Runs after the Loaded state is written, so the derived fields are
                            // computed from the rebuilt form.
                            refreshState()
                        }

                        else -> {
                            // Any other result marks a fetch error and shows the entry point, but
                            // leaves the previously loaded categories in place.
                            state.update {
                                it.copy(
                                    otherActionEntryPointIsShown = true,
                                    isFetchError = true,
                                    isLoading = false,
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Computes all derived fields inside one state update, so observers never see a partly
     * refreshed state.
     */
    fun refreshState() {
        state.update {
            val buttonState = budgetForm.getSaveButtonState()
            val resetButtonState = budgetForm.getResetButtonState()
            val sumOfAllCategories = budgetForm.getSumOfCategories()
            val totalPattern = an_2.a(16964)

            val totalDecimalFormat = formatWithPattern(
                totalPattern,
                sumOfAllCategories
            )
            val budgetDisplayState = budgetForm.totalBudget.displayState
            val totalAvailable = budgetDisplayState.let {
                // A hidden total input yields no left/exceeded message.
                if (it.showState == BudgetStringInputState.ShowState.Hidden) {
                    LeftOrExceededState()
                } else {
                    // Total minus the sum of categories. For example, a total of 1000 with
                    // categories summing to 1200 gives a diff of -200. Its absolute value 200 is
                    // formatted, and the negative sign selects the second translation key. A diff
                    // of exactly zero takes the first key.
                    val diff = it.value - budgetForm.getSumOfCategories()

                    val sign = createDecimalFormat(totalPattern)
                        .format(diff.abs())

                    // The currency symbol and the formatted absolute amount are joined into one
                    // string and passed to the translation under a single component name.
                    val message = currencySymbol + an_2.a(16967) + sign
                    val diffBiggerThanOrEqualZero = diff >= BigDecimal.ZERO
                    val diffString = an_2.a(16968)
                    val param = diffString to message
                    val budgetString =
                        if (diffBiggerThanOrEqualZero) Translations.translate(
                            key = an_2.a(16969),
                            scope = null,
                            args = mapOf<String, Any>(
                                param
                            )
                        ) else
                            Translations.translate(
                                key = an_2.a(16970),
                                scope = null,
                                args = mapOf<String, Any>(
                                    param
                                )
                            )

                    LeftOrExceededState(budgetString, diff.abs(), true)
                }
            }
            // Per-category display states, keyed by the same names as the form.
            val budgetDashboardWidgetDisplayStates = budgetForm.categoryBudgets.mapValues { entry -> entry.value.displayState }


            // The error appears only when the sum is strictly greater than 9999999, so a sum equal
            // to that limit shows no error.
            val errorState =
                if (budgetForm.getSumOfCategories() > BigDecimal(9999999)) {
                    LeftOrExceededState(
                        Translations.translate(an_2.a(16972)),
                        exceeded = true
                    )
                } else LeftOrExceededState()

            // copy keeps unrelated fields such as dialogState and the loading flags.
            it.copy(
                budgetStringInputState = BudgetStringInputState(
                    currencySymbol = currencySymbol,
                    totalBudgetState = budgetDisplayState,
                    totalCompareCategoriesState = totalAvailable,
                    categoryStates = budgetDashboardWidgetDisplayStates,
                    sumOfCategoriesWarningState = errorState
                ),
                sumBudgetOfCategories = totalDecimalFormat,
                saveButtonState = buttonState,
                resetButtonState = resetButtonState,
            )
        }
    }

    /**
     * Sends each category's displayed value, plus the extra total entry. When isMatchMonthlyBudget
     * is true that entry is the sum of categories (300 and 200 give 500); otherwise it is the
     * entered total.
     */
    fun setBudgets(isMatchMonthlyBudget: Boolean) {
        viewModelScope.launch {
            setBudgetsUseCase.saveBudget(budgetForm.categoryBudgets.map{
                BudgetInputEntity(it.key, it.value.displayState.value)
            }.toCollection(ArrayList()).apply {
                // the total budget is sent as an extra entry
                add(
                    BudgetInputEntity(
                        an_2.a(33759),
                        if (isMatchMonthlyBudget) budgetForm.getSumOfCategories() else budgetForm.totalBudget.displayState.value
                    )
                )
            })
                .collect { saveBudgetState ->
                    when(saveBudgetState) {
                        is SaveBudgetStatus.Success -> {
                            // On success both buttons are set to Loading and the dialog is hidden.
                            // No reload or refresh is started here.
                            state.update {
                                it.copy(
                                    saveButtonState = ButtonState.Loading,
                                    resetButtonState = ButtonState.Loading,
                                    dialogState = DialogState.Hidden
                                )
                            }
                        }
                        is SaveBudgetStatus.Error -> {
                            // Error carries the saved budgets (SaveBudgetUseCase emits it for a
                            // successful call): the buttons are restored from the form and the
                            // Success sheet is shown.
                            state.update {
                                it.copy(
                                    saveButtonState = budgetForm.getSaveButtonState(),
                                    resetButtonState = budgetForm.getResetButtonState(),
                                    dialogState = DialogState.Shown(WarningState.Success)
                                )
                            }

                        }
                        else -> {
                            // Any other status also restores the buttons from the form, but shows
                            // the Unavailable warning.
                            state.update {
                                it.copy(
                                    saveButtonState = budgetForm.getSaveButtonState(),
                                    resetButtonState = budgetForm.getResetButtonState(),
                                    dialogState = DialogState.Shown(WarningState.Unavailable)
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each event from the disable flow becomes one otherActionDialogState. Done dismisses the
     * dialog, while Failed and any other event each carry a pair of translated strings.
     */
    fun disableBudgets() {
        viewModelScope.launch {
            flow { disableBudgetsUseCase.emitBudgetEvents(this) }.collect {
                when(it) {
                    is BudgetEvent.Done -> setMessage(OtherActionDialogState.OtherActionDismissed)
                    is BudgetEvent.Failed -> setMessage(OtherActionDialogState.OtherActionSaveSuccess(
                        DialogInfo(Translations.translate(an_2.a(8803)), Translations.translate(an_2.a(8804))),
                    ))
                    else -> setMessage(OtherActionDialogState.OtherActionSaveFailed(
                        DialogInfo(Translations.translate(an_2.a(8805)), Translations.translate(an_2.a(8806)))
                    ))
                }
            }
        }
    }

    /**
     * Replaces only the dialog field. It is public, so callers outside this class can set or clear
     * the dialog as well.
     */
    fun setMessage(message: OtherActionDialogState) {
        state.update {
            it.copy(otherActionDialogState = message)
        }
    }

    companion object
}
