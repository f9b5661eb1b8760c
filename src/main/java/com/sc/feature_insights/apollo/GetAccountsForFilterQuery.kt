/*
 * Defines one Apollo query operation whose response is a list of accounts, each with a nested
 * status record. The class supplies its document, operation name and request body, and hands out
 * DataMapper2, which reads a response into Data through the FIELDS arrays. Data's marshaller
 * writes the list back out through AccountsForFilterMarshaller. Each FIELDS array is indexed by
 * position in the mapper, so its order must match the constructor arguments in DataMapper2.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.StatusCode
import eqwhbtf.an_2
import app.graphql.AccountsForFilterMarshaller
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import java.io.IOException

class GetAccountsForFilterQuery : m_2<GetAccountsForFilterQuery.Data, GetAccountsForFilterQuery.Data, k_2.b_2> {
    override fun a(): String = document

    /**
     * Builds the request body by passing this operation to g_2.a, along with the adapters and both
     * flags unchanged.
     */
    @Throws(IOException::class)
    override fun b(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString = g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)

    override fun d(): k_2.b_2 = k_2.a_5

    /**
     * Unchecked cast: any k_2.a_2 that is not a Data throws ClassCastException here.
     */
    override fun e(dataField: k_2.a_2): Data = dataField as Data

    /**
     * Returns a new mapper on every call; DataMapper2 holds no state, so any instance gives the
     * same result.
     */
    override fun f(): j_2<Data> = DataMapper2()

    override fun name(): l_2 = operationName

    override fun c(): String = an_2.a(19033)

    data class Data(
        val accountsForFilter: List<AccountsForFilter>,
    ) : k_2.a_2 {
        override fun marshaller(): q7.k_2 = object : q7.k_2 {
            override fun a(writer: p_2) {
                // Writes the list under FIELDS[0]; a null items list writes no elements, and each
                // account goes through AccountsForFilterMarshaller.
                writer.g(FIELDS[0], this@Data.accountsForFilter) { items, listItemWriter ->
                    items?.forEach { item ->
                        listItemWriter.b(AccountsForFilterMarshaller(item))
                    }
                }
            }
        }

        companion object {
            /**
             * The single LIST entry passes false as the optional flag, which matches the non-null
             * list that DataMapper2 asserts with !!.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField(ResponseField.Type.LIST, an_2.a(42100), an_2.a(42101), emptyMap(), false,
                    emptyList())
            )
        }
    }

    data class AccountsForFilter(
        val `__typename`: String,
        val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val createdAt: String,
        val updatedAt: String,
        val note: String?,
        val statusInfo: StatusInfo,
        val accountType: String,
    ) {
        companion object {
            /**
             * Positions here are the indexes DataMapper2 reads, so FIELDS[3] fills subtitle. The
             * boolean is true only for subtitle, description and note, the nullable properties,
             * and those are the only reads without !!. Index 8 uses h for the nested statusInfo
             * record.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(15802).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15803).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15804).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15805).let { ResponseField.b_2.i(it, it, true) },
                an_2.a(15806).let { ResponseField.b_2.i(it, it, true) },
                an_2.a(15807).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15808).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15809).let { ResponseField.b_2.i(it, it, true) },
                an_2.a(15810).let { ResponseField.b_2.h(it, it, false) },
                an_2.a(15811).let { ResponseField.b_2.i(it, it, false) }
            )
        }
    }

    data class StatusInfo(
        val `__typename`: String,
        val code: StatusCode,
        val message: String?,
    ) {
        companion object {
            /**
             * Only message, at index 2, is flagged nullable; index 1 is built with d, and its raw
             * string is turned into a StatusCode by the mapper.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(15951).let { ResponseField.b_2.i(it, it, false) },
                an_2.a(15952).let { ResponseField.b_2.d(it, it, false) },
                an_2.a(15953).let { ResponseField.b_2.i(it, it, true) }
            )
        }
    }

    class DataMapper2 : j_2<Data> {
        /**
         * Reads the list at Data.FIELDS[0] and builds one AccountsForFilter per element from that
         * element's reader. A missing list, a null element or a null required field throws
         * NullPointerException, so no partial Data is ever returned.
         */
        override fun a(responseReader: q7.l_2): Data {
            val accountsForFilter = responseReader.g(Data.FIELDS[0]) { reader ->
                reader.a { reader ->
                    AccountsForFilter(
                        `__typename` = reader.f(AccountsForFilter.FIELDS[0])!!,
                        id = reader.f(AccountsForFilter.FIELDS[1])!!,
                        title = reader.f(AccountsForFilter.FIELDS[2])!!,
                        subtitle = reader.f(AccountsForFilter.FIELDS[3]),
                        description = reader.f(AccountsForFilter.FIELDS[4]),
                        createdAt = reader.f(AccountsForFilter.FIELDS[5])!!,
                        updatedAt = reader.f(AccountsForFilter.FIELDS[6])!!,
                        note = reader.f(AccountsForFilter.FIELDS[7]),
                        statusInfo = reader.d<StatusInfo>(AccountsForFilter.FIELDS[8]) { reader ->
                            StatusInfo(
                                `__typename` = reader.f(StatusInfo.FIELDS[0])!!,
                                code = (reader.f(StatusInfo.FIELDS[1])!!).let { StatusCode.safeValueOf(it) },
                                message = reader.f(StatusInfo.FIELDS[2])
                            )
                        }!!,
                        accountType = reader.f(AccountsForFilter.FIELDS[9])!!
                    )
                }
            }!!.map { it!! }
            return Data(
                accountsForFilter = accountsForFilter
            )
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialised, then returned by a() on every call.
         */
        val document: String = h_2.a(an_2.a(19031))
        val operationName: l_2 = object : l_2 {
            override fun name(): String = an_2.a(15940)
        }
    }
}
