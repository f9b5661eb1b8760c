/*
 * A closed set of singleton screen states, so a when over ScreenState can be exhaustive without an
 * else branch.
 */
package app.ui.state

sealed interface ScreenState {

    object EmptyState : ScreenState

    object LoadingState : ScreenState

    object ErrorState : ScreenState

    object ContentState : ScreenState

    object SuccessState : ScreenState

    object RetryState : ScreenState
}
