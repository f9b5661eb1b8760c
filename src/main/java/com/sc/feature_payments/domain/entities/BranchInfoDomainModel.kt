/*
 * Serializable holder of optional branch details, with every field defaulting to null. toString
 * builds its text by interleaving each field with fixed string pieces, in declaration order.
 */
package com.sc.feature_payments.domain.entities

import androidx.compose.runtime.internal.StabilityInferred
import binderSdk.StringBuilderAppender
import binderSdk.StringConcatHelper
import eqwhbtf.an_2
import textformat.StringBuilderFactory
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
     * The builder starts with country and countryCode. Each append call then adds two more fields,
     * and appendAndBuild adds stateOrProvince last and produces the string. Reordering these calls
     * changes the field order in the output, and null fields are passed through as they are.
     */
    override fun toString(): String {
        return StringBuilderFactory.create(an_2.a(30749), country, an_2.a(30750), countryCode, an_2.a(30751)).apply {
            StringBuilderAppender.append(this, bankName, an_2.a(30752), city, an_2.a(30753))
            StringBuilderAppender.append(this, state, an_2.a(30754), branch, an_2.a(30755))
            StringBuilderAppender.append(this, localClearingCode, an_2.a(30756), swiftCode, an_2.a(30757))
        }.let { StringConcatHelper.appendAndBuild(it, stateOrProvince, an_2.a(30758)) }
    }
}
