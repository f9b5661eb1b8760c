/*
 * Converts content, document and file Uris into filesystem paths. Known document providers are
 * handled by authority, and media-store rows are read through their DATA column. getPath returns
 * null whenever no rule matches or a lookup finds nothing.
 */
package app.camera

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

object  UriUtils {
    /**
     * Queries the DATA column of ur with an optional filter and returns the first row's value.
     * Returns null when the query returns no cursor or no rows. The cursor is closed by use on
     * every path.
     */
    fun queryDataColumn(
        context: Context,
        ur: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var path: String? = null
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA)

        context.contentResolver.query(ur!!, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                path = cursor.getString(columnIndex)
                return path
            }
        }
        return null
    }

    @SuppressLint("ObsoleteSdkInt")
    fun getPath(context: Context, uri: Uri): String? {
        var path: String? = null

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                // For example, the document id "primary:DCIM/a.jpg" becomes <external
                // storage>/DCIM/a.jpg.
                if ("primary".equals(split[0], ignoreCase = true)) {
                    path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            }
            // DownloadsProvider
            else if ("com.android.providers.downloads.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val id = docId.toLongOrNull()
                // Ids such as "raw:/storage/x.pdf" already hold a path after the prefix. Numeric
                // ids are looked up in the public downloads table.
                if (docId.startsWith("raw:")) {
                    path = docId.substring(4)
                } else if (id != null) {
                    val uri22: Uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    path = queryDataColumn(context, uri22, null, null)
                }
            }
            // MediaProvider
            else if ("com.android.providers.media.documents" == uri.authority) {
                var contentUri: Uri
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                // For example, "image:42" queries the Images table for the row whose _id is 42.
                when (split[0]) {
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    else -> {
                        contentUri = uri
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                path = queryDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            //Google Photos Uris use the last path segment as the path
            path = if ("com.google.android.apps.photos.content" == uri.authority) {
                // The last path segment is returned as the path, with no query.
                uri.lastPathSegment
            } else {
                queryDataColumn(context, uri, null, null)
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            // A file Uri already holds its path.
            path = uri.path
        }

        return path
    }

    fun stripFilePrefix(filePath: String): String {
        var filePathX = filePath
        if (filePathX.startsWith("file://")) {
            filePathX = filePathX.substring(7)
        }
        return filePathX
    }
}
