/*
 * Receives a native verification outcome as a raw string payload.
 */
package app.idv.verify

interface NativeResultListener {
    fun onSuccess(result: String)
    fun onFailure(error: String)
}
