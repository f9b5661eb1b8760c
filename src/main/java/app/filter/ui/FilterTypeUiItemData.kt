package app.filter.ui

/**
 * 自己定义的过滤条件中的一个选项
 */
data class FilterTypeUiItemData (var id: String,
                                 var name: String,
                                 var isSelect: Boolean
                                ) {
    /** The option's label, as the filter page's analytics read it. */
    val title: String get() = name
}
