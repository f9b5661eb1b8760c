/*
 * Maps a File to an ApolloTagMapper result that reads the file through a buffered okio source,
 * with a MIME type guessed from the extension and a DISK data source.
 */
package app.coil.mapper

import android.webkit.MimeTypeMap
import coil.decode.DataSource
import coil.size.Size
import okio.buffer
import okio.source
import java.io.File

internal class FileMapper(
    private val includeLastModified: Boolean,
) : Mapper<File> {

    override fun handles(data: File): Boolean {
        return true
    }

    override fun getKey(data: File): String? {
        // With includeLastModified, a file /a/b.png last modified at 1000 gives "/a/b.png:1000",
        // so a change in the timestamp changes the key.
        return if (includeLastModified) {
            "${data.path}:${data.lastModified()}"
        } else {
            data.path
        }
    }

    override suspend fun map(
        request: v5.a_2,
        data: File,
        size: Size,
        options: y5.h_2,
    ): ImageResult {
        return ApolloTagMapper(
            data.source().buffer(),
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(data.extension),
            DataSource.DISK
        )
    }
}
