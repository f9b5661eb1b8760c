/*
 * Declares a RestApi implementation constructed from an OkHttpClient and a Gson instance.
 */
package app.network.di

import app.network.RestApi
import com.google.gson.Gson
import okhttp3.OkHttpClient

class RestApiProvider(
    okHttpClient: OkHttpClient,
    gson: Gson,
) : RestApi
