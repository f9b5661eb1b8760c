/*
 * A callback that reports only whether a download succeeded or failed, with no details.
 */
package app.pdf2

interface DownloadListener2 {
    fun onDownloadSuccess()
    fun onDownloadFailure()
}
