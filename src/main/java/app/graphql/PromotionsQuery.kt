/*
 * Defines a GraphQL query with no variables for the single non-null String field
 * promotionsAndOffers, and Data carries that string in both directions. The overrides return the
 * companion's query text, name and fixed operation id. b passes the operation to q7.g_2.a to build
 * the request body. PromotionsMapper reads fields[0] into Data, and Data's marshaller writes the
 * string back under that same entry.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class PromotionsQuery : Query<PromotionsQuery.Data, PromotionsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PromotionsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PromotionsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<PromotionsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<PromotionsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = queryText

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = operationName

    override fun operationId(): String = OPERATION_ID

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = PromotionsMapper()

    data class Data(val promotionsAndOffers: String) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(fields[0], promotionsAndOffers)
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("promotionsAndOffers",
                    "promotionsAndOffers",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    class PromotionsMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // The field is declared non-optional, so a missing or null value gets no default: the
            // !! throws NullPointerException and no Data is built.
            return Data(responseReader.readString(Data.fields[0])!!)
        }
    }

    companion object {
        val operationName: OperationName = object : OperationName {
            override fun name(): String = "getPromotionsAndOffers"
        }
        val queryText: String = QueryDocumentMinifier.minify(
            """
            query getPromotionsAndOffers {
              promotionsAndOffers
            }
            """.trimIndent()
        )
        const val OPERATION_ID: String = "2fcd7512ae6080ad5b71469b04dcb6f220551df99cd73ae58443483633998fbe"
    }
}
