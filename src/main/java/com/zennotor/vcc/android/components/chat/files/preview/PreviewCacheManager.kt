/*
 * Keeps chat image previews as JPEG files in a preview folder under the app's private files
 * directory. It also holds decoded copies in an in-memory LRU cache keyed by file name.
 * savePreview decodes incoming bytes, writes them to a new file and returns its name, and that
 * name is later the key for loadPreview or loadPreviewAsync. The synchronous load and save share
 * one lock on the instance, and every directory lookup recreates the folder if it is missing.
 */
package com.zennotor.vcc.android.components.chat.files.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import javax.inject.Inject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.zennotor.vcc.android.helpers.BitmapHelper
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

class PreviewCacheManager @Inject constructor(private val context: Context) {

    companion object {
        const val PREVIEW_DIR = "preview"
        const val PREVIEW_EXTENSION = ".jpg"

        /**
         * Matches case-insensitively and expects the leading dot, so ".JPG" passes while "jpg"
         * does not.
         */
        fun isSupportedExtension(extension: String) = when (extension.lowercase()) {
            ".jpg", ".jpeg" -> true
            else -> false
        }
    }

    /**
     * Capacity and entry sizes are both counted in KB, so one eighth of the heap limit bounds the
     * total; a 1000x1000 RGB_565 preview costs about 1953 KB.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>(calculateAllocationSize()) {
        // Entry size in KB, matching the allocation size unit
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return bitmap.byteCount / 1024
        }
    }

    /**
     * Value in KB
     */
    private fun calculateAllocationSize(): Int {
        // With a 256 MB heap limit this gives 262144 KB, so the cache may hold 32768 KB.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()

        return maxMemory / 8
    }

    private fun getPreviewDirectory(): File {
        val previewDir = File(context.filesDir, PREVIEW_DIR)
        if (!previewDir.exists()) previewDir.mkdirs()
        return previewDir
    }

    fun deleteFiles() {
        getPreviewDirectory().deleteRecursively() // recursive
    }

    fun loadPreview(picName: String): Bitmap? {
        return synchronized(this) {
            val pictureFile = File(getPreviewDirectory(), picName)
            val options = BitmapFactory.Options().apply {
                // RGB_565 uses two bytes per pixel, half of ARGB_8888, which keeps cached entries
                // smaller.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            val bitmap = BitmapFactory.decodeFile(pictureFile.absolutePath, options)
            if (bitmap != null) bitmapCache.put(picName, bitmap)
            return bitmap
        }
    }

    fun loadPreviewAsync(picName: String): Single<Bitmap?> {
        return Single
            .just(picName)
            .flatMap { name ->
                if (bitmapCache[name] != null) {
                    Single.just(bitmapCache.get(name))
                } else {
                    Single.fromCallable {
                        loadPreview(picName)
                    }.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
            }
    }

    fun savePreview(byteArray: ByteArray): String {
        synchronized(this) {
            val imageData = BitmapHelper.getBitmap(context, byteArray, BitmapHelper.BitmapScaleType.None, false)
            val previewDir = getPreviewDirectory()

            val picFile =
                File(previewDir, Calendar.getInstance().timeInMillis.toString() + PREVIEW_EXTENSION)

            try {
                FileOutputStream(picFile).use { outStream ->
                    imageData.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                    outStream.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return picFile.name
        }
    }
}
