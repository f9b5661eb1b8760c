/*
 * Builds an upload request for a file, using a base URL chosen by environment and a path segment
 * taken from the type. It sends the request through the injected client and reduces the outcome to
 * a status, or to null when the call throws.
 */
package com.sc.feature_profile.data.client

import com.sc.core_model.Status
import com.sc.core_network.csl.await
import app.localization.EnvironmentUrls
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import strings.StringLookup

class ProfileImageUploadClient(val client: OkHttpClient)  {

    /**
     * Posts the file as multipart form data. Returns null when the call or the
     * response handling fails.
     */
    suspend fun uploadImage(file: File, type: String, environment: String): Status? {
        val baseUrl = EnvironmentUrls.baseUrlFor(environment)
        // The type is lowercased before it goes into the path, so callers passing "Avatar" or
        // "avatar" reach the same URL.
        val finalUrl = baseUrl + StringLookup.lookup(41431) + type.lowercase() + StringLookup.lookup(41432)
        val headers = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart(StringLookup.lookup(41434), file.name, file.asRequestBody(StringLookup.lookup(41433).toMediaType()))
        }.build()

        val request = Request.Builder().url(finalUrl).post(headers).build()

        return try {
            val response = client.newCall(request).await()
            response.close()
            // SUCCESS needs both the code to equal 200 and isSuccessful to be true. Any response
            // that fails either check maps to ERROR, not to null.
            if (response.code == 200 && response.isSuccessful) {
                Status.SUCCESS
            } else {
                Status.ERROR
            }
        } catch (e: Exception){
            null
        }
    }
}
