/*
 * The holdings remote data source: the named HTTP client and the shared Gson that
 * NetworkModuleDefinition resolves.
 */
package app.network.di

import app.cards.repository.HoldingsContract
import com.google.gson.Gson
import okhttp3.OkHttpClient

class NetworkModule(val client: OkHttpClient, val gson: Gson) : HoldingsContract
