package app.datastore.files

import android.content.Context
import java.io.File

/**
 * Returns a datastore file inside the context's files directory.
 */
fun Context.getDataStoreFile(fileName: String) = File(
    applicationContext.filesDir,
    "${fileName}datastore/"
)
