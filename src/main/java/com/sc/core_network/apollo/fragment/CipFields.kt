/*
 * CipFields is a data model for one response fragment, built from a ResponseReader by the companion's
 * invoke in a single pass. The order of the companion's responseFields array decides which value
 * fills which property. The two enum properties are matched by rawValue. Outcome and ExpiryDate
 * are built inside callbacks passed to the reader. Each nested class carries its own field array
 * and a Fragments wrapper whose single FRAGMENT field is read through a further nested callback.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.RatingStatusDescription
import com.sc.core_network.apollo.type.RiskRatingDescription
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every property except expiryDate is non-null, so invoke throws NullPointerException through !!
 * whenever one of those values comes back null.
 */
data class CipFields(
    val reference: String,
    val summary: String,
    val riskRating: RiskRatingDescription,
    val ratingStatus: RatingStatusDescription,
    val outcome: Outcome,
    val expiryDate: ExpiryDate?
) {
    /**
     * Fixed text pieces from an_2.a are joined with the properties in declaration order, so nested
     * objects add their own toString output.
     */
    override fun toString(): String =
        an_2.a(17033) + reference + an_2.a(17034) + summary + an_2.a(17035) + riskRating +
            an_2.a(17036) + ratingStatus + an_2.a(17037) + outcome + an_2.a(17038) + expiryDate +
            an_2.a(17039)

    companion object {
        // invoke reads this array by index, so reordering it changes which value lands in which
        // property; only the last entry passes true, matching the nullable expiryDate.
        val responseFields = arrayOf(
            an_2.a(17025).let { ResponseField.forString(it, it, null, false, null) },
            an_2.a(17026).let { ResponseField.forString(it, it, null, false, null) },
            an_2.a(17027).let { ResponseField.forEnum(it, it, null, false, null) },
            an_2.a(17028).let { ResponseField.forEnum(it, it, null, false, null) },
            an_2.a(17029).let { ResponseField.forObject(it, it, null, false, null) },
            an_2.a(17030).let { ResponseField.forObject(it, it, null, true, null) }
        )

        // Outcome is required because its callback result is forced with !!, while a null result
        // for expiryDate is kept as null.
        fun invoke(reader: ResponseReader): CipFields = CipFields(
            reference = reader.readString(responseFields[0])!!,
            summary = reader.readString(responseFields[1])!!,
            // Raw values without a matching constant fall back to UNKNOWN__
            riskRating = reader.readString(responseFields[2])!!.let { rawValue ->
                RiskRatingDescription.values().firstOrNull { it.rawValue == rawValue }
                    ?: RiskRatingDescription.UNKNOWN__
            },
            ratingStatus = reader.readString(responseFields[3])!!.let { rawValue ->
                RatingStatusDescription.values().firstOrNull { it.rawValue == rawValue }
                    ?: RatingStatusDescription.UNKNOWN__
            },
            outcome = reader.readObject(responseFields[4]) { reader: ResponseReader ->
                 Outcome(
                     reference = reader.readString(Outcome.responseFields[0])!!,
                     profileOutcome = reader.readFragment(Outcome.Fragments.responseFields[0]) { reader: ResponseReader ->
                         val fields = AddressFields.fields
                         // The five values are passed by position, so AddressFields.responseFields
                         // must list them in the constructor's parameter order, and every one is
                         // required.
                         AddressFields(
                             reader.readString(fields[0])!!,
                             reader.readString(fields[1])!!,
                             reader.readString(fields[2])!!,
                             reader.readString(fields[3])!!,
                             reader.readString(fields[4])!!
                         )
                     }!!.let(Outcome::Fragments)
                 )
            }!!,
            expiryDate = reader.readObject(responseFields[5]) { reader1: ResponseReader ->
                ExpiryDate(
                    date = reader1.readString(ExpiryDate.responseFields[0])!!,
                    dateFields = reader1.readFragment(ExpiryDate.Fragments.responseFields[0]) { reader: ResponseReader ->
                        LongValue.map(reader)
                    }!!.let(ExpiryDate::Fragments)
                )
            }
        )
    }

    /**
     * Pairs a reference string with a Fragments wrapper that holds the AddressFields read for
     * profileOutcome.
     */
    data class Outcome(
        val reference: String,
        val profileOutcome: Fragments
    ) {
        override fun toString(): String =
            an_2.a(17436) + reference + an_2.a(17437) + profileOutcome + an_2.a(17438)

        companion object {
            // invoke uses only index 0 of this array; the fragment itself is read through
            // Fragments.responseFields.
            val responseFields = an_2.a(17435).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }
        }

        /**
         * invoke builds this wrapper with the constructor reference Outcome::Fragments, after
         * forcing the callback result non-null.
         */
        data class Fragments(
            val customerInvestmentProfileOutcome: AddressFields
        ) {
            override fun toString(): String =
                an_2.a(46463) + customerInvestmentProfileOutcome + an_2.a(46464)

            companion object {
                // This is one FRAGMENT-type ResponseField with no arguments and no conditions, and
                // its optional flag is false.
                val responseFields = arrayOf(
                    ResponseField.forFragment(an_2.a(46461), an_2.a(46462), emptyList())
                )
            }
        }
    }

    /**
     * Mirrors Outcome with a date string plus a Fragments wrapper around a LongValue produced by
     * LongValue.map, and it is the only nested object that may be absent.
     */
    data class ExpiryDate(
        val date: String,
        val dateFields: Fragments
    ) {
        override fun toString(): String =
            an_2.a(17441) + date + an_2.a(17442) + dateFields + an_2.a(17443)

        companion object {
            val responseFields = an_2.a(17440).let {
                arrayOf(ResponseField.forString(it, it, null, false, null), ResponseField.forString(it, it, null, false, null))
            }
        }

        /**
         * Built through ExpiryDate::Fragments from a callback result that is forced non-null, so a
         * present ExpiryDate always has dateFields.
         */
        data class Fragments(val dateFields: LongValue) {
            override fun toString(): String = an_2.a(29770) + dateFields + an_2.a(29771)

            companion object {
                val responseFields = arrayOf(
                    ResponseField.forFragment(an_2.a(29768), an_2.a(29769), emptyList())
                )
            }
        }
    }
}
