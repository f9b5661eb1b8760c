/*
 * Describes a GraphQL query with no variables whose result is an optional list of bank entries,
 * each holding three required strings. The query text and operation name are built once in the
 * companion object and shared by every instance. Responses go through DataParser, which reads the
 * list field and builds one FpsBank per entry. Data.marshaller writes the list back out by handing
 * each entry to FpsBankListDataMarshaller.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import app.payments.writer.FpsBankListDataMarshaller
import java.io.IOException

class GetFPSBankListQuery : m_2<GetFPSBankListQuery.Data, GetFPSBankListQuery.Data, k_2.b_2> {

    override fun c(): String = StringLookup.lookup(3043)

    override fun a(): String = GetFPSBankListQuery.document

    override fun name(): l_2 = GetFPSBankListQuery.operationName

    @Throws(IOException::class)
    override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean, customScalarEncoders: ScalarTypeAdapters): ByteString {
        return g_2.a(this, customScalarEncoders, autoPersistQueries, withQueryDocument)
    }

    override fun d(): k_2.b_2 = k_2.a_5

    /**
     * Unchecked cast: any k_2.a_2 that is not a Data throws ClassCastException here.
     */
    override fun e(data: k_2.a_2): Data = data as Data

    override fun f(): j_2<Data> {
        // DataParser keeps no state, so a new instance per call changes nothing.
        return DataParser()
    }

    data class Data(val banks: List<FpsBank?>?) : k_2.a_2 {

        override fun marshaller(): q7.k_2 {
            return object : q7.k_2 {
                override fun a(writer: p_2) {
                    // Uses the same fields[0] as the parser. If banks is null, the lambda writes
                    // no items.
                    writer.g(fields[0], banks) { actualArray, listItemWriter ->
                        actualArray?.let { nonNullActualList ->
                            for (actualObject in nonNullActualList) {
                                // A null entry gives a null marshaller that is still passed on, so
                                // the entry keeps its position in the written list.
                                val marshaller = actualObject?.let {
                                    FpsBankListDataMarshaller(it)
                                }
                                listItemWriter.b(marshaller)
                            }
                        }
                    }
                }
            }
        }

        companion object {
            /**
             * Holds the only response field of Data, marked optional, which is why banks and its
             * items are nullable.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField(
                    type = ResponseField.Type.LIST,
                    responseName = StringLookup.lookup(39914),
                    fieldName = StringLookup.lookup(39915),
                    arguments = emptyMap(),
                    optional = true,
                    conditions = listOf()
                )
            )
        }

        override fun toString() = StringLookup.lookup(39916) + banks + StringLookup.lookup(39917)
    }

    data class FpsBank(val code: String, val name: String, val shortName: String) {

        companion object {
            /**
             * Order matters: the parser reads index 0 into code, 1 into name and 2 into shortName.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.b_2.i(StringLookup.lookup(31101), StringLookup.lookup(31101), false),
                ResponseField.b_2.i(StringLookup.lookup(31102), StringLookup.lookup(31102), false),
                ResponseField.b_2.i(StringLookup.lookup(31103), StringLookup.lookup(31103), false)
            )
        }

        override fun toString() = StringLookup.lookup(31104) + code + StringLookup.lookup(31105) + name +
            StringLookup.lookup(31106) + shortName + StringLookup.lookup(31107)
    }

    class DataParser : j_2<Data> {
        /**
         * Each string is forced with !!, so one bank entry missing any of its three fields makes
         * the whole parse throw NullPointerException.
         */
        override fun a(reader: q7.l_2): Data {
            return Data(
                banks = reader.g(Data.fields[0]) { listItemReader ->
                    listItemReader.a { reader ->
                        return@a FpsBank(
                            code = reader.f(FpsBank.fields[0])!!,
                            name = reader.f(FpsBank.fields[1])!!,
                            shortName = reader.f(FpsBank.fields[2])!!
                        )
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Evaluated once when the class loads and returned by a() for every instance.
         */
        val document: String = h_2.a(
            StringLookup.lookup(3041)
        )

        val operationName = object : l_2 {
            override fun name() = StringLookup.lookup(31006)
        }
    }

}
