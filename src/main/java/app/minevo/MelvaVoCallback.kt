/*
 * onError must run in a coroutine; onFinished may return null.
 */
package app.minevo

/**
 * Callback notified when soft token handling fails or finishes.
 */
interface MelvaVoCallback{
    suspend fun onError(error: Exception?)
    fun onFinished(): Unit?
}
