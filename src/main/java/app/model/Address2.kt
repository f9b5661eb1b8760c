/*
 * Immutable address value whose equality, hashing and text form cover all six constructor fields.
 */
package app.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class Address2(
    val state: String, val city: String, val postcode: String,
    val line1: String?, val line2: String?, val line3: String?,
) {

    // Non-null, non-empty address lines
    private val lines:List< String > = listOfNotNull(
        line1,
        line2,
        line3
        ).filter {
            it.isNotEmpty()
        }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + postcode.hashCode()
        // Null lines hash as 0, matching equals treating two nulls as equal.
        result = 31 * result + (line1?.hashCode() ?: 0)
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + (line3?.hashCode() ?: 0)
        return result
    }

    /**
     * The label reads "Address" rather than the class name.
     */
    override fun toString(): String =
        "Address(state=$state, city=$city, postcode=$postcode, line1=$line1, line2=$line2, line3=$line3)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address2) return false
        if (state != other.state) return false
        if (city != other.city) return false
        if (postcode != other.postcode) return false
        // Lines compare raw, so a null line2 and an empty line2 make two addresses unequal even
        // though both drop out of lines.
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (line3 != other.line3) return false
        return true
    }

}
