/*
 * The budget categories query that InsightsApi.getInsightItems runs and app/graphql's
 * BudgetCategoryWriter/BudgetCategoryRefWriter write back. No file of the tree holds it: it is
 * written from those callers (Data.categories; Category2 as typename, categoryId, categoryName and
 * the budget object, the same layout as the Budget fragment; Budget2 as typename and the
 * DisplayBalanceFields fragment). Its response names are the property names; its document asks for
 * those fields.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.fragment.DisplayBalanceFields
import app.graphql.BudgetCategoryWriter
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class GetBudgetCategoriesQuery : Query<GetBudgetCategoriesQuery.Data, GetBudgetCategoriesQuery.Data, Operation.Variables> {
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader.readList(Data.FIELDS[0]) { item -> item.readObject { Category2.read(it) } }!!.map { it!! })
    }
    override fun wrapData(data: Data?): Data? = data
    override fun name(): OperationName = OPERATION_NAME
    override fun operationId(): String = OPERATION_ID

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    data class Data(val categories: List<Category2>) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(FIELDS[0], categories) { items, listWriter ->
                items?.forEach { listWriter.writeObject(BudgetCategoryWriter(it)) }
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("categories", "categories", null, false, null))
        }
    }

    data class Category2(val typename: String, val categoryId: String, val categoryName: String, val budget: Budget2) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("categoryId", "categoryId", null, false, null),
                ResponseField.forString("categoryName", "categoryName", null, false, null),
                ResponseField.forObject("budget", "budget", null, false, null)
            )

            fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Category2 = Category2(
                typename = reader.readString(FIELDS[0])!!,
                categoryId = reader.readString(FIELDS[1])!!,
                categoryName = reader.readString(FIELDS[2])!!,
                budget = reader.readObject<Budget2>(FIELDS[3]) { budget ->
                    Budget2(
                        typename = budget.readString(Budget2.FIELDS[0])!!,
                        fragments = Budget2.Fragments(budget.readFragment<DisplayBalanceFields>(Budget2.Fragments.FIELDS[0]) { DisplayBalanceFields.map(it) }!!)
                    )
                }!!
            )
        }
    }

    data class Budget2(val typename: String, val fragments: Fragments) {
        data class Fragments(val displayBalanceFields: DisplayBalanceFields) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null))
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query GetBudgetCategories { categories { __typename categoryId categoryName budget { __typename ...DisplayBalanceFields } } }"
        )
        val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetBudgetCategories"
        }
    }
}
