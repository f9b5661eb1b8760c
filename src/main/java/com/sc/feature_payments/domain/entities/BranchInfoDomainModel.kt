/*
 * Serializable holder of optional branch details, with every field defaulting to null. toString
 * builds its text by interleaving each field with fixed string pieces, in declaration order.
 */
package com.sc.feature_payments.domain.entities

import androidx.compose.runtime.internal.StabilityInferred
import eqwhbtf.an_2
import java.io.Serializable

@StabilityInferred(parameters = 0)
@Deprecated("")
data class BranchInfoDomainModel(
    val country: String? = null,
    val countryCode: String? = null,
    val bankName: String? = null,
    val city: String? = null,
    val state: String? = null,
    val branch: String? = null,
    val localClearingCode: String? = null,
    val swiftCode: String? = null,
    val stateOrProvince: String? = null,
) : Serializable {

    /**
     * The builder starts with country and countryCode, then adds two more fields at a time and
     * stateOrProvince last. Reordering these calls
     * changes the field order in the output, and null fields are passed through as they are.
     */
    override fun toString(): String {
        return StringBuilder().append(an_2.a(30749)).append(country).append(an_2.a(30750)).append(countryCode).append(an_2.a(30751)).apply {
            append(bankName).append(an_2.a(30752)).append(city).append(an_2.a(30753))
            append(state).append(an_2.a(30754)).append(branch).append(an_2.a(30755))
            append(localClearingCode).append(an_2.a(30756)).append(swiftCode).append(an_2.a(30757))
        }.append(stateOrProvince).append(an_2.a(30758)).toString()
    }
}
