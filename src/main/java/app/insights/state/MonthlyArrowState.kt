/*
 * Tracks whether previous and next months can be reached, plus the selected index; the default
 * disables both arrows at index -1.
 */
package app.insights.state

data class MonthlyArrowState(
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val selectIndex: Int
) {
    constructor() : this(false, false, -1)

}
