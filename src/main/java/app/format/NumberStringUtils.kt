/*
 * Helpers that reduce user input to digit-only amount strings and format BigDecimals with a
 * pattern through amountDecimalFormat.
 */
package app.format

import com.sc.core_utils.createDecimalFormat
import java.math.BigDecimal

fun String.toPlainAmount():String{
    val upLimit=BigDecimal(9999999)
    return when {
        // Keeps only digits, lets BigDecimal drop leading zeros, then cuts the result to the
        // 7-character length of 9999999. For example, "12,345,678.9" becomes "1234567". Input
        // without digits makes BigDecimal throw, which yields "".
        isNotEmpty() ->try {
            val inputdigitsOnily=BigDecimal(this.digitsOnly())
            val valueLimited=inputdigitsOnily.toPlainString()
            if(valueLimited.length> upLimit.toString().length)
            valueLimited.substring(0,upLimit.toString().length)
            else valueLimited

        } catch (e: NumberFormatException) {
            // ignored
            ""
        }
        else -> ""
    }
}

fun formatWithPattern(pattern:String, number:BigDecimal):String{
          return createDecimalFormat(pattern).format(number)

}


fun String.digitsOnly()=filter {
    it.isDigit() }
