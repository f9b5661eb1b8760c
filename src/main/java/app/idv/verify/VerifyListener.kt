/*
 * Reports success or failure without any payload.
 */
package app.idv.verify

interface VerifyListener {
    fun onSuccess()
    fun onFailure()
}
