/*
 * The payee-details query, in the shape of the Apollo 2.5.14 operations generated beside it
 * (UpdateSubscriptionPreferencesMutation, InsightsStatusQuery). No file of the tree declares it:
 * its one variable is the account (refinement id) that BasePayeeApi.getPayeeDetails passes, its
 * result the `paymentDetails` object with the fields BasePayeeApi copies into a PayeeEntity,
 * named and typed as it reads them. The document is built from these fields only.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class PaymentAccountQuery(
  val account: String
) : Query<PaymentAccountQuery.Data, PaymentAccountQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("account" to account)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("account", account)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject(Data.FIELDS[0]) { PaymentDetails.read(it) }!!)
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
    val paymentDetails: PaymentDetails
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], paymentDetails.marshaller())
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("paymentDetails", "paymentDetails",
              mapOf("account" to mapOf("kind" to "Variable", "variableName" to "account")), false, null))
    }
  }

  data class PaymentDetails(
    val __typename: String,
    val internalIdentifier: String,
    val number: String?,
    val code: String?,
    val perm: String?,
    val ui: String?,
    val active: Boolean?,
    val enrollSequence: String?,
    val enrollTxpId: String?,
    val firstName: String?,
    val lastName: String?,
    val mobileNumber: String?,
    val email: String?,
    val streetAddress: String?,
    val country: String?,
    val transferType: String?,
    val token: String?,
    val nickname: String?,
    val fullName: String?,
    val maskedNumber: String?,
    val ownership: String?,
    val accept: String?,
    val branchInfo: BranchInfo?,
    val category: String?,
    val isPaymentDeliveryModeSms: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], internalIdentifier)
      writer.writeString(FIELDS[2], number)
      writer.writeString(FIELDS[3], code)
      writer.writeString(FIELDS[4], perm)
      writer.writeString(FIELDS[5], ui)
      writer.writeBoolean(FIELDS[6], active)
      writer.writeString(FIELDS[7], enrollSequence)
      writer.writeString(FIELDS[8], enrollTxpId)
      writer.writeString(FIELDS[9], firstName)
      writer.writeString(FIELDS[10], lastName)
      writer.writeString(FIELDS[11], mobileNumber)
      writer.writeString(FIELDS[12], email)
      writer.writeString(FIELDS[13], streetAddress)
      writer.writeString(FIELDS[14], country)
      writer.writeString(FIELDS[15], transferType)
      writer.writeString(FIELDS[16], token)
      writer.writeString(FIELDS[17], nickname)
      writer.writeString(FIELDS[18], fullName)
      writer.writeString(FIELDS[19], maskedNumber)
      writer.writeString(FIELDS[20], ownership)
      writer.writeString(FIELDS[21], accept)
      writer.writeObject(FIELDS[22], branchInfo?.marshaller())
      writer.writeString(FIELDS[23], category)
      writer.writeBoolean(FIELDS[24], isPaymentDeliveryModeSms)
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("internalIdentifier", "internalIdentifier", null, false, null),
          ResponseField.forString("number", "number", null, true, null),
          ResponseField.forString("code", "code", null, true, null),
          ResponseField.forString("perm", "perm", null, true, null),
          ResponseField.forString("ui", "ui", null, true, null),
          ResponseField.forBoolean("active", "active", null, true, null),
          ResponseField.forString("enrollSequence", "enrollSequence", null, true, null),
          ResponseField.forString("enrollTxpId", "enrollTxpId", null, true, null),
          ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forString("mobileNumber", "mobileNumber", null, true, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("streetAddress", "streetAddress", null, true, null),
          ResponseField.forString("country", "country", null, true, null),
          ResponseField.forString("transferType", "transferType", null, true, null),
          ResponseField.forString("token", "token", null, true, null),
          ResponseField.forString("nickname", "nickname", null, true, null),
          ResponseField.forString("fullName", "fullName", null, true, null),
          ResponseField.forString("maskedNumber", "maskedNumber", null, true, null),
          ResponseField.forString("ownership", "ownership", null, true, null),
          ResponseField.forString("accept", "accept", null, true, null),
          ResponseField.forObject("branchInfo", "branchInfo", null, true, null),
          ResponseField.forString("category", "category", null, true, null),
          ResponseField.forBoolean("isPaymentDeliveryModeSms", "isPaymentDeliveryModeSms", null, true, null))

      fun read(reader: ResponseReader): PaymentDetails = PaymentDetails(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1])!!,
          reader.readString(FIELDS[2]),
          reader.readString(FIELDS[3]),
          reader.readString(FIELDS[4]),
          reader.readString(FIELDS[5]),
          reader.readBoolean(FIELDS[6]),
          reader.readString(FIELDS[7]),
          reader.readString(FIELDS[8]),
          reader.readString(FIELDS[9]),
          reader.readString(FIELDS[10]),
          reader.readString(FIELDS[11]),
          reader.readString(FIELDS[12]),
          reader.readString(FIELDS[13]),
          reader.readString(FIELDS[14]),
          reader.readString(FIELDS[15]),
          reader.readString(FIELDS[16]),
          reader.readString(FIELDS[17]),
          reader.readString(FIELDS[18]),
          reader.readString(FIELDS[19]),
          reader.readString(FIELDS[20]),
          reader.readString(FIELDS[21]),
          reader.readObject(FIELDS[22]) { BranchInfo.read(it) },
          reader.readString(FIELDS[23]),
          reader.readBoolean(FIELDS[24]))
    }
  }

  data class BranchInfo(
    val __typename: String,
    val country: String?,
    val countryCode: String?,
    val bankName: String?,
    val city: String?,
    val state: String?,
    val branch: String?,
    val localClearingCode: String?,
    val swiftCode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], country)
      writer.writeString(FIELDS[2], countryCode)
      writer.writeString(FIELDS[3], bankName)
      writer.writeString(FIELDS[4], city)
      writer.writeString(FIELDS[5], state)
      writer.writeString(FIELDS[6], branch)
      writer.writeString(FIELDS[7], localClearingCode)
      writer.writeString(FIELDS[8], swiftCode)
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("country", "country", null, true, null),
          ResponseField.forString("countryCode", "countryCode", null, true, null),
          ResponseField.forString("bankName", "bankName", null, true, null),
          ResponseField.forString("city", "city", null, true, null),
          ResponseField.forString("state", "state", null, true, null),
          ResponseField.forString("branch", "branch", null, true, null),
          ResponseField.forString("localClearingCode", "localClearingCode", null, true, null),
          ResponseField.forString("swiftCode", "swiftCode", null, true, null))

      fun read(reader: ResponseReader): BranchInfo = BranchInfo(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1]),
          reader.readString(FIELDS[2]),
          reader.readString(FIELDS[3]),
          reader.readString(FIELDS[4]),
          reader.readString(FIELDS[5]),
          reader.readString(FIELDS[6]),
          reader.readString(FIELDS[7]),
          reader.readString(FIELDS[8]))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query PaymentAccount(${'$'}account: String!) {
          paymentDetails(account: ${'$'}account) {
            __typename internalIdentifier number code perm ui active enrollSequence enrollTxpId firstName lastName mobileNumber email streetAddress country transferType token nickname fullName maskedNumber ownership accept
            branchInfo { __typename country countryCode bankName city state branch localClearingCode swiftCode }
            category isPaymentDeliveryModeSms
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PaymentAccount"
    }
  }
}
