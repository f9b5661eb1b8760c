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
import okio.ByteString
import app.payments.writer.FpsBankListDataMarshaller
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetFPSBankListQuery : Query<GetFPSBankListQuery.Data, GetFPSBankListQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetFPSBankListQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetFPSBankListQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetFPSBankListQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetFPSBankListQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    override fun operationId(): String = StringLookup.lookup(3043)

    override fun queryDocument(): String = GetFPSBankListQuery.document

    override fun name(): OperationName = GetFPSBankListQuery.operationName

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, customScalarEncoders: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, customScalarEncoders)
    }

    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

    /**
     * Unchecked cast: any k_2.a_2 that is not a Data throws ClassCastException here.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // DataParser keeps no state, so a new instance per call changes nothing.
        return DataParser()
    }

    data class Data(val banks: List<FpsBank?>?) : Operation.Data {

        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Uses the same fields[0] as the parser. If banks is null, the lambda writes
                    // no items.
                    writer.writeList(fields[0], banks) { actualArray, listItemWriter ->
                        actualArray?.let { nonNullActualList ->
                            for (actualObject in nonNullActualList) {
                                // A null entry gives a null marshaller that is still passed on, so
                                // the entry keeps its position in the written list.
                                val marshaller = actualObject?.let {
                                    FpsBankListDataMarshaller(it)
                                }
                                listItemWriter.writeObject(marshaller)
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
                ResponseField.forList(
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
                ResponseField.forString(StringLookup.lookup(31101), StringLookup.lookup(31101), null, false, null),
                ResponseField.forString(StringLookup.lookup(31102), StringLookup.lookup(31102), null, false, null),
                ResponseField.forString(StringLookup.lookup(31103), StringLookup.lookup(31103), null, false, null)
            )
        }

        override fun toString() = StringLookup.lookup(31104) + code + StringLookup.lookup(31105) + name +
            StringLookup.lookup(31106) + shortName + StringLookup.lookup(31107)
    }

    class DataParser : ResponseFieldMapper<Data> {
        /**
         * Each string is forced with !!, so one bank entry missing any of its three fields makes
         * the whole parse throw NullPointerException.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                banks = reader.readList(Data.fields[0]) { listItemReader ->
                    listItemReader.readObject { reader ->
                        return@readObject FpsBank(
                            code = reader.readString(FpsBank.fields[0])!!,
                            name = reader.readString(FpsBank.fields[1])!!,
                            shortName = reader.readString(FpsBank.fields[2])!!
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
        val document: String = QueryDocumentMinifier.minify(
            StringLookup.lookup(3041)
        )

        val operationName = object : OperationName {
            override fun name() = StringLookup.lookup(31006)
        }
    }

}
