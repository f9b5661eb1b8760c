/*
 * Declares a single handle call, with no arguments and no result, for implementers to define.
 */
package app.auth.login

interface NodeCallback {
    fun handle()
}
