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

class PromotionsQuery : o7.m_2<PromotionsQuery.Data, PromotionsQuery.Data, o7.k_2.b_2> {
    override fun a(): String = queryText

    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = q7.g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    override fun name(): o7.l_2 = operationName

    override fun c(): String = OPERATION_ID

    override fun d(): o7.k_2.b_2 = o7.k_2.a_5

    override fun e(data: Data?): Data? = data

    override fun f(): q7.j_2<Data> = PromotionsMapper()

    data class Data(val promotionsAndOffers: String) : o7.k_2.a_2 {
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: q7.p_2) {
                writer.a(fields[0], promotionsAndOffers)
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.STRING,
                    "promotionsAndOffers",
                    "promotionsAndOffers",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }

    class PromotionsMapper : q7.j_2<Data> {
        override fun a(responseReader: q7.l_2): Data {
            // The field is declared non-optional, so a missing or null value gets no default: the
            // !! throws NullPointerException and no Data is built.
            return Data(responseReader.f(Data.fields[0])!!)
        }
    }

    companion object {
        val operationName: o7.l_2 = object : o7.l_2 {
            override fun name(): String = "getPromotionsAndOffers"
        }
        val queryText: String = q7.h_2.a(
            """
            query getPromotionsAndOffers {
              promotionsAndOffers
            }
            """.trimIndent()
        )
        const val OPERATION_ID: String = "2fcd7512ae6080ad5b71469b04dcb6f220551df99cd73ae58443483633998fbe"
    }
}
