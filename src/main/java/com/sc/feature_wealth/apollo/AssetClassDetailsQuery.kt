/*
 * Defines a GraphQL query that takes a product id and a product code and decodes the server's
 * answer into typed data. To send it, composeRequestBody passes the query itself, its scalar
 * adapters and the two persistence flags to ResponseBuilder.compose, which can draw on
 * operationId, queryDocument and variables. To receive it, responseFieldMapper hands each
 * ResponseReader to Data.invoke, which reads one object field and maps it into ProductDetails2
 * with its fragment holder. The two inputs are exposed twice, as a plain value map and as an
 * InputMarshaller that writes them with their scalar types.
 */
package com.sc.feature_wealth.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.AssetClassDetails
import com.sc.core_network.apollo.fragment.OptionalFields
import com.sc.core_network.apollo.type.CustomType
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

data class ProductDetailsQuery(
  val productId: String,
  val productCode: String
) : Query<ProductDetailsQuery.Data, ProductDetailsQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ProductDetailsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<ProductDetailsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<ProductDetailsQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<ProductDetailsQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun operationId(): String = StringLookup.get(34799)
  override fun name(): OperationName = operationName
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  override fun queryDocument(): String = QUERY_DOCUMENT
  /**
   * Returns the parsed data unchanged, so a null result stays null.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun variables(): Operation.Variables = variables
  /**
   * Each call builds a new mapper, and each mapping goes through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * Marked transient so Java serialization of the query skips this anonymous object and stores
   * only the two constructor fields.
   */
  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new LinkedHashMap on every call, so the entries keep insertion order: productId,
    // then productCode.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply ab@ { 
      this@ab[StringLookup.get(31942)] = this@ProductDetailsQuery.productId
      this@ab[StringLookup.get(31943)] = this@ProductDetailsQuery.productCode}

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom(StringLookup.get(37061), CustomType.ID, this@ProductDetailsQuery.productId)
      writer.writeString(StringLookup.get(37062), this@ProductDetailsQuery.productCode)
    }
  }

  data class Data(
    val productDetails: ProductDetails2
  ) : Operation.Data {
    /**
     * Writes productDetails back under the same response field that Data.invoke reads, so reading
     * and writing share one field definition.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.productDetails.marshaller2())
    }

    companion object {
      /**
       * One non-optional object field with no conditions; its argument map holds two entries, and
       * each entry is a nested two-entry map.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(StringLookup.get(31968), StringLookup.get(31969),
          mapOf<String, Any>(
            StringLookup.get(31966) to mapOf<String, Any>(
              StringLookup.get(31963) to StringLookup.get(31964),
              StringLookup.get(31965) to StringLookup.get(31966)),
            StringLookup.get(31967) to mapOf<String, Any>(
              StringLookup.get(31963) to StringLookup.get(31964),
              StringLookup.get(31965) to StringLookup.get(31967))), false, emptyList())
      )

      operator fun invoke(responseReader: ResponseReader): Data {
        // ProductDetailsReader reads the nested object; the !! throws
        // NullPointerException if readObject returns null, so Data never holds a null
        // productDetails.
        val productDetails = responseReader.readObject(RESPONSE_FIELDS[0], ProductDetailsReader)!!
        return Data(productDetails)
      }
    }
  }

  data class ProductDetails2(
    val __typename: String,
    val fragments: ProductDetailFragments
  ) {
    /**
     * Writes only __typename, under the first of the two field entries below.
     */
    fun marshaller2(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], this@ProductDetails2.__typename) }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(31956), StringLookup.get(31956), null, false, null),
        ResponseField.forString(StringLookup.get(31956), StringLookup.get(31956), null, false, null)
      )
    }

    data class ProductDetailFragments(
      val assetClassDetails: AssetClassDetails?,
      val fragment: OptionalFields?
    ) {
      companion object {
        /**
         * Two fragment fields, each guarded by a TypeNameCondition with one type name, so each
         * fragment can apply only to a matching response type; this is why both properties above
         * are nullable.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.get(39944), StringLookup.get(39945),
            listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(39943))))),
          ResponseField.forFragment(StringLookup.get(39947), StringLookup.get(39948),
            listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(39946)))))
        )
      }
    }
  }

  companion object {
    /**
     * Minified once when the companion object is first initialized, and shared by every instance.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(34795))

    val operationName: OperationName = object : OperationName {
      override fun name() = StringLookup.get(31994) 
    }
  }
}
