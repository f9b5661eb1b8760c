package com.sc.ui_components.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.theme.ThemeColor
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_utils.orDefaultText
import com.sc.ui_components.R
import com.sc.ui_components.R.id as ViewIds
import com.sc.ui_components.shimmer.ShimmerFrameLayout
import pay.transfer.ui.InvalidPasteAmountHandler
import strings.StringLookup
import java.math.BigDecimal

/**
 * Combines an amount field, a currency label with an optional chevron, an error line and a shimmer
 * placeholder, and keeps the amount holder in step with whatever is typed.
 */
class RdcuiCurrencyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at zero as a Debit, before any text is typed; every later change goes through
     * updateAmountFromInput or updateAmountValue.
     */
    var amount = MutableLiveData(MoneyEntity(currency = StringLookup.decrypt(6088), amount = BigDecimal.ZERO, debitOrCredit = CreditDebit.Debit))
    lateinit var amountTextView: TransferAmountEditText
    lateinit var transferError: TextView
    lateinit var currencyTextView: TextView
    lateinit var loadingView: ShimmerFrameLayout

    init {
        // Attaching to this view makes the layout's views children of this one, so the
        // findViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.rdcui_currency_edittext, this, true)

        // Get references to the inflated UI elements
        amountTextView = findViewById(ViewIds.transferAmount)!!
        currencyTextView = findViewById(ViewIds.transferCurrency)!!
        loadingView = findViewById(ViewIds.loading)!!
        transferError = findViewById(ViewIds.transferError)!!

        // Errors raised by the amount field itself always use the error colour, because success is
        // passed as false.
        amountTextView.transferAmountError = InvalidPasteAmountHandler(this)

        // Keep the amount in sync with the typed text
        amountTextView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit reparses the whole text and reads the currency from the label at that
            // moment.
            override fun afterTextChanged(amount: Editable?) {
                updateAmountFromInput(currency, amount.toString())
            }
        })
    }

    /**
     * Builds a fresh Debit entity from the text, so any credit or debit set earlier is replaced on
     * each edit.
     */
    private fun updateAmountFromInput(currency: String, amountStr: String) {
        val pattern = StringLookup.decrypt(6093).toRegex()
        val replacement = StringLookup.decrypt(6094)
        // Text that is empty or still not a number after the replacement gives zero rather than an
        // exception; for example "" gives BigDecimal.ZERO.
        val amountValue = amountStr.replace(pattern, replacement).toBigDecimalOrNull() ?: BigDecimal.ZERO
        val moneyEntity = MoneyEntity(currency = currency, amount = amountValue, debitOrCredit = CreditDebit.Debit)
        amount.value = moneyEntity
        // Recomputed on each parse, so a currency change can switch decimal entry on or off
        // without new typing.
        amountTextView.setEnableDecimal(moneyEntity.shouldFormatDecimalPlaces())
    }

    /**
     * While loading, the shimmer replaces the field and the error line; when loading ends the
     * error comes back only if its text is not empty.
     */
    var isLoading = false
        set(value) {
            field = value
            amountTextView.isVisible = !value
            transferError.isVisible = !value && !transferError.text.isNullOrEmpty()
            loadingView.isVisible = value
        }

    fun clearFocusAndHiddenKeyboard() {
        amountTextView.clearFocus()
        val imm = amountTextView.context.getSystemService(StringLookup.decrypt(6096)) as InputMethodManager
        imm.hideSoftInputFromWindow(amountTextView.windowToken, 0)
    }

    /**
     * GONE removes the chevron's space, while enableSelectCurrency uses INVISIBLE; the chevron is
     * shown only by onCurrencyClick.
     */
    fun disableSelectCurrency() {
        findViewById<RelativeLayout>(ViewIds.currencyLayout)!!.isEnabled = false
        findViewById<ImageView>(ViewIds.currencyChevron)!!.visibility = View.GONE
    }

    fun enableSelectCurrency() {
        findViewById<RelativeLayout>(ViewIds.currencyLayout)!!.isEnabled = true
        findViewById<ImageView>(ViewIds.currencyChevron)!!.visibility = View.INVISIBLE
    }

    /**
     * Backed by the label text, so the getter used by the watcher always matches what is shown.
     */
    var currency: String
        get() = currencyTextView.text.toString()
        set(value) {
            currencyTextView.text = value
            // Reparsing the current text makes the held amount carry the new currency right away.
            updateAmountFromInput(value, amountTextView.text.toString())
        }

    fun onCurrencyClick(callback: () -> Unit) {
        findViewById<ImageView>(ViewIds.currencyChevron)!!.visibility = View.VISIBLE
        // This does not enable the layout, so after disableSelectCurrency the callback stays
        // blocked until enableSelectCurrency is called.
        findViewById<RelativeLayout>(ViewIds.currencyLayout)!!.setOnClickListener {
            callback()
        }
    }

    fun requestFocusAndShowKeyboard() {
        amountTextView.requestFocus()
        val imm = amountTextView.context.getSystemService(StringLookup.decrypt(6099)) as InputMethodManager
        imm.showSoftInput(amountTextView, InputMethodManager.SHOW_FORCED)
    }

    fun reset() {
        // Clearing fires the watcher, which sets the amount to zero in the current currency.
        amountTextView.text?.clear()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        amountTextView.isEnabled = enabled
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        // Focus listeners go to the amount field, so focus changes on this container itself are
        // not reported.
        amountTextView.onFocusChangeListener = l
    }

    fun toggleAmountError(text: String, success: Boolean) {
        toggleAmountError(
            amountErrorText = text,
            amountErrorTextColor = if (success) {
                ThemeColor.ResourceColor.BlackRes
            } else {
                ThemeColor.ThemeAttrColor.GlobalColorRedAttr
            },
        )
    }

    fun updateAmountValue(amount: MoneyEntity) {
        this.amount.value = amount
        // setText fires the watcher, so the held amount is then rebuilt from the shown text with
        // the label's currency and Debit.
        amountTextView.setText(orDefaultText(amount.amount))
    }

    fun updateCurrencyValue(currency: String) {
        this.currency = currency
    }

    fun toggleAmountError(amountErrorText: String, amountErrorTextColor: ThemeColor) {
        // Text and colour are set even while hidden, so the isLoading setter can reveal the
        // message once loading ends.
        with(transferError) {
            isVisible = amountErrorText.isNotEmpty() && !isLoading
            text = amountErrorText
            setTextColor(amountErrorTextColor.resolveColorInt(context))
        }
    }
}
