/*
 * Builds a GraphQL query for investment product details from a product id and a currency string,
 * and maps the response into typed objects. The request side works like the other queries:
 * valueMap and marshaller expose the same two variables, and OperationRequestBodyComposer builds
 * the body. On response, InvestmentDetailsQueryMapper reads one root object into ProductsItem.
 * ProductsItem reads a string and then delegates to ProductFragments, which tries two fragments
 * that each carry a type condition, InvestmentProductDetails and WealthErrorFields. Each fragment
 * is filled only when the object's type matches its condition, so callers must check which of the
 * two is non-null. The marshallers write the same fields back in the same order.
 */
package com.sc.feature_wealth.apollo

import app.graphql.writers.FragmentRefMarshaller
import com.sc.core_network.apollo.fragment.InvestmentProductDetailsMarshaller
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
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.sc.core_network.apollo.fragment.WealthErrorFields
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import okio.ByteString
import kotlin.jvm.Transient
import com.apollographql.apollo.api.internal.ResponseReader

data class InvestmentDetailsQuery(
  val productId: String,
  val currency: String,
) : Query<InvestmentDetailsQuery.Data, InvestmentDetailsQuery.Data,
    Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InvestmentDetailsQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<InvestmentDetailsQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<InvestmentDetailsQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<InvestmentDetailsQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Transient keeps this anonymous variables object out of Java serialization of the query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result[StringLookup.get(39270)] = productId
      // Both values are stored as given; currency is a free-form String here, not an enum.
      result[StringLookup.get(39271)] = currency
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      // productId passes through the ID custom scalar adapter; currency is written unchanged as a
      // string.
      return InputFieldMarshaller {
        writer ->
        writer.writeCustom(StringLookup.get(2699), CustomType.ID, productId)
        writer.writeString(StringLookup.get(2700), currency)
      }
    }
  }

  /**
   * Used by the composer as the persisted-query identifier when automatic persisted queries are
   * not disabled.
   */
  override fun operationId(): String = StringLookup.get(34782)

  override fun queryDocument(): String = OPERATION_ID

  /**
   * Data is returned without any wrapping, so a null response stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(
    withoutAutoPersistedQueries: Boolean,
    withoutUnknownFields: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // The two flags decide whether the query text and unknown fields are left out of the body.
    return OperationRequestBodyComposer.compose(this, withoutAutoPersistedQueries,
    withoutUnknownFields, scalarTypeAdapters)
  }

  /**
   * The mapper holds no state, so creating one per call costs nothing beyond the allocation.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = InvestmentDetailsQueryMapper()

  override fun toString(): String =
      StringLookup.get(34783) + productId + StringLookup.get(34784) + currency +
      StringLookup.get(34785)

  data class Data(
    val investmentProductsDetails: ProductsItem,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      // Nests the product's fields under the root field that the mapper reads.
      writer -> writer.writeObject(RESPONSE_FIELDS[0], investmentProductsDetails.marshaller())
    }

    override fun toString(): String =
        StringLookup.get(39300) + investmentProductsDetails + StringLookup.get(39301)

    companion object {
      // A single non-nullable object field with two arguments, each a nested map of looked-up
      // strings.
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
        StringLookup.get(39298),
        StringLookup.get(39299),
        mapOf<String, Any>(StringLookup.get(39296) to mapOf<String, Any>(
              StringLookup.get(39293) to StringLookup.get(39294),
              StringLookup.get(39295) to StringLookup.get(39296)
            ),
        StringLookup.get(39297) to mapOf<String, Any>(
              StringLookup.get(39293) to StringLookup.get(39294),
              StringLookup.get(39295) to StringLookup.get(39297)
            )),
        false,
        emptyList())
      )
    }
  }

  data class ProductsItem(
    val typeName: String,
    val fragments: ProductFragments,
  ) {
    /**
     * Writes the string and then both fragments in the order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], typeName)
      val fragmentsFieldMarshaller = fragments.marshaller()
      writer.writeFragment(fragmentsFieldMarshaller)
    }

    override fun toString(): String =
        StringLookup.get(39289) + typeName + StringLookup.get(39290) + fragments +
        StringLookup.get(39291)

    companion object {
      // Only index 0 is used when reading and writing.
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(39288), StringLookup.get(39288), null, false,
        emptyList()),
        ResponseField.forString(StringLookup.get(39288), StringLookup.get(39288), null, false, emptyList())
      )

      operator fun invoke(reader: ResponseReader): ProductsItem {
        // A missing value makes !! throw a NullPointerException, because the field is
        // non-nullable.
        val typeName = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments share the reader with the string field, since their fields lie on the same
        // response object.
        val fragments = ProductFragments.invoke(reader)
        return ProductsItem(typeName, fragments)
      }
    }

    data class ProductFragments(
      val productDetails: InvestmentProductDetails?,
      val productFragment: WealthErrorFields?,
    ) {
      /**
       * A missing fragment gives a null marshaller through ?., and writeFragment then writes
       * nothing for it; a response carrying only an error, for example, writes just the
       * WealthErrorFields part.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        val productDetailsMarshaller = productDetails?.let { InvestmentProductDetailsMarshaller(it) }
        writer.writeFragment(productDetailsMarshaller)
        val productFragmentMarshaller = productFragment?.let { FragmentRefMarshaller(it) }
        writer.writeFragment(productFragmentMarshaller)
      }

      override fun toString(): String =
          StringLookup.get(27353) + productDetails + StringLookup.get(27354) + productFragment +
          StringLookup.get(27355)

      companion object {
        // Each entry has its own type condition, so the reader fills at most the fragment whose
        // type matches the response object.
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
          StringLookup.get(27348), StringLookup.get(27349),
          listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(27347))))),
          ResponseField.forFragment(
          StringLookup.get(27351), StringLookup.get(27352),
          listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(27350)))))
        )

        operator fun invoke(reader: ResponseReader): ProductFragments {
          // There is no !! here: when the type condition does not match, productDetails simply
          // stays null.
          val productDetails = reader.readFragment<InvestmentProductDetails>(RESPONSE_FIELDS[0]) { reader ->
            InvestmentProductDetails(reader)
          }
          val productFragment = reader.readFragment<WealthErrorFields>(RESPONSE_FIELDS[1]) { reader ->
            WealthErrorFields.fromResponse(reader)
          }
          return ProductFragments(productDetails, productFragment)
        }
      }
    }
  }

  class InvestmentDetailsQueryMapper : ResponseFieldMapper<Data> {
    /**
     * The root object is mandatory, so !! raises a NullPointerException if it is absent, even
     * though the fragments inside may be null.
     */
    override fun map(reader: ResponseReader): Data = Data(
      investmentProductsDetails = reader.readObject<ProductsItem>(Data.RESPONSE_FIELDS[0]) { reader ->
          ProductsItem.invoke(reader)}!!
      )
  }

  companion object {
    // Minified query document.
    @JvmField
    val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.get(34778))

    @JvmField
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.get(39307)
    }
  }
}
