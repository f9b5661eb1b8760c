/*
 * Defines the initialize GraphQL mutation, which sends five required strings and expects an
 * idvInitialize object of four strings back. The mutation instance holds the inputs. Its variables
 * object exposes them as a map and through InitializeMutationVariablesMarshaller, which must list
 * the same five keys. InitializeMutationDataMapper builds Data and IdvInitialize from a response,
 * and their marshaller methods write them back, both indexing the FIELDS arrays declared here.
 */
package com.welnozo.idv

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import java.io.IOException
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Every variable here is required, so none is wrapped in Optional and all five are always sent.
 */
data class InitializeMutation(
        val uwxReference: String,
        val metaInfo: String,
        val purpose: String,
        val payloadVerifier: String,
        val docIdType: String
) : Mutation<InitializeMutation.Data, InitializeMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InitializeMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InitializeMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<InitializeMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<InitializeMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    /**
     * Left out of Java serialization because it is derived from the constructor values and keeps a
     * reference back to this mutation.
     */
    @Transient private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = InitializeMutationVariablesMarshaller(this@InitializeMutation)

        // Always yields exactly five entries in a new map; adding a constructor property means
        // adding its key here, in the marshaller and in the QUERY text.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("uwxReference", uwxReference)
                put("metaInfo", metaInfo)
                put("purpose", purpose)
                put("payloadVerifier", payloadVerifier)
                put("docIdType", docIdType)
            }
        }
    }

    /**
     * The adapter set moves from last to second position when passed to the serializer.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun queryDocument(): String = QUERY

    override fun operationId(): String = "8b079fd72fee0e8f429b01e8e3ac6d0257d2337a0f5115cb7bb6bc74ef9018e8"

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return InitializeMutationDataMapper()
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The parsed data is handed back as it is, so a null one stays null.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * As a data class, equality and hashCode come from idvInitialize alone.
     */
    data class Data(@get:JvmName("idvInitialize") val idvInitialize: IdvInitialize) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeObject(FIELDS[0], idvInitialize.marshaller())
            }
        }

        companion object {
            /**
             * Holds one entry for the idvInitialize object. Each of its five arguments refers to a
             * variable by name, so values are resolved from this mutation's variables.
             */
            @JvmField val FIELDS = arrayOf(ResponseField.forObject(
                    "idvInitialize",
                    "idvInitialize",
                    mapOf("uwxReference" to mapOf(
                            "kind" to "Variable", "variableName" to "uwxReference"), "metaInfo" to mapOf("kind" to "Variable", "variableName" to "metaInfo"), "purpose" to mapOf("kind" to "Variable", "variableName" to "purpose"), "payloadVerifier" to mapOf("kind" to "Variable", "variableName" to "payloadVerifier"), "docIdType" to mapOf("kind" to "Variable", "variableName" to "docIdType")),
                    false, listOf()))
        }
    }

    /**
     * Data class equality covers all four strings. toString is overridden to print the typename
     * under its response name __typename.
     */
    data class IdvInitialize(
            @get:JvmName("__typename") val typename: String,
            @get:JvmName("uwxReference") val uwxReference: String,
            @get:JvmName("drabelioReference") val drabelioReference: String,
            @get:JvmName("clientCfg") val clientCfg: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Indices 0 to 3 must match the FIELDS order and the order
                // InitializeMutationDataMapper reads in.
                writer.writeString(FIELDS[0], typename)
                writer.writeString(FIELDS[1], uwxReference)
                writer.writeString(FIELDS[2], drabelioReference)
                writer.writeString(FIELDS[3], clientCfg)
            }
        }

        override fun toString(): String =
                "IdvInitialize(__typename=$typename, uwxReference=$uwxReference, drabelioReference=$drabelioReference, clientCfg=$clientCfg)"

        companion object {
            @JvmField val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("uwxReference", "uwxReference", null, false, null), ResponseField.forString("drabelioReference", "drabelioReference", null, false, null), ResponseField.forString("clientCfg", "clientCfg", null, false, null))
        }
    }

    companion object {
        @JvmField val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "initialize"
        }
        /**
         * trimMargin strips each line up to and including its leading | marker, and the resulting
         * document is formatted once at class load.
         */
        @JvmField val QUERY: String = QueryDocumentMinifier.minify("""
    |mutation initialize(${'$'}uwxReference: String!, ${'$'}metaInfo: String!, ${'$'}purpose: String!, ${'$'}payloadVerifier: String!, ${'$'}docIdType: String!) {
    |  idvInitialize(uwxReference: ${'$'}uwxReference, metaInfo: ${'$'}metaInfo, purpose: ${'$'}purpose, payloadVerifier: ${'$'}payloadVerifier, docIdType: ${'$'}docIdType) {
    |    __typename
    |    uwxReference
    |    drabelioReference
    |    clientCfg
    |  }
    |}""".trimMargin())
    }
}
