/*
 * Defines a GraphQL query that takes three string inputs (insurance, customer and account ids) and
 * decodes the answer into typed insurance data. To send it, composeRequestBody passes the query,
 * its scalar adapters and the persistence flags to ResponseBuilder.compose, which can draw on
 * operationId, queryDocument and variables. To receive it, responseFieldMapper sends each
 * ResponseReader to Data.invoke, which reads one object field into InsuranceDetails. Unlike the
 * product query, every input here is a plain string, and the single fragment has no type
 * condition.
 */
package com.sc.feature_wealth.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.InsuranceDetail
import crypto.StringLookup
import java.io.IOException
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

data class GetInsuranceDetailsQuery(
  val insuranceId: String,
  val customerId: String,
  val accountId: String
) : Query<GetInsuranceDetailsQuery.Data, GetInsuranceDetailsQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetInsuranceDetailsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetInsuranceDetailsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetInsuranceDetailsQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetInsuranceDetailsQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = StringLookup.get(34811)
  override fun name(): OperationName = operationName
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * Passes the parsed data through as is; a null result stays null.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun variables(): Operation.Variables = variables
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Transient, so Java serialization stores only the three id fields and not this anonymous
   * object.
   */
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh LinkedHashMap on each call keeps the order insuranceId, customerId, accountId.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply ab@ { 
      this@ab[StringLookup.get(14674)] = this@GetInsuranceDetailsQuery.insuranceId
      this@ab[StringLookup.get(14675)] = this@GetInsuranceDetailsQuery.customerId
      this@ab[StringLookup.get(14676)] = this@GetInsuranceDetailsQuery.accountId}

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString(StringLookup.get(8046), this@GetInsuranceDetailsQuery.insuranceId)
      writer.writeString(StringLookup.get(8047), this@GetInsuranceDetailsQuery.customerId)
      writer.writeString(StringLookup.get(8048), this@GetInsuranceDetailsQuery.accountId)
    }
  }

  data class Data(
    val getInsuranceDetails: InsuranceDetails
  ) : Operation.Data {
    /**
     * Writes the nested object back under the same field definition that invoke reads.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getInsuranceDetails.marshaller()) }

    companion object {
      /**
       * One non-optional object field with no conditions; its argument map has three entries, and
       * each one is itself a two-entry map.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(StringLookup.get(14702), StringLookup.get(14703),
          mapOf<String, Any>(
            StringLookup.get(14698) to mapOf<String, Any>(
              StringLookup.get(14695) to StringLookup.get(14696),
              StringLookup.get(14697) to StringLookup.get(14698)),
            StringLookup.get(14700) to mapOf<String, Any>(
              StringLookup.get(14695) to StringLookup.get(14696),
              StringLookup.get(14697) to StringLookup.get(14699)),
            StringLookup.get(14701) to mapOf<String, Any>(
              StringLookup.get(14695) to StringLookup.get(14696),
              StringLookup.get(14697) to StringLookup.get(14701))), false, emptyList())
      )

      operator fun invoke(responseReader: ResponseReader): Data {
        // InsuranceDetailsReader maps the nested reader; the !! throws NullPointerException when
        // readObject yields null, so getInsuranceDetails is never null.
        val getInsuranceDetails = responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> InsuranceDetailsReader(reader) }!!
        return Data(getInsuranceDetails)
      }
    }
  }

  data class InsuranceDetails(
    val __typename: String,
    val fragments: InsuranceDetailFragments
  ) {
    /**
     * Serializes only __typename, through the first field entry.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], this@InsuranceDetails.__typename) }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(14690), StringLookup.get(14690), null, false, null),
        ResponseField.forString(StringLookup.get(14690), StringLookup.get(14690), null, false, null)
      )
    }

    data class InsuranceDetailFragments(
      val insuranceDetail: InsuranceDetail
    ) {
      companion object {
        /**
         * A single fragment field with an empty condition list, so it is not limited by type name,
         * matching the non-null insuranceDetail property.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.get(37979), StringLookup.get(37980),
            emptyList())
        )
      }
    }
  }

  companion object {
    /**
     * Minified once at companion initialization and reused by every call to queryDocument.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(34806))

    val operationName: OperationName = object : OperationName {
      override fun name() = StringLookup.get(14729) 
    }
  }
}
