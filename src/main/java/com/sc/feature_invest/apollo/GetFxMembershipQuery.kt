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
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetFxMembershipQuery : Query<GetFxMembershipQuery.Data, GetFxMembershipQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetFxMembershipQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetFxMembershipQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetFxMembershipQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetFxMembershipQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    companion object {
        /**
         * Built once when the companion initialises, then returned unchanged by a() on every call.
         */
        val OPERATION_ID: String = QueryDocumentMinifier.minify(an_2.a(20820))

        /**
         * A single shared instance, so name() always returns the same object.
         */
        val QUERY_DOCUMENT: OperationName = object : OperationName {
            override fun name(): String = an_2.a(48116)
        }
    }

    override fun queryDocument(): String = OPERATION_ID

    /**
     * Returns the data unchanged, so the wrapped and unwrapped result types are the same Data.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun name(): OperationName = QUERY_DOCUMENT

    override fun operationId(): String = an_2.a(20822)

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    @Throws(IOException::class)
    override fun composeRequestBody(withDefaults: Boolean, withNulls: Boolean, adapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, withDefaults, withNulls, adapters)

    /**
     * A new mapper per call; DataMapper3 keeps no state, so instances are interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper3()

    data class Data(
            val fxMembership: FxMembership?
    ) : Operation.Data {

        companion object {
            /**
             * One OBJECT field with no arguments and no conditions, marked optional (true) to
             * match the nullable fxMembership.
             */
            val fields: Array<ResponseField> = arrayOf(ResponseField.forObject(an_2.a(48155), an_2.a(48156), emptyMap(), true, emptyList()))
        }

        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null membership is written as null; otherwise it is wrapped in
                // InvestOverviewMarshaller before writing.
                writer.writeObject(Data.fields[0], fxMembership?.let { InvestOverviewMarshaller(it) })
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
                    ResponseField.forString(an_2.a(48128), an_2.a(48128), null, false, null),
                    ResponseField.forString(an_2.a(48129), an_2.a(48129), null, false, null),
                    ResponseField.forEnum(an_2.a(48130), an_2.a(48130), null, false, null),
                    ResponseField.forEnum(an_2.a(48131), an_2.a(48131), null, true, null),
                    ResponseField.forObject(an_2.a(48132), an_2.a(48132), null, false, null),
                    ResponseField.forObject(an_2.a(48133), an_2.a(48133), null, true, null),
                    ResponseField.forObject(an_2.a(48134), an_2.a(48134), null, true, null),
                    ResponseField.forBoolean(an_2.a(48135), an_2.a(48135), null, false, null)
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
            val fields: Array<ResponseField> = arrayOf(ResponseField.forString(an_2.a(48110), an_2.a(48110), null, false, null), ResponseField.forString(an_2.a(48110), an_2.a(48110), null, false, null))
        }

        override fun toString(): String = an_2.a(48111) + __typename + an_2.a(48112) + fragments + an_2.a(48113)

        data class Fragments(
                val moneyAmount: MoneyAmount
        ) {
            companion object {
                /**
                 * FRAGMENT field marked non-optional (false), matching the non-null moneyAmount.
                 */
                val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment(an_2.a(34619), an_2.a(34620), emptyList()))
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
            val fields: Array<ResponseField> = arrayOf(ResponseField.forString(an_2.a(47742), an_2.a(47742), null, false, null), ResponseField.forString(an_2.a(47742), an_2.a(47742), null, false, null))
        }

        override fun toString(): String = an_2.a(47743) + __typename + an_2.a(47744) + fragments + an_2.a(47745)

        data class Fragments(
            val moneyAmount: MoneyAmount
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment(an_2.a(27949), an_2.a(27950), emptyList()))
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
            val fields: Array<ResponseField> = arrayOf(ResponseField.forString(an_2.a(47734), an_2.a(47734), null, false, null), ResponseField.forString(an_2.a(47734), an_2.a(47734), null, false, null))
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
                val fields: Array<ResponseField> = arrayOf(ResponseField.forFragment(an_2.a(40346), an_2.a(40347), emptyList()))
            }

            override fun toString(): String = an_2.a(40348) + moneyAmount + an_2.a(40349)
        }
    }

    /**
     * Private, so it can only be reached through f().
     */
    private class DataMapper3 : ResponseFieldMapper<Data> {
        override fun map(fieldMapT: ResponseReader): Data {
            // Uses the same Data.fields[0] descriptor the marshaller writes; the lambda builds the
            // nested object from its own reader, and a null result passes straight into Data.
            val fxMembership = fieldMapT.readObject<FxMembership>(Data.fields[0]) { reader ->
                FxMembershipReader(reader)
            }

            return Data(
                    fxMembership
            )
        }
    }
}
