/*
 * Display form of the customer-service number shown in the alternative 2FA dialogs. No grouping
 * rule for the number is given anywhere, so it is shown as configured; a missing number shows empty.
 */
package com.sc.core_utils

object ContactNumberFormatter {
    fun format(number: String?): String = number.orEmpty()
}
