/*
 * Holds a filter's name, its highlight flag, its options and a mutable selectNum.
 */
package app.filter.ui

data class ArticleFilterUiState (
        var filterName: String,
        var isHighLight: Boolean,
        val filter: List<FilterTypeUiItemData>,
        var selectNum: Int
) {
    /** The group's chip label in the filters bar. */
    val query: String get() = filterName
    /** Whether the group's chip shows as chosen. */
    val isSelected: Boolean get() = isHighLight
}
