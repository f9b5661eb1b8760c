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

import text.ArgsStringJoiner
import app.format2.HashCombiner
import app.network.marshal.ThirdFragmentWriter
import apollo.reader.FragmentMarshaller
import apollo.reader.InputMarshaller
import apollo.reader.InputWriter
import apollo.reader.QueryDocumentParser
import apollo.reader.ResponseBuilder
import apollo.reader.ResponseDataMapper
import apollo.reader.ResponseReader
import apollo.reader.ResponseWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.Target
import crypto.StringLookup
import apollo.operation.Operation2
import apollo.operation.OperationName
import apollo.operation.Query2
import okio.ByteString
import textbuilder.StringBuilderFactory

/**
 * Equality and hashing depend only on input, so queries built from equal Target values behave as
 * the same key in hash-based collections.
 */
class SsoTokenQuery(
    val input: Target
) : Query2 {

    /**
     * The field is transient for Java serialization, and the anonymous object captures the
     * enclosing query so that it can read input.
     */
    @Transient
    val operationVariables: Operation2.Variables = object : Operation2.Variables() {
        // Returns a new single-entry map on every call, with the input stored under a looked-up
        // key.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[StringLookup.lookup(10692)] = input
            return result
        }

        // The marshaller reads input from the enclosing query each time marshal runs.
        override fun marshaller(): InputMarshaller {
            return SsoTokenQueryVariablesMarshaller(this@SsoTokenQuery)
        }
    }

    override fun operationId() = StringLookup.lookup(1278)

    override fun queryDocument() = QueryDocument

    /**
     * The cast lets null through but throws ClassCastException for any Data that is not
     * SsoTokenQueryData.
     */
    override fun wrapData(data: Operation2.Data?): Any? = data as SsoTokenQueryData?

    override fun variables(): Operation2.Variables = operationVariables

    /**
     * Forwards this operation, the adapters and both flags to ResponseBuilder, with the adapters
     * placed ahead of the flags.
     */
    override fun serialize(
        withNulls: Boolean,
        withTypes: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        return ResponseBuilder.build(this, adapters, withNulls, withTypes)
    }

    override fun responseFieldMapper() = SsoTokenQueryMapper()

    override fun name() = OPERATION_NAME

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
    ) : InputMarshaller {
        /**
         * The variable name here comes from a different lookup index than the map key in valueMap.
         */
        override fun marshal(inputWriter: InputWriter) {
            val input = query.input.marshaller()
            inputWriter.writeObject(StringLookup.lookup(27282), input)
        }
    }

    /**
     * Wraps the decoded root object; equality and hashing depend only on ssoToken.
     */
    class SsoTokenQueryData(
        val ssoToken: SsoToken
    ) : Operation2.Data {
        /**
         * Writes the object field FIELDS[0], with ThirdFragmentWriter producing the token's nested
         * fields.
         */
        override fun marshaller(): FragmentMarshaller {
            return FragmentMarshaller { writer: ResponseWriter ->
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
                ResponseField(
                    ResponseField.Type.OBJECT,
                    StringLookup.lookup(10650),
                    StringLookup.lookup(10651),
                    com.appsflyer.internal.h_2.a(
                        StringLookup.lookup(10649),
                        kotlin.collections.d_2.h(
                            arrayOf(
                                Pair(StringLookup.lookup(10646), StringLookup.lookup(10647)),
                                Pair(StringLookup.lookup(10648), StringLookup.lookup(10649))
                            )
                        )
                    ),
                    false,
                    listOf<ResponseField.Condition>()
                )
            )
        }
    }

    class SsoTokenQueryMapper : ResponseDataMapper<SsoTokenQueryData> {
        /**
         * If the reader returns null, !! throws NullPointerException, and a value of another type
         * fails the cast, so a response without the object cannot map to data.
         */
        override fun map(responseReader: ResponseReader): SsoTokenQueryData {
            // The nested object is built by the reader generated for the data class
            val ssoToken = responseReader.read(
                SsoTokenQueryData.FIELDS[0],
                `GetSSOQuery$Data$Companion$invoke$1$ssoToken$1`.INSTANCE
            )!! as SsoToken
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
            result = HashCombiner.combine(appKey, result, 31)
            result = HashCombiner.combine(accessToken, result, 31)
            return refreshToken.hashCode() + result
        }

        /**
         * Places each property between looked-up separator strings, building the first part with
         * StringBuilderFactory and then joining the rest through ArgsStringJoiner.
         */
        override fun toString(): String {
            return ArgsStringJoiner.join(
                StringBuilderFactory.create(
                    StringLookup.lookup(10666), typename,
                    StringLookup.lookup(10667), appKey,
                    StringLookup.lookup(10668)
                ),
                accessToken,
                StringLookup.lookup(10669), refreshToken,
                StringLookup.lookup(10670)
            )
        }

        /**
         * Entries are in constructor order, each with the same looked-up string for both names and
         * false as the third argument.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.b_2.i(
                    StringLookup.lookup(10662),
                    StringLookup.lookup(10662),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(10663),
                    StringLookup.lookup(10663),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(10664),
                    StringLookup.lookup(10664),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(10665),
                    StringLookup.lookup(10665),
                    false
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
            QueryDocumentParser.parse(StringLookup.lookup(1275))

        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name() = StringLookup.lookup(10699)
        }
    }
}
