/*
 * The payments history query, in the shape of the Apollo 2.5.14 operations generated beside it
 * (UpdateSubscriptionPreferencesMutation, InsightsStatusQuery). No file of the tree declares it:
 * its one variable is the SearchHistoryInput that TransactionsHistoryApi passes, its result the
 * `transactions` list. RemoteTransactionHistory holds first the fields its marshaller
 * (TransactionDetailsWriter) writes, in that order, then those that TransactionsRepositoryImpl's
 * mapper reads besides; the nested amounts, dates, recurrence and extra info likewise (their
 * writers in app.payments.writer). The document is built from these fields only.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.TransactionDetailsWriter
import com.apollographql.apollo.api.Input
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
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.Frequency
import com.sc.core_network.apollo.type.SearchHistoryInput
import com.sc.core_network.apollo.type.SubTransferType
import com.sc.core_network.apollo.type.TransactionStatus
import com.sc.core_network.apollo.type.TransferType
import java.math.BigDecimal
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class GetTransactionsHistoryQuery(
  val searchHistoryInput: Input<SearchHistoryInput> = Input.absent()
) : Query<GetTransactionsHistoryQuery.Data, GetTransactionsHistoryQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (searchHistoryInput.defined) this["searchHistoryInput"] = searchHistoryInput.value
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      if (searchHistoryInput.defined) {
        writer.writeObject("searchHistoryInput", searchHistoryInput.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readList(Data.FIELDS[0]) { item ->
      item.readObject { RemoteTransactionHistory.read(it) }
    }?.map { it!! })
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
    val transactions: List<RemoteTransactionHistory>?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(FIELDS[0], transactions) { list, item ->
        list?.forEach { item.writeObject(TransactionDetailsWriter(it)) }
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("transactions", "transactions",
              mapOf("searchHistoryInput" to mapOf("kind" to "Variable", "variableName" to "searchHistoryInput")), true, null))
    }
  }

  data class RemoteTransactionHistory(
    val typename: String,
    val transferType: TransferType,
    val subTransferType: SubTransferType,
    val reference: String?,
    val description: String?,
    val fromAccount: String?,
    val toAccount: String?,
    val payeeName: String?,
    val senderName: String?,
    val note: String?,
    val dateOfTransfer: DateOfTransfer,
    val status: TransactionStatus?,
    val txnAmount: TxnAmount?,
    val debitAmount: DebitAmount?,
    val creditAmount: CreditAmount?,
    val channel: String?,
    val method: String?,
    val chargeAmount: ChargeAmount?,
    val reason: String?,
    val referenceNumber: String?,
    val category: String?,
    val label: String?,
    val recurrence: Recurrence?,
    val bauAdditionalInfo: BauAdditionalInfo?,
    val payerAccountName: String?,
    val payerAccountNumber: String?,
    val payeeAccountName: String?,
    val payeeAccountNumber: String?,
    val payeeBankName: String?,
    val payeeBankCode: String?,
    val notes: String?,
    val memo: String?,
    val refId: String?,
    val fxRate: String?,
    val paidBy: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("transferType", "transferType", null, false, null),
          ResponseField.forEnum("subTransferType", "subTransferType", null, false, null),
          ResponseField.forString("reference", "reference", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("fromAccount", "fromAccount", null, true, null),
          ResponseField.forString("toAccount", "toAccount", null, true, null),
          ResponseField.forString("payeeName", "payeeName", null, true, null),
          ResponseField.forString("senderName", "senderName", null, true, null),
          ResponseField.forString("note", "note", null, true, null),
          ResponseField.forObject("dateOfTransfer", "dateOfTransfer", null, false, null),
          ResponseField.forEnum("status", "status", null, true, null),
          ResponseField.forObject("txnAmount", "txnAmount", null, true, null),
          ResponseField.forObject("debitAmount", "debitAmount", null, true, null),
          ResponseField.forObject("creditAmount", "creditAmount", null, true, null),
          ResponseField.forString("channel", "channel", null, true, null),
          ResponseField.forString("method", "method", null, true, null),
          ResponseField.forObject("chargeAmount", "chargeAmount", null, true, null),
          ResponseField.forString("reason", "reason", null, true, null),
          ResponseField.forString("referenceNumber", "referenceNumber", null, true, null),
          ResponseField.forString("category", "category", null, true, null),
          ResponseField.forString("label", "label", null, true, null),
          ResponseField.forObject("recurrence", "recurrence", null, true, null),
          ResponseField.forObject("bauAdditionalInfo", "bauAdditionalInfo", null, true, null),
          ResponseField.forString("payerAccountName", "payerAccountName", null, true, null),
          ResponseField.forString("payerAccountNumber", "payerAccountNumber", null, true, null),
          ResponseField.forString("payeeAccountName", "payeeAccountName", null, true, null),
          ResponseField.forString("payeeAccountNumber", "payeeAccountNumber", null, true, null),
          ResponseField.forString("payeeBankName", "payeeBankName", null, true, null),
          ResponseField.forString("payeeBankCode", "payeeBankCode", null, true, null),
          ResponseField.forString("notes", "notes", null, true, null),
          ResponseField.forString("memo", "memo", null, true, null),
          ResponseField.forString("refId", "refId", null, true, null),
          ResponseField.forString("fxRate", "fxRate", null, true, null),
          ResponseField.forString("paidBy", "paidBy", null, true, null))

      fun read(reader: ResponseReader): RemoteTransactionHistory = RemoteTransactionHistory(
          reader.readString(FIELDS[0])!!,
          TransferType.safeValueOf(reader.readString(FIELDS[1])!!),
          SubTransferType.safeValueOf(reader.readString(FIELDS[2])!!),
          reader.readString(FIELDS[3]),
          reader.readString(FIELDS[4]),
          reader.readString(FIELDS[5]),
          reader.readString(FIELDS[6]),
          reader.readString(FIELDS[7]),
          reader.readString(FIELDS[8]),
          reader.readString(FIELDS[9]),
          reader.readObject(FIELDS[10]) { DateOfTransfer(it.readString(DateOfTransfer.FIELDS[0])!!, it.readCustomType(DateOfTransfer.FIELDS[1] as ResponseField.CustomTypeField)) }!!,
          reader.readString(FIELDS[11])?.let { TransactionStatus.safeValueOf(it) },
          reader.readObject(FIELDS[12]) { TxnAmount(it.readString(TxnAmount.FIELDS[0])!!, it.readCustomType(TxnAmount.FIELDS[1] as ResponseField.CustomTypeField), CurrencyCode.safeValueOf(it.readString(TxnAmount.FIELDS[2])!!)) },
          reader.readObject(FIELDS[13]) { DebitAmount(it.readString(DebitAmount.FIELDS[0])!!, it.readCustomType(DebitAmount.FIELDS[1] as ResponseField.CustomTypeField), CurrencyCode.safeValueOf(it.readString(DebitAmount.FIELDS[2])!!)) },
          reader.readObject(FIELDS[14]) { CreditAmount(it.readString(CreditAmount.FIELDS[0])!!, it.readCustomType(CreditAmount.FIELDS[1] as ResponseField.CustomTypeField), CurrencyCode.safeValueOf(it.readString(CreditAmount.FIELDS[2])!!)) },
          reader.readString(FIELDS[15]),
          reader.readString(FIELDS[16]),
          reader.readObject(FIELDS[17]) { ChargeAmount(it.readString(ChargeAmount.FIELDS[0])!!, it.readCustomType(ChargeAmount.FIELDS[1] as ResponseField.CustomTypeField), CurrencyCode.safeValueOf(it.readString(ChargeAmount.FIELDS[2])!!)) },
          reader.readString(FIELDS[18]),
          reader.readString(FIELDS[19]),
          reader.readString(FIELDS[20]),
          reader.readString(FIELDS[21]),
          reader.readObject(FIELDS[22]) { Recurrence.read(it) },
          reader.readObject(FIELDS[23]) { BauAdditionalInfo.read(it) },
          reader.readString(FIELDS[24]),
          reader.readString(FIELDS[25]),
          reader.readString(FIELDS[26]),
          reader.readString(FIELDS[27]),
          reader.readString(FIELDS[28]),
          reader.readString(FIELDS[29]),
          reader.readString(FIELDS[30]),
          reader.readString(FIELDS[31]),
          reader.readString(FIELDS[32]),
          reader.readString(FIELDS[33]),
          reader.readString(FIELDS[34]))
    }
  }

  data class DateOfTransfer(val typename: String, val date: Long?) {
    companion object {
      val FIELDS: Array<ResponseField> = dateFields()
    }
  }

  data class EndDate(val typename: String, val date: Long?) {
    companion object {
      val FIELDS: Array<ResponseField> = dateFields()
    }
  }

  data class NextExecutionDate(val typename: String, val date: Long?) {
    companion object {
      val FIELDS: Array<ResponseField> = dateFields()
    }
  }

  data class TxnAmount(val typename: String, val amount: BigDecimal?, val currency: CurrencyCode) {
    companion object {
      val FIELDS: Array<ResponseField> = amountFields()
    }
  }

  data class DebitAmount(val typename: String, val amount: BigDecimal?, val currency: CurrencyCode) {
    companion object {
      val FIELDS: Array<ResponseField> = amountFields()
    }
  }

  data class CreditAmount(val typename: String, val amount: BigDecimal?, val currency: CurrencyCode) {
    companion object {
      val FIELDS: Array<ResponseField> = amountFields()
    }
  }

  data class ChargeAmount(val typename: String, val amount: BigDecimal?, val currency: CurrencyCode) {
    companion object {
      val FIELDS: Array<ResponseField> = amountFields()
    }
  }

  data class Recurrence(
    val typename: String,
    val frequency: Frequency,
    val endDate: EndDate?,
    val nextExecutionDate: NextExecutionDate?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("frequency", "frequency", null, false, null),
          ResponseField.forObject("endDate", "endDate", null, true, null),
          ResponseField.forObject("nextExecutionDate", "nextExecutionDate", null, true, null))

      fun read(reader: ResponseReader): Recurrence = Recurrence(
          reader.readString(FIELDS[0])!!,
          Frequency.safeValueOf(reader.readString(FIELDS[1])!!),
          reader.readObject(FIELDS[2]) { EndDate(it.readString(EndDate.FIELDS[0])!!, it.readCustomType(EndDate.FIELDS[1] as ResponseField.CustomTypeField)) },
          reader.readObject(FIELDS[3]) { NextExecutionDate(it.readString(NextExecutionDate.FIELDS[0])!!, it.readCustomType(NextExecutionDate.FIELDS[1] as ResponseField.CustomTypeField)) })
    }
  }

  /**
   * First the fields TransactionWriter writes (it writes amount, limit, threshold, rate and total
   * as booleans), then those TransactionsRepositoryImpl.toTransferDetails reads.
   */
  data class BauAdditionalInfo(
    val typename: String,
    val id: String?,
    val reference: String?,
    val amount: Boolean?,
    val limit: Boolean?,
    val threshold: Boolean?,
    val name: String?,
    val code: String?,
    val description: String?,
    val note: String?,
    val rate: Boolean?,
    val channel: String?,
    val method: String?,
    val fee: String?,
    val total: Boolean?,
    val status: String?,
    val currency: String?,
    val type: String?,
    val category: String?,
    val label: String?,
    val billerType: String?,
    val isCCY: Boolean?,
    val isPayeeDefaultBank: Boolean?,
    val isFPSTransaction: Boolean?,
    val transactionStatusCode: String?,
    val hostStatusCode: String?,
    val hostErrorCode: String?,
    val hostErrorReason: String?,
    val isEcnyTransaction: Boolean?,
    val chargesInd: String?,
    val exchangeRate: String?,
    val payeePaymentType: String?,
    val purposeOfTransfer: String?,
    val recurEndDate: String?,
    val isSkipTransferOnNonBizDay: Boolean?,
    val payeeBankName: String?,
    val endToEndId: String?,
    val fromAccountNumberDisplay: String?,
    val toAccountNumberDisplay: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, true, null),
          ResponseField.forString("reference", "reference", null, true, null),
          ResponseField.forBoolean("amount", "amount", null, true, null),
          ResponseField.forBoolean("limit", "limit", null, true, null),
          ResponseField.forBoolean("threshold", "threshold", null, true, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("code", "code", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("note", "note", null, true, null),
          ResponseField.forBoolean("rate", "rate", null, true, null),
          ResponseField.forString("channel", "channel", null, true, null),
          ResponseField.forString("method", "method", null, true, null),
          ResponseField.forString("fee", "fee", null, true, null),
          ResponseField.forBoolean("total", "total", null, true, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forString("currency", "currency", null, true, null),
          ResponseField.forString("type", "type", null, true, null),
          ResponseField.forString("category", "category", null, true, null),
          ResponseField.forString("label", "label", null, true, null),
          ResponseField.forString("billerType", "billerType", null, true, null),
          ResponseField.forBoolean("isCCY", "isCCY", null, true, null),
          ResponseField.forBoolean("isPayeeDefaultBank", "isPayeeDefaultBank", null, true, null),
          ResponseField.forBoolean("isFPSTransaction", "isFPSTransaction", null, true, null),
          ResponseField.forString("transactionStatusCode", "transactionStatusCode", null, true, null),
          ResponseField.forString("hostStatusCode", "hostStatusCode", null, true, null),
          ResponseField.forString("hostErrorCode", "hostErrorCode", null, true, null),
          ResponseField.forString("hostErrorReason", "hostErrorReason", null, true, null),
          ResponseField.forBoolean("isEcnyTransaction", "isEcnyTransaction", null, true, null),
          ResponseField.forString("chargesInd", "chargesInd", null, true, null),
          ResponseField.forString("exchangeRate", "exchangeRate", null, true, null),
          ResponseField.forString("payeePaymentType", "payeePaymentType", null, true, null),
          ResponseField.forString("purposeOfTransfer", "purposeOfTransfer", null, true, null),
          ResponseField.forString("recurEndDate", "recurEndDate", null, true, null),
          ResponseField.forBoolean("isSkipTransferOnNonBizDay", "isSkipTransferOnNonBizDay", null, true, null),
          ResponseField.forString("payeeBankName", "payeeBankName", null, true, null),
          ResponseField.forString("endToEndId", "endToEndId", null, true, null),
          ResponseField.forString("fromAccountNumberDisplay", "fromAccountNumberDisplay", null, true, null),
          ResponseField.forString("toAccountNumberDisplay", "toAccountNumberDisplay", null, true, null))

      fun read(reader: ResponseReader): BauAdditionalInfo = BauAdditionalInfo(
          reader.readString(FIELDS[0])!!,
          reader.readString(FIELDS[1]),
          reader.readString(FIELDS[2]),
          reader.readBoolean(FIELDS[3]),
          reader.readBoolean(FIELDS[4]),
          reader.readBoolean(FIELDS[5]),
          reader.readString(FIELDS[6]),
          reader.readString(FIELDS[7]),
          reader.readString(FIELDS[8]),
          reader.readString(FIELDS[9]),
          reader.readBoolean(FIELDS[10]),
          reader.readString(FIELDS[11]),
          reader.readString(FIELDS[12]),
          reader.readString(FIELDS[13]),
          reader.readBoolean(FIELDS[14]),
          reader.readString(FIELDS[15]),
          reader.readString(FIELDS[16]),
          reader.readString(FIELDS[17]),
          reader.readString(FIELDS[18]),
          reader.readString(FIELDS[19]),
          reader.readString(FIELDS[20]),
          reader.readBoolean(FIELDS[21]),
          reader.readBoolean(FIELDS[22]),
          reader.readBoolean(FIELDS[23]),
          reader.readString(FIELDS[24]),
          reader.readString(FIELDS[25]),
          reader.readString(FIELDS[26]),
          reader.readString(FIELDS[27]),
          reader.readBoolean(FIELDS[28]),
          reader.readString(FIELDS[29]),
          reader.readString(FIELDS[30]),
          reader.readString(FIELDS[31]),
          reader.readString(FIELDS[32]),
          reader.readString(FIELDS[33]),
          reader.readBoolean(FIELDS[34]),
          reader.readString(FIELDS[35]),
          reader.readString(FIELDS[36]),
          reader.readString(FIELDS[37]),
          reader.readString(FIELDS[38]))
    }
  }

  companion object {
    private fun dateFields(): Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("date", "date", null, true, CustomType.LONG, null))

    private fun amountFields(): Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("amount", "amount", null, true, CustomType.DECIMAL, null),
        ResponseField.forEnum("currency", "currency", null, false, null))

    private fun fieldSet(fields: Array<ResponseField>): String = fields.joinToString(" ") { it.fieldName }

    private val AMOUNT = fieldSet(amountFields())

    private val DATE = fieldSet(dateFields())

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query GetTransactionsHistory(${'$'}searchHistoryInput: SearchHistoryInput) {
          transactions(searchHistoryInput: ${'$'}searchHistoryInput) {
            __typename transferType subTransferType reference description fromAccount toAccount payeeName senderName note
            dateOfTransfer { $DATE } status txnAmount { $AMOUNT } debitAmount { $AMOUNT } creditAmount { $AMOUNT }
            channel method chargeAmount { $AMOUNT } reason referenceNumber category label
            recurrence { __typename frequency endDate { $DATE } nextExecutionDate { $DATE } }
            bauAdditionalInfo { ${fieldSet(BauAdditionalInfo.FIELDS)} }
            payerAccountName payerAccountNumber payeeAccountName payeeAccountNumber payeeBankName payeeBankCode notes memo refId fxRate paidBy
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetTransactionsHistory"
    }
  }
}
