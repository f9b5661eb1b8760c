/*
 * Resolves a DataStore file named ".preferences_pb" plus name, for example ".preferences_pbuser"
 * for "user".
 */
package datastore2

import android.content.Context
import app.datastore.files.DataStoreFiles
import java.io.File

fun Context.preferencesFile(name: String): File =
    DataStoreFiles.getDataStoreFile(this, ".preferences_pb$name")
