/*
 * Receives the state of one file download: the path being written, a failure, or the finished file.
 */
package download

interface DownloadCallback {
    fun onProgress(filePath: String)
    fun onError(exception: Exception?)
    fun onSuccess(filePath: String)
}
