/*
 * The biller-category query, in the shape of the Apollo 2.5.14 operations generated beside it
 * (its neighbour GetBillTypeQuery). No file of the tree declares it: DalnoToApi passes the params
 * and the return choice type; its variables are written by GetMerchantCategoryVariables, which
 * also sends `service` and `type` (no caller gives them, so they stay null). The result is the
 * `categories` list that DalnoToApi filters by name, each with the choices whose common choice
 * DalnoToRepoImpl turns into merchant types (Category2 is the dataset that
 * GetMerchantCategoryDatasetMarshaller writes; the choice and common-choice marshallers are those
 * of app.payments.writer). The document is built from these fields only.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.GetMerchantCategoryVariables
import app.payments.writer.MerchantCategoryQueryDataMarshaller
import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.type.ChoiceType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class GetMerchantCategoryQuery(
  val params: Input<Any>,
  val returnChoiceType: ChoiceType
) : Query<GetMerchantCategoryQuery.Data, GetMerchantCategoryQuery.Data, Operation.Variables> {
  val service: String? = null

  val type: String? = null

  @Transient
  private val variables: Operation.Variables = GetMerchantCategoryVariables(this)

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readList(Data.FIELDS[0]) { item ->
      item.readObject { Category2.read(it) }
    }!!.map { it!! })
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val categories: List<Category2>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(FIELDS[0], categories) { list, item ->
        list?.forEach { item.writeObject(GetMerchantCategoryDatasetMarshaller(it)) }
      }
    }

    companion object {
      private val VARIABLES = listOf("service", "type", "params", "returnChoiceType")

      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("categories", "categories",
              VARIABLES.associateWith { mapOf("kind" to "Variable", "variableName" to it) }, false, null))
    }
  }

  data class Category2(
    val id: String,
    val name: String,
    val choices: List<Choice>
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forList("choices", "choices", null, false, null))

      fun read(reader: ResponseReader): Category2 = Category2(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1])!!,
          reader.readList(FIELDS[2]) { item -> item.readObject { Choice.read(it) } }!!.map { it!! })
    }
  }

  data class Choice(
    val choiceId: String,
    val commonChoice: CommonChoice?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("choiceId", "choiceId", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("CommonChoice")))))

      fun read(reader: ResponseReader): Choice = Choice(
          reader.readString(FIELDS[0])!!,
          reader.readFragment(FIELDS[1]) { r ->
            CommonChoice(
                r.readString(CommonChoice.FIELDS[0])!!,
                r.readString(CommonChoice.FIELDS[1])!!,
                r.readString(CommonChoice.FIELDS[2])!!,
                r.readString(CommonChoice.FIELDS[3]))
          })
    }
  }

  data class CommonChoice(
    val id: String,
    val title: String,
    val subtitle: String,
    val iconUrl: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("id", "id", null, false, null),
          ResponseField.forString("title", "title", null, false, null),
          ResponseField.forString("subtitle", "subtitle", null, false, null),
          ResponseField.forString("iconUrl", "iconUrl", null, true, null))
    }
  }

  // Writes every choice of a list through its own marshaller
  internal object ChoiceListWriter : (List<Choice>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<Choice>?, listItemWriter: ResponseWriter.ListItemWriter) {
      list?.forEach { choice ->
        listItemWriter.writeObject(MerchantCategoryQueryDataMarshaller(choice))
      }
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query GetMerchantCategory(${'$'}service: String, ${'$'}type: String, ${'$'}params: FormQueryParam, ${'$'}returnChoiceType: ChoiceType!) {
          categories(service: ${'$'}service, type: ${'$'}type, params: ${'$'}params, returnChoiceType: ${'$'}returnChoiceType) {
            id name choices { choiceId ... on CommonChoice { id title subtitle iconUrl } }
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetMerchantCategory"
    }
  }
}
