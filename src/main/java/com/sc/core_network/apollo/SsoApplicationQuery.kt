/*
 * Defines a GraphQL query that sends one SSOInput variable and decodes one required nested object
 * with a type name, a key, and an optional label and URL. The query parses its document once in
 * the companion and shares it with its operation id and name across all instances. The input is
 * exposed both as a value map and through a marshaller that writes it under a looked-up variable
 * name. The client gets a mapper that reads the object described by the data class's FIELDS[0] and
 * wraps it in the data class. The data class can write itself back out through a fragment writer,
 * and every type here compares by value.
 */
package com.sc.core_network.apollo

import app.network.marshal.SecondFragmentWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.SSOInput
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
 * Equality and hashing use only input, so two queries built from equal SSOInput values behave as
 * the same key in hash-based collections.
 */
class SsoApplicationQuery(
    val input: SSOInput
) : Query<SsoApplicationQuery.SsoApplicationQueryData, SsoApplicationQuery.SsoApplicationQueryData, Operation.Variables> {

    /**
     * The JVM marks this field transient, so Java serialization skips the anonymous Variables
     * object, which holds a reference to the enclosing query.
     */
    @Transient
    val operationVariables: Operation.Variables = object : Operation.Variables() {
        // Builds a new map on every call with a single entry, the input under a looked-up key, so
        // a caller that changes the returned map does not affect later calls.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[StringLookup.lookup(45320)] = input
            return result
        }

        // Binds the marshaller to the enclosing query rather than to this Variables object, so it
        // reads query.input when marshal runs.
        override fun marshaller(): InputFieldMarshaller {
            return SsoApplicationQueryVariablesMarshaller(this@SsoApplicationQuery)
        }
    }

    override fun operationId(): String = StringLookup.lookup(1270)

    override fun queryDocument(): String = QueryDocument

    override fun wrapData(data: SsoApplicationQueryData?): SsoApplicationQueryData? = data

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

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<SsoApplicationQueryData> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<SsoApplicationQueryData> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<SsoApplicationQueryData> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<SsoApplicationQueryData> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Returns a new mapper on each call; the mapper holds no state, so instances are
     * interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<SsoApplicationQueryData> = SsoApplicationQueryMapper()

    override fun name(): OperationName = OPERATION_NAME

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is SsoApplicationQuery) return false
        if(input != other.input) return false
        return true
    }

    override fun hashCode(): Int {
        return input.hashCode()
    }

    override fun toString(): String {
        return StringLookup.lookup(1271) + input + StringLookup.lookup(1272)
    }

    class SsoApplicationQueryVariablesMarshaller(
        val query: SsoApplicationQuery
    ) : InputFieldMarshaller {
        /**
         * The variable name written here comes from a different lookup index than the key that
         * valueMap uses, so changing one does not change the other.
         */
        override fun marshal(inputWriter: InputFieldWriter) {
            val input = query.input.marshaller()
            inputWriter.writeObject(StringLookup.lookup(12036), input)
        }
    }

    /**
     * Holds the decoded root object; equality, hashing and the string form all depend only on
     * ssoApplication.
     */
    class SsoApplicationQueryData(
        val ssoApplication: SsoApplication
    ) : Operation.Data {
        /**
         * Writes the single object field described by FIELDS[0], handing ssoApplication to
         * SecondFragmentWriter for its nested fields.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeObject(FIELDS[0], SecondFragmentWriter(ssoApplication))
            }
        }

        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is SsoApplicationQueryData) return false
            if(ssoApplication != other.ssoApplication) return false
            return true
        }

        override fun hashCode(): Int {
            return ssoApplication.hashCode()
        }

        override fun toString(): String {
            return StringLookup.lookup(45360) + ssoApplication + StringLookup.lookup(45361)
        }

        /**
         * The one entry is an OBJECT field with optional set to false and no conditions. Both
         * marshaller and the mapper address it as FIELDS[0], so putting another entry ahead of it
         * would break both.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject(StringLookup.lookup(45358),
                    StringLookup.lookup(45359),
                    mapOf(
                        StringLookup.lookup(45357) to mapOf(
                                Pair(StringLookup.lookup(45354), StringLookup.lookup(45355)),
                                Pair(StringLookup.lookup(45356), StringLookup.lookup(45357))
                        )
                    ),
                    false,
                    listOf<ResponseField.Condition>()
                )
            )
        }
    }

    class SsoApplicationQueryMapper : ResponseFieldMapper<SsoApplicationQueryData> {
        /**
         * The !! throws NullPointerException if the reader returns null, and the cast throws if it
         * returns another type, so a missing object fails the whole mapping instead of giving null
         * data.
         */
        override fun map(responseReader: ResponseReader): SsoApplicationQueryData {
            // The nested object is built by the reader generated for the data class
            val ssoApplication = responseReader.readObject(
                SsoApplicationQueryData.FIELDS[0],
                SsoApplicationReader
        )!!
            return SsoApplicationQueryData(ssoApplication)
        }
    }

    /**
     * typename and key are required, while label and url may be null.
     */
    class SsoApplication(
        val typename: String,
        val key: String,
        val label: String?,
        val url: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is SsoApplication) return false
            if(typename != other.typename) return false
            if(key != other.key) return false
            if(label != other.label) return false
            if(url != other.url) return false
            return true
        }

        /**
         * Multiplies the typename hash by 31, folds in key through HashCombiner, then adds the
         * label hash and multiplies by 31, then adds the url hash, using 0 for a null label or
         * url. For example, if the step after key yields R and both label and url are null, the
         * result is R*31.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode() * 31
            result = (result + key.hashCode()) * 31
            result = (result + (label?.hashCode() ?: 0)) * 31
            return result + (url?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return StringLookup.lookup(45393) + typename + StringLookup.lookup(45394) + key + StringLookup.lookup(45395) + label +
                StringLookup.lookup(45396) + url + StringLookup.lookup(45397)
        }

        /**
         * Entries follow the constructor's parameter order, and each passes the same looked-up
         * string twice. The third argument is false for typename and key and true for label and
         * url, matching which properties are nullable.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.forString(
                    StringLookup.lookup(45389),
                    StringLookup.lookup(45389),
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(45390),
                    StringLookup.lookup(45390),
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(45391),
                    StringLookup.lookup(45391),
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    StringLookup.lookup(45392),
                    StringLookup.lookup(45392),
                    null,
                    true,
                    null
                )
            )
        }
    }

    /**
     * These values are built once when the class initializes, so every query instance returns the
     * same parsed document and name object.
     */
    companion object {
        @JvmField
        val QueryDocument =
            QueryDocumentMinifier.minify(StringLookup.lookup(1268))

        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name(): String = StringLookup.lookup(45472)
        }
    }
}
