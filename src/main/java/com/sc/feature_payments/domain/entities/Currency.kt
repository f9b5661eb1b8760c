/*
 * Serializable currency code with two checks against fixed code lists, one for display and one for
 * input. toString wraps the code in fixed strings.
 */
package com.sc.feature_payments.domain.entities

import androidx.compose.runtime.internal.StabilityInferred
import eqwhbtf.an_2
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class Currency(val code: String) : Serializable {
    /**
     * An exact, case-sensitive match against a one-entry list.
     */
    fun isDigitsOnlyForDisplay(): Boolean = code in listOf(an_2.a(25914))
    fun isDigitsOnlyForInput(): Boolean = code in listOf(
        an_2.a(25915),
        an_2.a(25916))

    override fun toString(): String {
        return an_2.a(25917) + code + an_2.a(25918)
    }
}
