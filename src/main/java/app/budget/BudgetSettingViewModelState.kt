/*
 * Holds the budget setting screen's full state and turns it into the state the screen draws.
 * toDisplayState checks isFetchError first and builds either a NoData or a HasData screen state.
 * Both branches read the month, which must be in yyyy-MM form, and turn it into English month
 * names. The defaults give an empty budget input with SGD as currency, enabled buttons, hidden
 * dialogs and no categories.
 */
package app.budget

import com.sc.core_model.entities.DateEntity
import com.sc.core_utils.LocaleConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class BudgetSettingViewModelState(
    val budgetStringInputState: BudgetStringInputState =
        BudgetStringInputState(
            "SGD",
            BudgetStringInputState.BudgetInput2(""),
            BudgetStringInputState.LeftOrExceededState(),
            mapOf(),
            BudgetStringInputState.LeftOrExceededState(),
        ),
    val sumBudgetOfCategories: String = "0",
    val saveButtonState: ButtonState = ButtonState.Enabled,
    val resetButtonState: ButtonState = ButtonState.Enabled,
    val dialogState: DialogState = DialogState.Hidden,
    val budgetCategoriesState: BudgetsState = BudgetsState.Empty,
    val otherActionDialogState: OtherActionDialogState = OtherActionDialogState.OtherActionClosed,
    val otherActionEntryPointIsShown: Boolean = false,
    val isFetchError: Boolean = false,
    val isLoading: Boolean = false,
    val month: String = DateTime.currentMonth(),
) {
    /**
     * NoData carries only the month, its full name, the loading flag and the entry point flag;
     * every other field is used only by HasData.
     */
    internal fun toDisplayState(): BudgetScreenState {
        return if (isFetchError) {
            val monthFull =
                DateEntity(
                    try {
                        // The month is parsed with the app's current locale, but the names are
                        // always formatted with Locale.ENGLISH.
                        SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
                            .parse(month)?.time ?: Date().time
                    } catch (e: ParseException) {
                        // A month that fails to parse, or a null parse result, falls back to the
                        // current time, so the screen shows the current month instead of failing.
                        Date().time
                    },
                    "MMMM",
                ).formatDate(Locale.ENGLISH)
            BudgetScreenState.NoData(
                month = month,
                fullNameOfMonth = monthFull,
                isLoading = isLoading,
                otherActionEntryPointIsShown = otherActionEntryPointIsShown,
            )
        } else {
            // The short name uses the pattern MMM, and the full name below uses MMMM, both from
            // the same parsed month.
            val monthShort =
                DateEntity(
                    try {
                        SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
                            .parse(month)?.time ?: Date().time
                    } catch (e: ParseException) {
                        Date().time
                    },
                    "MMM",
                ).formatDate(Locale.ENGLISH)
            val monthFull =
                DateEntity(
                    try {
                        SimpleDateFormat("yyyy-MM", LocaleConfig.current.locale)
                            .parse(month)?.time ?: Date().time
                    } catch (e: ParseException) {
                        Date().time
                    },
                    "MMMM",
                ).formatDate(Locale.ENGLISH)
            // isLoading is passed as isRefreshing, so the Loaded screen treats a reload as a
            // refresh.
            BudgetScreenState.HasData(
                budgetStringInputState = budgetStringInputState,
                sumBudgetOfCategories = sumBudgetOfCategories,
                saveButtonState = saveButtonState,
                resetButtonState = resetButtonState,
                dialogState = dialogState,
                budgetCategoriesState = budgetCategoriesState,
                shortNameOfMonth = monthShort,
                otherActionDialogState = otherActionDialogState,
                month = month,
                isLoading = isLoading,
                fullNameOfMonth = monthFull,
                otherActionEntryPointIsShown = otherActionEntryPointIsShown,
            )
        }
    }

    companion object
}
