/*
 * Defines a GraphQL query that takes a single SSOInput variable and reads back a required SSO
 * application record holding a type name, an application key and an optional url and icon url. The
 * variables object exposes the input under one key in valueMap, and it serialises the input
 * through CommonSSOUrlMarshaller, which delegates to the input's own marshaller.
 * SsoApplicationDataMapper reads the top-level object described by Data.FIELDS[0], hands the
 * nested reader to SsoApplicationReader and fails if nothing comes back. Equality and hash of the
 * query depend only on ssoInput.
 */
package com.sc.core_network.apollo

import app.network.marshal.FirstFragmentWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.SSOInput
import crypto.StringLookup
import java.io.IOException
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

class GetCommonSSOUrlQuery(val ssoInput: SSOInput) : Query<GetCommonSSOUrlQuery.Data, GetCommonSSOUrlQuery.Data, Operation.Variables> {
    /**
     * Marked transient so it is left out of Java serialization; it is built once in init from
     * ssoInput.
     */
    @Transient
    val variables: Operation.Variables

    init {
        this.variables = object : Operation.Variables() {
            override fun valueMap(): Map<String, Any> {
                // A fresh map is built on each call, so a caller that mutates the result does not
                // affect later calls.
                val result = mutableMapOf<String, Any>()
                result[StringLookup.get(32614)] = ssoInput
                return result
            }

            override fun marshaller(): InputFieldMarshaller {
                // The marshaller holds the query rather than a copy of the input, so it reads
                // ssoInput at the moment it marshals.
                return CommonSSOUrlMarshaller(this@GetCommonSSOUrlQuery)
            }
        }
    }

    override fun operationId(): String = StringLookup.get(1103)

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDoc: Boolean,
        adapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDoc, adapters)
    }

    /**
     * Returns the single variables instance that init created, so every call yields the same
     * object.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = SsoApplicationDataMapper()

    override fun name(): OperationName = OPERATION_NAME

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * The variables object is ignored here; two queries with equal inputs are equal even though
     * each owns a distinct variables instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetCommonSSOUrlQuery) return false
        return ssoInput == other.ssoInput
    }

    override fun hashCode(): Int = ssoInput.hashCode()

    override fun toString(): String {
        return StringLookup.get(1104) + ssoInput + StringLookup.get(1105)
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(1101))

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = StringLookup.get(32643)
        }
    }

    /**
     * ssoApplication is non-null, which matches the non-optional descriptor in FIELDS and the !!
     * in the mapper.
     */
    class Data(val ssoApplication: SsoApplication) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                val ssoApplication = this@Data.ssoApplication
                writer.writeObject(FIELDS[0], FirstFragmentWriter(ssoApplication))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            return ssoApplication == other.ssoApplication
        }

        override fun hashCode(): Int = ssoApplication.hashCode()

        override fun toString(): String {
            return StringLookup.get(32691) + ssoApplication + StringLookup.get(32692)
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            init {
                val firstKey = StringLookup.get(32685)
                val firstValue = StringLookup.get(32686)
                val secondKey = StringLookup.get(32687)
                val secondValue = StringLookup.get(32688)
                // The second value also keys the outer argument map
                val arguments = mapOf(
                    secondValue to
                    mapOf(Pair(firstKey, firstValue), Pair(secondKey, secondValue))
                )
                FIELDS = arrayOf(
                    ResponseField.forObject(StringLookup.get(32689), StringLookup.get(32690),
                        arguments,
                        false, emptyList()
                    )
                )
            }
        }
    }

    class SsoApplication(val __typename: String, val applicationKey: String, val url: String?, val iconUrl: String?) {

        /**
         * The nullable url and iconUrl each contribute 0 when absent, so records that differ only
         * by a missing versus null url hash alike.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result *= 31
            result = (result + applicationKey.hashCode()) * 31
            result = result + (url?.hashCode() ?: 0)
            result *= 31
            result = result + (iconUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            // The two required values are placed in the builder first, and the nullable url and
            // iconUrl are appended afterwards with their separators.
            return StringLookup.get(32729) + __typename + StringLookup.get(32730) + applicationKey +
                StringLookup.get(32731) + url + StringLookup.get(32732) + iconUrl + StringLookup.get(32733)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SsoApplication) return false
            // All four fields must match; a null url or iconUrl equals only another null.
            return __typename == other.__typename &&
                applicationKey == other.applicationKey &&
                url == other.url &&
                iconUrl == other.iconUrl
        }

        companion object {
            @JvmField
            val FIELDS: Array<com.apollographql.apollo.api.ResponseField>

            init {
                val firstField = StringLookup.get(32725)
                val secondField = StringLookup.get(32726)
                val thirdField = StringLookup.get(32727)
                val fourthField = StringLookup.get(32728)
                // The first two descriptors are required and the last two optional, matching the
                // non-null applicationKey and the nullable url and iconUrl.
                FIELDS = arrayOf(
                    ResponseField.forString(firstField, firstField, null, false, null),
                    ResponseField.forString(secondField, secondField, null, false, null),
                    ResponseField.forString(thirdField, thirdField, null, true, null),
                    ResponseField.forString(fourthField, fourthField, null, true, null)
                )
            }
        }
    }

    /**
     * Reads the top-level object through SsoApplicationReader; if the reader yields null, the !!
     * throws NullPointerException instead of building Data.
     */
    class SsoApplicationDataMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // The sso application object is required in the response
            return Data(
                ssoApplication = responseReader.readObject(Data.FIELDS[0]) { reader ->
                    CommonSsoApplicationReader(reader)
                }!!
            )
        }
    }

    /**
     * Writes the query's ssoInput as one object entry by delegating to SSOInput's own marshaller;
     * any IOException from the writer propagates to the caller.
     */
    class CommonSSOUrlMarshaller(val query: GetCommonSSOUrlQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            writer.writeObject(StringLookup.get(19807), query.ssoInput.marshaller())
        }
    }
}
