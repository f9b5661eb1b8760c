/*
 * Turns one GraphQL response object into an immutable tree of data classes and gives each class
 * value semantics. The companion's invoke walks the reader top-down. It reads the top-level
 * strings, then the list of Field objects, and for each Field up to four optional typed variants;
 * the nested variant carries its own list of SubItem entries. Every class keeps a positional array
 * of ResponseField descriptors in its companion, and the reading code addresses entries only by
 * index, so array order and read order must stay in step. Each class writes out toString, equals
 * and hashCode by hand over all its constructor properties.
 */
package com.sc.core_network.apollo.fragment

import app.network.marshal.GraphqlBooleanReader
import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root of the tree. fields is a mutable ArrayList built fresh by invoke, so a holder of a Services
 * can still add or remove Field entries after parsing, and its equality and hash change with them.
 */
data class Services(
    val name: String,
    val description: String?,
    val fields: ArrayList<Field>
) {
    /**
     * Holds the parser and the descriptor array; the array is built once when the companion
     * initializes and is the only state kept here.
     */
    companion object {
        /**
         * Descriptors by position: 0 for name, 1 for description, 2 for the fields list. The
         * boolean last argument is false exactly where invoke asserts non-null with !! and true
         * where it keeps the value nullable, so changing one side without the other makes them
         * disagree.
         */
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(33804), an_2.a(33804), null, false, null),
            ResponseField.forString(an_2.a(33805), an_2.a(33805), null, true, null),
            ResponseField.forList(an_2.a(33806), an_2.a(33806), null, false, null)
        )

        /**
         * Reads depth-first: each list element and nested object is read through its own child
         * reader passed to a lambda, and each child reader is given the descriptors of the class
         * built at that level, for example StringItem2.fields inside the asStringItem lambda. It
         * is not marked operator, so it must be called as Services.invoke(reader) rather than
         * Services(reader).
         */
        fun invoke(reader: ResponseReader): Services {
            // A null name makes !! throw NullPointerException, aborting the whole parse, so no
            // partial Services is ever returned.
            val name = reader.readString(responseFields[0])!!
            // Stays nullable, matching the true flag on responseFields[1].
            val description = reader.readString(responseFields[1])
            // Each list element is read as an object into a Field whose four as* variants are each
            // read with readFragment and may come back null independently; nothing here requires
            // exactly one of them. Inside the nested variant a null subItems list stays null, but
            // a null element in either list makes it!! throw, and the outer !! also throws on a
            // null fields list. Example: a list of two objects yields an ArrayList of two Field
            // instances in response order.
            val fields = reader.readList(responseFields[2]) { listItemReader ->
                listItemReader.readObject { fieldReader ->
                    Field(
                        name = fieldReader.readString(Field.fields[0])!!,
                        label = fieldReader.readString(Field.fields[1])!!,
                        type = fieldReader.readString(Field.fields[2])!!,
                        description = fieldReader.readString(Field.fields[3]),
                        asStringItem = fieldReader.readFragment(Field.fields[4]) { stringReader ->
                            StringItem2(
                                name = stringReader.readString(StringItem2.fields[0])!!,
                                label = stringReader.readString(StringItem2.fields[1])!!,
                                type = stringReader.readString(StringItem2.fields[2])!!,
                                description = stringReader.readString(StringItem2.fields[3]),
                                hint = stringReader.readString(StringItem2.fields[4])
                            )
                        },
                        asBooleanItem = fieldReader.readFragment(Field.fields[5]) { booleanReader ->
                            BooleanItem(
                                name = booleanReader.readString(BooleanItem.fields[0])!!,
                                label = booleanReader.readString(BooleanItem.fields[1])!!,
                                type = booleanReader.readString(BooleanItem.fields[2])!!,
                                description = booleanReader.readString(BooleanItem.fields[3]),
                                hint = booleanReader.readString(BooleanItem.fields[4]),
                                enabled = GraphqlBooleanReader.readBoolean(booleanReader, BooleanItem.fields[5])
                            )
                        },
                        asStringErrorItem = fieldReader.readFragment(Field.fields[6]) { stringReader ->
                            StringErrorItem(
                                name = stringReader.readString(StringErrorItem.fields[0])!!,
                                label = stringReader.readString(StringErrorItem.fields[1])!!,
                                type = stringReader.readString(StringErrorItem.fields[2])!!,
                                description = stringReader.readString(StringErrorItem.fields[3]),
                                hint = stringReader.readString(StringErrorItem.fields[4]),
                                code = stringReader.readString(StringErrorItem.fields[5]),
                                message = stringReader.readString(StringErrorItem.fields[6])!!
                            )
                        },
                        asNestedItem = fieldReader.readFragment(Field.fields[7]) { nestedReader ->
                            AsNestedItem(
                                name = nestedReader.readString(AsNestedItem.fields[0])!!,
                                label = nestedReader.readString(AsNestedItem.fields[1])!!,
                                type = nestedReader.readString(AsNestedItem.fields[2])!!,
                                description = nestedReader.readString(AsNestedItem.fields[3]),
                                hint = nestedReader.readString(AsNestedItem.fields[4]),
                                subItems = nestedReader.readList(AsNestedItem.fields[5]) { listItemReader2 ->
                                    listItemReader2.readObject { subItemReader ->
                                        SubItem(
                                            name = subItemReader.readString(SubItem.fields[0])!!,
                                            asStringItem1 = subItemReader.readFragment(SubItem.fields[1]) { subReader ->
                                                SubItem2(
                                                    name = subReader.readString(SubItem2.fields[0])!!,
                                                    label = subReader.readString(SubItem2.fields[1])!!,
                                                    type = subReader.readString(SubItem2.fields[2])!!,
                                                    hint = subReader.readString(SubItem2.fields[3])
                                                )
                                            }
                                        )
                                    }
                                }?.mapTo(ArrayList<SubItem>()) { it!! } // Convert to ArrayList if not null
                            )
                        }
                    )
                }
            }!!.mapTo(ArrayList<Field>()) { it!! }
            // Named arguments keep this call correct even if the constructor's parameter order
            // changes.
            return Services(
                name = name,
                description = description,
                fields = fields
            )
        }
    }

    /**
     * Alternates an_2.a(...) results with property values; a null description is appended as the
     * text null, and fields prints through ArrayList.toString, which calls each Field.toString in
     * turn.
     */
    override fun toString(): String {
       return buildString() {
            append(an_2.a(33807))
            append(name)
            append(an_2.a(33808))
            append(description)
            append(an_2.a(33809))
            append(fields)
            append(an_2.a(33810))
        }
    }

    /**
     * Checks identity first as a shortcut, then type, then each property; fields compares as an
     * ordered list, so two Services holding the same Fields in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Services) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (fields != other.fields) {
            return false
        }
        return true
    }

    /**
     * Combines the same three properties equals compares, so equal objects hash alike; a null
     * description adds 0. Example: name hashing to 1, null description and an empty fields list,
     * which hashes to 1, give (1*31+0)*31+1 = 962. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + fields.hashCode()
        return result
    }


    /**
     * One entry of the fields list: three required strings, an optional description and four
     * optional typed variants read from the same response object.
     */
    data class Field(
        val name: String,
        val label: String,
        val type: String,
        val description: String?,
        val asStringItem: StringItem2?,
        val asBooleanItem: BooleanItem?,
        val asStringErrorItem: StringErrorItem?,
        val asNestedItem: AsNestedItem?
    ) {
        companion object {

            /**
             * Positions 0 to 3 are the scalar strings, and 4 to 7 are the descriptors read into
             * asStringItem, asBooleanItem, asStringErrorItem and asNestedItem respectively;
             * Services.invoke depends on exactly this order.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42408), an_2.a(42408), null, false, null),
                ResponseField.forString(an_2.a(42409), an_2.a(42409), null, false, null),
                ResponseField.forString(an_2.a(42410), an_2.a(42410), null, false, null),
                ResponseField.forString(an_2.a(42411), an_2.a(42411), null, true, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42412))))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42413))))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42414))))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42415)))))

            )}

        /**
         * Same layout as Services.toString; each variant prints through its own toString, or as
         * null when absent.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42416))
                append(name)
                append(an_2.a(42417))
                append(label)
                append(an_2.a(42418))
                append(type)
                append(an_2.a(42419))
                append(description)
                append(an_2.a(42420))
                append(asStringItem)
                append(an_2.a(42421))
                append(asBooleanItem)
                append(an_2.a(42422))
                append(asStringErrorItem)
                append(an_2.a(42423))
                append(asNestedItem)
                append(an_2.a(42424))
            }
        }

        /**
         * Compares all eight properties; variants are compared with their own equals, so two
         * Fields are equal only when the whole nested subtree matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Field) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (asStringItem != other.asStringItem) {
                return false
            }
            if (asBooleanItem != other.asBooleanItem) {
                return false
            }
            if (asStringErrorItem != other.asStringErrorItem) {
                return false
            }
            if (asNestedItem != other.asNestedItem) {
                return false
            }
            return true
        }

        /**
         * Folds the eight properties in equals order; a null optional adds 0 before the next
         * multiply by 31, so position still shapes the result.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (asStringItem?.hashCode() ?: 0)
            result = 31 * result + (asBooleanItem?.hashCode() ?: 0)
            result = 31 * result + (asStringErrorItem?.hashCode() ?: 0)
            result = 31 * result + (asNestedItem?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * String-shaped variant: three required strings plus optional description and hint.
     */
    data class StringItem2(
        val name: String,
        val label: String,
        val type: String,
        val description: String?,
        val hint: String?
    ) {
        companion object {


            /**
             * Indices 0 to 4 map to name, label, type, description and hint; only the last two are
             * flagged true, matching the two values invoke reads without !!.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42110), an_2.a(42110), null, false, null),
                ResponseField.forString(an_2.a(42111), an_2.a(42111), null, false, null),
                ResponseField.forString(an_2.a(42112), an_2.a(42112), null, false, null),
                ResponseField.forString(an_2.a(42113), an_2.a(42113), null, true, null),
                ResponseField.forString(an_2.a(42114), an_2.a(42114), null, true, null)
            )
        }

        /**
         * Prints the five properties between an_2.a(...) results; an absent description or hint
         * appears as null.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42115))
                append(name)
                append(an_2.a(42116))
                append(label)
                append(an_2.a(42117))
                append(type)
                append(an_2.a(42118))
                append(description)
                append(an_2.a(42119))
                append(hint)
                append(an_2.a(42120))
            }
        }

        /**
         * Compares property by property in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is StringItem2) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (hint != other.hint) {
                return false
            }
            return true
        }

        /**
         * 31-multiplier hash over the same five properties; a null description or hint adds 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Boolean variant. The constructor lists enabled first, but the descriptor array, toString,
     * equals and hashCode all put it last; invoke passes it by name, so the two orders never
     * clash.
     */
    data class BooleanItem(
        val enabled: Boolean,
        val name: String,
        val label: String,
        val type: String,
        val description: String?,
        val hint: String?
    ) {
        companion object {


            /**
             * enabled sits at index 5 and is read through GraphqlBooleanReader.readBoolean instead of
             * readString; unlike the other entries, its first two arguments use two different
             * an_2.a keys.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42227), an_2.a(42227), null, false, null),
                ResponseField.forString(an_2.a(42228), an_2.a(42228), null, false, null),
                ResponseField.forString(an_2.a(42229), an_2.a(42229), null, false, null),
                ResponseField.forString(an_2.a(42230), an_2.a(42230), null, true, null),
                ResponseField.forString(an_2.a(42231), an_2.a(42231), null, true, null),
                ResponseField.forBoolean(an_2.a(42232), an_2.a(42233), null, false, null)
            )
        }

        /**
         * enabled is appended last, as true or false.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42234))
                append(name)
                append(an_2.a(42235))
                append(label)
                append(an_2.a(42236))
                append(type)
                append(an_2.a(42237))
                append(description)
                append(an_2.a(42238))
                append(hint)
                append(an_2.a(42239))
                append(enabled)
                append(an_2.a(42240))
            }
        }

        /**
         * Checks the string properties first and enabled last.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BooleanItem) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (hint != other.hint) {
                return false
            }
            if (enabled != other.enabled) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            // Folds the Boolean in as 1 or 0. Example: if the earlier steps give 10, true yields
            // 311 and false yields 310.
            result = 31 * result + (if (enabled) 1 else 0)
            return result
        }
    }


    /**
     * Error-shaped variant: besides the usual strings it carries an optional code and a required
     * message.
     */
    data class StringErrorItem(
        val name: String,
        val label: String,
        val type: String,
        val description: String?,
        val hint: String?,
        val code: String?,
        val message: String
    ) {
        companion object {

            /**
             * Index 5 is code, flagged true and left nullable; index 6 is message, flagged false
             * and read with !!. Like the enabled entry in BooleanItem, it passes two different
             * keys as its first two arguments.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42181), an_2.a(42181), null, false, null),
                ResponseField.forString(an_2.a(42182), an_2.a(42182), null, false, null),
                ResponseField.forString(an_2.a(42183), an_2.a(42183), null, false, null),
                ResponseField.forString(an_2.a(42184), an_2.a(42184), null, true, null),
                ResponseField.forString(an_2.a(42185), an_2.a(42185), null, true, null),
                ResponseField.forString(an_2.a(42186), an_2.a(42186), null, true, null),
                ResponseField.forString(an_2.a(42187), an_2.a(42188), null, false, null)
            )
        }

        /**
         * Prints all seven properties in constructor order; a null code shows as null.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42189))
                append(name)
                append(an_2.a(42190))
                append(label)
                append(an_2.a(42191))
                append(type)
                append(an_2.a(42192))
                append(description)
                append(an_2.a(42193))
                append(hint)
                append(an_2.a(42194))
                append(code)
                append(an_2.a(42195))
                append(message)
                append(an_2.a(42196))
            }
        }

        /**
         * Seven-way comparison ending with the required message.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is StringErrorItem) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (hint != other.hint) {
                return false
            }
            if (code != other.code) {
                return false
            }
            if (message != other.message) {
                return false
            }
            return true
        }

        /**
         * Same scheme; a null code adds 0, while message is required and always hashed.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            result = 31 * result + (code?.hashCode() ?: 0)
            result = 31 * result + message.hashCode()
            return result
        }
    }


    /**
     * Nested variant: the usual strings plus an optional list of SubItem entries, held as a
     * mutable ArrayList like Services.fields.
     */
    data class AsNestedItem(
        val name: String,
        val label: String,
        val type: String,
        val description: String?,
        val hint: String?,
        val subItems: ArrayList<SubItem>?
    ) {
        companion object {

            /**
             * Index 5 describes the subItems list. Its true flag matches the ?.mapTo in invoke,
             * which leaves subItems null when the list is null rather than substituting an empty
             * list, so null and empty stay distinct values.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42161), an_2.a(42161), null, false, null),
                ResponseField.forString(an_2.a(42162), an_2.a(42162), null, false, null),
                ResponseField.forString(an_2.a(42163), an_2.a(42163), null, false, null),
                ResponseField.forString(an_2.a(42164), an_2.a(42164), null, true, null),
                ResponseField.forString(an_2.a(42165), an_2.a(42165), null, true, null),
                ResponseField.forList(an_2.a(42166), an_2.a(42166), null, true, null)
            )
        }

        /**
         * subItems prints through ArrayList.toString as a bracketed list of SubItem texts, or as
         * null when there is no list.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42167))
                append(name)
                append(an_2.a(42168))
                append(label)
                append(an_2.a(42169))
                append(type)
                append(an_2.a(42170))
                append(description)
                append(an_2.a(42171))
                append(hint)
                append(an_2.a(42172))
                append(subItems)
                append(an_2.a(42173))
            }
        }

        /**
         * A null subItems equals only another null subItems; an empty list is a different value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AsNestedItem) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (description != other.description) {
                return false
            }
            if (hint != other.hint) {
                return false
            }
            if (subItems != other.subItems) {
                return false
            }
            return true
        }

        /**
         * A null subItems adds 0, while an empty list adds 1, the hash of an empty list.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (hint?.hashCode() ?: 0)
            result = 31 * result + (subItems?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Entry of the nested list: a required name and one optional string-shaped child.
     */
    data class SubItem(
        val name: String,
        val asStringItem1: SubItem2?
    ) {
        companion object {


            /**
             * Index 0 is name; index 1 is the descriptor for asStringItem1, built with
             * ResponseField.e_2 rather than the c_2.a_2.a form used by Field's variants.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42426), an_2.a(42426), null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(42427)))))
            )
        }

        /**
         * Prints name, then the child, or null when the child is absent.
         */
        override fun toString(): String {
            return buildString() {
                append(an_2.a(42428))
                append(name)
                append(an_2.a(42429))
                append(asStringItem1)
                append(an_2.a(42430))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SubItem) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (asStringItem1 != other.asStringItem1) {
                return false
            }
            return true
        }

        /**
         * Example: name hashing to 2 and no child gives 2*31+0 = 62.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + (asStringItem1?.hashCode() ?: 0)
            return result
        }
    }


    /**
     * Leaf read inside each SubItem: three required strings and an optional hint; unlike
     * StringItem2 it has no description.
     */
    data class SubItem2(val name: String, val label: String, val type: String, val hint: String?) {
        companion object {

            /**
             * Indices 0 to 3 map to name, label, type and hint; hint is the only one flagged true.
             */
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(42132), an_2.a(42132), null, false, null),
                ResponseField.forString(an_2.a(42133), an_2.a(42133), null, false, null),
                ResponseField.forString(an_2.a(42134), an_2.a(42134), null, false, null),
                ResponseField.forString(an_2.a(42135), an_2.a(42135), null, true, null)
            )
        }

        /**
         * Prints the four properties; a null hint shows as null.
         */
        override fun toString(): String {

            return buildString() {
                append(an_2.a(42136))
                append(name)
                append(an_2.a(42137))
                append(label)
                append(an_2.a(42138))
                append(type)
                append(an_2.a(42139))
                append(hint)
                append(an_2.a(42140))
            }
        }

        /**
         * Compares the four properties in constructor order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is SubItem2) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (type != other.type) {
                return false
            }
            if (hint != other.hint) {
                return false
            }
            return true
        }

        /**
         * 31-multiplier hash over the four properties; a null hint adds 0.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + (hint?.hashCode() ?: 0)
            return result
        }
    }
}
