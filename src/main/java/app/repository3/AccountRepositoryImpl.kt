/*
 * Serves fetchPreferences by returning AccountFetcher.fetchAccounts unchanged, with no mapping or
 * caching in this class.
 */
package app.repository3

import app.accounts.AccountFetcher
import app.marketing.api.MarketingPreferencesSource

class AccountRepositoryImpl(val remoteDataSource: AccountFetcher) : MarketingPreferencesSource {

  override suspend fun fetchPreferences() =
    remoteDataSource.fetchAccounts()
}
