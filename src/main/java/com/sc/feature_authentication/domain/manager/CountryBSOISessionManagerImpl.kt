/*
 * Keeps one market's signed-in session on top of BaseSessionManager: performLogin fills inherited
 * and private fields from a LoginResultEntity, and clear wipes them again. Most getters hand back
 * a stored field as it is, so they return null until performLogin or the matching setter has run.
 * The username and password are kept only after encryption through the keystore cipher. Login
 * state is published on a MutableStateFlow that setLocale writes and clear resets to null.
 */
package com.sc.feature_authentication.domain.manager

import android.content.Context
import com.sc.core_model.entities.CustomerSegmentEntity
import com.sc.core_model.entities.EmberSessionData
import com.sc.core_model.entities.LoginResultEntity
import com.sc.core_model.enum_.CustomerSegmentType
import com.sc.core_network.util.UserAgentUtil
import crypto.StringLookup
import crypto2.AesKeystoreCipher
import kotlinx.coroutines.flow.MutableStateFlow
import app.segment.CustomerSegmentMapper
import app.auth.session.BaseSessionManager
import java.util.Locale

class CountryBSOISessionManagerImpl(
  context: Context,
  cryptoUtil: AesKeystoreCipher,
  private val userAgentUtil: UserAgentUtil
) : BaseSessionManager(context, cryptoUtil) {

  /**
   * Attribute map taken from the last login result and returned by getSessionAttributes; it is
   * null before login and after clear.
   */
  private var launchCheck: Map<String, String>? = null
  private var relType: String? = null
  private var sessionToken: String? = null
  private var clientVersion: String? = null
  private var ccLogin: Boolean? = null
  private var emailAddress2: String? = null
  private var employee: String? = null
  private var concordiaEnabled: Boolean? = null
  override val emberSessionData = EmberSessionData()
  /**
   * Starts at null; setLocale pushes the locale string and clear resets it, so collectors see both
   * changes.
   */
  private var stateFlow: MutableStateFlow<String?> = MutableStateFlow(null)


  override val customerId: String? get() {
    return emailAddress2
  }

  override fun setRefreshToken(refreshToken: String) {
    sessionToken = refreshToken
  }

  override val customerSegmentType: CustomerSegmentType? get() {
    // lastName holds customerIdType from login. For example, "12" parses to 12, which is above 10,
    // so the result is CORPORATE_BANKING; "5" or "" gives null and falls back to mapping relType.
    val detailSegmentType = lastName?.let { if (it.isEmpty()) null else if (Integer.parseInt(it) > 10) CustomerSegmentType.CORPORATE_BANKING else null }
        ?: relType?.let { CustomerSegmentMapper.toSegmentType(it) }
    return if (detailSegmentType != null) {
      detailSegmentType
    } else {
      relType?.let { CustomerSegmentMapper.toSegmentType(it) }
    }
  }

  override val sessionAttributes: Map<String, String>? get() {
    return launchCheck
  }

  override fun setCsrfToken(csrfToken: String?) {
    relType = csrfToken
  }

  override fun setToken(token: String?) {
    clientVersion = token
  }

  override val userAgent: String? get() {
    // Builds the user agent on the first call and caches it in the inherited branchCode field
    // until clear sets it to null.
    if (branchCode == null) {
      branchCode = userAgentUtil.buildUserAgent()
    }
    return branchCode
  }

  override val userId: String? get() {
    // Locale.ROOT keeps the upper-casing the same whatever the device language is set to.
    return accountNumber?.uppercase(Locale.ROOT)
  }

  override fun setUserId(userId: String?) {
    accountNumber = userId
  }

  override val tenantId: String? get() {
    return employee
  }

  override fun getLoginStateFlow(): MutableStateFlow<String?> {
    return stateFlow
  }

  override val isRememberCustomer: Boolean? get() {
    return ccLogin
  }

  override val isLoggedIn: Boolean get() {
    // This is true only for the two priority segments, and each call recomputes the segment from
    // lastName and relType.
    return customerSegmentType == CustomerSegmentType.PRIORITY_BANKING || customerSegmentType == CustomerSegmentType.PRIORITY_PRIVATE;
  }

  override val partnerId: String get() {
    // When setToken has not stored a value, this falls back to a fixed looked-up string.
    return clientVersion ?: StringLookup.lookup(37369)
  }

  override val csrfToken: String? get() {
    return relType
  }

  override val authCode: String? get() {
    return sessionToken
  }

  override val redirectUrl: String? get() {
    return relType
  }

  override suspend fun performLogin(
    username: String,
    password: String,
    loginResultEntity: LoginResultEntity
  ) {
    val data = loginResultEntity
    data.segmentType
    persistSessionId(data.sessionId)
    setUserIdAndPersist(data.custEBID)
    firstName = data.customerId
    lastName = data.customerIdType
    phoneNumber = data.customerName1
    emailAddress = data.securityCode
    lastLoginTime = data.lastLoginDate
    data.segmentCode
    data.olympusEnableFlag
    concordiaEnabled = data.isConcordiaEnabled

    // Credentials are kept only in encrypted form, in the inherited segmentCode and channel
    // fields.
    segmentCode = cryptoUtil.encrypt(username)
    channelValue = cryptoUtil.encrypt(password)
    deviceToken = data.coolOffTimer
    // The cool-off timer also goes to sessionState, so observers of that flow are notified.
    sessionState.value = data.coolOffTimer
    loginStatus.value = true
    data.isEmployee
    // A non-empty userId from the result wins, and null or "" falls back to the typed username.
    // For example, userId "" with username "abc" stores "abc", which getUserId returns as "ABC".
    accountNumber = if (data.userId?.isNotEmpty() == true) data.userId else username

    launchCheck = data.launchCheck
    relType = data.relTyp
    ccLogin = data.isCCLogin
    emailAddress2 = data.emailAddress
    employee = data.isEmployee
  }

  override fun clear() {
    nonceValue = null
    tokenValue = null
    digitLocation = null
    persistSessionId(null)
    securityNonce = null
    e2eRsaExponent = null
    e2eRsaModulus = null
    setUserIdAndPersist(null)
    CustomerSegmentEntity.UNKNOWN__
    firstName = null
    lastName = null
    phoneNumber = null
    emailAddress = null
    lastLoginTime = null
    branchCode = null
    accountNumber = null
    segmentCode = null
    channelValue = null
    sessionCorrelationId = null
    mode = null
    deviceToken = null
    sessionState.value = null
    loginStatus.value = null
    stateFlow.value = null
    relType = null
    clientVersion = null
    launchCheck = null
    // The ember session data is reset through its own clear, and the instance stays the same one
    // that getEmberSession returned.
    emberSessionData.clear()
    sessionToken = null
    ccLogin = null
    emailAddress2 = null
    employee = null
    concordiaEnabled = null
  }

  /**
   * Leaves all state in place; only clear resets it.
   */
  override fun clearSession() {}

  fun setLocale(locale: String?) {
    nonceValue = locale
    stateFlow.value = locale
  }
}
