/*
 * Three stateless singletons that mark an action as idle, ready or failed.
 */
package app.state3

sealed class ActionState {
    object ActionIdle : ActionState()
    object ActionReady : ActionState()
    object ActionFailed : ActionState()
}
