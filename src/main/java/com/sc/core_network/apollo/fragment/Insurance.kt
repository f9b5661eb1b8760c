/*
 * Maps one GraphQL response object into an Insurance value holding its __typename, optional
 * insurance details and an optional wealth error. The companion invoke drives a ResponseReader
 * through the FIELDS arrays by fixed index: first the typename, then the two fragment branches,
 * and inside each branch its own typename and nested fragment. Field keys come from
 * StringLookup.lookup calls, so each FIELDS array must keep its order in step with the indices the
 * readers use.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

data class Insurance(
    val __typename: String,
    val insuranceData: InsuranceData?,
    val ngWealthError: NgWealthError?
) {
    companion object {
        /**
         * invoke reads these by position. Index 0 is the required typename string, 1 feeds the
         * InsuranceData branch and 2 feeds the NgWealthError branch. Reordering the entries would
         * route the wrong field to each reader.
         */
        val FIELDS = arrayOf(
            ResponseField.forString(StringLookup.lookup(17057), StringLookup.lookup(17057), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(17058))))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(17059)))))
        )

        /**
         * The top-level typename must be present, or the !! throws NullPointerException. A branch
         * whose readFragment yields null leaves that property null. Once a branch is entered, its
         * typename and inner fragment are both required, so a missing value there also throws.
         */
        operator fun invoke(reader: ResponseReader) = reader.run {
            Insurance(
                readString(FIELDS[0])!!, readFragment(FIELDS[1]) { reader ->
                    InsuranceData(
                        reader.readString(InsuranceData.FIELDS[0])!!, reader.readFragment(InsuranceData.InsuranceDataFragments.FIELDS[0]) {reader ->
                            reader.run {
                                // The typename at fields[0] must be present. The life and general
                                // insurance objects at fields[1] and fields[2] are built from the
                                // reader by LifeInsurance and GeneralInsurance.
                                SearchResultFragment(
                                    readString(SearchResultFragment.RESPONSE_FIELDS[0])!!, readObject(SearchResultFragment.RESPONSE_FIELDS[1]) { reader -> LifeInsuranceReader(reader) },
                                    readObject(SearchResultFragment.RESPONSE_FIELDS[2]) { reader -> GeneralInsuranceReader(reader) })
                            }
                        }!!.run { InsuranceData.InsuranceDataFragments(this ) }
                    )
                }, readFragment(FIELDS[2]) { reader ->
                    NgWealthError(
                        reader.readString(NgWealthError.FIELDS[0])!!, reader.readFragment(NgWealthError.NgWealthErrorFragments.FIELDS[0]) {reader ->
                            NgWealthErrorFields(reader)
                        }!!.run { NgWealthError.NgWealthErrorFragments(this ) }
                    )
                }
            )
        }
    }

    /**
     * invoke reads only FIELDS[0] of this class, for the typename. The details come through
     * InsuranceDataFragments.FIELDS[0].
     */
    data class InsuranceData(
        val __typename: String,
        val fragments: InsuranceDataFragments
    ) {
        data class InsuranceDataFragments(
            val insuranceDetails: SearchResultFragment
        ) {
            companion object {
                /**
                 * This entry is declared non-optional, with no arguments or conditions. That
                 * matches the !! applied to the readFragment result in invoke.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(23896), StringLookup.lookup(23897), listOf())
                )
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(43112), StringLookup.lookup(43112), null, false, null),
                ResponseField.forString(StringLookup.lookup(43112), StringLookup.lookup(43112), null, false, null)
            )
        }
    }

    /**
     * Mirrors InsuranceData: a typename at FIELDS[0] and a required fragment, which
     * NgWealthErrorFields(reader) builds from the nested reader.
     */
    data class NgWealthError(
        val __typename: String,
        val fragments: NgWealthErrorFragments
    ) {
        data class NgWealthErrorFragments(
            val ngWealthErrorFields: NgWealthErrorFields
        ) {
            companion object {
                /**
                 * This entry has the same fragment shape as the insurance details entry. A null
                 * result from reading it throws in invoke.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(StringLookup.lookup(9987), StringLookup.lookup(9988), listOf())
                )
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(43138), StringLookup.lookup(43138), null, false, null),
                ResponseField.forString(StringLookup.lookup(43138), StringLookup.lookup(43138), null, false, null)
            )
        }
    }
}
