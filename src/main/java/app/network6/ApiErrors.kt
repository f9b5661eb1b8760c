/*
 * Reads an error code string from the first entry of a response's c list, checking its
 * "extensions" map first.
 */
package app.network6

import com.apollographql.apollo.api.Response


object ApiErrors {
  @JvmStatic
  fun <T> getErrorCode(response: Response<T>): String {
    // If neither key exists, the null cast to String throws, so the catch reads "code" from the
    // entry's own map instead and gives "" when it is absent.
    return try {
      (getExtensions(response)["errorCode"] ?: getExtensions(response)["code"]) as String
    } catch (e: Exception) {
      (try {
        response.errors?.firstOrNull()?.customAttributes ?: emptyMap()
      } catch (e: Exception) {
        emptyMap<String, Any?>()
      }).getOrDefault("code", "") as String
    }
  }
  
  @JvmStatic
  fun getExtensions(response: Response<*>): Map<String, Any?> {
    return try {
      (response.errors?.firstOrNull()?.customAttributes!!["extensions"] as Map<String, Any?>)
    } catch (e: Exception) {
      emptyMap()
    }
  }
}
