/*
 * The statement-delivery mutation, in the shape of the Apollo 2.5.14 operations generated beside it
 * (GetStatementSubscriptionsQuery, core_network's SsoTokenQuery). No file of the tree declares it:
 * its one variable is the SubscriptionPreferenceInput that ProfileApi passes, its result the
 * fields that UpdateSubscriptionPreferencesDataReader reads, in that order, named as the reader
 * names them. The document is built from these fields only.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.type.SubscriptionPreferenceInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class UpdateSubscriptionPreferencesMutation(
  val input: SubscriptionPreferenceInput
) : Mutation<UpdateSubscriptionPreferencesMutation.Data, UpdateSubscriptionPreferencesMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("input" to input)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject(Data.RESPONSE_FIELDS[0], UpdateSubscriptionPreferencesDataReader())!!)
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
    val updateSubscriptionPreferences: UpdateSubscriptionPreferences
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], updateSubscriptionPreferences.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("updateSubscriptionPreferences", "updateSubscriptionPreferences",
              mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), false, null))
    }
  }

  data class UpdateSubscriptionPreferences(
    val _typename: String,
    val type: String?,
    val name: String?,
    val remarks: String?,
    val status: String?,
    val statusUpdate: Boolean?,
    val statementPreferencesEnabled: Boolean?,
    val emailAddressDevice: String?,
    val emailAddressDeviceCode: String?,
    val emailAddressKeyed: String?,
    val emailAddressKeyedCode: String?,
    val mobileNumberDevice: String?,
    val mobileNumberDeviceCode: String?,
    val mobileNumberKeyed: String?,
    val mobileNumberKeyedCode: Boolean?,
    val remarksEmail: String?,
    val remarksSms: String?,
    val statementPreferencesEnabledSms: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], _typename)
      writer.writeString(RESPONSE_FIELDS[1], type)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], remarks)
      writer.writeString(RESPONSE_FIELDS[4], status)
      writer.writeBoolean(RESPONSE_FIELDS[5], statusUpdate)
      writer.writeBoolean(RESPONSE_FIELDS[6], statementPreferencesEnabled)
      writer.writeString(RESPONSE_FIELDS[7], emailAddressDevice)
      writer.writeString(RESPONSE_FIELDS[8], emailAddressDeviceCode)
      writer.writeString(RESPONSE_FIELDS[9], emailAddressKeyed)
      writer.writeString(RESPONSE_FIELDS[10], emailAddressKeyedCode)
      writer.writeString(RESPONSE_FIELDS[11], mobileNumberDevice)
      writer.writeString(RESPONSE_FIELDS[12], mobileNumberDeviceCode)
      writer.writeString(RESPONSE_FIELDS[13], mobileNumberKeyed)
      writer.writeBoolean(RESPONSE_FIELDS[14], mobileNumberKeyedCode)
      writer.writeString(RESPONSE_FIELDS[15], remarksEmail)
      writer.writeString(RESPONSE_FIELDS[16], remarksSms)
      writer.writeBoolean(RESPONSE_FIELDS[17], statementPreferencesEnabledSms)
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("remarks", "remarks", null, true, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forBoolean("statusUpdate", "statusUpdate", null, true, null),
          ResponseField.forBoolean("statementPreferencesEnabled", "statementPreferencesEnabled", null, true, null),
          ResponseField.forString("emailAddressDevice", "emailAddressDevice", null, true, null),
          ResponseField.forString("emailAddressDeviceCode", "emailAddressDeviceCode", null, true, null),
          ResponseField.forString("emailAddressKeyed", "emailAddressKeyed", null, true, null),
          ResponseField.forString("emailAddressKeyedCode", "emailAddressKeyedCode", null, true, null),
          ResponseField.forString("mobileNumberDevice", "mobileNumberDevice", null, true, null),
          ResponseField.forString("mobileNumberDeviceCode", "mobileNumberDeviceCode", null, true, null),
          ResponseField.forString("mobileNumberKeyed", "mobileNumberKeyed", null, true, null),
          ResponseField.forBoolean("mobileNumberKeyedCode", "mobileNumberKeyedCode", null, true, null),
          ResponseField.forString("remarksEmail", "remarksEmail", null, true, null),
          ResponseField.forString("remarksSms", "remarksSms", null, true, null),
          ResponseField.forBoolean("statementPreferencesEnabledSms", "statementPreferencesEnabledSms", null, true, null))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation UpdateSubscriptionPreferences(${'$'}input: SubscriptionPreferenceInput!) {
          updateSubscriptionPreferences(input: ${'$'}input) {
            __typename type name remarks status statusUpdate statementPreferencesEnabled emailAddressDevice emailAddressDeviceCode emailAddressKeyed emailAddressKeyedCode mobileNumberDevice mobileNumberDeviceCode mobileNumberKeyed mobileNumberKeyedCode remarksEmail remarksSms statementPreferencesEnabledSms
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateSubscriptionPreferences"
    }
  }
}
