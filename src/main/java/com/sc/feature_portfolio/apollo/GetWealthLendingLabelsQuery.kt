/*
 * Defines a GraphQL query with no arguments that returns a required list of labels, each with
 * three required strings. Its query text, operation name and id all come from StringLookup. When a
 * response arrives, Apollo calls responseFieldMapper, and LabelsParser reads the list into Data
 * and Label. The marshallers in Data and Label write the same fields back in the same order. The
 * parser and the marshallers both use the shared RESPONSE_FIELDS arrays by index, so those indices
 * must stay in step.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import crypto.StringLookup
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RedundantVisibilityModifier")
class GetWealthLendingLabelsQuery : Query<GetWealthLendingLabelsQuery.Data, GetWealthLendingLabelsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetWealthLendingLabelsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetWealthLendingLabelsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetWealthLendingLabelsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetWealthLendingLabelsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    public override fun queryDocument(): String = QUERY_DOCUMENT


    /**
     * Passes this operation to OperationRequestBodyComposer, so the body is built from this
     * query's document, name and empty variables. The declared IOException can come from that
     * step.
     */
    @Throws(IOException::class)
    public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

    /**
     * The query takes no arguments, so every request sends Operation.EMPTY_VARIABLES.
     */
    public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    /**
     * The raw data type and the wrapped data type are both Data, so the data is passed back
     * unchanged.
     */
    public override fun wrapData(data: Data?): Data? = data

    public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        LabelsParser()

    public override fun name(): OperationName = OPERATION_NAME

    public override fun operationId(): String = StringLookup.lookup(24370)

    /**
     * Reads the labels list of the response into [Data].
     */
    public class LabelsParser : ResponseFieldMapper<Data> {
        public override fun map(reader: ResponseReader): Data = reader.run {
            // The code forces non-null at every level. A missing list, a null entry, or a null
            // key, title or subtitle throws NullPointerException, so the result is never partly
            // filled.
            val labels = readList(Data.RESPONSE_FIELDS[0]) { reader ->
                reader.readObject { reader ->
                    Label(
                        key = reader.readString(Label.RESPONSE_FIELDS[0])!!,
                        title = reader.readString(Label.RESPONSE_FIELDS[1])!!,
                        subtitle = reader.readString(Label.RESPONSE_FIELDS[2])!!
                    )
                }
            }!!.map { it!! }
            Data(
                labels = labels
            )
        }
    }


    public data class Data(
        val labels: List<Label>
    ) : Operation.Data {
        /**
         * labels is declared non-null, so the null check inside the lambda always passes and each
         * label is written with its own marshaller.
         */
        public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeList(RESPONSE_FIELDS[0], labels) { value, listItemWriter -> if (value != null) { value.forEach { label -> listItemWriter.writeObject(label.marshaller()) } } }
        }

        public companion object {
            public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList(responseName = StringLookup.lookup(27144), fieldName = StringLookup.lookup(27145), arguments = emptyMap(), optional = false, conditions = listOf())
            )
        }
    }

    public data class Label(
        val key: String,
        val title: String,
        val subtitle: String
    ) {
        /**
         * Writes key, title and subtitle at indices 0, 1 and 2, the same order LabelsParser reads
         * them.
         */
        public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Label.key)
            writer.writeString(RESPONSE_FIELDS[1], this@Label.title)
            writer.writeString(RESPONSE_FIELDS[2], this@Label.subtitle)
        }

        public companion object {
            /**
             * Each field uses one lookup for both its response name and its field name, so none is
             * aliased. All three are non-optional, which matches the forced reads in LabelsParser.
             */
            public val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(responseName = StringLookup.lookup(5489), fieldName = StringLookup.lookup(5489), arguments = null, optional = false, conditions = listOf()),
                ResponseField.forString(responseName = StringLookup.lookup(5490), fieldName = StringLookup.lookup(5490), arguments = null, optional = false, conditions = listOf()),
                ResponseField.forString(responseName = StringLookup.lookup(5491), fieldName = StringLookup.lookup(5491), arguments = null, optional = false, conditions = listOf())
            )
        }
    }

    public companion object {
        /**
         * The document is minified once, when the companion is first used, and queryDocument
         * returns that same string for every instance.
         */
        public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            StringLookup.lookup(24368)
        )
        public val OPERATION_NAME: OperationName = object : OperationName {
            public override fun name(): String = StringLookup.lookup(5573)
        }
    }
}
