/*
 * Resolves, caches and publishes the ICM profile id, which becomes the analytics user id.
 * requestToken builds a candidate from a stored preference and the repository, or asks a lazily
 * injected use case when that gives nothing. It then saves the id remotely and locally and copies
 * it into the analytics tracker and StringStore. getSessionId returns the cached id or has the
 * repository generate one, and clear puts looked-up strings in its place.
 */
package com.sc.feature_authentication.domain.manager

import com.sc.analytics.StandardAnalytics
import com.sc.feature_authentication.domain.usecases.IcmProfileIdUserCase
import app.common.StringStore
import crypto.StringLookup
import profile.IcmProfileIdManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.session3.SessionStore as UserPreferences
import app.ui.SessionStore
import app.investment2.UserRepository

class IcmProfileIdManagerImpl(
  private val profileRepository: UserRepository,
  private val userPrefs: UserPreferences
) : IcmProfileIdManager, SessionStore, KoinComponent {

  /**
   * Koin resolves this on the first read of value, so the use case is only created when the
   * repository route yields an empty id.
   */
  private val userCaseLazy: Lazy<IcmProfileIdUserCase> = inject()

  private var icmProfileId: String = StringLookup.lookup(10656)

  override fun getSessionId(): String {
    return icmProfileId.takeIf { it.isNotEmpty() } ?: profileRepository.getIcmProfileIdFromDataStore()
  }

  override suspend fun requestToken(): String {
    val sessionId = userPrefs.osVersion ?: StringLookup.lookup(10658)
    val profileIdPrefix = profileRepository.getEbidForIcmProfileIdFromDataStore()

    var icmProfileId2 = StringLookup.lookup(10658)
    // The repository generates an id only when the stored value is non-blank and equals the
    // repository prefix ignoring case, so "abc" matches "ABC".
    if (!sessionId.isBlank() && sessionId.equals(
        profileIdPrefix,
        true
      )
    ) {
      icmProfileId2 = profileRepository.getIcmProfileIdFromDataStore()
    }
    if (icmProfileId2.isEmpty()) {
      icmProfileId2 = userCaseLazy.value.getIcmProfileId().orEmpty()
    }
    saveIcmProfileId(icmProfileId2, sessionId)
    // This runs after saving, so analytics receives the new id rather than the old one.
    applyProfileIdToAnalytics()
    return icmProfileId2
  }

  override fun clear() {
    icmProfileId = StringLookup.lookup(10659)
    StandardAnalytics.getInstance().analytics.analyticsGlobal?.userId = StringLookup.lookup(10660)
    StringStore.value = StringLookup.lookup(10659)
  }

  override fun applyProfileIdToAnalytics() {
    if (icmProfileId.length > 0) {
      StandardAnalytics.getInstance().analytics.analyticsGlobal?.userId = icmProfileId
      StringStore.value = icmProfileId
    }
  }

  suspend fun saveIcmProfileId(icmProfileId2: String, sessionId: String) {
    // An empty id is neither sent nor persisted, and the cached id stays as it was.
    if (icmProfileId2.isEmpty()) {
      return
    }
    profileRepository.saveIcmProfileId(icmProfileId2)
    profileRepository.saveEbidForIcmProfileId(sessionId)
    icmProfileId = icmProfileId2
  }
}
