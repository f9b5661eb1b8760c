/*
 * Defines one GraphQL query for the Apollo client, holding seven arguments, and answers the
 * client's calls for the document text, operation name, variables and response mapper. Variables
 * exist in two forms inside the transient variables object: a map from c() and a writer pass in
 * VariablesMarshaller. Both send the six plain arguments on every call and send includeQuotes only
 * when includeQuotes.b is true. Responses flow through ResponseMapper and ProductsDetailsReader
 * into Data, which holds a ProductsDetails wrapping the shared ProductDetails fragment.
 * Data.marshaller writes the same field back out through ProductsDetailsMarshaller.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.ProductDetails
import com.sc.core_network.apollo.type.AccountType
import java.io.IOException
import app.apollo.marshal.ProductDetailsMarshaller as ProductsDetailsMarshaller
import okio.ByteString
import strings.StringLookup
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

class AccountProductDetailsQuery(
    val customerId: String,
    val productCode: String,
    val accountType: AccountType,
    val languageCode: String,
    val countryCode: String,
    val deviceId: String,
    val includeQuotes: Input<Boolean>
) : Query<AccountProductDetailsQuery.Data, AccountProductDetailsQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AccountProductDetailsQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<AccountProductDetailsQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<AccountProductDetailsQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<AccountProductDetailsQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun operationId(): String {
        return StringLookup.a(38249)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Hands all work to q7.g_2.a, whose argument order differs from this method's parameters:
     * scalar adapters come before the two flags, so keep that order when editing. Any IOException
     * from the delegate propagates.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        autoPersist: Boolean,
        withDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(
            this,
            autoPersist,
            withDocument
        ,
            scalarTypeAdapters)
    }

    /**
     * Returns the same variables object on every call, because it is built once per query
     * instance.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Builds a fresh ResponseMapper each time; the mapper holds no state, so sharing or recreating
     * it gives the same result.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseMapper()
    }

    /**
     * Returns its input unchanged, which is why Data appears as both the first and second type
     * argument.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Folds the seven fields in constructor order with multiplier 31, so hashes of 1 and 2 for the
     * first two fields give 1*31+2 = 33 before the next step; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = customerId.hashCode()
        result = result * 31 + productCode.hashCode()
        result = result * 31 + accountType.hashCode()
        result = result * 31 + languageCode.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + deviceId.hashCode()
        return result * 31 + includeQuotes.hashCode()
    }

    /**
     * Interleaves looked-up text pieces with the seven field values in constructor order;
     * includeQuotes prints through its own toString.
     */
    override fun toString(): String {
        return StringLookup.a(38250) + customerId + StringLookup.a(38251) + productCode +
                StringLookup.a(38252) + accountType + StringLookup.a(38253) + languageCode +
                StringLookup.a(38254) + countryCode + StringLookup.a(38255) + deviceId +
                StringLookup.a(38256) + includeQuotes + StringLookup.a(38257)
    }

    /**
     * Compares the same seven fields that hashCode combines, so equal queries always hash alike;
     * add any new argument to both methods together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return if (other is AccountProductDetailsQuery) {
            customerId == other.customerId
                    && productCode == other.productCode
                    && accountType == other.accountType
                    && languageCode == other.languageCode
                    && countryCode == other.countryCode
                    && deviceId == other.deviceId
                    && includeQuotes == other.includeQuotes
        } else {
            false
        }
    }

    /**
     * Root of a response, holding exactly one non-null productsDetails object.
     */
    class Data(
        val productsDetails: ProductsDetails
    ) : Operation.Data {
        /**
         * Writes productsDetails under FIELDS[0], the same field ResponseMapper reads, so a Data
         * can be written back in the shape it was read.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(responseWriter: ResponseWriter) {
                    responseWriter.writeObject(
                        FIELDS[0],
                        ProductsDetailsMarshaller(productsDetails)
                    )
                }
            }
        }

        override fun hashCode(): Int {
            return productsDetails.hashCode()
        }

        override fun toString(): String {
            return StringLookup.a(24871) + productsDetails + StringLookup.a(24872)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other is Data) {
                productsDetails == other.productsDetails
            } else {
                false
            }
        }

        /**
         * FIELDS[0] is the only entry, and both ResponseMapper and Data.marshaller address it by
         * index 0. It is an OBJECT field with seven arguments and no conditions, and its false
         * flag marks it as non-optional.
         */
        companion object {
            // Each argument is bound to the query variable of the same name
            val FIELDS = arrayOf(ResponseField.forObject(
                StringLookup.a(
                    24869
                ), StringLookup.a(24870), mapOf(
                    StringLookup.a(
                        24862
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24862)
                    ),
                    StringLookup.a(
                        24863
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24863)
                    ),
                    StringLookup.a(
                        24864
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24864)
                    ),
                    StringLookup.a(
                        24865
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24865)
                    ),
                    StringLookup.a(
                        24866
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24866)
                    ),
                    StringLookup.a(
                        24867
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24867)
                    ),
                    StringLookup.a(
                        24868
                    ) to mapOf(
                        StringLookup.a(
                            24859
                        ) to StringLookup.a(24860),
                        StringLookup.a(24861) to StringLookup.a(24868)
                    )
                ), false, emptyList()))
        }
    }

    /**
     * Response object made of its type name plus a Fragments wrapper; two instances are equal only
     * when both parts match.
     */
    class ProductsDetails(
        val typename: String,
        val fragments: Fragments
    ) {
        override fun hashCode(): Int {
            return typename.hashCode() * 31 + fragments.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return if (other is ProductsDetails) {
                typename == other.typename
                        && fragments == other.fragments
            } else {
                false
            }
        }

        override fun toString(): String {
            return StringLookup.a(24847) + typename + StringLookup.a(24848) + fragments + StringLookup.a(24849)
        }

        /**
         * Wraps the shared ProductDetails fragment; equality and hashCode delegate entirely to it.
         */
        class Fragments(
            val productDetails: ProductDetails
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                return if (other is Fragments) {
                    productDetails == other.productDetails
                } else {
                    false
                }
            }

            override fun hashCode(): Int {
                return productDetails.hashCode()
            }

            override fun toString(): String {
                return StringLookup.a(8199) + productDetails + StringLookup.a(8200)
            }

            companion object {
                /**
                 * One FRAGMENT entry with no arguments and no conditions, marked non-optional by
                 * the false flag.
                 */
                val FIELDS = arrayOf(ResponseField.forFragment(
                    StringLookup.a(8197), StringLookup.a(8198), emptyList()))
            }
        }

        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.a(24846), StringLookup.a(24846), null, false, null),
                ResponseField.forString(StringLookup.a(24846), StringLookup.a(24846), null, false, null)
            )
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the single root field Data.FIELDS[0] and delegates the object's contents to
         * ProductsDetailsReader.
         */
        override fun map(responseReader: ResponseReader): Data {
            val productsDetails = responseReader.readObject<ProductsDetails>(
                Data.FIELDS[0],
                ProductsDetailsReader
            )
            // If the reader yields null, !! throws NullPointerException, so a response lacking
            // this object fails here rather than creating a Data with a missing value.
            return Data(productsDetails!!)
        }
    }

    /**
     * Marked transient, so the JVM excludes it from Java serialization. The anonymous object reads
     * the outer query's properties, which are all val, so both of its views always reflect the
     * constructor arguments.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller(this@AccountProductDetailsQuery)
        }

        // Builds a new mutable map on every call. accountType goes in as the enum itself, while
        // VariablesMarshaller writes its rawValue string.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>(
                StringLookup.a(24830) to customerId,
                StringLookup.a(24831) to productCode,
                StringLookup.a(24832) to accountType,
                StringLookup.a(24833) to languageCode,
                StringLookup.a(24834) to countryCode,
                StringLookup.a(24835) to deviceId)
                .apply {
                    // The optional flag is only sent when it was explicitly set
                    if (includeQuotes.defined) {
                        put(StringLookup.a(24836), includeQuotes.value)
                    }
                }
        }
    }

    /**
     * Writes the same arguments as variables.c() in constructor order: the six plain ones through
     * writer.h, and includeQuotes through writer.d.
     */
    private class VariablesMarshaller(
        private val productDetailsQuery: AccountProductDetailsQuery
    ) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            writer.writeString(StringLookup.a(17118), productDetailsQuery.customerId)
            writer.writeString(StringLookup.a(17119), productDetailsQuery.productCode)
            // Writes the enum's rawValue rather than the enum object, unlike the map built in
            // variables.c().
            writer.writeString(StringLookup.a(17120), productDetailsQuery.accountType.rawValue)
            writer.writeString(StringLookup.a(17121), productDetailsQuery.languageCode)
            writer.writeString(StringLookup.a(17122), productDetailsQuery.countryCode)
            writer.writeString(StringLookup.a(17123), productDetailsQuery.deviceId)

            // Uses the same condition as variables.c(), so the map and the written variables
            // always agree on whether the flag is present; change both together.
            if (productDetailsQuery.includeQuotes.defined) {
                writer.writeBoolean(StringLookup.a(17124), productDetailsQuery.includeQuotes.value)
            }
        }
    }

    companion object {
        /**
         * A single shared instance; name() looks up its string again on every call.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return StringLookup.a(24901)
            }
        }

        /**
         * Computed once, when the companion object initializes, by passing a looked-up string
         * through q7.h_2.a; a() returns this cached value.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            StringLookup.a(
                    38241
            ))
    }
}
