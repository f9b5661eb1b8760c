/*
 * A GraphQL query definition whose single response field is optional. Mapper reads it without
 * forcing non-null, so Data may hold null PromotionsAndOffersStats. Data's marshaller writes null
 * back as null, and wraps a present value in SpendSummaryMarshaller, under the same
 * RESPONSE_FIELDS entry. PromotionsAndOffersStats is an immutable value type built from __typename
 * and count. The query carries no per-instance input.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import app.graphql.SpendSummaryMarshaller
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class PromotionsAndOffersStatsQuery : Query<PromotionsAndOffersStatsQuery.Data, PromotionsAndOffersStatsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PromotionsAndOffersStatsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PromotionsAndOffersStatsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<PromotionsAndOffersStatsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<PromotionsAndOffersStatsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Always the companion's OPERATION_ID, fixed once the companion is initialised.
     */
    override fun queryDocument(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Hands this query, the adapters and both flags to q7.g_2.a. Any IOException it raises
        // propagates.
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument
        ,
            scalarTypeAdapters)
    }

    /**
     * No instance state feeds this value; all instances return the same k_2.a_5.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Identity mapping: a null input gives null, any other input is returned as is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Mapper is stateless, so a fresh one per call behaves the same as a shared one.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Mapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Fetched from StringLookup by a fixed key each time it is called.
     */
    override fun operationId(): String {
        return StringLookup.lookup(29408)
    }

    /**
     * promotionsAndOffersStats is nullable, matching the true optional flag on its response field.
     */
    class Data(val promotionsAndOffersStats: PromotionsAndOffersStats?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Only a present value gets a SpendSummaryMarshaller; null is passed straight
                    // through as the field value.
                    writer.writeObject(
                        RESPONSE_FIELDS[0],
                        if (promotionsAndOffersStats != null) SpendSummaryMarshaller(
                            promotionsAndOffersStats
                        ) else null
                    )
                }
            }
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that = o
            // Null-safe comparison: two nulls are equal, and one null against a present value is
            // unequal. Otherwise equality is decided by PromotionsAndOffersStats.equals.
            if (if (promotionsAndOffersStats != null) promotionsAndOffersStats != that.promotionsAndOffersStats else that.promotionsAndOffersStats != null) {
                return false
            }
            return true
        }

        override fun toString(): String {
            return StringLookup.lookup(7391) + promotionsAndOffersStats + StringLookup.lookup(7392)
        }

        override fun hashCode(): Int {
            // A null stats object hashes to 0, which is consistent with two null instances being
            // equal.
            var h = if (promotionsAndOffersStats != null) promotionsAndOffersStats.hashCode() else 0
            return h
        }

        companion object {
            /**
             * A single OBJECT field with optional true, and no arguments or conditions.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    StringLookup.lookup(7389),
                    StringLookup.lookup(7390),
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * Both properties take part in equality, hashing and printing.
     */
    class PromotionsAndOffersStats(val __typename: String, val count: Int) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is PromotionsAndOffersStats) {
                return false
            }
            val that = o
            // __typename is checked first; count is compared only when the typenames match.
            return if (__typename != that.__typename) {
                false
            } else count == that.count
        }

        override fun toString(): String {
            return StringLookup.lookup(7281) + __typename + StringLookup.lookup(7282) + count + StringLookup.lookup(7283)
        }

        override fun hashCode(): Int {
            // For a __typename hashing to 10 and count 3: 31*10 = 310, plus 3 gives 313. Overflow
            // wraps as normal Int arithmetic.
            var h = 31 * __typename.hashCode()
            h += count.hashCode()
            return h
        }

        companion object {
            /**
             * Entries follow property order, __typename then count. Each reuses one looked-up key
             * for both name arguments.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(7279), StringLookup.lookup(7279), null, false, null),
                ResponseField.forInt(StringLookup.lookup(7280), StringLookup.lookup(7280), null, false, null)
            )
        }
    }

    // Reads the optional stats object with its generated reader
    class Mapper : ResponseFieldMapper<Data> {
        /**
         * No !! here, so a null from the reader becomes a Data with null stats instead of an
         * exception.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<PromotionsAndOffersStats>(
                    Data.RESPONSE_FIELDS[0],
                    { r -> PromotionsAndOffersStats(r.readString(PromotionsAndOffersStats.RESPONSE_FIELDS[0])!!, r.readInt(PromotionsAndOffersStats.RESPONSE_FIELDS[1])!!) }
                )
            )
        }
    }

    companion object {
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(7587)
            }
        }
        /**
         * Derived once from a looked-up string when the companion loads.
         */
        val OPERATION_ID = QueryDocumentMinifier.minify(StringLookup.lookup(29406))
    }
}
