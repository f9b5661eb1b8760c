/*
 * Defines a GraphQL query that sends one Target variable and decodes one required nested object
 * with four required strings: a type name, an app key, an access token and a refresh token. The
 * companion parses the query document once and holds the operation name, both shared by every
 * instance. The variables expose the input as a single-entry map and through a marshaller that
 * writes the input's own marshaller under a looked-up name. The mapper reads the object at
 * SsoTokenQueryData.FIELDS[0] and wraps it, and the data class writes it back through
 * ThirdFragmentWriter. Query, data and token all compare by value.
 */
package com.sc.core_network.apollo

import app.network.marshal.ThirdFragmentWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.Target
import crypto.StringLookup
import okio.ByteString
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Equality and hashing depend only on input, so queries built from equal Target values behave as
 * the same key in hash-based collections.
 */
class SsoTokenQuery(
    val input: Target
) : Query<SsoTokenQuery.SsoTokenQueryData, SsoTokenQuery.SsoTokenQueryData, Operation.Variables> {

    /**
     * The field is transient for Java serialization, and the anonymous object captures the
     * enclosing query so that it can read input.
     */
    @Transient
    val operationVariables: Operation.Variables = object : Operation.Variables() {
        // Returns a new single-entry map on every call, with the input stored under a looked-up
        // key.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[StringLookup.lookup(10692)] = input
            return result
        }

        // The marshaller reads input from the enclosing query each time marshal runs.
        override fun marshaller(): InputFieldMarshaller {
            return SsoTokenQueryVariablesMarshaller(this@SsoTokenQuery)
        }
    }

    override fun operationId(): String = StringLookup.lookup(1278)

    override fun queryDocument(): String = QueryDocument

    override fun wrapData(data: SsoTokenQueryData?): SsoTokenQueryData? = data

    override fun variables(): Operation.Variables = operationVariables

    /**
     * Serialized by Apollo's OperationRequestBodyComposer, flags as given.
     */
    override fun composeRequestBody(
        withNulls: Boolean,
        withTypes: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, withNulls, withTypes, adapters)
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SsoTokenQueryData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SsoTokenQueryData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<SsoTokenQueryData> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<SsoTokenQueryData> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun responseFieldMapper(): ResponseFieldMapper<SsoTokenQueryData> = SsoTokenQueryMapper()

    override fun name(): OperationName = OPERATION_NAME

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is SsoTokenQuery) return false
        if(input != other.input) return false
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun toString(): String {
        return StringLookup.lookup(1279) + input + StringLookup.lookup(1280)
    }

    class SsoTokenQueryVariablesMarshaller(
        val query: SsoTokenQuery
    ) : InputFieldMarshaller {
        /**
         * The variable name here comes from a different lookup index than the map key in valueMap.
         */
        override fun marshal(inputWriter: InputFieldWriter) {
            val input = query.input.marshaller()
            inputWriter.writeObject(StringLookup.lookup(27282), input)
        }
    }

    /**
     * Wraps the decoded root object; equality and hashing depend only on ssoToken.
     */
    class SsoTokenQueryData(
        val ssoToken: SsoToken
    ) : Operation.Data {
        /**
         * Writes the object field FIELDS[0], with ThirdFragmentWriter producing the token's nested
         * fields.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(FIELDS[0], ThirdFragmentWriter(ssoToken))
            }
        }

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is SsoTokenQueryData) return false
            if(ssoToken != other.ssoToken) return false
            return true
        }

        override fun hashCode(): Int {
            return ssoToken.hashCode()
        }

        override fun toString(): String {
            return StringLookup.lookup(10652) + ssoToken + StringLookup.lookup(10653)
        }

        /**
         * The single OBJECT entry is not optional and has no conditions; the marshaller and the
         * mapper both depend on it staying at index 0.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(StringLookup.lookup(10650),
                    StringLookup.lookup(10651),
                    mapOf(
                        StringLookup.lookup(10649) to mapOf(
                                Pair(StringLookup.lookup(10646), StringLookup.lookup(10647)),
                                Pair(StringLookup.lookup(10648), StringLookup.lookup(10649))
                        )
                    ),
                    false,
                    listOf<ResponseField.Condition>()
                )
            )
        }
    }

    class SsoTokenQueryMapper : ResponseFieldMapper<SsoTokenQueryData> {
        /**
         * If the reader returns null, !! throws NullPointerException, and a value of another type
         * fails the cast, so a response without the object cannot map to data.
         */
        override fun map(responseReader: ResponseReader): SsoTokenQueryData {
            // The nested object is built by the reader generated for the data class
            val ssoToken = responseReader.readObject(
                SsoTokenQueryData.FIELDS[0],
                SsoTokenReader
        )!!
            return SsoTokenQueryData(ssoToken)
        }
    }

    /**
     * All four properties are non-null, matching the false flag on every FIELDS entry.
     */
    class SsoToken(
        val typename: String,
        val appKey: String,
        val accessToken: String,
        val refreshToken: String
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is SsoToken) return false
            if(typename != other.typename) return false
            if(appKey != other.appKey) return false
            if(accessToken != other.accessToken) return false
            if(refreshToken != other.refreshToken) return false
            return true
        }

        /**
         * Multiplies the typename hash by 31, then folds in appKey and accessToken through
         * HashCombiner, then adds the refreshToken hash with no further multiply. For example, if
         * the step after accessToken yields R, the result is R + refreshToken.hashCode().
         */
        override fun hashCode(): Int {
            var result = typename.hashCode() * 31
            result = (result + appKey.hashCode()) * 31
            result = (result + accessToken.hashCode()) * 31
            return refreshToken.hashCode() + result
        }

        /**
         * Places each property between looked-up separator strings, building the first part with
         * StringBuilderFactory and then joining the rest through ArgsStringJoiner.
         */
        override fun toString(): String {
            return StringLookup.lookup(10666) + typename + StringLookup.lookup(10667) + appKey + StringLookup.lookup(10668) + accessToken +
                StringLookup.lookup(10669) + refreshToken + StringLookup.lookup(10670)
        }

        /**
         * Entries are in constructor order, each with the same looked-up string for both names and
         * false as the third argument.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString(
                    StringLookup.lookup(10662),
                    StringLookup.lookup(10662),
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(10663),
                    StringLookup.lookup(10663),
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(10664),
                    StringLookup.lookup(10664),
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(10665),
                    StringLookup.lookup(10665),
                    null,
                    false,
                    null
                )
            )
        }
    }

    /**
     * The document is parsed and the operation name created once when the class initializes, and
     * all instances share them.
     */
    companion object {
        @JvmField
        val QueryDocument =
            QueryDocumentMinifier.minify(StringLookup.lookup(1275))

        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = StringLookup.lookup(10699)
        }
    }
}
