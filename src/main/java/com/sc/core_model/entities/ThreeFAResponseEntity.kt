/*
 * Wraps one required ThreeFAResponse, and @Keep stops code shrinkers from removing or
 * renaming this class.
 */
package com.sc.core_model.entities

import androidx.annotation.Keep
import app.graphql.writers.ThreeFAResponse
import crypto.StringLookup

@Keep
data class ThreeFAResponseEntity(
    val check3FA: ThreeFAResponse
) {
    override fun toString(): String = "${StringLookup.lookup(23785)}$check3FA${StringLookup.lookup(23786)}"
}
