/*
 * Implements ConfigRepository from a BaseGraphQLApi and an OkHttpClient, keeping only the
 * AppConfigService as a private property.
 */
package app.network.di

import config.AppConfigService
import com.sc.core_network.util.BaseGraphQLApi
import okhttp3.OkHttpClient
import app.repository.ConfigRepository

class ConfigRepositoryImpl(
    baseGraphQLApi: BaseGraphQLApi,
    okHttpClient: OkHttpClient,
    private val configService: AppConfigService,
) : ConfigRepository
