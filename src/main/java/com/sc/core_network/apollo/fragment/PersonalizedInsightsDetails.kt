/*
 * Holds one response value with a type name and two nullable shapes, AsPersonalizedInsights and
 * AsNgWealthError. fromResponse is the entry point. It reads the type name from fields[0], then
 * passes fields[1] and fields[2] to the reader, each with its own lambda. Each lambda builds its
 * shape from that nested class's own fields array, and the error shape's NgWealthErrorFragments is
 * filled through NgWealthErrorFieldsReader. All four classes define value equality with a matching
 * hashCode over every property, and their toString text joins an_2.a pieces with the property
 * values.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
* Diffrent Output types for this fragment
**/
class PersonalizedInsightsDetails(
    val typeName: String,
    val asPersonalizedInsights: AsPersonalizedInsights?,
    val asNgWealthError: AsNgWealthError?
) {
    /**
     * Checks identity first, then every property; nullable shapes compare with ==, so two nulls
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalizedInsightsDetails) return false
        if (typeName != other.typeName) return false
        if (asPersonalizedInsights != other.asPersonalizedInsights) return false
        if (asNgWealthError != other.asNgWealthError) return false
        return true
    }

    /**
     * Folds each property with the factor 31, and a null shape adds 0. For example, with both
     * shapes null the result is 961 * typeName.hashCode() (Int overflow wraps), so equal objects
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = typeName.hashCode()
        result = 31 * result  + (asPersonalizedInsights?.hashCode() ?: 0)
        result = 31 * result   + (asNgWealthError?.hashCode() ?: 0)
        return result
    }

    /**
     * A null shape is rendered by string concatenation as the text null.
     */
    override fun toString(): String {
        return an_2.a(26861) + typeName + an_2.a(26862) + asPersonalizedInsights + an_2.a(26863) + asNgWealthError + an_2.a(26864)
    }


    companion object {
        @JvmField
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(26858), an_2.a(26858), null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(26859))))),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(26860)))))
        )

        /**
         * Inside reader.run, f and a are called on the reader. The type name is forced non-null,
         * so a null there throws before either shape is read.
         */
        fun fromResponse(reader: ResponseReader): PersonalizedInsightsDetails = reader.run {
            val typeName: String = readString(fields[0])!!
            // The lambda receives its own nested reader. Inside it, this@run names the innermost
            // run receiver, the AsPersonalizedInsights.fields array, not the outer reader. Only
            // typeName is forced non-null; the three texts keep any null they get.
            val asPersonalizedInsights: AsPersonalizedInsights? = readFragment(fields[1]) { fragmentReader: ResponseReader ->
                AsPersonalizedInsights.fields.run {
                    AsPersonalizedInsights(
                        typeName = fragmentReader.readString(this@run[0])!!,
                        primaryText = fragmentReader.readString(this@run[1]),
                        secondaryText = fragmentReader.readString(this@run[2]),
                        tertiaryText = fragmentReader.readString(this@run[3])
                    )
                }
            }
            // Message is forced non-null. The nested fragment comes from NgWealthErrorFieldsReader
            // applied with NgWealthErrorFragments.fields[0] and is also forced non-null.
            val asNgWealthError: AsNgWealthError? = readFragment(fields[2]) { fragmentReader: ResponseReader ->
                AsNgWealthError.fields.run {
                    AsNgWealthError(
                        message = fragmentReader.readString(this@run[0])!!,
                        fragments = AsNgWealthError.NgWealthErrorFragments(
                            ngWealthError = fragmentReader.readFragment(AsNgWealthError.NgWealthErrorFragments.fields[0], NgWealthErrorFieldsReader)!!
                        )
                    )
                }
            }
            PersonalizedInsightsDetails(typeName, asPersonalizedInsights, asNgWealthError)
        }

    }

    /**
     * One result shape: typeName is required, and each text may be null.
     */
    class AsPersonalizedInsights(
        val typeName: String,
        val primaryText: String?,
        val secondaryText: String?,
        val tertiaryText: String?
    ) {
        override fun toString(): String {
            return an_2.a(37026) + typeName + an_2.a(37027) + primaryText + an_2.a(37028) + secondaryText + an_2.a(37029) + tertiaryText + an_2.a(37030)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsPersonalizedInsights) return false
            if (typeName != other.typeName) return false
            if (primaryText != other.primaryText) return false
            if (secondaryText != other.secondaryText) return false
            if (tertiaryText != other.tertiaryText) return false
            return true
        }

        /**
         * Uses the same 31-based fold as the outer class; with all three texts null it gives 29791
         * * typeName.hashCode().
         */
        override fun hashCode(): Int {
            var result = typeName.hashCode()
            result = 31 * result  + (primaryText?.hashCode() ?: 0)
            result = 31 * result  + (secondaryText?.hashCode() ?: 0)
            result = 31 * result  + (tertiaryText?.hashCode() ?: 0)
            return result
        }

        companion object {
            /**
             * The fromResponse lambda reads positions 0 to 3 in this order.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(37022), an_2.a(37022), null, false, null),
                ResponseField.forString(an_2.a(37023), an_2.a(37023), null, true, null),
                ResponseField.forString(an_2.a(37024), an_2.a(37024), null, true, null),
                ResponseField.forString(an_2.a(37025), an_2.a(37025), null, true, null)
            )
        }
    }

    /**
     * Error shape with a required message and the wrapped fragment data, both non-null.
     */
    class AsNgWealthError(
        val message: String,
        val fragments: NgWealthErrorFragments
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsNgWealthError) return false
            if (message != other.message) return false
            if (fragments != other.fragments) return false
            return true
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result  + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(37033) + message + an_2.a(37034) + fragments + an_2.a(37035)
        }

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(37032), an_2.a(37032), null, false, null),
                ResponseField.forString(an_2.a(37032), an_2.a(37032), null, false, null)
            )
        }

        /**
         * Wraps the OptionalFields value; equality and hash delegate entirely to it.
         */
        class NgWealthErrorFragments(
            val ngWealthError: OptionalFields
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is NgWealthErrorFragments) return false
                if (ngWealthError != other.ngWealthError) return false
                return true
            }

            override fun hashCode(): Int {
                return ngWealthError.hashCode()
            }

            override fun toString(): String {
                return an_2.a(38274) + ngWealthError + an_2.a(38275)
            }

            companion object {
                /**
                 * A single entry built with the full ResponseField constructor: type FRAGMENT, no
                 * arguments or conditions, not optional. fromResponse passes it together with
                 * NgWealthErrorFieldsReader.
                 */
                @JvmField
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(38272), an_2.a(38273), emptyList())
                )
            }
        }
    }


}
