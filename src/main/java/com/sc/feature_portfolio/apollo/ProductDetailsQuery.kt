/*
 * Defines one GraphQL query for product details and the typed model its reply is read into. A
 * caller builds the query from a required ProductType and five Optional inputs. The variables
 * object either turns those inputs into a name-to-value map or hands out a VariablesMarshaller to
 * write them, and both skip any Optional that is not defined. RequestBodyComposer builds the
 * request from the query, its minified document and its variables. ResponseMapper then reads the
 * reply into Data, whose single Timeline holds Snapshot rows and Product2 records with their
 * nested wrapper types, and each nested type pairs value-style equals, hashCode and toString with
 * a static FIELDS array describing its response fields in a fixed order.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import app.graphql.writers.AmountMarshalling
import app.graphql.writers.LongValueFragmentWriter
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.ErrorFields
import com.sc.core_network.apollo.fragment.ErrorFieldsWriter
import com.sc.core_network.apollo.fragment.LongValue
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductType
import crypto.StringLookup
import okio.ByteString
import java.io.IOException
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
 * Immutable request object: all six inputs are set once in the constructor and never change, so
 * equals and hashCode stay stable and two queries built from equal inputs compare equal. Data
 * serves as both the raw and the adapted result type, which is why adaptData can return its
 * argument unchanged.
 */
class ProductDetailsQuery : Query<ProductDetailsQuery.Data, ProductDetailsQuery.Data, Operation.Variables> {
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

    /**
     * When this Optional is not defined, productId is left out of both valueMap and the marshalled
     * variables; see the defined checks below.
     */
    val productId: Input<String>
    /**
     * The only input that is not Optional, so it is always present in valueMap and always written
     * by VariablesMarshaller.
     */
    val productType: ProductType
    /**
     * Like productId, locale, currency, region and exchange are each included only when their
     * Optional is defined.
     */
    val locale: Input<String>
    val currency: Input<String>
    val region: Input<String>
    val exchange: Input<String>

    @JvmField
    @Transient
    val variables: Operation.Variables

    /**
     * There are no default values, so callers must pass an Optional even for inputs they want left
     * out.
     */
    constructor(
        productId: Input<String>,
        productType: ProductType,
        locale: Input<String>,
        currency: Input<String>,
        region: Input<String>,
        exchange: Input<String>
    ) {
        // The fields are assigned before variables is created, and the anonymous object reads them
        // only later, when its methods are called.
        this.productId = productId
        this.productType = productType
        this.locale = locale
        this.currency = currency
        this.region = region
        this.exchange = exchange
        // Anonymous Variables subclass that reads the enclosing query's fields through
        // this@ProductDetailsQuery on every call; because those fields are val, repeated calls
        // give the same result.
        variables = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller {
                // Each call creates a new marshaller that holds a reference to this query, not a
                // snapshot of its values.
                return VariablesMarshaller(this@ProductDetailsQuery)
            }

            override fun valueMap(): Map<String, Any?> {
                // LinkedHashMap keeps insertion order, so entries always come out as productId,
                // productType, locale, currency, region, exchange, minus any that are undefined.
                // For example, with only productId and currency defined, the map has three
                // entries: productId, productType and currency, in that order.
                val valueMap: MutableMap<String, Any?> = LinkedHashMap()
                // A key is added only when its Optional is defined, so a missing key, not a null
                // value, is what marks an input as not supplied.
                if (this@ProductDetailsQuery.productId.defined) {
                    valueMap.put(StringLookup.get(36180), this@ProductDetailsQuery.productId.value)
                }
                // Stored as the ProductType value itself, whereas VariablesMarshaller writes
                // productType.rawValue.
                valueMap.put(StringLookup.get(36181), this@ProductDetailsQuery.productType)
                if (this@ProductDetailsQuery.locale.defined) {
                    valueMap.put(StringLookup.get(36182), this@ProductDetailsQuery.locale.value)
                }
                if (this@ProductDetailsQuery.currency.defined) {
                    valueMap.put(StringLookup.get(36183), this@ProductDetailsQuery.currency.value)
                }
                if (this@ProductDetailsQuery.region.defined) {
                    valueMap.put(StringLookup.get(36184), this@ProductDetailsQuery.region.value)
                }
                if (this@ProductDetailsQuery.exchange.defined) {
                    valueMap.put(StringLookup.get(36185), this@ProductDetailsQuery.exchange.value)
                }
                return valueMap
            }
        }
    }

    /**
     * Returns the shared minified document from the companion, so every instance sends the same
     * text whatever its inputs.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Also shared: the same OPERATION_NAME object is returned by every instance.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersist: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Hands the whole body build to RequestBodyComposer and passes both flags through
        // unchanged. Any IOException it throws reaches the caller, as @Throws declares for Java
        // callers.
        return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A fresh mapper on each call; ResponseMapper keeps no state, so sharing one would work
        // the same.
        return ResponseMapper()
    }

    override fun wrapData(data: Data?): Data? {
        // Identity adapter: because the raw and adapted types are both Data, no conversion is
        // needed, and a null input comes back as null.
        return data
    }

    override fun variables(): Operation.Variables {
        // The same object built in the constructor, not a new one per call.
        return variables
    }

    override fun operationId(): String {
        // A fixed string from StringLookup that does not depend on the inputs, so all instances
        // report the same id.
        return StringLookup.get(38261)
    }

    override fun toString(): String {
        // Interleaves fixed StringLookup strings with the six inputs in declaration order; each
        // Optional is printed through its own toString.
        return StringLookup.get(38262) + productId + StringLookup.get(38263) + productType +
                StringLookup.get(38264) + locale + StringLookup.get(38265) + currency +
                StringLookup.get(38266) + region + StringLookup.get(38267) + exchange + StringLookup.get(38268)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier hash over the same six fields that equals compares, in the same
        // order, so equal queries hash alike. With field hashes a to f, the result is
        // ((((31a+b)*31+c)*31+d)*31+e)*31+f, and it wraps silently on Int overflow.
        var result: Int = productId.hashCode()
        result = 31 * result + productType.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + exchange.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        // Compares the six inputs one at a time and returns false at the first difference.
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of any subclass never equals a
        // plain ProductDetailsQuery, which keeps equals symmetric.
        if (other == null || this::class != other::class) return false
        other as ProductDetailsQuery

        if (productId != other.productId) return false
        if (productType != other.productType) return false
        if (locale != other.locale) return false
        if (currency != other.currency) return false
        if (region != other.region) return false
        if (exchange != other.exchange) return false

        return true
    }

    /** Writes the query variables; optional ones only when they are defined. */
    class VariablesMarshaller(private val query: ProductDetailsQuery) : InputFieldMarshaller {
        /**
         * Writes the entries in the same order and with the same defined checks as valueMap. An
         * IOException from the writer stops marshalling at that entry and reaches the caller.
         */
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            if (query.productId.defined) {
                writer.writeString(StringLookup.get(20654), query.productId.value)
            }
            // Always written because productType is required; the enum's rawValue string is what
            // goes to the writer.
            writer.writeString(StringLookup.get(20655), query.productType.rawValue)
            if (query.locale.defined) {
                writer.writeString(StringLookup.get(20656), query.locale.value)
            }
            if (query.currency.defined) {
                writer.writeString(StringLookup.get(20657), query.currency.value)
            }
            if (query.region.defined) {
                writer.writeString(StringLookup.get(20658), query.region.value)
            }
            if (query.exchange.defined) {
                writer.writeString(StringLookup.get(20659), query.exchange.value)
            }
        }
    }

    /**
     * Stateless entry point for parsing: reads Data's only top-level field as an object and wraps
     * the result in Data.
     */
    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // The !! turns a null read of the top-level object into a NullPointerException, so a
            // reply without that object fails here instead of producing a Data with no timeline.
            // FIELDS[0] is the only entry Data declares.
            return Data(responseReader.readObject(Data.FIELDS[0], DataProductDetailsTimelineReader)!!)
        }
    }

    /**
     * Root of the parsed reply, holding exactly one Timeline. Its marshaller writes that timeline
     * back out under the same FIELDS[0] entry that ResponseMapper reads, so reading and writing
     * share one field description.
     */
    class Data(val productDetailsTimeline: Timeline) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeObject(FIELDS[0], TimelineMarshaller(productDetailsTimeline))
                }
            }
        }

        override fun toString(): String {
            // Wraps the timeline's own toString between two fixed StringLookup strings.
            val builder = StringLookup.get(28301) + productDetailsTimeline + StringLookup.get(28302)
            return builder
        }

        override fun hashCode(): Int {
            // With a single field, the hash is simply the timeline's hash, which matches equals
            // comparing only that field.
            var result: Int = productDetailsTimeline.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match, so Data never equals an instance of a subclass.
            if (other == null || this::class != other::class) return false
            other as Data

            if (productDetailsTimeline != other.productDetailsTimeline) return false

            return true
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            /**
             * Runs once, when the companion is first initialised, before any Data field
             * description is used.
             */
            init {
                val firstKey = StringLookup.get(28290)
                val firstValue = StringLookup.get(28291)
                val secondKey = StringLookup.get(28292)
                val firstArgument = StringLookup.get(28293)
                val secondArgument = StringLookup.get(28294)
                val thirdArgument = StringLookup.get(28295)
                val fourthArgument = StringLookup.get(28296)
                val fifthArgument = StringLookup.get(28297)
                val sixthArgument = StringLookup.get(28298)
                // Six argument entries, one per query input. Each maps an argument name to a
                // two-entry map: the same firstKey to firstValue pair in every entry, plus
                // secondKey pointing back to that argument's own name.
                val arguments = mapOf(
                    firstArgument to mapOf(firstKey to firstValue, secondKey to firstArgument),
                    secondArgument to mapOf(firstKey to firstValue, secondKey to secondArgument),
                    thirdArgument to mapOf(firstKey to firstValue, secondKey to thirdArgument),
                    fourthArgument to mapOf(firstKey to firstValue, secondKey to fourthArgument),
                    fifthArgument to mapOf(firstKey to firstValue, secondKey to fifthArgument),
                    sixthArgument to mapOf(firstKey to firstValue, secondKey to sixthArgument)
                )
                // One OBJECT field carrying those arguments. The false marks it as not optional,
                // in line with the non-null productDetailsTimeline and the !! in ResponseMapper,
                // and the empty list means it has no conditions.
                FIELDS = arrayOf(
                    ResponseField.forObject(
                        StringLookup.get(28299),
                        StringLookup.get(28300),
                        arguments,
                        false,
                        emptyList()
                    )
                )
            }
        }
    }

    /**
     * Container for the reply's two lists, items of Snapshot and points of Product2, alongside its
     * typename.
     */
    class Timeline(
        val typename: String,
        items: ArrayList<Snapshot>,
        points: ArrayList<Product2>
    ) {
        /**
         * The parameters are ArrayList but the properties are read-only List views of those same
         * instances, not copies. A caller that keeps and changes the ArrayList it passed in
         * therefore changes what this Timeline holds, and its hash with it.
         */
        val items: List<Snapshot> = items
        val points: List<Product2> = points

        override fun toString(): String {
            // Prints both lists through their own toString, so each Snapshot and Product2 element
            // is printed in full.
            val builder = StringLookup.get(36060) + typename + StringLookup.get(36061) + items +
                    StringLookup.get(36062) + points + StringLookup.get(36063)
            return builder
        }

        override fun hashCode(): Int {
            // Combines typename, items and points in that order. List hashing and equality both
            // depend on element order, so two timelines holding the same elements in different
            // orders are unequal.
            var result: Int = typename.hashCode()
            result = 31 * result + items.hashCode()
            result = 31 * result + points.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Timeline

            if (typename != other.typename) return false
            if (items != other.items) return false
            if (points != other.points) return false

            return true
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(36057)
                val itemsKey = StringLookup.get(36058)
                val pointsKey = StringLookup.get(36059)
                // Three entries in constructor order: typename, then items, then points. The last
                // argument on each is false, as it is for every non-null property throughout this
                // file.
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forList(itemsKey, itemsKey, null, false, null),
                    ResponseField.forList(pointsKey, pointsKey, null, false, null)
                )
            }
        }
    }

    /**
     * Wrapper held by Product2 as its required brandedPrice: a typename plus an Amount fragment
     * kept in Fragments.
     */
    class Item2(
        val typename: String,
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            AmountMarshalling.writeFragment(fragments.brandedPrice, fragments.brandedPrice, writer)
        }

        override fun toString(): String {
            val builder = StringLookup.get(28352) + typename + StringLookup.get(28353) + fragments + StringLookup.get(28354)
            return builder
        }

        override fun hashCode(): Int {
            // Hash from typename and fragments, the same two fields equals compares.
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Item2

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Holds the Amount fragment; its equality and hash are simply those of that single Amount.
         */
        class Fragments
            (val brandedPrice: Amount) {
            override fun toString(): String {
                val builder = StringLookup.get(30884) + brandedPrice + StringLookup.get(30885)
                return builder
            }

            override fun hashCode(): Int {
                var result: Int = brandedPrice.hashCode()

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || this::class != other::class) return false
                other as Fragments

                if (brandedPrice != other.brandedPrice) return false

                return true
            }

            companion object {
                /**
                 * One FRAGMENT entry with no arguments, not optional, and with no conditions.
                 */
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(30882),
                        StringLookup.get(30883),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                // Both entries are built from this one key, used as both response name and field
                // name.
                val typenameKey = StringLookup.get(28351)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null)
                )
            }
        }
    }

    /**
     * Same shape as Item2 but with a LongValue fragment. Product2 holds it as its required
     * summary.
     */
    class Summary2(
        val typename: String,
        val fragments: SummaryFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            LongValueFragmentWriter.writeFragment(fragments.longValue, fragments.longValue, writer)
        }

        override fun toString(): String {
            val builder = StringLookup.get(36074) + typename + StringLookup.get(36075) + fragments + StringLookup.get(36076)
            return builder
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Summary2

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Holds the LongValue fragment; equals and hashCode defer entirely to it.
         */
        class SummaryFragments
            (val longValue: LongValue) {
            override fun toString(): String {
                val builder = StringLookup.get(26796) + longValue + StringLookup.get(26797)
                return builder
            }

            override fun hashCode(): Int {
                var result: Int = longValue.hashCode()

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || this::class != other::class) return false
                other as SummaryFragments

                if (longValue != other.longValue) return false

                return true
            }

            companion object {
                /**
                 * Like the other fragment holders, a single FRAGMENT entry with no arguments, not
                 * optional, and no conditions.
                 */
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(26794),
                        StringLookup.get(26795),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(36073)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null)
                )
            }
        }
    }

    /**
     * Wrapper whose fragment is ErrorFields. Product2 holds it as the nullable insight, so a
     * product may have no Header at all.
     */
    class Header(
        val typename: String,
        val fragments: HeaderFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeFragment(ErrorFieldsWriter(fragments.errorFields))
        }

        override fun toString(): String {
            val builder = StringLookup.get(36053) + typename + StringLookup.get(36054) + fragments + StringLookup.get(36055)
            return builder
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Header

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Holds the ErrorFields fragment; equality and hash come from that one value.
         */
        class HeaderFragments
            (val errorFields: ErrorFields) {
            override fun toString(): String {
                val builder = StringLookup.get(12532) + errorFields + StringLookup.get(12533)
                return builder
            }

            override fun hashCode(): Int {
                var result: Int = errorFields.hashCode()

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || this::class != other::class) return false
                other as HeaderFragments

                if (errorFields != other.errorFields) return false

                return true
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(12530),
                        StringLookup.get(12531),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(36052)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null)
                )
            }
        }
    }

    /**
     * Amount wrapper used for Product2's nullable quote. It is shaped like Item2 but is a distinct
     * class, so the exact-class check in equals means a Quote never equals an Item2, even with
     * equal contents.
     */
    class Quote(
        val typename: String,
        val fragments: QuoteFragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            AmountMarshalling.writeFragment(fragments.amount, fragments.amount, writer)
        }

        override fun toString(): String {
            val builder = StringLookup.get(36046) + typename + StringLookup.get(36047) + fragments + StringLookup.get(36048)
            return builder
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Quote

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Holds the Amount fragment; equality and hash come from that one value.
         */
        class QuoteFragments
            (val amount: Amount) {
            override fun toString(): String {
                val builder = StringLookup.get(23669) + amount + StringLookup.get(23670)
                return builder
            }

            override fun hashCode(): Int {
                var result: Int = amount.hashCode()

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || this::class != other::class) return false
                other as QuoteFragments

                if (amount != other.amount) return false

                return true
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(23667),
                        StringLookup.get(23668),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(36045)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null)
                )
            }
        }
    }

    /**
     * LongValue wrapper used for Product2's nullable marketStatus. It is shaped like Summary2 but
     * is a separate class, so equals between the two is always false.
     */
    class Price
        (val typename: String, val fragments: PriceFragments) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            LongValueFragmentWriter.writeFragment(fragments.longValue, fragments.longValue, writer)
        }

        override fun toString(): String {
            val builder = StringLookup.get(35972) + typename + StringLookup.get(35973) + fragments + StringLookup.get(35974)
            return builder
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + fragments.hashCode()

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Price

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        // Holds the LongValue fragment; equality and hash come from that one value.
        class PriceFragments
            (val longValue: LongValue) {
            override fun toString(): String {
                val builder = StringLookup.get(36657) + longValue + StringLookup.get(36658)
                return builder
            }

            override fun hashCode(): Int {
                var result: Int = longValue.hashCode()

                return result
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other == null || this::class != other::class) return false
                other as PriceFragments

                if (longValue != other.longValue) return false

                return true
            }

            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(36655),
                        StringLookup.get(36656),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(35971)
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(typenameKey, typenameKey, null, false, null)
                )
            }
        }
    }

    /**
     * One product record. The first 29 parameters are declared as val directly, while the last
     * seven are plain parameters copied into properties in the init block, which gives the same
     * result. Of the wrapper values, brandedPrice and summary are required, and quote, insight and
     * marketStatus may be null.
     */
    class Product2(
        val typename: String,
        val id: String,
        val symbol: String,
        val name: String?,
        val shortName: String?,
        val exchange: String?,
        val sector: String?,
        val industry: String?,
        val country: String?,
        val website: String?,
        val description: String?,
        val address: String?,
        val city: String?,
        val state: String?,
        val zip: String?,
        val phone: String?,
        val fax: String?,
        val ceo: String?,
        val employees: String?,
        val cusip: String?,
        val isin: String?,
        val figi: String?,
        val ipoYear: Int?,
        val currency: String,
        val listingType: String,
        val region: String?,
        val sedol: String?,
        val cik: String?,
        val lei: String?,
        brandedPrice: Item2,
        quote: Quote?,
        activeCurrency: Boolean,
        summary: Summary2,
        insight: Header?,
        listingSummary: String?,
        marketStatus: Price?
    ) {
        // Writes each property under its FIELDS entry, in the order ProductReader reads them.
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], typename)
            writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, id)
            listOf(symbol, name, shortName, exchange, sector, industry, country, website, description, address, city, state, zip, phone, fax, ceo, employees, cusip, isin, figi)
                .forEachIndexed { i, value -> writer.writeString(FIELDS[2 + i], value) }
            writer.writeInt(FIELDS[22], ipoYear)
            listOf(currency, listingType, region, sedol, cik, lei)
                .forEachIndexed { i, value -> writer.writeString(FIELDS[23 + i], value) }
            writer.writeObject(FIELDS[29], brandedPrice.marshaller())
            writer.writeObject(FIELDS[30], quote?.marshaller())
            writer.writeBoolean(FIELDS[31], activeCurrency)
            writer.writeObject(FIELDS[32], summary.marshaller())
            writer.writeObject(FIELDS[33], insight?.marshaller())
            writer.writeString(FIELDS[34], listingSummary)
            writer.writeObject(FIELDS[35], marketStatus?.marshaller())
        }

        /**
         * These seven properties have no initialisers, so each must be assigned exactly once in
         * the init block below.
         */
        val brandedPrice: Item2
        val quote: Quote?
        val activeCurrency: Boolean
        val summary: Summary2
        val insight: Header?
        val listingSummary: String?
        val marketStatus: Price?

        init {
            // Copies each remaining parameter into its property, in the same order as the
            // parameters.
            this.brandedPrice = brandedPrice
            this.quote = quote
            this.activeCurrency = activeCurrency
            this.summary = summary
            this.insight = insight
            this.listingSummary = listingSummary
            this.marketStatus = marketStatus
        }

        override fun toString(): String {
            // Lists all 36 properties in declaration order between fixed StringLookup strings; a
            // null property appears as the text null through string concatenation.
            val builder = (StringLookup.get(35907) + typename + StringLookup.get(35908) + id + StringLookup.get(35909) + symbol +
                    StringLookup.get(35910) + name + StringLookup.get(35911) + shortName + StringLookup.get(35912) + exchange +
                    StringLookup.get(35913) + sector + StringLookup.get(35914) + industry + StringLookup.get(35915) + country +
                    StringLookup.get(35916) + website + StringLookup.get(35917) + description + StringLookup.get(35918) + address +
                    StringLookup.get(35919) + city + StringLookup.get(35920) + state + StringLookup.get(35921) + zip +
                    StringLookup.get(35922) + phone + StringLookup.get(35923) + fax + StringLookup.get(35924) + ceo +
                    StringLookup.get(35925) + employees + StringLookup.get(35926) + cusip + StringLookup.get(35927) + isin +
                    StringLookup.get(35928) + figi + StringLookup.get(35929) + ipoYear + StringLookup.get(35930) + currency +
                    StringLookup.get(35931) + listingType + StringLookup.get(35932) + region + StringLookup.get(35933) + sedol +
                    StringLookup.get(35934) + cik + StringLookup.get(35935) + lei + StringLookup.get(35936) + brandedPrice +
                    StringLookup.get(35937) + quote + StringLookup.get(35938) + activeCurrency + StringLookup.get(35939) + summary +
                    StringLookup.get(35940) + insight + StringLookup.get(35941) + listingSummary + StringLookup.get(35942) +
                    marketStatus + StringLookup.get(35943))
            return builder
        }

        override fun equals(other: Any?): Boolean {
            // Checks the 36 properties in declaration order and returns false at the first
            // mismatch; nested wrappers compare through their own equals.
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Product2

            if (typename != other.typename) return false
            if (id != other.id) return false
            if (symbol != other.symbol) return false
            if (name != other.name) return false
            if (shortName != other.shortName) return false
            if (exchange != other.exchange) return false
            if (sector != other.sector) return false
            if (industry != other.industry) return false
            if (country != other.country) return false
            if (website != other.website) return false
            if (description != other.description) return false
            if (address != other.address) return false
            if (city != other.city) return false
            if (state != other.state) return false
            if (zip != other.zip) return false
            if (phone != other.phone) return false
            if (fax != other.fax) return false
            if (ceo != other.ceo) return false
            if (employees != other.employees) return false
            if (cusip != other.cusip) return false
            if (isin != other.isin) return false
            if (figi != other.figi) return false
            if (ipoYear != other.ipoYear) return false
            if (currency != other.currency) return false
            if (listingType != other.listingType) return false
            if (region != other.region) return false
            if (sedol != other.sedol) return false
            if (cik != other.cik) return false
            if (lei != other.lei) return false
            if (brandedPrice != other.brandedPrice) return false
            if (quote != other.quote) return false
            if (activeCurrency != other.activeCurrency) return false
            if (summary != other.summary) return false
            if (insight != other.insight) return false
            if (listingSummary != other.listingSummary) return false
            if (marketStatus != other.marketStatus) return false

            return true
        }

        override fun hashCode(): Int {
            // Hash over all 36 properties in the same order that equals checks them. A nullable
            // property contributes 0 when null.
            var result: Int = typename.hashCode()
            result = 31 * result + id.hashCode()
            result = 31 * result + symbol.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (shortName?.hashCode() ?: 0)
            result = 31 * result + (exchange?.hashCode() ?: 0)
            result = 31 * result + (sector?.hashCode() ?: 0)
            result = 31 * result + (industry?.hashCode() ?: 0)
            result = 31 * result + (country?.hashCode() ?: 0)
            result = 31 * result + (website?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (address?.hashCode() ?: 0)
            result = 31 * result + (city?.hashCode() ?: 0)
            result = 31 * result + (state?.hashCode() ?: 0)
            result = 31 * result + (zip?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            result = 31 * result + (fax?.hashCode() ?: 0)
            result = 31 * result + (ceo?.hashCode() ?: 0)
            result = 31 * result + (employees?.hashCode() ?: 0)
            result = 31 * result + (cusip?.hashCode() ?: 0)
            result = 31 * result + (isin?.hashCode() ?: 0)
            result = 31 * result + (figi?.hashCode() ?: 0)
            result = 31 * result + (ipoYear?.hashCode() ?: 0)
            result = 31 * result + currency.hashCode()
            result = 31 * result + listingType.hashCode()
            result = 31 * result + (region?.hashCode() ?: 0)
            result = 31 * result + (sedol?.hashCode() ?: 0)
            result = 31 * result + (cik?.hashCode() ?: 0)
            result = 31 * result + (lei?.hashCode() ?: 0)
            result = 31 * result + brandedPrice.hashCode()
            result = 31 * result + (quote?.hashCode() ?: 0)
            // activeCurrency adds 1 for true and 0 for false. Four more multiplications by 31
            // follow it, so two records differing only in this flag have hashes that differ by
            // 31^4, which is 923521.
            result = 31 * result + (if (activeCurrency) 1 else 0)
            result = 31 * result + summary.hashCode()
            result = 31 * result + (insight?.hashCode() ?: 0)
            result = 31 * result + (listingSummary?.hashCode() ?: 0)
            result = 31 * result + (marketStatus?.hashCode() ?: 0)
            return result
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                // Thirty-six entries follow in exactly the constructor's parameter order: twenty
                // use the keys named here and the rest pass their strings inline. Keep that order
                // in step with the parameters when adding or moving a property.
                val typenameKey = StringLookup.get(35855)
                val idKey = StringLookup.get(35856)
                val symbolKey = StringLookup.get(35857)
                val nameKey = StringLookup.get(35858)
                val shortNameKey = StringLookup.get(35859)
                val exchangeKey = StringLookup.get(35860)
                val sectorKey = StringLookup.get(35861)
                val industryKey = StringLookup.get(35862)
                val countryKey = StringLookup.get(35863)
                val websiteKey = StringLookup.get(35864)
                val descriptionKey = StringLookup.get(35865)
                val addressKey = StringLookup.get(35866)
                val cityKey = StringLookup.get(35867)
                val stateKey = StringLookup.get(35868)
                val zipKey = StringLookup.get(35869)
                val phoneKey = StringLookup.get(35870)
                val faxKey = StringLookup.get(35871)
                val ceoKey = StringLookup.get(35872)
                val employeesKey = StringLookup.get(35873)
                val cusipKey = StringLookup.get(35874)
                // The final argument of each entry is true where the Kotlin property is nullable
                // and false where it is not, for example false for currency and listingType and
                // true for ipoYear and quote, so changing a property's nullability means changing
                // its entry here too. The id entry is the only one that takes a CustomType,
                // CustomType.ID, as an extra first argument.
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forCustomType(idKey, idKey, null, false, CustomType.ID, null),
                    ResponseField.forString(symbolKey, symbolKey, null, false, null),
                    ResponseField.forString(nameKey, nameKey, null, true, null),
                    ResponseField.forString(shortNameKey, shortNameKey, null, true, null),
                    ResponseField.forString(exchangeKey, exchangeKey, null, true, null),
                    ResponseField.forString(sectorKey, sectorKey, null, true, null),
                    ResponseField.forString(industryKey, industryKey, null, true, null),
                    ResponseField.forString(countryKey, countryKey, null, true, null),
                    ResponseField.forString(websiteKey, websiteKey, null, true, null),
                    ResponseField.forString(descriptionKey, descriptionKey, null, true, null),
                    ResponseField.forString(addressKey, addressKey, null, true, null),
                    ResponseField.forString(cityKey, cityKey, null, true, null),
                    ResponseField.forString(stateKey, stateKey, null, true, null),
                    ResponseField.forString(zipKey, zipKey, null, true, null),
                    ResponseField.forString(phoneKey, phoneKey, null, true, null),
                    ResponseField.forString(faxKey, faxKey, null, true, null),
                    ResponseField.forString(ceoKey, ceoKey, null, true, null),
                    ResponseField.forString(employeesKey, employeesKey, null, true, null),
                    ResponseField.forString(cusipKey, cusipKey, null, true, null),
                    ResponseField.forString(StringLookup.get(35875), StringLookup.get(35876), null, true, null),
                    ResponseField.forString(StringLookup.get(35877), StringLookup.get(35878), null, true, null),
                    ResponseField.forInt(StringLookup.get(35879), StringLookup.get(35880), null, true, null),
                    ResponseField.forString(StringLookup.get(35881), StringLookup.get(35882), null, false, null),
                    ResponseField.forString(StringLookup.get(35883), StringLookup.get(35884), null, false, null),
                    ResponseField.forString(StringLookup.get(35885), StringLookup.get(35886), null, true, null),
                    ResponseField.forString(StringLookup.get(35887), StringLookup.get(35888), null, true, null),
                    ResponseField.forString(StringLookup.get(35889), StringLookup.get(35890), null, true, null),
                    ResponseField.forString(StringLookup.get(35891), StringLookup.get(35892), null, true, null),
                    ResponseField.forObject(StringLookup.get(35893), StringLookup.get(35894), null, false, null),
                    ResponseField.forObject(StringLookup.get(35895), StringLookup.get(35896), null, true, null),
                    ResponseField.forBoolean(StringLookup.get(35897), StringLookup.get(35898), null, false, null),
                    ResponseField.forObject(StringLookup.get(35899), StringLookup.get(35900), null, false, null),
                    ResponseField.forObject(StringLookup.get(35901), StringLookup.get(35902), null, true, null),
                    ResponseField.forString(StringLookup.get(35903), StringLookup.get(35904), null, true, null),
                    ResponseField.forObject(StringLookup.get(35905), StringLookup.get(35906), null, true, null)
                )
            }
        }
    }

    /**
     * One row of the timeline's items: a date and open, high and low values all kept as strings,
     * with close the only nullable value.
     */
    class Snapshot(
        val typename: String,
        val date: String,
        val open: String,
        val high: String,
        val low: String,
        val close: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            listOf(typename, date, open, high, low, close).forEachIndexed { i, value -> writer.writeString(FIELDS[i], value) }
        }

        override fun toString(): String {
            // A null close prints as the text null.
            val builder = StringLookup.get(35840) + typename + StringLookup.get(35841) + date + StringLookup.get(35842) +
                    open + StringLookup.get(35843) + high + StringLookup.get(35844) + low + StringLookup.get(35845) +
                    close + StringLookup.get(35846)
            return builder
        }

        override fun hashCode(): Int {
            var result: Int = typename.hashCode()
            result = 31 * result + date.hashCode()
            result = 31 * result + open.hashCode()
            result = 31 * result + high.hashCode()
            result = 31 * result + low.hashCode()
            // close contributes 0 when null; the other five fields are non-null and always hashed.
            result = 31 * result + (close?.hashCode() ?: 0)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as Snapshot

            if (typename != other.typename) return false
            if (date != other.date) return false
            if (open != other.open) return false
            if (high != other.high) return false
            if (low != other.low) return false
            // close compares with Kotlin's null-aware !=, so two rows both lacking close are equal
            // on that field.
            if (close != other.close) return false

            return true
        }

        companion object {
            @JvmField
            val FIELDS: Array<ResponseField>

            init {
                val typenameKey = StringLookup.get(35834)
                val dateKey = StringLookup.get(35835)
                val openKey = StringLookup.get(35836)
                val highKey = StringLookup.get(35837)
                val lowKey = StringLookup.get(35838)
                val closeKey = StringLookup.get(35839)
                // Six entries in constructor order; only close, the last, is flagged true,
                // matching its nullable type.
                FIELDS = arrayOf(
                    ResponseField.forString(typenameKey, typenameKey, null, false, null),
                    ResponseField.forString(dateKey, dateKey, null, false, null),
                    ResponseField.forString(openKey, openKey, null, false, null),
                    ResponseField.forString(highKey, highKey, null, false, null),
                    ResponseField.forString(lowKey, lowKey, null, false, null),
                    ResponseField.forString(closeKey, closeKey, null, true, null)
                )
            }
        }
    }

    companion object {
        /**
         * Minified once, at class initialisation, from a StringLookup string and then shared by
         * every instance through document().
         */
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(38258))

        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.get(28331)
            }
        }
    }
}
