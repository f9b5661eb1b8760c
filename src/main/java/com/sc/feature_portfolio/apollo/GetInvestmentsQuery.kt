/*
 * Defines a GraphQL query operation for the Apollo library that asks for a list of portfolios,
 * each with total assets and account sections, together with the nested response model. The query
 * carries one optional PortfolioQueryCondition input, which both the variable map and
 * VariablesMarshaller include only when the wrapper's flag b is true. Responses go from
 * DataMapper2 through the top-level reader functions in this package (PortfolioListItemReader,
 * PortfolioReader, and down to BalanceReader) into Data and its nested classes. Every nested class
 * exposes a FIELDS array that those readers index by position, and Data.marshaller writes the same
 * tree back out.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.AssetsResponse
import com.sc.core_network.apollo.fragment.InvestmentAccountSectionSuccessFragment
import com.sc.core_network.apollo.type.PortfolioQueryCondition
import com.sc.core_network.apollo.type.ProductSection
import crypto.StringLookup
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
 * Holds the single input wrapper; the nested classes below only model the response and carry no
 * state of the query itself.
 */
class GetInvestmentsQuery(
    val variables: Input<PortfolioQueryCondition>,
) : Query<GetInvestmentsQuery.Data, Any, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<Any> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<Any> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<Any> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<Any> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    @Transient
    val variablesMarshaller: Operation.Variables = object : Operation.Variables() {
        // Returns a new VariablesMarshaller bound to this query on every call, so it always reads
        // the current variables rather than a copy.
        override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(this@GetInvestmentsQuery)

        // Builds a fresh map on each call; with the flag false the map is empty, which is what the
        // no-arg constructor produces.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            with(this@GetInvestmentsQuery) {
                // Only a defined input is part of the variables
                if (variables.defined) {
                    // When the flag is true the value is put even if it is null, so the key is
                    // then present with a null value.
                    put(StringLookup.get(33620), variables.value)
                }
            }
        }
    }

    /**
     * Uses a null value with the flag false, so neither the variable map nor VariablesMarshaller
     * emits the input.
     */
    constructor() : this(
        variables = Input.absent()
    )

    /**
     * Always returns the one shared OPERATION_NAME object.
     */
    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = StringLookup.get(17488)

    /**
     * Returns the document built once in the companion object, so repeated calls return the same
     * string instance.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variablesMarshaller

    /**
     * A new DataMapper2 is created on each call; it holds no state, so instances are
     * interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper2()

    /**
     * The cast passes null through, but a non-null value that is not a Data throws
     * ClassCastException.
     */
    override fun wrapData(data: Data?): Any? = (data as GetInvestmentsQuery.Data?)

    /**
     * Delegates to q7.g_2.a with this operation, the adapters and both flags in the same order
     * they arrive; any IOException from that call propagates to the caller.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(
        includeNulls: Boolean,
        prettyPrint: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this,
        includeNulls,
        prettyPrint
    ,
        scalarTypeAdapters)

    class DataMapper2 : ResponseFieldMapper<Data> {
        // Reads the root list with PortfolioListItemReader. The !! throws NullPointerException if
        // the list itself is missing, and map { it!! } throws on any null item, so Data.portfolios
        // never contains null; an empty list yields a Data with no portfolios.
        override fun map(reader: ResponseReader): Data {
            return Data(
                portfolios = reader.readList(Data.FIELDS[0], PortfolioListItemReader)!!.map {
                    it!!
                }
            )
        }
    }

    /**
     * One entry of the root list; totalAssets is the only nullable property, while accountSections
     * is a required, possibly empty, list.
     */
    class Portfolio(
        val typename: String,
        val portfolioId: String,
        val name: String,
        val totalAssets: TotalAssets?,
        val accountSections: List<AccountSection>,
    ) {
        /**
         * Compares all five properties with ==, so the account-section lists are equal only when
         * they hold equal elements in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Portfolio) return false

            if (typename != other.typename) return false
            if (portfolioId != other.portfolioId) return false
            if (name != other.name) return false
            if (totalAssets != other.totalAssets) return false
            if (accountSections != other.accountSections) return false

            return true
        }

        /**
         * Folds each property's hash with the factor 31, counting a null totalAssets as 0.
         * Example: string hashes 1, 2, 3, null totalAssets and an empty list (hash 1) give
         * ((1*31+2)*31+3)*31+0 = 31806, then 31806*31+1 = 985987.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + portfolioId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + (totalAssets?.hashCode() ?: 0)
            result = 31 * result + accountSections.hashCode()
            return result
        }

        /**
         * Interleaves lookup strings with the property values; totalAssets and accountSections
         * render through their own toString, so a null totalAssets prints as null.
         */
        override fun toString(): String {
            return StringLookup.get(33642) +
                    typename +
                    StringLookup.get(33643) +
                    portfolioId +
                    StringLookup.get(33644) +
                    name +
                    StringLookup.get(33645) +
                    totalAssets +
                    StringLookup.get(33646) +
                    accountSections +
                    StringLookup.get(33647)
        }

        companion object {
            /**
             * Entry order must match PortfolioReader, which reads indices 0 to 4 as typename,
             * portfolioId, name, totalAssets and accountSections; reordering entries silently
             * feeds values into the wrong properties. Each entry passes the same lookup string
             * twice, and the last flag is true only on the entry for the nullable totalAssets.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.get(33637), StringLookup.get(33637), null, false, null),
                ResponseField.forString(StringLookup.get(33638), StringLookup.get(33638), null, false, null),
                ResponseField.forString(StringLookup.get(33639), StringLookup.get(33639), null, false, null),
                ResponseField.forObject(StringLookup.get(33640), StringLookup.get(33640), null, true, null),
                ResponseField.forList(StringLookup.get(33641), StringLookup.get(33641), null, false, null),
            )
        }
    }

    /**
     * The Fragments holder is always present even when both of its fragments are null;
     * asAccountSection may be null on its own.
     */
    class AccountSection(
        val typename: String,
        val fragments: Fragments,
        val asAccountSection: AsAccountSection?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccountSection) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false
            if (asAccountSection != other.asAccountSection) return false

            return true
        }

        /**
         * Same 31-based folding as Portfolio, with a null asAccountSection counted as 0.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            result = 31 * result + (asAccountSection?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return StringLookup.get(33482) +
                    typename +
                    StringLookup.get(33483) + fragments +
                    StringLookup.get(33484) + asAccountSection +
                    StringLookup.get(33485)
        }

        companion object {
            /**
             * AccountSectionReader reads only index 0 for typename and index 2 for
             * asAccountSection; index 2 is built by b_2.e from a list holding one
             * ResponseField.e_2 of two lookup strings.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.get(33479), StringLookup.get(33479), null, false, null),
                ResponseField.forString(StringLookup.get(33479), StringLookup.get(33479), null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(33480), StringLookup.get(
                                    33481
                                )))
                    )),
            )
        }

        /**
         * Each fragment is filled from its own FIELDS entry, so either, both or neither may be set
         * for a given section.
         */
        class Fragments(
            val investmentAccountSectionSuccessFragment: InvestmentAccountSectionSuccessFragment?,
            val accountSectionErrorFragment: AccountSectionErrorFragment?,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (investmentAccountSectionSuccessFragment != other.investmentAccountSectionSuccessFragment) return false
                if (accountSectionErrorFragment != other.accountSectionErrorFragment) return false

                return true
            }

            /**
             * Null fragments count as 0, so a holder with both fragments null hashes to 0*31+0 =
             * 0.
             */
            override fun hashCode(): Int {
                var result = investmentAccountSectionSuccessFragment?.hashCode() ?: 0
                result = 31 * result + (accountSectionErrorFragment?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return StringLookup.get(15497) +
                        investmentAccountSectionSuccessFragment +
                        StringLookup.get(15498) + accountSectionErrorFragment +
                        StringLookup.get(15499)
            }

            companion object {
                /**
                 * Both entries are FRAGMENT fields with an empty argument map and flag false.
                 * Index 0 carries an e_2 of two strings and feeds the success fragment, and index
                 * 1 carries an e_2 of one string and feeds the error fragment, in that order in
                 * AccountSectionReader.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(15492),
                        StringLookup.get(15493),
                        listOf(
                            ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(15490), StringLookup.get(
                                        15491
                                    )))
                        )
                    ),
                    ResponseField.forFragment(
                        StringLookup.get(15495),
                        StringLookup.get(15496),
                        listOf(
                            ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(15494)))
                        )
                    ),
                )
            }
        }
    }

    /**
     * Wraps a typename and a required Amount fragment; it appears only as the nullable balance of
     * AsAccountSection.
     */
    class Balance(
        val typename: String,
        val fragments: Fragments,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Balance) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Combines as 31 * typename hash + fragments hash; for example, hashes 2 and 5 give 67.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(33464) +
                    typename +
                    StringLookup.get(33465) + fragments +
                    StringLookup.get(33466)
        }

        companion object {
            /**
             * BalanceReader reads only index 0, for typename.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.get(33463), StringLookup.get(33463), null, false, null),
                ResponseField.forString(StringLookup.get(33463), StringLookup.get(33463), null, false, null),
            )
        }

        /**
         * Holds exactly one non-null Amount, so the holder's equality and hash are those of that
         * Amount.
         */
        class Fragments(
            val displayBalanceFields: Amount,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (displayBalanceFields != other.displayBalanceFields) return false

                return true
            }

            override fun hashCode(): Int {
                return displayBalanceFields.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(49028) +
                        displayBalanceFields +
                        StringLookup.get(49029)
            }

            companion object {
                /**
                 * A single FRAGMENT entry with an empty condition list; BalanceReader reads it
                 * through DisplayBalanceFieldsReader and throws if it comes back null.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(49026),
                        StringLookup.get(49027),
                        emptyList()
                    )
                )
            }
        }
    }

    /**
     * Wraps a typename and a required AssetsResponse fragment; it appears as the nullable
     * totalAssets of Portfolio.
     */
    class TotalAssets(
        val typename: String,
        val fragments: Fragments,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TotalAssets) return false

            if (typename != other.typename) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(33626) +
                    typename +
                    StringLookup.get(33627) + fragments +
                    StringLookup.get(33628)
        }

        companion object {
            /**
             * TotalAssetsReader reads only index 0, for typename.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.get(33625), StringLookup.get(33625), null, false, null),
                ResponseField.forString(StringLookup.get(33625), StringLookup.get(33625), null, false, null),
            )
        }

        /**
         * Holds exactly one non-null AssetsResponse, so equality and hash follow that value alone.
         */
        class Fragments(
            val totalAssetsUnion: AssetsResponse,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Fragments) return false

                if (totalAssetsUnion != other.totalAssetsUnion) return false

                return true
            }

            override fun hashCode(): Int {
                return totalAssetsUnion.hashCode()
            }

            override fun toString(): String {
                return StringLookup.get(29774) +
                        totalAssetsUnion +
                        StringLookup.get(29775)
            }

            companion object {
                /**
                 * A single FRAGMENT entry with no conditions; TotalAssetsReader reads it through
                 * TotalAssetsUnionReader and requires a non-null result.
                 */
                val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(29772),
                        StringLookup.get(29773),
                        emptyList()
                    )
                )
            }
        }
    }

    /**
     * typename and accountId are required, and productSection and balance may each be absent
     * independently.
     */
    class AsAccountSection(
        val typename: String,
        val accountId: String,
        val productSection: ProductSection?,
        val balance: Balance?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AsAccountSection) return false

            if (typename != other.typename) return false
            if (accountId != other.accountId) return false
            if (productSection !== other.productSection) return false
            if (balance != other.balance) return false

            return true
        }

        /**
         * Each nullable property adds 0 when absent. Example: hashes 1 and 2 with both nullables
         * absent give ((1*31+2)*31+0)*31+0 = 31713.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + accountId.hashCode()
            result = 31 * result + (productSection?.hashCode() ?: 0)
            result = 31 * result + (balance?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return StringLookup.get(33471) +
                    typename +
                    StringLookup.get(33472) +
                    accountId +
                    StringLookup.get(33473) +
                    productSection +
                    StringLookup.get(33474) +
                    balance +
                    StringLookup.get(33475)
        }

        companion object {
            /**
             * Order matches AsAccountSectionReader. Index 2 is read as a string and parsed into
             * ProductSection, and index 3 is read as an object through BalanceReader; the last
             * flag is true only on these two nullable entries.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(StringLookup.get(33467), StringLookup.get(33467), null, false, null),
                ResponseField.forString(StringLookup.get(33468), StringLookup.get(33468), null, false, null),
                ResponseField.forEnum(StringLookup.get(33469), StringLookup.get(33469), null, true, null),
                ResponseField.forObject(StringLookup.get(33470), StringLookup.get(33470), null, true, null),
            )
        }
    }

    /**
     * Root of the response; it is produced by DataMapper2 and can write itself back through
     * marshaller().
     */
    class Data(
        val portfolios: List<Portfolio>,
    ) : Operation.Data {
        /**
         * Creates a new writer object on each call. The list lambda writes no items when given
         * null, and otherwise wraps each Portfolio in a new PortfolioMarshaller, keeping the list
         * order.
         */
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeList(FIELDS[0], portfolios) { value: List<Portfolio>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    value?.forEach { value_ -> listItemWriter.writeObject(PortfolioMarshaller(value_)) }
                }
            }
        }

        override fun toString(): String = StringLookup.get(36593) +
                portfolios +
                StringLookup.get(36594)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (portfolios != other.portfolios) return false

            return true
        }

        override fun hashCode(): Int {
            return portfolios.hashCode()
        }

        companion object {
            /**
             * One LIST entry read and written at index 0 by DataMapper2 and marshaller(). Its
             * arguments come from a helper call that takes a lookup string and a two-pair map of
             * lookup strings, and its flag is false with no conditions.
             */
            val FIELDS = arrayOf(
                ResponseField.forList(
                    StringLookup.get(36591),
                    StringLookup.get(36592),
                    mapOf(
                        StringLookup.get(36590) to
                        mapOf(
                            StringLookup.get(36587) to StringLookup.get(36588),
                            StringLookup.get(36589) to StringLookup.get(36590)
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * Keeps a reference to the query instead of copying its input, so it writes whatever variables
     * the query holds when a is called.
     */
    class VariablesMarshaller(val query: GetInvestmentsQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            with(query) {
                if (variables.defined) {
                    writer.writeObject(
                        StringLookup.get(5983),
                        variables.value?.marshaller()
                    )
                }
            }
        }
    }

    /**
     * Two queries are equal exactly when their variable wrappers are equal, whatever instance
     * holds them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetInvestmentsQuery) return false

        if (variables != other.variables) return false

        return true
    }

    override fun hashCode(): Int = variables.hashCode()

    override fun toString(): String =
        StringLookup.get(17489) + variables + StringLookup.get(17490)

    companion object {
        // Computed once when the companion is initialized, by passing a lookup string through
        // q7.h_2.a.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(17485))

        // A single shared object whose name() returns the lookup string on every call.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = StringLookup.get(33761)
        }
    }
}
