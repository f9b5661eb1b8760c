/*
 * Formats an amount string for display with an optional currency code or symbol, a locale-grouped
 * integer part and an optional decimal part that can be drawn smaller. Every styling property
 * re-renders through setAmountText. That method always parses amountText and uses its argument
 * only to detect empty input. Locale and separators come from the first configured locale and are
 * fixed at construction. An unknown currency code is treated as no currency, so no decimals are
 * shown.
 */
package com.sc.ui_components.textview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sc.ui_components.R
import com.sc.ui_utils.extensions.appendSpans
import com.sc.ui_utils.extensions.displaySymbol
import crypto.StringLookup
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class CurrencyTextView : AppCompatTextView {

    /**
     * Setting this re-renders at once; the other setters pass the current text, so while nothing
     * is shown they only reapply the empty text.
     */
    var amountText: String? = null
        set(value) {
            field = value
            setAmountText(value)
        }

    var currencyCode: String? = null
        set(value) {
            field = value
            setAmountText(text)
        }

    var isAmountBold = false
        set(value) {
            field = value
            setAmountText(text)
        }

    var isDecimalShort = false
        set(value) {
            field = value
            setAmountText(text)
        }

    var shouldShowDecimalWhenDecimalAmountIsZero = false
        set(value) {
            field = value
            setAmountText(text)
        }

    var shouldShowShortSymbol = false
        set(value) {
            field = value
            setAmountText(text)
        }

    private val locale: Locale = context.resources.configuration.locales.get(0)

    private val groupingSeparator: String
    private val decimalSeparator: String

    /**
     * Property initializers and this block run before any secondary constructor body, so the
     * separators are ready when the constructor assigns the properties and their setters format
     * the amount.
     */
    init {
        val symbols = DecimalFormatSymbols.getInstance(locale)
        groupingSeparator = symbols.groupingSeparator.toString()
        decimalSeparator = symbols.decimalSeparator.toString()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.textViewStyle
    )

    /**
     * Each assignment below goes through its setter and re-renders; a boolean attribute that is
     * absent keeps its current value.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val a = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CurrencyTextView, 0, 0
        )

        amountText = a.getString(R.styleable.CurrencyTextView_amountText)
        currencyCode = a.getString(R.styleable.CurrencyTextView_currencyCode)
        isAmountBold = a.getBoolean(R.styleable.CurrencyTextView_isAmountBold, isAmountBold)
        isDecimalShort = a.getBoolean(R.styleable.CurrencyTextView_isDecimalShort, isDecimalShort)
        shouldShowDecimalWhenDecimalAmountIsZero =
            a.getBoolean(
                R.styleable.CurrencyTextView_shouldShowDecimalWhenDecimalAmountIsZero,
                shouldShowDecimalWhenDecimalAmountIsZero
            )
        shouldShowShortSymbol =
            a.getBoolean(
                R.styleable.CurrencyTextView_shouldShowShortSymbol,
                shouldShowShortSymbol
            )
        a.recycle()
    }

    fun setAmountText(sequence: CharSequence?) {
        val emptyText = StringLookup.get(25800)
        if (sequence.isNullOrEmpty()) {
            text = emptyText
            return
        }
        // Currency.getInstance throws IllegalArgumentException for unknown codes, which is turned
        // into no currency.
        val currency = try {
            currencyCode?.let { Currency.getInstance(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
        val symbol = currency?.displaySymbol
        val fractionDigits = currency?.defaultFractionDigits ?: 0
        // The short symbol is used only when requested and available; otherwise the raw code is
        // used, or nothing when the code is null.
        val displayedCurrencySymbol = (if (shouldShowShortSymbol) symbol else null) ?: currencyCode
        // Grouping separators and the currency's code and symbol are removed so only the number is
        // left, e.g. for en-US and USD, "USD 1,234.5" becomes "1234.5".
        val amount = amountText.toString()
            .replace(groupingSeparator, emptyText)
            .let { value ->
                if (currency != null) {
                    value.replace(currency.currencyCode, emptyText)
                        .replace(currency.displaySymbol, emptyText)
                        .trim()
                } else {
                    value
                }
            }

        text = SpannableStringBuilder().apply {
            if (displayedCurrencySymbol != null) {
                append(displayedCurrencySymbol)
                append(StringLookup.get(25803))
            }

            // The integer part is reformatted with locale grouping, e.g. "1234" becomes "1,234".
            // Text that does not parse as an Int, including values beyond Int range, shows as 0.
            appendSpans(numberInstance().format(amount.substringBefore(decimalSeparator).toIntOrNull() ?: 0))
            if (fractionDigits != 0) {
                // The decimal text is padded with a looked-up character until it is fractionDigits
                // long; longer text is not cut.
                val decimal = StringBuilder(amount.substringAfter(decimalSeparator, "")).apply {
                    val decimalPlaces = fractionDigits - length
                    if (decimalPlaces > 0) {
                        repeat(decimalPlaces) {
                            append(StringLookup.get(25808))
                        }
                    }
                }.toString()
                // Decimals whose integer value is 0 are hidden unless
                // shouldShowDecimalWhenDecimalAmountIsZero is set.
                val shouldShowDecimal =
                    (decimal.toIntOrNull() ?: 0) != 0 || shouldShowDecimalWhenDecimalAmountIsZero
                if (shouldShowDecimal) {
                    val spans = buildList {
                        // isDecimalShort shrinks only the decimal digits to 75%, not the
                        // separator.
                        if (isDecimalShort) add(RelativeSizeSpan(0.75f))
                    }.toTypedArray()
                    appendSpans(decimalSeparator)
                    appendSpans(decimal, *spans)
                }
            }
        }
    }

    /**
     * A new formatter is created on each call; it groups digits by locale and drops any fraction,
     * so only the integer part is printed.
     */
    private fun numberInstance(): NumberFormat =
        NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = 0
            maximumFractionDigits = 0
        }

    companion object
}
