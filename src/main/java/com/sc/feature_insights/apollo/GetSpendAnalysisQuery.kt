/*
 * Builds the request side of a GraphQL query for the Apollo client and defines the immutable
 * response model that the query's data is read into. The query carries a single input, idInput,
 * and the variables object writes it out and exposes it as a map only when idInput.b is true.
 * Query equality and hashing depend on that input alone. The response root, Data, holds two lists
 * of nullable items, SpendSummary and SpendAnalysis, which nest small wrapper types that each hold
 * one shared Amount or BalanceCategory fragment. Each type keeps a companion fields array, and all
 * text, including the query document and operation name, is fetched from StringLookup at run time.
 */
package com.sc.feature_insights.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.Amount
import com.sc.core_network.apollo.fragment.BalanceCategory
import crypto.StringLookup
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * idInput is the only constructor property. The variables object, equals, hashCode and toString
 * all read it, so two queries whose idInput values are equal behave the same as map keys and in
 * request building.
 */
class GetSpendAnalysisQuery(val idInput: Input<String>) : Query<GetSpendAnalysisQuery.Data, GetSpendAnalysisQuery.Data, Operation.Variables> {
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetSpendAnalysisQuery.Data> =
        com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetSpendAnalysisQuery.Data> =
        parse(okio.Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetSpendAnalysisQuery.Data> =
        parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetSpendAnalysisQuery.Data> =
        parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): okio.ByteString =
        com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        // Produces a writer callback rather than writing at once, so nothing is read until the
        // callback runs. A run adds at most one entry. When idInput.b is false it writes nothing
        // at all, so no variable of any value, null included, goes into the request.
        public override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller { writer ->
                val query = this@GetSpendAnalysisQuery
                if (query.idInput.defined) {
                    writer.writeString(StringLookup.get(583), query.idInput.value)
                }
            }
        }

        // Builds a fresh LinkedHashMap on every call, so a caller can change the result without
        // affecting the query. The map is empty when idInput.b is false. Otherwise it holds one
        // entry under the same looked-up key that b() writes, which keeps the two views of the
        // variables in step.
        public override fun valueMap(): Map<String, Any?> {
            val linkedHashMap = LinkedHashMap<String, Any?>()
            val query = this@GetSpendAnalysisQuery
            // Only variables that were explicitly set are sent
            if (query.idInput.defined) {
                linkedHashMap.put(StringLookup.get(583), query.idInput.value)
            }

            return linkedHashMap
        }
    }

    /**
     * Looks the string up again on every call; nothing is cached here.
     */
    override fun operationId(): String {
        return StringLookup.get(33017)
    }

    /**
     * Returns the document built once in the companion, so every instance shares the same text
     * whatever its idInput.
     */
    override fun queryDocument(): String {
        return document
    }

    /**
     * The arguments are passed to q7.g_2.a in a different order from this method's parameters: the
     * adapters come first, then autoPersistQueries, then withQueryDocument. Both flags are
     * Booleans, so swapping them would still compile but would silently mix the two up. Any
     * IOException from that call reaches the caller unchanged.
     */
    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns the single companion object, so every instance reports the same name object.
     */
    override fun name(): OperationName {
        return operationName
    }

    /**
     * Hands back the parsed Data unchanged. A null input gives null, and a non-null input gives
     * the same instance the mapper built.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns the one variables object made with this instance rather than building a new one per
     * call.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Creates a new DataMapper on each call, so no mapper instance is shared between calls or
     * queries.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
    }

    /**
     * Builds idInput from a null value and false, then delegates to the primary constructor.
     */
    constructor() : this(Input.absent())

    /**
     * Compares idInput only, matching hashCode. The later cast cannot fail, because the is-check
     * has already turned away null and every other type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is GetSpendAnalysisQuery) {
            return false
        } else {
            val that = other as GetSpendAnalysisQuery?
            if (this.idInput != that!!.idInput) {
                return false
            }

            return true
        }
    }

    override fun hashCode(): Int {
        return this.idInput.hashCode()
    }

    /**
     * The looked-up pieces wrap the idInput's own toString, so the output changes with however
     * that type prints itself.
     */
    override fun toString(): String {
        return StringLookup.get(33018) + this.idInput + StringLookup.get(33019)
    }

    /**
     * Pairs a name with a fragment wrapper. Equality needs both to match, and the name is checked
     * first so a mismatch there returns without comparing fragments.
     */
    class CategoryItem(val name: String, val fragments: CategoryFragments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CategoryItem) {
                return false
            } else {
                val that = other as CategoryItem?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        /**
         * Folds the two hashes in the usual 31-multiplier way, with Int overflow wrapping
         * silently. For example, a name hash of 2 and a fragment hash of 5 give 2*31+5 = 67.
         */
        override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        override fun toString(): String {
            return StringLookup.get(657) + this.name + StringLookup.get(658) + this.fragments + StringLookup.get(659)
        }

        /**
         * Wraps exactly one Amount fragment. Its equals and hashCode delegate entirely to that
         * Amount, so two wrappers are equal exactly when their Amounts are.
         */
        class CategoryFragments(val fragment: Amount) {
            override fun toString(): String {
                return StringLookup.get(22239) + this.fragment + StringLookup.get(22240)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is CategoryFragments) {
                    return false
                } else {
                    return if (this.fragment != other.fragment) false else true
                }
            }

            override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            companion object {
                /**
                 * One FRAGMENT-type entry with an empty argument map, not optional and with no
                 * conditions. The two looked-up strings serve as its response name and field name.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(22237),
                        StringLookup.get(22238),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Both entries are built from the one looked-up string, passed as response name and
             * field name alike, so the two elements compare equal under ResponseField's own
             * equality.
             */
            val fields: Array<ResponseField> = StringLookup.get(656).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * Has the same shape as CategoryItem but is a distinct final class. The is-check in equals
     * therefore never matches a CategoryItem, even one with an identical name and fragment.
     */
    class AverageSpend(val name: String, val fragments: AverageSpendFragments) {
        override fun toString(): String {
            return StringLookup.get(540) + this.name + StringLookup.get(541) + this.fragments + StringLookup.get(542)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is AverageSpend) {
                return false
            } else {
                val that = other as AverageSpend?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        /**
         * For example, a name hash of 10 and a fragment hash of 1 give 10*31+1 = 311. Swapping the
         * two values gives 1*31+10 = 41, so the field order matters.
         */
        override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        /**
         * Wraps one Amount, in the same way as CategoryFragments. Its own toString pieces come
         * from different lookup keys, so the two types print differently.
         */
        class AverageSpendFragments(val fragment: Amount) {
            override fun toString(): String {
                return StringLookup.get(25651) + this.fragment + StringLookup.get(25652)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is AverageSpendFragments) {
                    return false
                } else {
                    return if (this.fragment != other.fragment) false else true
                }
            }

            override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            companion object {
                /**
                 * The single FRAGMENT entry here has the same structure as in the other Amount
                 * wrappers, but its names come from its own lookup keys.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(25649),
                        StringLookup.get(25650),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * As with the other name-plus-fragment types, both entries reuse one looked-up string.
             */
            val fields: Array<ResponseField> = StringLookup.get(539).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * The response root. The constructor takes ArrayLists, but the properties expose them only as
     * read-only List views, and either list may contain null elements.
     */
    class Data(
        summaries: ArrayList<SpendSummary?>,
        analyses: ArrayList<SpendAnalysis?>
    ) :
        Operation.Data {
        /**
         * This assigns the reference and does not copy it. A later change to the ArrayList passed
         * in shows through summaries, and through equals and hashCode too.
         */
        val summaries: List<SpendSummary?> = summaries
        val analyses: List<SpendAnalysis?> = analyses

        /**
         * The index used here must match the order in Data.fields: entry 0 goes with summaries and
         * entry 1 with analyses. Reordering that array without changing these lines would write
         * each list under the wrong field.
         */
        public override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeList(Data.fields[0], this@Data.summaries, HistoricalSpendOrIncomeListWriter)
                writer.writeList(Data.fields[1], this@Data.analyses, SpendAnalysisBudgetListWriter)
            }
        }

        /**
         * List equality is element by element and order-sensitive, and it counts null elements.
         * For example, [a, null] differs from [null, a], and an empty list equals only another
         * empty list.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Data) {
                return false
            } else {
                val that = other as Data?
                if (this.summaries != that!!.summaries) {
                    return false
                } else {
                    return if (this.analyses != that.analyses) false else true
                }
            }
        }

        /**
         * The List hash already mixes in every element, with null counting as 0. Each nested
         * item's hashCode is therefore computed on every call, and the cost grows with the size of
         * the tree.
         */
        public override fun hashCode(): Int {
            var result = this.summaries.hashCode()
            result = result * 31 + this.analyses.hashCode()
            return result
        }

        /**
         * Lists print through List.toString, so nested items print recursively and null elements
         * show as null.
         */
        public override fun toString(): String {
            return StringLookup.get(37743) + this.summaries + StringLookup.get(37744) + this.analyses + StringLookup.get(37745)
        }

        companion object {
            /**
             * Built inside run so the four lookup strings are fetched once, when the companion is
             * initialised, and shared by both entries.
             */
            val fields: Array<ResponseField> = run {
                val firstKey = StringLookup.get(37737)
                val firstValue = StringLookup.get(37738)
                val secondKey = StringLookup.get(37739)
                val variableName = StringLookup.get(37740)
                // The first field takes the query variable as its argument
                val arguments = mapOf(variableName to mapOf(firstKey to firstValue, secondKey to variableName))
                // Only the first entry carries arguments. The second passes null, so that field
                // takes no argument, and both entries are not optional.
                arrayOf(
                    StringLookup.get(37741).let { ResponseField.forList(it, it, arguments, false, null) },
                    StringLookup.get(37742).let { ResponseField.forList(it, it, null, false, null) }
                )
            }
        }
    }

    /**
     * Holds a title, a description, a list of nullable breakdowns, one SpendDetail and a Boolean.
     * Every property takes part in equals and hashCode.
     */
    class SpendAnalysis(
        val title: String,
        val description: String,
        breakdowns: ArrayList<SpendBreakdown?>,
        val detail: SpendDetail,
        val expanded: Boolean
    ) {
        /**
         * Stores the ArrayList reference as a read-only view without copying it, as Data does.
         */
        val breakdowns: List<SpendBreakdown?> = breakdowns

        public override fun hashCode(): Int {
            var result = this.title.hashCode()
            result = result * 31 + this.description.hashCode()
            result = result * 31 + this.breakdowns.hashCode()
            result = result * 31 + this.detail.hashCode()
            // The Boolean adds 1 or 0. For example, hashes of 1, 2, 3 and 4 for title,
            // description, breakdowns and detail, with expanded true, give
            // ((((1*31+2)*31+3)*31+4)*31+1) = 986111.
            result = result * 31 + (if (this.expanded) 1 else 0)
            return result
        }

        public override fun toString(): String {
            return StringLookup.get(690) + this.title + StringLookup.get(691) + this.description +
                StringLookup.get(692) + this.breakdowns + StringLookup.get(693) + this.detail +
                StringLookup.get(694) + this.expanded + StringLookup.get(695)
        }

        /**
         * Checks run in declaration order and stop at the first difference. The cheap string
         * checks therefore come before the list and nested comparisons.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is SpendAnalysis) {
                return false
            } else {
                val that = other as SpendAnalysis?
                if (this.title != that!!.title) {
                    return false
                } else if (this.description != that.description) {
                    return false
                } else if (this.breakdowns != that.breakdowns) {
                    return false
                } else if (this.detail != that.detail) {
                    return false
                } else {
                    return if (this.expanded != that.expanded) false else true
                }
            }
        }

        companion object {
            /**
             * Five entries, the same count as the constructor's five properties, each using one
             * looked-up string for both its response name and field name.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.get(685).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(686).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(687).let { ResponseField.forList(it, it, null, false, null) },
                StringLookup.get(688).let { ResponseField.forObject(it, it, null, false, null) },
                StringLookup.get(689).let { ResponseField.forBoolean(it, it, null, false, null) }
            )
        }
    }

    /**
     * Has the same four properties as SpendDetail, but its item is a SpendItem rather than a
     * CategoryItem. Being a separate class, it never equals a SpendDetail.
     */
    class SpendBreakdown(
        val code: String,
        val label: String,
        val amount: String,
        val item: SpendItem
    ) {
        /**
         * The order code, label, amount, item fixes the result. Reordering these lines changes
         * every stored hash, although equality stays the same.
         */
        public override fun hashCode(): Int {
            var result = this.code.hashCode()
            result = result * 31 + this.label.hashCode()
            result = result * 31 + this.amount.hashCode()
            result = result * 31 + this.item.hashCode()
            return result
        }

        public override fun toString(): String {
            return StringLookup.get(623) + this.code + StringLookup.get(624) + this.label +
                StringLookup.get(625) + this.amount + StringLookup.get(626) + this.item + StringLookup.get(627)
        }

        /**
         * The item comparison comes last and defers to SpendItem.equals, which in turn compares
         * its name and its Amount fragment.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is SpendBreakdown) {
                return false
            } else {
                val that = other as SpendBreakdown?
                if (this.code != that!!.code) {
                    return false
                } else if (this.label != that.label) {
                    return false
                } else if (this.amount != that.amount) {
                    return false
                } else {
                    return if (this.item != that.item) false else true
                }
            }
        }

        companion object {
            /**
             * Four entries, one per constructor property in count, and none of them carries
             * arguments.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.get(619).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(620).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(621).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(622).let { ResponseField.forObject(it, it, null, false, null) }
            )
        }
    }

    /**
     * Takes part in SpendAnalysis as its single detail value, and nests a CategoryItem as its
     * item.
     */
    class SpendDetail(
        val code: String,
        val label: String,
        val amount: String,
        val item: CategoryItem
    ) {
        /**
         * Follows the same 31-multiplier fold as SpendBreakdown. Because the item types differ,
         * equal-looking text fields do not make the two classes' hashes comparable.
         */
        public override fun hashCode(): Int {
            var result = this.code.hashCode()
            result = result * 31 + this.label.hashCode()
            result = result * 31 + this.amount.hashCode()
            result = result * 31 + this.item.hashCode()
            return result
        }

        public override fun toString(): String {
            return StringLookup.get(526) + this.code + StringLookup.get(527) + this.label +
                StringLookup.get(528) + this.amount + StringLookup.get(529) + this.item + StringLookup.get(530)
        }

        /**
         * A false result from any of the four property checks ends the comparison, and only full
         * agreement returns true.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is SpendDetail) {
                return false
            } else {
                val that = other as SpendDetail?
                if (this.code != that!!.code) {
                    return false
                } else if (this.label != that.label) {
                    return false
                } else if (this.amount != that.amount) {
                    return false
                } else {
                    return if (this.item != that.item) false else true
                }
            }
        }

        companion object {
            /**
             * Four entries, each built from one lookup string used twice, and all of them not
             * optional.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.get(522).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(523).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(524).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(525).let { ResponseField.forObject(it, it, null, false, null) }
            )
        }
    }

    /**
     * Has the name-plus-Amount shape again. It is reached only through SpendBreakdown.item.
     */
    class SpendItem(val name: String, val fragments: SpendItemFragments) {
        public override fun toString(): String {
            return StringLookup.get(784) + this.name + StringLookup.get(785) + this.fragments + StringLookup.get(786)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is SpendItem) {
                return false
            } else {
                val that = other as SpendItem?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        public override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        class SpendItemFragments(val fragment: Amount) {
            public override fun toString(): String {
                return StringLookup.get(37787) + this.fragment + StringLookup.get(37788)
            }

            public override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is SpendItemFragments) {
                    return false
                } else {
                    // The cast cannot fail after the is-check. The !! only satisfies the nullable
                    // type from that cast.
                    val that = other as SpendItemFragments?
                    return if (this.fragment != that!!.fragment) {
                        false
                    } else {
                        true
                    }
                }
            }

            public override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            companion object {
                /**
                 * A single FRAGMENT entry with empty arguments and no conditions, built the same
                 * way as the other fragment wrappers.
                 */
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(37785),
                        StringLookup.get(37786),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Two entries sharing one looked-up string, as in the other name-plus-fragment types.
             */
            val fields: Array<ResponseField> = StringLookup.get(783).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * Holds a title, a subtitle, a total, an average, two lists of nullable items and a Boolean,
     * seven properties in all. Every one of them feeds equals and hashCode.
     */
    class SpendSummary(
        val title: String,
        val subtitle: String,
        val total: TotalSpend,
        val average: AverageSpend,
        balances: ArrayList<BalanceEntry?>,
        categories: ArrayList<CategorySpend?>,
        val visible: Boolean
    ) {
        /**
         * Both lists are exposed as read-only views of the passed ArrayLists, without copying.
         */
        val balances: List<BalanceEntry?> = balances
        val categories: List<CategorySpend?> = categories

        public override fun hashCode(): Int {
            var result = this.title.hashCode()
            result = result * 31 + this.subtitle.hashCode()
            result = result * 31 + this.total.hashCode()
            result = result * 31 + this.average.hashCode()
            result = result * 31 + this.balances.hashCode()
            result = result * 31 + this.categories.hashCode()
            // The Boolean is mapped to 1 or 0 before folding. Two summaries that differ only in
            // visible therefore hash one apart, unless overflow wraps the result.
            result = result * 31 + (if (this.visible) 1 else 0)
            return result
        }

        /**
         * The seven values appear in constructor order between the lookup pieces, and null list
         * elements print as null.
         */
        public override fun toString(): String {
            return StringLookup.get(747) + this.title + StringLookup.get(748) + this.subtitle +
                StringLookup.get(749) + this.total + StringLookup.get(750) + this.average +
                StringLookup.get(751) + this.balances + StringLookup.get(752) + this.categories +
                StringLookup.get(753) + this.visible + StringLookup.get(754)
        }

        /**
         * Both list checks compare element by element and in order, so the same categories in a
         * different order make two summaries unequal.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is SpendSummary) {
                return false
            } else {
                val that = other as SpendSummary?
                if (this.title != that!!.title) {
                    return false
                } else if (this.subtitle != that.subtitle) {
                    return false
                } else if (this.total != that.total) {
                    return false
                } else if (this.average != that.average) {
                    return false
                } else if (this.balances != that.balances) {
                    return false
                } else if (this.categories != that.categories) {
                    return false
                } else {
                    return if (this.visible != that.visible) false else true
                }
            }
        }

        companion object {
            /**
             * Seven entries, the same count as the seven constructor properties. The two
             * list-valued entries pass a null argument map.
             */
            val fields: Array<ResponseField> = arrayOf(
                StringLookup.get(740).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(741).let { ResponseField.forString(it, it, null, false, null) },
                StringLookup.get(742).let { ResponseField.forObject(it, it, null, false, null) },
                StringLookup.get(743).let { ResponseField.forObject(it, it, null, false, null) },
                StringLookup.get(744).let { ResponseField.forList(it, it, null, false, null) },
                StringLookup.get(745).let { ResponseField.forList(it, it, null, false, null) },
                StringLookup.get(746).let { ResponseField.forBoolean(it, it, null, false, null) }
            )
        }
    }

    /**
     * Carries the total as a name and an Amount wrapper. It differs from AverageSpend only in its
     * type and its lookup keys.
     */
    class TotalSpend(val name: String, val fragments: TotalFragments) {
        public override fun toString(): String {
            return StringLookup.get(729) + this.name + StringLookup.get(730) + this.fragments + StringLookup.get(731)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is TotalSpend) {
                return false
            } else {
                val that = other as TotalSpend?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        public override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        /**
         * Wraps one Amount. Its equality is that Amount's equality.
         */
        class TotalFragments(val fragment: Amount) {
            public override fun toString(): String {
                return StringLookup.get(40441) + this.fragment + StringLookup.get(40442)
            }

            public override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is TotalFragments) {
                    return false
                } else {
                    // The !! only satisfies the nullable type from the cast, which cannot fail
                    // because the is-check has already excluded null.
                    val that = other as TotalFragments?
                    return if (this.fragment != that!!.fragment) {
                        false
                    } else {
                        true
                    }
                }
            }

            public override fun hashCode(): Int {
                return this.fragment.hashCode()
            }

            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(40439),
                        StringLookup.get(40440),
                        emptyList()
                    )
                )
            }
        }

        /**
         * Two entries built from one lookup string, as in the sibling wrapper types.
         */
        companion object {
            val fields: Array<ResponseField> = StringLookup.get(728).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * Wraps a BalanceCategory fragment rather than an Amount. It appears only in
     * SpendSummary.balances, where list entries may be null.
     */
    class BalanceEntry(val name: String, val fragments: BalanceEntryFragments) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is BalanceEntry) {
                return false
            } else {
                val that = other as BalanceEntry?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        public override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        public override fun toString(): String {
            return StringLookup.get(719) + this.name + StringLookup.get(720) + this.fragments + StringLookup.get(721)
        }

        /**
         * Delegates equals and hashCode to the BalanceCategory it holds, so two wrappers match
         * exactly when their categories match.
         */
        class BalanceEntryFragments(val category: BalanceCategory) {
            public override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is BalanceEntryFragments) {
                    return false
                } else {
                    val that = other as BalanceEntryFragments?
                    return if (this.category != that!!.category) {
                        false
                    } else {
                        true
                    }
                }
            }

            /**
             * The hash equals the category's own hash, so a wrapper and its bare category land in
             * the same hash bucket.
             */
            public override fun hashCode(): Int {
                return this.category.hashCode()
            }

            public override fun toString(): String {
                return StringLookup.get(1093) + this.category + StringLookup.get(1094)
            }

            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(1091),
                        StringLookup.get(1092),
                        emptyList()
                    )
                )
            }
        }

        /**
         * Two entries sharing the looked-up string, as in every name-plus-fragment type here.
         */
        companion object {
            val fields: Array<ResponseField> = StringLookup.get(718).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * Has the same structure as BalanceEntry, a name plus a BalanceCategory wrapper, but it fills
     * SpendSummary.categories instead.
     */
    class CategorySpend(val name: String, val fragments: CategorySpendFragments) {
        public override fun toString(): String {
            return StringLookup.get(533) + this.name + StringLookup.get(534) + this.fragments + StringLookup.get(535)
        }

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is CategorySpend) {
                return false
            } else {
                val that = other as CategorySpend?
                if (this.name != that!!.name) {
                    return false
                } else {
                    return if (this.fragments != that.fragments) false else true
                }
            }
        }

        public override fun hashCode(): Int {
            var result = this.name.hashCode()
            result = result * 31 + this.fragments.hashCode()
            return result
        }

        /**
         * The single property takes part in equals, hashCode and toString, so changing it changes
         * all three together.
         */
        class CategorySpendFragments(val category: BalanceCategory) {
            public override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                } else if (other !is CategorySpendFragments) {
                    return false
                } else {
                    val that = other as CategorySpendFragments?
                    return if (this.category != that!!.category) {
                        false
                    } else {
                        true
                    }
                }
            }

            public override fun hashCode(): Int {
                return this.category.hashCode()
            }

            public override fun toString(): String {
                return StringLookup.get(35478) + this.category + StringLookup.get(35479)
            }

            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        StringLookup.get(35476),
                        StringLookup.get(35477),
                        emptyList()
                    )
                )
            }
        }

        /**
         * Both entries reuse one lookup string, and neither carries arguments.
         */
        companion object {
            val fields: Array<ResponseField> = StringLookup.get(532).let { typename ->
                arrayOf(
                    ResponseField.forString(typename, typename, null, false, null),
                    ResponseField.forString(typename, typename, null, false, null)
                )
            }
        }
    }

    /**
     * Shared by every instance. Both values are created once, when the class is first used.
     */
    companion object {
        /**
         * Passes the looked-up text through q7.h_2.a once, at companion initialisation, and a()
         * then returns this stored result on every call.
         */
        val document: String = QueryDocumentMinifier.minify(StringLookup.get(33014))

        /**
         * A single anonymous object whose name() looks its string up anew on each call, rather
         * than storing it.
         */
        val operationName: OperationName = object : OperationName {
            public override fun name(): String {
                return StringLookup.get(637)
            }
        }
    }
}
