/*
 * Holds a portfolio summary response and, in companion FIELDS arrays, the descriptors that pair
 * each property with a response field name taken from StringLookup. The top-level array lists the
 * scalars and the nested objects in constructor order. Each nested class (owner, issuer,
 * custodian) carries its own array for its code and its fragment wrapper. Each wrapper holds one
 * FRAGMENT-typed entry that embeds a shared fragment type (DisplayBalanceFields or DateFields)
 * instead of declaring those fields inline. Positional lookups such as FIELDS[n] rely on entry
 * order following the constructor.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

/**
 * The four nullable properties, premiumAmount through custodian, are exactly the ones whose FIELDS
 * entries pass true as the last argument, and the five non-null ones pass false, so changing a
 * property's nullability means changing that flag too.
 */
data class PortfolioSummaryFields(
    val policyId: String,
    val policyName: String,
    val policyStatus: String,
    val currency: String,
    val owner: PortfolioOwner,
    val premiumAmount: Double?,
    val remark: String?,
    val issuer: PortfolioCustodian?,
    val custodian: PortfolioIssuer?
) {
    companion object {
        @JvmField
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString(StringLookup.get(20156), StringLookup.get(20156), null, false, null),
            ResponseField.forString(StringLookup.get(20157), StringLookup.get(20157), null, false, null),
            ResponseField.forString(StringLookup.get(20158), StringLookup.get(20158), null, false, null),
            ResponseField.forString(StringLookup.get(20159), StringLookup.get(20159), null, false, null),
            ResponseField.forObject(StringLookup.get(20160), StringLookup.get(20160), null, false, null),
            ResponseField.forDouble(StringLookup.get(20161), StringLookup.get(20161), null, true, null),
            ResponseField.forString(StringLookup.get(20162), StringLookup.get(20162), null, true, null),
            ResponseField.forObject(StringLookup.get(20163), StringLookup.get(20163), null, true, null),
            ResponseField.forObject(StringLookup.get(20164), StringLookup.get(20164), null, true, null)
        )
    }

    /**
     * The owner object under the summary pairs a plain ownerCode string with a profile that
     * carries the embedded fragment data.
     */
    data class PortfolioOwner(
        val ownerCode: String,
        val profile: PortfolioOwnerProfile
    ) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(35442), StringLookup.get(35442), null, false, null),
                ResponseField.forString(StringLookup.get(35442), StringLookup.get(35442), null, false, null)
            )
        }

        /**
         * The entry here uses the full ResponseField constructor because its type is FRAGMENT:
         * empty arguments, not optional, no conditions, and two consecutive lookup ids for its two
         * names.
         */
        data class PortfolioOwnerProfile(
            val accountDetails: DisplayBalanceFields
        ) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(28558), StringLookup.get(28559), emptyList()
                    )
                )
            }
        }
    }

    /**
     * The issuer object has the same shape as the owner: a code string plus a detail wrapper
     * around a fragment.
     */
    data class PortfolioIssuer(
        val issuerCode: String,
        val issuerDetail: PortfolioIssuerDetail
    ) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(35460), StringLookup.get(35460), null, false, null),
                ResponseField.forString(StringLookup.get(35460), StringLookup.get(35460), null, false, null)
            )
        }

        /**
         * Unlike the owner and custodian wrappers, this one embeds DateFields rather than
         * DisplayBalanceFields.
         */
        data class PortfolioIssuerDetail(
            val issuerInfo: DateFields
        ) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(39674), StringLookup.get(39675), emptyList()
                    )
                )
            }
        }
    }

    /**
     * The custodian object is structured like the owner, with a code and a detail wrapper.
     */
    data class PortfolioCustodian(
        val custodianCode: String,
        val custodianDetail: PortfolioCustodianDetail
    ) {
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(StringLookup.get(35514), StringLookup.get(35514), null, false, null),
                ResponseField.forString(StringLookup.get(35514), StringLookup.get(35514), null, false, null)
            )
        }

        /**
         * This wraps a DisplayBalanceFields fragment through one FRAGMENT entry, with the same
         * constructor arguments as the owner profile.
         */
        data class PortfolioCustodianDetail(
            val custodianInfo: DisplayBalanceFields
        ) {
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(StringLookup.get(10800), StringLookup.get(10801), emptyList()
                    )
                )
            }
        }
    }
}
