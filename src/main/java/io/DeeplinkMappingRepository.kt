/*
 * Where DeeplinkDispatcherImpl fetches the deeplink mapping: the config repository that observes it
 * by address, and the app config that holds the mapping's address.
 */
package io

import app.localization.AppConfig2
import app.storage.SecureStorage

class DeeplinkMappingRepository(
    val remoteDataSource: SecureStorage,
    val appConfig: AppConfig2
)
