/*
 * Defines the enquiry GraphQL read, which sends a required productCode plus three optional strings
 * and expects an appEnquiry object back. The query instance holds the inputs. Its variables object
 * exposes them as a map and through EnquiryQueryVariablesMarshaller, and both must emit the same
 * keys under the same conditions. EnquiryQueryDataMapper builds Data and AppEnquiry from a
 * response, and their marshaller methods write them back out. Both directions index the FIELDS
 * arrays declared here, so those arrays fix the field order.
 */
package com.welnozo.idv

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * As a data class, equality and hashCode cover only the four constructor values, so queries with
 * equal inputs compare equal whatever variables object they hold.
 */
data class EnquiryQuery(
    val productCode: String,
    val emailId: Input<String?>,
    val ecid: Input<String?>,
    val payloadVerifier: Input<String?>
) : Query<EnquiryQuery.Data, EnquiryQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<EnquiryQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<EnquiryQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<EnquiryQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<EnquiryQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    /**
     * Marked transient so this anonymous object, which keeps a reference back to the query, is
     * left out of Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return EnquiryQueryVariablesMarshaller(this@EnquiryQuery)
        }

        override fun valueMap(): Map<String, Any?> {
            // A new map is built on each call. Worked example: with emailId defined as null and
            // ecid undefined, the map holds productCode and emailId mapped to null, but no ecid
            // key, so an explicit null stays distinct from an omitted variable.
            return mutableMapOf<String, Any?>().apply {
                put("productCode", productCode)
                // Optional variables are only included when they were set
                if (emailId.defined) {
                    put("emailId", emailId.value)
                }
                if (ecid.defined) {
                    put("ecid", ecid.value)
                }
                if (payloadVerifier.defined) {
                    put("payloadVerifier", payloadVerifier.value)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun queryDocument(): String {
        return QUERY
    }

    override fun operationId(): String {
        return "829747afb604daeefa423c880b6005bfd01fd6aee68fc48e891f8377a4a63490"
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return EnquiryQueryDataMapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The parsed data is handed back as it is, so a null one stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    class Data(
        @get:JvmName("appEnquiry") val appEnquiry: AppEnquiry
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], appEnquiry.marshaller())
                }
            }
        }

        companion object {
            /**
             * Holds the single appEnquiry object field. Each argument entry names a variable
             * rather than a literal, so argument values are resolved from the query's variables,
             * and the false flag marks the field as non-optional.
             */
            @JvmField
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "appEnquiry",
                    "appEnquiry",
                    mapOf(
                        "productCode" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "productCode"
                        ),
                        "emailId" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "emailId"
                        ),
                        "ecid" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "ecid"
                        ),
                        "payloadVerifier" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "payloadVerifier"
                        )
                    ),
                    false,
                    listOf()
                )
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (appEnquiry != other.appEnquiry) return false

            return true
        }

        override fun hashCode(): Int {
            return appEnquiry.hashCode()
        }

        override fun toString(): String {
            return "Data(appEnquiry=$appEnquiry)"
        }
    }

    class AppEnquiry(
        @get:JvmName("__typename") val typename: String,
        @get:JvmName("idv") val idv: String,
        @get:JvmName("uwxReference") val uwxReference: String,
        @get:JvmName("preCheck") val preCheck: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Write order and FIELDS indices must match the constructor order that
                    // EnquiryQueryDataMapper reads in; shifting an index would write a value under
                    // another field's name.
                    writer.writeString(FIELDS[0], typename)
                    writer.writeString(FIELDS[1], idv)
                    writer.writeString(FIELDS[2], uwxReference)
                    writer.writeString(FIELDS[3], preCheck)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppEnquiry) return false

            if (typename != other.typename) return false
            if (idv != other.idv) return false
            if (uwxReference != other.uwxReference) return false
            if (preCheck != other.preCheck) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual 31 multiplier, and a null preCheck contributes 0.
            // Worked: if each string hashed to 1 and preCheck were null, result goes 1, 32, 993,
            // then 30783.
            var result: Int = typename.hashCode()
            result = 31 * result + idv.hashCode()
            result = 31 * result + uwxReference.hashCode()
            result = 31 * result + (preCheck?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AppEnquiry(__typename=$typename, idv=$idv, uwxReference=$uwxReference, preCheck=$preCheck)"
        }

        companion object {
            /**
             * Index 3, preCheck, is the one entry passed true, matching the only nullable
             * property; marshaller and mapper both rely on indices 0 to 3.
             */
            @JvmField
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("idv", "idv", null, false, null),
                ResponseField.forString("uwxReference", "uwxReference", null, false, null),
                ResponseField.forString("preCheck", "preCheck", null, true, null)
            )
        }
    }

    companion object {
        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "enquiry"
            }
        }

        /**
         * Built once when the class loads; trimIndent drops the shared indentation, and each
         * ${'$'} keeps Kotlin from reading the variable markers as string templates.
         */
        @JvmField
        val QUERY: String = QueryDocumentMinifier.minify("""
    query enquiry(${'$'}productCode: String!, ${'$'}emailId: String, ${'$'}ecid: String, ${'$'}payloadVerifier: String) {
      appEnquiry(productCode: ${'$'}productCode, emailId: ${'$'}emailId, ecid: ${'$'}ecid, payloadVerifier:${'$'}payloadVerifier) {
        __typename
        idv
        uwxReference
        preCheck
      }
    }
    """.trimIndent())
    }
}
