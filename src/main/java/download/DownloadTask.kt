/*
 * One download run by DownloadService: the callback that FileDownloadCallback reports to.
 */
package download

class DownloadTask(val callback: DownloadCallback)
