/*
 * Describes one GraphQL query operation with a single optional condition variable, and the
 * immutable model tree its response is parsed into. Parsing starts at the mapper returned by f(),
 * which calls Data.invoke. Data.invoke calls Portfolio.invoke for each list item, and that calls
 * the invoke of TotalAssets, AccountSection, Insurances, QuickLink and PortfolioFlag in turn, each
 * building its nested Fragments from the same reader. Every companion holds a static
 * RESPONSE_FIELDS array built once in its init block, and invoke reads it by position, so the
 * array order and the read order must stay in step. Writing goes the other way, through
 * Data.marshaller and the writer lambdas on Portfolio, while the variable is exposed both as a map
 * and through ConditionMarshaller.
 */
package com.sc.feature_portfolio.apollo

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.AccountSectionErrorFragment
import com.sc.core_network.apollo.fragment.AccountSectionSuccessFragmentForLocalPortfolios
import com.sc.core_network.apollo.fragment.AssetsResponse
import com.sc.core_network.apollo.fragment.Insurance
import com.sc.core_network.apollo.fragment.QuickLinkFields
import com.sc.core_network.apollo.type.PortfolioQueryCondition
import eqwhbtf.an_2
import app.apollo.marshal.LocalPortfolioMarshaller
import app.apollo.marshal.LocalPortfoliosAccountWriter
import app.apollo.marshal.QuickLinkMarshaller
import okio.ByteString
import app.network.marshal.GraphqlBooleanReader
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
 * A query's identity comes only from variables: equals, hashCode and toString use nothing else, so
 * two instances built with equal variables are interchangeable wherever they are compared or
 * hashed.
 */
@StabilityInferred(parameters = 0)
class GetLocalPortfoliosQuery(
    @JvmField val variables: Input<PortfolioQueryCondition> = Input.absent()
) : Query<GetLocalPortfoliosQuery.Data, GetLocalPortfoliosQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetLocalPortfoliosQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetLocalPortfoliosQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetLocalPortfoliosQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetLocalPortfoliosQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)


    @Transient
    @JvmField
    val operationVariables: Operation.Variables = object : Operation.Variables() {
        // Returns a new ConditionMarshaller on every call. Each one is bound to this query and
        // reads variables when it writes, not when it is created.
        override fun marshaller(): InputFieldMarshaller {
            return ConditionMarshaller(this@GetLocalPortfoliosQuery)
        }

        // A LinkedHashMap keeps insertion order. Because only one key can ever be put, the result
        // holds either zero entries or one.
        override fun valueMap(): Map<String, Any?> {
            val valueMap: MutableMap<String, Any?> = LinkedHashMap()
            val input = this@GetLocalPortfoliosQuery.variables
            // The entry is added only when input.b is true, so otherwise the map is empty. When it
            // is added, input.a may still be null, and the key then maps to null.
            if (input.defined) {
                valueMap[an_2.a(46193)] = input.value
            }
            return valueMap
        }
    }

    /**
     * Every query returns the same string instance, because QUERY_DOCUMENT is computed once in the
     * companion and does not depend on variables.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Delegates body building to q7.g_2.a. It passes this query and moves scalarTypeAdapters ahead
     * of the two flags in the argument order. Any IOException from that call propagates to the
     * caller.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Hands out the single operationVariables object created with the query, not a fresh one per
     * call.
     */
    override fun variables(): Operation.Variables {
        return operationVariables
    }

    /**
     * Returns the parsed data unchanged. This matches the class declaring Data for both of its
     * first two type arguments.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A new mapper is made on each call. Its only job is to pass the reader to Data.invoke, the
     * root of the whole parse tree, so any NullPointerException from a required field surfaces
     * here.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(reader: ResponseReader): Data {
                return Data.invoke(reader)
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Returns a fixed string that does not depend on variables, so it is the same for every
     * instance.
     */
    override fun operationId(): String {
        return an_2.a(46991)
    }

    /**
     * Only variables is compared. This keeps equals consistent with hashCode, which also hashes
     * only variables.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GetLocalPortfoliosQuery) {
            return false
        }
        if (variables != other.variables) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return variables.hashCode()
    }

    /**
     * The variables value is framed by two fixed strings and rendered through its own toString.
     */
    override fun toString(): String {
        return an_2.a(46992) + variables + an_2.a(46993)
    }

    /** Writes the condition variable when it is defined. */
    class ConditionMarshaller(@JvmField val query: GetLocalPortfoliosQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // This uses the same input.b test as operationVariables.c(), so the map form and the
            // written form agree on whether the variable is present.
            val input = query.variables
            if (input.defined) {
                val value = input.value
                // If value is null, the safe call yields null, and writer.e then receives null for
                // the key instead of the call being skipped.
                writer.writeObject(an_2.a(40882), value?.marshaller())
            }
        }
    }

    /**
     * A keyed account section whose content comes from fragments. Both properties are non-null, so
     * invoke fails if the key is absent.
     */
    @StabilityInferred(parameters = 0)
    class AccountSection(@JvmField val sectionKey: String, @JvmField val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AccountSection) {
                return false
            }
            if (sectionKey != other.sectionKey) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = sectionKey.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(46099) + sectionKey + an_2.a(46100) + fragments + an_2.a(46101)
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            /**
             * Both entries are built from one name. invoke reads only index 0 by position, and
             * Fragments reads its own separate RESPONSE_FIELDS.
             */
            init {
                val responseName = an_2.a(46098)
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(responseName, responseName, null, false, null),
                    ResponseField.forString(responseName, responseName, null, false, null)
                )
            }

            /**
             * The !! throws NullPointerException when no key is returned. That aborts the
             * enclosing Portfolio.invoke and, through it, Data.invoke. Fragments.invoke gets the
             * same reader, so the fragments are read from this object itself, not from a nested
             * one.
             */
            operator fun invoke(reader: ResponseReader): AccountSection {
                val sectionKey = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return AccountSection(sectionKey, fragments)
            }
        }

        /**
         * Holds two nullable fragment slots. Parsing can fill neither, one or both, and nothing
         * here forces exactly one to be set.
         */
        @StabilityInferred(parameters = 0)
        class Fragments(
            @JvmField val accountSectionSuccessFragmentForLocalPortfolios: AccountSectionSuccessFragmentForLocalPortfolios?,
            @JvmField val accountSectionErrorFragment: AccountSectionErrorFragment?
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (accountSectionSuccessFragmentForLocalPortfolios != other.accountSectionSuccessFragmentForLocalPortfolios) {
                    return false
                }
                if (accountSectionErrorFragment != other.accountSectionErrorFragment) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                // This is the usual fold with a multiplier of 31, and a null slot contributes 0.
                // When both slots are null the result is 31 * 0 + 0 = 0. Int overflow wraps
                // silently.
                var result: Int = accountSectionSuccessFragmentForLocalPortfolios?.hashCode() ?: 0
                result = 31 * result + (accountSectionErrorFragment?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return an_2.a(10276) + accountSectionSuccessFragmentForLocalPortfolios + an_2.a(10277) +
                    accountSectionErrorFragment + an_2.a(10278)
            }

            companion object {
                @JvmField
                val RESPONSE_FIELDS: Array<ResponseField>

                init {
                    // The success field has a condition list built from two strings, and the error
                    // field further down has one built from a single string. Both fields are
                    // FRAGMENT type and have no arguments.
                    val successConditions = listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(10269), an_2.a(10270))))
                    val successField = ResponseField.forFragment(
                        an_2.a(10271),
                        an_2.a(10272),
                        successConditions
                    )
                    val errorConditions = listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(10273))))
                    val errorField = ResponseField.forFragment(
                        an_2.a(10274),
                        an_2.a(10275),
                        errorConditions
                    )
                    RESPONSE_FIELDS = arrayOf(successField, errorField)
                }

                /**
                 * The success fragment is read from index 0 first and the error fragment from
                 * index 1 second. Neither result is forced non-null, unlike the single-fragment
                 * Fragments classes further down.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val accountSectionSuccessFragmentForLocalPortfolios = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader: ResponseReader ->
                        AccountSectionSuccessFragmentForLocalPortfolios.invoke(fragmentReader)
                    }
                    val accountSectionErrorFragment = reader.readFragment(RESPONSE_FIELDS[1]) { fragmentReader: ResponseReader ->
                        AccountSectionErrorFragment.invoke(fragmentReader)
                    }
                    return Fragments(accountSectionSuccessFragmentForLocalPortfolios, accountSectionErrorFragment)
                }
            }
        }
    }

    /**
     * The root of the parsed result: the portfolio list in response order.
     */
    @StabilityInferred(parameters = 0)
    class Data(@JvmField val portfolios: List<Portfolio>) : Operation.Data {
        /**
         * Each call returns a new writer object. It writes RESPONSE_FIELDS[0] and wraps every
         * Portfolio in a PortfolioMarshaller, which keeps item order.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeList(RESPONSE_FIELDS[0], this@Data.portfolios) { list: List<Portfolio>?, listItemWriter: ResponseWriter.ListItemWriter ->
                        if (list != null) {
                            for (portfolio in list) {
                                listItemWriter.writeObject(com.sc.feature_portfolio.apollo.LocalPortfolioMarshaller(portfolio))
                            }
                        }
                    }
                }
            }
        }

        override fun toString(): String {
            return an_2.a(21680) + portfolios + an_2.a(21681)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Data) {
                return false
            }
            if (portfolios != other.portfolios) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return portfolios.hashCode()
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                // argumentKey is used twice: as the first argument to
                // java.util.Collections.singletonMap, and as the value of the second pair in the map
                // passed with it.
                val argumentKey = an_2.a(21677)
                val pairs = arrayOf(
                    Pair(an_2.a(21674), an_2.a(21675)),
                    Pair(an_2.a(21676), argumentKey)
                )
                val arguments = java.util.Collections.singletonMap(argumentKey, mapOf(*pairs))
                // A single LIST field carries the arguments built above, and its trailing flag is
                // false. Data has no other fields.
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forList(
                        an_2.a(21678),
                        an_2.a(21679),
                        arguments,
                        false,
                        emptyList()
                    )
                )
            }

            /**
             * The !! throws when the list itself is missing, and map { it!! } throws on any null
             * item. Either way the whole response fails instead of yielding a partial list. map
             * keeps order, so a three-item response gives three Portfolio objects in the same
             * order.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val portfolios = reader.readList(RESPONSE_FIELDS[0]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { portfolioReader: ResponseReader -> Portfolio.invoke(portfolioReader) }
                }!!.map { it!! }
                return Data(portfolios)
            }
        }
    }

    /**
     * Has the same shape as AccountSection, a required key plus Fragments, but its Fragments holds
     * one required Insurance.
     */
    @StabilityInferred(parameters = 0)
    class Insurances(@JvmField val insuranceKey: String, @JvmField val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Insurances) {
                return false
            }
            if (insuranceKey != other.insuranceKey) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = insuranceKey.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(46081) + insuranceKey + an_2.a(46082) + fragments + an_2.a(46083)
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                val responseName = an_2.a(46080)
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(responseName, responseName, null, false, null),
                    ResponseField.forString(responseName, responseName, null, false, null)
                )
            }

            /**
             * As in AccountSection, a missing key throws NullPointerException, and the fragment is
             * read from this same reader.
             */
            operator fun invoke(reader: ResponseReader): Insurances {
                val insuranceKey = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Insurances(insuranceKey, fragments)
            }
        }

        @StabilityInferred(parameters = 0)
        class Fragments(@JvmField val insurance: Insurance) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (insurance != other.insurance) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return insurance.hashCode()
            }

            override fun toString(): String {
                return an_2.a(26245) + insurance + an_2.a(26246)
            }

            companion object {
                @JvmField
                val RESPONSE_FIELDS: Array<ResponseField>

                init {
                    RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment(
                            an_2.a(26243),
                            an_2.a(26244),
                            emptyList()
                        )
                    )
                }

                /**
                 * The !! makes the Insurance fragment mandatory. A missing fragment throws instead
                 * of producing a Fragments with a null value.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val insurance = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader: ResponseReader ->
                        Insurance.invoke(fragmentReader)
                    }!!
                    return Fragments(insurance)
                }
            }
        }
    }

    /**
     * One portfolio entry. Three strings and accountSections are required, while totalAssets,
     * insurances and both trailing lists may be null. Items inside quickLinks and portfoliosFlag
     * may also be null.
     */
    @StabilityInferred(parameters = 0)
    class Portfolio(
        @JvmField val portfolioId: String,
        @JvmField val displayName: String,
        @JvmField val currency: String,
        @JvmField val totalAssets: TotalAssets?,
        @JvmField val accountSections: List<AccountSection>,
        @JvmField val insurances: Insurances?,
        @JvmField val quickLinks: List<QuickLink?>?,
        @JvmField val portfoliosFlag: List<PortfolioFlag?>?,
    ) {
        /**
         * Folds all eight properties in declaration order with a multiplier of 31, and each null
         * property adds 0. Lists hash element by element, so the result depends on item order.
         */
        override fun hashCode(): Int {
            var result: Int = portfolioId.hashCode()
            result = 31 * result + displayName.hashCode()
            result = 31 * result + currency.hashCode()
            result = 31 * result + (totalAssets?.hashCode() ?: 0)
            result = 31 * result + accountSections.hashCode()
            result = 31 * result + (insurances?.hashCode() ?: 0)
            result = 31 * result + (quickLinks?.hashCode() ?: 0)
            result = 31 * result + (portfoliosFlag?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return an_2.a(46137) + portfolioId + an_2.a(46138) + displayName + an_2.a(46139) + currency +
                an_2.a(46140) + totalAssets + an_2.a(46141) + accountSections + an_2.a(46142) + insurances +
                an_2.a(46143) + quickLinks + an_2.a(46144) + portfoliosFlag + an_2.a(46145)
        }

        /**
         * Compares the same eight properties in the same order as hashCode and returns at the
         * first difference. List properties count as equal when they hold equal items in the same
         * order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Portfolio) {
                return false
            }
            if (portfolioId != other.portfolioId) {
                return false
            }
            if (displayName != other.displayName) {
                return false
            }
            if (currency != other.currency) {
                return false
            }
            if (totalAssets != other.totalAssets) {
                return false
            }
            if (accountSections != other.accountSections) {
                return false
            }
            if (insurances != other.insurances) {
                return false
            }
            if (quickLinks != other.quickLinks) {
                return false
            }
            if (portfoliosFlag != other.portfoliosFlag) {
                return false
            }
            return true
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                val portfolioIdName = an_2.a(46129)
                val displayNameName = an_2.a(46130)
                val currencyName = an_2.a(46131)
                val totalAssetsName = an_2.a(46132)
                val accountSectionsName = an_2.a(46133)
                val insurancesName = an_2.a(46134)
                val quickLinksName = an_2.a(46135)
                val portfoliosFlagName = an_2.a(46136)
                // Positions 0 to 7 follow the constructor order and the read order in invoke. The
                // trailing boolean is true exactly for the four properties typed as nullable.
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(portfolioIdName, portfolioIdName, null, false, null),
                    ResponseField.forString(displayNameName, displayNameName, null, false, null),
                    ResponseField.forString(currencyName, currencyName, null, false, null),
                    ResponseField.forObject(totalAssetsName, totalAssetsName, null, true, null),
                    ResponseField.forList(accountSectionsName, accountSectionsName, null, false, null),
                    ResponseField.forObject(insurancesName, insurancesName, null, true, null),
                    ResponseField.forList(quickLinksName, quickLinksName, null, true, null),
                    ResponseField.forList(portfoliosFlagName, portfoliosFlagName, null, true, null)
                )
            }

            /** Writes each account section of a portfolio as a list item. */
            @JvmField
            val writeAccountSections: (List<AccountSection>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
                if (list != null) {
                    for (accountSection in list) {
                        listItemWriter.writeObject(LocalPortfoliosAccountWriter(accountSection))
                    }
                }
            }

            /** Writes each quick link of a portfolio as a list item, null items stay null. */
            @JvmField
            val writeQuickLinks: (List<QuickLink?>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
                if (list != null) {
                    for (quickLink in list) {
                        listItemWriter.writeObject(if (quickLink != null) QuickLinkMarshaller(quickLink) else null)
                    }
                }
            }

            /** Writes each flag of a portfolio as a list item, null items stay null. */
            @JvmField
            val writePortfoliosFlag: (List<PortfolioFlag?>?, ResponseWriter.ListItemWriter) -> Unit = { list, listItemWriter ->
                if (list != null) {
                    for (portfolioFlag in list) {
                        listItemWriter.writeObject(if (portfolioFlag != null) LocalPortfolioMarshaller(portfolioFlag) else null)
                    }
                }
            }

            /**
             * Reads the fields in array order: the three required strings first, then the nested
             * objects and lists.
             */
            operator fun invoke(reader: ResponseReader): Portfolio {
                // Each !! throws NullPointerException when that string is absent, which fails the
                // whole Data parse.
                val portfolioId = reader.readString(RESPONSE_FIELDS[0])!!
                val displayName = reader.readString(RESPONSE_FIELDS[1])!!
                val currency = reader.readString(RESPONSE_FIELDS[2])!!
                // There is no !!, so a missing total-assets object leaves totalAssets null.
                val totalAssets = reader.readObject(RESPONSE_FIELDS[3]) { objectReader: ResponseReader ->
                    TotalAssets.invoke(objectReader)
                }
                // This is the only required list here. A missing list or any null section throws,
                // the same rule Data.invoke applies to portfolios.
                val accountSections = reader.readList(RESPONSE_FIELDS[4]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { objectReader: ResponseReader -> AccountSection.invoke(objectReader) }
                }!!.map { it!! }
                val insurances = reader.readObject(RESPONSE_FIELDS[5]) { objectReader: ResponseReader ->
                    Insurances.invoke(objectReader)
                }
                // Neither the list nor its items are forced non-null, so a null item stays in
                // place and the writeQuickLinks lambda writes it back as null.
                val quickLinks = reader.readList(RESPONSE_FIELDS[6]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { objectReader: ResponseReader -> QuickLink.invoke(objectReader) }
                }
                // Follows the same nullable rule as quickLinks, both for the list and for each
                // item.
                val portfoliosFlag = reader.readList(RESPONSE_FIELDS[7]) { listItemReader: ResponseReader.ListItemReader ->
                    listItemReader.readObject { objectReader: ResponseReader -> PortfolioFlag.invoke(objectReader) }
                }
                return Portfolio(
                    portfolioId,
                    displayName,
                    currency,
                    totalAssets,
                    accountSections,
                    insurances,
                    quickLinks,
                    portfoliosFlag
                )
            }
        }
    }

    /**
     * A flag entry with two required strings and a required Boolean.
     */
    @StabilityInferred(parameters = 0)
    class PortfolioFlag(@JvmField val flagKey: String, @JvmField val flagValue: String, @JvmField val enabled: Boolean) {
        /**
         * Folds with a multiplier of 31, and enabled adds 1 or 0. For example, if the flagKey hash
         * is 2 and the flagValue hash is 3, then 31 * 2 + 3 = 65, and with enabled true the result
         * is 31 * 65 + 1 = 2016.
         */
        override fun hashCode(): Int {
            var result: Int = flagKey.hashCode()
            result = 31 * result + flagValue.hashCode()
            result = 31 * result + if (enabled) 1 else 0
            return result
        }

        override fun toString(): String {
            return an_2.a(46178) + flagKey + an_2.a(46179) + flagValue + an_2.a(46180) + enabled + an_2.a(46181)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is PortfolioFlag) {
                return false
            }
            if (flagKey != other.flagKey) {
                return false
            }
            if (flagValue != other.flagValue) {
                return false
            }
            // The last comparison returns its own result directly instead of using the if-return
            // pattern of the other fields.
            return enabled == other.enabled
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                val flagKeyName = an_2.a(46175)
                val flagValueName = an_2.a(46176)
                val enabledName = an_2.a(46177)
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(flagKeyName, flagKeyName, null, false, null),
                    ResponseField.forString(flagValueName, flagValueName, null, false, null),
                    ResponseField.forBoolean(enabledName, enabledName, null, false, null)
                )
            }

            /**
             * Reads the fields in array order. The two strings are required through !!.
             */
            operator fun invoke(reader: ResponseReader): PortfolioFlag {
                val flagKey = reader.readString(RESPONSE_FIELDS[0])!!
                val flagValue = reader.readString(RESPONSE_FIELDS[1])!!
                // enabled comes from GraphqlBooleanReader.read, given the reader and the field,
                // rather than from a call on the reader itself.
                val enabled = GraphqlBooleanReader.readBoolean(reader, RESPONSE_FIELDS[2])
                return PortfolioFlag(flagKey, flagValue, enabled)
            }
        }
    }

    /**
     * Has the same shape as AccountSection: a required key, plus Fragments holding one required
     * QuickLinkFields.
     */
    @StabilityInferred(parameters = 0)
    class QuickLink(@JvmField val quickLinkKey: String, @JvmField val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is QuickLink) {
                return false
            }
            if (quickLinkKey != other.quickLinkKey) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = quickLinkKey.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(46104) + quickLinkKey + an_2.a(46105) + fragments + an_2.a(46106)
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                val responseName = an_2.a(46103)
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(responseName, responseName, null, false, null),
                    ResponseField.forString(responseName, responseName, null, false, null)
                )
            }

            /**
             * A missing key throws NullPointerException, and the fragment is read from this same
             * reader.
             */
            operator fun invoke(reader: ResponseReader): QuickLink {
                val quickLinkKey = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return QuickLink(quickLinkKey, fragments)
            }
        }

        @StabilityInferred(parameters = 0)
        class Fragments(@JvmField val quickLinkFields: QuickLinkFields) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (quickLinkFields != other.quickLinkFields) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return quickLinkFields.hashCode()
            }

            override fun toString(): String {
                return an_2.a(26727) + quickLinkFields + an_2.a(26728)
            }

            companion object {
                @JvmField
                val RESPONSE_FIELDS: Array<ResponseField>

                init {
                    RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment(
                            an_2.a(26725),
                            an_2.a(26726),
                            emptyList()
                        )
                    )
                }

                /**
                 * The !! makes QuickLinkFields mandatory for every QuickLink that is present, even
                 * though QuickLink items in the portfolio list may themselves be null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val quickLinkFields = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader: ResponseReader ->
                        QuickLinkFields.read(fragmentReader)
                    }!!
                    return Fragments(quickLinkFields)
                }
            }
        }
    }

    /**
     * Has the same shape again: a required key plus Fragments holding one required AssetsResponse.
     * The TotalAssets object as a whole is optional on Portfolio.
     */
    @StabilityInferred(parameters = 0)
    class TotalAssets(@JvmField val totalAssetsKey: String, @JvmField val fragments: Fragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is TotalAssets) {
                return false
            }
            if (totalAssetsKey != other.totalAssetsKey) {
                return false
            }
            if (fragments != other.fragments) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result: Int = totalAssetsKey.hashCode()
            result = 31 * result + fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return an_2.a(46109) + totalAssetsKey + an_2.a(46110) + fragments + an_2.a(46111)
        }

        companion object {
            @JvmField
            val RESPONSE_FIELDS: Array<ResponseField>

            init {
                val responseName = an_2.a(46108)
                RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString(responseName, responseName, null, false, null),
                    ResponseField.forString(responseName, responseName, null, false, null)
                )
            }

            /**
             * A missing key throws NullPointerException, and the fragment is read from this same
             * reader.
             */
            operator fun invoke(reader: ResponseReader): TotalAssets {
                val totalAssetsKey = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return TotalAssets(totalAssetsKey, fragments)
            }
        }

        @StabilityInferred(parameters = 0)
        class Fragments(@JvmField val totalAssetsUnion: AssetsResponse) {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is Fragments) {
                    return false
                }
                if (totalAssetsUnion != other.totalAssetsUnion) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return totalAssetsUnion.hashCode()
            }

            override fun toString(): String {
                return an_2.a(15049) + totalAssetsUnion + an_2.a(15050)
            }

            companion object {
                @JvmField
                val RESPONSE_FIELDS: Array<ResponseField>

                init {
                    RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment(
                            an_2.a(15047),
                            an_2.a(15048),
                            emptyList()
                        )
                    )
                }

                /**
                 * The !! makes the AssetsResponse fragment mandatory whenever a TotalAssets object
                 * is present.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val totalAssetsUnion = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader: ResponseReader ->
                        AssetsResponse.invoke(fragmentReader)
                    }!!
                    return Fragments(totalAssetsUnion)
                }
            }
        }
    }

    companion object {
        /**
         * Computed once when the companion is initialized by passing a fixed string through
         * q7.h_2.a. Every a() call then returns this same value.
         */
        @JvmField
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(46988))

        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return an_2.a(46079)
            }
        }
    }
}
