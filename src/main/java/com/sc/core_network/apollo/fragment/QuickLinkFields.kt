/*
 * Reads a QuickLinkFields from a GraphQL response reader and gives it value-based equality,
 * hashing and text output. id, url and description are required strings, while label and labelLink
 * may be null. A present labelLink is read by LabelLink2.read, which takes a name and then a
 * fragment turned into a LinkedAccountFields. The nested Fragments, LabelLink2 and outer types
 * each compare and hash their own fields, so equality runs down the whole tree.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Key information for a quick link view
 */
data class QuickLinkFields(
    val id: String,
    val label: String?,
    val url: String,
    val description: String,
    val labelLink: LabelLink2?
) {
    /**
     * LabelLink2 holds a name and a Fragments wrapper; it is a plain class, so equality depends on
     * the overrides below.
     */
    class LabelLink2(
        val name: String,
        val fragments: Fragments
    ) {
        /**
         * Holds the one LinkedAccountFields read through the FRAGMENT-typed field in this
         * companion.
         */
        class Fragments(
            val labelLinkFields: LinkedAccountFields
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QuickLinkFields.LabelLink2.Fragments) return false
                if (labelLinkFields != other.labelLinkFields) return false

                return true
            }

            override fun hashCode(): Int {
                return labelLinkFields.hashCode()
            }

            override fun toString(): String =
                an_2.a(777) + labelLinkFields + an_2.a(778)

            companion object {
                val fields: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(an_2.a(775),
                        an_2.a(776),
                        emptyList()
                    )
                )
            }
        }

        companion object {
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString(an_2.a(39925), an_2.a(39925), null, false, null),
                ResponseField.forString(an_2.a(39925), an_2.a(39925), null, false, null)
            )

            /**
             * The name is required; the fragment read must also return a value, or !! throws
             * before any LabelLink2 is built.
             */
            fun read(reader: ResponseReader): QuickLinkFields.LabelLink2 {
                val name =
                    reader.readString(fields[0])!!
                val fragments =
                    reader.readFragment(Fragments.fields[0]) { fragmentReader: ResponseReader ->
                        LinkedAccountFields.fields.let {
                            // Only index 0 of LinkedAccountFields.fields is forced non-null;
                            // indices 1 to 4 are passed on as possibly null.
                            LinkedAccountFields(
                                fragmentReader.readString(it[0])!!,
                                fragmentReader.readString(it[1]),
                                fragmentReader.readString(it[2]),
                                fragmentReader.readString(it[3]),
                                fragmentReader.readString(it[4])
                            )
                        }
                    }!!.let { labelLinkFields ->
                        QuickLinkFields.LabelLink2.Fragments(
                            labelLinkFields = labelLinkFields
                        )
                    }
                return LabelLink2(
                    name = name,
                    fragments = fragments
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuickLinkFields.LabelLink2) return false
            if (name != other.name) return false
            if (fragments != other.fragments) return false

            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + name.hashCode()
            hash = hash * 31 + fragments.hashCode()
            return hash

        }

        override fun toString(): String {
            return an_2.a(39926) + name + an_2.a(39927) + fragments + an_2.a(39928)
        }
    }

    companion object {
        /**
         * Order matches read by index: label (1) and labelLink (4) are flagged nullable, and the
         * other three are required.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forString(an_2.a(41939), an_2.a(41939), null, false, null),
            ResponseField.forString(an_2.a(41940), an_2.a(41940), null, true, null),
            ResponseField.forString(an_2.a(41941), an_2.a(41941), null, false, null),
            ResponseField.forString(an_2.a(41942), an_2.a(41942), null, false, null),
            ResponseField.forObject(an_2.a(41943), an_2.a(41943), null, true, null)

        )

        /**
         * labelLink goes through reader.d with LabelLink2.read as the nested reader; label stays
         * nullable, while a missing id, url or description throws through !!.
         */
        fun read(reader: ResponseReader) =
            QuickLinkFields(
                id = reader.readString(fields[0])!!,
                label = reader.readString(fields[1]),
                url = reader.readString(fields[2])!!,
                description = reader.readString(fields[3])!!,
                labelLink = reader.readObject(fields[4]) { LabelLink2.read(it) }
            )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickLinkFields) return false
        if (id != other.id) return false
        if (label != other.label) return false
        if (url != other.url) return false
        if (description != other.description) return false
        // This comparison calls LabelLink2.equals, which in turn compares the name and the
        // Fragments contents.
        if (labelLink != other.labelLink) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + id.hashCode()
        // A null label adds 0: with an id hash of 3, the running value after this step is 3*31+0 =
        // 93.
        hash = hash * 31 + (if (label == null) 0 else label.hashCode())
        hash = hash * 31 + url.hashCode()
        hash = hash * 31 + description.hashCode()
        hash = hash * 31 + (if (labelLink == null) 0 else labelLink.hashCode())
        return hash
    }

    override fun toString(): String {
        return an_2.a(41944) + id + an_2.a(41945) + label + an_2.a(41946) + url + an_2.a(41947) + description + an_2.a(41948) + labelLink + an_2.a(41949)
    }
}
