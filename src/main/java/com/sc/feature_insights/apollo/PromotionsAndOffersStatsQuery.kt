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
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.j_2
import apollo.reader.p_2

class PromotionsAndOffersStatsQuery : m_2<PromotionsAndOffersStatsQuery.Data, PromotionsAndOffersStatsQuery.Data, k_2.b_2> {
    /**
     * Always the companion's OPERATION_ID, fixed once the companion is initialised.
     */
    override fun a(): String {
        return OPERATION_ID
    }

    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Hands this query, the adapters and both flags to q7.g_2.a. Any IOException it raises
        // propagates.
        return q7.g_2.a(
            this,
            scalarTypeAdapters,
            autoPersistQueries,
            withQueryDocument
        )
    }

    /**
     * No instance state feeds this value; all instances return the same k_2.a_5.
     */
    override fun d(): k_2.b_2 {
        return k_2.a_5
    }

    /**
     * Identity mapping: a null input gives null, any other input is returned as is.
     */
    override fun e(data: Data?): Data? {
        return data
    }

    /**
     * Mapper is stateless, so a fresh one per call behaves the same as a shared one.
     */
    override fun f(): j_2<Data> {
        return Mapper()
    }

    override fun name(): l_2 {
        return OPERATION_NAME
    }

    /**
     * Fetched from StringLookup by a fixed key each time it is called.
     */
    override fun c(): String {
        return StringLookup.lookup(29408)
    }

    /**
     * promotionsAndOffersStats is nullable, matching the true optional flag on its response field.
     */
    class Data(val promotionsAndOffersStats: PromotionsAndOffersStats?) : k_2.a_2 {
        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    // Only a present value gets a SpendSummaryMarshaller; null is passed straight
                    // through as the field value.
                    writer.c(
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
                ResponseField(
                    ResponseField.Type.OBJECT,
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
                ResponseField.b_2.i(
                    StringLookup.lookup(7279),
                    StringLookup.lookup(7279),
                    false
                ),
                ResponseField.b_2.f(
                    StringLookup.lookup(7280),
                    StringLookup.lookup(7280),
                    false
                )
            )
        }
    }

    // Reads the optional stats object with its generated reader
    class Mapper : j_2<Data> {
        /**
         * No !! here, so a null from the reader becomes a Data with null stats instead of an
         * exception.
         */
        override fun a(reader: q7.l_2): Data {
            return Data(
                reader.d<PromotionsAndOffersStats>(
                    Data.RESPONSE_FIELDS[0],
                    `GetPromotionsAndOffersStatsQuery$Data$Companion$invoke$1$promotionsAndOffersStats$1`.INSTANCE
                )
            )
        }
    }

    companion object {
        val OPERATION_NAME = object : l_2 {
            override fun name(): String {
                return StringLookup.lookup(7587)
            }
        }
        /**
         * Derived once from a looked-up string when the companion loads.
         */
        val OPERATION_ID = q7.h_2.a(StringLookup.lookup(29406))
    }
}
