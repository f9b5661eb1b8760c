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
import ke0.u_2
import ke0.v_2
import ke0.w
import ke0.x_2
import ke0.y_2
import oe0.e_2
import strings.StringLookup

class ProfileImageUploadClient(val client: w)  {

    /**
     * Posts the file as multipart form data. Returns null when the call or the
     * response handling fails.
     */
    suspend fun uploadImage(file: File, type: String, environment: String): Status? {
        val baseUrl = EnvironmentUrls.baseUrlFor(environment)
        // The type is lowercased before it goes into the path, so callers passing "Avatar" or
        // "avatar" reach the same URL.
        val finalUrl = baseUrl + StringLookup.lookup(41431) + type.lowercase() + StringLookup.lookup(41432)
        val headers = v_2.a_2().apply {
            d(v_2.f)
            b(StringLookup.lookup(41434), file.name, y_2(file, u_2.a_2.b(StringLookup.lookup(41433))))
        }.c()

        val request = x_2.a_2().j(finalUrl).h(headers).b()

        return try {
            val response = (client.b(request) as e_2).await()
            // SUCCESS needs both d to equal 200 and c() to return true. Any response that fails
            // either check maps to ERROR, not to null.
            if (response.d == 200 && response.c()) {
                Status.SUCCESS
            } else {
                Status.ERROR
            }
        } catch (e: Exception){
            null
        }
    }
}
