/*
 * Caches downloaded PDFs in a pdf folder under the app's files directory, naming each file by the
 * last segment of its URL. getPdfFile builds that path and deletes any file already there with the
 * same name. downloadPdf calls it, then streams the response body into the file through a buffered
 * Okio sink and returns the file.
 */
package app.file.pdfcache

import android.content.Context
import okhttp3.Response
import java.io.File
import java.io.IOException
import okio.BufferedSink
import okio.buffer
import okio.sink

object PdfCacheFiles {
    fun getPdfFile(context: Context?, url: String) : File {

        // For example, ".../docs/stmt.pdf" gives "stmt.pdf"; with no slash, lastIndexOf is -1, so
        // the whole URL is used.
        val fileName = url.substring(url.lastIndexOf("/") + 1 )

        // A null context leaves the text "null" at the start of this path.
        val cacheDir = "${context?.filesDir?.absolutePath}/pdf/"
        val dir = File(cacheDir)
        if (!dir.exists()) {
            dir.mkdir()
        }
        dir.listFiles()?.let {
            if (it.isNotEmpty()) {
                for (file in it) {
                    if (file.name == fileName) {
                        file.delete()
                    }
                }
            }
        }
        return File(cacheDir, fileName)
    }

    @Throws(IOException::class)
    fun downloadPdf(context: Context?, url: String, response: Response): File? {
        var sink: BufferedSink? = null
        var file : File? = null
        try {
            file = getPdfFile(context, url)
            if(file.exists()) {
                return file
            }
            val out = file.sink()
            sink = out.buffer()

            // With no body, the file is still created by sink() but stays empty.
            response.body?.source()?.let {
                sink!!.writeAll(it)
            }

            sink!!.close()

        } catch (e: Exception) {
            // Errors are only printed; any partly written file is removed and the caller gets
            // null.
            e.printStackTrace()
            file?.delete()
            file = null
        } finally {
            sink?.close()
        }
        return file
    }

}
