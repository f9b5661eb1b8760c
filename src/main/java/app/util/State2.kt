/*
 * The name under which screens and the Lottie animation state read Compose's State: it is
 * androidx.compose.runtime.State.
 */
package app.util

typealias State2<T> = androidx.compose.runtime.State<T>
