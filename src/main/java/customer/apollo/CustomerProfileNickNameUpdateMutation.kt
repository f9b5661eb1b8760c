/*
 * Describes one GraphQL mutation that sends a customer nickname and gets back a single non-null
 * Boolean. The constructor's nickName leaves in two ways, both under the key nickName that
 * QUERY_DOCUMENT declares: valueMap exposes it as a map, and VariablesMarshaller writes it into
 * the request. composeRequestBody hands the whole operation to the library composer, which reads
 * the document, name, identifier and variables from the overrides below. On the way back,
 * DataMapper2 reads through Data.FIELDS, and Data.marshaller writes through the same entry.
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

data class CustomerProfileNickNameUpdateMutation(
    val nickName: String
) : Mutation<CustomerProfileNickNameUpdateMutation.Data, CustomerProfileNickNameUpdateMutation.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CustomerProfileNickNameUpdateMutation.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<CustomerProfileNickNameUpdateMutation.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<CustomerProfileNickNameUpdateMutation.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<CustomerProfileNickNameUpdateMutation.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Passes both flags through unchanged; the composer decides from them what goes into the
     * request bytes.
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
     * Returns the parsed data as is, because Data serves as both the operation data type and the
     * wrapped type.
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
            // LinkedHashMap keeps insertion order. With one variable the map always holds exactly
            // one entry, read from the enclosing instance on each call.
            buf["nickName"] = nickName
            return buf
        }

        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller(this@CustomerProfileNickNameUpdateMutation)
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Constant identifier returned as a literal, so it is the same for every instance whatever
     * nickName holds.
     */
    override fun operationId(): String {
        return "1c550a4ae9ee59ea8cdecb01df0e15a6085d2802c318a1a9c53270600d1ba565"
    }


    /**
     * Holds the mutation's only result. It is non-null because FIELDS marks the field as not
     * optional.
     */
    data class Data(
        val customerProfileNickNameUpdate: Boolean

    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeBoolean(FIELDS[0], customerProfileNickNameUpdate)
                }
            }
        }

        companion object {
            /**
             * Index 0 is the only entry. Its argument map binds the server argument nickName to
             * the operation variable of the same name, and false marks the field required.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forBoolean(
                    "customerProfileNickNameUpdate",
                    "customerProfileNickNameUpdate",
                    mapOf(
                        "nickName" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "nickName"
                        )
                    ),
                    false,
                    emptyList()
                )
            )

        }


    }

    /**
     * Builds Data from the reader using the same FIELDS[0] that the marshaller writes with, so
     * both directions agree on the field's name and arguments.
     */
    class DataMapper2 : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val customerProfileNickNameUpdate = GraphqlBooleanReader.readBoolean(reader, Data.FIELDS[0])
            return Data(
                customerProfileNickNameUpdate = customerProfileNickNameUpdate
            )
        }
    }

    private class VariablesMarshaller(private val mutation: CustomerProfileNickNameUpdateMutation) :
        InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // The key must match $nickName in QUERY_DOCUMENT, or the declared String! variable
            // gets no value.
            writer.writeString("nickName", mutation.nickName)
        }
    }

    companion object {
        /**
         * Minified once when the companion loads. The backslash before each dollar sign stops
         * Kotlin string templating, so $nickName is sent as written.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation customerProfileNickNameUpdate(\$nickName: String!) " +
                    "{\n  customerProfileNickNameUpdate(nickName:\$nickName)\n}"

        )


        /**
         * Must equal the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "customerProfileNickNameUpdate"
            }
        }

    }

}
