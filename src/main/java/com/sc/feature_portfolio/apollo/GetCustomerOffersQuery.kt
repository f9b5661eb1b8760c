/*
 * Describes one Apollo GraphQL query, which takes a required customer id and two optional inputs
 * and defines the nested classes its response is read into. A request uses the query document, the
 * operation name and the variables, which are offered both as a map through c() and as a writer
 * pass through VariablesMarshaller. A response comes back through Creator, which reads the root
 * Data from Data.RESPONSE_FIELDS[0]. Data.marshaller writes that same field back out. Each nested
 * class lists its RESPONSE_FIELDS in the same order as its constructor properties. An optional
 * input is sent only when its wrapper's b is true, and c() and VariablesMarshaller must both keep
 * that rule.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import app.graphql.writers.CtaLink
import app.graphql.writers.ImageSet
import java.io.IOException
import okio.ByteString
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * customerId is always sent, while includeExpired and locale are wrapped so that leaving one unset
 * is different from setting it.
 */
data class GetCustomerOffersQuery(
  val customerId: String,
  val includeExpired: Input<Boolean>,
  val locale: Input<String>
) : Query<GetCustomerOffersQuery.Data, GetCustomerOffersQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCustomerOffersQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetCustomerOffersQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetCustomerOffersQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetCustomerOffersQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    // Each call builds a new marshaller bound to the enclosing query, so it reads the query's
    // current property values.
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@GetCustomerOffersQuery)

    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so customerId always comes first. For example, with
      // includeExpired set and locale unset, the map holds exactly two entries: customerId, then
      // includeExpired.
      val _fieldValueMap = LinkedHashMap<String, Any?>()
      val customerId = this@GetCustomerOffersQuery.customerId
      _fieldValueMap[StringLookup.get(15879)] = customerId
      // Optional variables are only sent when they were set
      if (this@GetCustomerOffersQuery.includeExpired.defined) {
        val includeExpired = this@GetCustomerOffersQuery.includeExpired.value
        _fieldValueMap[StringLookup.get(15880)]=includeExpired
      }
      if (this@GetCustomerOffersQuery.locale.defined) {
        val locale = this@GetCustomerOffersQuery.locale.value
        _fieldValueMap[StringLookup.get(15881)]=locale
      }
      return _fieldValueMap
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Passes the same arguments to q7.g_2.a but with adapters before the two booleans. Any
   * IOException from there reaches the caller.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(firstOption: Boolean, secondOption: Boolean, adapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, firstOption, secondOption, adapters)

  /**
   * Returns the single variables object created with this query, not a new one per call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The optional wrappers are concatenated through their own toString, not unwrapped.
   */
  override fun toString(): String {
    return StringLookup.get(38616) + customerId +
      StringLookup.get(38617) + includeExpired +
      StringLookup.get(38618) + locale +
      StringLookup.get(38619)
  }

  /**
   * Root of the response; it holds only the offers object.
   */
  class Data(
    val offers: Offers
  ) : Operation.Data {
    /**
     * Writes offers under RESPONSE_FIELDS[0], the same field Creator reads, so the two must keep
     * using the same index.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], OffersMarshaller(offers))
      }
    }

    /**
     * Data is not a data class, so equality is written out by hand: two Data objects are equal
     * exactly when their offers are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (offers != other.offers) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
        return offers.hashCode()
    }

    override fun toString(): String {
      return StringLookup.get(15709) +
      offers +
      StringLookup.get(15710)
    }

    companion object {
      // A single object field whose arguments are taken from the query variables
      val RESPONSE_FIELDS: Array<ResponseField> = run {
        val firstKey = StringLookup.get(15701)
        val sharedValue = StringLookup.get(15702)
        val secondKey = StringLookup.get(15703)
        val firstArgument = StringLookup.get(15704)
        val secondArgument = StringLookup.get(15705)
        val thirdArgument = StringLookup.get(15706)
        arrayOf(
          ResponseField.forObject(
            StringLookup.get(15707),
            StringLookup.get(15708),
            mapOf(
              firstArgument to mapOf(firstKey to sharedValue, secondKey to firstArgument),
              secondArgument to mapOf(firstKey to sharedValue, secondKey to secondArgument),
              thirdArgument to mapOf(firstKey to sharedValue, secondKey to thirdArgument)
            ),
            false,
            emptyList()
          )
        )
      }
    }
  }

  /**
   * items may be null, and so may each element in it.
   */
  data class Offers(
    val __typename: String,
    val title: String,
    val items: List<Offer?>?
  ) {
    override fun toString(): String {
      return StringLookup.get(15601) + __typename +
        StringLookup.get(15602) + title +
        StringLookup.get(15603) + items +
        StringLookup.get(15604)
    }

    companion object {
      /**
       * Each entry passes the looked-up name twice, so response name and field name are identical.
       * The trailing boolean is true only for items, the one nullable property.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        StringLookup.get(15598).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15599).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15600).let { ResponseField.forList(it, it, null, true, null) }
      )
    }
  }

  /**
   * Only __typename and id are non-null; every other property may be null.
   */
  data class Offer(
    val __typename: String,
    val id: String,
    val subtitle: String?,
    val imageUrl: String?,
    val brand: Images?,
    val merchant: Primarycta?,
    val seller: Secondarycta?,
    val discount: Price?,
    val quantity: Int?,
    val labels: List<Label?>?
  ) {
    override fun toString(): String {
      return StringLookup.get(15615) + __typename +
        StringLookup.get(15616) + id +
        StringLookup.get(15617) + subtitle +
        StringLookup.get(15618) + imageUrl +
        StringLookup.get(15619) + brand +
        StringLookup.get(15620) + merchant +
        StringLookup.get(15621) + seller +
        StringLookup.get(15622) + discount +
        StringLookup.get(15623) + quantity +
        StringLookup.get(15624) + labels +
        StringLookup.get(15625)
    }

    companion object {
      /**
       * Entries follow the constructor order. The factory used changes with the property's type.
       * The last boolean is true for exactly the nullable properties, so it is false only for
       * __typename and id.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        StringLookup.get(15605).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15606).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15607).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(15608).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(15609).let { ResponseField.forObject(it, it, null, true, null) },
        StringLookup.get(15610).let { ResponseField.forObject(it, it, null, true, null) },
        StringLookup.get(15611).let { ResponseField.forObject(it, it, null, true, null) },
        StringLookup.get(15612).let { ResponseField.forObject(it, it, null, true, null) },
        StringLookup.get(15613).let { ResponseField.forInt(it, it, null, true, null) },
        StringLookup.get(15614).let { ResponseField.forList(it, it, null, true, null) }
      )
    }

    fun marshaller(): ResponseFieldMarshaller = OfferMarshaller(this)
  }

  /**
   * Carries the shared ImageSet selection in Fragments, next to the __typename.
   */
  data class Images(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String {
      return StringLookup.get(15638) + __typename +
        StringLookup.get(15639) + fragments +
        StringLookup.get(15640)
    }

    data class Fragments(
        val fragment: ImageSet
    ) {
      override fun toString(): String {
        return StringLookup.get(37175) + fragment + StringLookup.get(37176)
      }

      companion object {
        /**
         * A single FRAGMENT entry with no arguments and no conditions, marked non-optional.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            StringLookup.get(37173),
            StringLookup.get(37174),
            emptyList()
          )
        )
      }
    }

    companion object {
      // Both entries share the same name
      val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(15637).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }
  }

  /**
   * Has the same layout as Seller, since both wrap CtaLink, but the two are separate classes, so a
   * Merchant2 never equals a Seller even with equal contents.
   */
  data class Primarycta(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String {
      return StringLookup.get(15583) + __typename +
        StringLookup.get(15584) + fragments +
        StringLookup.get(15585)
    }

    data class Fragments(
        val fragment: CtaLink
    ) {
      override fun toString(): String {
        return StringLookup.get(16199) + fragment + StringLookup.get(16200)
      }

      companion object {
        /**
         * Same structure as the Brand fragment entry, differing only in its looked-up names.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            StringLookup.get(16197),
            StringLookup.get(16198),
            emptyList()
          )
        )
      }
    }

    companion object {
      // Both entries share the same name
      val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(15582).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }
  }

  /**
   * Holds its CtaLink selection in Fragments. It is read from the Offer entry that follows
   * merchant.
   */
  data class Secondarycta(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String {
      return StringLookup.get(15576) + __typename +
        StringLookup.get(15577) + fragments +
        StringLookup.get(15578)
    }

    data class Fragments(
        val fragment: CtaLink
    ) {
      override fun toString(): String {
        return StringLookup.get(29190) + fragment + StringLookup.get(29191)
      }

      companion object {
        /**
         * A FRAGMENT entry with empty arguments, non-optional and without conditions, like the
         * other fragment entries.
         */
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            StringLookup.get(29188),
            StringLookup.get(29189),
            emptyList()
          )
        )
      }
    }

    companion object {
      // Both entries share the same name
      val RESPONSE_FIELDS: Array<ResponseField> = StringLookup.get(15575).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null),
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }
  }

  /**
   * Only __typename and currency are required. decimals is the one Int, and the rest are nullable
   * Strings.
   */
  data class Price(
    val __typename: String,
    val currency: String,
    val formatted: String?,
    val description: String?,
    val symbol: String?,
    val decimals: Int?,
    val display: String?
  ) {
    override fun toString(): String {
      return StringLookup.get(15672) + __typename +
        StringLookup.get(15673) + currency +
        StringLookup.get(15674) + formatted +
        StringLookup.get(15675) + description +
        StringLookup.get(15676) + symbol +
        StringLookup.get(15677) + decimals +
        StringLookup.get(15678) + display +
        StringLookup.get(15679)
    }

    companion object {
      /**
       * The entries match the constructor order. The trailing boolean is true for the five
       * nullable properties and false for __typename and currency.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        StringLookup.get(15665).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15666).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15667).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(15668).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(15669).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(15670).let { ResponseField.forInt(it, it, null, true, null) },
        StringLookup.get(15671).let { ResponseField.forString(it, it, null, true, null) }
      )
    }
  }

  /**
   * All three properties are non-null Strings.
   */
  data class Label(
    val __typename: String,
    val value: String,
    val text: String
  ) {
    override fun toString(): String {
      return StringLookup.get(15647) + __typename +
        StringLookup.get(15648) + value +
        StringLookup.get(15649) + text +
        StringLookup.get(15650)
    }

    companion object {
      /**
       * Every entry passes false, in line with the three non-null properties.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        StringLookup.get(15644).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15645).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(15646).let { ResponseField.forString(it, it, null, false, null) }
      )
    }

    fun marshaller(): ResponseFieldMarshaller = app.apollo.marshal.PriceMarshaller(this)
  }

  companion object {
    /**
     * Built once when the class is initialized, so a() returns the same String instance every
     * time.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(38612))
    /**
     * A single shared object; name() looks its string up again on each call.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.get(15960)
    }
  }

  class Creator : ResponseFieldMapper<Data> {
    /**
     * The `!!` throws a NullPointerException if the reader returns null for the root field, so
     * Data is never built without offers.
     */
    override fun map(responseReader: ResponseReader): Data = Data(
      offers = responseReader.readObject(Data.RESPONSE_FIELDS[0], DataOffersReader)!!
    )
  }

  class VariablesMarshaller(
    private val query: GetCustomerOffersQuery
  ) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
      // customerId is written unconditionally, just as c() always puts it in the map.
      writer.writeString(StringLookup.get(6124), query.customerId)

      // These checks mirror c(): a value is written only when its wrapper's b is true. The Boolean
      // goes through writer.d and the Strings through writer.h.
      if (query.includeExpired.defined) {
        writer.writeBoolean(StringLookup.get(6125), query.includeExpired.value)
      }
      if (query.locale.defined) {
        writer.writeString(StringLookup.get(6126), query.locale.value)
      }
    }
  }

  /**
   * Returns a new Creator on each call; Creator holds no fields.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Creator()

  override fun operationId(): String = StringLookup.get(38615)

  /**
   * Returns the companion's shared object, so every instance of this query reports the same
   * operation name.
   */
  override fun name(): OperationName = GetCustomerOffersQuery.OPERATION_NAME

  /**
   * Returns its input unchanged, null included. This matches the query declaring Data for both of
   * its first two type arguments.
   */
  override fun wrapData(data: Data?): Data? = data
}
