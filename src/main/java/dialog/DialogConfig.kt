/*
 * The dialog description the app's screens build; one class with the secure web view's queue.
 */
package dialog

typealias DialogConfig = app.dialog2.DialogConfig
