/*
 * Downloads a URL with OkHttp and writes the response body to a file in the given directory,
 * overwriting any existing file. getInputStreamFromWeb makes the request, and
 * downloadAndSaveContentToStorage copies the stream on the IO dispatcher.
 */
package com.sc.feature_profile.utils

import com.sc.core_network.util.await
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class WebContentDownloader(private val httpClient: OkHttpClient) {

    @Throws(Exception::class)
    suspend fun downloadAndSaveContentToStorage(directory: String, fileName: String, webUrl: String) {
        val targetFile = File(directory, fileName)
        val replaceExisting = true

        withContext(Dispatchers.IO) {
            // When the body is null, nothing is written and any existing file stays. use closes
            // the stream after the copy, including when the copy fails.
            getInputStreamFromWeb(webUrl)?.use { inputStream ->
                if (replaceExisting) {
                    Files.copy(inputStream, Paths.get(targetFile.absolutePath), StandardCopyOption.REPLACE_EXISTING)
                } else {
                    Files.copy(inputStream, Paths.get(targetFile.absolutePath))
                }
            }
        }
    }

    suspend fun getInputStreamFromWeb(httpUrl: String): InputStream? {
        val request = Request.Builder().url(httpUrl).build()
        val call = httpClient.newCall(request)

        // The returned stream stays open until the caller closes it.
        val response = call.await()
        if (!response.isSuccessful) {
            response.close()
            return null
        }
        return response.body?.byteStream()
    }
}
