/*
 * Saves the body of a finished download of url into the cache dir, in a file named by the
 * download's start time, and reports to the task's callback: onProgress with the path when writing
 * starts, then onSuccess; onError on a failed call, a non-2xx answer or a failed write.
 */
package download

import android.content.Context
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

class FileDownloadCallback(
    val task: DownloadTask,
    val context: Context,
    val url: String,
    val startTime: Long
) : Callback {

    override fun onFailure(call: Call, e: IOException) = task.callback.onError(e)

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                if (!it.isSuccessful) throw IOException(it.code.toString())
                val file = File(context.cacheDir, startTime.toString())
                task.callback.onProgress(file.path)
                file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                task.callback.onSuccess(file.path)
            }
        } catch (e: Exception) {
            task.callback.onError(e)
        }
    }
}
