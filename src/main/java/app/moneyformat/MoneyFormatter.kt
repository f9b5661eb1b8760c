/*
 * Stateless helpers that wrap text in HTML tags and turn a Money value into a grouped amount
 * string, with the decimal pattern chosen by currency.
 */
package app.moneyformat

import com.sc.core_utils.createDecimalFormat
import com.sc.feature_payments.domain.entities.Money
import com.sc.feature_payments.ui.pay_and_transfer.base.FormatMode
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Formatting helpers for monetary amounts and HTML-tagged text.
 *
 * The wrapping functions return plain [String] values that may contain HTML tags
 * (`<b>`, `<small>`).
 */
object MoneyFormatter {

    /** Wraps [text] in `<b>…</b>` for HTML rendering. */
    fun wrapInBold(text: String?): String =
        if (text.isNullOrEmpty()) "" else "<b>$text</b>"

    /** Wraps [text] in `<small>…</small>` for HTML rendering. */
    fun wrapInSmall(text: String?): String =
        if (text.isNullOrEmpty()) "" else "<small>$text</small>"

    /**
     * Formats the [money] amount with thousands separators, rounding half-up.
     *
     * Two decimal places are shown unless the currency is displayed as digits only.
     */
    fun formatAmount(money: Money): String {
        val formatMode = FormatMode.WithThousandSeparator
        // Digits-only currencies drop the decimals: 1234.5 formats as 1,235 here, but as 1,234.50
        // with the two-decimal pattern.
        val decimalFormat: DecimalFormat = if (money.currency.isDigitsOnlyForDisplay()) {
            createDecimalFormat("#,##0")
        } else {
            createDecimalFormat("#,##0.00")
        }
        // Set explicitly so exact halves round away from zero; for example, 0.125 gives 0.13
        // rather than the half-even result 0.12.
        decimalFormat.roundingMode = RoundingMode.HALF_UP
        return decimalFormat.format(money.amount)
    }
}
