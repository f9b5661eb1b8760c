/*
 * Keeps the budget text the user types and how it is shown. updateBudget strips commas, keeps
 * whole numbers up to 9,999,999 and shows them grouped in threes with ###,###. Longer numbers are
 * cut to seven digits and marked Truncated.
 */
package app.budget

import android.text.TextUtils
import com.sc.core_utils.createDecimalFormat
import java.math.BigDecimal

class MutableBudgetInput(budget: String = "") {
    var rawInput = budget
    var displayState =
        BudgetStringInputState.BudgetInput2(
            showInput = budget,
        )

    /**
     * Either updates both rawInput and displayState, or returns without changing anything.
     */
    fun updateBudget(budget: String) {
        // Only clearing an input that is already empty does nothing.
        if (budget == rawInput && budget == "") {
            return
        }
        // Clearing a filled input stores "0" but shows an empty string.
        if (budget == "") {
            rawInput = "0"
            displayState =
                BudgetStringInputState.BudgetInput2(
                    "",
                    rawInput.toBigDecimal(),
                    BudgetStringInputState.ShowState.Full,
                )
            return
        }

        val formattedBudget = budget.replace(",", "")
        // Example: "12,345" becomes "12345" and shows as "12,345" with ShowState Full.
        if (TextUtils.isDigitsOnly(formattedBudget) &&
            BigDecimal(formattedBudget) <= BigDecimal(9_999_999)
        ) {
            rawInput = formattedBudget
            displayState =
                BudgetStringInputState.BudgetInput2(
                    createDecimalFormat(
                        PATTERN_FORMAT,
                    ).format(
                        rawInput.toBigDecimal(),
                    ),
                    rawInput.toBigDecimal(),
                    BudgetStringInputState.ShowState.Full,
                )
        } else {
            if (TextUtils.isDigitsOnly(formattedBudget) &&
                BigDecimal(formattedBudget) > BigDecimal(9_999_999)
            ) {
                // Example: "12345678" becomes "1234567" and shows as "1,234,567".
                if (BigDecimal(formattedBudget).toPlainString().length > 7) {
                    rawInput = formattedBudget.substring(0, 7)
                }
            }
            if (rawInput.isEmpty()) {
                return
            }
            // Input that is not all digits keeps the previous rawInput, which is shown again as
            // Truncated.
            displayState =
                BudgetStringInputState.BudgetInput2(
                    createDecimalFormat(
                        PATTERN_FORMAT,
                    ).format(
                        rawInput.toBigDecimal(),
                    ),
                    rawInput.toBigDecimal(),
                    BudgetStringInputState.ShowState.Truncated,
                )
        }
    }

    companion object {
        private const val PATTERN_FORMAT = "###,###"
    }
}
