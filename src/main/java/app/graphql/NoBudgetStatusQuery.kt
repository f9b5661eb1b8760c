/*
 * Defines a GraphQL query with no variables that reads one nullable enum field, noBudgetsStatus,
 * and converts it between its wire string and the NoBudgetsStatus enum. The overrides return the
 * query text, name and fixed operation id held in the companion. b hands the operation and its
 * flags to q7.g_2.a to build the request body. NoBudgetStatusMapper turns a response into Data,
 * and Data's marshaller writes the enum back, so both directions depend on the same fields[0]
 * entry.
 */
package app.graphql

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.NoBudgetsStatus
import okio.ByteString

class NoBudgetStatusQuery : o7.m_2<NoBudgetStatusQuery.Data, NoBudgetStatusQuery.Data, o7.k_2.b_2> {
    override fun a(): String = queryText

    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = q7.g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    override fun name(): o7.l_2 = operationName

    override fun c(): String = OPERATION_ID

    override fun d(): o7.k_2.b_2 = o7.k_2.a_5

    /**
     * Response data passes through unchanged, so a null input gives a null result.
     */
    override fun e(data: Data?): Data? = data

    override fun f(): q7.j_2<Data> = NoBudgetStatusMapper()

    data class Data(val noBudgetsStatus: NoBudgetsStatus?) : o7.k_2.a_2 {
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: q7.p_2) {
                // A null status writes null, which the field allows because the ResponseField's
                // optional argument is true.
                writer.a(fields[0], noBudgetsStatus?.rawValue)
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField(
                    ResponseField.Type.ENUM,
                    "noBudgetsStatus",
                    "noBudgetsStatus",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    class NoBudgetStatusMapper : q7.j_2<Data> {
        override fun a(responseReader: q7.l_2): Data {
            // Unrecognised raw values map to UNKNOWN__, a missing value stays null
            val status = responseReader.f(Data.fields[0])?.let { raw ->
                NoBudgetsStatus.values().firstOrNull { it.rawValue == raw }
                    ?: NoBudgetsStatus.UNKNOWN__
            }
            return Data(status)
        }
    }

    companion object {
        val operationName: o7.l_2 = object : o7.l_2 {
            override fun name(): String = "getNoBudgetStatus"
        }
        val queryText: String = q7.h_2.a(
            """
            query getNoBudgetStatus {
              noBudgetsStatus
            }
            """.trimIndent()
        )
        const val OPERATION_ID: String = "d305af368e16f05f999cfcdcc66e75c74966f4588a7adc17ea1907aab501fc60"
    }
}
