/*
 * Describes a GraphQL mutation that sends a single Boolean flag and gets back a non-null Boolean
 * result. The constructor's status reaches the request two ways, both under the key status that
 * QUERY_DOCUMENT declares as Boolean!: valueMap puts it in a map, and VariablesMarshaller writes
 * it as a boolean. The library composer builds the request body from the document, name,
 * identifier and variables given below. DataMapper2 and Data.marshaller both go through
 * Data.FIELDS[0], so reading and rewriting a response use one field description.
 */
package customer.apollo

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class CustomerShowAllianzStatusUpdateMutation(
    val status: Boolean
) : Mutation<CustomerShowAllianzStatusUpdateMutation.Data, CustomerShowAllianzStatusUpdateMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CustomerShowAllianzStatusUpdateMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CustomerShowAllianzStatusUpdateMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CustomerShowAllianzStatusUpdateMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CustomerShowAllianzStatusUpdateMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Delegates entirely to the library composer and passes both flags through without change.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(
            operation = this,
            autoPersistQueries = autoPersistQueries,
            withQueryDocument = withQueryDocument
        ,
            scalarTypeAdapters = scalarTypeAdapters)

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Identity wrap: Data is both the raw and the wrapped data type of this mutation.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper2()
    }

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            val buf = LinkedHashMap<String, Any>()
            // Boxed into the map as a Boolean. The map always has exactly this one entry, in
            // insertion order.
            buf["status"] = status
            return buf
        }

        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller(this@CustomerShowAllianzStatusUpdateMutation)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Literal identifier, identical for every instance whether status is true or false.
     */
    override fun operationId(): String {
        return "bef61f98f5852ae7721f474838a71a402de4b1610490db5de11c446cdfba649e"
    }


    /**
     * Single non-null Boolean result, matching the false optional flag in FIELDS.
     */
    data class Data(
        val customerShowAllianzStatusUpdate: Boolean
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeBoolean(FIELDS[0], customerShowAllianzStatusUpdate)
                }
            }
        }

        companion object {
            /**
             * The only field. Its arguments map passes the operation variable status as the server
             * argument status, and it has no conditions.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean(
                    "customerShowAllianzStatusUpdate",
                    "customerShowAllianzStatusUpdate",
                    mapOf(
                        "status" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "status"
                        )
                    ),
                    false,
                    emptyList()
                )
            )

        }


    }

    /**
     * Reads index 0 through GraphqlBooleanReader and wraps the value in Data. Index 0 is the same
     * entry the marshaller writes.
     */
    class DataMapper2 : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val customerShowAllianzStatusUpdate = GraphqlBooleanReader.readBoolean(reader, Data.FIELDS[0])
            return Data(
                customerShowAllianzStatusUpdate = customerShowAllianzStatusUpdate
            )
        }
    }

    private class VariablesMarshaller(private val mutation: CustomerShowAllianzStatusUpdateMutation) :
        InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // Written with writeBoolean to match the Boolean! type in QUERY_DOCUMENT, under the
            // same key the document declares.
            writer.writeBoolean("status", mutation.status)
        }
    }

    companion object {
        /**
         * Minified once at companion load. The escaped dollar signs keep Kotlin from interpolating
         * $status.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation customerShowAllianzStatusUpdate(\$status: Boolean!) " +
                    "{\n  customerShowAllianzStatusUpdate(status: \$status)\n}"

        )


        /**
         * Must equal the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "customerShowAllianzStatusUpdate"
            }
        }

    }

}
