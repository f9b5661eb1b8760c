/*
 * The biller-payee mutation, in the shape of the Apollo 2.5.14 operations generated beside it
 * (UpdateSubscriptionPreferencesMutation). No file of the tree declares it: its one variable is
 * the payee id that DalnoToApi.createDalnoTo passes, its result the `createPayee` object with the
 * fields its marshaller (PaymentDetailsDataMarshaller) writes, in that order, as DalnoToRepoImpl
 * reads them (status is required there). The document is built from these fields only.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.PaymentDetailsDataMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class CreatePayeeMutation(
  val payeeId: String
) : Mutation<CreatePayeeMutation.Data, CreatePayeeMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("payeeId" to payeeId)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("payeeId", payeeId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject(Data.FIELDS[0]) { r ->
      CreatePayee(
          r.readString(CreatePayee.FIELDS[0])!!,
          r.readString(CreatePayee.FIELDS[1]),
          r.readString(CreatePayee.FIELDS[2]),
          r.readString(CreatePayee.FIELDS[3]),
          r.readString(CreatePayee.FIELDS[4]),
          r.readString(CreatePayee.FIELDS[5]),
          r.readString(CreatePayee.FIELDS[6])!!,
          r.readString(CreatePayee.FIELDS[7]),
          r.readString(CreatePayee.FIELDS[8]),
          r.readString(CreatePayee.FIELDS[9]))
    }!!)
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
    val createPayee: CreatePayee
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], PaymentDetailsDataMarshaller(createPayee))
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createPayee", "createPayee",
              mapOf("payeeId" to mapOf("kind" to "Variable", "variableName" to "payeeId")), false, null))
    }
  }

  data class CreatePayee(
    val typename: String,
    val payeeName: String?,
    val bsb: String?,
    val accountNumber: String?,
    val bankName: String?,
    val accountName: String?,
    val status: String,
    val email: String?,
    val phone: String?,
    val reference: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("payeeName", "payeeName", null, true, null),
          ResponseField.forString("bsb", "bsb", null, true, null),
          ResponseField.forString("accountNumber", "accountNumber", null, true, null),
          ResponseField.forString("bankName", "bankName", null, true, null),
          ResponseField.forString("accountName", "accountName", null, true, null),
          ResponseField.forString("status", "status", null, false, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("phone", "phone", null, true, null),
          ResponseField.forString("reference", "reference", null, true, null))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation CreatePayee(${'$'}payeeId: String!) {
          createPayee(payeeId: ${'$'}payeeId) {
            __typename payeeName bsb accountNumber bankName accountName status email phone reference
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreatePayee"
    }
  }
}
