/*
 * Wraps one required CheckThreeFAResponse, and @Keep stops code shrinkers from removing or
 * renaming this class.
 */
package com.sc.core_model.entities

import androidx.annotation.Keep
import crypto.StringLookup

@Keep
data class ThreeFAResponseEntity(
    val check3FA: CheckThreeFAResponse
) {
    override fun toString(): String = "${StringLookup.lookup(23785)}$check3FA${StringLookup.lookup(23786)}"
}
