/*
 * The local-payee mutation, in the shape of the Apollo 2.5.14 operations generated beside it
 * (UpdateSubscriptionPreferencesMutation). No file of the tree declares it and no caller builds
 * it, so it takes no variables; its result is the `createPayee` object that
 * CreateLocalPayeeCreatePayee reads, with the fields in that reader's order (payeeBillName
 * required). The document is built from these fields only.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.Mutation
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

class CreateLocalPayeeMutation : Mutation<CreateLocalPayeeMutation.Data, CreateLocalPayeeMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject(Data.FIELDS[0]) { CreateLocalPayeeCreatePayee(it) }!!)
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
      writer.writeObject(FIELDS[0], createPayee.marshaller())
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("createPayee", "createPayee", null, false, null))
    }
  }

  data class CreatePayee(
    val __typename: String,
    val actualInvoiceRequired: String?,
    val actualInvoiceRequiredMessage: String?,
    val displayName: String?,
    val id: String?,
    val payeeAddressFlowSelectionText: String?,
    val payeeBillName: String,
    val payeeContactId: String?,
    val payeeMaskedAccountNumber: String?,
    val payeePreferredForeignCurrency: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], actualInvoiceRequired)
      writer.writeString(FIELDS[2], actualInvoiceRequiredMessage)
      writer.writeString(FIELDS[3], displayName)
      writer.writeString(FIELDS[4], id)
      writer.writeString(FIELDS[5], payeeAddressFlowSelectionText)
      writer.writeString(FIELDS[6], payeeBillName)
      writer.writeString(FIELDS[7], payeeContactId)
      writer.writeString(FIELDS[8], payeeMaskedAccountNumber)
      writer.writeString(FIELDS[9], payeePreferredForeignCurrency)
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("actualInvoiceRequired", "actualInvoiceRequired", null, true, null),
          ResponseField.forString("actualInvoiceRequiredMessage", "actualInvoiceRequiredMessage", null, true, null),
          ResponseField.forString("displayName", "displayName", null, true, null),
          ResponseField.forString("id", "id", null, true, null),
          ResponseField.forString("payeeAddressFlowSelectionText", "payeeAddressFlowSelectionText", null, true, null),
          ResponseField.forString("payeeBillName", "payeeBillName", null, false, null),
          ResponseField.forString("payeeContactId", "payeeContactId", null, true, null),
          ResponseField.forString("payeeMaskedAccountNumber", "payeeMaskedAccountNumber", null, true, null),
          ResponseField.forString("payeePreferredForeignCurrency", "payeePreferredForeignCurrency", null, true, null))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation CreateLocalPayee {
          createPayee {
            __typename actualInvoiceRequired actualInvoiceRequiredMessage displayName id payeeAddressFlowSelectionText payeeBillName payeeContactId payeeMaskedAccountNumber payeePreferredForeignCurrency
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateLocalPayee"
    }
  }
}
