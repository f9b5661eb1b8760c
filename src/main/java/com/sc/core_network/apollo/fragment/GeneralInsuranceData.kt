/*
 * Models general insurance data as a title plus an optional list of items. Each item holds a code
 * and a policy holder that embeds the PolicyDetails fragment. Each class keeps its response
 * descriptors in a companion FIELDS array in constructor order, which
 * GeneralInsuranceDataMarshaller reads by position.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import crypto.StringLookup

data class GeneralInsuranceData(
    val title: String,
    val items: List<GeneralInsuranceItem>?
) {
    companion object {
        /**
         * The title entry passes false and the items entry passes true, matching title being
         * non-null and items being nullable.
         */
        @JvmField
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.get(13646), StringLookup.get(13646), null, false, null),
            ResponseField.forList(StringLookup.get(13647), StringLookup.get(13647), null, true, null)
        )
    }

    data class GeneralInsuranceItem(
        val itemCode: String,
        val policy: GeneralInsurancePolicyHolder
    ) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(5403), StringLookup.get(5403), null, false, null),
                ResponseField.forString(StringLookup.get(5403), StringLookup.get(5403), null, false, null)
            )

            operator fun invoke(reader: ResponseReader): GeneralInsuranceItem = GeneralInsuranceItem(
                reader.readString(FIELDS[0])!!,
                GeneralInsurancePolicyHolder(reader.readFragment(GeneralInsurancePolicyHolder.FIELDS[0]) { PolicyDetails.fromReader(it) }!!)
            )
        }

        /**
         * The only entry is a FRAGMENT descriptor with empty arguments, not optional and no
         * conditions, so PolicyDetails is embedded whole.
         */
        data class GeneralInsurancePolicyHolder(
            val policyDetails: PolicyDetails
        ) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(5628), StringLookup.get(5629), emptyList()
                    )
                )
            }
        }
    }
}
