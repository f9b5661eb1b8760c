/*
 * Receives percentage progress updates plus completion and cancellation notices.
 */
package callbacks2

interface ProgressListener {
    fun onProgress(percentage: Int)
    fun onComplete()
    fun onCancel()
}
