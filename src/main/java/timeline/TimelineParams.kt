/*
 * One timeline page request: the paging token of the page after the last one loaded (null for the
 * first page), the product type's raw value, the optional filter and the page size.
 */
package timeline

data class TimelineParams(
    val nextPageToken: String?,
    val productType: String,
    val filters: String?,
    val limit: Int,
)
