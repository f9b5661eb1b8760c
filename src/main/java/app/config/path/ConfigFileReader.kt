/*
 * Loads config text by file name, preferring the copy in the given directory and falling back to
 * the app's bundled assets.
 */
package app.config.path

import android.content.Context
import com.sc.retail.logger.Logger
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

class ConfigFileReader constructor(
  val context: Context,
  val directory: File
) {

  /**
   * Only a missing file triggers the root-asset fallback; other read errors propagate.
   */
  fun readFile(fileName: String): String? {
    val file = File(directory, fileName)
    return try {
      val reader = FileReader(file)
      val content = reader.use { it.readText() }
      content
    } catch (e: FileNotFoundException) {
      Logger.logd("file $fileName not found", e)
      // Fall back to the copy bundled in the app's assets
      readAsset(fileName, null)
    }
  }

  /**
   * Folder, if given, prefixes the name (cfg gives cfg/name); an IOException is logged and yields
   * null.
   */
  fun readAsset(fileName: String, folder: String?): String? {
    return try {
      val assetFileName = if (folder != null) "$folder/$fileName" else fileName
      val inputStream = context.assets.open(assetFileName)
      inputStream.bufferedReader().use { it.readText() }
    } catch (e: IOException) {
      Logger.logd("file $folder/$fileName not found in app", e)
      null
    }
  }
}
