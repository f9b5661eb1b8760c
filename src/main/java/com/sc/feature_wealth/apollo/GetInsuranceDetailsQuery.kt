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

import apollo.reader.FragmentMarshaller
import apollo.reader.InputMarshaller
import apollo.reader.QueryDocumentMinifier
import apollo.reader.ResponseBuilder
import apollo.reader.ResponseFieldMapper
import apollo.reader.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.InsuranceDetail
import crypto.StringLookup
import java.io.IOException
import okio.ByteString
import operation.Operation2
import operation.OperationName
import operation.Query2

data class GetInsuranceDetailsQuery(
  val insuranceId: String,
  val customerId: String,
  val accountId: String
) : Query2<GetInsuranceDetailsQuery.Data> {
  override fun operationId(): String = StringLookup.get(34811)
  override fun name(): OperationName = operationName
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = ResponseBuilder.compose(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
  override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * Passes the parsed data through as is; a null result stays null.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun variables(): Operation2.Variables = variables
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Transient, so Java serialization stores only the three id fields and not this anonymous
   * object.
   */
  @Transient
  val variables: Operation2.Variables = object : Operation2.Variables() {
    // A fresh LinkedHashMap on each call keeps the order insuranceId, customerId, accountId.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply ab@ { 
      this@ab[StringLookup.get(14674)] = this@GetInsuranceDetailsQuery.insuranceId
      this@ab[StringLookup.get(14675)] = this@GetInsuranceDetailsQuery.customerId
      this@ab[StringLookup.get(14676)] = this@GetInsuranceDetailsQuery.accountId}

    override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
      writer.writeString(StringLookup.get(8046), this@GetInsuranceDetailsQuery.insuranceId)
      writer.writeString(StringLookup.get(8047), this@GetInsuranceDetailsQuery.customerId)
      writer.writeString(StringLookup.get(8048), this@GetInsuranceDetailsQuery.accountId)
    }
  }

  data class Data(
    val getInsuranceDetails: InsuranceDetails
  ) : Operation2.Data {
    /**
     * Writes the nested object back under the same field definition that invoke reads.
     */
    override fun marshaller(): FragmentMarshaller = FragmentMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.getInsuranceDetails.marshaller()) }

    companion object {
      /**
       * One non-optional object field with no conditions; its argument map has three entries, and
       * each one is itself a two-entry map.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField(ResponseField.Type.OBJECT, StringLookup.get(14702), StringLookup.get(14703),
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
        // InsuranceDetailsMapper maps the nested reader; the !! throws NullPointerException when
        // readObject yields null, so getInsuranceDetails is never null.
        val getInsuranceDetails = responseReader.readObject(RESPONSE_FIELDS[0]) { reader -> InsuranceDetailsMapper().map(reader) }!!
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
    fun marshaller(): FragmentMarshaller = FragmentMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], this@InsuranceDetails.__typename) }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.b_2.i(StringLookup.get(14690), StringLookup.get(14690), false),
        ResponseField.b_2.i(StringLookup.get(14690), StringLookup.get(14690), false)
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
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.Type.FRAGMENT, StringLookup.get(37979), StringLookup.get(37980), emptyMap(), false,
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
