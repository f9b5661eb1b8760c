/*
 * What a timeline fetch asks for: the month, the account id, the product type's name and whether
 * the caller asked for a refresh.
 */
package timeline

data class TimelineRequest(
    val month: Int,
    val id: String,
    val productType: String,
    val refresh: Boolean,
)
