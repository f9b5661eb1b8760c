/*
 * Describes a GraphQL query with no arguments that fetches the customer's email address as a
 * nullable string. It takes no variables, so variables() returns the library's shared empty set
 * and the class has no constructor state. Every instance therefore produces the same request.
 * DataMapper2 reads the single field described in Data.FIELDS, and Data.marshaller writes it back
 * through the same entry.
 */
package customer.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetCustomerEmailAddressQuery : Query<GetCustomerEmailAddressQuery.Data, GetCustomerEmailAddressQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCustomerEmailAddressQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCustomerEmailAddressQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetCustomerEmailAddressQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetCustomerEmailAddressQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = QUERY_DOCUMENT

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
        // Shared empty variables object. QUERY_DOCUMENT declares no variables, so nothing else is
        // needed.
        return Operation.EMPTY_VARIABLES
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper2()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Literal identifier. It is constant because the query has no inputs.
     */
    override fun operationId(): String {
        return "9d5b3546d934321264aadc8628008e403b8e7bb72637ad4a7f5bb6dcfb7f036e"
    }


    /**
     * Nullable to match the optional flag set to true in FIELDS, so a null value from the response
     * can be stored.
     */
    data class Data(
        val customerEmailAddress: String?

    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(FIELDS[0], customerEmailAddress)
                }
            }
        }

        companion object {
            /**
             * One field with an empty argument map and no conditions. The true flag marks it
             * optional.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "customerEmailAddress",
                    "customerEmailAddress",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )

        }


    }

    /**
     * Reads index 0 directly and passes the result, possibly null, into Data.
     */
    class DataMapper2 : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val customerEmailAddress = reader.readString(Data.FIELDS[0])
            return Data(
                customerEmailAddress = customerEmailAddress
            )
        }
    }


    companion object {
        /**
         * Minified once at class load. The operation name in the text matches OPERATION_NAME.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query getCustomerEmailAddress {\n" +
                    "  customerEmailAddress\n" +
                    "}"
        )


        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getCustomerEmailAddress"
            }
        }

    }

}
