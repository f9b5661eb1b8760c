/*
 * A GraphQL query definition built on Apollo types. The class returns fixed values for its
 * identity methods. Mapper builds a Data from a reader, and that Data holds a required
 * InsightsStatus. Data's marshaller writes the object back using the same RESPONSE_FIELDS entry
 * that Mapper read, so both directions share one field description. InsightsStatus is an immutable
 * value type, compared, hashed and printed by its three properties.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import app.graphql.InsightsInboxItemWriter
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

class InsightsStatusQuery : Query<InsightsStatusQuery.Data, InsightsStatusQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InsightsStatusQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InsightsStatusQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<InsightsStatusQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<InsightsStatusQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Returns the companion's OPERATION_ID, which is computed once when the companion is
     * initialised, so every call yields the same string.
     */
    override fun queryDocument(): String {
        return OPERATION_ID
    }

    /**
     * Delegates to q7.g_2.a with this instance. The adapters argument goes before the two flags,
     * unlike this method's own parameter order. An IOException from that call reaches the caller.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersistQueries,
            withQueryDocument
        ,
            scalarTypeAdapters)
    }

    /**
     * This query keeps no per-instance input, so it returns the shared k_2.a_5 instead of building
     * a value from instance state.
     */
    override fun variables(): Operation.Variables {
        return Operation.EMPTY_VARIABLES
    }

    /**
     * Passes data through unchanged, null included, so the raw and wrapped data types are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A new Mapper is made per call; Mapper has no fields, so every instance reads alike.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Mapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Looked up by fixed key on every call; nothing is cached in this class.
     */
    override fun operationId(): String {
        return StringLookup.lookup(29355)
    }

    /**
     * insightsStatus is non-null, which agrees with the false optional flag on its field and the
     * !! in Mapper.
     */
    class Data(val insightsStatus: InsightsStatus) : Operation.Data {
        /**
         * Each call returns a fresh anonymous object. Its a method wraps insightsStatus in
         * InsightsInboxItemWriter and passes it with RESPONSE_FIELDS[0].
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(
                        RESPONSE_FIELDS[0],
                        InsightsInboxItemWriter(
                            insightsStatus
                        )
                    )
                }
            }
        }

        /**
         * Only insightsStatus is compared, which keeps equals consistent with hashCode below.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is Data) {
                return false
            }
            val that = o
            return insightsStatus.equals(that.insightsStatus)
        }

        override fun toString(): String {
            return StringLookup.lookup(44425) + insightsStatus + StringLookup.lookup(44426)
        }

        override fun hashCode(): Int {
            return insightsStatus.hashCode()
        }

        companion object {
            /**
             * The ResponseField arguments are type, response name, field name, arguments, optional
             * flag and conditions. Here the field is an OBJECT with no arguments, no conditions
             * and optional set to false.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject(
                    StringLookup.lookup(44423),
                    StringLookup.lookup(44424),
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * All three properties take part in equals, hashCode and toString.
     */
    class InsightsStatus(val __typename: String, val count: Int, val enabled: Boolean) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o !is InsightsStatus) {
                return false
            }
            val that = o
            // Compares __typename, then count, then enabled, and stops at the first difference.
            return if (__typename != that.__typename) {
                false
            } else if (count != that.count) {
                false
            } else {
                enabled == that.enabled
            }
        }

        override fun hashCode(): Int {
            // Folds in each field with multiplier 31. For a __typename hashing to 10, count 3 and
            // enabled true: h = 10*31+3 = 313, then 31*313+1 = 9704. Int arithmetic wraps on
            // overflow.
            var h = __typename.hashCode() * 31 + count.hashCode()
            h = 31 * h + if (enabled) 1 else 0
            return h
        }

        override fun toString(): String {
            return StringLookup.lookup(44438) + __typename + StringLookup.lookup(44439) + count +
                StringLookup.lookup(44440) + enabled + StringLookup.lookup(44441)
        }

        companion object {
            /**
             * Three entries in property order: __typename, count, enabled. Each uses one looked-up
             * key for both name arguments and false as its last argument.
             */
            val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString(StringLookup.lookup(44435), StringLookup.lookup(44435), null, false, null),
                ResponseField.forInt(StringLookup.lookup(44436), StringLookup.lookup(44436), null, false, null),
                ResponseField.forBoolean(StringLookup.lookup(44437), StringLookup.lookup(44437), null, false, null)
            )
        }
    }

    // Reads the non-null insights status object with its generated reader
    class Mapper : ResponseFieldMapper<Data> {
        /**
         * If the reader yields null for the field, the !! throws NullPointerException, so the
         * whole read fails rather than producing a Data without a status.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<InsightsStatus>(
                    Data.RESPONSE_FIELDS[0],
                    { r -> InsightsStatus(r.readString(InsightsStatus.RESPONSE_FIELDS[0])!!, r.readInt(InsightsStatus.RESPONSE_FIELDS[1])!!, r.readBoolean(InsightsStatus.RESPONSE_FIELDS[2])!!) }
                )!!
            )
        }
    }

    companion object {
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return StringLookup.lookup(44450)
            }
        }
        /**
         * Computed once at companion initialisation from a looked-up string.
         */
        val OPERATION_ID = QueryDocumentMinifier.minify(StringLookup.lookup(29353))
    }
}
