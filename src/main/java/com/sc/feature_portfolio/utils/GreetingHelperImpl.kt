/*
 * Builds a translated greeting for the current user. When the configured buildNumber equals the SG
 * country name, it picks one of three message keys by the local time of day. It fills that
 * message's placeholder with the nickname, read synchronously from the repository. Otherwise it
 * uses a single message key filled with the device id or a fallback string.
 */
package com.sc.feature_portfolio.utils

import com.sc.core_starter.i18n.Country
import com.sc.core_utils.orDefault
import app.localization.AppConfig2
import app.ui.TokenProvider
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.investment2.UserRepository
import app.session3.SessionStore
import strings.StringLookup
import app.i18n.translateInScope

class GreetingHelperImpl(
    val countryProvider: AppConfig2,
    val userRepository: UserRepository,
    val customerInfo: SessionStore
) :
    TokenProvider {

    override val token: String get() {
        if (countryProvider.buildNumber == Country.SG.name) {

            val key = StringLookup.get(10996)
            // The ranges are inclusive: 06:00:00 to 12:00:59 uses the first message and 12:01:00
            // to 18:00:59 the second. Every other time uses the else branch, for example 19:30 or
            // 05:59. So does a time between the ranges, such as 12:00:59.5.
            val morningFrom = LocalTime.of(6, 0, 0)
            val morningTo = LocalTime.of(12, 0, 59)
            val afternoonFrom = LocalTime.of(12, 1, 0)
            val afternoonTo = LocalTime.of(18, 0, 59)
            // Despite its name, this holds the current local time, which is tested against every
            // range.
            val eveningFrom = LocalTime.now()
            val message = when {
                (eveningFrom >= morningFrom) && (eveningFrom <= morningTo) -> {
                    StringLookup.get(11000)
                }

                (eveningFrom >= afternoonFrom) && (eveningFrom <= afternoonTo) -> {
                    StringLookup.get(11001)
                }

                else -> {
                    StringLookup.get(11002)
                }
            }
            // runBlocking blocks the calling thread until the nickname flow emits its first value.
            val nickName = runBlocking {
                orDefault(userRepository.getNickname().first(),
                        customerInfo.deviceId ?: StringLookup.get(16892))
            }

            return translateInScope(message, args = mapOf(key to nickName))
        } else {
            val username = customerInfo.deviceId
                ?: StringLookup.get(11003)
            return translateInScope(
                key = StringLookup.get(11004),
                args = mapOf(
                    StringLookup.get(10996) to username
                )
            )
        }
    }
}
