/*
 * Builds ProductFeatureCategories values from a GraphQL response reader and gives them value-based
 * equality, hashing and text output. The top-level read takes id, title and slug as required
 * strings, then an optional list whose items each go through Feature2.read. Feature2.read reads a
 * name, then a fragment that becomes a FourStringFields wrapped in Fragments. Each companion's
 * fields array is indexed by position in read, so its order must match the reads. Any required
 * value that comes back null makes a !! throw, which fails the whole read.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Key details for the product or service
 */
data class ProductFeatureCategories(
    val id: String,
    val title: String,
    val slug: String,
    val features: List<Feature2>?
) {
    /**
     * Feature2 pairs one name with a Fragments wrapper; it is a plain class, so its equality and
     * hashing come from the overrides below.
     */
    class Feature2(
        val name: String,
        val fragments: Fragments
    ) {
        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(12933), an_2.a(12933), null, false, null),
                ResponseField.forString(an_2.a(12933), an_2.a(12933), null, false, null)
            )

            /**
             * Reads the name first and then the fragment; a null from either reader call throws
             * NullPointerException through !!, so no partial Feature2 is returned.
             */
            fun read(reader: ResponseReader): ProductFeatureCategories.Feature2 {
                val name =
                    reader.readString(fields[0])!!
                val fragments =
                    reader.readFragment(Fragments.fields[0]) { fragmentReader: ResponseReader ->
                        FourStringFields.responseFields.let {
                            // The four constructor values follow FourStringFields.fields by index,
                            // 0 to 3, and all four must be non-null.
                            FourStringFields(
                                fragmentReader.readString(it[0])!!,
                                fragmentReader.readString(it[1])!!,
                                fragmentReader.readString(it[2])!!,
                                fragmentReader.readString(it[3])!!
                            )
                        }
                    }!!.let { productFeature ->
                        Fragments(
                            productFeature = productFeature
                        )
                    }
                return Feature2(
                    name = name,
                    fragments = fragments
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductFeatureCategories.Feature2) return false
            if (name != other.name) return false
            if (fragments != other.fragments) return false

            return true
        }

        /**
         * Uses the 31-multiplier scheme: with a name hash of 2 and a fragments hash of 5, the
         * result is (0*31+2)*31+5 = 67.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + name.hashCode()
            hash = hash * 31 + fragments.hashCode()
            return hash

        }

        override fun toString(): String =
            an_2.a(12934) + name + an_2.a(12935) + fragments + an_2.a(12936)

        /**
         * Holds the single FourStringFields read through the FRAGMENT-typed field declared in this
         * companion.
         */
        class Fragments(
            val productFeature: FourStringFields
        ) {
            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(25013),
                        an_2.a(25014),
                        emptyList()
                    )
                )
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ProductFeatureCategories.Feature2.Fragments) return false
                if (productFeature != other.productFeature) return false

                return true
            }

            override fun hashCode(): Int {
                return productFeature.hashCode()
            }

            override fun toString(): String =
                an_2.a(25015) + productFeature + an_2.a(25016)
        }
    }

    companion object {
        /**
         * Indices 0 to 2 are the non-nullable strings that read forces with !!; index 3 is the
         * list field, flagged nullable.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(45334), an_2.a(45334), null, false, null),
            ResponseField.forString(an_2.a(45335), an_2.a(45335), null, false, null),
            ResponseField.forString(an_2.a(45336), an_2.a(45336), null, false, null),
            ResponseField.forList(an_2.a(45337), an_2.a(45337), null, true, null)
        )

        /**
         * features stays null when the list field is absent; when it is present, every element is
         * forced with !!, so one null item throws.
         */
        fun read(reader: ResponseReader): ProductFeatureCategories =
            ProductFeatureCategories(
                id = reader.readString(fields[0])!!,
                title = reader.readString(fields[1])!!,
                slug = reader.readString(fields[2])!!,
                features = reader.readList(fields[3]) { list: ResponseReader.ListItemReader ->
                        list.readObject { reader: ResponseReader ->
                            ProductFeatureCategories.Feature2.read(reader)
                        }
                    }?.map { it!! }
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFeatureCategories) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (slug != other.slug) return false
        if (features != other.features) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + id.hashCode()
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + slug.hashCode()
        // A null features list adds 0, so two instances that both lack features hash alike.
        hash = hash * 31 + (if (features == null) 0 else features.hashCode())
        return hash
    }

    override fun toString(): String {
        return an_2.a(45338) + id + an_2.a(45339) + title + an_2.a(45340) + slug + an_2.a(45341) + features + an_2.a(45342)
    }
}
