/*
 * Holds an optional callback that receives the instance of type T when it is closed.
 */
package app.koin.scope

data class Callbacks<T>(val onClose: ((T) -> Unit)? = null)
