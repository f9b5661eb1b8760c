/*
 * Pairs a FileOperation with a random UUID string id and a mime type.
 */
package app.filechooser

import com.sc.securewebview.util.FileOperation
import java.util.UUID

data class FileSystemConfig(
    val id: String = UUID.randomUUID().toString(),
    val fileOperation: FileOperation,
    val fileMimeType: String = "*/*"
)
