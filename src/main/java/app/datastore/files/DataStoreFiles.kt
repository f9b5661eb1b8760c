package app.datastore.files

import android.content.Context
import java.io.File

object DataStoreFiles {
    /**
     * Returns a datastore file inside the context's files directory.
     */
    fun getDataStoreFile(context: Context, fileName: String) = File(
        context.applicationContext.filesDir,
        "datastore/$fileName"
    )
}
