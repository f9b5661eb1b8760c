/*
 * Describes a GraphQL query for past statements and turns its JSON response into nested data
 * classes. Each of the four optional variables is sent only when it is defined, through both
 * valueMap and the input marshaller. The request body is built by OperationRequestBodyComposer from this object
 * and the QUERY_DOCUMENT constant. DataParser walks the response with a ResponseReader: it reads
 * the list, then each statement, its subscription settings, the preference and finally the
 * StatementPreference fragment. Each read uses the RESPONSE_FIELDS entry at a fixed index in the
 * matching nested class.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import marshaller.GetPastStatementMarshaller
import com.apollographql.apollo.api.Input as Optional
import statement.preference.StatementPreference as FragmentStatementPreference
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Each argument is an Optional whose defined flag separates an omitted variable from one sent
 * explicitly as null.
 */
class GetPastStatementsQuery(
  val accountId: Optional<String?>,
  val year: Optional<Int?>,
  val currencyCode: Optional<String?>,
  val accountNumber: Optional<String?>
) : Query<GetPastStatementsQuery.Data, GetPastStatementsQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): com.apollographql.apollo.api.Response<Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Transient
  private val variablesImpl: Operation.Variables =
      object : Operation.Variables() {
    // Builds a fresh map holding only defined variables. For example, accountId = Optional(null,
    // true) with the rest undefined gives {"accountId": null}, and year is left out entirely.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      if (this@GetPastStatementsQuery.accountId.defined) {
        result["accountId"] = this@GetPastStatementsQuery.accountId.value
      }
      if (this@GetPastStatementsQuery.year.defined) {
        result["year"] = this@GetPastStatementsQuery.year.value
      }
      if (this@GetPastStatementsQuery.currencyCode.defined) {
        result["currencyCode"] = this@GetPastStatementsQuery.currencyCode.value
      }
      if (this@GetPastStatementsQuery.accountNumber.defined) {
        result["accountNumber"] = this@GetPastStatementsQuery.accountNumber.value
      }
      return result
    }

    // Writes the same keys as valueMap, with a typed writer per variable, so the two must be kept
    // in step. The keys also have to match the variable names declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@GetPastStatementsQuery.accountId.defined) {
        writer.writeString("accountId", this@GetPastStatementsQuery.accountId.value)
      }
      if (this@GetPastStatementsQuery.year.defined) {
        writer.writeInt("year", this@GetPastStatementsQuery.year.value)
      }
      if (this@GetPastStatementsQuery.currencyCode.defined) {
        writer.writeString("currencyCode", this@GetPastStatementsQuery.currencyCode.value)
      }
      if (this@GetPastStatementsQuery.accountNumber.defined) {
        writer.writeString("accountNumber", this@GetPastStatementsQuery.accountNumber.value)
      }
    }
  }

  /**
   * Returns the same minified string on every call; it is built once when the companion object
   * initialises.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * Forwards both flags and the scalar adapters unchanged to OperationRequestBodyComposer, passing this query
   * as the operation so its document and variables can be read from it.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument
  ,
    scalarTypeAdapters = scalarTypeAdapters)

  override fun operationId(): String = "14a9486305bca778857fd1d4f69377498600917e476e84e417b8e937cf426263"

  override fun variables(): Operation.Variables = variablesImpl
  /**
   * The data is its own wrapper: it is returned as given, null included.
   */
  override fun wrapData(operationData: GetPastStatementsQuery.Data?): GetPastStatementsQuery.Data? =
      operationData
  override fun responseFieldMapper(): ResponseFieldMapper<GetPastStatementsQuery.Data> =
      GetPastStatementsQuery.DataParser()

  override fun name(): OperationName = OPERATION_NAME

  /**
   * With every variable undefined, valueMap returns an empty map and the marshaller writes
   * nothing, so the server gets no arguments.
   */
  constructor(): this(
    accountId = Optional.absent(),
    year = Optional.absent(),
    currencyCode = Optional.absent(),
    accountNumber = Optional.absent()
  )

  /**
   * Combines the four Optionals with the usual multiply-by-31 scheme, matching the fields compared
   * in equals. variablesImpl is left out of both.
   */
  override fun hashCode(): Int {
    var result = accountId.hashCode()
    result = 31 * result + year.hashCode()
    result = 31 * result + currencyCode.hashCode()
    result = 31 * result + accountNumber.hashCode()
    return result
  }

  override fun toString(): String =
      "GetPastStatementsQuery(accountId=$accountId, year=$year, currencyCode=$currencyCode, accountNumber=$accountNumber)"

  /**
   * Two queries are equal when all four Optionals are equal, so two instances built with the
   * no-argument constructor compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is GetPastStatementsQuery) return false
    if (this.accountId != other.accountId) return false
    if (this.year != other.year) return false
    if (this.currencyCode != other.currencyCode) return false
    return this.accountNumber == other.accountNumber
  }

  /**
   * Both the list and each element may be null, mirroring the optional list field declared in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val getPastStatements: List<GetPastStatement?>?
  ) : Operation.Data {
    /**
     * Writes the list under RESPONSE_FIELDS[0]. Each non-null statement is wrapped in a
     * GetPastStatementMarshaller, and a null element is written as a null item, so list positions
     * are kept.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.getPastStatements) { it, listItemWriter ->
        it?.forEach { listItemWriter.writeObject(it?.let{ GetPastStatementMarshaller(it) }) }
      }
    }

    companion object {
      /**
       * Each argument entry is a Variable reference whose variableName must equal a key produced
       * by valueMap. Otherwise the field would be bound to a variable that is never supplied.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList(
          responseName = "getPastStatements",
          fieldName = "getPastStatements",
          arguments = mapOf(
            "accountId" to mapOf(
              "kind" to "Variable",
              "variableName" to "accountId"
            ),
            "year" to mapOf(
              "kind" to "Variable",
              "variableName" to "year"
            ),
            "currencyCode" to mapOf(
              "kind" to "Variable",
              "variableName" to "currencyCode"
            ),
            "accountNumber" to mapOf(
              "kind" to "Variable",
              "variableName" to "accountNumber"
            )
          ),
          optional = true,
          conditions = listOf()
        )
      )
    }
  }

  /**
   * Properties appear in the same order as RESPONSE_FIELDS, and DataParser reads them by index 0
   * to 6.
   */
  data class GetPastStatement(
    val __typename: String,
    val accountId: String?,
    val productName: String?,
    val productType: String?,
    val statementType: String?,
    val currencyCode: String?,
    val accountSubscriptionSettings: AccountSubscriptionSettings?
  ) {
    companion object {
      /**
       * Index 0 is __typename, the only entry marked non-optional. DataParser applies !! to it, so
       * a null value there throws a NullPointerException.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("accountId", "accountId", null, true, null),
        ResponseField.forString("productName", "productName", null, true, null),
        ResponseField.forString("productType", "productType", null, true, null),
        ResponseField.forString("statementType", "statementType", null, true, null),
        ResponseField.forString("currencyCode", "currencyCode", null, true, null),
        ResponseField.forObject("accountSubscriptionSettings", "accountSubscriptionSettings", null, true, null)
      )
    }
  }

  /**
   * Unlike its siblings, statementPreference is non-nullable, and DataParser enforces this with !!
   * on the nested object read.
   */
  data class AccountSubscriptionSettings(
    val __typename: String,
    val firstTimeRegisteration: Boolean?,
    val iseAdviceEnable: Boolean?,
    val statementPreference: StatementPreference
  ) {
    companion object {
      /**
       * Indexes 1 and 2 are read with readBoolean and index 3 with readObject; changing the order
       * here shifts every read in DataParser.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("firstTimeRegisteration", "firstTimeRegisteration", null, true, null),
        ResponseField.forBoolean("iseAdviceEnable", "iseAdviceEnable", null, true, null),
        ResponseField.forObject("statementPreference", "statementPreference", null, false, null)
      )
    }
  }

  /**
   * Holds only the typename and a Fragments wrapper; the preference values themselves live in
   * fragment.StatementPreference.
   */
  data class StatementPreference(
    val __typename: String,
    val fragments: Fragments
  ) {
    companion object {
      /**
       * DataParser reads only index 0 from this array.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    /**
     * Wraps the fragment so that the spread StatementPreference fields in the query document map
     * to a single object.
     */
    data class Fragments(
      val statementPreference: FragmentStatementPreference
    ) {
      companion object {
        /**
         * A FRAGMENT field keyed on __typename, which DataParser passes to readFragment to build
         * fragment.StatementPreference.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = listOf()
          )
        )
      }
    }
  }

  /**
   * Stateless mapper returned by responseFieldMapper; a new instance is made on every call.
   */
  class DataParser : ResponseFieldMapper<GetPastStatementsQuery.Data> {
    /**
     * Builds the result in one nested expression. Each level reads its fields by the index of its
     * own RESPONSE_FIELDS array, so the nesting follows the selection sets in QUERY_DOCUMENT.
     */
    override fun map(reader: ResponseReader): GetPastStatementsQuery.Data = GetPastStatementsQuery.Data(
      getPastStatements = reader.readList(GetPastStatementsQuery.Data.RESPONSE_FIELDS[0]) {
        // Each list element is read as an object; a null element goes into the list as null rather
        // than stopping the parse.
        it.readObject<GetPastStatementsQuery.GetPastStatement> { reader ->
          GetPastStatementsQuery.GetPastStatement(
            __typename = reader.readString(GetPastStatement.RESPONSE_FIELDS[0])!!,
            accountId = reader.readString(GetPastStatement.RESPONSE_FIELDS[1]),
            productName = reader.readString(GetPastStatement.RESPONSE_FIELDS[2]),
            productType = reader.readString(GetPastStatement.RESPONSE_FIELDS[3]),
            statementType = reader.readString(GetPastStatement.RESPONSE_FIELDS[4]),
            currencyCode = reader.readString(GetPastStatement.RESPONSE_FIELDS[5]),
            accountSubscriptionSettings = reader.readObject<AccountSubscriptionSettings>(GetPastStatement.RESPONSE_FIELDS[6])
                { reader ->
              GetPastStatementsQuery.AccountSubscriptionSettings(
                  __typename = reader.readString(AccountSubscriptionSettings.RESPONSE_FIELDS[0])!!,
                  firstTimeRegisteration = reader.readBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[1]),
                  iseAdviceEnable = reader.readBoolean(AccountSubscriptionSettings.RESPONSE_FIELDS[2]),
                  statementPreference = reader.readObject<StatementPreference>(AccountSubscriptionSettings.RESPONSE_FIELDS[3]) {
                        // The fragment is read with positional arguments, at indexes 0 to 13 of
                        // its own field array. A null result from readFragment, or from this
                        // object read, throws through !!.
                        reader ->
                  GetPastStatementsQuery.StatementPreference(
                      __typename = reader.readString(StatementPreference.RESPONSE_FIELDS[0])!!,
                      fragments = GetPastStatementsQuery.StatementPreference.Fragments(
                          statementPreference =
                          reader.readFragment<FragmentStatementPreference>(StatementPreference.Fragments.RESPONSE_FIELDS[0]) { reader ->
                                  FragmentStatementPreference(
                                    reader.readString(FragmentStatementPreference.responseFields[0])!!,
                                    reader.readString(FragmentStatementPreference.responseFields[1]),
                                    reader.readString(FragmentStatementPreference.responseFields[2]),
                                    reader.readString(FragmentStatementPreference.responseFields[3]),
                                    reader.readString(FragmentStatementPreference.responseFields[4]),
                                    reader.readBoolean(FragmentStatementPreference.responseFields[5]),
                                    reader.readBoolean(FragmentStatementPreference.responseFields[6]),
                                    reader.readString(FragmentStatementPreference.responseFields[7]),
                                    reader.readString(FragmentStatementPreference.responseFields[8]),
                                    reader.readString(FragmentStatementPreference.responseFields[9]),
                                    reader.readString(FragmentStatementPreference.responseFields[10]),
                                    reader.readString(FragmentStatementPreference.responseFields[11]),
                                    reader.readBoolean(FragmentStatementPreference.responseFields[12]),
                                    reader.readString(FragmentStatementPreference.responseFields[13])
                                  )
                            }!!
                      )
                    )
                  }!!
                )
              }
          )
        }
      }
    )
  }

  /**
   * Holds the shared constants, initialised once per class load.
   */
  companion object {
    /**
     * The operation text is joined with the fragment definition, and the whole string is minified
     * once. The fragment's fields must line up with the fourteen reads in DataParser.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query getPastStatements(${'$'}accountId: String, ${'$'}year: Int, ${'$'}currencyCode: String, ${'$'}accountNumber: String) {
        |  getPastStatements(accountId: ${'$'}accountId, year: ${'$'}year, currencyCode: ${'$'}currencyCode, accountNumber: ${'$'}accountNumber) {
        |    __typename
        |    accountId
        |    productName
        |    productType
        |    statementType
        |    currencyCode
        |    accountSubscriptionSettings {
        |      __typename
        |      firstTimeRegisteration
        |      iseAdviceEnable
        |      statementPreference {
        |        __typename
        |        ... StatementPreference
        |      }
        |    }
        |  }
        |}
        """.trimMargin() +
        "\nfragment StatementPreference on StatementPreference {\n" +
        "  __typename\n" +
        "  id\n" +
        "  accountId\n" +
        "  productName\n" +
        "  currencyCode\n" +
        "  electronicStatementEnabled\n" +
        "  paperStatementEnabled\n" +
        "  accountNumber\n" +
        "  accountIndex\n" +
        "  statementType\n" +
        "  statementTypeDesc\n" +
        "  deliveryTypeDescription\n" +
        "  isESaver\n" +
        "  accountCode\n" +
        "}")
    /**
     * The name returned here matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getPastStatements"
    }
  }
}
