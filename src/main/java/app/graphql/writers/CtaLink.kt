/*
 * Holds a call-to-action's typename, label, link and deeplink, reads one from a response reader,
 * and compares links by all four fields. The order of the fields array sets the order of the reads
 * in fromReader.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class CtaLink(val __typename: String, val label: String?, val link: String, val deeplink: String?) {
    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // A null label or deeplink adds 0 to the hash, and equals compares these fields with !=,
        // so two nulls count as equal.
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + link.hashCode()
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String =
        "CtaLink(__typename=$__typename, label=$label, link=$link, deeplink=$deeplink)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtaLink) return false
        if (other.__typename != this.__typename) return false
        if (other.label != this.label) return false
        if (other.link != this.link) return false
        if (other.deeplink != this.deeplink) return false
        return true
    }
    companion object {
        /**
         * Entries 1 and 3 pass true as the third argument; those are the two that fromReader reads
         * without !!.
         */
        val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("label", "label", null, true, null),
                ResponseField.forString("link", "link", null, false, null),
                ResponseField.forString("deeplink", "deeplink", null, true, null)
            )
        @JvmStatic
        fun fromReader(reader: ResponseReader): CtaLink {
            // Typename and link are required, so a null read throws NullPointerException; label
            // and deeplink are simply left null.
            val __typename = reader.readString(fields[0])!!
            val label = reader.readString(fields[1])
            val link = reader.readString(fields[2])!!
            val deeplink = reader.readString(fields[3])
            return CtaLink(__typename = __typename, label = label, link = link, deeplink = deeplink)
        }
    }
}
