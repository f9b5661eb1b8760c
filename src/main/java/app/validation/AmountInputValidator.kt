/*
 * Checks a proposed amount. It strips the new text to digits, parses it as a BigDecimal and
 * accepts it if the plain form has at most as many characters as 9999999, which is seven. The text
 * held by textField must also be digits only.
 */
package app.validation

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ClipboardManager
import app.format.digitsOnly
import com.sc.core_utils.NoCoverageGenerated
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
internal class AmountInputValidator {
    var textField: ClipboardManager? = null
    var valid = false

    @NoCoverageGenerated
    public fun validate(newText: String): Boolean {
        valid = false
        val currentText = textField?.getText()?.text ?: ""

        val maxValue =
            BigDecimal(9999999)
        var result = false
        try {
            val number = BigDecimal(newText.digitsOnly())
            // "1234567" passes with seven characters and "12345678" fails with eight. If parsing
            // throws NumberFormatException, result stays false, so input that cannot be parsed is
            // rejected.
            result =
                TextUtils.isDigitsOnly(currentText) && number.toPlainString().length <= maxValue.toString().length
        } catch (e: NumberFormatException) {
            // failed parsing input string
        }
        return result
    }
}
