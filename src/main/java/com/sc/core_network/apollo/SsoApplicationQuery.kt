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

import text.ArgsStringJoiner
import app.format2.HashCombiner
import app.network.marshal.SecondFragmentWriter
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
import com.sc.core_network.apollo.type.SSOInput
import crypto.StringLookup
import apollo.operation.Operation2
import apollo.operation.OperationName
import apollo.operation.Query2
import okio.ByteString
import textbuilder.StringBuilderFactory

/**
 * Equality and hashing use only input, so two queries built from equal SSOInput values behave as
 * the same key in hash-based collections.
 */
class SsoApplicationQuery(
    val input: SSOInput
) : Query2 {

    /**
     * The JVM marks this field transient, so Java serialization skips the anonymous Variables
     * object, which holds a reference to the enclosing query.
     */
    @Transient
    val operationVariables: Operation2.Variables = object : Operation2.Variables() {
        // Builds a new map on every call with a single entry, the input under a looked-up key, so
        // a caller that changes the returned map does not affect later calls.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result[StringLookup.lookup(45320)] = input
            return result
        }

        // Binds the marshaller to the enclosing query rather than to this Variables object, so it
        // reads query.input when marshal runs.
        override fun marshaller(): InputMarshaller {
            return SsoApplicationQueryVariablesMarshaller(this@SsoApplicationQuery)
        }
    }

    override fun operationId() = StringLookup.lookup(1270)

    override fun queryDocument() = QueryDocument

    /**
     * A null argument passes through as null, but a Data of any other class makes the cast throw
     * ClassCastException.
     */
    override fun wrapData(data: Operation2.Data?): Any? = data as SsoApplicationQueryData?

    override fun variables(): Operation2.Variables = operationVariables

    /**
     * Passes this operation and the adapters ahead of the two flags to ResponseBuilder, which is a
     * different order from this method's parameters.
     */
    override fun serialize(
        withNulls: Boolean,
        withTypes: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        return ResponseBuilder.build(this, adapters, withNulls, withTypes)
    }

    /**
     * Returns a new mapper on each call; the mapper holds no state, so instances are
     * interchangeable.
     */
    override fun responseFieldMapper() = SsoApplicationQueryMapper()

    override fun name() = OPERATION_NAME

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
    ) : InputMarshaller {
        /**
         * The variable name written here comes from a different lookup index than the key that
         * valueMap uses, so changing one does not change the other.
         */
        override fun marshal(inputWriter: InputWriter) {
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
    ) : Operation2.Data {
        /**
         * Writes the single object field described by FIELDS[0], handing ssoApplication to
         * SecondFragmentWriter for its nested fields.
         */
        override fun marshaller(): FragmentMarshaller {
            return FragmentMarshaller { writer: ResponseWriter ->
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
                ResponseField(
                    ResponseField.Type.OBJECT,
                    StringLookup.lookup(45358),
                    StringLookup.lookup(45359),
                    com.appsflyer.internal.h_2.a(
                        StringLookup.lookup(45357),
                        kotlin.collections.d_2.h(
                            arrayOf(
                                Pair(StringLookup.lookup(45354), StringLookup.lookup(45355)),
                                Pair(StringLookup.lookup(45356), StringLookup.lookup(45357))
                            )
                        )
                    ),
                    false,
                    listOf<ResponseField.Condition>()
                )
            )
        }
    }

    class SsoApplicationQueryMapper : ResponseDataMapper<SsoApplicationQueryData> {
        /**
         * The !! throws NullPointerException if the reader returns null, and the cast throws if it
         * returns another type, so a missing object fails the whole mapping instead of giving null
         * data.
         */
        override fun map(responseReader: ResponseReader): SsoApplicationQueryData {
            // The nested object is built by the reader generated for the data class
            val ssoApplication = responseReader.read(
                SsoApplicationQueryData.FIELDS[0],
                `GetSSOApplicationQuery$Data$Companion$invoke$1$ssoApplication$1`.INSTANCE
            )!! as SsoApplication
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
            result = HashCombiner.combine(key, result, 31)
            result = (result + (label?.hashCode() ?: 0)) * 31
            return result + (url?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return ArgsStringJoiner.join(
                StringBuilderFactory.create(
                    StringLookup.lookup(45393), typename,
                    StringLookup.lookup(45394), key,
                    StringLookup.lookup(45395)
                ),
                label,
                StringLookup.lookup(45396), url,
                StringLookup.lookup(45397)
            )
        }

        /**
         * Entries follow the constructor's parameter order, and each passes the same looked-up
         * string twice. The third argument is false for typename and key and true for label and
         * url, matching which properties are nullable.
         */
        companion object {
            @JvmField
            val FIELDS = arrayOf<ResponseField>(
                ResponseField.b_2.i(
                    StringLookup.lookup(45389),
                    StringLookup.lookup(45389),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(45390),
                    StringLookup.lookup(45390),
                    false
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(45391),
                    StringLookup.lookup(45391),
                    true
                ),
                ResponseField.b_2.i(
                    StringLookup.lookup(45392),
                    StringLookup.lookup(45392),
                    true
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
            QueryDocumentParser.parse(StringLookup.lookup(1268))

        @JvmField
        val OPERATION_NAME = object : OperationName {
            override fun name() = StringLookup.lookup(45472)
        }
    }
}
