/*
 * Holds the settings for a file operation: a random UUID id, the operation, and a MIME type filter
 * that defaults to every type.
 */
package app.links

import com.sc.securewebview.util.FileOperation
import java.util.UUID

data class FileSystemConfig(
    val id: String = UUID.randomUUID().toString(),
    val fileOperation: FileOperation,
    val fileMimeType: String = "*/*"
)
