/*
 * Builds a GraphQL query that sends an investment id and a currency code, then turns the response
 * into typed objects. The variables are exposed twice: valueMap gives them as a map, and
 * marshaller writes them as request input. composeRequestBody passes the whole operation to
 * OperationRequestBodyComposer. On the way back, InvestmentCurrencyDetailsQueryMapper reads the
 * single root object. CurrencyDetailsItem reads a string field and then hands the same reader to
 * CurrencyFragments, which reads the InvestmentCurrencyDetails fragment. The marshallers on Data,
 * CurrencyDetailsItem and CurrencyFragments walk that path in reverse, and every field name and
 * text comes from StringLookup by index.
 */
package com.sc.feature_wealth.apollo

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import app.graphql.writers.InvestmentCurrencyDetailsWriter
import com.sc.core_network.apollo.fragment.InvestmentCurrencyDetails
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.ResponseReader

data class GetInvestmentCurrencyDetailsQuery(
  val investmentId: String,
  val currencyCode: CurrencyCode,
) : Query<GetInvestmentCurrencyDetailsQuery.Data, GetInvestmentCurrencyDetailsQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetInvestmentCurrencyDetailsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetInvestmentCurrencyDetailsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetInvestmentCurrencyDetailsQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetInvestmentCurrencyDetailsQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Java serialization skips this anonymous object; the two constructor properties it reads are
   * still serialized with the query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result[StringLookup.get(537)] = investmentId
      // The map holds the CurrencyCode enum itself, while the marshaller below writes only its
      // rawValue string.
      result[StringLookup.get(538)] = currencyCode
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // investmentId goes through the custom ID scalar, so the ScalarTypeAdapters passed to
      // composeRequestBody decide its encoding; currencyCode is written as a plain string.
      return InputFieldMarshaller {
        writer ->
        writer.writeCustom(StringLookup.get(31868), CustomType.ID, investmentId)
        writer.writeString(StringLookup.get(31869), currencyCode.rawValue)
      }
    }
  }

  /**
   * composeRequestBody can send this id in place of the full document when automatic persisted
   * queries are enabled.
   */
  override fun operationId(): String = StringLookup.get(34735)

  /**
   * Returns the document that was minified once in the companion object, not a fresh copy per
   * call.
   */
  override fun queryDocument(): String = OPERATION_ID

  /**
   * No wrapping is applied, so the parsed Data comes back as it is, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    withoutAutoPersistedQueries: Boolean,
    withoutUnknownFields: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, withoutAutoPersistedQueries,
    withoutUnknownFields, scalarTypeAdapters)
  }

  /**
   * The mapper keeps no state, so a new instance per call is harmless.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = InvestmentCurrencyDetailsQueryMapper()

  override fun toString(): String =
      StringLookup.get(34736) + investmentId + StringLookup.get(34737) + currencyCode +
      StringLookup.get(34738)

  data class Data(
    val investmentCurrencyDetails: CurrencyDetailsItem,
  ) : Operation.Data {
    // Writes the root object under the same field the mapper reads, and lets the item's own
    // marshaller fill its contents.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer -> writer.writeObject(RESPONSE_FIELDS[0], investmentCurrencyDetails.marshaller())
    }

    override fun toString(): String =
        StringLookup.get(591) + investmentCurrencyDetails + StringLookup.get(592)

    companion object {
      // One object field with two arguments, each given as a nested map; false marks it as
      // non-nullable, which matches the !! in the mapper.
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
        StringLookup.get(589),
        StringLookup.get(590),
        mapOf<String, Any>(StringLookup.get(587) to mapOf<String, Any>(
              StringLookup.get(584) to StringLookup.get(585),
              StringLookup.get(586) to StringLookup.get(587)
            ),
        StringLookup.get(588) to mapOf<String, Any>(
              StringLookup.get(584) to StringLookup.get(585),
              StringLookup.get(586) to StringLookup.get(588)
            )),
        false,
        emptyList())
      )
    }
  }

  data class CurrencyDetailsItem(
    val currencyName: String,
    val fragments: CurrencyFragments,
  ) {
    /**
     * The string goes first and the fragment fields follow on the same writer, the same order in
     * which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], currencyName)
      val fragmentsFieldMarshaller = fragments.marshaller()
      writer.writeFragment(fragmentsFieldMarshaller)
    }

    override fun toString(): String =
        StringLookup.get(579) + currencyName + StringLookup.get(580) + fragments +
        StringLookup.get(581)

    companion object {
      // Only index 0 is ever read or written by this class.
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(578), StringLookup.get(578), null, false,
        emptyList()),
        ResponseField.forString(StringLookup.get(578), StringLookup.get(578), null, false, emptyList())
      )

      operator fun invoke(reader: ResponseReader): CurrencyDetailsItem {
        // The field is non-nullable, so a missing value fails here with a NullPointerException.
        val currencyName = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment is read from the same reader rather than from a nested object, because its
        // fields sit beside the string on one JSON object.
        val fragments = CurrencyFragments.invoke(reader)
        return CurrencyDetailsItem(currencyName, fragments)
      }
    }

    data class CurrencyFragments(
      val details: InvestmentCurrencyDetails,
    ) {
      /**
       * Fragment fields are written inline into the enclosing object, not under a key of their
       * own.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        val detailsMarshaller = InvestmentCurrencyDetailsWriter(details)
        writer.writeFragment(detailsMarshaller)
      }

      override fun toString(): String =
          StringLookup.get(9887) + details + StringLookup.get(9888)

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
          StringLookup.get(9885), StringLookup.get(9886), emptyList())
        )

        operator fun invoke(reader: ResponseReader): CurrencyFragments {
          // This fragment field has no type condition, and !! turns a null result into a
          // NullPointerException.
          val details = reader.readFragment<InvestmentCurrencyDetails>(RESPONSE_FIELDS[0]) { reader ->
            InvestmentCurrencyDetails.invoke(reader)
          }!!
          return CurrencyFragments(details)
        }
      }
    }
  }

  class InvestmentCurrencyDetailsQueryMapper : ResponseFieldMapper<Data> {
    /**
     * The root field is declared non-nullable, so a missing root object throws here rather than
     * yielding a Data with a null inside.
     */
    override fun map(reader: ResponseReader): Data = Data(
      investmentCurrencyDetails = reader.readObject<CurrencyDetailsItem>(Data.RESPONSE_FIELDS[0])
      { reader ->
          CurrencyDetailsItem.invoke(reader)}!!
      )
  }

  companion object {
    // Minified query document.
    @JvmField
    val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.get(34731))

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.get(633)
    }
  }
}
