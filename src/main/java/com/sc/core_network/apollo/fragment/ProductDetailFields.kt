/*
 * Holds one GraphQL response fragment as nested immutable data classes. The top level carries two
 * strings and three sub-objects. Each sub-object pairs a string with a one-field wrapper around a
 * further fragment type, either Amount or Money2. Every level keeps a companion-held array of
 * ResponseField descriptors whose names come from StringDecryptor lookups, and hand-written
 * toString, equals and hashCode methods. Those methods recurse through the nesting, so comparing
 * or printing the top object visits every level.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringDecryptor

/**
 * Fragment: ProductDetailFields.
 */
data class ProductDetailFields(
    val productId: String,
    val name: String,
    val pricing: ImageInfo,
    val status: PriceInfo,
    val details: ItemRef,
) {
    /**
     * Pairs a name with a PriceRef. Two PriceInfo values are equal only when both the name and the
     * wrapped Amount match.
     */
    data class PriceInfo(
        val name: String,
        val ref: PriceRef,
    ) {
        /**
         * Wraps exactly one Amount. Equality, hashing and text all delegate to that fragment, so
         * two wrappers are equal exactly when their Amount values are equal.
         */
        data class PriceRef(
            val fragment: Amount,
        ) {
            companion object {
                // Single fragment spread field, without arguments or conditions
                internal val fields: Array<ResponseField> = run {
                    val string = StringDecryptor.decrypt(2529)
                    val string2 = StringDecryptor.decrypt(2530)
                    arrayOf(
                        ResponseField.forFragment(string, string2, emptyList()),
                    )
                }
            }

            /**
             * Output is a decrypted prefix, the Amount's own toString, then a decrypted suffix, so
             * a nested fragment prints inline inside its parent's text.
             */
            override fun toString(): String = StringDecryptor.decrypt(2531) + fragment + StringDecryptor.decrypt(2532)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PriceRef) return false
                if (fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int = fragment.hashCode()
        }

        companion object {
            /**
             * Both entries are built from the same decrypted name with identical arguments, so the
             * array holds two equivalent descriptors.
             */
            internal val fields: Array<ResponseField> = run {
                val fieldFactory = ResponseField
                val string = StringDecryptor.decrypt(6249)
                arrayOf(
                    fieldFactory.forString(string, string, null, false, null),
                    fieldFactory.forString(string, string, null, false, null),
                )
            }
        }

        /**
         * The decrypted labels are fetched again on every call. Printing a parent therefore
         * triggers decryption at each nested level too.
         */
        override fun toString(): String {
            val string = StringDecryptor.decrypt(6250)
            val string2 = StringDecryptor.decrypt(6251)
            return buildString {
                append(string)
                append(name)
                append(string2)
                append(ref)
                append(StringDecryptor.decrypt(6252))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A !is check rejects null as well as any other type, so equals(null) returns false
            // without a separate null test.
            if (other !is PriceInfo) return false
            if (name != other.name) return false
            if (ref != other.ref) return false
            return true
        }

        /**
         * Mixes the name hash with the ref hash using the usual 31 multiplier. For example, name
         * hash 3 and ref hash 5 give 31*3+5 = 98.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + ref.hashCode()
            return result
        }
    }

    /**
     * Same shape as PriceInfo, but it holds a label and an ImageRef that wraps Money2 rather than
     * Amount.
     */
    data class ImageInfo(
        val label: String,
        val ref: ImageRef,
    ) {
        /**
         * Its equality, hash and text all depend only on the wrapped Money2, just as PriceRef's
         * depend on Amount.
         */
        data class ImageRef(
            val fragment: Money2,
        ) {
            companion object {
                internal val fields: Array<ResponseField> = run {
                    val string = StringDecryptor.decrypt(39607)
                    val string2 = StringDecryptor.decrypt(39608)
                    arrayOf(
                        ResponseField.forFragment(string, string2, emptyList()),
                    )
                }
            }

            /**
             * The prefix and suffix use their own decryption keys, so this output can differ from
             * PriceRef's even when the inner values print alike.
             */
            override fun toString(): String = StringDecryptor.decrypt(39609) + fragment + StringDecryptor.decrypt(39610)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ImageRef) return false
                if (fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int = fragment.hashCode()
        }

        companion object {
            internal val fields: Array<ResponseField> = run {
                val fieldFactory = ResponseField
                val string = StringDecryptor.decrypt(6196)
                arrayOf(
                    fieldFactory.forString(string, string, null, false, null),
                    fieldFactory.forString(string, string, null, false, null),
                )
            }
        }

        override fun toString(): String {
            val string = StringDecryptor.decrypt(6197)
            val string2 = StringDecryptor.decrypt(6198)
            return buildString {
                append(string)
                append(label)
                append(string2)
                append(ref)
                append(StringDecryptor.decrypt(6199))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ImageInfo) return false
            if (label != other.label) return false
            if (ref != other.ref) return false
            return true
        }

        override fun hashCode(): Int {
            var result = label.hashCode()
            result = 31 * result + ref.hashCode()
            return result
        }
    }

    /**
     * Holds a title and an ItemFragmentRef. That wrapper also wraps Amount, but equals checks the
     * exact wrapper class, so an ItemFragmentRef never equals a PriceRef even when the two Amount
     * values are equal.
     */
    data class ItemRef(
        val title: String,
        val item: ItemFragmentRef,
    ) {
        data class ItemFragmentRef(
            val fragment: Amount,
        ) {
            companion object {
                internal val fields: Array<ResponseField> = run {
                    val string = StringDecryptor.decrypt(24640)
                    val string2 = StringDecryptor.decrypt(24641)
                    arrayOf(
                        ResponseField.forFragment(string, string2, emptyList()),
                    )
                }
            }

            override fun toString(): String = StringDecryptor.decrypt(24642) + fragment + StringDecryptor.decrypt(24643)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ItemFragmentRef) return false
                if (fragment != other.fragment) return false
                return true
            }

            override fun hashCode(): Int = fragment.hashCode()
        }

        companion object {
            /**
             * Like the other sub-object arrays, this one repeats a single decrypted name in two
             * identically built entries.
             */
            internal val fields: Array<ResponseField> = run {
                val fieldFactory = ResponseField
                val string = StringDecryptor.decrypt(6189)
                arrayOf(
                    fieldFactory.forString(string, string, null, false, null),
                    fieldFactory.forString(string, string, null, false, null),
                )
            }
        }

        override fun toString(): String {
            val string = StringDecryptor.decrypt(6190)
            val string2 = StringDecryptor.decrypt(6191)
            return buildString {
                append(string)
                append(title)
                append(string2)
                append(item)
                append(StringDecryptor.decrypt(6192))
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ItemRef) return false
            if (title != other.title) return false
            if (item != other.item) return false
            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + item.hashCode()
            return result
        }
    }

    companion object {
        /**
         * Five descriptors, each from its own decrypted name. The first two are built with i and
         * the last three with h, all with false as the last argument.
         */
        internal val fields: Array<ResponseField> = run {
            val fieldFactory = ResponseField
            val string = StringDecryptor.decrypt(15333)
            val string2 = StringDecryptor.decrypt(15334)
            val string3 = StringDecryptor.decrypt(15335)
            val string4 = StringDecryptor.decrypt(15336)
            val string5 = StringDecryptor.decrypt(15337)
            arrayOf(
                fieldFactory.forString(string, string, null, false, null),
                fieldFactory.forString(string2, string2, null, false, null),
                fieldFactory.forObject(string3, string3, null, false, null),
                fieldFactory.forObject(string4, string4, null, false, null),
                fieldFactory.forObject(string5, string5, null, false, null),
            )
        }
    }

    /**
     * Interleaves five decrypted labels with the five properties and closes with a sixth decrypted
     * suffix. The three sub-objects contribute their own nested toString output.
     */
    override fun toString(): String {
        val string = StringDecryptor.decrypt(15338)
        val string2 = StringDecryptor.decrypt(15339)
        val string3 = StringDecryptor.decrypt(15340)
        val string4 = StringDecryptor.decrypt(15341)
        val string5 = StringDecryptor.decrypt(15342)
        return buildString {
            append(string)
            append(productId)
            append(string2)
            append(name)
            append(string3)
            append(pricing)
            append(string4)
            append(status)
            append(string5)
            append(details)
            append(StringDecryptor.decrypt(15343))
        }
    }

    /**
     * Compares properties in declaration order and stops at the first mismatch. Nested objects are
     * compared through their own equals, down to the Amount and Money2 fragments.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductDetailFields) return false
        if (productId != other.productId) return false
        if (name != other.name) return false
        if (pricing != other.pricing) return false
        if (status != other.status) return false
        if (details != other.details) return false
        return true
    }

    /**
     * Folds five property hashes with 31. If each hash were 1, the result would be
     * 1+31+961+29791+923521 = 954305; larger values wrap silently on Int overflow.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + pricing.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + details.hashCode()
        return result
    }
}
