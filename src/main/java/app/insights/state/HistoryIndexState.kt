/*
 * Fixed history selections: NoSelection uses index -1, DefaultSelection uses index 5.
 */
package app.insights.state

sealed class HistoryIndexState(val index: Int) {
    object NoSelection : HistoryIndexState(-1)
    object DefaultSelection : HistoryIndexState(5)
}
