/*
 * Converts in both directions for PortfolioQuery: the mapper reads the root Data.FIELDS[0] object
 * through DataWealthLendingAssetDetailsReader, and the marshaller writes the query's two variables.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.type.CustomType
import java.io.IOException
import strings.StringLookup
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.sc.core_network.apollo.fragment.LongValue
import com.sc.core_network.apollo.fragment.Money2
import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.sc.core_network.apollo.type.AssetConcentrationType
import eqwhbtf.an_2
import app.graphql.writers.StringWithDashFields
import okio.ByteString
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthAssetDetailsMapper : ResponseFieldMapper<PortfolioQuery.Data> {
    override fun map(responseReader: ResponseReader): PortfolioQuery.Data {
        return PortfolioQuery.Data(
            responseReader.readObject<PortfolioQuery.Portfolio>(
                PortfolioQuery.Data.FIELDS[0],
                DataWealthLendingAssetDetailsReader
            )!!
        )
    }
}

class WealthVariablesMarshaller(
    private val query: PortfolioQuery
) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // portfolioId goes out with the CustomType.ID scalar type, while currencyCode is written
        // as a plain value.
        writer.writeCustom(StringLookup.a(5139), CustomType.ID, query.portfolioId)
        writer.writeString(StringLookup.a(5140), query.currencyCode)
    }
}


/**
 * Identity depends only on the two constructor strings. Two queries built with the same
 * portfolioId and currencyCode are equal and hash alike, so either one finds the other in a map or
 * set. Both values are non-null Strings, so equals, hashCode and toString never need null handling
 * for them.
 */
class PortfolioQuery(
    @JvmField
    val portfolioId: String,
    @JvmField
    val currencyCode: String,
) : Query<PortfolioQuery.Data, PortfolioQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PortfolioQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<PortfolioQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<PortfolioQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<PortfolioQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    companion object {
        /**
         * Built once, when the companion object is first loaded. a() returns this same instance on
         * every call, so the text is computed only once per process however many queries are
         * created.
         */
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(38194))

        /**
         * One shared anonymous instance serves every PortfolioQuery. name() returns OPERATION_NAME
         * rather than building a new object, so every query reports the same identity whatever its
         * variables.
         */
        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            // Reads the fixed string each time it is called. The result does not depend on any
            // query instance, because the object lives in the companion.
            override fun name(): String {
                return an_2.a(31262)
            }
        }
    }

    @Transient
    @JvmField
    val variables: Operation.Variables = object : Operation.Variables() {
        // Creates a new WealthVariablesMarshaller on every call. It is bound to the enclosing
        // query through this@PortfolioQuery, so it sees the same two values that c() places in its
        // map.
        override fun marshaller(): InputFieldMarshaller {
            return WealthVariablesMarshaller(this@PortfolioQuery)
        }

        // Builds a fresh map on every call, so a caller that changes the returned map does not
        // affect later calls or other callers. LinkedHashMap keeps insertion order, so iteration
        // always yields the portfolioId entry before the currencyCode entry.
        override fun valueMap(): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()
            // The first key pairs with portfolioId and the next one with currencyCode. Swapping
            // the two keys would send each value under the other's name while every type check
            // still passes, because both values are Strings.
            result[an_2.a(40884)] = portfolioId
            result[an_2.a(40885)] = currencyCode
            return result
        }
    }

    /**
     * Returns the shared companion constant, not a copy. Repeated calls give the identical String
     * instance.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    @Throws(IOException::class)
    override fun composeRequestBody(withDefaults: Boolean, withRootKey: Boolean, adapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, withDefaults, withRootKey, adapters)
    }

    /**
     * Hands back the single variables object created with this query. Callers therefore share one
     * instance and never receive a new one.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Passes the value through unchanged, with no wrapping or conversion: a null argument returns
     * null and any Data instance comes back as itself.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Creates a new WealthAssetDetailsMapper for each call. No mapper instance is cached on the
     * query or shared between queries.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return WealthAssetDetailsMapper()
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Places the two variable values between three fixed pieces of text, portfolioId first. Like
     * equals and hashCode, it depends only on these two values.
     */
    override fun toString(): String {
        return an_2.a(38199) + portfolioId + an_2.a(38200) + currencyCode + an_2.a(38201)
    }

    /**
     * Returns one fixed string no matter which variables the query holds. This differs from
     * toString, which includes both values.
     */
    override fun operationId(): String {
        return an_2.a(38198)
    }

    /**
     * Checks identity first as a shortcut. A null or foreign other fails the is-check and yields
     * false, so no null test is needed. After that the two strings are compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is PortfolioQuery)
            return false
        if (portfolioId != other.portfolioId)
            return false
        if (currencyCode != other.currencyCode)
            return false
        return true
    }

    /**
     * Folds the two fields with the usual multiplier of 31, portfolioId first. For example, if
     * portfolioId is "a" (String hash 97) and currencyCode is "b" (hash 98), the result is 31 * 97
     * + 98 = 3105. Swapping the values gives 31 * 98 + 97 = 3135, so order matters. Int arithmetic
     * wraps on overflow without error. The result agrees with equals, because it uses exactly the
     * fields equals compares.
     */
    override fun hashCode(): Int {
        var result = portfolioId.hashCode()
        result = 31 * result + currencyCode.hashCode()
        return result
    }

    /**
     * Only __typename and ticker are non-null. The other ten properties may each be absent, and
     * each points to one of the sibling response classes below, or to AssetConcentrationType. The
     * twelve properties follow the same order as the twelve entries in FIELDS, and equals,
     * hashCode and toString all walk them in that order.
     */
    class Details2(
        @JvmField
        val __typename: String,

        @JvmField
        val ticker: String,

        @JvmField
        val concentrationType: AssetConcentrationType?,

        @JvmField
        val allocation: Allocation2?,

        @JvmField
        val performance: Trade?,

        @JvmField
        val quote: Quote?,

        @JvmField
        val exposure: Exposure?,

        @JvmField
        val updated: Updated?,

        @JvmField
        val inception: Inception?,

        @JvmField
        val change: Change?,

        @JvmField
        val holdings: Holdings?,

        @JvmField
        val asset: Asset?
    ) {


        /**
         * Joins thirteen fixed separators with the twelve properties. An absent optional property
         * prints as the text null, because String concatenation with a null value in Kotlin
         * appends "null" and does not throw.
         */
        override fun toString(): String {
            return an_2.a(31320) + __typename +
                an_2.a(31321) + ticker +
                an_2.a(31322) + concentrationType +
                an_2.a(31323) + allocation +
                an_2.a(31324) + performance +
                an_2.a(31325) + quote +
                an_2.a(31326) + exposure +
                an_2.a(31327) + updated +
                an_2.a(31328) + inception +
                an_2.a(31329) + change +
                an_2.a(31330) + holdings +
                an_2.a(31331) + asset +
                an_2.a(31332)
        }

        /**
         * Each null optional adds 0 but still shifts the running value by 31, so the position of a
         * null matters. For example, with every other contribution fixed, a null allocation and a
         * null performance give different totals, because the missing value sits at a different
         * power of 31. Overflow wraps silently in Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + ticker.hashCode()
            result = result * 31 + (concentrationType?.hashCode() ?: 0)
            result = result * 31 + (allocation?.hashCode() ?: 0)
            result = result * 31 + (performance?.hashCode() ?: 0)
            result = result * 31 + (quote?.hashCode() ?: 0)
            result = result * 31 + (exposure?.hashCode() ?: 0)
            result = result * 31 + (updated?.hashCode() ?: 0)
            result = result * 31 + (inception?.hashCode() ?: 0)
            result = result * 31 + (change?.hashCode() ?: 0)
            result = result * 31 + (holdings?.hashCode() ?: 0)
            result = result * 31 + (asset?.hashCode() ?: 0)
            return result
        }

        /**
         * Returns false at the first property that differs. Nullable properties compare with
         * Kotlin's null-aware !=, so two nulls count as equal and a null never equals a present
         * value. Check order affects only speed, not the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Details2)
                return false
            if (__typename != other.__typename)
                return false
            if (ticker != other.ticker)
                return false
            if (concentrationType != other.concentrationType)
                return false
            if (allocation != other.allocation)
                return false
            if (performance != other.performance)
                return false
            if (quote != other.quote)
                return false
            if (exposure != other.exposure)
                return false
            if (updated != other.updated)
                return false
            if (inception != other.inception)
                return false
            if (change != other.change)
                return false
            if (holdings != other.holdings)
                return false
            if (asset != other.asset)
                return false
            return true
        }

        /**
         * Twelve entries, one for each constructor property, in the same order. The boolean passed
         * to each factory matches the property's nullability: false for the non-null __typename
         * and ticker, true for the ten nullable ones. Keep this array, the constructor and the
         * three methods above in step when adding or moving a property.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31308).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31309).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31310).let { ResponseField.forEnum(it, it, null, true, null) },
                an_2.a(31311).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31312).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31313).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31314).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31315).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31316).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31317).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31318).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31319).let { ResponseField.forObject(it, it, null, true, null) },
            )
        }
    }

    /**
     * Wraps a Money2 fragment behind a __typename. Holdings requires one, so a Holdings value
     * cannot exist without a Cash value.
     */
    class Cash(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: CashFragment
    ) {
        /**
         * Holds exactly one Money2 value. All three of its methods delegate to that value.
         */
        class CashFragment(
            @JvmField
            val money: Money2
        ) {
            /**
             * Equality is exactly the equality of the wrapped Money2, after the identity and type
             * shortcuts.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is CashFragment)
                    return false
                if (money != other.money)
                    return false
                return true
            }

            /**
             * Returns the Money2 hash unchanged, with no multiplier. A CashFragment and its bare
             * Money2 therefore hash alike, although they are never equal to each other.
             */
            override fun hashCode(): Int {
                return money.hashCode()
            }

            override fun toString(): String {
                return an_2.a(45695) + money + an_2.a(45696)
            }

            /**
             * A single FRAGMENT entry with an empty argument map and an empty condition list. The
             * fifth argument, false, is the same non-optional flag that the wrapper types use
             * throughout.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(45693), an_2.a(45694), emptyList()),
                )
            }
        }

        /**
         * Prints the type name and the fragment holder. The holder's own toString supplies the
         * inner Money2 text.
         */
        override fun toString(): String {
            return an_2.a(31082) + __typename + an_2.a(31083) + fragments + an_2.a(31084)
        }

        /**
         * Two-step fold: if the __typename hash were 10 and the fragment hash 3, the result would
         * be 10 * 31 + 3 = 313.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Compares the type name first, then the fragment holder. Equal holders imply equal Money2
         * values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Cash)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Both entries come from the single string bound to it, so they share one name and alias.
         * Both are marked non-optional, which matches the two non-null properties.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31081).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Carries a DateWithDashFields fragment. Details2 refers to it through its nullable updated
     * property, so the object as a whole may be absent while the date inside it is always
     * required.
     */
    class Updated(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: UpdatedFragment
    ) {
        /**
         * Holds one DateWithDashFields value. Its hashCode, equals and toString all delegate to
         * that date.
         */
        class UpdatedFragment(
            @JvmField
            val date: DateWithDashFields
        ) {
            /**
             * Wraps the date's own text between two fixed pieces.
             */
            override fun toString(): String {
                return an_2.a(36437) + date + an_2.a(36438)
            }

            /**
             * Returns the date's hash directly. Two holders with equal dates therefore always hash
             * alike.
             */
            override fun hashCode(): Int {
                return date.hashCode()
            }

            /**
             * After the identity and type shortcuts, the date comparison alone decides the result.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is UpdatedFragment)
                    return false
                if (date != other.date)
                    return false
                return true
            }

            /**
             * A single non-optional FRAGMENT entry with no arguments and no conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(36435), an_2.a(36436), emptyList()),
                )
            }
        }

        override fun toString(): String {
            return an_2.a(30901) + __typename + an_2.a(30902) + fragments + an_2.a(30903)
        }

        /**
         * Same 31-fold as the other wrappers, with __typename first and the fragment holder
         * second.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * A null other fails the is-check and returns false before any property is read.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Updated)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two entries built from one string, both non-optional, matching __typename and fragments.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30900).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Unlike the wrapper types, it has four plain properties and no fragment holder. None of them
     * is nullable, and count is a primitive Int.
     */
    class Quote(
        @JvmField
        val __typename: String,

        @JvmField
        val weight: Weight,

        @JvmField
        val count: Int,

        @JvmField
        val label: String
    ) {
        /**
         * count.hashCode() is the Int value itself, so a count of 7 adds exactly 7 at its step
         * before the final multiply by 31 for label. With every other input fixed, raising count
         * by 1 raises the result by 31, modulo Int overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + weight.hashCode()
            result = result * 31 + count.hashCode()
            result = result * 31 + label.hashCode()
            return result
        }

        /**
         * Compares count as an Int value and weight through Weight.equals, which in turn compares
         * its LongValue fragment.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Quote)
                return false
            if (__typename != other.__typename)
                return false
            if (weight != other.weight)
                return false
            if (count != other.count)
                return false
            if (label != other.label)
                return false
            return true
        }

        /**
         * Prints all four properties in constructor order. count is converted with its decimal
         * toString.
         */
        override fun toString(): String {
            return an_2.a(31270) + __typename + an_2.a(31271) + weight + an_2.a(31272) + count +
                an_2.a(31273) + label + an_2.a(31274)
        }

        /**
         * Four non-optional entries in constructor order. The second factory, h, is the one used
         * for object properties elsewhere in this file, and here it matches weight. The third, f,
         * appears only here, matching the Int count. Keep factory and position together if the
         * order changes.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31266).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31267).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(31268).let { ResponseField.forInt(it, it, null, false, null) },
                an_2.a(31269).let { ResponseField.forString(it, it, null, false, null) },
            )
        }
    }

    /**
     * Details2 reaches this through its nullable change property. The fragment inside is a
     * StringWithDashFields, the same type that TradeFragment wraps.
     */
    class Change(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: ChangeFragment
    ) {
        /**
         * Holds one StringWithDashFields, and every method delegates to it.
         */
        class ChangeFragment(
            @JvmField
            val fragment: StringWithDashFields
        ) {
            /**
             * Equality of two holders reduces to equality of the wrapped StringWithDashFields
             * values.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is ChangeFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * Returns the wrapped value's hash directly, with no extra mixing.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(16843) + fragment + an_2.a(16844)
            }

            /**
             * A single FRAGMENT entry. Its name and alias come from two separate strings, unlike
             * the wrapper-level arrays, which reuse one string for both.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(16841), an_2.a(16842), emptyList()),
                )
            }
        }

        /**
         * Two-step fold of __typename and the fragment holder, in that order.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Identity shortcut first, then a type check that also rejects null, then the two
         * properties in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Change)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(30910) + __typename + an_2.a(30911) + fragments + an_2.a(30912)
        }

        /**
         * Two non-optional entries from one shared string, matching the two non-null properties.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30909).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Used as the weight property of Allocation2. It wraps a LongValue fragment.
     */
    class Gain(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: GainFragment
    ) {
        /**
         * Holds one LongValue, the same fragment type used by ReturnFragment, ValueFragment and
         * WeightFragment.
         */
        class GainFragment(
            @JvmField
            val fragment: LongValue
        ) {
            /**
             * Compares only the wrapped LongValue after the shortcuts. There is no other state to
             * check.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is GainFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * The holder's hash is the LongValue hash. Gain.hashCode then folds it one level
             * higher with __typename.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(212) + fragment + an_2.a(213)
            }

            /**
             * One FRAGMENT entry, non-optional, with no arguments or conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(210), an_2.a(211), emptyList()),
                )
            }
        }

        /**
         * For example, a __typename hash of 2 and a fragment hash of 5 give 2 * 31 + 5 = 67.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Gain)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(30924) + __typename + an_2.a(30925) + fragments + an_2.a(30926)
        }

        /**
         * Two non-optional entries built from one string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30923).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Held by Portfolio as returns, and required there. Like Gain, it wraps a LongValue fragment.
     */
    class Return(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: ReturnFragment
    ) {
        /**
         * Holds one LongValue. The three methods delegate to it in hashCode, toString, equals
         * order.
         */
        class ReturnFragment(
            @JvmField
            val fragment: LongValue
        ) {
            /**
             * Returns the LongValue hash unchanged, so equal wrapped values always hash alike.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(42200) + fragment + an_2.a(42201)
            }

            /**
             * Equality here is equality of the wrapped LongValue.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is ReturnFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * A single FRAGMENT entry marked with the non-optional flag.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(42198), an_2.a(42199), emptyList()),
                )
            }
        }

        /**
         * Same 31-fold pattern as the other wrappers.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30939) + __typename + an_2.a(30940) + fragments + an_2.a(30941)
        }

        /**
         * Rejects null and foreign types through the is-check, then compares __typename and the
         * fragment holder.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Return)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two entries from one string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30938).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Groups a required Value and a required Cash. Details2 holds it as the nullable holdings, so
     * the group may be absent while its parts, when present, are always set.
     */
    class Holdings(
        @JvmField
        val __typename: String,

        @JvmField
        val value: Value,

        @JvmField
        val cash: Cash
    ) {
        /**
         * Compares __typename, then value, then cash. Each comparison delegates to that class's
         * own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Holdings)
                return false
            if (__typename != other.__typename)
                return false
            if (value != other.value)
                return false
            if (cash != other.cash)
                return false
            return true
        }

        /**
         * Prints the nested Value and Cash through their own toString, so the output nests one
         * level per wrapper.
         */
        override fun toString(): String {
            return an_2.a(31124) + __typename + an_2.a(31125) + value + an_2.a(31126) + cash + an_2.a(31127)
        }

        /**
         * Three-step fold: with hashes 1, 2 and 3 for __typename, value and cash, the result is (1
         * * 31 + 2) * 31 + 3 = 1026.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + value.hashCode()
            result = result * 31 + cash.hashCode()
            return result
        }

        /**
         * Three non-optional entries in constructor order: a string entry for __typename, then
         * object entries for value and cash.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31121).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31122).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(31123).let { ResponseField.forObject(it, it, null, false, null) },
            )
        }
    }

    /**
     * Same shape as Updated: a DateWithDashFields behind a __typename. Details2 reaches it through
     * the nullable inception property.
     */
    class Inception(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: InceptionFragment
    ) {
        /**
         * Holds one DateWithDashFields, and every method delegates to it.
         */
        class InceptionFragment(
            @JvmField
            val date: DateWithDashFields
        ) {
            override fun toString(): String {
                return an_2.a(22394) + date + an_2.a(22395)
            }

            /**
             * Returns the date's hash directly.
             */
            override fun hashCode(): Int {
                return date.hashCode()
            }

            /**
             * Only the wrapped date decides equality once the shortcuts pass.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is InceptionFragment)
                    return false
                if (date != other.date)
                    return false
                return true
            }

            /**
             * A single non-optional FRAGMENT entry with no arguments.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(22392), an_2.a(22393), emptyList()),
                )
            }
        }

        /**
         * Folds __typename, then the fragment holder, with multiplier 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * The usual identity, type and property checks, in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Inception)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(31114) + __typename + an_2.a(31115) + fragments + an_2.a(31116)
        }

        /**
         * Two entries from one shared string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31113).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Pairs a required Price and a required Total. Both wrap MoneyWithDashFields, so both amounts
     * use the same fragment type. Details2 holds it as the nullable asset.
     */
    class Asset(
        @JvmField
        val __typename: String,

        @JvmField
        val price: Price,

        @JvmField
        val total: Total
    ) {
        /**
         * Prints price before total, following constructor order.
         */
        override fun toString(): String {
            return an_2.a(31013) + __typename + an_2.a(31014) + price + an_2.a(31015) + total + an_2.a(31016)
        }

        /**
         * Compares price before total. Each comparison descends into that wrapper and then into
         * its MoneyWithDashFields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Asset)
                return false
            if (__typename != other.__typename)
                return false
            if (price != other.price)
                return false
            if (total != other.total)
                return false
            return true
        }

        /**
         * Three-step fold over __typename, price and total, matching the order in equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + price.hashCode()
            result = result * 31 + total.hashCode()
            return result
        }

        /**
         * Three non-optional entries: a string entry first, then object entries for price and
         * total.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31010).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31011).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(31012).let { ResponseField.forObject(it, it, null, false, null) },
            )
        }
    }

    /**
     * Wraps an Amount fragment, and Exposure holds it as the required listing property. Here the
     * nested fragment class is declared after the wrapper's own methods, which has no effect on
     * behaviour.
     */
    class Listing(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: ListingFragment
    ) {
        /**
         * Two-step fold. The fragment holder's hash is the Amount hash.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(31298) + __typename + an_2.a(31299) + fragments + an_2.a(31300)
        }

        /**
         * The type check rejects null, then the two properties are compared in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Listing)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Holds one Amount value. Amount is also the fragment type for BenchmarkFragment,
         * SummaryFragment, ProfileFragment and HolderFragment.
         */
        class ListingFragment(
            @JvmField
            val fragment: Amount
        ) {
            /**
             * Returns the Amount hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(40274) + fragment + an_2.a(40275)
            }

            /**
             * Equality reduces to equality of the wrapped Amount.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is ListingFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * A single non-optional FRAGMENT entry with no arguments or conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(40272), an_2.a(40273), emptyList()),
                )
            }
        }

        /**
         * Two entries from one string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31297).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Used as the sector property of Allocation2, alongside Gain as weight. It wraps an Amount
     * fragment.
     */
    class Benchmark(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: BenchmarkFragment
    ) {
        /**
         * Holds one Amount. Its hashCode, equals and toString all delegate to that value.
         */
        class BenchmarkFragment(
            @JvmField
            val fragment: Amount
        ) {
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * After the shortcuts, the wrapped Amount alone decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is BenchmarkFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            override fun toString(): String {
                return an_2.a(34820) + fragment + an_2.a(34821)
            }

            /**
             * A single FRAGMENT entry, flagged non-optional.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(34818), an_2.a(34819), emptyList()),
                )
            }
        }

        /**
         * Same two-step 31-fold as every other wrapper in this file.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(31089) + __typename + an_2.a(31090) + fragments + an_2.a(31091)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Benchmark)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two non-optional entries from one string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31088).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Each element of Portfolio.positions has this type. shares and marketValue may be null.
     * fragments is required and holds a full Details2, not one of the single-value fragment
     * holders used elsewhere.
     */
    class Position(
        @JvmField
        val __typename: String,

        @JvmField
        val symbol: String,

        @JvmField
        val shares: Profile?,

        @JvmField
        val marketValue: Summary2?,

        @JvmField
        val fragments: Details2
    ) {
        /**
         * The nullable shares and marketValue add 0 when absent but still take part in the
         * multiply chain, so a position with only shares missing hashes differently from one with
         * only marketValue missing.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + symbol.hashCode()
            result = result * 31 + (shares?.hashCode() ?: 0)
            result = result * 31 + (marketValue?.hashCode() ?: 0)
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * A missing shares or marketValue prints as the text null rather than throwing.
         */
        override fun toString(): String {
            return an_2.a(31359) + __typename +
                an_2.a(31360) + symbol +
                an_2.a(31361) + shares +
                an_2.a(31362) + marketValue +
                an_2.a(31363) + fragments +
                an_2.a(31364)
        }

        /**
         * The null-aware != treats two absent values as equal, and an absent value as unequal to
         * any present one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Position)
                return false
            if (__typename != other.__typename)
                return false
            if (symbol != other.symbol)
                return false
            if (shares != other.shares)
                return false
            if (marketValue != other.marketValue)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Five entries in constructor order. The third and fourth pass true, matching the nullable
         * shares and marketValue. The last passes false, matching the required Details2.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31354).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31355).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31356).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31357).let { ResponseField.forObject(it, it, null, true, null) },
                an_2.a(31358).let { ResponseField.forObject(it, it, null, false, null) },
            )
        }
    }

    /**
     * Held by Holdings as value. It wraps a LongValue fragment.
     */
    class Value(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: ValueFragment
    ) {
        /**
         * Folds __typename first and the fragment holder second.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Identity shortcut, a type check that also rejects null, then both properties in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Value)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(30893) + __typename + an_2.a(30894) + fragments + an_2.a(30895)
        }

        /**
         * Holds one LongValue. Every method delegates to it.
         */
        class ValueFragment(
            @JvmField
            val fragment: LongValue
        ) {
            override fun toString(): String {
                return an_2.a(47248) + fragment + an_2.a(47249)
            }

            /**
             * Equality of two holders is equality of their LongValue contents.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is ValueFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * Returns the LongValue hash unchanged.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * A single non-optional FRAGMENT entry with no arguments.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(47246), an_2.a(47247), emptyList()),
                )
            }
        }

        /**
         * Two entries built from one string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30892).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Held by Position as the nullable marketValue. It wraps an Amount fragment.
     */
    class Summary2(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: SummaryFragment
    ) {
        /**
         * Compares __typename, then the fragment holder, after rejecting null and foreign types.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Summary2)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(31278) + __typename + an_2.a(31279) + fragments + an_2.a(31280)
        }

        /**
         * Two-step 31-fold, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Holds one Amount value. All three methods delegate to it.
         */
        class SummaryFragment(
            @JvmField
            val fragment: Amount
        ) {
            /**
             * Returns the Amount hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(24061) + fragment + an_2.a(24062)
            }

            /**
             * Only the wrapped Amount decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is SummaryFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * A single FRAGMENT entry with the non-optional flag.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(24059), an_2.a(24060), emptyList()),
                )
            }
        }

        /**
         * Two non-optional entries from one shared string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31277).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Pairs a required Sector, which wraps Money2, with a required Listing, which wraps Amount.
     * Details2 holds it as the nullable exposure.
     */
    class Exposure(
        @JvmField
        val __typename: String,

        @JvmField
        val sector: Sector,

        @JvmField
        val listing: Listing
    ) {
        /**
         * Three-step fold over __typename, sector and listing.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + sector.hashCode()
            result = result * 31 + listing.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(31050) + __typename + an_2.a(31051) + sector + an_2.a(31052) + listing + an_2.a(31053)
        }

        /**
         * Compares sector before listing. Each comparison descends into its own wrapper.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Exposure)
                return false
            if (__typename != other.__typename)
                return false
            if (sector != other.sector)
                return false
            if (listing != other.listing)
                return false
            return true
        }

        /**
         * Three non-optional entries in constructor order, with object entries for sector and
         * listing.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(31047).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(31048).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(31049).let { ResponseField.forObject(it, it, null, false, null) },
            )
        }
    }

    /**
     * The property names do not match the types they hold: weight is a Gain and sector is a
     * Benchmark. Go by the types when tracing data through this class.
     */
    class Allocation2(
        @JvmField
        val __typename: String,

        @JvmField
        val weight: Gain,

        @JvmField
        val sector: Benchmark
    ) {
        /**
         * With hashes 4, 5 and 6 for __typename, weight and sector, the result is (4 * 31 + 5) *
         * 31 + 6 = 4005.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + weight.hashCode()
            result = result * 31 + sector.hashCode()
            return result
        }

        /**
         * The identity check, then the type check that also rejects null, then the three
         * properties in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Allocation2)
                return false
            if (__typename != other.__typename)
                return false
            if (weight != other.weight)
                return false
            if (sector != other.sector)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(30979) + __typename + an_2.a(30980) + weight + an_2.a(30981) + sector + an_2.a(30982)
        }

        /**
         * Three non-optional entries. The two object entries correspond to the Gain and Benchmark
         * properties, in that order.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(30976).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(30977).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(30978).let { ResponseField.forObject(it, it, null, false, null) },
            )
        }
    }

    /**
     * Held by Details2 as the nullable performance property. It wraps a StringWithDashFields
     * fragment, like Change does.
     */
    class Trade(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: TradeFragment
    ) {
        override fun toString(): String {
            return an_2.a(30792) + __typename + an_2.a(30793) + fragments + an_2.a(30794)
        }

        /**
         * Rejects null and foreign types, then compares __typename and the fragment holder.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Trade)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two-step 31-fold, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Holds one StringWithDashFields value. All three methods delegate to it.
         */
        class TradeFragment(
            @JvmField
            val fragment: StringWithDashFields
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is TradeFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * Returns the wrapped value's hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(11748) + fragment + an_2.a(11749)
            }

            /**
             * A single non-optional FRAGMENT entry with no arguments.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(11746), an_2.a(11747), emptyList()),
                )
            }
        }

        /**
         * Two entries from one shared string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30791).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Quote holds this as its required weight. It wraps a LongValue fragment.
     */
    class Weight(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: WeightFragment
    ) {
        /**
         * Holds one LongValue, and every method delegates to it.
         */
        class WeightFragment(
            @JvmField
            val fragment: LongValue
        ) {
            /**
             * Equality reduces to equality of the wrapped LongValue.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is WeightFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            override fun toString(): String {
                return an_2.a(40053) + fragment + an_2.a(40054)
            }

            /**
             * A single FRAGMENT entry flagged non-optional.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(40051), an_2.a(40052), emptyList()),
                )
            }
        }

        /**
         * Same two-step fold as the other wrappers.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30801) + __typename + an_2.a(30802) + fragments + an_2.a(30803)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Weight)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two non-optional entries from one string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30800).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Asset holds this as its required price. It wraps MoneyWithDashFields, the same type that
     * TotalFragment wraps.
     */
    class Price(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: PriceFragment
    ) {
        /**
         * Holds one MoneyWithDashFields value named money. All three methods delegate to it.
         */
        class PriceFragment(
            @JvmField
            val money: MoneyWithDashFields
        ) {
            /**
             * After the shortcuts, the wrapped money value alone decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is PriceFragment)
                    return false
                if (money != other.money)
                    return false
                return true
            }

            override fun hashCode(): Int {
                return money.hashCode()
            }

            override fun toString(): String {
                return an_2.a(18490) + money + an_2.a(18491)
            }

            /**
             * A single non-optional FRAGMENT entry with empty arguments and conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(18488), an_2.a(18489), emptyList()),
                )
            }
        }

        /**
         * Folds __typename and the fragment holder with multiplier 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(30964) + __typename + an_2.a(30965) + fragments + an_2.a(30966)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Price)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two entries built from one string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(30963).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Asset holds this as its required total, next to Price.
     */
    class Total(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: TotalFragment
    ) {
        /**
         * Two-step 31-fold, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(41308) + __typename + an_2.a(41309) + fragments + an_2.a(41310)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Total)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Holds one MoneyWithDashFields value named money.
         */
        class TotalFragment(
            @JvmField
            val money: MoneyWithDashFields
        ) {
            /**
             * Returns the money hash unchanged.
             */
            override fun hashCode(): Int {
                return money.hashCode()
            }

            override fun toString(): String {
                return an_2.a(48210) + money + an_2.a(48211)
            }

            /**
             * Equality is equality of the wrapped money value.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is TotalFragment)
                    return false
                if (money != other.money)
                    return false
                return true
            }

            /**
             * A single FRAGMENT entry with the non-optional flag.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(48208), an_2.a(48209), emptyList()),
                )
            }
        }

        /**
         * Two non-optional entries from one shared string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(41307).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Position holds this as the nullable shares property. It wraps an Amount fragment.
     */
    class Profile(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: ProfileFragment
    ) {
        /**
         * Folds __typename first and the fragment holder second.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Rejects null and foreign types, then compares the two properties in order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Profile)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(31291) + __typename + an_2.a(31292) + fragments + an_2.a(31293)
        }

        /**
         * Holds one Amount value. Every method delegates to it.
         */
        class ProfileFragment(
            @JvmField
            val fragment: Amount
        ) {
            override fun toString(): String {
                return an_2.a(11662) + fragment + an_2.a(11663)
            }

            /**
             * Only the wrapped Amount decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is ProfileFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * Returns the Amount hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * A single non-optional FRAGMENT entry.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(11660), an_2.a(11661), emptyList()),
                )
            }
        }

        /**
         * Two entries from one string, both non-optional.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31290).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Exposure holds this as its required sector. It wraps a Money2 fragment, the same type as
     * CashFragment.
     */
    class Sector(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: SectorFragment
    ) {
        /**
         * Holds one Money2 value. All three methods delegate to it.
         */
        class SectorFragment(
            @JvmField
            val fragment: Money2
        ) {
            override fun toString(): String {
                return an_2.a(6438) + fragment + an_2.a(6439)
            }

            /**
             * Returns the Money2 hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * Equality reduces to equality of the wrapped Money2.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is SectorFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            /**
             * A single FRAGMENT entry, non-optional, with no arguments or conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(6436), an_2.a(6437), emptyList()),
                )
            }
        }

        /**
         * Two-step 31-fold over __typename and the fragment holder.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Sector)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        override fun toString(): String {
            return an_2.a(31042) + __typename + an_2.a(31043) + fragments + an_2.a(31044)
        }

        /**
         * Two non-optional entries from one shared string.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31041).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }

    /**
     * Root of the result tree. It holds exactly one required Portfolio. PortfolioQuery.e returns
     * instances of this type unchanged.
     */
    class Data(
        @JvmField
        val portfolio: Portfolio
    ) : Operation.Data {

        /**
         * Returns a new anonymous writer object on each call. Nothing is written until the caller
         * invokes a with a writer.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // Writes the single object entry at index 0 of FIELDS and hands the Portfolio
                    // to a new WealthAssetMarshaller. FIELDS holds exactly one element, so index 0
                    // must stay the portfolio entry. Adding entries before it would send the
                    // Portfolio under the wrong field.
                    writer.writeObject(FIELDS[0], WealthAssetMarshaller(portfolio))
                }
            }
        }

        override fun toString(): String {
            return an_2.a(30957) + portfolio + an_2.a(30958)
        }

        /**
         * Two Data values are equal when their Portfolio trees are equal. That compares every
         * nested property down to the fragment values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Data)
                return false
            if (portfolio != other.portfolio)
                return false
            return true
        }

        /**
         * Returns the Portfolio hash directly, so equal trees always hash alike.
         */
        override fun hashCode(): Int {
            return portfolio.hashCode()
        }

        companion object {
            /**
             * Computed once, inside run, so the intermediate strings and maps stay local and only
             * the finished array is kept.
             */
            @JvmField
            val FIELDS: Array<ResponseField> = run {
                // sharedKey and sharedValue appear as the same pair in both inner argument maps.
                // Each inner map has two entries, and only the value under valueKey differs
                // between them.
                val sharedKey = an_2.a(30949)
                val sharedValue = an_2.a(30950)
                val valueKey = an_2.a(30951)
                // The first argument's value under valueKey is a separate string, unlike the
                // second argument, where that value repeats the argument's own name.
                val firstArgument = mapOf(sharedKey to sharedValue, valueKey to an_2.a(30952))
                val firstArgumentName = an_2.a(30953)
                // The second argument's name is also the value stored under valueKey.
                val secondArgumentName = an_2.a(30954)
                val secondArgument = mapOf(sharedKey to sharedValue, valueKey to secondArgumentName)
                // The outer map is keyed by argument name, and each name points to its two-entry
                // inner map. Both names must differ, or mapOf would keep only the later entry.
                val arguments = mapOf(firstArgumentName to firstArgument, secondArgumentName to secondArgument)
                // One OBJECT entry carrying the nested argument map, marked non-optional and with
                // no conditions. marshaller reads it as FIELDS[0].
                arrayOf(
                    ResponseField.forObject(
                        an_2.a(30955),
                        an_2.a(30956),
                        arguments,
                        false,
                        emptyList()
                    ),
                )
            }
        }
    }

    /**
     * positions arrives as an ArrayList but is exposed as a read-only List. It is not a
     * constructor property, so it gets its own declaration below.
     */
    class Portfolio(
        @JvmField
        val __typename: String,

        @JvmField
        val currency: String,

        @JvmField
        val holder: Holder,

        @JvmField
        val returns: Return,

        positions: ArrayList<Position>
    ) {
        /**
         * Assigns the caller's list by reference and does not copy it, so later changes to that
         * ArrayList through the caller's reference show up here and in equals and hashCode.
         */
        @JvmField
        val positions: List<Position> = positions

        /**
         * Prints positions with the list's own toString, which in turn calls Position.toString for
         * each element.
         */
        override fun toString(): String {
            return an_2.a(41684) + __typename + an_2.a(41685) + currency + an_2.a(41686) +
                holder + an_2.a(41687) + returns + an_2.a(41688) + positions + an_2.a(41689)
        }

        /**
         * positions compares element by element and in order, through List equality, so the same
         * positions in a different order are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Portfolio)
                return false
            if (__typename != other.__typename)
                return false
            if (currency != other.currency)
                return false
            if (holder != other.holder)
                return false
            if (returns != other.returns)
                return false
            if (positions != other.positions)
                return false
            return true
        }

        /**
         * Folds five values in constructor order. The list hash mixes its elements in order, so
         * reordering positions changes the result.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + currency.hashCode()
            result = result * 31 + holder.hashCode()
            result = result * 31 + returns.hashCode()
            result = result * 31 + positions.hashCode()
            return result
        }

        /**
         * Five non-optional entries in constructor order. The last uses a separate factory, g,
         * with an extra null argument, matching the positions list. The second-to-last object
         * entry lines up with returns.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = arrayOf(
                an_2.a(41679).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(41680).let { ResponseField.forString(it, it, null, false, null) },
                an_2.a(41681).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(41682).let { ResponseField.forObject(it, it, null, false, null) },
                an_2.a(41683).let { ResponseField.forList(it, it, null, false, null) },
            )
        }
    }

    /**
     * Portfolio holds this as its required holder. It wraps an Amount fragment.
     */
    class Holder(
        @JvmField
        val __typename: String,

        @JvmField
        val fragments: HolderFragment
    ) {
        /**
         * Holds one Amount value. All three methods delegate to it.
         */
        class HolderFragment(
            @JvmField
            val fragment: Amount
        ) {
            /**
             * After the shortcuts, the wrapped Amount alone decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other)
                    return true
                if (other !is HolderFragment)
                    return false
                if (fragment != other.fragment)
                    return false
                return true
            }

            override fun toString(): String {
                return an_2.a(26770) + fragment + an_2.a(26771)
            }

            /**
             * Returns the Amount hash directly.
             */
            override fun hashCode(): Int {
                return fragment.hashCode()
            }

            /**
             * A single non-optional FRAGMENT entry with empty arguments and conditions.
             */
            companion object {
                @JvmField
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(26768), an_2.a(26769), emptyList()),
                )
            }
        }

        override fun toString(): String {
            return an_2.a(31003) + __typename + an_2.a(31004) + fragments + an_2.a(31005)
        }

        /**
         * Rejects null and foreign types, then compares __typename and the fragment holder in
         * order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other)
                return true
            if (other !is Holder)
                return false
            if (__typename != other.__typename)
                return false
            if (fragments != other.fragments)
                return false
            return true
        }

        /**
         * Two-step 31-fold, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = result * 31 + fragments.hashCode()
            return result
        }

        /**
         * Two entries from one shared string, both non-optional, matching the two non-null
         * properties.
         */
        companion object {
            @JvmField
            val FIELDS: Array<ResponseField> = an_2.a(31002).let {
                arrayOf(
                    ResponseField.forString(it, it, null, false, null),
                    ResponseField.forString(it, it, null, false, null),
                )
            }
        }
    }
}
