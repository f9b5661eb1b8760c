/*
 * Defines a GraphQL query that fetches one FX membership, with nested data classes shaped like the
 * response: a membership with tiers, an item, optional tier and limit info, and an active flag,
 * where each of the three wrappers holds a type name plus a MoneyAmount fragment. Each level keeps
 * a companion `fields` array listing its response fields in constructor order. Reading goes
 * through f(): DataMapper3 reads the object at Data.fields[0] and hands the nested reader to
 * FxMembershipReader. Writing uses Data.marshaller(), which writes that same descriptor, so
 * reading and writing stay aligned.
 */
package com.sc.feature_invest.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.MoneyAmount
import com.sc.core_network.apollo.type.FxMembershipTier
import eqwhbtf.an_2
import invest.marshal.InvestOverviewMarshaller
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import java.io.IOException

class GetFxMembershipQuery : m_2<GetFxMembershipQuery.Data, GetFxMembershipQuery.Data, k_2.b_2> {

    companion object {
        /**
         * Built once when the companion initialises, then returned unchanged by a() on every call.
         */
        val OPERATION_ID: String = h_2.a(an_2.a(20820))

        /**
         * A single shared instance, so name() always returns the same object.
         */
        val QUERY_DOCUMENT: l_2 = object : l_2 {
            override fun name(): String = an_2.a(48116)
        }
    }

    override fun a(): String = OPERATION_ID

    /**
     * The cast throws ClassCastException for any k_2.a_2 implementation other than Data.
     */
    override fun e(data: k_2.a_2): Data? = data as Data

    override fun name(): l_2 = QUERY_DOCUMENT

    override fun c(): String = an_2.a(20822)

    override fun d(): k_2.b_2 = k_2.a_5

    @Throws(IOException::class)
    override fun b(withDefaults: Boolean, withNulls: Boolean, adapters: ScalarTypeAdapters): ByteString = q7.g_2.a(this, adapters, withDefaults, withNulls)

    /**
     * A new mapper per call; DataMapper3 keeps no state, so instances are interchangeable.
     */
    override fun f(): j_2<Data> = DataMapper3()

    data class Data(
            val fxMembership: FxMembership?
    ) : k_2.a_2 {

        companion object {
            /**
             * One OBJECT field with no arguments and no conditions, marked optional (true) to
             * match the nullable fxMembership.
             */
            val fields: Array<ResponseField> = arrayOf(ResponseField(ResponseField.Type.OBJECT, an_2.a(48155), an_2.a(48156), emptyMap(), true, emptyList()))
        }

        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: p_2) {
                // A null membership is written as null; otherwise it is wrapped in
                // InvestOverviewMarshaller before writing.
                writer.c(Data.fields[0], fxMembership?.let { InvestOverviewMarshaller(it) })
            }
        }

        // A null fxMembership appears as the text "null" through string concatenation.
        override fun toString(): String = an_2.a(48157) + fxMembership + an_2.a(48158)
    }

    data class FxMembership(
            val __typename: String,
            val id: String,
            val tier: FxMembershipTier,
            val nextTier: FxMembershipTier?,
            val item: FxMembershipItem,
            val tierInfo: FxTierInfo?,
            val limitInfo: FxLimitInfo?,
            val isActive: Boolean
    ) {
        companion object {
            /**
             * Order matches the constructor; the boolean flag is true for exactly nextTier,
             * tierInfo and limitInfo, the three nullable properties.
             */
            val fields: Array<ResponseField> = arrayOf(
                    ResponseField.b_2.i(an_2.a(48128), an_2.a(48128), false),
                    ResponseField.b_2.i(an_2.a(48129), an_2.a(48129), false),
                    ResponseField.b_2.d(an_2.a(48130), an_2.a(48130), false),
                    ResponseField.b_2.d(an_2.a(48131), an_2.a(48131), true),
                    ResponseField.b_2.h(an_2.a(48132), an_2.a(48132), false),
                    ResponseField.b_2.h(an_2.a(48133), an_2.a(48133), true),
                    ResponseField.b_2.h(an_2.a(48134), an_2.a(48134), true),
                    ResponseField.b_2.a(an_2.a(48135), an_2.a(48135), false)
            )
        }

        override fun toString(): String = an_2.a(48137) + __typename + an_2.a(48138) + id + an_2.a(48139) + tier +
                an_2.a(48140) + nextTier + an_2.a(48141) + item + an_2.a(48142) + tierInfo + an_2.a(48143) +
                limitInfo + an_2.a(48144) + isActive + an_2.a(48145)
    }

    data class FxMembershipItem(
            val __typename: String,
            val fragments: Fragments
    ) {
        companion object {
            // The fragments entry shares the type-name field of the first entry
            val fields: Array<ResponseField> = arrayOf(ResponseField.b_2.i(an_2.a(48110), an_2.a(48110), false), ResponseField.b_2.i(an_2.a(48110), an_2.a(48110), false))
        }

        override fun toString(): String = an_2.a(48111) + __typename + an_2.a(48112) + fragments + an_2.a(48113)

        data class Fragments(
                val moneyAmount: MoneyAmount
        ) {
            companion object {
                /**
                 * FRAGMENT field marked non-optional (false), matching the non-null moneyAmount.
                 */
                val fields: Array<ResponseField> = arrayOf(ResponseField(ResponseField.Type.FRAGMENT, an_2.a(34619), an_2.a(34620), emptyMap(), false, emptyList()))
            }

            override fun toString(): String = an_2.a(34621) + moneyAmount + an_2.a(34622)
        }
    }

    data class FxTierInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            /**
             * Same two-entry layout as FxMembershipItem.fields, with both entries built from one
             * name.
             */
            val fields: Array<ResponseField> = arrayOf(ResponseField.b_2.i(an_2.a(47742), an_2.a(47742), false), ResponseField.b_2.i(an_2.a(47742), an_2.a(47742), false))
        }

        override fun toString(): String = an_2.a(47743) + __typename + an_2.a(47744) + fragments + an_2.a(47745)

        data class Fragments(
            val moneyAmount: MoneyAmount
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(ResponseField(ResponseField.Type.FRAGMENT, an_2.a(27949), an_2.a(27950), emptyMap(), false, emptyList()))
            }

            override fun toString(): String = an_2.a(27951) + moneyAmount + an_2.a(27952)
        }
    }

    data class FxLimitInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            /**
             * Same two-entry layout as FxTierInfo, differing only in the names used.
             */
            val fields: Array<ResponseField> = arrayOf(ResponseField.b_2.i(an_2.a(47734), an_2.a(47734), false), ResponseField.b_2.i(an_2.a(47734), an_2.a(47734), false))
        }

        override fun toString(): String = an_2.a(47735) + __typename + an_2.a(47736) + fragments + an_2.a(47737)

        data class Fragments(
            val moneyAmount: MoneyAmount
        ) {
            companion object {
                /**
                 * Non-optional like the other Fragments descriptors, since moneyAmount cannot be
                 * null.
                 */
                val fields: Array<ResponseField> = arrayOf(ResponseField(ResponseField.Type.FRAGMENT, an_2.a(40346), an_2.a(40347), emptyMap(), false, emptyList()))
            }

            override fun toString(): String = an_2.a(40348) + moneyAmount + an_2.a(40349)
        }
    }

    /**
     * Private, so it can only be reached through f().
     */
    private class DataMapper3 : j_2<Data> {
        override fun a(fieldMapT: q7.l_2): Data {
            // Uses the same Data.fields[0] descriptor the marshaller writes; the lambda builds the
            // nested object from its own reader, and a null result passes straight into Data.
            val fxMembership = fieldMapT.d<FxMembership>(Data.fields[0]) { reader ->
                FxMembershipReader(reader)
            }

            return Data(
                    fxMembership
            )
        }
    }
}
